/*
 * Builds the home menu item with four tabs and an announcement bar, and picks the titles and the
 * announcement text from mainTabPosition. Each tab is a sub-view with its own icon and title
 * children, so each lookup finds the tab first and then searches inside it, because searching from
 * the root would only reach the first match. Titles come from getTabTitle, which works out which
 * tab it was given by comparing the passed view against fresh lookups. The four tabs and the
 * announcement bar each get a MenuClickListener built with a distinct index from 0 to 4 and with
 * this view.
 */
package app.home

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tormetra.R
import com.tormetra.view.FormView
import unnamed.MenuClickListener

/**
 * mainTabPosition is used only while init runs and is not kept as a field.
 */
class HomeMenuView(
        context: Context,
        mainTabPosition: Int
) : FormView.ItemView(context) {

    /**
     * Null until a caller assigns it, because nothing in this class sets it.
     */
    var onClickMenuListener: OnClickMenuListener? = null

    override fun getLayoutId(): Int {
        return 2131493011
    }

    init {
        // Sets the icon, title and click index for the first tab, and the three blocks below
        // repeat this pattern with their own icon and index.
        view?.findViewById<View>(R.id.menu_tab_new)
                ?.findViewById<ImageView>(R.id.menu_icon)
                ?.setImageResource(2131231032)
        view?.findViewById<View>(R.id.menu_tab_new)
                ?.findViewById<TextView>(R.id.menu_title)
                ?.text = getTabTitle(mainTabPosition, view?.findViewById(R.id.menu_tab_new))
        // Each listener gets this view plus its own index, so clicks on different tabs can be told
        // apart.
        view?.findViewById<View>(R.id.menu_tab_new)
                ?.setOnClickListener(MenuClickListener(0, this))

        view?.findViewById<View>(R.id.menu_tab_rank)
                ?.findViewById<ImageView>(R.id.menu_icon)
                ?.setImageResource(2131231033)
        view?.findViewById<View>(R.id.menu_tab_rank)
                ?.findViewById<TextView>(R.id.menu_title)
                ?.text = getTabTitle(mainTabPosition, view?.findViewById(R.id.menu_tab_rank))
        view?.findViewById<View>(R.id.menu_tab_rank)
                ?.setOnClickListener(MenuClickListener(1, this))

        view?.findViewById<View>(R.id.menu_tab_recommend)
                ?.findViewById<ImageView>(R.id.menu_icon)
                ?.setImageResource(2131231031)
        view?.findViewById<View>(R.id.menu_tab_recommend)
                ?.findViewById<TextView>(R.id.menu_title)
                ?.text = getTabTitle(mainTabPosition, view?.findViewById(R.id.menu_tab_recommend))
        view?.findViewById<View>(R.id.menu_tab_recommend)
                ?.setOnClickListener(MenuClickListener(2, this))

        view?.findViewById<View>(R.id.menu_tab_category)
                ?.findViewById<ImageView>(R.id.menu_icon)
                ?.setImageResource(2131231030)
        view?.findViewById<View>(R.id.menu_tab_category)
                ?.findViewById<TextView>(R.id.menu_title)
                ?.text = getTabTitle(mainTabPosition, view?.findViewById(R.id.menu_tab_category))
        view?.findViewById<View>(R.id.menu_tab_category)
                ?.setOnClickListener(MenuClickListener(3, this))

        // Announcement text only exists for the first two main tabs
        when (mainTabPosition) {
            0 -> {
                view?.findViewById<View>(R.id.view_announce)
                        ?.findViewById<TextView>(R.id.announce_text)
                        ?.text = this.context.resources.getString(2131689530)
            }
            1 -> {
                view?.findViewById<View>(R.id.view_announce)
                        ?.findViewById<TextView>(R.id.announce_text)
                        ?.text = this.context.resources.getString(2131689531)
            }
        }
        // The click listener is attached for every mainTabPosition, including 2, where the
        // announcement text stays as the layout supplies it.
        view?.findViewById<View>(R.id.view_announce)
                ?.setOnClickListener(MenuClickListener(4, this))

    }

    /**
     * Picks one of three title sets by position, then the entry in that set by which tab the view
     * is. For example, position 1 with the rank tab gives the second string of set 1. Any position
     * other than 0, 1 or 2, or a view that matches no tab, gives an empty title.
     */
    private fun getTabTitle(position: Int, view: View?): CharSequence {
        return when (position) {
            0 -> {
                when (view) {
                    // when compares with equals, which for views means the same instance that the
                    // id lookup returns.
                    this.view.findViewById<View>(R.id.menu_tab_new) -> this.context.resources.getString(2131689588)
                    this.view.findViewById<View>(R.id.menu_tab_rank) -> this.context.resources.getString(2131689587)
                    this.view.findViewById<View>(R.id.menu_tab_recommend) -> this.context.resources.getString(2131689589)
                    this.view.findViewById<View>(R.id.menu_tab_category) -> this.context.resources.getString(2131689586)
                    else -> ""
                }
            }
            1 -> {
                when (view) {
                    this.view.findViewById<View>(R.id.menu_tab_new) -> this.context.resources.getString(2131689505)
                    this.view.findViewById<View>(R.id.menu_tab_rank) -> this.context.resources.getString(2131689504)
                    this.view.findViewById<View>(R.id.menu_tab_recommend) -> this.context.resources.getString(2131689502)
                    this.view.findViewById<View>(R.id.menu_tab_category) -> this.context.resources.getString(2131689503)
                    else -> ""
                }
            }
            2 -> {
                when (view) {
                    this.view.findViewById<View>(R.id.menu_tab_new) -> this.context.resources.getString(2131689744)
                    this.view.findViewById<View>(R.id.menu_tab_rank) -> this.context.resources.getString(2131689745)
                    this.view.findViewById<View>(R.id.menu_tab_recommend) -> this.context.resources.getString(2131689746)
                    this.view.findViewById<View>(R.id.menu_tab_category) -> this.context.resources.getString(2131689743)
                    else -> ""
                }
            }
            else -> ""
        }
    }

    /**
     * Holds one callback per menu tab plus one for the announcement bar.
     */
    interface OnClickMenuListener {
        fun onNewClick()
        fun onRankClick()
        fun onRecommendClick()
        fun onCategoryClick()
        fun onAnnounceClick()
    }
}
