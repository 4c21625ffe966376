/*
 * Backs the comic intro comment screen: it loads pages of top-level comments, expands reply
 * threads page by page, posts new comments and replies, and handles likes, reports, deletion and
 * rating. Server results are turned into MessageAdapter entities and passed to the view as
 * one-shot Event values through LiveData. The message box target lives in currentMsgInfo: clicks
 * set it, sendMessage reads it to choose between a new comment and a reply, and a successful send
 * clears it. Ids of comments posted here go into replyMsgIdList, so later page loads skip the
 * server copies already inserted locally.
 */
package com.tormetra.activity.comic.intro.message

import android.annotation.SuppressLint
import android.text.Editable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.R
import com.tormetra.activity.base.BaseListViewModel
import com.tormetra.activity.comic.intro.message.MessageAdapter.EmptyMsgEntity
import com.tormetra.activity.comic.intro.message.MessageAdapter.ExpandEntity
import com.tormetra.activity.comic.intro.message.MessageAdapter.MessageEntity as MessageItem
import com.tormetra.activity.comic.intro.message.MessageAdapter.MsgEntity
import com.tormetra.activity.comic.intro.message.MessageAdapter.ReplyMsgEntity
import com.tormetra.app.AppApplication
import o3.PrefHelper
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.VipFunDialogBean
import api.ApiResult
import com.common.network.rx.extension.util.successText
import db.AppRepo
import db.ComicRepo
import db.MemberRepository
import com.tormetra.model.response.CommentListResp
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.response.UserInfoResp
import event.Event
import wb.ContentFormatter
import module.FunctionModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

@SuppressLint("NullSafeMutableLiveData")
class MessageViewModel(
    val args: AnimeIntroArgs<ComicBean>
) : BaseListViewModel<MessageItem>() {

    companion object {
        const val KEY_COMMENT_FUN = "user_comment"

        /**
         * Inclusive length bounds checked by isMessageValid; INVALID_TEXT_MIN and INVALID_TEXT_MAX
         * report which bound failed, and INVALID_UNSET means no length error.
         */
        const val TEXT_MIN = 2
        const val TEXT_MAX = 100
        const val PAGE_COUNT = 10
        const val INVALID_UNSET = -1
        const val INVALID_TEXT_MIN = 1
        const val INVALID_TEXT_MAX = 2
    }

    /**
     * Resolved lazily through Koin on first use, not when the view model is built.
     */
    private val appRepo: AppRepo by inject()
    private val memberRepo: MemberRepository by inject()
    private val comicRepo: ComicRepo by inject()
    private val functionModule: FunctionModule by inject()

    // 評分狀態
    val ratingState: LiveData<Event<ComicBean>> get() = _ratingState
    internal val _ratingState = MutableLiveData<Event<ComicBean>>()

    // 留言框提示狀態
    val showMessageTouchHint: LiveData<Event<Boolean>> get() = _showMessageTouchHint
    private val _showMessageTouchHint = MutableLiveData<Event<Boolean>>()

    // 更新留言數
    val messageCount: LiveData<Event<Int>> get() = _messageCount
    private val _messageCount = MutableLiveData<Event<Int>>()

    // 延展回覆
    val repliesData: LiveData<Event<Pair<Int, List<MessageItem>>>> get() = _repliesData
    internal val _repliesData = MutableLiveData<Event<Pair<Int, List<MessageItem>>>>()

    // 升級對話框
    val upgradeDialog: LiveData<Event<Pair<VipFunDialogBean, String>>> get() = _upgradeDialog
    private val _upgradeDialog = MutableLiveData<Event<Pair<VipFunDialogBean, String>>>()

    // 留言功能選單
    val messageMenuDialog: LiveData<Event<MessageInfo>> get() = _messageMenuDialog
    private val _messageMenuDialog = MutableLiveData<Event<MessageInfo>>()

    // 新增留言
    val addMessage: LiveData<Event<MsgEntity>> get() = _addMessage
    private val _addMessage = MutableLiveData<Event<MsgEntity>>()

    // 新增回覆
    val replyMessage: LiveData<Event<Pair<ReplyMsgEntity, Int>>> get() = _replyMessage
    private val _replyMessage = MutableLiveData<Event<Pair<ReplyMsgEntity, Int>>>()

    // 刪除留言
    val deleteMessage: LiveData<Event<Pair<Int, String>>> get() = _deleteMessage
    internal val _deleteMessage = MutableLiveData<Event<Pair<Int, String>>>()

    // 留言狀態
    val messageState: LiveData<Event<Pair<Int, Long>>> get() = _messageState
    private val _messageState = MutableLiveData<Event<Pair<Int, Long>>>()

    // 留言提示字串
    val messageString: LiveData<Event<Pair<String, Long>>> get() = _messageString
    private val _messageString = MutableLiveData<Event<Pair<String, Long>>>()

    // 刷新會員資料
    val refreshMessageBoxState: LiveData<Event<Unit>> get() = _refreshMessageBoxState
    internal val _refreshMessageBoxState = MutableLiveData<Event<Unit>>()

    // persist settings
    private var isShownMessageTouchHint by PrefHelper.preference(
        "pref_comic_message_hint",
        false
    )

    // 延展數據容器
    internal val replyMessageMap = mutableMapOf<Int, Int>()

    // 用戶留言識別容器
    private val replyMsgIdList = mutableListOf<Int>()

    /**
     * The count is posted from args before any request, so the header has a value before the first
     * comment page arrives.
     */
    init {
        _messageCount.postValue(Event(args.data.replyCount))
        normalRequest()
        fetchMessage()
    }

    /**
     * Missing function config counts as no permission. When the function is off, the upgrade
     * dialog is shown unless isShowVipDialog is false.
     */
    private fun canLeaveMessage(isShowVipDialog: Boolean = true): Boolean {
        val currFun = functionModule.getFunction(KEY_COMMENT_FUN) ?: return false
        if (currFun.status.not() && isShowVipDialog)
            genUpgradeDialog(currFun.dialogId, "漫畫簡介-評論")
        return currFun.status
    }

    /**
     * Returns at once when the parent has no entry, which means it has no more pages or was never
     * expandable. Example: totalPage 3 and nowPage 1 stores 2 and keeps the expand row; nowPage 3
     * removes the key and drops it.
     */
    private suspend fun fetchRelyMessage(position: Int, parentId: Int) {
        val nowPage = replyMessageMap[parentId] ?: return
        comicRepo.getReplyMessages(parentId, nowPage, 1).collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    val data = gson.fromJson(result.data, CommentListResp::class.java).data
                    if (nowPage < data.totalPage) {
                        replyMessageMap[parentId] = nowPage + 1
                        onReplyPageLoaded(data.list, parentId, position, true)
                    } else {
                        replyMessageMap.remove(parentId)
                        onReplyPageLoaded(data.list, parentId, position, false)
                    }
                }
                else -> genErrorDialogBean()
            }
        }
    }

    /**
     * Builds the rows for one reply page, skipping replies posted locally. An ExpandEntity is
     * appended only when another page follows.
     */
    private fun onReplyPageLoaded(
        replies: List<CommentListResp.Comment>,
        parentId: Int,
        position: Int,
        showExpand: Boolean
    ) {
        val list = mutableListOf<MessageItem>()

        val lastIndex = replies.lastIndex
        replies.forEachIndexed { index, msg ->
            // only the last reply of the final page draws a divider
            val showDivider = !showExpand && index == lastIndex
            if (!hasSameMessage(msg)) {
                list += createRelyMsgEntity(
                    parentId,
                    msg,
                    showDivider
                )
            }
        }

        if (showExpand) list += createExpandEntity(parentId, INVALID_UNSET)

        // Posts the position given to onClickExpandReply together with the new rows, so the
        // observer knows where they belong.
        _repliesData.postValue(Event(Pair(position, list)))
    }

    /**
     * A null id does nothing. Uses value, not postValue, so it must run on the main thread, as it
     * does through hasMessagePermission.
     */
    private fun genUpgradeDialog(id: Int?, event: String) {
        id ?: return
        functionModule.getDialog(id)?.let {
            _upgradeDialog.value = Event(Pair(it, event))
        }
    }

    /**
     * Reads the avatar at index icon from R.array.avatar_images, with ic_avatar_flower as the
     * default. The TypedArray is recycled before returning.
     */
    @DrawableRes
    private fun getMsgAvatar(icon: Int): Int {
        val avatarList = AppApplication.instance.resources.obtainTypedArray(R.array.avatar_images)
        val resId = avatarList.getResourceId(icon, R.drawable.ic_avatar_flower)
        avatarList.recycle()
        return resId
    }

    /**
     * True only when both responses succeed. A token error on the user info is checked before one
     * on the function config, and any other failure shows the generic error dialog.
     */
    private fun handleZipResponse(
        info: ApiResult<UserInfoResp, ErrorResp>,
        func: ApiResult<Any, ErrorResp>
    ): Boolean {
        return when {
            info is ApiResult.Success && func is ApiResult.Success -> true
            info is ApiResult.TokenError -> {
                info.data?.error?.let { genErrorTokenDialogBean(it) }
                false
            }
            func is ApiResult.TokenError -> {
                func.data?.error?.let { genErrorTokenDialogBean(it) }
                false
            }
            else -> {
                genErrorDialogBean()
                false
            }
        }
    }

    /**
     * Flag fields count as true for "Y" in either case. An unparseable date becomes 0L.
     * isHideReply is true only for a known count of zero, so a null replyCount keeps replies
     * visible.
     */
    internal fun createMsgEntity(message: CommentListResp.Comment): MsgEntity {
        val msgId = message.id
        val comicHash = message.comicHash
        val userId = message.userId
        val msgAvatar = getMsgAvatar(message.avatar)
        val userName = message.name
        val content = message.content
        val msgTime = try {
            SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
            ).parse(message.date)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
        val msgIsLike = message.isLike.equals("Y", true)
        val msgLikes = message.likeCount
        val msgIsPinned = message.isPinned.equals("Y", true)
        val msgIsOfficial = message.isOfficial.equals("Y", true)
        val msgReplyCount = message.replyCount

        val isHideReply = msgReplyCount != null && msgReplyCount == 0
        return MsgEntity(
            msgId,
            comicHash,
            userId,
            msgAvatar,
            userName,
            content,
            msgTime,
            msgIsLike,
            msgLikes,
            msgIsPinned,
            msgIsOfficial,
            isHideReply
        )
    }

    /**
     * Same mapping as createMsgEntity, plus the parent id, a title taken from the content by
     * ContentFormatter.parseReplyTitle, and the divider flag chosen by the caller.
     */
    internal fun createRelyMsgEntity(
        parentId: Int,
        message: CommentListResp.Comment,
        showDivider: Boolean
    ): MessageItem {
        val msgId = message.id
        val comicHash = message.comicHash
        val userId = message.userId
        val msgAvatar = getMsgAvatar(message.avatar)
        val userName = message.name
        val replyTitle = ContentFormatter.parseReplyTitle(message.content)
        val content = message.content
        val msgTime = try {
            SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
            ).parse(message.date)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
        val msgIsLike = message.isLike.equals("Y", true)
        val msgLikes = message.likeCount
        val msgIsPinned = message.isPinned.equals("Y", true)
        val msgIsOfficial = message.isOfficial.equals("Y", true)

        return ReplyMsgEntity(
            msgId,
            comicHash,
            parentId,
            userId,
            msgAvatar,
            userName,
            replyTitle,
            content,
            msgTime,
            msgIsLike,
            msgLikes,
            msgIsPinned,
            msgIsOfficial,
            showDivider
        )
    }

    /**
     * The new row is built from the local user info and the typed text; only the id and date come
     * from the response. It starts unliked with 0 likes, and its id is recorded before success is
     * reported, the count raised and the target cleared.
     */
    private suspend fun publishMessage(info: MessageInfo, content: String) {
        comicRepo.postComment(info.comicHash, content).collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    val userInfo = memberModel.getUserInfo()
                    val body = gson.fromJson(successText(result.data), CommentListResp.Comment::class.java)
                    _addMessage.postValue(Event(MsgEntity(
                        body.id,
                        info.comicHash,
                        userInfo.id,
                        getMsgAvatar(userInfo.avatar),
                        userInfo.name,
                        content,
                        try {
                            SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss",
                                Locale.getDefault()
                            ).parse(body.date)?.time ?: 0L
                        } catch (e: ParseException) {
                            0L
                        },
                        false,
                        0,
                        false,
                        false,
                        true
                    ).also { replyMsgIdList += it.msgId }))
                    setMessageState(R.string.state_success)
                    updateMessageCount()
                    clearMessageInfo()
                }
                is ApiResult.ErrorResource -> when (result.code) {
                    // 403 refreshes member data so the message box can update, and shows the
                    // server's text, or an empty string when there is none.
                    403 -> {
                        refreshMemberData()
                        setMessageState(result.body?.error?.msg ?: "")
                    }
                    400 -> setMessageState(R.string.upload_error_invalid)
                    else -> {
                        // INVALID_UNSET with no delay resets the sending state before the error
                        // dialog appears.
                        setMessageState(INVALID_UNSET, 0L)
                        genErrorDialogBean()
                    }
                }
                else -> {
                    setMessageState(INVALID_UNSET, 0L)
                    genErrorDialogBean()
                }
            }
        }
    }

    /**
     * zip pairs the first emission of each flow, and the message box refresh is posted only when
     * handleZipResponse reports both succeeded.
     */
    private fun refreshMemberData() {
        viewModelScope.launch(Dispatchers.IO) {
            memberRepo.getUserInfo().zip(appRepo.getFunctionConfig()) { info, func ->
                handleZipResponse(info, func)
            }.collect { complete ->
                if (complete) {
                    _refreshMessageBoxState.postValue(Event(Unit))
                }
            }
        }
    }

    /**
     * A reply to a reply is filed under that reply's parent. Example: replying to reply 57 of
     * comment 12 posts to parent 12, with the message_reply prefix and the alias added to the text
     * sent. Otherwise msgId must be non-null, which sendMessage ensures.
     */
    private suspend fun replyMessage(info: MessageInfo, content: String) {
        val parentId = info.parentId ?: info.msgId!!
        val sendContent = if (info.parentId != null)
            AppApplication.instance.getString(R.string.message_reply, info.alias) + content
        else content

        comicRepo.postReply(parentId, info.comicHash, sendContent).collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    val userInfo = memberModel.getUserInfo()
                    val body = gson.fromJson(successText(result.data), CommentListResp.Comment::class.java)
                    // The local row keeps the unprefixed text and shows the alias in the
                    // message_reply_reply title instead. It is paired with replyPosition for
                    // placement.
                    _replyMessage.postValue(Event(
                        ReplyMsgEntity(
                            body.id,
                            info.comicHash,
                            parentId,
                            userInfo.id,
                            getMsgAvatar(userInfo.avatar),
                            userInfo.name,
                            if (info.parentId != null) AppApplication.instance
                                .getString(R.string.message_reply_reply, info.alias)
                            else null,
                            content,
                            try {
                                SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss",
                                    Locale.getDefault()
                                ).parse(body.date)?.time ?: 0L
                            } catch (e: ParseException) {
                                0L
                            },
                            false,
                            0,
                            false,
                            false,
                            true
                        ).also { replyMsgIdList += it.msgId } to info.replyPosition
                    ))
                    setMessageState(R.string.state_success)
                    updateMessageCount()
                    clearMessageInfo()
                }
                is ApiResult.ErrorResource -> when (result.code) {
                    403 -> {
                        refreshMemberData()
                        setMessageState(result.body?.error?.msg ?: "")
                    }
                    400 -> setMessageState(R.string.upload_error_invalid)
                    else -> {
                        setMessageState(INVALID_UNSET, 0L)
                        genErrorDialogBean()
                    }
                }
                else -> {
                    setMessageState(INVALID_UNSET, 0L)
                    genErrorDialogBean()
                }
            }
        }
    }

    /**
     * Synchronized because it is written from click handlers and read and cleared on the IO
     * dispatcher by the send path. Null means the message box has no target.
     */
    @get:Synchronized
    @set:Synchronized
    private var currentMsgInfo: MessageInfo? = null

    /**
     * Null targets a new top-level comment by the current user. A MsgEntity becomes a reply target
     * without a parentId, and a ReplyMsgEntity keeps its parentId. Any other type leaves the
     * current target unchanged.
     */
    private fun setMessageInfo(
        item: Any? = null,
        replyPosition: Int = 0
    ) {
        when (item) {
            null -> currentMsgInfo = MessageInfo(args.data.seriesHash, memberModel.getUserInfo().id)
            is MsgEntity -> currentMsgInfo = MessageInfo(
                args.data.seriesHash,
                item.userId,
                item.msgId,
                alias = item.alias,
                content = item.content,
                replyPosition = replyPosition
            )
            is ReplyMsgEntity -> currentMsgInfo = MessageInfo(
                args.data.seriesHash,
                item.userId,
                item.msgId,
                item.parentId,
                item.alias,
                item.content,
                replyPosition
            )
        }
    }

    /**
     * Resource ids go to messageState and raw strings to messageString. Each is paired with a
     * delay, 2000 ms by default; 0L is used for the sending and reset states.
     */
    private fun setMessageState(
        @StringRes messageId: Int,
        delayTime: Long = 2000L
    ) {
        _messageState.postValue(Event(Pair(messageId, delayTime)))
    }

    private fun setMessageState(
        message: String,
        delayTime: Long = 2000L
    ) {
        _messageString.postValue(Event(Pair(message, delayTime)))
    }

    /**
     * This mutates the shared ComicBean in place, so anything holding args.data sees the new
     * count.
     */
    private fun updateMessageCount() {
        args.data.replyCount += 1
        _messageCount.postValue(Event(args.data.replyCount))
    }

    /**
     * An already-liked message calls getComicStatus with the removal handler, otherwise
     * getComicRecords with the add handler. Both handlers pass true to the callback on failure, on
     * the main thread.
     */
    private fun updateMessageFavorite(
        isFavorite: Boolean,
        msgId: Int,
        callback: (Boolean) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (isFavorite) comicRepo.getComicStatus(msgId).collect { handleFavoriteRemoved(it, callback) }
            else comicRepo.getComicRecords(msgId).collect { handleFavoriteAdded(it, callback) }
        }
    }

    private suspend fun handleFavoriteAdded(
        result: ApiResult<String, ErrorResp>,
        callback: (Boolean) -> Unit
    ) = withContext(Dispatchers.Main) {
        callback.invoke(result !is ApiResult.Success)
    }

    private suspend fun handleFavoriteRemoved(
        result: ApiResult<String, ErrorResp>,
        callback: (Boolean) -> Unit
    ) = withContext(Dispatchers.Main) {
        callback.invoke(result !is ApiResult.Success)
    }

    /**
     * Posts the id with an empty string only when the result succeeds and its first value is true;
     * a false value posts nothing.
     */
    fun deleteMessage(msgId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            comicRepo.getRelatedComics(msgId).collect { result ->
                when (result) {
                    is ApiResult.Success -> if (result.data.first) {
                        _deleteMessage.postValue(Event(Pair(msgId, "")))
                    }
                    else -> genErrorDialogBean()
                }
            }
        }
    }

    /**
     * Loads the page given by pageNow. A total of 0 yields a single EmptyMsgEntity row. Each
     * comment may carry one preview reply: with replyCount 3 the preview has no divider, the map
     * gets 1 and an ExpandEntity(id, 3) follows, while with replyCount 1 the preview draws the
     * divider and no expand row is added.
     */
    fun fetchMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = mutableListOf<MessageItem>()

            comicRepo.getComments(pageNow, args.data.seriesHash).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        val data = gson.fromJson(result.data, CommentListResp::class.java).data
                        updateNextPage(data.totalPage)
                        requestResult()

                        if (data.total == 0)
                            list += EmptyMsgEntity()
                        else
                            data.list.forEach { msg ->
                                if (hasSameMessage(msg).not()) {
                                    list += createMsgEntity(msg)
                                }
                                // A missing preview reply or reply count adds no reply rows for
                                // that comment.
                                val msgReply = msg.reply ?: return@forEach
                                val replyCount = msg.replyCount ?: return@forEach
                                val showExpand = replyCount > 1
                                list += createRelyMsgEntity(
                                    msg.id,
                                    msgReply,
                                    !showExpand
                                )
                                if (showExpand) {
                                    replyMessageMap[msg.id] = 1
                                    list += createExpandEntity(msg.id, replyCount)
                                }
                            }

                        // requestDone is called on the main thread with the built list.
                        withContext(Dispatchers.Main) {
                            requestDone(list)
                        }
                    }
                    else -> genErrorDialogBean()
                }
            }
        }
    }

    internal fun createExpandEntity(
        parentId: Int,
        replyCount: Int
    ) = ExpandEntity(parentId, replyCount)

    /**
     * A comment counts as the same when its id is one of those posted locally.
     */
    internal fun hasSameMessage(message: CommentListResp.Comment) =
        replyMsgIdList.isNotEmpty() && replyMsgIdList.contains(message.id)

    fun getOfficialMessage() = appModel.cachedCommentInfo

    /**
     * Passes whether commentState is above zero and the raw value. Example: 0 gives (false, 0).
     */
    fun isSuspendLeaveMessage(status: (Boolean, Int) -> Unit) {
        with(memberModel.getUserInfo().commentState) {
            status.invoke(this > 0, this)
        }
    }

    /**
     * Null reports INVALID_UNSET as invalid. Example: length 1 gives INVALID_TEXT_MIN, 101 gives
     * INVALID_TEXT_MAX, and 2 to 100 are valid.
     */
    fun isMessageValid(editable: Editable?, check: (Boolean, Int) -> Unit) {
        if (editable == null) check.invoke(false, INVALID_UNSET)
        else when {
            editable.length < TEXT_MIN -> check.invoke(false, INVALID_TEXT_MIN)
            editable.length > TEXT_MAX -> check.invoke(false, INVALID_TEXT_MAX)
            else -> check.invoke(true, INVALID_UNSET)
        }
    }

    /**
     * Runs once per install because of the stored flag. The posted value is always true, since the
     * flag was false when reached.
     */
    fun showMessageTouchHint() {
        if (isShownMessageTouchHint) return
        _showMessageTouchHint.value = Event(!isShownMessageTouchHint)
        isShownMessageTouchHint = true
    }

    /**
     * canLeaveMessage runs first, so the upgrade dialog can show even without a target. When it
     * returns false, the target isn't checked.
     */
    fun hasMessagePermission() = canLeaveMessage() && currentMsgInfo != null

    /**
     * Keeps an existing reply target; a new top-level target is made only when none is set.
     */
    fun onClickMessageBox() {
        if (currentMsgInfo == null) setMessageInfo()
    }

    fun onClickMessage(item: Any, position: Int = 0) {
        setMessageInfo(item, position)
    }

    fun clearMessageInfo() {
        currentMsgInfo = null
    }

    /**
     * Sets the target first, so the menu dialog carries the long-pressed item's info.
     */
    fun onLongClickMessage(item: Any, position: Int = 0) {
        setMessageInfo(item, position)
        currentMsgInfo?.let {
            _messageMenuDialog.value = Event(it)
        }
    }

    /**
     * Local like state changes only when the request succeeds. Example: not liked with
     * favoriteCount 5 becomes liked with 6, and the callback then gets the same item and position
     * to redraw it.
     */
    fun onClickFavorite(
        item: Any,
        position: Int,
        callback: (Any, Int) -> Unit
    ) {
        if (item is MsgEntity) {
            updateMessageFavorite(
                item.isFavorite,
                item.msgId
            ) {
                if (it.not()) {
                    item.isFavorite = !item.isFavorite
                    item.favoriteCount = if (item.isFavorite) item.favoriteCount + 1 else item.favoriteCount - 1
                    callback.invoke(item, position)
                }
            }
        } else if (item is ReplyMsgEntity) {
            updateMessageFavorite(
                item.isFavorite,
                item.msgId
            ) {
                if (it.not()) {
                    item.isFavorite = !item.isFavorite
                    item.favoriteCount = if (item.isFavorite) item.favoriteCount + 1 else item.favoriteCount - 1
                    callback.invoke(item, position)
                }
            }
        }
    }

    /**
     * The position travels with the request, so the loaded rows come back tied to it through
     * repliesData.
     */
    fun onClickExpandReply(
        position: Int,
        parentId: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchRelyMessage(position, parentId)
        }
    }

    /**
     * Success shows the report confirmation with the default delay; any other result shows the
     * error dialog.
     */
    fun reportMessage(msgId: Int, reportType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            comicRepo.getComicRating(msgId, reportType).collect { result ->
                when (result) {
                    is ApiResult.Success -> setMessageState(R.string.message_report_success)
                    else -> genErrorDialogBean()
                }
            }
        }
    }

    /**
     * Rating needs a bound mobile number, and otherwise a dialog offers binding. On success the
     * rating is written into args.data before posting it.
     */
    fun onClickRating(rating: Int) {
        if (memberModel.isBind())
            viewModelScope.launch(Dispatchers.IO) {
                comicRepo.rateComic(args.data.seriesHash, rating).collect { result ->
                    when (result) {
                        is ApiResult.Success -> if (result.data) {
                            args.data.personalRating = rating
                            _ratingState.postValue(Event(args.data))
                        }
                        else -> genErrorDialogBean()
                    }
                }
            }
        else
            genNormalDialog(
                BaseDialogBean.Builder()
                    .title(AppApplication.instance.getString(R.string.dialog_bind_title))
                    .message(AppApplication.instance.getString(R.string.dialog_rating_bind_msg))
                    .negButton(BaseDialogBean.ButtonBean(
                        AppApplication.instance.getString(R.string.button_action_cancel)
                    ) {})
                    .posButton(BaseDialogBean.ButtonBean(
                        AppApplication.instance.getString(R.string.button_action_bind),
                        R.color.colorPrimary
                    ) { launchBindMobile() })
                    .build()
            )
    }

    /**
     * Reads the target on the IO dispatcher and does nothing without one. It shows the sending
     * state with no delay, then posts a new comment when msgId is null and a reply otherwise.
     */
    fun sendMessage(message: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val info = currentMsgInfo ?: return@launch
            setMessageState(R.string.message_sending, 0L)
            if (info.msgId == null) publishMessage(info, message)
            else replyMessage(info, message)
        }
    }
}
