/*
 * Shows one smart-home device, chosen by the integer "id" intent extra, and lets the user rename
 * it, bind a camera to it or delete it. onCreate first looks up the device and then its hub in
 * HomeManager, and closes the screen if either is missing. Only then do initViews and loadData
 * run, because both dereference those two fields. The device's affects come from
 * DeviceInfoViewModel through LiveData into DeviceAffectsAdapter. The toolbar edit item opens a
 * bottom sheet whose actions call HomeManager with the active user's access token, and the camera
 * choices come from UcamsManager inside lifecycleScope.
 */
package ru.sybetra.smarthome.smarties.smartHome

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.launch

import ru.sybetra.authmodule.UserManager
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.events.adapter.AffectViewHolder
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.smarties.smartHome.Adapters.DeviceAffectsAdapter
import ru.sybetra.smarthome.smarties.smartHome.mvvm.DeviceInfoViewModel
import ru.sybetra.smarthome.views.BottomSheetLayout
import ru.sybetra.smarthomemodule.Callback
import ru.sybetra.smarthomemodule.HomeManager
import ru.sybetra.smarthomemodule.Models.Affect
import ru.sybetra.smarthomemodule.Models.Device
import ru.sybetra.smarthomemodule.Models.Hub
import ru.sybetra.ucamsmodule.Network.CameraLoadingError
import ru.sybetra.ucamsmodule.UcamsManager

/**
 * Implements AffectViewHolder.IEvClick so that it can pass itself to DeviceAffectsAdapter as the
 * click target for affect rows.
 */
class DeviceInfoActivity : AppCompatActivity(), AffectViewHolder.IEvClick {

    /**
     * Holds the device id from the intent, or 0 when the extra is absent. The delete and edit
     * calls send this same id.
     */
    private var id_dev = 0
    private var batteryStateTV: TextView? = null
    private var numberDeviceTV: TextView? = null
    private var adressDeviceTV: TextView? = null
    private var versionDeviceTV: TextView? = null
    private var typeDeviceTV: TextView? = null
    /**
     * Resolved on first access, which happens in initViews after setContentView, so the view
     * exists by then.
     */
    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv)!! }
    private var adapter: DeviceAffectsAdapter? = null
    /**
     * Scoped to this activity by the viewModels() delegate, so it outlives configuration changes.
     */
    private val viewModel: DeviceInfoViewModel by viewModels()
    private var cellStateTV: TextView? = null
    private var cellLevelIV: ImageView? = null
    /**
     * Set once in onCreate. The rename and camera dialogs write name and camera straight into this
     * object.
     */
    private var device: Device? = null
    private var hub: Hub? = null
    private var batteryLevelIV: ImageView? = null
    private var toolbar: Toolbar? = null
    /**
     * Stays null when UserManager.get() returns null. The delete and edit actions dereference it
     * with !! to get the token.
     */
    private var user: UserModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView so that the inflated
        // layout picks it up.
        this.setTheme(BaseApp.instance.currentTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_info)
        //получим инфо о пользователе, к которому привязан датчик
        id_dev = intent.getIntExtra("id", 0)
        val um = UserManager.get()
        if (um != null)
            user = um.activeUser

        // Первым делом вытаскиваем наш device
        val dc = HomeManager.get().withDevices()
        // An unknown id, including the default 0, gives null here, and the activity closes before
        // any view is set up.
        device = dc.getDeviceById(id_dev)
        if (device == null) {
            finish()
            return
        }
        val hc = HomeManager.get().withHubs()
        // The hub is found through the device's hub field, and the hub's address, firmware and
        // guard state are read from it later.
        hub = hc.getHubById(device!!.hub)
        if (hub == null) {
            finish()
            return
        }
        // Must run before loadData, which writes into the views found here, and before the
        // observer below, which needs the adapter created here.
        initViews()
        loadData(device!!)
        // Each emission replaces the adapter's whole list. The adapter is non-null because
        // initViews has already run.
        viewModel.liveData.observe(this) { list ->
            adapter!!.setList(list)
        }
        // The request is keyed by hub id and device id, and its results arrive only through the
        // observer above.
        viewModel.loadAffectsByDevice(device!!.hub, device!!.id)
    }

    private fun initViews() {
        batteryStateTV = findViewById(R.id.tv_battery_state)
        numberDeviceTV = findViewById(R.id.tv_number_device)
        adressDeviceTV = findViewById(R.id.tv_adress_device)
        versionDeviceTV = findViewById(R.id.tv_version_device)
        typeDeviceTV = findViewById(R.id.tv_type_device)
        cellStateTV = findViewById(R.id.tv_cell_state)
        cellLevelIV = findViewById(R.id.iv_cell_level)
        // For type 8 the level comes from the hub's gsmLevel and otherwise from the device's
        // signalLevel. For example, a type 8 device whose hub has gsmLevel 55 shows the medium
        // signal state.
        var level: Int? = null
        // Определим уровень сигнала. Если это хаб, то берём стандартное поле из
        // самого хаба, если нет - то лежит в Device
        if (device != null && device!!.type == 8) {
            level = hub!!.gsmLevel
        } else {
            level = device!!.signalLevel
        }
        setCell(level!!)
        batteryLevelIV = findViewById(R.id.iv_battery_level)
        setIcBattery(device!!.batteryLevel)
        toolbar = findViewById(R.id.toolbar)
        var name: String = device!!.name
        // A name of only spaces or control characters counts as empty, so the toolbar falls back
        // to the readable device name.
        if (name.trim { it <= ' ' }.isEmpty()) {
            toolbar?.setTitle(device?.deviceReadableName)
        } else {
            toolbar?.setTitle(device?.name)
        }
        // The title is set first, and registering the toolbar as the action bar makes
        // onCreateOptionsMenu inflate into it.
        setSupportActionBar(toolbar)
        // The load is bound to the application context rather than the activity. When the icon
        // cannot be loaded, the fixed fallback drawable is shown.
        Glide.with(BaseApp.instance)
            .load(device!!.icon)
            .error(R.drawable.sf_devpic_move)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(findViewById<View>(R.id.dev_icon) as ImageView)
        // Needs the toolbar field to be assigned already, which the lines above ensure.
        addBackButton()
        val manager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = manager
        // The fall-down layout animation plays when the list is first laid out with items.
        val controller =
            AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down)
        recyclerView.layoutAnimation = controller
        adapter = DeviceAffectsAdapter(this)
        recyclerView.adapter = adapter
    }

    private fun loadData(device: Device) {
        // Concatenating with an empty string converts the Int, so a battery level of 85 shows as
        // "85%".
        batteryStateTV!!.text = "" + device.batteryLevel + "%"
        numberDeviceTV!!.text = "" + device.number
        adressDeviceTV!!.text = hub!!.address
        typeDeviceTV!!.text = device.deviceReadableName
        //Ели хаб не пришлую, то не показываем версию прошивки
        if (device.type == 8) {
            versionDeviceTV!!.text = hub!!.firmware
        } else {
            findViewById<View>(R.id.tv__title_version_device)!!.visibility = View.GONE
            versionDeviceTV!!.visibility = View.GONE
        }
        // Если это виртуальный Хаб, то логично спрятать часть контента
        val hc = HomeManager.get().withHubs()
        // The hub is fetched again by id. A virtual hub hides the battery and signal views that
        // initViews has already filled.
        if (hc.getHubById(device.hub)!!.isVirtual) {
            batteryStateTV!!.visibility = View.GONE
            batteryLevelIV!!.visibility = View.GONE
            cellStateTV!!.visibility = View.GONE
            cellLevelIV!!.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.edit_device_bottom, menu)

        // Covers every item inflated from edit_device_bottom and tints each one with the theme's
        // primary color.
        val n: Int = menu.size()
        //Теперь клонируем икону и красим
        //оригинал трогать нельзя, поэтому клонируем
        for (i in 0 until n) {
            val drawable = menu.getItem(i).icon
            drawable?.mutate()
            drawable?.setTint(UtilsUI.getPrimaryColor(this))
        }

        // Returning true makes the menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.i_edit_device) {
            val hc = HomeManager.get().withHubs()
            // The hub is re-read from HomeManager on every tap, so the current guard state decides
            // the outcome. While the hub is on guard, only a toast is shown instead of the edit
            // sheet.
            if (hc.getHubById(hub!!.id)!!.isOnGuard) {
                UtilsUI.CoolToast(getString(R.string.necessary_remove_guard), 1)
            } else showDialog()
        }
        // The result of super is returned even after the edit item has been handled here.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Thresholds: above 70 is full, 31 to 70 is medium, 1 to 30 is low, and 0 or below means no
     * signal. For example, 70 gives medium and 71 gives full.
     */
    private fun setCell(cellLevel: Int) {
        if (cellLevel > 70) {
            cellLevelIV!!.setImageResource(R.drawable.ic_sh_cell_full)
            cellStateTV!!.setText(R.string.cell_full)
        } else if (cellLevel > 30) {
            cellLevelIV!!.setImageResource(R.drawable.ic_sh_cell_medium)
            cellStateTV!!.text = this.getString(R.string.cell_medium)
        } else if (cellLevel > 0) {
            cellLevelIV!!.setImageResource(R.drawable.ic_sh_cell_low)
            cellStateTV!!.text = this.getString(R.string.cell_low)
        } else {
            cellLevelIV!!.setImageResource(R.drawable.ic_sh_cell_no)
            cellStateTV!!.text = this.getString(R.string.cell_no)
        }
    }

    /**
     * Uses the same thresholds as setCell. At 0 or below no image is set, so the image view keeps
     * whatever its layout defines.
     */
    private fun setIcBattery(batLevel: Int) {
        if (batLevel > 70) batteryLevelIV!!.setImageResource(R.drawable.ic_sh_batt_full)
        else if (batLevel > 30) batteryLevelIV!!.setImageResource(R.drawable.ic_sh_batt_medium)
        else if (batLevel > 0) batteryLevelIV!!.setImageResource(R.drawable.ic_sh_batt_low)
    }

    override fun OnClick(affect: Affect) {
    }

    private fun addBackButton() {
        // The toolbar navigation icon closes this screen.
        toolbar!!.setNavigationOnClickListener { finish() }
    }

    /**
     * The buttons exist only once the sheet has inflated dialog_device_edit, so their listeners
     * are attached inside the bind callback.
     */
    private fun showDialog() {
        val bsl = BottomSheetLayout(R.layout.dialog_device_edit)
        bsl.setTransparentBackground()

        bsl.setOnBindViewListener { bindView: View ->
            val clickListener =
                View.OnClickListener { v: View ->
                    val id = v.id
                    when (id) {
                        R.id.mb_rename_button -> {
                            // The rename sheet is opened first and then this menu sheet is
                            // dismissed, so the two sheets never stack.
                            showRenameDialog()
                            bsl.dismiss()
                        }

                        R.id.mb_change_camera_button -> {
                            showChangeCameraDialog()
                            bsl.dismiss()
                        }

                        R.id.mb_delete_button -> {
                            val hc = HomeManager.get().withHubs()
                            // Sends the delete request with the user's token. On success the
                            // screen closes and a "queued for deletion" toast appears. On failure
                            // only an error toast is shown and the screen stays open.
                            hc.removeDevice(
                                user!!.tokenAccess,
                                id_dev,
                                object : Callback.Result {
                                    override fun OnSuccess() {
                                        finish()
                                        UtilsUI.CoolToast(getString(R.string.added_to_deletion_queue), 1)
                                    }

                                    override fun OnFail(code: Int, cause: String) {
                                        UtilsUI.CoolToast(
                                            getString(R.string.error_device_deleted),
                                            1
                                        )
                                    }
                                }

                            )
                        }
                    }
                }

            bindView.findViewById<View>(R.id.mb_rename_button)!!.setOnClickListener(clickListener)
            bindView.findViewById<View>(R.id.mb_change_camera_button)!!
                .setOnClickListener(clickListener)
            bindView.findViewById<View>(R.id.mb_delete_button)!!.setOnClickListener(clickListener)
        }
        bsl.show(supportFragmentManager, null)
    }

    /**
     * A rename sheet whose save and cancel buttons share one listener. Any click that is not save
     * just dismisses it.
     */
    private fun showRenameDialog() {
        val bsl = BottomSheetLayout(R.layout.dialog_rename_camera)
        bsl.setTransparentBackground()
        bsl.setOnBindViewListener { bindView: View ->
            val etName = bindView.findViewById<EditText>(R.id.et)!!
            val editedText = device!!.name
            // A blank current name is shown as a hint with the readable name, so the field starts
            // empty rather than prefilled with blanks.
            if (editedText.trim { it <= ' ' }.isEmpty()) {
                etName.hint = device!!.deviceReadableName
            } else {
                etName.setText(device!!.name)
            }

            val clickListener = View.OnClickListener { v: View ->
                if (v.id == R.id.mb_save_button) {
                    val newName = etName.text.toString().trim { it <= ' ' }
                    // The void is empty - exit
                    if (newName.isEmpty()) {
                        bsl.dismiss()
                        return@OnClickListener
                    }
                    // The names are the same - exit
                    if (device!!.name == newName) {
                        bsl.dismiss()
                        return@OnClickListener
                    }
                    // Name too long - warn and keep the dialog open
                    if (newName.length > 30) {
                        UtilsUI.CoolToast(BaseApp.instance.getString(R.string.sf_max_name), 1)
                        return@OnClickListener
                    } else {
                        // The local device object and the toolbar title are updated before
                        // editDevice is called.
                        device!!.name = newName
                        toolbar!!.title = newName
                    }
                    // Passes the current camera unchanged so that only the name is edited. The
                    // last argument is null.
                    val dc = HomeManager.get().withDevices();
                    dc.editDevice(
                        user!!.tokenAccess,
                        id_dev,
                        newName,
                        device!!.camera,
                        null
                    )
                }
                bsl.dismiss()
            }

            bindView.findViewById<View>(R.id.mb_cancel_button)!!.setOnClickListener(clickListener)
            bindView.findViewById<View>(R.id.mb_save_button)!!.setOnClickListener(clickListener)
        }
        bsl.show(supportFragmentManager, null)
    }

    private fun showChangeCameraDialog() {
        // A camera-binding sheet whose radio group is filled asynchronously by initCameras.
        val bsl = BottomSheetLayout(R.layout.dialog_change_camera)
        bsl.setTransparentBackground()
        bsl.setOnBindViewListener { bindView: View ->
            val rg = bindView.findViewById<RadioGroup>(R.id.radio_group)!!
            // Captures the camera value before any radio change, because the listener below
            // overwrites device.camera as soon as the selection changes.
            val camera = device!!.camera
            rg.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
                val radioButton = group.findViewById<View>(checkedId) as RadioButton
                // A button's tag holds a camera number as set in initCameras, so the selection is
                // stored as that number's string form.
                device!!.camera = radioButton.tag.toString()
            }
            val clickListener = View.OnClickListener { v: View ->
                if (v.id == R.id.mb_save_button) {
                    // Nothing has changed - go out
                    if (areEquals(camera, device!!.camera)) {
                        bsl.dismiss()
                        return@OnClickListener
                    }
                    // Save the data
                    val radioButton = bindView.findViewById<RadioButton>(rg.checkedRadioButtonId)
                    if (radioButton != null) {
                        val dc = HomeManager.get().withDevices();
                        dc.editDevice(
                            user!!.tokenAccess,
                            id_dev,
                            device!!.name,
                            radioButton.tag.toString(),
                            null
                        )
                        device!!.camera = radioButton.tag.toString()
                    }
                } else {
                    device!!.camera = camera
                }
                bsl.dismiss()
            }

            bindView.findViewById<View>(R.id.mb_save_button)!!.setOnClickListener(clickListener)
            bindView.findViewById<View>(R.id.mbCancelButton)!!.setOnClickListener(clickListener)

            // Called after the listeners are attached, so prechecking the bound camera runs the
            // change listener, which writes the same value back.
            initCameras(bindView, rg)
        }
        bsl.show(supportFragmentManager, null)
    }

    /**
     * Two nulls are equal and one null is unequal; otherwise the strings are compared. For
     * example, null with "5" gives false. The infix and evaluates both sides.
     */
    private fun areEquals(one: String?, two: String?): Boolean {
        if ((one == null) and (two == null)) return true
        return if ((one == null) and (two != null)) false else one == two
    }

    private fun initCameras(v: View, rg: RadioGroup) {
        // На Хабах нет камер, на видеорегистраторах тоже. Их и не проверяем
        if (device!!.type == 8) return
        if (device!!.type == 13) return
        if (device!!.type == 2562) return

        lifecycleScope.launch {
            // A suspend call whose Result carries a Pair on success. Its first element is the
            // camera list. The login may be null when there is no active user.
            val result = UcamsManager.get().withCameras().loadPrivateCameras(user?.login, null, 1, null, null)

            result.onSuccess { pair ->
                val cameras = pair.first
                // Скрываем текстовку об отсутствии подключённых камер
                if(cameras.isNotEmpty()){
                    // Hides the "no cameras" text when at least one camera came back, posting
                    // through BaseApp's handler.
                    BaseApp.handler.post { v.findViewById<View>(R.id.tv_no_cameras)!!.visibility = View.GONE }
                }
                // The radio buttons are built in a block posted to the main looper, because views
                // may only be changed on the UI thread.
                Handler(Looper.getMainLooper()).post {
                    // Button tint for the unchecked and checked states
                    val colorStateList = ColorStateList(
                        arrayOf(
                            intArrayOf(-android.R.attr.state_checked),
                            intArrayOf(android.R.attr.state_checked)
                        ),
                        intArrayOf(
                            ContextCompat.getColor(v.context, R.color.textTertiary),
                            ContextCompat.getColor(v.context, R.color.iconActive)
                        )
                    )

                    if (cameras.isEmpty()) {
                        v.findViewById<TextView>(R.id.tv_info)!!.setText(R.string.no_cameras)
                    } else {
                        for (camera in cameras) {
                            val radioButton = RadioButton(v.context)
                            radioButton.text = camera.title
                            radioButton.buttonTintList = colorStateList
                            radioButton.invalidate()
                            radioButton.textSize = 16f
                            radioButton.setTextColor(resources.getColor(R.color.textSecondary))
                            // when creating a layout params object, this time we are
                            // specifying height and width for our layout parameters.
                            // parameter "1" specifies width for layout parameters and
                            // parameter "2" specifies height for layout parameters.
                            val params = RadioGroup.LayoutParams(
                                RadioGroup.LayoutParams.MATCH_PARENT,
                                RadioGroup.LayoutParams.WRAP_CONTENT
                            )
                            // setMargins takes raw pixels, so these spacings are not scaled by
                            // screen density.
                            params.setMargins(16, 12, 0, 12)
                            radioButton.layoutParams = params
                            // The tag carries camera.number, which both the change listener and
                            // the save branch read back with toString.
                            radioButton.tag = camera.number
                            rg.addView(radioButton)
                            // Prechecks the button whose number equals the device's current
                            // camera.
                            radioButton.isChecked = camera.number == device!!.camera
                        }
                    }
                }
            }

            result.onFailure { err ->
                val errorMessage = if (err is CameraLoadingError) err.responseMessage else err.localizedMessage
                Toast.makeText(
                    this@DeviceInfoActivity,
                    errorMessage,
                    Toast.LENGTH_LONG
                ).show()
                // The same message that goes into the toast is also logged through
                // Utils.printError.
                Utils.printError(errorMessage.toString())
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(devId: Int) {
            val intent =
                Intent(BaseApp.instance, DeviceInfoActivity::class.java)
            intent.putExtra("id", devId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseApp.instance.startActivity(intent)
        }
    }
}
