package app.di

import app.network.api.UserApi
import app.network.config.ApiConstants
import com.google.gson.GsonBuilder
import com.tormetra.model.type.DomainType

internal class ComicApiFactory(
    private val scope: g0.a.c.a.a
) : Function1<g0.a.a.e.a, UserApi> {
    /**
     * Same setup as ApiDomainServiceFactory but yields a UserApi. Both read the same API_DATA base
     * URL, so edit them together or they diverge.
     */
    override fun invoke(args: g0.a.a.e.a): UserApi {
        val okHttpClient = scope.f.a.a(g0.a.a.a.g("", r0.x::class, null, g0.a.a.e.b.a)) as r0.x
        // Base URL comes from the API_DATA domain property, falling back to the default.
        val url =
            scope.f.c.b(DomainType.API_DATA.value, ApiConstants.DEFAULT_API_DOMAIN)
        return u0.d0.b().run {
            a(url)
            a(okHttpClient)
            val callAdapterFactory = u0.i0.a.h.a()
            u0.h0.a(callAdapterFactory, "factory == null")
            e.add(callAdapterFactory)
            val scalarsFactory = u0.j0.b.k()
            u0.h0.a(scalarsFactory, "factory == null")
            d.add(scalarsFactory)
            // Lenient Gson accepts malformed JSON, such as unquoted names, instead of failing the
            // parse.
            val gsonFactory = u0.j0.a.a.a(GsonBuilder().setLenient().create())
            u0.h0.a(gsonFactory, "factory == null")
            d.add(gsonFactory)
            a().a(UserApi::class.java)
        }
    }
}
