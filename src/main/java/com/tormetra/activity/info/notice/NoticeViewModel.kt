/*
 * Loads the official notice list once when the view model is created and turns notice taps into
 * navigation events. On creation, the repository flow is collected on the IO dispatcher. Each
 * result is mapped into adapter items, and the list is published on the main thread. A failed
 * result publishes an empty list and then requests an error dialog. Tapping an item routes its
 * action code either to one of the observable String events or to a helper inherited from
 * BaseViewModel.
 */
package com.tormetra.activity.info.notice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.activity.info.notice.NoticeAdapter.OfficialItemEntity
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.app.BaseViewModel
import com.tormetra.model.response.ErrorResp
import db.AppRepo
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.ApiResult
import org.koin.core.component.inject
import event.Event
import za.IntroModel

class NoticeViewModel : BaseViewModel() {
    private val appRepo: AppRepo by inject()

    private val _officialNotice = MutableLiveData<Event<List<OfficialItemEntity>>>()
    val officialNotice: LiveData<Event<List<OfficialItemEntity>>>
        get() = _officialNotice

    /**
     * Each of these carries the tapped item's event string for the view to observe.
     */
    val searchTag = MutableLiveData<Event<String?>>()
    val comicIntro = MutableLiveData<Event<String?>>()
    val animePlay = MutableLiveData<Event<String?>>()
    val fictionReader = MutableLiveData<Event<String?>>()

    init {
        loadOfficialNotice()
    }


    /**
     * Action codes with no branch here, such as 2 or any unknown value, are ignored.
     */
    fun onClickOfficialItem(item: OfficialItemEntity) {
        when (item.action) {
            1 -> {
                mailIntent()
            }
            // Codes 3 and 4 share the same tag-search destination.
            3, 4 -> {
                searchTag.value = Event(item.event)
            }
            5 -> {
                comicIntro.value = Event(item.event)
            }
            6 -> {
                animePlay.value = Event(item.event)
            }
            7 -> {
                fictionReader.value = Event(item.event)
            }
            8 -> {
                openBrowser(item.event)
            }
            9 -> {
                shareIntent()
            }
            10 -> {
                launchPurchase(PurchaseArgs().apply { source = "點擊動作10-方案頁-通知頁面" })
            }
        }
    }


    /* function - remote api */

    private fun loadOfficialNotice() {
        // Every value emitted by the flow is passed to handleResult, and collection stops when
        // viewModelScope is cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            appRepo
                .officialNoticeFlow()
                .collect(::handleResult)
        }
    }


    /* function - handle response */

    private suspend fun handleResult(result: ApiResult<IntroModel, ErrorResp>) {
        when (result) {
            is ApiResult.Success -> {
                val list = result.data.items.map {
                    OfficialItemEntity(
                        it.icon, it.content, try {
                            // The date is parsed with the device's default locale and time zone.
                            // Text that fails to parse, or a null result, becomes 0L, so the item
                            // is still listed.
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(it.date)?.time ?: 0L
                        } catch (e: ParseException) {
                            0L
                        }, it.action, it.event
                    )
                }

                // LiveData.value may only be set on the main thread, so the switch from IO is
                // required.
                withContext(Dispatchers.Main) {
                    _officialNotice.value = Event(list)
                }
            }
            else -> {
                // The list is cleared before the error dialog, so stale items are not left
                // showing.
                withContext(Dispatchers.Main) {
                    _officialNotice.value = Event(listOf())
                }

                // 提示錯誤訊息
                genErrorDialogBean()
            }
        }
    }
}
