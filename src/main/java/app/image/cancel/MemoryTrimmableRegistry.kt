/*
 * Keeps registered Fresco MemoryTrimmable objects in a list. When trim is called, it passes the
 * trim type to each one in registration order; an empty list does nothing.
 */
package app.image.cancel

import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmable
import java.util.LinkedList

class MemoryTrimmableRegistry : com.facebook.common.memory.MemoryTrimmableRegistry {

    private val trimmables : MutableList<MemoryTrimmable> = LinkedList()

    override fun registerMemoryTrimmable(trimmable: MemoryTrimmable) {
        // Duplicates are kept, so an object registered twice is trimmed twice, and unregistering
        // removes only its first entry.
        trimmables.add(trimmable)
    }

    override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable) {
        trimmables.remove(trimmable)
    }

    fun trim(trimType: MemoryTrimType) {
        synchronized(this) {
            for (trimmable in trimmables) {
                trimmable.trim(trimType)
            }
        }
    }
}
