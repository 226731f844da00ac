/*
 * Retrofit endpoint that POSTs a KeyRegisterRequest to the signing keys path, with headers
 * supplied by the caller.
 */
package com.fenvevo.identity.mfa.data.signing

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface KeySigningApi {

    @POST("/api/v1/signing/keys")
    suspend fun registerKey(
        @HeaderMap headers: Map<String, String>,
        @Body body: KeyRegisterRequest
    ): Response<KeyResponse>

    companion object {
        // Puts the token under Authorization exactly as given, with no scheme prefix added.
        fun headerMapWithAuth(token: String) = hashMapOf(
            "Authorization" to token
        )
    }
}
