/*
 * Declares how an intro area shows an item of type T with a view type, shows emptiness and
 * retries.
 */
package app.comic.home

interface ComicIntroContract<T> {

    fun showItems(item: T, viewType: Int)

    fun showEmpty()

    fun onRetry()
}
