/*
 * A single shared object that ignores its holder and returns a new DefaultState on every call.
 */
package app.di

import app.network.state.DefaultState
import kotlin.jvm.internal.Lambda

object DefaultStateFactory : Lambda<Any>(1) , (g0.a.a.e.a) -> Any{
    override fun invoke(holder: g0.a.a.e.a): Any {
        return DefaultState()
    }
}
