/*
 * Replaces extraTags with fictionRepo's global tag list for the incoming string, then prunes that
 * list against roleTags as they stand when apply runs.
 */
package app.main.headertab

import io.reactivex.functions.Function

class GlobalTagFilter(private val outer: ListTabHostRef) : Function<String, Unit> {
    override fun apply(t: String) {
        with(outer.ref()) {
            categoryModel.extraTags = fictionRepo.getGlobalTagCategoryList(t)
            // Drop the global tag that matches each user tag
            categoryModel.roleTags.forEach { tag ->
                categoryModel.extraTags.indexOfFirst { it.tagName == tag.tagName }.takeIf { it >= 0 }?.let {
                    categoryModel.extraTags.removeAt(it)
                }
            }
        }
    }
}
