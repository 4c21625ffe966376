package app.comic.home

import com.tormetra.model.bean.SectionBean
import com.tormetra.model.entity.ComicEntity

/**
 * A comic home section: a preview (title and items only) or a full section with its header.
 */
sealed class SectionEntity {

    data class Preview(val title: String, val list: ArrayList<ComicEntity>) : SectionEntity()

    data class Full(val bean: SectionBean<ComicEntity>) : SectionEntity()
}
