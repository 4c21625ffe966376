/*
 * Map step that saves the parsed MemberBean on the member model, replacing any earlier bean, and
 * emits Unit.
 */
package app.comic.info.rx

import com.tormetra.model.bean.MemberBean
import io.reactivex.functions.Function

class MemberBeanStoreMapper(
    private val loadMemberJob: LoadMemberInfoJob
) : Function<MemberBean,Unit> {
    override fun apply(it: MemberBean) {
        loadMemberJob.presenter.memberModel.memberBean = it
    }
}
