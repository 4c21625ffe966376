/*
 * Parses the checked JSON string into the fiction section list through the repository; a null
 * string throws.
 */
package app.fiction.home

import io.reactivex.functions.Function

class FictionSectionMapper(private val owner: FictionHomeLoadFunction) : Function<String, Any> {
    @Throws(Exception::class)
    override fun apply(json: String?): Any {
        return owner.presenter.fictionRepo.parseFictionSectionBeanList(json!!)
    }
}
