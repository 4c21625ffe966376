package app.comic.info.rx

import com.tormetra.model.bean.MemberBean
import n0.b.p.e

class MemberBeanStoreMapper(
    private val loadMemberJob: LoadMemberInfoJob
) : e<MemberBean,Unit> {
    override fun apply(it: MemberBean) {
        // Stored before MemberInfoConsumer runs, so that consumer sees the new member data.
        loadMemberJob.presenter.memberModel.memberBean = it
    }
}
