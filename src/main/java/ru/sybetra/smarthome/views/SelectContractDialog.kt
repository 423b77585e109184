/*
 * Shows a dialog that lists the given contracts and passes each Int the adapter reports on a tap
 * to onClick. The binding exists only from onCreateView to onDestroyView. onResume then widens the
 * window to full width and dims the screen behind it.
 */
package ru.sybetra.smarthome.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import ru.sybetra.authmodule.Models.auth.AuthContract
import ru.sybetra.smarthome.databinding.DialogSelectContractBinding
import ru.sybetra.smarthome.authorization.adapters.ContractsAdapter

/**
 * The defaults give the no-argument constructor that the system calls to re-create the dialog
 * after a rotation or process restore; the re-created dialog lists no contracts.
 */
class SelectContractDialog(val onClick: (Int) -> Unit = {}, val contractsList: List<AuthContract> = emptyList()) :
    DialogFragment() {
    private var _binding: DialogSelectContractBinding? = null
    // Throws if used before onCreateView or after onDestroyView.
    private val binding get() = _binding!!

    private lateinit var contractsAdapter: ContractsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A window feature must be requested before content is set, so this runs before the view
        // is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogSelectContractBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made each time the view is created, so it never outlives the
        // RecyclerView it serves.
        contractsAdapter = ContractsAdapter {
            onClick.invoke(it)
        }

        binding.contractsRv.adapter = contractsAdapter
        contractsAdapter.setData(contractsList)
    }

    override fun onResume() {
        super.onResume()
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.dimAmount = 0.9f
        // Assigning flags replaces every existing window flag with dim-behind alone, which makes
        // dimAmount 0.9 take effect.
        params?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        dialog?.window?.attributes = params
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to avoid holding destroyed
        // views.
        _binding = null
    }
}
