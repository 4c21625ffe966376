/*
 * Runs the comment section of one anime's intro screen. It loads pages of comments, each shown
 * with at most one inline reply, and fetches further reply pages on demand. It also posts comments
 * and replies, toggles likes, deletes, reports and sends a rating. Network work runs on
 * Dispatchers.IO, and results reach the UI as one-shot Event values on LiveData. currentMsgInfo
 * holds the send target picked by a click or a message-box tap; sendMessage reads it, and a
 * successful send clears it. IDs this instance posted go into replyMsgIdList, so later page loads
 * skip them instead of showing them twice.
 */
package com.tormetra.activity.animate.intro.message

import android.text.Editable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cb.MessageListResponse
import cb.MessageListResponse.MessageListPage.MessageData
import com.tormetra.R
import com.tormetra.activity.base.BaseListViewModel
import com.tormetra.activity.comic.intro.message.AnimeIntroArgs
import com.tormetra.activity.comic.intro.message.MessageAdapter
import com.tormetra.activity.comic.intro.message.MessageInfo
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.model.datastore.CommentInfo
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.response.UserInfoResp
import db.AnimeRepo
import db.AppRepo
import db.MemberRepository
import introdata.AnimateIntroData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import api.ApiResult
import o3.PrefHelper
import org.koin.core.component.get
import wb.ContentFormatter
import event.Event
import module.FunctionModule
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Takes the anime bean through args and mutates it in place: replyCount when a send succeeds and
 * personalRating when a rating is applied. Any other holder of args.data sees those changes.
 */
class AnimeMessageViewModel(val args: AnimeIntroArgs<AnimateBean>) :
    BaseListViewModel<MessageAdapter.MessageEntity>() {

    companion object {
        const val PAGE_COUNT = 10

        /**
         * checkValidMessage uses these bounds: lengths 2 to 100 pass. The INVALID_* values are the
         * reason codes it hands to its callback.
         */
        const val TEXT_MIN = 2
        const val TEXT_MAX = 100
        const val INVALID_UNSET = -1
        const val INVALID_TEXT_MIN = 1
        const val INVALID_TEXT_MAX = 2
    }

    /**
     * Synchronized because it is written from UI clicks and read inside IO coroutines in
     * sendMessage. null means no send target is selected, and canSendMessage then returns false.
     */
    private var currentMsgInfo: MessageInfo? = null
        @Synchronized get
        @Synchronized set
    private val appRepo by lazy { get<AppRepo>() }
    private val memberRepo by lazy { get<MemberRepository>() }
    private val animeRepo by lazy { get<AnimeRepo>() }
    private val functionModule by lazy { get<FunctionModule>() }
    private val introModel by lazy { get<AnimateIntroData>() }

    /**
     * The property's default setter would have the JVM name setShownMessageTouchHint(boolean).
     * That clashes with the private function of the same name, so the setter is renamed.
     */
    @set:JvmName("putShownMessageTouchHint")
    private var isShownMessageTouchHint by PrefHelper.preference("pref_anime_message_hint", false)

    /**
     * The Boolean is true when the pair comes from a successful sendRating and false when
     * setAnimeIntroData only syncs the stored rating.
     */
    private val _ratingState = MutableLiveData<Event<Pair<AnimateBean, Boolean>>>()
    val ratingState: LiveData<Event<Pair<AnimateBean, Boolean>>> = _ratingState

    private val _showMessageTouchHint = MutableLiveData<Event<Boolean>>()
    val showMessageTouchHint: LiveData<Event<Boolean>> = _showMessageTouchHint

    private val _messageCount = MutableLiveData<Event<Int>>()
    val messageCount: LiveData<Event<Int>> = _messageCount

    /**
     * Adapter position of the tapped expand row, paired with the reply rows fetched for it.
     */
    private val _repliesData = MutableLiveData<Event<Pair<Int, List<MessageAdapter.MessageEntity>>>>()
    val repliesData: LiveData<Event<Pair<Int, List<MessageAdapter.MessageEntity>>>> = _repliesData

    private val _addMessage = MutableLiveData<Event<MessageAdapter.MsgEntity>>()
    val addMessage: LiveData<Event<MessageAdapter.MsgEntity>> = _addMessage

    /**
     * The new local reply row, paired with the adapter position of the message it answers.
     */
    private val _replyMessage = MutableLiveData<Event<Pair<MessageAdapter.ReplyMsgEntity, Int>>>()
    val replyMessage: LiveData<Event<Pair<MessageAdapter.ReplyMsgEntity, Int>>> = _replyMessage

    /**
     * Deleted message ID, paired with the second value of the delete response.
     */
    private val _deleteMessage = MutableLiveData<Event<Pair<Int, String>>>()
    val deleteMessage: LiveData<Event<Pair<Int, String>>> get() = _deleteMessage

    /**
     * String resource ID and display time in ms. A failed send posts INVALID_UNSET with time 0.
     */
    private val _messageState = MutableLiveData<Event<Pair<Int, Long>>>()
    val messageState: LiveData<Event<Pair<Int, Long>>> = _messageState

    /**
     * Raw server text with a display time, used when a 403 carries its own error message.
     */
    private val _messageString = MutableLiveData<Event<Pair<String, Long>>>()
    val messageString: LiveData<Event<Pair<String, Long>>> = _messageString

    /**
     * Fires only when both the user info and the function config reload succeed after a 403.
     */
    private val _refreshMessageBoxState = MutableLiveData<Event<Unit>>()
    val refreshMessageBoxState: LiveData<Event<Unit>> get() = _refreshMessageBoxState

    private val _messageMenuDialog = MutableLiveData<Event<MessageInfo>>()
    val messageMenuDialog: LiveData<Event<MessageInfo>> = _messageMenuDialog

    /**
     * The upgrade dialog, paired with a fixed source label string.
     */
    private val _upgradeDialog = MutableLiveData<Event<Pair<VipFunDialogBean, String>>>()
    val upgradeDialog: LiveData<Event<Pair<VipFunDialogBean, String>>> = _upgradeDialog

    init {
        normalRequest()
        fetchMessage()
        // Seeds the counter from the bean. updateMessageCount later increments this same field.
        _messageCount.postValue(Event(args.data.replyCount))
    }

    /**
     * Maps parent message ID to the next reply page to fetch. An entry exists only while more
     * pages remain, so fetchReplyMessage returns early for fully expanded threads.
     */
    private val replyMessageMap = mutableMapOf<Int, Int>()
    /**
     * IDs of comments and replies posted here and already inserted locally. Server lists are
     * filtered against it.
     */
    private val replyMsgIdList = mutableListOf<Int>()
    /**
     * Serializes expandReplyMessage, so two quick taps cannot read the same page number from
     * replyMessageMap before it advances.
     */
    private val replyMutex = Mutex()

    /**
     * Any non-Success result, including errors, reaches the callback as false, so callers only
     * ever see success or failure.
     */
    private suspend fun addMessageFavorite(msgId: Int, callback: (Boolean) -> Unit) {
        animeRepo.getAnimeCollect(msgId).collect { resp ->
            if (resp is ApiResult.Success) {
                callback.invoke(resp.data)
            } else {
                callback.invoke(false)
            }
        }
    }

    /**
     * The emptiness check only short-circuits; the result is the same as calling contains.
     */
    private fun checkSameMessage(message: MessageData): Boolean {
        return when {
            replyMsgIdList.isNotEmpty() -> replyMsgIdList.contains(message.id)
            else -> false
        }
    }

    private fun createExpandEntity(parentId: Int, replyCount: Int): MessageAdapter.ExpandEntity {
        return MessageAdapter.ExpandEntity(parentId, replyCount)
    }

    /**
     * Dates parse as "yyyy-MM-dd HH:mm:ss" in the default locale, and an unparseable date becomes
     * 0. Flag fields count as true when they contain "Y". The final flag is true only when
     * replyCount is exactly 0; a null count gives false.
     */
    private fun createMsgEntity(message: MessageData): MessageAdapter.MsgEntity {
        val time = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(message.date)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
        return MessageAdapter.MsgEntity(
            message.id,
            message.hashKey,
            message.userId,
            getMsgAvatar(message.avatar),
            message.name,
            message.content,
            time,
            message.isLike.contains("Y"),
            message.likeCount,
            message.isOfficial.contains("Y"),
            message.isTop.contains("Y"),
            message.replyCount?.let { it == 0 } ?: false
        )
    }

    /**
     * Same date and flag handling as createMsgEntity. The title is parsed out of the content,
     * while the full content is still kept.
     */
    private fun createRelyMsgEntity(
        parentId: Int,
        message: MessageData,
        showDivider: Boolean
    ): MessageAdapter.MessageEntity {
        val time = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(message.date)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
        return MessageAdapter.ReplyMsgEntity(
            message.id,
            message.hashKey,
            parentId,
            message.userId,
            getMsgAvatar(message.avatar),
            message.name,
            ContentFormatter.parseReplyTitle(message.content),
            message.content,
            time,
            message.isLike.contains("Y"),
            message.likeCount,
            message.isOfficial.contains("Y"),
            message.isTop.contains("Y"),
            showDivider
        )
    }

    /**
     * Example with lastPage 3: fetching page 1 stores 2 and appends an expand row, page 2 stores
     * 3, and page 3 removes the entry, marks its last row with a divider and adds no expand row.
     * On failure the map is untouched, so a retry fetches the same page.
     */
    private suspend fun fetchReplyMessage(position: Int, parentId: Int) {
        val page = replyMessageMap[parentId] ?: return
        animeRepo.getFilteredAnimes(parentId, page, 1).collect { resp ->
            if (resp is ApiResult.Success) {
                val data = resp.data.data
                val lastPage = data.lastPage

                if (page < lastPage) {
                    replyMessageMap[parentId] = page + 1
                } else {
                    replyMessageMap.remove(parentId)
                }

                val messageEntities = mutableListOf<MessageAdapter.MessageEntity>()
                data.list.forEachIndexed { index, message ->
                    // Only the last reply of the final page shows a divider
                    val showDivider = page >= lastPage && index == data.list.lastIndex

                    if (!checkSameMessage(message)) {
                        messageEntities += createRelyMsgEntity(
                            parentId = parentId,
                            message = message,
                            showDivider = showDivider
                        )
                    }
                }

                if (page < lastPage) {
                    // Passes -1 where the first expand row, built in handleMessageList, passes the
                    // total reply count.
                    messageEntities += createExpandEntity(parentId, -1)
                }

                // The position lets the UI put these rows where the tapped expand row sits.
                _repliesData.postValue(Event(Pair(position, messageEntities)))
            } else {
                genErrorDialogBean()
            }
        }
    }

    /**
     * iconId indexes the avatar_images array. An index with no resource falls back to emoji_hat.
     * The TypedArray must be recycled after reading.
     */
    @DrawableRes
    private fun getMsgAvatar(iconId: Int): Int {
        val typedArray = AppApplication.instance.resources.obtainTypedArray(R.array.avatar_images)
        val resId = typedArray.getResourceId(iconId, R.drawable.emoji_hat)
        typedArray.recycle()
        return resId
    }

    /**
     * Builds one page of rows in order: the message, then its inline reply, then an expand row
     * when more replies exist. A total of 0 yields a single EmptyMsgEntity row instead. The inline
     * reply is added even when its parent row was skipped as locally posted.
     */
    private suspend fun handleMessageList(messageList: MessageListResponse.MessageListPage) {
        updateNextPage(messageList.lastPage)
        requestResult()

        val messageEntities = mutableListOf<MessageAdapter.MessageEntity>()

        if (messageList.total == 0) {
            messageEntities += MessageAdapter.EmptyMsgEntity()
        } else {
            messageList.list.forEach { message ->
                if (!checkSameMessage(message)) {
                    messageEntities += createMsgEntity(message)
                }

                message.reply?.let { replyMessage ->
                    val hasExpand = message.replyCount?.let { it > 1 } ?: false
                    messageEntities += createRelyMsgEntity(
                        parentId = message.id,
                        message = replyMessage,
                        showDivider = !hasExpand
                    )

                    if (hasExpand) {
                        // The first expand tap fetches page 1 of this thread's replies.
                        replyMessageMap[message.id] = 1
                        // replyCount cannot be null here, because hasExpand is only true when it
                        // is set and above 1.
                        messageEntities += createExpandEntity(message.id, message.replyCount!!)
                    }
                }
            }
        }

        // List delivery runs on the main dispatcher, while every other result here goes through
        // postValue.
        withContext(Dispatchers.Main) {
            requestDone(messageEntities)
        }
    }

    /**
     * 400 shows tour_error. 403 reloads member data and shows the server's message, or an empty
     * string. Any other code clears the progress state with time 0 and opens the generic error
     * dialog. currentMsgInfo is kept, so the same target can be retried.
     */
    private fun handleSendError(errorRes: ApiResult.ErrorResource<ErrorResp>) {
        when (errorRes.code) {
            400 -> {
                setMessageState(R.string.tour_error)
            }
            403 -> {
                refreshMemberData()
                setMessageState(errorRes.body?.error?.msg ?: "")
            }
            else -> {
                setMessageState(INVALID_UNSET, 0)
                genErrorDialogBean()
            }
        }
    }

    /**
     * Clearing the target means the next send needs a new click or message-box tap to pick one.
     */
    private fun handleSendSuccess() {
        setMessageState(R.string.comic_message_add)
        updateMessageCount()
        clearMessageInfo()
    }

    /**
     * Returns true only when both results are Success. Otherwise the first Failure, checked user
     * info before config, opens a token error dialog if its body carries an error. If neither is a
     * Failure, the generic error dialog opens.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleZipResponse(
        info: ApiResult<UserInfoResp, ErrorResp>,
        func: ApiResult<com.google.gson.JsonObject, ErrorResp>
    ): Boolean {
        if (info is ApiResult.Success && func is ApiResult.Success) {
            return true
        } else if (info is ApiResult.Failure) {
            info.body?.error?.let {
                genErrorTokenDialogBean(it)
            }
        } else if (func is ApiResult.Failure) {
            func.body?.error?.let {
                genErrorTokenDialogBean(it)
            }
        } else {
            genErrorDialogBean()
        }
        return false
    }

    fun onClickMessage(item: Any, position: Int = 0) {
        setMessageInfo(item, position)
    }

    /**
     * Uses setValue, so it must run on the main thread. A non-message item leaves the previous
     * target in place.
     */
    fun onLongClickMessage(item: Any, position: Int = 0) {
        setMessageInfo(item, position)
        currentMsgInfo?.let { messageInfo ->
            _messageMenuDialog.value = Event(messageInfo)
        }
    }

    /**
     * The local row uses the current user's profile and the typed text, not server content. Only
     * the ID and date come from the response.
     */
    private suspend fun publishMessage(messageInfo: MessageInfo, message: String) {
        animeRepo.postComment(messageInfo.comicHash, message).collect { resp ->
            if (resp is ApiResult.Success) {
                val userInfo = memberModel.getUserInfo()
                val msgData = resp.data
                val time = try {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(msgData.date)?.time ?: 0L
                } catch (e: ParseException) {
                    0L
                }

                val newData = MessageAdapter.MsgEntity(
                    msgData.id,
                    messageInfo.comicHash,
                    userInfo.id,
                    getMsgAvatar(userInfo.avatar),
                    userInfo.name,
                    message,
                    time,
                )
                // Recorded so the next page load does not add this comment a second time.
                replyMsgIdList.add(newData.msgId)
                _addMessage.postValue(Event(newData))

                handleSendSuccess()
            } else if (resp is ApiResult.ErrorResource) {
                handleSendError(resp)
            } else {
                setMessageState(INVALID_UNSET, 0)
                genErrorDialogBean()
            }
        }
    }

    private fun refreshMemberData() {
        viewModelScope.launch(Dispatchers.IO) {
            // zip pairs the first emission of each flow, and the block runs once per pair.
            memberRepo.getUserInfo().zip(appRepo.getFunctionConfig()) { a, b -> handleZipResponse(a, b) }
                .collect { result ->
                    if (result) {
                        _refreshMessageBoxState.postValue(Event(Unit))
                    }
                }
        }
    }

    /**
     * Mirrors addMessageFavorite: non-Success reaches the callback as false.
     */
    private suspend fun removeMessageFavorite(msgId: Int, callback: (Boolean) -> Unit) {
        animeRepo.getRecommendations(msgId).collect { resp ->
            if (resp is ApiResult.Success) {
                callback.invoke(resp.data)
            } else {
                callback.invoke(false)
            }
        }
    }

    /**
     * Replying to a top-level message uses its msgId as parent and sends the text as is. Replying
     * to a reply uses that reply's parent and prefixes comic_message_reply with the alias. msgId
     * is not null here because sendMessage calls this only when it is set.
     */
    private suspend fun replyMessage(messageInfo: MessageInfo, message: String) {
        val parentId = messageInfo.parentId ?: messageInfo.msgId!!
        val curMessage = when (messageInfo.parentId == null) {
            true -> message
            false -> AppApplication.instance.getString(R.string.comic_message_reply, messageInfo.alias) + message
        }
        animeRepo.postReply(parentId, messageInfo.comicHash, curMessage).collect { resp ->
            if (resp is ApiResult.Success) {
                val userInfo = memberModel.getUserInfo()
                val msgData = resp.data
                val time = try {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(msgData.date)?.time ?: 0L
                } catch (e: ParseException) {
                    0L
                }

                // The local row stores the unprefixed text. Its title is
                // comic_message_dialog_title for a reply to a reply, and null otherwise.
                val newData = MessageAdapter.ReplyMsgEntity(
                    msgData.id,
                    messageInfo.comicHash,
                    parentId,
                    userInfo.id,
                    getMsgAvatar(userInfo.avatar),
                    userInfo.name,
                    when (messageInfo.parentId != null) {
                        true -> AppApplication.instance.getString(R.string.comic_message_dialog_title, messageInfo.alias)
                        false -> null
                    },
                    message,
                    time,
                )
                replyMsgIdList.add(newData.msgId)
                _replyMessage.postValue(Event(Pair(newData, messageInfo.replyPosition)))

                handleSendSuccess()
            } else if (resp is ApiResult.ErrorResource) {
                handleSendError(resp)
            } else {
                setMessageState(INVALID_UNSET, 0)
                genErrorDialogBean()
            }
        }
    }

    /**
     * null means a new top-level comment by the current user; it has no msgId, so sendMessage
     * publishes it. A MsgEntity yields a reply target without parentId. A ReplyMsgEntity adds its
     * parentId. Other types leave the current target unchanged.
     */
    private fun setMessageInfo(item: Any? = null, position: Int = 0) {
        when (item) {
            null -> {
                val message = MessageInfo(
                    comicHash = args.data.hashKey,
                    userId = memberModel.getUserInfo().id,
                )
                currentMsgInfo = message
            }
            is MessageAdapter.MsgEntity -> {
                val message = MessageInfo(
                    comicHash = args.data.hashKey,
                    userId = item.userId,
                    msgId = item.msgId,
                    alias = item.alias,
                    content = item.content,
                    replyPosition = position
                )
                currentMsgInfo = message
            }
            is MessageAdapter.ReplyMsgEntity -> {
                val message = MessageInfo(
                    comicHash = args.data.hashKey,
                    userId = item.userId,
                    msgId = item.msgId,
                    parentId = item.parentId,
                    alias = item.alias,
                    content = item.content,
                    replyPosition = position
                )
                currentMsgInfo = message
            }
            else -> {}
        }
    }

    /**
     * The Int overload posts to messageState and the String overload posts to messageString. Both
     * default to showing for 2000 ms.
     */
    private fun setMessageState(@StringRes id: Int, time: Long = 2000L) {
        _messageState.postValue(Event(Pair(id, time)))
    }

    private fun setMessageState(msg: String, time: Long = 2000L) {
        _messageString.postValue(Event(Pair(msg, time)))
    }

    private fun setShownMessageTouchHint(shown: Boolean) {
        isShownMessageTouchHint = shown
    }

    private fun showRatingBindHint() {
        genNormalDialog(
            BaseDialogBean.Builder()
                .title(AppApplication.instance.getString(R.string.dialog_bind_title))
                .message(AppApplication.instance.getString(R.string.dialog_rating_bind_msg))
                .negButton(BaseDialogBean.ButtonBean(AppApplication.instance.getString(R.string.button_action_cancel)) {})
                .posButton(BaseDialogBean.ButtonBean(
                    AppApplication.instance.getString(R.string.button_action_bind),
                    R.color.red
                ) {
                    // Runs only when the positive button is tapped; cancel does nothing.
                    launchBindMobile()
                })
                .build()
        )
    }

    /**
     * isFavorite is the current state: true unlikes and false likes. The callback runs on the IO
     * coroutine.
     */
    private fun updateFavorite(isFavorite: Boolean, msgId: Int, cb: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            when (isFavorite) {
                true -> removeMessageFavorite(msgId, cb)
                false -> addMessageFavorite(msgId, cb)
            }
        }
    }

    private fun updateMessageCount() {
        // Mutates the shared bean, so the new count outlives this view model.
        args.data.run { replyCount++ }
        _messageCount.postValue(Event(args.data.replyCount))
    }

    /**
     * Needs the "user_comment" function enabled and a selected target. A missing function config
     * returns false. A disabled function also opens its upgrade dialog if one is found; this uses
     * setValue, so it must be called on the main thread.
     */
    fun canSendMessage(): Boolean {
        var isCanSend = false

        functionModule.getFunction("user_comment")?.let { bean ->
            if (!bean.status) {
                functionModule.getDialog(bean.dialogId!!)?.let { dialogBean ->
                    _upgradeDialog.value = Event(Pair(dialogBean, "評論-動畫播放器"))
                }
            }
            isCanSend = bean.status
        }

        return isCanSend && currentMsgInfo != null
    }

    /**
     * Examples: null gives (false, INVALID_UNSET), length 0 or 1 gives INVALID_TEXT_MIN, length
     * 100 gives (true, INVALID_UNSET), and length 101 gives INVALID_TEXT_MAX.
     */
    fun checkValidMessage(editable: Editable?, check: (Boolean, Int) -> Unit) {
        when (editable?.length ?: INVALID_UNSET) {
            INVALID_UNSET -> {
                check(false, INVALID_UNSET)
            }
            in 0 until TEXT_MIN -> {
                check(false, INVALID_TEXT_MIN)
            }
            in TEXT_MAX + 1 until Int.MAX_VALUE -> {
                check(false, INVALID_TEXT_MAX)
            }
            else -> {
                check(true, INVALID_UNSET)
            }
        }
    }

    fun clearMessageInfo() {
        currentMsgInfo = null
    }

    fun deleteMessage(mId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            animeRepo.getRelatedAnimes(mId).collect { resp ->
                if (resp is ApiResult.Success) {
                    // A Success whose first value is false posts nothing and shows no error.
                    if (resp.data.first) {
                        _deleteMessage.postValue(Event(Pair(mId, resp.data.second)))
                    }
                } else {
                    genErrorDialogBean()
                }
            }
        }
    }

    fun expandReplyMessage(position: Int, parentId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            replyMutex.withLock { fetchReplyMessage(position, parentId) }
        }
    }

    /**
     * Requests pageNow; handleMessageList then passes lastPage to updateNextPage.
     */
    fun fetchMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            val msgHashKey = args.data.hashKey
            animeRepo.getCommentPage(pageNow, msgHashKey).collect { resp ->
                if (resp is ApiResult.Success) {
                    handleMessageList(resp.data.data)
                } else {
                    genErrorDialogBean()
                }
            }
        }
    }

    /** The official comment shown over the list: read once from its store, then kept on the app model. */
    fun getOfficialMessage(): CommentInfo = appModel.cachedCommentInfo

    /**
     * A commentState above 0 counts as suspended, and its number is formatted into the dialog
     * text. For example, 3 opens the dialog and reports (true, 3). The status callback is called
     * in every case.
     */
    fun isSuspendMessageBox(status: (Boolean, Int) -> Unit): Boolean {
        val commentState = memberModel.getUserInfo().commentState
        val isSuspend = commentState > 0
        if (isSuspend) {
            val builder = BaseDialogBean.Builder()
                .title(AppApplication.instance.getString(R.string.dialog_def_title))
                .message(AppApplication.instance.getString(R.string.message_suspend_hint, commentState))
                .posButton(BaseDialogBean.ButtonBean(AppApplication.instance.getString(R.string.button_action_confirm)) {})
            genNormalDialog(builder.build())
        }
        status(isSuspend, commentState)
        return isSuspend
    }

    /**
     * Waits for the server before changing anything; the row is not updated optimistically. On
     * success it builds a copy with the flag flipped and the count adjusted, so a liked row with 5
     * becomes unliked with 4. The callback is moved to the main thread because updateFavorite ran
     * on IO. On failure nothing is called back.
     */
    fun onClickFavorite(item: Any, position: Int, callback: (Any, Int) -> Unit) {
        when (item) {
            is MessageAdapter.MsgEntity -> {
                val isFavorite = item.isFavorite
                updateFavorite(item.isFavorite, item.msgId) { isRequested ->
                    if (isRequested) {
                        val msgEntity = MessageAdapter.MsgEntity.copyWith(
                            item,
                            !isFavorite,
                            if (isFavorite) item.favoriteCount - 1 else item.favoriteCount + 1,
                        )
                        viewModelScope.launch(Dispatchers.Main) {
                            callback(msgEntity, position)
                        }
                    }
                }
            }
            is MessageAdapter.ReplyMsgEntity -> {
                val isFavorite = item.isFavorite
                updateFavorite(item.isFavorite, item.msgId) { isRequested ->
                    if (isRequested) {
                        val msgEntity = MessageAdapter.ReplyMsgEntity.copyWith(
                            item,
                            !isFavorite,
                            if (isFavorite) item.favoriteCount - 1 else item.favoriteCount + 1,
                        )
                        viewModelScope.launch(Dispatchers.Main) {
                            callback(msgEntity, position)
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Keeps a reply target chosen by a click, and only falls back to a new top-level comment.
     */
    fun onClickMessageBox() {
        if (currentMsgInfo == null) {
            setMessageInfo()
        }
    }

    fun reportMessage(mId: Int, type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            animeRepo.getSearchResults(mId, type).collect { resp ->
                if (resp is ApiResult.Success) {
                    if (resp.data) {
                        // A Success carrying false shows nothing.
                        setMessageState(R.string.comic_message_reported)
                    }
                } else {
                    genErrorDialogBean()
                }
            }
        }
    }

    fun sendMessage(message: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The target is read once, so a clear during the request does not change where this
            // message goes.
            val sendMsgInfo = currentMsgInfo ?: return@launch
            // Time 0 keeps the progress message up until a success or error state replaces it.
            setMessageState(R.string.comic_message_process, 0)

            when (sendMsgInfo.msgId != null) {
                true -> {
                    replyMessage(sendMsgInfo, message)
                }
                false -> {
                    publishMessage(sendMsgInfo, message)
                }
            }
        }
    }

    fun sendRating(rating: Int) {
        // Unbound accounts get the bind dialog and no request is sent.
        if (!memberModel.isBind()) {
            showRatingBindHint()
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val msgHashKey = args.data.hashKey
            animeRepo.getAnimeByHash(rating, msgHashKey).collect { resp ->
                if (resp is ApiResult.Success) {
                    if (resp.data) {
                        // Stored on the bean only when the server returns true.
                        args.data.personalRating = rating
                        _ratingState.postValue(Event(Pair(args.data, true)))
                    }
                } else {
                    genErrorDialogBean()
                }
            }
        }
    }

    fun setAnimeIntroData() {
        // Copies the rating held by the shared intro model into this screen's bean.
        args.data.personalRating = introModel.animateBean.personalRating
        _ratingState.postValue(Event(Pair(args.data, false)))
    }

    fun showMessageTouchHint() {
        // The flag lives in preferences, so the hint shows once across app launches. It uses
        // setValue, so it must be called on the main thread.
        if (isShownMessageTouchHint) return

        _showMessageTouchHint.value = Event(!isShownMessageTouchHint)
        setShownMessageTouchHint(true)
    }
}
