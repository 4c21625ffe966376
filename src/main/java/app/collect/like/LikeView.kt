/*
 * View contract the presenter drives: tab and pager setup at creation, then the edit and
 * select-all controls whenever edit mode changes.
 */
package app.collect.like

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.base.BaseContractView
import com.tormetra.model.bean.TabBean

interface LikeView : BaseContractView {
    fun initLikeTabLayout(tabs: List<TabBean>)
    fun initLikePagerAdapter(tabs: List<TabBean>)
    fun updateEditButton(isEdit: Boolean)
    /**
     * Both arguments are Android resource ids, as their annotations require.
     */
    fun updateSelectAllButton(@StringRes textRes: Int, @DrawableRes drawableRes: Int)
    fun showEditCollectView()
    fun hideEditCollectView()
}
