package com.fenvevo.identity.auth

import android.content.Context
import android.net.Uri
import com.fenvevo.base.common.environment.EnvironmentHandler
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.connectivity.DefaultConnectionBuilder

/**
 * Settings of the AppAuth sign-in flow.
 */
class AuthConfig @Inject constructor(
    private val context: Context,
    private val environmentHandler: EnvironmentHandler,
) {

    /**
     * The sign-in result comes back to this app's own scheme.
     */
    fun getRedirectUri(): Uri = Uri.parse("${context.packageName}:/oauth2redirect")

    /**
     * AppAuth opens https only. When the auth URL setting names plain http on this device's
     * loopback address (a local sign-in server), http to that host is let through as well.
     */
    fun getAppAuthConfiguration(): AppAuthConfiguration {
        val authUri = Uri.parse(environmentHandler.getAuthUrl())
        if (authUri.scheme != "http" || authUri.host !in LOOPBACK_HOSTS) return AppAuthConfiguration.DEFAULT
        return AppAuthConfiguration.Builder()
            .setSkipIssuerHttpsCheck(true)
            .setConnectionBuilder { uri ->
                if (uri.scheme == "http" && uri.host in LOOPBACK_HOSTS) {
                    URL(uri.toString()).openConnection() as HttpURLConnection
                } else {
                    DefaultConnectionBuilder.INSTANCE.openConnection(uri)
                }
            }
            .build()
    }

    private companion object {
        val LOOPBACK_HOSTS = setOf("127.0.0.1", "localhost")
    }
}
