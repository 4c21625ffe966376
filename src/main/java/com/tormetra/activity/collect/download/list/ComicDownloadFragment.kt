/*
 * Shows the comic download list in two tabs, in progress and completed, and lets the user open,
 * pause, resume, select and delete entries. ComicDownViewModel is initialised with ComicDownloadVM
 * and holds the state. Clicks on rows, the tab switch and the delete buttons go to the view model.
 * Its one-shot events, observed against the view lifecycle, update the adapter, the edit-mode
 * controls, the delete dialog and navigation. Edit mode is turned on through the event bus key
 * "CLICK_DOWNLOAD_EDIT" only while the fragment is visible, and it is reset when the fragment
 * becomes invisible.
 */
package com.tormetra.activity.collect.download.list

import dialogs.AlertDialogBuilder
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.eventbus.RxBus as EventBus
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.button.MaterialButtonToggleGroup
import com.tormetra.R
import com.tormetra.activity.comic.download.ComicDownloadVM
import com.tormetra.activity.comic.download.DownloadDirFragment
import com.tormetra.activity.comic.intro.ComicIntroArgs
import com.tormetra.activity.comic.reader.ui.activity.ReaderActivity
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.main.MainActivity
import com.tormetra.databinding.FragmentDownloadListBinding
import com.tormetra.model.entity.ComicDownloadEntity
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.DownloadState
import com.tormetra.utils.EventObserver
import org.koin.android.ext.android.inject
import reader.ReaderData
import extensions.getColor
import extensions.getTotalSpace
import extensions.getUsageSpace
import extensions.applyWindowInsets
import extensions.setGroupVisible
import extensions.setThrottledClickListener

class ComicDownloadFragment : SupportFragment() {

    private var _binding: FragmentDownloadListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    private val downloadViewModel: ComicDownloadVM by inject()

    private val viewModel: ComicDownViewModel by inject()

    /**
     * Lazy because the listener properties are declared below. An eager initializer would run
     * before them and register null listeners.
     */
    private val downListAdapter by lazy {
        DownListAdapter().apply {
            setOnItemClickListener(itemClickListener)

            // Only these child ids produce child-click callbacks; taps on other children fall
            // through to the row click.
            addChildClickViewIds(
                R.id.cbItemSelect,
                R.id.btnItemContinue,
                R.id.ivItemStop
            )
            setOnItemChildClickListener(itemChildClickListener)
        }
    }

    private var dialog: AlertDialog? = null
    private var total: TextView? = null

    private val itemClickListener = OnItemClickListener { adapter, view, position ->
        val item = adapter.getItem(position) as ComicDownloadEntity
        // Only a tap on the row root opens the item; other view ids are ignored.
        when (view.id) {
            R.id.clItemRoot -> viewModel.onClickItem(item)
        }
    }

    private val itemChildClickListener = OnItemChildClickListener { adapter, view, position ->
        val item = adapter.getItem(position) as ComicDownloadEntity
        when (view.id) {
            // Selection is tracked by adapter position, while pause and continue are passed the
            // entity itself.
            R.id.cbItemSelect -> viewModel.onSelectItem(position)

            R.id.btnItemContinue, R.id.ivItemStop -> viewModel.onClickDownload(item)
        }
    }

    private fun applyEditMode(boolean: Boolean) = viewModel.setEditMode(boolean)

    private fun ignoreError(throwable: Throwable) {}

    private fun initCategoryHeader() {
        with(binding.categoryHeader) {
            total = totalCount

            categoryListSwitch.apply {
                leftBtn.setText(R.string.btn_ing)
                rightBtn.setText(R.string.btn_completed)

                // Fires on both check and uncheck, so it reads the group's current
                // checkedButtonId. When no button is checked the id matches neither tab and falls
                // back to ING.
                switchBtn.addOnButtonCheckedListener { group: MaterialButtonToggleGroup, _: Int, _: Boolean ->
                    viewModel.switchSelectedState(
                        when (group.checkedButtonId) {
                            R.id.left_btn -> DownloadState.ING
                            R.id.right_btn -> DownloadState.COMPLETE
                            else -> DownloadState.ING
                        }
                    )
                }
            }

            root.applyWindowInsets()
        }
    }

    private fun initObserver() {
        // A full list replaces the adapter contents and refreshes the header count; the edit-mode
        // list below leaves the count untouched.
        viewModel.listData.observe(viewLifecycleOwner, EventObserver { entities ->
            downListAdapter.setList(entities)
            setListCount(entities.size)
        })
        viewModel.updItemData.observe(viewLifecycleOwner, EventObserver { entities ->
            updateItemData(entities)
        })
        viewModel.editListData.observe(viewLifecycleOwner, EventObserver { entities ->
            downListAdapter.setList(entities)
        })
        viewModel.editModeEvent.observe(viewLifecycleOwner, EventObserver { boolean ->
            setEditModeButton(boolean)
        })
        viewModel.selectedItem.observe(viewLifecycleOwner, EventObserver { size ->
            setDeleteButton(size)
        })

        viewModel.alertEvent.observe(viewLifecycleOwner, EventObserver { boolean ->
            showDeleteAlert(boolean)
        })
        viewModel.launchDownDirEvent.observe(viewLifecycleOwner, EventObserver { argsData ->
            launchDownloadDirFragment(argsData)
        })
        viewModel.launchReaderEvent.observe(viewLifecycleOwner, EventObserver { data ->
            launchReaderActivity(data)
        })
    }

    private fun initRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = downListAdapter
        }
    }

    private fun initView() {
        initCategoryHeader()
        initRecyclerView()
        setSpaceUsage()
        initObserver()

        // The 200 ms throttle keeps a double tap from raising the delete flow twice.
        binding.deleteAllBtn.setThrottledClickListener(200L) {
            viewModel.onClickDeleteAll()
        }
        binding.deleteSelectedBtn.setThrottledClickListener(200L) {
            viewModel.onClickDelete()
        }
    }

    private fun launchDownloadDirFragment(argsData: ComicIntroArgs) {
        val download = DownloadDirFragment()
        download.arguments = Bundle().apply {
            putSerializable("ARGS_BUNDLE_DATA", argsData)
        }
        (parentFragment?.parentFragment as SupportFragment).start(download)
    }

    private fun launchReaderActivity(data: ReaderData) {
        // createReaderIntent may return null, in which case nothing is launched.
        ReaderActivity.createReaderIntent(requireActivity(), data)
            ?.also { startActivity(it) }
    }

    private fun setDeleteButton(size: Int) {
        // With zero selected the button stops taking clicks and turns grey. With 3 selected it
        // stays active and its label is formatted with 3.
        val isClickable = size > 0
        binding.deleteSelectedBtn.apply {
            this.isClickable = isClickable
            setIconResource(if (isClickable) R.drawable.ic_delete_misc else R.drawable.ic_delete_gray)
            setTextColor(getColor(if (isClickable) R.color.colorBodyL else R.color.colorGray3))
            text = getString(R.string.btn_delete_count, size)
        }
    }

    private fun setEditModeButton(boolean: Boolean) {
        // The bottom navigation is hidden while editing and shown again afterwards. Every row is
        // rebound so each can reflect the new mode.
        binding.editBtnGroup.setGroupVisible(boolean, true)
        (activity as MainActivity).onChangeBottomNavVisibility(!boolean)

        downListAdapter.notifyDataSetChanged()
    }

    private fun setListCount(size: Int) {
        binding.categoryHeader.totalCount.text = getString(R.string.comic_list_count).format(size)
    }

    /**
     * The context may already be detached, so the format arguments can be null.
     */
    private fun setSpaceUsage() {
        binding.downloadSpaceInfo.text = getString(R.string.storage_space_info).format(
            getContext()?.getUsageSpace(viewModel.getComicFolder()),
            getContext()?.getTotalSpace()
        )
    }

    private fun showDeleteAlert(isSelection: Boolean) {
        val context: Context = requireActivity()

        // The flag only changes the title; both variants confirm through deleteSelected, and the
        // view model decides what that covers.
        val title = if (isSelection) R.string.dialog_delete_selected else R.string.dialog_delete_all_title
        dialog = AlertDialogBuilder(
            context,
            context.getString(R.string.warn_delete_msg),
            context.getString(title)
        ).apply {
            cancelable = false
            autoDismiss = true
            // Cancelling drops the pending selection so it is not carried into the next delete.
            setNegativeButton(R.string.btn_no) {
                viewModel.clearSelected()
            }
            setPositiveButton(R.string.btn_ok, { viewModel.deleteSelected() })
        }.build()
        dialog?.show()
    }

    /**
     * Brings the adapter in line with a new snapshot: adds unknown entries, replaces known ones in
     * place and removes those absent from the snapshot. HANMAN entries match on id alone, other
     * types on id plus comicId. For example, an incoming non-HANMAN entry with id 5 and comicId 8
     * does not match a row with id 5 and comicId 7, so it is added as new.
     */
    private fun updateItemData(itemList: List<ComicDownloadEntity>) {
        itemList.forEach { downloadItem ->

            val isAdded = downListAdapter.data.any { item ->
                when (downloadItem.type) {
                    ComicType.HANMAN -> item.id == downloadItem.id
                    else -> item.id == downloadItem.id && item.comicId == downloadItem.comicId
                }
            }
            if (!isAdded) {
                downListAdapter.addData(downloadItem)
                // The header count is refreshed after each insertion, not once at the end.
                setListCount(downListAdapter.data.size)
            } else {
                val position = downListAdapter.getItemPosition(downloadItem)
                downListAdapter.data[position] = downloadItem

                // Payload tells the adapter which part of the item to refresh
                when (downloadItem.type) {
                    // HANMAN rows get a different payload from other types, so only the part of
                    // the row that payload selects is rebound.
                    ComicType.HANMAN -> downListAdapter.notifyItemChanged(position, 1002)
                    else -> downListAdapter.notifyItemChanged(position, 1001)
                }
            }
        }

        // Iterates over a copy because remove() changes the adapter's backing list during the
        // loop.
        downListAdapter.data.toList().forEach { item ->

            val isRemoved = itemList.none { downloadItem ->
                when (item.type) {
                    // Here the row's type chooses the key, while the insertion pass above uses the
                    // incoming entry's type.
                    ComicType.HANMAN -> item.id == downloadItem.id
                    else -> item.id == downloadItem.id && item.comicId == downloadItem.comicId
                }
            }
            if (isRemoved) {
                downListAdapter.remove(item)
                setListCount(downListAdapter.data.size)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before initView, because setSpaceUsage reads getComicFolder and the observers
        // subscribe to this view model's streams.
        viewModel.init(downloadViewModel)
        initView()
    }

    @SuppressLint("CheckResult")
    override fun onSupportVisible() {
        super.onSupportVisible()
        // A new subscription is made each time the fragment becomes visible, and its errors are
        // discarded by ignoreError. It is ended through unregister in onSupportInvisible rather
        // than through a kept Disposable.
        EventBus.observe<Boolean>("CLICK_DOWNLOAD_EDIT")
            .subscribe(::applyEditMode, ::ignoreError)
        // Recomputed on every return to the screen because downloads or deletions may have changed
        // disk usage.
        setSpaceUsage()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Leaving the screen always ends edit mode and restores the edit button, so a
        // half-finished selection is not kept.
        viewModel.setEditMode(false)
        viewModel.resetEditButton()
        EventBus.unregister("CLICK_DOWNLOAD_EDIT")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDownloadListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // The lazily held adapter outlives the view; detaching it drops its reference to the old
        // RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
        // Dismissing the dialog before the references are cleared keeps it from holding on to a
        // window that no longer exists.
        dialog?.dismiss()
        dialog = null
        total = null
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

}
