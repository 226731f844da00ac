// Stand-in for React Native's ReactInstanceManager: creates the context and every package's modules and view
// managers, and tells the modules of host resume, pause and destroy. No JavaScript bundle is run.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import androidx.annotation.Nullable;
import com.facebook.react.bridge.JSIModulePackage;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;
import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
  private final Application mApplication;
  private final List<ReactPackage> mPackages;
  private final String mJSMainModuleName;
  private final @Nullable JavaScriptExecutorFactory mJavaScriptExecutorFactory;
  private final @Nullable JSIModulePackage mJSIModulePackage;
  private final boolean mUseDeveloperSupport;
  private @Nullable ReactApplicationContext mCurrentReactContext;

  ReactInstanceManager(Application application, List<ReactPackage> packages, String jsMainModuleName,
      @Nullable JavaScriptExecutorFactory javaScriptExecutorFactory, @Nullable JSIModulePackage jsiModulePackage,
      boolean useDeveloperSupport) {
    mApplication = application;
    mPackages = packages;
    mJSMainModuleName = jsMainModuleName;
    mJavaScriptExecutorFactory = javaScriptExecutorFactory;
    mJSIModulePackage = jsiModulePackage;
    mUseDeveloperSupport = useDeveloperSupport;
  }

  /**
   * Builds the context synchronously on the calling thread and returns at once once one exists,
   * whereas React Native's manager creates it on a background thread.
   */
  public void createReactContextInBackground() {
    if (mCurrentReactContext != null) {
      return;
    }
    ReactApplicationContext context = new ReactApplicationContext(mApplication);
    List<ViewManager<?, ?>> viewManagers = new ArrayList<>();
    for (ReactPackage reactPackage : mPackages) {
      for (NativeModule module : reactPackage.createNativeModules(context)) {
        context.registerNativeModule(module);
      }
      viewManagers.addAll(reactPackage.createViewManagers(context));
    }
    context.registerNativeModule(new UIManagerModule(context, viewManagers));
    mCurrentReactContext = context;
  }

  public @Nullable ReactContext getCurrentReactContext() {
    return mCurrentReactContext;
  }

  public List<ReactPackage> getPackages() {
    return mPackages;
  }

  public String getJSMainModuleName() {
    return mJSMainModuleName;
  }

  public @Nullable JavaScriptExecutorFactory getJavaScriptExecutorFactory() {
    return mJavaScriptExecutorFactory;
  }

  public @Nullable JSIModulePackage getJSIModulePackage() {
    return mJSIModulePackage;
  }

  public boolean getDevSupportEnabled() {
    return mUseDeveloperSupport;
  }

  public void onHostResume(Activity activity) {
    if (mCurrentReactContext != null) {
      mCurrentReactContext.onHostResume(activity);
    }
  }

  /**
   * The activity argument is ignored, so any call pauses the context, while React Native's manager
   * checks the argument against its current activity.
   */
  public void onHostPause(@Nullable Activity activity) {
    if (mCurrentReactContext != null) {
      mCurrentReactContext.onHostPause();
    }
  }

  /**
   * React Native's manager tears down only when the activity is its current one; this stub ignores
   * the argument, so destroy's call with null also reaches the context.
   */
  public void onHostDestroy(@Nullable Activity activity) {
    if (mCurrentReactContext != null) {
      mCurrentReactContext.onHostDestroy();
    }
  }

  void destroy() {
    onHostDestroy(null);
    mCurrentReactContext = null;
  }
}
