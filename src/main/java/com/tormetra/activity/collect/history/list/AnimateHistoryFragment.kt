/*
 * Shows the animate viewing history as a list with a weekly/earlier range switch, an edit mode for
 * deleting entries, and playback when an entry is tapped. User actions go to
 * AnimateHistoryViewModel, and the screen redraws from three observed streams: historyData fills
 * the list and total count, itemSelected updates the delete-selected button, and deleteItemAlert
 * opens a confirmation dialog. History is reloaded each time the fragment becomes visible and
 * uploaded on every pause. Edit mode follows Boolean values posted on the "CLICK_HISTORY_EDIT" bus
 * key; it is subscribed in onViewCreated and the key is removed in onDestroyView.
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
import app.eventbus.RxBus as EventBus
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.tormetra.R
import com.tormetra.activity.animate.video.VideoArgs
import com.tormetra.activity.animate.video.VideoFragment
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.databinding.FragmentHistoryListBinding
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.entity.AnimateHistoryEntity
import com.tormetra.model.type.HostType
import com.tormetra.model.type.RangeType
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import extensions.show
import host.HostModel
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import extensions.getColor

class AnimateHistoryFragment : SupportFragment() {

  /**
   * Non-null only between onCreateView and onDestroyView; reading binding outside that window
   * throws through the !! in the getter.
   */
  private var _binding: FragmentHistoryListBinding? = null

  private val binding: FragmentHistoryListBinding
    get() = _binding!!

  private val viewModel: AnimateHistoryViewModel = get()

  private val hostModel: HostModel by inject()

  /**
   * Built lazily on first access in initRecyclerView, after construction, so itemClickListener and
   * itemChildClickListener, declared further down, are already initialized when passed here.
   */
  private val historyListAdapter by lazy {
    AnimateHistoryAdapter(hostModel.getHost(HostType.IMAGE)).apply {
      setOnItemClickListener(itemClickListener)
      addChildClickViewIds(R.id.deleteBtn)
      setOnItemChildClickListener(itemChildClickListener)
    }
  }

  /**
   * Inflated against the list's parent only for layout params and not attached; because it reads
   * binding, it must first be used after onCreateView.
   */
  private val emptyView by lazy {
    LayoutInflater.from(requireContext()).inflate(
      R.layout.empty_view,
      binding.recyclerView.parent as ViewGroup, false
    ).apply {
      findViewById<TextView>(R.id.content_view).setText(R.string.explain_empty_history)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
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
  }

  override fun onSupportVisible() {
    super.onSupportVisible()
    // Reloading here rather than once in onViewCreated refreshes the list whenever this fragment
    // returns to the foreground.
    viewModel.loadHistory()
  }

  override fun onPause() {
    super.onPause()
    viewModel.uploadHistory()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    EventBus.remove("CLICK_HISTORY_EDIT")
    _binding = null
  }

  private fun initCategoryHeader() {
    binding.categoryListSwitch.run {
      leftBtn.setText(R.string.label_weekly)
      rightBtn.setText(R.string.label_earlier)
      // The mapping reads the group's currently checked id, so any state with neither side checked
      // falls back to WEEKLY.
      switchBtn.addOnButtonCheckedListener { group, _, _ ->
        viewModel.switchHistoryRange(
          when (group.checkedButtonId) {
            R.id.left_btn -> RangeType.WEEKLY
            R.id.right_btn -> RangeType.EARLIER
            else -> RangeType.WEEKLY
          }
        )
      }
    }
    binding.headerGroup.show()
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
          state: RecyclerView.State
        ) {
          super.getItemOffsets(outRect, view, parent, state)
          // 15dp horizontal inset on each item
          outRect.left = (requireContext().resources.displayMetrics.density * 15F).toInt()
          outRect.right = (15F * requireContext().resources.displayMetrics.density).toInt()
        }
      })
    }
  }

  private fun initDeleteGroup() {
    binding.deleteAllBtn.setOnDebouncedClickListener(200L) {
      viewModel.onClickDeleteAll()
    }
    binding.deleteSelectedBtn.setOnDebouncedClickListener(200L) {
      viewModel.onClickDelete()
    }
  }

  private fun initObserver() {

    viewModel.historyData.observe(viewLifecycleOwner, EventObserver { list ->
      binding.totalCount.text = String.format(getString(R.string.anime_list_count), list.size)
      // The empty view is only handed to the adapter when an empty list arrives; after that it
      // stays set for later updates.
      if (list.isEmpty()) historyListAdapter.setEmptyView(emptyView)
      historyListAdapter.setList(list)
    })
    viewModel.itemSelected.observe(viewLifecycleOwner, EventObserver {
      setupDeleteButton(it)
    })
    viewModel.deleteItemAlert.observe(viewLifecycleOwner, EventObserver {
      showDeleteAlertDialog(it)
    })
  }

  /**
   * Only deleteBtn is registered as a child click id, so this toggles the entry's selection in the
   * view model.
   */
  private val itemChildClickListener = OnItemChildClickListener { adapter, view, position ->
    val bean = adapter.getItem(position) as AnimateHistoryEntity
    when (view.id) {
      R.id.deleteBtn -> viewModel.onSelectItem(bean)
    }
  }

  private val itemClickListener = OnItemClickListener { adapter, _, position ->
    val bean = adapter.getItem(position) as AnimateHistoryEntity
    launchAnimatePlayer(bean.bean)
  }

  private fun launchAnimatePlayer(bean: AnimateBean) {
    // Skips navigation when the fragment is detached, e.g. a late click after leaving the screen.
    if (activity == null || !isAdded) return

    // The player is started from the grandparent fragment, so this screen must sit two levels
    // deep; a null grandparent makes the cast throw.
    val fragment = VideoFragment().apply {
      arguments = Bundle().apply {
        putSerializable("ARGS_BUNDLE_DATA", VideoArgs().apply {
          this.animateBean = bean
        })
      }
    }
    (parentFragment?.parentFragment as SupportFragment).start(fragment)
  }

  /**
   * The returned subscription is not kept; the listener stays on the bus until EventBus.remove
   * runs in onDestroyView.
   */
  @SuppressLint("CheckResult")
  private fun registerEditButtonListener() {
    // Edit mode
    EventBus.toObservable<Boolean>("CLICK_HISTORY_EDIT")
      .subscribe(::onEditModeChanged, ::onEditModeError)
  }

  /**
   * The view model learns the new mode before the buttons are shown or hidden.
   */
  private fun onEditModeChanged(editMode: Boolean) {
    viewModel.setupEditMode(editMode)
    setupDeleteGroup(editMode)
  }

  // Errors from the edit-mode stream are ignored.
  private fun onEditModeError(throwable: Throwable) {
  }

  private fun setupDeleteGroup(editMode: Boolean) {
    // Calling setupDeleteButton without a count resets the delete-selected button to its disabled
    // zero state on every mode change.
    binding.editBtnGroup.setVisible(visible = editMode, gone = true)
    setupDeleteButton()
  }

  /**
   * With a count of 3, the button becomes clickable, shows the checked icon in merlot and formats
   * 3 into its label; at 0 it shows the unchecked icon in whiteTwo.
   */
  private fun setupDeleteButton(selectCount: Int = 0) {
    binding.deleteSelectedBtn.run {
      val enableState = selectCount > 0
      isClickable = enableState
      setIconResource(if (enableState) R.drawable.btn_check_on_holo_light else R.drawable.btn_check_off_holo_light)
      setTextColor(getColor(if (enableState) R.color.merlot else R.color.whiteTwo))
      text = getString(R.string.btn_delete_count, selectCount)
    }
  }

  /**
   * The dialog cannot be dismissed by back or outside touch; a cancel button appears only when
   * negButton is non-null, while confirm always runs posButton's event.
   */
  private fun showDeleteAlertDialog(bean: BaseDialogBean) {
    with(requireActivity()) {
      AlertDialogBuilder(this@with, getString(R.string.title_alert_delete_all_history), getString(R.string.message_alert_delete_all_histroy)).apply {
        setCancelable(false)
        bean.negButton?.run { setNegativeButton(R.string.label_btn_cancel) { event() } }
        setPositiveButton(R.string.label_btn_confirm, onClick = { bean.posButton.event() })
      }.create().show()
    }
  }

}
