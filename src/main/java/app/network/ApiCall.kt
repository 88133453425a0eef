package app.network

import de.solvaren.solvaren.exceptions.ApiException
import retrofit2.HttpException
import retrofit2.Response
import storage.SessionStore
import java.io.IOException
import java.util.Locale

/**
 * Runs one backend call as a Result: a 2xx reply gives its body, any other reply
 * Result.Error(ApiException(HttpException)) so that ApiError maps its status, and a failure to
 * reach the server Result.Error(ApiException(IOException)), the unknown error.
 */
suspend fun <T : Any> apiCall(call: suspend () -> Response<T>): Result<T> = try {
    val response = call()
    val body = response.body()
    if (response.isSuccessful && body != null) {
        Result.Success(body)
    } else {
        Result.Error(ApiException(HttpException(response)))
    }
} catch (e: IOException) {
    Result.Error(ApiException(e))
}

/**
 * The Authorization header value of the stored sign-in; empty when signed out, which the backend
 * refuses with 401.
 */
fun SessionStore.authorization(): String = getAccessTokenResponse()?.auth ?: ""

/**
 * The Accept-Language header value: the device's language.
 */
fun language(): String = Locale.getDefault().toLanguageTag()
