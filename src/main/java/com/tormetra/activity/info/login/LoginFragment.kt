/*
 * Hosts the mobile log-in form as the only page of a ViewPager2 with a tab row, wrapped in a
 * swipe-back layout so that swiping back or the toolbar's back button acts as a back press. The
 * form is a child fragment of this one, so it can call launchForgetPwdFragment to start
 * ForgetPwdFragment on top of the log-in screen. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.tormetra.activity.info.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.info.forget.ForgetPwdFragment
import com.tormetra.databinding.FragmentLoginBinding
import extensions.throttleClick

/**
 * The log-in screen: the mobile log-in form in a one-tab pager. The form's forgot-password button
 * asks this fragment (its parent) to open ForgetPwdFragment.
 */
class LoginFragment : SwipeBackFragment() {

    private var _binding: FragmentLoginBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.toolbarTitle.setText(R.string.login_toolbar_title)
        binding.toolbar.btnBack.throttleClick(200L) { _mActivity.onBackPressed() }
        // Given this fragment, so the form's parentFragment is this LoginFragment.
        binding.viewpager.adapter = object : FragmentStateAdapter(this) {
            // One page, so the tab row shows a single mobile tab.
            override fun getItemCount() = 1
            override fun createFragment(position: Int): Fragment = LoginMobileFragment()
        }
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, _ -> tab.setText(R.string.bind_type_mobile) }.attach()
    }

    fun launchForgetPwdFragment() {
        // Started on top of this screen, so its backToLogin pop brings the user back here.
        start(ForgetPwdFragment())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
