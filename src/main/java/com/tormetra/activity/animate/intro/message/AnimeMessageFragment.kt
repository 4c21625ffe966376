/*
 * A fragment that shows the message list for one animate item, with a rating header, an optional
 * official-message header, an input box and several dialogs. Work flows in two directions. The
 * view model publishes LiveData events, which initObserver routes into handlers that edit
 * MessageAdapter's data in place. User clicks, long clicks, favorites, sends and ratings are
 * passed back to the view model. Positions taken from the adapter are indexes into data, so every
 * notify or scroll adds headerLayoutCount. The fragment also drives the parent VideoFragment's
 * MotionLayout and banner margin. onViewCreated must run initView before initObserver, so that the
 * headers and adapter exist before events arrive.
 */
package com.tormetra.activity.animate.intro.message

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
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
import com.tormetra.activity.animate.video.VideoFragment
import com.tormetra.activity.comic.intro.message.AnimeIntroArgs
import com.tormetra.activity.comic.intro.message.MessageAdapter
import com.tormetra.activity.comic.intro.message.MessageAdapter.ExpandEntity
import com.tormetra.activity.comic.intro.message.MessageAdapter.MessageEntity
import com.tormetra.activity.comic.intro.message.MessageAdapter.MsgEntity
import com.tormetra.activity.comic.intro.message.MessageAdapter.ReplyMsgEntity
import com.tormetra.activity.comic.intro.message.MessageInfo
import com.tormetra.activity.comic.intro.message.MessageMenuFragment
import com.tormetra.activity.comic.intro.message.MessageReportFragment
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.activity.main.MainActivity
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentIntroMessageBinding
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import dialogs.UpgradeDialogBuilder
import extensions.argument
import extensions.formatCount
import image.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import loadmore.DefaultLoadMoreView
import me.yokeyword.fragmentation.SwipeBackLayout
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import extensions.colorOf
import extensions.colorStateListOf
import extensions.copyToClipboard
import extensions.dpToPx
import extensions.gone
import extensions.onClick
import extensions.setVisible
import extensions.visible

class AnimeMessageFragment : SupportFragment() {

    /**
     * AnimeIntroArgs wrapping an empty AnimateBean is given to argument as its fallback. args.data
     * feeds the view model through parametersOf and is also the default bean for setRatingState.
     */
    private val args: AnimeIntroArgs<AnimateBean> by argument(AnimeIntroArgs(AnimateBean()))

    /**
     * Resolved from Koin with args as its parameter. It is public because MessageLoadMoreListener
     * and the companion's onMessageBoxTouch reach it through a fragment reference.
     */
    val viewModel: AnimeMessageViewModel by inject { parametersOf(args) }

    /**
     * One slot is shared by the basic, delete-confirm and upgrade dialogs. Each of them dismisses
     * whatever is showing here before replacing it, so only one of them is visible at a time.
     */
    private var dialog: AlertDialog? = null
    /**
     * Id of the last MotionLayout state reported by onTransitionCompleted. It stays -1 until the
     * first transition finishes, and that value never equals a real end id.
     */
    private var transitionStateId: Int = -1

    /**
     * The adapter is built on first use, which is inside setMessageRecyclerview. Paging, row
     * clicks, long clicks and the favorite toggle are wired here; each handler receives a data
     * index, not an adapter position.
     */
    private val messageAdapter: MessageAdapter by lazy {
        MessageAdapter().apply {
            loadMoreModule.loadMoreView = DefaultLoadMoreView()
            loadMoreModule.setOnLoadMoreListener(MessageLoadMoreListener(this@AnimeMessageFragment))
            setOnItemClickListener { adapter, _, position ->
                handleMessageItemClick(adapter as MessageAdapter, position)
            }
            setOnItemLongClickListener { adapter, _, position ->
                handleMessageItemLongClick(adapter as MessageAdapter, position)
                // Returning true marks the long press as handled.
                true
            }
            // Only views registered here trigger the child click listener. handleFavoriteClick
            // still checks the id before casting the view to ToggleButton.
            addChildClickViewIds(R.id.favoriteIcon)
            setOnItemChildClickListener { adapter, view, position ->
                handleFavoriteClick(adapter as MessageAdapter, view, position)
            }
        }
    }

    private var _binding: FragmentIntroMessageBinding? = null
    /**
     * Throws a NullPointerException if read while _binding is null, that is, before onCreateView
     * or after onDestroy.
     */
    private val binding get() = _binding!!

    /**
     * Adds a message the user just sent. peekContent reads the current count without consuming the
     * event. When the count is 0, the list is replaced by this single entity and load-more is
     * ended, because there is nothing older to page in. Otherwise the entity goes to index 0 and
     * the list scrolls to it. A null count takes the insert path.
     */
    private fun addMessageItem(entity: MsgEntity) {
        hideSoftInput()
        if (viewModel.messageCount.value?.peekContent() == 0) {
            messageAdapter.setList(listOf(entity))
            messageAdapter.loadMoreModule.loadMoreEnd(true)
        } else {
            messageAdapter.addData(0, entity)
            scrollToPosition(0)
        }
    }

    private fun deleteMessageItem(msgId: Int, content: String) {
        // Finds the first top-level message or reply with this msgId; if none matches, nothing
        // changes.
        val found = messageAdapter.data.find {
            it is MsgEntity && it.msgId == msgId
                    || it is ReplyMsgEntity && it.msgId == msgId
        } ?: return
        val index = messageAdapter.data.indexOf(found).takeIf { it >= 0 } ?: return
        when (found) {
            is MsgEntity -> {
                // The row is kept in place rather than removed. Its text becomes the supplied
                // content, or the delete-state string when that content is empty, and isDeleted is
                // set. Because apply mutates the found object, the assignment writes back the same
                // reference.
                val changedItem = found.apply {
                    this.content = content.ifEmpty { getString(R.string.message_delete_state) }
                    isDeleted = true
                }
                messageAdapter.data[index] = changedItem
            }
            is ReplyMsgEntity -> {
                val changedItem = found.apply {
                    this.content = content.ifEmpty { getString(R.string.message_delete_state) }
                    isDeleted = true
                }
                messageAdapter.data[index] = changedItem
            }
            else -> return
        }
        // Data index 3 under two headers is adapter position 5, which is why headerLayoutCount is
        // added.
        messageAdapter.notifyItemChanged(messageAdapter.headerLayoutCount + index)
    }

    /**
     * Returns the data index of the reply's parent MsgEntity by passing the search result,
     * possibly null, to getItemPosition. The click handlers add 1 to this index.
     */
    private fun getParentPosition(item: ReplyMsgEntity) = messageAdapter.data.find {
        it is MsgEntity && it.msgId == item.parentId
    }.let(messageAdapter::getItemPosition)

    /**
     * The ToggleButton has already flipped when this runs. For a deleted or violated message, its
     * checked state is put back to item.isFavorite and a hint is shown, and the method returns
     * before the view model is called. Otherwise the new state and an adjusted count are stored
     * and the row is redrawn immediately. Then onClickFavorite runs; its callback replaces
     * data[pos] and redraws that row in full.
     */
    fun handleFavoriteClick(adapter: MessageAdapter, view: View, position: Int) {
        if (view.id != R.id.favoriteIcon)
            return
        val item = adapter.getItem(position)
        val btn = view as ToggleButton

        when (item) {
            is MsgEntity -> {
                when {
                    item.isDeleted || item.isViolated -> {
                        btn.isChecked = item.isFavorite
                        showMessageStateView(R.string.message_delete_state)
                        return
                    }
                    else -> {
                        // setFavoriteCount gets the new favorite flag and the old count and
                        // returns the count to store.
                        item.isFavorite = btn.isChecked
                        item.favoriteCount = adapter.setFavoriteCount(
                            item.isFavorite, item.favoriteCount
                        )
                        updateFavoriteState(adapter, item, position)
                    }
                }
            }
            is ReplyMsgEntity -> {
                when {
                    item.isDeleted || item.isViolated -> {
                        btn.isChecked = item.isFavorite
                        showMessageStateView(R.string.message_delete_state)
                        return
                    }
                    else -> {
                        item.isFavorite = btn.isChecked
                        item.favoriteCount = adapter.setFavoriteCount(
                            item.isFavorite, item.favoriteCount
                        )
                        updateFavoriteState(adapter, item, position)
                    }
                }
            }
        }

        viewModel.onClickFavorite(item, position) { updItem, pos ->
            adapter.data[pos] = updItem
            adapter.notifyItemChanged(adapter.headerLayoutCount + pos)
        }
    }

    /**
     * isSuspendMessageBox is called with an empty callback only for its Boolean result. While it
     * is true, every row except an expand row ignores taps.
     */
    fun handleMessageItemClick(adapter: MessageAdapter, position: Int) {
        val item = adapter.getItem(position)
        val isExpand = item is ExpandEntity

        if (isExpand.not() && viewModel.isSuspendMessageBox { _, _ -> })
            return

        when (item) {
            is MsgEntity -> {
                when {
                    item.isDeleted || item.isViolated -> {
                        showMessageStateView(R.string.message_delete_state)
                        return
                    }
                    else -> {
                        // position + 1 is the index just below the tapped message. The list then
                        // scrolls so the message sits at the top while the keyboard opens.
                        viewModel.onClickMessage(item, position + 1)
                        setMessageBoxFocus()
                        scrollToPosition(position)
                    }
                }
            }
            is ReplyMsgEntity -> {
                when {
                    item.isDeleted || item.isViolated -> {
                        showMessageStateView(R.string.message_delete_state)
                        return
                    }
                    else -> {
                        // A reply is answered in its parent's thread. The parent's index plus one
                        // is passed, the reply's alias becomes the input hint, and the list
                        // scrolls to the parent.
                        val parentPosition = getParentPosition(item)
                        viewModel.onClickMessage(item, parentPosition + 1)
                        setMessageBoxFocus(item.alias)
                        scrollToPosition(parentPosition)
                    }
                }
            }
            is ExpandEntity -> {
                // Asks the view model for the hidden replies of parentId at this index, then
                // removes the expand row. The replies arrive later through repliesData, which
                // inserts them at an index the view model supplies.
                viewModel.expandReplyMessage(position, item.parentId)
                adapter.removeAt(position)
            }
        }
    }

    /**
     * Follows the same checks as handleMessageItemClick but calls onLongClickMessage, and does not
     * focus the box or scroll. Expand rows behave exactly as on a tap.
     */
    fun handleMessageItemLongClick(adapter: MessageAdapter, position: Int) {
        val item = adapter.getItem(position)
        val isExpand = item is ExpandEntity

        if (isExpand.not() && viewModel.isSuspendMessageBox { _, _ -> })
            return

        when (item) {
            is MsgEntity -> {
                when {
                    item.isDeleted || item.isViolated -> {
                        showMessageStateView(R.string.message_delete_state)
                        return
                    }
                    else -> {
                        viewModel.onLongClickMessage(item, position + 1)
                    }
                }
            }
            is ReplyMsgEntity -> {
                when {
                    item.isDeleted || item.isViolated -> {
                        showMessageStateView(R.string.message_delete_state)
                        return
                    }
                    else -> {
                        val parentPosition = getParentPosition(item)
                        viewModel.onLongClickMessage(item, parentPosition + 1)
                    }
                }
            }
            is ExpandEntity -> {
                viewModel.expandReplyMessage(position, item.parentId)
                adapter.removeAt(position)
            }
        }
    }

    /**
     * State codes not listed in either when leave the list or the load-more footer untouched.
     */
    private fun handleMessageListData(
        state: Int,
        data: List<MessageEntity>,
        loadMoreState: Int,
    ) {
        // 9001 replaces the list, 9002 appends to it
        when (state) {
            9001 -> messageAdapter.setList(data)
            9002 -> messageAdapter.addData(data)
        }
        // 9005 complete, 9006 end, 9008 fail
        when (loadMoreState) {
            9005 -> messageAdapter.loadMoreModule.loadMoreComplete()
            9006 -> messageAdapter.loadMoreModule.loadMoreEnd(true)
            9008 -> messageAdapter.loadMoreModule.loadMoreFail()
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so none of them outlives the view and binding
     * stays usable inside them.
     */
    private fun initObserver() {
        // Video
        viewModel.ratingState.observe(viewLifecycleOwner, EventObserver {
            // The first value is the bean to show; when the second is true, the rating hint is
            // also shown.
            setRatingState(it.first)
            if (it.second) {
                showMessageStateView(R.string.msg_rating_hint)
            }
        })
        viewModel.showMessageTouchHint.observe(viewLifecycleOwner, EventObserver {
            binding.msgHint.root.setVisible(it, true)
        })
        // Message List
        viewModel.messageCount.observe(viewLifecycleOwner, EventObserver(::setMessageCount))
        viewModel.requestData.observe(viewLifecycleOwner, EventObserver {
            handleMessageListData(it.first, it.second, it.third)
        })
        viewModel.repliesData.observe(viewLifecycleOwner, EventObserver {
            messageAdapter.addData(it.first, it.second)
        })
        viewModel.addMessage.observe(viewLifecycleOwner, EventObserver(::addMessageItem))
        viewModel.replyMessage.observe(viewLifecycleOwner, EventObserver {
            replyMessageItem(it.first, it.second)
        })
        viewModel.deleteMessage.observe(viewLifecycleOwner, EventObserver {
            deleteMessageItem(it.first, it.second)
        })
        // Message Action
        viewModel.messageMenuDialog.observe(viewLifecycleOwner, EventObserver(::showMessageMenu))
        viewModel.messageState.observe(viewLifecycleOwner, EventObserver {
            // The second value of each pair is the display duration passed on to
            // showMessageStateView.
            showMessageStateView(it.first, it.second)
        })
        viewModel.messageString.observe(viewLifecycleOwner, EventObserver {
            showMessageStateView(it.first, it.second)
        })
        viewModel.refreshMessageBoxState.observe(viewLifecycleOwner, EventObserver {
            setMessageBoxState()
        })
        viewModel.launchBindMobile.observe(viewLifecycleOwner, EventObserver {
            // The cast assumes the host activity is MainActivity.
            val parent = requireActivity() as MainActivity
            parent.launchBindMobile()
        })
        // Dialog
        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver(::showBasicDialog))
        viewModel.upgradeDialog.observe(viewLifecycleOwner, EventObserver {
            // The keyboard is closed through the message box's window token before the upgrade
            // dialog is shown.
            val root = binding.messageBox.root
            root.context?.let { context ->
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(root.windowToken, 0)
            }
            showUpgradeDialog(it.first, it.second)
        })
    }

    /**
     * setRatingHeaderView removes every header before adding its own. For that reason the
     * official-message header has to be added after it, or it would be dropped.
     */
    private fun initView() {
        setMessageRecyclerview()
        setMessageBox()
        setRatingHeaderView()
        setOfficialMsgHeaderView()

        setMotionLayoutTransitionListener()

        binding.msgHint.hintClose.onClick(200L) {
            binding.msgHint.root.gone()
        }
    }

    /**
     * Inserts a reply the user just sent at the given data index. If the parent has no reply in
     * the list yet, the parent's divider is hidden and the new reply carries the divider. If
     * replies already exist, the new one shows none. For example, the first reply to message 7
     * sets message 7's showDivider to false and the reply's to true.
     */
    private fun replyMessageItem(entity: ReplyMsgEntity, position: Int) {
        hideSoftInput()
        val containsReply = messageAdapter.data.filterIsInstance<ReplyMsgEntity>().any {
            it.parentId == entity.parentId
        }

        if (containsReply.not()) {
            val item = messageAdapter.data.find {
                it is MsgEntity && it.msgId == entity.parentId
            } ?: return
            val index = messageAdapter.data.indexOf(item)
            (item as? MsgEntity)?.showDivider = false
            messageAdapter.data[index] = item
            // The parent is redrawn at its adapter position, which is its data index plus the
            // header count.
            messageAdapter.notifyItemChanged(index + messageAdapter.headerLayoutCount)
        }
        entity.showDivider = containsReply.not()
        messageAdapter.addData(position, entity)
    }

    /**
     * Takes a data index and puts that row at the top of the list.
     */
    private fun scrollToPosition(position: Int) {
        var scrollPosition = position
        if (messageAdapter.hasHeaderLayout()) {
            scrollPosition += messageAdapter.headerLayoutCount
        }

        // stopScroll halts any fling still running, so it cannot move the list away from the
        // requested row.
        binding.msgRecyclerview.stopScroll()
        (binding.msgRecyclerview.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(scrollPosition, 0)
    }

    /**
     * checkValidMessage reports validity and a code. A valid text is sent as a string and the
     * Editable is cleared, which also empties the input box. Code 1 shows the blank-message hint,
     * code 2 shows the link hint, and any other code shows nothing.
     */
    private fun sendMessage(text: Editable?) {
        viewModel.checkValidMessage(text) { valid, code ->
            when {
                valid -> {
                    val msg = text.toString()
                    viewModel.sendMessage(msg)
                    text?.clear()
                }
                else -> {
                    when(code){
                        1 -> {
                            showMessageStateView(R.string.message_wrong_blank_message_hint)
                        }
                        2 -> {
                            showMessageStateView(R.string.message_input_link_hint)
                        }
                    }
                }
            }
        }
    }

    private fun setMessageBox() {
        val messageBox = binding.messageBox

        messageBox.messageEdittext.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // lineCount is read after the change, so padding and background follow the
                    // current number of lines.
                    val singleLine = this@apply.lineCount <= 1
                    setMessageBoxEditTextPadding(singleLine)
                    setMessageBoxBackground(singleLine)
                }

                override fun afterTextChanged(s: Editable?) {
                    setMessageSendButton(s)
                } })
            // Touches first pass through onMessageBoxTouch, which can swallow them while the box
            // is suspended.
            setOnTouchListener { view, event ->
                onMessageBoxTouch(this@AnimeMessageFragment, this, view, event)
            }
            setOnFocusChangeListener { _, onFocus ->
                if(onFocus) {
                    // Gaining focus moves the parent MotionLayout to its end state and shows the
                    // block overlay that dismisses the keyboard.
                    setMotionLayoutTransitionToEnd()
                    setMessageBoxBlockView()
                }
            }
        }

        messageBox.messageSendBtn.onClick(200L) {
            // canSendMessage is checked before the text is validated; when it returns false, the
            // tap does nothing here.
            val canSendMessage = viewModel.canSendMessage()
            if (canSendMessage)
                sendMessage(messageBox.messageEdittext.text)
        }
    }

    private fun setMessageBoxBackground(singleLine: Boolean) {
        val bg = when (singleLine) {
            true -> R.drawable.background_video_comment_input_box_radius
            else -> R.drawable.background_video_comment_input_box_nonradius
        }
        binding.messageBox.box.setBackgroundResource(bg)
    }

    /**
     * Shows the overlay and sets its touch listener. A down or scroll event on the overlay hides
     * the keyboard, clears the box's focus and hides the overlay again. The listener returns
     * false, so the event is never consumed by it.
     */
    private fun setMessageBoxBlockView() {
        binding.apply {
            blockView.setOnTouchListener { _, v ->
                binding.blockView.performClick()
                when {
                    v.action == MotionEvent.ACTION_DOWN
                        || v.action == MotionEvent.ACTION_SCROLL -> {
                        hideSoftInput()
                        messageBox.messageEdittext.clearFocus()
                        blockView.gone()
                    }
                }
                false
            }
            blockView.visible()
        }
    }

    /**
     * A single line gets zero vertical padding; more lines get 6dp at top and bottom. Start and
     * end padding are left as they are.
     */
    private fun setMessageBoxEditTextPadding(singleLine: Boolean) {
        val verticalPadding = when (singleLine) {
            true -> 0
            else -> dpToPx(6, requireContext())
        }
        val textView = binding.messageBox.messageEdittext
        textView.setPadding(
            textView.paddingStart,
            verticalPadding,
            textView.paddingEnd,
            verticalPadding)
    }

    /**
     * A non-empty name turns the hint into a reply hint. An empty name leaves the previous hint in
     * place. The box is then focused and the keyboard opened.
     */
    private fun setMessageBoxFocus(replyName: String = "") {
        binding.messageBox.messageEdittext.apply {
            if (replyName.isNotEmpty()) {
                hint = getString(R.string.reply_hint, replyName)
            }
            requestFocus()
            showSoftInput(this)
        }
    }

    /**
     * The callback receives the suspension flag and the remaining time. While suspended, the hint
     * shows that remaining time and the send button is disabled; otherwise the button is enabled.
     * It runs on every resume and on each refreshMessageBoxState event.
     */
    private fun setMessageBoxState() {
        val messageBox = binding.messageBox
        val textView = messageBox.messageEdittext
        viewModel.isSuspendMessageBox { state, remainTime ->
            if(state){
                val mute = getString(
                    R.string.message_enable_interact_hint,
                    remainTime)
                textView.hint = mute
            }
            messageBox.messageSendBtn.isEnabled = !state
        }
    }

    /**
     * The raw count goes to the parent VideoFragment's tab title, and the formatted count goes to
     * the header's message_count_text. If no header holds that view, the text part does nothing.
     */
    private fun setMessageCount(count: Int) {
        val msgCount = count.formatCount()
        when (val parent = parentFragment) {
            is VideoFragment -> {
                parent.setMessageTabTitle(count)
            }
        }

        messageAdapter.headerLayout?.findViewById<TextView>(R.id.message_count_text)?.apply {
            text = getString(R.string.message_count, msgCount)
        }
    }

    private fun setMessageRecyclerview() {
        binding.msgRecyclerview.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = messageAdapter
        }
    }

    /**
     * The send icon is highlighted only while checkValidMessage reports the text as valid; the
     * error code is ignored here.
     */
    private fun setMessageSendButton(s: Editable?) {
        viewModel.checkValidMessage(s) { valid, _ ->
            val btnSrc = when (valid) {
                true -> R.drawable.ic_video_send_highlight
                else -> R.drawable.ic_video_send_normal
            }
            binding.messageBox.messageSendBtn.setImageResource(btnSrc)
        }
    }

    private fun setMotionLayoutTransitionListener() {
        val videoFragment = parentFragment as? VideoFragment
        // Expects the parent VideoFragment's view to be a SwipeBackLayout with a MotionLayout as its
        // first child. Any mismatch turns this into a no-op.
        val contentLayout = videoFragment?.view as? SwipeBackLayout
        val motionLayout = contentLayout?.getChildAt(0) as? MotionLayout
        // When a transition starts, it is compared with the last completed state. If that state
        // equals the transition's end, the layout is moving away from the end state and the input
        // box loses focus. In every other case the view model is asked for the touch hint. Because
        // the stored value starts at -1, the first transition always asks for the hint.
        motionLayout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, start: Int, end: Int) {
                when (transitionStateId) {
                    end -> binding.messageBox.messageEdittext.clearFocus()
                    else -> viewModel.showMessageTouchHint()
                }
            }
            override fun onTransitionCompleted(motionLayout: MotionLayout?, current: Int) {
                // Stores the state just reached for the next onTransitionStarted.
                transitionStateId = current
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, start: Int, end: Int, progress: Float) = Unit

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) = Unit
        })
    }

    /**
     * Uses the same lookup as the listener setup. It does nothing when the parent is not a
     * VideoFragment or its layout does not match.
     */
    private fun setMotionLayoutTransitionToEnd() {
        val videoFragment = parentFragment as? VideoFragment
        val contentLayout = videoFragment?.view as? SwipeBackLayout
        val motionLayout = contentLayout?.getChildAt(0) as? MotionLayout
        motionLayout?.transitionToEnd()
    }

    private fun setOfficialMsgHeaderView() {
        // The header is added only when commentSwitch is true, and its text is the bean's
        // commentMsg. It goes below the rating header.
        viewModel.getOfficialMessage().takeIf { it.commentSwitch }?.apply {
            val view = layoutInflater.inflate(
                R.layout.item_video_comment_headview,
                binding.msgRecyclerview, false)
            view.findViewById<ImageView>(R.id.msgHeadIcon).apply {
                ImageLoader.with(requireContext()).load(R.drawable.ic_video_comment_head).circleCrop().override(30).into(this)
            }
            view.findViewById<TextView>(R.id.msgHeadText).apply {
                text = commentMsg
            }
            messageAdapter.addHeaderView(view)
        }
    }

    private fun setRatingHeaderView() {
        // Clearing the headers first means a repeated call does not stack duplicate rating
        // headers.
        messageAdapter.removeAllHeaderView()
        val view = layoutInflater.inflate(
            R.layout.item_video_comment_ratingview,
            binding.msgRecyclerview, false)
        messageAdapter.addHeaderView(view)
        setRatingState()
    }

    /**
     * Does nothing if there is no header or either view is missing. A personalRating above 0 locks
     * the bar as an indicator showing that value and disables the button in its rated style.
     * Otherwise the bar is editable and the button starts with transparent styling.
     */
    private fun setRatingState(bean: AnimateBean = args.data) {
        val holder = messageAdapter.headerLayout ?: return
        val ratingBar = holder.findViewById<RatingBar>(R.id.msgRatingBar)
        val ratingBtn = holder.findViewById<MaterialButton>(R.id.msgRatingBtn)

        if (ratingBar == null || ratingBtn == null)
            return

        val isRated = bean.personalRating > 0
        when {
            isRated -> {
                ratingBar.apply {
                    setIsIndicator(true)
                    rating = bean.personalRating.toFloat()
                }
            }
            else -> {
                ratingBar.apply {
                    setIsIndicator(false)
                    // Only user changes restyle the button, so setting rating in code does not. A
                    // rating above 0 gives accent text, a 1dp accent stroke and a background_8
                    // tint; a rating of 0 reverts to the plain style.
                    setOnRatingBarChangeListener { _, rating, fromUser ->
                        if (fromUser) {
                            val canSend = rating > 0
                            ratingBtn.apply {
                                isClickable = canSend
                                setTextColor(colorOf(if (canSend) R.color.colorAccent else R.color.cyan_50))
                                strokeWidth = if (canSend) dpToPx(1, requireContext()) else 0
                                setStrokeColorResource(R.color.colorAccent)
                                backgroundTintList = colorStateListOf(
                                    if (canSend) R.color.background_8 else R.color.transparent_black)
                            }
                        }
                    }
                }
            }
        }

        ratingBtn.apply {
            val text = if (isRated) R.string.msg_rating_btn_rated else R.string.msg_rating_btn_rating
            setText(text)
            setTextColor(colorOf(if (isRated) R.color.background_8 else R.color.cyan_50))
            backgroundTintList = colorStateListOf(if (isRated) R.color.cyan_50 else R.color.transparent_black)
            strokeWidth = 0
            onClick(200L) {
                // toInt truncates, so 3.5 stars are sent as 3. A value that truncates to 0 sends
                // nothing.
                val ratingValue = ratingBar.rating.toInt()
                if (ratingValue > 0) {
                    viewModel.sendRating(ratingValue)
                }
            }
            isEnabled = !isRated
        }
    }

    /**
     * Dismisses any dialog in the shared slot, then builds one that cannot be cancelled. The
     * negative button is added only if the bean has one; the positive button is always added. Each
     * button runs its own event.
     */
    private fun showBasicDialog(bean: BaseDialogBean) {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        dialog = AlertDialogBuilder(requireActivity(), bean.title, bean.message).apply {
            cancelable = false
            bean.negButton?.let { n_button ->
                setNegativeButton(n_button.name) {
                    n_button.event.invoke()
                }
            }
            bean.posButton.let { p_button ->
                setPositiveButton(p_button.name, p_button.buttonColor) {
                    p_button.event.invoke()
                }
            }
        }.create()
        dialog?.show()
    }

    /**
     * The expression body returns the activity from apply; callers ignore it. Both buttons clear
     * the message info, and the positive one deletes first when msgId is not null.
     */
    private fun showMessageConfirmDialog(s: MessageInfo) = requireActivity().apply {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        val title = getString(R.string.message_confirm_title)
        val message = getString(R.string.message_confirm_message)
        val negString = R.string.negative
        val posString = R.string.message_confirm_delete
        val posColor = R.color.red_1

        dialog = AlertDialogBuilder(this, title, message).apply {
            cancelable = false
            setNegativeButtonRes(negString) {
                viewModel.clearMessageInfo()
            }
            setPositiveButtonRes(posString, posColor) {
                s.msgId?.let { msgId->
                    viewModel.deleteMessage(msgId)
                }
                viewModel.clearMessageInfo()
            }
        }.create()
        dialog?.show()
    }

    /**
     * Reply and delete leave the message info in place; delete clears it from its dialog's
     * buttons. Copy, report and cancel clear it at once.
     */
    private fun showMessageMenu(t: MessageInfo) {
        MessageMenuFragment(t) { action ->
            val u_ = t
            // 1 reply, 2 copy, 3 delete, 4 report, 5 cancel
            when (action) {
                1 -> {
                    // The alias becomes the hint only when the message has a parentId, that is,
                    // when it is itself a reply.
                    val replyName = if (u_.parentId == null) "" else u_.alias ?: ""
                    setMessageBoxFocus(replyName)
                    // Subtracting 1 mirrors the + 1 added when onLongClickMessage is called, so
                    // the list scrolls to the message itself.
                    scrollToPosition(u_.replyPosition-1)
                }
                2 -> {
                    u_.content?.let {
                        requireContext().copyToClipboard(it)
                    }
                    showMessageStateView(R.string.message_copy_cpl_hint)
                    viewModel.clearMessageInfo()
                }
                3 -> {
                    showMessageConfirmDialog(u_)
                }
                4 -> {
                    showReportDialog(u_)
                    viewModel.clearMessageInfo()
                }
                5 -> {
                    viewModel.clearMessageInfo()
                }
            }
        }.show(childFragmentManager, "menuDialog")
    }

    /**
     * An empty string hides the state view. Otherwise the text is shown, and when duration is
     * above 0 it is hidden again after that many milliseconds. A duration of 0 or less leaves it
     * showing. Each call starts its own timer in the view's lifecycleScope, which stops when the
     * view is destroyed.
     */
    private fun showMessageStateView(msg: String, duration: Long = SHOW_MSG_STATE_DURATION) {
        binding.msgState.apply {
            when(msg.isNotEmpty()){
                true -> {
                    stateText.text = msg
                    root.visible()
                }
                else -> {
                    root.gone()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (duration > 0L) {
                delay(duration)
                binding.msgState.root.gone()
            }
        }
    }

    private fun showMessageStateView(@StringRes msg: Int, duration: Long = SHOW_MSG_STATE_DURATION) {
        // A resource id of -1 becomes an empty string, which hides the state view.
        val msgStr = if (msg != -1) getString(msg) else ""
        showMessageStateView(msgStr, duration)
    }

    private fun showReportDialog(u_: MessageInfo) {
        MessageReportFragment(u_) { reason, info ->
            info.msgId?.let {
                viewModel.reportMessage(it, reason)
            }
        }.show(childFragmentManager, "msgReportDialog")
    }

    /**
     * Replaces the shared dialog. The purchase click opens the VIP purchase screen on MainActivity
     * tagged with source. The left and right buttons are optional, and each forwards its event,
     * extend_fun and source to handleEvent.
     */
    private fun showUpgradeDialog(dialogData: VipFunDialogBean, source: String) {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        val title = dialogData.title
        val message = dialogData.msg

        dialog = UpgradeDialogBuilder(requireContext(), title, message).apply {
            closeVisible = true
            setOnPurchaseClick {
                val activity = requireActivity() as MainActivity
                val purchaseArgs = PurchaseArgs()
                purchaseArgs.source = source

                activity.launchVipPurchase(purchaseArgs)
                AppApplication.f(source)
            }
            dialogData.leftButton?.let {
                setLeftButton(it.name) {
                    viewModel.handleEvent(it.event, it.extend_fun, source)
                }
            }
            dialogData.rightButton?.let {
                setRightButton(it.name) {
                    viewModel.handleEvent(it.event, it.extend_fun, source)
                }
            }
        }.create()
        dialog?.show()
    }

    /**
     * Passed on only when the parent is a VideoFragment; for any other parent it does nothing.
     */
    private fun updateBannerAdMarginBottom(marginBottom: Int) {
        val parent = parentFragment
        when (parent) {
            is VideoFragment -> {
                parent.setBannerAdMarginBottom(marginBottom)
            }
        }
    }

    private fun updateFavoriteState(adapter: MessageAdapter, item: Any, position: Int) {
        adapter.data[position] = item
        // The payload asks for a partial rebind of only the favorite part of the row.
        adapter.notifyItemChanged(adapter.headerLayoutCount + position, "ON_FAVORITE_CHANGE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentIntroMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * _binding is cleared here, so binding must not be read after onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing the dialog here stops it from outliving the view it was shown over.
        dialog?.dismiss()
        dialog = null
    }

    override fun onPause() {
        super.onPause()
        updateBannerAdMarginBottom(0)
    }

    override fun onResume() {
        super.onResume()
        // Lifts the parent's banner by the message box's current height; onPause sets it back to
        // 0.
        updateBannerAdMarginBottom(binding.messageBox.root.height)
        //Message Box
        setMessageBoxState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    companion object {
        /**
         * Default display time of the state view, in milliseconds.
         */
        const val SHOW_MSG_STATE_DURATION = 2000L

        /**
         * Returning true while the box is suspended consumes the touch, so the EditText gets no
         * focus and no keyboard. Otherwise, the first down event on an unfocused, empty box is
         * reported to the view model. The method then returns false so the EditText handles the
         * touch as usual.
         */
        @SuppressLint("ClickableViewAccessibility")
        private fun onMessageBoxTouch(
            fragment: AnimeMessageFragment,
            text: EditText,
            view: View,
            event: MotionEvent,
        ): Boolean {
            val suspended = fragment.viewModel.isSuspendMessageBox { _, _ ->}
            if (suspended)
                return true
            text.performClick()
            if (text.hasFocus().not() && event.action == MotionEvent.ACTION_DOWN) {
                if(text.text.isEmpty()) {
                    fragment.viewModel.onClickMessageBox()
                }
            }
            return false
        }
    }
}

/** The message list's next page, asked for when the list scrolls to its end. */
class MessageLoadMoreListener(private val fragment: AnimeMessageFragment) : OnLoadMoreListener {
    /**
     * loadMoreRequest is called on the view model before fetchMessage.
     */
    override fun onLoadMore() {
        fragment.viewModel.loadMoreRequest()
        fragment.viewModel.fetchMessage()
    }
}
