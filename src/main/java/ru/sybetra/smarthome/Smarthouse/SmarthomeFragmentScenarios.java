/*
 * Shows the smart-home scenarios of one hub as a grid of cards, with a shimmer placeholder until
 * the first list arrives. onCreateView inflates the layout, creates an adapter with an empty list
 * and sizes the grid. onActivityCreated then gets the view model, observes its scenario list and,
 * for a positive hub id, asks it to load that hub's scenarios with the active user's token. The
 * hub id must therefore be set through setCurrentHub before the view is created. A tap opens an
 * info dialog built for the scenario's type, and a long press opens a menu to toggle or delete it;
 * both act through SmarthomeHelper.
 */
package ru.sybetra.smarthome.Smarthouse;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Helper.Diffs;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Smarthouse.Adapters.SmarthomeScenarioRVAdapter;
import ru.sybetra.smarthome.Smarthouse.ViewModels.SmarthouseDeviceVM;
import ru.sybetra.smarthome.Views.Cookiebar.CookieBar;
import ru.sybetra.smarthome.Views.Shimmer.ShimmerFrameLayout;
import ru.sybetra.smarthomemodule.Models.Teco.Device;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioAPIModel;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioBase;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioDayScheduleModel;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioDetectorModel;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioMultiDetectorModel;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioThermoModel;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioThermoScheduleModel;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioWeekScheduleModel;
import ru.sybetra.smarthomemodule.SmarthomeManager;

/**
 * Implements the adapter's click callbacks, so the adapter built in initView reports add, tap and
 * long-press events here with the scenario id.
 */
public class SmarthomeFragmentScenarios extends Fragment implements SmarthomeScenarioRVAdapter.IShClick{

    /**
     * Root view inflated in onCreateView; initView finds every child view through it.
     */
    View view;

    SmarthouseDeviceVM viewModel;

    SmarthomeScenarioRVAdapter scenAdapter;

    RecyclerView scenRV;
    ShimmerFrameLayout scenarioLoading;

    LiveData<List<ScenarioAPIModel>> scenarioLiveData;
    /**
     * Hub whose scenarios are shown; the default 0 means onActivityCreated starts no load.
     */
    int currentHub;
    /**
     * Read for the token on every toggle, delete and load, and kept current by the active-user
     * observer.
     */
    UserModel user;

    /**
     * Created in onCreateView; the click handlers create it again if it is still null.
     */
    SmarthomeHelper helper;




    /**
     * Before onActivityCreated the view model does not exist yet, so only the field is stored, and
     * the load in onActivityCreated later picks it up.
     */
    public void setCurrentHub(int currentHub) {
        this.currentHub = currentHub;

        if(viewModel != null){
            viewModel.setHub(currentHub);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Keeps the user field in step with the active user for as long as the view lives.
        UserManager.get().getActiveUserLD().observe(getViewLifecycleOwner(), new Observer<UserModel>() {
            @Override
            public void onChanged(UserModel userModel) {
                user = userModel;
            }
        });

        // Reads the user directly as well, because the observer above may not have delivered a
        // value by the time the load below needs the token.
        user = UserManager.get().getActiveUser();
        // Scoped to this fragment, so the view model and its scenario list outlive configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(SmarthouseDeviceVM.class);
        // Each emission is diffed into the adapter; the first one also stops and hides the shimmer
        // placeholder.
        viewModel.getAllScenarios().observe(getViewLifecycleOwner(), new Observer<List<ScenarioAPIModel>>() {
            @Override
            public void onChanged(final List<ScenarioAPIModel> scenarioAPIModels) {
                setNewList(scenarioAPIModels);

                if(scenarioLoading != null) {

                    scenarioLoading.stopShimmer();
                    scenarioLoading.setVisibility(View.GONE);
                }
            }
        });



        // Only a positive hub id triggers a load; the token comes from the user read just above.
        if(currentHub > 0 )
            viewModel.loadScenariosByHub(user.getTokenSH(), currentHub, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.smarthome_farg_part_dev, container, false);

        helper = new SmarthomeHelper(getContext());


        initView();

        // The hub id is captured at this moment, so a later setCurrentHub call does not change
        // which hub this observer follows.
        SmarthomeManager.get().withScenario().getScenarioTecoByHubLD(currentHub).observe(getViewLifecycleOwner(), new Observer<List<ScenarioAPIModel>>() {
            @Override
            public void onChanged(List<ScenarioAPIModel> scenarioTecoModels) {
                if(viewModel != null)
                    viewModel.getAllScenarios();
            }
        });
        return view;
    }

    private void initView() {
        scenarioLoading = view.findViewById(R.id.devsLoading);

        // The fall-down animation plays as the grid lays out its items.
        final LayoutAnimationController animation =
                AnimationUtils.loadLayoutAnimation(getLifecycleActivity(),
                        R.anim.layout_animation_fall_down);

        scenRV = view.findViewById(R.id.devicesRv);
        // Starts with an empty list, which setNewList later diffs against; this fragment is passed
        // as the click listener.
        scenAdapter = new SmarthomeScenarioRVAdapter(new ArrayList<ScenarioAPIModel>(), this);
        scenRV.setAdapter(scenAdapter);
        scenRV.setLayoutAnimation(animation);

        scenarioLoading = view.findViewById(R.id.devsLoading);

        setupRV();
    }

    /**
     * Column count is the screen width in pixels divided by 150 dp in pixels, using integer
     * division: a 1080 px wide screen at density 3 gives 1080 / 450 = 2 columns.
     */
    private void setupRV() {
        int widthPX = getResources().getDisplayMetrics().widthPixels;
        int width = widthPX / UtilsUI.dpToPx(150);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getLifecycleActivity(), width);



        scenRV.setLayoutManager(gridLayoutManager);
    }


    /**
     * Null lists are ignored; otherwise the adapter's current list is compared with the new one
     * and only the changed items are updated.
     */
    void setNewList(List<ScenarioAPIModel> newList){
        if(newList == null)
            return;

        Diffs diffs = Diffs.getInstance();

        // diffScenarios is an inner class of Diffs, so it is created through the shared Diffs
        // instance.
        DiffUtil.DiffResult diffResult1 = DiffUtil.calculateDiff(diffs.new diffScenarios( scenAdapter.getScenList(), newList));

        // The list is swapped before the updates are dispatched, so when the adapter is notified
        // it binds from the new list.
        scenAdapter.setScenList(newList);
        diffResult1.dispatchUpdatesTo(scenAdapter);


    }


    /**
     * Recomputes the column count for the new screen width, for example after a rotation.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        setupRV();

    }



    /***************** CLICKS **********************/
    @Override
    public void OnAddClick() {

         // Opens the add-scenario screen for the hub currently shown.
         SmarthomeAddScenarioActivity.add(currentHub);
    }

    @Override
    public void OnClick(View view, int id) {
        // The id is a scenario id; showInfoDialog looks the scenario up in the manager.
        showInfoDialog(id);
    }

    @Override
    public void OnLongClick(View view, int id) {
        // The lookup may return null, in which case showPopupMenu returns without showing
        // anything.
        showPopupMenu(SmarthomeManager.get().withScenario().getScenarioTecoById(id), view);
    }

    /**
     * Stops silently if the scenario or its typed payload is missing. Otherwise it inflates the
     * dialog, hides every optional row, fills in and shows only the rows that fit the scenario
     * type, and attaches the toggle, delete and close handlers.
     */
    private void showInfoDialog(int id) {

        final ScenarioAPIModel scenarioApiModel = SmarthomeManager.get().withScenario().getScenarioTecoById(id);
        if(scenarioApiModel == null)
            return;


        // If the device is not found, its row shows the not-found string instead of a name.
        final Device aDevice = SmarthomeManager.get().withDevices().getDeviceById(scenarioApiModel.getDeviceId());


        final View view = getLayoutInflater().inflate(R.layout.dialog_scenario_info, null);

        // The untyped payload is cast to the matching model class in each case of the switch
        // below.
        Object  scenario = scenarioApiModel.getScenarioModel();
        if(scenario == null)
            return;

        Button delete = view.findViewById(R.id.remove);
        Button close = view.findViewById(R.id.close);
        TextView name = view.findViewById(R.id.title);
        TextView detTitle = view.findViewById(R.id.deviceTv);
        TextView mode = view.findViewById(R.id.mode);
        TextView dev_name = view.findViewById(R.id.device);

        TextView dettector = view.findViewById(R.id.detector);
        TextView dettectorTV = view.findViewById(R.id.detectorTv);

        TextView interval = view.findViewById(R.id.periodsTv);
        TextView interval2  = view.findViewById(R.id.periods);

        TextView dur = view.findViewById(R.id.durationTv);
        TextView notSure = view.findViewById(R.id.duration);

        TextView hyst = view.findViewById(R.id.hyster);
        TextView hysterTV = view.findViewById(R.id.hysterTv);

        SwitchMaterial activateSw = view.findViewById(R.id.activate);
        // The state is set before the listener is attached, so filling in the switch does not send
        // an activation request.
        activateSw.setChecked(scenarioApiModel.isEnabled());

        name.setText(scenarioApiModel.getName());
        dev_name.setText(aDevice == null ? getString(R.string.sf_dev_not_found) : aDevice.getName());


        // All optional rows start hidden; each case below makes visible only the rows it fills in.
        detTitle.setVisibility(View.GONE);
        dev_name.setVisibility(View.GONE);

        dettectorTV.setVisibility(View.GONE);
        dettector.setVisibility(View.GONE);

        interval.setVisibility(View.GONE);
        interval2.setVisibility(View.GONE);

        dur.setVisibility(View.GONE);
        notSure.setVisibility(View.GONE);


        hysterTV.setVisibility(View.GONE);
        hyst.setVisibility(View.GONE);


        // Drop the empty first entry and move Sunday to the end so the list starts on Monday
        DateFormatSymbols dfs = DateFormatSymbols.getInstance(Locale.getDefault());
        List<String> weekdaysToShow = Arrays.asList(dfs.getShortWeekdays());
        final List<String> weekdays = new ArrayList<>(weekdaysToShow);
        // The weekday array has eight entries and index 0 is empty. After these three steps the
        // list has seven entries, index 0 Monday through index 6 Sunday.
        weekdays.remove(0);
        weekdays.add(weekdays.get(0));
        weekdays.remove(0);

        activateSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Every flip of the switch sends the new enabled state for this scenario, using
                // the current user's token and hub.
                helper.activateScenario(getLifecycleActivity(), user.getTokenSH(), currentHub, scenarioApiModel, b);
            }
        });


        final ScenarioAPIModel scenario_model_remove = scenarioApiModel;

        // A type not listed here leaves only the name and the switch filled in.
        switch (scenarioApiModel.getScenType()){
            case CORRIDOR_LAMP:
                final ScenarioDetectorModel detectorModel = (ScenarioDetectorModel) scenario;

                mode.setText(detectorModel.isToOn() ? R.string.sf_to_on : R.string.sf_to_off);
                final Device detector = SmarthomeManager.get().withDevices().getDeviceById(detectorModel.getDetectorId());
                dettector.setText(detector == null ? getString(R.string.sf_dev_not_found) : detector.getName());
                // The value is divided by 60 with integer division and shown in minutes, so 150
                // shows as 2.
                notSure.setText((detectorModel.getPeriodActive() / 60) +" "+ getString(R.string.sf_min));

                dettectorTV.setVisibility(View.VISIBLE);
                dettector.setVisibility(View.VISIBLE);
                dur.setVisibility(View.VISIBLE);
                notSure.setVisibility(View.VISIBLE);

                break;
            case CORRIDOR_LAMP_2:
                final ScenarioMultiDetectorModel detectorModel2 = (ScenarioMultiDetectorModel) scenario;

                mode.setText(detectorModel2.isToOn() ? R.string.sf_to_on : R.string.sf_to_off);

                // Each detector name is appended on its own line after the row's existing text; a
                // missing device shows the not-found string.
                for (int id2 : detectorModel2.getDetectorsIds()) {
                    final Device detector2 = SmarthomeManager.get().withDevices().getDeviceById(id2);
                    dettector.setText(dettector.getText() + (detector2 == null ? getString(R.string.sf_dev_not_found) : detector2.getName()) + "\n");
                }


                notSure.setText((detectorModel2.getPeriodActive() / 60) + " " + getString(R.string.sf_min));

                dettectorTV.setVisibility(View.VISIBLE);
                dettector.setVisibility(View.VISIBLE);
                notSure.setVisibility(View.VISIBLE);
                dur.setVisibility(View.VISIBLE);

                break;
            case CRON_WEEK_SCHEDULE:
                final ScenarioWeekScheduleModel scenarioWeekModel = (ScenarioWeekScheduleModel) scenario;

                mode.setText(scenarioWeekModel.isToOn() ? R.string.sf_to_on : R.string.sf_to_off);
                List<ScenarioBase.Period> mPer = scenarioWeekModel.getPeriods();

                // Each period appends one line to the text already in the row; the day-of-week
                // ordinal indexes the Monday-first list, so ordinal 0 gives Monday.
                for (ScenarioBase.Period per: mPer) {
                    String day = weekdays.get(per.getDayOfWeek().ordinal());
                    String interval3 = interval2.getText() + day + ",  "+per.getHourStart() + ":" + per.getMinStart()+" - "
                            + per.getHourEnd() + ":" +  per.getMinEnd()+"\n";

                    interval2.setText(interval3);
                }

                interval.setVisibility(View.VISIBLE);
                interval2.setVisibility(View.VISIBLE);

                break;

            case CRON_DAILY:
                final ScenarioDayScheduleModel scenarioDayModel = (ScenarioDayScheduleModel) scenario;

                mode.setText(scenarioDayModel.isToOn() ? R.string.sf_to_on : R.string.sf_to_off);

                // A daily schedule has a single period, so no day name is shown.
                interval2.setText(scenarioDayModel.getPeriod().getHourStart() +":" + scenarioDayModel.getPeriod().getMinStart() + " - " + scenarioDayModel.getPeriod().getHourEnd() + ":" + scenarioDayModel.getPeriod().getMinEnd());

                interval.setVisibility(View.VISIBLE);
                interval2.setVisibility(View.VISIBLE);

                break;
            case THERMOSTAT:
                final ScenarioThermoModel thermoModel = (ScenarioThermoModel) scenario;

                mode.setText(thermoModel.isToOn() ? R.string.sf_to_on : R.string.sf_to_off);

                for (int id2 : thermoModel.getDetectorId()) {
                    final Device detector2 = SmarthomeManager.get().withDevices().getDeviceById(id2);

                    dettector.setText(dettector.getText() + (detector2 == null ? getString(R.string.sf_dev_not_found) : detector2.getName()) + "\n");
                }

                ScenarioBase.PeriodTermos pTer = thermoModel.getPeriodAndParams();
                // Shows whole hours only, with ":00" added, then the lower temperature; the
                // other-time temperature is appended only when it is not 9999.
                interval2.setText( pTer.getStartHour() + ":00 - "+pTer.getEndHour()+":00, "+getString(R.string.sf_temp_from) +pTer.getTempLo()+ getString(R.string.sf_temp_celsium) + (pTer.getTempOthDays() != 9999 ? getString(R.string.sf_temp_oth_time)+ pTer.getTempOthDays() + getString(R.string.sf_temp_celsium): ""));

                hyst.setText(String.valueOf(thermoModel.getHysteresis()));

                dettectorTV.setVisibility(View.VISIBLE);
                dettector.setVisibility(View.VISIBLE);
                interval.setVisibility(View.VISIBLE);
                interval2.setVisibility(View.VISIBLE);
                hysterTV.setVisibility(View.VISIBLE);
                hyst.setVisibility(View.VISIBLE);
                break;

            case THERMOSTAT_WITH_CALENDAR:
                final ScenarioThermoScheduleModel thermoToShow = (ScenarioThermoScheduleModel) scenario;

                mode.setText(thermoToShow.isToOn() ? R.string.sf_to_on : R.string.sf_to_off);

                for (int id2 : thermoToShow.getDetectorId()) {
                    final Device detector2 = SmarthomeManager.get().withDevices().getDeviceById(id2);

                    dettector.setText(dettector.getText() + (detector2 == null ? getString(R.string.sf_dev_not_found) : detector2.getName()) + "\n");
                }

                // Each weekly period becomes a two-line block ending in a blank line, appended to
                // the text built so far.
                for (ScenarioBase.PeriodTermos mPerTer: thermoToShow.getPeriodAndParams()) {
                    String day1 = weekdays.get(mPerTer.getDayOfWeek().ordinal());

                    String basic = interval2.getText()+ "" +day1 +", "+ mPerTer.getStartHour() + ":00 - "+mPerTer.getEndHour()+":00, \n"+
                            getString(R.string.sf_temp_from) +mPerTer.getTempLo()+ getString(R.string.sf_temp_celsium) +
                            (mPerTer.getTempOthDays() != 9999 ? getString(R.string.sf_temp_oth_time)+ mPerTer.getTempOthDays() + getString(R.string.sf_temp_celsium): "")+"\n\n";
                    interval2.setText(basic);

                }

                hyst.setText(String.valueOf(thermoToShow.getHysteresis()));

                dettectorTV.setVisibility(View.VISIBLE);
                dettector.setVisibility(View.VISIBLE);
                interval.setVisibility(View.VISIBLE);
                interval2.setVisibility(View.VISIBLE);
                hysterTV.setVisibility(View.VISIBLE);
                hyst.setVisibility(View.VISIBLE);
                break;
        }

        // The dialog can be dismissed with back or by touching outside it, as well as with the
        // close button.
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .setCancelable(true)
                .create();



        dialog.show();

        // Removes the scenario captured when the dialog was built, then closes the dialog; the
        // helper is created first if it is missing.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(helper == null) {
                    helper = new SmarthomeHelper(getContext());
                }

                helper.removeScenario(user, currentHub, scenario_model_remove);

                dialog.dismiss();
            }

        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }




    /**
     * Posts to the main looper, so it can be called from any thread; the bar stays for 4000 ms.
     */
    void showMessage(final String title, final String message){

        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        CookieBar.Builder test = CookieBar.build(getLifecycleActivity());
                        test.setIcon(R.drawable.ic_notif_home).setMessage(message);
                        test.setDuration(4000).setTitle(title).setTitleColor(R.color.white_color).setTitleColor(R.color.white_color).setBackgroundColor(R.color.un_blue).show();
                    }
                });


    }


    /**
     * Item 1 toggles the scenario and its label names the opposite of the current state; item 2
     * deletes it. The listener below matches these ids.
     */
    void showPopupMenu(final ScenarioAPIModel scenario, View view){
        if(scenario == null)
            return;

        PopupMenu popupMenu = new PopupMenu(getLifecycleActivity(), view);
        popupMenu.getMenu().add(0, 1, 1, scenario.isEnabled() ? R.string.sf_to_off : R.string.sf_to_on);
        popupMenu.getMenu().add(0, 2, 1, R.string.dev_delete);

        if(helper == null)
            helper = new SmarthomeHelper(getContext());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();

                switch (id) {
                    case 1:{
                        // Enabled state is read again at click time, so the request inverts
                        // whatever state the model holds then.
                        helper.activateScenario(getLifecycleActivity(), user.getTokenSH(), currentHub, scenario, !scenario.isEnabled());
                        return true;
                    }

                    case 2: {
                        helper.removeScenario(user, currentHub, scenario);
                        return true;
                    }
                }

                // Ids other than 1 and 2 are not handled here, so false is returned.
                return false;
            }
        });

        popupMenu.show();

    }
}
