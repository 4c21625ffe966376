/*
 * Turns each result from the message-notice request into list rows and hands them to the view
 * model. On success it records the next page, calls requestResult, converts each item's date text
 * to epoch milliseconds and builds a MessageItemEntity whose action copies its type. The finished
 * list reaches requestDone on the main thread. Any non-success result calls genErrorDialogBean
 * instead.
 */
package com.tormetra.activity.info.notice

import com.tormetra.activity.info.notice.NoticeAdapter.MessageItemEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import model.NoticePage
import api.ApiResult
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class MessageCollector(private val model: MessageNoticeViewModel) : FlowCollector<ApiResult<NoticePage, *>> {

	override suspend fun emit(value: ApiResult<NoticePage, *>) {
		if (value is ApiResult.Success) {
			val data = value.data
			model.updateNextPage(data.nextPage)
			model.requestResult()
			val newList = data.list.map { item ->
				// Dates that cannot be parsed fall back to 0.
				val parseDate = try {
					val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
					val date = sdf.parse(item.date)
					// A parse that returns null also yields 0.
					date?.time ?: 0L
				} catch (e: ParseException) {
					0L
				}
				MessageItemEntity(
					item.type,
					item.title,
					item.content,
					item.id,
					item.messageId,
					parseDate,
					item.type
				)
			}
			// Collection runs on the IO dispatcher started by fetchMessageNotice, so the list is
			// handed over on Main.
			withContext(Dispatchers.Main) {
				model.requestDone(newList)
			}
		} else {
			model.genErrorDialogBean()
		}
	}
}
