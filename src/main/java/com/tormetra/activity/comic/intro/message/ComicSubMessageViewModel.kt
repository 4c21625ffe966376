/*
 * Backs a screen that shows one specified message thread of a comic and lets the user reply to,
 * like, report and delete messages. Construction starts two loads. The comic summary is kept in
 * mComicBean for later replies. The specified message and its parent seed replyMessageMap and
 * replyMsgIdList, so expanding the thread can page in more replies without repeating the one
 * already shown. Taps set currentMsgInfo, the target that sendMessage later replies to, and
 * results reach the view through LiveData fields wrapped in Event, most of them posted from IO
 * coroutines.
 */
package com.tormetra.activity.comic.intro.message

import android.text.Editable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cb.MessageDetailResponse.MessageDetail
import cb.MessageListResponse
import com.common.network.rx.extension.util.successText
import com.google.gson.JsonObject
import com.tormetra.R
import com.tormetra.app.AppApplication
import com.tormetra.app.BaseViewModel
import com.tormetra.data.repo.ComicRepoImpl
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.model.response.CommentListResp
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.response.UserInfoResp
import db.AppRepo
import db.ComicRepo
import db.MemberRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.zip
import api.ApiResult
import org.koin.core.component.inject
import wb.ContentFormatter
import event.Event
import module.FunctionModule
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * args supplies the comic id, the specified message id and a msgId that getSpecifyMessage
 * overwrites with the parent message's id.
 */
class ComicSubMessageViewModel(
    private val args: MessageArgs
) : BaseViewModel() {
    /**
     * The four dependencies below are resolved lazily through Koin on first access.
     */
    private val appRepo: AppRepo by inject()

    private val memberRepo: MemberRepository by inject()

    private val comicRepo: ComicRepo by inject()

    private val functionModule: FunctionModule by inject()

    /**
     * Emits once the comic detail has loaded and mComicBean has been set.
     */
    private val _summaryData: MutableLiveData<Event<ComicBean>> = MutableLiveData()
    val summaryData: LiveData<Event<ComicBean>> = _summaryData

    /**
     * Emits the initial list: the parent message, the specified reply, and an expand row when the
     * parent has more than one reply.
     */
    private val _specifyData: MutableLiveData<Event<List<MessageAdapter.MessageEntity>>> =
        MutableLiveData()
    val specifyData: LiveData<Event<List<MessageAdapter.MessageEntity>>> = _specifyData

    /**
     * Pairs the adapter position of the tapped expand row with the page of replies to insert
     * there.
     */
    private val _repliesData: MutableLiveData<Event<Pair<Int, List<MessageAdapter.MessageEntity>>>> =
        MutableLiveData()
    val repliesData: LiveData<Event<Pair<Int, List<MessageAdapter.MessageEntity>>>> = _repliesData

    /**
     * Pairs the configured dialog with a label naming where it was triggered.
     */
    private val _upgradeDialog = MutableLiveData<Event<Pair<VipFunDialogBean, String>>>()
    val upgradeDialog: LiveData<Event<Pair<VipFunDialogBean, String>>> = _upgradeDialog

    /**
     * Set with value rather than postValue, so it is only written from the main thread.
     */
    private val _messageMenuDialog = MutableLiveData<Event<MessageInfo>>()
    val messageMenuDialog: LiveData<Event<MessageInfo>> = _messageMenuDialog

    /**
     * Pairs a string resource id with a display delay in milliseconds; failures post -1 with delay
     * 0, and the pending state also uses delay 0.
     */
    private val _messageState = MutableLiveData<Event<Pair<Int, Long>>>()
    val messageState: LiveData<Event<Pair<Int, Long>>> = _messageState

    /**
     * Pairs the locally built reply with the replyPosition taken from the target MessageInfo.
     */
    private val _replyMessage =
        MutableLiveData<Event<Pair<MessageAdapter.ReplyMsgEntity, Int>>>()
    val replyMessage: LiveData<Event<Pair<MessageAdapter.ReplyMsgEntity, Int>>> = _replyMessage

    /**
     * Pairs the deleted message id with the text to show in its place.
     */
    private val _deleteMessage = MutableLiveData<Event<Pair<Int, String>>>()
    val deleteMessage: LiveData<Event<Pair<Int, String>>> = _deleteMessage

    /**
     * Carries server-supplied text rather than a resource id, with the same delay meaning as
     * messageState.
     */
    private val _messageString = MutableLiveData<Event<Pair<String, Long>>>()
    val messageString: LiveData<Event<Pair<String, Long>>> = _messageString

    /**
     * Fires only when both the member info and the function config refresh succeed.
     */
    private val _refreshMessageBoxState: MutableLiveData<Event<Unit>> = MutableLiveData()
    val refreshMessageBoxState: LiveData<Event<Unit>> = _refreshMessageBoxState

    /**
     * Maps a parent message id to the next reply page to request; a parent that is absent has
     * nothing more to load.
     */
    private val replyMessageMap = mutableMapOf<Int, Int>()
    /**
     * Serialises expand taps so two fetches for one parent cannot request the same page before the
     * map advances.
     */
    private val replyFetchMutex = Mutex()
    /**
     * Ids of replies already in the list (the specified reply and replies the user posted here),
     * which later pages skip to avoid duplicates.
     */
    private val replyMsgIdList = mutableListOf<Int>()

    /**
     * Accessors are synchronized because taps on the main thread write the target while
     * sendMessage reads it on an IO coroutine.
     */
    @set:Synchronized
    @get:Synchronized
    private var currentMsgInfo: MessageInfo? = null

    /**
     * Set only by getComicSummary; summary and setMessageInfo read it, so they must wait until
     * summaryData has emitted or they throw UninitializedPropertyAccessException.
     */
    private lateinit var mComicBean: ComicBean
    val summary: ComicBean
        get() = mComicBean

    /**
     * The permission check runs first and short-circuits, and it may post the upgrade dialog as a
     * side effect, so this must be called on the main thread.
     */
    fun hasMessagePermission(): Boolean {
        return canLeaveMessage() && currentMsgInfo != null
    }

    /**
     * Both loads run in separate IO coroutines, so either may finish first.
     */
    init {
        getComicSummary()
        getSpecifyMessage()
    }

    /**
     * An absent "user_comment" entry denies commenting without a dialog; a present but disabled
     * entry denies it and shows the upgrade dialog unless isShowVipDialog is false.
     */
    private fun canLeaveMessage(isShowVipDialog: Boolean = true): Boolean {
        val vipFunBean = functionModule.getFunction("user_comment")
        return if (vipFunBean != null) {
            if (!vipFunBean.status && isShowVipDialog) {
                genUpgradeDialog(vipFunBean.dialogId, "評論-漫畫簡介")
            }
            vipFunBean.status
        } else {
            false
        }
    }

    /**
     * A commentState above zero means the user may not comment; the raw state is passed on as well
     * so the caller can tell the cases apart.
     */
    fun isSuspendLeaveMessage(status: (Boolean, Int) -> Unit) {
        val commentState = memberModel.getUserInfo().commentState
        status(commentState > 0, commentState)
    }

    /**
     * commentSize is the parent's replyCount for the first expand row and -1 for rows added after
     * a page has loaded.
     */
    private fun createExpandEntity(parentId: Int, commentSize: Int): MessageAdapter.ExpandEntity {
        return MessageAdapter.ExpandEntity(
            parentId,
            commentSize
        )
    }

    /**
     * Codes: 1 is too short, 2 is too long, -1 is valid or a null editable. "a" gives (false, 1),
     * 101 characters give (false, 2), and any length from 2 to 100 gives (true, -1).
     */
    fun isMessageValid(editable: Editable?, check: (Boolean, Int) -> Unit) {
        if (editable != null) {
            if (editable.length < 2) {
                check(false, 1)
            } else if (editable.length > 100) {
                check(false, 2)
            } else {
                check(true, -1)
            }
        } else {
            check(false, -1)
        }
    }

    /**
     * Builds a top-level row. A date that fails to parse becomes 0, flags are true only for "Y",
     * and the divider shows only when replyCount is exactly 0, so a null count means no divider.
     */
    private fun createMsgEntity(message: MessageDetail): MessageAdapter.MsgEntity {
        return MessageAdapter.MsgEntity(
            msgId = message.id,
            hash = message.hash,
            userId = message.userId,
            icon = getMsgAvatar(message.icon),
            alias = message.alias,
            content = message.content,
            dateTime = message.dateTime.parseTimeMillis(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
            ) ?: 0L,
            isFavorite = message.isFavorite == "Y",
            favoriteCount = message.favoriteCount,
            isDeleted = message.isDeleted == "Y",
            isViolated = message.isViolated == "Y",
            showDivider = message.replyCount?.let { it == 0 } ?: false
        )
    }

    /**
     * Builds a reply row from a detail record; replyAlias is derived from the content by
     * ContentFormatter, and the divider choice is left to the caller.
     */
    private fun createRelyMsgEntity(
        parentId: Int,
        message: MessageDetail,
        showDivider: Boolean
    ): MessageAdapter.MessageEntity {
        return MessageAdapter.ReplyMsgEntity(
            msgId = message.id,
            hash = message.hash,
            parentId = parentId,
            userId = message.userId,
            icon = getMsgAvatar(message.icon),
            alias = message.alias,
            replyAlias = ContentFormatter.parseReplyTitle(message.content),
            content = message.content,
            dateTime = message.dateTime.parseTimeMillis(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
            ) ?: 0L,
            isFavorite = message.isFavorite == "Y",
            favoriteCount = message.favoriteCount,
            isDeleted = message.isDeleted == "Y",
            isViolated = message.isViolated == "Y",
            showDivider = showDivider
        )
    }

    /**
     * Same mapping for an entry of a paged reply list, whose fields use different names (hashKey,
     * avatar, name, date, isLike, likeCount).
     */
    private fun createRelyMsgEntity(
        parentId: Int,
        message: MessageListResponse.MessageListPage.MessageData,
        showDivider: Boolean
    ): MessageAdapter.MessageEntity {
        return MessageAdapter.ReplyMsgEntity(
            msgId = message.id,
            hash = message.hashKey,
            parentId = parentId,
            userId = message.userId,
            icon = getMsgAvatar(message.avatar),
            alias = message.name,
            replyAlias = ContentFormatter.parseReplyTitle(message.content),
            content = message.content,
            dateTime = message.date.parseTimeMillis(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
            ) ?: 0L,
            isFavorite = message.isLike == "Y",
            favoriteCount = message.likeCount,
            isDeleted = message.isDeleted == "Y",
            isViolated = message.isViolated == "Y",
            showDivider = showDivider
        )
    }

    /**
     * Loads one page of replies for parentId, advances or clears its page entry, and posts the
     * rows for insertion at position.
     */
    private suspend fun fetchReplyMessage(position: Int, parentId: Int) {
        // Next page to load for this parent; absent once all replies are loaded
        val page = replyMessageMap[parentId] ?: return
        comicRepo.getReplyMessages(parentId, page, null).collect { response ->
            when (response) {
                is ApiResult.Success -> {
                    // The raw response data is parsed with Gson into a MessageListResponse, and
                    // its data holds the page.
                    val replies = gson.fromJson(response.data, MessageListResponse::class.java).data
                    val totalPage = replies.lastPage
                    val hasMore: Boolean
                    // With lastPage 3, loading page 1 stores 2 and adds an expand row; loading
                    // page 3 removes the parent, so further taps return at once.
                    if (page < totalPage) {
                        replyMessageMap[parentId] = page + 1
                        hasMore = true
                    } else {
                        replyMessageMap.remove(parentId)
                        hasMore = false
                    }
                    val list = mutableListOf<MessageAdapter.MessageEntity>()
                    val messages = replies.list
                    messages.forEachIndexed { index, data ->
                        val showDivider = !hasMore && index == messages.lastIndex
                        // Skips the specified reply and the user's own new replies, which are
                        // already shown.
                        if (!hasSameMessage(data)) {
                            list.add(createRelyMsgEntity(parentId, data, showDivider))
                        }
                    }
                    if (hasMore) {
                        // Appends a fresh expand row after the page so the next tap loads the
                        // following page.
                        list.add(createExpandEntity(parentId, -1))
                    }
                    // Posted even when every reply on the page was skipped, so the view still gets
                    // the position to update.
                    _repliesData.postValue(Event(Pair(position, list)))
                }

                else -> genErrorDialogBean()
            }
        }
    }

    /**
     * Does nothing when the function has no dialog id or no dialog is configured for it; setting
     * value means it must run on the main thread.
     */
    private fun genUpgradeDialog(
        funDialogId: Int?,
        from: String
    ) {
        if (funDialogId != null) {
            val bean = functionModule.getDialog(funDialogId)
            if (bean != null) {
                _upgradeDialog.value = Event(Pair(bean, from))
            }
        }
    }

    /**
     * Loads the comic detail for args.id and converts its first intro entry with ComicBeanMapper.
     */
    private fun getComicSummary() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = comicRepo.getComicDetail(args.id)
            response.collect {
                when (it) {
                    is ApiResult.Success -> {
                        // first() throws NoSuchElementException when intro is empty.
                        val mapper = it.data.success.intro.first()
                        ComicRepoImpl.ComicBeanMapper.toComicBean(mapper).let { item ->
                            mComicBean = item
                            _summaryData.postValue(
                                Event(item)
                            )
                        }
                    }

                    else -> genErrorDialogBean()
                }
            }
        }
    }

    /**
     * Maps the server's avatar index into the avatar_images typed array; an index with no resource
     * falls back to ic_avatar_01.
     */
    @DrawableRes
    private fun getMsgAvatar(icon: Int): Int {
        val avatarArray = AppApplication.instance.resources.obtainTypedArray(
            R.array.avatar_images
        )
        val resId = avatarArray.getResourceId(
            icon, R.drawable.ic_avatar_01
        )
        // The typed array is released after the single lookup and cannot be used afterwards.
        avatarArray.recycle()
        return resId
    }

    /**
     * Builds the initial thread from the specified message: the parent row, the specified reply,
     * and the paging state for the remaining replies.
     */
    private fun getSpecifyMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = mutableListOf<MessageAdapter.MessageEntity>()
            comicRepo.getFollowState(args.messageId).collect {
                when (it) {
                    is ApiResult.Success -> {
                        // A null detail ends this emission without posting anything.
                        val item = it.data.detail ?: return@collect
                        item.head?.let { data ->
                            args.msgId = data.id
                            list.add(createMsgEntity(data))
                        }
                        // The parent's replyCount is used as the reply count: with one reply or none, the
                        // specified reply is the whole group and gets the divider.
                        item.head?.replyCount?.let { size ->
                            val showDivider = size <= 1
                            // The specified message itself is the reply row, filed under the
                            // parent's id.
                            list.add(
                                createRelyMsgEntity(
                                    item.head!!.id,
                                    item,
                                    showDivider
                                )
                            )

                            // With replyCount 5, the list becomes parent, reply and
                            // expand(parentId, 5), page 1 is queued for the parent, and the
                            // reply's id is recorded so that page 1 skips it.
                            if (!showDivider) {
                                item.head?.id.let { id ->
                                    replyMessageMap[id!!] = 1
                                }
                                replyMsgIdList.add(item.id)

                                list.add(
                                    createExpandEntity(
                                        item.head?.id!!,
                                        size
                                    )
                                )
                            }
                        }

                        // When head is null, an empty list is still posted.
                        _specifyData.postValue(
                            Event(list)
                        )
                    }

                    else -> genErrorDialogBean()
                }
            }
        }
    }

    /**
     * Returns true only when both calls succeed. The first Failure, member before token, shows its
     * error text through genErrorTokenDialogBean, and nothing is shown when that text is null.
     * When neither result is a Failure, the generic error dialog is shown.
     */
    private fun handleZipResponse(
        member: ApiResult<UserInfoResp, ErrorResp>,
        token: ApiResult<JsonObject, ErrorResp>
    ): Boolean {
        return if (member is ApiResult.Success && token is ApiResult.Success) {
            true
        } else {
            if (member is ApiResult.Failure) {
                member.error?.error?.let {
                    genErrorTokenDialogBean(it)
                }
            } else if (token is ApiResult.Failure) {
                token.error?.error?.let {
                    genErrorTokenDialogBean(it)
                }
            } else {
                genErrorDialogBean()
            }
            false
        }
    }

    private fun hasSameMessage(data: MessageListResponse.MessageListPage.MessageData): Boolean {
        return replyMsgIdList.isNotEmpty() && replyMsgIdList.contains(data.id)
    }

    /**
     * zip pairs one emission from each flow, so both requests must emit before the combined result
     * is known; this runs after a 403 on a reply.
     */
    private fun refreshMemberData() {
        viewModelScope.launch(Dispatchers.IO) {
            memberRepo.getUserInfo().zip(
                appRepo.getFunctionConfig()
            ) { member, token ->
                handleZipResponse(member, token)
            }.collect { success ->
                if (success) {
                    _refreshMessageBoxState.postValue(Event(Unit))
                }
            }
        }
    }

    /**
     * Posts the reply, then shows it locally from the user's own info and the id and date the
     * server returns, without reloading the thread.
     */
    private suspend fun replyMessage(
        messageInfo: MessageInfo,
        content: String
    ) {
        // A reply to a reply is posted under its parent and prefixed with the target's alias
        val cmd = messageInfo.parentId ?: messageInfo.msgId!!
        // Replying to a reply with parentId 10 and alias A posts under 10 with the formatted A
        // placeholder prefixed to the text; a direct reply posts the text unchanged.
        val parentContent = if (messageInfo.parentId == null) {
            content
        } else {
            AppApplication.instance
                .getString(
                    R.string.msg_name_input_placeholder,
                    messageInfo.alias
                ) + content
        }

        comicRepo.postReply(
            cmd,
            messageInfo.comicHash,
            parentContent
        ).collect { response ->
            when (response) {
                is ApiResult.Success -> {
                    // The new row is built from the current user's id, avatar and name.
                    val userInfo = memberModel.getUserInfo()
                    // The response body is passed through successText and parsed as a
                    // CommentListResp.Comment to get the new id and date.
                    val responseData = gson.fromJson(successText(response.data), CommentListResp.Comment::class.java)
                    // Unlike the posted text, the row keeps the bare content and shows the
                    // target's alias separately as replyAlias, which is null for direct replies.
                    val replyMsgEntity = MessageAdapter.ReplyMsgEntity(
                        msgId = responseData.id,
                        hash = messageInfo.comicHash,
                        parentId = cmd,
                        userId = userInfo.id,
                        icon = getMsgAvatar(userInfo.avatar),
                        alias = userInfo.name,
                        replyAlias = if (messageInfo.parentId == null) {
                            null
                        } else {
                            AppApplication.instance
                                .getString(
                                    R.string.msg_reply_placeholder,
                                    messageInfo.alias
                                )
                        },
                        content = content,
                        dateTime = responseData.date.parseTimeMillis(
                            "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
                        ) ?: 0L
                    )
                    // Recorded so a later page of this parent does not insert the new reply a
                    // second time.
                    replyMsgIdList.add(replyMsgEntity.msgId)
                    _replyMessage.postValue(Event(Pair(replyMsgEntity, messageInfo.replyPosition)))
                    setMessageState(R.string.msg_results_success)
                    // The target is cleared only on success, so after a failure it stays set for
                    // another attempt.
                    clearMessageInfo()
                }

                is ApiResult.ErrorResource -> {
                    // A 400 shows the illegal-content text; a 403 refreshes the member data and
                    // shows the server's message or an empty one; any other code resets the state
                    // and shows the generic error.
                    when (response.code) {
                        400 -> setMessageState(R.string.msg_results_illegal)
                        403 -> {
                            refreshMemberData()
                            setMessageState(response.error?.error?.msg ?: "")
                        }

                        else -> {
                            setMessageState(-1, 0)
                            genErrorDialogBean()
                        }
                    }
                }

                else -> {
                    setMessageState(-1, 0)
                    genErrorDialogBean()
                }
            }
        }
    }

    /**
     * With no action, the target is the parent message from args.msgId, sent by the current user.
     * A MsgEntity or ReplyMsgEntity becomes the target, with parentId set only for replies, and
     * any other type leaves the target unchanged.
     */
    private fun setMessageInfo(
        action: Any? = null,
        position: Int = 1
    ) {
        if (action == null) {
            currentMsgInfo = MessageInfo(
                comicHash = mComicBean.seriesHash,
                userId = memberModel.getUserInfo().id,
                msgId = args.msgId,
                replyPosition = position
            )
        } else {
            if (action is MessageAdapter.MsgEntity) {
                currentMsgInfo = MessageInfo(
                    comicHash = mComicBean.seriesHash,
                    userId = action.userId,
                    msgId = action.msgId,
                    alias = action.alias,
                    content = action.content,
                    replyPosition = position
                )
            } else if (action is MessageAdapter.ReplyMsgEntity) {
                currentMsgInfo = MessageInfo(
                    comicHash = mComicBean.seriesHash,
                    userId = action.userId,
                    msgId = action.msgId,
                    parentId = action.parentId,
                    alias = action.alias,
                    content = action.content,
                    replyPosition = position
                )
            }
        }
    }

    /**
     * Two overloads: this one posts a string resource to messageState, the other posts text to
     * messageString; both default to a 2000 ms delay.
     */
    private fun setMessageState(
        @StringRes msgRes: Int,
        delay: Long = 2000
    ) {
        _messageState.postValue(Event(Pair(msgRes, delay)))
    }

    private fun setMessageState(
        msg: String,
        delay: Long = 2000
    ) {
        _messageString.postValue(Event(Pair(msg, delay)))
    }

    /**
     * An item that is currently liked goes through getComicStatus, otherwise through
     * getComicRecords. The callback gets false on success and true on any other result.
     */
    private fun updateMessageFavorite(
        isFavorite: Boolean,
        msgId: Int,
        error: (Boolean) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = if (isFavorite) {
                comicRepo.getComicStatus(msgId)
            } else {
                comicRepo.getComicRecords(msgId)
            }
            response.collect {
                // The callback runs on the main thread because it changes adapter items and calls
                // back into the view.
                withContext(Dispatchers.Main) {
                    if (isFavorite) {
                        when (it) {
                            is ApiResult.Success -> error(false)

                            else -> error(true)
                        }
                    } else {
                        when (it) {
                            is ApiResult.Success -> error(false)

                            else -> error(true)
                        }
                    }
                }
            }
        }
    }

    fun clearMessageInfo() {
        currentMsgInfo = null
    }

    /**
     * Posts the deletion only when the result's first value is true; any result other than success
     * shows the generic error dialog.
     */
    fun deleteMessage(msgId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            comicRepo.getRelatedComics(msgId).collect { response ->
                when (response) {
                    is ApiResult.Success -> {
                        val result = response.data
                        // The deletion is posted only when the result's first value is true; the
                        // empty text shows the standard deleted-message text.
                        if (result.first) {
                            _deleteMessage.postValue(Event(Pair(msgId, "")))
                        }
                    }

                    else -> genErrorDialogBean()
                }
            }
        }
    }

    /**
     * Each tap launches its own coroutine, and the mutex makes them load pages one at a time.
     */
    fun onClickExpandReply(position: Int, parentId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            replyFetchMutex.withLock { fetchReplyMessage(position, parentId) }
        }
    }

    /**
     * The item is toggled only after the server accepts the change: a liked item with 5 likes
     * becomes unliked with 4. Items of other types are ignored.
     */
    fun onClickFavorite(
        item: Any,
        position: Int,
        callback: (Any, Int) -> Unit
    ) {
        if (item is MessageAdapter.MsgEntity) {
            val isFavorite = item.isFavorite
            updateMessageFavorite(isFavorite, item.msgId) { isError ->
                if (!isError) {
                    item.isFavorite = !item.isFavorite
                    item.favoriteCount = if (item.isFavorite) {
                        item.favoriteCount + 1
                    } else {
                        item.favoriteCount - 1
                    }
                    callback(item, position)
                }
            }
        } else if (item is MessageAdapter.ReplyMsgEntity) {
            val isFavorite = item.isFavorite
            updateMessageFavorite(isFavorite, item.msgId) { isError ->
                if (!isError) {
                    item.isFavorite = !item.isFavorite
                    item.favoriteCount = if (item.isFavorite) {
                        item.favoriteCount + 1
                    } else {
                        item.favoriteCount - 1
                    }
                    callback(item, position)
                }
            }
        }
    }

    /**
     * A tap only sets the target; position defaults to 1.
     */
    fun onClickMessage(
        item: Any,
        position: Int = 1
    ) {
        setMessageInfo(item, position)
    }

    /**
     * Sets the default parent target only when none is chosen, so a reply target picked by a tap
     * survives the box gaining focus.
     */
    fun onClickMessageBox() {
        if (currentMsgInfo == null) {
            setMessageInfo()
        }
    }

    /**
     * A long press sets the target and opens the menu for it; for an item of another type the
     * target stays as it was, and the menu opens only if one was already set.
     */
    fun onLongClickMessage(
        item: Any,
        position: Int = 1
    ) {
        setMessageInfo(item, position)
        currentMsgInfo?.let {
            _messageMenuDialog.value = Event(it)
        }
    }

    /**
     * The message id and reason code are passed through unchanged; success shows the
     * report-submitted text.
     */
    fun reportMessage(
        cmd: Int,
        reason: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            comicRepo.getComicRating(cmd, reason).collect { response ->
                when (response) {
                    is ApiResult.Success -> setMessageState(R.string.msg_results_report)

                    else -> genErrorDialogBean()
                }
            }
        }
    }

    /**
     * Does nothing without a target. A target whose msgId is null gets the pending state but no
     * request.
     */
    fun sendMessage(message: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val cmd = currentMsgInfo ?: return@launch
            setMessageState(R.string.msg_results_pending, 0)
            if (cmd.msgId != null) {
                replyMessage(cmd, message)
            }
        }
    }
}

// Parses the date with the given pattern, or returns null when it cannot be parsed
private fun String.parseTimeMillis(pattern: String, locale: Locale): Long? {
    // A new formatter is created for each call, and it parses in the device's default time zone.
    return try {
        SimpleDateFormat(pattern, locale).parse(this)?.time
    } catch (e: ParseException) {
        null
    }
}
