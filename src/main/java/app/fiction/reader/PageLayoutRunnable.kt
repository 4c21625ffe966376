package app.fiction.reader

import app.reader.paging.PageSplitter
import com.tormetra.activity.fiction.reader.page.ContentTextView
import com.tormetra.model.bean.FictionBean

/**
 * Shows the content in the text view and splits it into pages using the view's layout values.
 */
class PageLayoutRunnable(
        val presenter: FictionPresenter,
        val textView: ContentTextView,
        val content: String,
        val bean: FictionBean
) : Runnable {

	override fun run() {
		// The text is set before splitting so that the view's paint and spacing match the content
		// being paged.
		textView.text = content

		val s = PageSplitter(
				textView,
				bean,
				0,
				content,
				textView.width,
				textView.paint,
				textView.lineSpacingMultiplier,
				textView.lineSpacingExtra,
				textView.includeFontPadding)

		// Replaces any earlier page list; width is read from the view, so this runs after layout.
		presenter.settings.pageListTraditional = s.splitPages()
	}
}
