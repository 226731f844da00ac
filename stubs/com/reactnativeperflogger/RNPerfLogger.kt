// Stand-in for react-native-perf-logger's logger, whose native code is not part of this project.
package com.reactnativeperflogger

class RNPerfLogger
