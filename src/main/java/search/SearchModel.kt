package search

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import o3.PrefHelper

/**
 * What the search screens share: the hot tags fetched once per run, and the search history, kept
 * in the preferences by [save].
 */
class SearchModel {

    var hotTags: List<String> = emptyList()

    private var storedHistory by PrefHelper.preference("pref_search_history", "")

    /** The searched words, most recent first. */
    val searchHistory: MutableList<String> =
        storedHistory.takeIf { it.isNotEmpty() }?.let { Gson().fromJson<MutableList<String>>(it, object : TypeToken<MutableList<String>>() {}.type) }
            ?: mutableListOf()

    fun save() {
        storedHistory = Gson().toJson(searchHistory)
    }
}
