/*
 * Embeds a Sber smart-home PWA from the DorvaLio SDK in this screen. A Compose view shows the view
 * model's loading and error UI, and a fragment container holds the SDK's own fragment. On view
 * creation the Compose content is set first, then inset padding, the SDK listener, the event
 * stream and the state stream are wired. View model events drive the SDK: Init initializes it,
 * Start adds its fragment once under a fixed tag, and NavigateBack leaves the screen. System-bar
 * icons are forced dark while started and reset to the theme on destroy.
 */
package ru.sybetra.smarthome.sberSmartHouse.presentation.screen

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorvalio.android.DorvaLio
import com.dorvalio.android.config.PWAConfig
import com.dorvalio.android.config.PWAError
import com.dorvalio.android.config.PWASetCodeError
import com.dorvalio.android.listener.PWAEventListener
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.databinding.FragmentSberSmartHouseBinding
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.sberSmartHouse.presentation.mvi.SberSmartHouseEvent
import ru.sybetra.smarthome.sberSmartHouse.presentation.mvi.SberSmartHouseViewModel

private const val SBER_PWA_TAG = "SBER_PWA_FRAGMENT"

/**
 * Фрейма включающий SDK для Cбер СмартХоум
 */
class SberSmartHouseFragment : BaseFragment(
	contentLayoutId = R.layout.fragment_sber_smart_house
) {
	
	private val binding by FragmentViewBindingDelegate(FragmentSberSmartHouseBinding::class.java, this)
	private val viewModel by viewModels<SberSmartHouseViewModel>()
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		setComposeUiScreen()
		setObservers()
	}
	
	private fun setObservers() {
		observeSberSdkFragmentWindowsInsets()
		observeSberListener()
		observeEvents()
		observeState()
	}
	
	private fun setComposeUiScreen() {
		binding.cvSber.apply {
			// Ties disposal of the composition to the view tree's lifecycle owner, so it is
			// released with the fragment's view rather than when the view detaches from the
			// window.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			
			setContent {
				SmarthomeTheme {
					val state by viewModel.state.collectAsStateWithLifecycle()
					
					SberSmartHouseScreen(
						state = state,
						onIntent = viewModel::onIntent
					)
				}
			}
		}
	}
	
	private fun observeSberSdkFragmentWindowsInsets() {
		ViewCompat.setOnApplyWindowInsetsListener(binding.fcvSber) { view, insets ->
			val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
			// Padding the SDK container by the system-bar insets keeps the embedded page out from
			// under the status and navigation bars. Returning the insets unconsumed still passes
			// them on to child views.
			view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
			insets
		}
	}
	
	private fun observeSberListener() {
		// The listener is registered on the DorvaLio singleton, not on a view, so it captures this
		// fragment and its viewModel. It is set on every view creation and cleared in
		// onDestroyView.
		DorvaLio.setEventListener(object : PWAEventListener {
			override fun onPageStarted() {
				//  Страница начала загружаться
				Log.d("DorvaLioApp", "PWA: Страница загружается")
			}
			
			override fun onPageFinished(canGoBack: Boolean) {
				//  Страница загружена полностью
				Log.d("DorvaLioApp", "PWA: Страница загружена, можно вернуться: $canGoBack")
			}
			
			override fun onProgressChanged(progress: Int) {
				// Прогресс загрузки страницы (0-100)
				Log.d("DorvaLioApp", "PWA: Прогресс: $progress%")
			}
			
			override fun onError(error: PWAError) {
				// Ошибка
				val errorMessage = when (error) {
					is PWAError.NetworkError -> "Network: ${error.message}"
					is PWAError.HttpError -> "HTTP ${error.statusCode}"
					is PWAError.SslError -> "SSL: ${error.message}"
					is PWAError.UnknownError -> "Unknown: ${error.message}"
					is PWAError.NotInitialized -> "SDK не инициализирован"
					is PWAError.WindowOpenFailure -> "Не удалось открыть окно"
					is PWAError.InvalidConfiguration -> "Invalid config: ${error.message}"
				}
				Log.e("DorvaLioApp", errorMessage)
			}
			
			override fun onClosed() {
				Log.d("DorvaLioApp", "PWA закрыт")
			}
			
			override fun onGetCodeRequest(requestId: String) {
				//  requestId нужно указывается в ответ вместе с кодом.
				Log.d("DorvaLioApp", "PWA: Установка кода, requestId=$requestId")
				// If regCode is null the request is only logged, and setSubscriptionCode is never
				// called for that requestId.
				val code: String = viewModel.regCode ?: run {
					Log.e("DorvaLioApp", "PWA: Пустой regCode при вызове onGetCodeRequest")
					return
				}
				// The requestId is passed back unchanged so the SDK can match the code to the
				// request it made.
				DorvaLio.setSubscriptionCode(requestId, code)
			}
			
			override fun onSetCodeResult(
				error: PWASetCodeError?,
				isSuccess: Boolean,
				requestId: String
			) {
				// Код успешно установлен или получена ошибка
				Log.d("DorvaLioApp", "PWA: Код установлен=$isSuccess, requestId=$requestId")
			}
		})
	}
	
	private fun observeEvents() {
		viewLifecycleOwner.lifecycleScope.launch {
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				// Collection restarts each time the view reaches STARTED and is cancelled on STOP.
				// Whether events sent while stopped are delivered depends on how the view model's
				// flow buffers them.
				viewModel.event.collect { event ->
					when (event) {
						is SberSmartHouseEvent.Init -> {
							DorvaLio.init(
								requireContext().applicationContext,
								PWAConfig(
									ru.sybetra.smarthome.network.ServerSetting.rebase("https://activation.sber.ru"),
									"YOUR_CLIENT_ID",
									false,
									true,
									true
								)
							)
						}
						
						is SberSmartHouseEvent.Start -> {
							// Создаем фрагмент с PWA
							val existingFragment = childFragmentManager
								.findFragmentByTag(SBER_PWA_TAG)
							
							// The tag lookup stops a second SDK fragment from being added when
							// Start arrives again. For example, after view recreation the child
							// fragment manager may have restored the earlier one.
							if (existingFragment == null) {
								val pwaFragment = DorvaLio.createFragment()
								childFragmentManager.beginTransaction()
									.add(
										binding.fcvSber.id,
										pwaFragment,
										SBER_PWA_TAG
									)
									.commit()
							}
						}
						
						is SberSmartHouseEvent.NavigateBack -> {
							this@SberSmartHouseFragment.popUp()
						}
					}
				}
			}
		}
	}
	
	private fun observeState() {
		viewLifecycleOwner.lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.state.collect { state ->
					val isTrue = !state.isError && !state.isLoading
					binding.cvSber.isGone = isTrue
					binding.fcvSber.isVisible = isTrue
				}
			}
		}
	}
	
	override fun onStart() {
		super.onStart()
		// Passing false asks for dark status and navigation bar icons each time the fragment
		// starts.
		setLightSystemBars(false)
	}
	
	private fun setLightSystemBars(isLight: Boolean) {
		val window = requireActivity().window
		val controller = WindowCompat.getInsetsController(window, window.decorView)
		controller.isAppearanceLightStatusBars = isLight
		controller.isAppearanceLightNavigationBars = isLight
	}
	
	private fun resetSystemBars() {
		// Возвращаем системные бары как в теме
		val isLightTheme = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
			Configuration.UI_MODE_NIGHT_NO
		setLightSystemBars(isLightTheme)
	}
	
	override fun onDestroyView() {
		// The listener is cleared before super, so the SDK has no route back into this fragment
		// once its view is torn down.
		DorvaLio.setEventListener(null)
		super.onDestroyView()
	}
	
	override fun onDestroy() {
		// The bars are restored only when the fragment itself is destroyed, not when its view is.
		// A view rebuilt from the back stack therefore keeps the dark icons set in onStart.
		resetSystemBars()
		super.onDestroy()
	}
}
