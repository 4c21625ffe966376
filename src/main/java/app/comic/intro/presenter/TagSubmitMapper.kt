/*
 * Map step that saves the response string as function data at the app model's VIP function file
 * path and returns Unit.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Function

class TagSubmitMapper(private val action: RuleConfig) : Function<String, Any> {

    override fun apply(string: String): Any {
        action.viewModel.apply {
            appModel.saveFunctionData(string, appModel.vipFunFilePath)
        }
        return Unit
    }
}
