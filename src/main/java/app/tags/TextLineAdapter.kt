/*
 * Renders each line as a clickable TextView and keeps at most one line highlighted. getView colors
 * the text and records every view it creates, in call order. A click selects that position only
 * when the listener returns true, marking the matching recorded view as selected and clearing the
 * rest.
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
import com.tormetra.R
import livesun.taglibrary.TagAdapter

class TextLineAdapter(
    private val context: Context?,
    lines: List<String>,
    val listener: OnItemClickListener,
    @ColorRes var textColor: Int = R.color.highlight
) : TagAdapter() {
    private val data: List<String> = lines
    /**
     * Views are appended in the order getView is called, and selectedItem treats the list index as
     * the position. This lines up only when each position is inflated once and in order.
     */
    private val viewItems = ArrayList<View>()

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getView(position: Int, parent: ViewGroup?): View {

        val item = LayoutInflater.from(context).inflate(R.layout.item_text_line, parent, false)
        val tv = item as TextView
        tv.text = data[position]

        val colorStateList: ColorStateList? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context?.resources?.getColorStateList(textColor, context.theme)
            } else {
                context?.resources?.getColorStateList(textColor)
            }

        tv.setTextColor(colorStateList)

        tv.setOnClickListener {
            // A false return leaves the current selection unchanged.
            if (listener.onItemClick(position, tv.text.toString())) {
                selectedItem(position)
            }
        }
        viewItems.add(tv)
        return tv
    }


    /**
     * A position with no recorded view, such as -1, deselects every view.
     */
    fun selectedItem(position: Int) {
        viewItems.forEachIndexed { index, view ->
            view.isSelected = (index == position)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, value: String): Boolean
    }
}
