/*
 * Flattens a CdnHostResponse into one ArrayList of DomainBean, tagging each entry with its
 * DomainType. The order is api, comic, fiction, img, then stream.
 */
package app.domain

import com.tormetra.model.bean.DomainBean
import com.tormetra.model.response.CdnHostResponse
import com.tormetra.model.type.DomainType.*
import io.reactivex.functions.Function

class DomainListMapper<T, R> constructor(val owner: SpeedTestSupplier) : Function<T, R> {
    @Throws(Exception::class)
    override fun apply(response: T): R {
        val domainManager = owner.owner.domainManager
        val list = ArrayList<DomainBean>()
        (response as CdnHostResponse).api.forEach { list.add(domainManager.toDomainBean(API_DATA, it)) }
        response.comic.forEach { list.add(domainManager.toDomainBean(API_COMIC, it)) }
        response.fiction.forEach { list.add(domainManager.toDomainBean(API_FICTION, it)) }
        response.img.forEach { list.add(domainManager.toDomainBean(API_IMG, it)) }
        response.stream.forEach { list.add(domainManager.toDomainBean(API_STREAM, it)) }
        return list as R
    }
}
