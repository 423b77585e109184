package ru.sybetra.smarthome.profile.notification.presenter.viewHolder

import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.smarthome.databinding.ItemPagingNetworkBinding
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.extension.show
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils

class NotificationNetworkStateViewHolder(
    val binding: ItemPagingNetworkBinding,
    private val onRefreshClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(networkState: Status?) {
        // Reset every view first, because the holder is reused and setViewState only shows views
        // and never hides them. For null or any status other than ERROR and LOADING, everything
        // then stays hidden.
        hideViews()
        setViewState(networkState)
        // setOnClickListener replaces the listener from the previous bind, so each bind leaves
        // exactly one handler.
        initListeners()
    }

    private fun initListeners() {
        //Обработчик нажатия кнопки Обновить (Кнопка отображается в случае ошибки загрузки)
        setRefreshClick()
    }

    private fun setRefreshClick() {
        binding.mbAction.setOnClickListener {
            //Скрываем кнопку и ошибку загрузки
            MapUtils.invisible(binding.mbAction)
            MapUtils.invisible(binding.tvError)

            //Вызываем обработчик нажатия кнопки Обновить
            onRefreshClick()
        }
    }

    private fun hideViews() {
        //Скрываем кнопку, текст ошибки, прогресс бар
        MapUtils.invisible(binding.mbAction)
        MapUtils.invisible(binding.tvError)
        MapUtils.gone(binding.progressBar)
    }

    private fun setViewState(networkState: Status?) {
        //Устанавливаем состояние для виджетов
        when(networkState){
                //В случае ошибки отображаем кнопку и текст
            Status.ERROR -> {
                binding.mbAction.show()
                binding.tvError.show()
            }
                //Если идет процесс загрузки данных прогресс бар - в других случаях ничего не показываем
            Status.LOADING -> binding.progressBar.show()
            else -> {}
        }
    }
}
