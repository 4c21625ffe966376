/*
 * Comparator ordering download rows by updTime ascending, with null times placed first.
 */
package com.tormetra.activity.collect.download.list

import com.tormetra.model.entity.ComicDownloadEntity

@Suppress("ClassName")
class UpdTimeAscComparator : Comparator<ComicDownloadEntity> {
    override fun compare(a: ComicDownloadEntity?, b: ComicDownloadEntity?): Int {
        return compareValues(a?.updTime, b?.updTime)
    }
}
