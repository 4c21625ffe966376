package app.fiction.reader

import io.reactivex.functions.Consumer

/**
 * [ShareClickConsumer] is a [Consumer] responsible for handling the
 * "Share" button click event in the [ReaderFragment].
 *
 * @property owner The [ReaderFragment] instance that triggers the share event.
 */
class ShareClickConsumer(private val owner: ReaderFragment) : Consumer<Any> {
    /**
     * Accepts an event trigger and initiates the sharing intent.
     *
     * @param t A generic object (not used but required for event handling).
     */
    override fun accept(t: Any) {
        // Does nothing when the presenter is null. Text and URL are joined with no separator; for
        // example, "ab" and "cd" give "abcd".
        owner.mPresenter?.apply {
                mView.intentSharing(
                    context.getString(2131689619), // Share dialog title
                    shareModel.shareInfo.text + shareModel.shareInfo.shareUrl, // Share text + book URL
                    configModel.config.android.share_devices // List of available sharing methods
                )
        }
    }
}
