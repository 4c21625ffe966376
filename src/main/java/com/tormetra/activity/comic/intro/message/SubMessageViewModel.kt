/*
 * Backs a screen that shows one comic message and its reply thread. Creating the view model loads
 * the comic summary and the specified message, and each result goes out as a one-shot Event on
 * LiveData. When an expand row is clicked, more reply pages are fetched. replyMessageMap holds the
 * next page to request for each parent, and replyMsgIdList holds the reply ids already shown so
 * they are not added twice. Click handlers build currentMsgInfo, which describes the reply target.
 * sendMessage reads it, and a successful reply clears it. Network work runs on Dispatchers.IO, so
 * most results are delivered with postValue.
 */
package com.tormetra.activity.comic.intro.message

import android.text.Editable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.R
import com.tormetra.app.AppApplication
import com.tormetra.app.BaseViewModel
import com.tormetra.data.repo.ComicRepoImpl
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.response.UserInfoResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import event.Event
import api.ApiResult

/**
 * args.r is overwritten by getSpecifyMessage with the loaded message's id. It is later used as the
 * reply target when the message box is opened without a selected message.
 */
class SubMessageViewModel(private val args: SubMessageArgs) : BaseViewModel() {

    private val appRepo: AppRepo by inject()
    private val memberRepo: MemberRepo by inject()
    private val comicRepo: ComicRepo by inject()

    /**
     * Reading this before getComicSummary has succeeded throws
     * UninitializedPropertyAccessException, because mComicBean is lateinit.
     */
    val summary: ComicBean
        get() = mComicBean
    private lateinit var mComicBean: ComicBean

    private val _summaryData = MutableLiveData<Event<ComicBean>>()
    val summaryData: LiveData<Event<ComicBean>> = _summaryData

    private val _specifyData = MutableLiveData<Event<List<MessageAdapter.Item>>>()
    val specifyData: LiveData<Event<List<MessageAdapter.Item>>> = _specifyData

    private val _repliesData = MutableLiveData<Event<Pair<Int, List<MessageAdapter.Item>>>>()
    val repliesData: LiveData<Event<Pair<Int, List<MessageAdapter.Item>>>> = _repliesData

    private val _upgradeDialog = MutableLiveData<Event<Pair<VipFunDialogBean, String>>>()
    val upgradeDialog: LiveData<Event<Pair<VipFunDialogBean, String>>> = _upgradeDialog

    private val _messageMenuDialog = MutableLiveData<Event<MessageInfo>>()
    val messageMenuDialog: LiveData<Event<MessageInfo>> = _messageMenuDialog

    private val _messageState = MutableLiveData<Event<Pair<Int, Long>>>()
    val messageState: LiveData<Event<Pair<Int, Long>>> = _messageState

    private val _replyMessage = MutableLiveData<Event<Pair<MessageAdapter.ReplyMsgEntity, Int>>>()
    val replyMessage: LiveData<Event<Pair<MessageAdapter.ReplyMsgEntity, Int>>> = _replyMessage

    private val _deleteMessage = MutableLiveData<Event<Pair<Int, String>>>()
    val deleteMessage: LiveData<Event<Pair<Int, String>>> = _deleteMessage

    private val _messageString = MutableLiveData<Event<Pair<String, Long>>>()
    val messageString: LiveData<Event<Pair<String, Long>>> = _messageString

    private val _refreshMessageBoxState = MutableLiveData<Event<Unit>>()
    val refreshMessageBoxState: LiveData<Event<Unit>> = _refreshMessageBoxState

    /**
     * Maps a parent message id to the page start that fetchReplyMessage will request next. When a
     * parent has no entry, there are no more pages, and fetchReplyMessage returns without a
     * request.
     */
    private val replyMessageMap: MutableMap<Int, Int> = mutableMapOf()
    /**
     * Holds the ids of replies already on screen: the first reply added by getSpecifyMessage and
     * each reply sent by replyMessage. fetchReplyMessage drops any fetched reply whose j() is in
     * this list.
     */
    private val replyMsgIdList: MutableList<Int> = mutableListOf()
    /**
     * Serialises page fetches and sent replies, which both use replyMessageMap and replyMsgIdList.
     */
    private val replyMutex = Mutex()
    /**
     * Synchronized accessors make each read and each write atomic. This matters because
     * sendMessage reads the value from an IO coroutine while click handlers write it.
     */
    @get:Synchronized
    @set:Synchronized
    private var currentMsgInfo: MessageInfo? = null

    /**
     * Both calls launch independent coroutines, so the specified message can arrive before the
     * summary. setMessageInfo does nothing until mComicBean is set.
     */
    init {
        getComicSummary()
        getSpecifyMessage()
    }

    /**
     * Returns false when there is no "user_comment" entry. When the entry's status is false and
     * isShowVipDialog is true, it also raises the upgrade dialog before returning false.
     */
    private fun canLeaveMessage(isShowVipDialog: Boolean = true): Boolean {
        val vipFunBean = appModel.f("user_comment") ?: return false
        if (!vipFunBean.status && isShowVipDialog)
            genUpgradeDialog(vipFunBean.dialogId, "漫畫簡介-評論")
        return vipFunBean.status
    }

    // Parses "yyyy-MM-dd HH:mm:ss" into epoch millis, 0 when it can't be parsed
    private fun String.toTimeMillis(): Long {
        return try {
            // SimpleDateFormat is not thread-safe, so a new instance is created for each call
            // instead of sharing one across IO coroutines.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(this)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }

    /**
     * Each string flag compared with "Y" becomes a boolean, so any other value counts as false.
     * The last flag is true only when k() is 0; getSpecifyMessage treats k() as the reply count.
     */
    private fun createMsgEntity(resp: MessageData) = with(resp) {
        MessageAdapter.MsgEntity(
            i(),
            h(),
            m(),
            getMsgAvatar(b()),
            a(),
            c(),
            d().toTimeMillis(),
            g() == "Y",
            f(),
            e() == "Y",
            j() == "Y",
            k() == 0
        )
    }

    /**
     * Builds a reply row from a MessageData. The parent id is passed in separately, and isLast
     * marks the final reply of a thread.
     */
    private fun createRelyMsgEntity(parentId: Int, message: MessageData, isLast: Boolean): MessageAdapter.Item =
        with(message) {
            MessageAdapter.ReplyMsgEntity(
                i(),
                h(),
                parentId,
                m(),
                getMsgAvatar(b()),
                a(),
                TextUtil.a(c()),
                c(),
                d().toTimeMillis(),
                g() == "Y",
                f(),
                e() == "Y",
                j() == "Y",
                isLast
            )
        }

    /**
     * Builds a reply row from a page item. It takes the id from j(), the same field hasSameMessage
     * uses to detect duplicates.
     */
    private fun createRelyMsgEntity(parentId: Int, reply: ReplyItem, isLast: Boolean): MessageAdapter.Item =
        with(reply) {
            MessageAdapter.ReplyMsgEntity(
                j(),
                i(),
                parentId,
                m(),
                getMsgAvatar(b()),
                a(),
                TextUtil.a(c()),
                c(),
                d().toTimeMillis(),
                g() == "Y",
                f(),
                e() == "Y",
                k() == "Y",
                isLast
            )
        }

    private fun createExpandEntity(parentId: Int, replyCount: Int): MessageAdapter.ExpandEntity {
        return MessageAdapter.ExpandEntity(parentId, replyCount)
    }

    /**
     * Starts from the stored page for parentId. If start is below the count in it.a.a().b(), the
     * map advances to start+1 and an expand row is appended. Otherwise the entry is removed and
     * the last reply is flagged isLast. For example, with start 1 and a count of 3, the map
     * becomes 2 and the list ends with an expand row. When start reaches 3, the entry is dropped.
     * The list is posted together with the caller's position.
     */
    private suspend fun fetchReplyMessage(position: Int, parentId: Int) {
        val start = replyMessageMap[parentId] ?: return
        comicRepo.w0(parentId, start, null).collect {
            when (it) {
                is ApiResult.Success -> {
                    val hasNext: Boolean
                    if (start < it.a.a().b()) {
                        replyMessageMap[parentId] = start.plus(1)
                        hasNext = true
                    } else {
                        replyMessageMap.remove(parentId)
                        hasNext = false
                    }
                    val list = mutableListOf<MessageAdapter.Item>()
                    it.a.a().a().forEachIndexed { index, reply ->
                        val isLast = !hasNext && index == it.a.a().a().lastIndex
                        val hasReply = hasSameMessage(reply)
                        if (!hasReply)
                            list.add(createRelyMsgEntity(parentId, reply, isLast))
                    }
                    // -1: remaining reply count is unknown
                    if (hasNext) list.add(createExpandEntity(parentId, -1))
                    _repliesData.postValue(Event(Pair(position, list)))
                }
                else -> {
                    genErrorDialogBean()
                }
            }
        }
    }

    /**
     * Shows nothing when id is null or appModel.h(id) returns null. Because it uses setValue, it
     * must run on the main thread.
     */
    private fun genUpgradeDialog(id: Int?, event: String) {
        if (id == null) return
        appModel.h(id)?.let { _upgradeDialog.value = Event(Pair(it, event)) }
    }

    private fun getComicSummary() {
        viewModelScope.launch(Dispatchers.IO) {
            comicRepo.h(args.p).collect {
                when (it) {
                    is ApiResult.Success -> {
                        // first() throws NoSuchElementException if the list is empty, and nothing
                        // here catches it.
                        val data = it.a.a().a().first()
                        mComicBean = ComicRepoImpl.buildComicBean(data)
                        _summaryData.postValue(Event(mComicBean))
                    }
                    else -> {
                        genErrorDialogBean()
                    }
                }
            }
        }
    }

    /**
     * icon indexes R.array.avatar_images. If that slot has no resource, avatar_01 is used instead;
     * for example, icon 0 gives the array's first entry. The TypedArray must be recycled after its
     * single read.
     */
    @DrawableRes
    private fun getMsgAvatar(icon: Int): Int {
        val array = AppApplication.instance.resources.obtainTypedArray(R.array.avatar_images)
        val id = array.getResourceId(icon, R.drawable.avatar_01)
        array.recycle()
        return id
    }

    /**
     * The root message becomes the first row, and its id is stored in args.r. If a reply count k()
     * is present, one reply row is built from the response itself. Suppose k() is 3: the row is
     * not last, the map is set to page 1 for the parent, the reply id is recorded so page 1 skips
     * it, and an expand row carrying 3 is added. If k() is 1, the single reply row is flagged last
     * and no expand row is added.
     */
    private fun getSpecifyMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = mutableListOf<MessageAdapter.Item>()
            comicRepo.L(args.q).collect {
                when (it) {
                    is ApiResult.Success -> {
                        it.a.a().l()?.let { message ->
                            args.r = message.i()
                            list.add(createMsgEntity(message))
                        }
                        it.a.a().l()?.k()?.let { replies ->
                            val hasMore = replies > 1
                            list.add(createRelyMsgEntity(it.a.a().l()!!.i(), it.a.a(), !hasMore))
                            if (hasMore) {
                                replyMessageMap[it.a.a().l()!!.i()] = 1
                                replyMsgIdList.add(it.a.a().i())
                                list.add(createExpandEntity(it.a.a().l()!!.i(), replies))
                            }
                        }
                        _specifyData.postValue(Event(list))
                    }
                    else -> {
                        genErrorDialogBean()
                    }
                }
            }
        }
    }

    /**
     * Returns true only when both results are Success. Otherwise a Failure of info is reported
     * before a Failure of func, and a Failure without an error body shows nothing. Any other
     * non-success outcome shows the generic error dialog.
     */
    private fun handleZipResponse(
        info: ApiResult<UserInfoResp, ErrorResp>,
        func: ApiResult<String, ErrorResp>
    ): Boolean {
        if (info is ApiResult.Success && func is ApiResult.Success)
            return true
        when {
            info is ApiResult.Failure -> {
                info.data?.error?.let {
                    genErrorTokenDialogBean(it)
                }
            }
            func is ApiResult.Failure -> {
                func.data?.error?.let {
                    genErrorTokenDialogBean(it)
                }
            }
            else -> {
                genErrorDialogBean()
            }
        }
        return false
    }

    /**
     * An empty list short-circuits to false; otherwise this is a linear search of the list.
     */
    private fun hasSameMessage(message: ReplyItem): Boolean =
        when (replyMsgIdList.isNotEmpty()) {
            true -> replyMsgIdList.contains(message.j())
            else -> false
        }

    /**
     * zip pairs the first emission of each flow, so the message box refresh is posted only when
     * both the user info and the function result succeed. This runs after a 403 on a reply.
     */
    private fun refreshMemberData() {
        viewModelScope.launch(Dispatchers.IO) {
            val funcFlow = memberRepo.g0()
            appRepo.s().zip(
                funcFlow
            ) { info, func ->
                handleZipResponse(info, func)
            }.collect {
                if (it)
                    _refreshMessageBoxState.postValue(Event(Unit))
            }
        }
    }

    /**
     * The target is s when replying to a reply and r otherwise. sendMessage only calls this when r
     * is non-null, so the !! holds. When s is set, the sent text carries a formatted prefix built
     * from t. The local row stores the plain message and puts the formatted reply label in refName
     * instead.
     */
    private suspend fun replyMessage(info: MessageInfo, message: String) {
        val target = info.s ?: info.r!!
        val extra: String = when (info.s) {
            null -> message
            else -> AppApplication.instance.getString(R.string.comic_content_message_format, info.t).plus(message)
        }
        comicRepo.n(info.p, target, extra).collect {
            when (it) {
                is ApiResult.Success -> {
                    val userInfo = memberModel.d()
                    val reply = it.a.a().a()
                    val replyMsgId = reply.b()
                    val seriesHash = info.p
                    val refMsgId = target
                    val userId = userInfo.id
                    val userIcon = getMsgAvatar(userInfo.avatar)
                    val userName = userInfo.name
                    val refName = when (info.s) {
                        null -> null
                        else -> AppApplication.instance.getString(R.string.comic_content_message_reply, info.t)
                    }
                    val content = message
                    val time = reply.a().toTimeMillis()
                    val msg = MessageAdapter.ReplyMsgEntity(
                        replyMsgId,
                        seriesHash,
                        refMsgId,
                        userId,
                        userIcon,
                        userName,
                        refName,
                        content,
                        time
                    )
                    // Recording the new id keeps a later page fetch for the same parent from
                    // showing this reply a second time.
                    replyMsgIdList.add(msg.p)
                    val position = info.v
                    _replyMessage.postValue(Event(Pair(msg, position)))
                    setMessageState(R.string.comic_content_comment_result_success)
                    // The target is cleared only on success. After a failure it is kept, so the
                    // same target can be used again.
                    clearMessageInfo()
                }
                is ApiResult.Fail -> {
                    when (it.b) {
                        // On 403, member data is refreshed and the server's message is shown, or
                        // an empty string if there is none. On 400, the reply-deleted text is
                        // shown.
                        403 -> {
                            refreshMemberData()
                            setMessageState(
                                it.a?.error?.msg.orEmpty()
                            )
                        }
                        400 -> {
                            setMessageState(R.string.comic_content_comment_result_reply_deleted)
                        }
                        else -> {
                            setMessageState(-1, 0L)
                            genErrorDialogBean()
                        }
                    }
                }
                else -> {
                    setMessageState(-1, 0L)
                    genErrorDialogBean()
                }
            }
        }
    }

    /**
     * Does nothing until the summary has loaded. With a null entity, it targets the root message
     * (args.r) and sets q to the current user's id. A MsgEntity is targeted by its own id. A
     * ReplyMsgEntity also sets s, which replyMessage sends to in place of r. Any other type leaves
     * currentMsgInfo unchanged.
     */
    private fun setMessageInfo(entity: Any? = null, position: Int = 1) {
        if (!::mComicBean.isInitialized) return
        when (entity) {
            null -> currentMsgInfo =
                MessageInfo(
                    p = mComicBean.seriesHash,
                    q = memberModel.d().id,
                    r = args.r,
                    v = position
                )
            is MessageAdapter.MsgEntity -> currentMsgInfo =
                MessageInfo(
                    p = mComicBean.seriesHash,
                    q = entity.r,
                    r = entity.p,
                    t = entity.t,
                    u = entity.u,
                    v = position
                )
            is MessageAdapter.ReplyMsgEntity -> currentMsgInfo =
                MessageInfo(
                    p = mComicBean.seriesHash,
                    q = entity.s,
                    r = entity.p,
                    s = entity.r,
                    t = entity.u,
                    u = entity.w,
                    v = position
                )
        }
    }

    /**
     * Plain text goes to messageString, while the overload below sends a string resource id to
     * messageState. Both default to a 2000 ms duration.
     */
    private fun setMessageState(msg: String, duration: Long = 2000L) {
        _messageString.postValue(Event(Pair(msg, duration)))
    }

    private fun setMessageState(@StringRes resId: Int, duration: Long = 2000L) {
        _messageState.postValue(Event(Pair(resId, duration)))
    }

    /**
     * true calls comicRepo.Y and false calls comicRepo.l. Either way, onResult runs on the main
     * thread and receives true when the call did not succeed.
     */
    private fun updateMessageFavorite(
        isFavorite: Boolean,
        messageId: Int,
        onResult: (Boolean) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            when (isFavorite) {
                true -> comicRepo.Y(messageId).collect {
                    withContext(Dispatchers.Main) {
                        onResult(it !is ApiResult.Success)
                    }
                }
                else -> comicRepo.l(messageId).collect {
                    withContext(Dispatchers.Main) {
                        onResult(it !is ApiResult.Success)
                    }
                }
            }
        }
    }

    fun clearMessageInfo() {
        currentMsgInfo = null
    }

    fun deleteMessage(messageId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            comicRepo.i(messageId).collect {
                when (it) {
                    is ApiResult.Success -> {
                        // A Success whose first value is false posts nothing. Otherwise, the
                        // second value is passed along with the id.
                        if (it.a.first) {
                            _deleteMessage.postValue(Event(Pair(messageId, it.a.second)))
                        }
                    }
                    else -> {
                        genErrorDialogBean()
                    }
                }
            }
        }
    }

    fun hasMessagePermission(): Boolean {
        // canLeaveMessage runs first, so the upgrade dialog can appear even when no target is
        // selected. It must be called on the main thread.
        return canLeaveMessage() && currentMsgInfo != null
    }

    /**
     * Reports a (valid, code) pair. Null gives (false, -1), fewer than 2 characters gives (false,
     * 1), more than 100 gives (false, 2), and otherwise the result is (true, -1). For example, "a"
     * yields (false, 1).
     */
    fun isMessageValid(editable: Editable?, check: (Boolean, Int) -> Unit) {
        when (editable) {
            null -> {
                check(false, -1)
            }
            else -> when {
                editable.length < 2 -> {
                    check(false, 1)
                }
                editable.length > 100 -> {
                    check(false, 2)
                }
                else -> {
                    check(true, -1)
                }
            }
        }
    }

    fun isSuspendLeaveMessage(status: (Boolean, Int) -> Unit) {
        val state = this.memberModel.d().commentState
        // Any commentState above 0 reports the member as suspended, and the raw state is passed
        // along with that flag.
        status(state > 0, state)
    }

    fun onClickExpandReply(position: Int, parentId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The mutex keeps this fetch from interleaving with another fetch or a sent reply that
            // uses the same map and list. Two quick clicks on the same row therefore run in turn,
            // and the second one reads the already advanced page.
            replyMutex.withLock { fetchReplyMessage(position, parentId) }
        }
    }

    fun onClickFavorite(
        item: Any,
        position: Int,
        callback: (Any, Int) -> Unit
    ) {
        when (item) {
            is MessageAdapter.MsgEntity -> {
                // The toggle runs only when onResult gets false, which means the call succeeded.
                // The item is changed in place before the callback. For example, w false with x 5
                // becomes w true with x 6.
                updateMessageFavorite(item.w, item.p) {
                    if (!it) {
                        item.w = !item.w
                        item.x = when (item.w) {
                            true -> item.x + 1
                            else -> item.x - 1
                        }
                        callback(item, position)
                    }
                }
            }
            is MessageAdapter.ReplyMsgEntity -> {
                // This is the same success-only toggle as above, applied to the reply's y flag and
                // z count.
                updateMessageFavorite(item.y, item.p) {
                    if (!it) {
                        item.y = !item.y
                        item.z = when (item.y) {
                            true -> item.z + 1
                            else -> item.z - 1
                        }
                        callback(item, position)
                    }
                }
            }
        }
    }

    fun onClickMessage(item: Any, position: Int = 1) {
        setMessageInfo(item, position)
    }

    fun onClickMessageBox() {
        // A default target is created only when nothing is selected, so an earlier click on a
        // message keeps its target.
        when (currentMsgInfo) {
            null -> setMessageInfo()
        }
    }

    fun onLongClickMessage(item: Any, position: Int = 1) {
        setMessageInfo(item, position)
        currentMsgInfo?.let {
            // setValue requires the main thread. The dialog shows whatever currentMsgInfo holds
            // after setMessageInfo has run.
            _messageMenuDialog.value = Event(it)
        }
    }

    fun reportMessage(seriesId: Int, messageId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            comicRepo.f0(seriesId, messageId).collect {
                when (it) {
                    is ApiResult.Success -> {
                        // A Success carrying false posts nothing, so the thank-you text appears
                        // only when the result is true.
                        if (it.a) {
                            setMessageState(
                                R.string.comic_content_comment_result_thank_report
                            )
                        }
                    }
                    else -> {
                        genErrorDialogBean()
                    }
                }
            }
        }
    }

    fun sendMessage(message: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // currentMsgInfo is read once, so clearing it during the send does not affect this
            // reply. The "adding" state is posted with a zero duration before the mutex is taken.
            currentMsgInfo?.let {
                setMessageState(R.string.comic_content_comment_adding, 0L)
                if (it.r != null)
                    replyMutex.withLock { replyMessage(it, message) }
            }
        }
    }

}
