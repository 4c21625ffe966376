package app.main.headertab

import io.reactivex.functions.Function

/**
 * Loads global tags for key t into extraTags, then trims them against roleTags.
 */
class GlobalTagFilter(private val outer: ListTabHostRef) : Function<String, Unit> {
    override fun apply(t: String) {
        with(outer.ref()) {
            categoryModel.extraTags = fictionRepo.getGlobalTagCategoryList(t)
            // Drop one leading global tag for each user tag
            categoryModel.roleTags.forEach {
                if(categoryModel.extraTags.size > 0) {
                    categoryModel.extraTags.removeAt(0)
                }
            }
        }
    }
}
