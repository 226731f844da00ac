// Stand-in for the card-reader SDK's internal SessionTokenManager (the SDK is not served here); a type only.
package com.stripe.stripeterminal

class SessionTokenManager
