package ru.sybetra.utils.screenControl

/** Control of the window's system bars: full screen, edge-to-edge and bar icon colours. */
interface ScreenControl {
    fun getTopIgnoringVisibility(): Int
    fun enableFullScreen()
    fun disableFullScreen()
    fun enableEdgeToEdge()
    fun disableEdgeToEdge()
    fun setLightIconStatusBar()
    fun setDarkIconStatusBar()
    fun setForThemeColorIconStatusBar()
    fun setLightElementNavigationBar()
    fun setDarkElementNavigationBar()
    fun setForThemeColorIconNavigationBar()
}
