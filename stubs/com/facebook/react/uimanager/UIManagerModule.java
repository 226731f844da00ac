// Stand-in for React Native's UIManagerModule: keeps the view managers and the views created for JavaScript by tag.
package com.facebook.react.uimanager;

import android.util.SparseArray;
import android.view.View;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import java.util.List;

public class UIManagerModule extends ReactContextBaseJavaModule {
  private final List<ViewManager<?, ?>> mViewManagers;
  private final SparseArray<View> mViews = new SparseArray<>();

  public UIManagerModule(ReactApplicationContext reactContext, List<ViewManager<?, ?>> viewManagers) {
    super(reactContext);
    mViewManagers = viewManagers;
  }

  @Override
  public String getName() {
    return "UIManager";
  }

  public List<ViewManager<?, ?>> getViewManagers() {
    return mViewManagers;
  }

  /** Creates a view with the named view manager under the given tag. */
  public View createView(int tag, String className, ThemedReactContext context) {
    for (ViewManager<?, ?> manager : mViewManagers) {
      if (manager.getName().equals(className)) {
        View view = manager.createView(tag, context);
        mViews.put(tag, view);
        return view;
      }
    }
    throw new IllegalArgumentException("No view manager named " + className);
  }

  /** Registers a view that JavaScript knows by its tag (its id). */
  public void addView(View view) {
    mViews.put(view.getId(), view);
  }

  public View resolveView(int tag) {
    View view = mViews.get(tag);
    if (view == null) {
      throw new IllegalArgumentException("Trying to resolve view with tag " + tag + " which doesn't exist");
    }
    return view;
  }
}
