/*
 * Lets the user pick one hub for a guard widget. Hubs come from WidgetConfigViewModel.loadHubs and
 * the adapter holds the selection. Confirming stores the name and hub id under keys suffixed with
 * the widget id, then both guard providers redraw the widget.
 */
package ru.sybetra.smarthome.widgets.activity

import android.appwidget.AppWidgetManager
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.widgets.Constants
import ru.sybetra.smarthome.widgets.adapters.GuardWidgetAdapter
import ru.sybetra.smarthome.widgets.providers.guard.GuardWidgetProvider
import ru.sybetra.smarthome.widgets.providers.guard.LargeGuardWidgetProvider
import ru.sybetra.smarthomemodule.Models.Hub

/** The guard widget's configuration screen: the hub chosen is the one the widget arms and disarms. */
class GuardWidgetActivity : BaseWidgetActivity() {

    private val adapter = GuardWidgetAdapter()

    override fun initObjectsList() {
        binding.rvWidgetObjects.adapter = adapter
    }

    override fun observeObjects() = observeList(viewModel.loadHubsResponse) { adapter.setData(it) }

    override fun loadObjects() {
        // Without a signed-in user, no load starts and the no-user views are shown instead.
        val user = viewModel.user ?: return setViewsForNoUser()
        viewModel.loadHubs(UserManager.get()?.getAccessToken(user.login))
    }

    override fun setButtonListeners() {
        binding.btnObjectWidgetize.setOnClickListener {
            // With nothing selected, the screen stays open and only shows a toast.
            val hub = adapter.getSelectedHub() ?: return@setOnClickListener UtilsUI.coolToast(getString(R.string.widget_choice_title))
            saveHubForWidget(hub)
            setResult(RESULT_OK, activityResult)
            finish()
        }
    }

    private fun saveHubForWidget(hub: Hub) {
        // apply writes to disk later but updates the in-memory preferences at once, so the
        // providers called below already read the new values. A blank custom name falls back to
        // the hub address.
        BaseApp.sharedPreferences.edit()
            .putString(Constants.WIDGET_HUB_NAME + widgetId, customWidgetName.takeIf { !it.isNullOrBlank() } ?: hub.address)
            .putInt(Constants.WIDGET_HUB_ID + widgetId, hub.id)
            .apply()
        // Each provider draws only the widgets of its own layout (small or large).
        val manager = AppWidgetManager.getInstance(this)
        GuardWidgetProvider().updateGuardWidget(this, manager, widgetId, BaseApp.sharedPreferences)
        LargeGuardWidgetProvider().updateGuardWidget(this, manager, widgetId, BaseApp.sharedPreferences)
    }
}
