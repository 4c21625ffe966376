/*
 * First map step of MemberInfoLoader: it converts a UserInfoResponse through memberModel.convert.
 */
package app.comic.home

import com.tormetra.model.response.UserInfoResponse
import io.reactivex.functions.Function

class UserInfoMapper<T, R>(private val loader: MemberInfoLoader) : Function<T, R> {
    override fun apply(value: T): R {
        val response = value as UserInfoResponse
        return loader.presenter.memberModel.convert(response) as R
    }
}
