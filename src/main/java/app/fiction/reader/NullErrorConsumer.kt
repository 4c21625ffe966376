/*
 * Takes stream errors and ignores them, leaving no trace of the failure.
 */
package app.fiction.reader

import io.reactivex.functions.Consumer

object NullErrorConsumer : Consumer<Throwable> {

	override fun accept(t: Throwable) {
		// ignore
	}
}
