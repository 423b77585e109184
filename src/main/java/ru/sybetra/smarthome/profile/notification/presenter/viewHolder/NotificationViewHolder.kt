/*
 * Fills one notification list row from a NotificationModel: bind passes the title, body and date
 * to three setters that write into the row's text views, and the date goes through
 * Utils.ISOtoDateTime before it is shown.
 */
package ru.sybetra.smarthome.profile.notification.presenter.viewHolder

import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.authmodule.Models.NotificationModel
import ru.sybetra.smarthome.databinding.ItemNotificationBinding
import ru.sybetra.smarthome.helpers.Utils

class NotificationViewHolder(val binding: ItemNotificationBinding) :
    RecyclerView.ViewHolder(binding.root) {

    //Отображаем данные уведомления
    fun bind(notificationModel : NotificationModel){
        //Установка заголовка уведомления
        setTitle(notificationModel.title)

        //Установка текста уведомления
        setText(notificationModel.body)

        //Установка даты уведомления
        setDate(notificationModel.date)
    }

    private fun setTitle(text: String) {
        binding.tvTitle.text = text
    }

    private fun setText(text: String) {
        binding.tvText.text = text
    }

    /**
     * The raw date string is never shown directly; it is always converted, with the second
     * argument set to true.
     */
    private fun setDate(date: String) {
        binding.tvDate.text = Utils.ISOtoDateTime(date, true)
    }
}
