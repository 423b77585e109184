package ru.sybetra.smarthome.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * A dialog that shows the given layout; the screen wires the layout's views in the bind listener,
 * which runs once the view exists.
 */
class NewDialog(@LayoutRes private val layoutRes: Int) : DialogFragment() {

    private var onBindView: ((View) -> Unit)? = null

    fun setOnBindViewListener(listener: (View) -> Unit) {
        onBindView = listener
        view?.let(listener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutRes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindView?.invoke(view)
    }
}
