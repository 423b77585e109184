/*
 * Shows one of three contact panels, chosen from the navigation arguments, and wires up the
 * toolbar back action, a link button and a call button. onViewCreated first runs initViews, which
 * asks checkScreenType which case applies and toggles the panels. It then runs initListeners. The
 * phone argument both picks the panel and supplies the number for the call button.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byAddress

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.FragmentAccessSybetraContactsBinding
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.helpers.extension.Inset
import ru.sybetra.smarthome.helpers.extension.hide
import ru.sybetra.smarthome.helpers.extension.setSystemBarPaddings
import ru.sybetra.smarthome.helpers.extension.show

class SybetraContactsFragment : BaseFragment(R.layout.fragment_access_sybetra_contacts) {

    /**
     * The view binding comes from the delegate for this fragment, and setRuntimePadding and both
     * init methods read it.
     */
    private val binding: FragmentAccessSybetraContactsBinding by FragmentViewBindingDelegate(
        FragmentAccessSybetraContactsBinding::class.java,
        this
    )
    private val args: SybetraContactsFragmentArgs by navArgs()

    private enum class ScreenType {
        SYBETRA, PROVIDER, NO_SERVICES
    }

    /**
     * The toolbar gets system bar paddings with the default inset, while the root gets only the
     * bottom inset.
     */
    override fun setRuntimePadding() {
        with(binding) {
            setSystemBarPaddings(toolbar)
            setSystemBarPaddings(root, Inset.Bottom())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
    }

    private fun initViews() {
        // Each branch shows one of clSybetra, llProvider and llHouseNotConnected and hides the
        // other two, so only one panel is asked to be visible.
        when (checkScreenType()) {
            ScreenType.SYBETRA -> {
                binding.clSybetra.show()
                binding.llProvider.hide()
                binding.llHouseNotConnected.hide()
            }
            ScreenType.PROVIDER -> {
                binding.llProvider.show()
                binding.clSybetra.hide()
                binding.llHouseNotConnected.hide()
            }
            ScreenType.NO_SERVICES -> {
                binding.llHouseNotConnected.show()
                binding.clSybetra.hide()
                binding.llProvider.hide()
            }
        }
    }

    private fun initListeners() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        binding.mbVk.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(SYBETRA_VK))
            startActivity(intent)
        }

        binding.mbCall.setOnClickListener {
            // A null phone makes the tap do nothing; otherwise the number goes into a tel: URI
            // opened with ACTION_VIEW, for example "123" gives "tel:123".
            args.phone?.let { phone ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("tel:$phone"))
                startActivity(intent)
            }
        }
    }

    /**
     * Only when hasSybetraOrProvider is set does the phone decide the screen: either known number
     * means SYBETRA, and any other phone, including null, means PROVIDER.
     */
    private fun checkScreenType(): ScreenType {
        return if (args.hasSybetraOrProvider) {
            // This is exact string equality, so the same number written another way, such as with
            // spaces, falls through to PROVIDER.
            if (args.phone == SYBETRA_PHONE || args.phone == SYBETRA_PHONE_SECOND) {
                ScreenType.SYBETRA
            } else ScreenType.PROVIDER
        } else ScreenType.NO_SERVICES
    }

    /**
     * These are the two phones compared in checkScreenType and the URI that mbVk opens.
     */
    companion object {
        const val SYBETRA_VK = "https://vk.com/im?sel=-1000000"
        const val SYBETRA_PHONE_SECOND = "+70000000000"
        const val SYBETRA_PHONE = "00000"
    }
}
