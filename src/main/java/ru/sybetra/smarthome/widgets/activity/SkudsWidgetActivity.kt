/*
 * Lets the user pick one intercom door for a widget. Doors come from
 * WidgetConfigViewModel.loadSkuds, one row per door. Confirming stores the name, object id and
 * door number under keys suffixed with the widget id, then asks both intercom providers to redraw.
 */
package ru.sybetra.smarthome.widgets.activity

import android.appwidget.AppWidgetManager
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.services.skud.secretSolo.model.SkudUnifiedModel
import ru.sybetra.smarthome.widgets.Constants
import ru.sybetra.smarthome.widgets.adapters.SkudsWidgetAdapter
import ru.sybetra.smarthome.widgets.providers.skud.LargeSkudWidgetProvider
import ru.sybetra.smarthome.widgets.providers.skud.SkudWidgetProvider

/** The intercom widget's configuration screen: the door chosen is the one the widget opens. */
class SkudsWidgetActivity : BaseWidgetActivity() {

    private val adapter = SkudsWidgetAdapter()

    override fun initObjectsList() {
        binding.rvWidgetObjects.adapter = adapter
    }

    override fun observeObjects() = observeList(viewModel.loadSkudsResponse) { adapter.setData(it) }

    override fun loadObjects() {
        // Without a signed-in user, no load starts and the no-user views are shown.
        val user = viewModel.user ?: return setViewsForNoUser()
        viewModel.loadSkuds(UserManager.get()?.getAccessToken(user.login))
    }

    override fun setButtonListeners() {
        binding.btnObjectWidgetize.setOnClickListener {
            // With no door selected, only a toast is shown and the screen stays open.
            val skud = adapter.getSelectedSkud() ?: return@setOnClickListener UtilsUI.coolToast(getString(R.string.widget_choice_title))
            saveSkudForWidget(skud)
            setResult(RESULT_OK, activityResult)
            finish()
        }
    }

    private fun saveSkudForWidget(skud: SkudUnifiedModel) {
        // The door number is stored beside the object id because one object can yield several door
        // rows. apply changes the in-memory preferences before the providers below read them.
        BaseApp.sharedPreferences.edit()
            .putString(Constants.WIDGET_SKUD_NAME + widgetId, customWidgetName.takeIf { !it.isNullOrBlank() } ?: skud.address)
            .putInt(Constants.WIDGET_SKUD_ID + widgetId, skud.id)
            .putInt(Constants.WIDGET_SKUD_DOOR_NUMBER + widgetId, skud.doorNumber)
            .apply()
        // Each provider draws only the widgets of its own layout (small or large).
        val manager = AppWidgetManager.getInstance(this)
        SkudWidgetProvider().updateWidget(this, manager, widgetId, BaseApp.sharedPreferences)
        LargeSkudWidgetProvider().updateWidget(this, manager, widgetId, BaseApp.sharedPreferences)
    }
}
