// Stand-in for react-native-navigation's NavigationReactNativeHost.
package com.reactnativenavigation.react;

import com.facebook.react.ReactNativeHost;
import com.reactnativenavigation.NavigationApplication;

public abstract class NavigationReactNativeHost extends ReactNativeHost {
  public NavigationReactNativeHost(NavigationApplication application) {
    super(application);
  }
}
