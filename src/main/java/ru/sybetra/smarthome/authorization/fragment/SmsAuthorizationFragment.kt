/*
 * Runs the SMS-code step of phone login. It reads the phone, resend timeout and country from the
 * navigation arguments, counts down before a new code may be requested, and checks the entered
 * code through the view model. A checked code returns contracts: with none or one, sign-in starts
 * at once; with several, a picker opens and an expiry timer runs. After sign-in the theme is set
 * and the activity-scoped agreements view model loads agreements, and its events choose the next
 * screen. Counters cap wrong entries and resend requests at five each.
 */
package ru.sybetra.smarthome.authorization.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.Models.auth.AuthContract
import ru.sybetra.authmodule.Models.auth.AuthContracts
import ru.sybetra.authmodule.Models.auth.SMSrequest
import ru.sybetra.authmodule.Status
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.BaseFragment
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.authorization.viewModels.SmsAuthorizationViewModel
import ru.sybetra.smarthome.databinding.FragmentSmsAuthBinding
import ru.sybetra.smarthome.helpers.UtilsKt.Companion.launchAtState
import ru.sybetra.smarthome.helpers.UtilsUIKt.Companion.formatPhoneNumber
import ru.sybetra.smarthome.helpers.extension.Inset
import ru.sybetra.smarthome.helpers.extension.setSystemBarPaddings
import ru.sybetra.smarthome.navigateToAgreementsFragment
import ru.sybetra.smarthome.navigateToMainFragment
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.push.PushUtils
import ru.sybetra.smarthome.userAgreements.presentation.UserAgreementsViewModel
import ru.sybetra.smarthome.userAgreements.presentation.model.UserAgreementEvent
import ru.sybetra.smarthome.views.BottomSheetLayout
import ru.sybetra.smarthome.views.SelectContractDialog
import ru.sybetra.smarthome.views.customView.pinCodeView.PinCodeView

class SmsAuthorizationFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if it is read
     * outside that window.
     */
    private var _binding: FragmentSmsAuthBinding? = null
    private val args: SmsAuthorizationFragmentArgs by navArgs()
    val viewModel: SmsAuthorizationViewModel by viewModels()
    private val userAgreementViewModel: UserAgreementsViewModel by activityViewModels()

    private var phone: String = BLANK
    private var countryId: Int = ZERO

    /**
     * Assigned by every resendCodeTimer call and cancelled in onDestroyView, so resendCodeTimer
     * must run in onCreateView before the view can be destroyed.
     */
    private lateinit var timerJob: Job
    private var timeout: Int = ZERO
    /**
     * Seconds the contract choice stays valid, taken from the contracts response; launchTimer
     * waits this long.
     */
    private var contractsTimeout: Int = ZERO
    private var contractsList: List<AuthContract> = emptyList()
    /**
     * Drops by one on each failed code check; when it reaches zero the pin view moves to its
     * overflow state, which disables the next button.
     */
    private var enterAttempts: Int = MAX_ENTER_ATTEMPTS
    private val binding: FragmentSmsAuthBinding get() = _binding!!
    /**
     * Resend requests left. requestSms lowers it before sending, so a failed request still uses
     * one up; at zero, requestSms returns at once and the countdown's end shows the SMS-limit
     * message.
     */
    var requestLimit: Int = REQUEST_LIMIT
    private var dialog: BottomSheetLayout? = null
    private var contractsDialog: SelectContractDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSmsAuthBinding.inflate(inflater, container, false)
        getMainActivity().hideToolbar(true)
        binding.apply {
            toolbar.apply {
                title = getString(R.string.enter_by_phone)
                setSystemBarPaddings(this, Inset.Top())
                setNavigationOnClickListener { getMainActivity().onBackPressed() }
            }
        }
        phone = args.smsFragmentArg.phone
        timeout = args.smsFragmentArg.timeout
        countryId = args.smsFragmentArg.countryId

        binding.smsSentTv.text = getString(R.string.sent_by_sms_to, phone.formatPhoneNumber())

        // Starts the countdown at once, using the timeout passed in with the arguments.
        resendCodeTimer(timeout)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pinCodeView.also {
            setUpPinCodeView(it)
            setNextBtnClick(it)
        }
        val imm =
            getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard request is posted 200 ms later through the app handler, and the focused
        // view is read only when it runs.
        BaseApp.handler.postDelayed({
            imm.showSoftInput(
                getMainActivity().currentFocus, InputMethodManager.SHOW_IMPLICIT
            )
        }, 200)
        binding.resendCodeTv.setOnClickListener { requestSms() }
        observeUserAgreementsEvents()
    }

    /**
     * The code is sent only when every character is a digit and its length equals the number of
     * pin cells. With four cells, "12a4" fails the digit check and "123" fails the length check,
     * and either one returns without a request.
     */
    private fun setNextBtnClick(pinCodeView: PinCodeView) {
        binding.nextBtn.setOnClickListener {
            val text = pinCodeView.currentPinCode
            var isNumeric = true
            for (i in 0 until text.length) {
                if (!Character.isDigit(text[i])) {
                    isNumeric = false
                    break
                }
            }
            if (!isNumeric || pinCodeView.currentPinCode.length != pinCodeView.pinViews.size) {
                return@setOnClickListener
            }
            viewModel.authGetContracts(phone, pinCodeView.currentPinCode) { status, authContracts, message, timeout ->
                when (status) {
                    Status.SUCCESS -> {
                        authContracts as AuthContracts
                        contractsList = authContracts.contracts.toList()
                        contractsTimeout = authContracts.timeout
                        // No contracts: sign in without one. One contract: sign in with its id.
                        // Two or more: onRight fires the setActionOnRight callback that opens the
                        // picker, and launchTimer starts the expiry countdown.
                        when {
                            contractsList.isEmpty() -> authAndNavigate(pinCodeView.currentPinCode, null)
                            contractsList.size == 1 -> authAndNavigate(
                                pinCodeView.currentPinCode, contractsList.first().id
                            )
                            else -> {
                                pinCodeView.onRight()
                                launchTimer()
                            }
                        }
                    }
                    Status.ERROR -> {
                        // Starting from 5, the fifth error brings the counter to 0 and calls
                        // onOverflow; the four before it call onWrong.
                        enterAttempts--
                        if (enterAttempts == 0) pinCodeView.onOverflow()
                        else pinCodeView.onWrong()

                    }
                    else -> Unit
                }
            }
        }
    }

    private fun setUpPinCodeView(it: PinCodeView) {
        // The picker is built from contractsList as it stands when onRight fires, and the chosen
        // id goes to authAndNavigate with the current pin.
        it.actionOnRight = {
            contractsDialog = SelectContractDialog({ contractId ->
                authAndNavigate(it.currentPinCode, contractId)
                contractsDialog?.dismiss()
            }, contractsList).also { dialog -> dialog.show(childFragmentManager, null) }
        }
        it.actionOnWrong = {
            animateWrongPinCode()
            binding.wrongCodeMessage.text = getString(R.string.wrong_pin)
            binding.wrongCodeMessage.visibility = View.VISIBLE
        }
        // Unlike the wrong-code case, this hides the resend link and disables the next button, so
        // no further code can be sent from this screen.
        it.actionOnOverflow = {
            animateWrongPinCode()
            binding.wrongCodeMessage.text = getString(R.string.wrong_pin_limit_reached)
            binding.wrongCodeMessage.visibility = View.VISIBLE
            binding.resendCodeTv.visibility = View.GONE
            binding.nextBtn.isEnabled = false
        }
    }

    /**
     * Disables and dims resend during the count and enables next. Each tick waits one second and
     * then shows the current value, so a timeout of 3 shows 3, 2, 1 after one, two and three
     * seconds. A timeout of zero or less gives an empty range, and the job finishes at once.
     */
    private fun resendCodeTimer(timeout: Int) {
        binding.nextBtn.isEnabled = true
        binding.resendCodeTv.isEnabled = false
        binding.resendCodeTv.alpha = 0.5F
        timerJob = lifecycleScope.launch {
            (timeout downTo 1).forEach { time ->
                delay(1000)
                binding.resendCodeTv.text =
                    getString(R.string.resend_code_prompt_with_time, time)
            }
            // When the count ends, resend becomes usable and next is disabled, so a new code must
            // be requested before the next submit.
            binding.resendCodeTv.alpha = 1F
            binding.resendCodeTv.isEnabled = true
            binding.nextBtn.isEnabled = false
            binding.resendCodeTv.text = getString(R.string.resend_code_prompt)
            // With no resend requests left, the pin view moves to overflow and its message is
            // replaced by the SMS-limit text.
            if (requestLimit == 0) {
                binding.pinCodeView.onOverflow()
                binding.wrongCodeMessage.text = getString(R.string.sms_limit_reached)
            }
        }
    }

    private fun requestSms() {
        if (requestLimit == 0) return
        requestLimit--
        viewModel.authSMSRequest(phone, countryId) { status, authSmsRequest, message, _ ->
            when (status) {
                Status.SUCCESS -> {
                    // A successful resend restarts the countdown with the timeout from the
                    // response.
                    timeout = (authSmsRequest as SMSrequest).data.timeout
                    resendCodeTimer(timeout)
                }
                Status.ERROR -> {
                    BottomSheetLayout.createTextDialog(requireContext(),
                        getString(R.string.error),
                        message,
                        { it.dismiss() },
                        getString(R.string.ok),
                        null
                    ).show(childFragmentManager, null)
                }
                else -> Unit
            }
        }
    }

    private fun authAndNavigate(pinCode: String, contractID: Int?) {
        // The callback can arrive several times. LOADING shows the wait indicator, and SUCCESS or
        // ERROR hides it.
        viewModel.authSmsApply(phone, pinCode, contractID) { status, user, error, code ->
            when (status) {
                Status.SUCCESS -> {
                    getMainActivity().showWait(false)
                    (user as UserModel).let {
                        // The theme and agreement steps are posted to the main handler. If the
                        // user's login maps to a provider, that provider's color theme becomes
                        // current; otherwise the existing theme is applied again.
                        BaseApp.handler.post {
                            if (UserManager.get()?.getProviderByUser(it.login) != null) {
                                BaseApp.instance.currentTheme =
                                    UserManager.get()?.getProviderByUser(it.login)!!.colorTheme
                            }
                            activity?.setTheme(BaseApp.instance.currentTheme)
                            getMainActivity().showWait(false)
                            // Navigation is not done here; the agreement events collected in
                            // observeUserAgreementsEvents choose the next screen.
                            userAgreementViewModel.loadUserAgreements()
                            PushUtils.registerDevice(BaseApp.instance)
                        }
                    }
                }
                Status.ERROR -> {
                    getMainActivity().showWait(false)
                    // Closes the contract picker, if it is open, before showing the error.
                    contractsDialog?.dismiss()
                    BottomSheetLayout.createTextDialog(requireContext(),
                        getString(R.string.error),
                        if (code == 500) getString(R.string.connection_error) else error,
                        { it.dismiss() },
                        getString(R.string.ok),
                        null
                    ).show(childFragmentManager, null)
                }
                Status.LOADING -> getMainActivity().showWait(true)
            }
        }
    }

    private fun observeUserAgreementsEvents() {
        // Collection is bound to the view lifecycle owner through launchAtState with the STARTED
        // state.
        viewLifecycleOwner.launchAtState(Lifecycle.State.STARTED) {
            userAgreementViewModel.events.collect { event ->
                when (event) {
                    // When every agreement is signed, the user goes to the main screen. Unsigned
                    // agreements and a load error both lead to the agreements screen.
                    UserAgreementEvent.AllAgreementsSigned -> {
                        navigateToMainFragment()
                    }
                    UserAgreementEvent.HasUnsignedAgreements,
                    UserAgreementEvent.AgreementsError,
                    -> {
                        navigateToAgreementsFragment()
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun launchTimer() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The delay is in milliseconds, so a 60-second contractsTimeout waits 60000 ms. Being
            // in the view's lifecycle scope, the wait ends with the view.
            delay(contractsTimeout * 1000L)
            dialog =
                BottomSheetLayout.createTextDialog(requireContext(),
                getString(R.string.time_is_up),
                    getString(R.string.auth_expired_message),
                { layout ->
                    layout.dismiss()
                    popUp()
                },
                getString(R.string.ok),
                    null
            )
            // Because the dialog cannot be cancelled, only its OK button closes it, and that also
            // pops this screen.
            dialog?.isCancelable = false
            dialog?.show(childFragmentManager, null)
        }
    }

    private fun animateWrongPinCode() {
        // Each of the three views moves 25 px right and back. The set's 70 ms duration applies to
        // each child animation.
        AnimatorSet().apply {
            animateBounce(this, binding.pinCodeView)
            animateBounce(this, binding.wrongCodeMessage)
            animateBounce(this, binding.resendCodeTv)
            duration = 70L
            interpolator = BounceInterpolator()
            start()
        }
    }

    private fun animateBounce(animatorSet: AnimatorSet, element: View) {
        animatorSet.playSequentially(
            ObjectAnimator.ofFloat(element, "translationX", 0f, 25f),
            ObjectAnimator.ofFloat(element, "translationX", 25f, 0f)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Stops the resend countdown so it no longer updates views after the binding is cleared.
        timerJob.cancel()
    }

    companion object {
        const val BLANK = ""
        const val ZERO = 0
        /**
         * Both limits start at five: resend requests and wrong-code attempts.
         */
        const val REQUEST_LIMIT = 5
        const val MAX_ENTER_ATTEMPTS = 5
    }
}
