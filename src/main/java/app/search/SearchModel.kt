/*
 * Holds the state of the search screen: the three result tabs, per-type result lists and totals,
 * the hot and recommended tag lists, and a keyword history. The history holds up to five entries
 * and is saved in preferences as a JSON string. The init block loads the saved JSON into the list,
 * and addHistory writes the whole list back after every change.
 */
package app.search

import android.content.Context
import app.base.AppPreferences
import app.di.PreferenceDelegate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormetra.R
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.bean.TabBean

class SearchModel(context: Context) : AppPreferences(context) {

    /**
     * typeId and pagePosition both run 0, 1, 2 for comic, animate and fiction.
     */
    val searchTabList = listOf(
            TabBean(context.getString(R.string.search_result_tab_comic), typeId = 0, pagePosition = 0),
            TabBean(context.getString(R.string.search_result_tab_animate), typeId = 1, pagePosition = 1),
            TabBean(context.getString(R.string.search_result_tab_fiction), typeId = 2, pagePosition = 2))

    /**
     * The per-type totals and result lists below start at zero or empty and are filled from
     * outside this class.
     */
    var animateResultTotal = 0

    var comicResultTotal = 0

    var fictionResultTotal = 0

    /**
     * Stores the history list as JSON text; it is empty until the first save.
     */
    var searchHistory: String by PreferenceDelegate("pref_search_history", "", AppApplication.instance, "17memie")
    /**
     * Declared before the init block, so this empty list is created first and then replaced by the
     * saved history.
     */
    var searchHistoryList = arrayListOf<String>()

    /**
     * Replaced as a whole by SearchTagsMapper when tag data arrives.
     */
    var hotTagList: List<String> = ArrayList(0)

    var recommendTagList: List<String> = ArrayList(0)

    var comicResultList = arrayListOf<ComicBean>()

    var animateResultList = arrayListOf<AnimateBean>()

    var fictionResultList = arrayListOf<FictionBean>()

    /**
     * Serialises the whole list on each call, so the stored value always mirrors the list.
     */
    private fun saveHistoryList() {
        searchHistory = Gson().toJson(searchHistoryList)
    }

    /**
     * Example: adding "f" to [a,b,c,d,e] drops "a" and gives [b,c,d,e,f]. Adding "c" again does
     * nothing and does not move it to the end.
     */
    fun addHistory(searchHistory: String) {
        var historyFull = false // True while the search history is full, and needing to get rid of the earliest one.

        if (!searchHistoryList.contains(searchHistory)) {  // 如果不包含關鍵字
            if (searchHistoryList.size == 5) { // 找歷史是不是滿了
                historyFull = true
            }
            if (historyFull) {
                searchHistoryList.removeAt(0)  // 滿了就刪除最早的
                // This save writes the four remaining entries; the save after the add below then
                // overwrites it with five.
                saveHistoryList()
            }
            searchHistoryList.add(searchHistory)  // 存入新搜尋的關鍵字
            saveHistoryList()
        }
    }

    /**
     * A TypeToken subclass that keeps the List<String> element type for Gson when it parses the
     * saved history.
     */
    class SearchHistoryTypeToken : TypeToken<List<String>>()

    init {
        /** 初始化時, 讀取偏好紀錄好的資料 **/
        if (searchHistory.isNotEmpty()) {
            // Parses the JSON that saveHistoryList wrote back into the list.
            searchHistoryList = Gson().fromJson(searchHistory, SearchHistoryTypeToken().type)
        }
    }

}
