package com.fenvevo.identity.mfa.data.signing

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the [KeySigningApi] client for the key-signing server whose base URL is the setting
 * (system property) [BASE_URL_PROPERTY].
 */
object KeySigningApiProvider {
    const val BASE_URL_PROPERTY = "identity.keySigningUrl"

    fun create(
        baseUrl: String = checkNotNull(System.getProperty(BASE_URL_PROPERTY)) { "$BASE_URL_PROPERTY is not set" }
    ): KeySigningApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(KeySigningApi::class.java)
}
