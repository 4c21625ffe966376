/*
 * Turns the anime home feed for one AnimateType into a single banner section and routes taps on
 * banner items to actions. fetchHomeData collects the repository flow on the IO dispatcher, puts
 * carousel ads from the ad model ahead of the server banners, and publishes the list through data
 * on the main thread. handleBannerEvent reads each item's method code and either sets one of the
 * three event LiveData fields for the screen to observe or calls a helper from BaseViewModel.
 */
package com.tormetra.activity.animate.home

import app.analytics.f
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ads.AdModel
import api.ApiResult
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.app.AppApplication
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.HostBean
import com.tormetra.model.entity.AnimeSectionEntity
import com.tormetra.model.response.AnimateHomeResp
import com.tormetra.model.type.AnimateType
import com.tormetra.model.type.HostType
import db.AnimeRepo
import event.Event
import host.HostModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class AnimeHomeListViewModel : BaseViewModel() {

    private val animateRepo: AnimeRepo by inject()

    private val hostModel: HostModel by inject()

    private val adModel: AdModel by inject()

    /**
     * Written only from the main thread inside fetchHomeData; the screen observes it through data.
     */
    internal val _data = MutableLiveData<Event<List<AnimeSectionEntity>>>()

    val data: LiveData<Event<List<AnimeSectionEntity>>> = _data

    val switchHomeTab = MutableLiveData<Event<Int>>()

    val searchWithTag = MutableLiveData<Event<String>>()

    val toAnimateIntro = MutableLiveData<Event<AnimateBean>>()

    private fun parseBanner(banner: List<AnimateHomeResp.Banner>) =
        AnimeSectionEntity.BannerEntity().apply {
            data.addAll(banner.map {
                AnimeSectionEntity.BannerEntity.BannerItemEntity(
                    name = it.name,
                    imageUrl = it.img,
                    method = it.method,
                    dest = it.destn
                )
            })
        }

    /**
     * Posts only when the result is a success with a non-null banner list; a success without
     * banners posts nothing, and any other result goes to genErrorDialogBean.
     */
    fun fetchHomeData(type: AnimateType) {
        viewModelScope.launch(Dispatchers.IO) {
            animateRepo.getAnimesByType(type).collect {
                if (it is ApiResult.Success) {
                    it.data.success?.banner?.let { banner ->
                        val list = mutableListOf<AnimeSectionEntity>()
                        list.add(parseBanner(banner, carouselAdData))
                        // LiveData.value may only be set on the main thread, so the post leaves
                        // the IO dispatcher here.
                        withContext(Dispatchers.Main) {
                            _data.value = Event(list)
                        }
                    }
                } else {
                    genErrorDialogBean()
                }
            }
        }
    }

    internal fun parseBanner(
        banner: List<AnimateHomeResp.Banner>,
        carouselAd: List<AnimeSectionEntity.BannerEntity.BannerItemEntity>
    ) = AnimeSectionEntity.BannerEntity().apply {
        // Ads always come before server banners: with two ads and three banners, the ads sit at
        // positions 0 and 1 and the banners at 2 to 4.
        if (carouselAd.isNotEmpty()) {
            data.addAll(carouselAd)
        }
        data.addAll(banner.map {
            AnimeSectionEntity.BannerEntity.BannerItemEntity(
                name = it.name,
                imageUrl = it.img,
                method = it.method,
                dest = it.destn
            )
        })
    }

    // Network links open in the browser ("8"); anything else uses the mail action ("1")
    internal val carouselAdData: List<AnimeSectionEntity.BannerEntity.BannerItemEntity>
        get() = mutableListOf<AnimeSectionEntity.BannerEntity.BannerItemEntity>().apply {
            // Each read of this getter queries the ad model again and builds a new list, with one
            // item per ad and the ad's app name as the label.
            adModel.getAds("animat_index.carousel").forEach {
                add(
                    AnimeSectionEntity.BannerEntity.BannerItemEntity(
                        it.app_name!!,
                        it.ad_img!!,
                        if (URLUtil.isNetworkUrl(it.link)) "8" else "1",
                        it.link ?: ""
                    )
                )
            }
        }

    val hostBean: HostBean get() = hostModel.getHost(HostType.IMAGE)!!

    /**
     * Codes 2 and 5 parse dest with toInt, so dest must hold digits for them. For code 2 an empty
     * dest selects tab 0, and a dest of "3" selects tab 3. Codes not listed here do nothing.
     */
    fun handleBannerEvent(item: AnimeSectionEntity.BannerEntity.BannerItemEntity, position: Int) {
        // Banner actions are keyed by the method code sent with each item
        when (item.method) {
            "1" -> mailIntent()

            "2" -> switchHomeTab.value = Event(if (item.dest.isEmpty()) 0 else item.dest.toInt())

            "3", "4" -> {
                // Codes 3 and 4 are handled the same way: dest goes on unchanged as the search
                // tag.
                searchWithTag.value = Event(item.dest)
            }

            "5" -> {
                val bean = AnimateBean()
                bean.id = item.dest.toInt()
                toAnimateIntro.value = Event(bean)
            }

            "8" -> {
                // position is the item's index in the carousel and goes into the event call as a
                // string.
                openBrowser(item.dest)
                AppApplication.instance.eventManager
                    .f("\u8f2a\u64ad\u4f4d-" + item.name, position.toString())
            }

            "10" -> {
                launchPurchase(PurchaseArgs().apply { source = "\u8f2a\u64ad\u4f4d-\u52d5\u756b\u9996\u9801" })
                AppApplication.f("\u8f2a\u64ad\u4f4d-\u52d5\u756b\u9996\u9801")
            }

            "9" -> shareIntent()
        }
    }
}
