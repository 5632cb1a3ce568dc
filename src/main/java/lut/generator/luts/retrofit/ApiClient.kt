package lut.generator.luts.retrofit

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit service for the server at baseUrl. Unless set, baseUrl is the System
 * property "lut.server.url", else "http://localhost:8080/".
 */
object ApiClient {
    var baseUrl: String = ""
        get() = field.ifEmpty { System.getProperty("lut.server.url") ?: "http://localhost:8080/" }

    val api: ApiService
        get() = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
}
