/*
 * Shows the user's fiction reading history as a list that switches between a weekly and an earlier
 * range, with an edit mode for selecting and deleting entries. Clicks and range changes go to the
 * view model. Its three LiveData streams come back through EventObserver: the history list, the
 * selected count and the delete alert. They redraw the list, the delete button and a confirmation
 * dialog. Edit mode is toggled by Boolean events on the "CLICK_HISTORY_EDIT" bus channel, which is
 * subscribed in onViewCreated and unregistered in onDestroyView.
 */
package com.tormetra.activity.collect.history.list

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import extensions.setOnSingleClickListener
import extensions.setVisible
import extensions.show

import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.tormetra.R
import com.tormetra.activity.fiction.reader.book.FictionReaderActivity
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.databinding.FragmentHistoryListBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.entity.FictionHistoryEntity
import com.tormetra.model.type.RangeType
import com.tormetra.utils.EventObserver

import args.ReadBookArgs

import org.koin.android.ext.android.get

import app.eventbus.RxBus as EventBus

import dialogs.AlertDialogBuilder

class FictionHistoryFragment : SupportFragment() {

    private val viewModel: FictionHistoryViewModel = get()

    private var _binding: FragmentHistoryListBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, because _binding is null in that
     * window.
     */
    private val binding get() = _binding!!

    /**
     * Inflated once, on first use, with the RecyclerView's parent supplying layout params but
     * without attaching to it; the adapter places it when the list is empty.
     */
    private val emptyView by lazy {
        LayoutInflater.from(requireContext()).inflate(
            R.layout.placeholder_result,
            binding.recyclerView.parent as ViewGroup,
            false
        ).apply {
            findViewById<TextView>(R.id.txt_placeholder_result).setText(R.string.result_empty)
        }
    }

    /**
     * Only R.id.select_item is registered as a child click view, so the child listener fires for
     * that view alone; taps elsewhere on a row open the reader.
     */
    private val historyAdapter by lazy {
        FictionHistoryAdapter().apply {
            setOnItemClickListener(getItemClickListener())
            addChildClickViewIds(R.id.select_item)
            setOnItemChildClickListener(getItemChildClickListener())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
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
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The bus subscription touches binding, so it must be dropped before _binding is cleared,
        // or a later event would hit the null binding.
        EventBus.unregister("CLICK_HISTORY_EDIT")
        _binding = null
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Reloads every time the fragment becomes visible, not only on first creation.
        viewModel.loadHistoryData()
    }

    override fun onPause() {
        super.onPause()
        viewModel.uploadHistory()
    }

    private fun initCategoryHeader() {
        binding.categoryListSwitch.apply {
            leftBtn.setText(R.string.history_earlier)
            rightBtn.setText(R.string.history_weekly)
            // The listener runs on both check and uncheck, so it reads the group's current checked
            // id; any id other than the two buttons, including none checked, falls back to WEEKLY.
            switchBtn.addOnButtonCheckedListener { group, _, _ ->
                val rangeType = when (group.checkedButtonId) {
                    R.id.right_btn -> RangeType.WEEKLY
                    R.id.left_btn -> RangeType.EARLIER
                    else -> RangeType.WEEKLY
                }
                viewModel.switchHistoryRange(rangeType)
            }
        }
        binding.headerGroup.show()
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = historyAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Converts 15 dp to pixels and truncates; at density 2.625 that gives 39.375,
                    // stored as 39 px on each side.
                    outRect.left = (15 * requireContext().resources.displayMetrics.density).toInt()
                    outRect.right = (15 * requireContext().resources.displayMetrics.density).toInt()
                }
            })
        }
    }

    // - Adapter Listener
    private fun getItemClickListener() = OnItemClickListener { adapter, _, position ->
        launchFictionReader((adapter.getItem(position) as FictionHistoryEntity).bean)
    }

    private fun getItemChildClickListener() = OnItemChildClickListener { adapter, view, position ->
        adapter.getItem(position).let {
            // The cast throws if the adapter ever holds another item type.
            it as FictionHistoryEntity
            if (view.id == R.id.select_item) {
                viewModel.onSelectItem(it)
            }
        }
    }

    private fun launchFictionReader(clicked: FictionBean) {
        val intent = Intent(requireContext(), FictionReaderActivity::class.java)
        // The chosen FictionBean travels inside a ReadBookArgs put in the intent under the
        // "ARGS_BUNDLE_DATA" key.
        val bundle = ReadBookArgs(0).apply {
            this.fiction = clicked
        }
        intent.putExtra("ARGS_BUNDLE_DATA", bundle)
        startActivity(intent)
    }

    private fun initDeleteGroup() {
        // Both buttons only notify the view model; a confirmation appears here only when
        // deleteItemAlert emits.
        binding.deleteAllBtn.setOnSingleClickListener(200L) {
            viewModel.onClickDeleteAll()
        }
        binding.deleteSelectedBtn.setOnSingleClickListener(200L) {
            viewModel.onClickDelete()
        }
    }

    // LiveData Observer
    private fun initObserver() {
        viewModel.historyData.observe(viewLifecycleOwner, EventObserver { data ->
            binding.totalCount.text = String.format(getString(R.string.fiction_list_count), data.size)
            // The empty view is attached before setList so the adapter can show it for an empty
            // list.
            if (data.isEmpty()) historyAdapter.setEmptyView(emptyView)
            historyAdapter.setList(data)
        })
        viewModel.itemSelected.observe(viewLifecycleOwner, EventObserver {
            setupDeleteButton(it)
        })
        viewModel.deleteItemAlert.observe(viewLifecycleOwner, EventObserver {
            showDeleteAlertDialog(it)
        })
    }

    @SuppressLint("CheckResult")
    private fun registerEditButtonListener() {
        // The returned subscription is not kept, hence the CheckResult suppression; its lifetime
        // ends with the unregister in onDestroyView, and errors go to the empty handler.
        EventBus.register<Boolean>("CLICK_HISTORY_EDIT").subscribe({ isEdit ->
            viewModel.setupEditMode(isEdit)
            // Entering or leaving edit mode also resets the delete button to zero selected through
            // its default argument.
            setupDeleteGroup(isEdit)
        }, {})
    }

    /**
     * With 3 selected the button is clickable, red and shows 3 in its label; with 0 it is
     * unclickable, with the disabled icon and colour.
     */
    private fun setupDeleteButton(selectedItem: Int = 0) {
        binding.deleteSelectedBtn.apply {
            isClickable = selectedItem > 0
            setIconResource(if (selectedItem > 0) R.drawable.ic_delete else R.drawable.ic_delete_disable)
            setTextColor(
                if (selectedItem > 0) ContextCompat.getColor(context, R.color.ferrariRed)
                else ContextCompat.getColor(context, R.color.ferrariRed_disable)
            )
            text = getString(R.string.delete_selected_item, selectedItem)
        }
    }

    private fun setupDeleteGroup(visible: Boolean) {
        binding.editBtnGroup.setVisible(visible, gone = true)
        setupDeleteButton()
    }

    private fun showDeleteAlertDialog(dialog: BaseDialogBean) {
        val dialogTitle = requireActivity().let {
            AlertDialogBuilder(
                it,
                it.getString(R.string.delete_notice),
                it.getString(R.string.delete_item_description)
            )
        }
        // Not cancelable, so the dialog closes only through one of its buttons.
        dialogTitle.cancelable = false
        // The cancel button is added only when the bean has a negative button; each button runs
        // its bean's event lambda.
        dialog.negButton?.let {
            dialogTitle.setNegativeButton(R.string.cancel) {
                it.event.invoke()
            }
        }
        dialog.posButton.let {
            dialogTitle.setPositiveButton(R.string.delete, {
                it.event.invoke()
            })
        }
        dialogTitle.create().show()
    }
}
