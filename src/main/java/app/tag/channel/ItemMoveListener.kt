/*
 * Reports one item moving from one list index to another index.
 */
package app.tag.channel

interface ItemMoveListener {
    fun onItemMove(fromPosition: Int, toPosition: Int)
}
