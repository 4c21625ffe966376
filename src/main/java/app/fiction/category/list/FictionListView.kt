/*
 * Extends the shared fiction list view with a tab-selection callback by index.
 */
package app.fiction.category.list

interface FictionListView : app.fiction.list.FictionListView {
  fun onTabSelectedEvent(index: Int)
}
