package ru.sybetra.smarthome.access.cameras.addCamera.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * Time zone rows are the same row when their keys (zone ids) match.
 */
internal object DiffUtilCallback : DiffUtil.ItemCallback<Map.Entry<String, String>>() {
    override fun areItemsTheSame(oldItem: Map.Entry<String, String>, newItem: Map.Entry<String, String>) =
        oldItem.key == newItem.key

    override fun areContentsTheSame(oldItem: Map.Entry<String, String>, newItem: Map.Entry<String, String>) =
        oldItem.value == newItem.value
}
