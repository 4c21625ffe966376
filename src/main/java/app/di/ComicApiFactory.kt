/*
 * Takes the shared OkHttpClient from the Koin scope, resolves the base URL and builds a Retrofit
 * instance whose only product is the ComicApi proxy, so a new Retrofit is built on every call.
 */
package app.di

import app.network.api.ComicApi
import app.network.config.ApiConstants
import com.google.gson.GsonBuilder
import com.tormetra.model.type.DomainType
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Koin definition that creates the [ComicApi] Retrofit service on the data domain.
 */
class ComicApiFactory(private val scope: Scope) : Function1<ParametersHolder, ComicApi> {
    override fun invoke(it: ParametersHolder): ComicApi {
        // Koin throws here if no OkHttpClient definition can be resolved from this scope.
        val client = scope.get<OkHttpClient>()
        val domainProperty = DomainType.API_DATA.value
        val domainPath = ApiConstants.baseUrl
        // Base URL comes from the Koin properties, falling back to the built-in default
        val baseUrl = scope.getProperty(domainProperty, domainPath)
        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl)
        builder.client(client)
        // Lets ComicApi methods return RxJava 2 types such as Observable or Single.
        val callAdapterFactory = RxJava2CallAdapterFactory.create()
        builder.addCallAdapterFactory(callAdapterFactory)
        val scalarsFactory = ScalarsConverterFactory.create()
        // Retrofit tries converter factories in the order they were added, so scalars handles
        // String and primitive bodies before Gson sees them.
        builder.addConverterFactory(scalarsFactory)
        val gson = GsonBuilder().setLenient().create()
        val gsonFactory = GsonConverterFactory.create(gson)
        builder.addConverterFactory(gsonFactory)
        return builder.build().create(ComicApi::class.java)
    }
}
