package com.tormetra.activity.animate.intro.episode

import com.chad.library.adapter.base.entity.SectionEntity
import com.tormetra.model.bean.AnimateBean

/**
 * A row of the episode list: a section header, or an episode or recommended anime.
 */
class EpisodeItem private constructor(
    override val isHeader: Boolean,
    val header: String,
    val bean: AnimateBean
) : SectionEntity {

    constructor(header: String) : this(true, header, AnimateBean())

    constructor(bean: AnimateBean) : this(false, "", bean)
}
