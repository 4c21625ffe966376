/*
 * Builds the section list for one tab of the anime home screen and turns banner and
 * continue-button taps into one-shot events. fetchHomeData collects the repository's home-data
 * flow on the IO dispatcher through FlowEmitHandler, which hands a successful response to
 * handleHomeData. On the recommend tab that method assembles banner, menu, new-release, category,
 * theme, history, ranking and type sections; on other tabs it builds only the banner. It then
 * publishes the list on the main thread through data. The tab's AnimateType is fixed from
 * args.pagePosition at construction, and it decides both which sections are built and which watch
 * record drives the continue button.
 */
package com.tormetra.activity.animate.home

import app.analytics.f
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.R
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.activity.comic.home.ComicHomeArgs
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.app.AppApplication
import com.tormetra.app.BaseViewModel
import com.tormetra.data.repo.AnimeRepoImpl
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.HostBean
import com.tormetra.model.entity.AnimeSectionEntity
import com.tormetra.model.response.AnimateHomeResp
import com.tormetra.model.response.VideoIntroResp
import com.tormetra.model.type.AnimateType
import com.tormetra.model.type.AnimeSectionType
import com.tormetra.model.type.HostType
import com.tormetra.model.type.RankType
import db.AnimeRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import host.HostModel
import ads.AdModel
import event.Event

class AnimeHomeContentViewModel(val args: ComicHomeArgs) : BaseViewModel() {
    /**
     * Page positions 1 to 3 map to the three anime kinds; any other position falls back to the
     * recommend tab, e.g. pagePosition 0 or 5 gives RECOMMEND.
     */
    private val animateType: AnimateType = when (args.pagePosition) {
        1 -> AnimateType.ANIME_SOFTCORE
        2 -> AnimateType.ANIME_HARDCORE
        3 -> AnimateType.ANIME_3D
        else -> AnimateType.RECOMMEND
    }
    private val animeRepo: AnimeRepo by inject()
    private val hostModel: HostModel by inject()
    private val adModel: AdModel by inject()
    private val _data = MutableLiveData<List<AnimeSectionEntity>>()
    val data: LiveData<List<AnimeSectionEntity>>
        get() = _data
    /**
     * Event-wrapped so an observer handles each signal once; false is posted after each home-data
     * fetch finishes collecting.
     */
    val setSwipeRefresh = MutableLiveData<Event<Boolean>>()
    /**
     * Carries the tab index from a banner with method "2"; an empty destination gives index 0.
     */
    val switchHomeTab = MutableLiveData<Event<Int>>()
    val searchWithTag = MutableLiveData<Event<String>>()
    val toAnimateIntro = MutableLiveData<Event<AnimateBean>>()

    /**
     * Turns the ads for the carousel slot into banner items so parseBanner can place them before
     * the server banners.
     */
    private fun getCarouselAdData(): List<AnimeSectionEntity.BannerEntity.BannerItemEntity> {
        return adModel.getAds("animat_index.carousel").map {
            AnimeSectionEntity.BannerEntity.BannerItemEntity(
                name = it.app_name!!,
                imageUrl = it.ad_img!!,
                // Web links use the browser action ("8"), anything else the mail action ("1")
                method = if (URLUtil.isNetworkUrl(it.link)) "8" else "1",
                dest = it.link ?: ""
            )
        }.toMutableList()
    }

    /**
     * Picks the continue-button label in the same order that onClickContinue acts. A watch record
     * puts its title into the text; without one, member level 1, 2 or 3 picks the bronze, silver
     * or gold text, and any other level reuses the bronze text.
     */
    private fun getContinueText(): String {
        val record = findRecord()
        val level = memberModel.getUserInfo().level
        val text = when {
            record != null -> {
                AppApplication.instance.getString(R.string.continued_text).format(record.name)
            }
            level == 1 -> {
                AppApplication.instance.getString(R.string.continued_level_bronze)
            }
            level == 2 -> {
                AppApplication.instance.getString(R.string.continued_level_silver)
            }
            level == 3 -> {
                AppApplication.instance.getString(R.string.continued_level_gold)
            }
            else -> {
                AppApplication.instance.getString(R.string.continued_level_bronze)
            }
        }
        return text
    }

    /** The last title watched: of any type on the recommend tab, else of the tab's type. */
    private fun findRecord() = collectModel.videoRecord.run {
        if (animateType == AnimateType.RECOMMEND) getLastRecord() else getTypeLastRecord(animateType.typeValue)
    }

    /**
     * Only string resource ids are passed here, not resolved text.
     */
    private fun getMenu(): AnimeSectionEntity.MenuEntity {
        return AnimeSectionEntity.MenuEntity(
            R.string.anime_search_menu_name,
            R.string.anime_search_menu_desc,
            R.string.anime_category_menu_name,
            R.string.anime_category_menu_desc,
            R.string.anime_driver
        )
    }

    /**
     * FlowEmitHandler calls this on the collecting coroutine, which fetchHomeData starts on the IO
     * dispatcher. The list is built there, and only the LiveData write switches to Main, because
     * setting value off the main thread throws. A response without success still publishes an
     * empty list, which replaces the previous sections.
     */
    internal suspend fun handleHomeData(data: AnimateHomeResp) {
        val list = mutableListOf<AnimeSectionEntity>()
        data.success?.let { success ->
            when (animateType) {
                // The order of the adds is the display order: banner, menu, new releases, then the
                // optional server sections. A null category, theme, history, ranking or type
                // leaves that section out.
                AnimateType.RECOMMEND -> {
                    list.add(parseBanner(success.banner, getCarouselAdData()))
                    list.add(getMenu())
                    list.addAll(parseNew(success.new))
                    success.category?.also { list.add(parseCategory(it)) }
                    success.theme?.also { list.addAll(parseTheme(it)) }
                    // parseHistory can still return null when there are no local records, so the
                    // section is added only when both exist.
                    success.history?.also { parseHistory(it)?.also { list.add(it) } }
                    success.ranking?.also { list.add(parseRank(it)) }
                    success.type?.also { list.addAll(parseType(it)) }
                }
                else -> {
                    // Non-recommend tabs get only the banner, still with the carousel ads in
                    // front.
                    list.add(parseBanner(success.banner, getCarouselAdData()))
                }
            }
        }
        withContext(Dispatchers.Main) {
            _data.value = list
        }
    }

    private fun parseBanner(data: List<AnimateHomeResp.Banner>): AnimeSectionEntity.BannerEntity {
        val entity = AnimeSectionEntity.BannerEntity()
        entity.data.addAll(data.map {
            AnimeSectionEntity.BannerEntity.BannerItemEntity(
                it.name,
                it.img,
                it.method,
                it.destn
            )
        })
        entity.continueButtonText = getContinueText()
        return entity
    }

    /**
     * Carousel ads come first, then the server banners in response order; e.g. 2 ads and 3 banners
     * give 5 items, with the ads at positions 0 and 1. The continue text is computed here, so it
     * reflects the record and level at the time of this fetch.
     */
    private fun parseBanner(
        data: List<AnimateHomeResp.Banner>,
        carouselAd: List<AnimeSectionEntity.BannerEntity.BannerItemEntity>
    ): AnimeSectionEntity.BannerEntity {
        val entity = AnimeSectionEntity.BannerEntity()
        if (carouselAd.isNotEmpty()) entity.data.addAll(carouselAd)
        entity.data.addAll(data.map {
            AnimeSectionEntity.BannerEntity.BannerItemEntity(
                it.name,
                it.img,
                it.method,
                it.destn
            )
        })
        entity.continueButtonText = getContinueText()
        return entity
    }

    /**
     * A missing category image becomes an empty cover string rather than null.
     */
    private fun parseCategory(category: List<AnimateHomeResp.Category>): AnimeSectionEntity.SectionMoreEntity {
        return AnimeSectionEntity.SectionMoreEntity(
            title = R.string.search_category,
            isShowMoreButton = true,
            data = category.map { item ->
                CategoryItemEntity(
                    id = item.id,
                    title = item.title,
                    cover = item.image ?: ""
                )
            },
            sectionType = AnimeSectionType.Category()
        )
    }

    /**
     * Shows up to 10 local watch records rather than the server list. Server entries only update
     * seriesNum and viewCount on a record with the same id: e.g. a server item with id 42 updates
     * local record 42, and server items with no local match are dropped. Returns null when there
     * are no local records, even if the server sent history.
     */
    private fun parseHistory(histories: List<VideoIntroResp.Data>): AnimeSectionEntity.SectionScrollEntity? {
        val list = histories.map { AnimeRepoImpl.AnimateBeanMapper.toAnimateBean(it) }
        val data = collectModel.videoRecord.getAllRecord().take(10)
        if (data.isEmpty()) return null
        // The fields are set on the record objects returned by getAllRecord, not on new copies.
        list.forEach { l ->
            data.find { d -> d.id == l.id }?.let { d ->
                d.seriesNum = l.seriesNum
                d.viewCount = l.viewCount
            }
        }
        return AnimeSectionEntity.SectionScrollEntity(
            title = R.string.my_browse_history,
            data = data,
            sectionType = AnimeSectionType.Record(),
            isShowMoreButton = true
        )
    }

    /**
     * Adds one scroll section for each kind whose list is present, in softcore, hardcore, 3D
     * order, each cut to the item count of its New section type. A null list omits that section,
     * while an empty list still yields an empty section.
     */
    private fun parseNew(n: AnimateHomeResp.New): List<AnimeSectionEntity.SectionScrollEntity> {
        return mutableListOf<AnimeSectionEntity.SectionScrollEntity>().apply {
            n.softcoreData?.let {
                val list = it.map { item -> AnimeRepoImpl.AnimateBeanMapper.toAnimateBean(item) }
                val type = AnimeSectionType.New(animateType = AnimateType.ANIME_SOFTCORE)
                val section = AnimeSectionEntity.SectionScrollEntity(
                    title = R.string.anime_softcore_new,
                    data = list.take(type.itemSize),
                    sectionType = type,
                    isShowMoreButton = true
                )
                add(section)
            }
            n.hardcoreData?.let {
                val list = it.map { item -> AnimeRepoImpl.AnimateBeanMapper.toAnimateBean(item) }
                val type = AnimeSectionType.New(animateType = AnimateType.ANIME_HARDCORE)
                val section = AnimeSectionEntity.SectionScrollEntity(
                    title = R.string.anime_hardcore_new,
                    data = list.take(type.itemSize),
                    sectionType = type,
                    isShowMoreButton = true
                )
                add(section)
            }
            n.`3dData`?.let {
                val list = it.map { item -> AnimeRepoImpl.AnimateBeanMapper.toAnimateBean(item) }
                val type = AnimeSectionType.New(animateType = AnimateType.ANIME_3D)
                val section = AnimeSectionEntity.SectionScrollEntity(
                    title = R.string.anime_3d_new,
                    data = list.take(type.itemSize),
                    sectionType = type,
                    isShowMoreButton = true
                )
                add(section)
            }
        }
    }

    /**
     * Maps each RankType name to its titles: daily fills TODAY, monthly NEW, favorite LIKE and
     * total HOT, each cut to the Rank type's item size. Null or empty lists leave their key out,
     * so the map holds zero to four entries.
     */
    private fun parseRank(rank: AnimateHomeResp.Ranking): AnimeSectionEntity.SectionRankEntity {
        val map = mutableMapOf<String, List<AnimateBean>>()
        val type = AnimeSectionType.Rank()
        rank.daily?.let {
            val list = it.map { item -> AnimeRepoImpl.AnimateBeanMapper.toAnimateBean(item) }.take(type.itemSize)
            if (list.isNotEmpty()) map[RankType.TODAY.name] = list
        }
        rank.monthly?.let {
            val list = it.map { item -> AnimeRepoImpl.AnimateBeanMapper.toAnimateBean(item) }.take(type.itemSize)
            if (list.isNotEmpty()) map[RankType.NEW.name] = list
        }
        rank.favorite?.let {
            val list = it.map { item -> AnimeRepoImpl.AnimateBeanMapper.toAnimateBean(item) }.take(type.itemSize)
            if (list.isNotEmpty()) map[RankType.LIKE.name] = list
        }
        rank.total?.let {
            val list = it.map { item -> AnimeRepoImpl.AnimateBeanMapper.toAnimateBean(item) }.take(type.itemSize)
            if (list.isNotEmpty()) map[RankType.HOT.name] = list
        }
        return AnimeSectionEntity.SectionRankEntity(
            title = R.string.anime_category_rank,
            data = map,
            sectionType = type,
            isShowMoreButton = true
        )
    }

    /**
     * Each theme becomes one scroll section titled by its server text rather than a resource, with
     * the theme's id and title kept in the section type.
     */
    private fun parseTheme(themes: List<AnimateHomeResp.Theme>): List<AnimeSectionEntity.SectionScrollEntity> {
        return themes.map { theme ->
            val data = theme.data.map { AnimeRepoImpl.AnimateBeanMapper.toAnimateBean(it) }
            val type = AnimeSectionType.Theme(title = theme.title, id = theme.id)
            AnimeSectionEntity.SectionScrollEntity(
                stringTitle = theme.title,
                data = data.take(type.itemSize),
                sectionType = type,
                isShowMoreButton = true
            )
        }
    }

    private fun parseType(types: List<AnimateHomeResp.Type>): List<AnimeSectionEntity.SectionMoreEntity> {
        return types.map { type ->
            val data = type.data.map { AnimeRepoImpl.AnimateBeanMapper.toAnimateBean(it) }
            // Uses the same 1/2/3 mapping as the tab type, applied to each server type block; this
            // local animateType shadows the property.
            val animateType = when (type.info.type) {
                1 -> AnimateType.ANIME_SOFTCORE
                2 -> AnimateType.ANIME_HARDCORE
                3 -> AnimateType.ANIME_3D
                else -> AnimateType.RECOMMEND
            }
            val t = AnimeSectionType.Type(animateType = animateType)
            AnimeSectionEntity.SectionMoreEntity(
                stringTitle = type.info.name,
                isShowMoreButton = true,
                data = data.take(t.itemSize),
                sectionType = t
            )
        }
    }

    /**
     * The refresh flag is posted only after collect returns, that is after the flow completes.
     * postValue is used because this coroutine runs on IO. Each call starts a separate collection.
     */
    fun fetchHomeData() {
        viewModelScope.launch(Dispatchers.IO) {
            animeRepo.getHomeData().collect(FlowEmitHandler(this@AnimeHomeContentViewModel))
            setSwipeRefresh.postValue(Event(false))
        }
    }

    fun getHostBean(): HostBean {
        // Requires an image host to be configured, since a null from getHost throws here.
        return hostModel.getHost(HostType.IMAGE)!!
    }

    /**
     * Builds the history section from an already mapped list, keeping at most 10 items; an empty
     * list yields null and no section.
     */
    fun getRecord(data: List<AnimateBean>): AnimeSectionEntity.SectionScrollEntity? {
        return if (data.isNotEmpty()) {
            AnimeSectionEntity.SectionScrollEntity(
                title = R.string.my_browse_history,
                data = data.take(10),
                sectionType = AnimeSectionType.Record(),
                isShowMoreButton = true
            )
        } else {
            null
        }
    }

    /**
     * Dispatches on the banner's method code: "1" mail, "2" tab switch, "3" and "4" tag search,
     * "5" opens the intro of the title whose id is dest, "8" browser, "9" share, "10" purchase;
     * any other code does nothing. Codes "2" (when dest is non-empty) and "5" parse dest as an
     * integer, so a non-numeric dest throws NumberFormatException.
     */
    fun handleBannerEvent(item: AnimeSectionEntity.BannerEntity.BannerItemEntity, i: Int) {
        when (item.method) {
            "1" -> mailIntent()
            "2" -> switchHomeTab.value = Event(if (item.dest.isNotEmpty()) item.dest.toInt() else 0)
            "3", "4" -> searchWithTag.value = Event(item.dest)
            "5" -> toAnimateIntro.value = Event(AnimateBean().apply { id = item.dest.toInt() })
            "8" -> {
                openBrowser(item.dest)
                // Logs an analytics event whose label is a fixed prefix plus the banner name, with
                // the carousel position i as text for the value.
                AppApplication.instance.eventManager
                    .f("輪播位-" + item.name, i.toString())
            }
            "9" -> shareIntent()
            "10" -> {
                launchPurchase(PurchaseArgs().apply {
                    source = "輪播位-動畫首頁"
                })
                AppApplication.f("輪播位-動畫首頁")
            }
        }
    }

    /**
     * Follows the same branch order as getContinueText, so the action matches the button label. A
     * record opens its intro; level 1 and unknown levels open the info screen; level 2 starts a
     * purchase tagged with its source; level 3 opens friend invites.
     */
    fun onClickContinue() {
        val record = findRecord()
        val level = memberModel.getUserInfo().level
        when {
            record != null -> {
                toAnimateIntro.value = Event(record)
            }
            level == 1 -> {
                launchInfoFragment()
            }
            level == 2 -> {
                launchPurchase(PurchaseArgs().apply {
                    source = "續看按鍵-動畫首頁"
                })
                AppApplication.f("續看按鍵-動畫首頁")
            }
            level == 3 -> {
                launchInviteFriend()
            }
            else -> {
                launchInfoFragment()
            }
        }
    }

    fun onClickMenuAnnounce() {
        openBrowser(appModel.getTgInfo().link)
    }
}
