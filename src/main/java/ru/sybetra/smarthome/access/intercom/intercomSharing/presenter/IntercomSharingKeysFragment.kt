/*
 * Sharing access to one intercom (reached from the "share access" screen with IntercomSharingKeysArgs
 * under "screen_info"): "share access" makes a guest link and hands it to the share sheet; the list
 * shows the guests the user shared access with, and a guest can be removed. The keys, free-hands
 * and promo parts of the layout belong to other screens and stay hidden here.
 */
package ru.sybetra.smarthome.access.intercom.intercomSharing.presenter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.adapters.SharedGuestsAdapter
import ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.model.IntercomSharingKeysArgs
import ru.sybetra.smarthome.databinding.FragmentIntercomSharingKeysBinding
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.popUp

/**
 * The binding exists only between onCreateView and onDestroyView, while the view model outlives
 * view recreation, so observe has to skip one-off results that were already handled.
 */
class IntercomSharingKeysFragment : Fragment() {

    private var _binding: FragmentIntercomSharingKeysBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<IntercomSharingKeysViewModel>()

    private val args: IntercomSharingKeysArgs by lazy {
        // Throws if the arguments have no parcelable under screen_info; lazy reads it once and
        // caches it.
        BundleCompat.getParcelable(requireArguments(), SCREEN_INFO_KEY, IntercomSharingKeysArgs::class.java)!!
    }

    /**
     * Created with the fragment rather than the view, so it is kept across view recreation; each
     * row calls back with the guest id and its row position.
     */
    private val guestsAdapter = SharedGuestsAdapter { guestId, position ->
        viewModel.deleteGuest(guestId, position)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentIntercomSharingKeysBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener { popUp() }
            tvAddress.text = args.address
            rvSharedGuests.layoutManager = LinearLayoutManager(requireContext())
            rvSharedGuests.adapter = guestsAdapter
            mbShareAccess.setOnClickListener { viewModel.createShareLink(args.intercomId) }
            refresher.setOnRefreshListener { viewModel.loadGuests() }
            clAddKeys.visibility = View.GONE
            rvKeys.visibility = View.GONE
            cvFreeHands.visibility = View.GONE
            cvPromoBannerBuyKey.visibility = View.GONE
        }
        observe()
        // Runs on every view creation, including a return from the back stack, so the list is
        // fetched again each time.
        viewModel.loadGuests()
    }

    private fun observe() {
        viewModel.guests.observe(viewLifecycleOwner) {
            // The pull-to-refresh spinner follows the loading state for both a manual refresh and
            // the load started in onViewCreated.
            binding.refresher.isRefreshing = it.status == Status.LOADING
            when (it.status) {
                Status.SUCCESS -> {
                    // The adapter gets a mutable copy, from which removeAt later drops rows by
                    // position.
                    val guests = it.data.orEmpty().toMutableList()
                    guestsAdapter.setData(guests)
                    binding.placeholder.visibility = if (guests.isEmpty()) View.VISIBLE else View.GONE
                }
                Status.ERROR -> UtilsUI.coolToast(it.error ?: getString(R.string.error))
                else -> Unit
            }
        }
        // LiveData hands its last value to a new observer at once, so that value is remembered
        // here and skipped by identity, and a link from before the view was recreated is not
        // shared again.
        val deliveredShareLink = viewModel.shareLink.value
        viewModel.shareLink.observe(viewLifecycleOwner) {
            // Applied before the replay check, so even the replayed value sets the button, which
            // stays disabled while a link request is loading.
            binding.mbShareAccess.isEnabled = it.status != Status.LOADING
            if (it === deliveredShareLink) return@observe
            when (it.status) {
                Status.SUCCESS -> it.data?.let(::shareLink)
                Status.ERROR -> UtilsUI.coolToast(it.error ?: getString(R.string.error))
                else -> Unit
            }
        }
        // Same identity guard as for the link, so a deletion already applied is not removed from
        // the adapter again.
        val deliveredGuestDeletion = viewModel.guestDeletion.value
        viewModel.guestDeletion.observe(viewLifecycleOwner) {
            if (it === deliveredGuestDeletion) return@observe
            when (it.status) {
                // The data is the row position handed to deleteGuest, and removeAt drops that row.
                Status.SUCCESS -> it.data?.let(guestsAdapter::removeAt)
                Status.ERROR -> UtilsUI.coolToast(it.error ?: getString(R.string.error))
                else -> Unit
            }
        }
    }

    private fun shareLink(url: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }
        // The intercom's address is used as the chooser's title.
        startActivity(Intent.createChooser(intent, args.address))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view's binding.
        _binding = null
    }

    private companion object {
        const val SCREEN_INFO_KEY = "screen_info"
    }
}
