/*
 * Lets the window draw behind the system bars, recolors those bars, and reports bar and keyboard
 * insets to one callback, which can have the top or bottom forced to zero. applyWindow comes
 * first: it stores the color config and the window that every color, icon and fullscreen method
 * relies on, and those methods do nothing while no window is stored. setInsetsUpdateCallback
 * registers a listener on the root view that caches the latest ScreenInsets. sendInsets replays
 * that cache through the callback whenever a margin flag, fullscreen state or edge-to-edge state
 * changes.
 */
package ru.sybetra.utils.screenControl.edgeToEdge

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.view.Window

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import ru.sybetra.utils.extensions.isDarkThemeOn
import ru.sybetra.utils.screenControl.ScreenControl
import ru.sybetra.utils.screenControl.ScreenInsets

/**
 * Класс для управления окном приложения, пока что покрывает базовую функциональность.
 * Инкапсуляция WindowInsetsControllerCompat, WindowCompat
 * WindowInsetsCompat
 */
class EdgeToEdgeDecorator : ScreenControl {

    private var _config: DefaultConfigEdgeToEdge? = null

    /**
     * Single subscriber; calling setInsetsUpdateCallback again replaces it.
     */
    private var callbackInsetsListener: ((ScreenInsets) -> Unit)? = null

    /**
     * Throws a plain Exception if applyWindow has not supplied a config yet.
     */
    private val config get() = _config ?: throw Exception("Not set DefaultConfigEdgeToEdge")

    private fun updateConfig(config: DefaultConfigEdgeToEdge){
        _config = config
    }

    /**
     * When null, every method that touches the window does nothing.
     */
    private var window: Window? = null

    private var view: View? = null

    /**
     * Setting it resends the cached insets at once, so the subscriber sees top forced to 0 (or
     * restored) without waiting for a new insets pass.
     */
    var isRemoveMarginStatusBar: Boolean = false
        set(value) {
            field = value
            sendInsets()
        }

    /**
     * Same as the status flag but for bottom, which may also carry the keyboard height.
     */
    var isRemoveMarginNavBar: Boolean = false
        set(value) {
            field = value
            sendInsets()
        }

    /**
     * Latest insets from the listener, before any flag is applied; null until the first insets
     * pass, so sendInsets does nothing before then.
     */
    private var lastScreenInsets: ScreenInsets? = null

    /**
     * Stores the config before anything else because the color getters read it, then paints both
     * bars with the non-transparent colors.
     */
    fun applyWindow(window: Window, config: DefaultConfigEdgeToEdge) {
        updateConfig(config)

        this.window = window


        val statusBarColor = getStatusBarColor()
        val navBarColor = getNavBarColor()

        window.statusBarColor = statusBarColor
        window.navigationBarColor = navBarColor

        WindowCompat.setDecorFitsSystemWindows(window, false)

    }

    /**
     * Only one root view and one listener are kept, so calling this again re-targets both.
     */
    fun setInsetsUpdateCallback(root: View, callback: (ScreenInsets) -> Unit) {
        view = root
        callbackInsetsListener = callback
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, compat ->
            val systemBars = compat.getInsets(WindowInsetsCompat.Type.systemBars())
            val systemBarsIgnoringVisibility =
                compat.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
            val imeInsets = compat.getInsets(WindowInsetsCompat.Type.ime())

            val top = systemBars.top
            // When the keyboard is shown its height replaces the nav bar: ime bottom 800 with nav
            // 48 gives 800, and with the keyboard hidden ime is 0, so bottom is 48.
            val bottom =
                if (imeInsets.bottom == 0) systemBars.bottom
                else imeInsets.bottom
            val topIgnoringVisibility = systemBarsIgnoringVisibility.top
            // Same keyboard rule as above, so bars hidden in fullscreen still report their size
            // here, e.g. 48, unless the keyboard is open.
            val bottomIgnoringVisibility = compat.getInsets(WindowInsetsCompat.Type.ime()).let {
                if (it.bottom == 0) systemBarsIgnoringVisibility.bottom
                else it.bottom
            }
            lastScreenInsets =
                ScreenInsets(top, bottom, topIgnoringVisibility, bottomIgnoringVisibility)
            sendInsets()
            // Returning CONSUMED keeps the insets from reaching child views, leaving all spacing
            // to the callback.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Applies the flags to a copy, so the cache keeps the real values and clearing a flag restores
     * them; e.g. top 63 with isRemoveMarginStatusBar set is sent as 0, while the
     * ignoring-visibility fields pass through unchanged.
     */
    private fun sendInsets() {
        lastScreenInsets?.let {
            callbackInsetsListener?.invoke(
                it.copy(
                    top = if (isRemoveMarginStatusBar) 0 else it.top,
                    bottom = if (isRemoveMarginNavBar) 0 else it.bottom
                )
            )
        }
    }

    /**
     * Reads the current root insets on demand rather than the cache, using the listener's keyboard
     * rule; with no view or no root insets it returns all zeros.
     */
    private fun getInsets(): ScreenInsets {
        val view = view
        val systemBars = WindowInsetsCompat.Type.systemBars()
        val insets =
            view?.let { ViewCompat.getRootWindowInsets(it) }
                ?.let { windowInsetsCompat ->
                    val systemBarsInsets = windowInsetsCompat.getInsets(systemBars)
                    val systemBarsIgnoringVisibilityInsets =
                        windowInsetsCompat.getInsetsIgnoringVisibility(
                            systemBars
                        )
                    val imeInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime())

                    val top = systemBarsInsets.top
                    val bottom =
                        if (imeInsets.bottom == 0) systemBarsInsets.bottom
                        else imeInsets.bottom
                    val topIgnoringVisibility = systemBarsIgnoringVisibilityInsets.top
                    val bottomIgnoringVisibility =
                        windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime()).let {
                            if (it.bottom == 0) systemBarsIgnoringVisibilityInsets.bottom
                            else it.bottom
                        }

                    ScreenInsets(top, bottom, topIgnoringVisibility, bottomIgnoringVisibility)
                }
        return insets ?: ScreenInsets(0, 0, 0, 0)
    }

    /**
     * Unlike the navigation bar, the status bar color has no API-level split.
     */
    private fun getStatusBarColor(): Int {
        return config.statusBarColor
    }

    private fun getNavBarColor(): Int {
        if (SDK_INT < Build.VERSION_CODES.O) return config.navBarCompatibilityColor
        /**
         * Цвет зависит от версии api c версии 26
         */
        return config.navBarColor
    }

    override fun getTopIgnoringVisibility(): Int {
        return getInsets().topIgnoringVisibility
    }

    /**
     * Hides both bars, which a swipe brings back transiently; the cached insets are resent
     * immediately, and fresh values arrive when the listener runs again.
     */
    override fun enableFullScreen() {
        window?.let { window ->
            val windowInsetsController =
                WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsController?.let {
                it.hide(WindowInsetsCompat.Type.systemBars())
                /**Возобновить индикатор gesture navigation при его свайпе */
                it.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
        sendInsets()
    }

    override fun disableFullScreen() {
        window?.let { window ->
            WindowCompat.getInsetsController(window, window.decorView)?.show(
                WindowInsetsCompat.Type.systemBars()
            )
        }
        sendInsets()
    }

    /**
     * Each flag setter already sends, so the callback runs three times here, the last time with
     * top and bottom both 0.
     */
    override fun enableEdgeToEdge() {
        enableTransparentStatusBar()
        enableTransparentNavigationBar()
        isRemoveMarginStatusBar = true

        isRemoveMarginNavBar = true

        sendInsets()
    }

    /**
     * Mirrors enableEdgeToEdge: restores the opaque colors, then sends three times, ending with
     * the unmodified cached insets.
     */
    override fun disableEdgeToEdge() {
        disableTransparentStatusBar()
        disableTransparentNavigationBar()
        isRemoveMarginStatusBar = false

        isRemoveMarginNavBar = false
        sendInsets()
    }

    override fun setLightIconStatusBar() {
        /**
         * set white icons
         */
        window?.let { window ->
            WindowInsetsControllerCompat(window, window.decorView)
                .isAppearanceLightStatusBars = false
        }
    }

    override fun setDarkIconStatusBar() {
        /**
         * set black icons of status bar
         */
        window?.let { window ->
            WindowInsetsControllerCompat(window, window.decorView)
                .isAppearanceLightStatusBars = true
        }
    }

    /**
     * A dark theme sets the light-appearance flag to false, giving light icons, and a light theme
     * gives dark icons.
     */
    override fun setForThemeColorIconStatusBar() {
        window?.let { window ->
            WindowInsetsControllerCompat(window, window.decorView)
                .isAppearanceLightStatusBars = !window.context.isDarkThemeOn()
        }
    }

    /**
     * False selects light-colored navigation elements for a dark bar background.
     */
    override fun setLightElementNavigationBar() {
        window?.let { window ->
            WindowInsetsControllerCompat(window, window.decorView)
                .isAppearanceLightNavigationBars = false
        }
    }

    override fun setDarkElementNavigationBar() {
        window?.let { window ->
            WindowInsetsControllerCompat(window, window.decorView)
                .isAppearanceLightNavigationBars = true
        }
    }

    override fun setForThemeColorIconNavigationBar() {
        window?.let { window ->
            WindowInsetsControllerCompat(window, window.decorView)
                .isAppearanceLightNavigationBars = !window.context.isDarkThemeOn()
        }
    }

    /**
     * Below API 26 the transparent compatibility color is used, matching the split in
     * getNavBarColor.
     */
    private fun enableTransparentNavigationBar() {
        window?.navigationBarColor = if (SDK_INT < Build.VERSION_CODES.O)
            config.navBarTransparentCompatibilityColor
        else config.navBarTransparentColor
    }

    private fun enableTransparentStatusBar() {
        window?.statusBarColor = config.statusBarTransparentColor
    }

    private fun disableTransparentNavigationBar() {
        window?.navigationBarColor = if (SDK_INT < Build.VERSION_CODES.O)
            config.navBarCompatibilityColor
        else config.navBarColor
    }

    private fun disableTransparentStatusBar() {
        window?.statusBarColor = config.statusBarColor
    }
}
