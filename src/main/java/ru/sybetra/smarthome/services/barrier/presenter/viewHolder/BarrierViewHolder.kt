/*
 * Base holder for a barrier row: subclasses draw the preview and the open button, while this class
 * chooses which of those hooks to call from the barrier's open-button state. barrier must be
 * assigned before configureViews, openBarrier or updateButtonStyle run, since each of them reads
 * it. configureViews sets up the preview block first, then the button style, then the button text.
 */
package ru.sybetra.smarthome.services.barrier.presenter.viewHolder

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.ucamsmodule.Helpers.StateOpenButton
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier

@Suppress("PropertyName")
abstract class BarrierViewHolder(
    binding: ViewBinding,
    private val onOpenClick: (Int, Barrier) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val context: Context = binding.root.context

    lateinit var barrier: Barrier

    companion object {
        const val VIEW_SMALL = 1 // 2 колонки
        const val VIEW_BIG = 2 // 1 колонка
    }

    abstract fun initViewPager()

    abstract fun setPreview()
    abstract fun setPreviewBlockHeight()
    abstract fun setPreviewError(@DrawableRes id: Int = R.drawable.ph_camera_no_pic)

    abstract fun setButtonStyleOpened()
    abstract fun setButtonStyleDisabled()
    abstract fun setButtonStyleActioned()
    abstract fun setButtonStyle(
        @ColorRes color: Int,
        @DrawableRes icon: Int,
        alpha: Float = 1.0F,
        @ColorRes textColor: Int = R.color.backgroundContent,
        iconGravity: Int
    )

    abstract fun setButtonText(text: String)

    open fun configureViews() {
        configurePreviewBlock()
        updateButtonStyle()
        updateButtonText()
    }

    /**
     * Only OPENED reaches the callback, with this holder's position; a held ACTIONED button
     * swallows the click, and DISABLED only shows a toast.
     */
    fun openBarrier() {
        when (barrier.isState()) {
            StateOpenButton.OPENED -> onOpenClick.invoke(position, barrier) // Доступна для нажатия
            StateOpenButton.ACTIONED -> {
                // catch clicking
            } // Удерживается нажатой
            StateOpenButton.DISABLED -> UtilsUI.coolToast(context.getString(R.string.barrier_not_active)) // Недоступна
        }
    }

    @Suppress("WHEN_ENUM_CAN_BE_NULL_IN_JAVA")
    fun updateButtonStyle() {
        when (barrier.isState()) {
            StateOpenButton.OPENED -> setButtonStyleOpened()
            StateOpenButton.ACTIONED -> setButtonStyleActioned()
            StateOpenButton.DISABLED -> setButtonStyleDisabled()
        }
    }

    /**
     * Only ACTIONED sets a label, the opened string; other states leave the button text as it is.
     */
    private fun updateButtonText() {
        when (barrier.isState()) {
            StateOpenButton.ACTIONED -> setButtonText(context.getString(R.string.opened))
            else -> { }
        }
    }

    private fun configurePreviewBlock() {
        // A barrier whose camera list is null or empty gets the barrier icon as its placeholder
        // and no pager; setPreviewBlockHeight runs in both cases.
        when {
            barrier.cameras.isNullOrEmpty() -> setPreviewError(R.drawable.ic_widget_barrier)
            else -> {
                setPreview()
                initViewPager()
            }
        }

        setPreviewBlockHeight()
    }

}
