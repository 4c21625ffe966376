/*
 * Drops errors from the mobile pipeline in LoginPresenter2 and takes no action.
 */
package app.info.login

import io.reactivex.functions.Consumer

object QuietErrorConsumer2 : Consumer<Any>
{
	override fun accept(t: Any?)
	{
	
	}
}
