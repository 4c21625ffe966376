/*
 * A ViewModel behind one comment thread for an animation. On construction it loads the animation
 * summary and the requested comment with one reply, then handles reply paging, favorites, reports,
 * deletion and posting replies. Network work runs in viewModelScope on Dispatchers.IO, and results
 * reach the UI as one-shot Event values posted to LiveData. Click handlers store the message being
 * replied to in currentMsgInfo; sendMessage reads it, and a successful send clears it.
 * replyMessageMap and replyMsgIdList track reply paging and replies already shown, so later pages
 * skip duplicates.
 */
package com.tormetra.activity.animate.intro.message

import android.text.Editable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cb.MessageDetailResponse
import cb.MessageListResponse
import com.google.gson.JsonObject
import com.tormetra.R
import com.tormetra.activity.comic.intro.message.MessageAdapter.ExpandEntity
import com.tormetra.activity.comic.intro.message.MessageAdapter.MessageEntity
import com.tormetra.activity.comic.intro.message.MessageAdapter.MsgEntity
import com.tormetra.activity.comic.intro.message.MessageAdapter.ReplyMsgEntity
import com.tormetra.activity.comic.intro.message.MessageArgs
import com.tormetra.activity.comic.intro.message.MessageInfo
import com.tormetra.app.AppApplication
import com.tormetra.app.BaseViewModel
import com.tormetra.data.repo.AnimeRepoImpl
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.response.UserInfoResp
import db.AnimeRepo
import db.AppRepo
import db.MemberRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import api.ApiResult
import org.koin.core.component.inject
import wb.ContentFormatter
import event.Event
import module.FunctionModule
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class AnimeSubMessageViewModel(private val args: MessageArgs) : BaseViewModel() {

    /**
     * The accessors are synchronized because click handlers set this value on the main thread
     * while sendMessage reads it inside an IO coroutine. Null means no reply target is selected,
     * and then canSendMessage returns false.
     */
    @get:Synchronized
    @set:Synchronized
    private var currentMsgInfo: MessageInfo? = null

    /**
     * Assigned only when getSummary succeeds. Reading it earlier, through getAnimeSummary or
     * setMessageInfo, throws UninitializedPropertyAccessException.
     */
    private lateinit var mAnimeBean: AnimateBean

    /**
     * Resolved lazily through Koin on first access.
     */
    private val appRepo: AppRepo by inject()
    private val memberRepo: MemberRepository by inject()
    private val animeRepo: AnimeRepo by inject()
    private val functionModule: FunctionModule by inject()

    private val _summaryData = MutableLiveData<Event<AnimateBean>>()
    val summaryData: LiveData<Event<AnimateBean>> = _summaryData

    private val _specifyData = MutableLiveData<Event<List<MessageEntity>>>()
    val specifyData: LiveData<Event<List<MessageEntity>>> = _specifyData

    /**
     * Holds the adapter position from expandReplyMessage and the rows to insert at that position.
     */
    private val _repliesData = MutableLiveData<Event<Pair<Int, List<MessageEntity>>>>()
    val repliesData: LiveData<Event<Pair<Int, List<MessageEntity>>>> = _repliesData

    private val _upgradeDialog = MutableLiveData<Event<Pair<VipFunDialogBean, String>>>()
    val upgradeDialog: LiveData<Event<Pair<VipFunDialogBean, String>>> = _upgradeDialog

    private val _messageMenuDialog = MutableLiveData<Event<MessageInfo>>()
    val messageMenuDialog: LiveData<Event<MessageInfo>> = _messageMenuDialog

    /**
     * Holds a string resource id and a display time in milliseconds; failure paths post -1 with a
     * time of 0.
     */
    private val _messageState = MutableLiveData<Event<Pair<Int, Long>>>()
    val messageState: LiveData<Event<Pair<Int, Long>>> = _messageState

    /**
     * Pairs the locally built reply with the replyPosition taken from the MessageInfo it answers.
     */
    private val _replyMessage = MutableLiveData<Event<Pair<ReplyMsgEntity, Int>>>()
    val replyMessage: LiveData<Event<Pair<ReplyMsgEntity, Int>>> = _replyMessage

    /**
     * Holds the deleted msgId and the string the server returns with a successful result.
     */
    private val _deleteMessage = MutableLiveData<Event<Pair<Int, String>>>()
    val deleteMessage: LiveData<Event<Pair<Int, String>>> = _deleteMessage

    /**
     * Carries raw server text, used for the 403 message in handleSendError.
     */
    private val _messageString = MutableLiveData<Event<Pair<String, Long>>>()
    val messageString: LiveData<Event<Pair<String, Long>>> = _messageString

    private val _refreshMessageBoxState = MutableLiveData<Event<Unit>>()
    val refreshMessageBoxState: LiveData<Event<Unit>> = _refreshMessageBoxState

    /**
     * Maps a parentId to the next reply page to request. An entry exists only while more pages may
     * remain, and fetchReplyMessage does nothing for a parent with no entry.
     */
    private val replyMessageMap = linkedMapOf<Int, Int>()
    /**
     * Holds ids of replies already placed in the list: the reply shown by getMessage and replies
     * this user sent. fetchReplyMessage uses it to drop them from later pages.
     */
    private val replyMsgIdList = arrayListOf<Int>()

    /**
     * Both calls launch separate coroutines, so the summary and the thread can arrive in either
     * order.
     */
    init {
        getSummary()
        getMessage()
    }

    /**
     * Throws if the summary has not loaded yet.
     */
    fun getAnimeSummary(): AnimateBean = mAnimeBean

    /**
     * Reads the "user_comment" function flag, and a missing function counts as disabled. When the
     * flag is off, each call also posts the upgrade dialog tied to the function's dialogId.
     * Returns true only if the feature is on and a reply target is selected.
     */
    fun canSendMessage(): Boolean {
        val isEnable = functionModule.getFunction("user_comment")?.let { bean ->
            if (bean.status.not()) {
                // A disabled function is expected to carry a dialogId; the !! throws if it is
                // null.
                functionModule.getDialog(bean.dialogId!!)?.let {
                    _upgradeDialog.value = Event(Pair(it, "評論-動畫播放器"))
                }
            }
            bean.status
        } ?: false
        return isEnable && currentMsgInfo != null
    }

    /**
     * Reports error code 1 for fewer than 2 characters, 2 for more than 100, and -1 otherwise.
     * Examples: "a" gives (false, 1), 100 characters give (true, -1), 101 give (false, 2), and
     * null gives (false, -1).
     */
    fun checkValidMessage(editable: Editable?, check: (Boolean, error: Int) -> Unit) {
        editable?.let {
            when {
                it.length < 2 -> check(false, 1)
                it.length > 100 -> check(false, 2)
                else -> check(true, -1)
            }
        } ?: check(false, -1)
    }

    fun clearMessageInfo() { currentMsgInfo = null }

    /**
     * A success posts only when the first flag of the returned pair is true, passing msgId and the
     * second value to the UI. A false flag posts nothing, and any non-success result shows the
     * generic error dialog.
     */
    fun deleteMessage(msgId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            animeRepo.getRelatedAnimes(msgId).collect {
                when (it) {
                    is ApiResult.Success -> {
                        if (it.data.first) {
                            _deleteMessage.postValue(Event(Pair(msgId, it.data.second)))
                        }
                    }
                    else -> genErrorDialogBean()
                }
            }
        }
    }

    fun expandReplyMessage(position: Int, parentId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchReplyMessage(position, parentId)
        }
    }

    /**
     * Toggles a favorite on the server for a MsgEntity or a ReplyMsgEntity; any other type is
     * ignored. On success the callback gets a copy with the flag flipped and the count adjusted.
     * Example: not favorite with count 4 becomes favorite with count 5. If the request fails, the
     * callback is never called.
     */
    fun onClickFavorite(
        item: Any,
        position: Int,
        callback: (result: Any?, position: Int) -> Unit
    ) {
        when (item) {
            is MsgEntity -> {
                val isFavorite = item.isFavorite
                updateFavorite(isFavorite, item.msgId) {
                    if (it) {
                        (isFavorite.not()).run {
                            item.copy(
                                isFavorite = this,
                                favoriteCount = if(this) item.favoriteCount + 1 else item.favoriteCount - 1
                            )
                        }.apply {
                            // updateFavorite calls back on an IO thread, so the hop to Main lets
                            // the callback touch views and the adapter.
                            viewModelScope.launch(Dispatchers.Main) {
                                callback(this@apply, position)
                            }
                        }
                    }
                }
            }
            is ReplyMsgEntity -> {
                val isFavorite = item.isFavorite
                updateFavorite(isFavorite, item.msgId) {
                    if (it) {
                        (isFavorite.not()).run {
                            item.copy(
                                isFavorite = this,
                                favoriteCount = if(this) item.favoriteCount + 1 else item.favoriteCount - 1
                            )
                        }.apply {
                            viewModelScope.launch(Dispatchers.Main) {
                                callback(this@apply, position)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * setMessageInfo reads mAnimeBean, so this needs the summary loaded.
     */
    fun onClickMessage(item: Any, position: Int = 1) = setMessageInfo(item, position)

    /**
     * Selects a top-level target only when nothing is selected, so tapping the box keeps a reply
     * target chosen earlier.
     */
    fun onClickMessageBox() {
        if (currentMsgInfo == null) {
            setMessageInfo()
        }
    }

    /**
     * If item is neither entity type, setMessageInfo changes nothing, and the menu opens for
     * whatever target was already stored, if any.
     */
    fun onLongClickMessage(item: Any, position: Int = 1) {
        setMessageInfo(item, position)
        currentMsgInfo?.run {
            _messageMenuDialog.value = Event(this)
        }
    }

    /**
     * The reason code is passed through unchanged. A true result shows the thank-you message, and
     * false shows nothing.
     */
    fun reportMessage(msgId: Int, reason: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            animeRepo.getSearchResults(msgId, reason).collect {
                when(it) {
                    is ApiResult.Success -> {
                        if (it.data) {
                            setMessageState(R.string.lang_report_thank_you)
                        }
                    }
                    else -> genErrorDialogBean()
                }
            }
        }
    }

    /**
     * Shows the waiting state with a time of 0 first. If the target has no msgId, no request is
     * made and that state stays posted.
     */
    fun sendMessage(message: String) {
        viewModelScope.launch(Dispatchers.IO) {
            currentMsgInfo?.let {
                setMessageState(R.string.lang_send_waiting, 0)
                if (it.msgId != null) {
                    replyMessage(it, message)
                }
            }
        }
    }

    /**
     * A commentState above 0 counts as suspended, and the value fills the hint's format argument.
     * The status callback runs in both cases, and the return value repeats the same flag.
     */
    fun isSuspendMessageBox(status: (Boolean, commentState: Int) -> Unit): Boolean {
        val commentState = memberModel.getUserInfo().commentState
        val isSuspended = commentState > 0
        if (isSuspended) {
            genNormalDialog(
                BaseDialogBean.Builder()
                    .title(AppApplication.instance.getString(R.string.dialog_def_title))
                    // suspension hint formatted with the number of suspended days
                    .message(AppApplication.instance.getString(R.string.message_suspend_hint, commentState))
                    .posButton(
                        BaseDialogBean.ButtonBean(
                            name = AppApplication.instance.getString(R.string.button_action_confirm),
                            event = {}
                        )
                    )
                    .build()
            )
        }
        status(isSuspended, commentState)
        return isSuspended
    }

    /**
     * Calls the callback once per flow emission, with the server's boolean on success and false on
     * any other result.
     */
    private suspend fun addMessageFavorite(msgId: Int, callback: (isExecuted: Boolean) -> Unit) {
        animeRepo.getAnimeCollect(msgId).collect {
            when (it) {
                is ApiResult.Success -> callback(it.data)
                else -> callback(false)
            }
        }
    }

    private suspend fun removeMessageFavorite(msgId: Int, callback: (isExecuted: Boolean) -> Unit) {
        animeRepo.getRecommendations(msgId).collect {
            when (it) {
                is ApiResult.Success -> callback(it.data)
                else -> callback(false)
            }
        }
    }

    /**
     * The isNotEmpty test only skips the lookup; the result is the same as contains alone.
     */
    private fun checkSameMessage(message: MessageListResponse.MessageListPage.MessageData): Boolean {
        return if (replyMsgIdList.isNotEmpty()) replyMsgIdList.contains(message.id) else false
    }

    private fun createExpandEntity(parentId: Int, replyCount: Int) = ExpandEntity(parentId, replyCount)

    /**
     * Builds the head row. Each "Y" flag becomes true and any other value false, and showDivider
     * is set only when the head has no replies.
     */
    private fun createMsgEntity(message: MessageDetailResponse.MessageDetail) = MsgEntity(
        msgId = message.id,
        hash = message.hash,
        userId = message.userId,
        icon = getMsgAvatar(message.icon),
        alias = message.alias,
        content = message.content,
        dateTime = try {
            // Uses a new formatter per call because SimpleDateFormat is not safe to share across
            // IO threads. The text is read in the default time zone, and unparseable text becomes
            // 0.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .parse(message.dateTime)?.time ?: 0
        } catch (e: ParseException) {
            0
        },
        isFavorite = message.isFavorite == "Y",
        favoriteCount = message.favoriteCount,
        isDeleted = message.isDeleted == "Y",
        isViolated = message.isViolated == "Y",
        showDivider = (message.replyCount == 0)
    )

    /**
     * This overload handles the detail response that getMessage shows as the first reply.
     * replyAlias is extracted from the content by ContentFormatter.
     */
    private fun createRelyMsgEntity(
        parentId: Int,
        message: MessageDetailResponse.MessageDetail,
        showDivider: Boolean
    ): MessageEntity = ReplyMsgEntity(
        msgId = message.id,
        hash = message.hash,
        parentId = parentId,
        userId = message.userId,
        icon = getMsgAvatar(message.icon),
        alias = message.alias,
        replyAlias = ContentFormatter.parseReplyTitle(message.content),
        content = message.content,
        dateTime = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .parse(message.dateTime)?.time ?: 0
        } catch (e: ParseException) {
            0
        },
        isFavorite = message.isFavorite == "Y",
        favoriteCount = message.favoriteCount,
        isDeleted = message.isDeleted == "Y",
        isViolated = message.isViolated == "Y",
        showDivider = showDivider
    )

    /**
     * This overload handles paged list items, whose fields have different names (hashKey, avatar,
     * name, date, isLike, likeCount) but map to the same entity.
     */
    private fun createRelyMsgEntity(
        parentId: Int,
        message: MessageListResponse.MessageListPage.MessageData,
        showDivider: Boolean
    ): MessageEntity = ReplyMsgEntity(
        msgId = message.id,
        hash = message.hashKey,
        parentId = parentId,
        userId = message.userId,
        icon = getMsgAvatar(message.avatar),
        alias = message.name,
        replyAlias = ContentFormatter.parseReplyTitle(message.content),
        content = message.content,
        dateTime = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .parse(message.date)?.time ?: 0
        } catch (e: ParseException) {
            0
        },
        isFavorite = message.isLike == "Y",
        favoriteCount = message.likeCount,
        isDeleted = message.isDeleted == "Y",
        isViolated = message.isViolated == "Y",
        showDivider = showDivider
    )

    /**
     * Loads the next reply page for a parent. If replyMessageMap has no page for that parent,
     * nothing happens. Example with lastPage 3: the first call requests page 1 and stores 2, the
     * second requests 2 and stores 3, and the third requests 3 and removes the entry, because 3 >
     * 3 is false.
     */
    private suspend fun fetchReplyMessage(position: Int, parentId: Int) {
        val page = replyMessageMap[parentId]
        if (page != null) {
            animeRepo.getFilteredAnimes(parentId, page, null).collect {
                when (it) {
                    is ApiResult.Success -> {
                        // apply stores page + 1 but returns the old page, so the comparison uses
                        // the page just requested.
                        val hasNext = it.data.data.lastPage > page.apply {
                            replyMessageMap[parentId] = (this + 1)
                        }
                        if (hasNext.not()) {
                            replyMessageMap.remove(parentId)
                        }
                        val list = arrayListOf<MessageEntity>()
                        it.data.data.list.forEachIndexed { i: Int, data: MessageListResponse.MessageListPage.MessageData ->
                            // skip replies the user already posted locally
                            if (!checkSameMessage(data)) {
                                list.add(
                                    createRelyMsgEntity(
                                        parentId = parentId,
                                        message = data,
                                        showDivider = hasNext.not().run {
                                            // Only the last row of the final page gets a divider.
                                            // Because i counts server items, including skipped
                                            // duplicates, a skipped last item leaves no row with a
                                            // divider.
                                            this && i == it.data.data.list.lastIndex
                                        }
                                    )
                                )
                            }
                        }
                        // A trailing expand row with -1 lets the user load the next page.
                        if (hasNext) list.add(createExpandEntity(parentId, -1))
                        // Echoes the caller's position so the UI inserts these rows below the
                        // expand row that was tapped.
                        _repliesData.postValue(Event(Pair(position, list)))
                    }
                    else -> genErrorDialogBean()
                }
            }
        }
    }

    /**
     * Fetches the thread for args.messageId and writes the head id back into the shared
     * args.msgId. If the detail has no head, return@collect skips the rest of that emission and
     * posts nothing.
     */
    private fun getMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            animeRepo.getAnimeInfo(args.messageId).collect {
                when (it) {
                    is ApiResult.Success -> {
                        val list = arrayListOf<MessageEntity>()
                        it.data.detail?.run pair@ {
                            head?.let { head ->
                                args.msgId = head.id
                                list.add(createMsgEntity(head))
                                // With more than one reply, it shows the detail as the first
                                // reply, opens paging at page 1 and adds an expand row carrying
                                // the total count. Otherwise the detail becomes the last row, with
                                // a divider.
                                if ((head.replyCount ?: 0) > 1) {
                                    list.apply {
                                        add(createRelyMsgEntity(head.id, this@pair, showDivider = false))
                                        replyMessageMap[head.id] = 1
                                        // id resolves on the receiver this@pair, so it records the
                                        // detail's id, not the head's, and page 1 will skip that
                                        // reply.
                                        replyMsgIdList.add(id)
                                        add(createExpandEntity(head.id, head.replyCount!!))
                                    }
                                } else {
                                    list.add(createRelyMsgEntity(head.id, this@pair, showDivider = true))
                                }
                                _specifyData.postValue(Event(list))
                            } ?: return@collect
                        }
                    }
                    else -> genErrorDialogBean()
                }
            }
        }
    }

    /**
     * icon indexes the avatar_images typed array, and an entry with no resource falls back to the
     * default avatar. The array is recycled after reading because TypedArray instances are pooled.
     */
    @DrawableRes
    private fun getMsgAvatar(icon: Int): Int {
        val array = AppApplication.instance.resources.obtainTypedArray(R.array.avatar_images)
        return array.getResourceId(icon, R.drawable.vector_comic_avatar_00).also {
            array.recycle()
        }
    }

    /**
     * Maps the first summary entry; the !! throws if success is null, and first() throws if
     * summary is empty. The mapped bean's id is overwritten with args.id.
     */
    private fun getSummary() {
        viewModelScope.launch(Dispatchers.IO) {
            animeRepo.getAnimeDetail(args.id).collect {
                when (it) {
                    is ApiResult.Success -> {
                        val animeBean = AnimeRepoImpl.AnimateBeanMapper.toAnimateBean(
                            it.data.success!!.summary.first()
                        )
                        mAnimeBean = animeBean.apply {
                            id = args.id
                        }
                        _summaryData.postValue(Event(mAnimeBean))
                    }
                    else -> genErrorDialogBean()
                }
            }
        }
    }

    /**
     * A 400 shows a fixed message. A 403 refreshes member data and shows the server's error text,
     * or an empty string if it has none. Any other code resets the state with -1 and 0 and shows
     * the generic dialog.
     */
    private fun handleSendError(result: ApiResult.ErrorResource<ErrorResp>) {
        when (result.code) {
            400 -> setMessageState(R.string.lang_can_not_use_normal_mail)
            403 -> {
                refreshMemberData()
                setMessageState(result.data?.error?.msg ?: "")
            }
            else -> {
                setMessageState(-1, 0)
                genErrorDialogBean()
            }
        }
    }

    /**
     * Clearing the target means the next send needs a new selection.
     */
    private fun handleSendSuccess() {
        setMessageState(R.string.lang_send_successful)
        clearMessageInfo()
    }

    /**
     * Returns true only when both calls succeed. A token error on info is checked before one on
     * func, so at most one dialog shows. Any other failure shows the generic dialog.
     */
    private fun handleZipResponse(
        info: ApiResult<UserInfoResp, ErrorResp>,
        func: ApiResult<JsonObject, ErrorResp>
    ): Boolean {
        if (info is ApiResult.Success && func is ApiResult.Success) {
            return true
        } else if (info is ApiResult.TokenError) {
            info.data?.error?.let { genErrorTokenDialogBean(it) }
        } else if (func is ApiResult.TokenError) {
            func.data?.error?.let { genErrorTokenDialogBean(it) }
        } else {
            genErrorDialogBean()
        }
        return false
    }

    /**
     * zip pairs the two flows' emissions in order and stops when the shorter flow ends. Each fully
     * successful pair asks the UI to recheck the message box, for example after a 403 changes the
     * user's comment state.
     */
    private fun refreshMemberData() {
        viewModelScope.launch(Dispatchers.IO) {
            val flowB = appRepo.getFunctionConfig()
            memberRepo.getUserInfo()
                .zip(flowB) { info, func -> handleZipResponse(info, func) }
                .collect {
                    if (it) _refreshMessageBoxState.postValue(Event(Unit))
                }
        }
    }

    /**
     * Replies to a reply are posted under that reply's parent. Example: a ReplyMsgEntity with
     * parentId 10 and msgId 25 posts to root 10, with content prefixed by the placeholder
     * containing its alias. A MsgEntity with msgId 10 posts the message unchanged to root 10.
     * sendMessage checks that msgId is not null before calling this.
     */
    private suspend fun replyMessage(info: MessageInfo, message: String) {
        val rootId = info.parentId ?: info.msgId!!
        val content = if (info.parentId == null) {
            message
        } else {
            AppApplication.instance.getString(R.string.lang_reply_place_holder, info.alias) + message
        }
        animeRepo.postReply(rootId, info.comicHash, content).collect {
            when (it) {
                is ApiResult.Success -> {
                    val user = memberModel.getUserInfo()
                    val createTime = try {
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                            .parse(it.data.date)?.time ?: 0L
                    } catch (e: ParseException) {
                        0L
                    }
                    // Builds the local row from the server's id and date and the current user's
                    // profile. It stores the message without the prefix and adds a reply tag only
                    // when the target was itself a reply.
                    val replyEntity = ReplyMsgEntity(
                        it.data.id, info.comicHash, rootId,
                        user.id, getMsgAvatar(user.avatar), user.name,
                        info.parentId?.let { AppApplication.instance.getString(R.string.lang_reply_tag, info.alias) },
                        message, createTime
                    )
                    // Records the id so a later page fetch does not show this reply a second time.
                    replyMsgIdList.add(replyEntity.msgId)
                    _replyMessage.postValue(Event(Pair(replyEntity, info.replyPosition)))
                    handleSendSuccess()
                }
                is ApiResult.ErrorResource -> handleSendError(it)
                else -> {
                    setMessageState(-1, 0)
                    genErrorDialogBean()
                }
            }
        }
    }

    /**
     * A null entity makes a top-level target that has only the animation hash and the current
     * user's id. Entities of any other type leave the target unchanged.
     */
    private fun setMessageInfo(entity: Any? = null, position: Int = 1) {
        when (entity) {
            null -> currentMsgInfo = MessageInfo(mAnimeBean.hashKey, memberModel.getUserInfo().id)
            is MsgEntity -> {
                currentMsgInfo = MessageInfo(
                    comicHash = mAnimeBean.hashKey,
                    userId = entity.userId,
                    msgId = entity.msgId,
                    alias = entity.alias,
                    content = entity.content,
                    replyPosition = position
                )
            }
            is ReplyMsgEntity -> {
                currentMsgInfo = MessageInfo(
                    comicHash = mAnimeBean.hashKey,
                    userId = entity.userId,
                    msgId = entity.msgId,
                    parentId = entity.parentId,
                    alias = entity.alias,
                    content = entity.content,
                    replyPosition = position
                )
            }
        }
    }

    /**
     * By default the message shows for 2000 ms.
     */
    private fun setMessageState(@StringRes message: Int, time: Long = 2000) {
        _messageState.postValue(Event(Pair(message, time)))
    }

    private fun setMessageState(message: String, time: Long = 2000) {
        _messageString.postValue(Event(Pair(message, time)))
    }

    /**
     * The current state decides the call: a favorite is removed, otherwise it is added. The
     * callback therefore runs on an IO thread.
     */
    private fun updateFavorite(isFavorite: Boolean, msgId: Int, callback: (isExecuted: Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            when(isFavorite) {
                true -> removeMessageFavorite(msgId, callback)
                else -> addMessageFavorite(msgId, callback)
            }
        }
    }
}
