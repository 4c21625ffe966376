/*
 * Hosts the binding screen and fills it from two one-shot events of the injected view model: a tab
 * list builds a ViewPager2 of mobile and mail pages, while a bind type instead loads a single page
 * into a container. onViewCreated subscribes first and only then calls viewModel.initView, so the
 * events come after the observers are in place. updateBindTab hides both layouts and runs initView
 * again, so the next event rebuilds the screen. Child pages call back into it to return a result
 * or refresh the tabs.
 */
package com.tormetra.activity.info.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.info.login.LoginFragment
import com.tormetra.databinding.FragmentBindBinding
import com.tormetra.model.bean.TabBean
import com.tormetra.utils.EventObserver
import extensions.gone
import extensions.throttleClick
import extensions.visible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import org.koin.android.ext.android.inject

class BindFragment : SwipeBackFragment() {

  private val viewModel: BindViewModel by inject()
  private var _binding: FragmentBindBinding? = null
  /**
   * Throws if read before onCreateView has set _binding.
   */
  private val binding: FragmentBindBinding get() = _binding!!

  private fun initBindView(type: BindViewModel.BindType) {
    val bindFragment = when (type) {
      BindViewModel.BindType.MOBILE -> BindMobileFragment()
      BindViewModel.BindType.MAIL -> BindMailFragment()
    }
    // Loads the chosen page as the root child of fragment_container, then shows that container.
    loadRootFragment(R.id.fragment_container, bindFragment, false, false)
    binding.container.visible()
  }

  private fun initObserver() {
    viewModel.showBindTab.observe(viewLifecycleOwner, EventObserver { initTabLayout(it) })
    viewModel.bindType.observe(viewLifecycleOwner, EventObserver { initBindView(it) })
  }

  private fun initTabLayout(tabs: List<TabBean>) {
    fun setTabTitle(tabLayout: TabLayout.Tab, position: Int) {
      tabLayout.text = tabs[position].name
    }
    binding.viewpager.apply {
      adapter = TabPagerAdapter(this@BindFragment.childFragmentManager, lifecycle, tabs)
      // Set to the tab count, so every page is kept alive while swiping.
      offscreenPageLimit = tabs.size
    }
    // Attached after the adapter is set, so each tab takes its title from tabs[position].name.
    TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position -> setTabTitle(tab, position) }.attach()
    // Picks the view model's default tab 100 ms after launch; the coroutine runs in the fragment's
    // lifecycleScope.
    lifecycleScope.launch {
      delay(100)
      binding.viewpager.setCurrentItem(viewModel.getDefaultTabPosition())
    }
    binding.bindGroupLayout.visible()
  }

  private fun initView() = with(binding) {
    toolbar.apply {
      toolbarTitle.setText(R.string.bind_toolbar_title)
      btnBack.throttleClick(200L) { _mActivity.onBackPressed() }
    }
    toLoginBtn.throttleClick(200L) { launchLoginFragment() }
  }

  private fun launchLoginFragment() {
    start(LoginFragment())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    fragmentAnimator = DefaultHorizontalAnimator()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    _binding = FragmentBindBinding.inflate(inflater, container, false)
    return attachToSwipeBack(binding.root)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initObserver()
    initView()
    viewModel.initView()
  }

  /**
   * Sends the result with no extra data; BindMailFragment calls it with RESULT_OK before it goes
   * back.
   */
  fun setFragmentResult(resultCode: Int) {
    setFragmentResult(resultCode, null)
  }

  fun updateBindTab() {
    binding.bindGroupLayout.gone()
    binding.container.gone()
    viewModel.initView()
  }

  inner class TabPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    val tabs: List<TabBean>
  ): FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int = tabs.size

    /**
     * Ignores the tab contents: position 0 is always the mobile page and any other position is the
     * mail page, so with three tabs positions 1 and 2 both show mail.
     */
    override fun createFragment(position: Int): Fragment {
      return when (position) {
        0 -> BindMobileFragment()
        else -> BindMailFragment()
      }
    }
  }
}
