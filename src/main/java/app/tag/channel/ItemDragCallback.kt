/*
 * Two no-argument callbacks that implementers receive on item selection and drag finish.
 */
package app.tag.channel

interface ItemDragCallback {
    fun onItemSelected()
    fun onItemDragFinish()
}
