/*
 * Gives the first item 15dp of extra space on its left and the last item 15dp on its right, with
 * no offset for items in between.
 */
package com.tormetra.activity.comic.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import extensions.dpToPx

class ComicHomeSectionItemDecoration(private val section: ComicHomeSection) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val context = section.context
        val spacing = context.dpToPx(15f)
        val dataPosition = parent.getChildAdapterPosition(view)
        if (dataPosition == 0) {
            outRect.left = spacing
        } else if (dataPosition == parent.adapter?.itemCount?.minus(1)) {
            outRect.right = spacing
        }
    }
}
