/*
 * Routes search words into results. A word typed with the keyboard's search action, or picked in
 * the history child through searchViewModel.searchTag, passes through search, which records it in
 * the history view model and shows the results. The history child reads this fragment's view
 * models as its parent's, and the result child is handed searchViewModel. The first result shown
 * replaces the history child in R.id.contentView, and later words only update searchWord. The view
 * model can also ask for a dialog, or for the bind-mobile flow, which is posted on the event bus.
 */
package com.tormetra.activity.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import app.eventbus.RxBus as EventBus
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.search.history.SearchHistoryFragment
import com.tormetra.activity.search.history.SearchHistoryViewModel
import com.tormetra.activity.search.result.SearchResultFragment
import com.tormetra.databinding.FragmentSearchBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import extensions.argsDelegate
import extensions.onSingleClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import search.SearchArgs

/**
 * The search screen: a search box over the history and hot tags, or, once a word is searched (or
 * given in the arguments), the results of the three content types.
 */
class SearchFragment : SwipeBackFragment() {

    private var _binding: FragmentSearchBinding? = null
    private val binding get() = _binding!!

    private val args: SearchArgs by argsDelegate(SearchArgs())
    private val searchViewModel: SearchViewModel by viewModel()
    /**
     * The history child asks for this same view model with this fragment as owner, so history
     * added here is what it shows.
     */
    private val historyViewModel: SearchHistoryViewModel by viewModel()

    /**
     * Kept so a new dialog can close one still showing, and so onDestroyView can dismiss it.
     */
    private var dialog: AlertDialog? = null

    private fun initToolbar() {
        binding.searchToolbar.apply {
            // Returns true only for the search action, so other editor actions keep their default
            // handling.
            searchEditor.setOnEditorActionListener { v, actionId, _ ->
                (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search(v.text.toString()) }
            }
            btnClearSearchWord.onSingleClick(200) { searchEditor.setText("") }
            btnSearchCancel.onSingleClick(200) {
                hideSoftInput()
                pop()
            }
        }
    }

    private fun initObserver() {
        // A tag or history word picked in the history list is searched as if typed
        searchViewModel.searchTag.observe(viewLifecycleOwner, EventObserver {
            binding.searchToolbar.searchEditor.setText(it)
            search(it)
        })
        searchViewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver(::showBasicDialog))
        searchViewModel.launchBindMobile.observe(viewLifecycleOwner, EventObserver {
            EventBus.post("LAUNCH_BIND_MOBILE", Unit)
        })
    }

    private fun initContent() {
        // An empty keyword opens on the history; otherwise the results open with the editor filled.
        if (args.keyword.isEmpty()) {
            loadRootFragment(R.id.contentView, SearchHistoryFragment(), false, false)
            showSoftInput(binding.searchToolbar.searchEditor)
        } else {
            binding.searchToolbar.searchEditor.setText(args.keyword)
            showSearchResult(args.keyword)
        }
    }

    /** Only a member who may search gets results (the word counted once); anyone else gets the bind dialog. */
    private fun search(text: String) {
        val word = text.trim()
        // Trimming first means "  cat " is searched and stored as "cat", while "   " stops here
        // with no history or count change.
        if (word.isEmpty() || !searchViewModel.checkCanSearch()) return
        hideSoftInput()
        historyViewModel.addSearchHistory(word)
        historyViewModel.addSearchCount(word)
        showSearchResult(word)
    }

    /** The result lists follow searchWord once shown; the first word also replaces the history. */
    private fun showSearchResult(word: String) {
        searchViewModel.searchWord(word)
        // A result child already present only needed the new word in searchWord, set above.
        if (findChildFragment(SearchResultFragment::class.java) != null) return
        val fragment = SearchResultFragment(searchViewModel).apply {
            arguments = Bundle().apply {
                putSerializable("ARGS_BUNDLE_DATA", SearchArgs().also {
                    it.keyword = word
                    // The type from this screen's own args picks which type tab the results open
                    // on.
                    it.type = args.type
                })
            }
        }
        // replace removes the history child from the same container, and no back stack entry is
        // added, so back does not bring the history back.
        childFragmentManager.beginTransaction()
            .replace(R.id.contentView, fragment, SearchResultFragment::class.java.name)
            .commit()
    }

    private fun showBasicDialog(bean: BaseDialogBean) {
        // At most one dialog shows: one still showing is closed before the next is built.
        if (dialog?.isShowing == true) dialog?.dismiss()
        dialog = AlertDialogBuilder(requireActivity(), bean.title, bean.message).apply {
            // The member must press one of its buttons to close it.
            cancelable = false
            bean.negButton?.let { setNegativeButton(it.name) { it.event() } }
            setPositiveButton(bean.posButton.name, bean.posButton.buttonColor) { bean.posButton.event() }
        }.create()
        // The dialog is always built, but only shown while this fragment is resumed.
        if (isResumed) dialog?.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initObserver()
        // After a restore the fragment manager brings the child fragments back, so initContent
        // runs only on first creation; the toolbar and observers are set up each time the view is
        // made.
        if (savedInstanceState == null) initContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed with the view so the dialog does not outlive it.
        dialog?.dismiss()
        _binding = null
    }
}
