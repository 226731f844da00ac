// Stand-in for the card-reader SDK's internal request-context provider base (the SDK is not served here).
package com.stripe.stripeterminal.crpc

import com.stripe.proto.model.common.VersionInfoPb
import com.stripe.stripeterminal.SessionTokenManager
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.models.ApplicationInformation

abstract class PlymouthRequestContextProvider(
    sessionTokenManager: SessionTokenManager,
    appInfo: ApplicationInformation,
    terminalStatusManager: TerminalStatusManager
) {
    abstract fun getVersionInfo(): VersionInfoPb
}
