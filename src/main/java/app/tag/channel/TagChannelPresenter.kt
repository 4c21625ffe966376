/*
 * Contract the view layer uses to read the tag lists, choose row view types, collect the result
 * intent and toggle editing.
 */
package app.tag.channel

import android.content.Intent
import app.base.ViewLifecycle
import com.tormetra.model.bean.TagBean

interface TagChannelPresenter : ViewLifecycle<TagChannelView> {
    val tags: ArrayList<TagBean>
    fun getViewType(position: Int): Int
    val selectedTags: ArrayList<TagBean>
    val resultIntent: Intent
    fun finishEditing()
}
