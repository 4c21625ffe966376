/*
 * Maps each host kind to its short string value.
 */
package com.tormetra.model.type

enum class HostType(val value: String) {
    DATA("api"),
    COMIC("comic"),
    IMAGE("img"),
    STREAM("stream"),
    FICTION("fiction")
}
