/*
 * Shows a comic's message list with a compose box, a rating header and an optional
 * official-message header, and forwards user actions to MessageViewModel. Taps, long taps and
 * thumb-up clicks on adapter rows go through handler methods that check each entity's flags and
 * the leave-message suspension before calling the view model. The view model answers through
 * LiveData events observed in initObserver, which insert, replace or mark rows, show dialogs and
 * menus, or flash a timed status view. All view access goes through the shared binding, so every
 * handler assumes the view exists. The parent IntroFragment's MotionLayout is linked both ways:
 * its transitions hide the keyboard or ask for the touch hint, and focusing the compose box moves
 * it to its end state.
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
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.tormetra.R
import com.tormetra.activity.comic.intro.IntroFragment
import com.tormetra.activity.comic.intro.message.MessageAdapter.ExpandEntity
import com.tormetra.activity.comic.intro.message.MessageAdapter.MsgEntity
import com.tormetra.activity.comic.intro.message.MessageAdapter.ReplyMsgEntity
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.main.MainActivity
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentIntroMessageBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.utils.EventObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class MessageFragment: SupportFragment() {
    companion object {
        /**
         * Default time, in milliseconds, before the status view from showMessageStateView is
         * passed to b_2.v.
         */
        const val SHOW_MSG_STATE_DURATION = 2000L
    }

    private val args: aa.i_2 by extensions.fragmentArgs(this, aa.i_2())

    /**
     * Resolved lazily from Koin on first access, with args passed as the construction parameter,
     * so args must be readable by then.
     */
    val viewModel: MessageViewModel by lazy {
        get<MessageViewModel> { parametersOf(args) }
    }

    /**
     * Built lazily on first use; setMessageRecyclerview attaches it and adds the header views that
     * the count and rating updates later look up.
     */
    private val messageAdapter: MessageAdapter by lazy {
        MessageAdapter().apply {
            loadMoreModule.loadMoreView = xc.a_2()
            loadMoreModule.setOnLoadMoreListener(ba.f_2(this@MessageFragment))

            // Click positions here are data indices without the header, which is why later notify
            // calls add headerLayoutCount.
            setOnItemClickListener { adapter, _, position ->
                handleMessageItemClick(adapter as MessageAdapter, position)
            }

            setOnItemLongClickListener { adapter, _, position ->
                handleMessageItemLongClick(adapter as MessageAdapter, position)
                // Returning true consumes the long press so the row does not also get a normal
                // click.
                true
            }

            // Only thumb_up is registered, so the child-click listener below is reached only for
            // that view.
            addChildClickViewIds(R.id.thumb_up)
            setOnItemChildClickListener { adapter, view, position ->
                handleMessageFavoriteClick(adapter as MessageAdapter, view, position)
            }
        }
    }

    /**
     * Holds the single dialog this fragment shows; each show method dismisses the previous one
     * before replacing it.
     */
    private var dialog: AlertDialog? = null
    private var _binding: FragmentIntroMessageBinding? = null

    /**
     * This throws once onDestroyView has cleared _binding, so it is only valid between onCreateView
     * and onDestroyView.
     */
    val binding get() = _binding!!
    /**
     * Id of the MotionLayout state reached by the last finished transition; stays -1 until one
     * finishes.
     */
    private var transitionStateId = -1
    /**
     * Delayed task for the status view; cancelled before each new one, so an older delay cannot
     * cut a newer status short.
     */
    private var hideStateJob: Job? = null

    // Keeps the banner ad margin in step with the message box height
    private val messageBoxLayoutListener = View.OnLayoutChangeListener { v,
                                                                         _,
                                                                         top,
                                                                         _,
                                                                         bottom,
                                                                         _,
                                                                         oldTop,
                                                                         _,
                                                                         oldBottom ->

        if (v.id == binding.messageBox.root.id && v.height != (oldBottom - oldTop) && bottom != 0 && top != 0)
            // Forwards only real height changes with a laid-out box; for example, growing from 120
            // to 180 px forwards 180, while a relayout at the same height or with top or bottom at
            // 0 is ignored.
            updateBannerAdMarginButton(v.height)
    }

    /**
     * Puts a newly posted message at the top of the list.
     */
    private fun addMessageItem(entity: MsgEntity) {
        hideSoftInput()

        // The count is read before the insert; a null value takes the insert branch below, not the
        // replace branch.
        val count = viewModel.messageCount.value?.a
        // With no messages yet the list may be empty or hold only the load-more footer, so the
        // list is replaced and load-more ended instead of inserted into.
        if (count == 0) {
            messageAdapter.setList(listOf(entity))
            messageAdapter.loadMoreModule.loadMoreEnd(true)
        }
        else {
            // Index 0 is a data index, so the new message goes right under the headers and is
            // scrolled into view.
            messageAdapter.addData(0, entity)
            scrollToPosition(0)
        }
    }

    /**
     * Marks a message or reply as deleted in place instead of removing its row, so the other rows
     * keep their indices.
     */
    private fun deleteMessageItem(id: Int, state: String) {
        // Top-level messages and replies are matched on the same field p, so the first entity of
        // either type with that id wins.
        val entity = messageAdapter.data.find {
            (it is MsgEntity && it.p == id)
            || (it is ReplyMsgEntity && it.p == id)
        } ?: return

        val pos = messageAdapter.data.indexOf(entity)
        if (pos < 0) return

        if(entity is MsgEntity) {
            messageAdapter.data[pos] = entity.apply {
                // An empty state string falls back to the standard delete text.
                u = state.ifEmpty { getString(R.string.message_delete_state) }
                y = true
            }
        }
        else if (entity is ReplyMsgEntity) {
            messageAdapter.data[pos] = entity.apply {
                w = state.ifEmpty { getString(R.string.message_delete_state) }
                A = true
            }
        }

        // notifyItemChanged needs the adapter position; with one header row, data index 5 becomes
        // adapter position 6.
        messageAdapter.notifyItemChanged(pos + messageAdapter.headerLayoutCount)
    }

    /**
     * Finds the top-level message whose p equals the reply's r and returns its index in data.
     */
    private fun getParentPosition(item: ReplyMsgEntity): Int {
        val parent = messageAdapter.data.find {
            it is MsgEntity && it.p == item.r
        }
        return messageAdapter.getItemPosition(parent)
    }

    /**
     * The toggle has already flipped when this runs, so the handler either keeps the new checked
     * state or reverts it.
     */
    fun handleMessageFavoriteClick(adapter: MessageAdapter, view: View, position: Int) = adapter.run {
        val item = getItem(position)

        if (view.id == R.id.thumb_up) {
            // Smart cast only; the id check above ties thumb_up to a ToggleButton.
            view as ToggleButton
            when (item) {
                is MsgEntity -> {
                    // For a message with y or z set, the toggle is reset to the stored w and the
                    // status is shown; return@run also skips the view model call below.
                    if (item.y || item.z) {
                        view.isChecked = item.w
                        showMessageStateView(R.string.message_delete_state)
                        return@run
                    }

                    item.w = view.isChecked
                    // setFavoriteCount computes the new count from the new checked state and the
                    // old count.
                    item.x = adapter.setFavoriteCount(item.w, item.x)
                    // Updates the row at once with a payload, before the view model's reply
                    // arrives.
                    updateFavoriteState(adapter, item, position)
                }
                is ReplyMsgEntity -> {
                    if (item.A || item.B) {
                        view.isChecked = item.y
                        showMessageStateView(R.string.message_delete_state)
                        return@run
                    }

                    item.y = view.isChecked
                    item.z = adapter.setFavoriteCount(item.y, item.z)
                    updateFavoriteState(adapter, item, position)
                }
            }

            // The callback replaces the row at p with the item the view model returns and notifies
            // without a payload, so the row is bound again in full.
            viewModel.onClickFavorite(item, position) { i, p ->
                adapter.data[p] = i
                adapter.notifyItemChanged(p + adapter.headerLayoutCount)
            }
        }
    }

    /**
     * Entity types decide the action: a message or reply opens the compose box, and an expand row
     * loads more replies.
     */
    fun handleMessageItemClick(adapter: MessageAdapter, position: Int) = adapter.run {
        val item = getItem(position)
        val isExpandPosition = item is ExpandEntity

        // Expand rows stay usable while suspended; any other row stops here, with
        // isSuspendMessageFunction showing its dialog.
        if (!isExpandPosition && isSuspendMessageFunction() ) return@run

        when (item) {
            is MsgEntity -> {
                if (item.y || item.z) {
                    showMessageStateView(R.string.message_delete_state)
                }
                else {
                    // The view model gets a one-based position: the message at data index 0 is
                    // sent as 1.
                    viewModel.onClickMessage(item, position + 1)
                    // An empty name keeps the current hint, so replying to a top-level message
                    // does not set a name hint.
                    setMessageBoxFocus("")
                    scrollToPosition(position)
                }
            }
            is ReplyMsgEntity -> {
                if (item.A || item.B) {
                    showMessageStateView(R.string.message_delete_state)
                }
                else {
                    // A reply is handled with its parent's position, so the reply targets the
                    // parent thread and the list scrolls to the parent row.
                    val parent = getParentPosition(item)
                    viewModel.onClickMessage(item, parent + 1)
                    setMessageBoxFocus(item.u)
                    scrollToPosition(parent)
                }
            }
            else -> {
                if (isExpandPosition) {
                    val entity = item as ExpandEntity
                    viewModel.onClickExpandReply(position, entity.p)
                    // The expand row is removed at once; the replies arrive later through
                    // repliesData, which inserts them at the index the view model gives.
                    removeAt(position)
                }
            }
        }
    }

    /**
     * Follows the same suspension and deleted-state checks as a click, but opens the message menu
     * instead of the compose box.
     */
    fun handleMessageItemLongClick(adapter: MessageAdapter, position: Int) = adapter.run {
        val item = getItem(position)
        // The expand-row exception matches the click handler, but an expand row has no long-press
        // branch below, so it does nothing.
        if (item !is ExpandEntity && isSuspendMessageFunction()) return@run

        when (item) {
            is MsgEntity -> {
                if (item.y || item.z) {
                    showMessageStateView(R.string.message_delete_state)
                }
                else {
                    viewModel.onLongClickMessage(item, position + 1)
                }
            }
            is ReplyMsgEntity -> {
                if (item.A || item.B) {
                    showMessageStateView(R.string.message_delete_state)
                }
                else {
                    viewModel.onLongClickMessage(item, getParentPosition(item) + 1)
                }
            }
        }
    }

    /**
     * The request type decides whether the page replaces the list (9001) or is appended (9002),
     * and the load state then drives the load-more footer; any other value in either switch leaves
     * that part unchanged.
     */
    private fun handleMessageListData(type: Int, list: List<MessageAdapter.d_2>, loadState: Int) {
        type.let { requestType ->
            when (requestType) {
                9001 -> messageAdapter.setList(list)
                9002 -> messageAdapter.addData(list)
            }
        }

        // 9005 ends a page and allows further loads, 9006 ends loading and hides the end view, and
        // 9008 marks the page as failed.
        loadState.let { loadStatus ->
            when (loadStatus) {
                9005 -> {
                    messageAdapter.loadMoreModule.loadMoreComplete()
                }
                9006 -> {
                    messageAdapter.loadMoreModule.loadMoreEnd(true)
                }
                9008 -> {
                    messageAdapter.loadMoreModule.loadMoreFail()
                }
            }
        }
    }

    /**
     * Each event is observed with viewLifecycleOwner, so observers stop with the view and are
     * registered again when the view is recreated.
     */
    private fun initObserver() {
        // A rating result refreshes the rating header with the returned bean and then confirms
        // with a status text.
        viewModel.ratingState.observe(viewLifecycleOwner, EventObserver {
            setRatingState(it)
            showMessageStateView(R.string.rating_success)
        })

        viewModel.messageCount.observe(viewLifecycleOwner, EventObserver {
            setMessageCount(it)
        })

        viewModel.requestData.observe(viewLifecycleOwner, EventObserver {
            handleMessageListData(it.p, it.q, it.r)
        })

        viewModel.showMessageTouchHint.observe(viewLifecycleOwner, EventObserver {
            com.facebook.imageutils.b_2.k(binding.msgHint.root, it, true)
        })

        // The keyboard is hidden through the compose box's window token before the upgrade dialog
        // opens over it.
        viewModel.upgradeDialog.observe(viewLifecycleOwner, EventObserver {
            val root = binding.messageBox.root
            (root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(root.windowToken, 0)
            showUpgradeDialog(it.p, it.q)
        })

        viewModel.messageMenuDialog.observe(viewLifecycleOwner, EventObserver {
            showMessageMenu(it)
        })

        // Replies loaded by an expand row are inserted as a batch at the data index carried by the
        // event.
        viewModel.repliesData.observe(viewLifecycleOwner, EventObserver {
            messageAdapter.addData(it.p, it.q)
        })

        viewModel.addMessage.observe(viewLifecycleOwner, EventObserver {
            addMessageItem(it)
        })

        // Deletion marks the row through deleteMessageItem rather than removing it.
        viewModel.deleteMessage.observe(viewLifecycleOwner, EventObserver {
            deleteMessageItem(it.p, it.q)
        })

        viewModel.replyMessage.observe(viewLifecycleOwner, EventObserver {
            replyMessageItem(it.p, it.q)
        })

        viewModel.messageState.observe(viewLifecycleOwner, EventObserver {
            showMessageStateView(it.p, it.q)
        })

        viewModel.messageString.observe(viewLifecycleOwner, EventObserver {
            showMessageStateView(it.p, it.q)
        })

        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver {
            showBasicDialog(it)
        })

        viewModel.refreshMessageBoxState.observe(viewLifecycleOwner, EventObserver {
            setMessageBoxState()
        })

        viewModel.launchPurchase.observe(viewLifecycleOwner, EventObserver {
            launchVipPurchase(it)
        })

        viewModel.launchBindMobile.observe(viewLifecycleOwner, EventObserver {
            (requireActivity() as MainActivity).launchBindMobile()
        })
    }

    /**
     * The transition listener, compose box and list with its headers are set up here, which
     * onViewCreated runs before any observer can touch them.
     */
    private fun initView() {
        setLayoutTransitionListener()
        setMessageBox()
        setMessageRecyclerview()

        // The hint close button is wired through b_2.W with a 200 ms argument and passes the hint
        // root to b_2.v when tapped.
        com.facebook.imageutils.b_2.W(binding.msgHint.hintClose, 200L) {
            com.facebook.imageutils.b_2.v(binding.msgHint.root)
        }
    }

    /**
     * Returns the isSuspend value that the view model's callback stores in result, and when that
     * value is true also shows a one-button dialog containing suspendDay.
     */
    private fun isSuspendMessageFunction(): Boolean {
        var result = false

        viewModel.isSuspendLeaveMessage { isSuspend, suspendDay ->
            if (isSuspend) {
                showBasicDialog(
                    BaseDialogBean.Builder()
                        .title(getString(R.string.dialog_def_title))
                        .message(getString(R.string.message_suspend_hint, suspendDay))
                        .posButton(BaseDialogBean.ButtonBean(getString(R.string.button_action_confirm)) {})
                        .build()
                )
            }

            result = isSuspend
        }

        return result
    }

    private fun launchVipPurchase(purchase: eb.c_2) {
        (requireActivity() as? MainActivity)?.launchVipPurchase(purchase)
    }

    /**
     * Inserts a posted reply at the given data index and updates the parent row when this is its
     * first reply.
     */
    private fun replyMessageItem(entity: ReplyMsgEntity, position: Int) {
        hideSoftInput()

        // Counts the replies already listed under the same parent r, before the new one is added.
        val replies = messageAdapter.data.filterIsInstance<ReplyMsgEntity>().filter { entity.r == it.r }
        // When the parent has no replies yet, its A flag is set to false and its row is refreshed;
        // a missing parent returns before any insert.
        if (replies.isEmpty()) {
            val parent = messageAdapter.data.find {
                it is MsgEntity && it.p == entity.r
            } ?: return
            val parentPos = messageAdapter.data.indexOf(parent)

            if (parent is MsgEntity) {
                parent.A = false
            }

            messageAdapter.data[parentPos] = parent
            messageAdapter.notifyItemChanged(parentPos + messageAdapter.headerLayoutCount)
        }

        // C is true only for the first reply under its parent.
        entity.C = replies.isEmpty()
        // The position is a data index; addData shifts the rows below it down by one.
        messageAdapter.addData(position, entity)
    }

    /**
     * Stops any fling first; otherwise a running scroll can move the list after the jump.
     */
    private fun scrollToPosition(position: Int) {
        binding.msgRecyclerview.stopScroll()

        binding.msgRecyclerview.layoutManager.let {
            // Data indices are moved past the header; with a header and headerLayoutCount 1,
            // message index 2 scrolls to adapter row 3.
            val toPosition = when(messageAdapter.hasHeaderLayout()) {
                true -> {
                    position + messageAdapter.headerLayoutCount
                }
                false -> position
            }

            (it as? LinearLayoutManager)?.scrollToPositionWithOffset(toPosition, 0)
        }
    }

    /**
     * Attaches to the parent's MotionLayout only when the parent is an IntroFragment whose view is
     * a dh.j_2 with a MotionLayout first child; in any other case this returns without doing
     * anything.
     */
    private fun setLayoutTransitionListener() {
        val parent = parentFragment ?: return

        if (parent !is IntroFragment) return

        val view = parent.view ?: return

        if (view is dh.j_2) {
            val child = view.getChildAt(0)  ?: return

            if (child is MotionLayout) {
                child.setTransitionListener(object : MotionLayout.TransitionListener {
                    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                        // The check compares the last finished state with the end of the new
                        // transition: when they match, the layout is leaving that state and the
                        // keyboard is dismissed. The first transition, with the id still -1, and
                        // any other state ask for the touch hint.
                        transitionStateId.let {
                            if (it == endId) {
                                binding.messageBox.messageEdittext.let { editText ->
                                    editText.clearFocus()
                                    (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                        .hideSoftInputFromWindow(editText.windowToken, 0)
                                }
                            }
                            else {
                                viewModel.showMessageTouchHint()
                            }
                        }
                    }

                    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
                    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                        // Records the finished state for the direction check in
                        // onTransitionStarted.
                        transitionStateId = currentId
                    }
                    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
                })
            }
        }
    }

    /**
     * Wires the compose box: line-count styling, touch gating while suspended, focus linkage with
     * the parent layout and blockView, and the send button.
     */
    private fun setMessageBox() = binding.messageBox.run {
        messageEdittext.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(editable: Editable?) { setMessageSendButton(editable) }
                // A single line gets no vertical padding and the single-line background, and more
                // lines get both alternatives.
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    (lineCount <= 1).let {
                        setMessageBoxEditTextPadding(it)
                        setMessageBoxBackground(it)
                    }
                }
            })

            // Runs on every touch event, so the suspension check and its dialog can repeat during
            // one gesture.
            setOnTouchListener { v, event ->
                if (isSuspendMessageFunction()) {
                    // Consuming the touch keeps a suspended user from focusing the box or typing.
                    true
                }
                else {
                    v.performClick()

                    // The view model is told only on the first ACTION_DOWN of an unfocused, empty
                    // box, not on every touch.
                    if (!hasFocus() && event.action == MotionEvent.ACTION_DOWN) {
                        if (text.isEmpty()) {
                            viewModel.onClickMessageBox()
                        }
                    }

                    // Returning false lets the EditText handle the touch normally and take focus.
                    false
                }
            }

            // Gaining focus moves the parent's MotionLayout to its end state and arms blockView to
            // dismiss input; losing focus does nothing here.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    (parentFragment as IntroFragment?)?.let { fragment ->
                        fragment.view.let { view ->
                            if (view is dh.j_2) {
                                val child = view.getChildAt(0)
                                if (child != null && child is MotionLayout) {
                                    child.transitionToEnd()
                                }
                            }
                        }
                    }

                    binding.blockView.run {
                        // A touch on blockView hides the keyboard, restores the default hint when
                        // the box is empty, passes blockView to b_2.v and consumes the touch.
                        setOnTouchListener { v, _ ->
                            v.performClick()
                            hideSoftInput()

                            if (binding.messageBox.messageEdittext.text.isEmpty()) {
                                hint = getString(R.string.message_action)
                            }

                            com.facebook.imageutils.b_2.v(binding.blockView)
                            true
                        }

                        // The touch listener is set again on every focus gain, replacing the
                        // previous one.
                        com.facebook.imageutils.b_2.g0(this)
                    }
                }
            }
        }

        // Send goes through b_2.W with a 200 ms argument; without message permission it stops
        // before any validation.
        com.facebook.imageutils.b_2.W(messageSendBtn, 200L) {
            if (!viewModel.hasMessagePermission()) return@W

            viewModel.isMessageValid(messageEdittext.text) { isValid,_ ->
                viewModel.let {
                    // Shared completion for both submit paths: it hides the keyboard if the box
                    // has focus and, only when the returned message is non-empty, resets the hint
                    // state and clears the text.
                    val complete = { message: String ->
                        if (messageEdittext.hasFocus()) hideSoftInput()

                        if (message.isNotEmpty()) {
                            setMessageBoxFocus("")
                            messageEdittext.text.clear()
                        }
                    }

                    // Valid text goes to the server and invalid text to the local path, with the
                    // same completion for both.
                    when(isValid) {
                        true -> it.onSubmitMessageToServer(complete)
                        false -> it.onSubmitMessageToLocal(complete)
                    }
                }
            }
        }
    }

    /**
     * Multi-line text gets equal top and bottom padding from vc.b_2.c with 6; horizontal padding
     * is kept.
     */
    private fun setMessageBoxEditTextPadding(isSingleLine: Boolean) {
        val space = when(isSingleLine) {
            true -> 0
            false -> vc.b_2.c(requireContext(), 6)
        }

        binding.messageBox.messageEdittext.let {
            it.setPadding(it.paddingStart, space, it.paddingEnd, space)
        }
    }

    /**
     * Focuses the compose box and opens the keyboard; the hint changes only when a username is
     * given, so an empty name keeps the previous hint.
     */
    private fun setMessageBoxFocus(username: String) {
        binding.messageBox.messageEdittext.let {
            if (username.isNotEmpty()) {
                it.hint = getString(R.string.message_username_reply_title, username)
            }

            it.requestFocus()
            showSoftInput(it)
        }
    }

    /**
     * Only the suspended case changes anything: it writes the suspension hint with its day value
     * and updates the send button; otherwise the box is left as it is.
     */
    private fun setMessageBoxState() = binding.messageBox.run {
        messageEdittext.let { editText ->
            viewModel.isSuspendLeaveMessage { isSuspend, suspendDay ->
                if (isSuspend) {
                    editText.hint = getString(R.string.message_suspend_hint, suspendDay)
                    messageSendBtn.isEnabled = !isSuspend
                }
            }
        }
    }

    /**
     * The formatted count goes to both the parent's tab title and the header's count text, and the
     * header part is skipped if no such view exists.
     */
    private fun setMessageCount(count: Int) {
        val countNumber = extensions.formatCount(count)

        if (parentFragment is IntroFragment) {
            (parentFragment as IntroFragment).updateMessageTabTitle(countNumber)
        }

        messageAdapter.headerLayout?.findViewById<TextView>(R.id.message_count)?.run {
            text = getString(R.string.message_count, countNumber)
        }
    }

    private fun setMessageBoxBackground(isSingleLine: Boolean) {
        binding.messageBox.box.setBackgroundResource(when(isSingleLine) {
            true -> R.drawable.button_message_layout_style
            false -> R.drawable.button_text_layout_style
        })
    }

    private fun setMessageSendButton(editable: Editable?) {
        viewModel.isMessageValid(editable) { isValid, _ ->
            binding.messageBox.messageSendBtn.setImageResource(when(isValid) {
                true -> R.drawable.ic_message_send
                false -> R.drawable.ic_message_send_lock
            })
        }
    }

    /**
     * The rating header is added before the official one, which sets their order in the shared
     * header layout.
     */
    private fun setMessageRecyclerview() {
        binding.msgRecyclerview.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = messageAdapter

            setRatingHeaderView()
            setOfficialMsgHeaderView()
        }
    }

    private fun setOfficialMsgHeaderView() {
        val officialMessage = viewModel.officialMessage ?: return
        // Without an official message, or with its commentSwitch off, no official header is added.
        if (!officialMessage.commentSwitch) return

        // Inflated with the list as parent but not attached, so RecyclerView layout params apply
        // while the adapter owns the view.
        val headerView = layoutInflater.inflate(R.layout.item_msg_header, binding.msgRecyclerview, false)
        messageAdapter.addHeaderView(headerView)
        messageAdapter.headerLayout?.run {
            val image = findViewById<ImageView>(R.id.msg_header_image)
            val title = findViewById<TextView>(R.id.msg_header_title)

            ec.b_2.a(requireContext())
                .q(R.drawable.img_server_message)
                .c0()
                .k0(30)
                .N(image)

            title.text = officialMessage.commentMsg
        }
    }

    private fun setRatingHeaderView() {
        val headerView = layoutInflater.inflate(R.layout.item_msg_rating, binding.msgRecyclerview, false)
        messageAdapter.addHeaderView(headerView)
        setRatingState()
    }

    /**
     * Defaults to the comic bean from args; a rating event passes a newer bean.
     */
    private fun setRatingState(bean: ComicBean = args.p) {
        messageAdapter.headerLayout?.run {
            val ratingBar = findViewById<RatingBar>(R.id.rating_bar)
            val submitButton = findViewById<MaterialButton>(R.id.rating_submit)
            // A positive personal rating means the user has rated: the bar becomes read-only with
            // that value and the button turns into a fixed label. For example, 4.0 shows four
            // stars and rating_your, while 0 leaves the bar editable with the submit text.
            val isSubmitEnabled = bean.personalRating > 0

            ratingBar?.run {
                setIsIndicator(isSubmitEnabled)

                when(isSubmitEnabled) {
                    true -> rating = bean.personalRating
                    else -> {
                        // Only user changes restyle the button: a rating above 0 gets the outlined
                        // primary style and 0 returns to the plain style.
                        setOnRatingBarChangeListener { _, rating, byUser ->
                            if (byUser) {
                                submitButton?.run {
                                    isClickable = rating > 0

                                    if (isClickable) {
                                        setTextColor(vc.b_2.d(R.color.colorPrimary))
                                        strokeWidth = vc.b_2.c(requireContext(), 1)
                                        strokeColor = vc.b_2.e(R.color.colorPrimary)
                                        backgroundTintList = vc.b_2.e(R.color.white)
                                    }
                                    else {
                                        setTextColor(vc.b_2.d(R.color.colorOnSurface))
                                        backgroundTintList = vc.b_2.e(R.color.purple_100)
                                        strokeWidth = 0
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The click handler is installed only when not yet rated, and it ignores a rating that
            // rounds down to 0.
            submitButton?.run {
                when(isSubmitEnabled) {
                    true -> {
                        text = getString(R.string.rating_your)
                        setTextColor(vc.b_2.d(R.color.white))
                        backgroundTintList = vc.b_2.e(R.color.colorOnSurface)
                    }
                    else -> {
                        text = getString(R.string.rating_submit)
                        setTextColor(vc.b_2.d(R.color.colorOnSurface))
                        backgroundTintList = vc.b_2.e(R.color.purple_100)

                        com.facebook.imageutils.b_2.W(this, 200L) {
                            val rating = ratingBar?.rating?.toInt() ?: 0
                            if (rating > 0) {
                                viewModel.onClickRating(rating)
                            }
                        }
                    }
                }

                // Set last so the final clickable state depends only on whether a rating exists,
                // whatever the listener setup above did to it.
                isClickable = !isSubmitEnabled
            }
        }
    }

    /**
     * Builds the generic dialog from the bean: the negative button is optional, the positive one
     * is always added, and both run their bean events.
     */
    private fun showBasicDialog(bean: BaseDialogBean) {
        dialog?.let { if (it.isShowing) it.dismiss() }

        dialog = qc.c_2(requireActivity(), bean.title, bean.message).apply {
            a = false
            bean.negButton?.let { negButton ->
                k(negButton.name) { negButton.event.invoke() }
            }
            bean.posButton.let { posButton ->
                m(posButton.name, posButton.buttonColor) { posButton.event.invoke() }
            }
        }.a()
        dialog?.show()
    }

    /**
     * Asks before deleting; both buttons clear the view model's message info, and confirm deletes
     * only when r is non-null.
     */
    private fun showMessageConfirmDialog(message: MessageViewModel.b_2) {
        dialog?.let { if (it.isShowing) it.dismiss() }

        val context = requireActivity()
        dialog = qc.c_2(
            context,
            context.getString(R.string.dialog_def_title),
            context.getString(R.string.message_delete_confirm_to_delete)
        ).apply {
            a = false
            j(R.string.dialog_cancel) { viewModel.clearMessageInfo() }
            l(R.string.button_action_confirm, R.color.red) {
                message.r?.let { viewModel.deleteMessage(it) }
                viewModel.clearMessageInfo()
            }
        }.a()
        dialog?.show()
    }

    /**
     * Menu choices 1 to 5 map to reply, copy, delete, report and dismiss; any other value does
     * nothing.
     */
    private fun showMessageMenu(message: MessageViewModel.b_2) {
        MessageMenuFragment(message) { pos ->
            when(pos) {
                1 -> {
                    // Replying sets the name hint to t only when s is non-null, then scrolls to v
                    // - 1, turning the one-based position back into a data index.
                    setMessageBoxFocus(message.s?.let { message.t } ?: "")
                    scrollToPosition(message.v - 1)
                }
                // Copies u through vc.b_2.b when it exists, shows the copy status and clears the
                // message info.
                2 -> {
                    message.u?.let { vc.b_2.b(requireContext(), it) }
                    showMessageStateView(R.string.message_copy)
                    viewModel.clearMessageInfo()
                }
                // Clearing is left to the confirm dialog's buttons, so the message info stays set
                // while it is open.
                3 -> showMessageConfirmDialog(message)
                // The report dialog receives the menu object itself, so clearing the info right
                // after opening it does not affect the report.
                4 -> {
                    showReportDialog(message)
                    viewModel.clearMessageInfo()
                }
                5 -> viewModel.clearMessageInfo()
            }
        }.show(childFragmentManager, "menuDialog")
    }

    /**
     * A string id of -1 passes the status view to b_2.v instead of setting text, and a duration of
     * 0 or less schedules no delayed b_2.v call.
     */
    private fun showMessageStateView(@StringRes stringId: Int, duration: Long = SHOW_MSG_STATE_DURATION) {
        binding.msgState.run {
            if (stringId != -1) {
                stateText.setText(stringId)
                com.facebook.imageutils.b_2.g0(root)
            }
            else {
                com.facebook.imageutils.b_2.v(root)
            }
        }

        // Running in the view lifecycle scope cancels the delayed hide when the view is destroyed,
        // before onDestroyView sets the binding to null.
        hideStateJob?.cancel()
        // For example, a status at 0 ms followed by another at 1500 ms cancels the first delay,
        // and the view is passed to b_2.v at 3500 ms.
        hideStateJob = viewLifecycleOwner.lifecycleScope.launch(context = Dispatchers.Main) {
            if (duration > 0) {
                delay(duration)
                com.facebook.imageutils.b_2.v(binding.msgState.root)
            }
        }
    }

    /**
     * Same flow as the string-resource version, with an empty string playing the role of -1.
     */
    private fun showMessageStateView(string: String, duration: Long = SHOW_MSG_STATE_DURATION) {
        binding.msgState.run {
            if (string.isNotEmpty()) {
                stateText.text = string
                com.facebook.imageutils.b_2.g0(root)
            }
            else {
                com.facebook.imageutils.b_2.v(root)
            }
        }

        hideStateJob?.cancel()
        hideStateJob = viewLifecycleOwner.lifecycleScope.launch(context = Dispatchers.Main) {
            if (duration > 0) {
                delay(duration)
                com.facebook.imageutils.b_2.v(binding.msgState.root)
            }
        }
    }

    /**
     * The report callback sends the selected reason only when the returned menu object has a
     * non-null r.
     */
    private fun showReportDialog(b: MessageViewModel.b_2) {
        MessageReportFragment(b) { reason, menu ->
            menu.r?.let {
                viewModel.reportMessage(it, reason)
            }
        }.show(childFragmentManager, "msgReportDialog")
    }

    /**
     * The dialog's o action builds an eb.c_2 with the label, launches the purchase and passes the
     * label to the app's eventManager; the optional side buttons route their events to the view
     * model with the same label.
     */
    private fun showUpgradeDialog(bean: VipFunDialogBean, label: String) {
        dialog?.let { if (it.isShowing) it.dismiss() }

        dialog = qc.d_2(requireContext(), bean.title, bean.msg).apply {
            b = true
            o {
                eb.c_2().let {
                    it.b(label)
                    launchVipPurchase(it)
                    AppApplication.a().eventManager.g(label)
                }
            }
            bean.leftButton?.let { leftButton ->
                j(leftButton.name) { viewModel.handleEvent(leftButton.event, leftButton.extend_fun, label) }
            }
            bean.rightButton?.let { rightButton ->
                m(rightButton.name) { viewModel.handleEvent(rightButton.event, rightButton.extend_fun, label) }
            }
        }.a()
        dialog?.show()
    }

    /**
     * Forwards the compose box height to the parent only when the parent is an IntroFragment.
     */
    private fun updateBannerAdMarginButton(height: Int) {
        val parent = parentFragment
        if (parent is IntroFragment) {
            parent.setBannerAdMarginButton(height)
        }
    }

    /**
     * Writes the item back at its data index and notifies with the ON_FAVORITE_CHANGE payload, so
     * the adapter can update only the favorite part of the row.
     */
    private fun updateFavoriteState(
        adapter: MessageAdapter,
        item: Any,
        position: Int
    ) = adapter.run {
        data[position] = item
        notifyItemChanged(position + adapter.headerLayoutCount, "ON_FAVORITE_CHANGE")
    }

    /**
     * Stores the binding before returning its root, since onViewCreated and the handlers read it
     * right after.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentIntroMessageBinding.inflate(inflater, container, false).also {
            _binding = it
        }.root

    /**
     * Clearing the binding after super makes later access through binding throw instead of
     * touching a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Message info held by the view model is cleared only when the fragment itself is destroyed,
     * not with its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearMessageInfo()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Pushes the current box height at once, since the layout listener reacts only to later
        // changes.
        updateBannerAdMarginButton(binding.messageBox.root.height)
        setMessageBoxState()
        // The listener is added on each resume; setMessageBoxLayoutListener(false) removes it.
        setMessageBoxLayoutListener(true)
    }

    /**
     * Views and headers are set up before observers, so events delivered at once find the header
     * layout ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    /**
     * Adds or removes the shared height listener on the compose box root, depending on set.
     */
    fun setMessageBoxLayoutListener(set: Boolean) = binding.messageBox.root.let {
        if (set) it.addOnLayoutChangeListener(messageBoxLayoutListener)
        else it.removeOnLayoutChangeListener(messageBoxLayoutListener)
    }
}
