/*
 * Hosts the two reset-password forms in a ViewPager2 with a matching tab row, wrapped in a
 * swipe-back layout so that swiping back or the toolbar's back button acts as a back press. The
 * pages are created with this fragment as their parent, which is how a form can reach backToLogin.
 * The binding exists only between onCreateView and onDestroyView.
 */
package com.tormetra.activity.info.forget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.databinding.FragmentForgetPwdBinding
import extensions.throttleClick

/**
 * Resetting a forgotten password, by mobile or by mail (one tab each); a form that has reset the
 * password asks this fragment (its parent) to go back to the log-in screen.
 */
class ForgetPwdFragment : SwipeBackFragment() {

    private var _binding: FragmentForgetPwdBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentForgetPwdBinding.inflate(inflater, container, false)
        // The swipe-back wrapper, not the bare layout, becomes the fragment's view.
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.toolbarTitle.setText(R.string.forget_pwd_toolbar_title)
        binding.toolbar.btnBack.throttleClick(200L) { _mActivity.onBackPressed() }
        // Because the adapter is given this fragment, the pages are child fragments whose
        // parentFragment is this one.
        binding.viewpager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            // Position 0 is the mobile form and position 1 the mail form; the tab titles below use
            // the same order.
            override fun createFragment(position: Int): Fragment =
                if (position == 0) ForgetPwdMobileFragment() else ForgetPwdMailFragment()
        }
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
            tab.setText(if (position == 0) R.string.bind_type_mobile else R.string.bind_type_mail)
        }.attach()
    }

    fun backToLogin() {
        // Pops this fragment, going back to the screen that started it, which is LoginFragment
        // when reached through its forgot-password button.
        pop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
