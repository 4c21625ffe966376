package app.main

import n0.b.p.c_2

class ShareUpdateSuccessConsumer(private val action: ShareUpdateAction) : c_2<String> {
    override fun accept(t: String?) {
        // ComicPager.prepare runs before a new ShareUpdateJob is added; the string is ignored.
        ComicPager.prepare(action.fragment)
        val fragment = action.fragment
        fragment.addJob(ShareUpdateJob(fragment))
    }
}
