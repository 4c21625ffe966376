package app.fiction.reader

import com.zqc.opencc.android.lib.ChineseConverter
import com.zqc.opencc.android.lib.ConversionType
import io.reactivex.functions.Consumer

/**
 * [ChineseConvertConsumer] is a [Consumer] responsible for converting fiction text
 * between Simplified Chinese and Traditional Chinese when the user toggles the language option.
 *
 * @property owner The [ReaderFragment] instance that triggers the language conversion.
 */
class ChineseConvertConsumer(private val owner: ReaderFragment) : Consumer<Any> {
    /**
     * Accepts an event trigger, toggles the reading language and converts the loaded pages.
     *
     * @param t A generic object (not used but required for event handling).
     */
    override fun accept(t: Any) {
        // Nothing runs if the presenter is null. The direction is chosen after the toggle:
        // readLang 0 uses T2S, 1 uses S2T. Only pageListTraditional's pages are rewritten.
        owner.mPresenter?.apply {
            // Toggle the reading language preference
            settings.apply {
                // Any value other than 0 becomes 0, so readLang is always 0 or 1 after a toggle.
                if (readLang == 0) {
                    readLang = 1
                } else {
                    readLang = 0
                }
            }
            // Convert the loaded page texts to the newly selected language
            settings.pageListTraditional?.pages?.forEach { page ->
                page.text = ChineseConverter.convert(
                    page.text.toString(),
                    if (settings.readLang == 0) ConversionType.T2S else ConversionType.S2T,
                    context.applicationContext
                )
            }
            // Update UI to reflect language change
            mView.switchReadLang(settings.readLang)
        }
    }
}
