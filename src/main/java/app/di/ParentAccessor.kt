package app.di

import org.koin.core.parameter.ParameterList

/**
 * Koin definition that hands out the instance enclosing [owner].
 */
class ParentAccessor(private val owner: LoadCaptureHolder) : Function1<ParameterList, Any> {
    override fun invoke(it: ParameterList): Any {
        // Returns the instance held in owner's `this$0` field and builds nothing new.
        return owner.`this$0`
    }
}
