/*
 * Counts finished host-source checks by adding each emitted Int to the owner's hostProgress. When
 * the count equals the number of host URLs, it reports the failure and registers one built-in
 * domain of each kind with status 1. It then shows the default API URL and signals that domains
 * are ready.
 */
package app.domain

import app.network.config.ApiConstants
import app.host.HostConfig
import app.domain.model.Domain
import io.reactivex.functions.Consumer

class HostCheckObserver<T> constructor(val owner: HostCheckHolder) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(integer: T) {
        owner.owner.hostProgress += integer as Int
        // every host source failed: fall back to the built-in domains
        if (owner.owner.hostProgress == HostConfig.hostUrls.size) {
            HomePresenter.getView(owner.owner).entryAppLaunchEvent(false, "失敗（host.txt）")
            owner.owner.addDomain(Domain.ApiDomain(ApiConstants.DEFAULT_API_URL, 1))
            owner.owner.addDomain(Domain.ComicDomain(ApiConstants.DEFAULT_COMIC_URL, ApiConstants.DEFAULT_COMIC_HOST_URL, ApiConstants.DEFAULT_COMIC_CHAIN, "海外线路", ApiConstants.DEFAULT_COMIC_ENCRYPT, 1))
            owner.owner.addDomain(Domain.FictionDomain(ApiConstants.DEFAULT_FICTION_URL, 1))
            owner.owner.addDomain(Domain.ImageDomain(ApiConstants.DEFAULT_IMG_URL, ApiConstants.DEFAULT_IMG_ENCRYPT, 1))
            owner.owner.addDomain(Domain.StreamDomain(ApiConstants.DEFAULT_STREAM_URL, ApiConstants.DEFAULT_STREAM_HOST_URL, ApiConstants.DEFAULT_STREAM_CHAIN, "海外线路", ApiConstants.DEFAULT_STREAM_ENCRYPT, 1))
            HomePresenter.getView(owner.owner).showLaunchInfo(ApiConstants.DEFAULT_API_URL)
            owner.owner.onDomainsReady()
        }
    }
}
