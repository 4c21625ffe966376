/*
 * Binds download records to list rows, showing a poster, a title, a subtitle, a progress bar, a
 * state label, a state icon or animation, the space used and a selection checkbox. A full bind in
 * convert draws every part of the row. The payload overload redraws only the state-related parts
 * when an Int payload constant comes with a change notification. The private set helpers each read
 * the entity's state and show or hide one group of views, and states they don't list leave those
 * views as they were.
 */
package com.tormetra.activity.collect.download.list

import ag.AppUtils
import android.webkit.URLUtil
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import extensions.hide
import extensions.show
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.model.entity.ComicDownloadEntity
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.DownloadState
import image.ImageLoader
import java.io.File
import transformation.FixedSizeTransformation
import xb.ColorResolver

class DownListAdapter : BaseQuickAdapter<ComicDownloadEntity, BaseViewHolder>(R.layout.d_list_item) {

  /**
   * Unfinished states show the percent text and the bar, so progress 42 gives "42%" and a bar at
   * 42, and both are hidden once the download is complete.
   */
  private fun setProgress(holder: BaseViewHolder, entity: ComicDownloadEntity) {
    when (entity.state) {
      DownloadState.ING,
      DownloadState.PAUSED,
      DownloadState.WAIT,
      DownloadState.ERROR -> {
        holder.setText(R.id.tv_state_progress, "${entity.progress}%")
        holder.getView<ProgressBar>(R.id.pb_state_progress).progress = entity.progress
        holder.setVisible(R.id.tv_state_progress, true)
        holder.setVisible(R.id.pb_state_progress, true)
      }
      DownloadState.COMPLETE -> {
        holder.setVisible(R.id.tv_state_progress, false)
        holder.setVisible(R.id.pb_state_progress, false)
      }
      else -> {}
    }
  }

  /**
   * Only complete downloads show the space used; if fileSize is null the label is still made
   * visible but keeps whatever text it held before.
   */
  private fun setSpaceUsage(holder: BaseViewHolder, entity: ComicDownloadEntity) {
    when (entity.state) {
      DownloadState.ING,
      DownloadState.PAUSED,
      DownloadState.WAIT,
      DownloadState.ERROR -> {
        holder.setVisible(R.id.tv_state_usage, false)
      }
      DownloadState.COMPLETE -> {
        val file = entity.fileSize
        if (file != null) {
          val format = context.getString(R.string.down_list_use_space).format(ColorResolver.formatSize(context, file))
          holder.setText(R.id.tv_state_usage, format)
        }
        holder.setVisible(R.id.tv_state_usage, true)
      }
      else -> {}
    }
  }

  /**
   * The error state uses the error color so failed rows stand apart from running, paused or
   * waiting ones, and complete rows hide the label.
   */
  private fun setState(holder: BaseViewHolder, entity: ComicDownloadEntity) {
    when (entity.state) {
      DownloadState.ING,
      DownloadState.PAUSED,
      DownloadState.WAIT -> {
        holder.setText(R.id.tv_state_title, entity.state.title)
        holder.setTextColor(R.id.tv_state_title, ContextCompat.getColor(context, R.color.colorOnSurface_alpha87))
        holder.setVisible(R.id.tv_state_title, true)
      }
      DownloadState.ERROR -> {
        holder.setText(R.id.tv_state_title, entity.state.title)
        holder.setTextColor(R.id.tv_state_title, ContextCompat.getColor(context, R.color.colorError))
        holder.setVisible(R.id.tv_state_title, true)
      }
      DownloadState.COMPLETE -> {
        holder.setVisible(R.id.tv_state_title, false)
      }
      else -> {}
    }
  }

  /**
   * The static icon is hidden while the state is ING or START, and only ING shows the looping
   * animation in its place.
   */
  private fun setStateImage(holder: BaseViewHolder, entity: ComicDownloadEntity) {
    val imageView = holder.getView<ImageView>(R.id.iv_action)
    if (entity.state == DownloadState.ING || entity.state == DownloadState.START) {
      imageView.hide()
    } else {
      imageView.setImageResource(entity.state.icon)
      imageView.show()
    }
    val lottie = holder.getView<LottieAnimationView>(R.id.lav_action)
    if (entity.state == DownloadState.ING) {
      // The isAnimating check runs in a posted task, so it sees the view after the current bind
      // and does not restart an animation already playing.
      lottie.post {
        if (!lottie.isAnimating) lottie.playAnimation()
      }
      lottie.show()
    } else {
      lottie.post {
        if (lottie.isAnimating) lottie.pauseAnimation()
      }
      lottie.hide()
    }
  }

  /**
   * HANMAN entries match by id alone, while other types need both id and comicId to match; the
   * result is -1 for a null item, an empty list or no match.
   */
  override fun getItemPosition(item: ComicDownloadEntity?): Int {
    if (item == null || data.isEmpty()) {
      return -1
    }
    if (item.type == ComicType.HANMAN) {
      return data.indexOfFirst { it.id == item.id }
    }
    return data.indexOfFirst { it.id == item.id && it.comicId == item.comicId }
  }

  override fun convert(holder: BaseViewHolder, item: ComicDownloadEntity) {
    // Network URLs go to the loader as strings, and any other value is taken as a local file path.
    val source = if (URLUtil.isNetworkUrl(item.imgUri)) item.imgUri else File(item.imgUri)
    // The poster is cropped and sized to a fixed 80 by 120 dp.
    ImageLoader.with(context)
      .asDrawable()
      .load(source)
      .centerCrop()
      .placeholder(R.drawable.default_poster)
      .override(AppUtils.dp(80), AppUtils.dp(120))
      .transform(FixedSizeTransformation(AppUtils.dp(80), AppUtils.dp(120)))
      .into(holder.getView<ImageView>(R.id.iv_comic_poster))
    // HANMAN rows show the series name as their title instead of the entity title.
    holder.setText(R.id.tv_comic_title, if (item.type == ComicType.HANMAN) item.series else item.title)
    holder.setText(R.id.tv_comic_subtitle, item.subTitle)
    // HANMAN rows never have their progress views set here.
    if (item.type != ComicType.HANMAN) {
      setProgress(holder, item)
    }
    setState(holder, item)
    setStateImage(holder, item)
    setSpaceUsage(holder, item)
    holder.getView<CheckBox>(R.id.rb_down_selectable).isChecked = item.isSelected
    holder.setGone(R.id.rb_down_selectable, !item.isEditMode)
  }

  /**
   * Each payload must be an Int, because the cast throws otherwise, and values other than the two
   * constants are skipped. Neither branch touches the poster, the titles or the space used.
   */
  override fun convert(holder: BaseViewHolder, item: ComicDownloadEntity, payloads: List<Any>) {
    payloads.forEach { payload ->
      when (payload as Int) {
        UPD_ITEM_PAYLOAD -> {
          if (item.type != ComicType.HANMAN) {
            setProgress(holder, item)
          }
          setState(holder, item)
          setStateImage(holder, item)
          holder.getView<CheckBox>(R.id.rb_down_selectable).isChecked = item.isSelected
          holder.setGone(R.id.rb_down_selectable, !item.isEditMode)
        }
        UPD_ITEM_STATE_PAYLOAD -> {
          // This branch hides the progress views whatever the state, unlike setProgress.
          holder.setVisible(R.id.tv_state_progress, false)
          holder.setVisible(R.id.pb_state_progress, false)
          setState(holder, item)
          setStateImage(holder, item)
          holder.getView<CheckBox>(R.id.rb_down_selectable).isChecked = item.isSelected
          holder.setGone(R.id.rb_down_selectable, !item.isEditMode)
        }
      }
    }
  }

  companion object {

    /**
     * Callers pass these codes with a change notification to choose which partial redraw runs.
     */
    const val UPD_ITEM_PAYLOAD = 0x3E9
    const val UPD_ITEM_STATE_PAYLOAD = 0x3EA
  }
}
