/*
 * Replaces statusTags with animateRepo's global tag list for the incoming string, then prunes that
 * list against typeTags as they stand when apply runs.
 */
package app.main.headertab

import com.tormetra.model.bean.TagBean
import io.reactivex.functions.Function

class GlobalTagLoader(private val outer: HeaderListTabFragmentRef) : Function<String, Unit> {
    override fun apply(t: String) {
        with(outer.ref()) {
            categoryModel.statusTags = animateRepo.getGlobalTagCategoryList(t)
            // Drop global tags whose name already appears among the type tags
            categoryModel.typeTags.forEach {
                for (i in 0 until categoryModel.statusTags.size) {
                    if(it.tagName == categoryModel.statusTags[i].tagName) {
                        // Removing while indexing skips no element because return@forEach moves
                        // straight on to the next type tag, so each type tag removes at most its
                        // first match.
                        categoryModel.statusTags.removeAt(i)
                        return@forEach
                    }
                }
            }
        }
    }
}
