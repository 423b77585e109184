package ru.sybetra.smarthome.smarties.smartHome.Thermo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.databinding.ItemTermoBinding;
import ru.sybetra.smarthome.smarties.smartHome.Thermo.adapters.ThermoRVAdapter;
import ru.sybetra.smarthomemodule.Callback;
import ru.sybetra.smarthomemodule.HomeManager;
import ru.sybetra.smarthomemodule.Models.Device;
import ru.sybetra.smarthomemodule.Models.Thermo.ThermoMinMax;
import ru.sybetra.smarthomemodule.Models.Thermo.ThermoSingle;

/**
 * Temperature history of a hub's thermometers: one expandable row per thermometer. Opening a row
 * loads today's readings; "yesterday" and "period" (the last seven days, lowest and highest of each
 * day) load the others. The readings are listed in the row's chart container.
 */
public class TermoGraphActivity extends AppCompatActivity implements ThermoRVAdapter.OnExpand {

    private static final String ARG_HUB = "hub";

    public static void start(Context context, int hubId) {
        Intent intent = new Intent(context, TermoGraphActivity.class);
        intent.putExtra(ARG_HUB, hubId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setNavigationIcon(R.drawable.ic_back_button);
        toolbar.setNavigationOnClickListener(v -> finish());
        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(rv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        int hubId = getIntent().getIntExtra(ARG_HUB, 0);
        List<CategoryItem> items = new ArrayList<>();
        for (Device d : HomeManager.get().withDevices().getThermoDevicesByHub(hubId))
            items.add(new CategoryItem(d.getName() == null || d.getName().isEmpty() ? d.getDeviceReadableName() : d.getName(), d.getId()));
        ThermoRVAdapter adapter = new ThermoRVAdapter(this);
        rv.setAdapter(adapter);
        adapter.setData(items);
    }

    @Override
    public void onExpanded(ItemTermoBinding container, int devId) {
        container.todayBtn.setOnClickListener(v -> loadDay(container, devId, new DateTime().getMillis()));
        container.yesterdayBtn.setOnClickListener(v -> loadDay(container, devId, new DateTime().minusDays(1).getMillis()));
        container.periodBtn.setOnClickListener(v -> loadPeriod(container, devId));
        loadDay(container, devId, new DateTime().getMillis());
    }

    private void loadDay(ItemTermoBinding container, int devId, long date) {
        UserModel user = UserManager.get().getActiveUser();
        if (user == null) return;
        container.wait.setVisibility(View.VISIBLE);
        HomeManager.get().withDevices().loadTemperatureStatByDay(devId, date, user.getTokenAccess(), new Callback.ResultTempDay() {
            @Override
            public void OnSuccess(List<ThermoSingle> temps) {
                List<String> rows = new ArrayList<>();
                for (ThermoSingle t : temps) rows.add(t.getTime() + "   " + t.getTemperature() + "°");
                BaseApp.getHandler().post(() -> showRows(container, rows));
            }

            @Override
            public void OnFail(int code, String cause) {
                BaseApp.getHandler().post(() -> showRows(container, new ArrayList<>()));
            }
        });
    }

    private void loadPeriod(ItemTermoBinding container, int devId) {
        UserModel user = UserManager.get().getActiveUser();
        if (user == null) return;
        container.wait.setVisibility(View.VISIBLE);
        long to = new DateTime().getMillis();
        long from = new DateTime().minusDays(6).getMillis();
        HomeManager.get().withDevices().loadTemperatureStatByPeriod(devId, from, to, user.getTokenAccess(), new Callback.ResultTempPeriod() {
            @Override
            public void OnSuccess(List<ThermoMinMax> temps) {
                List<String> rows = new ArrayList<>();
                for (ThermoMinMax t : temps) rows.add(t.getTime() + "   " + t.getMin() + "° … " + t.getMax() + "°");
                BaseApp.getHandler().post(() -> showRows(container, rows));
            }

            @Override
            public void OnFail(int code, String cause) {
                BaseApp.getHandler().post(() -> showRows(container, new ArrayList<>()));
            }
        });
    }

    private void showRows(ItemTermoBinding container, List<String> rows) {
        container.wait.setVisibility(View.GONE);
        container.noData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        container.chartContainer.removeAllViews();
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (String row : rows) {
            TextView tv = new TextView(this);
            tv.setText(row);
            list.addView(tv);
        }
        container.chartContainer.addView(list);
    }
}
