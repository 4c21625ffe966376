/*
 * Replaces the holder's list with the emitted DomainBean list object itself and emits Unit.
 */
package app.domain

import com.tormetra.model.bean.DomainBean
import io.reactivex.functions.Function

class ListAssigner<T, R> constructor(val owner: SpeedTestSupplier) : Function<T, R> {
    @Throws(Exception::class)
    override fun apply(list: T): R {
        owner.owner.listHolder.list = list as ArrayList<DomainBean>
        return Unit as R
    }
}
