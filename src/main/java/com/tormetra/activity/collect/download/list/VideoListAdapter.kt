/*
 * Binds LocalVideoEntity rows of the download list through a single item binder. A full bind loads
 * the cover and sets title and duration. The row's DownloadState then picks the state label and
 * its color, a static icon or a download animation, the used-space text and the progress views.
 * The checkbox is shown only in edit mode. A bind carrying the UPD_ITEM_PROGRESS payload redraws
 * only the progress text and bar through convertProgressView.
 */
package com.tormetra.activity.collect.download.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.model.bean.HostBean
import com.tormetra.model.entity.LocalVideoEntity
import com.tormetra.model.type.DownloadState

import extensions.dp

import extensions.formatSize

import image.ImageLoader

import java.io.File

import transformation.FixedSizeTransformation

import extensions.show

/**
 * hostBean may be null; then remote covers are requested by coverUri alone and no crop mode is
 * applied.
 */
class VideoListAdapter(private val hostBean: HostBean?) : BaseBinderAdapter() {
    //region ViewType
    companion object {
        /**
         * Payload that makes the payload convert refresh only the progress views instead of
         * rebinding the whole row.
         */
        const val UPD_ITEM_PROGRESS = 1001
    }
    //endregion

    init {
        addItemBinder(LocalVideoEntity::class.java, ItemBinder())
    }

    //region Item Binder
    inner class ItemBinder : BaseItemBinder<LocalVideoEntity, BaseViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_video_download, parent, false)
            return BaseViewHolder(view)
        }

        /**
         * A cover file that exists on disk is loaded directly; otherwise coverUri is appended to
         * the host URL, e.g. host "h/" and coverUri "c.jpg" give "h/c.jpg". encrypt true crops to
         * fill, false fits inside, and null leaves the loader's default. The image is sized and
         * fixed at 160x100 dp.
         */
        override fun convert(holder: BaseViewHolder, data: LocalVideoEntity) {
            //region ImageLoader
            ImageLoader.with(context)
                .asDrawable()
                .load(if (File(data.coverUri).exists()) File(data.coverUri) else "${hostBean?.url.orEmpty()}${data.coverUri}")
                .apply {
                    hostBean?.encrypt?.let {
                        if (it)
                            centerCrop()
                        else
                            fitCenter()
                    }
                }
                .placeholder(R.drawable.ic_grey_image)
                .override(160.dp, 100.dp)
                .transform(FixedSizeTransformation(160.dp, 100.dp))
                .into(holder.getView<ImageView>(R.id.ivCover))
            //endregion

            holder.setText(R.id.tvTitle, data.title)
            holder.setText(R.id.tvDuration, data.duration)

            convertProgressView(holder, data)

            // ING, PAUSED and WAIT show the state title in amber and ERROR shows it in orange,
            // while START and COMPLETE hide the label. Any other state leaves the label as the
            // holder last had it.
            when (data.state) {
                DownloadState.ING, DownloadState.PAUSED, DownloadState.WAIT -> holder.getView<TextView>(R.id.tvState).apply {
                    setText(data.state.title)
                    setTextColor(ContextCompat.getColor(this@ItemBinder.context, R.color.amber_600))
                    show()
                }
                DownloadState.ERROR -> holder.getView<TextView>(R.id.tvState).apply {
                    setText(data.state.title)
                    setTextColor(ContextCompat.getColor(this@ItemBinder.context, R.color.orange_800))
                    show()
                }
                DownloadState.START, DownloadState.COMPLETE -> holder.setVisible(R.id.tvState, false)
                else -> {}
            }

            // ING hides the static icon and starts the Lottie animation, with playAnimation posted
            // to the view's queue. PAUSED, WAIT, ERROR and COMPLETE show the state's icon and hide
            // the animation, and START hides both.
            when (data.state) {
                DownloadState.ING -> {
                    holder.setVisible(R.id.ivDownload, false)
                    holder.getView<LottieAnimationView>(R.id.lavDownload).apply {
                        post {
                            playAnimation()
                        }
                        show()
                    }
                }
                DownloadState.PAUSED, DownloadState.WAIT, DownloadState.ERROR, DownloadState.COMPLETE -> holder.getView<ImageView>(R.id.ivDownload).apply {
                    setImageResource(data.state.icon)
                    show()
                    holder.setVisible(R.id.lavDownload, false)
                }
                DownloadState.START -> {
                    holder.setVisible(R.id.ivDownload, false)
                    holder.setVisible(R.id.lavDownload, false)
                }
                else -> {}
            }

            // Only completed rows show used space, formatting the size of the File held in
            // fileSize into down_list_use_space.
            when (data.state) {
                DownloadState.COMPLETE -> holder.getView<TextView>(R.id.tvSize).apply {
                    text = String.format(
                        this@ItemBinder.context.getString(R.string.down_list_use_space),
                        formatSize(this@ItemBinder.context, data.fileSize)
                    )
                    show()
                }
                else -> holder.setVisible(R.id.tvSize, false)
            }

            // Outside edit mode, setGone removes the checkbox from the layout rather than leaving
            // a blank space.
            holder.getView<CheckBox>(R.id.cbSelect).isChecked = data.isSelected
            holder.setGone(R.id.cbSelect, !data.isEditMode)
        }

        /**
         * Each payload is cast to Int, so any other payload type throws ClassCastException. Only
         * UPD_ITEM_PROGRESS triggers a redraw; other ints are ignored.
         */
        override fun convert(holder: BaseViewHolder, data: LocalVideoEntity, payloads: List<Any>) {
            payloads.forEach {
                if (it as Int == UPD_ITEM_PROGRESS) {
                    convertProgressView(holder, data)
                }
            }
        }

        /**
         * Active, paused, waiting and failed rows show progress as text and bar, e.g. 42 becomes
         * "42%" with the bar set to 42. START and COMPLETE hide both, and other states leave them
         * unchanged.
         */
        @SuppressLint("SetTextI18n")
        private fun convertProgressView(holder: BaseViewHolder, data: LocalVideoEntity) {
            when (data.state) {
                DownloadState.ING, DownloadState.PAUSED, DownloadState.WAIT, DownloadState.ERROR -> {
                    holder.getView<TextView>(R.id.tvProgress).apply {
                        text = "${data.progress}%"
                        show()
                    }
                    holder.getView<ProgressBar>(R.id.pbProgress).apply {
                        progress = data.progress
                        show()
                    }
                }
                DownloadState.START, DownloadState.COMPLETE -> {
                    holder.setVisible(R.id.tvProgress, false)
                    holder.setVisible(R.id.pbProgress, false)
                }
                else -> {}
            }
        }
    }
    //endregion
}
