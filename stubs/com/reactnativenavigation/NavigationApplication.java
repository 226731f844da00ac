// Stand-in for react-native-navigation's NavigationApplication: an Application that holds the React Native host.
package com.reactnativenavigation;

import android.app.Application;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;

public abstract class NavigationApplication extends Application implements ReactApplication {
  @Override
  public abstract ReactNativeHost getReactNativeHost();
}
