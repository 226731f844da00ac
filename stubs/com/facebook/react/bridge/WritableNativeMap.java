// Stand-in for React Native's WritableNativeMap: a map that holds what is put in it.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps values in a Java linked map, not native storage; reading a missing key gives null, true or
 * a NullPointerException here, where React Native throws NoSuchKeyException, and putMap takes any
 * ReadableMap rather than only a WritableNativeMap.
 */
public class WritableNativeMap implements WritableMap {
  private final Map<String, Object> mValues = new LinkedHashMap<>();

  @Override public boolean hasKey(String name) { return mValues.containsKey(name); }
  @Override public boolean isNull(String name) { return mValues.get(name) == null; }
  @Override public @Nullable String getString(String name) { return (String) mValues.get(name); }
  @Override public int getInt(String name) { return ((Number) mValues.get(name)).intValue(); }
  @Override public double getDouble(String name) { return ((Number) mValues.get(name)).doubleValue(); }
  @Override public boolean getBoolean(String name) { return (Boolean) mValues.get(name); }
  @Override public @Nullable ReadableMap getMap(String name) { return (ReadableMap) mValues.get(name); }
  @Override public @Nullable ReadableArray getArray(String name) { return (ReadableArray) mValues.get(name); }

  @Override
  public HashMap<String, Object> toHashMap() {
    HashMap<String, Object> result = new HashMap<>();
    for (Map.Entry<String, Object> entry : mValues.entrySet()) {
      Object value = entry.getValue();
      result.put(entry.getKey(), value instanceof ReadableMap ? ((ReadableMap) value).toHashMap()
          : value instanceof ReadableArray ? ((ReadableArray) value).toArrayList() : value);
    }
    return result;
  }

  @Override public void putNull(String key) { mValues.put(key, null); }
  @Override public void putBoolean(String key, boolean value) { mValues.put(key, value); }
  @Override public void putDouble(String key, double value) { mValues.put(key, value); }
  @Override public void putInt(String key, int value) { mValues.put(key, value); }
  @Override public void putString(String key, @Nullable String value) { mValues.put(key, value); }
  @Override public void putMap(String key, @Nullable ReadableMap value) { mValues.put(key, value); }
  @Override public void putArray(String key, @Nullable ReadableArray value) { mValues.put(key, value); }

  @Override public boolean equals(Object other) { return other instanceof WritableNativeMap && mValues.equals(((WritableNativeMap) other).mValues); }
  @Override public int hashCode() { return mValues.hashCode(); }
  @Override public String toString() { return mValues.toString(); }
}
