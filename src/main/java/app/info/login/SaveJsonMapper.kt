/*
 * Saves the JSON string to adModel.adDataPath through appRepo and returns the same string, so
 * later stages still receive it.
 */
package app.info.login

import io.reactivex.functions.Function

class SaveJsonMapper(private val presenterHolder: PresenterHolder) : Function<Any, Any>
{
	override fun apply(json: Any): Any
	{
		presenterHolder.presenter.let { presenter ->
			presenter.appRepo.saveJsonData((json as String), presenter.adModel.adDataPath)
			return json
		}
	}
}
