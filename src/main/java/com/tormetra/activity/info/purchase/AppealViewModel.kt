/*
 * Supplies a web page with the data host's URL, or an empty string when that host is missing, and
 * a javascript: URL that calls userStateFromAndroid with a JSON string holding the member's token
 * and user id.
 */
package com.tormetra.activity.info.purchase

import com.tormetra.app.BaseViewModel
import com.tormetra.model.type.HostType
import host.HostModel
import org.koin.core.component.inject
import kotlin.LazyThreadSafetyMode

class AppealViewModel : BaseViewModel() {
    private val hostModel: HostModel by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    val domain: String
        get() = hostModel.getHost(HostType.DATA)?.url ?: ""

    val jsToken: String
        get() {
            val jsonObject =
                "{ \"token\":\"${memberModel.getToken()}\",\"uid\":\"${memberModel.getUserInfo().id}\"}"

            return """javascript:userStateFromAndroid('${jsonObject}')"""
        }
}
