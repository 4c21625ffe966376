/*
 * Routes a tapped section position by its tag. The tags new, recommend and rank open their own
 * list screens with that position, and any other tag opens search with the tag.
 */
package app.fiction.home

import io.reactivex.functions.Consumer

class SectionClickConsumer(private val owner: TapCaptureHolder) : Consumer<Int> {
    override fun accept(position: Int?) {
        owner.owner.apply {
            val bean = model.fictionSectionBeanList[position!!]
            when (bean.tag) {
                "new" -> mView.launchNewFictionList(position)
                "recommend" -> mView.launchRecommendFictionList(position)
                "rank" -> mView.launchRankFictionList(position)
                else -> mView.launchSearch(bean.tag)
            }
        }
    }
}
