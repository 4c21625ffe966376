/*
 * Stores the emitted value as the presenter model's type list, and throws if the value is null or
 * not an ArrayList.
 */
package app.fiction.home

import com.tormetra.model.bean.FictionTypeBean
import io.reactivex.functions.Function

class AssignTypeListMapper(private val presenter: FictionTypeLoader) : Function<Any, Unit> {
    @Throws(Exception::class)
    override fun apply(list: Any?) {
        presenter.owner.model.typeList = list as ArrayList<FictionTypeBean>
    }
}
