// Stand-in for React Native's JSIModulePackage (JSI modules are native and do not run on the JVM).
package com.facebook.react.bridge;

public interface JSIModulePackage {}
