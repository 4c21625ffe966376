/*
 * Shows a comic's message board: a summary header, a list of messages with their replies, and an
 * input box, all driven by SubMessageViewModel. Taps, long taps and favorite toggles on list rows
 * are checked against deleted, pending and suspension state, then passed to the view model. The
 * view model answers through observed LiveData events that change the adapter or open dialogs,
 * menus and a short-lived status banner. The dialog field holds at most one of the basic, confirm
 * and upgrade dialogs, and stateHideJob keeps only the newest banner's hide timer alive. The
 * bottom navigation bar is hidden while this screen shows and restored when its view is destroyed.
 */
package com.tormetra.activity.comic.intro.message

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ToggleButton
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.tormetra.R
import com.tormetra.activity.comic.intro.IntroArgs
import com.tormetra.activity.comic.intro.IntroFragment
import com.tormetra.activity.comic.intro.message.MessageAdapter.ExpandEntity
import com.tormetra.activity.comic.intro.message.MessageAdapter.MsgEntity
import com.tormetra.activity.comic.intro.message.MessageAdapter.ReplyMsgEntity
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.main.MainActivity
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentSubMessageBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.model.bean.VipPurchaseInfo
import com.tormetra.utils.EventObserver
import extensions.bundleArgs
import extensions.copyToClipboard
import dialogs.AlertDialogBuilder as CommonDialogBuilder
import dialogs.UpgradeDialogBuilder as VipDialogBuilder
import extensions.dpToPx
import extensions.hide
import extensions.setVisibleOrGone
import extensions.show
import extensions.throttleClick
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class SubMessageFragment : SwipeBackFragment() {

    companion object {
        /**
         * Request code for starting IntroFragment with startForResult; onFragmentResult compares
         * against it to hide the bottom bar again on return.
         */
        const val BACK_TO_SUB_MESSAGE = 1001
    }

    private val args: SubMessageArgs by bundleArgs(SubMessageArgs())
    /**
     * Resolved from Koin with this fragment's args as the construction parameter, so args must be
     * readable from the arguments bundle before first access.
     */
    private val viewModel: SubMessageViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get { parametersOf(args) }
    }
    /**
     * Id of the MotionLayout state most recently reached, written in onTransitionCompleted. It
     * starts as ConstraintSet.UNSET so the keyboard-hiding check in onTransitionStarted cannot
     * match before any transition has completed.
     */
    private var transitionStateId = ConstraintSet.UNSET
    private var _binding: FragmentSubMessageBinding? = null
    /**
     * Throws once _binding is cleared in onDestroyView, so view code must not run after the view
     * is destroyed.
     */
    private val binding get() = _binding!!
    /**
     * Shared by showBasicDialog, showMessageConfirmDialog and showUpgradeDialog; each dismisses
     * whatever this holds before replacing it.
     */
    private var dialog: AlertDialog? = null
    /**
     * Pending coroutine that hides the status banner; replaced and cancelled on every
     * showMessageStateView call.
     */
    private var stateHideJob: Job? = null
    private val messageAdapter: MessageAdapter by lazy {
        MessageAdapter().apply {
            setOnItemClickListener { _, _, position -> handleMessageItemClick(this, position) }
            setOnItemLongClickListener { _, _, position -> handleMessageItemLongClick(this, position) }
            // The favorite toggle must be registered as a child click view, or
            // setOnItemChildClickListener is never called for it.
            addChildClickViewIds(R.id.message_favorite_btn)
            setOnItemChildClickListener { _, view, position -> handleMessageFavoriteClick(this, view, position) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSubMessageBinding.inflate(inflater, container, false)

        return attachToSwipeBack(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any menu info the view model still holds, so it does not outlive the fragment.
        viewModel.clearMessageInfo()
        dialog?.dismiss()
        dialog = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the bottom bar that onSupportVisible and onFragmentResult hid, before the
        // binding is released.
        showHideBottomBar(true)
        _binding = null
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (requestCode == BACK_TO_SUB_MESSAGE) {
            // Returning from the intro screen leaves the bottom bar in whatever state that screen
            // set, so it is hidden again here.
            showHideBottomBar(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks suspension on every resume, so the send button and hint follow a suspension
        // that started or ended while the screen was away.
        setMessageBoxState()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).setBindHintVisibility(this)
        }
        showHideBottomBar(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Views and listeners are set up before observers attach, so events delivered on attach
        // find the adapter and message box ready.
        initObserver()
    }

    private fun deleteMessageItem(id: Int, state: String) {
        // Looks up the first top-level message or reply with this id. When no row matches, nothing
        // changes and no notification is sent.
        messageAdapter.data.firstOrNull {
            (it is MsgEntity && it.id == id) || (it is ReplyMsgEntity && it.id == id)
        }?.let { item ->
            messageAdapter.data.indexOf(item).takeIf { it >= 0 }?.let { position ->
                when (item) {
                    is MsgEntity -> {
                        // An empty state from the view model falls back to the generic
                        // deleted-message text.
                        item.state = state.ifEmpty { getString(R.string.message_delete_state) }
                        item.isDeleted = true
                        messageAdapter.data[position] = item
                    }

                    is ReplyMsgEntity -> {
                        item.state = state.ifEmpty { getString(R.string.message_delete_state) }
                        item.isDeleted = true
                        messageAdapter.data[position] = item
                    }

                    else -> return
                }

                // Adapter data indexes skip the header rows, so the header count is added; for
                // example data index 3 with one header refreshes row 4.
                messageAdapter.notifyItemChanged(messageAdapter.headerLayoutCount + position)
            }
        }
    }

    /**
     * Returns getItemPosition for the parent message whose id equals the reply's parentId; when
     * the parent is not in the list, null is passed instead.
     */
    private fun getParentPosition(item: ReplyMsgEntity): Int {
        return messageAdapter.data.firstOrNull {
            it is MsgEntity && it.id == item.parentId
        }.let(messageAdapter::getItemPosition)
    }

    fun handleMessageFavoriteClick(adapter: MessageAdapter, view: View, position: Int) {
        // The ToggleButton has already flipped its checked state by the time this runs, so its
        // isChecked is the requested new value.
        val item = adapter.getItem(position)
        when (view.id) {
            R.id.message_favorite_btn -> (view as ToggleButton).also {
                when (item) {
                    is MsgEntity -> if (!item.isDeleted && !item.hasPendingReply) {
                        item.isFavorite = it.isChecked
                        // The adapter works out the new count from the new favorite flag and the
                        // old count before the list is rebound.
                        item.favoriteCount = adapter.setFavoriteCount(item.isFavorite, item.favoriteCount)
                        updateFavoriteState(adapter, item, position)
                    } else {
                        it.isChecked = item.isFavorite
                        return showMessageStateView(R.string.message_delete_state)
                    }

                    is ReplyMsgEntity -> if (!item.isDeleted && !item.isPending) {
                        item.isFavorite = it.isChecked
                        item.favoriteCount = adapter.setFavoriteCount(item.isFavorite, item.favoriteCount)
                        updateFavoriteState(adapter, item, position)
                    } else {
                        it.isChecked = item.isFavorite
                        return showMessageStateView(R.string.message_delete_state)
                    }
                }

                // The local change is made first; the view model's callback later overwrites the
                // row at pos with its returned item and refreshes it, offset by the header count.
                viewModel.onClickFavorite(item, position) { updItem, pos ->
                    adapter.data[pos] = updItem
                    adapter.notifyItemChanged(adapter.headerLayoutCount + pos)
                }
            }
        }
    }

    fun handleMessageItemClick(adapter: MessageAdapter, position: Int) {
        val item = adapter.getItem(position)
        // Expand rows are checked first because they skip the suspension check, so hidden replies
        // can still be loaded while posting is suspended.
        val isExpand = item is ExpandEntity
        if (!isExpand && isSuspendMessageFunction()) {
            return
        }
        when (item) {
            is MsgEntity -> {
                if (item.isDeleted || item.hasPendingReply) {
                    return showMessageStateView(R.string.message_delete_state)
                }

                // The view model gets the position plus one; showMessageMenu later subtracts one
                // when scrolling back to the row.
                viewModel.onClickMessage(item, position + 1)
                // An empty hint leaves the current hint unchanged. Requesting focus also triggers
                // the focus listener, which runs the layout transition and shows the block view.
                setMessageBoxFocus("")
                scrollToPosition(position)
            }

            is ReplyMsgEntity -> {
                if (item.isDeleted || item.isPending) {
                    return showMessageStateView(R.string.message_delete_state)
                }

                // A reply is handled through its parent message: the parent's position is passed,
                // scrolled to, and the reply's author is named in the hint.
                getParentPosition(item).also {
                    viewModel.onClickMessage(item, it + 1)
                    setMessageBoxFocus(item.userName)
                    scrollToPosition(it)
                }
            }

            else -> if (isExpand) {
                // The view model loads the replies for this parent. The expand row is removed at
                // once, and the repliesData observer later inserts the loaded replies at the same
                // position.
                viewModel.onClickExpandReply(position, (item as ExpandEntity).parentId)
                adapter.removeAt(position)
            }
        }
    }

    fun handleMessageItemLongClick(adapter: MessageAdapter, position: Int) {
        val item = adapter.getItem(position)
        // As with a single tap, only expand rows skip the suspension check; an expand row long tap
        // then matches no branch and does nothing.
        if (item !is ExpandEntity && isSuspendMessageFunction()) {
            return
        }

        when (item) {
            is MsgEntity -> if (!item.isDeleted && !item.hasPendingReply) {
                viewModel.onLongClickMessage(item, position + 1)
            } else {
                showMessageStateView(R.string.message_delete_state)
            }

            is ReplyMsgEntity -> if (!item.isDeleted && !item.isPending) {
                // A reply's menu is anchored to its parent's position plus one, the same offset
                // used for top-level messages.
                viewModel.onLongClickMessage(item, getParentPosition(item) + 1)
            } else {
                showMessageStateView(R.string.message_delete_state)
            }
        }
    }

    private fun initObserver() {
        viewModel.summaryData.observe(
            viewLifecycleOwner,
            EventObserver { bean ->
                setupSummary(bean)
            }
        )

        viewModel.specifyData.observe(
            viewLifecycleOwner,
            EventObserver { dataList ->
                messageAdapter.setList(dataList)
            }
        )

        viewModel.repliesData.observe(
            viewLifecycleOwner,
            EventObserver { (position, dataList) ->
                messageAdapter.addData(position, dataList)
            }
        )

        viewModel.replyMessage.observe(
            viewLifecycleOwner,
            EventObserver { (replyItem, position) ->
                replyMessageItem(replyItem, position)
            }
        )

        viewModel.upgradeDialog.observe(
            viewLifecycleOwner,
            EventObserver { (data, eventSource) ->
                binding.message.messageBox.root.apply {
                    // The soft keyboard is hidden before the upgrade dialog appears, so the dialog
                    // is not covered.
                    if (context != null) {
                        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(windowToken, 0)
                    }
                }
                showUpgradeDialog(data, eventSource)
            }
        )

        viewModel.messageMenuDialog.observe(
            viewLifecycleOwner,
            EventObserver { info ->
                showMessageMenu(info)
            }
        )

        viewModel.deleteMessage.observe(
            viewLifecycleOwner,
            EventObserver { (id, state) ->
                deleteMessageItem(id, state)
            }
        )

        viewModel.messageState.observe(
            viewLifecycleOwner,
            EventObserver { (state, duration) ->
                showMessageStateView(state, duration)
            }
        )

        viewModel.messageString.observe(
            viewLifecycleOwner,
            EventObserver { (state, duration) ->
                showMessageStateView(state, duration)
            }
        )

        viewModel.showNormalDialog.observe(
            viewLifecycleOwner,
            EventObserver { data ->
                showBasicDialog(data)
            }
        )

        viewModel.launchPurchase.observe(
            viewLifecycleOwner,
            EventObserver { info ->
                launchVipPurchase(info)
            }
        )

        viewModel.refreshMessageBoxState.observe(
            viewLifecycleOwner,
            EventObserver {
                setMessageBoxState()
            }
        )
    }

    private fun initView() {
        setLayoutTransitionListener()
        setMessageBox()
        setMessageRecyclerView()

        // The 200 ms throttle drops repeated taps that would otherwise call back several times.
        binding.backBtn.throttleClick(200L) { _mActivity.onBackPressed() }
    }

    /**
     * Returns the flag set inside the view model callback, so the result is only correct if that
     * callback runs before this method returns. When suspended, it also shows a dialog naming the
     * number of days.
     */
    private fun isSuspendMessageFunction(): Boolean {
        var result = false
        viewModel.isSuspendLeaveMessage { isSuspend, day ->
            if (isSuspend) {
                showBasicDialog(
                    BaseDialogBean.Builder()
                        .title(getString(R.string.dialog_def_title))
                        .message(getString(R.string.message_suspend_hint, day))
                        .posButton(
                            BaseDialogBean.ButtonBean(
                                getString(R.string.button_action_confirm),
                                event = {}
                            )
                        )
                        .build()
                )
            }
            result = isSuspend
        }
        return result
    }

    private fun launchComicIntro() {
        IntroFragment().apply {
            arguments = Bundle().apply {
                // The intro screen reads its arguments as a serializable IntroArgs under this key,
                // carrying the comic summary the view model currently holds.
                putSerializable(
                    "ARGS_BUNDLE_DATA",
                    IntroArgs().also {
                        it.comic = viewModel.summary
                    }
                )
            }
        }.also { startForResult(it, BACK_TO_SUB_MESSAGE) }
    }

    private fun launchVipPurchase(info: VipPurchaseInfo) {
        // Purchases are only launched when hosted by MainActivity; under any other activity the
        // request is ignored.
        requireActivity().apply {
            if (this is MainActivity) {
                this.launchVipPurchase(info)
            }
        }
    }

    private fun replyMessageItem(replyItem: ReplyMsgEntity, position: Int) {
        hideSoftInput()

        // Counts the replies already listed under the same parent; none means this reply will be
        // the parent's first.
        val replies = messageAdapter.data.filter {
            it is ReplyMsgEntity && (it.parentId == replyItem.parentId)
        }
        val isLastReply = replies.isEmpty()

        // For a first reply, the parent's isNoReply flag is cleared so its row redraws. If the
        // parent is not in the list, the method returns without inserting the reply.
        if (isLastReply) {
            messageAdapter.data.firstOrNull {
                it is MsgEntity && it.id == replyItem.parentId
            }?.let {
                if (it is MsgEntity) {
                    val parentPosition = messageAdapter.data.indexOf(it)
                    it.isNoReply = false
                    messageAdapter.data[parentPosition] = it
                    messageAdapter.notifyItemChanged(messageAdapter.headerLayoutCount + parentPosition)
                }
            } ?: return
        }

        // isLastReply is true only when no other reply under this parent was in the list.
        replyItem.isLastReply = isLastReply
        messageAdapter.addData(position, replyItem)
    }

    private fun scrollToPosition(position: Int) {
        binding.message.msgRecyclerview.apply {
            // Any fling in progress is stopped first, so it cannot move the list after the jump.
            stopScroll()
            (this.layoutManager as? LinearLayoutManager)
                ?.scrollToPositionWithOffset(
                    position.let {
                        if (messageAdapter.hasHeaderLayout()) {
                            it + messageAdapter.headerLayoutCount
                        } else {
                            it
                        }
                    },
                    0
                )
        }
    }

    private fun setLayoutTransitionListener() {
        // The listener is only attached when this fragment sits inside an IntroFragment whose view
        // is a MotionContainer wrapping a MotionLayout; in every other case it silently returns.
        val parentFragment = parentFragment ?: return
        if (parentFragment is IntroFragment) {
            val parentView = parentFragment.view ?: return
            if (parentView is MotionContainer) {
                val content = parentView.getChildAt(0) ?: return
                if (content is MotionLayout) {
                    content.setTransitionListener(object : MotionLayout.TransitionListener {
                        override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {
                            // A transition starting whose end set matches the last completed state
                            // clears input focus and hides the keyboard.
                            if (transitionStateId == endId) {
                                binding.message.messageBox.messageEdittext.apply {
                                    clearFocus()
                                    if (context != null) {
                                        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                            .hideSoftInputFromWindow(windowToken, 0)
                                    }
                                }
                            }
                        }

                        override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {
                            // No Implementation
                        }

                        override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                            // Records the reached state for the next onTransitionStarted
                            // comparison.
                            transitionStateId = currentId
                        }

                        override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {
                            // No Implementation
                        }
                    })
                }
            }
        }
    }

    private fun setMessageBox() {
        binding.message.messageBox.apply {
            messageEdittext.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Runs after each edit so the send icon follows the validity of the full
                    // current text.
                    setMessageSendButton(s)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // No Implementation
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    (messageEdittext.lineCount <= 1).also {
                        setMessageBoxEditTextPadding(it)
                        setMessageBoxBackground(it)
                    }
                }
            })

            messageEdittext.setOnTouchListener { _, event ->
                when {
                    // Returning true consumes the touch, so a suspended user cannot focus the box
                    // or open the keyboard; the suspension dialog is shown instead.
                    isSuspendMessageFunction() -> true
                    else -> {
                        messageEdittext.performClick()

                        // The view model is told only on the first press into an empty, unfocused
                        // box. Returning false lets the EditText handle the touch as usual.
                        if (!messageEdittext.hasFocus() && event.action == MotionEvent.ACTION_DOWN) {
                            if (messageEdittext.text.isEmpty()) {
                                viewModel.onClickMessageBox()
                            }
                        }
                        false
                    }
                }
            }

            messageEdittext.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    (binding.root as? MotionLayout)?.transitionToEnd()

                    // While the box has focus, an overlay is shown; touching it hides the
                    // keyboard, restores the default hint if no text was typed, hides the overlay
                    // and consumes the touch.
                    binding.message.blockView.apply {
                        setOnTouchListener { _, _ ->
                            performClick()
                            hideSoftInput()

                            if (binding.message.messageBox.messageEdittext.text.isEmpty()) {
                                messageEdittext.hint = getString(R.string.message_hint)
                            }
                            binding.message.blockView.hide()

                            true
                        }
                        show()
                    }
                }
            }

            // Sending needs permission from the view model first; the text is then validated, and
            // MessageValidCallback receives the fragment and this message box binding.
            messageSendBtn.throttleClick(200L) {
                if (viewModel.hasMessagePermission()) {
                    viewModel.isMessageValid(
                        messageEdittext.text,
                        MessageValidCallback(this@SubMessageFragment, this@apply)
                    )
                }
            }
        }
    }

    private fun setMessageBoxBackground(isSingleLine: Boolean) {
        binding.message.messageBox.box.setBackgroundResource(
            if (isSingleLine) R.drawable.bg_message_edittext_single_line
            else R.drawable.bg_message_edittext_multi_line
        )
    }

    private fun setMessageBoxEditTextPadding(isSingleLine: Boolean) {
        binding.message.messageBox.messageEdittext.run {
            (if (isSingleLine) 0 else requireContext().dpToPx(6)).also {
                // Only the top and bottom padding change, 0 for one line and 6 dp converted to
                // pixels for more; start and end padding are kept.
                setPadding(paddingStart, it, paddingEnd, it)
            }
        }
    }

    private fun setMessageBoxFocus(hint: String) {
        binding.message.messageBox.messageEdittext.apply {
            if (hint.isNotEmpty()) {
                // A non-empty name is formatted into the reply-to hint; an empty name keeps
                // whatever hint is shown.
                this.hint = getString(R.string.reply_to_hint, hint)
            }
            requestFocus()

            showSoftInput(this)
        }
    }

    private fun setMessageBoxState() {
        binding.message.messageBox.apply {
            messageEdittext.apply {
                // This disables the send button and sets the suspension hint while suspended, and
                // turns the button back on with the default hint once the suspension ends.
                viewModel.isSuspendLeaveMessage { isSuspend, day ->
                    if (isSuspend) {
                        hint = getString(R.string.message_suspend_hint, day)
                    } else if (!messageSendBtn.isEnabled) {
                        hint = getString(R.string.message_hint)
                    }
                    messageSendBtn.isEnabled = !isSuspend
                }
            }
        }
    }

    private fun setMessageSendButton(s: Editable?) {
        // Only the icon changes with validity; the button's enabled state is left to
        // setMessageBoxState.
        viewModel.isMessageValid(s) { isValid, _ ->
            binding.message.messageBox.messageSendBtn.setImageResource(
                if (isValid) R.drawable.ic_message_send_true
                else R.drawable.ic_message_send_false
            )
        }
    }

    private fun setMessageRecyclerView() {
        binding.message.msgRecyclerview.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = messageAdapter
        }
    }

    private fun setupSummary(bean: ComicBean) {
        // The same cover is loaded twice: once downscaled to 360x200 and blurred (radius 5,
        // sampling 2) for the background, and once at 120x177, center-cropped, for the cover
        // image.
        Glide.with(this)
            .load(bean.coverFullUrl)
            .override(360, 200)
            .transform(BlurTransformation(5, 2))
            .into(binding.bgCover)

        Glide.with(this)
            .load(bean.coverFullUrl)
            .override(120, 177)
            .centerCrop()
            .into(binding.cover)

        // Series stamped comics show their series name instead of their own name.
        binding.title.text = if (bean.seriesStamp) bean.series else bean.name
        binding.rating.text = bean.rating.toString()
        binding.ratingbar.rating = bean.rating.toFloat()
        binding.typeTag.text = bean.type.getTypeName()

        // isEnd is nullable: the series tag shows only for an explicit false and the end tag only
        // for true, so a null hides both.
        binding.seriesTag.setVisibleOrGone(bean.isEnd == false, true)
        binding.endTag.setVisibleOrGone(bean.isEnd ?: false, true)

        // Both intro buttons hide the keyboard before opening the intro screen.
        binding.toIntroBtn.throttleClick(200L) {
            hideSoftInput()
            launchComicIntro()
        }

        binding.toIntroBtnTop.throttleClick(200L) {
            hideSoftInput()
            launchComicIntro()
        }
    }

    private fun showBasicDialog(bean: BaseDialogBean) {
        dialog?.apply { if (isShowing) dismiss() }
        dialog = CommonDialogBuilder(requireActivity(), bean.title, bean.message).apply {
            // Not cancelable: the dialog closes only through its buttons, which run the bean's
            // event handlers.
            cancelable = false

            // The negative button is optional and added only when the bean supplies one; the
            // positive button is always present.
            bean.negButton?.let {
                setNegativeButton(it.name) { it.event() }
            }

            setPositiveButton(bean.posButton.name, bean.posButton.buttonColor) {
                bean.posButton.event()
            }
        }.create().also { it.show() }
    }

    private fun showHideBottomBar(isVisible: Boolean) {
        requireActivity().apply {
            if (this is MainActivity) onChangeBottomNavVisibility(isVisible)
        }
    }

    private fun showMessageConfirmDialog(info: MessageViewModel.MenuInfo) {
        dialog?.apply { if (isShowing) dismiss() }
        dialog = requireActivity().let {
            CommonDialogBuilder(it, it.getString(R.string.dialog_def_title), it.getString(R.string.delete_message))
                .apply {
                    cancelable = false
                    // Either choice clears the view model's menu info, so the deleted-or-kept
                    // message is not reused.
                    setNegativeButton(R.string.cancel) { viewModel.clearMessageInfo() }
                    setPositiveButton(R.string.button_action_confirm, R.color.colorError) {
                        // Deletion is requested only when the menu info has an id; the info is
                        // cleared either way.
                        info.id?.toInt()?.let { viewModel.deleteMessage(it) }
                        viewModel.clearMessageInfo()
                    }
                }.create()
        }.also { it.show() }
    }

    private fun showMessageMenu(info: MessageViewModel.MenuInfo) {
        // The menu reports the chosen action as a number from 1 to 5, mapped below.
        MessageMenuFragment(info) {
            when (it) {
                // Reply
                1 -> {
                    // A reply-to name is used only when replying to a reply; replying to a
                    // top-level message passes an empty name, which keeps the current hint.
                    val replyName = if (info.replyId == null) "" else (info.replyName ?: "")
                    setMessageBoxFocus(replyName)
                    // Subtracts the one that the click handlers added when passing positions to
                    // the view model.
                    scrollToPosition(info.position - 1)
                }

                // Copy
                2 -> {
                    info.content?.let { requireContext().copyToClipboard(it) }
                    showMessageStateView(R.string.copied_to_clipboard)
                    viewModel.clearMessageInfo()
                }

                // Delete
                3 -> showMessageConfirmDialog(info)

                // Report
                4 -> {
                    showReportDialog(info)
                    // The report dialog keeps its own copy of the info, so clearing the view
                    // model's copy right away does not affect the report.
                    viewModel.clearMessageInfo()
                }

                // Cancel
                5 -> viewModel.clearMessageInfo()
            }
        }.show(childFragmentManager, "menuDialog")
    }

    private fun showMessageStateView(@StringRes resId: Int, delay: Long = 2000) {
        // Passing -1 hides the banner instead of showing text.
        if (resId != -1) {
            binding.message.msgState.stateText.setText(resId)
            binding.message.msgState.root.show()
        } else {
            binding.message.msgState.root.hide()
        }

        // Cancelling the old job makes each new message get its full display time. A delay of zero
        // or less leaves the banner shown until the next call. The job runs in the view lifecycle
        // scope, so it ends when the view is destroyed.
        stateHideJob?.cancel()
        stateHideJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (delay > 0) {
                delay(delay)
                binding.message.msgState.root.hide()
            }
        }
    }

    private fun showMessageStateView(text: String, delay: Long = 2000) {
        // Same as the resource version, with an empty string hiding the banner.
        if (text.isNotEmpty()) {
            binding.message.msgState.stateText.text = text
            binding.message.msgState.root.show()
        } else {
            binding.message.msgState.root.hide()
        }

        stateHideJob?.cancel()
        stateHideJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (delay > 0) {
                delay(delay)
                binding.message.msgState.root.hide()
            }
        }
    }

    private fun showReportDialog(info: MessageViewModel.MenuInfo) {
        MessageReportFragment(info) { reason, data ->
            data.id?.toInt()?.let {
                viewModel.reportMessage(it, reason)
            }
        }.show(childFragmentManager, "msgReportDialog")
    }

    private fun showUpgradeDialog(data: VipFunDialogBean, eventSource: String) {
        dialog?.apply { if (isShowing) dismiss() }
        dialog = VipDialogBuilder(requireContext(), data.title, data.msg).apply {
            // Unlike the other dialogs, this one can be dismissed by back or outside touch.
            cancelable = true
            // The close action opens the purchase flow tagged with the event source and records
            // that source with the app's event manager.
            setCloseAction {
                launchVipPurchase(VipPurchaseInfo().also { it.setEventSource(eventSource) })
                AppApplication.instance().eventManager.track(eventSource)
            }

            data.leftButton?.let {
                // Both buttons forward their event, extra function and source to the view model
                // for handling.
                setLeftButton(it.name) { viewModel.handleEvent(it.event, it.extend_fun, eventSource) }
            }

            data.rightButton?.let {
                setRightButton(it.name) { viewModel.handleEvent(it.event, it.extend_fun, eventSource) }
            }
        }.create().also { it.show() }
    }

    private fun updateFavoriteState(adapter: MessageAdapter, item: Any, position: Int) {
        adapter.data[position] = item
        // The row at position is replaced and the whole list is set again from the adapter's own
        // data, which rebinds every row, not just the changed one.
        adapter.setList(adapter.data)
    }
}
