/*
 * Parses a refresh response into a FictionSectionBean through the repository, given the section
 * being refreshed; a null string throws.
 */
package app.fiction.home

import com.tormetra.model.bean.FictionSectionBean
import io.reactivex.functions.Function

class RefreshSectionMapper(private val owner: SectionRefreshFunction) : Function<String, FictionSectionBean> {
    @Throws(Exception::class)
    override fun apply(json: String?): FictionSectionBean {
        return owner.presenter.fictionRepo.parseRefreshFictionList(json!!, owner.sectionBean)
    }
}
