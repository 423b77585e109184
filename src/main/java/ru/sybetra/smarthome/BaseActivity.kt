/*
 * Base activity that screens extend: it applies the locale settings while the activity is
 * constructed. In onCreate it turns on edge-to-edge drawing, adds a listener for side insets,
 * applies the theme from BaseApp and hides any action bar. Through MainAppActions, callers control
 * the toolbar title, visibility and back arrow, and each of these calls returns the activity so
 * they can be chained. The toolbar must be set by a subclass, and until then every toolbar call
 * does nothing. The wait dialog is created on first use and reused after that.
 */
package ru.sybetra.smarthome

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ru.sybetra.smarthome.helpers.LocaleUtils
import ru.sybetra.smarthome.helpers.MainAppActions
import ru.sybetra.smarthome.helpers.UtilsUI

@Suppress("KotlinConstantConditions")
open class BaseActivity : AppCompatActivity, MainAppActions {
    constructor() : super() {
        // This runs in the constructor, so it happens before onCreate and before any lifecycle
        // callback.
        updateActivityConfig()
    }

    protected lateinit var toolbar: Toolbar
    protected lateinit var dialog: Dialog

    /**
     * onCreate gives this a new empty list, and getAction returns that same list. Reading it
     * before onCreate throws, because it is lateinit.
     */
    lateinit var extrasQueue: List<Bundle>

    val cToolbar get() = toolbar

    private fun updateActivityConfig() {
        LocaleUtils.updateConfig(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // The inset listener is installed before super.onCreate runs.
        setSideBarsPadding()
        super.onCreate(savedInstanceState)
        setTheme(BaseApp.instance.currentTheme)
        this.actionBar?.hide()
        this.supportActionBar?.hide()
        extrasQueue = mutableListOf()
    }

    /**
     * Each toolbar method returns this so calls can chain, for example
     * setTitleText("x").showBackButton(true).
     */
    override fun hideToolbar(hide: Boolean): MainAppActions {
        if (::toolbar.isInitialized)
            toolbar.visibility = if (hide) View.GONE else View.VISIBLE
        return this
    }

    override fun getAction(): List<Bundle> {
        return extrasQueue
    }

    override fun setTitleText(text: String): MainAppActions {
        if (::toolbar.isInitialized)
            toolbar.title = text
        return this
    }

    override fun showBackButton(show: Boolean): MainAppActions {
        if (::toolbar.isInitialized) {
            if (show) {
                toolbar.setNavigationIcon(R.drawable.ic_back_button)
                toolbar.setNavigationOnClickListener {
                    // Routing through the dispatcher lets any registered back callbacks handle the
                    // press first.
                    onBackPressedDispatcher.onBackPressed()
                }
                toolbar.navigationIcon?.setTint(UtilsUI.getPrimaryColor(this))
            } else {
                // Clearing both the icon and the listener means a tap where the arrow was does
                // nothing.
                toolbar.navigationIcon = null
                toolbar.setNavigationOnClickListener(null)
            }
        }
        return this
    }

    override fun showWait(show: Boolean) {
        // All dialog work runs as a task posted to BaseApp.handler, so the dialog is shown or
        // dismissed after the caller has returned.
        BaseApp.handler.post {
            // Создание диалога для отображения состояния ожидания
            if (!::dialog.isInitialized) {
                dialog = Dialog(this@BaseActivity)
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)

            // Each call builds a new spinner and sets it as the content, even when the call only
            // dismisses the dialog.
            val waitIndicator = ProgressBar(this)
            waitIndicator.isIndeterminate = true

            dialog.setContentView(waitIndicator)

            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            try {
                // This check inside the task skips show or dismiss if the activity was destroyed
                // after the task was posted.
                if (isDestroyed) {
                    return@post
                }
                if (show) {
                    dialog.show()
                } else {
                    dialog.dismiss()
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun showRateDialog(): MainAppActions {
        TODO("Not yet implemented")
    }

    private fun setSideBarsPadding() {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content)!!) { view, windowInset ->
            val insets = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())
            // The cast needs margin layout params on the content frame. Only the left and right
            // margins follow the system bars: left 0 and right 48 give margins of 0 and 48, and
            // top and bottom stay unchanged.
            val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
            mlp.leftMargin = insets.left
            mlp.rightMargin = insets.right
            view.layoutParams = mlp
            // Passing the insets on lets child views still receive them.
            ViewCompat.onApplyWindowInsets(view, windowInset)
        }
    }

}
