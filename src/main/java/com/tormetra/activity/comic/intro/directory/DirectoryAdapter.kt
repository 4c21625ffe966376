/*
 * Renders a directory list that mixes text and image entries, routing each item by its class to
 * the binder registered in init. Text rows show a title on a per-item background plus three flag
 * icons. Image rows load a cover, show titles and flags, and use the DownloadState to choose
 * between a static download button and a Lottie animation.
 */
package com.tormetra.activity.comic.intro.directory

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.model.entity.DirectoryEntity.ImgDirEntity
import com.tormetra.model.entity.DirectoryEntity.TextDirEntity
import com.tormetra.model.type.DownloadState
import extensions.dp
import extensions.hide
import extensions.show
import image.ImageLoader
import transformation.FixedSizeTransformation

class DirectoryAdapter : BaseBinderAdapter() {

    inner class TextDirBinder : QuickItemBinder<TextDirEntity>() {
        override fun getLayoutId() = R.layout.item_directory_text

        override fun convert(holder: BaseViewHolder, data: TextDirEntity) {
            holder.getView<TextView>(R.id.title).run {
                text = data.title
                background = ContextCompat.getDrawable(context, data.background)
            }
            holder.setBackgroundResource(R.id.title, data.background)
            holder.setVisible(R.id.vipIcon, data.hasTag)
            holder.setVisible(R.id.lockIcon, data.hasLock)
            holder.setVisible(R.id.moreIcon, data.isMoreItem)
        }
    }

    inner class ImgDirBinder : QuickItemBinder<ImgDirEntity>() {
        override fun getLayoutId() = R.layout.item_directory_image

        override fun convert(holder: BaseViewHolder, data: ImgDirEntity) {
            // The cover is requested and transformed at a fixed 70x104 dp, shows a placeholder
            // while loading and skips the fade animation.
            holder.getView<ImageView>(R.id.imgDir).let { imgDir ->
                ImageLoader.with(imgDir.context)
                    .load(data.imgUrl)
                    .placeholder(R.drawable.ic_dir_img_cover)
                    .dontAnimate()
                    .override(dp(70), dp(104))
                    .transform(FixedSizeTransformation(dp(70), dp(104)))
                    .into(imgDir)
            }

            holder.setText(R.id.title, data.title)
            holder.setText(R.id.subTitle, data.subTittle)
            holder.setVisible(R.id.lockIcon, data.hasLock)
            holder.setVisible(R.id.readHistory, data.hasLastReadTag)
            holder.setVisible(R.id.vipIcon, data.hasVipTag)

            val viewDownload = holder.getView<Button>(R.id.viewDownload)
            // While downloading (ING) the button is hidden and the animation takes its place; any
            // other state shows the button with that state's icon.
            when (data.state) {
                DownloadState.ING -> viewDownload.hide()
                else -> {
                    viewDownload.setBackgroundResource(data.state.icon)
                    viewDownload.show()
                }
            }
            val viewDownloading = holder.getView<LottieAnimationView>(R.id.viewDownloading)
            when (data.state) {
                DownloadState.ING -> {
                    // post queues the start or cancel on the view's message queue, so it runs
                    // after this bind call returns.
                    viewDownloading.post { viewDownloading.playAnimation() }
                    viewDownloading.show()
                }
                else -> {
                    viewDownloading.post { viewDownloading.cancelAnimation() }
                    viewDownloading.hide()
                }
            }
        }
    }

    /**
     * The item's class selects the binder, so ImgDirEntity and TextDirEntity rows each get their
     * own layout.
     */
    init {
        addItemBinder(ImgDirEntity::class.java, ImgDirBinder())
        addItemBinder(TextDirEntity::class.java, TextDirBinder())
    }
}
