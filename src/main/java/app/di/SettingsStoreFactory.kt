/*
 * Builds a ComicStore from a single Context fetched through scope.f.a.a; the holder argument is
 * ignored.
 */
package app.di

import android.content.Context
import app.comic.list2.ComicStore
import kotlin.jvm.internal.Lambda

class SettingsStoreFactory(val scope: g0.a.c.a.a) : Lambda<Any>(1) , (g0.a.a.e.a) -> Any{
    override fun invoke(holder: g0.a.a.e.a): Any {
        return ComicStore(scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context)
    }
}
