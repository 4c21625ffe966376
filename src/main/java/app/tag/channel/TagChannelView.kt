/*
 * View callbacks for building the tag layout and switching the toolbar's back button and title by
 * mode.
 */
package app.tag.channel

import app.base.BaseContractView

interface TagChannelView : BaseContractView {
    fun initTagLayout()
    fun setToolbarBackBtnVisibility(visible: Boolean)
    fun setToolbarTitle(editMode: Boolean)
}
