/*
 * Collects the user's phone number and city, sends them to the authorization server and, when a
 * request id comes back, opens the call-instruction screen with that id and the same country. The
 * phone field starts with "+" and the current country's dialing code, and a formatting watcher
 * keeps that prefix in place while the user types. A city counts only if it was picked from the
 * dropdown built from a bundled JSON list, or if the user has tapped the "city not listed" button.
 * On creation it also launches the Google hint picker; a chosen number arrives in onActivityResult
 * under request code 114 and replaces the field's text. currentCountry must be set before
 * onCreateView, since both the prefix and the next screen use it.
 */
package ru.sybetra.smarthome.Splash;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import ru.sybetra.authmodule.Interfaces;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.Cookiebar.CookieBar;
import ru.sybetra.smarthome.Views.Toolbar;

/**
 * Фрагмент с вводом телефона и города
 * Запрос идет с сервера авторизации, в ответе которого необходимо должен быть request_id для дальнейшей авторизации
 */

public class SplashPhoneEnterFragment extends SplashBaseFragment {

    /**
     * Becomes true only through a dropdown item click; any edit to the city text resets it through
     * onTextChanged.
     */
    private boolean isSelected = false; // Сигнальная переменная - выбран ли город из списка вообще
    /**
     * Set as soon as the warning banner is shown and never reset, so from then on any typed city
     * text, even empty, passes the check in the Next handler.
     */
    private boolean isCityNA = false; // Сигнальная переменная - сообщил ли пользователь, что его города нет в списке
    private TextView agreementTv; // Соглашение пользователя - текстовая ссылка
    private TextInputEditText phoneEdit; // Поле ввода телефона
    private MaterialAutoCompleteTextView citiesEdit; // Поле ввода города
    private MaterialButton btnNext; // Кнопка далее
    private Button cityNA; // Кнопка уведомления об отсутствии города в списке
    private Toolbar toolbar; // Тулбар

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_splash_phone_enter, container, false);
        agreementTv = view.findViewById(R.id.agr);
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());

        phoneEdit = view.findViewById(R.id.phoneEt);
        // Prefills the international prefix, e.g. "+7" when the country code is 7.
        phoneEdit.setText("+"+currentCountry.getPhone_code());

        // The formatter inserts separators as the user types; the override then enforces the
        // prefix on the formatted text.
        phoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
            @Override
            public synchronized void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String phnCode = "+" + currentCountry.getPhone_code();
                // When deletion leaves fewer than two characters (e.g. just "+"), the prefix is
                // written back; setText runs this watcher again on the new text.
                if (s.length() < 2) {
                    phoneEdit.setText(phnCode);
                    phoneEdit.setSelection(s.length() + 1);
                }
                // If the prefix sits later in the text, everything before it is removed: with code
                // 7, "12+7 999" becomes "+7 999".
                if (!s.toString().startsWith(phnCode)) {
                    if (s.toString().contains(phnCode))
                        s.replace(0, s.toString().indexOf(phnCode), "");
                }

            }
        });


        citiesEdit = view.findViewById(R.id.cityEt);
        // The adapter is null if the raw resource could not be read, leaving the field with no
        // suggestions.
        citiesEdit.setAdapter(getCities()); //Установим список городов
        citiesEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field closes the list; suggestions appear only as the user types.
                citiesEdit.dismissDropDown();
            }
        });
        citiesEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isSelected = true;
            }
        });
        citiesEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isSelected = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        btnNext = view.findViewById(R.id.nextBtn);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The length counts the raw text, including "+" and formatter separators, so "+7
                // 999 1" (8 chars) is rejected.
                if (phoneEdit.getText().length() < 9) {
                    UtilsUI.CoolToast(getString(R.string.check_errors), 2);
                    return;
                }

                if (!isSelected && !isCityNA) {
                    UtilsUI.CoolToast(getString(R.string.select_y_city), 2);
                    return;
                }

                // The wait indicator is hidden again in both the success and the error callback.
                UtilsUI.showWait(getContext(), true);
                // Only spaces are stripped; any other separators the formatter added are sent as
                // they are.
                sendPhoneAuthRequest(phoneEdit.getText().toString().replace(" ",""));
            }
        });

        cityNA = view.findViewById(R.id.city_unavailable);
        cityNA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCityNADialog();
            }
        });

        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.auth));
        toolbar.addLeftActionButton(toolbar.new ButtonModel(R.drawable.btn_back, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLifecycleActivity().onBackPressed();
            }
        }));

        getMyNumber(); // получим номер телефона
        return view;
    }

    /**
     * Reads the bundled JSON array, takes each element's "name" string for the suggestion list,
     * and returns null when an IOException occurs.
     */
    private ArrayAdapter getCities() {
        ArrayAdapter arrayAdapter = null;
        try {
            InputStream is = getResources().openRawResource(R.raw.cities_ru);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The buffer is sized from available(); the loop keeps copying until read returns -1,
            // so the whole resource ends up in out.
            byte[] buffer = new byte[is.available()];
            int len;
            while ((len = is.read(buffer)) != -1)
                out.write(buffer, 0, len);
            out.close();
            is.close();
            JsonArray ja = JsonParser.parseString(out.toString()).getAsJsonArray();
            List<String> cities = new ArrayList<>();
            for (JsonElement je : ja) {
                JsonObject jo = je.getAsJsonObject();
                cities.add(jo.get("name").getAsString());
            }
            arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, cities);
        } catch (IOException e) {
        }

        return arrayAdapter;
    }

    /**
     * Builds a Credentials API client and a hint request that allows phone identifiers, then
     * starts the account picker for a result; if it cannot start, the error is logged and the user
     * types the number by hand.
     */
    private void getMyNumber() {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(Auth.CREDENTIALS_API)
                .build();
        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();

        PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(googleApiClient, hintRequest);

        try {
            startIntentSenderForResult(intent.getIntentSender(),
                    114, null, 0, 0, 0, null);
        } catch (Exception e) {
            Utils.printError("Could not start hint picker Intent", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 114 is the request code passed to startIntentSenderForResult in getMyNumber.
        if (requestCode == 114) {
            if (resultCode == Activity.RESULT_OK) {
                // The credential id holds the picked phone number; writing it to the field also
                // runs the prefix watcher.
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                phoneEdit.setText(credential.getId());
            }
        }
    }

    /**
     * Запрос на сервер авторизации
     *
     * @param phone Телефон пользователя
     */
    private void sendPhoneAuthRequest(String phone) {
        // The city is sent as typed, so after the "not listed" button it may be a name missing
        // from the list.
        UserManager.get().authorizeNewUserByPhoneRequest(phone, citiesEdit.getText().toString(), new Interfaces.IResultCallback() {
            @Override
            public void OnSuccess(String requestId) {
                UtilsUI.showWait(getContext(), false);
                SplashPhoneCallFragment siteFragment = new SplashPhoneCallFragment();
                // The request id and country are set before the transaction because the call
                // screen reads both in its onCreateView.
                siteFragment.setRequestId(requestId);
                siteFragment.setCurrentCountry(currentCountry);
                goNext(R.id.rootViewF, siteFragment, "call", false);
            }

            @Override
            public void OnError(String errorReason) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        UtilsUI.showWait(getContext(), false);
                        // The message is loaded through the application instance, so the lookup
                        // does not depend on this fragment still being attached.
                        UtilsUI.CoolToast(BaseApp.getInstance().getString(R.string.auth_errtor), 5);
                    }
                });
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    private void showCityNADialog() {

        // Shows a three-second warning banner asking the user to type their city.
        CookieBar.build(getLifecycleActivity())
                .setIcon(R.drawable.ic_warning)
                .setTitle(R.string.city_not_in_list)
                .setMessage(R.string.write_your_city)
                .setDuration(3000)
                .setTitleColor(R.color.white_color)
                .setTitleColor(R.color.white_color)
                .setBackgroundColor(R.color.un_blue)
                .show();

         isCityNA = true;
    }
}
