/*
 * Runs the change-binding flow. When the view is created, ChangeBindPwdFragment goes into the
 * container, and launchChangeBindPage later hides that container and asks BindViewModel what comes
 * next. The view model answers with one of two one-shot events. One is a tab list, which builds a
 * ViewPager2 of mobile and mail pages. The other is a single BindType, which loads one page into
 * the container. Child pages call updateBindTab to hide both areas and run that decision again.
 */
package com.tormetra.activity.info.changebind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.info.register.BindViewModel
import com.tormetra.activity.info.register.BindViewModel.BindType
import com.tormetra.databinding.FragmentChangeBindBinding
import com.tormetra.model.bean.TabBean
import com.tormetra.utils.EventObserver
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import org.koin.android.ext.android.getKoin
import extensions.hide
import extensions.invisible
import extensions.setDebouncedClickListener
import extensions.show

class ChangeBindFragment : SupportFragment() {

    private var _binding: FragmentChangeBindBinding? = null

    /**
     * Throws if read after onDestroyView has cleared _binding, so it is only usable while the view
     * exists.
     */
    private val binding get() = _binding!!

    private val viewModel by lazy {
        getKoin().get<BindViewModel>()
    }

    private fun initBindView(type: BindType) {
        // The when covers both BindType values, so a new type needs a new branch here.
        val fragment = when (type) {
            BindType.MOBILE -> ChangeBindMobileFragment()
            BindType.MAIL -> ChangeBindMailFragment()
        }
        loadRootFragment(R.id.container, fragment, false, false)
        // Makes the container visible again after launchChangeBindPage made it invisible.
        binding.container.show()
    }

    private fun initObserver() {
        viewModel.showBindTab.observe(viewLifecycleOwner, EventObserver { tabs ->
            initTabLayout(tabs)
        })
        viewModel.bindType.observe(viewLifecycleOwner, EventObserver { type ->
            initBindView(type)
        })
    }

    private fun initTabLayout(tabs: List<TabBean>) {
        val viewPager = binding.viewpager
        viewPager.adapter = TabPagerAdapter(childFragmentManager, lifecycle, tabs)
        // A limit equal to the tab count keeps every page alive, so switching tabs does not
        // recreate the page fragments.
        viewPager.offscreenPageLimit = tabs.size

        val tabLayout = binding.tabLayout
        val tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabs[position].name
        }
        tabMediator.attach()

        // The coroutine runs in the view lifecycle scope, so it is cancelled if the view is
        // destroyed before the delay ends.
        viewLifecycleOwner.lifecycleScope.launch {
            // Wait briefly before selecting the default tab
            delay(100L)
            binding.viewpager.setCurrentItem(viewModel.getDefaultTabPosition())
        }
        binding.bindGroupLayout.show()
    }

    private fun initView() {
        binding.toolbar.apply {
            toolbarTitle.setText(R.string.change_bind)
            btnBack.setDebouncedClickListener(200L) {
                _mActivity.onBackPressed()
            }
        }
        // The password page is the first content of the container; a later bindType event puts a
        // bind page in its place.
        launchChangeBindPwdFragment()
    }

    private fun launchChangeBindPwdFragment() {
        loadRootFragment(R.id.container, ChangeBindPwdFragment(), false, false)
    }

    fun launchChangeBindPage() {
        // Keeps the password page out of sight while the view model decides between tabs and a
        // single page.
        binding.container.invisible()
        viewModel.initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives this fragment horizontal slide transitions.
        fragmentAnimator = DefaultHorizontalAnimator()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChangeBindBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Observers are attached after initView, so the container already holds the password page
        // before any bind event arrives.
        initObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setFragmentResult(resultCode: Int) =
        setFragmentResult(resultCode, null)

    /**
     * Both areas are hidden, so whichever event the view model sends next decides what reappears.
     */
    fun updateBindTab() {
        binding.bindGroupLayout.hide()
        binding.container.hide()
        viewModel.initView()
    }

    inner class TabPagerAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle,
        val tabs: List<TabBean>
    ) : FragmentStateAdapter(fm, lifecycle) {

        override fun getItemCount() = tabs.size

        /**
         * Position 0 is always the mobile page and every other position is the mail page, whatever
         * the tab list holds; only the tab titles come from tabs.
         */
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) ChangeBindMobileFragment() else ChangeBindMailFragment()
        }
    }
}
