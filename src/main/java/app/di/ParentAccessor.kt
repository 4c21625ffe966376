package app.di

import org.koin.core.parameter.ParametersHolder

/**
 * Koin definition that hands out the instance enclosing [owner].
 */
class ParentAccessor(private val owner: LoadCaptureHolder) : Function1<ParametersHolder, Any> {
    override fun invoke(it: ParametersHolder): Any {
        // Returns the instance held in owner's `this$0` field and builds nothing new.
        return owner.`this$0`
    }
}
