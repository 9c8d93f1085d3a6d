/*
 * Holds one process-wide Retrofit setup. initialize() builds an OkHttp client with 30-second
 * connect, read and write timeouts and a Gson converter, then creates the WelrovioApiService proxy
 * that apiService hands out. Reading apiService before initialize() throws, and calling
 * initialize() again replaces both the client and the service.
 */
package ir.welrovio.game.data.api

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    // The system property points runs at a stand-in server on this machine.
    val BASE_URL: String = System.getProperty("welrovio.serverUrl", "https://gameserver.example/api1/")
    private const val CONNECT_TIMEOUT = 30L
    private const val READ_TIMEOUT = 30L
    private const val WRITE_TIMEOUT = 30L

    private var retrofit: Retrofit? = null
    private var apiServiceOrNull: WelrovioApiService? = null

    fun initialize() {
        // Request bodies carry passwords, so they are not logged
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }

        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .build()

        // Retrofit requires the base URL to end in '/', so a serverUrl property without one makes
        // build() throw; relative paths such as api.php?action=login resolve under it.
        retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        apiServiceOrNull = retrofit?.create(WelrovioApiService::class.java)
    }

    val apiService: WelrovioApiService
        get() {
            return apiServiceOrNull ?: throw IllegalStateException("RetrofitClient not initialized. Call initialize() first.")
        }
}
