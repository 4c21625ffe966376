/*
 * Error consumer that drops each Throwable without logging or rethrowing it.
 */
package app.fiction.reader

import io.reactivex.functions.Consumer

object ErrorIgnorerLike : Consumer<Throwable> {

	override fun accept(t: Throwable) {
		// ignore
	}
}
