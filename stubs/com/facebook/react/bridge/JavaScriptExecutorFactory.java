// Stand-in for React Native's JavaScriptExecutorFactory (no JavaScript engine runs on the JVM).
package com.facebook.react.bridge;

public interface JavaScriptExecutorFactory {}
