/*
 * Holds home-screen state and turns it into layout and action objects. buildSectionContents
 * derives grid sizes and divider settings from sections, so sections must be filled before it is
 * called. convertAds builds ad entities and counts them, and createSection wraps a section's
 * comics in a ComicHomeAction.
 */
package app.comic.home

import android.content.Context
import com.tormetra.R
import app.base.EntityConverter
import com.tormetra.model.bean.AdBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.ComicSectionBean
import com.tormetra.model.bean.SectionBean
import com.tormetra.model.bean.SectionContentBean
import com.tormetra.model.entity.AdEntity
import com.tormetra.model.entity.ComicEntity
import com.tormetra.model.type.ImageViewType
import java.util.ArrayList

class ComicHomeModel(context: Context) : EntityConverter(context) {

    var comic: ComicBean = ComicBean()
    var ads: ArrayList<AdEntity> = arrayListOf()
    var sections: ArrayList<ComicSectionBean> = arrayListOf()
    var sectionContents: ArrayList<SectionContentBean> = arrayListOf()
    /**
     * Set only by convertAds, to the number of entities it produced.
     */
    var adCount = 0

    fun buildSectionContents(): ArrayList<SectionContentBean> {
        // Replaces the previous list on each call, so repeated calls don't pile up entries.
        sectionContents = ArrayList(sections.size)
        sections.forEachIndexed { index, bean ->
            SectionContentBean().apply {
                // Span and content sizes are chosen by the ImageViewType ordinal
                spanSize = (when (bean.imageViewType.ordinal) {
                    1, 2 -> 1
                    3 -> 3
                    10, 11 -> 1
                    else -> 2
                })
                // RANK takes its size from its own list. Other types get a fixed count by ordinal:
                // ordinal 9 gives 4, ordinal 1 gives 1, and an unlisted ordinal such as 5 gives 6
                // (and span 2).
                contentSize = (when (bean.imageViewType) {
                    ImageViewType.RANK -> bean.list.size
                    else -> when (bean.imageViewType.ordinal) {
                        1, 2 -> 1
                        9 -> 4
                        else -> 6
                    }
                })
                isRankSection = (bean.imageViewType == ImageViewType.RANK)
                // The first section gets no divider. For types [A, A, B], index 1 gets a white
                // divider because it matches index 0, while index 2 keeps the default colour.
                showSectionDivider = (index > 0)
                if (index > 0 && sections[index].imageViewType == sections[index - 1].imageViewType) {
                    sectionDividerColor = (R.color.white)
                }
                sectionContents.add(this)
            }
        }
        return sectionContents
    }

    /**
     * Converts each AdBean with both extra arguments as 1. An empty input gives an empty list and
     * adCount 0. The result is returned, not stored in ads.
     */
    fun convertAds(list: ArrayList<AdBean>): ArrayList<AdEntity> {
        val entities = arrayListOf<AdEntity>()
        list.forEach {
            entities.add(toAdEntity(it, 1, 1))
        }
        adCount = entities.size
        return entities
    }

    /**
     * On refresh, only title (as typeId) and list are used. Index, icon and listSize go only into
     * a new SectionBean, whose title refresh flag is always off.
     */
    fun createSection(index: Int,
                      title: String,
                      icon: Int,
                      list: ArrayList<ComicEntity>,
                      listSize: Int,
                      isRefresh: Boolean): ComicHomeAction =
            if (isRefresh) {
                ComicHomeAction.List(title, list)
            } else {
                val bean = SectionBean<ComicEntity>(index)
                bean.title = title
                bean.icon = icon
                bean.isShowTitleRefresh = false
                bean.list = list
                bean.listSize = listSize
                ComicHomeAction.Bean(bean)
            }
}
