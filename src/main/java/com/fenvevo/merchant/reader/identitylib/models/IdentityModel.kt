package com.fenvevo.merchant.reader.identitylib.models

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The signed-in merchant's account data as the server gave it.
 */
@Singleton
class IdentityModel @Inject constructor() {

    // ISO 4217 code of the account's currency, null until the account is known.
    var serverCurrencyCode: String? = null
}
