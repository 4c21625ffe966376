package app.di

/** Builds an [AppModel] from the scope's context. */
class ContextServiceFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> AppModel {
    override fun invoke(params: g0.a.a.e.a): AppModel {
        // The definition parameters go unused; only the context is needed.
        val baseContext = scope.f.a.a(g0.a.a.a.g("", android.content.Context::class, null, g0.a.a.e.b.a)) as android.content.Context
        return AppModel(baseContext)
    }
}
