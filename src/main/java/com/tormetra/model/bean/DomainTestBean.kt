package com.tormetra.model.bean

import com.tormetra.model.type.DomainType

/**
 * The fastest host found so far for a domain type; spendTime stays negative until one answers.
 */
class DomainTestBean {

    var type: DomainType = DomainType.API_DATA

    var url: String = ""

    var status: Int = 0

    var referer: String = ""

    var chain: String = ""

    var hostUrl: String = ""

    var name: String = ""

    var encrypt: Boolean = false

    var spendTime: Long = -1

    val isValid: Boolean
        get() = spendTime >= 0
}
