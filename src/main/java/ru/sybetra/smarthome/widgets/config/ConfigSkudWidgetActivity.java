/*
 * Configures a WidgetSkudLarge widget when it is placed. It takes the widget id from the launching
 * intent, sets a cancelled result, lists the entries from SkudManager in a spinner and waits for
 * the add button. On a press it saves the typed name and the chosen SkudModel id in shared
 * preferences, both keyed by the widget id. It then redraws the widget through
 * WidgetSkudLarge.updateAppWidget and returns RESULT_OK; any other exit leaves the cancelled
 * result.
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
import android.widget.EditText;
import android.widget.Spinner;

import java.util.List;

import ru.sybetra.SkudModule.Models.SkudModel;
import ru.sybetra.SkudModule.SkudManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Constants;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.Toolbar;
import ru.sybetra.smarthome.Widgets.WidgetSkudLarge;

public class ConfigSkudWidgetActivity extends Activity implements View.OnClickListener {
    private Toolbar toolbar;
    private Button btnAdd;
    private Spinner spnSkud;
    private EditText etName;
    /**
     * Remains INVALID_APPWIDGET_ID if the launching intent has no extras or lacks the widget id
     * extra.
     */
    int widgetID = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Holds the widget id for the host and is reused for both the cancelled and the OK result.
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

        setContentView(R.layout.activity_config_skud_widget);

        etName = (EditText) findViewById(R.id.etSkudName);
        btnAdd = (Button) findViewById(R.id.btnAdd);
        spnSkud = (Spinner) findViewById(R.id.spnSkud);

        btnAdd.setOnClickListener(this);

        disableAutoFill();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.skud_settings_skud_title));
        // Finishes without saving anything, so the cancelled result reaches the host.
        toolbar.addLeftActionButton(toolbar.new ButtonModel(R.drawable.ic_clear_white_24dp, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }));

        // The adapter is set before the size check. With no SKUD entries the activity then
        // finishes, still cancelled.
        initSpinnerdata();
        if (SkudManager.get().getAllSkud().size() == 0) {
            UtilsUI.CoolToast("Нет активных СКУД", 2);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The name is read at click time; an empty field is stored as an empty string.
        saveData(etName.getText().toString());

        // положительный ответ
        setResult(RESULT_OK, resultValue);
        finish();
    }

    private void saveData(String name) {
        // Узнаем выбраный ID СКУД
        int sk_id = ((SkudModel) spnSkud.getSelectedItem()).getId();

        // строим виджет
        SharedPreferences sp = BaseApp.getSp();
        SharedPreferences.Editor editor = sp.edit();
        // Both keys end with the widget id, so each placed widget keeps its own name and SKUD id.
        editor.putString(Constants.SP_SKUD_WIDGET_NAME + widgetID, name);
        editor.putInt(Constants.SP_SKUD_WIDGET_SK_ID + widgetID, sk_id);
        // The synchronous commit makes both values readable before updateAppWidget draws from the
        // same preferences.
        editor.commit();

        WidgetSkudLarge.updateAppWidget(this, AppWidgetManager.getInstance(this), widgetID, sp);
    }

    private void initSpinnerdata() {
        List<SkudModel> items = SkudManager.get().getAllSkud();
        SpinnerSkudAdapter adapter = new SpinnerSkudAdapter(this, R.layout.spinner_row, items);
        spnSkud.setAdapter(adapter);
    }

    private void disableAutoFill() {
        // The autofill call exists only on API 26 (O) and later. It excludes the whole window from
        // autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(
                    View.IMPORTANT_FOR_AUTOFILL_EXCLUDE_DESCENDANTS);
        }
    }
}
