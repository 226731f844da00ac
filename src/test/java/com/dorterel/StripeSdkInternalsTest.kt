/*
 * Checks two internals of the card-reader SDK by building its real objects with fresh
 * collaborators and comparing their output with expected values. The first test covers the version
 * info the request context provider reports, and the second covers the first step of the
 * health-check state machine out of UNKNOWN.
 */
package com.dorterel

import com.stripe.core.statemachine.StateMachine
import com.stripe.proto.model.common.VersionInfoPb
import com.stripe.proto.model.common.VersionInfoPb.ClientType
import com.stripe.stripeterminal.SessionTokenManager
import com.stripe.stripeterminal.connectivity.StripeHealthCheckerData
import com.stripe.stripeterminal.connectivity.StripeHealthCheckerState
import com.stripe.stripeterminal.connectivity.UnknownHandler
import com.stripe.stripeterminal.crpc.GatorRequestContextProvider
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.models.ApplicationInformation
import org.junit.Assert.assertEquals
import org.junit.Test

/** J11: the card-reader SDK's own files of the first commit. */
class StripeSdkInternalsTest {
    @Test
    fun versionInfoNamesTheReactNativeClientOnlyWhenEmbedded() {
        // Only the embedded flag of ApplicationInformation differs between the two calls, so any
        // difference in client type comes from that flag alone.
        fun info(embedded: Boolean) =
            GatorRequestContextProvider(SessionTokenManager(), ApplicationInformation(embedded), TerminalStatusManager()).getVersionInfo()
        assertEquals(VersionInfoPb(ClientType.RN_ANDROID_SDK, "2.11.0"), info(true))
        assertEquals(VersionInfoPb(ClientType.ANDROID_SDK, "2.11.0"), info(false))
    }

    @Test
    fun unknownHealthSettlesOnlineOrOfflineFromOneReading() {
        for ((reachable, settled) in listOf(true to StripeHealthCheckerState.ONLINE_STABLE, false to StripeHealthCheckerState.OFFLINE_STABLE)) {
            // A new machine is built for each reading, so the second case starts from UNKNOWN and
            // not from the state the first case left.
            val machine = StateMachine(StripeHealthCheckerState.UNKNOWN, mapOf(StripeHealthCheckerState.UNKNOWN to UnknownHandler()))
            machine.update(StripeHealthCheckerData(reachable))
            assertEquals(settled, machine.state)
        }
    }
}
