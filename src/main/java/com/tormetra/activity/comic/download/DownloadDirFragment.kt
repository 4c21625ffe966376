/*
 * Shows a comic's downloaded chapter directories in a four-column grid, with an edit mode for
 * selecting and deleting entries. The screen-specific view model is built by Koin from the
 * fragment arguments. In onCreate it is linked to the shared download view model. Observers are
 * registered in onViewCreated and turn view model streams into view updates, while taps on widgets
 * and grid items are forwarded back to the view model. Toolbar, grid and buttons are wired only
 * after the enter animation ends, and deletion always passes through a confirmation dialog raised
 * by the view model.
 */
package com.tormetra.activity.comic.download

import dialogs.AlertDialogBuilder
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.tormetra.R
import com.tormetra.activity.comic.intro.ComicIntroArgs
import com.tormetra.activity.comic.intro.IntroArgs
import com.tormetra.activity.comic.intro.IntroFragment
import com.tormetra.activity.comic.reader.ui.activity.ReaderActivity
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.main.MainActivity
import com.tormetra.databinding.FragmentDownloadDirBinding
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.entity.DownDirEntity
import com.tormetra.utils.EventObserver
import java.io.File
import extensions.fragmentArgs
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import reader.ReaderData
import toast.ToastUtils
import xb.ColorResolver
import extensions.gone
import extensions.invisible
import extensions.throttleClick
import extensions.toggleVisible
import extensions.visible

class DownloadDirFragment : SwipeBackFragment() {

    private var _binding: FragmentDownloadDirBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, where the backing field is reset to
     * null.
     */
    private val binding get() = _binding!!

    /**
     * Holds the delete confirmation so onDestroyView can dismiss it before the view is dropped.
     */
    private var dialog: AlertDialog? = null

    /**
     * Falls back to a default ComicIntroArgs when the fragment arguments carry none.
     */
    private val args: ComicIntroArgs by fragmentArgs(this, ComicIntroArgs())

    /**
     * Resolved lazily on first access, which happens in onCreate, so the arguments are already
     * attached and can be passed as a Koin parameter.
     */
    private val viewModel: DownloadDirViewModel by inject { parametersOf(args) }
    private val downViewModel: ComicDownloadVM by inject()
    /**
     * Reads each listener getter once here, so the adapter keeps one instance of each listener.
     */
    private val dirAdapter: DownDirBinderAdapter by lazy {
        DownDirBinderAdapter().apply {
            setOnItemClickListener(itemClickListener)
            addChildClickViewIds(R.id.cb_selected)
            setOnItemChildClickListener(itemChildClickListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initObserver, since downViewModel's streams are observed alongside this
        // view model's.
        viewModel.init(downViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDownloadDirBinding.inflate(inflater, container, false)
        // Returns the inflated root wrapped in the swipe-back container instead of the raw layout.
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner and stop with the view. A list arriving before
        // initView still reaches the lazy adapter, which is attached to the grid later.
        initObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps the dialog from outliving the view whose binding is cleared next.
        dialog?.dismiss()
        dialog = null
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Toolbar, grid and buttons are set up only once the enter transition has finished.
        initView()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Hides the host's bottom navigation while this screen is visible, and onSupportInvisible
        // shows it again.
        if (activity is MainActivity) {
            (activity as MainActivity).onChangeBottomNavVisibility(false)
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        if (activity is MainActivity) {
            (activity as MainActivity).onChangeBottomNavVisibility(true)
        }
    }

    private fun initObserver() {
        viewModel.apply {
            // Every edit-mode flip updates the title, the edit button text, the intro button and
            // the delete group together.
            editModeEvent.observe(viewLifecycleOwner, EventObserver {
                setTitle(it)
                setEditButton(it)
                setToIntroButton(it)
                setDeleteButton(it)
            })
            // Resolves to the view model's switchEditMode, because the fragment has no such
            // method.
            endEditMode.observe(viewLifecycleOwner, EventObserver {
                switchEditMode()
            })
            downDirList.observe(viewLifecycleOwner, EventObserver {
                setDirData(it)
            })
            downDirInfo.observe(viewLifecycleOwner, EventObserver {
                setStorageInfo(it)
            })
            comicInfo.observe(viewLifecycleOwner, EventObserver {
                setComicInfo(it)
            })
            // Picks the Int overload of setDeleteButton, which refreshes the label with the
            // selected count.
            selectedItem.observe(viewLifecycleOwner, EventObserver {
                setDeleteButton(it)
            })
            alertEvent.observe(viewLifecycleOwner, EventObserver {
                showDeletedAlert()
            })
            downViewModel.downStackFull.observe(viewLifecycleOwner, EventObserver {
                // Does nothing if the fragment is no longer attached to an activity.
                activity?.run {
                    ToastUtils.show(this, getString(R.string.download_queue_full))
                }
            })
            launchReader.observe(viewLifecycleOwner, EventObserver {
                launchReaderActivity(it)
            })
            exitDirEvent.observe(viewLifecycleOwner, EventObserver {
                _mActivity.onBackPressed()
            })
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            addItemDecoration(DownDirItemDecoration(5f, 5f, 15f, 20f))
            adapter = dirAdapter
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initToolbar() {
        // Starts the toolbar in the non-edit state, matching the view model before any event
        // arrives.
        setTitle(false)
        setEditButton(false)
        binding.backBtn.throttleClick(200L) { _mActivity.onBackPressed() }
        binding.editBtn.throttleClick(200L) { viewModel.switchEditMode() }
    }

    private fun initView() {
        initToolbar()
        initRecyclerView()
        binding.toIntroBtn.apply {
            val isFromIntro = args.isFromIntro

            // Offline, the intro page (it needs the network) is not offered either.
            if (isFromIntro || args.isOffline) {
                invisible()
            } else {
                visible()
            }

            throttleClick(200L) {
                // Navigation happens only when the view model returns a comic, and null means
                // nothing happens.
                viewModel.onClickToIntro()?.let { launchIntroFragment(it) }
            }
        }
        binding.deleteAllBtn.throttleClick(200L) { viewModel.onClickDeleteAll() }
        binding.deleteSelectedBtn.throttleClick(200L) { viewModel.onClickDelete() }
    }

    private fun launchIntroFragment(comicBean: ComicBean) {
        // The label lets the inner apply reach the IntroArgs instance while its receiver is the
        // IntroFragment.
        IntroArgs().apply introArgs@{
            comic = comicBean

            IntroFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ARGS_BUNDLE_DATA", this@introArgs)
                }

                // Qualified so that start is called on this fragment rather than on the new
                // IntroFragment.
                this@DownloadDirFragment.start(this)
            }
        }
    }

    private fun launchReaderActivity(readerData: ReaderData) {
        val intent = ReaderActivity.createReaderIntent(
            requireActivity(),
            readerData
        )
        // No activity is started when createReaderIntent returns null.
        intent?.let { startActivity(it) }
    }

    private fun setComicInfo(count: Int) {
        // For example, with showComicInfo set and count 3, the formatted text with 3 is shown. A
        // count of 0 hides the view.
        if (args.showComicInfo && count > 0) {
            binding.comicInfo.text =
                requireContext().getString(R.string.down_dir_comic_info).format(count)
            binding.comicInfo.visible()
        } else {
            binding.comicInfo.gone()
        }
    }

    private fun setDeleteButton(isEditMode: Boolean) {
        binding.editBtnGroup.toggleVisible(isEditMode, true)
    }

    private fun setDirData(list: List<DownDirEntity>) {
        dirAdapter.setList(list)
    }

    private fun setEditButton(isEditMode: Boolean) {
        binding.editBtn.setText(
            if (isEditMode) R.string.title_clear_select_items else R.string.edit_txt
        )
    }

    private fun setStorageInfo(file: File) {
        binding.storageInfo.text = getString(R.string.storage_space_info)
            .format(
                context?.let { ColorResolver.formatDirSize(it, file) },
                context?.let { ColorResolver.formatFreeSpace(it) }
            )
    }

    private fun setTitle(isEditMode: Boolean) {
        binding.downloadTitle.setText(
            if (isEditMode) R.string.title_select_items else R.string.download_tmp_title
        )
    }

    private fun setToIntroButton(isEditMode: Boolean) {
        // Applies the same rule as initView and also hides the button in edit mode.
        binding.toIntroBtn.toggleVisible(!isEditMode && !args.isFromIntro && !args.isOffline, false)
    }

    private fun setDeleteButton(count: Int) {
        binding.deleteSelectedBtn.apply {
            // For example, a count of 0 makes the button unclickable with the ic_delete icon and
            // white_50 text. A count of 2 makes it clickable, with ic_selected, black_300 text and
            // a label formatted with 2.
            val isClickable = count > 0

            this.isClickable = isClickable
            setIconResource(if (isClickable) R.drawable.ic_selected else R.drawable.ic_delete)
            setTextColor(ColorResolver.getColor(if (isClickable) R.color.black_300 else R.color.white_50))
            text = context.getString(R.string.btn_delete_selected, count)
        }
    }

    /**
     * The position is handed to the view model, which maps it to an entry in its list.
     */
    private val itemClickListener: OnItemClickListener
        get() = OnItemClickListener { _, view, position ->
            if (view.id == R.id.down_dir_item) {
                viewModel.handleDownDirClickEvent(position)
            }
        }

    private val itemChildClickListener: OnItemChildClickListener
        get() = OnItemChildClickListener { _, view, position ->
            if (view.id == R.id.cb_selected) {
                viewModel.onSelectItem(position)
            }
        }

    private fun showDeletedAlert() {
        val activity = requireActivity()
        // The dialog cannot be dismissed by back or outside taps, so one of the two buttons
        // decides. Cancel clears the selection and submit deletes the selected entries.
        AlertDialogBuilder(
            activity,
            activity.getString(R.string.download_dir_dialog_title_notice),
            activity.getString(R.string.download_dir_dialog_body_notice)
        ).apply {
            cancelable = false
            autoDismiss = true
            setNegativeButton(R.string.choice_cancel) { viewModel.clearSelected() }
            setPositiveButton(R.string.choice_submit) { viewModel.deleteSelected() }
            dialog = create()
        }

        // Shows the instance stored in the field, so onDestroyView dismisses the same dialog.
        dialog?.apply { show() }
    }

}
