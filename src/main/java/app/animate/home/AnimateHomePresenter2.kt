/*
 * Turns section and ad beans into view entities and layout metadata for a grid-based home screen.
 * buildSectionContents derives the span, row span and content count of each section from its
 * ImageViewType and stores them in sectionContents. Section loaders later read sectionContents by
 * index alongside animateSections. convertAnimateEntities and convertAdEntities size each entity
 * through spanSizeOf and contentSizeOf, and createSectionItem wraps a converted list into the
 * action the view applies. animateSections must be filled before buildSectionContents runs, and
 * buildSectionContents must run before any section item is created.
 */
package app.animate.home

import android.content.Context
import app.base.EntityConverter
import com.tormetra.R
import com.tormetra.model.bean.AdBean
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.AnimateSectionBean
import com.tormetra.model.bean.SectionBean
import com.tormetra.model.bean.SectionContentBean
import com.tormetra.model.entity.AdEntity
import com.tormetra.model.entity.AnimateEntity
import com.tormetra.model.type.AnimateType
import com.tormetra.model.type.ImageViewType

// The size tables below are keyed by ImageViewType ordinal.
class AnimateHomePresenter2(
    context: Context
) : EntityConverter(context) {
    /**
     * Rebuilt by buildSectionContents; consumers read contentSize here with the same index they
     * use for animateSections.
     */
    var sectionContents: ArrayList<SectionContentBean> = ArrayList(0)
    var animateSections: ArrayList<AnimateSectionBean> = ArrayList(0)
    /**
     * Number of ad entities from the latest convertAdEntities call, or 0 after an empty list.
     */
    var adCount = 0
    private var animateBean = AnimateBean()
    fun setAnimateBean(animateBean: AnimateBean) {
        this.animateBean = animateBean
    }

    /**
     * Produces one entry per section, in section order. Example: ordinal 7 gives spanSize 3,
     * rowSpanSize 6 and contentSize 5, while ordinal 10 gives 1, 1 and 10. The more button is
     * hidden only when the tag is series, and the first section never shows a divider.
     */
    fun buildSectionContents(): ArrayList<SectionContentBean> =
        animateSections.mapIndexed { index, bean ->
            SectionContentBean().apply {
                spanSize = spanSizeOf(bean.imageViewType)
                rowSpanSize = when (bean.imageViewType.ordinal) {
                    1, 2 -> 1
                    3, 6, 7 -> 6
                    10 -> 1
                    else -> 6
                }
                contentSize = when (bean.imageViewType.ordinal) {
                    1, 2 -> 1
                    3, 6 -> 6
                    7 -> 5
                    10 -> 10
                    else -> 6
                }
                isRankSection = bean.imageViewType === ImageViewType.RANK
                showMoreButton = bean.tag != "series"
                showSectionDivider = index > 0
                // Consecutive sections with the same ImageViewType get a white divider; identity
                // comparison works because enum constants are single instances.
                if (index > 0 && bean.imageViewType === animateSections[index - 1].imageViewType)
                    sectionDividerColor = R.color.white
            }
        }.run {
            // Copies the mapped list into a mutable ArrayList, stores it in sectionContents and
            // returns that same instance.
            ArrayList<SectionContentBean>(this).apply { sectionContents = this }
        }

    /**
     * Column span of one item of the given type; any ordinal not listed falls back to 2.
     */
    fun spanSizeOf(imageViewType: ImageViewType): Int {
        return when (imageViewType.ordinal) {
            1, 2 -> 1
            3 -> 2
            6, 7 -> 3
            10, 11 -> 1
            else -> 2
        }
    }

    /**
     * Every ad gets both sizes fixed at 1, and adCount is overwritten with the number converted.
     */
    fun convertAdEntities(list: ArrayList<AdBean>): java.util.ArrayList<AdEntity> {
        val entities = ArrayList<AdEntity>()
        for (bean in list) {
            entities.add(toAdEntity(bean, 1, 1))
        }
        adCount = entities.size
        return entities
    }

    fun convertAnimateEntities(
        type: AnimateType,
        list: java.util.ArrayList<AnimateBean>,
        imageViewType: ImageViewType,
        tagVisible: Boolean,
        ranked: Boolean
    ): ArrayList<AnimateEntity> {
        val entities = ArrayList<AnimateEntity>()
        val spanSize = spanSizeOf(imageViewType)
        // In a ranked section the first item is the large one: it spans 6 and takes content size
        // 2, and the rest use the span of the type. Example: a ranked ordinal-6 list of three
        // beans gives content 2 with span 6, then content 1 with span 3 twice.
        for ((index, bean) in list.withIndex()) {
            entities.add(
                if (ranked && index == 0) {
                    toAnimateEntity(
                        bean,
                        contentSizeOf(imageViewType, ranked, index),
                        6,
                        tagVisible
                    )
                } else {
                    toAnimateEntity(
                        bean,
                        contentSizeOf(imageViewType, ranked, index),
                        spanSize,
                        tagVisible
                    )
                }
            )
        }
        return entities
    }

    fun contentSizeOf(imageViewType: ImageViewType, ranked: Boolean, index: Int): Int {
        // The ranked first item returns 2 before the ordinal table is checked; ordinals not listed
        // give 3.
        return if (ranked && index == 0) return 2 else when (imageViewType.ordinal) {
            3 -> 3
            6, 7 -> 1
            8 -> 6
            10 -> 4
            11 -> 5
            else -> 3
        }
    }

    fun createSectionItem(
        position: Int,
        name: String,
        headerIcon: Int,
        list: ArrayList<AnimateEntity>,
        totalCount: Int,
        forRefresh: Boolean
    ): AnimateHomeAction {
        // A refresh yields a List action tagged with the section name and drops position, icon and
        // totalCount. Otherwise a full SectionBean is built with its title refresh control turned
        // off.
        return if (forRefresh) AnimateHomeAction.List(
            name,
            list
        ) else AnimateHomeAction.Bean(
            SectionBean<AnimateEntity>(position).apply {
                title = name
                icon = headerIcon
                isShowTitleRefresh = false
                this.list = list
                listSize = totalCount
            }
        )
    }
}
