/*
 * Parses the JSON string into ad slots and ad modes through appRepo, stores both in adModel and
 * emits Unit.
 */
package app.info.login

import io.reactivex.functions.Function

class ParseAdDataMapper(private val presenterHolder: PresenterHolder) : Function<Any, Any>
{
	override fun apply(json: Any): Any
	{
		presenterHolder.presenter.let { presenter->
			presenter.adModel.setAdSlots(presenter.appRepo.parseAdSlotData((json as String)));
			presenter.adModel.setAdModes(presenter.appRepo.parseAdModeData(json));
			return Unit
		}
	}
}
