package ru.sybetra.smarthome.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * A dialog that shows the given layout; the screen wires the layout's views in the bind listener,
 * which runs once the view exists. The layout is kept in the arguments, so a dialog restored after a
 * recreation inflates it again.
 */
class NewDialog() : DialogFragment() {

    constructor(@LayoutRes layoutRes: Int) : this() {
        arguments = bundleOf(LAYOUT_RES to layoutRes)
    }

    private var onBindView: ((View) -> Unit)? = null

    fun setOnBindViewListener(listener: (View) -> Unit) {
        onBindView = listener
        view?.let(listener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(requireArguments().getInt(LAYOUT_RES), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindView?.invoke(view)
    }

    private companion object {
        const val LAYOUT_RES = "layout_res"
    }
}
