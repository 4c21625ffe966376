/*
 * Accepts any value, including null, and does nothing with it.
 */
package app.info.login

import io.reactivex.functions.Consumer

object SilentErrorConsumer2 : Consumer<Any>
{
	override fun accept(t: Any?)
	{
	
	}
}
