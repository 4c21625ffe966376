/*
 * Ignores every error passed in, so a failing subscription stays quiet.
 */
package app.fiction.reader

import io.reactivex.functions.Consumer

object SilentErrorConsumer2 : Consumer<Throwable> {

	override fun accept(t: Throwable) {
		// ignored
	}
}
