/*
 * Configuration screen for a barrier widget. It loads the user's barriers through the shared view
 * model and lists them for selection. On confirmation it stores the chosen barrier under keys
 * suffixed with widgetId, refreshes both barrier widget providers and returns RESULT_OK. The base
 * activity supplies binding, viewModel, widgetId, customWidgetName and activityResult.
 */
package ru.sybetra.smarthome.widgets.activity

import android.appwidget.AppWidgetManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.Event
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.extension.show
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils
import ru.sybetra.smarthome.widgets.Constants
import ru.sybetra.smarthome.widgets.adapters.BarriersWidgetAdapter
import ru.sybetra.smarthome.widgets.providers.barrier.BarrierWidgetProvider
import ru.sybetra.smarthome.widgets.providers.barrier.LargeBarrierWidgetProvider
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier

class BarriersWidgetActivity : BaseWidgetActivity() {

    override fun initObjectsList() {
        // Не используется для этой активити
    }

    override fun observeObjects() {
        // While loading, the confirm button is hidden so nothing can be chosen from a stale or
        // empty list. A SUCCESS with null data leaves the spinner running and the button hidden.
        viewModel.loadBarriersResponse.observe(this) { response: Event<List<Barrier>> ->
            when (response.status) {
                Status.LOADING -> {
                    binding.srlWidgetConfig.isRefreshing = true
                    MapUtils.gone(binding.btnObjectWidgetize)
                }

                Status.SUCCESS -> if (response.data != null) {
                    binding.srlWidgetConfig.isRefreshing = false
                    initBarrierAdapter(response.data)
                    show(binding.btnObjectWidgetize)
                }

                Status.ERROR -> {
                    binding.srlWidgetConfig.isRefreshing = false
                    UtilsUI.coolToast(getString(R.string.error))
                }
            }
        }
    }


    private fun initBarrierAdapter(barriers: List<Barrier>) {
        // The first load creates the adapter, and later reloads pass the new list to the same
        // adapter through setData.
        if (binding.rvWidgetObjects.adapter == null) {
            binding.rvWidgetObjects.adapter = BarriersWidgetAdapter(barriers)
        } else {
            (binding.rvWidgetObjects.adapter as BarriersWidgetAdapter).setData(barriers)
        }
    }

    override fun loadObjects() {
        // A request needs both users, because the token comes from ucamsUser. Without them the
        // no-user views are shown and nothing is loaded.
        if (viewModel.user == null || viewModel.ucamsUser == null) {
            setViewsForNoUser()
            return
        }
        viewModel.loadBarriers(viewModel.ucamsUser!!.token)
    }

    override fun setButtonListeners() {
        binding.btnObjectWidgetize.setOnClickListener {
            // The confirm button is made visible only after initBarrierAdapter has run, and the
            // cast depends on that order.
            val adapter = binding.rvWidgetObjects.adapter as BarriersWidgetAdapter
            val selectedBarrier = adapter.selectedBarrier
            if (selectedBarrier != null) {
                saveBarrierForWidget(selectedBarrier)
                // setResult must come before finish so the host receives RESULT_OK together with
                // activityResult.
                setResult(RESULT_OK, activityResult)
                finish()
            } else {
                UtilsUI.coolToast(getString(R.string.widget_choice_title))
            }
        }
    }

    private fun saveBarrierForWidget(barrier: Barrier) {
        BaseApp.sharedPreferences.edit().apply {
            // A custom name wins unless it is null or blank; otherwise the barrier's title is
            // stored.
            putString(
                Constants.WIDGET_BARRIER_NAME + widgetId,
                customWidgetName.takeIf { !it.isNullOrBlank() } ?: barrier.title
            )
            putInt(
                Constants.WIDGET_BARRIER_MODULE_ID + widgetId,
                barrier.moduleId ?: UNDEFINED
            )
            putInt(
                Constants.WIDGET_BARRIER_ID + widgetId,
                barrier.id
            )
            // apply writes to disk asynchronously but updates the in-memory preferences at once,
            // so the providers called below already read the new values.
            apply()
        }

        // Обновляем оба виджета (маленький и большой)
        val smallWidgetProvider = BarrierWidgetProvider()
        smallWidgetProvider.updateWidget(
            this,
            AppWidgetManager.getInstance(this),
            widgetId,
            BaseApp.sharedPreferences
        )

        val largeWidgetProvider = LargeBarrierWidgetProvider()
        largeWidgetProvider.updateWidget(
            this,
            AppWidgetManager.getInstance(this),
            widgetId,
            BaseApp.sharedPreferences
        )
    }


    companion object {
        /**
         * Stored in place of a missing barrier module id.
         */
        private const val UNDEFINED = -1
    }
}
