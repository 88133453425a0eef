/*
 * Converts an ApiException into a serializable error holding the HTTP status code and the
 * HttpException behind it, and maps that code to a message string resource; of and create just
 * call fromException.
 */
package app.network

import at.klimaticket.logbuch.R
import de.solvaren.solvaren.exceptions.ApiException
import java.io.Serializable
import retrofit2.HttpException

class ApiError private constructor(
    private val statusCode: Int,
    val exception: HttpException? = null
) : Serializable {

    /**
     * Codes 500, 400, 401 and 422 get their own message; any other code, such as 404 or the -1 set
     * by unknown(), gets error_unknown.
     */
    val errorMessageRes: Int
        get() = when (statusCode) {
            500 -> {
                R.string.error_500
            }
            400 -> {
                R.string.error_400
            }
            401 -> {
                R.string.error_401
            }
            422 -> {
                R.string.error_422
            }
            else -> {
                R.string.error_unknown
            }
        }

    companion object {
        private const val serialVersionUID = 2306660283431839495L

        fun fromException(apiException: ApiException): ApiError {
            val exception = apiException.exception
            // Only an HttpException carries a status code, so any other cause becomes unknown().
            if (exception is HttpException) {
                return ApiError(exception.code(), exception)
            }
            return unknown()
        }

        fun of(apiException: ApiException): ApiError = fromException(apiException)

        fun create(apiException: ApiException): ApiError = fromException(apiException)

        fun unknown(): ApiError {
            return ApiError(-1)
        }
    }
}
