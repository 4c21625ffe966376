package com.tormetra.activity.collect

import com.tormetra.activity.animate.record.AnimateRecordViewModel
import com.tormetra.activity.comic.intro.record.RecordViewModel
import com.tormetra.activity.fiction.record.FictionRecordViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The member's reading and watching records that the collect tab shows and a logout clears. */
class CollectModel : KoinComponent {

    val comicRecord by inject<RecordViewModel>()

    val videoRecord by inject<AnimateRecordViewModel>()

    val novelRecord by inject<FictionRecordViewModel>()
}
