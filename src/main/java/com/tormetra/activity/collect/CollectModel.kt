package com.tormetra.activity.collect

import com.tormetra.R
import com.tormetra.activity.animate.record.AnimateRecordViewModel
import com.tormetra.activity.comic.intro.record.RecordViewModel
import com.tormetra.activity.fiction.record.FictionRecordViewModel
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.TabBean
import com.tormetra.model.type.RangeType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The member's reading and watching records that the collect tab shows and a logout clears. */
class CollectModel : KoinComponent {

    val comicRecord by inject<RecordViewModel>()

    val videoRecord by inject<AnimateRecordViewModel>()

    val novelRecord by inject<FictionRecordViewModel>()

    /** The range a history list shows: the last week (the default), earlier, or all. */
    var rangeType = RangeType.WEEKLY

    /** Every comic reading record, newest first. */
    val records get() = comicRecord.getAll()

    /** The cutoff between the last week and earlier: now minus one week. */
    private val weekAgo get() = System.currentTimeMillis() - 604800000

    /** The watch records in [range], newest first. */
    fun getLocalAnimates(range: RangeType) = when (range) {
        RangeType.WEEKLY -> videoRecord.getRecordInLastWeek(weekAgo)
        RangeType.EARLIER -> videoRecord.getRecordEarlier(weekAgo)
        RangeType.ALL -> videoRecord.getAllRecord()
    }

    /** The novel reading records in [range], newest first. */
    fun fetchFictions(range: RangeType) = when (range) {
        RangeType.WEEKLY -> novelRecord.getRecordInLastWeek(weekAgo)
        RangeType.EARLIER -> novelRecord.getRecordEarlier(weekAgo)
        RangeType.ALL -> novelRecord.getAllRecord()
    }

    private fun tab(name: Int, pagePosition: Int, parentTab: Int = 0) =
        TabBean(AppApplication.instance.getString(name), 0, pagePosition, parentTab)

    /** The collect tab's pages: likes, history and downloads (their page positions 0, 1, 2). */
    val collectTabs: List<TabBean>
        get() = listOf(tab(R.string.collect_tab_my_favorite, 0), tab(R.string.collect_tab_my_record, 1), tab(R.string.download, 2))

    /** The like page's lists: comic, animate, novel. */
    val menuList: List<TabBean>
        get() = listOf(tab(R.string.collect_tab_comic, 0), tab(R.string.collect_tab_animate, 1), tab(R.string.collect_tab_novel, 2))

    /** The history page's lists: comic, animate, novel. */
    val tabList: List<TabBean>
        get() = listOf(tab(R.string.collect_tab_comic, 0, 1), tab(R.string.collect_tab_animate, 1, 1), tab(R.string.collect_tab_novel, 2, 1))
}
