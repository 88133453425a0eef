package app.network

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Turns successful 204 and 205 responses into 200 responses, adding an empty text body
 * when the body has no known length.
 */
class EmptyBodyInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val response = chain.proceed(chain.request())

        if (!response.isSuccessful || (response.code() != 204 && response.code() != 205)) {
            return response
        }

        // A body of known length, even zero, is kept as it is. A missing body or an unknown length
        // (-1) is replaced by an empty text body on the 200 response.
        return if ((response.body()?.contentLength() ?: -1L) >= 0L) {
            response.newBuilder().code(HTTP_200).build()
        } else {
            val emptyBody = ResponseBody.create(MediaType.parse("text/plain"), "")
            response.newBuilder().code(HTTP_200).body(emptyBody).build()
        }
    }

    companion object {
        private const val HTTP_200 = 200
    }
}
