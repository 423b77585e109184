/*
 * Shows one photo full screen, loaded by Glide from the URL passed in the intent, and lets the
 * user share the displayed bitmap. Tapping the photo slides the app bar out of view and back in.
 * Glide reports the result through this activity's own RequestListener callbacks, which hide the
 * progress bar. After a successful load they also install the toolbar as the action bar. Sharing
 * runs in order: a storage permission check, then saving the bitmap through Utils.saveImage, then
 * a chooser intent.
 */
package ru.sybetra.smarthome.events.activities

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import ru.sybetra.smarthome.BaseActivity
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ActivityPhotoBinding
import ru.sybetra.smarthome.helpers.PermissionUtils
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.extension.setSystemBarPaddings
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils

class PhotoActivity : BaseActivity(), RequestListener<Drawable> {

    companion object {

        const val MAX_ALPHA = 255

        const val CONSTANT_ID_PHOTO = "id_photo"
        const val CONSTANT_URL_PHOTO = "url_photo"
    }

    private var _binding: ActivityPhotoBinding? = null

    /**
     * Valid only between inflation in onCreate and the end of the activity, because it
     * force-unwraps _binding.
     */
    private val binding get() = _binding!!

    private var id: String? = null
    private var preview: String? = null

    // Показываем по умолчанию
    private var isShowToolbar = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initPadding()
        // Must run before configureViews, since loadPhoto reads preview.
        initExtraData()
        configureViews()
        setListeners()
        configureToolbar()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The share item is inflated only when a URL extra was passed. The tint loop then colours
        // every item present, and it assumes menu is non-null.
        if (preview != null) {
            menuInflater.inflate(R.menu.share_menu, menu)
        }

        // Красим иконки меню в основной цвет
        for (i in 0 until menu!!.size()) {
            menu.getItem(i).icon?.let {
                it.mutate()
                it.setTint(UtilsUI.getPrimaryColor(BaseApp.getInstance()))
            }
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.i_share) { // Если меню - итем - поделиться
            checkAndRequestStoragePermission()
        }

        return super.onOptionsItemSelected(item)
    }

    // RequestListener section
    override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
    ): Boolean {
        // with(MapUtils) brings the gone() extension into scope.
        with(MapUtils) {
            binding.pbLoadPhoto.gone()
        }

        // The toolbar becomes the action bar only once a picture is ready. The back icon and its
        // listener are then applied again on the installed toolbar.
        setSupportActionBar(binding.toolbar)
        addBackButtonToolbar()
        // Returning false lets Glide go on to set the drawable into photoView.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        with(MapUtils) {
            binding.pbLoadPhoto.gone()
        }
        // Returning false lets Glide show the ph_camera_na error drawable.
        return false
    }

    private fun initPadding() {
        setSystemBarPaddings(binding.appbar)
    }

    private fun configureViews() = with(binding) {
        loadPhoto()
        // An alpha of 255 means the root background is fully opaque.
        root.background.alpha = MAX_ALPHA
    }

    private fun initExtraData() {
        id = intent.getStringExtra(CONSTANT_ID_PHOTO)
        preview = intent.getStringExtra(CONSTANT_URL_PHOTO)
    }

    private fun setListeners() {
        setPhotoViewListener()
    }

    private fun setPhotoViewListener() {
        binding.photoView.setOnClickListener {
            if (isShowToolbar) {
                hideToolbar()
            } else {
                showToolbar()
            }
            // The flag records the state after this tap, so the next tap does the opposite.
            isShowToolbar = !isShowToolbar
        }
    }

    private fun configureToolbar() {
        addBackButtonToolbar()
        configureTitleToolbar()
    }

    private fun configureTitleToolbar() {
        binding.toolbar.setTitleTextColor(
            ContextCompat.getColor(
                this,
                R.color.textTertiary
            )
        )
        binding.toolbar.title = resources.getString(R.string.screenshot_event)
    }

    private fun checkAndRequestStoragePermission() {
        // Without permission, sharePhoto is handed to the request as its callback instead of
        // running now.
        if (!PermissionUtils.checkExternalStorageWritablePermission(this)) {
            with(PermissionUtils) { requestExternalStorageWritablePermission {
                sharePhoto()
            } }
        } else {
            sharePhoto()
        }
    }

    private fun sharePhoto() {
        val drawable = binding.photoView.drawable
        // Only a BitmapDrawable gives a bitmap to save. Any other drawable, or none at all, ends
        // in the error toast.
        if (drawable != null && drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            val path = Utils.saveImage(this, id, bitmap, false)
            // A null path means saving failed, so no intent is sent.
            if (path == null) {
                UtilsUI.coolToast(getString(R.string.error_sending_file))
                return
            }
            startShareIntent(path)
        } else {
            UtilsUI.coolToast(getString(R.string.error_sending_file))
        }
    }

    private fun startShareIntent(pathFile: String) {
        val intent = Intent(Intent.ACTION_SEND)
        // On API 29 and above the saved path string is parsed directly as a URI. Below that,
        // FileProvider builds a content URI, and the authority must match the declared provider.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //Android 10
            Uri.parse(pathFile)
        } else {
            FileProvider.getUriForFile(
                this,
                "ru.sybetra.smarthome.provider",
                File(pathFile)
            )
        }
        intent.setDataAndType(uri, "image/*")
        // These grants let the receiving app open the EXTRA_STREAM URI.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(intent, getString(R.string.sc_share_image)))
    }

    private fun loadPhoto() {
        // fitCenter scales the whole picture to fit the view. Results arrive through
        // onResourceReady or onLoadFailed.
        Glide.with(this)
            .load(preview)
            .fitCenter()
            .error(R.drawable.ph_camera_na)
            .listener(this)
            .into(binding.photoView)
    }

    private fun addBackButtonToolbar() {
        with(binding.toolbar) {
            setNavigationIcon(R.drawable.ic_back_button)
            navigationIcon?.let {
                it.setTint(UtilsUI.getPrimaryColor(BaseApp.getInstance()))
            }

            setNavigationOnClickListener {
                finish()
            }
        }
    }

    fun hideToolbar() {
        // Shifts the app bar up by the toolbar's bottom edge; for example, a bottom of 168 px
        // gives a translation of -168. The exit accelerates and the return decelerates.
        binding.appbar.animate()
                .translationY(-binding.toolbar.bottom.toFloat())
                .setInterpolator(AccelerateInterpolator())
                .start()
    }

    fun showToolbar() {
        binding.appbar.animate()
                .translationY(0f)
                .setInterpolator(DecelerateInterpolator())
                .start()
    }
}
