/*
 * An enum of URL kinds; NORMAL is its only constant.
 */
package com.tormetra.model.type

enum class UrlType {
    NORMAL
}
