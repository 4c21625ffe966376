/*
 * Each invoke call builds a new ReaderSettings from one Context value; params is never read.
 */
package app.di

import app.fiction.reader.ReaderSettings

/** Builds [ReaderSettings] from the scope's context. */
class LegacyContextFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> ReaderSettings {
    override fun invoke(params: g0.a.a.e.a): ReaderSettings {
        // Throws on a null or non-Context value.
        val baseContext = scope.f.a.a(g0.a.a.a.g("", android.content.Context::class, null, g0.a.a.e.b.a)) as android.content.Context
        return ReaderSettings(baseContext)
    }
}
