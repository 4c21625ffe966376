/*
 * Shows the list of offline comics and passes every user action to ComicOfflineViewModel, then
 * reacts to the one-shot events it sends back. An item click may lead to the download folder
 * screen or to the reader. Toggling an item's state area updates the selected count, which enables
 * or disables the delete button. Either delete button raises an alert, and the dialog's Yes or No
 * calls deleteSelected or clearSelected. Edit mode is switched on through the "CLICK_OFFLINE_EDIT"
 * bus key after registerEditListener is called. It is switched off whenever the fragment becomes
 * invisible.
 */
package com.tormetra.activity.offline

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import dialogs.AlertDialogBuilder

import app.eventbus.RxBus as EventBus

import com.tormetra.R
import com.tormetra.activity.comic.download.ComicDownloadVM
import com.tormetra.activity.comic.download.DownloadDirFragment
import com.tormetra.activity.comic.intro.ComicIntroArgs
import com.tormetra.activity.comic.reader.ui.activity.ReaderActivity
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.databinding.FragmentDownloadListBinding
import com.tormetra.model.entity.ComicOfflineEntity
import com.tormetra.utils.EventObserver

import extensions.availableSpace
import extensions.colorRes
import extensions.occupiedSpace

import org.koin.android.ext.android.inject

import reader.ReaderData

import extensions.appbarCategorySpinner
import extensions.click
import extensions.enableVisibility
import extensions.hide

class ComicOfflineFragment : SupportFragment() {

    private var _binding: FragmentDownloadListBinding? = null
    /**
     * Valid only from onCreateView until onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel: ComicOfflineViewModel by inject()
    private val downloadViewModel: ComicDownloadVM by inject()

    /**
     * The dialog is kept so that onDestroyView can dismiss it if it is still showing when the view
     * goes away.
     */
    private var dialog: AlertDialog? = null

    /**
     * This is the header's count label, cached in initHeaderView and cleared in onDestroyView;
     * setListCount skips its update while this is null.
     */
    private var total: TextView? = null

    /**
     * The adapter is created lazily once per fragment instance, so it outlives view recreation and
     * is reattached in initRecyclerView.
     */
    private val offlineAdapter by lazy {
        OfflineAdapter().apply {
            // The click acts only when the clicked view's id is R.id.infoContainer; a view with
            // any other id is ignored.
            setOnItemClickListener { adapter, view, position ->
                val entity = adapter.getItem(position) as ComicOfflineEntity

                when (view.id) {
                    R.id.infoContainer -> {
                        viewModel.onClickItem(entity)
                    }
                }
            }

            // A tap on a row's state area toggles selection by adapter position; the view model
            // then reports the new count through selectedItem.
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.stateContainer -> {
                        viewModel.onSelectItem(position)
                    }
                }
            }

            // This registers stateContainer for child clicks so that the child listener above
            // receives its taps.
            addChildClickViewIds(R.id.stateContainer)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDownloadListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Leaving the screen always exits edit mode, so returning to it starts in normal mode.
        viewModel.setEditMode(false)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Storage figures are recomputed every time the fragment becomes visible, so they reflect
        // downloads or deletions made elsewhere.
        setSpaceUsage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is initialised with the download view model before the observers below
        // are attached.
        viewModel.init(downloadViewModel)
        initView()
        initObserver()
    }

    override fun onDestroyView() {
        // View-bound references are dropped here because the fragment can outlive its view.
        super.onDestroyView()
        dialog?.dismiss()
        dialog = null
        total = null
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun initView() {
        initRecyclerView()
        initHeaderView()

        // Delete all btn
        binding.deleteAllBtn.click(delay = 200L) {
            viewModel.onClickDeleteAll()
        }
        // Delete selected btn
        binding.deleteSelectedBtn.click(delay = 200L) {
            viewModel.onClickDelete()
        }
    }

    private fun initHeaderView() {
        val headerView = binding.categoryHeader

        total = headerView.totalCount

        headerView.categoryListSwitch.root.hide()

        val root = headerView.root
        appbarCategorySpinner(root)
    }

    private fun initObserver() {
        // Each emission replaces the adapter's whole list and refreshes the header count with its
        // size.
        viewModel.listData.observe(viewLifecycleOwner) {
            offlineAdapter.setList(it)
            setListCount(it.size)
        }

        // EventObserver wrappers handle each one-time event once, so re-observing after view
        // recreation does not replay navigation or dialogs.
        viewModel.editModeEvent.observe(viewLifecycleOwner, EventObserver {
            setEditModeButton(it)
        })

        viewModel.selectedItem.observe(viewLifecycleOwner, EventObserver {
            setDeleteButton(it)
        })

        viewModel.alertEvent.observe(viewLifecycleOwner, EventObserver {
            showDeleteAlert(it)
        })

        viewModel.launchDownDirEvent.observe(viewLifecycleOwner, EventObserver {
            launchDownloadDirFragment(it)
        })

        viewModel.launchReaderEvent.observe(viewLifecycleOwner, EventObserver {
            launchReaderActivity(it)
        })
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = offlineAdapter
        }
    }

    private fun launchDownloadDirFragment(argsData: ComicIntroArgs) {
        val downloadDirFragment = DownloadDirFragment()
        downloadDirFragment.arguments = Bundle().apply {
            putSerializable("ARGS_BUNDLE_DATA", argsData)
        }
        (parentFragment as SupportFragment).start(downloadDirFragment)
    }

    private fun launchReaderActivity(readerData: ReaderData) {
        // When createReaderIntent returns null, no activity is started.
        ReaderActivity.createReaderIntent(requireActivity(), readerData)?.let { startActivity(it) }
    }

    private fun setDeleteButton(size: Int) {
        binding.deleteSelectedBtn.apply {
            // For example, a size of 0 makes the button unclickable and greys it out with "0" in
            // its text, while a size of 3 enables it and shows 3.
            val enabled = size > 0
            isClickable = enabled
            setIconResource(if (enabled) R.drawable.ic_delete_24px else R.drawable.ic_delete_disable_24px)
            setTextColor(colorRes(if (enabled) R.color.invert_text_color else R.color.menu_disable_text_color))

            text = getString(R.string.downloading_delete_with_count, size)
        }
    }

    private fun setEditModeButton(editMode: Boolean) {
        binding.editBtnGroup.enableVisibility(editMode, isForceInvisible = true)
        // Every row is rebound after the mode changes.
        offlineAdapter.notifyDataSetChanged()
    }

    private fun setListCount(count: Int) {
        if (total != null) total!!.text = String.format(getString(R.string.comic_list_count), count)
    }

    private fun setSpaceUsage() {
        val infoStr = String.format(
            getString(R.string.storage_space_info),
            context?.occupiedSpace(viewModel.getComicFolder()),
            context?.availableSpace()
        )
        binding.downloadSpaceInfo.text = infoStr
    }

    private fun showDeleteAlert(multi: Boolean) {
        val activity = requireActivity()
        // The confirm message depends on whether one item or several are being deleted.
        val confirmRes = if (multi) R.string.drawer_downloading_deleting_times else R.string.drawer_downloading_deleting_one
        dialog = AlertDialogBuilder(
            activity,
            activity.getString(R.string.alert_delete),
            confirm = activity.getString(confirmRes)
        ).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(true)

            // Answering No clears the selection, and answering Yes deletes the selected items.
            onCancel(R.string.no) {
                viewModel.clearSelected()
            }

            onConfirm(R.string.yes) {
                viewModel.deleteSelected()
            }
        }.build()
        dialog?.show()
    }

    fun removeEditListener() {
        // The subscription made in registerEditListener is released through this same bus key.
        EventBus.remove("CLICK_OFFLINE_EDIT")
    }

    @SuppressLint("CheckResult")
    fun registerEditListener() {
        // The returned subscription is discarded and bus errors are ignored by the empty handler,
        // so the only way to stop listening is removeEditListener.
        EventBus.with<Boolean>("CLICK_OFFLINE_EDIT")
            .subscribe({ isEditMode ->
                viewModel.setEditMode(isEditMode)
            }, {
            })
    }
}
