/*
 * Shows downloaded videos in a list that switches between in-progress and finished downloads, with
 * an edit mode for selecting and deleting entries. View events (tab switch, row and child taps,
 * delete buttons) go to VideoDownloadViewModel, and the fragment redraws from its LiveData events:
 * full list replacement, single-row partial rebinds, delete-button state and a confirmation
 * dialog. Edit mode arrives on the "CLICK_DOWNLOAD_EDIT" bus channel, subscribed in onViewCreated
 * and again when the fragment becomes visible; it is removed when the fragment becomes invisible,
 * which also forces edit mode off. The binding is set in onCreateView, so every init step in
 * onViewCreated depends on that order.
 */
package com.tormetra.activity.collect.download.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import extensions.adjustForInsets
import extensions.setDebouncedClick
import extensions.setVisibleOrGone

import com.tormetra.R
import com.tormetra.activity.animate.video.VideoArgs
import com.tormetra.activity.animate.video.VideoFragment
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.main.MainActivity
import com.tormetra.databinding.FragmentDownloadListBinding
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.entity.LocalVideoEntity
import com.tormetra.model.type.DownloadState
import com.tormetra.model.type.HostType
import com.tormetra.utils.EventObserver

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

import app.eventbus.RxBus as EventBus

import dialogs.AlertDialogBuilder

import host.HostModel

import xb.ColorResolver

class VideoDownloadFragment : SupportFragment() {

    private var _binding: FragmentDownloadListBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    private val viewModel: VideoDownloadViewModel = get()
    private val hostModel by inject<HostModel>()
    /**
     * Built on first use in initRecyclerView, and the image host passed to the adapter is read
     * from hostModel at that moment.
     */
    private val listAdapter by lazy {
        VideoListAdapter(hostModel.getHost(HostType.IMAGE))
            .apply {
                // Only views registered here reach the child click listener below.
                addChildClickViewIds(R.id.delete_single_btn,
                    R.id.cancel,
                    R.id.download_status
                )
                setOnItemClickListener { _, _, position ->
                    val item = getItem(position) as LocalVideoEntity
                    val state = viewModel.stateMode
                    // Row taps open playback only while the finished tab is selected; in-progress
                    // rows ignore them.
                    if (state == DownloadState.COMPLETE) launchVideoActivity(item)
                }
                setOnItemChildClickListener { _, view, position ->
                    val item = getItem(position) as LocalVideoEntity
                    when (view.id) {
                        R.id.delete_single_btn -> {
                            // The flag is flipped on the entity before the view model is told, so
                            // onSelectItem sees the new value.
                            item.isSelected = !item.isSelected
                            viewModel.onSelectItem(item)
                        }
                        R.id.cancel,
                        R.id.download_status -> {
                            // Cancel and status taps share one entry point; the view model decides
                            // what the tap means for the item.
                            viewModel.onClickDownload(item)
                        }
                        else -> {
                        }
                    }
                }
            }
    }

    private fun initCategoryHeader() {
        with(binding.categoryHeader) {
            // Keeps the header's count view so the videoList observer can update it.
            total = totalCount
            categoryListSwitch.apply {
                leftBtn.setText(R.string.download_state_ing)
                rightBtn.setText(R.string.download_state_finish)
                // The mode is read from the group's checked id; when neither button matches, for
                // example when nothing is checked, it falls back to ING.
                switchBtn.addOnButtonCheckedListener { group, _, _ ->
                    val mode = when (group.checkedButtonId) {
                        R.id.left_btn -> DownloadState.ING
                        R.id.right_btn -> DownloadState.COMPLETE
                        else -> DownloadState.ING
                    }
                    viewModel.switchStateMode(mode)
                }
            }
            root.adjustForInsets()
        }
    }

    private fun initRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
    }

    private fun initObserver() {
        with(viewModel) {
            localStartedJobs.observe(viewLifecycleOwner) {
            }
            localCompletedJobs.observe(viewLifecycleOwner) {
            }
            runningWorkerJob.observe(viewLifecycleOwner) {
            }
            videoList.observe(viewLifecycleOwner, EventObserver {
                listAdapter.setList(it)
                // A list of 3 videos writes 3 into the count string.
                total?.text = String.format(getString(R.string.anime_list_count), it.size)
            })
            videoItem.observe(viewLifecycleOwner, EventObserver {
                // Returns -1 when the entity is not in the current list, for example an update
                // belonging to the other tab, and such updates are dropped.
                val position = listAdapter.getItemPosition(it)
                if (position != -1) {
                    // Replaces the entry in place and passes a payload, so the adapter can update
                    // only the changed parts instead of rebinding the whole row.
                    listAdapter.data[position] = it
                    // Payload for a partial rebind of the item
                    listAdapter.notifyItemChanged(position, 1001)
                }
            })
            editDeleteButton.observe(viewLifecycleOwner, EventObserver {
                setDeleteButton(it)
            })
            editSelectedCount.observe(viewLifecycleOwner, EventObserver {
                setDeleteSelectedButton(it)
            })
            deleteItemAlert.observe(viewLifecycleOwner, EventObserver {
                showDeleteAlertDialog(it)
            })
        }
    }

    private fun initDeleteButton() {
        with(binding) {
            // Clicks within 200 ms of the last accepted one are ignored.
            deleteAllBtn.setDebouncedClick(200L) {
                viewModel.onClickDeleteAll()
            }
            deleteSelectedBtn.setDebouncedClick(200L) {
                viewModel.onClickDeleteSelected()
            }
        }
    }

    /**
     * Null until initCategoryHeader runs; the count update is skipped while it is null.
     */
    private var total: TextView? = null

    private fun initView() {
        initCategoryHeader()
        initRecyclerView()
        initDeleteButton()
    }

    @SuppressLint("CheckResult")
    private fun registerEditListener() {
        // The subscription handle is not kept; the channel is torn down in onSupportInvisible
        // instead.
        EventBus.observe<Boolean>("CLICK_DOWNLOAD_EDIT")
            .subscribe({
                // The same value drives both the view model's edit state and the visible delete
                // controls.
                viewModel.setEditMode(it)
                setDeleteButton(it)
            },{
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        registerEditListener()
        initObserver()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDownloadListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSupportVisible() {
        super.onSupportVisible()

        registerEditListener()
        setSpaceUsage()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()

        // Leaving the screen exits edit mode and drops the channel, so edit events are not handled
        // while hidden.
        viewModel.setEditMode(false)
        EventBus.remove("CLICK_DOWNLOAD_EDIT")
    }

    private fun setDeleteButton(isVisible: Boolean) {
        // The bottom navigation is hidden while the delete controls are shown and restored when
        // they hide.
        binding.editBtnGroup.setVisibleOrGone(isVisible, true)
        // With the default of 0 the delete-selected button starts inactive each time edit mode
        // toggles.
        setDeleteSelectedButton()
        (activity as MainActivity).onChangeBottomNavVisibility(isVisible.not())
    }

    private fun setDeleteSelectedButton(selectedCount: Int = 0) {
        with(binding.deleteSelectedBtn) {
            // With 2 selected the button is clickable, uses the active icon and white text and
            // reads with 2; with 0 it is inactive and greyed.
            val isActive = selectedCount > 0
            isClickable = isActive
            val drawableId = when (isActive) {
                true -> R.drawable.ic_download_select
                else -> R.drawable.ic_unable_download_select
            }
            setIconResource(drawableId)
            val colorId = when (isActive) {
                true -> R.color.text_white
                else -> R.color.text_btn_inactive
            }
            setTextColor(ColorResolver.getColor(colorId))
            text = getString(R.string.download_delete_selected, selectedCount)
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, including each return from the background.
        viewModel.initJobObserver()
    }

    private fun launchVideoActivity(item: LocalVideoEntity) {
        val args = VideoArgs(0).apply {
            // Playback needs only id, title and cover, copied from the local entity.
            animateBean = AnimateBean().apply {
                id = item.id
                name = item.title
                coverUrl = item.coverUri
            }
        }
        // Started from the grandparent fragment; the cast requires that grandparent to be a
        // SupportFragment.
        val fragment = VideoFragment().apply {
            arguments = Bundle().apply {
                putSerializable("ARGS_BUNDLE_DATA", args)
            }
        }
        (parentFragment?.parentFragment as SupportFragment).start(fragment)
    }

    private fun showDeleteAlertDialog(bean: BaseDialogBean) {
        val builder = requireActivity().run {
            AlertDialogBuilder(
                context = this,
                getString(R.string.delete_alert_dialog_title),
                getString(R.string.delete_alert_dialog_message)
            ).apply { cancelable = false }
        }
        // A cancel button is added only when the bean supplies one, but an OK button is always
        // added.
        bean.negButton?.let { negButton ->
            builder.setNegativeButton(R.string.dialog_cancel) { negButton.event() }
        }
        val posButton = bean.posButton
        builder.setPositiveButton(R.string.dialog_ok, onClick = { posButton.event() })
        builder.create().show()
    }

    private fun setSpaceUsage() {
        with(binding.downloadSpaceInfo) {
            text = String.format(
                getString(R.string.storage_space_info),
                this@VideoDownloadFragment.context?.let {
                    // Both figures are computed only while attached to a context; otherwise null
                    // is passed to the format string.
                    ColorResolver.getFolderSize(it,viewModel.localVideoFolder)
                },
                this@VideoDownloadFragment.context?.let {
                    ColorResolver.getAvailableSpace(it)
                }
            )
        }
    }

}
