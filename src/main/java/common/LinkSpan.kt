/*
 * Wraps the whole text in one ClickableSpan; the span captures url and the callback, so every tap
 * on any part of the text passes that same url.
 */
package common

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * [text] as a clickable link in [color]: a tap runs [onClickListener] with [url].
 */
fun linkSpan(text: String, url: String, color: Int, onClickListener: (String) -> Unit): SpannableString =
    SpannableString(text).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClickListener(url)

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                // With the underline turned off, the colour is the only thing that marks the text
                // as a link.
                ds.isUnderlineText = false
            }
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
