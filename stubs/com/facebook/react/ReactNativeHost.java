// Stand-in for React Native's ReactNativeHost: holds the settings of the host and creates its ReactInstanceManager.
package com.facebook.react;

import android.app.Application;
import androidx.annotation.Nullable;
import com.facebook.react.bridge.JSIModulePackage;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import java.util.List;

public abstract class ReactNativeHost {
  private final Application mApplication;
  private @Nullable ReactInstanceManager mReactInstanceManager;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  public ReactInstanceManager getReactInstanceManager() {
    if (mReactInstanceManager == null) {
      // React Native's host builds its manager through a builder with further settings such as the
      // bundle; only these six values are passed here.
      mReactInstanceManager = new ReactInstanceManager(mApplication, getPackages(), getJSMainModuleName(),
          getJavaScriptExecutorFactory(), getJSIModulePackage(), getUseDeveloperSupport());
    }
    return mReactInstanceManager;
  }

  public boolean hasInstance() {
    return mReactInstanceManager != null;
  }

  public void clear() {
    if (mReactInstanceManager != null) {
      mReactInstanceManager.destroy();
      mReactInstanceManager = null;
    }
  }

  protected final Application getApplication() {
    return mApplication;
  }

  protected @Nullable JavaScriptExecutorFactory getJavaScriptExecutorFactory() {
    return null;
  }

  protected @Nullable JSIModulePackage getJSIModulePackage() {
    return null;
  }

  protected String getJSMainModuleName() {
    return "index.android";
  }

  public abstract boolean getUseDeveloperSupport();

  protected abstract List<ReactPackage> getPackages();
}
