/*
 * Holds nullable sort and rank selections as LiveData that observers can both read and set.
 */
package com.tormetra.activity.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tormetra.model.type.RankType
import com.tormetra.model.type.SortType

class FilterViewModel : ViewModel() {
    val sortTypeData = MutableLiveData<SortType?>()
    val rankTypeData = MutableLiveData<RankType?>()
}
