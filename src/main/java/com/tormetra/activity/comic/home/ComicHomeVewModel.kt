/*
 * Builds the tab list once, on first access. It adds one tab per ComicType in declaration order,
 * with pagePosition equal to its index. Only when the tab config has a title does it add one extra
 * tab with typeId -1 after them.
 */
package com.tormetra.activity.comic.home

import android.content.Context
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.TabBean
import com.tormetra.model.type.ComicType
import org.koin.core.component.inject

class ComicHomeVewModel : BaseViewModel() {
    private val context: Context by inject()

    val tabList: List<TabBean> by lazy {
        mutableListOf<TabBean>().apply {
            ComicType.values().forEachIndexed { index, tabType ->
                this += TabBean(
                    name = context.getString(tabType.typeName),
                    typeId = tabType.typeValue,
                    pagePosition = index,
                    0
                )
            }
            // With three ComicType values, this extra tab gets pagePosition 3.
            appModel.getTabConfig().title?.let {
                this += TabBean(
                    name = it,
                    typeId = -1,
                    pagePosition = this.size,
                    0
                )
            }
        }.toList()
    }
}
