package app.fiction.reader

import io.reactivex.functions.Consumer

/**
 * Mutes every error; nothing is logged or passed on.
 */
object MuteErrorConsumer : Consumer<Throwable> {

	override fun accept(t: Throwable) {
		// mute
	}
}
