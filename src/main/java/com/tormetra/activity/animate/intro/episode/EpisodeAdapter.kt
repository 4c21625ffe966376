/*
 * Draws EpisodeItem sections: header items show only their title text, and the other items show an
 * episode card. Each card has a name, an episode and season label, a cover image loaded from the
 * host URL plus the cover path, a playing marker and a background tinted by isRecord.
 */
package com.tormetra.activity.animate.intro.episode

import ag.AppUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.model.bean.HostBean
import metrics.DpConverter
import image.ImageLoader
import transformation.FixedSizeTransformation
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class EpisodeAdapter(
    private val hostBean: HostBean?,
    layoutResId: Int,
    headResId: Int
) : BaseSectionQuickAdapter<EpisodeItem, BaseViewHolder>(headResId, layoutResId, null) {

    override fun convertHeader(helper: BaseViewHolder,item: EpisodeItem) {
        helper.setText(R.id.tv_animate_section_header, item.header)
    }

    override fun convert(holder: BaseViewHolder, item: EpisodeItem) {
        // Padding is set again on every bind, so recycled views always get 15 dp on the sides and
        // 10 dp at top and bottom.
        holder.getView<ConstraintLayout>(R.id.root_view).setPadding(
            DpConverter.toPx(context, 15f),
            DpConverter.toPx(context, 10f),
            DpConverter.toPx(context, 15f),
            DpConverter.toPx(context, 10f))

        val data = item.bean

        holder.setText(R.id.tv_episode_anime_name, data.name)
        holder.setText(R.id.tv_episode_anime_intro, data.run {
            // The text starts as length and each label is put in front of it. With both episode
            // and season set, it reads season label / episode label / length; -1 means the part is
            // left out.
            var text = length
            if (episode != -1) {
                val mep = context.getString(R.string.anime_series_m, episode)
                text = "$mep / $text"
            }
            if (season != -1) {
                val mep = context.getString(R.string.anime_series_n, season)
                text = "$mep / $text"
            }
            text
        })

        ImageLoader.with(context)
            .load(StringBuilder().apply {
                // With no host, the cover path is loaded as it stands.
                append(hostBean?.url ?: "")
                append(data.coverUrl)
            }.toString())
            .asBitmap()
            .placeholder(R.drawable.images_place_holder_default)
            .override(AppUtils.dpToPx(160), AppUtils.dpToPx(97))
            .transform(FixedSizeTransformation(AppUtils.dpToPx(160), AppUtils.dpToPx(97)))
            .into(holder.getView<ImageView>(R.id.cover_view))

        // INVISIBLE rather than GONE keeps the marker's space, so the card layout does not shift
        // between rows.
        holder.getView<TextView>(R.id.tv_episode_playing).visibility = if (data.isLast) View.VISIBLE else View.INVISIBLE
        val bkColor = ContextCompat.getColor(context,
            if (data.isRecord) R.color.darkWarmFoggy else R.color.semiTransparent)
        holder.getView<ConstraintLayout>(R.id.root_view).setBackgroundColor(bkColor)
    }
}
