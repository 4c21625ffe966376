/*
 * Describes the sections of an anime list screen. Each subtype carries a row layout resource and
 * an item count, and these go up to the base class as contentLayout and itemSize. getLayoutManager
 * in the companion picks a RecyclerView layout manager for each subtype. New, Theme and Record
 * scroll as horizontal lists, Category and Type are grids with spanSize columns, and Rank is a
 * grid whose first cell fills a whole row.
 */
package com.tormetra.model.type

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormetra.R

/**
 * @param contentLayout section 列表的 layout
 * @param itemSize      section 內容資料的長度
 */
sealed class AnimeSectionType(
    @LayoutRes
    val contentLayout: Int,
    val itemSize: Int
) {
    /**
     * The layout and items properties are passed up unchanged, so contentLayout and itemSize
     * always equal them on every data-class subtype.
     */
    data class New(
        @LayoutRes
        val layout: Int = R.layout.item_list40_play,
        val items: Int = 10,
        val animateType: AnimateType
    ) : AnimeSectionType(layout, items)

    data class Theme(
        @LayoutRes
        val layout: Int = R.layout.item_list40_play,
        val items: Int = 10,
        val title: String,
        val id: Int
    ) : AnimeSectionType(layout, items)

    /**
     * spanSize is the grid's column count, so the default 6 items fill two rows of 3.
     */
    data class Category(
        @LayoutRes
        val layout: Int = R.layout.item_list43_play,
        val spanSize: Int = 3,
        val items: Int = 6
    ) : AnimeSectionType(layout, items)

    data class Record(
        @LayoutRes
        val layout: Int = R.layout.item_list40_play,
        val items: Int = 10
    ) : AnimeSectionType(layout, items)

    /**
     * With the defaults of 2 columns and 5 items, item 0 takes a full row and the other 4 fill two
     * rows of 2.
     */
    data class Rank(
        @LayoutRes
        val layout: Int = R.layout.item_list42_play,
        val spanSize: Int = 2,
        val items: Int = 5
    ) : AnimeSectionType(layout, items)

    data class Type(
        @LayoutRes
        val layout: Int = R.layout.item_list38_play,
        val spanSize: Int = 2,
        val items: Int = 6,
        val animateType: AnimateType
    ) : AnimeSectionType(layout, items)

    companion object {
        /**
         * The when is exhaustive over the sealed subtypes, so a new subtype will not compile until
         * it is given a manager here. Each call builds a new manager.
         */
        fun getLayoutManager(context: Context, sectionType: AnimeSectionType): RecyclerView.LayoutManager =
            when (sectionType) {
                is New -> LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                is Theme -> LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                is Category -> GridLayoutManager(context, sectionType.spanSize)
                is Record -> LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                is Rank -> GridLayoutManager(context, sectionType.spanSize).apply {
                    // The first item spans the full row
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int =
                            when (position) {
                                // Returning the full spanSize makes position 0 take the whole row,
                                // for example 2 of 2 columns. Every other position takes one
                                // column.
                                0 -> sectionType.spanSize
                                else -> 1
                            }
                    }
                }
                is Type -> GridLayoutManager(context, sectionType.spanSize)
            }
    }
}
