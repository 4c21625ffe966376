package com.tormetra.activity.fiction.reader.page

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tormetra.R

/**
 * A novel page: holds the page's [ContentTextView] under the id content_text_view.
 */
class ContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        addView(ContentTextView(context).apply { id = R.id.content_text_view }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
