/*
 * Shows the comic reading history as a list, lets the user switch between two time ranges, open a
 * comic's intro page, and select and delete entries in an edit mode. User actions go to
 * ComicHistoryViewModel, and the fragment renders its three one-shot event streams: the history
 * list, the selected-item count and a delete confirmation dialog. Edit mode is driven by the
 * "CLICK_HISTORY_EDIT" bus event, subscribed in onViewCreated and removed in onDestroyView. Data
 * is requested when the view is created and again each time the fragment becomes visible, and
 * uploadHistory is called on pause.
 */
package com.tormetra.activity.collect.history.list

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.tormetra.R
import com.tormetra.activity.comic.intro.IntroArgs
import com.tormetra.activity.comic.intro.IntroFragment
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.databinding.FragmentHistoryListBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.entity.ComicHistoryEntity
import com.tormetra.model.type.RangeType
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import extensions.setDebouncedClick
import extensions.setVisibleOrGone
import extensions.showView
import org.koin.android.ext.android.get
import extensions.toColor
import app.eventbus.observeEvent
import app.eventbus.removeEvent

class ComicHistoryFragment : SupportFragment() {
    private var _binding: FragmentHistoryListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it after _binding is cleared
     * throws.
     */
    private val binding get() = _binding!!
    /**
     * Resolved from Koin once, when the fragment is constructed.
     */
    private val viewModel: ComicHistoryViewModel = get()

    /**
     * Reads binding, so it must first be touched after onCreateView; the parent is passed only for
     * layout params, since attachToRoot is false.
     */
    private val emptyView: View by lazy {
        LayoutInflater
            .from(requireContext())
            .inflate(R.layout.empty_view, binding.recyclerView.parent as ViewGroup, false)
            .apply {
                findViewById<TextView>(R.id.tv_empty).setText(R.string.no_record_text)
            }
    }

    /**
     * Only item_select_button is registered as a child click id, so the child listener fires for
     * that checkbox alone, while a tap elsewhere on the row uses the item listener.
     */
    private val historyListAdapter: ComicHistoryAdapter by lazy {
        ComicHistoryAdapter().apply {
            setOnItemClickListener(getItemClickListener())
            addChildClickViewIds(R.id.item_select_button)
            setOnItemChildClickListener(getItemChildClickListener())
        }
    }

    private fun getItemChildClickListener(): OnItemChildClickListener {
        return OnItemChildClickListener { adapter, view, pos ->
            val item = (adapter.getItem(pos) as ComicHistoryEntity)
            when (view.id) {
                R.id.item_select_button -> viewModel.onSelectItem(item)
            }
        }
    }

    private fun getItemClickListener(): OnItemClickListener {
        return OnItemClickListener { adapter, _, pos ->
            val item = adapter.getItem(pos) as ComicHistoryEntity
            launchComicIntro(item.bean)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHistoryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCategoryHeader()
        initRecyclerView()
        initDeleteGroup()
        initObserver()
        registerEditButtonListener()
        // Runs after initObserver so the observers already exist when the view model answers.
        viewModel.updateHistoryData()
    }

    private fun initCategoryHeader() {
        binding.categoryListSwitch.run {
            leftBtn.setText(R.string.contemporary_text)
            rightBtn.setText(R.string.this_week_text)
            // Fires on each check change and reads the group's current checked id, so any id other
            // than left_btn, including none checked, maps to WEEKLY.
            switchBtn.addOnButtonCheckedListener { materialButtonToggleGroup, _, _ ->
                materialButtonToggleGroup.checkedButtonId.run {
                    val type = when (this) {
                        R.id.left_btn -> RangeType.EARLIER
                        R.id.right_btn -> RangeType.WEEKLY
                        else -> RangeType.WEEKLY
                    }
                    viewModel.switchHistoryRange(type)
                }
            }
        }
        binding.headerGroup.showView()
    }

    private fun initDeleteGroup() {
        // A 200 ms debounce drops repeated taps.
        binding.deleteAllBtn.setDebouncedClick(200L) {
            viewModel.onClickDeleteAll()
        }
        binding.deleteSelectedBtn.setDebouncedClick(200L) {
            viewModel.onClickDelete()
        }
    }

    private fun initObserver() {
        viewModel.run {
            historyData.observe(viewLifecycleOwner, EventObserver { data ->
                binding.totalCount.text = String.format(getString(R.string.comic_list_count), data.size)
                if (data.isEmpty()) {
                    historyListAdapter.setEmptyView(emptyView)
                }
                historyListAdapter.setList(data)
            })
            itemSelected.observe(viewLifecycleOwner, EventObserver {
                setupDeleteButton(it)
            })
            deleteItemAlert.observe(viewLifecycleOwner, EventObserver {
                showDeleteAlertDialog(it)
            })
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = historyListAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // 15dp horizontal inset, converted to pixels
                    outRect.left = (requireContext().resources.displayMetrics.density * 15f).toInt()
                    // With density 2.0 each side gets 30 px; toInt truncates, so 2.625 gives
                    // 39.375 and then 39.
                    outRect.right = (15f * requireContext().resources.displayMetrics.density).toInt()
                }
            })
        }
    }

    private fun launchComicIntro(data: ComicBean) {
        // Skips navigation when the fragment is no longer attached.
        if (activity != null && isAdded) {
            val fragment = IntroFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ARGS_BUNDLE_DATA", IntroArgs(0).apply { comic = data })
                }
            }
            (parentFragment?.parentFragment as SupportFragment).start(fragment)
        }
    }

    /**
     * The returned subscription is not kept, and errors go to an empty handler; cleanup relies on
     * removeEvent in onDestroyView.
     */
    @SuppressLint("CheckResult")
    private fun registerEditButtonListener() {
        "CLICK_HISTORY_EDIT".observeEvent<Boolean>().subscribe({ editMode ->
            viewModel.setupEditMode(editMode)
            // Entering or leaving edit mode resets the delete button to its zero-count state.
            setupDeleteGroup(editMode)
        }, {})
    }

    private fun setupDeleteButton(itemCount: Int = 0) {
        // For example, 3 gives a clickable button with the delete_li icon and its text formatted
        // with 3, while 0 gives the unclickable, greyed style.
        val hasData = itemCount > 0
        binding.deleteSelectedBtn.run {
            isClickable = hasData
            setIconResource(if (hasData) R.drawable.delete_li else R.drawable.delete_bo_li)
            setTextColor((if (hasData) R.color.bright_grayish_purple else R.color.shiro_ao).toColor())
            text = getString(R.string.string_delete_button, itemCount)
        }
    }

    private fun setupDeleteGroup(isEditMode: Boolean) {
        binding.editBtnGroup.setVisibleOrGone(isEditMode, true)
        setupDeleteButton()
    }

    private fun showDeleteAlertDialog(it: BaseDialogBean) {
        requireActivity().run {
            AlertDialogBuilder(
                this,
                getString(R.string.alert_dialog_title),
                getString(R.string.delete_history_dialog_msg),
            ).apply {
                cancelable = false
                // The cancel button is added only when the bean has a negative button; the OK
                // button is always added, and because the dialog is not cancelable, one of these
                // buttons must close it.
                it.negButton?.let {
                    setNegativeButton(R.string.cancel, NegButtonAction(it))
                }
                setPositiveButton(R.string.ok, PosButtonAction(it.posButton))
            }.create().show()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Reloads on every visibility change, not only on first display.
        viewModel.loadHistoryData()
    }

    override fun onPause() {
        super.onPause()
        viewModel.uploadHistory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        "CLICK_HISTORY_EDIT".removeEvent()
        _binding = null
    }
}
