// Stand-in for the card-reader SDK's internal TerminalStatusManager (the SDK is not served here); a type only.
package com.stripe.stripeterminal.internal.common

class TerminalStatusManager
