/*
 * Shows a paged list of messages and their replies under a rating header and an optional
 * official-message header, with a text box at the bottom for posting. Taps, long presses and
 * favorite toggles on list rows go to MessageViewModel, which answers through the LiveData streams
 * subscribed in initObserver; those handlers edit the adapter's data in place and notify rows at
 * their data index plus the header count. State shared across methods is the view binding, one
 * dialog slot reused by the three plain dialogs, the last completed MotionLayout state and the job
 * that hides the status banner. Views are wired in onViewCreated before the observers, and
 * onResume reapplies the suspension state and the parent's banner margin.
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
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.analytics.f
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.tormetra.R
import com.tormetra.activity.comic.intro.IntroFragment
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.activity.main.MainActivity
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentIntroMessageBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import dialogs.UpgradeDialogBuilder
import extensions.fragmentArgs
import extensions.toCountText
import image.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.SwipeBackLayout
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import extensions.gone
import extensions.setThrottleClickListener
import extensions.showOrHide
import extensions.visible
import xb.ColorResolver
import loadmore.DefaultLoadMoreView

class ComicMessageFragment: SupportFragment() {

    private var _binding: FragmentIntroMessageBinding? = null
    /**
     * Non-null only from onCreateView until onDestroy, so any listener or coroutine that reads it
     * outside that span throws.
     */
    private val binding get() = _binding!!

    /**
     * A new AnimeIntroArgs around an empty ComicBean is passed to fragmentArgs as the fallback
     * value.
     */
    private val args: AnimeIntroArgs<ComicBean> by fragmentArgs(AnimeIntroArgs(ComicBean()))

    /**
     * Resolved by Koin with args as its parameter when first read, so args must be readable by
     * then.
     */
    private val viewModel: MessageViewModel by inject { parametersOf(args) }

    /**
     * One slot shared by showBasicDialog, showMessageConfirmDialog and showUpgradeDialog; each
     * dismisses a dialog that is still showing before storing its own.
     */
    private var dialog: AlertDialog? = null
    /**
     * Stays -1 until the first MotionLayout transition completes; onTransitionStarted compares it
     * with the target state.
     */
    private var transitionStateId: Int = -1
    /**
     * Set on ACTION_DOWN and reused for the MOVE and UP events of the same gesture, so the
     * suspension check and its dialog run once per touch.
     */
    private var touchSuspended: Boolean = false
    /**
     * Timer that hides the status banner; kept so the next banner can cancel it.
     */
    private var msgStateJob: Job? = null

    /**
     * Passes the message box's new height to the parent fragment so its banner ad sits above the
     * box, e.g. a box that grows from 48 to 96 px after wrapping sends 96.
     */
    private val messageBoxLayoutListener = View.OnLayoutChangeListener {
            view, _, top, _, bottom, _, oldTop, _, oldBottom ->
        if (view.id == binding.messageBox.root.id) {
            // Needs a changed height and both top and bottom non-zero; a layout pass with the same
            // height or a zero edge sends nothing.
            if (view.height != (oldBottom - oldTop) && bottom != 0 && top != 0)
                updateBannerAdMarginButton(view.height)
        }
    }

    /**
     * Registers or removes the same listener instance, so removal matches what was added.
     */
    fun setMessageBoxLayoutListener(enable: Boolean) {
        val view = binding.messageBox.root
        if (enable)
            view.addOnLayoutChangeListener(messageBoxLayoutListener)
        else
            view.removeOnLayoutChangeListener(messageBoxLayoutListener)
    }

    /**
     * Created lazily on first use, which happens in setMessageRecyclerview during initView.
     */
    private val messageAdapter: MessageAdapter by lazy {
        MessageAdapter().apply {
            loadMoreModule.run {
                loadMoreView = DefaultLoadMoreView()
                // Scrolling to the end moves the view model to its next request before fetching;
                // the page comes back through requestData and handleMessageListData.
                setOnLoadMoreListener {
                    viewModel.loadMoreRequest()
                    viewModel.fetchMessage()
                }
            }
            setOnItemClickListener { adapter, _, position ->
                handleMessageItemClick(adapter as MessageAdapter, position)
            }
            setOnItemLongClickListener { adapter, _, position ->
                handleMessageItemLongClick(adapter as MessageAdapter, position)
                true
            }
            // Only the favorite icon is registered as a child view, so the child-click handler
            // sees only that view.
            addChildClickViewIds(R.id.favoriteIcon)
            setOnItemChildClickListener { adapter, view, position ->
                handleMessageFavoriteClick(adapter as MessageAdapter, view, position)
            }
        }
    }

    /**
     * Runs the suspension check, then the deleted/violated check, then tells the view model,
     * focuses the box and scrolls to the row.
     */
    fun handleMessageItemClick(adapter: MessageAdapter, position: Int) {
        val item = adapter.getItem(position)
        val isExpand = item is MessageAdapter.ExpandEntity

        // Expand items stay clickable even while messaging is suspended
        if (!isExpand && isSuspendMessageFunction()) return

        when (item) {
            is MessageAdapter.MsgEntity -> {
                if (item.isDeleted || item.isViolated) {
                    showMessageStateView(R.string.message_delete_state)
                    return
                }
                // The view model gets a one-based position (data index 4 is sent as 5);
                // showMessageMenu subtracts 1 again when it scrolls for a reply.
                viewModel.onClickMessage(item, position + 1)
                // An empty hint leaves the box's current hint, so a top-level message is answered
                // without naming anyone.
                setMessageBoxFocus("")
                scrollToPosition(position)
            }
            is MessageAdapter.ReplyMsgEntity -> {
                if (item.isDeleted || item.isViolated) {
                    showMessageStateView(R.string.message_delete_state)
                    return
                }
                // A reply is answered under its parent's thread, so the parent's data index is
                // used for the view model and for scrolling.
                val parentPosition = getParentPosition(item)
                viewModel.onClickMessage(item, parentPosition + 1)
                // The reply's alias goes into the hint so the box reads as a reply to that person.
                setMessageBoxFocus(item.alias)
                scrollToPosition(parentPosition)
            }
            else ->
                if (isExpand) {
                    item as MessageAdapter.ExpandEntity
                    // The view model loads the hidden replies of parentId; they come back through
                    // repliesData and are inserted at this index.
                    viewModel.onClickExpandReply(position, item.parentId)
                    // The expand row is removed right away so it cannot be tapped again while its
                    // replies load.
                    adapter.removeAt(position)
                }
        }
    }

    /**
     * Same guards as a tap, but an expand row has no long-press action, so it falls through the
     * when.
     */
    fun handleMessageItemLongClick(adapter: MessageAdapter, position: Int) {
        val item = adapter.getItem(position)

        // Expand items stay clickable even while messaging is suspended
        val isExpand = item is MessageAdapter.ExpandEntity
        if (!isExpand && isSuspendMessageFunction()) return

        when (item) {
            is MessageAdapter.MsgEntity -> {
                if (item.isDeleted || item.isViolated) {
                    showMessageStateView(R.string.message_delete_state)
                    return
                }
                viewModel.onLongClickMessage(item, position + 1)
            }
            is MessageAdapter.ReplyMsgEntity -> {
                if (item.isDeleted || item.isViolated) {
                    showMessageStateView(R.string.message_delete_state)
                    return
                }
                val parentPosition = getParentPosition(item)
                viewModel.onLongClickMessage(item, parentPosition + 1)
            }
        }
    }

    /**
     * Handles the favorite toggle of a message or reply row; deleted or violated rows put the
     * toggle back and show the banner instead.
     */
    fun handleMessageFavoriteClick(
        adapter: MessageAdapter,
        view: View,
        position: Int) {
        val item = adapter.getItem(position)

        when {
            view.id == R.id.favoriteIcon -> {
                // The toggle has already flipped when this click arrives, and a rejected change
                // has to be reset from item.isFavorite.
                val favoriteToggle = (view as ToggleButton)

                when(item) {
                    is MessageAdapter.MsgEntity -> {
                        if (item.isDeleted || item.isViolated) {
                            favoriteToggle.isChecked = item.isFavorite
                            showMessageStateView(R.string.message_delete_state)
                            return
                        }
                        // The item keeps its old state, which the view model reads to pick like
                        // or unlike; the callback replaces it once the server has answered.
                    }
                    is MessageAdapter.ReplyMsgEntity -> {
                        if (item.isDeleted || item.isViolated) {
                            favoriteToggle.isChecked = item.isFavorite
                            showMessageStateView(R.string.message_delete_state)
                            return
                        }
                    }
                }
                // The callback gives the updated item and its data index; the notify adds the
                // header count, so with two headers index 3 refreshes adapter row 5.
                viewModel.onClickFavorite(item, position) { updItem, pos ->
                    adapter.data[pos] = updItem
                    adapter.notifyItemChanged(adapter.headerLayoutCount + pos)
                }
            }
        }

    }

    private fun updateFavoriteState(
        adapter: MessageAdapter,
        o: Any,
        position: Int) {
        adapter.data[position] = o
        adapter.notifyItemChanged(adapter.headerLayoutCount + position,
            "ON_FAVORITE_CHANGE")
    }

    /**
     * The list change and the load-more flag are handled apart, so one event can both replace the
     * list and end loading.
     */
    private fun handleMessageListData(status: Int, list: List<MessageAdapter.MessageEntity>, flag: Int) {
        // 9001: replace the list, 9002: append to it
        when (status) {
            9001 ->
                messageAdapter.setList(list)
            9002 -> {
                messageAdapter.addData(list)
            }
        }
        // 9005: load complete, 9006: no more data, 9008: load failed
        when (flag) {
            9005 ->
                messageAdapter.loadMoreModule.loadMoreComplete()
            9006 ->
                messageAdapter.loadMoreModule.loadMoreEnd(true)
            9008 ->
                messageAdapter.loadMoreModule.loadMoreFail()
        }
    }

    /**
     * Data index of the first top-level MsgEntity whose msgId equals the reply's parentId; the
     * index does not count headers.
     */
    private fun getParentPosition(item: MessageAdapter.ReplyMsgEntity) =
        messageAdapter.getItemPosition(messageAdapter.data.firstOrNull {
            it is MessageAdapter.MsgEntity && it.msgId == item.parentId
        })

    private fun scrollToPosition(position: Int) {
        // Stops any running fling first so it cannot carry the list past the row after the jump.
        binding.msgRecyclerview.stopScroll()
        var pos = position
        // Converts a data index to an adapter position, e.g. index 0 with two headers becomes 2.
        if (messageAdapter.hasHeaderLayout()) pos += messageAdapter.headerLayoutCount
        (binding.msgRecyclerview.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(pos, 0)
    }

    /**
     * Does nothing unless hosted inside IntroFragment.
     */
    private fun updateBannerAdMarginButton(height: Int) {
        if (parentFragment != null && parentFragment is IntroFragment)
            (parentFragment as? IntroFragment)?.setBannerAdMarginButton(height)
    }

    /**
     * Puts the caret in the message box and opens the keyboard; a non-empty name turns the hint
     * into a reply-to prompt.
     */
    private fun setMessageBoxFocus(hintText: String) {
        binding.messageBox.messageEdittext.let {
            if (hintText.isNotEmpty())
                it.hint = getString(R.string.hint_replyToSomeone, hintText)
            it.requestFocus()
        }
        showSoftInput(binding.messageBox.messageEdittext)
    }

    /**
     * Reaches the MotionLayout that is the first child of the parent's SwipeBackLayout view; if
     * the parent, its view or either cast is missing, no listener is set.
     */
    private fun setLayoutTransitionListener() {
        if (parentFragment == null) return
        (parentFragment as? IntroFragment)
            ?.view?.let { parentView ->
            (parentView as? SwipeBackLayout) ?.getChildAt(0)?.let {
                (it as? MotionLayout)?.setTransitionListener(object : MotionLayout.TransitionListener {
                    override fun onTransitionStarted(v: MotionLayout?, start: Int, end: Int) {
                        // A transition toward the last completed state clears focus and hides the
                        // keyboard; any other start asks the view model for the touch hint.
                        if (transitionStateId == end) {
                            binding.messageBox.messageEdittext.clearFocus()
                            binding.messageBox.messageEdittext.let {
                                if (it.context != null) {
                                    val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                                            as InputMethodManager
                                    imm.hideSoftInputFromWindow(it.windowToken, 0)
                                }
                            }
                        } else {
                            viewModel.showMessageTouchHint()
                        }
                    }

                    override fun onTransitionChange(v: MotionLayout?, start: Int, end: Int, percentage: Float) {
                    }

                    override fun onTransitionCompleted(v: MotionLayout?, currentId: Int) {
                        // Recorded here and compared with the target state the next time a
                        // transition starts.
                        transitionStateId = currentId
                    }

                    override fun onTransitionTrigger(v: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
                    }
                })
            }
        }
    }

    /**
     * Shows the suspension dialog whenever the view model reports suspension, with d filled into
     * the message.
     */
    private fun isSuspendMessageFunction(): Boolean {
        var suspend = false
        viewModel.isSuspendLeaveMessage {
                b, d ->
            suspend = b
            if (b) {
                showBasicDialog(BaseDialogBean
                    .Builder()
                    .title(getString(R.string.dialog_def_title))
                    .message(getString(R.string.message_suspend_hint, d))
                    .posButton(BaseDialogBean.ButtonBean(
                        getString(R.string.button_action_confirm), event = {}))
                    .build()
                )
            }
        }
        // Returns what the callback assigned before isSuspendLeaveMessage returned, or false if it
        // assigned nothing.
        return suspend
    }

    private fun setMessageBox() {
        binding.messageBox.apply {
            messageEdittext.apply {
                // Switches the box between a single-line and a wrapped look as text is typed, and
                // refreshes the send icon after each edit.
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // More than one line counts as wrapped: wrapped text gets 6 dp of vertical
                        // padding and the multi-line background, one line gets none.
                        val isTextWrap = lineCount > 1
                        setMessageBoxEditTextPadding(!isTextWrap)
                        setMessageBoxBackground(!isTextWrap)
                    }

                    override fun afterTextChanged(s: Editable?) {
                        setMessageSendButton(s)
                    }

                })
                setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) touchSuspended = isSuspendMessageFunction()
                    if (touchSuspended) {
                        true
                    } else {
                        performClick()
                        // Only the first touch on an unfocused, empty box tells the view model.
                        if (!hasFocus() && event.action == MotionEvent.ACTION_DOWN) {
                            if (text.isEmpty()) viewModel.onClickMessageBox()
                        }
                        // Returning false lets the EditText handle the touch as usual, placing the
                        // caret and opening the keyboard.
                        false
                    }
                }
                // On focus the parent's MotionLayout is driven to its end state and the block view
                // is shown to catch the next outside touch.
                setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        (parentFragment as IntroFragment?)
                            ?.view?.let { parentView ->
                                (parentView as? SwipeBackLayout) ?.getChildAt(0)?.let {
                                    (it as? MotionLayout)?.transitionToEnd()
                                }
                            }
                        binding.blockView.run {
                            // The outside touch hides the keyboard and the block view and consumes
                            // the event; the listener is set anew on each focus gain.
                            setOnTouchListener { v, _ ->
                                v.performClick()
                                hideSoftInput()
                                if (binding.messageBox.messageEdittext.text.isEmpty()) {
                                    hint = getString(R.string.hint_townSquare)
                                }
                                binding.blockView.gone()
                                true
                            }
                            visible()
                        }
                    }
                }
            }
            // Taps within 200 ms are dropped; text is sent only with permission and after the view
            // model accepts it, then cleared. The new row arrives through addMessage or
            // replyMessage.
            messageSendBtn.setThrottleClickListener(200L) {
                if (viewModel.hasMessagePermission()) {
                    viewModel.isMessageValid(messageEdittext.text) { enable, _ ->
                        if (enable) {
                            viewModel.sendMessage(messageEdittext.text.toString())
                            messageEdittext.text.clear()
                        }
                    }
                }
            }
        }
    }

    private fun setMessageBoxBackground(single: Boolean) {
        val res = if (single) R.drawable.box_message_v2 else R.drawable.box_message_v2_multiples
        binding.messageBox.box.setBackgroundResource(res)
    }

    /**
     * Keeps the horizontal padding and sets top and bottom to the same value, 0 or 6 dp.
     */
    private fun setMessageBoxEditTextPadding(single: Boolean) {
        val padding = if (single) 0 else ColorResolver.dpToPx(6,
            requireContext())
        binding.messageBox.messageEdittext.setPadding(
            binding.messageBox.messageEdittext.paddingStart,
            padding,
            binding.messageBox.messageEdittext.paddingEnd,
            padding
        )
    }

    /**
     * Acts only when the view model reports suspension: the hint names d and the send button is
     * set from the flag. Called from onResume and refreshMessageBoxState.
     */
    private fun setMessageBoxState() {
        val binding = binding.messageBox
        val hintTextView = binding.messageEdittext
        viewModel.isSuspendLeaveMessage { b, d ->
            if (b) {
                hintTextView.hint = getString(R.string.message_suspend_hint, d)
                binding.messageSendBtn.isEnabled = !b
            }
        }
    }

    /**
     * -1 hides the banner. A duration of zero or less keeps it visible until the next call. Each
     * call replaces the previous timer, tied to the view lifecycle so it is cancelled with the view.
     */
    private fun showMessageStateView(@StringRes stateId: Int, showDuration: Long = SHOW_MSG_STATE_DURATION) {
        if (stateId != -1) {
            binding.msgState.let {
                it.stateText.setText(stateId)
                it.root.visible()
            }
        } else {
            binding.msgState.root.gone()
        }

        // Cancelling first means an older timer cannot hide a newer banner: with A at 0 s and B at
        // 1.5 s, B stays until 3.5 s instead of vanishing at 2 s.
        msgStateJob?.cancel()
        // Tied to the view lifecycle, so the job ends with the view and does not touch binding
        // afterwards.
        msgStateJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (showDuration > 0) {
                delay(showDuration)
                binding.msgState.root.gone()
            }
        }
    }

    /**
     * Same as the resource overload but for text; an empty string hides the banner.
     */
    private fun showMessageStateView(state: String, showDuration: Long = SHOW_MSG_STATE_DURATION) {
        if (state.isNotEmpty()) {
            binding.msgState.let {
                it.stateText.text = state
                it.root.visible()
            }
        } else {
            binding.msgState.root.gone()
        }

        msgStateJob?.cancel()
        msgStateJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (showDuration > 0) {
                delay(showDuration)
                binding.msgState.root.gone()
            }
        }
    }

    private fun initObserver() {
        // A successful rating redraws the rating header from the returned bean and shows a
        // confirmation banner.
        viewModel.ratingState.observe(viewLifecycleOwner, EventObserver<ComicBean> {
            setRatingState(it)
            showMessageStateView(R.string.alert_ratingSuccess)
        })
        viewModel.messageCount.observe(viewLifecycleOwner, EventObserver<Int> {
            setMessageCount(it)
        })
        // Each Triple is list status, entity list and load-more flag, in that order.
        viewModel.requestData.observe(viewLifecycleOwner, EventObserver<Triple<Int, List<MessageAdapter.MessageEntity>, Int>> {
            handleMessageListData(it.first, it.second, it.third)
        })
        viewModel.showMessageTouchHint.observe(viewLifecycleOwner, EventObserver<Boolean> {
            // The second argument is passed to showOrHide with the visibility flag.
            binding.msgHint.root.showOrHide(it, true)
        })
        viewModel.upgradeDialog.observe(viewLifecycleOwner, EventObserver<Pair<VipFunDialogBean, String>> {
            // The keyboard is hidden first so it does not cover the upgrade dialog.
            binding.messageBox.root.let { root ->
                if (root.context != null) {
                    val imm = root.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                            as InputMethodManager
                    imm.hideSoftInputFromWindow(root.windowToken, 0)
                }
            }
            showUpgradeDialog(it.first, it.second)
        })
        viewModel.messageMenuDialog.observe(viewLifecycleOwner, EventObserver<MessageInfo> {
            showMessageMenu(it)
        })
        viewModel.repliesData.observe(viewLifecycleOwner, EventObserver<Pair<Int, List<MessageAdapter.MessageEntity>>> {
            // Inserts replies at the given data index, where the expand row was removed in
            // handleMessageItemClick.
            messageAdapter.addData(it.first, it.second)
        })
        viewModel.addMessage.observe(viewLifecycleOwner, EventObserver<MessageAdapter.MsgEntity> {
            addMessageItem(it)
        })
        viewModel.replyMessage.observe(viewLifecycleOwner, EventObserver<Pair<MessageAdapter.ReplyMsgEntity, Int>> {
            replyMessageItem(it.first, it.second)
        })
        viewModel.deleteMessage.observe(viewLifecycleOwner, EventObserver<Pair<Int, String>> {
            deleteMessageItem(it.first, it.second)
        })
        viewModel.messageState.observe(viewLifecycleOwner, EventObserver<Pair<Int, Long>> {
            showMessageStateView(it.first, it.second)
        })
        viewModel.messageString.observe(viewLifecycleOwner, EventObserver<Pair<String, Long>> {
            showMessageStateView(it.first, it.second)
        })
        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver<BaseDialogBean> {
            showBasicDialog(it)
        })
        viewModel.launchPurchase.observe(viewLifecycleOwner, EventObserver<PurchaseArgs> {
            launchVipPurchase(it)
        })
        viewModel.launchBindMobile.observe(viewLifecycleOwner, EventObserver<Unit> {
            (requireActivity() as MainActivity)
                .launchBindMobile()
        })
        viewModel.refreshMessageBoxState.observe(viewLifecycleOwner, EventObserver<Unit> {
            setMessageBoxState()
        })
    }

    /**
     * Does nothing unless the host activity is MainActivity.
     */
    private fun launchVipPurchase(args: PurchaseArgs) {
        if (requireActivity() is MainActivity)
            (requireActivity() as MainActivity)
                .launchVipPurchase(args)
    }

    /**
     * Puts a new reply into its parent's thread at the position given by the view model.
     */
    private fun replyMessageItem(entity: MessageAdapter.ReplyMsgEntity, position: Int) {
        hideSoftInput()
        // Checks whether the parent already shows any reply rows.
        val hasReplies = messageAdapter.data
            .filter { it is MessageAdapter.ReplyMsgEntity && it.parentId == entity.parentId }
            .isNotEmpty()
        // For the first reply the parent's divider is turned off and the reply takes it; if the
        // parent is not in the list, nothing is inserted.
        if (!hasReplies) {
            val parent = messageAdapter.data.firstOrNull {
                it is MessageAdapter.MsgEntity && it.msgId == entity.parentId
            } ?: return
            val pos = messageAdapter.data.indexOf(parent)
            (parent as? MessageAdapter.MsgEntity)?.showDivider = false
            messageAdapter.data[pos] = parent
            messageAdapter.notifyItemChanged(messageAdapter.headerLayoutCount + pos)
        }
        // Later replies get no divider of their own.
        entity.showDivider = !hasReplies
        messageAdapter.addData(position, entity)
    }

    /**
     * Adds the user's new top-level message once the keyboard is hidden.
     */
    private fun addMessageItem(entity: MessageAdapter.MsgEntity) {
        hideSoftInput()
        // With a count of 0 the list holds no real messages, so it is replaced by this single row
        // and load-more is ended so no page is requested. A missing value takes the else branch.
        if (viewModel.messageCount.value?.content == 0) {
            messageAdapter.setList(listOf(entity))
            messageAdapter.loadMoreModule.loadMoreEnd(true)
        } else {
            // Otherwise the row goes to the top and the list scrolls there.
            messageAdapter.addData(0, entity)
            scrollToPosition(0)
        }
    }

    /**
     * Marks a message or reply as deleted in place, so its thread stays intact; deleteText, or the
     * default delete text when empty, replaces the content.
     */
    private fun deleteMessageItem(msgId: Int, deleteText: String) {
        val item = messageAdapter.data.firstOrNull {
            ((it is MessageAdapter.MsgEntity) && it.msgId == msgId) ||
                    ((it is MessageAdapter.ReplyMsgEntity) && it.msgId == msgId)
        } ?: return
        val position = messageAdapter.data.indexOf(item)
        if (position < 0) return
        when(item) {
            is MessageAdapter.MsgEntity -> {
                messageAdapter.data[position] = item.apply {
                    content = deleteText.ifEmpty { getString(R.string.message_delete_state) }
                    isDeleted = true
                }
            }
            is MessageAdapter.ReplyMsgEntity -> {
                messageAdapter.data[position] = item.apply {
                    content = deleteText.ifEmpty { getString(R.string.message_delete_state) }
                    isDeleted = true
                }
            }
            else -> return
        }
        // Adds the header count to turn the data index into an adapter position.
        messageAdapter.notifyItemChanged(messageAdapter.run { position + headerLayoutCount })
    }

    /**
     * Formats the count once and shows it in the parent's tab title and in the header's count
     * text.
     */
    private fun setMessageCount(count: Int) {
        val messageCount = count.toCountText()
        if (parentFragment != null && parentFragment is IntroFragment)
            (parentFragment as? IntroFragment)?.updateMessageTabTitle(messageCount)
        // Looks in the header layout, which holds every header view added to the adapter.
        messageAdapter.headerLayout?.findViewById<TextView>(R.id.text_messageCount)
            ?.text = getString(R.string.key_message_allCount, messageCount)
    }

    private fun setMessageSendButton(editable: Editable?) {
        // The send icon is active exactly when the view model accepts the current text.
        viewModel.isMessageValid(editable) { enable, _ ->
            val res = if (enable) R.drawable.ic_send_active
                else R.drawable.ic_send_inactive
            binding.messageBox.messageSendBtn.setImageResource(res)
        }
    }

    /**
     * The rating header is added before the official-message header.
     */
    private fun setMessageRecyclerview() {
        binding.msgRecyclerview.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = messageAdapter
        }
        setRatingHeaderView()
        setOfficialMsgHeaderView()
    }

    private fun setOfficialMsgHeaderView() {
        val officialMessage = viewModel.getOfficialMessage()
        // The official-message header is added only when commentSwitch is on.
        if (!officialMessage.commentSwitch) return

        val headerView = layoutInflater.inflate(R.layout.list_header, binding.msgRecyclerview, false)
        messageAdapter.addHeaderView(headerView)
        messageAdapter.headerLayout?.let {
            val imageView = it.findViewById<ImageView>(R.id.msg_official_badge)
            val textView = it.findViewById<TextView>(R.id.msg_official_text)
            // Loads the badge image circle-cropped, with 30 passed to override.
            ImageLoader.with(requireContext())
                .load(R.drawable.doggy_icon)
                .circleCrop()
                .override(30)
                .into(imageView)
            textView.text = officialMessage.commentMsg
        }
    }

    private fun setRatingHeaderView() {
        val headerView = layoutInflater.inflate(R.layout.rating_header, binding.msgRecyclerview, false)
        messageAdapter.addHeaderView(headerView)
        setRatingState()
    }

    /**
     * Defaults to the comic from args; the rating observer calls it again with the updated bean.
     */
    private fun setRatingState(bean: ComicBean = args.data) {
        messageAdapter.headerLayout?.let {
            val ratingBar = it.findViewById<RatingBar>(R.id.msg_rating)
            val confirmButton = it.findViewById<MaterialButton>(R.id.msg_rating_confirm)
            // A personal rating above 0 locks the bar to show that rating and turns the button
            // into a cancel label.
            val hasPersonalRating = bean.personalRating > 0
            ratingBar?.run {
                setIsIndicator(hasPersonalRating)
                if (hasPersonalRating)
                    rating = bean.personalRating.toFloat()
                else
                    setOnRatingBarChangeListener { _, rating, fromUser ->
                        if (fromUser) {
                            confirmButton?.let {
                                val rateEnable = rating > 0.0f
                                it.isClickable = rateEnable
                                if (rateEnable) {
                                    it.setTextColor(ColorResolver.getColor(R.color.colorSlightlyYellow))
                                    it.strokeWidth = ColorResolver.dpToPx(1, requireContext())
                                    it.strokeColor = ColorResolver.getColorStateList(R.color.colorSlightlyYellow)
                                    it.backgroundTintList = ColorResolver.getColorStateList(R.color.colorRed)
                                } else {
                                    it.setTextColor(ColorResolver.getColor(R.color.fontColor_100alpha))
                                    it.backgroundTintList = ColorResolver.getColorStateList(R.color.colorLightSlightlyGrey)
                                    it.strokeWidth = 0
                                }
                            }
                        }
                    }
            }
            confirmButton?.run {
                when {
                    hasPersonalRating -> {
                        text = getString(R.string.msg_cancelRating)
                        setTextColor(ColorResolver.getColor(R.color.colorRed))
                        backgroundTintList = ColorResolver.getColorStateList(R.color.fontColor_100alpha)
                        strokeWidth = 0
                    }
                    else -> {
                        text = getString(R.string.msg_rating)
                        setTextColor(ColorResolver.getColor(R.color.fontColor_100alpha))
                        backgroundTintList = ColorResolver.getColorStateList(R.color.colorLightSlightlyGrey)
                        // The bar's rating is cut to an int, so 3.5 stars sends 3 and 0.5 sends
                        // nothing.
                        setThrottleClickListener(200L) {
                            val rating = ratingBar.rating.toInt()
                            if (rating > 0) viewModel.onClickRating(rating)
                        }
                    }
                }
                // With a personal rating the button is left unclickable.
                isClickable = !hasPersonalRating
            }
        }
    }

    /**
     * Not cancelable, so the user must press a button; the negative button appears only when the
     * bean has one.
     */
    private fun showBasicDialog(bean: BaseDialogBean) {
        if (dialog != null && dialog!!.isShowing) dialog?.dismiss()

        dialog = AlertDialogBuilder(requireActivity(), bean.title, bean.message).apply {
            cancelable = false
            bean.negButton?.let {
                setNegativeButton(it.name) {
                    it.event.invoke()
                }
            }
            setPositiveButton(bean.posButton.name, bean.posButton.buttonColor) {
                bean.posButton.event.invoke()
            }
        }.create()
        dialog?.show()
    }

    /**
     * Both buttons clear the stored message info; confirm also asks the view model to delete when
     * msgId is present, and the row is updated through deleteMessage.
     */
    private fun showMessageConfirmDialog(s: MessageInfo) {
        if (dialog != null && dialog!!.isShowing) dialog?.dismiss()

        val context = requireActivity()
        dialog = AlertDialogBuilder(context,
            context.getString(R.string.dialog_def_title), context.getString(R.string.alert_deleteContent)).apply {
            cancelable = false
            setNegativeButtonRes(R.string.btn_cancel) { viewModel.clearMessageInfo() }
            setPositiveButtonRes(R.string.button_action_confirm, R.color.blockColor) {
                s.msgId?.let { viewModel.deleteMessage(it) }
                viewModel.clearMessageInfo()
            }
        }.create()
        dialog?.show()
    }

    private fun showMessageMenu(t: MessageInfo) {
        // 1: reply, 2: copy, 3: delete, 4: report, 5: dismiss
        MessageMenuFragment(t) { method ->
            when(method) {
                1 -> {
                    // Only a reply (non-null parentId) puts its alias in the hint; a top-level
                    // message gets an empty hint.
                    setMessageBoxFocus(if (t.parentId != null) t.alias ?: "" else "")
                    // replyPosition is one-based as set in the click handlers, so 1 is subtracted
                    // before scrolling.
                    scrollToPosition(t.replyPosition - 1)
                }
                2 -> {
                    t.content?.let { ColorResolver.copyText(requireContext(), it) }
                    showMessageStateView(R.string.alert_messageCopied)
                    viewModel.clearMessageInfo()
                }
                3 -> {
                    showMessageConfirmDialog(t)
                }
                4 -> {
                    showReportDialog(t)
                    viewModel.clearMessageInfo()
                }
                5 -> viewModel.clearMessageInfo()
            }
        }.show(childFragmentManager, "menuDialog")
    }

    /**
     * Sends the chosen reason with the message id; with no id nothing is sent.
     */
    private fun showReportDialog(u: MessageInfo) {
        MessageReportFragment(u) { reason, info ->
            info.msgId?.let {
                viewModel.reportMessage(it, reason)
            }
        }.show(childFragmentManager, "msgReportDialog")
    }

    /**
     * Cancelable, unlike the other dialogs; the default action opens VIP purchase with t as its
     * source and passes t to AppApplication.f.
     */
    private fun showUpgradeDialog(bean: VipFunDialogBean, t: String) {
        if (dialog != null && dialog!!.isShowing) dialog?.dismiss()

        dialog = UpgradeDialogBuilder(
            requireContext(),
            bean.title, bean.msg).apply {
            cancelable = true
            setDefaultAction {
                launchVipPurchase(
                    PurchaseArgs().apply { source = t }
                )
                AppApplication.f(t)
            }
            // Each side button hands its event, extend_fun and t to the view model.
            bean.leftButton?.let {
                setNegativeButton(it.name) {
                    viewModel.handleEvent(it.event, it.extend_fun, t)
                }
            }
            bean.rightButton?.let {
                setMiddleButton(it.name) {
                    viewModel.handleEvent(it.event, it.extend_fun, t)
                }
            }
        }.create()
        dialog?.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIntroMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and adapter headers are set up before the observers, so handlers that touch the
        // header or the box find them.
        initView()
        initObserver()
    }

    private fun initView() {
        setLayoutTransitionListener()
        setMessageBox()
        setMessageRecyclerview()
        binding.msgHint.hintClose.setThrottleClickListener(200L) {
            binding.msgHint.root.gone()
        }
    }

    override fun onResume() {
        super.onResume()
        // The layout listener reacts only to later height changes, so the current height is sent
        // here once.
        updateBannerAdMarginButton(binding.messageBox.root.height)
        setMessageBoxState()
        // Added on every resume.
        setMessageBoxLayoutListener(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the stored message info and the binding.
        viewModel.clearMessageInfo()
        _binding = null
    }

    companion object {
        /**
         * Default banner time in milliseconds.
         */
        const val SHOW_MSG_STATE_DURATION: Long = 2000
    }
}
