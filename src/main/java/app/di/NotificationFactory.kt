package app.di

import android.content.Context
import app.animate.detail.PlayerPrefs

/**
 * Produces PlayerPrefs from the Context alone; params is unused.
 */
class NotificationFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> Any {
    override fun invoke(params: g0.a.a.e.a): Any {
        val context: Context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        return PlayerPrefs(context)
    }
}
