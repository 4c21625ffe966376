/*
 * Builds the ordered list of home sections for one comic tab and turns taps on those sections into
 * navigation requests. The tab position in args picks a ComicType, which decides both what the
 * repo fetches and which reading record drives the continue button. Data comes from a cached JSON
 * file or from the ComicRepo flow, and both paths end in handleHomeData. That method assembles the
 * sections in a fixed order and publishes them on the main thread through data. One-shot actions
 * go out as Event-wrapped LiveData values for the view to consume once.
 */
package com.tormetra.activity.comic.home

import android.webkit.URLUtil
import app.analytics.f
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.R
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.app.AppApplication
import com.tormetra.app.BaseViewModel
import com.tormetra.data.repo.ComicRepoImpl.Companion.toComicBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.entity.ComicSectionEntity
import com.tormetra.model.response.ComicHomeResp
import com.tormetra.model.type.ComicSectionType
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.RankType
import db.ComicRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.ApiResult
import org.koin.core.component.inject
import ads.AdModel
import event.Event
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

class ComicHomeContentViewModel(
    val args: ComicHomeArgs
) : BaseViewModel() {
    /**
     * Tab positions map to types here, so position 3 gives DOUJIN, and 0 or any unlisted position
     * gives RECOMMEND. Server type codes in parseType use a different numbering.
     */
    private val comicType: ComicType = when (args.pagePosition) {
        1 -> ComicType.HANMAN
        2 -> ComicType.TANKOBON
        3 -> ComicType.DOUJIN
        4 -> ComicType.COSPLAY
        5 -> ComicType.CG
        6 -> ComicType.SHORT
        else -> ComicType.RECOMMEND
    }
    private val comicRepo: ComicRepo by inject()
    private val adModel: AdModel by inject()
    private val _data = MutableLiveData<List<ComicSectionEntity>>()
    val data: LiveData<List<ComicSectionEntity>> = _data
    val setSwipeRefresh = MutableLiveData<Event<Boolean>>()

    val switchHomeTab = MutableLiveData<Event<Int>>()
    val searchWithTag = MutableLiveData<Event<String>>()
    val toComicIntro = MutableLiveData<Event<ComicBean>>()

    /**
     * An existing reading record takes priority and opens that comic's intro. Without one, the
     * member level picks the fallback: 2 opens purchase and logs the same source tag, 3 invites
     * friends, and 1 or any other level opens the info fragment. These branches line up with the
     * button texts in getContinueText.
     */
    fun onClickContinue() {
        val current = getCurrent()
        val level = memberModel.getUserInfo().level
        when {
            current != null -> toComicIntro.value = Event(current)
            level == 1 -> launchInfoFragment()
            level == 2 -> {
                PurchaseArgs().apply { source = "續看按鍵-漫畫首頁" }
                    .let { launchPurchase(it) }
                AppApplication.f("續看按鍵-漫畫首頁")
            }
            level == 3 -> launchInviteFriend()
            else -> launchInfoFragment()
        }
    }

    /** The comic last read in this tab's type (any type on the recommend tab). */
    private fun getCurrent() = collectModel.comicRecord.run {
        if (comicType == ComicType.RECOMMEND) getLast() else getTypeLast(comicType.typeValue)
    }

    fun onClickMenuAnnounce() {
        appModel.announcement?.extend?.let { openBrowser(it) }
    }

    fun refreshHomeData() {
        fetchHomeData(true)
    }

    /**
     * With fetch false, the cache is tried first, and true goes straight to the network. Both
     * branches only launch coroutines, so the swipe-refresh indicator is cleared right away,
     * before any data arrives.
     */
    fun fetchHomeData(fetch: Boolean = false) {
        if (!fetch) fetchCacheHomeData() else fetchHomeData()
        setSwipeRefresh.postValue(Event(false))
    }

    private fun fetchHomeData() {
        // Each emission of the repo flow is handled on the IO dispatcher. A Failure raises the
        // token dialog only when its response carries an error, and otherwise it is silently
        // ignored.
        viewModelScope.launch(Dispatchers.IO) {
            comicRepo.getComicsByType(comicType).collect {
                when (it) {
                    is ApiResult.Success -> handleHomeData(it.data)
                    is ApiResult.Loading -> genErrorDialogBean()
                    is ApiResult.Failure -> it.resp?.error?.let { genErrorTokenDialogBean(it) }
                    else -> genErrorDialogBean()
                }
            }
        }
    }

    private fun fetchCacheHomeData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception in this block sends the request to the network, including one thrown
            // inside handleHomeData such as a failed non-null assertion in getCarouselAdData.
            try {
                val dir = File(AppApplication.instance.cacheDir, "data_cache")
                val file = File(dir, "comic_home")
                val text = BufferedReader(FileReader(file)).use { it.readText() }
                val data = gson.fromJson(text, ComicHomeResp::class.java)
                handleHomeData(data)
            } catch (e: Exception) {
                // Fall back to the network when the cache is missing or unreadable
                fetchHomeData()
            }
        }
    }

    /**
     * Sections are appended in display order. When success is present, banner, menu and new are
     * always included, and category, theme, record, ranking and type are included only when
     * present. A null success publishes an empty list.
     */
    suspend fun handleHomeData(data: ComicHomeResp) {
        val result = mutableListOf<ComicSectionEntity>()
        data.success?.apply {
            result.add(parseBanner(banner, getCarouselAdData()))
            result.add(getMenu())
            result.add(parseNew(new))
            category?.let { result.add(parseCategory(it)) }
            theme?.let { result.addAll(parseTheme(it)) }
            getRecord()?.let { result.add(it) }
            ranking?.let { result.add(parseRankSection(it)) }
            type?.let { result.addAll(parseType(it)) }
        }

        // LiveData.value may only be set on the main thread, and this method is called from IO
        // coroutines.
        withContext(Dispatchers.Main) {
            _data.value = result
        }
    }

    private fun parseBanner(
        banner: List<ComicHomeResp.Banner>
    ): ComicSectionEntity.BannerEntity {
        return ComicSectionEntity.BannerEntity().apply {
            data += banner.map { ComicSectionEntity.BannerEntity.BannerItemEntity(it.name, it.img, it.method, it.destn) }
            continueButtonText = getContinueText()
        }
    }

    /**
     * Carousel ads are placed ahead of the server banners, so ad slots always lead the rotation.
     */
    private fun parseBanner(
        banner: List<ComicHomeResp.Banner>,
        carouselAd: List<ComicSectionEntity.BannerEntity.BannerItemEntity>
    ): ComicSectionEntity.BannerEntity {
        return ComicSectionEntity.BannerEntity().apply {
            carouselAd.takeIf { it.isNotEmpty() }?.let { data += it }
            data += banner.map {
                ComicSectionEntity.BannerEntity.BannerItemEntity(it.name, it.img, it.method, it.destn)
            }
            continueButtonText = getContinueText()
        }
    }

    /**
     * The method code decides the action, and unlisted codes do nothing. Code 2 reads dest as a
     * tab index, where an empty dest gives tab 0. Codes 2 and 5 throw NumberFormatException if
     * dest is not numeric. Code 8 also logs the banner name with its position i.
     */
    fun handleBannerEvent(item: ComicSectionEntity.BannerEntity.BannerItemEntity, i: Int) {
        when (item.method) {
            "1" -> mailIntent()
            "2" -> {
                (item.dest.takeIf { it.isNotEmpty() }?.toInt() ?: 0)
                    .let { switchHomeTab.value = Event(it) }
            }
            "3" -> searchWithTag.value = Event(item.dest)
            "4" -> searchWithTag.value = Event(item.dest)
            "5" -> toComicIntro.value = Event(
                ComicBean().let { it.comicId = item.dest.toInt() ; it }
            )
            "8" -> {
                openBrowser(item.dest)
                AppApplication.instance.eventManager.f("輪播位-${item.name}", i.toString())
            }
            "9" -> shareIntent()
            "10" -> {
                PurchaseArgs().let {
                    it.source = "輪播位-漫畫首頁"
                    launchPurchase(it)
                }
                AppApplication.f("輪播位-漫畫首頁")
            }
        }
    }

    /**
     * Ads come from the "comic_index.carousel" slot. A link that is a network URL gets method 8
     * and opens in the browser, and any other link gets method 1 and opens mail. A null link
     * becomes an empty dest, while a missing name or image fails the non-null assertion.
     */
    private fun getCarouselAdData(): List<ComicSectionEntity.BannerEntity.BannerItemEntity> {
        val result = mutableListOf<ComicSectionEntity.BannerEntity.BannerItemEntity>()
        adModel.getAds("comic_index.carousel").forEach {
            result.add(
                ComicSectionEntity.BannerEntity.BannerItemEntity(
                    it.app_name!!,
                    it.ad_img!!,
                    if (URLUtil.isNetworkUrl(it.link)) "8" else "1",
                    it.link ?: ""
                )
            )
        }

        return result
    }

    /**
     * With a record, the continue text is the formatted string filled with that comic's name.
     * Otherwise level 1 gives bronze, 2 silver, 3 gold, and any other level bronze.
     */
    private fun getContinueText(): String {
        val current = getCurrent()
        val level = memberModel.getUserInfo().level
        return current
            ?.let {
                AppApplication.instance.getString(R.string.continued_text)
                    .format(it.name)
            } ?: when (level) {
            1 -> AppApplication.instance.getString(R.string.continued_level_bronze)
            2 -> AppApplication.instance.getString(R.string.continued_level_silver)
            3 -> AppApplication.instance.getString(R.string.continued_level_gold)
            else -> AppApplication.instance.getString(R.string.continued_level_bronze)
        }
    }

    private fun getMenu(): ComicSectionEntity.MenuEntity {
        return ComicSectionEntity.MenuEntity(
            R.string.text_tag,
            R.string.text_flash,
            R.string.text_plan,
            R.string.text_rank,
            R.string.announce
        )
    }

    /**
     * The new section is capped at the item count its section type defines.
     */
    private fun parseNew(
        newData: ComicHomeResp.New
    ): ComicSectionEntity.SectionScrollEntity {
        val type = ComicSectionType.New()
        return ComicSectionEntity.SectionScrollEntity(
            icon = R.drawable.bg_badge_square,
            title = R.string.discover_new,
            data = newData.data.map { it.toComicBean() }.take(type.itemSize),
            sectionType = type,
            isShowMoreButton = true
        )
    }

    private fun parseCategory(
        categoryData: List<ComicHomeResp.Category>
    ): ComicSectionEntity.SectionMoreEntity {
        return ComicSectionEntity.SectionMoreEntity(
            icon = R.drawable.bg_badge_square,
            title = R.string.home_section_category,
            data = categoryData.map {
                CategoryItemEntity(
                    it.id, it.title, it.image ?: ""
                )
            },
            sectionType = ComicSectionType.Category(),
            isShowMoreButton = true
        )
    }

    private fun parseType(
        typeData: List<ComicHomeResp.Type>
    ): List<ComicSectionEntity.SectionMoreEntity> {
        // Server type codes map differently from tab positions: 1 gives TANKOBON here, while tab
        // position 1 gives HANMAN. Unknown codes give RECOMMEND.
        return typeData.map { type ->
            val itemList = type.data.map { it.toComicBean() }
            val sectionType = ComicSectionType.Type(
                comicType = when (type.info.type) {
                    1 -> ComicType.TANKOBON
                    2 -> ComicType.SHORT
                    3 -> ComicType.DOUJIN
                    4 -> ComicType.HANMAN
                    5 -> ComicType.CG
                    6 -> ComicType.COSPLAY
                    else -> ComicType.RECOMMEND
                }
            )
            ComicSectionEntity.SectionMoreEntity(
                icon = R.drawable.bg_badge_square,
                stringTitle = type.info.name,
                data = itemList.take(sectionType.itemSize),
                sectionType = sectionType,
                isShowMoreButton = true
            )
        }
    }

    fun getRecord(): ComicSectionEntity.SectionScrollEntity? {
        // Only the first ten entries returned by getAll are shown. With no records at all, null is
        // returned and handleHomeData leaves the section out.
        val data = collectModel.comicRecord.getAll().take(10).takeIf { it.isNotEmpty() } ?: return null
        return ComicSectionEntity.SectionScrollEntity(
            icon = R.drawable.bg_badge_square,
            title = R.string.home_section_record,
            data = data,
            sectionType = ComicSectionType.Record(),
            isShowMoreButton = true
        )
    }

    private fun parseTheme(
        themeData: List<ComicHomeResp.Theme>
    ): List<ComicSectionEntity.SectionScrollEntity> {
        // Unlike the new, type and rank sections, theme sections keep every item the server sends.
        // The theme id is carried in the section type.
        return themeData.map {
            ComicSectionEntity.SectionScrollEntity(
                icon = R.drawable.bg_badge_square,
                stringTitle = it.title,
                data = it.data.map { it.toComicBean() },
                sectionType = ComicSectionType.Theme(title = it.title, id = it.id),
                isShowMoreButton = true
            )
        }
    }

    /**
     * The server lists are keyed by RankType names: daily becomes TODAY, monthly NEW, favorite
     * LIKE and total HOT. Each list is capped at the rank item size, and an empty list gets no
     * key, so an empty monthly list leaves a map of three entries.
     */
    private fun parseRankSection(
        rankData: ComicHomeResp.Ranking
    ): ComicSectionEntity.SectionRankEntity {
        val result = mutableMapOf<String, List<ComicBean>>()
        val type = ComicSectionType.Rank()

        val daily = rankData.daily
            .map { it.toComicBean() }
            .take(type.itemSize)
        if (daily.isNotEmpty()) result[RankType.TODAY.name] = daily
        val monthly = rankData.monthly
            .map { it.toComicBean() }
            .take(type.itemSize)
        if (monthly.isNotEmpty()) result[RankType.NEW.name] = monthly
        val favorite = rankData.favorite
            .map { it.toComicBean() }
            .take(type.itemSize)
        if (favorite.isNotEmpty()) result[RankType.LIKE.name] = favorite
        val total = rankData.total
            .map { it.toComicBean() }
            .take(type.itemSize)
        if (total.isNotEmpty()) result[RankType.HOT.name] = total

        return ComicSectionEntity.SectionRankEntity(
            icon = R.drawable.bg_badge_square,
            title = R.string.home_section_rank_day,
            data = result,
            sectionType = type,
            isShowDivider = true,
            isShowMoreButton = true
        )
    }
}
