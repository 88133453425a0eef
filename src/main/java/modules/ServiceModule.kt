package modules

import android.content.Context
import app.network.EmptyBodyInterceptor
import app.network.SolvaRenApi
import at.klimaticket.logbuch.R
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the backend API: Retrofit with the app's Gson, over OkHttp with EmptyBodyInterceptor and
 * the device's user agent, against the backend setting uri_scheme + uri_host.
 */
class ServiceModule {

    fun provideApiService(context: Context, gson: Gson, userAgent: String): SolvaRenApi {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
            }
            .addInterceptor(EmptyBodyInterceptor())
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl(context))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(SolvaRenApi::class.java)
    }

    /**
     * The system property [PORT_PROPERTY], when set, replaces the port of uri_host (tests start the
     * backend stand-in on a free port).
     */
    fun baseUrl(context: Context): String {
        val host = context.getString(R.string.uri_host)
        val port = System.getProperty(PORT_PROPERTY)
        val authority = if (port == null) host else host.substringBefore(':') + ":" + port
        return context.getString(R.string.uri_scheme) + authority + "/"
    }

    companion object {
        const val PORT_PROPERTY = "backend.port"
    }
}
