/*
 * Swallows every Throwable it gets, so stream errors are silently discarded.
 */
package app.fiction.reader

import io.reactivex.functions.Consumer

object DroppedErrorConsumer : Consumer<Throwable> {

	override fun accept(t: Throwable) {
		// ignore
	}
}
