/*
 * Converts a user info response into a member bean, using the user manager reached through the
 * store's view model.
 */
package app.comic.intro.presenter

import com.tormetra.model.response.UserInfoResponse
import io.reactivex.functions.Function

internal class UserInfoMapper(private val store: PrefStore) : Function<UserInfoResponse, Any> {
    override fun apply(it: UserInfoResponse) = store.viewModel.userManager.toMemberBean(it)
}
