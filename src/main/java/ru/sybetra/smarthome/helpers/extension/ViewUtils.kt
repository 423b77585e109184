/*
 * Kotlin extension helpers for Android UI code that toggle visibility, show or hide the soft
 * keyboard, check fragments by tag, open links, register permission requests, tint and round
 * views, load images with Glide, and swap a button into a loading state. Nearly all are stateless
 * one-shot helpers. Link opening runs from openLink through isTelegramLink to either the Telegram
 * path or startActivityForLink, and any exception is caught in Activity.openLink and shown as an
 * error toast.
 */
package ru.sybetra.smarthome.helpers.extension

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import kotlin.math.roundToInt
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.UtilsUI

fun View.show() {
    visibility = View.VISIBLE
}

/** [View.show] for callers that pass the view. */
@JvmName("showView")
fun show(view: View) = view.show()

/**
 * GONE also removes the view from layout, so neighbours take its space.
 */
fun View.hide() {
    visibility = View.GONE
}

/**
 * Returns null while the view has no window insets, such as before it is attached; otherwise
 * reports whether the IME inset type is visible.
 */
fun View.isKeyboardVisible(): Boolean? {
    return rootWindowInsets?.let { WindowInsetsCompat.toWindowInsetsCompat(it).isVisible(WindowInsetsCompat.Type.ime()) }
}

fun Fragment.hideKeyboard() {
    view?.let { activity?.hideKeyboard(it) }
}

/**
 * With nothing focused, a new unattached View is passed, so the token handed to the input manager
 * comes from that view.
 */
fun Activity.hideKeyboard() {
    hideKeyboard(currentFocus ?: View(this))
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager: InputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * The request is posted through the view and runs on its thread about 100 ms later, after the view
 * has had a chance to be laid out and focused.
 */
fun Context.showSoftKeyboard(view: View) {
    view.postDelayed({
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, 0)
    }, 100)
}

fun FragmentManager.isExistFragment(tag: String): Boolean {
    return findFragmentByTag(tag) != null
}

/** [FragmentManager.isExistFragment] for callers that pass the manager. */
@JvmName("isExistFragmentIn")
fun isExistFragment(fragmentManager: FragmentManager, tag: String): Boolean = fragmentManager.isExistFragment(tag)

/**
 * requireActivity sits outside the try in Activity.openLink, so a detached fragment throws here
 * instead of showing the toast.
 */
fun Fragment.openLink(link: String?) {
    requireActivity().openLink(link)
}

/**
 * A null link becomes an empty string. Any exception, such as ActivityNotFoundException when no
 * app handles the URI, ends in the generic error toast.
 */
fun Activity.openLink(link: String?) {
    try {
        val trimmedLink = link?.trim() ?: ""
        if (isTelegramLink(trimmedLink)) {
            openTelegramLink(trimmedLink)
        } else {
            startActivityForLink(trimmedLink)
        }
    } catch (e: Exception) {
        UtilsUI.coolToast(getString(R.string.error))
    }
}

private fun Context.openTelegramLink(link: String) {
    val appLink = tryToCreateTelegramNativeLink(link)
    if (appLink != null) {
        try {
            startActivityForLink(appLink)
            return
        } catch (e: ActivityNotFoundException) {
            // Telegram не установлен
        }
    }
    startActivityForLink(link)
}

private fun Context.tryToCreateTelegramNativeLink(link: String): String? {
    if (link.startsWith("tg://")) return link

    val contactName = if (link.contains("t.me") || link.contains("telegram.me")) {
        link.split("/").lastOrNull().orEmpty()
    } else {
        ""
    }

    return contactName.takeIf { it.isNotEmpty() }?.let { "tg://resolve?domain=$it" }
}

/**
 * A plain substring test, so the markers may appear anywhere in the string.
 */
private fun isTelegramLink(link: String) =
    link.contains("t.me") || link.contains("telegram.me") || link.startsWith("tg://")

/**
 * NEW_TASK lets the intent start from a Context that is not an Activity.
 */
private fun Context.startActivityForLink(link: String?) {
    Intent(Intent.ACTION_VIEW, link?.toUri()).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(this)
    }
}

/**
 * Registration goes through registerForActivityResult, so call this while the fragment is being
 * created. The array later passed to the launcher must contain permission, because getValue throws
 * when the result map lacks that key.
 */
fun Fragment.requestPermissions(
    permission: String,
    onGranted: () -> Unit,
    onNotShould: () -> Unit,
    onError: () -> Unit,
): ActivityResultLauncher<Array<String>> {
    return registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        when {
            permissions.getValue(permission) -> onGranted()
            // Denied with no rationale to show leads to onNotShould; denied with a rationale leads
            // to onError.
            !shouldShowRequestPermissionRationale(permission) -> onNotShould()
            else -> {
                onError()
            }
        }
    }
}

/**
 * Resolves the colour resource into one tint that applies in every state.
 */
fun View.setBackgroundTint(context: Context, @ColorRes id: Int) {
    ViewCompat.setBackgroundTintList(
        this,
        ColorStateList.valueOf(ContextCompat.getColor(context, id))
    )
}

/**
 * isCache goes straight to skipMemoryCache, so true bypasses Glide's memory cache and the default
 * false uses it.
 */
fun ImageView.loadImage(url: String?, isCache: Boolean = false) {
    Glide.with(this)
        .load(url)
        .skipMemoryCache(isCache)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

/**
 * While loading, the button is disabled and its icon becomes a running spinner; otherwise
 * iconSource is set, and a null iconSource clears the icon. Text changes only when textSource is
 * non-null.
 */
fun MaterialButton.setLoading(
    isLoading: Boolean,
    iconSource: Drawable? = null,
    textSource: String? = null,
    @ColorInt iconColor: Int = UtilsUI.getPrimaryColor(context),
) {
    var changeLoading = isLoading
    isEnabled = !changeLoading
    icon = if (changeLoading) {
        CircularProgressDrawable(context).apply {
            setStyle(CircularProgressDrawable.DEFAULT)
            setColorSchemeColors(iconColor)
            start()
        }
    } else {
        iconSource
    }
    textSource?.let { text = it }

    // Each frame of the spinner invalidates the button so the animation redraws; schedule requests
    // are ignored.
    icon?.callback = object : Drawable.Callback {
        override fun invalidateDrawable(who: Drawable) {
            invalidate()
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}
        override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
    }
}

/**
 * Blocks long-click, selection, and the selection action mode, whose onCreateActionMode returns
 * false so no copy/paste toolbar appears.
 */
fun TextView.disableCopyPaste() {
    isLongClickable = false
    setTextIsSelectable(false)
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem): Boolean = false
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu): Boolean = false
        override fun onDestroyActionMode(mode: ActionMode?) = Unit
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu): Boolean = false
    }
}

/**
 * cornerSize is in dp and rounded before conversion, e.g. 8.6f becomes 9 dp; the existing model's
 * other shape settings stay.
 */
fun MaterialCardView.setRoundedCorners(cornerSize: Float) {
    this.shapeAppearanceModel = this.shapeAppearanceModel.withCornerSize(
        UtilsUI.dpToPx(cornerSize.roundToInt()).toFloat()
    )
}

/**
 * Unlike the single-size overload, this builds a new model and replaces the card background. Start
 * and end map to fixed left and right corners, and 0 leaves a corner square.
 */
fun MaterialCardView.setRoundedCorners(
    topStart: Float = 0f,
    topEnd: Float = 0f,
    bottomStart: Float = 0f,
    bottomEnd: Float = 0f
) {
    val shapeAppearanceModel = ShapeAppearanceModel()
        .toBuilder()
        .setTopLeftCornerSize(UtilsUI.dpToPx(topStart.roundToInt()).toFloat())
        .setTopRightCornerSize(UtilsUI.dpToPx(topEnd.roundToInt()).toFloat())
        .setBottomLeftCornerSize(UtilsUI.dpToPx(bottomStart.roundToInt()).toFloat())
        .setBottomRightCornerSize(UtilsUI.dpToPx(bottomEnd.roundToInt()).toFloat())
        .build()

    val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)

    this.background = shapeDrawable
}
