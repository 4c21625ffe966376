/*
 * Maps each CharSequence to a String; any other type throws ClassCastException.
 */
package app.info.login

import io.reactivex.functions.Function

object MobileToString : Function<Any, Any>
{
	override fun apply(t: Any): Any
	{
		return (t as CharSequence).toString()
	}
}
