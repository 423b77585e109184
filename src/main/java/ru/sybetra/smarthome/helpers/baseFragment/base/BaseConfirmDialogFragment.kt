/*
 * Shows a confirmation dialog whose message and confirm-button label are string resource ids that
 * getInstance passes in the fragment arguments. Once the view exists, the two texts are set and
 * both buttons are wired. Cancel only dismisses, while confirm runs the stored callback first and
 * then dismisses.
 */
package ru.sybetra.smarthome.helpers.baseFragment.base

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.DialogBaseConfirmBinding
import ru.sybetra.smarthome.helpers.baseFragment.BaseDialogFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate

class BaseConfirmDialogFragment : BaseDialogFragment(R.layout.dialog_base_confirm) {

    var callback: (() -> Unit)? = null

    private val binding by FragmentViewBindingDelegate(DialogBaseConfirmBinding::class.java, this)

    /**
     * Read lazily from the arguments that getInstance sets; requireArguments throws if the
     * fragment was created without them.
     */
    private val text: Int by lazy { requireArguments().getInt(TEXT) }
    private val textButton: Int by lazy { requireArguments().getInt(TEXT_BUTTON) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureViews()
        setListeners()
    }

    private fun configureViews() {
        binding.tvText.setText(getString(text))
        binding.mbConfirm.setText(getString(textButton))
    }

    private fun setListeners() {
        setCancelClick()
        setConfirmClick()
    }

    private fun setCancelClick() {
        binding.mbCancel.setOnClickListener { dismiss() }
    }

    private fun setConfirmClick() {
        binding.mbConfirm.setOnClickListener {
            // The callback runs before dismiss and is skipped when it is null.
            callback?.invoke()
            dismiss()
        }
    }

    companion object {
        fun getInstance(
            @StringRes text: Int,
            isCancelable: Any? = null,
            @StringRes textButton: Int = R.string.confirm_button,
            callback: () -> Unit,
        ): BaseConfirmDialogFragment {
            return BaseConfirmDialogFragment().apply {
                arguments = bundleOf(
                    TEXT to text,
                    TEXT_BUTTON to textButton,
                )
                // The callback is kept in a field, not in the arguments bundle, which holds only
                // the two resource ids.
                this.callback = callback
            }
        }

        const val TEXT = "text"
        const val TEXT_BUTTON = "text_button"
    }
}
