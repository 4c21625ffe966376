/*
 * Lists tasks as rows with a title and a status label. The adapter binds each row through
 * TaskItemViewHolder.bind and sets the row click on every bind. A tap passes the entity's itemId
 * to onItemClick along with the entity's func.
 */
package com.tormetra.activity.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tormetra.R
import extensions.setDebounceClickListener
import extensions.dpToPx

class TaskItemAdapter(
    private val items: List<TaskItemEntity>,
    private val onItemClick: (Int, () -> Unit) -> Unit
) : RecyclerView.Adapter<TaskItemAdapter.TaskItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskItemViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_member_task, parent, false)
            .let {
                TaskItemViewHolder(it)
            }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: TaskItemViewHolder, position: Int) {
        val entity = items[position]
        holder.bind(entity)
        with(holder.itemView) {
            isEnabled = entity.enabled
            isClickable = entity.enabled
            // Each bind replaces the listener, so a recycled row sends the itemId and func of the
            // entity it now shows. Disabled rows are not clickable.
            setDebounceClickListener(200L) { onItemClick(entity.itemId, entity.func) }
        }
    }

    inner class TaskItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.task_title)
        private val status: TextView = itemView.findViewById(R.id.status)

        fun bind(item: TaskItemEntity) = with(itemView) {
            title.setText(item.titleRes)
            title.setTextColor(
                ContextCompat.getColor(
                    title.context,
                    if (item.enabled) R.color.black_000 else R.color.gray_7e
                )
            )
            // Done tasks show the complete text in gray, with no arrow and a 25dp right margin.
            // Open tasks show the incomplete text in red, with the arrow and no margin. Both
            // branches set the margin because the layout params persist when the row is recycled.
            if (item.done) {
                status.setText(R.string.task_complete)
                status.setTextColor(ContextCompat.getColor(status.context, R.color.gray_7e))
                status.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                (status.layoutParams as ConstraintLayout.LayoutParams).apply {
                    setMargins(0, 0, dpToPx(25, status.context), 0)
                }
            } else {
                status.setText(R.string.task_incomplete)
                status.setTextColor(ContextCompat.getColor(status.context, R.color.red_ed))
                status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_task_arrow, 0)
                (status.layoutParams as ConstraintLayout.LayoutParams).apply {
                    setMargins(0, 0, 0, 0)
                }
            }
        }
    }
}
