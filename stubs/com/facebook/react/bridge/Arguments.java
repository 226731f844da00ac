// Stand-in for React Native's Arguments: makes the maps handed to JavaScript.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;
import java.util.List;
import java.util.Map;

public class Arguments {
  public static WritableMap createMap() {
    return new WritableNativeMap();
  }

  /** Arrays of maps: the only kind that is sent here. */
  @SuppressWarnings("unchecked")
  public static WritableNativeArray makeNativeArray(List<Object> objects) {
    WritableNativeArray nativeArray = new WritableNativeArray();
    for (Object value : objects) {
      // React Native's version also pushes null, booleans, numbers and strings, but here an item
      // that is neither a Map nor a ReadableMap fails the cast with ClassCastException.
      nativeArray.pushMap(value instanceof Map ? makeNativeMap((Map<String, Object>) value) : (ReadableMap) value);
    }
    return nativeArray;
  }

  @SuppressWarnings("unchecked")
  public static WritableNativeMap makeNativeMap(@Nullable Map<String, Object> objects) {
    WritableNativeMap nativeMap = new WritableNativeMap();
    if (objects == null) {
      return nativeMap;
    }
    for (Map.Entry<String, Object> entry : objects.entrySet()) {
      String key = entry.getKey();
      Object value = entry.getValue();
      if (value == null) {
        nativeMap.putNull(key);
      } else if (value instanceof Boolean) {
        nativeMap.putBoolean(key, (Boolean) value);
      } else if (value instanceof Number) {
        nativeMap.putDouble(key, ((Number) value).doubleValue());
      } else if (value instanceof String) {
        nativeMap.putString(key, (String) value);
      } else if (value instanceof Map) {
        nativeMap.putMap(key, makeNativeMap((Map<String, Object>) value));
      } else if (value instanceof ReadableMap) {
        nativeMap.putMap(key, (ReadableMap) value);
      } else if (value instanceof List) {
        nativeMap.putArray(key, makeNativeArray((List<Object>) value));
      } else {
        throw new IllegalArgumentException("Could not convert " + value.getClass());
      }
    }
    return nativeMap;
  }
}
