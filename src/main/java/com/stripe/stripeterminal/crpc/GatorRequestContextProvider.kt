/*
 * Builds request context for Gator requests by passing its dependencies to the Plymouth provider
 * and overriding only the version info, which reports a client type and a fixed version string.
 */
package com.stripe.stripeterminal.crpc

import com.stripe.proto.model.common.VersionInfoPb
import com.stripe.stripeterminal.SessionTokenManager
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.models.ApplicationInformation

/**
 * Returns request context info, like SDK version, etc, for Gator requests.
 */
internal class GatorRequestContextProvider(
  sessionTokenManager: SessionTokenManager,
  private val appInfo: ApplicationInformation,
  terminalStatusManager: TerminalStatusManager
) : PlymouthRequestContextProvider(
  sessionTokenManager,
  appInfo,
  terminalStatusManager
) {

  override fun getVersionInfo(): VersionInfoPb {
    // Embedding within the React Native SDK selects the RN client type; otherwise the plain
    // Android SDK type is reported.
    val type = if (appInfo.embeddedWithinStripeReactNativeSdk) {
      VersionInfoPb.ClientType.RN_ANDROID_SDK
    } else {
      VersionInfoPb.ClientType.ANDROID_SDK
    }
    return VersionInfoPb(type, "2.11.0")
  }
}
