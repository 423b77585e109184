/*
 * Shows the smart-home screen for one hub: its address, a guard (arm/disarm) button, a
 * temperature-chart button and a two-tab pager of devices and scenarios. On the first onResume for
 * a view it gets the view model, registers for HomeManager events, wires the views and starts
 * LiveData observers. The active-user observer then loads hub data, and the current-hub observer
 * fills in the address, the guard state and the hub id of each existing tab page. Arming goes
 * through a PIN screen to armProc. Hub events or the countdown's end set viewModel.guardState, and
 * setGuardUI redraws from that value, while arm failures are gathered in one bottom sheet.
 */
package ru.sybetra.smarthome.services.smartHome;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.helpers.UtilsUI;
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment;
import ru.sybetra.smarthome.services.smartHome.Devices.DevicesFragment;
import ru.sybetra.smarthome.services.smartHome.Scenario.ScenarioFragment;
import ru.sybetra.smarthome.services.smartHome.Thermo.TermoGraphActivity;
import ru.sybetra.smarthome.services.smartHome.mvvm.SmarthomeViewModel;
import ru.sybetra.smarthome.views.BottomSheetLayout;
import ru.sybetra.smarthome.views.shimmer.ShimmerFrameLayout;
import ru.sybetra.smarthomemodule.Callback;
import ru.sybetra.smarthomemodule.HomeManager;
import ru.sybetra.smarthomemodule.Models.Device;
import ru.sybetra.smarthomemodule.Models.Hub;

/**
 * Implements SmartHomeEventListener so OnNewEvent receives hub events between registration in
 * onResume and removal in onDestroyView.
 */
public class SmartHomeFragment extends BaseFragment implements HomeManager.SmartHomeEventListener {

	private LinearLayout armFailedCont;
	private TextView address;
	private View guardBtn, eventsBtn, tempChartBtn;
	private ImageView guardIcon;
	private TextView guardTitle;
	private TabLayout tabs;
	private ViewPager2 viewPager;
	private ShimmerFrameLayout changeAddressBtn, pagerShimmer;
	private CountDownTimer guardTimer;
	private BottomSheetLayout dialog;
	private SmarthomeViewModel viewModel;
	private DevicesFragment devFr;
	/**
	 * Set by the adapter when it creates a page and null until then, so the hub observer and the
	 * page callback check them before use.
	 */
	private ScenarioFragment scenFr;

	private boolean firstRun = true;

	/**
	 * Creates a new page fragment on each call and passes it the hub id under "hub": position 0
	 * gets devices and every other position gets scenarios.
	 */
	class ViewPagerAdapter extends FragmentStateAdapter
	{
		public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
			super(fragmentActivity);
		}

		@NonNull
		@Override
		public Fragment createFragment(int position) {
			if(position == 0)
			{
				Bundle bundle = new Bundle();
				// Holds the hub id at creation time only; later hub changes reach the page through
				// setCurrentHub in the hub observer.
				bundle.putInt("hub", viewModel.currentHubId);
				devFr = new DevicesFragment();
				devFr.setArguments(bundle);
				return devFr;
			}
			else
			{
				Bundle bundle = new Bundle();
				bundle.putInt("hub", viewModel.currentHubId);
				scenFr = new ScenarioFragment();
				scenFr.setArguments(bundle);
				return scenFr;
			}
		}

		@Override
		public int getItemCount() {
			// Two pages, matching the two tab titles set in initViews.
			return 2;
		}
	}

	public SmartHomeFragment() {
		super(R.layout.fragment_smart_home, "smart_home");
	}

	public SmartHomeFragment(int i) {
		super(R.layout.fragment_smart_home, "smart_home");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			return inflater.inflate(R.layout.fragment_smart_home, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume runs on every return to the screen; this flag keeps the listener, views and
		// observers from being set up twice for one view (onDestroyView clears it).
		if(!fragmentCreated)
		{
			// The view model is scoped to this fragment, so its guardState and currentHubId
			// outlive a recreated view.
			viewModel = new ViewModelProvider(this).get(SmarthomeViewModel.class);
			HomeManager.get().addEventListener(this);
			// initViews must run before runObservers, because the observers write into the views
			// it looks up.
			initViews();
			runObservers();
			fragmentCreated = true;
		}
	}

	/**
	 * Turns on both shimmers while the view model loads hub data, then posts to the main handler
	 * to hide them and redraw the guard UI; only on success is the chart button shown or
	 * collapsed.
	 */
	private void initData()
	{
		changeAddressBtn.showShimmer(true);
		pagerShimmer.showShimmer(true);
		viewModel.initData(new Callback.HubResult() {
			@Override
			public void OnSuccess(int currentHubId) {
				BaseApp.getHandler().post(new Runnable() {
					@Override
					public void run() {
						changeAddressBtn.hideShimmer();
						pagerShimmer.hideShimmer();
						setGuardUI();
						// tempChartBtn starts GONE in initViews and is expanded only when the hub
						// has at least one thermo device.
						if(HomeManager.get().withDevices().getThermoDevicesByHub(currentHubId).isEmpty())
							UtilsUI.collapse(tempChartBtn);
						else
							UtilsUI.expandView(tempChartBtn);
					}
				});
			}

			@Override
			public void OnFail(int error, String message) {
				BaseApp.getHandler().post(new Runnable() {
					@Override
					public void run() {
						changeAddressBtn.hideShimmer();
						pagerShimmer.hideShimmer();
						setGuardUI();
					}
				});
			}
		});
	}

	private void armProc()
	{
		// Runs 20 s with 1 s ticks, and the title shows whole seconds by integer division, e.g.
		// 13400 ms left shows 13.
		guardTimer = new CountDownTimer(20*1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				if(isAdded())
					guardTitle.setText(getString(R.string.sh_arm_waiting)+" "+(millisUntilFinished/1000)+""+getString(R.string.sh_arm_sec));
			}

			@Override
			public void onFinish() {
				// по окончании таймера берём статус охраны из хаба
				viewModel.guardState = HomeManager.get().withHubs().getHubById(viewModel.currentHubId).isOnGuard() ? 1 : 4;
				setGuardUI();
			}
		}.start();
		// Requests the opposite of the hub's current flag: a hub on guard gets setArm(false) and
		// one off guard gets setArm(true).
		viewModel.setArm(!HomeManager.get().withHubs().getHubById(viewModel.currentHubId).isOnGuard(), new Callback.Result() {
			@Override
			public void OnSuccess() {
			}

			@Override
			public void OnFail(int error, String errMsg) {
				if(isAdded())
					UtilsUI.CoolToast(getString(R.string.sh_arm_disarm_failed)+" Code: "+error, Toast.LENGTH_LONG);
				// останавливаем таймер и сразу тригерим сообщение о том что этось кончилось
				guardTimer.cancel();
				guardTimer.onFinish();
			}
		});
	}

	/**
	 * Always posts to the main handler, so it can be called from callbacks and timers. States 3
	 * and 1 get the closed icon in the approved color, and 4 gets the open icon in the destructive
	 * color. For any other value, such as 2, the icon and title keep their previous contents and
	 * the filter is applied with color 0.
	 */
	public void setGuardUI() {
		BaseApp.getHandler().post(new Runnable() {
			@Override
			public void run() {
				int color = 0;
				if (viewModel.guardState == 3) {
					guardIcon.setImageResource(R.drawable.ic_guard_closed);
					color = BaseApp.getInstance().getResources().getColor(R.color.textApproved);
					guardTitle.setText(R.string.sh_arm_unavailable);
				}

				if (viewModel.guardState == 1) {
					guardIcon.setImageResource(R.drawable.ic_guard_closed);
					color = BaseApp.getInstance().getResources().getColor(R.color.textApproved);
					guardTitle.setText(R.string.sh_to_disarm);
				}

				if (viewModel.guardState == 4) {
					guardIcon.setImageResource(R.drawable.ic_guard_open);
					color = BaseApp.getInstance().getResources().getColor(R.color.textDestructive);
					guardTitle.setText(R.string.sh_to_arm);
				}

				guardIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling stops a pending onFinish from later rewriting guardState and redrawing views
		// of the destroyed view.
		if(guardTimer != null)
			guardTimer.cancel();
		HomeManager.get().removeEventListener(this);
		// Lets the next onResume set everything up again for the new view.
		fragmentCreated = false;
	}

	public void runObservers()
	{
		// The observers are bound to getViewLifecycleOwner, which needs an existing view.
		if(getView() == null)
			return;

		viewModel.getCurrentHub().observe(getViewLifecycleOwner(), new Observer<Hub>() {
			@Override
			public void onChanged(Hub hub) {
				if(hub == null)
					return;

				// With no address the hub is labelled by the name of the device getDevicesByHub
				// returns, or by unknown_address if there is none.
				if(hub.getAddress() == null)
				{
					Device d = viewModel.getDevicesByHub(hub.getId());
					if(d != null)
					{
						address.setText(d.getName());
					}
					else
					{
						address.setText(R.string.unknown_address);
					}
				}
				else
				{
					address.setText(hub.getAddress());
				}

				// принимаем статус из хаба
				viewModel.guardState = hub.isOnGuard() ? 1 : 4;
				setGuardUI();

				// Pages created earlier still hold the old hub id in their arguments, so the new
				// id is pushed to them.
				if(devFr != null)
					devFr.setCurrentHub(hub.getId());

				if(scenFr != null)
					scenFr.setCurrentHub(hub.getId());
			}
		});

		UserManager.get().getActiveUserLD().observe(getViewLifecycleOwner(), new Observer<UserModel>() {
			@Override
			public void onChanged(UserModel userModel) {
				if(userModel == null)
					return;
				// Every non-null active user starts initData again, so a change of user reloads
				// the hub data and turns the shimmers back on.
				viewModel.user = userModel;
				initData();
			}
		});
	}

	@Override
	public void OnNewEvent(String event, int hubId, int devId, String code, String msg) {
		// Final guard results set the state and cancel the countdown, so its onFinish does not
		// later override them. "guard_arm_fail_info" only adds a device to the failure sheet.
		// Other events, and events of other hubs, are ignored; hub id 0 (guard_disarm_fail,
		// guard_arm_fail_info) names no hub.
		if(hubId != 0 && hubId != viewModel.currentHubId)
			return;
		switch (event)
		{
			case "guard_disarm":
			{
				viewModel.guardState = 4;
				if(guardTimer != null)
					guardTimer.cancel();
				setGuardUI();
				break;
			}

			case "guard_disarm_fail":
			{
				viewModel.guardState = 1;
				if(guardTimer != null)
					guardTimer.cancel();
				setGuardUI();
				break;
			}


			case "guard_arm_fail":
			{
				viewModel.guardState = 4;
				if(guardTimer != null)
					guardTimer.cancel();
				setGuardUI();
				showArmFail(devId);
				break;
			}

				case "guard_arm":
			{
				viewModel.guardState = 1;
				if(guardTimer != null)
					guardTimer.cancel();
				setGuardUI();
				break;
			}

			case "guard_arm_fail_info":
			{
				showArmFail(devId);
				break;
			}
		}
	}

	/**
	 * The first failure builds a bottom sheet whose bind listener writes the device as a bullet
	 * line. While that sheet exists, later failures append "\n• name" unless the text already has
	 * it. If the device is not found, hubs are reloaded with the active user's token and the
	 * lookup is tried once more. Dismissing the sheet clears dialog and armFailedCont, so the next
	 * failure opens a new sheet.
	 */
	private void showArmFail(final int devId)
	{
		if(!isAdded()) return;
		BaseApp.getHandler().post(new Runnable() {
			@Override
			public void run() {
				// Once the fragment's state is saved, the whole update is skipped and this failure
				// is not shown.
				if(isStateSaved())
					return;

				if(armFailedCont == null)
				{
					armFailedCont = new LinearLayout(requireContext());
					armFailedCont.setOrientation(LinearLayout.VERTICAL);
				}

				if(dialog == null)
				{
					dialog = new BottomSheetLayout(R.layout.dialog_guard_fail);
					dialog.setTransparentBackground();
					dialog.setOnDismissListener(new BottomSheetLayout.OnDismissListener() {
						@Override
						public void onDismiss() {
							dialog = null;
							armFailedCont = null;
						}
					});
					dialog.setOnBindViewListener(new BottomSheetLayout.OnBindView() {
						@Override
						public void onView(View dialogLayout) {
							Device device = HomeManager.get().withDevices().getDeviceById(devId);
							TextView t = dialogLayout.findViewById(R.id.devs);
							// An unknown device leaves the list empty, and later failures can
							// still add to it.
							t.setText(device != null ? "\n\u2022 " + device.getName() : "");
							dialogLayout.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
						}
					});
					if(isAdded())
						dialog.show(getChildFragmentManager(), null);
				}
				else
				{
					// Before the sheet has bound its layout, there is nothing to append to, so the
					// failure is dropped.
					if(dialog.getView() == null)
						return;

					Device dev = HomeManager.get().withDevices().getDeviceById(devId);
					if(dev != null)
					{
						TextView t = dialog.getView().findViewById(R.id.devs);
						// The contains check stops repeats. With "\n• Door" shown, another Door
						// failure changes nothing, and a Window failure makes "\n• Door\n•
						// Window".
						if(!t.getText().toString().contains("\n\u2022 " + dev.getName()))
						{
							t.setText(t.getText() + "\n\u2022 " + dev.getName());
						}
					}
					else
					{
						// A failed reload is ignored, so that device does not appear in the list.
						HomeManager.get().withHubs().loadInitial(UserManager.get().getActiveUser().getTokenAccess(), new Callback.HubsListResult() {
							@Override
							public void OnSuccess(List<Hub> data) {
								BaseApp.getHandler().post(new Runnable() {
									@Override
									public void run() {
										// повторно пробуем найти девайс
										Device dev = HomeManager.get().withDevices().getDeviceById(devId);
										if(dev != null)
										{
											// The sheet may have been dismissed, or the state
											// saved, while the reload ran.
											if(!isStateSaved() && dialog != null && dialog.getView() != null)
											{
												TextView t = dialog.getView().findViewById(R.id.devs);
												if(!t.getText().toString().contains("\n\u2022 " + dev.getName()))
													t.setText(t.getText() + "\n\u2022 " + dev.getName());
											}
										}
									}
								});
							}

							@Override
							public void OnFail(int error, String errMsg) {

							}
						});
					}
				}
			}
		});
	}

	private void initViews() {

		address = getView().findViewById(R.id.address);
		guardBtn = getView().findViewById(R.id.guardBtn);
		eventsBtn = getView().findViewById(R.id.eventBtn);
		guardIcon = getView().findViewById(R.id.guardIcon);
		tempChartBtn = getView().findViewById(R.id.tempChartBtn);
		// Stays hidden until initData finds thermo devices for the hub.
		tempChartBtn.setVisibility(View.GONE);
		guardTitle = getView().findViewById(R.id.guardTitle);
		tabs = getView().findViewById(R.id.tabs);
		viewPager = getView().findViewById(R.id.vp);
		pagerShimmer = getView().findViewById(R.id.pagerShimmer);

		changeAddressBtn = getView().findViewById(R.id.changeAddressBtn);
		changeAddressBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAddressDialog();
			}
		});

		// Needs a loaded user, a current hub that is online or virtual, and a guardState other
		// than 2 or 3. With no PIN set the user sets one first, otherwise the PIN is requested,
		// and armProc runs after either.
		guardBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(viewModel.user == null) return;
				if(!(viewModel.currentHub.getValue() != null && (viewModel.currentHub.getValue().isOnline() ||
						viewModel.currentHub.getValue().isVirtual())))
				{
					UtilsUI.CoolToast(getString(R.string.sh_no_hub_connection), Toast.LENGTH_LONG);
					return;
				}

				if(viewModel.guardState == 2 || viewModel.guardState == 3)
					return;
				if(viewModel.user.getPin() == null)
				{
					EnterPinActivity.startSetPin(() -> armProc());
				}
				else
				{
					// Forgets any open failure sheet, so the next arm failure opens a new sheet
					// instead of appending to the old one.
					dialog = null;
					if(viewModel.guardState == 1)
					{
						EnterPinActivity.requestPin(() -> armProc());
					}
					if(viewModel.guardState == 4)
					{
						EnterPinActivity.requestPin(() -> armProc());
					}
				}

			}
		});

		eventsBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SmartHomeEventsActivity.startFullLog();
			}
		});

		tempChartBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TermoGraphActivity.start(requireContext(), viewModel.currentHubId);
			}
		});

		viewPager.setAdapter(new ViewPagerAdapter(requireActivity()));
		new TabLayoutMediator(tabs, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
			@Override
			public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
				if (position == 0)
					tab.setText(getString(R.string.sh_devices));
				if (position == 1)
					tab.setText(getString(R.string.sh_scenarios));
			}
		}).attach();

		// Keeps the tab strip in step with swipes and resizes the pager to the shown page, but
		// only after both pages exist.
		viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				tabs.selectTab(tabs.getTabAt(position));

				if (devFr == null || scenFr == null) return;

				// Page fragments are found by the tag "f" plus the position, which is the tag
				// FragmentStateAdapter gives them.
				Fragment fragment = getFragmentManager().findFragmentByTag("f" + viewPager.getCurrentItem());
				View view = fragment.getView();
				if (view != null) {
					view.post(() -> {
						// Measures the page at the pager's exact width with unbounded height, so a
						// page measuring 840 px makes the pager 840 px tall.
						int wMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
						int hMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
						view.measure(wMeasureSpec, hMeasureSpec);
						viewPager.getLayoutParams().height = view.getMeasuredHeight();
						viewPager.getAdapter().notifyDataSetChanged();
					});
				}
			}
		});
	}

	/**
	 * Builds the picker labels in hub order: the address, or for a hub without one the name of its
	 * device. A label already in the LinkedHashMap makes put return non-null, so that later hub is
	 * left out, and shown stays index-aligned with the map keys. For hubs A "Main st", B with
	 * device "Garage" and C "Main st", the labels are Main st and Garage, and picking 1 selects B.
	 */
	private void showAddressDialog()
	{
		List<Hub> hubs = HomeManager.get().withHubs().getAllHubs();
		if(hubs.isEmpty()) return;

		Map<String, Boolean> l = new LinkedHashMap<>();
		List<Hub> shown = new ArrayList<>();
		for (Hub h : hubs) {
			if(h.getAddress() == null) {
				Device device = viewModel.getDevicesByHub(h.getId());
				if(device != null)
				{
					if(l.put(device.getName(), true) == null)
						shown.add(h);
				}
				else
				{
					// A hub with neither address nor devices is not listed.
					continue;
				}
			}
			else{
				if(l.put(h.getAddress(), true) == null)
					shown.add(h);
			}
		}

		BottomSheetLayout d = BottomSheetLayout.createListDialog(requireContext(), l, (bottomSheetLayout, i) -> {
			viewModel.setCurrentHub(shown.get(i).getId());
			// Passes viewModel.currentHubId, read after setCurrentHub has run, to setLastHub.
			HomeManager.get().withHubs().setLastHub(viewModel.currentHubId);
			bottomSheetLayout.dismiss();
		});
		d.show(getChildFragmentManager(), null);
	}
}
