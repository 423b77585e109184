/*
 * Shows a bottom-sheet dialog for one temporary barrier key passed in the arguments, with its
 * link, a live countdown to expiry, and actions to copy, share or delete the link. The countdown
 * comes from the parent fragment's AccessBarrierViewModel. onViewCreated starts the timer with the
 * key's end date, a lifecycle-bound collector rewrites the expiry text on each emitted Duration,
 * and onDestroy cancels the timer. Deletion goes through a second confirmation dialog that calls
 * the same shared view model.
 */
package ru.sybetra.smarthome.access.barriers.dialogFragments

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.Duration
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.barriers.viewmodels.AccessBarrierViewModel
import ru.sybetra.smarthome.databinding.AlertDialogRoundedBinding
import ru.sybetra.smarthome.databinding.DialogBarrierTempKeyBinding
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.baseFragment.BaseBottomDialogFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.ucamsmodule.Models.Barrier.BarrierTemporaryKey
import java.util.Locale

class BarrierTempKeyDialogFragment :
    BaseBottomDialogFragment(R.layout.dialog_barrier_temp_key) {

    private var key: BarrierTemporaryKey? = null

    private val binding by FragmentViewBindingDelegate(DialogBarrierTempKeyBinding::class.java, this)
    /**
     * The view model is scoped to the parent fragment, so the timer and deletion are shared with
     * it rather than owned by this dialog. requireParentFragment throws if the dialog has no
     * parent fragment.
     */
    private val viewModel by viewModels<AccessBarrierViewModel>(ownerProducer = { requireParentFragment() })


    companion object {
        fun newInstance(key: BarrierTemporaryKey): BarrierTempKeyDialogFragment =
            BarrierTempKeyDialogFragment().apply {
                arguments = bundleOf(KEY_BARRIER to key)
            }
        private const val KEY_BARRIER = "barrier key"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // If the argument is missing, key stays null and every key-dependent step below is
            // skipped silently.
            key = getParcelable(KEY_BARRIER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        key?.apply {
            viewModel.startTimer(endDate)
        }
        initViews()
        initListeners()
        initObservers()
    }

    private fun initViews() = with(binding) {
        key?.apply {
            // The raw endDate text shows only until the timer flow emits a non-null duration,
            // which replaces it with the formatted countdown.
            tvTimeUntilExpiration.text = endDate
            tvKeyLink.text = link
        }
    }

    private fun initListeners() = with(binding) {
        ibCopy.setOnClickListener {
            key?.link?.let { copyKeyLinkToBuffer(it) }
            dismiss()
        }
        llShare.setOnClickListener {
            key?.link?.let { shareKeyLink(it) }
            dismiss()
        }
        llDelete.setOnClickListener {
            showDeletionConfirmDialog()
            // The sheet closes right after the confirmation dialog is shown. That dialog's buttons
            // still use the key and view model captured from this fragment.
            dismiss()
        }
    }

    private fun showDeletionConfirmDialog() {
        val dialogBinding = AlertDialogRoundedBinding.inflate(layoutInflater)

        AlertDialog.Builder(requireContext()).apply {
            setView(dialogBinding.root)

            create().apply {
                dialogBinding.apply {
                    dialogTitle.text = getString(R.string.delete_key_link)
                    buttonPositive.text = getString(R.string.key_link_delete_confirm)
                    buttonNegative.text = getString(R.string.key_link_delete_cancel)
                }
                // A transparent window background leaves only the inflated layout's own background
                // visible.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                dialogBinding.apply {
                    buttonPositive.setOnClickListener {
                        key?.let { viewModel.deleteTemporaryKey(it.id) }
                        // The innermost receiver with dismiss here is the AlertDialog from
                        // create(), so this closes the confirmation dialog, not the fragment.
                        dismiss()
                    }
                    buttonNegative.setOnClickListener { dismiss() }
                }
                show()
            }
        }
    }

    private fun initObservers() {
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED and
        // restarts collection on return. launchIn on the view's scope ends it when the view is
        // destroyed.
        viewModel.timeUntilExpiration
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { timeToExpire ->
                updateUiState(binding, timeToExpire)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun shareKeyLink(keyLink: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtras(bundleOf(Intent.EXTRA_TEXT to keyLink))
        }
        startActivity(Intent.createChooser(intent, getString(R.string.temporary_key)))
    }

    private fun copyKeyLinkToBuffer(keyLink: String) {
        val clipData = ClipData.newPlainText("", keyLink)
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(clipData)
        UtilsUI.coolToast(getString(R.string.copy_to_buffer))
    }

    private fun updateUiState(binding: DialogBarrierTempKeyBinding, timeToExpire: Duration?) {
        // A null duration leaves the current text unchanged.
        timeToExpire?: return
        binding.apply {
            // standardSeconds truncates, so 0.9 s remaining already shows as expired.
            if (timeToExpire.standardSeconds > 0) {
                tvTimeUntilExpiration.text = getString(
                    R.string.barrier_temporary_key_until_expiration,
                    timeToExpire.asString()
                )
            } else {
                tvTimeUntilExpiration.text = getString(R.string.barrier_temporary_key_expired)
            }
        }
    }

    private fun Duration.asString(): String {
        // Hours are not wrapped at 24, so 90061 s formats as 25:01:01.
        val hours = standardHours
        val minutes = standardMinutes % 60L
        val seconds = standardSeconds % 60L
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model belongs to the parent and is not cleared with this dialog, so the timer
        // is stopped here explicitly.
        viewModel.cancelTimer()
    }
}
