/*
 * Serializable carrier of a class id plus the selected and full tag lists. Equality and hashCode
 * use only classId, so two args with the same id but different tags are equal.
 */
package app.tag.channel

import com.tormetra.model.bean.TagBean
import java.io.Serializable

class TagChannelArgs(val classId: Int = -1) : Serializable {
    var selectedTags = ArrayList<TagBean>(0)
    var tags = ArrayList<TagBean>(0)

    override fun equals(other: Any?): Boolean {
        return this === other || (other is TagChannelArgs && classId == other.classId)
    }

    override fun hashCode(): Int {
        return classId
    }

    override fun toString(): String {
        return "TagChannelArgs(_id=$classId)"
    }
}
