/*
 * Takes the user part of a combined app-data response and converts it to a MemberBean through the
 * user manager. That bean is what gets emitted downstream.
 */
package app.domain

import com.tormetra.model.response.CombineAppDataResponse
import io.reactivex.functions.Function

class UserDataMapper<T, R> constructor(val owner: LoadCaptureHolder) : Function<T, R> {
    @Throws(Exception::class)
    override fun apply(user: T): R {
        val userResponse: CombineAppDataResponse = user as CombineAppDataResponse
        return owner.owner.userManager.toMemberBean(userResponse.userData) as R
    }
}
