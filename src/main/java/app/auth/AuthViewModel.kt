package app.auth

import account.AccountManager
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.klimaticket.logbuch.R
import app.tracking.DeviceInfo
import de.solvaren.solvaren.exceptions.ApiException
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.network.models.credentials.UserCredentials
import kotlinx.coroutines.launch
import app.network.ApiError
import app.network.Result
import storage.SessionStore

/**
 * ViewModel for signing in with e-mail and password or with an auth redirect URI.
 */
class AuthViewModel(private val resources: Resources,
                    private val session: SessionStore,
                    private val buildManager: DeviceInfo,
                    private val accountManager: AccountManager): ViewModel() {

    /**
     * Separate from tokenLoading, so the UI can tell a credential sign-in from a redirect sign-in.
     */
    private val _isLoading = MutableLiveData<Boolean>()

    /** True while a sign-in with credentials is running. */
    val loading: MutableLiveData<Boolean>
        get() = _isLoading

    private val _tokenLoading = MutableLiveData<Boolean>()

    /** True while a token is requested for a redirect URI. */
    val tokenLoading: MutableLiveData<Boolean>
        get() = _tokenLoading

    private val _loggedIn = MutableLiveData<Boolean>()

    /** Set to true once the user is logged in. */
    val loggedIn: MutableLiveData<Boolean>
        get() = _loggedIn

    // Use this internally to feed authResult
    private val _authResult = MutableLiveData<ApiError>()

    /** Receives the errors of failed sign-in requests. */
    val authResult: MutableLiveData<ApiError>
        get() = _authResult

    /**
     * Requests an access token for the given credentials.
     */
    private fun fetchAccessToken(userCredentials: UserCredentials) {
        // Builds that use test credentials skip the request.
        if (buildManager.usesTestCredentials()) {
            // Stores a token read from resources and marks the user logged in without any network
            // call.
            useTestCredentials()
            return
        }

        // viewModelScope runs on the main thread, so LiveData values are set directly, and it is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            _isLoading.value = true
            val res = accountManager.loginWithCredentials(userCredentials)
            when (res) {
                is Result.Success -> saveAccessToken(res.value)
                is Result.Error -> postError(res.exception)
            }
            // Cleared after both the success and the error branch.
            _isLoading.value = false
        }
    }

    private fun useTestCredentials() {
        saveAccessToken(AccessTokenResponse(
            "Bearer",
            getString(R.string.default_access_token),
            "test@email.com"))
    }

    /**
     * Stores the access token, registers the device's push token and marks the user as logged in.
     */
    private fun saveAccessToken(accessTokenResponse: AccessTokenResponse) {
        session.put(R.string.io_accesstoken, accessTokenResponse, AccessTokenResponse::class.java)
        accountManager.registerDeviceToken()
        // The response email may be null; the email stored by signIn is then kept.
        if (accessTokenResponse.email != null) {
            session.putString(R.string.user_email, accessTokenResponse.email)
        }
        // Read by checkOnboarding: while this is true and onboarding is not finished, it returns
        // false.
        session.putBoolean(R.string.pref_start_tracker_after_login, true)
        // Set last, so observers see the token and flags already stored.
        _loggedIn.value = true // Notify all the interested parties
    }

    /** Onboarding **/

    /**
     * Returns true if onboarding is finished or the tracker is not to be started after login,
     * and then marks onboarding as finished.
     */
    private fun checkOnboarding() : Boolean {
        // With nothing stored, false || !true gives false. A stored start flag of false gives
        // true.
        val onboardingDone = session.getBoolean(R.string.pref_onboarding_finished, false) ||
                !session.getBoolean(R.string.pref_start_tracker_after_login, true)
        // Persisted, so later calls return true whatever the start flag becomes.
        if (onboardingDone) {
            session.putBoolean(R.string.pref_onboarding_finished, true)
        }

        return onboardingDone
    }

    fun isOnboardingFinished(): Boolean {
        return checkOnboarding()
    }

    fun isBuildFeatureEnabled(): Boolean {
        return buildManager.isFeatureEnabled()
    }

    /**
     * Stores the given email. If a different email was stored before,
     * the new one is stored through the account manager.
     */
    private fun updateEmail(newUserEmail: String) {
        val currEmail = session.getString(R.string.user_email, "")
        // An empty stored email means none yet, so the new one is written at once. A different
        // stored email is written only through accountManager.runAfterReset.
        if (currEmail.isNotEmpty() && currEmail != newUserEmail) {
            accountManager.runAfterReset {
                session.putString(R.string.user_email, newUserEmail)
            }
        } else {
            session.putString(R.string.user_email, newUserEmail)
        }
    }


    /**
     * Marks the user as logged in if an access token is stored,
     * otherwise requests a token for the given redirect URI.
     */
    fun handleAuthRedirect(processUri : Uri?) {
        // A stored token wins and the URI is ignored. No token and a null URI do nothing.
        if (session.getAccessToken() != null) {
            _loggedIn.value = true
        } else if (processUri != null ){
            fetchAccessTokenFromUri(processUri)
        }
    }

    /**
     * Call this function from the UI login/ sign up flow
     */
    fun signIn(email: String, password: String) {
        //save the user email since it might change now
        updateEmail(email)
        // The email is stored before the request, so it stays even if the sign-in fails.
        val userCredentials = UserCredentials(email, password)
        fetchAccessToken(userCredentials)
    }

    /**
     * Requests an access token for the redirect URI.
     */
    private fun fetchAccessTokenFromUri(processUri: Uri) {
        viewModelScope.launch {
            _tokenLoading.value = true
            val res = accountManager.loginWithUri(processUri)
            when (res) {
                is Result.Success -> saveAccessToken(res.value)
                is Result.Error -> postError(res.exception)
            }
            _tokenLoading.value = false
        }
    }

    private fun postError(exception: ApiException) {
        // Both sign-in paths report failures here.
        _authResult.value = ApiError.of(exception)
    }

    private fun getString(@StringRes resId: Int) : String {
        return resources.getString(resId)
    }
}
