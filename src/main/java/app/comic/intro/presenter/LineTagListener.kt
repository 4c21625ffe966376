/*
 * Callback that receives the LineTagItem that was selected.
 */
package app.comic.intro.presenter

interface LineTagListener {
    fun onItemSelected(item: LineTagItem)
}
