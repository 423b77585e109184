/*
 * Opens the splash flow with country selection: it clears the application's init flag, runs its
 * post-init step, then asks UserManager for the country list. The list is posted to the main
 * thread; an empty list shows a failure dialog, otherwise the names fill a dropdown. Picking a
 * name opens the method-selection screen with the full list and the chosen country. Each onResume
 * clears the field, so returning to this screen shows no previous choice.
 */
package ru.sybetra.smarthome.Splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import ru.sybetra.authmodule.Interfaces;
import ru.sybetra.authmodule.Models.CountryModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;

/**
 * Registered as the click listener for both the dropdown and its container, but onClick acts only
 * on the dropdown's id.
 */
public class SplashSelectCountryFragment extends SplashBaseFragment implements View.OnClickListener {

    MaterialAutoCompleteTextView countMenu; // Список стран на выбор
    TextInputLayout countTIL; // Контейнер списка

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_splash_select_country, container, false);
        initView();
        BaseApp.applicationInited = false;
        BaseApp.postInitApplication();
        
        countTIL = view.findViewById(R.id.countTIL);
        countTIL.setVisibility(View.VISIBLE);

        countMenu = view.findViewById(R.id.countMenu);
        countMenu.setOnClickListener(this);
        countTIL.setOnClickListener(this);

        // The wait indicator stays up until the country callback runs on the main thread.
        UtilsUI.showWait(getContext(), true);
        UserManager.get().getCountries(new Interfaces.ICountriesCallback() {
            @Override
            public void OnResult(final List<CountryModel> countryModels) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        UtilsUI.showWait(getContext(), false);
                        // With no countries the dialog appears only while attached, and the
                        // dropdown keeps no adapter, so opening it shows nothing.
                        if (countryModels.isEmpty()) {
                            if (isAdded()) {
                                showDialog(getString(R.string.failed), getString(R.string.spl_unable_load_data), null);
                            }
                            return;
                        }

                        createList(countryModels);
                    }
                });
            }
        });

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    private void createList(final List<CountryModel> countries) {
        // Builds a name array in the same order as the list, so row i of the unfiltered adapter is
        // country i.
        int size = countries.size();
        String[] countNames = new String[size];
        for (int i = 0; i < size; i++) {
            countNames[i] = countries.get(i).getName();
        }

        // Names are copied from countries, so a picked name is matched back to its country by name,
        // since the dropdown rows may be filtered.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.dropdown_item, countNames);
        countMenu.setAdapter(adapter);
        countMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SplashSelectMethodFragment siteFragment = new SplashSelectMethodFragment();
                siteFragment.setCountries(countries);
                // With typed text filtering the rows, position i can point at another country: if
                // only "Germany" is shown at row 0, countries.get(0) may be a different entry, so
                // the loop below replaces it with the country whose name matches.
                Object picked = adapterView.getItemAtPosition(i);
                // Falls back to the list entry at the clicked position when no name matches, e.g.
                // when names are null.
                CountryModel selected = countries.get(i);
                for (CountryModel country : countries) {
                    if (country.getName() != null && country.getName().equals(picked)) {
                        selected = country;
                        break;
                    }
                }
                siteFragment.setCurrentCountry(selected);
                goNext(R.id.rootView, siteFragment, "selectMethod", true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (countMenu != null) {
            // Clearing the text also empties the filter, so the next dropdown shows every country
            // again.
            countMenu.getText().clear();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.countMenu) {
            if (countMenu != null) {
                countMenu.showDropDown();
            }
        }
    }
}
