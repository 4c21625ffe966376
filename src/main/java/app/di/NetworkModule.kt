/*
 * Builds the HTTP stack in Koin layers: an interceptor list feeds an OkHttp builder, the builder
 * becomes a client, and each API definition wraps that client in its own Retrofit instance aimed
 * at a base URL read from Koin properties. Named qualifiers link the layers, so each get must use
 * the same name its definition declares. Every layer is a factory, so each service lookup rebuilds
 * its client and Retrofit object; only the two boolean flags are singletons. AppApi and
 * StreamService are implementations that take other definitions from the same graph.
 */
package app.di

import android.content.Context
import app.network.api.AnimateApi
import app.network.api.AppApi
import app.network.api.ApiServiceImpl
import app.network.api.HistoryApi
import app.network.api.StreamApi
import app.network.api.CommonApi
import app.network.api.FictionApi
import app.network.api.SearchApi
import app.network.api.UserApi
import app.network.api.StreamService
import app.network.api.StreamServiceImpl
import ob.AnimeService
import ob.MemberService
import app.network.config.ApiConstants
import app.core.net.remote.interceptor.HeaderInterceptor
import app.core.net.remote.interceptor.LogInterceptor
import app.core.net.remote.interceptor.RequestInterceptor
import com.google.gson.GsonBuilder
import com.tormetra.model.type.DomainType
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * HTTP client setup and the Koin module that provides the Retrofit API services.
 */
object NetworkModule {
    /**
     * Returns the three application interceptors in a fixed order; OkHttp calls them in list order
     * on the way out and in reverse on the way back, so LogInterceptor sees the request after the
     * header and request interceptors have run, and sees the response first.
     */
    fun createInterceptorList(context: Context, requestInterceptor: Interceptor): MutableList<Interceptor> {
        val interceptors = mutableListOf<Interceptor>()
        interceptors.add(HeaderInterceptor())
        // The caller supplies this interceptor, so the module's requestInterceptor definition
        // decides which implementation sits in the middle.
        interceptors.add(requestInterceptor)
        interceptors.add(LogInterceptor())
        return interceptors
    }

    /**
     * Copies the interceptors into a fresh builder in list order and applies one timeout value to
     * connect, write and read; the result is still a builder, so callers can add settings before
     * building.
     */
    fun createOkHttpBuilder(
        context: Context,
        interceptorList: MutableList<Interceptor>,
        cacheInDebug: Boolean,
        timeOut: Long = 30L
    ): OkHttpClient.Builder {
        val client = OkHttpClient.Builder()
        for (interceptor in interceptorList) {
            if (interceptor == null) {
                throw IllegalArgumentException("interceptor == null")
            }
            // Added as application interceptors rather than network interceptors, so each runs
            // once per call even when OkHttp follows redirects or retries.
            client.interceptors().add(interceptor)
        }

        // With the default timeOut of 30, each of the three limits is 30 seconds and they are
        // measured separately, so a slow upload followed by a slow response can exceed 30 seconds
        // in total.
        client.connectTimeout(timeOut, TimeUnit.SECONDS)
        client.writeTimeout(timeOut, TimeUnit.SECONDS)
        client.readTimeout(timeOut, TimeUnit.SECONDS)
        return client
    }

    /**
     * Builds the client from the given builder; because the module passes a new builder on each
     * lookup, each resulting client gets its own dispatcher and connection pool.
     */
    fun createOkHttpClient(client: OkHttpClient.Builder): OkHttpClient {
        return client.build()
    }

    /**
     * Flags, interceptors, the OkHttp client and one Retrofit service per API interface.
     */
    val apiModule: Module = module {
            // Singleton flag; within this module it is passed to createOkHttpBuilder as
            // cacheInDebug.
            single(named("isTesting")) {
                false
            }
            single(named("isDebug")) {
                false
            }
            // Declared as a factory, so each interceptor-list lookup gets a new RequestInterceptor
            // instance.
            factory<Interceptor>(named("requestInterceptor")) {
                RequestInterceptor()
            }
            // Resolves the Context by type and the request interceptor by its qualifier; the list
            // named interceptor is what the okHttpClient definition asks for.
            factory(named("interceptor")) {
                createInterceptorList(get(),
                    get(named("requestInterceptor")))
            }
            // The definition named okHttpClient yields an OkHttpClient.Builder, not a client;
            // timeOut keeps its default of 30 seconds.
            factory(named("okHttpClient")) {
                createOkHttpBuilder(get(),
                    get(named("interceptor")),
                    get(named("isTesting")))
            }
            // The unqualified OkHttpClient definition that the services' get<OkHttpClient>() calls
            // resolve to; each resolution builds a new client from a new builder.
            factory {
                createOkHttpClient(get(named("okHttpClient")))
            }
            // The Retrofit definitions from here through SearchApi repeat the same setup and
            // differ only in the interface passed to create.
            factory {
                val client = get<OkHttpClient>()
                val domainProperty = DomainType.API_DATA.value
                val domainPath = ApiConstants.baseUrl
                // getProperty returns the Koin property keyed by the API_DATA domain value and
                // falls back to ApiConstants.baseUrl when none is set; Retrofit rejects a base URL
                // that has path segments but no trailing slash, and relative endpoint paths
                // resolve against it.
                val baseUrl = getProperty(domainProperty, domainPath)
                val builder = Retrofit.Builder()
                builder.baseUrl(baseUrl)
                builder.client(client)
                // Lets the interface methods return RxJava 2 types such as Observable or Single
                // instead of Call.
                val callAdapterFactory = RxJava2CallAdapterFactory.create()
                builder.addCallAdapterFactory(callAdapterFactory)
                // Converters are tried in the order added: scalars claims String and primitive
                // bodies first, and everything else falls through to Gson.
                val scalarsFactory = ScalarsConverterFactory.create()
                builder.addConverterFactory(scalarsFactory)
                // Lenient parsing lets Gson accept slightly malformed JSON, such as unquoted names
                // or single-quoted strings, instead of failing the call.
                val gson = GsonBuilder().setLenient().create()
                val gsonFactory = GsonConverterFactory.create(gson)
                builder.addConverterFactory(gsonFactory)
                // Retrofit.create returns a dynamic proxy for the interface; since this is a
                // factory, each lookup builds a new Retrofit object and a new proxy.
                builder.build().create(CommonApi::class.java)
            }
            factory {
                val client = get<OkHttpClient>()
                val domainProperty = DomainType.API_DATA.value
                val domainPath = ApiConstants.baseUrl
                val baseUrl = getProperty(domainProperty, domainPath)
                val builder = Retrofit.Builder()
                builder.baseUrl(baseUrl)
                builder.client(client)
                val callAdapterFactory = RxJava2CallAdapterFactory.create()
                builder.addCallAdapterFactory(callAdapterFactory)
                val scalarsFactory = ScalarsConverterFactory.create()
                builder.addConverterFactory(scalarsFactory)
                val gson = GsonBuilder().setLenient().create()
                val gsonFactory = GsonConverterFactory.create(gson)
                builder.addConverterFactory(gsonFactory)
                builder.build().create(UserApi::class.java)
            }
            // Delegates this definition to ComicApiFactory, passing the current scope and the
            // lookup's parameters; the registered type is whatever that factory's invoke returns.
            factory { ComicApiFactory(this)(it) }
            factory {
                val client = get<OkHttpClient>()
                val domainProperty = DomainType.API_DATA.value
                val domainPath = ApiConstants.baseUrl
                val baseUrl = getProperty(domainProperty, domainPath)
                val builder = Retrofit.Builder()
                builder.baseUrl(baseUrl)
                builder.client(client)
                val callAdapterFactory = RxJava2CallAdapterFactory.create()
                builder.addCallAdapterFactory(callAdapterFactory)
                val scalarsFactory = ScalarsConverterFactory.create()
                builder.addConverterFactory(scalarsFactory)
                val gson = GsonBuilder().setLenient().create()
                val gsonFactory = GsonConverterFactory.create(gson)
                builder.addConverterFactory(gsonFactory)
                builder.build().create(AnimateApi::class.java)
            }
            factory {
                val client = get<OkHttpClient>()
                val domainProperty = DomainType.API_DATA.value
                val domainPath = ApiConstants.baseUrl
                val baseUrl = getProperty(domainProperty, domainPath)
                val builder = Retrofit.Builder()
                builder.baseUrl(baseUrl)
                builder.client(client)
                val callAdapterFactory = RxJava2CallAdapterFactory.create()
                builder.addCallAdapterFactory(callAdapterFactory)
                val scalarsFactory = ScalarsConverterFactory.create()
                builder.addConverterFactory(scalarsFactory)
                val gson = GsonBuilder().setLenient().create()
                val gsonFactory = GsonConverterFactory.create(gson)
                builder.addConverterFactory(gsonFactory)
                builder.build().create(UserApi::class.java)
            }
            factory {
                val client = get<OkHttpClient>()
                val domainProperty = DomainType.API_DATA.value
                val domainPath = ApiConstants.baseUrl
                val baseUrl = getProperty(domainProperty, domainPath)
                val builder = Retrofit.Builder()
                builder.baseUrl(baseUrl)
                builder.client(client)
                val callAdapterFactory = RxJava2CallAdapterFactory.create()
                builder.addCallAdapterFactory(callAdapterFactory)
                val scalarsFactory = ScalarsConverterFactory.create()
                builder.addConverterFactory(scalarsFactory)
                val gson = GsonBuilder().setLenient().create()
                val gsonFactory = GsonConverterFactory.create(gson)
                builder.addConverterFactory(gsonFactory)
                builder.build().create(HistoryApi::class.java)
            }
            factory {
                val client = get<OkHttpClient>()
                val domainProperty = DomainType.API_DATA.value
                val domainPath = ApiConstants.baseUrl
                val baseUrl = getProperty(domainProperty, domainPath)
                val builder = Retrofit.Builder()
                builder.baseUrl(baseUrl)
                builder.client(client)
                val callAdapterFactory = RxJava2CallAdapterFactory.create()
                builder.addCallAdapterFactory(callAdapterFactory)
                val scalarsFactory = ScalarsConverterFactory.create()
                builder.addConverterFactory(scalarsFactory)
                val gson = GsonBuilder().setLenient().create()
                val gsonFactory = GsonConverterFactory.create(gson)
                builder.addConverterFactory(gsonFactory)
                builder.build().create(StreamApi::class.java)
            }
            factory {
                val client = get<OkHttpClient>()
                val domainProperty = DomainType.API_DATA.value
                val domainPath = ApiConstants.baseUrl
                val baseUrl = getProperty(domainProperty, domainPath)
                val builder = Retrofit.Builder()
                builder.baseUrl(baseUrl)
                builder.client(client)
                val callAdapterFactory = RxJava2CallAdapterFactory.create()
                builder.addCallAdapterFactory(callAdapterFactory)
                val scalarsFactory = ScalarsConverterFactory.create()
                builder.addConverterFactory(scalarsFactory)
                val gson = GsonBuilder().setLenient().create()
                val gsonFactory = GsonConverterFactory.create(gson)
                builder.addConverterFactory(gsonFactory)
                builder.build().create(FictionApi::class.java)
            }
            // AppRepoFactory gets its AppApi through this definition: it hands each call on to the
            // Retrofit service that serves it.
            factory<AppApi> { ApiServiceImpl(get(), get(), get(), get(), get(), get(), get()) }
            factory {
                val client = get<OkHttpClient>()
                val domainProperty = DomainType.API_DATA.value
                val domainPath = ApiConstants.baseUrl
                val baseUrl = getProperty(domainProperty, domainPath)
                val builder = Retrofit.Builder()
                builder.baseUrl(baseUrl)
                builder.client(client)
                val callAdapterFactory = RxJava2CallAdapterFactory.create()
                builder.addCallAdapterFactory(callAdapterFactory)
                val scalarsFactory = ScalarsConverterFactory.create()
                builder.addConverterFactory(scalarsFactory)
                val gson = GsonBuilder().setLenient().create()
                val gsonFactory = GsonConverterFactory.create(gson)
                builder.addConverterFactory(gsonFactory)
                builder.build().create(SearchApi::class.java)
            }
            // Unlike the definitions above, no RxJava call adapter is registered, so AnimeService
            // methods are limited to the return types Retrofit supports by default, such as Call;
            // the client comes from the unqualified OkHttpClient definition.
            factory {
                val baseUrl = getProperty(DomainType.API_DATA.value, ApiConstants.baseUrl)
                Retrofit.Builder().baseUrl(baseUrl).client(get())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                    .build().create(AnimeService::class.java)
            }
            // Same setup as the AnimeService definition, with the base URL lookup inlined.
            factory {
                Retrofit.Builder().baseUrl(getProperty(DomainType.API_DATA.value, ApiConstants.baseUrl)).client(get())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                    .build().create(MemberService::class.java)
            }
            // StreamServiceImpl receives one dependency resolved by type from this graph, while
            // callers ask for the StreamService interface.
            factory<StreamService> { StreamServiceImpl(get()) }
        }
}
