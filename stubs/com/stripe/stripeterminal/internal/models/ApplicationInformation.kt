// Stand-in for the card-reader SDK's internal ApplicationInformation (the SDK is not served here).
package com.stripe.stripeterminal.internal.models

class ApplicationInformation(val embeddedWithinStripeReactNativeSdk: Boolean)
