/*
 * Describes the sections of a comic list screen. Each subtype passes a row layout and an item
 * count up as contentLayout and itemSize. getLayoutManager in the companion maps each subtype to a
 * horizontal list or a spanSize-column grid. These are plain classes rather than data classes, so
 * two instances with the same values are not equal.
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
 * @param itemSize section 內容資料的長度
 */
sealed class ComicSectionType(
    @LayoutRes
    val contentLayout: Int,
    val itemSize: Int
) {

    /**
     * comicType is declared first so the later defaults can depend on it. TANKOBON and DOUJIN get
     * item_list43_tankobon with 2 columns and 4 items, which is two rows of 2. Every other type
     * gets item_list42_jump with 3 columns and 6 items.
     */
    class Type(
        val comicType: ComicType,
        @LayoutRes
        contentLayout: Int = when (comicType) {
            ComicType.TANKOBON, ComicType.DOUJIN -> R.layout.item_list43_tankobon
            else -> R.layout.item_list42_jump
        },
        val spanSize: Int = when (comicType) {
            ComicType.TANKOBON, ComicType.DOUJIN -> 2
            else -> 3
        },
        itemSize: Int = when (comicType) {
            ComicType.TANKOBON, ComicType.DOUJIN -> 4
            else -> 6
        }
    ) : ComicSectionType(contentLayout, itemSize)

    class New(
        @LayoutRes
        contentLayout: Int = R.layout.item_list41_young,
        itemSize: Int = 10
    ) : ComicSectionType(contentLayout, itemSize)

    class Theme(
        @LayoutRes
        contentLayout: Int = R.layout.item_list41_young,
        itemSize: Int = 10,
        val title: String,
        val id: Int
    ) : ComicSectionType(contentLayout, itemSize)

    class Category(
        @LayoutRes
        contentLayout: Int = R.layout.item_list43_play,
        val spanSize: Int = 3,
        itemSize: Int = 6
    ) : ComicSectionType(contentLayout, itemSize)

    /**
     * Unlike the anime Rank, this grid has no span lookup, so all 6 items fill two even rows of 3.
     */
    class Rank(
        @LayoutRes
        contentLayout: Int = R.layout.item_list47_rank,
        val spanSize: Int = 3,
        itemSize: Int = 6
    ) : ComicSectionType(contentLayout, itemSize)

    class Record(
        @LayoutRes
        contentLayout: Int = R.layout.item_list41_young,
        itemSize: Int = 10
    ) : ComicSectionType(contentLayout, itemSize)

    companion object {
        // The when is exhaustive over the sealed subtypes, so adding one forces a choice of
        // manager here.
        fun getLayoutManager(context: Context, sectionType: ComicSectionType): RecyclerView.LayoutManager =
            when (sectionType) {
                is Type -> GridLayoutManager(context, sectionType.spanSize)
                is Category -> GridLayoutManager(context, sectionType.spanSize)
                is New -> LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                is Theme -> LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                is Rank -> GridLayoutManager(context, sectionType.spanSize)
                is Record -> LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
    }
}
