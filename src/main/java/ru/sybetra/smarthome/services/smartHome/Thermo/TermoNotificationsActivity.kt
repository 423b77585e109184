/*
 * Shows and edits temperature notifications for the thermo sensors of one hub, whose id comes in
 * the launching intent. The activity passes that id to a view model, then reloads the list when
 * the observed user changes, when the hub's device list emits, and on pull-to-refresh. Tapping a
 * row opens an edit/delete/cancel sheet. The add button and the edit action share one bottom-sheet
 * form, which writes high and low limits onto a Device object and hands it to the view model's
 * save call. The LiveData that save call returns drives the toasts and closes the form.
 */
package ru.sybetra.smarthome.services.smartHome.Thermo

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ru.sybetra.smarthome.BaseActivity
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ActivityTermoNotificationsBinding
import ru.sybetra.smarthome.databinding.DialogThermoNotifAddBinding
import ru.sybetra.smarthome.helpers.Event
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.extension.Inset
import ru.sybetra.smarthome.helpers.extension.setSystemBarMargins
import ru.sybetra.smarthome.helpers.extension.setSystemBarPaddings
import ru.sybetra.smarthome.services.smartHome.Thermo.adapters.ThermoNotifRVAdapter
import ru.sybetra.smarthome.services.smartHome.Thermo.mvvm.ThermoNotifViewModel
import ru.sybetra.smarthome.views.BottomSheetLayout
import ru.sybetra.smarthomemodule.HomeManager
import ru.sybetra.smarthomemodule.Models.Device

/**
 * Implements the adapter's row-click interface, so the adapter built in the field below can call
 * back into this activity.
 */
class TermoNotificationsActivity : BaseActivity(), ThermoNotifRVAdapter.onClickItem {

    private lateinit var binding: ActivityTermoNotificationsBinding
    private lateinit var viewModel: ThermoNotifViewModel
    /**
     * Created at construction with the activity as its click callback, so a tap on a row reaches
     * OnClick below.
     */
    private val adapter =  ThermoNotifRVAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTermoNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.apply {
            setNavigationOnClickListener { onBackPressed() }
            navigationIcon?.setTint(UtilsUI.getPrimaryColor(this@TermoNotificationsActivity))
            this@TermoNotificationsActivity.setSystemBarPaddings(this)
        }

        // The list keeps clipToPadding off, so rows scroll under the bottom system-bar padding
        // instead of being cut at it.
        binding.notifRV.apply {
            clipToPadding = false
            this@TermoNotificationsActivity.setSystemBarPaddings(this, Inset.Bottom(6))
        }

        binding.addBtn.apply {
            this@TermoNotificationsActivity.setSystemBarMargins(this)
        }

        // The hub id is read only when the intent has extras, and a missing key gives -1. This
        // runs before runObservers, which reads hubId from the same view model.
        viewModel = ViewModelProvider(this).get(ThermoNotifViewModel::class.java).apply {
            intent.extras?.apply {
                setHub(getInt(TermoNotificationsActivity.HUB_ID_KEY, -1))
            }
        }

        initViews()
        runObservers()
    }

    fun initViews() {
        binding.notifRV.layoutManager = LinearLayoutManager(this)
        binding.notifRV.adapter = adapter

        binding.addBtn.setOnClickListener {
            showAddDialog(null)
        }

        // The reload is synchronous, so the refresh spinner is cleared right after it.
        binding.swiper.setOnRefreshListener {
            loadData()
            binding.swiper.isRefreshing = false
        }
    }

    fun runObservers() = with(viewModel) {

        // The list reloads only when a non-null user differs from the stored one, so a repeated
        // emission of the same user does not reload it.
        user_2.observe(this@TermoNotificationsActivity) {
            if (user != it && it != null) {
                user = it
                loadData()
            }
        }

        // Any emission of this hub's device list triggers a reload.
        HomeManager.get().withDevices()
            .getDevicesByHubLD(hubId)
            .observe(this@TermoNotificationsActivity){
                loadData()
            }

    }


    fun loadData() {
        // loadNotifications returns the list directly. An empty result shows the no-data text;
        // otherwise the text is hidden and pull-to-refresh is switched off.
        val data = viewModel.loadNotifications()
        if (data.isEmpty()) {
            binding.textHolder.text = getString(R.string.no_data)
            binding.textHolder.visibility = View.VISIBLE
        } else {
            binding.swiper.isEnabled = false
            binding.textHolder.visibility = View.GONE
        }
        adapter.setData(data)
    }

    private fun showDialog(model: Device){
        // The index passed to the callback follows the order of the map entries, which mapOf keeps
        // as written: 0 is edit, 1 is delete and 2 is cancel.
        BottomSheetLayout.createListDialog(
            this,
            mapOf(
                getString(R.string.edit) to true,
                getString(R.string.delete) to true,
                getString(R.string.cancel) to true,
            )
        ) { layout, i ->
            when (i) {
                0 -> {
                    layout?.dismiss()
                    showAddDialog(model)
                }
                1 -> {
                    layout?.dismiss()
                    AlertDialog.Builder(this)
                        .setTitle(R.string.delete)
                        .setMessage(R.string.confirm_remove)
                        .setPositiveButton(R.string.ok) { dialog, _ ->
                            viewModel.deleteNotifications(model.id).observe(this){
                                when(it.status){
                                    Status.LOADING -> {}
                                    Status.ERROR -> {
                                        UtilsUI.CoolToast(getString(R.string.error), 2)
                                        dialog?.dismiss()
                                    }
                                    Status.SUCCESS -> {
                                        loadData()
                                        dialog?.dismiss()
                                    }
                                }
                            }
                        }
                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog?.dismiss() }
                        .show()
                }
                2 -> {
                    layout?.dismiss()
                }
            }
        }.show(supportFragmentManager, null)
    }

    fun showAddDialog(model: Device?){
        var source: Device? = null

        // Only sensors whose high and low limits are both -999 are offered. The edit path below
        // uses the same value and checks > -999 to decide which limits are present.
        val dataList = mutableListOf<Device>().apply {
            HomeManager.get().withDevices().getThermoDevicesByHub(viewModel.hubId)
                .forEach {
                    if(it.tempMax == -999f && it.tempMin == -999f){
                        add(it)
                    }
                }
        }

        // A new notification needs a free sensor; an edit opens even when no sensor is free.
        if(model == null && dataList.isEmpty()){
            UtilsUI.CoolToast("У вас нет свободных датчиков для добавления", 1)
            return
        }

        val alertDialogBinding = DialogThermoNotifAddBinding.inflate(layoutInflater)

        val layout = BottomSheetLayout(alertDialogBinding.root)

        if(model == null){
            alertDialogBinding.devTE.apply {
                // Entries show name, or deviceReadableName when name is null. The tapped position
                // indexes dataList directly, which works because map keeps the order of dataList.
                val adapter = ArrayAdapter(this@TermoNotificationsActivity, android.R.layout.simple_list_item_1, dataList.map {
                    it.name ?: it.deviceReadableName
                })
                setAdapter(adapter)
            }

            alertDialogBinding.devTE.setOnItemClickListener { _, _, i, _ ->
                source = dataList[i]
            }
        }
        else with(model){
            val value = name ?: deviceReadableName
            val adapter = ArrayAdapter(this@TermoNotificationsActivity, android.R.layout.simple_list_item_1, listOf(value))
            alertDialogBinding.devTE.apply {
                setAdapter(adapter)
            }
            alertDialogBinding.devTE.postDelayed({
                alertDialogBinding.devTE.apply {
                    setText(name ?: deviceReadableName)
                }
            }, 50)
        }

        // Each switch shows or hides its input layout. Setting isChecked from code further down
        // also fires these listeners.
        alertDialogBinding.topTempSw.setOnCheckedChangeListener { v, isChecked ->
            if(isChecked){
                UtilsUI.expandView(alertDialogBinding.topTempTIL)
            }
            else{
                UtilsUI.collapse(alertDialogBinding.topTempTIL)
            }
        }

        alertDialogBinding.lowTempSw.setOnCheckedChangeListener { v, isChecked ->
            if(isChecked){
                UtilsUI.expandView(alertDialogBinding.lowTempTIL)
            }
            else{
                UtilsUI.collapse(alertDialogBinding.lowTempTIL)
            }
        }

        alertDialogBinding.saveBtn.setOnClickListener{

            // Each field whose switch is on must hold a number.
            if(alertDialogBinding.topTempSw.isChecked &&
                alertDialogBinding.topTempEd.text?.toString()?.toFloatOrNull() == null ||
                alertDialogBinding.lowTempSw.isChecked &&
                alertDialogBinding.lowTempEd.text?.toString()?.toFloatOrNull() == null){
                UtilsUI.CoolToast(getString(R.string.chech_input), 1)
                return@setOnClickListener
            }

            if(alertDialogBinding.topTempSw.isChecked){

                // With both switches on, the high limit must be strictly above the low one: 30 and
                // 10 pass, while 10 and 10 are rejected. The toFloat calls cannot throw here
                // because the check above already parsed both fields.
                if(alertDialogBinding.lowTempSw.isChecked){
                    val max = alertDialogBinding.topTempEd.text?.toString()?.toFloat() ?: 0f
                    val min = alertDialogBinding.lowTempEd.text?.toString()?.toFloat() ?: 0f

                    if(max <= min){
                        UtilsUI.CoolToast(getString(R.string.chech_input), 1)
                        return@setOnClickListener
                    }
                }

                val max = alertDialogBinding.topTempEd.text?.toString()?.toFloat() ?: 0f
                // A limit must lie in -100..200 inclusive, so 200 passes and 200.5 fails.
                if(max !in -100f..200f){
                    UtilsUI.CoolToast(getString(R.string.chech_input), 1)
                    return@setOnClickListener
                }

                // When only the high switch is on, an empty low field reads as 0 and passes this
                // check.
                val min = alertDialogBinding.lowTempEd.text?.toString()?.toFloatOrNull() ?: 0f
                if(min !in -100f..200f){
                    UtilsUI.CoolToast(getString(R.string.chech_input), 1)
                    return@setOnClickListener
                }
            }


            // && binds tighter than ||, so this rejects input when neither switch is on, or when
            // a new notification has no sensor picked.
            if(!alertDialogBinding.topTempSw.isChecked &&
                !alertDialogBinding.lowTempSw.isChecked ||
                model == null && source == null){
                UtilsUI.CoolToast(getString(R.string.chech_input), 1)
                return@setOnClickListener
            }

            // Shared by add and edit. An error shows a toast and leaves the sheet open. Success
            // shows a toast and closes the sheet with dismissAllowingStateLoss, which does not
            // throw if the activity state is already saved.
            val observer = Observer<Event<*>> {
                when(it.status){
                    Status.LOADING -> {}
                    Status.ERROR -> {
                        UtilsUI.CoolToast(getString(R.string.notification_not_created), 2)
                    }
                    Status.SUCCESS -> {
                        UtilsUI.CoolToast(getString(R.string.notification_created), 1)
                        layout.dismissAllowingStateLoss()
                    }
                }
            }

            if(model == null) {
                // Only limits whose switch is on are written onto the Device. The other limit
                // keeps its current value, which is -999 for any sensor taken from dataList.
                if(alertDialogBinding.topTempSw.isChecked){
                    source?.tempMax = alertDialogBinding.topTempEd.text.toString().toFloat()
                }
                if(alertDialogBinding.lowTempSw.isChecked){
                    source?.tempMin = alertDialogBinding.lowTempEd.text.toString().toFloat()
                }

                // source is non-null here because the check above rejects a new notification with
                // no sensor picked.
                viewModel.saveNotifications(source!!).observe(this, observer)
            }
            else{
                // The edited Device is changed in place. A limit whose switch is off keeps
                // whatever value the model already had.
                if(alertDialogBinding.topTempSw.isChecked){
                    model.tempMax = alertDialogBinding.topTempEd.text.toString().toFloat()
                }
                if(alertDialogBinding.lowTempSw.isChecked){
                    model.tempMin = alertDialogBinding.lowTempEd.text.toString().toFloat()
                }

                viewModel.saveNotifications(model).observe(this, observer)
            }


        }

        // A new form starts with both input layouts hidden until a switch is turned on.
        if(model == null){
            UtilsUI.collapse(alertDialogBinding.topTempTIL)
            UtilsUI.collapse(alertDialogBinding.lowTempTIL)
        }

        if(model != null) {

            if (model.id > 0) {
                alertDialogBinding.devTE.setText(
                    dataList.find { it.id == model.id }?.deviceReadableName?.toEditable()
                )
            }

            // Example: tempMin 18.0 with tempMax -999 turns the low switch on and fills in "18.0",
            // which expands the low layout through its listener; the high layout is collapsed.
            if (model.tempMin > -999) {
                alertDialogBinding.lowTempSw.isChecked = true
                alertDialogBinding.lowTempEd.setText(model.tempMin.toString().toEditable())
            } else UtilsUI.collapse(alertDialogBinding.lowTempTIL)

            if (model.tempMax > -999) {
                alertDialogBinding.topTempSw.isChecked = true
                alertDialogBinding.topTempEd.setText(model.tempMax.toString().toEditable())
            } else UtilsUI.collapse(alertDialogBinding.topTempTIL)
        }

        // The sheet is shown only after all listeners and prefilled values are in place.
        layout.show(supportFragmentManager, null)
    }

    /**
     * Wraps a string so it can be passed to the EditText setText calls above.
     */
    fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

    /**
     * A row tap from the adapter opens the action sheet for that row's device.
     */
    override fun OnClick(model: Device) {
        showDialog(model)
    }

    companion object{

        const val HUB_ID_KEY = "hubId"

        @JvmStatic
        fun start(context: Context?, hubId: Int){
            val intent = Intent(context, TermoNotificationsActivity::class.java)
                .putExtra(HUB_ID_KEY, hubId)
            context?.startActivity(intent)
        }
    }
}
