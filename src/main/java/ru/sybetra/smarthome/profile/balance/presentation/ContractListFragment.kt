/*
 * Lists the user's billing contracts from the balance view model shared across the profile balance
 * navigation graph, and lets the user pick one. Each status emitted by balanceResponse shows
 * exactly one of the progress bar, the info board (empty or error text) or the contract list. On
 * success the contracts themselves are read from a separate contractBillingsResponse state.
 * Tapping a contract writes its id to the shared view model and pops back, so the previous screen
 * reads the new choice.
 */
package ru.sybetra.smarthome.profile.balance.presentation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.sybetra.authmodule.Models.balance.ContractBilling
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.FragmentContractsListBinding
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.helpers.extension.Inset
import ru.sybetra.smarthome.helpers.extension.setSystemBarPaddings
import ru.sybetra.smarthome.helpers.extension.show
import ru.sybetra.smarthome.profile.balance.presentation.component.adapters.ContractAdapter
import ru.sybetra.smarthome.profile.balance.presentation.viewModel.BalanceViewModel
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils

class ContractListFragment : BaseFragment(R.layout.fragment_contracts_list) {

    private val binding by FragmentViewBindingDelegate(FragmentContractsListBinding::class.java, this)

    /**
     * The view model is scoped to the navigation graph rather than to this fragment, so
     * currentContract set here stays visible to other destinations in that graph after this screen
     * is popped.
     */
    private val viewModel by navGraphViewModels<BalanceViewModel>(R.id.nav_graph_profile_balance)

    companion object {
        fun newInstance() = ContractListFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initObservers()
    }

    override fun setRuntimePadding() {
        with(binding) {
            setSystemBarPaddings(toolbar)
            // Turning off clipping lets items scroll through the bottom inset padding instead of
            // stopping above it.
            rvContracts.clipToPadding = false
            setSystemBarPaddings(rvContracts, Inset.Bottom(8))
        }
    }

    private fun initListeners() {
        setCloseClick()
    }

    private fun setCloseClick() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun initObservers() {
        observeContractBillingsResponse()
    }

    private fun observeContractBillingsResponse() {
        // Collection is tied to viewLifecycleOwner, so it is bound to the view that the binding
        // belongs to.
        UtilsKt.launchAtState(viewLifecycleOwner, Lifecycle.State.STARTED) {
            viewModel.balanceResponse.collect {
                when(it.status) {
                    Status.LOADING -> {
                        binding.progressBar.show()
                        MapUtils.gone(binding.infoBoardView)
                        MapUtils.gone(binding.rvContracts)
                    }
                    Status.SUCCESS -> {
                        MapUtils.gone(binding.progressBar)
                        // The status comes from balanceResponse, but the list is the value of
                        // contractBillingsResponse at the moment SUCCESS arrives.
                        val contracts = viewModel.contractBillingsResponse.value
                        if (contracts.isEmpty()) {
                            configureEmptyInfoBoardView()
                            binding.infoBoardView.show()
                            MapUtils.gone(binding.rvContracts)
                        } else {
                            initContractAdapter(contracts)
                            MapUtils.gone(binding.infoBoardView)
                            binding.rvContracts.show()
                        }
                    }
                    // Every error shows the same connection error text, whatever the cause.
                    Status.ERROR -> {
                        MapUtils.gone(binding.progressBar)
                        MapUtils.gone(binding.rvContracts)
                        binding.infoBoardView.show()
                        configureErrorInfoBoardView()
                    }
                }
            }
        }
    }

    private fun configureEmptyInfoBoardView() {
        binding.infoBoardView.setContent(
            "Пусто",
            "Список договоров отсутствует",
            R.drawable.ic_mobile
        )
    }

    private fun configureErrorInfoBoardView() {
        binding.infoBoardView.setContent(
            getString(R.string.error),
            getString(R.string.connection_error),
            R.drawable.ic_mobile
        )
    }

    /**
     * The adapter is created only on the first successful load and reused after that. Its click
     * callback and login are therefore fixed at creation, and a null user gives an empty login.
     */
    private fun initContractAdapter(contract: List<ContractBilling>) {
        val rvContracts = binding.rvContracts
        if (rvContracts.adapter == null) {
            rvContracts.adapter = ContractAdapter(
                ::onContractClick,
                viewModel.user?.login ?: ""
            )
        }
        (rvContracts.adapter as ContractAdapter).setData(
            viewModel.getContractTypes(contract),
            viewModel.getCurrentContract()
        )
    }

    /**
     * The id must be stored before popBackStack so that the destination returned to already sees
     * the new currentContract.
     */
    private fun onContractClick(contractID: Int) {
        viewModel.setCurrentContract(contractID)
        findNavController().popBackStack()
    }

}
