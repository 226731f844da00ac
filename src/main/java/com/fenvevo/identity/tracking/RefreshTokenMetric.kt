/*
 * Builds a counter metric for one token refresh attempt, tagged with whether it succeeded and an
 * error type mapped from the optional TokenError.
 */
package com.fenvevo.identity.tracking

import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.pythia.kit.CounterMetric

class RefreshTokenMetric(success: Boolean, error: TokenError? = null) {
    val name = "mobile_identity_token_refresh"
    val counterMetric = CounterMetric(
        name = name,
        tags = mapOf(
            "success" to success.toString(),
            "error_type" to toErrorType(error)
        )
    )

/**
 * postfix that shows possible refresh error reasons like "network or invalid_token"
 */
private fun toErrorType(e: TokenError?) =
    when (e) {
        // A null error, the default, gives n/a, so successful refreshes still carry an error_type
        // tag.
        null -> "n/a"
        TokenError.NetworkError -> "network"
        TokenError.UnrecoverableError -> "invalid_token"
        TokenError.GenericError -> "other"
    }
}
