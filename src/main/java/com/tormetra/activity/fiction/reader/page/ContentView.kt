/*
 * PageView stacks three of these and fills them through setContent, with a single page in page
 * mode or the merged chapter in scroll mode. upStyle reapplies the text size and ReadBookConfig's
 * day or night colours to the text, the counter and the background.
 */
package com.tormetra.activity.fiction.reader.page

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.reader.paging.TextPage
import com.tormetra.activity.fiction.reader.helper.ReadBookConfig
import com.tormetra.databinding.ViewBookPageBinding
import java.util.Locale

/**
 * A novel page (view_book_page): the page's text in its [ContentTextView] and, under it, the
 * page's number. A whole chapter set on it scrolls.
 */
class ContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding = ViewBookPageBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The movement method lets the text scroll inside the view, which scroll mode needs to
        // show a merged chapter.
        binding.contentTextView.movementMethod = ScrollingMovementMethod()
    }

    fun setContent(page: TextPage?) = with(binding) {
        contentTextView.text = page?.text
        // Each new text starts at its top; a position further down is set later by a posted scroll
        // task.
        contentTextView.scrollTo(0, 0)
        // A null page clears the counter. Example: index 2 of a 10-page chapter shows 3/10.
        readInfo.readerChapterPage.text = page?.let { String.format(Locale.getDefault(), "%d/%d", it.index + 1, it.pageSize) }
    }

    fun upStyle(textSize: Float) = with(binding) {
        contentTextView.textSize = textSize
        contentTextView.setTextColor(ReadBookConfig.textColor)
        readInfo.readerChapterPage.setTextColor(ReadBookConfig.textColor)
        root.setBackgroundColor(ReadBookConfig.bgColor)
    }
}
