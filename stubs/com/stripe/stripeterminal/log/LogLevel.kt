// Stand-in for the card-reader SDK's LogLevel (the SDK is not served here).
package com.stripe.stripeterminal.log

enum class LogLevel { VERBOSE }
