package app.image.cancel

import java.util.LinkedList

class MemoryTrimmableRegistry : c.i.d.g.d {

    private val trimmables : MutableList<c.i.d.g.c_2> = LinkedList()

    override fun a(trimmable: c.i.d.g.c_2) {
        trimmables.add(trimmable)
    }

    /**
     * Every registered trimmable gets the same trim type, in registration order, under this
     * object's lock.
     */
    fun trim(trimType: c.i.d.g.b) {
        synchronized(this) {
            for (trimmable in trimmables) {
                trimmable.a(trimType)
            }
        }
    }
}
