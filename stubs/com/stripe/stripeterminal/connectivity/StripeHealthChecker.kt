// Stand-in for the card-reader SDK's internal health-checker state and data (the SDK is not served here).
package com.stripe.stripeterminal.connectivity

enum class StripeHealthCheckerState { UNKNOWN, ONLINE_STABLE, OFFLINE_STABLE }

class StripeHealthCheckerData(val reachable: Boolean)
