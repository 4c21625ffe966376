/*
 * Builds the anime home tab list once, with one tab per AnimateType in declaration order,
 * positioned by index. It adds an extra tab with value -1 when the tab config has a title.
 */
package com.tormetra.activity.animate.home

import android.content.Context
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.TabBean
import com.tormetra.model.type.AnimateType
import org.koin.core.component.inject

class AnimeHomeViewModel : BaseViewModel() {

    private val context: Context by inject()

    private val tabs by lazy {
        AnimateType.values().mapIndexed { index, type ->
            TabBean(
                context.getString(type.typeName),
                type.typeValue,
                index,
                1
            )
        }.run {
            // With three types, the extra tab takes position 3.
            appModel.getTabConfig().title?.let { title ->
                toMutableList().apply { add(TabBean(title, -1, size, 1)) }.toList()
            } ?: this
        }
    }

    val tabList get() = tabs
}
