/*
 * Loads the category list for a content type on the IO dispatcher by picking one repository per
 * type and collecting its result flow. Each emitted result becomes a one-shot Event on main-thread
 * LiveData: a list on success, or true on the error channel otherwise.
 */
package com.tormetra.activity.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.app.BaseViewModel
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.type.ContentType
import db.AnimeRepo
import db.ComicRepo
import db.FictionRepository
import api.ApiResult
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import org.koin.core.component.inject

class CategoryViewModel : BaseViewModel() {
    private val comicRepo by inject<ComicRepo>()
    private val animeRepo by inject<AnimeRepo>()
    private val fictionRepo by inject<FictionRepository>()

    private var _categoryItems = MutableLiveData<Event<List<CategoryItemEntity>>>()
    val categoryItems: LiveData<Event<List<CategoryItemEntity>>> = _categoryItems
    var requestError = MutableLiveData<Event<Boolean>>()

    /**
     * Each call launches a new coroutine without cancelling earlier ones, so repeated retries can
     * each post results.
     */
    fun fetchCategoryItem(type: ContentType) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = when (type) {
                ContentType.COMIC -> comicRepo.getCategoryList()
                ContentType.ANIMATE -> animeRepo.getCategories()
                // FICTION is served by the recommend list rather than a category call.
                ContentType.FICTION -> fictionRepo.getRecommend()
            }
            handleCategoryData(response)
        }
    }

    private suspend fun handleCategoryData(
        response: Flow<ApiResult<List<CategoryItemEntity>, ErrorResp>>
    ) {
        // Every emitted result is handled. Failure with an error body first builds the token
        // dialog and then flags the error. Any other result type flags the error without that
        // step.
        response.collect {
            when (it) {
                is ApiResult.Success -> withContext(Dispatchers.Main) {
                    _categoryItems.value = Event(it.data)
                }
                is ApiResult.Failure -> {
                    it.errorResp?.error?.let { error ->
                        genErrorTokenDialogBean(error)
                    }
                    withContext(Dispatchers.Main) {
                        requestError.value = Event(true)
                    }
                }
                else -> withContext(Dispatchers.Main) {
                    requestError.value = Event(true)
                }
            }
        }
    }
}
