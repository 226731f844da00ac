/*
 * Holds an access token and environment URL; the merchant code may be null.
 */
package com.fenvevo.base.common.config.model

data class Configuration(
    val accessToken: String,
    val environmentUrl: String,
    val merchantCode: String?
)
