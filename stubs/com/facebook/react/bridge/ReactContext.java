// Stand-in for React Native's ReactContext. It keeps the native modules, the lifecycle listeners and the
// current activity; JavaScript modules (event emitters) hand each call to the JavaScript side's listeners,
// and callFromJS invokes a module's @ReactMethod as the bridge does for a JavaScript call.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import androidx.annotation.Nullable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
  /** The JavaScript side's listener: every event a JavaScript module receives, with the view tag (-1 for device events). */
  public interface JSEventListener {
    void onEvent(String eventName, @Nullable Object data, int viewTag);
  }

  private static class Shared {
    final Map<String, NativeModule> modules = new LinkedHashMap<>();
    final List<LifecycleEventListener> lifecycleListeners = new CopyOnWriteArrayList<>();
    final List<JSEventListener> jsListeners = new CopyOnWriteArrayList<>();
    WeakReference<Activity> currentActivity = new WeakReference<>(null);
    boolean resumed;
  }

  private final Shared mShared;

  public ReactContext(Context base) {
    super(base);
    mShared = new Shared();
  }

  protected ReactContext(Context base, ReactContext shareWith) {
    super(base);
    mShared = shareWith.mShared;
  }

  public void registerNativeModule(NativeModule module) {
    mShared.modules.put(module.getName(), module);
  }

  public @Nullable NativeModule getNativeModule(String name) {
    return mShared.modules.get(name);
  }

  public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
    for (NativeModule module : mShared.modules.values()) {
      if (moduleInterface.isInstance(module)) {
        return moduleInterface.cast(module);
      }
    }
    return null;
  }

  public Collection<NativeModule> getNativeModules() {
    return new ArrayList<>(mShared.modules.values());
  }

  /** Calls the @ReactMethod methodName of the module named moduleName, as a JavaScript call through the bridge does. */
  public @Nullable Object callFromJS(String moduleName, String methodName, Object... args) {
    NativeModule module = mShared.modules.get(moduleName);
    if (module == null) {
      throw new IllegalArgumentException("No native module " + moduleName);
    }
    for (Method method : module.getClass().getMethods()) {
      if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)
          && method.getParameterTypes().length == args.length) {
        try {
          return method.invoke(module, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
          throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
          throw new RuntimeException(e);
        }
      }
    }
    throw new IllegalArgumentException("No @ReactMethod " + moduleName + "." + methodName + " taking " + args.length + " arguments");
  }

  public void addJSEventListener(JSEventListener listener) {
    mShared.jsListeners.add(listener);
  }

  public void removeJSEventListener(JSEventListener listener) {
    mShared.jsListeners.remove(listener);
  }

  @SuppressWarnings("unchecked")
  public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
    return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) {
        return method.invoke(this, args);
      }
      // RCTDeviceEventEmitter.emit(name, data) and RCTEventEmitter.receiveEvent(tag, name, data).
      boolean viewEvent = args.length == 3;
      String name = (String) args[viewEvent ? 1 : 0];
      Object data = args[viewEvent ? 2 : 1];
      int tag = viewEvent ? (Integer) args[0] : -1;
      for (JSEventListener listener : mShared.jsListeners) {
        listener.onEvent(name, data, tag);
      }
      return null;
    });
  }

  /**
   * A listener added while the host is resumed gets onHostResume at once on the calling thread,
   * where React Native posts that call to its UI queue thread.
   */
  public void addLifecycleEventListener(LifecycleEventListener listener) {
    mShared.lifecycleListeners.add(listener);
    if (mShared.resumed) {
      listener.onHostResume();
    }
  }

  public void removeLifecycleEventListener(LifecycleEventListener listener) {
    mShared.lifecycleListeners.remove(listener);
  }

  /**
   * Listeners run in turn on the calling thread and an exception from one stops the rest, unlike
   * React Native, which requires the UI thread and catches each listener's exception.
   */
  public void onHostResume(@Nullable Activity activity) {
    mShared.currentActivity = new WeakReference<>(activity);
    mShared.resumed = true;
    for (LifecycleEventListener listener : mShared.lifecycleListeners) {
      listener.onHostResume();
    }
  }

  public void onHostPause() {
    mShared.resumed = false;
    for (LifecycleEventListener listener : mShared.lifecycleListeners) {
      listener.onHostPause();
    }
  }

  public void onHostDestroy() {
    mShared.resumed = false;
    for (LifecycleEventListener listener : mShared.lifecycleListeners) {
      listener.onHostDestroy();
    }
    mShared.currentActivity = new WeakReference<>(null);
  }

  public boolean hasCurrentActivity() {
    return getCurrentActivity() != null;
  }

  public @Nullable Activity getCurrentActivity() {
    return mShared.currentActivity.get();
  }
}
