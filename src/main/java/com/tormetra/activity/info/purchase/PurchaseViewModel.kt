/*
 * Supplies the web purchase page with the data host's URL, or an empty string if that host is
 * missing. It also builds a JavaScript URL that passes the user's bearer token, uid and page
 * arguments to the page's userStateFromAndroid function.
 */
package com.tormetra.activity.info.purchase

import com.tormetra.app.BaseViewModel
import com.tormetra.model.type.HostType
import host.HostModel
import org.koin.core.component.inject

/**
 * Purchase web page view-model.
 *
 */
class PurchaseViewModel : BaseViewModel() {

    // region Fields

    private val hostModel: HostModel by inject()

    // endregion


    // region Methods

    val domain
        get() = hostModel.getHost(HostType.DATA)?.url.orEmpty()

    /**
     * Builds a JSON object as a single-quoted string argument. Every value is quoted except
     * second, which is inserted bare and so lands in the JSON as a raw literal.
     */
    fun getJsToken(args: PurchaseArgs) =
        "javascript:userStateFromAndroid('" +
                "{ \"isDic\":false," +
                "\"token\":\"${"Bearer " + memberModel.getToken()}\"," +
                "\"uid\":\"$uid\"," +
                "\"source\":\"${args.source}\"," +
                "\"second\":${args.second}" +
                "}" +
                "')"

    /**
     * The member id is turned into text so that it sits in the JSON as a quoted string.
     */
    val uid
        get() = memberModel.getUserInfo().id.toString()

    // endregion

}
