/*
 * Chooses one banner ad for the "favorite" slot and hands it to the attached CollectView, and
 * builds the tab layout and pager from the record model's collectTabs. refreshCollect works in a
 * fixed order: look up the slot, keep each mode's ad ids that match Banner entries, pick one
 * candidate per mode, then choose by priority. attachView must run before refreshCollect or
 * onViewCreated, since both use the lateinit mView.
 */
package app.collect

import android.content.Context
import android.view.View

import com.tormetra.model.bean.AdModeDataBean
import com.tormetra.model.repo.CollectRepo
import com.tormetra.model.type.AdModeType
import com.tormetra.model.type.AdType

import app.ad.manager.AdDataManager
import app.base.BasePresenter

class FavoritePresenter(
        context: Context,
        val model: CollectRecordPresenter,
        collectRepo: CollectRepo,
        val adModel: AdDataManager
) : BasePresenter(context, model), CollectPresenter {

    /**
     * Set only by attachView; any view call before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mView: CollectView

    override fun attachView(view: Any) {
        this.mView = view as CollectView
        super.attachView(view)
    }

    /**
     * Ignores the component, so no repository is rebound for this presenter.
     */
    override fun updateRepoComponent(component: Any) {}

    override fun refreshCollect() {
        adModel.loadAdData()

        var slotToShow: AdModeDataBean? = null

        // With no "favorite" slot, slotToShow stays null and nothing is shown.
        adModel.adSlots["favorite"]?.let { favoriteSlot ->
            val cpiSlotModel = favoriteSlot.hasCpiMode()
            val cpmSlotModel = favoriteSlot.hasCpmMode()
            val cpsSlotModel = favoriteSlot.hasCpsMode()
            val mdSlotModel = favoriteSlot.hasMrMode()

            // Each list collects, in slot order, the entries of one mode whose ad_id the slot
            // names and whose ad_type is Banner. Ids with no matching entry are skipped, and so is
            // a mode with no list.
            val cpiModeList = mutableListOf<AdModeDataBean>()
            val cpmModeList = mutableListOf<AdModeDataBean>()
            val cpsModeList = mutableListOf<AdModeDataBean>()
            val mrModeList = mutableListOf<AdModeDataBean>()

            cpiSlotModel?.let {
                val mode = adModel.adModes[AdModeType.CPI]
                it.ad_id.forEach {
                    mode?.find { m ->
                        m.ad_id == it && m.ad_type == AdType.Banner.value
                    }?.let {
                        cpiModeList.add(it)
                    }
                }
            }

            cpmSlotModel?.let {
                val mode = adModel.adModes[AdModeType.CPM]
                it.ad_id.forEach {
                    mode?.find { m ->
                        m.ad_id == it && m.ad_type == AdType.Banner.value
                    }?.let {
                        cpmModeList.add(it)
                    }
                }
            }

            cpsSlotModel?.let {
                val mode = adModel.adModes[AdModeType.CPS]
                it.ad_id.forEach {
                    mode?.find { m ->
                        m.ad_id == it && m.ad_type == AdType.Banner.value
                    }?.let {
                        cpsModeList.add(it)
                    }
                }
            }

            mdSlotModel?.let {
                val mode = adModel.adModes[AdModeType.MR]
                it.ad_id.forEach {
                    mode?.find { m ->
                        m.ad_id == it && m.ad_type == AdType.Banner.value
                    }?.let {
                        mrModeList.add(it)
                    }
                }
            }

            // All four lists already hold only Banner entries; the CPM pick is the one that takes
            // no type argument.
            val localAdMode = adModel.pickRandomOfType(cpiModeList, AdType.Banner)
            val cpmAdMode = adModel.pickRandomAdFromList(cpmModeList)
            val cpsAdMode = adModel.pickCpsAdOfType(cpsModeList, AdType.Banner)
            val mdAdMode = adModel.pickMrAdOfType(mrModeList, AdType.Banner)

            // Priority is CPI, then CPM, CPS, MR. For example, with no CPI pick and a CPM pick
            // present, the CPM one wins even when CPS and MR also have picks.
            slotToShow = when {
                localAdMode != null -> localAdMode
                cpmAdMode != null -> cpmAdMode
                cpsAdMode != null -> cpsAdMode
                mdAdMode != null -> mdAdMode
                else -> null
            }
        }

        slotToShow?.let {
            if (it.ad_type == AdType.Banner.value) {
                // A null or empty sdk_id passes the bean itself to the view; a non-empty one calls
                // the no-argument setBannerAd instead.
                it.sdk_id?.let { id ->

                    if (id.isEmpty()) {
                        mView.setBannerAd(it)
                    } else {
                        mView.setBannerAd()
                    }
                } ?: run {
                    mView.setBannerAd(it)
                }
            }
        }
    }

    override fun onActivityCreated() {
        super.onActivityCreated()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        this.mView.initView()
        // Tabs and pager come from separate collectTabs reads, so both reads must return
        // matching lists.
        this.mView.initCollectTabLayout(model.collectTabs)
        this.mView.initCollectPagerAdapter(model.collectTabs)
    }
}
