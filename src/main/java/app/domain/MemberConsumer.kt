/*
 * Stores the emitted MemberBean on the user manager and emits Unit; any other input type throws on
 * the cast.
 */
package app.domain

import com.tormetra.model.bean.MemberBean
import io.reactivex.functions.Function

class MemberConsumer<T, R> constructor(val owner: LoadCaptureHolder) : Function<T, R> {
    @Throws(Exception::class)
    override fun apply(memberBean: T): R {
        owner.owner.userManager.member = memberBean as MemberBean
        return Unit as R
    }
}
