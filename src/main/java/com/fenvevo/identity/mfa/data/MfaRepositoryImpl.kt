/*
 * Posts metadata and spec as one KeyRegisterRequest through KeySigningApi, then maps the Retrofit
 * response, or any thrown exception, into an ApiResponse.
 */
package com.fenvevo.identity.mfa.data

import com.fenvevo.android.logging.Log
import com.fenvevo.base.network.ApiResponse
import com.fenvevo.base.network.getResponseFromBody
import com.fenvevo.base.network.handleUnexpectedError
import com.fenvevo.identity.mfa.data.signing.KeyRegisterRequest
import com.fenvevo.identity.mfa.data.signing.KeyResponse
import com.fenvevo.identity.mfa.data.signing.KeySigningApi
import com.fenvevo.identity.mfa.data.signing.model.MetaData
import com.fenvevo.identity.mfa.data.signing.model.Spec
import javax.inject.Inject

class MfaRepositoryImpl @Inject constructor(
    private val keySigningApi: KeySigningApi
) : MfaRepository {

    override suspend fun registerKey(
        metadata: MetaData,
        spec: Spec,
        token: String?
    ): ApiResponse<KeyResponse> {
        Log.v("registerKey() called with: metadata = $metadata, spec = $spec")
        return try {
            // A null or empty token sends no headers, so a token of "" gives an empty map and no
            // Authorization header.
            val headers = if (!token.isNullOrEmpty()) {
                KeySigningApi.headerMapWithAuth(token)
            } else {
                emptyMap()
            }
            val body = KeyRegisterRequest(metadata, spec)
            val response = keySigningApi.registerKey(headers = headers, body = body)
            // The simple class name of KeyResponse is passed along when the response body is
            // converted.
            response.getResponseFromBody(KeyResponse::class.simpleName)
        } catch (e: Exception) {
            // Exceptions from building the headers, the call or the body conversion are returned
            // as an ApiResponse rather than thrown.
            e.handleUnexpectedError()
        }
    }

}
