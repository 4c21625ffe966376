package com.tormetra.model.repo

import android.content.Context
import app.network.api.AppApi
import com.tormetra.activity.info.MemberModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Base of the Rx repositories: the AppApi they call (swapped by setApiService once the host check
 * settles the API domain) and the member's token they send with each call.
 */
open class BaseRepo(val context: Context, apiService: AppApi) : KoinComponent {

    @set:JvmName("replaceApiService")
    var apiService: AppApi = apiService

    /** The member's token as the Authorization header takes it ("Bearer …"), empty before a log-in. */
    val mToken: String
        get() = get<MemberModel>().getToken()

    fun setApiService(apiService: AppApi) {
        this.apiService = apiService
    }
}
