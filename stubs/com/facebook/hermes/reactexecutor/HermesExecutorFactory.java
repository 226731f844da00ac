// Stand-in for Hermes' executor factory (the Hermes engine is native and does not run on the JVM).
package com.facebook.hermes.reactexecutor;

import com.facebook.react.bridge.JavaScriptExecutorFactory;

public class HermesExecutorFactory implements JavaScriptExecutorFactory {
  @Override
  public String toString() {
    return "JSIExecutor+HermesRuntime";
  }
}
