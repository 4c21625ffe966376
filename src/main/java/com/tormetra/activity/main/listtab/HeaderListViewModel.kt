/*
 * Builds the tab list and the ad data for one list screen, both chosen by args.type: 0 is main, 1
 * is feature and 2 is weekly. Each result is wrapped in an Event and published through LiveData.
 * The tab list is built once, in init, as soon as the view model is created. Ad data is loaded
 * only when getAdData() is called.
 */
package com.tormetra.activity.main.listtab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ads.AdModel

import category.CategoryModel
import qa.ListArgs

import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.AdModeDataBean
import com.tormetra.model.bean.TabBean

import event.Event

import org.koin.core.component.inject

class HeaderListViewModel(private val args: ListArgs) : BaseViewModel() {

    private val categoryModel: CategoryModel by inject()
    private val adModel: AdModel by inject()

    private val _initListTabPager = MutableLiveData<Event<List<TabBean>>>()
    val initListTabPager: LiveData<Event<List<TabBean>>> = _initListTabPager

    private val _getAdData = MutableLiveData<Event<AdModeDataBean>>()
    val getAdData: LiveData<Event<AdModeDataBean>> = _getAdData

    init {
        initTabList()
    }

    private fun initTabList() {
        val tabList: MutableList<TabBean> = mutableListOf()
        // Any other type matches no branch, so an empty list is still published to observers.
        when (args.type) {
            0 -> {
                tabList.addAll(categoryModel.mainCategory)
            }
            1 -> {
                tabList.addAll(categoryModel.featureCategory)
            }
            2 -> {
                tabList.addAll(categoryModel.weeklyCategory)
            }
        }

        // This uses setValue from init, so the view model must be constructed on the main thread.
        _initListTabPager.value = Event(tabList)
    }

    fun getAdData() {
        when (args.type) {
            0 -> {
                // When no ad is available, the method returns without posting, so observers keep
                // whatever event they last received.
                val ad = adModel.getMainAdData() ?: return
                _getAdData.value = Event(ad)
            }
            1 -> {
                val ad = adModel.getFeatureAdData() ?: return
                _getAdData.value = Event(ad)
            }
            2 -> {
                val ad = adModel.getWeeklyAdData() ?: return
                _getAdData.value = Event(ad)
            }
        }
    }
}
