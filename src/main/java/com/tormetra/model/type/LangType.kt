package com.tormetra.model.type

/**
 * value is what the language preference stores; an empty value means the system's language.
 */
enum class LangType(val value: String) {
    ZH_CN("zh_CN"),
    ZH_TW("zh_TW")
}
