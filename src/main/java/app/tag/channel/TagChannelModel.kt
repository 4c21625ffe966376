/*
 * Holds the tag screen's edit and modified flags and both tag lists, and serializes the selected
 * order for upload.
 */
package app.tag.channel

import android.content.Context
import app.base.AppPreferences
import com.tormetra.model.bean.TagBean
import org.json.JSONArray
import org.json.JSONObject

class TagChannelModel(context: Context) : AppPreferences(context) {
    var editMode = false
    var modified = false
    var selectedTags = ArrayList<TagBean>(0)
    var tags = ArrayList<TagBean>(0)

    /**
     * Only selectedTags is written, with each entry's list index as its order. Example: ids 5 then
     * 9 give [{"classic_id":5,"order":0},{"classic_id":9,"order":1}]; an empty list gives [].
     */
    fun toOrderJson(): String {
        return JSONArray().also { orderArr ->
            selectedTags.forEachIndexed { index, tagBean ->
                orderArr.put(
                    JSONObject().apply {
                        put("classic_id", tagBean.tagId)
                        put("order", index)
                    }
                )
            }
        }.toString()
    }

    fun toggleEditMode() {
        editMode = !editMode
    }
}
