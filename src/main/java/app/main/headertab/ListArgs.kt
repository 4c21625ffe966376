/*
 * Serializable list argument that carries an id and a listType defaulting to SERIAL.
 */
package app.main.headertab

import com.tormetra.model.type.ListType
import java.io.Serializable

class ListArgs(val id: Int = -1) : Serializable {
    var listType = ListType.SERIAL

    /**
     * Equality and hash depend on id alone, so listType is ignored when instances are compared or
     * used as keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ListArgs && id == other.id) return true
        return false
    }

    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        return "ListArgs(_id=$id)"
    }

}
