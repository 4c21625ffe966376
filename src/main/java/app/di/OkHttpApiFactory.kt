/*
 * Fetches the r0.x.b registered under the name okHttpClient and returns whatever
 * NetworkModule.createOkHttpClient builds from it, typed as Any.
 */
package app.di

internal class OkHttpApiFactory(
    private val scope: g0.a.c.a.a
) : Function1<g0.a.a.e.a, Any> {
    override fun invoke(args: g0.a.a.e.a): Any {
        val okHttpClient = scope.f.a.a(
            g0.a.a.a.g("okHttpClient", r0.x.b::class, null, g0.a.a.e.b.a)
        ) as r0.x.b
        return NetworkModule.createOkHttpClient(okHttpClient)
    }
}
