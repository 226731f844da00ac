/*
 * Key spec in which only kty is required and every other field defaults to null.
 */
package com.fenvevo.identity.mfa.data.signing.model

data class Spec(
    val kty: String,
    val crv: String? = null,
    val x: String? = null,
    val y: String? = null,
    val kid: String? = null
)
