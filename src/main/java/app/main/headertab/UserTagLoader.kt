/*
 * Loads fictionRepo's user tag list for the incoming string into roleTags, then passes the string
 * on unchanged.
 */
package app.main.headertab

import io.reactivex.functions.Function

class UserTagLoader(private val outer: ListTabHostRef) : Function<String, String> {
    override fun apply(t: String): String {
        with(outer.ref()) {
            categoryModel.roleTags = fictionRepo.getUserTagCategoryList(t)
        }
        return t
    }
}
