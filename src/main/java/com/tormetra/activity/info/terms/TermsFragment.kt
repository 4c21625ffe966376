/*
 * Shows the terms in a tabbed pager driven by TermsPresenter through TermsView. onViewCreated
 * attaches this view and passes control to the presenter, which calls back initView, initTabLayout
 * and initPagerAdapter with the tab titles as string resource ids. The tabs and the pager keep
 * each other in step: tapping a tab moves the pager, and a page change selects its tab and sets
 * the toolbar title. Several TermsView callbacks do nothing here, and presenter.onDestroyView runs
 * before the binding is cleared.
 */
package com.tormetra.activity.info.terms

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.terms.TermsArgs
import app.terms.TermsPresenter
import app.terms.TermsView
import com.google.android.material.tabs.TabLayout
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.databinding.FragmentTermsBinding
import com.tormetra.databinding.FragmentTermsContentBinding
import dialogs.AlertDialogBuilder
import extensions.fragmentArgs
import extensions.throttleClick
import org.koin.android.ext.android.inject

/**
 * The terms: a tab each for the terms of service and the privacy policy (TermsModel's titles),
 * opened at the one its TermsArgs name.
 */
class TermsFragment : SwipeBackFragment(), TermsView {

    private var _binding: FragmentTermsBinding? = null
    private val binding get() = _binding!!

    private val presenter: TermsPresenter by inject()
    /**
     * Without arguments the page uses TermsArgs("services"); initPagerAdapter only checks for
     * "privacy", so any other type opens the services page.
     */
    private val args: TermsArgs by fragmentArgs(TermsArgs("services"))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTermsBinding.inflate(inflater, container, false)
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before the presenter's onViewCreated, so the presenter already has
        // this view when it starts.
        presenter.attachView(this)
        presenter.onViewCreated(view)
    }

    override fun initView() {
        binding.appbar.btnBack.throttleClick(200L) { _mActivity.onBackPressed() }
    }

    override fun initTabLayout(tabTitles: IntArray) {
        // One tab per title, in the same order as the pages, so a tab's position equals its page
        // index.
        tabTitles.forEach { binding.termsTabLayout.addTab(binding.termsTabLayout.newTab().setText(it)) }
        binding.termsTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The tab-to-pager direction of the sync; the page callback below handles
            // pager-to-tab.
            override fun onTabSelected(tab: TabLayout.Tab) { binding.termsPager.currentItem = tab.position }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun initPagerAdapter(tabTitles: IntArray) {
        // FragmentStateAdapter(this) keeps the pages in this fragment's child fragment manager and
        // lifecycle.
        binding.termsPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabTitles.size
            override fun createFragment(position: Int): Fragment = TermsContentFragment().apply {
                // The title goes into arguments so that a page the system recreates gets it back.
                arguments = Bundle().apply { putInt(TermsContentFragment.TITLE, tabTitles[position]) }
            }
        }
        binding.termsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.appbar.toolbarTitle.setText(tabTitles[position])
                // Selecting the tab calls onTabSelected, which sets the same currentItem, so this
                // does not start a second page change.
                binding.termsTabLayout.selectTab(binding.termsTabLayout.getTabAt(position))
            }
        })
        // Example: titles [services, privacy] with type "privacy" gives index 1. If the wanted
        // title is not among the titles, indexOf returns -1, which coerceAtLeast turns into the
        // first page. Passing false jumps to the page without scrolling.
        val opened = tabTitles.indexOf(if (args.termsContentType == "privacy") R.string.privacy else R.string.services)
        binding.termsPager.setCurrentItem(opened.coerceAtLeast(0), false)
    }

    override fun onShowLoading() {}

    override fun onHideLoading() {}

    override fun finishActivity() {
        _mActivity.onBackPressed()
    }

    override fun showDialog(title: String?, msg: String?, btn: String?, listener: DialogInterface.OnClickListener?) {
        AlertDialogBuilder(requireActivity(), title, msg).apply {
            // A null button text becomes an empty label, and the listener is called with a null
            // dialog and BUTTON_POSITIVE.
            setPositiveButton(btn.orEmpty()) { listener?.onClick(null, DialogInterface.BUTTON_POSITIVE) }
        }.create().show()
    }

    override fun restartApplication() {}

    override fun setKoinProperty(key: String, property: Any) {}

    override fun setToolbarTitle(text: String) {
        binding.appbar.toolbarTitle.text = text
    }

    override fun clearRecordDatabase() {}

    override fun onShowToast(msg: String, isShort: Boolean) {
        Toast.makeText(requireContext(), msg, if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
    }

    override fun onDestroyView() {
        // Called before super and before the binding is cleared, so the views still exist at that
        // point.
        presenter.onDestroyView()
        super.onDestroyView()
        _binding = null
    }

    /** One tab's text: the terms of service or the privacy policy. */
    class TermsContentFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FragmentTermsContentBinding.inflate(inflater, container, false).apply {
                val title = requireArguments().getInt(TITLE)
                // Any title other than the privacy id shows the terms of service text.
                termsContent.setText(if (title == R.string.privacy) R.string.privacy_content else R.string.services_content)
            }.root

        companion object {
            const val TITLE = "title"
        }
    }
}
