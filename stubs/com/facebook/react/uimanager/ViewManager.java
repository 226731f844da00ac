// Stand-in for React Native's ViewManager: creates native views and sets their props through @ReactProp setters.
package com.facebook.react.uimanager;

import android.view.View;
import androidx.annotation.Nullable;
import com.facebook.react.uimanager.annotations.ReactProp;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View, C> {
  public abstract String getName();

  protected abstract T createViewInstance(ThemedReactContext reactContext);

  public @Nullable Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    return null;
  }

  /** Creates a view for JavaScript with the given tag, as the UI manager does. */
  public T createView(int reactTag, ThemedReactContext reactContext) {
    T view = createViewInstance(reactContext);
    view.setId(reactTag);
    return view;
  }

  /** Sets a prop from JavaScript; null gives the setter's default. */
  public void updateProperty(T view, String propName, @Nullable Object value) {
    for (Method method : getClass().getMethods()) {
      ReactProp prop = method.getAnnotation(ReactProp.class);
      if (prop != null && prop.name().equals(propName)) {
        Class<?> type = method.getParameterTypes()[1];
        Object arg = value != null ? value : type == boolean.class ? (Object) prop.defaultBoolean()
            : type == int.class ? (Object) prop.defaultInt() : type == double.class ? (Object) prop.defaultDouble() : null;
        try {
          method.invoke(this, view, arg);
        } catch (InvocationTargetException e) {
          throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
          throw new RuntimeException(e);
        }
        return;
      }
    }
    throw new IllegalArgumentException("No prop " + propName + " on " + getName());
  }
}
