/*
 * Shows a list of folders as RecyclerView rows. Data arrives through ListAdapter's submitList, and
 * FolderDiffUtilCallback decides which rows to add, move or rebind. Each row shows a name, a
 * progress bar while the folder's state is changing and a mark while the folder is added. Tapping
 * a row passes the folder bound to it to onFolderClick.
 */
package ru.sybetra.smarthome.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.extension.context
import ru.sybetra.smarthome.player.model.FolderWithDevicePresenceUi

class FolderMenuAdapter(
    val onFolderClick: (FolderWithDevicePresenceUi) -> Unit,
) : ListAdapter<FolderWithDevicePresenceUi, FolderMenuAdapter.FolderItemHolder>(FolderDiffUtilCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderItemHolder {
        return FolderItemHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.popup_menu_item_folder, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: FolderItemHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class FolderItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: LinearLayout = itemView.findViewById(R.id.llFolderRoot)
        val name: TextView = itemView.findViewById(R.id.tvFolderName)
        val progress: ProgressBar = itemView.findViewById(R.id.pbFolderChangeProcessing)
        val isSelectedFolder: AppCompatImageView = itemView.findViewById(R.id.ivSelectedFolder)

        fun bind(folder: FolderWithDevicePresenceUi) {
            // A favourite folder always shows the fixed string resource, never its own name.
            name.text = if (folder.isFavorite) context().getString(R.string.serv_favs)
            else folder.name

            // The mark is hidden while a change is in progress, so the mark and the progress bar
            // never show together; isAdded=true with isChangingState=true shows only the progress
            // bar.
            isSelectedFolder.visibility =
                if (folder.isAdded && !folder.isChangingState) View.VISIBLE else View.GONE

            progress.visibility = if (folder.isChangingState) View.VISIBLE else View.GONE

            // The listener is set again on every bind, so a recycled row reports the folder it
            // currently shows, not an earlier one.
            root.setOnClickListener { onFolderClick(folder) }
        }
    }

    private class FolderDiffUtilCallback : DiffUtil.ItemCallback<FolderWithDevicePresenceUi>() {
        override fun areItemsTheSame(
            oldItem: FolderWithDevicePresenceUi, newItem: FolderWithDevicePresenceUi
        ): Boolean {
            // Identity is the id alone, so a renamed folder updates its existing row instead of
            // being removed and inserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: FolderWithDevicePresenceUi, newItem: FolderWithDevicePresenceUi
        ): Boolean {
            // Uses equals, so any difference that equals detects causes the row to be bound again.
            return oldItem == newItem
        }
    }
}
