/*
 * Shows each game as a row with an image, a name, a description and an expandable block, using the
 * adapter's own list, which setItems replaces whole. Tapping the image or the download button
 * passes the row's 1-based position and its info to the callback. Tapping any view in the expand
 * section flips the item's isExpend flag and sends an "expend" payload. That payload redraws only
 * the arrow icon and the block's visibility, so the image is not loaded again.
 */
package com.tormetra.activity.game

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import ads.AdModel
import com.tormetra.R
import com.tormetra.databinding.ItemGameBinding
import extensions.setDebouncedClick
import extensions.setVisibleWithAnim
import image.ImageLoader
import xb.ColorResolver

class GameListAdapter(
  private val adModel: AdModel,
  private val onClickGameLink: (position: Int, info: GameViewModel.GameInfo) -> Unit
) : RecyclerView.Adapter<GameListAdapter.ItemViewHolder>() {

  private var items = mutableListOf<GameViewModel.GameItem>()

  // Toggles the expanded state and rebinds only the expand block through the "expend" payload.
  private class ExpendClickListener(
    private val index: Int,
    private val adapter: GameListAdapter,
    private val item: GameViewModel.GameItem
  ) : View.OnClickListener {
    override fun onClick(v: View?) {
      item.isExpend = !item.isExpend
      adapter.notifyItemChanged(index, "expend")
    }
  }

  /**
   * A Group holds no child views, only the ids it references, so each referenced view is looked up
   * from the root view and given the same listener.
   */
  private fun Group.setAllOnClickListener(listener: View.OnClickListener) {
    referencedIds.forEach { rootView.findViewById<View>(it).setOnClickListener(listener) }
  }

  override fun getItemCount(): Int {
    return items.size
  }

  fun setItems(items: List<GameViewModel.GameItem>) {
    this.items.run {
      clear()
      addAll(items)
    }
    // Rebinds every row, as the number of rows may have changed.
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    val binding = ItemGameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ItemViewHolder(binding)
  }

  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    val item = items[position]
    holder.bind(item)
    holder.binding.run {
      image.setDebouncedClick(200L) {
        // Reports a 1-based position, so the first row gives 1; the position and item are fixed
        // when the row is bound.
        onClickGameLink(position + 1, item.info)
      }

      // A fresh listener is made on each full bind; it changes the same item object that the list
      // holds, so the toggled state stays when the row is bound again.
      expandSection.setAllOnClickListener(ExpendClickListener(position, this@GameListAdapter, item))
      btnDownload.setDebouncedClick(200L) { onClickGameLink(position + 1, item.info) }
    }
  }

  override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
    val item = items[position]
    when {
      // An empty payload list means a full bind; an "expend" payload redraws only the expand
      // block; any other first payload leaves the row as it is.
      payloads.isEmpty() -> onBindViewHolder(holder, position)
      payloads[0] == "expend" -> holder.bindExpendBlock(item.isExpend)
    }
  }

 inner class ItemViewHolder(val binding: ItemGameBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: GameViewModel.GameItem) {
      val context = binding.root.context
      val info = item.info
      ImageLoader.load(context, info.imageUrl, adModel.getImageOption(info.imageUrl))
        .placeholder(ColorDrawable(ColorResolver.resolve(R.color.game_item_placeholder)))
        .override(330, 110)
        .into(binding.image)

      binding.run {
        name.text = info.name
        desc.text = info.desc
        bindExpendBlock(item.isExpend)
      }
    }

    fun bindExpendBlock(isExpend: Boolean) {
      binding.run {
        btnExpend.setImageResource(if (isExpend) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
        expandBlock.setVisibleWithAnim(isExpend, true)
      }
    }
  }
}
