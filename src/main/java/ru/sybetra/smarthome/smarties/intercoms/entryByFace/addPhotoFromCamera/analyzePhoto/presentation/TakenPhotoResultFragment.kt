/*
 * Shows a just-taken photo, waits for its face analysis and then either offers confirm and deny
 * buttons or shows a blocking error dialog. onViewCreated wires the navigation, the buttons and
 * the Glide preview, then collects the view model state. The Glide listener reports to the view
 * model when the image load ends, whether it succeeds or fails. Confirming publishes the photo
 * path as a fragment result and returns to entryByFaceMainFragment. Denying, or dismissing an
 * error, leaves through popUp.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.analyzePhoto.presentation

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.FragmentTakenPhotoResultBinding
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.helpers.extension.Inset
import ru.sybetra.smarthome.helpers.extension.setSystemBarMargins
import ru.sybetra.smarthome.helpers.extension.show
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.analyzePhoto.domain.analyzer.FaceDetectorResult
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.analyzePhoto.domain.analyzer.PhotoFaceAnalyzer
import ru.sybetra.utils.extensions.gone

/**
 * Фрагмент анализа фотографии
 */
class TakenPhotoResultFragment : BaseFragment(R.layout.fragment_taken_photo_result) {
  /**
   * The request key and the bundle key that the receiving screen must use to read the confirmed
   * photo path.
   */
  companion object {
    const val TAKE_PHOTO_REQUEST_KEY = "take_photo_request_key"
    const val TAKE_PHOTO_REQUEST_SAVED_PATH_ARG = "take_photo_request_saved_path_arg"
  }

  private val binding by FragmentViewBindingDelegate(FragmentTakenPhotoResultBinding::class.java, this)

  private val args: TakenPhotoResultFragmentArgs by navArgs()

  /**
   * Created lazily on first access, so navArgs and requireContext must be available by then; the
   * factory gets the photo path and a new PhotoFaceAnalyzer.
   */
  private val viewModel by viewModels<TakenPhotoResultViewModel> {
    TakenPhotoResultViewModel.Factory(
      args.photoPath,
      PhotoFaceAnalyzer(requireContext())
    )
  }

  // Диалог с описанием ошибки
  private var dialog: AlertDialog? = null

  /**
   * Offsets the bottom buttons by 36 and the back button by 12, in addition to the system bar
   * insets.
   */
  override fun setRuntimePadding() {
    setSystemBarMargins(binding.ivDenyPhoto, Inset.Bottom(36))
    setSystemBarMargins(binding.ivConfirmPhoto, Inset.Bottom(36))
    setSystemBarMargins(binding.ivBack, Inset.Top(12))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initViews()
    initObservers()
  }

  override fun onDestroyView() {
    dialog?.dismiss()
    dialog = null
    super.onDestroyView()
  }

  private fun initViews() {
    initBackNavigation()
    initConfirmButton()
    initDenyButton()
    initPreview()
  }

  private fun initObservers() {
    with(UtilsKt) {
      viewLifecycleOwner.launchAtState {
        viewModel.state.collect { state ->
          when {
            // A result is handled only after loading is false and the result is non-null. A
            // re-emitted state can call handleAnalyzerResult again, and the dialog guard in
            // showErrorMessage stops a second dialog from appearing.
            state.loading -> binding.placeholderLayout.show()
            else -> {
              binding.placeholderLayout.gone(true)
              state.result?.let(::handleAnalyzerResult)
            }
          }
        }
      }
    }
  }

  /**
   * Обработка результата анализа фотографии
   */
  private fun handleAnalyzerResult(analyzerResult: FaceDetectorResult) {
    // Only SUCCESS makes the confirm and deny buttons visible in this code; every other outcome
    // maps to a message string for the error dialog.
    when (analyzerResult) {
      // Успешный результат анализа
      FaceDetectorResult.SUCCESS -> {
        // Показать кнопки подтверждения и отклонения фото
        binding.ivDenyPhoto.show()
        binding.ivConfirmPhoto.show()
        // and their words under them
        binding.root.findViewById<View>(R.id.tv_deny_photo).show()
        binding.root.findViewById<View>(R.id.tv_confirm_photo).show()
      }
      // Обнаружены ошибки
      FaceDetectorResult.NO_FACES -> showErrorMessage(getString(R.string.ph_view_face_no))
      FaceDetectorResult.TOO_MANY_FACES -> showErrorMessage(getString(R.string.ph_view_one_face))
      FaceDetectorResult.SMILING -> showErrorMessage(getString(R.string.ph_view_no_smile))
      FaceDetectorResult.NOT_LOOKING -> showErrorMessage(getString(R.string.ph_view_look_to_cam))
      FaceDetectorResult.HEAD_TILTING -> showErrorMessage(getString(R.string.ph_view_head))
      FaceDetectorResult.UNEXPECTED_ERROR -> {
        showErrorMessage(getString(R.string.unexpected_error_occured))
      }
    }
  }

  private fun initBackNavigation() {
    binding.ivBack.setOnClickListener {
      navigateBackToPhotos()
    }

    // Bound to viewLifecycleOwner. It disables itself on the first press, so later presses go to
    // the dispatcher's other handlers.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
      isEnabled = false
      navigateBackToPhotos()
    }
  }

  /**
   * Возвращение на экран обучающих фото, не добавляя фото
   */
  private fun navigateBackToPhotos() {
    // With inclusive false, entryByFaceMainFragment stays on the back stack and every destination
    // above it is removed.
    findNavController().popBackStack(
      destinationId = R.id.entryByFaceMainFragment,
      inclusive = false
    )
  }

  /**
   * Обработка кнопки подтверждения фотографии
   */
  private fun initConfirmButton() {
    // The result is set before navigating, so it is already stored when the main screen becomes
    // active again.
    binding.ivConfirmPhoto.setOnClickListener {
      // Передача выбранного фото на экран обучающих фото
      setFragmentResult(
        requestKey = TAKE_PHOTO_REQUEST_KEY,
        result = bundleOf(TAKE_PHOTO_REQUEST_SAVED_PATH_ARG to args.photoPath)
      )

      navigateBackToPhotos()
    }
  }

  /**
   * Обработка кнопки отклонения фотографии
   */
  private fun initDenyButton() {
    // Unlike confirm, this sends no result and leaves through popUp rather than
    // navigateBackToPhotos.
    binding.ivDenyPhoto.setOnClickListener { popUp() }
  }

  /**
   * Предпросмотр фотографии
   */
  private fun initPreview() {
    // Disk and memory caching are both off, so the file at photoPath is always read fresh instead
    // of coming from an earlier cached load.
    Glide.with(binding.ivPhotoPreview).load(args.photoPath)
      .centerCrop()
      .diskCacheStrategy(DiskCacheStrategy.NONE)
      .skipMemoryCache(true)
      .priority(Priority.IMMEDIATE)
      .listener(object : RequestListener<Drawable?> {
        override fun onLoadFailed(
          e: GlideException?,
          model: Any?,
          target: Target<Drawable?>,
          isFirstResource: Boolean
        ): Boolean {
          // Both callbacks end the loading state, so the analysis result can show even when the
          // preview fails. Returning false lets Glide apply its normal success or failure handling
          // to the target.
          viewModel.onStopLoadingPhoto()
          return false
        }

        override fun onResourceReady(
          resource: Drawable,
          model: Any,
          target: Target<Drawable?>,
          dataSource: DataSource,
          isFirstResource: Boolean
        ): Boolean {
          viewModel.onStopLoadingPhoto()
          return false
        }

      })
      .into(binding.ivPhotoPreview)
  }

  private fun showErrorMessage(message: String) {
    // At most one dialog per view instance: the field is never cleared here, so later errors are
    // ignored.
    if (dialog != null) return

    dialog = MaterialAlertDialogBuilder(
      requireContext(),
      R.style.ThemeOverlay_App_MaterialAlertDialog
    )
      .setCancelable(false)
      .setMessage(message)
      .setPositiveButton(R.string.ok) { dialog, _ ->
        dialog.dismiss()
        // Leaving right after dismissal means the user cannot keep a photo that failed analysis.
        popUp()
      }
      .show()
      .apply {
        // getButton is only available after show() has created the dialog, so the colour is
        // applied in apply on the shown dialog.
        getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(UtilsUI.getPrimaryColor(requireContext()))
      }
  }
}
