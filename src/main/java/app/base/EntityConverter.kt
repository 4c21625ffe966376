/*
 * Turns comic, animate and fiction bean lists into entity lists for a list adapter, choosing one
 * item view type per list from an ImageViewType ordinal. Each list method computes that type once,
 * then wraps every bean with it and a span size of 1, so all items from one call share a layout.
 * Ordinals not listed fall back to a default for each kind. The class is open and extends
 * AppPreferences; RvPresenter takes it as its model and CollectRecordPresenter extends it.
 */
package app.base

import android.content.Context

import com.tormetra.model.bean.AdBean
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.bean.FictionTypeBean
import com.tormetra.model.entity.AdEntity
import com.tormetra.model.entity.AnimateEntity
import com.tormetra.model.entity.ComicEntity
import com.tormetra.model.entity.FictionEntity
import com.tormetra.model.type.AnimateType
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.ImageViewType

import java.util.ArrayList

open class EntityConverter(context: Context) : AppPreferences(context) {

    fun toAdEntity(bean: AdBean, viewType: Int, spanSize: Int): AdEntity =
        AdEntity(bean, viewType, spanSize)

    /**
     * The AnimateEntity constructor takes characterRecyclerView before viewType and spanSize,
     * which differs from this method's parameter order, so keep that order when changing
     * arguments.
     */
    fun toAnimateEntity(
        bean: AnimateBean, viewType: Int, spanSize: Int, characterRecyclerView: Boolean
    ): AnimateEntity = AnimateEntity(bean, characterRecyclerView, viewType, spanSize)

    fun toComicEntities(
        type: ComicType,
        list: ArrayList<ComicBean>,
        imageViewType: ImageViewType,
        recommendRecyclerView: Boolean
    ): ArrayList<ComicEntity> {
        return arrayListOf<ComicEntity>().apply {
            // Item view type by the ordinal of the image view type
            val viewType = when (imageViewType.ordinal) {
                // For example, ordinal 4 yields view type 18, and ordinal 0 falls to the else
                // branch and yields 2; the type parameter plays no part in the choice.
                4 -> 18
                5 -> 3
                9 -> 4
                10 -> 5
                11 -> 6
                12 -> 7
                13 -> 19
                15 -> 17
                16 -> 20
                else -> 2
            }

            for (element in list)
                add(ComicEntity(element, viewType, 1, recommendRecyclerView))
        }
    }

    fun toAnimateEntities(
        type: AnimateType, list: ArrayList<AnimateBean>, imageViewType: ImageViewType,
        characterRecyclerView: Boolean
    ): ArrayList<AnimateEntity> {
        return arrayListOf<AnimateEntity>().apply {
            // Item view type by the ordinal of the image view type
            val viewType = when (imageViewType.ordinal) {
                // Ordinal 6 and every unlisted ordinal both yield 1, so only ordinals 8, 11 and 14
                // change the layout.
                6 -> 1
                8 -> 6
                11 -> 5
                14 -> 7
                else -> 1
            }

            for (element in list)
                add(toAnimateEntity(element, viewType, 1, characterRecyclerView))
        }
    }

    fun toFictionEntities(
        type: FictionTypeBean,
        list: ArrayList<FictionBean>,
        imageViewType: ImageViewType,
        characterRecyclerView: Boolean
    ): ArrayList<FictionEntity> {
        return arrayListOf<FictionEntity>().apply {
            // Item view type by the ordinal of the image view type
            val viewType = when (imageViewType.ordinal) {
                // Ordinals 18 to 22 map to 2 through 6 in step, so 20 gives 4; any other ordinal
                // gives 1.
                18 -> 2
                19 -> 3
                20 -> 4
                21 -> 5
                22 -> 6
                else -> 1
            }

            for (element in list)
                add(FictionEntity(element, characterRecyclerView, viewType, 1))
        }
    }

}
