/*
 * Discards any error handed to it; failures end the stream silently.
 */
package app.fiction.reader

import io.reactivex.functions.Consumer

object IgnoredErrorConsumer2 : Consumer<Throwable> {

	override fun accept(t: Throwable) {
		// ignore
	}
}
