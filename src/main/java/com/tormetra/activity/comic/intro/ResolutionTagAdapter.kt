/*
 * Shows one toggle button per ResolutionType and keeps at most one of them selected. Each
 * ViewHolder reports clicks to the adapter, which is its own OnItemSelectedListener. The adapter
 * clears every other option, rebinds all rows, then forwards the choice to the outer listener.
 * When isEnable is false, null is forwarded instead of an option.
 */
package com.tormetra.activity.comic.intro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.button.MaterialButton
import com.tormetra.R
import com.tormetra.model.type.ResolutionType
import extensions.throttleClick

class ResolutionTagAdapter(
    val context: Context,
    private val defaultSelected: Int = 0,
    private val isEnable: Boolean,
    private val listener: OnItemSelectedListener
) : RecyclerView.Adapter<ResolutionTagAdapter.ViewHolder>(), OnItemSelectedListener {

    /**
     * The listener passed in is the adapter itself (see onCreateViewHolder), so clicks go through
     * the adapter's onItemSelected before reaching the outer listener.
     */
    inner class ViewHolder(
        itemView: View,
        listener: OnItemSelectedListener,
        isEnable: Boolean
    ) : RecyclerView.ViewHolder(itemView) {

        val optionButton: MaterialButton = itemView.findViewById(R.id.option_item)

        lateinit var item: ResolutionOption

        init {
            optionButton.throttleClick(200L) {
                if (isEnable) {
                    // Only an unselected option is marked here; the adapter's onItemSelected then
                    // unmarks every other option.
                    if (!item.selected) {
                        setChecked(true)
                    }
                    listener.onItemSelected(item)
                } else {
                    if (!item.selected) {
                        setChecked(false)
                    }
                    // Selection is disabled: report no choice
                    listener.onItemSelected(null)
                }
            }
        }

        fun setChecked(isChecked: Boolean) {
            item.selected = isChecked
            optionButton.isSelected = isChecked
            optionButton.isChecked = isChecked
        }
    }

    private val list = arrayListOf<ResolutionOption>()

    /**
     * The option at index defaultSelected starts selected, e.g. 0 marks the first ResolutionType;
     * an index outside the range leaves none selected.
     */
    init {
        ResolutionType.values().forEachIndexed { index, resolutionType ->
            list.add(ResolutionOption(index == defaultSelected, resolutionType))
        }
    }

    override fun getItemCount() = list.size

    override fun onItemSelected(option: ResolutionOption?) {
        if (isEnable) {
            list.forEach {
                // Uses equality, so only the option equal to the chosen one stays selected; a null
                // option clears all of them.
                it.selected = it == option
            }
            // Other rows' selected flags changed too, so every row is rebound to push the flags to
            // its button.
            notifyDataSetChanged()
            listener.onItemSelected(option)
        } else {
            listener.onItemSelected(null)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder.optionButton.layoutParams is FlexboxLayoutManager.LayoutParams) {
            val layoutParams = holder.optionButton.layoutParams as FlexboxLayoutManager.LayoutParams
            layoutParams.flexGrow = 1.0f
        }
        holder.optionButton.setIconResource(list[position].type.icon)
        holder.optionButton.setText(list[position].type.title)
        holder.item = list[position]
        // Views are recycled, so the button state is restored from the model on every bind.
        holder.setChecked(holder.item.selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_option, parent, false)
        return ViewHolder(itemView, this, isEnable)
    }
}
