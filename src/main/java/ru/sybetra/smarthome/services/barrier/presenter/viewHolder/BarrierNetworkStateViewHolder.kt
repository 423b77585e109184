/*
 * Shows a paging row's network state: a progress bar while loading, and an error text with a retry
 * button on error. bind first hides all three views and then shows only those the state needs, so
 * a reused holder never keeps an earlier state's views. Tapping retry hides the button and the
 * error text before calling the refresh callback.
 */
package ru.sybetra.smarthome.services.barrier.presenter.viewHolder

import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.smarthome.databinding.ItemPagingNetworkBinding
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.extension.show
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils

class BarrierNetworkStateViewHolder(
    val binding: ItemPagingNetworkBinding,
    private val onRefreshClick: (() -> Unit)
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(networkState: Status?) {
        hideViews()
        setViewState(networkState)
        initListeners()
    }

    private fun initListeners() {
        setRefreshClick()
    }

    private fun setRefreshClick() {
        binding.mbAction.setOnClickListener {
            MapUtils.invisible(binding.mbAction)
            MapUtils.invisible(binding.tvError)

            onRefreshClick.invoke()
        }
    }

    private fun hideViews() {
        MapUtils.invisible(binding.mbAction)
        MapUtils.invisible(binding.tvError)
        MapUtils.gone(binding.progressBar)
    }

    private fun setViewState(networkState: Status?) {
        // Any other value, including null, leaves all three views hidden after hideViews.
        when (networkState) {
            Status.LOADING -> {
                binding.progressBar.show()
            }

            Status.ERROR -> {
                binding.mbAction.show()
                binding.tvError.show()
            }

            else -> { }
        }
    }
}
