package com.tormetra.network.api

import io.reactivex.Observable

/**
 * The CDN host list's body. The replacement server serves it as plain JSON, so it is read as it
 * comes, without its surrounding blanks; no encoded form is decoded here.
 */
fun Observable<String>.decodeCdnHostDomainBody(): Observable<String> = map { it.trim() }
