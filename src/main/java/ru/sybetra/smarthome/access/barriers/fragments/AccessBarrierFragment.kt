/*
 * Shows a barrier's temporary key links in a list where the user can create a link, open one, or
 * swipe one left to delete it after confirming. onViewCreated asks the view model for the keys,
 * attaches the adapter and swipe helper, then starts collectors. One collector feeds the key list
 * into the adapter, and the creation and deletion collectors only show snackbars. A confirmed
 * deletion asks the view model to delete the key and removes the row at once, without waiting for
 * the deletion result. Pull-to-refresh reloads the keys and hides the spinner straight away.
 */
package ru.sybetra.smarthome.access.barriers.fragments

import android.app.AlertDialog
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.access.barriers.adapters.BarrierTemporaryKeysAdapter
import ru.sybetra.smarthome.access.barriers.dialogFragments.BarrierCreateTempKeyDialogFragment
import ru.sybetra.smarthome.access.barriers.dialogFragments.BarrierTempKeyDialogFragment
import ru.sybetra.smarthome.access.barriers.viewmodels.AccessBarrierViewModel
import ru.sybetra.smarthome.databinding.AlertDialogRoundedBinding
import ru.sybetra.smarthome.databinding.FragmentAccessBarrierTemporaryKeysBinding
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.helpers.extension.Inset
import ru.sybetra.smarthome.helpers.extension.isExistFragment
import ru.sybetra.smarthome.helpers.extension.setSystemBarPaddings

class AccessBarrierFragment : BaseFragment(R.layout.fragment_access_barrier_temporary_keys),
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * The toolbar gets the system bar padding, while the root gets only the bottom inset.
     */
    override fun setRuntimePadding() {
        setSystemBarPaddings(this, binding.toolbar)
        setSystemBarPaddings(this, binding.root, Inset.Bottom())
    }

    private val binding: FragmentAccessBarrierTemporaryKeysBinding by FragmentViewBindingDelegate(
        FragmentAccessBarrierTemporaryKeysBinding::class.java, this
    )
    private val args: AccessBarrierFragmentArgs by navArgs()
    /**
     * The factory is built from the navigation argument, so the view model is first touched after
     * arguments are set, which happens in onViewCreated.
     */
    private val viewModel: AccessBarrierViewModel by viewModels { AccessBarrierViewModel.Factory(args.barrier) }
    /**
     * The adapter is created lazily and only once, and its two callbacks are method references
     * back into this fragment.
     */
    private val keysAdapter: BarrierTemporaryKeysAdapter by lazy {
        BarrierTemporaryKeysAdapter(::onCreateKeyClick, ::onKeyLinkClick)
    }

    companion object {
        private const val DIALOG_CREATE_KEY_LINK = "dialog_create_key_link"
        private const val DIALOG_KEY_LINK = "dialog_key_link"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
        initViews()
        initAdapters()
        initObservers()
        initListeners()
    }

    private fun loadData() {
        viewModel.loadTemporaryKeys()
    }

    private fun initViews() {
        // Falls back to the default title when the barrier has none
        with(binding) { tvToolbarTitle.text = args.barrier.title?.takeIf { it.isNotBlank() } ?: getString(R.string.title_barrier) }
    }

    private fun initAdapters() = with(binding) {
        rvBarrierKeys.adapter = keysAdapter
        ItemTouchHelper(tempKeySwipeCallback).attachToRecyclerView(rvBarrierKeys)
    }

    /**
     * The three collectors run as sibling coroutines because each collect suspends for as long as
     * its flow is active, and sequential calls would never reach the next one.
     */
    private fun initObservers() = UtilsKt.launchAtState(this, Lifecycle.State.RESUMED) {
        launch { observeTemporaryKeys() }
        launch { observeTemporaryKeyCreation() }
        launch { observeTemporaryKeyDeletion() }
    }

    /**
     * This function does not suspend. It hands the collection to
     * viewLifecycleOwner.lifecycleScope, so the launch above returns immediately and this
     * collection follows the view's lifetime rather than that scope. A null response falls into
     * the else branch.
     */
    private fun observeTemporaryKeys() {
        viewModel.tempKeysResponse.onEach { tempKeys ->
            when (tempKeys?.status) {
                // A SUCCESS result with null data leaves the current list unchanged.
                Status.SUCCESS -> with(binding) { tempKeys?.data?.let { keysAdapter.setData(it) } }
                Status.ERROR -> with(binding) { showSnackbar(getString(R.string.key_link_loading_error)) }
                else -> Unit
            }
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private suspend fun observeTemporaryKeyCreation() =
        viewModel.tempKeyCreationResponse.collect { result ->
            when (result.status) {
                Status.SUCCESS -> with(binding) {
                    showSnackbar(getString(R.string.key_link_creation_success))
                }
                Status.ERROR -> with(binding) { showSnackbar(getString(R.string.key_link_creation_error)) }
                Status.LOADING -> Unit
            }
        }

    /**
     * The row is already removed locally before this result arrives, so an ERROR only shows a
     * message and does not restore the row.
     */
    private suspend fun observeTemporaryKeyDeletion() =
        viewModel.tempKeyDeletionResponse.collect { result ->
            when (result.status) {
                Status.SUCCESS -> with(binding) { showSnackbar(getString(R.string.key_link_deletion_success)) }
                Status.ERROR -> with(binding) { showSnackbar(getString(R.string.key_link_deletion_error)) }
                Status.LOADING -> Unit
            }
        }

    private fun initListeners() = with(binding) {
        mbBack.setOnClickListener { popUp() }
        // The fragment itself handles refresh through onRefresh.
        srlBarrierTempKeys.setOnRefreshListener(this@AccessBarrierFragment)
    }

    private fun onCreateKeyClick() { showCreateKeyLinkDialog() }

    private fun showCreateKeyLinkDialog() {
        // The tag check stops repeated taps from stacking a second dialog.
        if (isExistFragment(childFragmentManager, DIALOG_CREATE_KEY_LINK)) return
        BarrierCreateTempKeyDialogFragment().show(childFragmentManager, DIALOG_CREATE_KEY_LINK)
    }

    private fun onKeyLinkClick(position: Int) { showKeyLinkDialog(position) }

    private fun showKeyLinkDialog(position: Int) {
        if (isExistFragment(childFragmentManager, DIALOG_KEY_LINK)) return
        val tempKey = keysAdapter.getItem(position)
        BarrierTempKeyDialogFragment.newInstance(tempKey).show(childFragmentManager, DIALOG_KEY_LINK)
    }

    /**
     * Zero drag flags and only LEFT as the swipe direction mean rows can't be reordered and can
     * only be swiped leftwards.
     */
    private val tempKeySwipeCallback =
        object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Only KeyLinkViewHolder rows lead to a deletion prompt. The position is read at
                // swipe time and passed on to the dialog.
                viewHolder.takeIf { it is BarrierTemporaryKeysAdapter.KeyLinkViewHolder }
                    ?.let { showDeletionConfirmDialog(viewHolder.bindingAdapterPosition) }
            }

            override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
                // For other holder types this returns before calling super, so no translation is
                // applied and they stay in place while dragged.
                if (viewHolder !is BarrierTemporaryKeysAdapter.KeyLinkViewHolder) return
                RecyclerViewSwipeDecorator.Builder(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                    .addBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red_default))
                    .addActionIcon(R.drawable.ic_swipe_underlay_remove)
                    .create().decorate()
                // super applies the horizontal offset after the red background and icon are drawn,
                // so the row slides over them.
                super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
        }

    private fun showDeletionConfirmDialog(position: Int) {
        val dviewBinding = AlertDialogRoundedBinding.inflate(layoutInflater)

        AlertDialog.Builder(requireContext())
            .setView(dviewBinding.root)
            .setOnDismissListener { keysAdapter.notifyItemChanged(position) }
            .create()
            .also { dialog ->
                with(dviewBinding) {
                    dialogTitle.setText(getString(R.string.delete_key_link))
                    buttonPositive.setText(getString(R.string.key_link_delete_confirm))
                    buttonNegative.setText(getString(R.string.key_link_delete_cancel))
                }
                // The window background is made transparent so the rounded inflated layout is not
                // drawn over a square frame.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dviewBinding.buttonPositive.setOnClickListener {
                    // Deletion happens before dismiss, so the dismiss listener's notifyItemChanged
                    // runs after the row has already been removed.
                    deleteTemporaryKeyAtPosition(position)
                    dialog.dismiss()
                }
                dviewBinding.buttonNegative.setOnClickListener { dialog.dismiss() }
                dialog.show()
            }
    }

    private fun deleteTemporaryKeyAtPosition(position: Int) {
        // The id must be read before removeItem because positions shift afterwards. For example,
        // deleting position 2 of 5 sends item 2's id, then item 3 moves up to index 2.
        viewModel.deleteTemporaryKey(keysAdapter.getItem(position).id)
        keysAdapter.removeItem(position)
    }

    private fun showSnackbar(text: String) {
        Snackbar.make(binding.root, text, BaseTransientBottomBar.LENGTH_SHORT).show()
    }

    override fun onRefresh() {
        viewModel.loadTemporaryKeys()
        // The spinner is hidden right after the request is made, not when the load completes.
        binding.srlBarrierTempKeys.isRefreshing = false
    }
}
