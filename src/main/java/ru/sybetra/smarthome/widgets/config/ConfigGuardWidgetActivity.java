/*
 * Configuration screen that opens when a guard widget is placed. It reads the widget id from the
 * launching intent, sets a cancelled result first, and fills a spinner with the hubs from
 * SmarthomeManager. When the add button is pressed, it stores the chosen hub id in shared
 * preferences, asks WidgetGuard to draw the widget and returns RESULT_OK. Any other exit keeps the
 * cancelled result.
 */
package ru.sybetra.smarthome.Widgets.config;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import java.util.List;

import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Constants;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.Toolbar;
import ru.sybetra.smarthome.Widgets.WidgetGuard;
import ru.sybetra.smarthomemodule.Models.Teco.HubTecoModel;
import ru.sybetra.smarthomemodule.SmarthomeManager;

public class ConfigGuardWidgetActivity extends Activity implements View.OnClickListener {
    private Toolbar toolbar;
    private Button btnAdd;
    private Spinner spnGuard;
    /**
     * Stays INVALID_APPWIDGET_ID when the intent has no extras or no widget id extra.
     */
    int widgetID = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Sends the widget id back to the host; the same intent goes with both the cancelled and the
     * OK result.
     */
    Intent resultValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // извлекаем ID конфигурируемого виджета
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            widgetID = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // и проверяем его корректность
        if (widgetID == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }

        // формируем intent ответа
        resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);

        // отрицательный ответ
        setResult(RESULT_CANCELED, resultValue);

        setContentView(R.layout.activity_config_guard_widget);

        btnAdd = (Button) findViewById(R.id.btnAdd);
        spnGuard = (Spinner) findViewById(R.id.spnGuard);

        btnAdd.setOnClickListener(this);

        disableAutoFill();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.skud_settings_guard_title));
        // Closes without saving, so the host receives the cancelled result set earlier.
        toolbar.addLeftActionButton(toolbar.new ButtonModel(R.drawable.ic_clear_white_24dp, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }));

        // The spinner is filled first. If the hub list is empty, the activity then closes and the
        // cancelled result stands.
        initSpinnerdata();
        if (SmarthomeManager.get().withHub().getHubs().size() == 0) {
            UtilsUI.CoolToast("Нет активных объектов", 2);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The hub is saved and the widget drawn before RESULT_OK, so the widget already shows the
        // chosen hub when the host gets the result.
        saveData();

        // положительный ответ
        setResult(RESULT_OK, resultValue);
        finish();
    }

    private void saveData() {
        // Узнаем выбраный ID ТЕКО хаба
        int teco_id = ((HubTecoModel) spnGuard.getSelectedItem()).getId();

        // строим виджет
        SharedPreferences sp = BaseApp.getSp();
        SharedPreferences.Editor editor = sp.edit();
        // The key is the constant followed by the widget id, so widget 42 gets its own entry and
        // several guard widgets keep separate hubs.
        editor.putInt(Constants.SP_GUARD_WIDGET_SK_ID + widgetID, teco_id);
        // commit writes synchronously, so the hub id is stored before WidgetGuard.updateAppWidget
        // gets the same preferences.
        editor.commit();

        WidgetGuard.updateAppWidget(this, AppWidgetManager.getInstance(this), widgetID, sp);
    }

    private void initSpinnerdata() {
        List<HubTecoModel> items = SmarthomeManager.get().withHub().getHubs();
        SpinnerGuardAdapter adapter = new SpinnerGuardAdapter(this, R.layout.spinner_row, items);
        spnGuard.setAdapter(adapter);
    }

    private void disableAutoFill() {
        // setImportantForAutofill exists only from API 26 (O). It keeps every view in the window
        // out of autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(
                    View.IMPORTANT_FOR_AUTOFILL_EXCLUDE_DESCENDANTS);
        }
    }
}
