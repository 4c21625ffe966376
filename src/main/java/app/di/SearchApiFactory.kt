/*
 * Builds a Retrofit proxy for SearchApi the same way as HistoryApiFactory: scope supplies the
 * OkHttpClient and the API_DATA base URL, and each invoke creates a fresh Retrofit instance.
 */
package app.di

import app.network.api.SearchApi
import app.network.constants.ApiConstants
import com.google.gson.GsonBuilder
import com.tormetra.model.type.DomainType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SearchApiFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> Any {
    override fun invoke(params: g0.a.a.e.a): Any {
        val definitionScope = scope
        val httpClient: OkHttpClient = definitionScope.f.a.a(g0.a.a.a.g("", OkHttpClient::class, null, g0.a.a.e.b.a)) as OkHttpClient
        // base URL configured for the API_DATA domain
        val domain = definitionScope.f.c.b(DomainType.API_DATA.value, ApiConstants.BASE_URL)
        return Retrofit.Builder().apply {
            // Retrofit.Builder throws IllegalArgumentException at build time if this URL's path
            // lacks a trailing '/'.
            baseUrl(domain)
            client(httpClient)
            addCallAdapterFactory(u0.i0.a.h.a())
            addConverterFactory(u0.j0.b.k())
            // Lenient Gson accepts JSON that strict parsing rejects; it is consulted only after
            // the converter added on the line above.
            addConverterFactory(GsonConverterFactory.create(GsonBuilder().apply { setLenient() }.create()))
        }.build().create(SearchApi::class.java)
    }
}
