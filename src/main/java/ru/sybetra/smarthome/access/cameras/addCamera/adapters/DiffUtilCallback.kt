package ru.sybetra.smarthome.access.cameras.addCamera.adapters

import androidx.recyclerview.widget.DiffUtil

/** Time zone rows are the same when their ids (keys) are; their contents when the text is. */
object DiffUtilCallback : DiffUtil.ItemCallback<Map.Entry<String, String>>() {
    override fun areItemsTheSame(oldItem: Map.Entry<String, String>, newItem: Map.Entry<String, String>): Boolean =
        oldItem.key == newItem.key

    override fun areContentsTheSame(oldItem: Map.Entry<String, String>, newItem: Map.Entry<String, String>): Boolean =
        oldItem.value == newItem.value
}
