/*
 * Comparator ordering download rows by updTime descending, newest first, with null times placed
 * last.
 */
package com.tormetra.activity.collect.download.list

import com.tormetra.model.entity.ComicDownloadEntity

@Suppress("ClassName")
class UpdTimeDescComparator : Comparator<ComicDownloadEntity> {
    override fun compare(a: ComicDownloadEntity?, b: ComicDownloadEntity?): Int {
        return compareValues(b?.updTime, a?.updTime)
    }
}
