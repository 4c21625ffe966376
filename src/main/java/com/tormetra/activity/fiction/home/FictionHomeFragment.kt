/*
 * Hosts a one-page pager under a toolbar whose background fades from clear to white as the page
 * reports its scroll offset on the event bus. The subscription is made in onViewCreated and the
 * bus key is removed in onDestroyView, so each new view subscribes again.
 */
package com.tormetra.activity.fiction.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.eventbus.RxBus as EventBus
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.search.SearchFragment
import com.tormetra.databinding.FragmentHomeNewBinding
import extensions.onSingleClick
import search.SearchArgs

/** The fiction tab's home: a search button over the one fiction home page. */
class FictionHomeFragment : SupportFragment() {
    private var _binding: FragmentHomeNewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    /**
     * Set from qb_px_44 in onViewCreated. While it is 0 the toolbar stays fully opaque.
     */
    private var appbarHeight = 0

    @SuppressLint("CheckResult")
    private fun initObserver() {
        // The toolbar turns white as the home page scrolls under it
        EventBus.with<Triple<Any?, Int, Boolean>>("FICTION_HOME_SCROLLVIEW_SCROLL_POSITION").subscribe({ (_, dy, _) ->
            val alpha = if (dy <= appbarHeight && appbarHeight > 0) 255 * dy / appbarHeight else 255
            // For example, with appbarHeight 44 and dy 22 the alpha is 127. Any dy past 44 gives
            // 255.
            binding.toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
        }, {})
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribes before appbarHeight is read, so an event arriving in between sees 0 and
        // paints the toolbar opaque.
        initObserver()
        appbarHeight = resources.getDimension(R.dimen.qb_px_44).toInt()
        binding.searchBtn.onSingleClick(200) {
            start(SearchFragment().apply {
                arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", SearchArgs().apply { type = 2 }) }
            })
        }
        // One page, so no tabs
        binding.tabLayout.isVisible = false
        // The pager adapter is given appbarHeight, so the height must be computed first.
        binding.viewpager.adapter = HomePagerAdapter(this, appbarHeight)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Clears the bus key together with the view, pairing with the subscribe in initObserver.
        EventBus.remove("FICTION_HOME_SCROLLVIEW_SCROLL_POSITION")
    }
}
