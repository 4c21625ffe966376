/*
 * Mapping step that stores each incoming MemberBean on the presenter's member model and emits
 * Unit.
 */
package app.verify

import com.tormetra.model.bean.MemberBean
import io.reactivex.functions.Function

class MemberBeanStorer(private val owner: MemberCaptureHolder) : Function<MemberBean, Unit> {

    override fun apply(t: MemberBean) {
        owner.presenter.memberModel.memberBean = t
    }
}
