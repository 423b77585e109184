/*
 * Shows a loading or error placeholder made of an icon and a title, and fades itself away when
 * loading finishes. setLoading and setError stop any running fade and make the view fully opaque
 * again. setLoaded reuses the one shared animator to move opacity from 1 to 0 over 500 ms, then
 * sets the view to GONE and runs the optional callback. show and hide change only the inflated
 * child's visibility, not this frame's own.
 */
package ru.sybetra.smarthome.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.LayoutLoadingDataPlaceholderBinding

class PlaceholderLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding: LayoutLoadingDataPlaceholderBinding =
        LayoutLoadingDataPlaceholderBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
    val ani: ValueAnimator = ValueAnimator.ofFloat(1f, 0f)

    init {
        binding.title.text = context.getString(R.string.loading)
        // The layout was inflated without attaching, so it has to be added here.
        addView(binding.root)
    }

    fun setLoading() {
        // Cancelling also fires the end listener that setLoaded left, so visibility and alpha are
        // set again after it.
        if (ani.isRunning) ani.cancel()
        visibility = View.VISIBLE
        alpha = 1f
        binding.pic.setImageResource(R.drawable.ic_sand_watch)
        binding.title.text = context.getString(R.string.loading)
    }

    fun setLoaded(jobOnFinish: Runnable?) {
        // The animator is reused, so old listeners are cleared here; otherwise every earlier
        // callback would run again on each fade.
        ani.removeAllListeners()
        ani.removeAllUpdateListeners()
        ani.duration = 500L
        ani.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                visibility = View.GONE
                jobOnFinish?.run()
            }
        })
        // The animated value is used directly as opacity, so at 250 ms of the 500 ms the view is
        // about half transparent.
        ani.addUpdateListener { alpha = it.animatedValue as Float }
        ani.start()
    }

    fun setError() {
        if (ani.isRunning) ani.cancel()
        visibility = View.VISIBLE
        alpha = 1f
        binding.pic.setImageResource(R.drawable.ic_status_error)
        binding.title.text = context.getString(R.string.map_loading_error)
    }

    fun show() {
        binding.root.visibility = View.VISIBLE
    }

    fun hide() {
        binding.root.visibility = View.GONE
    }
}
