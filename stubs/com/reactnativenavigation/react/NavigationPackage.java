// Stand-in for react-native-navigation's NavigationPackage: the navigation module is native code that is not part of this project; it registers none.
package com.reactnativenavigation.react;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import java.util.Collections;
import java.util.List;

public class NavigationPackage implements ReactPackage {
  private final ReactNativeHost reactNativeHost;

  public NavigationPackage(ReactNativeHost reactNativeHost) {
    this.reactNativeHost = reactNativeHost;
  }

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

  @Override
  public List<ViewManager<?, ?>> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
