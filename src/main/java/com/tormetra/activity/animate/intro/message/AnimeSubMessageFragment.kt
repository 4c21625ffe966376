/*
 * Shows one anime comment thread and lets the member reply, like, copy, delete or report its
 * messages. The view model, built by Koin with the MessageArgs, makes the requests and answers
 * through LiveData events; initObserver routes these to the summary header, the MessageAdapter
 * rows, the state line and the dialogs. The fragment changes rows in place for likes and
 * deletions. The view model holds the message picked by a tap or long press, which each menu path
 * clears when it is done, and onDestroy clears it too. The bottom navigation is hidden whenever
 * the page is visible and shown again when its view goes.
 */
package com.tormetra.activity.animate.intro.message

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ToggleButton
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetra.R
import com.tormetra.activity.animate.video.VideoArgs
import com.tormetra.activity.animate.video.VideoFragment
import com.tormetra.activity.comic.intro.message.MessageAdapter
import com.tormetra.activity.comic.intro.message.MessageAdapter.ExpandEntity
import com.tormetra.activity.comic.intro.message.MessageAdapter.MsgEntity
import com.tormetra.activity.comic.intro.message.MessageAdapter.ReplyMsgEntity
import com.tormetra.activity.comic.intro.message.MessageArgs
import com.tormetra.activity.comic.intro.message.MessageInfo
import com.tormetra.activity.comic.intro.message.MessageMenuFragment
import com.tormetra.activity.comic.intro.message.MessageReportFragment
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.activity.main.MainActivity
import com.tormetra.databinding.FragmentSubMessageBinding
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import dialogs.UpgradeDialogBuilder
import extensions.copyText
import extensions.hide
import extensions.navArgs
import extensions.setDebounceClickListener
import extensions.show
import image.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * One anime comment thread opened from a notice: the anime's summary over the thread's head
 * message and its replies, with the message box to reply, like, delete or report.
 */
class AnimeSubMessageFragment : SwipeBackFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView. binding throws outside that span, so
     * delayed code reads _binding instead.
     */
    private var _binding: FragmentSubMessageBinding? = null
    private val binding get() = _binding!!

    private val args: MessageArgs by navArgs(MessageArgs())

    /**
     * The parameters lambda runs on first access, so viewModel must not be touched before the
     * fragment has its arguments.
     */
    private val viewModel: AnimeSubMessageViewModel by inject { parametersOf(args) }

    /**
     * Holds the one alert or upgrade dialog on screen. Each of those show methods dismisses the
     * previous dialog before building a new one, and onDestroyView dismisses it.
     */
    private var dialog: AlertDialog? = null

    /**
     * The pending hide of the state line. Each new message cancels it, so only the timer of the
     * latest message hides the line.
     */
    private var stateJob: Job? = null

    private val messageAdapter: MessageAdapter by lazy {
        MessageAdapter().apply {
            setOnItemClickListener { _, _, position -> handleMessageItemClick(position) }
            setOnItemLongClickListener { _, _, position ->
                handleMessageItemLongClick(position)
                // Returning true consumes the long press, so no plain click follows it.
                true
            }
            // Only the favorite icon reports child clicks. Its handler gets the ToggleButton after
            // the button has already flipped its own checked state.
            addChildClickViewIds(R.id.favoriteIcon)
            setOnItemChildClickListener { _, view, position -> handleMessageFavoriteClick(view, position) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSubMessageBinding.inflate(inflater, container, false)
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.message.msgRecyclerview.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = messageAdapter
        }
        setMessageBox()
        binding.backBtn.setDebounceClickListener(200L, event = { _mActivity.onBackPressed() })
        initObserver()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        (requireActivity() as? MainActivity)?.onChangeBottomNavVisibility(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
        dialog = null
        (requireActivity() as? MainActivity)?.onChangeBottomNavVisibility(true)
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The picked message is cleared only when the fragment itself is destroyed, so it survives
        // a recreated view.
        viewModel.clearMessageInfo()
        _binding = null
    }

    private fun initObserver() {
        viewModel.summaryData.observe(viewLifecycleOwner, EventObserver(::setupSummary))
        viewModel.specifyData.observe(viewLifecycleOwner, EventObserver(messageAdapter::setList))
        // repliesData carries an insert index and the rows, which go where the removed expand row
        // stood.
        viewModel.repliesData.observe(viewLifecycleOwner, EventObserver { messageAdapter.addData(it.first, it.second) })
        viewModel.replyMessage.observe(viewLifecycleOwner, EventObserver {
            hideSoftInput()
            // This pair is the other way round: the rows come first and the index second.
            messageAdapter.addData(it.second, it.first)
        })
        viewModel.deleteMessage.observe(viewLifecycleOwner, EventObserver { deleteMessageItem(it.first, it.second) })
        // messageState carries a string resource id, which getStateText turns into text, plus a
        // display time; messageString carries the text itself.
        viewModel.messageState.observe(viewLifecycleOwner, EventObserver { showMessageState(getStateText(it.first), it.second) })
        viewModel.messageString.observe(viewLifecycleOwner, EventObserver { showMessageState(it.first, it.second) })
        viewModel.messageMenuDialog.observe(viewLifecycleOwner, EventObserver(::showMessageMenu))
        viewModel.upgradeDialog.observe(viewLifecycleOwner, EventObserver {
            hideSoftInput()
            showUpgradeDialog(it.first, it.second)
        })
        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver(::showBasicDialog))
        viewModel.launchPurchase.observe(viewLifecycleOwner, EventObserver(::launchVipPurchase))
    }

    /**
     * Runs for each summary event, and it also rebinds both intro buttons to open this summary's
     * anime.
     */
    private fun setupSummary(summary: AnimateBean) = with(binding) {
        ImageLoader.with(this@AnimeSubMessageFragment).load(summary.coverUrl).into(cover)
        title.text = summary.name
        rating.text = summary.rating.toString()
        ratingbar.rating = summary.rating
        toIntroBtn.setDebounceClickListener(200L, event = { launchAnimePlayer(summary) })
        toIntroBtnTop.setDebounceClickListener(200L, event = { launchAnimePlayer(summary) })
    }

    private fun setMessageBox() = with(binding.message.messageBox) {
        messageEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // The send icon follows each edit: it is on when checkValidMessage accepts the
                // text and off otherwise.
                viewModel.checkValidMessage(editable) { isValid, _ ->
                    messageSendBtn.setImageResource(if (isValid) R.drawable.ic_chatsend_on else R.drawable.ic_chatsend_off)
                }
            }
        })
        // A suspended member can't focus the box; the first touch of an empty box targets the head
        // message.
        messageEdittext.setOnTouchListener { _, event ->
            if (viewModel.isSuspendMessageBox { _, _ -> }) return@setOnTouchListener true
            // Only an ACTION_DOWN on an unfocused, empty box counts. Later touches of the same
            // gesture, and touches while typing, leave the target as it is.
            if (!messageEdittext.hasFocus() && event.action == MotionEvent.ACTION_DOWN && messageEdittext.text.isEmpty()) {
                viewModel.onClickMessageBox()
            }
            false
        }
        messageSendBtn.setDebounceClickListener(200L, event = clickEvent@{
            // canSendMessage gates the send before the text is checked. For valid text, the box is
            // emptied only after sendMessage has been given it.
            if (!viewModel.canSendMessage()) return@clickEvent
            viewModel.checkValidMessage(messageEdittext.text) { isValid, _ ->
                if (isValid) {
                    viewModel.sendMessage(messageEdittext.text.toString())
                    messageEdittext.setText("")
                }
            }
        })
    }

    private fun setMessageBoxFocus(name: String) = with(binding.message.messageBox.messageEdittext) {
        if (name.isNotEmpty()) hint = getString(R.string.final_reply_name_comic, name)
        showSoftInput(this)
    }

    private fun handleMessageItemClick(position: Int) {
        val data = messageAdapter.getItem(position)
        // A suspended member can still expand replies, but no other row tap goes through.
        if (data !is ExpandEntity && viewModel.isSuspendMessageBox { _, _ -> }) return
        when (data) {
            is MsgEntity -> {
                if (data.isDeleted || data.isViolated) return showMessageState(getString(R.string.message_delete_state))
                // Both branches pass the slot just under the top-level message of the thread. A
                // tap on row 3 passes 4, and a tap on a reply whose parent is at row 3 also passes
                // 4.
                viewModel.onClickMessage(data, position + 1)
                setMessageBoxFocus("")
            }
            is ReplyMsgEntity -> {
                if (data.isDeleted || data.isViolated) return showMessageState(getString(R.string.message_delete_state))
                viewModel.onClickMessage(data, getParentPosition(data) + 1)
                setMessageBoxFocus(data.alias)
            }
            is ExpandEntity -> {
                // The expand row goes at once; the loaded replies are inserted where it stood.
                viewModel.expandReplyMessage(position, data.parentId)
                messageAdapter.removeAt(position)
            }
        }
    }

    private fun handleMessageItemLongClick(position: Int) {
        val data = messageAdapter.getItem(position)
        // Expand rows get no menu, and neither does a suspended member.
        if (data is ExpandEntity || viewModel.isSuspendMessageBox { _, _ -> }) return
        when (data) {
            is MsgEntity -> if (data.isDeleted || data.isViolated) showMessageState(getString(R.string.message_delete_state))
                else viewModel.onLongClickMessage(data, position + 1)
            is ReplyMsgEntity -> if (data.isDeleted || data.isViolated) showMessageState(getString(R.string.message_delete_state))
                else viewModel.onLongClickMessage(data, getParentPosition(data) + 1)
        }
    }

    private fun handleMessageFavoriteClick(view: View, position: Int) {
        val data = messageAdapter.getItem(position)
        if (view !is ToggleButton || (data !is MsgEntity && data !is ReplyMsgEntity)) return
        // Other row types have already returned, so the cast to ReplyMsgEntity cannot fail when
        // the row is not a MsgEntity.
        val isGone = (data as? MsgEntity)?.run { isDeleted || isViolated } ?: (data as ReplyMsgEntity).run { isDeleted || isViolated }
        if (isGone) {
            // The button flipped itself on the click, so for a deleted or violated message it is
            // flipped back and the like stays as it was.
            view.isChecked = !view.isChecked
            return showMessageState(getString(R.string.message_delete_state))
        }
        // The toggle's new state is the one the view model asks for, shown with its count at once;
        // a refused request hands back the row as it was.
        when (data) {
            is MsgEntity -> data.apply { isFavorite = view.isChecked; favoriteCount = messageAdapter.setFavoriteCount(isFavorite, favoriteCount) }
            is ReplyMsgEntity -> data.apply { isFavorite = view.isChecked; favoriteCount = messageAdapter.setFavoriteCount(isFavorite, favoriteCount) }
        }
        // Adapter positions count header views, so the data index is shifted by headerLayoutCount
        // before notifying.
        messageAdapter.notifyItemChanged(messageAdapter.headerLayoutCount + position)
        viewModel.onClickFavorite(data, position) { item, index ->
            item?.let {
                // The returned row replaces the shown one at the data index passed in. A null item
                // leaves the optimistic change in place.
                messageAdapter.data[index] = it
                messageAdapter.notifyItemChanged(messageAdapter.headerLayoutCount + index)
            }
        }
    }

    /**
     * Returns -1 when the parent row is not in the list, so callers then pass 0 as the slot.
     */
    private fun getParentPosition(item: ReplyMsgEntity): Int =
        messageAdapter.data.indexOfFirst { it is MsgEntity && it.msgId == item.parentId }

    private fun deleteMessageItem(msgId: Int, content: String) {
        // Top-level rows and reply rows are matched by msgId alike, and an id that is not in the
        // list does nothing.
        val index = messageAdapter.data.indexOfFirst {
            it is MsgEntity && it.msgId == msgId || it is ReplyMsgEntity && it.msgId == msgId
        }
        if (index < 0) return
        // The row stays in the list as a deleted row. Its text becomes the server's content or,
        // when that is empty, the stock deleted text.
        val deleteContent = content.ifEmpty { getString(R.string.message_delete_state) }
        when (val item = messageAdapter.data[index]) {
            is MsgEntity -> { item.content = deleteContent; item.isDeleted = true }
            is ReplyMsgEntity -> { item.content = deleteContent; item.isDeleted = true }
        }
        messageAdapter.notifyItemChanged(messageAdapter.headerLayoutCount + index)
    }

    private fun showMessageMenu(info: MessageInfo) {
        // The menu reports the picked action as a number: 1 replies, 2 copies, 3 asks to delete
        // and 4 reports. Any other number clears the picked message.
        MessageMenuFragment(info, onAction = { which ->
            when (which) {
                // A null userId replies without a name in the hint.
                1 -> setMessageBoxFocus(if (info.userId == null) "" else info.alias ?: "")
                2 -> {
                    info.content?.let { requireContext().copyText(it) }
                    showMessageState(getString(R.string.final_copy))
                    viewModel.clearMessageInfo()
                }
                // Paths 1 and 3 keep the picked message set; the confirm dialog clears it on
                // either of its buttons.
                3 -> showMessageConfirmDialog(info)
                4 -> {
                    MessageReportFragment(info, onReport = { reason, msgInfo ->
                        msgInfo.msgId?.let { viewModel.reportMessage(it, reason) }
                    }).show(childFragmentManager, "msgReportDialog")
                    // The picked message is cleared as soon as the report sheet opens, and the
                    // report callback works from the msgInfo the sheet hands back.
                    viewModel.clearMessageInfo()
                }
                else -> viewModel.clearMessageInfo()
            }
        }).show(childFragmentManager, "menuDialog")
    }

    private fun showMessageConfirmDialog(info: MessageInfo) {
        dialog?.let { if (it.isShowing) it.dismiss() }
        AlertDialogBuilder(requireActivity(), getString(R.string.dialog_def_title), getString(R.string.final_message_delete)).apply {
            // The dialog is not cancelable, so the member must pick a button, and either button
            // clears the picked message.
            cancelable = false
            setNegativeButton(R.string.final_cancel) { viewModel.clearMessageInfo() }
            setPositiveButton(R.string.button_action_confirm, R.color.alert) {
                info.msgId?.let { viewModel.deleteMessage(it) }
                viewModel.clearMessageInfo()
            }
        }.build().also { dialog = it }.show()
    }

    private fun showBasicDialog(bean: BaseDialogBean) {
        dialog?.let { if (it.isShowing) it.dismiss() }
        AlertDialogBuilder(requireActivity(), bean.title, bean.message).apply {
            cancelable = false
            bean.negButton?.let { setNegativeButton(it.name) { it.event() } }
            with(bean.posButton) { setPositiveButton(name, buttonColor) { event() } }
        }.build().also { dialog = it }.show()
    }

    private fun showUpgradeDialog(vipFun: VipFunDialogBean, source: String) {
        dialog?.let { if (it.isShowing) it.dismiss() }
        UpgradeDialogBuilder(requireContext(), vipFun.title, vipFun.msg).apply {
            // Unlike the other dialogs, this one can be cancelled by back or by a tap outside it.
            cancelable = true
            setOnPurchaseClick { launchVipPurchase(PurchaseArgs(source = source)) }
            // The side buttons hand their event, their extra function and the source to the view
            // model rather than acting here.
            vipFun.leftButton?.let { button ->
                setLeftButton(button.name) { viewModel.handleEvent(button.event, button.extend_fun, source) }
            }
            vipFun.rightButton?.let { button ->
                setRightButton(button.name) { viewModel.handleEvent(button.event, button.extend_fun, source) }
            }
        }.build().also { dialog = it }.show()
    }

    /** -1 hides the state line, as a failed send asks. */
    private fun getStateText(@StringRes resId: Int): String = if (resId == -1) "" else getString(resId)

    private fun showMessageState(msg: String, delay: Long = 2000L) {
        with(binding.message.msgState) {
            stateText.text = msg
            if (msg.isNotEmpty()) root.show() else root.hide()
        }
        stateJob?.cancel()
        stateJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // A delay of zero or less keeps the line shown until the next message replaces it; for
            // example, showMessageState(text, 0) leaves it up.
            if (delay <= 0L) return@launch
            delay(delay)
            // The safe calls let this line run even when the view has already been torn down.
            _binding?.message?.msgState?.root?.hide()
        }
    }

    private fun launchVipPurchase(args: PurchaseArgs) {
        (requireActivity() as? MainActivity)?.launchVipPurchase(args)
    }

    private fun launchAnimePlayer(summary: AnimateBean) {
        hideSoftInput()
        start(VideoFragment().apply {
            arguments = Bundle().apply {
                putSerializable("ARGS_BUNDLE_DATA", VideoArgs().apply { animateBean = summary })
            }
        })
    }
}
