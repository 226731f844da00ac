// Stand-in for React Native's ReadableArray: an array handed between native code and JavaScript.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;
import java.util.ArrayList;

public interface ReadableArray {
  int size();

  @Nullable ReadableMap getMap(int index);

  ArrayList<Object> toArrayList();
}
