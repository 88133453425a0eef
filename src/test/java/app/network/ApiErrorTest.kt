/*
 * Checks how errors become user messages and how EmptyBodyInterceptor treats empty responses.
 * Messages are compared as resolved strings, so the test follows the resources rather than their
 * ids.
 */
package app.network

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import de.solvaren.solvaren.exceptions.ApiException
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ApiErrorTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Wraps the cause in ApiException first, the form ApiError.fromException receives.
     */
    private fun messageFor(exception: Exception): String =
        context.getString(ApiError.fromException(ApiException(exception)).errorMessageRes)

    /**
     * Builds a Retrofit HttpException whose response carries the given status and an empty text
     * body.
     */
    private fun httpError(code: Int) =
        HttpException(Response.error<Unit>(code, ResponseBody.create(MediaType.parse("text/plain"), "")))

    @Test
    fun statusCodesMapToTheirMessages() {
        assertEquals(context.getString(at.klimaticket.logbuch.R.string.error_401), messageFor(httpError(401)))
        assertEquals(context.getString(at.klimaticket.logbuch.R.string.error_500), messageFor(httpError(500)))
        // Statuses without their own message, such as 404, and non-HTTP failures such as an
        // IOException fall back to error_unknown.
        assertEquals(context.getString(at.klimaticket.logbuch.R.string.error_unknown), messageFor(httpError(404)))
        assertEquals(context.getString(at.klimaticket.logbuch.R.string.error_unknown), messageFor(IOException("offline")))
    }

    @Test
    fun emptyBodyInterceptorTurnsA204IntoAnEmpty200() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(204))
            // The 404 is queued second to show that the interceptor leaves other statuses as they
            // are.
            server.enqueue(MockResponse().setResponseCode(404))
            val client = OkHttpClient.Builder().addInterceptor(EmptyBodyInterceptor()).build()

            client.newCall(Request.Builder().url(server.url("/")).build()).execute().use {
                assertEquals(200, it.code())
                // The rewritten response still has a readable body, the empty string.
                assertEquals("", it.body()!!.string())
            }
            client.newCall(Request.Builder().url(server.url("/")).build()).execute().use {
                assertEquals(404, it.code())
            }
        }
    }
}
