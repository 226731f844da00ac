// Stand-in for the card-reader SDK's VersionInfoPb protocol message (the SDK is not served here).
package com.stripe.proto.model.common

data class VersionInfoPb(val clientType: ClientType, val clientVersion: String) {
    enum class ClientType { ANDROID_SDK, RN_ANDROID_SDK }
}
