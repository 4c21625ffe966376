/*
 * Builds the fiction home screen's section list and turns taps into navigation events.
 * fetchHomeData collects the repository flow on the IO dispatcher through FictionHomeCollector,
 * which calls handleHomeData. That method assembles banner, menu, new, category, reading-history,
 * ranking and theme sections in a fixed order and publishes them on the main thread through data.
 * Tap handlers write Event values to LiveData fields the screen observes, and fetchFictionType
 * fills the tabs of the injected category model.
 */
package com.tormetra.activity.fiction.home

import app.analytics.f
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import category.CategoryModel
import com.tormetra.R
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.app.AppApplication
import com.tormetra.app.BaseViewModel
import com.tormetra.data.repo.FictionRepoImpl
import com.tormetra.model.bean.AdModeDataBean
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.entity.FictionSectionEntity
import com.tormetra.model.response.FictionHomeResp
import com.tormetra.model.type.FictionSectionType
import com.tormetra.model.type.RankType
import db.FictionRepository
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ads.AdModel
import org.koin.core.component.inject

class FictionHomeContentViewModel : BaseViewModel() {

    private val fictionRepo: FictionRepository by inject()

    /**
     * Public so FictionTypesCollector can write its tabs.
     */
    val categoryModel: CategoryModel by inject()

    private val adModel: AdModel by inject()

    private val _data = MutableLiveData<Event<List<FictionSectionEntity>>>()

    val data: LiveData<Event<List<FictionSectionEntity>>> = _data

    /**
     * FictionHomeCollector writes this with postValue after each result, and false is the only
     * value this code sets.
     */
    val setSwipeRefresh = MutableLiveData<Event<Boolean>>()

    /**
     * Receives the banner destination string when a banner with method 3 or 4 is tapped.
     */
    val searchWithTag = MutableLiveData<Event<String>>()

    /**
     * Set from a continue tap with the last record, or from a method 5 banner with a bean that
     * holds only the id.
     */
    val toFictionReader = MutableLiveData<Event<FictionBean>>()

    /**
     * Makes one banner item per ad group of the carousel placement, picking a random ad from each
     * group, and a null group list gives an empty result. Ads whose link is a network URL get
     * method 8, so handleBannerEvent opens a browser; all others get method 1, which opens mail.
     * app_name and ad_img must be non-null, or the !! throws.
     */
    private fun getCarouselAdData(): List<FictionSectionEntity.BannerEntity.BannerItemEntity> {
        return mutableListOf<FictionSectionEntity.BannerEntity.BannerItemEntity>().also { list ->
            // One randomly picked ad per carousel slot
            adModel.getAdGroups("fiction_index.carousel")
                ?.mapTo(ArrayList<AdModeDataBean>()) { it.random() }
                ?.takeIf(Collection<*>::isNotEmpty)
                ?.forEach { bean ->
                    list += FictionSectionEntity.BannerEntity.BannerItemEntity(
                        bean.app_name!!, bean.ad_img!!, if (URLUtil.isNetworkUrl(bean.link)) "8" else "1", bean.link ?: ""
                    )
                }
        }
    }

    /**
     * Label for the banner's continue button. It is the last-read title when a record exists.
     * Otherwise it depends on the user's level: 2 gives silver, 3 gives gold, and any other level,
     * for example 0 or 1, gives bronze.
     */
    private fun getContinueText(): String {
        val record = collectModel.novelRecord.getLast()
        val userLevel = memberModel.getUserInfo().level
        return if (record != null) {
            getContinueText(record)
        } else {
            when (userLevel) {
                2 -> getContinueTextSilver()
                3 -> getContinueTextGold()
                else -> getContinueTextBronze()
            }
        }
    }

    private fun getContinueText(record: FictionBean): String {
        return AppApplication.instance
            .getString(R.string.continued_text).format(
                record.name
            )
    }

    private fun getContinueTextSilver(): String {
        return AppApplication.instance.getString(R.string.continued_level_silver)
    }

    private fun getContinueTextGold(): String {
        return AppApplication.instance.getString(R.string.continued_level_gold)
    }

    private fun getContinueTextBronze(): String {
        return AppApplication.instance.getString(R.string.continued_level_bronze)
    }

    /**
     * Built only from string resource ids, so the menu is the same for every response.
     */
    private fun getMenu(): FictionSectionEntity.MenuEntity {
        return FictionSectionEntity.MenuEntity(
            R.string.home_menu_title, R.string.home_menu_message,
            R.string.search_tag, R.string.home_menu_category, R.string.download
        )
    }

    /**
     * Runs on the IO thread when FictionHomeCollector calls it. Banner, menu and new are always
     * added when success is non-null. Category, history, ranking and theme are skipped when
     * absent. A null success publishes an empty list. Ads and history are read here, so each
     * refresh picks carousel ads again.
     */
    internal suspend fun handleHomeData(data: FictionHomeResp) {
        val items = mutableListOf<FictionSectionEntity>().apply {
            data.success?.also { success ->
                // 輪播位
                add(parseBanner(success.banner, getCarouselAdData()))
                // 主選單
                add(getMenu())
                // 更新
                add(parseNew(success.new))
                // 分類
                success.category?.also { add(parseCategory(it)) }
                // 閱讀紀錄
                getRecord()?.also { add(it) }
                // 排行榜
                success.ranking?.also { add(parseRankSection(it)) }
                // 主題
                success.theme?.also { addAll(parseTheme(it)) }
            }
        }
        // LiveData.value may only be set on the main thread, so the finished list is published
        // after switching dispatchers.
        withContext(Dispatchers.Main) {
            _data.value = Event(items)
        }
    }

    private fun parseBanner(series: List<FictionHomeResp.Banner>): FictionSectionEntity.BannerEntity {
        return FictionSectionEntity.BannerEntity().also {
            it.data += series.map { banner ->
                FictionSectionEntity.BannerEntity.BannerItemEntity(
                    banner.name, banner.img, banner.method, banner.destn
                )
            }
            it.continueButtonText = getContinueText()
        }
    }

    /**
     * Ad items come before server banners. For example, two ad groups and three banners give five
     * items, with the ads at positions 0 and 1; handleBannerEvent logs that position.
     */
    private fun parseBanner(
        series: List<FictionHomeResp.Banner>,
        carouselAd: List<FictionSectionEntity.BannerEntity.BannerItemEntity>
    ): FictionSectionEntity.BannerEntity {
        return FictionSectionEntity.BannerEntity().also {
            if (carouselAd.isNotEmpty()) {
                it.data += carouselAd
            }
            it.data += series.map { banner ->
                FictionSectionEntity.BannerEntity.BannerItemEntity(
                    banner.name, banner.img, banner.method, banner.destn
                )
            }
            it.continueButtonText = getContinueText()
        }
    }

    private fun parseCategory(series: List<FictionHomeResp.Category>): FictionSectionEntity {
        return FictionSectionEntity.SectionMoreEntity(
            sectionType = FictionSectionType.Category(),
            title = R.string.category,
            data = series.map {
                // A missing image becomes an empty string, while id and title pass through
                // unchanged.
                val image = it.image ?: ""
                CategoryItemEntity(
                    it.id, it.title, image
                )
            },
            isShowMoreButton = true
        )
    }

    /**
     * Maps every item, then keeps only the first itemSize of the New type, so the server order
     * decides which items remain.
     */
    private fun parseNew(series: FictionHomeResp.New): FictionSectionEntity.SectionMoreEntity {
        return FictionSectionEntity.SectionMoreEntity(
            sectionType = FictionSectionType.New(),
            title = R.string.new_fiction,
            data = series.data.map {
                FictionRepoImpl.FictionMapper.toFictionBean(it)
            }.take(FictionSectionType.New().itemSize),
            isShowMoreButton = true
        )
    }

    /**
     * Stores each non-empty list under a RankType name: daily as TODAY, monthly as NEW, favorite
     * as LIKE and total as HOT. Null or empty lists leave their key absent, so the map holds zero
     * to four entries. The section is returned even when the map is empty.
     */
    private fun parseRankSection(shelfRank: FictionHomeResp.Ranking): FictionSectionEntity.SectionRankEntity {
        val map: MutableMap<String, List<FictionBean>> = mutableMapOf()
        val type = FictionSectionType.Rank()

        shelfRank.daily?.also {
            val data = it.map { FictionRepoImpl.FictionMapper.toFictionBean(it) }
                .take(type.itemSize)
            if (data.isNotEmpty()) {
                map[RankType.TODAY.name] = data
            }
        }
        shelfRank.monthly?.also {
            val data =
                it.map { FictionRepoImpl.FictionMapper.toFictionBean(it) }
                    .take(type.itemSize)
            if (data.isNotEmpty()) {
                map[RankType.NEW.name] = data
            }
        }
        shelfRank.favorite?.also {
            val data =
                it.map { FictionRepoImpl.FictionMapper.toFictionBean(it) }
                    .take(type.itemSize)
            if (data.isNotEmpty()) {
                map[RankType.LIKE.name] = data
            }
        }
        shelfRank.total?.also {
            val data = it.map { FictionRepoImpl.FictionMapper.toFictionBean(it) }
                .take(type.itemSize)
            if (data.isNotEmpty()) {
                map[RankType.HOT.name] = data
            }
        }
        return FictionSectionEntity.SectionRankEntity(
            title = R.string.ranking, data = map, sectionType = type, isShowMoreButton = true
        )
    }

    /**
     * Each theme becomes its own section, with its id and title kept in the type, so N themes add
     * N sections at the end of the list.
     */
    private fun parseTheme(series: List<FictionHomeResp.Theme>): List<FictionSectionEntity.SectionMoreEntity> {
        return series.map {
            val type = FictionSectionType.Theme(id = it.id, title = it.title)
            FictionSectionEntity.SectionMoreEntity(
                sectionType = type,
                stringTitle = it.title,
                data = it.data.map { FictionRepoImpl.FictionMapper.toFictionBean(it) }
                    .take(type.itemSize),
                isShowMoreButton = true
            )
        }
    }

    /**
     * The result goes to categoryModel.tabs through FictionTypesCollector, not to a LiveData.
     */
    fun fetchFictionType() {
        viewModelScope.launch(Dispatchers.IO) {
            fictionRepo.getTypes().collect(FictionTypesCollector(this@FictionHomeContentViewModel))
        }
    }

    fun fetchHomeData() {
        viewModelScope.launch(Dispatchers.IO) {
            fictionRepo.getHomeData().collect(FictionHomeCollector(this@FictionHomeContentViewModel))
        }
    }

    /**
     * Takes the first ten records as getAllRecord returns them, so 14 stored records give 10.
     * Returns null when there are none, and handleHomeData then leaves the section out.
     */
    fun getRecord(): FictionSectionEntity.SectionMoreEntity? {
        val data = collectModel.novelRecord.getAllRecord().take(10)
        return if (data.isNotEmpty()) {
            FictionSectionEntity.SectionMoreEntity(
                sectionType = FictionSectionType.Record(),
                title = R.string.history,
                data = data,
                isShowMoreButton = true
            )
        } else {
            null
        }
    }

    /**
     * Chooses the action by the banner's method string. 3 and 4 search by tag, 5 opens the reader,
     * 1 mails and 9 shares. 8 opens dest in a browser and logs the name and carousel position. 10
     * starts a purchase. Any other code does nothing. Call this on the main thread, because it
     * sets LiveData.value.
     */
    fun handleBannerEvent(item: FictionSectionEntity.BannerEntity.BannerItemEntity, position: Int) {
        when (item.method) {
            "3", "4" -> searchWithTag.value = Event(item.dest)
            "5" -> {
                // dest must be numeric for method 5, or toInt throws NumberFormatException.
                val fiction = FictionBean().apply { id = item.dest.toInt() }
                toFictionReader.value = Event(fiction)
            }
            "1" -> super.mailIntent()
            "9" -> super.shareIntent()
            "8" -> {
                super.openBrowser(item.dest)
                AppApplication.instance.eventManager
                    .f("輪播位-${item.name}", position.toString())
            }
            "10" -> {
                val args = PurchaseArgs()
                args.source = "輪播位-小說首頁"
                super.launchPurchase(args)
                AppApplication.f("輪播位-小說首頁")
            }
        }
    }

    /**
     * With a last record, the reader opens on it. Without one, level 2 starts a purchase, level 3
     * opens invite friend, and level 1 or any other level opens the info screen.
     */
    fun onClickContinue() {
        val record = collectModel.novelRecord.getLast()
        val userLevel = memberModel.getUserInfo().level
        if (record != null) {
            onClickContinue(record)
        } else when (userLevel) {
            1 -> super.launchInfoFragment()
            2 -> {
                val args = PurchaseArgs()
                args.source = "續看按鍵-小說首頁"
                super.launchPurchase(args)
                AppApplication.f("續看按鍵-小說首頁")
            }
            3 -> super.launchInviteFriend()
            else -> super.launchInfoFragment()
        }
    }

    private fun onClickContinue(record: FictionBean) {
        toFictionReader.value = Event(record)
    }

    fun onClickMenuAnnounce() {
        super.openBrowser(appModel.getTgInfo().link)
    }

}
