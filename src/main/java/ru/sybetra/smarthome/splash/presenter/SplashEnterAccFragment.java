/*
 * Runs the splash sign-in screen: the user picks a country and then signs in with a contract
 * number and password, or with a phone number confirmed by a call or an SMS. Screen state lives in
 * an activity-scoped SplashViewModel, so the tab, country and auth methods survive a rebuilt view.
 * onCreateView wires the listeners, and onViewCreated gets the view model, restores the tab and
 * starts country loading. A chosen country leads to loadAuthType, whose result shows or hides the
 * phone tab and fills the prefix field. onNextClick checks the input and sends it to password auth
 * or phone auth, and callbacks post their view work to BaseApp's handler.
 */
package ru.sybetra.smarthome.splash.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.sybetra.authmodule.Callback;
import ru.sybetra.authmodule.Models.CountryModel;
import ru.sybetra.authmodule.Models.ProviderModel;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.Models.auth.CallRequest;
import ru.sybetra.authmodule.Models.auth.PhoneAuth;
import ru.sybetra.authmodule.Models.auth.SMSrequest;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.BaseFragment;
import ru.sybetra.smarthome.NavigationMainKt;
import ru.sybetra.smarthome.NavigationSplashKt;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.databinding.FragmentSplashEnterAccBinding;
import ru.sybetra.smarthome.helpers.UtilsKt;
import ru.sybetra.smarthome.helpers.UtilsUI;
import ru.sybetra.smarthome.helpers.extension.InsetterUtilsKt;
import ru.sybetra.smarthome.root.presentation.ui.MainActivity;
import ru.sybetra.smarthome.push.PushUtils;
import ru.sybetra.smarthome.splash.viewModels.SplashViewModel;
import ru.sybetra.smarthome.userAgreements.presentation.UserAgreementsViewModel;
import ru.sybetra.smarthome.userAgreements.presentation.model.UserAgreementEvent;
import ru.sybetra.smarthome.views.BottomSheetLayout;

/**
 * Fragment for the account entry screen; it relies on its host being a MainActivity, because
 * several paths cast requireActivity() to it.
 */
public class SplashEnterAccFragment extends BaseFragment {
    /**
     * Inflated in onCreateView; every UI method reaches its views through this binding.
     */
    private FragmentSplashEnterAccBinding binding;
    /**
     * Holds the most recent error bottom sheet from country or auth-type loading, reassigned each
     * time one is built.
     */
    private BottomSheetLayout dialog;
    /**
     * Assigned in onViewCreated, while the listeners that use it are created earlier in
     * onCreateView, so they work only because user input comes after onViewCreated.
     */
    private SplashViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSplashEnterAccBinding.inflate(inflater, container, false);

        binding.imageView.setImageResource(R.drawable.splash_def);
        String version = getString(R.string.version_title_short) + "3.0.95";
        binding.vers.setText(version);

        // Pan mode is used while this screen is shown, and onDestroyView switches the window back
        // to resize mode.
        if (getActivity() != null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        binding.imageView.setOnClickListener((view) -> {
        });

        initToolbar();
        binding.countrySelector.setOnClickListener((view) -> showCountriesList(viewModel.getCountriesList()));

        // Tabs are added in TabType order, so a tab position equals its enum ordinal: 0 is login,
        // 1 is phone.
        binding.tabs.addTab(binding.tabs.newTab().setText(getString(R.string.by_contract)));
        binding.tabs.addTab(binding.tabs.newTab().setText(getString(R.string.by_phone)));

        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == TabType.LOGIN.ordinal()) {
                    onSelectLoginTab();
                } else if (tab.getPosition() == TabType.PHONE_NUMBER.ordinal()) {
                    onSelectPhoneTab();
                }

                // The position is stored in the view model so that onViewCreated can select the
                // same tab again after the view is recreated.
                viewModel.setCurrentTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting runs the full selection handler again, which clears the login field
                // and reapplies that tab's input setup.
                onTabSelected(tab);
            }
        });

        binding.login.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.textInputLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Trimming applies only on the phone tab; contract logins are limited only by
                // their 30-character filter.
                if (binding.tabs.getSelectedTabPosition() != TabType.PHONE_NUMBER.ordinal()) return;
                // Non-digits are dropped before counting. For example, "12345678901" (11 digits)
                // is replaced by "1234567890". setText triggers this method again, but 10 digits
                // stop the loop.
                String phone = s.toString().replaceAll("\\D", "");

                if (phone.length() >= 11) {
                    binding.login.setText(phone.substring(0, 10));
                    // Moves the cursor to the end, because the replaced text would otherwise leave
                    // it elsewhere.
                    binding.login.setSelection(binding.login.getText().length());
                }

            }
        });

        binding.passField.setOnFocusChangeListener((view, focus) -> {
            if (focus) {
                binding.passTIL.setError(null);
            }
        });

        binding.nextBtn.setOnClickListener((v)->{
            onNextClick();
        });

        InsetterUtilsKt.setSystemBarPaddings(this, binding.getRoot());

        return binding.getRoot();
    }

    enum TabType {
        LOGIN, PHONE_NUMBER
    }

    /**
     * The checks run in order: a country must be chosen, then the login field needs at least 3
     * characters on either tab (raw characters, formatting included). Only after that does the
     * phone or password path run.
     */
    private void onNextClick() {
        binding.passTIL.setError(null);
        if (viewModel.getCurrentCountry() == null) {
            UtilsUI.CoolToast(getString(R.string.country_not_selected), Toast.LENGTH_LONG);
            return;
        }

        if (binding.login.getText().length() < 3) {
            binding.textInputLayout.setError(getString(R.string.chech_input));
            return;
        }

        if (binding.tabs.getSelectedTabPosition() == TabType.PHONE_NUMBER.ordinal()) {
            // The prefix field text is joined with the digits of the login field. For example, a
            // code of "+1" and a login of "555-01 23" give "+15550123".
            String phone = binding.code.getText() + binding.login.getText().toString().replaceAll("[^\\d]", "");
            selectPhoneAuthType(phone);
        } else if (binding.passField.getText().length() == 0) {
            binding.passTIL.setError(getString(R.string.password_empty));
        } else {
            loginByLoginPass();
        }
    }

    /**
     * Disables input while the request runs; both the success path and the failure path enable it
     * again.
     */
    private void loginByLoginPass() {
        enableUI(false);
        viewModel.authByLogin(
                binding.login.getText().toString().trim(),
                binding.passField.getText().toString().trim(),
                new Callback.UserAuthResult() {
                    @Override
                    public void OnSuccess(UserModel user) {
                        // Work is posted to BaseApp's handler, so the theme change and view
                        // updates run there rather than inside the auth callback.
                        BaseApp.getHandler().post(() -> {
                            // The colour theme comes from the provider stored for this login;
                            // without a provider the current theme is kept.
                            ProviderModel provider = UserManager.get().getProviderByUser(user.getLogin());
                            if (provider != null)
                                BaseApp.getInstance().setCurrentTheme(provider.getColorTheme());

                            // launchAtState receives the view lifecycle owner and the RESUMED
                            // state. The block re-enables the UI, hides the wait indicator,
                            // applies the current theme to the activity and starts the agreements
                            // observer that does the navigation.
                            UtilsKt.Companion.launchAtState(
                                    getViewLifecycleOwner(),
                                    Lifecycle.State.RESUMED,
                                    (scope, continuation) -> {
                                        enableUI(true);
                                        if (getMainActivity() != null) {
                                            getMainActivity().showWait(false);
                                            getActivity().setTheme(BaseApp.getInstance().getCurrentTheme());
                                        }
                                        observeUserAgreementsEvents();

                                        return null;
                                    }
                            );
                            // Push registration is started right after the block is scheduled,
                            // within the same posted runnable.
                            PushUtils.registerDevice(BaseApp.getInstance());
                        });
                    }

                    @Override
                    public void OnFail(int errorCode, String errorMessage) {
                        BaseApp.getHandler().post(new Runnable() {
                            public void run() {
                                // The view is touched only while the fragment is still attached,
                                // because the reply can arrive after the user has left.
                                if (!isDetached() && isAdded()) {
                                    enableUI(true);
                                    MainActivity baseFragment = (MainActivity) requireActivity();
                                    baseFragment.showWait(false);

                                    // Code 700 gives a connection toast, codes 400 and 401 show
                                    // the server message under the password field, and any other
                                    // code is shown as a toast.
                                    switch (errorCode) {
                                        case 700:   //    ошибка подключения к сервису авторизации
                                            UtilsUI.CoolToast(getString(R.string.connection_error), Toast.LENGTH_LONG);
                                            break;
                                        case 400:   //    не верный логин или пароль
                                        case 401:   //    не верный логин или пароль
                                            binding.passTIL.setError(errorMessage);
                                            break;
                                        default:
                                            UtilsUI.CoolToast(errorMessage, Toast.LENGTH_LONG);
                                    }
                                }
                            }
                        });
                    }
                }
        );
    }

    /**
     * Uses the activity-scoped agreements view model, asks it to load, and observes its event flow
     * as LiveData tied to the view lifecycle. AllAgreementsSigned opens the main screen; unsigned
     * agreements or an error open the agreements screen. Any other event is ignored.
     */
    private void observeUserAgreementsEvents() {
        UserAgreementsViewModel vm = new ViewModelProvider(requireActivity()).get(UserAgreementsViewModel.class);
        vm.loadUserAgreements();
        FlowLiveDataConversions.asLiveData(vm.getEvents()).observe(getViewLifecycleOwner(), event -> {
            if (event instanceof UserAgreementEvent.AllAgreementsSigned) {
                NavigationMainKt.navigateToMainFragment(this);
            } else if (event instanceof UserAgreementEvent.HasUnsignedAgreements ||
                    event instanceof UserAgreementEvent.AgreementsError) {
                NavigationMainKt.navigateToAgreementsFragment(this);
            }
        });
    }

    /**
     * With both call and SMS allowed, the user chooses in a bottom sheet. With only one allowed,
     * it starts at once. With neither, nothing happens.
     */
    private void selectPhoneAuthType(String phone) {
        boolean bothAuthEnabled = viewModel.getCurrentAuthType().getAuthType().contains(PhoneAuth.AUTH_CALL) &
                viewModel.getCurrentAuthType().getAuthType().contains(PhoneAuth.AUTH_SMS);

        if (bothAuthEnabled) {
            // A LinkedHashMap keeps insertion order, so sheet position 0 is the call option and
            // position 1 is the SMS option, matching the checks below.
            Map<String, Boolean> typeMap = new LinkedHashMap<>();
            typeMap.put(getString(R.string.auth_by_call), true);
            typeMap.put(getString(R.string.auth_by_sms), true);

            BottomSheetLayout.createListDialog(requireContext(), typeMap, (dialog, position) -> {
                // The sheet is removed at once, before the chosen auth request starts.
                dialog.dismissNow();

                if (position == 0) {        //  OnSelect auth by Call button
                    authByCall(phone);
                }

                if (position == 1) {    //  on select SMS button
                    authBySMS(phone);
                }

            }).show(getChildFragmentManager(), null);


        } else if (viewModel.getCurrentAuthType().getAuthType().contains(PhoneAuth.AUTH_CALL)) {

            ((MainActivity) requireActivity()).showWait(true);
            authByCall(phone);

        } else if (viewModel.getCurrentAuthType().getAuthType().contains(PhoneAuth.AUTH_SMS)) {
            authBySMS(phone);
        }
    }

    /**
     * Requests call confirmation and reacts to each status. LOADING shows the wait indicator.
     * SUCCESS casts the data to CallRequest and opens the phone screen with the entered phone, the
     * number to call, the request id and the timeout. ERROR shows the generic input error and
     * ignores the message.
     */
    private void authByCall(String phone) {
        viewModel.authPhone(phone, (status, data, message, statusCode) -> {
            switch (status) {
                case LOADING:
                    ((MainActivity) requireActivity()).showWait(true);
                    break;
                case SUCCESS:
                    BaseApp.getHandler().post(() -> {
                        ((MainActivity) requireActivity()).showWait(false);
                        CallRequest callRequest = (CallRequest) data;

                        NavigationSplashKt.navigateToSplashPhone(
                                this,
                                phone, callRequest.getPhoneForCall(), callRequest.getRequestId(), callRequest.getTimeout());
                    });
                    break;
                case ERROR:
                    BaseApp.getHandler().post(() -> {
                        ((MainActivity) requireActivity()).showWait(false);
                        binding.textInputLayout.setError(getString(R.string.chech_input));
                    });
                    break;
            }
        });
    }

    /**
     * Requests an SMS code for the phone and the current country id. SUCCESS opens the SMS screen
     * with the entered phone and the timeout from the reply. ERROR shows the server message in a
     * dismissible sheet. Unlike authByCall, these branches run directly in the callback without
     * posting.
     */
    private void authBySMS(String phone) {
        viewModel.authSMSRequest(phone, viewModel.getCurrentCountry().getId(),
                (status, data, message, code) -> {
                    switch (status) {
                        case LOADING:
                            ((MainActivity) requireActivity()).showWait(true);
                            break;
                        case SUCCESS:
                            ((MainActivity) requireActivity()).showWait(false);
                            NavigationSplashKt.navigateToSplashSMS(this, phone, ((SMSrequest) data).getData().getTimeout());
                            break;
                        case ERROR:
                            ((MainActivity) requireActivity()).showWait(false);

                            BottomSheetLayout.createTextDialog(requireContext(),
                                    getString(R.string.error), message,
                                    new BottomSheetLayout.OnClick() {
                                        @Override
                                        public void onClick(@NonNull BottomSheetLayout dialog) {
                                            dialog.dismiss();
                                        }
                                    }, getString(R.string.ok), null
                            ).show(getChildFragmentManager(), null);

                            break;
                    }
                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity toolbar is hidden while this fragment draws its own toolbar set up in
        // initToolbar.
        getMainActivity().showBackButton(true).hideToolbar(true).setTitleText(null);

        // Activity scope shares this view model with the other splash screens, which is what keeps
        // the country and tab across them.
        viewModel = new ViewModelProvider(requireActivity()).get(SplashViewModel.class);

        if (viewModel.getCurrentTab() != TabType.LOGIN.ordinal()) {
            onSelectLoginTab();
        } else if (viewModel.getCurrentTab() != TabType.PHONE_NUMBER.ordinal()) {
            onSelectPhoneTab();
        }

        // Selecting the stored position fires onTabSelected, or onTabReselected when the tab is
        // already selected, which delegates to it. Either way the fields match that tab and the
        // position is stored again.
        binding.tabs.selectTab(binding.tabs.getTabAt(viewModel.getCurrentTab()), true);

        initLoadingCountries();

        // With no country yet, the country label and flag are filled later from the loading or
        // picker callbacks.
        if (viewModel.getCurrentCountry() == null) return;

        // A country without phone auth hides the tab bar, which leaves only contract login.
        if (!viewModel.getCurrentCountry().isPhoneAuthEnabled()) {
            binding.tabs.setVisibility(View.GONE);
        }

        if (viewModel.getCurrentCountry() != null) {
            setCountryFlag();
            binding.country.setText(viewModel.getCurrentCountry().getNameWithDefaultLocale());
        }
    }

    /**
     * Sets up contract login: plain text input, a 30-character limit, the prefix field hidden and
     * the password field shown. It also clears any typed login.
     */
    private void onSelectLoginTab() {
        enableUI(true);
        binding.login.setText(null);
        binding.login.setInputType(InputType.TYPE_CLASS_TEXT);
        binding.textInputLayout.setHint(R.string.contract_number);
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(30);

        binding.codeTIL.setVisibility(View.GONE);
        binding.passTIL.setVisibility(View.VISIBLE);

        binding.login.setFilters(FilterArray);
    }

    /**
     * Sets up phone login: numeric input, an 18-character limit, the prefix field shown, and the
     * password field hidden and cleared so an old password is not kept.
     */
    private void onSelectPhoneTab() {

        enableUI(true);
        binding.login.setText(null);
        binding.login.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.textInputLayout.setHint(R.string.phone_number);

        binding.codeTIL.setVisibility(View.VISIBLE);

        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(18);
        binding.login.setFilters(FilterArray);
        binding.passTIL.setVisibility(View.GONE);
        binding.passField.setText(null);
    }

    /**
     * If a country is already chosen, only the auth methods for it are loaded. Otherwise the
     * country list is fetched and the picker opens on success. This method also runs again from
     * both retry dialogs.
     */
    private void initLoadingCountries() {
        if (viewModel.currentCountry != null) {
            loadAuthType();
            return;
        }

        binding.textInputLayout.setHint(R.string.contract_number);
        ((MainActivity) requireActivity()).showWait(true);
        viewModel.loadCountries(new Callback.CountriesResult() {
            @Override
            public void OnSuccess(List<CountryModel> countriesList) {
                // Callbacks stop early when the fragment is no longer attached, since
                // getMainActivity and requireContext need a host.
                if (isDetached() || !isAdded()) return;
                getMainActivity().showWait(false);
                BaseApp.getHandler().post(() -> {
                    if (isAdded()) {
                        // Shows the view model's current country name, then opens the picker so
                        // the user can confirm or change it.
                        binding.country.setText(viewModel.getCurrentCountry().getNameWithDefaultLocale());
                        showCountriesList(countriesList);

                        enableUI(true);
                    }
                });
            }

            @Override
            public void OnFail(int errorCode, String errorMessage) {
                if (isDetached() || !isAdded()) return;
                getMainActivity().showWait(false);

                // Codes of 700 and above open the retry alert. Lower codes open a sheet with the
                // server message, or a fallback text when the message is empty. Its first action
                // closes the task and its second retries loading.
                if (errorCode >= 700) {
                    showRetry();
                } else {
                    dialog = BottomSheetLayout.createTextDialog(requireContext(), getString(R.string.error),
                            errorMessage.isEmpty() ? getString(R.string.cant_connect_serv) : errorMessage,
                            dialog -> getMainActivity().finishAndRemoveTask(),
                            getString(R.string.cancel_button), dialog -> initLoadingCountries());

                    // Not cancelable, so the user must either retry or close.
                    dialog.setCancelable(false);
                    dialog.show(getChildFragmentManager(), null);
                }
            }
        });
    }

    /**
     * OK retries country loading and Cancel finishes the activity. The dialog is shown only while
     * the activity is not finishing.
     */
    private void showRetry() {
        if (getActivity() != null && isAdded()) {
            AlertDialog mDialog = new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.connection_error)
                    .setMessage(R.string.cant_connect_retry)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            initLoadingCountries();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            requireActivity().finish();
                        }
                    }).create();
            if (!requireActivity().isFinishing())
                mDialog.show();
        }
    }

    /**
     * Toggles the next button (alpha 1 or 0.7) and both input layouts; the prefix field and the
     * tabs are left as they are.
     */
    private void enableUI(boolean enable) {
        if (enable) {
            binding.nextBtn.setAlpha(1f);
            binding.nextBtn.setEnabled(true);
            binding.textInputLayout.setEnabled(true);
            binding.passTIL.setEnabled(true);
        } else {
            binding.nextBtn.setAlpha(0.7f);
            binding.nextBtn.setEnabled(false);
            binding.textInputLayout.setEnabled(false);
            binding.passTIL.setEnabled(false);
        }
    }

    /**
     * Country names become map keys in list order, and the picked position is later looked up in
     * viewModel.getCountriesList(). So the list passed here must match that list, and the names
     * must be distinct, for positions to line up.
     */
    private void showCountriesList(List<CountryModel> models) {

        Map<String, Boolean> countiesMap = new LinkedHashMap<>();

        for (CountryModel c : models)
            countiesMap.put(c.getNameWithDefaultLocale(), true);

        BottomSheetLayout layout = BottomSheetLayout.createScrollableListDialog(
                requireContext(),
                countiesMap,
                (sender, _positon) -> {
                    // The position indexes the view model's list, not the models argument.
                    viewModel.setCurrentCountry((CountryModel) viewModel.getCountriesList().get(_positon));
                    // The label, auth methods and flag are updated in a posted runnable, while the
                    // sheet is dismissed straight away below.
                    BaseApp.getHandler().post(() -> {
                        binding.country.setText(viewModel.getCurrentCountry().getNameWithDefaultLocale());

                        loadAuthType();

                        setCountryFlag();
                    });
                    sender.dismiss();
                });

        // Not cancelable, so the picker can only be closed by choosing a country.
        layout.setCancelable(false);

        if (isAdded()) layout.show(getChildFragmentManager(), null);
    }

    /**
     * Every status is handled in a posted runnable. SUCCESS with neither call nor SMS forces the
     * login tab and hides the tabs. Otherwise the tabs are shown, and the prefix field becomes a
     * dropdown when there is more than one prefix, or a fixed value when there is one. ERROR opens
     * a sheet to close or retry.
     */
    private void loadAuthType() {
        viewModel.getAuthMethods(viewModel.getCurrentCountry().getId(), (status, data, message, statusCode) -> {
            BaseApp.getHandler().post(() -> {
                switch (status) {
                    case LOADING:
                        if (!isDetached() && isAdded()) getMainActivity().showWait(true);
                        break;
                    case SUCCESS:
                        if (!isDetached() && isAdded()) getMainActivity().showWait(false);

                        List<String> sprinner_list = viewModel.getCurrentAuthType().getPhonePrefixes();

                        if (!viewModel.getCurrentAuthType().getAuthType().contains(PhoneAuth.AUTH_CALL)
                                & !viewModel.getCurrentAuthType().getAuthType().contains(PhoneAuth.AUTH_SMS)) {

                            binding.tabs.selectTab(binding.tabs.getTabAt(TabType.LOGIN.ordinal()));
                            binding.tabs.setVisibility(View.GONE);
                            break;
                        }

                        binding.tabs.setVisibility(View.VISIBLE);

                        if (sprinner_list.size() > 1) {
                            enableDropDown(sprinner_list);
                        } else {
                            // get(0) needs at least one prefix; an empty list would throw here.
                            disableDropDown(sprinner_list.get(0));
                        }

                        break;
                    case ERROR:
                        if (!isDetached() && isAdded()) getMainActivity().showWait(false);
                        dialog = BottomSheetLayout.createTextDialog(
                                requireContext(),
                                getString(R.string.error),
                                message,
                                (dialog) -> getMainActivity().finishAndRemoveTask(),
                                getString(R.string.cancel_button),
                                (dialog) -> loadAuthType()
                        );
                        dialog.setCancelable(false);

                        Log.d("TAG", "OnFail: " + message);
                        dialog.show(getChildFragmentManager(), null);
                        break;
                }
            });
        });
    }

    /**
     * Fills the prefix field with a dropdown of all prefixes and preselects the first. The false
     * argument sets the text without starting filtering, so the whole list stays available.
     */
    private void enableDropDown(List<String> spinner_list) {
        binding.codeTIL.setEndIconMode(TextInputLayout.END_ICON_DROPDOWN_MENU);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.item_prefix_phone_drop_down, R.id.prefix_drop_down_tv, spinner_list);
        binding.code.setAdapter(adapter);
        binding.code.setText(spinner_list.get(0), false);
    }

    /**
     * Shows the single prefix as fixed text with no dropdown icon, and makes the field unfocusable
     * so it cannot be edited.
     */
    private void disableDropDown(String prefix) {
        binding.codeTIL.setEndIconMode(TextInputLayout.END_ICON_NONE);
        binding.code.setText(prefix);
        binding.code.setFocusable(false);
        binding.code.setFocusableInTouchMode(false);
    }

    /**
     * Picks a flag by the country's English name; any name not listed clears the image.
     */
    private void setCountryFlag() {
        switch (viewModel.getCurrentCountry().getName_en()) {
            case "Kazakhstan":
                binding.ivFlag.setImageResource(R.drawable.ic_country_kazakhstan);
                break;
            case "Kyrgyzstan":
                binding.ivFlag.setImageResource(R.drawable.ic_country_kyrgyzstan);
                break;
            case "Russia":
                binding.ivFlag.setImageResource(R.drawable.ic_country_russia);
                break;
            case "Azerbaijan":
                binding.ivFlag.setImageResource(R.drawable.ic_country_azerbaijan);
                break;
            case "Armenia":
                binding.ivFlag.setImageResource(R.drawable.ic_country_armenia);
                break;
            case "Turkey":
                binding.ivFlag.setImageResource(R.drawable.ic_country_turkey);
                break;
            case "Belarus":
                binding.ivFlag.setImageResource(R.drawable.ic_country_belarus);
                break;
            default:
                binding.ivFlag.setImageDrawable(null);
        }
    }

    private void initToolbar() {
        // The null check on the arguments runs first, because isShowBackBtn reads the arguments
        // without checking them. The back icon appears only when the flag is true and at least one
        // stored user exists.
        if (getArguments() == null || !isShowBackBtn() || UserManager.get().getStoredUsers().isEmpty()) {
            binding.toolbar.setNavigationIcon(null);
        } else {
            binding.toolbar.setNavigationIcon(R.drawable.ic_back_button);
            binding.toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        }
    }

    private Boolean isShowBackBtn() {
        // When the key is missing the value is false, so the back button stays hidden.
        return getArguments().getBoolean("is_show_back", false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles a scan result delivered through the SCAN_RESULT extra; a missing intent or extra
        // ends the method with no effect.
        if (data == null) return;

        String splash = data.getStringExtra("SCAN_RESULT");
        if (splash == null) return;

        // The scanned text must be "sybetra|login|password"; the pipe is escaped because split
        // takes a regex. For example, "sybetra|abc|xyz" gives login "abc" and password "xyz". Extra
        // fields are ignored, and fewer than three or another first field is ignored entirely.
        String[] CodeInfo = splash.split("\\|");

        if (CodeInfo.length < 3 || !CodeInfo[0].equals("sybetra")) return;

        String login = CodeInfo[1];
        String pass = CodeInfo[2];

        // Login code detected, trying to auth immediately
        if (!isDetached() && isAdded())
            getMainActivity().showWait(true);
        // Signs in directly with the scanned credentials. On success it navigates to the main
        // fragment through the nav controller action, without the agreements check used by
        // loginByLoginPass. On failure it shows the message as a toast.
        viewModel.authByLogin(login, pass, new Callback.UserAuthResult() {
            @Override
            public void OnSuccess(UserModel user) {
                if (!isDetached() && isAdded()) {
                    getMainActivity().showWait(false);
                }
                BaseApp.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDetached() && isAdded()) {
                            getMainActivity().showWait(false);
                        }
                        Bundle args = new Bundle();
                        args.putString("login", login);
                        Navigation
                                .findNavController(requireActivity(), R.id.my_nav_host_fragment)
                                .navigate(R.id.action_splashEnterAccFragment_to_mainFragment);
                    }
                });
            }

            @Override
            public void OnFail(int errorCode, String errorMessage) {
                if (!isDetached() && isAdded()) {
                    getMainActivity().showWait(false);
                }
                UtilsUI.CoolToast(errorMessage, Toast.LENGTH_LONG);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Restores resize mode for the window that onCreateView had set to pan.
        super.onDestroyView();

        if (getActivity() != null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
