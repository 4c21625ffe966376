/*
 * On any event, resets the function map held by the view model's app model.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

class RefreshTriggerConsumer(private val action: RuleConfig) : Consumer<Any> {

    override fun accept(t: Any) {
        action.viewModel.appModel.resetFunMap()
    }
}
