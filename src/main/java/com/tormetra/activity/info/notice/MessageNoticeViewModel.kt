/*
 * Loads paged message notices as soon as it is created, and turns row clicks into navigation.
 * fetchMessageNotice collects the repository flow for pageNow through a MessageCollector, which
 * calls back into this model to set the next page, deliver rows or raise the error dialog. Clicks
 * publish one-shot Event wrappers on LiveData, or open mail.
 */
package com.tormetra.activity.info.notice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.R
import com.tormetra.activity.base.BaseListViewModel
import com.tormetra.activity.comic.intro.message.MessageArgs
import com.tormetra.activity.info.notice.NoticeAdapter.MessageItemEntity
import db.AppRepo
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class MessageNoticeViewModel : BaseListViewModel<MessageItemEntity>() {

	private val appRepo: AppRepo by inject()
	val launchComicMessage = MutableLiveData<Event<MessageArgs>>()
	val launchAnimeMessage = MutableLiveData<Event<MessageArgs>>()

	init {
		// The first page is requested on construction, with no call needed from the screen.
		fetchMessageNotice()
	}

	/**
	 * Only id and messageId are carried over to the message screen's arguments.
	 */
	private fun setSubMessageArgs(item: MessageItemEntity): MessageArgs {
		return MessageArgs().apply {
			id = item.id
			messageId = item.messageId
		}
	}

	fun fetchMessageNotice() {
		viewModelScope.launch(Dispatchers.IO) {
			// The collector runs inside this IO coroutine, so its callbacks start off the main
			// thread.
			appRepo.messageNotice(pageNow).collect(MessageCollector(this@MessageNoticeViewModel))
		}
	}

	// Action 1 opens a comic message, 2 an anime message, 3 the mail client.
	fun onClickMessageItem(item: MessageItemEntity) {
		// Any other action value does nothing.
		when (item.action) {
			// Assigning value directly is a LiveData main-thread call.
			1 -> launchComicMessage.value = Event(setSubMessageArgs(item))
			2 -> launchAnimeMessage.value = Event(setSubMessageArgs(item))
			3 -> mailIntent(R.string.mail)
		}
	}
}
