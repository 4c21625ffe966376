/*
 * Backs a RecyclerView list that mixes five kinds of rows: official notices, messages, replies,
 * expand rows and an empty placeholder. Each kind is a Parcelable data class extending
 * MessageEntity. The init block pairs each class with one binder, so the adapter picks a row's
 * layout and binding code from the item's class. Message and reply rows draw an avatar, name,
 * content, time, favorite state and divider. A partial update carrying PAYLOAD_TYPE redraws only
 * the favorite icon and count, and copyWith and setFavoriteCount are helpers for building the
 * updated values behind such an update.
 */
package com.tormetra.activity.comic.intro.message

import com.chad.library.adapter.base.module.LoadMoreModule
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.app.AppApplication
import com.tormetra.databinding.RvItemMsgBinding
import com.tormetra.databinding.RvItemMsgOfficialBinding
import com.tormetra.databinding.RvItemMsgReplyBinding
import androidx.core.content.ContextCompat
import extensions.setVisible
import extensions.throttleClick
import wb.ContentFormatter
import image.ImageLoader
import listener.ItemEditListener
import ag.AppUtils

/**
 * Besides binding rows, the adapter declares ItemEditListener and LoadMoreModule; only the five
 * binders registered in init decide how items are drawn.
 */
class MessageAdapter: BaseBinderAdapter(), ItemEditListener, LoadMoreModule {
    companion object{
        /**
         * The payload-aware convert methods of MsgBinder and ReplyMsgBinder compare the first
         * payload with this value; any other first payload leaves the row as it was.
         */
        const val PAYLOAD_TYPE = "ON_FAVORITE_CHANGE"
    }
    /**
     * A notice row with an icon resource, a title and a body and no favorite or time data; it is
     * written to a parcel as icon, title, content and read back in that same order.
     */
    data class OfficialMsgEntity(
        @DrawableRes val icon: Int,
        val title: String,
        val content: String
    ): MessageEntity(), Parcelable {
        companion object CREATOR : Parcelable.Creator<OfficialMsgEntity>{
            /**
             * title and content are non-null properties, so writeToParcel never stores null for
             * them and the !! reads hold for parcels written by this class.
             */
            override fun createFromParcel(parcel: Parcel): OfficialMsgEntity =
                OfficialMsgEntity(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            override fun newArray(size: Int): Array<OfficialMsgEntity?> =
                arrayOfNulls(size)
        }
        // override
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(icon)
            dest.writeString(title)
            dest.writeString(content)
        }
    }
    /**
     * content, isFavorite, favoriteCount, isDeleted and showDivider are var, so an item can change
     * in place; being a data class, equals and hashCode include these values too.
     */
    data class MsgEntity(
        val msgId: Int,
        val hash: String,
        val userId: Int,
        @DrawableRes val icon: Int,
        val alias: String,
        var content: String,
        val dateTime: Long,
        var isFavorite: Boolean,
        var favoriteCount: Int,
        var isDeleted: Boolean,
        val isViolated: Boolean,
        var showDivider: Boolean
    ): MessageEntity(), Parcelable {
        companion object CREATOR : Parcelable.Creator<MsgEntity>{
            /**
             * Builds a new entity in which only the favorite flag and count differ and every other
             * field is carried over; for example copyWith(m, true, 4) on an item with count 3
             * yields the same message marked favorite with count 4.
             */
            fun copyWith(ctnl: MsgEntity, isFavorite: Boolean, favoriteCount: Int): MsgEntity =
                    MsgEntity(
                        ctnl.msgId, ctnl.hash, ctnl.userId,
                        ctnl.icon, ctnl.alias, ctnl.content,
                        ctnl.dateTime, isFavorite, favoriteCount,
                        ctnl.isDeleted, ctnl.isViolated, ctnl.showDivider
                    )

            /**
             * Fields must be read in exactly the order writeToParcel writes them; each Boolean
             * travels as an Int where any non-zero value reads back as true.
             */
            override fun createFromParcel(parcel: Parcel): MsgEntity =
                MsgEntity(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            override fun newArray(size: Int): Array<MsgEntity?> =
                arrayOfNulls(size)
        }
        /**
         * Shorthand for a fresh message: not favorite, count 0, not deleted, not violated and with
         * the divider shown.
         */
        constructor(
            msgId: Int, hash: String, userId: Int,
            @DrawableRes icon: Int, alias: String,
            content: String, dateTime: Long
        ) : this(
            msgId, hash, userId, icon, alias,
            content, dateTime, false, 0,
            false, false, true
        )
        // override
        override fun describeContents(): Int {
            return 0
        }
        /**
         * Each Boolean is stored as 1 or 0 so that createFromParcel can restore it with a != 0
         * test.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(msgId)
            dest.writeString(hash)
            dest.writeInt(userId)
            dest.writeInt(icon)
            dest.writeString(alias)
            dest.writeString(content)
            dest.writeLong(dateTime)
            dest.writeInt(if(isFavorite) 1 else 0)
            dest.writeInt(favoriteCount)
            dest.writeInt(if(isDeleted) 1 else 0)
            dest.writeInt(if(isViolated) 1 else 0)
            dest.writeInt(if(showDivider) 1 else 0)
        }
    }
    /**
     * Like MsgEntity but linked to a parent message through parentId; replyAlias may be null, and
     * in that case the row shows no highlighted name before the content.
     */
    data class ReplyMsgEntity(
        val msgId: Int,
        val hash: String,
        val parentId: Int,
        val userId: Int,
        @DrawableRes val icon: Int,
        val alias: String,
        val replyAlias: String?,
        var content: String,
        val dateTime: Long,
        var isFavorite: Boolean,
        var favoriteCount: Int,
        var isDeleted: Boolean,
        val isViolated: Boolean,
        var showDivider: Boolean
    ): MessageEntity(), Parcelable {
        companion object CREATOR : Parcelable.Creator<ReplyMsgEntity>{
            /**
             * Same as MsgEntity.copyWith: only isFavorite and favoriteCount change, and replyAlias
             * and parentId are carried over unchanged.
             */
            fun copyWith(ctnl: ReplyMsgEntity, isFavorite: Boolean, favoriteCount: Int): ReplyMsgEntity =
                    ReplyMsgEntity(
                        ctnl.msgId, ctnl.hash, ctnl.parentId, ctnl.userId,
                        ctnl.icon, ctnl.alias, ctnl.replyAlias, ctnl.content,
                        ctnl.dateTime, isFavorite, favoriteCount,
                        ctnl.isDeleted, ctnl.isViolated, ctnl.showDivider
                    )

            /**
             * replyAlias is the only string read without !! because it is the only nullable string
             * this class writes; the read order mirrors writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): ReplyMsgEntity =
                ReplyMsgEntity(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            override fun newArray(size: Int): Array<ReplyMsgEntity?> =
                arrayOfNulls(size)
        }
        /**
         * Gives the same defaults as the MsgEntity shorthand constructor: not favorite, count 0,
         * not deleted, not violated, divider shown.
         */
        constructor(
            msgId: Int, hash: String, parentId: Int, userId: Int,
            @DrawableRes icon: Int, alias: String, replyAlias: String?,
            content: String, dateTime: Long
        ) : this(
            msgId, hash, parentId, userId, icon, alias,
            replyAlias, content, dateTime, false, 0,
            false, false, true
        )
        // override
        override fun describeContents(): Int {
            return 0
        }
        /**
         * replyAlias is written as it is, null included, between alias and content; moving it
         * would shift every later field when the parcel is read back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(msgId)
            dest.writeString(hash)
            dest.writeInt(parentId)
            dest.writeInt(userId)
            dest.writeInt(icon)
            dest.writeString(alias)
            dest.writeString(replyAlias)
            dest.writeString(content)
            dest.writeLong(dateTime)
            dest.writeInt(if(isFavorite) 1 else 0)
            dest.writeInt(favoriteCount)
            dest.writeInt(if(isDeleted) 1 else 0)
            dest.writeInt(if(isViolated) 1 else 0)
            dest.writeInt(if(showDivider) 1 else 0)
        }
    }
    /**
     * The row for showing more replies under parentId; msgCount sets which text ExpandBinder
     * shows.
     */
    data class ExpandEntity(
        val parentId: Int, val msgCount: Int
    ): MessageEntity(), Parcelable {
        companion object CREATOR : Parcelable.Creator<ExpandEntity>{
            override fun createFromParcel(parcel: Parcel): ExpandEntity =
                ExpandEntity(
                    parcel.readInt(),
                    parcel.readInt()
                )
            override fun newArray(size: Int): Array<ExpandEntity?> =
                arrayOfNulls(size)
        }
        // override
        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(parentId)
            dest.writeInt(msgCount)
        }
    }
    /**
     * The default content is looked up through AppApplication.instance when the object is built,
     * so the application instance must already exist; createFromParcel passes the stored text and
     * does no lookup.
     */
    data class EmptyMsgEntity(
        val content: String = AppApplication.instance.getString(R.string.message_empty_content)
    ): MessageEntity(), Parcelable {
        companion object CREATOR: Parcelable.Creator<EmptyMsgEntity>{
            override fun createFromParcel(parcel: Parcel): EmptyMsgEntity =
                EmptyMsgEntity(parcel.readString()!!)
            override fun newArray(size: Int): Array<EmptyMsgEntity?> =
                arrayOfNulls(size)
        }
        // override
        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content)
        }
    }
    /**
     * Has no members; it is the common supertype of the five row classes.
     */
    abstract class MessageEntity
    // initialize
    init {
        // Binders are found by the exact class of each item, so each entity class needs its own
        // registration here.
        addItemBinder(OfficialMsgEntity::class.java, OfficialMsgBinder())
        addItemBinder(MsgEntity::class.java, MsgBinder())
        addItemBinder(ReplyMsgEntity::class.java, ReplyMsgBinder())
        addItemBinder(ExpandEntity::class.java, ExpandBinder())
        addItemBinder(EmptyMsgEntity::class.java, EmptyMsgBinder())
    }
    // function
    fun setFavoriteCount(isFavorite: Boolean, count: Int) = if(isFavorite) count + 1 else count - 1
    // inner class
    inner class OfficialMsgBinder: QuickViewBindingItemBinder<Any, RvItemMsgOfficialBinding>(){
        /**
         * The row view is inflated with attachToRoot false because the RecyclerView attaches it
         * itself.
         */
        override fun onCreateViewBinding(layoutInflater: LayoutInflater,
                                         parent: ViewGroup, viewType: Int): RvItemMsgOfficialBinding{
            return RvItemMsgOfficialBinding.inflate(layoutInflater, parent, false)
        }
        override fun convert(holder: BinderVBHolder<RvItemMsgOfficialBinding>, data: Any){
            val entity = (data as OfficialMsgEntity)
            // icon is a drawable resource id; it is drawn cropped to a circle at size 30.
            ImageLoader.with(context).load(entity.icon).circleCrop().size(30).into(holder.viewBinding.msgIcon)
            holder.viewBinding.msgTitle.setText(entity.title)
            holder.viewBinding.msgContent.setText(entity.content)
        }
    }
    inner class MsgBinder: QuickViewBindingItemBinder<Any, RvItemMsgBinding>(){
        override fun onCreateViewBinding(layoutInflater: LayoutInflater,
                                         parent: ViewGroup, viewType: Int): RvItemMsgBinding{
            return RvItemMsgBinding.inflate(layoutInflater, parent, false)
        }
        override fun convert(holder: BinderVBHolder<RvItemMsgBinding>, data: Any) {
            // The cast fails with ClassCastException if an item of another class reaches this
            // binder.
            val entity = (data as MsgEntity)

            ImageLoader.with(context).load(entity.icon).circleCrop().size(30).into(holder.viewBinding.msgIcon)
            holder.viewBinding.msgTitle.setText(entity.alias)
            holder.viewBinding.msgContent.setText(entity.content)
            holder.viewBinding.msgDatetime.setText(AppUtils.formatDateTime(context, entity.dateTime))

            // A count of zero or less shows empty text; a positive count goes through
            // AppUtils.formatCount before it is shown.
            val favoriteCount = if(entity.favoriteCount > 0) AppUtils.formatCount(entity.favoriteCount) else ""
            holder.viewBinding.favoriteCount.setText(favoriteCount)
            holder.viewBinding.favoriteIcon.setChecked(entity.isFavorite)
            // A tap anywhere on the favorite button becomes a click on the favorite icon, at most
            // once per 200 ms window; what that click does is set outside this adapter, and the
            // listener is set again on every full bind.
            holder.viewBinding.favoriteBtn.throttleClick(200) { holder.viewBinding.favoriteIcon.performClick() }
            holder.viewBinding.msgDivider.setVisible(entity.showDivider, true)
        }
        /**
         * Redraws only the favorite icon and count from the entity's current values, so the caller
         * must change isFavorite and favoriteCount before sending PAYLOAD_TYPE; only payloads[0]
         * is checked.
         */
        override fun convert(holder: BinderVBHolder<RvItemMsgBinding>, data: Any, payloads: List<Any>) {
            val entity = (data as MsgEntity)

            when(payloads[0]){
                PAYLOAD_TYPE -> {
                    holder.viewBinding.favoriteIcon.setChecked(entity.isFavorite)
                    val favoriteCount = if(entity.favoriteCount > 0) AppUtils.formatCount(entity.favoriteCount) else ""
                    holder.viewBinding.favoriteCount.setText(favoriteCount)
                }
            }
        }
    }
    inner class ReplyMsgBinder: QuickViewBindingItemBinder<Any, RvItemMsgReplyBinding>(){
        override fun onCreateViewBinding(layoutInflater: LayoutInflater,
                                         parent: ViewGroup, viewType: Int): RvItemMsgReplyBinding{
            return RvItemMsgReplyBinding.inflate(layoutInflater, parent, false)
        }
        override fun convert(holder: BinderVBHolder<RvItemMsgReplyBinding>, data: Any) {
            val entity = (data as ReplyMsgEntity)

            ImageLoader.with(context).load(entity.icon).circleCrop().size(30).into(holder.viewBinding.msgIcon)
            holder.viewBinding.msgTitle.setText(entity.alias)

            // A null replyAlias becomes empty text, which leaves just the content with no name in
            // front.
            val replyTitle = entity.replyAlias ?: ""
            val unformatContent = SpannableStringBuilder().apply{
                append(replyTitle)

                // the reply alias is shown in front, so the marker inside the content is removed
                if(replyTitle.isNotEmpty()){
                    val replyFlag = ContentFormatter.replyFlagPattern
                    // The stripped text is written back into the entity, so the marker stays
                    // removed for later binds and for anything else that reads this item.
                    entity.content = replyFlag.replace(entity.content, "")
                }

                append(entity.content)
            }
            // The color covers only the first replyTitle.length characters; for a reply alias
            // "Ann" followed by "hi", characters 0 to 3 take main_color and "hi" keeps the default
            // color.
            val highlightColor = ContextCompat.getColor(context, R.color.main_color)
            unformatContent.setSpan(
                ForegroundColorSpan(highlightColor),
                0, replyTitle.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            holder.viewBinding.msgContent.setText(unformatContent)
            holder.viewBinding.msgDatetime.setText(AppUtils.formatDateTime(context, entity.dateTime))

            val favoriteCount = if(entity.favoriteCount > 0) AppUtils.formatCount(entity.favoriteCount) else ""
            holder.viewBinding.favoriteCount.setText(favoriteCount)
            holder.viewBinding.favoriteIcon.setChecked(entity.isFavorite)
            // Same throttled forwarding as in MsgBinder, so the whole button area toggles the
            // favorite icon.
            holder.viewBinding.favoriteBtn.throttleClick(200) { holder.viewBinding.favoriteIcon.performClick() }
            holder.viewBinding.msgDivider.setVisible(entity.showDivider, true)
        }
        override fun convert(holder: BinderVBHolder<RvItemMsgReplyBinding>, data: Any, payloads: List<Any>) {
            val entity = (data as ReplyMsgEntity)

            // With no payload nothing is redrawn here; otherwise only the first payload decides
            // what is refreshed.
            if(payloads.isEmpty()) return
            when(payloads[0]){
                PAYLOAD_TYPE -> {
                    // Same favorite refresh as MsgBinder, reading the values already stored in the
                    // entity.
                    holder.viewBinding.favoriteIcon.setChecked(entity.isFavorite)
                    val favoriteCount = if(entity.favoriteCount > 0) AppUtils.formatCount(entity.favoriteCount) else ""
                    holder.viewBinding.favoriteCount.setText(favoriteCount)
                }
            }
        }
    }
    inner class ExpandBinder: BaseItemBinder<Any, BaseViewHolder>(){
        /**
         * Inflates the layout by hand from the adapter's context; this binder uses plain view ids
         * and no view binding.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(
                LayoutInflater.from(context).inflate(R.layout.rv_item_msg_expand, parent, false))
        }
        override fun convert(holder: BaseViewHolder, data: Any) {
            val entity = (data as ExpandEntity)

            // A count above zero fills the format string, so msgCount 5 gives that text with 5 in
            // it; zero or less shows the fixed text with no number.
            val countString = if(entity.msgCount > 0) context.getString(R.string.message_view_extend_format, entity.msgCount) else context.getString(R.string.message_view_content)
            holder.setText(R.id.msgExpandContent, countString)
        }
    }
    inner class EmptyMsgBinder: QuickItemBinder<Any>() {
        /**
         * QuickItemBinder inflates this layout for each empty row, so no view creation code is
         * needed here.
         */
        override fun getLayoutId() = R.layout.rv_item_msg_empty
        override fun convert(holder: BaseViewHolder, data: Any) {
            val entity = (data as EmptyMsgEntity)

            // Shows the stored content text, which is the resource default unless another string
            // was passed when the entity was built.
            holder.setText(R.id.emptyContent, entity.content)
        }
    }
}
