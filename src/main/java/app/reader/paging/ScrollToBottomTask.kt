/*
 * Scrolls the content text view so its last line sits at the bottom edge. It takes the top of line
 * lineCount, which is the text's bottom, subtracts the view height and clamps the result at 0; for
 * example, 1200px of text in an 800px view scrolls to 400.
 */
package app.reader.paging

import android.widget.TextView
import com.tormetra.R
import com.tormetra.activity.fiction.reader.page.ContentTextView
import com.tormetra.activity.fiction.reader.page.ContentView

class ScrollToBottomTask(private val contentView: ContentView) : Runnable {
    override fun run() {
        contentView.findViewById<ContentTextView>(R.id.contentTextView).scrollTo(
            0, (contentView.findViewById<TextView>(R.id.contentTextView).layout.getLineTop(
                contentView.findViewById<TextView>(R.id.contentTextView).lineCount
            ) - contentView.findViewById<TextView>(R.id.contentTextView).height).coerceAtLeast(0)
        )
    }
}
