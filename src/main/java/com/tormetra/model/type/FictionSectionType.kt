/*
 * Describes the kinds of section on a fiction screen. Each kind carries the layout resource for
 * its content and an item count (itemSize). The companion turns a section kind into the
 * RecyclerView layout manager that arranges its items.
 */
package com.tormetra.model.type

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormetra.R

sealed class FictionSectionType(@LayoutRes val contentLayout: Int, val itemSize: Int) {

    companion object {
        /**
         * Has no else branch, so adding a subclass needs a branch here. Rank has no spanSize and
         * gets a vertical list; every other kind gets a grid with its own column count.
         */
        fun getLayoutManager(context: Context, sectionType: FictionSectionType): RecyclerView.LayoutManager = when (sectionType) {
            is Category -> GridLayoutManager(context, sectionType.spanSize)
            is New -> GridLayoutManager(context, sectionType.spanSize)
            is Rank -> LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            is Record -> GridLayoutManager(context, sectionType.spanSize)
            is Theme -> GridLayoutManager(context, sectionType.spanSize)
        }
    }

    /**
     * Passes items (3 by default) straight through as itemSize.
     */
    data class Rank(
        @LayoutRes val layout: Int = R.layout.section_rank,
        private val items: Int = 3
    ) : FictionSectionType(layout, items)

    // The item size of this section is always 6, independent of items
    data class New(
        @LayoutRes val layout: Int = R.layout.section_multiple_item,
        val spanSize: Int = 2,
        private val items: Int = 6
    ) : FictionSectionType(layout, 6)

    /**
     * Besides the layout, Theme carries a title and id; itemSize follows items.
     */
    data class Theme(
        @LayoutRes val layout: Int = R.layout.section_multiple_item,
        val title: String,
        val id: Int,
        val spanSize: Int = 2,
        private val items: Int = 6
    ) : FictionSectionType(layout, items)

    /**
     * The layout is private here, so callers read it through contentLayout; with 3 columns, 6
     * single-span items make two grid rows.
     */
    data class Category(
        @LayoutRes private val layout: Int = R.layout.section_category,
        val spanSize: Int = 3,
        private val items: Int = 6
    ) : FictionSectionType(layout, items)

    data class Record(
        @LayoutRes val layout: Int = R.layout.section_multiple_item_min,
        val spanSize: Int = 2,
        private val items: Int = 6
    ) : FictionSectionType(layout, items)
}
