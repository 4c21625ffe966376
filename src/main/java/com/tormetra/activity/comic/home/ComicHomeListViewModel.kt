/*
 * Loads the banner section of the comic home screen for one ComicType and turns each banner tap
 * into a UI event. fetchHomeData collects the repository flow on the IO dispatcher. It posts a
 * one-section list whose carousel puts local ads ahead of the server banners. The ads carry method
 * codes that handleBannerEvent later dispatches on, and navigation requests go out through the
 * public Event-wrapped LiveData fields.
 */
package com.tormetra.activity.comic.home

import app.analytics.f
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.app.AppApplication
import com.tormetra.app.BaseViewModel
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.entity.ComicSectionEntity
import com.tormetra.model.response.ComicHomeResp
import com.tormetra.model.type.ComicType
import db.ComicRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.ApiResult
import ads.AdModel
import event.Event
import org.koin.core.component.inject

class ComicHomeListViewModel : BaseViewModel() {
    private val comicRepo: ComicRepo by inject()
    private val adModel: AdModel by inject()

    /**
     * This is written from the IO coroutine, so it is set with postValue, and each successful
     * fetch posts a new list.
     */
    private val _data = MutableLiveData<Event<MutableList<ComicSectionEntity>>>()
    val data: LiveData<Event<MutableList<ComicSectionEntity>>>
        get() = _data

    // banner
    val switchHomeTab = MutableLiveData<Event<Int>>()
    val searchWithTag = MutableLiveData<Event<String>>()
    val toComicIntro = MutableLiveData<Event<ComicBean>>()

    fun fetchHomeData(type: ComicType) {
        viewModelScope.launch(Dispatchers.IO) {
            comicRepo.getComicsByType(type).collect {
                when (it) {
                    is ApiResult.Success -> {
                        // Nothing is posted when the response has no success body or no banner, so
                        // observers keep whatever they last received.
                        it.data.success?.run {
                            banner?.run {
                                _data.postValue(
                                    Event(
                                        mutableListOf<ComicSectionEntity>().apply {
                                            this += parseBanner(this@run, getCarouselAdData())
                                        }
                                    )
                                )
                            }
                        }
                    }

                    else -> {
                        // This branch runs for every emission other than Success.
                        genErrorDialogBean()
                    }
                }
            }
        }
    }

    private fun getCarouselAdData(): List<ComicSectionEntity.BannerEntity.BannerItemEntity> {
        return arrayListOf<ComicSectionEntity.BannerEntity.BannerItemEntity>().apply {
            // Ads come from the "comic_index.carousel" slot. A network-URL link is tagged "8", so
            // a tap opens the browser; any other link is tagged "1", which leads to mailIntent. A
            // null link becomes an empty dest.
            adModel.getAds("comic_index.carousel").forEach { entity ->
                this += ComicSectionEntity.BannerEntity.BannerItemEntity(
                    name = entity.app_name!!,
                    imageUrl = entity.ad_img!!,
                    method = if (URLUtil.isNetworkUrl(entity.link)) "8" else "1",
                    dest = entity.link ?: ""
                )
            }
        }
    }

    private fun parseBanner(bannerList: List<ComicHomeResp.Banner>): ComicSectionEntity.BannerEntity {
        return ComicSectionEntity.BannerEntity().apply {
            this.data.addAll(bannerList.map {
                ComicSectionEntity.BannerEntity.BannerItemEntity(it.name, it.img, it.method, it.destn)
            })
        }
    }

    /**
     * Ads go first, then one item per server banner in server order, so two ads and three banners
     * make a five-item carousel that starts with the ads.
     */
    private fun parseBanner(
        bannerList: List<ComicHomeResp.Banner>,
        carouselAd: List<ComicSectionEntity.BannerEntity.BannerItemEntity>
    ): ComicSectionEntity.BannerEntity {
        return ComicSectionEntity.BannerEntity().apply {
            if (carouselAd.isNotEmpty()) this.data.addAll(carouselAd)
            this.data.addAll(bannerList.map {
                ComicSectionEntity.BannerEntity.BannerItemEntity(it.name, it.img, it.method, it.destn)
            })
        }
    }

    /**
     * This must run on the main thread because it assigns LiveData.value. Code "2" switches to the
     * tab dest, or to 0 when dest is empty; "3" and "4" search by dest as a tag; "5" opens the
     * comic whose id is dest. Unknown codes do nothing, and a non-numeric dest makes toInt throw
     * for "2" or "5".
     */
    fun handleBannerEvent(item: ComicSectionEntity.BannerEntity.BannerItemEntity, i: Int) {
        when (item.method) {
            "1" -> mailIntent()
            "2" -> switchHomeTab.value =
                Event(if (item.dest.isNotEmpty()) item.dest.toInt() else 0)

            "3", "4" -> searchWithTag.value = Event(item.dest)
            "5" -> toComicIntro.value = Event(ComicBean().apply {
                this.comicId = item.dest.toInt()
            })
            "8" -> {
                openBrowser(item.dest)
                AppApplication.instance.eventManager
                    .f("輪播位-" + item.name, i.toString())
            }

            "9" -> shareIntent()
            "10" -> {
                launchPurchase(PurchaseArgs().apply { source = "輪播位-漫畫首頁" })
                AppApplication.f("輪播位-漫畫首頁")
            }
        }
    }
}
