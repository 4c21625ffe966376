/*
 * Shows a comic's message board, with a header holding the cover and rating, a list of messages
 * and replies, and an input box for posting. The view model is injected with the navigation args.
 * It drives the screen through LiveData events that initObserver routes to the methods below,
 * while taps on list rows, the input box and dialogs call back into the view model. Most message
 * actions first check whether leaving messages is suspended and, if it is, show a lock dialog
 * instead. The host's bottom bar is hidden while this screen is visible and shown again when its
 * view is destroyed, and the basic, confirm and upgrade dialogs share one field, so a new one
 * closes the previous one.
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
import app.analytics.f
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import extensions.setDebounceClickListener
import extensions.setVisibleIf
import extensions.show
import extensions.hide
import com.tormetra.R
import com.tormetra.activity.comic.intro.IntroArgs
import com.tormetra.activity.comic.intro.IntroFragment
import com.tormetra.activity.comic.intro.message.MessageAdapter.ExpandEntity
import com.tormetra.activity.comic.intro.message.MessageAdapter.MsgEntity
import com.tormetra.activity.comic.intro.message.MessageAdapter.ReplyMsgEntity
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.activity.main.MainActivity
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentSubMessageBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.utils.EventObserver
import extensions.dp
import extensions.navArgs
import extensions.toParameters
import image.ImageLoader
import jp.wasabeef.glide.transformations.BlurTransformation
import transformation.FixedSizeTransformation as CropCenterTransformation
import dialogs.AlertDialogBuilder
import dialogs.UpgradeDialogBuilder
import extensions.copyText
import extensions.dpToPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.SwipeBackLayout
import org.koin.android.ext.android.inject

/**
 * Extends SwipeBackFragment, so the root is wrapped by attachToSwipeBack and results from
 * fragments started for result arrive in onFragmentResult.
 */
class ComicSubMessageFragment : SwipeBackFragment() {

    companion object {
        /**
         * Request code passed to startForResult when the intro page is opened. onFragmentResult
         * matches it to hide the bottom bar again on return.
         */
        const val BACK_TO_SUB_MESSAGE = 1001
    }

    /**
     * Non-null only between onCreateView and onDestroyView, and the binding getter throws outside
     * that window.
     */
    private var _binding: FragmentSubMessageBinding? = null
    private val binding get() = _binding!!

    private val args: MessageArgs by navArgs(MessageArgs())

    /**
     * Koin builds the view model with the navigation args as its parameters. The lazy inject reads
     * args on first use, in initObserver, after the arguments are set.
     */
    private val viewModel: ComicSubMessageViewModel by inject {
        toParameters(args)
    }

    /**
     * Last MotionLayout state the parent intro screen completed in, and -1 until a transition
     * completes. The keyboard is hidden only when a new transition starts whose end id equals this
     * stored id.
     */
    private var transitionStateId = -1

    /**
     * The basic, confirm and upgrade dialog builders each dismiss this dialog if it is showing and
     * then store their own. onDestroyView dismisses it.
     */
    private var dialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSubMessageBinding.inflate(inflater, container, false)
        // The wrapper returned by attachToSwipeBack, not binding.root, becomes the fragment's
        // view, which is how setLayoutTransitionListener finds a SwipeBackLayout on the parent
        // intro fragment.
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and the adapter are set up before observers are attached, so event handlers find
        // the list and input box ready.
        initView()
        initObserver()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // The intro page was started with this request code, and on return the bottom bar is
        // hidden again because this screen shows without it.
        if (requestCode == BACK_TO_SUB_MESSAGE) showHideBottomBar(false)
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so the hint and send button pick up a suspension that began
        // while the screen was away.
        setMessageBoxState()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        (requireActivity() as? MainActivity)?.setBindHintVisibility(this)
        showHideBottomBar(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is closed before the binding is released, and the bottom bar is restored for
        // whatever screen comes next.
        dialog?.dismiss()
        dialog = null
        showHideBottomBar(true)
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unlike onDestroyView, this runs only when the fragment itself is finished, so
        // clearMessageInfo is not called when only the view is recreated.
        viewModel.clearMessageInfo()
        _binding = null
    }

    private fun initView() {
        setLayoutTransitionListener()
        setMessageBox()
        setMessageRecyclerView()
        binding.backBtn.setDebounceClickListener(200L, event = {
            _mActivity.onBackPressed()
        })
    }

    /**
     * Built on first access, which is setMessageRecyclerView during initView. Each listener casts
     * the adapter back to MessageAdapter and hands off to the matching handle method.
     */
    private val messageAdapter : MessageAdapter by lazy {
        MessageAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                handleMessageItemClick(adapter as MessageAdapter, position)
            }
            setOnItemLongClickListener { adapter, _, position ->
                handleMessageItemLongClick(adapter as MessageAdapter, position)
                // Returning true marks the long press as handled.
                true
            }
            // Only the favorite icon is registered for child clicks, so the child listener fires
            // for that view alone.
            addChildClickViewIds(R.id.favoriteIcon)
            setOnItemChildClickListener { adapter, view, position ->
                handleMessageFavoriteClick(adapter as MessageAdapter, view, position)
            }
        }
    }

    private fun initObserver() {
        // Observing with viewLifecycleOwner stops every callback once the view is destroyed, so
        // none of them reads a null binding.
        viewModel.summaryData.observe(viewLifecycleOwner, EventObserver(::setupSummary))
        // specifyData replaces the whole list. repliesData below inserts a batch at the index
        // given as the pair's first value.
        viewModel.specifyData.observe(viewLifecycleOwner, EventObserver(messageAdapter::setList))
        viewModel.repliesData.observe(viewLifecycleOwner, EventObserver {
            messageAdapter.addData(it.first, it.second)
        })
        viewModel.replyMessage.observe(viewLifecycleOwner, EventObserver {
            replyMessageItem(it.first, it.second)
        })
        viewModel.upgradeDialog.observe(viewLifecycleOwner, EventObserver {
            // The keyboard is closed through the message box's window token before the upgrade
            // dialog opens.
            with(binding.message.messageBox.root) { // hide soft input
                context?.let { ctx ->
                    val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(windowToken, 0)
                }
            }
            showUpgradeDialog(it.first, it.second)
        })
        viewModel.messageMenuDialog.observe(viewLifecycleOwner, EventObserver(::showMessageMenu))
        viewModel.deleteMessage.observe(viewLifecycleOwner, EventObserver {
            deleteMessageItem(it.first, it.second)
        })
        viewModel.messageState.observe(viewLifecycleOwner, EventObserver {
            showMessageStateView(it.first, it.second)
        })
        // Both state streams go to showMessageStateView. Which overload runs depends on whether
        // the pair's first value is a string resource id or literal text.
        viewModel.messageString.observe(viewLifecycleOwner, EventObserver {
            showMessageStateView(it.first, it.second)
        })
        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver(::showBasicDialog))
        viewModel.launchPurchase.observe(viewLifecycleOwner, EventObserver(::launchVipPurchase))
        viewModel.refreshMessageBoxState.observe(viewLifecycleOwner, EventObserver {
            setMessageBoxState()
        })
    }

    private fun setupSummary(summary: ComicBean) {
        // The same cover is loaded twice: a 360x200 dp copy blurred with radius 10 and sampling 2
        // for the background, and a sharp 120x177 dp copy for the thumbnail. Each override matches
        // its crop size, so the bitmap is decoded at the size it is shown.
        ImageLoader.with(this)
            .load(summary.coverFullUrl)
            .dontAnimate()
            .override(360.dp, 200.dp)
            .transform(CropCenterTransformation(360.dp, 200.dp), BlurTransformation(10, 2))
            .into(binding.bgCover)

        ImageLoader.with(this)
            .load(summary.coverFullUrl)
            .dontAnimate()
            .override(120.dp, 177.dp)
            .transform(CropCenterTransformation(120.dp, 177.dp))
            .into(binding.cover)

        binding.apply {
            // seriesStamp picks the series title over the comic's own name.
            title.text = if (summary.seriesStamp) summary.series else summary.name
            rating.text = summary.rating.toString()
            ratingbar.rating = summary.rating
            typeTag.setText(summary.type.typeName)
            // isEnd has three states: false shows the series tag, true shows the end tag, and null
            // shows neither.
            seriesTag.setVisibleIf(summary.isEnd != null && summary.isEnd != true, true)
            endTag.setVisibleIf(summary.isEnd == true, true)

            // Both intro buttons close the keyboard before opening the intro page.
            toIntroBtn.setDebounceClickListener(200L, event = {
                hideSoftInput()
                launchComicIntro()
            })
            toIntroBtnTop.setDebounceClickListener(200L, event = {
                hideSoftInput()
                launchComicIntro()
            })
        }
    }

    /**
     * Message RecyclerView
     */
    private fun setMessageRecyclerView() = with(binding.message.msgRecyclerview) {
        layoutManager = LinearLayoutManager(requireContext())
        adapter = messageAdapter
    }

    private fun scrollToPosition(position: Int) {
        with(binding.message) {
            with(msgRecyclerview) {
                // Any fling is stopped first so it cannot carry the list away from the target
                // after the jump.
                stopScroll()
                // Adapter data indices exclude header views, so the header count is added to get
                // the RecyclerView position. For example, data index 3 with one header scrolls to
                // 4, and offset 0 aligns that row with the top edge.
                val smoothPosition = if (messageAdapter.hasHeaderLayout()) {
                    position + messageAdapter.headerLayoutCount
                } else {
                    position
                }
                (layoutManager as? LinearLayoutManager)?.let { manager ->
                    manager.scrollToPositionWithOffset(smoothPosition, 0)
                }
            }
        }
    }

    /**
     * Intro MotionLayout 在取得焦點狀態下滑動，會隱藏鍵盤
     */
    private fun setLayoutTransitionListener() {
        // Walks from the parent IntroFragment's view, a SwipeBackLayout, to its first child, the
        // MotionLayout. Any step that does not match returns silently, so without that parent no
        // listener is set.
        val fragment = parentFragment ?: return
        if (fragment !is IntroFragment) return
        val parentView = fragment.view ?: return
        if (parentView !is SwipeBackLayout) return
        val layout = parentView.getChildAt(0) ?: return
        if (layout !is MotionLayout) return
        layout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                // When the transition heads to the state last completed, the message box loses
                // focus and the keyboard is closed.
                if (transitionStateId == endId) {
                    binding.message.messageBox.messageEdittext.apply {
                        clearFocus()
                        context?.let { ctx ->
                            val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(windowToken, 0)
                        }
                    }
                }
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) { }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // Stored for the comparison in onTransitionStarted.
                transitionStateId = currentId
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) { }
        })
    }

    /**
     * MessageBox
     */
    private fun setMessageBox() = with(binding.message.messageBox) {
        messageEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) { }
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // hasLine is true when lineCount is 0 or 1, which means no vertical padding and
                // the borderless background. Two or more lines get 6 dp padding and the gray
                // outline.
                messageEdittext.lineCount.let { lineCount ->
                    val hasLine = lineCount <= 1
                    setMessageBoxEditTextPadding(hasLine)
                    setMessageBoxBackground(hasLine)
                }
            }
            override fun afterTextChanged(editable: Editable?) {
                // The send icon is refreshed after every edit from the view model's validity
                // check.
                setMessageSendButton(editable)
            }
        })

        messageEdittext.setOnTouchListener { _, event ->
            with(messageEdittext) {
                // While messaging is suspended, the touch is consumed, so the box never gains
                // focus, and isSuspendMessageFunction has already shown the lock dialog.
                val suspendMessageFunction = isSuspendMessageFunction()
                if (suspendMessageFunction) return@setOnTouchListener true
                performClick()
                // Only a touch-down on an unfocused, empty box notifies the view model. Returning
                // false below lets the EditText handle the touch and take focus as usual.
                if (!hasFocus() && event.action == MotionEvent.ACTION_DOWN && text.isEmpty()) {
                    viewModel.onClickMessageBox()
                }
            }
            false
        }

        messageEdittext.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                (binding.root as? MotionLayout)?.transitionToEnd()
                with(binding.message.blockView) {
                    setOnTouchListener { blockView, _ ->
                        blockView.performClick()
                        hideSoftInput()
                        val text = binding.message.messageBox.messageEdittext.text
                        // A reply-to-name hint set by setMessageBoxFocus is replaced only when the
                        // box is empty.
                        if (text.isEmpty()) messageEdittext.hint = getString(R.string.final_reply_comic)
                        blockView.hide()
                        return@setOnTouchListener true
                    }
                    show()
                }
            }
        }

        // Sending needs message permission and valid text. sendMessage receives the string before
        // the box is cleared.
        messageSendBtn.setDebounceClickListener(200L, event = clickEvent@ {
            if (!viewModel.hasMessagePermission()) return@clickEvent
            viewModel.isMessageValid(messageEdittext.text) { isValid, _ ->
                if (isValid) {
                    viewModel.sendMessage(messageEdittext.text.toString())
                    messageEdittext.setText("")
                }
            }
        })
    }

    private fun setMessageSendButton(editable: Editable?) {
        // Only the validity flag is used, to choose the on or off send icon.
        viewModel.isMessageValid(editable) { isValid, _ ->
            binding.message.messageBox.messageSendBtn.apply {
                val resId = if (isValid) R.drawable.ic_chatsend_on else R.drawable.ic_chatsend_off
                setImageResource(resId)
            }
        }
    }

    /**
     * 設置留言鎖定狀態
     */
    private fun setMessageBoxState() = with(binding.message.messageBox) {
        val messageEditText = messageEdittext
        // Only a suspension changes the box. The hint becomes the lock text with the given time,
        // and because isSuspend is true here, the send button is disabled.
        viewModel.isSuspendLeaveMessage { isSuspend, time ->
            if (!isSuspend) return@isSuspendLeaveMessage
            messageEditText.hint = getString(R.string.final_lock_comic, time)
            messageSendBtn.isEnabled = !isSuspend
        }
    }

    private fun setMessageBoxBackground(hasLine: Boolean) {
        val resId = if (hasLine) R.drawable.bg_corner6_noline else R.drawable.bg_corner6_grayline
        binding.message.messageBox.box.setBackgroundResource(resId)
    }

    private fun setMessageBoxEditTextPadding(hasLine: Boolean) {
        // Multi-line text gets 6 dp converted to pixels at top and bottom, and the start and end
        // padding are kept.
        val padding = if (hasLine) 0 else 6.dpToPx(requireContext())
        binding.message.messageBox.messageEdittext.apply { setPadding(paddingStart, padding, paddingEnd, padding) }
    }

    private fun setMessageBoxFocus(name: String) {
        with(binding.message.messageBox.messageEdittext) {
            // An empty name keeps the current hint. Focus and the keyboard follow either way, so
            // the user can type the reply at once.
            if (name.isNotEmpty()) hint = getString(R.string.final_reply_name_comic, name)
            requestFocus()
            showSoftInput(this)
        }
    }

    private fun launchVipPurchase(args: PurchaseArgs) {
        (requireActivity() as? MainActivity)?.launchVipPurchase(args)
    }

    private fun launchComicIntro() {
        val fragment = IntroFragment()
        val bundle = Bundle().apply {
            // The intro page reads its comic from an IntroArgs under this key, filled with the
            // view model's summary.
            putSerializable("ARGS_BUNDLE_DATA", IntroArgs().apply { comic = viewModel.summary })
        }
        fragment.arguments = bundle
        // Started for result with BACK_TO_SUB_MESSAGE, so onFragmentResult can hide the bottom bar
        // again on return.
        startForResult(fragment, BACK_TO_SUB_MESSAGE)
    }

    private fun showHideBottomBar(visible: Boolean) {
        (requireActivity() as? MainActivity)?.onChangeBottomNavVisibility(visible)
    }

    /**
     * 留言更新後的顯示
     */
    private fun replyMessageItem(item: ReplyMsgEntity, position: Int) {
        hideSoftInput()
        // hasScrollDown is true when the list already holds a reply to the same parent. If there
        // is none, this is the parent's first shown reply, so the parent loses its divider and is
        // redrawn, and the new reply takes the divider instead.
        val hasScrollDown = messageAdapter.data.filter { obj ->
            (obj as? ReplyMsgEntity)?.let { item.parentId == obj.parentId } == true
        }.isNotEmpty()
        if (!hasScrollDown) {
            // If the parent message is not in the list, the method returns and the reply is not
            // inserted.
            val parent = messageAdapter.data.firstOrNull {
                (it as? MsgEntity)?.let { obj ->
                    obj.msgId == item.parentId
                } == true
            } ?: return
            val index = messageAdapter.data.indexOf(parent)
            (parent as? MsgEntity)?.showDivider = false
            messageAdapter.data[index] = parent
            messageAdapter.notifyItemChanged(index + messageAdapter.headerLayoutCount)
        }
        // With earlier replies present, the new reply is added without a divider. For example, a
        // second reply under message 7 has showDivider false.
        item.showDivider = !hasScrollDown
        // position comes from the view model and is used as a data index.
        messageAdapter.addData(position, item)
    }

    /**
     * 顯示刪除留言結果
     */
    private fun deleteMessageItem(msgId: Int, content: String) {
        // Searches top-level messages and replies by msgId, and the first match wins. The row
        // stays in the list but is marked deleted, so later taps on it show the deleted-state
        // banner.
        val item = messageAdapter.data.firstOrNull {
            it is MsgEntity && it.msgId == msgId || it is ReplyMsgEntity && it.msgId == msgId
        } ?: return
        val index = messageAdapter.data.indexOf(item)
        if (index < 0) return

        val data = messageAdapter.data
        // Empty content from the event falls back to the generic deleted-message text.
        val deleteContent = content.ifEmpty { getString(R.string.message_delete_state) }
        when(item) {
            is MsgEntity -> {
                item.content = deleteContent
                item.isDeleted = true
                data[index] = item
            }
            is ReplyMsgEntity -> {
                item.content = deleteContent
                item.isDeleted = true
                data[index] = item
            }
            else -> return
        }
        // The header count is added because notifyItemChanged takes a RecyclerView position, not a
        // data index.
        messageAdapter.notifyItemChanged(messageAdapter.headerLayoutCount + index)
    }

    private fun getParentPosition(item: ReplyMsgEntity): Int {
        // Finds the top-level message whose msgId equals the reply's parentId and returns its
        // position from the adapter.
        return messageAdapter.getItemPosition(messageAdapter.data.firstOrNull {
            (it as? MsgEntity)?.let { obj ->
                obj.msgId == item.parentId
            } == true
        })
    }

    fun handleMessageItemClick(adapter: MessageAdapter, position: Int) {
        val data = adapter.getItem(position)
        val isExpand = data is ExpandEntity
        // Expand rows work even while messaging is suspended. Every other row passes the
        // suspension check first, and that check shows the lock dialog.
        if (!isExpand && isSuspendMessageFunction()) return
        when (data) {
            is MsgEntity -> {
                if (data.isDeleted || data.isViolated) {
                    showMessageStateView(R.string.message_delete_state)
                    return
                }
                // The view model receives position + 1. The menu's reply action scrolls to
                // replyPosition - 1.
                viewModel.onClickMessage(data, position + 1)
                setMessageBoxFocus("")
                scrollToPosition(position)
            }
            is ReplyMsgEntity -> {
                if (data.isDeleted || data.isViolated) {
                    showMessageStateView(R.string.message_delete_state)
                    return
                }
                // A reply targets its top-level parent: the parent's position is sent and scrolled
                // to, while the hint names the reply's author.
                val parentPosition = getParentPosition(data)
                viewModel.onClickMessage(data, parentPosition + 1)
                setMessageBoxFocus(data.alias)
                scrollToPosition(parentPosition)
            }
            is ExpandEntity -> {
                // The expand row is removed right after the view model is asked to expand the
                // replies for its parent.
                viewModel.onClickExpandReply(position, data.parentId)
                adapter.removeAt(position)
            }
        }
    }

    fun handleMessageItemLongClick(adapter: MessageAdapter, position: Int) {
        val data = adapter.getItem(position)
        // Same rule as clicks: only expand rows bypass the suspension check.
        if (data !is ExpandEntity && isSuspendMessageFunction()) return
        when (data) {
            is MsgEntity -> {
                if (data.isDeleted || data.isViolated) {
                    showMessageStateView(R.string.message_delete_state)
                    return
                }
                viewModel.onLongClickMessage(data, position + 1)
            }
            is ReplyMsgEntity -> {
                if (!data.isDeleted && !data.isViolated) {
                    viewModel.onLongClickMessage(data, getParentPosition(data) + 1)
                } else {
                    showMessageStateView(R.string.message_delete_state)
                }
            }
        }
    }

    /**
     * 留言按讚
     */
    fun handleMessageFavoriteClick(adapter: MessageAdapter, view: View, position: Int) {
        val data = adapter.getItem(position)
        // The id is checked again before the view is cast to ToggleButton.
        if (view.id == R.id.favoriteIcon) {
            view as ToggleButton
            when (data) {
                is MsgEntity -> {
                    if (data.isDeleted || data.isViolated) {
                        // The toggle has already flipped on tap, so it is reset to the item's
                        // stored state before a deleted or violated message is rejected.
                        view.isChecked = data.isFavorite
                        showMessageStateView(R.string.message_delete_state)
                        return
                    }
                    // The item keeps its old state, which the view model reads to pick like or
                    // unlike; it flips the state and count once the server has answered.
                }
                is ReplyMsgEntity -> {
                    if (data.isDeleted || data.isViolated) {
                        view.isChecked = data.isFavorite
                        showMessageStateView(R.string.message_delete_state)
                        return
                    }
                }
                else -> {}
            }
            // Row types other than messages and replies also reach the view model. The callback
            // writes the returned item back at its data index and redraws that row, offset by the
            // header count.
            viewModel.onClickFavorite(data, position) { item, index ->
                adapter.data[index] = item
                adapter.notifyItemChanged(adapter.headerLayoutCount + index)
            }
        }
    }

    private fun updateFavoriteState(adapter: MessageAdapter, item: Any, position: Int) {
        adapter.data[position] = item
        adapter.setList(adapter.data)
    }

    private fun isSuspendMessageFunction(): Boolean {
        var isSuspend = false
        // isSuspend is set inside the callback and read after the call, so it reflects a
        // suspension only when isSuspendLeaveMessage calls back before returning. A suspension
        // also opens a lock dialog with the time value and a confirm button whose event does
        // nothing.
        viewModel.isSuspendLeaveMessage { hasSuspend, time ->
            if (hasSuspend) {
                val dialogBean = BaseDialogBean.Builder()
                    .title(getString(R.string.dialog_def_title))
                    .message(getString(R.string.final_lock_comic, time))
                    .posButton(BaseDialogBean.ButtonBean(
                        name = getString(R.string.button_action_confirm),
                        event = {})
                    ).build()
                showBasicDialog(dialogBean)
            }
            isSuspend = hasSuspend
        }
        return isSuspend
    }

    /**
     * Message Menu
     */
    private fun showMessageMenu(info: MessageInfo) {
        // which selects the menu action: 1 prepares a reply, 2 copies the text, 3 asks to confirm
        // a delete, 4 opens the report dialog, and 5 only clears the message info.
        MessageMenuFragment(info, onAction = { which ->
            when (which) {
                1 -> {
                    // A null userId gives an empty name, which keeps the current hint. Otherwise
                    // the alias, falling back to empty if null, names the reply target.
                    val username = if (info.userId == null) "" else info.alias
                    setMessageBoxFocus(username ?: "")
                    scrollToPosition(info.replyPosition - 1)
                }
                2 -> {
                    info.content?.let { requireContext().copyText(it) }
                    showMessageStateView(R.string.final_copy)
                    viewModel.clearMessageInfo()
                }
                // Delete clears the message info through either confirm-dialog button, whereas
                // copy, report and dismiss clear it immediately and reply leaves it set.
                3 -> showMessageConfirmDialog(info)
                4 -> {
                    showReportDialog(info)
                    viewModel.clearMessageInfo()
                }
                5 -> viewModel.clearMessageInfo()
            }
        }).apply { show(childFragmentManager, "menuDialog") }
    }

    /**
     * Show Dialog
     */
    private fun showBasicDialog(dialogBean: BaseDialogBean) {
        // The dialog cannot be cancelled, so the user must pick a button. Each button runs its
        // bean's event, and the negative one appears only if the bean has it.
        dialog?.let { if (it.isShowing) it.dismiss() }
        AlertDialogBuilder(requireActivity(), dialogBean.title, dialogBean.message).apply {
            cancelable = false
            dialogBean.negButton?.let { negButton ->
                setNegativeButton(negButton.name) { negButton.event() }
            }
            with(dialogBean.posButton) {
                setPositiveButton(name, buttonColor) { event() }
            }
        }.build().also { dialog = it }.show()
    }

    private fun showMessageConfirmDialog(info: MessageInfo) {
        dialog?.let { if (it.isShowing) it.dismiss() }
        val activity = requireActivity()
        AlertDialogBuilder(activity,
            activity.getString(R.string.dialog_def_title), activity.getString(R.string.final_message_delete)
        ).apply {
            cancelable = false
            setNegativeButton(R.string.final_cancel) {
                viewModel.clearMessageInfo()
            }
            setPositiveButton(R.string.button_action_confirm, R.color.alert) {
                // A null msgId skips the delete, but the info is still cleared.
                info.msgId?.let {
                    viewModel.deleteMessage(it)
                }
                viewModel.clearMessageInfo()
            }
        }.build().also { dialog = it }.show()
    }


    /**
     * An empty string hides the banner, and any other text shows it. A delay of 0 or less leaves
     * the banner as it is. Otherwise it hides after the delay, 2000 ms by default.
     */
    private fun showMessageStateView(msg: String, delay: Long = 2000L) = with(binding.message.msgState) {
        if (msg.isNotEmpty()) {
            stateText.text = msg
            root.show()
        } else {
            root.hide()
        }
        // Launched in the view lifecycle scope, so a pending hide is cancelled along with the
        // view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (delay <= 0L) return@launch
            delay(delay)
            binding.message.msgState.root.hide()
        }
    }

    private fun showMessageStateView(@StringRes resId: Int, delay: Long = 2000L) = with(binding.message.msgState) {
        // -1 hides the banner here, just as an empty string does in the text overload.
        if (resId != -1) {
            stateText.setText(resId)
            root.show()
        } else {
            root.hide()
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (delay <= 0L) return@launch
            delay(delay)
            binding.message.msgState.root.hide()
        }
    }

    private fun showReportDialog(info: MessageInfo) {
        // which is the chosen report option and goes straight to reportMessage. A message without
        // an msgId is not reported.
        MessageReportFragment(info, onReport = { which, msgInfo ->
            msgInfo.msgId?.let {
                viewModel.reportMessage(it, which)
            }
        }).also {
            it.show(childFragmentManager, "msgReportDialog")
        }
    }

    private fun showUpgradeDialog(vipFun: VipFunDialogBean, source: String) {
        dialog?.let { if (it.isShowing) it.dismiss() }
        UpgradeDialogBuilder(requireContext(), vipFun.title, vipFun.msg).apply {
            cancelable = true
            // The default action opens the VIP purchase flow tagged with this dialog's source.
            setDefaultAction {
                launchVipPurchase(PurchaseArgs().apply { this.source = source })
                AppApplication.f(source)
            }
            // Side buttons are optional, and each passes its event, extend_fun and the source to
            // handleEvent.
            vipFun.leftButton?.let { button ->
                setLeftButton(button.name) {
                    viewModel.handleEvent(button.event, button.extend_fun, source)
                }
            }
            vipFun.rightButton?.let { button ->
                setRightButton(button.name) {
                    viewModel.handleEvent(button.event, button.extend_fun, source)
                }
            }
        }.build().also { dialog = it }.show()
    }
}
