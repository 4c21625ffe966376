/*
 * Each invoke call builds a new ReaderGesturePrefs from one Context value; the params argument is
 * never read.
 */
package app.di

import app.model.ReaderGesturePrefs

/** Builds [ReaderGesturePrefs] from the scope's context. */
class DeviceHelperFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> ReaderGesturePrefs {
    override fun invoke(params: g0.a.a.e.a): ReaderGesturePrefs {
        // Throws on a null or non-Context value.
        val baseContext = scope.f.a.a(g0.a.a.a.g("", android.content.Context::class, null, g0.a.a.e.b.a)) as android.content.Context
        return ReaderGesturePrefs(baseContext)
    }
}
