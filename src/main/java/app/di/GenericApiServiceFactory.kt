/*
 * Produces a FictionApi implementation through the same steps as DataApiServiceFactory, including
 * the API_DATA domain key. Both interfaces therefore resolve against one base domain, and changing
 * that setting moves both of them together.
 */
package app.di

import app.network.api.FictionApi
import app.network.config.ApiConstants
import com.google.gson.GsonBuilder
import com.tormetra.model.type.DomainType

class GenericApiServiceFactory(val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, FictionApi> {
    override fun invoke(params: g0.a.a.e.a): FictionApi {
        val client = scope.f.a.a(g0.a.a.a.g("", r0.x::class, null, g0.a.a.e.b.a)) as r0.x
        // Configured data domain, falling back to the built-in default
        val domain = scope.f.c.b(DomainType.API_DATA.value, ApiConstants.dataUrl)
        val builder = u0.d0.b()
        builder.a(domain)
        builder.a(client)
        val callAdapterFactory = u0.i0.a.h.a()
        u0.h0.a(callAdapterFactory, "factory == null")
        // The call adapter factory goes into builder.e, while both converter factories go into
        // builder.d in the order they are added here.
        builder.e.add(callAdapterFactory)
        val converterFactory = u0.j0.b.k()
        u0.h0.a(converterFactory, "factory == null")
        builder.d.add(converterFactory)
        val gsonConverterFactory = u0.j0.a.a.a(GsonBuilder().setLenient().create())
        u0.h0.a(gsonConverterFactory, "factory == null")
        builder.d.add(gsonConverterFactory)
        // Only the requested interface class separates this factory from DataApiServiceFactory;
        // the builder is created anew on every invocation.
        return builder.a().a(FictionApi::class.java)
    }
}
