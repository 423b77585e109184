/*
 * Shows the smart-home event log in a list and lets the user narrow it by date range, hub and
 * device through a bottom filter dialog. Rows come from a LiveData query on the view model: each
 * filter change rebuilds a SQL string in getDataFilter, and runObserver swaps the observed
 * LiveData so that loadData diffs the new rows into the adapter. The period bounds dat1 and dat2
 * and the selected hub and device lists are shared state. getDataFilter reads them, while the
 * dialog's listeners and its reset button write them. When the remote load of events finishes, the
 * bounds are recomputed from the stored events and the list is refreshed.
 */
package ru.sybetra.smarthome.Smarthouse;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.thomashaertel.widget.MultiSpinner;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import ru.sybetra.smarthome.Activity.BaseActivity;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Diffs;
import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Smarthouse.Adapters.SmarthomeEventsRVAdapter;
import ru.sybetra.smarthome.Smarthouse.ViewModels.SmarthouseViewModel;
import ru.sybetra.smarthome.Views.DialogPlus.DialogPlus;
import ru.sybetra.smarthome.Views.DialogPlus.ViewHolder;
import ru.sybetra.smarthome.Views.Toolbar;
import ru.sybetra.smarthomemodule.Interfaces;
import ru.sybetra.smarthomemodule.Models.Teco.Affect;
import ru.sybetra.smarthomemodule.Models.Teco.Device;
import ru.sybetra.smarthomemodule.Models.Teco.HubTecoModel;
import ru.sybetra.smarthomemodule.SmarthomeManager;

/**
 * Serves as the click target of the event adapter, so tapping a row opens that row's device.
 */
public class SmarthomeLogsActivity extends BaseActivity implements SmarthomeEventsRVAdapter.IShClick{
	private RecyclerView				logsRV;
	private TextView					emptyHolder;
	private SmarthomeEventsRVAdapter logAdapter;
	
	private SmarthouseViewModel viewModel;
	
	/**
	 * A template whose % marks a spot for a clause. runObserver strips the %, so before any filter
	 * is applied every event is selected, ordered by isActive ascending and then newest first.
	 * getDataFilter replaces it with a complete query.
	 */
	private String query = "SELECT * FROM Affect % ORDER BY isActive ASC, datecreated DESC";
	private LiveData<List<Affect>> affectLiveData;
	
	private DialogPlus dialog;
	private MultiSpinner addrSpinner, devSpinner;

	/**
	 * Runs parallel to the device spinner's items, so index i of the spinner's selection array
	 * maps to index i here. Entries are null for ids that have no known device.
	 */
	private List<Device> distinctDeviceList = new ArrayList<>();
	private List<Device> selectedDevs	    = new ArrayList<>();

	/**
	 * Hubs chosen in the address spinner. When the list is empty, the query has no hub condition.
	 */
	private List<HubTecoModel> selectedAddr     = new ArrayList<>();
	private List<HubTecoModel> distinctHubsList = new ArrayList<>();
	/**
	 * Both bounds are epoch milliseconds taken from getMinMaxEventDate(true) and
	 * getMinMaxEventDate(false). dat1 is snapped to the start of its day, and dat2 is kept as
	 * returned.
	 */
	private long dat1 = new DateTime(SmarthomeManager.get().withAffects().getMinMaxEventDate(true)).withTimeAtStartOfDay().getMillis(),
				 dat2 = new DateTime(SmarthomeManager.get().withAffects().getMinMaxEventDate(false)).getMillis();

	/**
	 * Starts the screen from the application context rather than from an activity. Android
	 * requires FLAG_ACTIVITY_NEW_TASK for startActivity from a non-activity context.
	 */
	public static void startFullLog(){
		Intent intent = new Intent(BaseApp.getInstance(), SmarthomeLogsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		BaseApp.getInstance().startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smarthome_logs);
		
		setupToolbar();
		
		viewModel = ViewModelProviders.of(this).get(SmarthouseViewModel.class);

		// Recomputed so that the bounds reflect the events stored when the screen is created.
		dat1 = new DateTime(SmarthomeManager.get().withAffects().getMinMaxEventDate(true)).withTimeAtStartOfDay().getMillis();
		dat2 = new DateTime(SmarthomeManager.get().withAffects().getMinMaxEventDate(false)).getMillis();
		
		initView(); setupRV();

		// Refreshes events with the user's token. On success the period is reset to the new
		// earliest and latest events. Then the active filter is reapplied if the dialog exists;
		// otherwise the current query is observed. On error the list still shows what the current
		// query returns.
		SmarthomeManager.get().withAffects().loadAllAffects(user.getTokenSH(), new Interfaces.Callback() {
			@Override
			public void onSuccess() {
				dat1 = new DateTime(SmarthomeManager.get().withAffects().getMinMaxEventDate(true)).withTimeAtStartOfDay().getMillis();
				dat2 = new DateTime(SmarthomeManager.get().withAffects().getMinMaxEventDate(false)).getMillis();

				if ( dialog != null ) getDataFilter(); else runObserver();
			}

			@Override
			public void onError(int code, String error) {
				runObserver();
			}
		});
	}

	@Override
	public void onBackPressed() {
		finish();
	}
	
	private void setupToolbar(){
		Toolbar toolbar = findViewById(R.id.toolbar);
			toolbar.setTitle(getString(R.string.ch_logs));
			
		List<Toolbar.ButtonModel> buttonModels = new ArrayList<>();
			buttonModels.add(toolbar.new ButtonModel(R.drawable.legacy_sys_filter, null, new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					showFilter();
				}
			}));
			toolbar.setBundle(null, null, buttonModels);
	}

	private void runObserver(){
		// Detaches the previous query's LiveData first, so only the newest query can reach
		// loadData and stale results cannot overwrite filtered ones.
		if ( affectLiveData != null ) affectLiveData.removeObservers(this);

		affectLiveData = viewModel.getAllEventsLD( query.replace("%", "") );

		affectLiveData.observe(this, new Observer<List<Affect>>() {
			@Override
			public void onChanged(List<Affect> affects) {
				loadData(affects);
			}
		});
	}
	
	///INIT
	void initView(){
		emptyHolder     = findViewById(R.id.empty);
		logsRV			= findViewById(R.id.logsRv);
		  logsRV.setHasFixedSize(false);
		  
		logAdapter 		= new SmarthomeEventsRVAdapter(this);
		logsRV.setAdapter(logAdapter);
	}
	
	void setupRV(){
		LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down);
		logsRV.setLayoutAnimation(animationController);
		logsRV.setLayoutManager(new LinearLayoutManager(this));
	}
	
	void loadData( List<Affect> affectList ){
		// The diff must be computed against the adapter's old list before setAffList replaces it;
		// otherwise the adapter could not receive exact insert, remove and change events.
		DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff( Diffs.getInstance().new diffLogs(logAdapter.getAffList(), affectList) );
		logAdapter.setAffList(affectList);
			diffResult.dispatchUpdatesTo(logAdapter);

		// Replays the fall-down animation and jumps to the first row.
		logsRV.scheduleLayoutAnimation();
		logsRV.scrollToPosition(0);
		emptyHolder.setVisibility( affectList.isEmpty() ? View.VISIBLE : View.GONE );
	}

	void showFilter(){
		// The dialog is built only once, and later calls just show it again, keeping the spinner
		// selections. Reset and configuration changes set dialog to null so the next call rebuilds
		// it.
		if ( dialog == null ){
			dialog = DialogPlus.newDialog(this)
							.setContentHolder(new ViewHolder(R.layout.smarthome_logs_filter))
							.setGravity(Gravity.BOTTOM)
							.setCancelable(true)
							.create();

			final View relRootView = dialog.getHolderView();

			final ArrayAdapter filAddrAdapter 	= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
			final ArrayAdapter filDevAdapter	= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);

			final TextView date1 = relRootView.findViewById(R.id.sf_log_date1),
					       date2 = relRootView.findViewById(R.id.sf_log_date2);

			date1.setText(Utils.millsToDateString(dat1, false));
			date2.setText(Utils.millsToDateString(dat2, false));

			date1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DateTime dateTime = new DateTime().withMillis(dat1);

					DatePickerDialog datePickerDialog = new DatePickerDialog(SmarthomeLogsActivity.this, new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							// DatePicker months are 0-based and Joda months are 1-based, hence the
							// +1. Picking March 5 gives monthOfYear 2, which becomes month 3, day
							// 5 at 00:00, the new lower bound.
							DateTime finalDate = new DateTime().withDate(year, monthOfYear + 1, dayOfMonth).withTimeAtStartOfDay();

							// A start later than the current end is rejected with a toast and
							// leaves dat1 unchanged.
							if ( finalDate.getMillis() > dat2 ){
								UtilsUI.CoolToast(getString(R.string.sf_wrong_period), Toast.LENGTH_LONG);
								return;
							}

							dat1 = finalDate.getMillis();
							date1.setText( Utils.millsToDateString(dat1, false) );

							getDataFilter();

						}
					}, dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());
					datePickerDialog.show();
				}
			});

			date2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DateTime dateTime = new DateTime().withMillis(dat2);

					DatePickerDialog datePickerDialog = new DatePickerDialog(SmarthomeLogsActivity.this, new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							// The end bound takes the last millisecond of the chosen day, so
							// events from that whole day pass the <= test in getDataFilter.
							DateTime finalDate = new DateTime().withDate(year, monthOfYear + 1, dayOfMonth).withTime(23, 59, 59, 999);

							if ( finalDate.getMillis() < dat1 ){
								UtilsUI.CoolToast(getString(R.string.sf_wrong_period), Toast.LENGTH_LONG);
								return;
							}

							dat2 = finalDate.getMillis();
							date2.setText( Utils.millsToDateString(dat2, false) );

							getDataFilter();
						}
					}, dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());
					// End dates later than the present moment cannot be picked.
					datePickerDialog.getDatePicker().setMaxDate(new DateTime().getMillis());
					datePickerDialog.show();
				}
			});

			MultiSpinner.MultiSpinnerListener addrListener = new MultiSpinner.MultiSpinnerListener() {
				@Override
				public void onItemsSelected(boolean[] selected) {
					selectedAddr.clear();

					// selected[i] lines up with distinctHubsList because the adapter and the list
					// are filled in the same loop further down.
					for (int i = 0; i < selected.length; i++) {
						if (selected[i]) selectedAddr.add( distinctHubsList.get(i) );
					}

					// An empty selection restores the placeholder text, and the rebuilt query then
					// drops its hub condition.
					if ( selectedAddr.isEmpty() ) addrSpinner.setText(R.string.sf_select);

					getDataFilter();
				}
			};

			MultiSpinner.MultiSpinnerListener devListener = new MultiSpinner.MultiSpinnerListener() {
				@Override
				public void onItemsSelected(boolean[] selected) {
					selectedDevs.clear();

					for (int i = 0; i < selected.length; i++) {
						// Null entries stand for unknown devices and are skipped, so ticking only
						// unknown devices leaves the query without a device condition.
						if (selected[i] && distinctDeviceList.get(i) != null) selectedDevs.add( distinctDeviceList.get(i) );
					}

					if ( selectedDevs.isEmpty() ) devSpinner.setText(R.string.sf_select);

					getDataFilter();
				}
			};

			addrSpinner = relRootView.findViewById(R.id.sf_log_addr);
				distinctHubsList.clear();
				for ( HubTecoModel hubTecoModel : viewModel.getAllHubs() ) {
					distinctHubsList.add(hubTecoModel);
					filAddrAdapter.add(hubTecoModel.getAddressModel().getStringView());
				}
				addrSpinner.setAdapter (filAddrAdapter, false, addrListener);
				addrSpinner.setText(R.string.sf_select);

			devSpinner = relRootView.findViewById(R.id.sf_log_dev_name);
				distinctDeviceList.clear();
				// Each distinct device id among the events becomes one spinner entry. Ids without
				// a matching device keep a null slot, so indexes stay aligned with the spinner.
				for (int devid : SmarthomeManager.get().withAffects().getDistinctDevices()) {
					Device device = SmarthomeManager.get().withDevices().getDeviceById(devid);

					distinctDeviceList.add( device );
					filDevAdapter.add(device == null ? getString(R.string.unknown_device) : device.getName());
				}
				devSpinner.setAdapter (filDevAdapter, false, devListener);
				devSpinner.setText(R.string.sf_select);

			dialog.findViewById(R.id.sf_log_fil_show).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.findViewById(R.id.sf_log_fil_reset).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Reset restores the full stored period, clears both selections and requeries.
					// It then drops the dialog so the next showFilter rebuilds the spinners with
					// nothing ticked.
					dat1 = new DateTime(SmarthomeManager.get().withAffects().getMinMaxEventDate(true)).withTimeAtStartOfDay().getMillis();
					dat2 = new DateTime(SmarthomeManager.get().withAffects().getMinMaxEventDate(false)).getMillis();

					selectedDevs.clear();
					selectedAddr.clear();

					getDataFilter();

					dialog.dismiss();
					dialog = null;
				}
			});

			// Applies the current bounds right away when the dialog is first built.
			getDataFilter();
		}

		dialog.show();
	}

	/**
	 * Rebuilds the SQL from dat1, dat2 and the selections, stores it in query and re-observes. For
	 * example, devices 3 and 7 with hub 1 add " AND device IN (3,7) AND (device IN (SELECT id FROM
	 * Device WHERE hub IN(1)))" after the date range. An event must therefore meet both
	 * conditions.
	 */
	private void getDataFilter(){
		String date = "(datecreatedstamp>="+dat1+" AND datecreatedstamp<="+dat2+")";

		String devices = "";
			if ( !selectedDevs.isEmpty() ){
				String devString = " AND device IN (";
					for ( Device d : selectedDevs ) devString = devString + d.getId() + ",";
				// Removes the trailing comma left by the loop.
				if ( devString.endsWith(",") ) devString = devString.substring(0, devString.length()-1);
				devices = devString + ")";
			}

		String addrs = "";
			if ( !selectedAddr.isEmpty() ) {
				String addrString = " AND (device IN (SELECT id FROM Device WHERE hub IN(";
					for (HubTecoModel hubTecoModel : selectedAddr) addrString = addrString + hubTecoModel.getId() + ",";
				if ( addrString.endsWith(",") ) addrString = addrString.substring(0, addrString.length()-1);
				addrs = addrString + ")))";
			}

		String finalQuery = "SELECT * FROM Affect WHERE " + date + devices +  addrs + " ORDER BY isActive ASC, datecreated DESC";

		query = finalQuery;
		runObserver();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Discards the dialog so that the next showFilter inflates it again under the new
		// configuration.
		if (dialog != null) dialog.dismiss();
		dialog = null;
	}

	@Override
	public void OnClick(View v, Affect affect) {
		SmarthomeDeviceDetailActivity.start( affect.getDevice() );
	}
}
