// Stand-in for React Native's WritableNativeArray: an array that holds what is pushed to it.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;
import java.util.ArrayList;

/**
 * Keeps values in a Java list; React Native's version stores them natively through JNI.
 */
public class WritableNativeArray implements WritableArray {
  private final ArrayList<Object> mValues = new ArrayList<>();

  @Override public int size() { return mValues.size(); }
  @Override public @Nullable ReadableMap getMap(int index) { return (ReadableMap) mValues.get(index); }
  @Override public void pushMap(@Nullable ReadableMap map) { mValues.add(map); }

  @Override
  public ArrayList<Object> toArrayList() {
    ArrayList<Object> result = new ArrayList<>();
    for (Object value : mValues) {
      result.add(value instanceof ReadableMap ? ((ReadableMap) value).toHashMap() : value);
    }
    return result;
  }

  @Override public String toString() { return mValues.toString(); }
}
