// Stand-in for react-native-reanimated's JSI module package (its JSI modules are native and do not run on the JVM).
package com.swmansion.reanimated

import com.facebook.react.bridge.JSIModulePackage

class ReanimatedJSIModulePackage : JSIModulePackage
