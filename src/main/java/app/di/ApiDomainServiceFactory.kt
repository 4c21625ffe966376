/*
 * Creates the CommonApi service object from the r0.x client in the scope and a base URL read from
 * the domain properties.
 */
package app.di

import app.network.api.CommonApi
import app.network.config.ApiConstants
import com.google.gson.GsonBuilder
import com.tormetra.model.type.DomainType

internal class ApiDomainServiceFactory(
    private val scope: g0.a.c.a.a
) : Function1<g0.a.a.e.a, CommonApi> {
    override fun invoke(args: g0.a.a.e.a): CommonApi {
        val okHttpClient = scope.f.a.a(g0.a.a.a.g("", r0.x::class, null, g0.a.a.e.b.a)) as r0.x
        // Base URL comes from the API_DATA domain property, falling back to the default.
        val url =
            scope.f.c.b(DomainType.API_DATA.value, ApiConstants.DEFAULT_API_DOMAIN)
        // The builder gets the URL and the client first. One call adapter factory is then appended
        // to e and two converter factories to d, and a().a builds the CommonApi from that
        // configuration.
        return u0.d0.b().run {
            a(url)
            a(okHttpClient)
            val callAdapterFactory = u0.i0.a.h.a()
            u0.h0.a(callAdapterFactory, "factory == null")
            e.add(callAdapterFactory)
            val scalarsFactory = u0.j0.b.k()
            u0.h0.a(scalarsFactory, "factory == null")
            d.add(scalarsFactory)
            // This factory is added after the scalars factory, so it sits second in d, and its
            // Gson instance is lenient.
            val gsonFactory = u0.j0.a.a.a(GsonBuilder().setLenient().create())
            u0.h0.a(gsonFactory, "factory == null")
            d.add(gsonFactory)
            a().a(CommonApi::class.java)
        }
    }
}
