/*
 * Key registration reply body: an id and a state string, plus the key's metadata and spec.
 */
package com.fenvevo.identity.mfa.data.signing

import com.fenvevo.identity.mfa.data.signing.model.MetaData
import com.fenvevo.identity.mfa.data.signing.model.Spec

data class KeyResponse(
    val id: String,
    val metadata: MetaData,
    val spec: Spec,
    val state: String,
)
