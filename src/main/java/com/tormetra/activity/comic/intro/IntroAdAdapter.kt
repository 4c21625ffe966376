/*
 * Shows a list of ads as full-size image rows, one ImageView per AdModeDataBean, and passes a tap
 * on a row to onClickAd with that row's bean. onCreateViewHolder builds a bare ImageView, and
 * binding loads the bean's image into it through ImageLoader, with adModel giving the image option
 * for each URL.
 */
package com.tormetra.activity.comic.intro

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import ads.AdModel

import extensions.setThrottledClickListener

import com.tormetra.R
import com.tormetra.model.bean.AdModeDataBean

import image.ImageLoader

import extensions.color

class IntroAdAdapter(
        private val ads: List<AdModeDataBean>,
        private val adModel: AdModel,
        private val onClickAd: (AdModeDataBean) -> Unit
) : RecyclerView.Adapter<IntroAdAdapter.ItemViewHolder>() {

    override fun getItemCount() = ads.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val ad = ads[position]
        // ad_img is force-unwrapped, so a bean with a null image throws here during binding.
        holder.bind(ad.ad_img!!)
        // The listener is set again on every rebind, so a tap always reports the bean now shown at
        // this position.
        holder.itemView.setThrottledClickListener(200) { onClickAd(ad) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val adView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return ItemViewHolder(adView, adModel)
    }

    inner class ItemViewHolder(adView: ImageView, val adModel: AdModel) : RecyclerView.ViewHolder(adView) {

        private val adImage: ImageView = adView

        fun bind(adUrl: String) {
            // The URL is passed with the cache key adModel keeps for it.
            ImageLoader.load(adImage.context, adUrl, adModel.getImageOption(adUrl))
                    .placeholder(ColorDrawable(R.color.grey_300.color))
                    .centerCrop()
                    .override(330, 80)
                    .into(adImage)
        }
    }

}
