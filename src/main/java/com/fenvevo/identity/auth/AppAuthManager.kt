/*
 * Runs an OpenID authorization-code login through the AppAuth library and keeps the resulting
 * AuthState in the repository. Each of the three show methods first fetches the service
 * configuration from the environment's auth URL. It then saves a fresh AuthState built from that
 * configuration, builds a request and launches the browser flow for a result. The caller must then
 * hand the returned Intent to finalizeAuthorization, which folds the response into the stored
 * state, exchanges the code for tokens asynchronously and reports through the callback. The query
 * methods only read the latest persisted state, and clear discards it.
 */
package com.fenvevo.identity.auth

import android.app.Activity
import android.content.Intent
import com.fenvevo.android.logging.Log
import com.fenvevo.base.analytics.reporting.CrashTracker
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.helper.AuthErrorHelper
import com.fenvevo.identity.helper.MonitoringHelper
import com.fenvevo.identity.mfa.KeyManager
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse

/**
 * Auth manager responsible for handling everything related to authentication. This manager is
 * responsible for:
 * - configuring authorization requests
 * - authorizing a user
 * - performing a token exchange
 * - requesting a migration hint for legacy credentials
 * - providing an access token
 */
internal class AppAuthManager @Inject constructor(
    private val authorizationService: AuthorizationService,
    private val repository: AuthRepository,
    private val monitoringHelper: MonitoringHelper,
    private val authErrorHelper: AuthErrorHelper,
    private val authConfig: AuthConfig,
    private val crashTracker: CrashTracker,
    private val environmentHandler: EnvironmentHandler,
    private val keyManager: KeyManager,
) : AuthManager {

  /**
   * Sent as the scopes of every authorization request built in getAuthorizationRequest.
   */
  private val scopes = listOf("openid", "offline", "classic")

  override fun isAuthenticated(): Boolean {
    Log.v("isAuthenticated() called")
    // Reads the state last persisted by the repository; right after a show method this is a new
    // state with no tokens, so it reports false until the token exchange succeeds.
    return repository.latestAuthState.isAuthorized
  }

  override fun needsTokenRefresh(): Boolean {
    Log.v("needsTokenRefresh() called")
    return repository.latestAuthState.needsTokenRefresh
  }

  override fun getCachedToken(): String? {
    Log.v("getCachedToken() called")
    return repository.latestAuthState.accessToken
  }

  /**
   * Returns null when the backend call yields no data through dataOrNull or when the response has
   * no hint; a non-null result can be passed as the hint to showMigration.
   */
  override suspend fun getMigrationHint(
      legacyToken: String?,
      legacyEmail: String?,
      legacyPassword: String?,
  ): String? {
    // Only the email goes into the log message; the token and password are left out.
    Log.v(
        "getMigrationHint() called with: legacyEmail=$legacyEmail",
    )
    // call the backend with the legacy credentials to retrieve a migration hint
    val preAuthResponse =
        repository.getLoginMigrationHint(legacyToken, legacyEmail, legacyPassword).dataOrNull()
    return preAuthResponse?.hint
  }

  override suspend fun showAuthorization(activity: Activity, prefillEmail: String?, uuid: UUID?) {
    Log.v("showAuthorization() called with: activity = $activity, prefillEmail = $prefillEmail")
    val authConfig = repository.fetchConfiguration(environmentHandler.getAuthUrl())
    // Replacing the stored state here means the later updates in finalizeAuthorization apply to a
    // state tied to this configuration, not to an earlier session.
    repository.persistAuthState(AuthState(authConfig))
    startAuthorization(
        activity,
        getAuthorizationRequest(authConfig, prefillEmail, uuid = uuid),
    )
  }

  override suspend fun showSignUp(activity: Activity, uuid: UUID?) {
    Log.v("signUp() called with: activity = $activity")
    // Same sequence as showAuthorization, but the request carries the "create" prompt and no login
    // hint.
    val authConfig = repository.fetchConfiguration(environmentHandler.getAuthUrl())
    repository.persistAuthState(AuthState(authConfig))
    startAuthorization(
        activity,
        getAuthorizationRequest(authConfig, isSignUp = true, uuid = uuid),
    )
  }

  override suspend fun showMigration(activity: Activity, hint: String?, uuid: UUID?) {
    Log.v("showMigration() called with: activity = $activity, hint = $hint")

    val authConfig = repository.fetchConfiguration(environmentHandler.getAuthUrl())
    repository.persistAuthState(AuthState(authConfig))

    // Unlike startAuthorization, this launches with RC_MIGRATION, so the caller's result handling
    // can tell a migration result from a login or sign-up.
    val intent = authorizationService.getAuthorizationRequestIntent(
        getAuthorizationRequest(authConfig, preAuthHint = hint, uuid = uuid),
    )
    activity.startActivityForResult(intent, AuthManager.RC_MIGRATION)
  }

  override fun finalizeAuthorization(
      data: Intent,
      authorizationCallback: AuthManager.AuthorizationCallback,
  ) {
    Log.v("handleAuthorizationResult() called with: data = [$data]")
    // AppAuth puts either a response or an exception into the result Intent, so either value may
    // be null here.
    val authorizationResponse = AuthorizationResponse.fromIntent(data)
    val exception = AuthorizationException.fromIntent(data)
    Log.d("Authorization response=$authorizationResponse" + "exception=$exception")

    // The state is updated before branching, so a failure is recorded in the stored AuthState as
    // well as reported to the callback.
    updateAuthState(authorizationResponse, exception)
    // An exception takes precedence even if a response was also parsed; with neither present, a
    // generic error built from a null exception is reported.
    if (exception != null) {
      Log.e("Authentication failed, ex=$exception")
      authorizationCallback.onError(authErrorHelper.getLoginFlowErrorFromException(exception))
      crashTracker.logException(exception)
      monitoringHelper.logFailedAuth(exception)
    } else if (authorizationResponse != null) {
      // The exchange is asynchronous, so the callback fires later from AppAuth's completion
      // handler, after this method has returned.
      exchangeToken(authorizationService, authorizationResponse, authorizationCallback)
    } else {
      Log.e("Authentication response is null")
      authorizationCallback.onError(
          authErrorHelper.getLoginFlowErrorFromException(null),
      )
      monitoringHelper.logFailedAuth()
    }
  }

  override fun clear() {
    Log.v("clear() called")
    repository.clearAuthState()
  }

  private fun exchangeToken(
      authorizationService: AuthorizationService,
      authorizationResponse: AuthorizationResponse,
      authorizationCallback: AuthManager.AuthorizationCallback,
  ) {
    Log.v(
        "exchangeToken() called with: authorizationService = $authorizationService," +
            " authorizationResponse = $authorizationResponse," +
            " authorizationCallback = $authorizationCallback",
    )
    val tokenRequest = authorizationResponse.createTokenExchangeRequest()
    authorizationService.performTokenRequest(tokenRequest) { tokenResponse, ex ->
      if (tokenResponse == null) {
        Log.e("Authorization token exchange failed, ex=$ex")
        authorizationCallback.onError(authErrorHelper.getLoginFlowErrorFromException(ex))
        monitoringHelper.logFailedAuth(ex)
        crashTracker.logException(ex)
      } else {
        Log.d("Authorization token exchange succeeded")
        updateAuthState(tokenResponse, ex)
        authorizationCallback.onSuccess(tokenResponse.accessToken)
      }
    }
  }

  /**
   * Builds a code-flow request with a fixed client id and the redirect URI from authConfig; prompt
   * is "create" when isSignUp is true, else "login". Example: a migration with hint "h" and a
   * stored key id yields extra parameters in_app=true, preauth_hint=h and key_id, with device_id
   * added only when a uuid is given.
   */
  private fun getAuthorizationRequest(
      authConfiguration: AuthorizationServiceConfiguration,
      prefillEmail: String? = null,
      isSignUp: Boolean = false,
      preAuthHint: String? = null,
      uuid: UUID? = null,
  ): AuthorizationRequest {
    val authRequestBuilder = AuthorizationRequest.Builder(
        authConfiguration,
        CLIENT_ID,
        ResponseTypeValues.CODE,
        authConfig.getRedirectUri(),
    )
        .setScopes(scopes)
        .setLoginHint(prefillEmail)
        .setPrompt(if (isSignUp) PROMPT_CREATE else PROMPT_LOGIN)
        .setUiLocales(Locale.getDefault().toString())

    // in_app is always sent; each later entry is added only when its source value is non-null.
    val additionalParameters = mutableMapOf(
        "in_app" to "true",
    )
    if (preAuthHint != null) {
      additionalParameters[PARAM_PRE_AUTH_HINT] = preAuthHint
    }
    keyManager.getKeyId()?.let {
      additionalParameters[KEY_ID] = it
    }
    uuid?.toString()?.let {
      additionalParameters[DEVICE_ID] = it
    }

    authRequestBuilder.setAdditionalParameters(additionalParameters)
    return authRequestBuilder.build()
  }

  /**
   * Shared by login and sign-up, which both use RC_AUTH as the request code the caller must match.
   */
  private fun startAuthorization(
      activity: Activity,
      authorizationRequest: AuthorizationRequest,
  ) {
    Log.v(
        "startAuthorization() called with: activity = $activity," +
            " authorizationRequest = $authorizationRequest",
    )
    val authorizeIntent =
        authorizationService.getAuthorizationRequestIntent(authorizationRequest)
    activity.startActivityForResult(authorizeIntent, AuthManager.RC_AUTH)
  }

  /**
   * Mutates the repository's current AuthState in place and persists that same object, so later
   * reads see the response or the error.
   */
  private fun updateAuthState(authResp: AuthorizationResponse?, ex: AuthorizationException?) {
    Log.v("updateAuthState() called with: authResp = $authResp, ex = $ex")
    repository.latestAuthState.apply {
      update(authResp, ex)
      repository.persistAuthState(this)
    }
  }

  /**
   * Token overload; AppAuth's update records the exception when ex is non-null, otherwise it
   * stores the token response that the query methods then read.
   */
  private fun updateAuthState(tokenResp: TokenResponse?, ex: AuthorizationException?) {
    Log.v("updateAuthState() called with: tokenResp = $tokenResp, ex = $ex")
    repository.latestAuthState.apply {
      update(tokenResp, ex)

      repository.persistAuthState(this)
    }
  }

  /**
   * Fixed values sent with every request: client id, the two prompt values and the names of the
   * extra request parameters.
   */
  companion object {
    private const val CLIENT_ID = "android_merchant_app"
    private const val PROMPT_LOGIN = "login"
    private const val PROMPT_CREATE = "create"
    private const val PARAM_PRE_AUTH_HINT = "preauth_hint"
    private const val KEY_ID = "key_id"
    private const val DEVICE_ID = "device_id"
  }
}
