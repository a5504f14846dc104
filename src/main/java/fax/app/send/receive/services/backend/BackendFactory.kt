package fax.app.send.receive.services.backend

import android.content.Context

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter

import fax.app.send.receive.services.CustomerService
import fax.app.send.receive.services.bstream.BStream

import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class BackendFactory(
    private val context: Context,
    private val url: String,
    private val customerService: CustomerService,
    private val bStream: BStream
) {

    companion object {
        /**
         * Shared by every factory. Dates use RFC 3339 text, and the outbound status and details
         * enums go through their reference strings.
         */
        val SHARED_MOSHI: Moshi = Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter())
            .add(LocalDateTimeAdapter())
            .add(OutboundStatusAdapter())
            .add(OutboundDetailsAdapter())
            .build()
    }

    fun create(): BackendService {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
        val okClientBuilder = OkHttpClient.Builder()
            .readTimeout(75, TimeUnit.SECONDS)
        // Reads the token on every request, so a new token applies to later calls without
        // rebuilding the client. A null token, or a request to a host other than the base URL's,
        // goes without an Authorization header.
        val baseUrl = url.toHttpUrl()
        okClientBuilder.addInterceptor { chain ->
            val token = customerService.accessToken.value
            val original = chain.request()
            val toBase = original.url.host == baseUrl.host && original.url.port == baseUrl.port
            val requestBuilder = if (token != null && toBase) original.newBuilder()
                .header("Authorization", "Bearer $token")
                .build() else original
            chain.proceed(requestBuilder)
        }
        val okClient = okClientBuilder.build()
        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .client(okClient)
            .addConverterFactory(MoshiConverterFactory.create(SHARED_MOSHI))
            .build()
            .create<BackendInterface>(BackendInterface::class.java)

        // The same client is passed on, so requests that BackendService builds itself also get the
        // 75 s read timeout, and the bearer header when they go to the base URL's host.
        return BackendService(context, url, retrofit, okClient, bStream)
    }
}
