// Stand-in for the Amazon Chime SDK's ConsoleLogger (the SDK is not served by Maven Central).
package com.amazonaws.services.chime.sdk.meetings.utils.logger

/** A logger set to [level]; its callers here only create it. */
class ConsoleLogger(val level: LogLevel)
