/*
 * Stores each MemberBean it maps as the user manager's current member, returning Unit.
 */
package app.fiction.reader

import com.tormetra.model.bean.MemberBean
import io.reactivex.functions.Function

class MemberInfoMapper(val owner: MemberInfoLoader) : Function<MemberBean, Unit> {

	override fun apply(t: MemberBean) {
		owner.presenter.userManager.member = t
	}
}
