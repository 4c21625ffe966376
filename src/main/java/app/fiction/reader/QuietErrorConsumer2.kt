/*
 * Receives a Throwable and does nothing with it, silencing the error.
 */
package app.fiction.reader

import io.reactivex.functions.Consumer

object QuietErrorConsumer2 : Consumer<Throwable> {

	override fun accept(t: Throwable) {
		// ignored
	}
}
