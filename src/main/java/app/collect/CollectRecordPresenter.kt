/*
 * Holds the collect screen's tab lists and UI state, and moves favorites and viewing records
 * between beans and three record view models. Each save method maps every bean to a comic, animate
 * or fiction record and inserts the whole batch in one call. Each get method picks a time range by
 * RangeType ordinal and passes the current NetworkUtil timestamp for the two relative ranges.
 * clearAllRecords empties the three stores in turn. Because it extends EntityConverter, the same
 * object can also turn loaded beans into list entities.
 */
package app.collect

import android.content.Context

import app.base.EntityConverter
import app.db.entity.AnimateRecord
import app.db.entity.ComicRecord
import app.db.entity.FictionRecord
import app.network.NetworkUtil

import com.tormetra.R
import com.tormetra.activity.animate.record.AnimateRecordViewModel
import com.tormetra.activity.comic.intro.record.RecordViewModel
import com.tormetra.activity.fiction.record.FictionRecordViewModel
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.bean.TabBean
import com.tormetra.model.type.RangeType

class CollectRecordPresenter(
    context: Context,
    val comicRecordViewModel: RecordViewModel,
    val animateRecordViewModel: AnimateRecordViewModel,
    val fictionRecordViewModel: FictionRecordViewModel
) : EntityConverter(context) {

    //region Global variable

    val collectTabs =
        arrayOf(
            TabBean(context.getString(R.string.collect_tab_my_favorite), 0, 0),
            TabBean(context.getString(R.string.collect_tab_my_record), 0, 1)
        ).asList()
    /**
     * contentTabs and rankTabs carry the same three labels at positions 0 to 2 and differ only in
     * the last argument, 0 versus 1.
     */
    val contentTabs =
        arrayOf(
            TabBean(context.getString(R.string.collect_tab_comic), 0, 0, 0),
            TabBean(context.getString(R.string.collect_tab_animate), 0, 1, 0),
            TabBean(context.getString(R.string.collect_tab_novel), 0, 2, 0)
        ).asList()
    val rankTabs =
        arrayOf(
            TabBean(context.getString(R.string.collect_tab_comic), 0, 0, 1),
            TabBean(context.getString(R.string.collect_tab_animate), 0, 1, 1),
            TabBean(context.getString(R.string.collect_tab_novel), 0, 2, 1)
        ).asList()

    var currentTab = 0
    var tabIndex = 0
    var editMode = false
    var sortType = 0

    var comicFavorites = ArrayList<ComicBean>()
    var animateFavorites = ArrayList<AnimateBean>()
    var fictionFavorites = ArrayList<FictionBean>()

    var comicRecords = ArrayList<ComicBean>()
    var comicRange = RangeType.WEEKLY
    var animateRecords = ArrayList<AnimateBean>()
    var animateRange = RangeType.WEEKLY
    var fictionRecords = ArrayList<FictionBean>()
    var fictionRange = RangeType.WEEKLY
    //endregion

    //region Record database

    fun saveComicRecords(beans: List<ComicBean>) =
        comicRecordViewModel.insert(beans.map { element ->
            ComicRecord(
                element.seriesHash, element.comicId, element.name, element.series, "",
                element.coverFullUrl, element.chapter, element.volume,
                element.maxChapter, element.maxVolume,
                element.pages, element.lastPage,
                element.seriesStamp, element.season,
                element.isNewUpdate, type = element.type.typeValue,
                updateTime = element.updateTime
            )
        })

    /**
     * Only the id, name, cover URL, length, type value and update time are written; other
     * AnimateBean fields are not stored.
     */
    fun saveAnimateRecords(beans: List<AnimateBean>) =
        animateRecordViewModel.insert(beans.map { element ->
            AnimateRecord(
                element.id,
                element.name,
                element.coverUrl,
                element.length,
                element.type.typeValue,
                element.updateTime
            )
        })

    /**
     * Stores the id, name, desc, record and update time; an empty list still reaches insert.
     */
    fun saveFictionRecords(beans: List<FictionBean>) =
        fictionRecordViewModel.insert(beans.map { element ->
            FictionRecord(element.id, element.name, element.desc, element.record, element.updateTime)
        })

    // Range ordinals: 0 last week, 1 earlier, 2 all
    fun getComicRecords(rangeType: RangeType): List<ComicBean> = when (rangeType.ordinal) {
        // Ordinals 0 and 1 each read the clock at call time, so two separate calls split at
        // slightly different instants. Ordinal 2 needs no timestamp, and any ordinal above 2
        // throws NoWhenBranchMatchedException.
        0 -> comicRecordViewModel.getInLastWeek(NetworkUtil.timeStamp())
        1 -> comicRecordViewModel.getEarlier(NetworkUtil.timeStamp())
        2 -> comicRecordViewModel.getAll()
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Uses the same ordinal dispatch as getComicRecords, against the animate view model's record
     * queries.
     */
    fun getAnimateRecords(rangeType: RangeType): List<AnimateBean> = when (rangeType.ordinal) {
        0 -> animateRecordViewModel.getRecordInLastWeek(NetworkUtil.timeStamp())
        1 -> animateRecordViewModel.getRecordEarlier(NetworkUtil.timeStamp())
        2 -> animateRecordViewModel.getAllRecord()
        else -> throw NoWhenBranchMatchedException()
    }

    fun getFictionRecords(rangeType: RangeType): List<FictionBean> = when (rangeType.ordinal) {
        0 -> fictionRecordViewModel.getRecordInLastWeek(NetworkUtil.timeStamp())
        1 -> fictionRecordViewModel.getRecordEarlier(NetworkUtil.timeStamp())
        2 -> fictionRecordViewModel.getAllRecord()
        else -> throw NoWhenBranchMatchedException()
    }
    //endregion

    fun clearAllRecords() {
        // If one of these calls throws, the stores after it are not cleared.
        comicRecordViewModel.clearRecord()
        animateRecordViewModel.clearRecord()
        fictionRecordViewModel.clearRecord()
    }

}
