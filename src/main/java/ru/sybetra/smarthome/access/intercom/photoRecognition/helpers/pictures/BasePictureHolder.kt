/*
 * Base for picture-list view holders that fill their view from one item and its position.
 */
package ru.sybetra.smarthome.access.intercom.photoRecognition.helpers.pictures

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BasePictureHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    public abstract fun bind(item: T, position: Int)

}
