/*
 * Shows downloaded videos as a list with a storage usage line and an edit mode for selecting and
 * deleting them. The fragment renders LiveData from VideoOfflineViewModel against the view
 * lifecycle. Tapping a row opens playback, the row's itemButton toggles selection, and the two
 * delete buttons ask the ViewModel for a confirmation dialog bean. Edit mode can also be switched
 * from outside through the message bus key CLICK_OFFLINE_EDIT, once registerEditListener has
 * subscribed to it.
 */
package com.tormetra.activity.offline

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import h9.OfflineArgs
import app.eventbus.RxBus as MessageBus
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.tormetra.R
import com.tormetra.activity.animate.video.offline.OfflineVideoActivity
import com.tormetra.activity.collect.download.list.VideoListAdapter
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.databinding.FragmentDownloadListBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.entity.LocalVideoEntity
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import extensions.gone
import extensions.onSingleClick
import extensions.setVisible
import extensions.visible
import org.koin.android.ext.android.get
import extensions.formatAvailableSpace
import extensions.formatFolderSize
import extensions.getColorCompat

class VideoOfflineFragment : SupportFragment() {

    private var _binding: FragmentDownloadListBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; outside that window the !! throws,
     * because onDestroyView sets _binding to null.
     */
    private val binding: FragmentDownloadListBinding get() = _binding!!
    private var total: TextView? = null
    private val viewModel: VideoOfflineViewModel = get()
    private val listAdapter: VideoListAdapter by lazy {
        VideoListAdapter(null).apply {
            addChildClickViewIds(R.id.itemButton)
            setOnItemClickListener(getItemClickListener())
            setOnItemChildClickListener(getItemChildClickListener())
        }
    }

    private fun getItemChildClickListener() =
        OnItemChildClickListener { adapter, view, position ->
            val entity = adapter.getItem(position) as LocalVideoEntity
            when (view.id) {
                R.id.itemButton -> {
                    // The flag is flipped before the ViewModel is told, because onSelectItem adds
                    // or removes the entity according to isSelected. The entity object is the same
                    // one held in the ViewModel's list, so the change is visible there too.
                    entity.isSelected = !entity.isSelected
                    viewModel.onSelectItem(entity)
                }
            }
        }

    private fun getItemClickListener() = OnItemClickListener { adapter, _, position ->
        launchOfflineVideoActivity(adapter.getItem(position) as LocalVideoEntity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDownloadListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    override fun onStart() {
        super.onStart()
        viewModel.initJobObserver()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Leaving the fragment drops edit mode and any selection.
        viewModel.closeEditMode()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Recomputed each time the fragment becomes visible, so the figures reflect deletions and
        // new downloads.
        setSpaceUsage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    // UI
    ////////////////////////////////////////////////////////////////////////////////////////
    private fun initView() {
        initHeader()
        initRecyclerView()
        initDeleteButton()
    }

    private fun initDeleteButton() {
        binding.deleteAllBtn.onSingleClick(200L) { viewModel.onClickDeleteAll() }
        binding.deleteSelectedBtn.onSingleClick(200L) { viewModel.onClickDeleteSelected() }
    }

    private fun initHeader() {
        binding.categoryHeader.apply {
            total = totalCount
            // Only the total count of the shared category header is used; the list switch is
            // hidden.
            categoryListSwitch.root.gone()
            root.visible()
        }
    }

    private fun initObserver() {

        // This observer does nothing on purpose. A MediatorLiveData listens to its sources only
        // while it has an active observer, so it keeps the addSource callback in initJobObserver
        // running, and that callback is what feeds videoList.
        viewModel.localCompletedJobs.observe(viewLifecycleOwner) {}

        viewModel.videoList.observe(viewLifecycleOwner, EventObserver { list ->
            listAdapter.setList(list)
            total?.text = getString(R.string.anime_list_count).format(list.size)
        })

        viewModel.editDeleteButton.observe(viewLifecycleOwner, EventObserver { isEdit ->
            setDeleteButton(isEdit)
        })

        viewModel.editSelectedCount.observe(viewLifecycleOwner, EventObserver { counts ->
            setDeleteSelectedButton(counts)
        })

        viewModel.deleteItemAlert.observe(viewLifecycleOwner, EventObserver { dialogBean ->
            showDeleteAlertDialog(dialogBean)
        })
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
    }

    private fun setDeleteButton(isEdit: Boolean) {
        binding.editBtnGroup.setVisible(isEdit, true)
        // Every change of edit mode resets the delete-selected button to its disabled zero-count
        // state.
        setDeleteSelectedButton()
    }

    @Suppress("SameParameterValue")
    private fun setDeleteSelectedButton(counts: Int = 0) {
        binding.deleteSelectedBtn.apply {
            // For example, counts 3 makes the button clickable with the enabled icon, red text and
            // 3 in the title; counts 0 greys it out and blocks clicks.
            val enable = counts > 0
            isClickable = enable
            setIconResource(if (enable) R.drawable.ic_delete_for_edit_enable else R.drawable.ic_delete_for_edit)
            setTextColor(getColorCompat(if (enable) R.color.red_300 else R.color.grey_400))
            text = getString(R.string.txt_edit_btn_delete_title, counts)
        }
    }

    private fun setSpaceUsage() {
        // The first placeholder gets the size of the ViewModel's video folder and the second gets
        // the formatAvailableSpace result.
        binding.downloadSpaceInfo.text = getString(R.string.storage_space_info).format(
            requireContext().formatFolderSize(viewModel.localVideoFolder),
            requireContext().formatAvailableSpace()
        )
    }

    private fun launchOfflineVideoActivity(entity: LocalVideoEntity) {
        // The id, cover and title of the tapped entity reach OfflineVideoActivity inside the
        // ARGS_BUNDLE_DATA extra.
        OfflineArgs(0).apply {
            id = entity.id
            cover = entity.coverUri
            title = entity.title
        }.let {
            Intent(requireActivity(), OfflineVideoActivity::class.java).apply {
                putExtra("ARGS_BUNDLE_DATA", it)
            }.let(::startActivity)
        }
    }

    private fun showDeleteAlertDialog(bean: BaseDialogBean) {
        val context = requireActivity()
        AlertDialogBuilder(
            context,
            context.getString(R.string.txt_dialog_positive),
            context.getString(R.string.txt_offline_del_msg)
        ).apply {
            // The dialog cannot be dismissed without a button, so one callback always runs. The
            // negative button is added only when the bean carries one.
            cancelable = false
            bean.negButton?.run {
                setNegativeButton(R.string.txt_dialog_negative) { event() }
            }
            // Labels come from resources; only the bean's event is used, which here either clears
            // the selection or deletes the selected videos.
            bean.posButton.run { setPositiveButton(R.string.txt_dialog_sure, { event() }) }
        }.create().show()
    }

    @SuppressLint("CheckResult")
    fun registerEditListener() {
        // The subscription result is discarded and errors are ignored. The listener stays active
        // until removeEditListener removes the key. Each value updates the entities through the
        // ViewModel and shows or hides the delete buttons directly.
        MessageBus.observe<Boolean>("CLICK_OFFLINE_EDIT").subscribe({ isEdit ->
            viewModel.setEditMode(isEdit)
            setDeleteButton(isEdit)
        }, {})
    }

    fun removeEditListener() {
        MessageBus.remove("CLICK_OFFLINE_EDIT")
    }
}
