package com.tormetra.activity.comic.intro

import com.tormetra.model.type.ResolutionType

/**
 * A resolution button and whether it is the chosen one.
 */
class ResolutionOption(var selected: Boolean, val type: ResolutionType)
