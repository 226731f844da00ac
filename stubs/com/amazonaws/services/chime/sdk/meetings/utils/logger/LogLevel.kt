// Stand-in for the Amazon Chime SDK's LogLevel (the SDK is not served by Maven Central).
package com.amazonaws.services.chime.sdk.meetings.utils.logger

enum class LogLevel {
    VERBOSE
}
