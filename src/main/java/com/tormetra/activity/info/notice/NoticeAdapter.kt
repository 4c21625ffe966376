/*
 * A load-more list adapter that shows two kinds of rows, chosen by each item's class. The init
 * block registers one binder per entity class. Each binder inflates its own row layout and fills
 * the icon and text from numeric codes on the entity. Message rows also show a formatted date.
 * Official rows use only icon and content, leaving dateTime, action and event unused here.
 */
package com.tormetra.activity.info.notice

import com.chad.library.adapter.base.module.LoadMoreModule
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import binder.ItemBinder
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import kotlinx.parcelize.Parcelize
import listener.ItemEditListener
import xb.ColorResolver
import extensions.formatDate

class NoticeAdapter : BaseBinderAdapter(), ItemEditListener, LoadMoreModule {

	init {
		// Each entity class needs its own registration here for its rows to be bound.
		addItemBinder(OfficialItemEntity::class.java, OfficialItemBinder(), null)
		addItemBinder(MessageItemEntity::class.java, MessageItemBinder(), null)
	}

	@Parcelize
	data class OfficialItemEntity(val icon: Int, val content: String, val dateTime: Long, val action: Int, val event: String?) : Parcelable

	/**
	 * dateTime holds epoch milliseconds, or 0 when MessageCollector could not parse the date.
	 * action equals type as MessageCollector builds it.
	 */
	@Parcelize
	data class MessageItemEntity(val type: Int, val title: String, val content: String, val id: Int, val messageId: Int, val dateTime: Long, val action: Int) : Parcelable

	class MessageItemBinder : ItemBinder() {

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
			return BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false))
		}

		override fun convert(holder: BaseViewHolder, data: Any) {
			// The cast holds because this binder is registered only for MessageItemEntity.
			val entity = data as MessageItemEntity

			val content = entity.content
			val title = entity.title
			// Types 1 (comic) and 2 (anime) share the message_title format and show the content.
			// Type 3 (mail) uses message_from and a fixed description instead of the content.
			// Other types set only the date.
			when (entity.type) {
				1 -> {
					holder.setImageResource(R.id.message_icon, R.drawable.ic_comic_24dp)
					holder.setText(R.id.message_title, ColorResolver.formatString(R.string.message_title, title))
					holder.setText(R.id.message_content, content)
				}
				2 -> {
					holder.setImageResource(R.id.message_icon, R.drawable.ic_anime_24dp)
					holder.setText(R.id.message_title, ColorResolver.formatString(R.string.message_title, title))
					holder.setText(R.id.message_content, content)
				}
				3 -> {
					holder.setImageResource(R.id.message_icon, R.drawable.ic_email_24dp)
					holder.setText(R.id.message_title, ColorResolver.formatString(R.string.message_from, title))
					holder.setText(R.id.message_content, ColorResolver.getString(R.string.message_description))
				}
			}
			// A dateTime of 0 is still passed to formatDate, like any other value.
			holder.setText(R.id.message_date, context.formatDate(entity.dateTime))
		}
	}

	class OfficialItemBinder : ItemBinder() {

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
			return BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_official, parent, false))
		}

		override fun convert(holder: BaseViewHolder, data: Any) {
			val entity = data as OfficialItemEntity

			// Icon codes 1 to 4 choose a drawable, and any other code sets no image.
			when (entity.icon) {
				1 -> holder.setImageResource(R.id.message_icon, R.drawable.ic_domain_24dp)
				2 -> holder.setImageResource(R.id.message_icon, R.drawable.ic_optimization_24dp)
				3 -> holder.setImageResource(R.id.message_icon, R.drawable.ic_information_24dp)
				4 -> holder.setImageResource(R.id.message_icon, R.drawable.ic_settings_24dp)
			}

			holder.setText(R.id.message_content, entity.content)
		}
	}
}
