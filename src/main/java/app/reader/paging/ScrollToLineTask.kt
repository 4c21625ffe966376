/*
 * Scrolls the content text view so the given line sits at its top.
 */
package app.reader.paging

import android.widget.TextView
import com.tormetra.R
import com.tormetra.activity.fiction.reader.page.ContentTextView
import com.tormetra.activity.fiction.reader.page.ContentView

class ScrollToLineTask(
    private val contentView: ContentView, // Keep a reference to the outer view
    private val lineNumber: Int?
) : Runnable {
    override fun run() {
        try {
            contentView.findViewById<ContentTextView>(R.id.contentTextView)
                .scrollTo(0, contentView.findViewById<TextView>(R.id.contentTextView).layout.getLineTop(lineNumber!!))
        } catch (e: IndexOutOfBoundsException) {
            contentView.findViewById<ContentTextView>(R.id.contentTextView)
                .scrollTo(0, contentView.findViewById<TextView>(R.id.contentTextView).layout.getLineTop(1))
            e.printStackTrace()
        }
    }
}
