package com.tormetra.activity.comic.intro.message

import java.io.Serializable

/**
 * The work (a ComicBean or an AnimateBean) whose messages a message page shows.
 */
class AnimeIntroArgs<T : Serializable>(val data: T) : Serializable
