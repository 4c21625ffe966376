/*
 * Supplies one clickable text tag per string. The item count comes from the list, and each getView
 * call inflates a new TextView. It styles that view with the configured background drawable and
 * text color resources, and on click it reports the tag's text to the listener.
 */
package app.tags

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.tormetra.R
import livesun.taglibrary.TagAdapter

class TagListAdapter(
    private val context: Context?,
    tags: List<String>,
    val listener: OnItemClickListener,
    @ColorRes val textColor: Int = R.color.grey_500,
    @DrawableRes val tagBackground: Int = R.drawable.comic_details_item_stroke_selector
) : TagAdapter() {
    /**
     * Positions passed to getView index straight into this list, so it must still hold at least as
     * many entries as getItemCount reported.
     */
    private val data: List<String> = tags

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getView(position: Int, parent: ViewGroup?): View {

        val item = LayoutInflater.from(context).inflate(R.layout.item_text_line, parent, false)
        val tv = (item as TextView).apply {
            background = this@TagListAdapter.context?.getDrawable(tagBackground)
            text = data[position]
            // From API 23 (M) onward the color state list is resolved against the context's theme;
            // older releases use the overload without a theme.
            val colorStateList: ColorStateList? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this@TagListAdapter.context?.resources?.getColorStateList(textColor, this@TagListAdapter.context.theme)
                } else {
                    this@TagListAdapter.context?.resources?.getColorStateList(textColor)
                }
            setTextColor(colorStateList)
        }

        // The listener receives the displayed text rather than the position.
        tv.setOnClickListener { listener.onClickItem(tv.text.toString()) }
        return tv
    }


    interface OnItemClickListener {
        fun onClickItem(value: String)
    }
}
