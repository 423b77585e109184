/*
 * Base fragment for the camera screens. It lays out cameras in a grid RecyclerView, derives the
 * column count and card size from the view mode and screen orientation, and routes item clicks to
 * favorite toggling, the archive, renaming, a detail sheet or opening a camera through the view
 * model. Favorites go through adapterFav, which is updated with DiffUtil; the other list goes
 * through adapterPagination, which is fed the view model's PagedList. Fragments signal each other
 * with three broadcast actions: data update, group check and error. The receivers reload favorites
 * or invalidate the paged data source, and setupToolbar and loadData are hooks that are left empty
 * here.
 */
package ru.sybetra.smarthome.Cameras;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import ru.sybetra.SkudModule.SkudManager;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Cameras.ViewRepository.CameraFavAdapter;
import ru.sybetra.smarthome.Cameras.ViewRepository.CameraPaginationAdapter;
import ru.sybetra.smarthome.Cameras.ViewRepository.CameraViewHolder;
import ru.sybetra.smarthome.Cameras.ViewRepository.CameraViewModel;
import ru.sybetra.smarthome.Helper.Analytics;
import ru.sybetra.smarthome.Helper.Connectivity;
import ru.sybetra.smarthome.Helper.Constants;
import ru.sybetra.smarthome.Helper.Diffs;
import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Search.SearchViewWithResults;
import ru.sybetra.smarthome.Views.BottomDialog.BottomDialog;
import ru.sybetra.smarthome.Views.Cookiebar.CookieBar;
import ru.sybetra.smarthome.Views.CreateAndForget.WrapContentGridLayoutManager;
import ru.sybetra.smarthome.Views.DialogPlus.DialogPlus;
import ru.sybetra.smarthome.Views.DialogPlus.ViewHolder;
import ru.sybetra.smarthome.Views.NAView;
import ru.sybetra.smarthome.Views.TagsView;
import ru.sybetra.smarthome.Views.Toolbar;
import ru.sybetra.ucams_module.Interfaces;
import ru.sybetra.ucams_module.Models.CameraGroupModel;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.UcamsManager;

/**
 * base class for all Camera Views
 */

public class BaseCameraFragment extends Fragment implements CameraViewHolder.ICameraClick, SwipeRefreshLayout.OnRefreshListener {
	/**
	 * View modes cycled by toggleView in the order panels, list, fill width, then panels again;
	 * the chosen mode is stored per list (favorites or private) in shared preferences.
	 */
	public static final int VIEW_PANELS   = 1;
	public static final int VIEW_FILL_WIDTH = 2;
	public static final int VIEW_LIST       = 3;

	/**
	 * Each action string is used both for sending and for its IntentFilter, so renaming one
	 * changes both sides of that channel.
	 */
	private String ACTION_UPDATE = "action_camera_update_data";
	private String ACTION_CHECK_GROUP = "action_group_checked";
	/**
	 * ACTION_SHOW_ERROR is only received in this class; errorDetector turns it into the error
	 * placeholder.
	 */
	String ACTION_SHOW_ERROR = "action_show_error";

	/**
	 * Span count of the grid, recomputed by calcItemSize from currentView, orientation and screen
	 * width.
	 */
	int columnCount = 1;

	int currentView = VIEW_FILL_WIDTH;

	View                         view;
	CameraViewModel              viewModel;
	DisplayMetrics               displayMetrics;
	/**
	 * Width of one card in pixels; setupRV derives the item height from it at a 1.777 (16:9)
	 * ratio.
	 */
	int                          cardW;
	RecyclerView recyclerView;
	CameraPaginationAdapter adapterPagination;
	CameraFavAdapter adapterFav;
	SwipeRefreshLayout                     swiper;
	TagsView cameraGroups;
	int                          currentOrientation;
	LiveData<List<CameraModel>> camerasLD;
	FrameLayout contentLayout;
	NAView emptyHolder;
	View.OnClickListener toolbarClickListener;
	UserModel user;
	Toolbar.ButtonModel changeViewButton;
	Toolbar.ButtonModel layersButton;
	Toolbar.ButtonModel searchButtonModel;
	List<Toolbar.ButtonModel> leftB;
	List<Toolbar.ButtonModel> rightB;

	/**
	 * Mirrors the last value passed to setMenuVisibility.
	 */
	boolean isVisible = false;

	/**
	 * Called when the fragment's menu visibility changes, for example when it becomes the current
	 * pager page; the toolbar is rebuilt only on becoming visible.
	 */
	@Override public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		isVisible = menuVisible;
		if (menuVisible) setupToolbar();
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps fields such as viewModel and the adapters across
		// configuration changes, which is why onConfigurationChanged can use them directly.
		setRetainInstance(true);
		user = UserManager.get().getActiveUser();

		// Keeps the user field current; OnClick passes it to Analytics when a camera is opened.
		UserManager.get().getActiveUserLD().observe(this, (user) -> BaseCameraFragment.this.user = user);

		if (getContext() == null) return;

		// The same three receivers are registered again in onResume and unregistered in onStop.
		getContext().registerReceiver(renameDetector, new IntentFilter(ACTION_UPDATE));
		getContext().registerReceiver(checkGroupsDetector, new IntentFilter(ACTION_CHECK_GROUP));
		getContext().registerReceiver(errorDetector, new IntentFilter(ACTION_SHOW_ERROR));
	}

	void setupToolbar() {

	}

	@Override public void onStop() {
		//unsubscribing from broadcast receiver
		if (getContext() != null) {
			try {
				getContext().unregisterReceiver(renameDetector);
			} catch (Exception e) {
			}

			try {
				getContext().unregisterReceiver(checkGroupsDetector);
			} catch (Exception e) {
			}

			try {
				getContext().unregisterReceiver(errorDetector);
			} catch (Exception e) {
			}
		}

		super.onStop();
	}

	/**
	 * Re-registers the receivers that onStop removed, so broadcasts are only handled while the
	 * fragment is resumed.
	 */
	@Override public void onResume() {
		if (getContext() != null) {
			getContext().registerReceiver(renameDetector, new IntentFilter(ACTION_UPDATE));
			getContext().registerReceiver(checkGroupsDetector, new IntentFilter(ACTION_CHECK_GROUP));
			getContext().registerReceiver(errorDetector, new IntentFilter(ACTION_SHOW_ERROR));
		}

		super.onResume();
	}

	public void setToolbarClickListener(View.OnClickListener toolbarClickListener) {
		this.toolbarClickListener = toolbarClickListener;
	}

	//////  UI //////////////////////////////////////////////////////
	void calcItemSize() {
		// Example with a width of 1080 px: fill width on a portrait phone gives 1 column and cardW
		// 1080, and on a landscape tablet gives 3 columns and cardW 360. In panels mode at 3 px
		// per dp, 150 dp is 450 px, so 1080/450 gives 2 columns and cardW 540, with the column
		// count capped at 3.
		int w = displayMetrics.widthPixels;

		// Default for modes not handled below; a panels view in any orientation other than
		// portrait or landscape keeps the previous columnCount.
		cardW = w;

		if (currentView == VIEW_FILL_WIDTH) {
			if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				if (Utils.isTablet()) {
					columnCount = 3;
				} else {
					columnCount = 2;
				}
			} else {
				if (Utils.isTablet()) {
					columnCount = 2;
				} else {
					columnCount = 1;
				}
			}

			cardW = w / columnCount;
		}

		if (currentView == VIEW_PANELS && currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			columnCount = w / UtilsUI.dpToPx(150);
			if (columnCount > 3) columnCount = 3;
			cardW = w / columnCount;
		}

		if (currentView == VIEW_PANELS && currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
			columnCount = w / UtilsUI.dpToPx(150);
			if (columnCount > 3) columnCount = 3;
			cardW = w / columnCount;
		}

		if (currentView == VIEW_LIST) {
			columnCount = 1;
			cardW = w / 1;
		}
	}

	/**
	 * Requires view to be inflated and displayMetrics and currentOrientation to be set. The layout
	 * manager is built with the old columnCount, and setupRV applies the recalculated span
	 * afterwards.
	 */
	void initView() {
		swiper = view.findViewById(R.id.cam_swiper);
		swiper.setOnRefreshListener(this);

		recyclerView = view.findViewById(R.id.cam_rv);
		recyclerView.setHasFixedSize(true);

		recyclerView.setLayoutManager(new WrapContentGridLayoutManager(
				getLifecycleActivity(),
				columnCount));

		contentLayout = view.findViewById(R.id.rootView);

		calcItemSize();
	}

	/**
	 * Applies the span and the item height to the adapter of the active list; with cardW 540, the
	 * height is (int)(540/1.777) = 303 px. Only the adapter that matches viewModel.isFav() must
	 * exist.
	 */
	void setupRV() {
		((WrapContentGridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(columnCount);

		if (viewModel.isFav()) {
			adapterFav.setCurrentView(currentView);
			adapterFav.setItemHeight((int) (cardW / 1.777f));
		} else {
			adapterPagination.setItemHeight((int) (cardW / 1.777f));
			adapterPagination.setCurrentView(currentView);
		}
	}

	/**
	 * In favorites mode, the diff is computed against the adapter's old list before setData
	 * replaces it, then dispatched so the adapter animates the change. In paged mode the cams
	 * argument is ignored and the view model's current PagedList is submitted.
	 */
	public void updateData(List<CameraModel> cams) {
		if (viewModel == null) return;

		if (viewModel.isFav()) {
			DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(Diffs.getInstance().new diffCameras(adapterFav.getCamerasList(), cams));
			adapterFav.setData(cams);
			diffResult.dispatchUpdatesTo(adapterFav);
		} else {
			PagedList<CameraModel> list = viewModel.getCameraPagedList().getValue();
			if (list != null) adapterPagination.submitList(list);
		}
	}

	/**
	 * A currentView outside the three constants is left unchanged but is still saved and applied.
	 */
	void toggleView() {
		switch (currentView) {
			case VIEW_PANELS: {
				currentView = VIEW_LIST;
				break;
			}
			case VIEW_FILL_WIDTH: {
				currentView = VIEW_PANELS;
				break;
			}
			case VIEW_LIST: {
				currentView = VIEW_FILL_WIDTH;
				break;
			}
		}

		if (viewModel.isFav()) {
			BaseApp.getSp().edit().putInt(Constants.SP_CAMERAS_FAV_LAST_VIEW, currentView).apply();
		} else {
			BaseApp.getSp().edit().putInt(Constants.SP_CAMERAS_PRIV_LAST_VIEW, currentView).apply();
		}

		calcItemSize();
		setupRV();
	}

	/**
	 * Reloads metrics and orientation, recomputes sizes, then rebinds every item so that existing
	 * rows pick up the new height and mode.
	 */
	@Override public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		displayMetrics = getResources().getDisplayMetrics();
		currentOrientation = newConfig.orientation;

		calcItemSize();
		setupRV();

		if (viewModel.isFav()) {
			adapterFav.notifyItemRangeChanged(0, adapterFav.getItemCount());
		} else {
			adapterPagination.notifyItemRangeChanged(0, adapterPagination.getItemCount());
		}
	}

	/**
	 * Dispatches on the clicked view id. Favorite, detail and archive return early. The remaining
	 * actions need a connection; edit and open are separate checks on the id.
	 */
	@Override public void OnClick(View v, CameraModel camera, int position) {
		int vId = v.getId();
		if (vId == R.id.btn_fav) {
			if (!Connectivity.isConnected(requireContext())) {
				showNoConnectionDialog();
				return;
			}

			// The favorite flag is flipped and saved locally before the server call. On success
			// the server's value is applied; on error the value from the callback is restored and
			// saved again.
			camera.setFav(!camera.isFav());
			UcamsManager.get().getCameraClass().updateCamera(camera);

			viewModel.toggleFavorite(camera.getNumber(), new Interfaces.Callback4() {
				@Override public void onSuccess(boolean isFav) {
					// The callbacks post to the main looper before touching the camera and showing
					// UI.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override public void run() {
							camera.setFav(isFav);
							showFavDialog(camera, true, isFav, null);

							// In the favorites list a toggled camera may have to appear or
							// disappear, so ACTION_UPDATE makes renameDetector reload the list.
							if (viewModel.isFav()) {
								if (getContext() == null) return;
								getContext().sendBroadcast(new Intent(ACTION_UPDATE));
							}
						}
					});
				}

				@Override public void onError(int code, boolean isFav, String message) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override public void run() {
							camera.setFav(isFav);
							UcamsManager.get().getCameraClass().updateCamera(camera);
							showFavDialog(camera, false, false, message);
						}
					});
				}
			});
			return;
		}

		if (vId == R.id.cam_menu) {
			showDetailDialog(camera);
			return;
		}

		// Opening the archive is handled before the connectivity check, so it is not blocked
		// offline.
		if ((vId == R.id.btn_arch) | (vId == R.id.cam_arch)) {
			viewModel.openArchive(camera);
			return;
		}

		if (!Connectivity.isConnected(getContext())) {
			showNoConnectionDialog();
			return;
		}

		if (vId == R.id.btn_edit) editTitle(camera, position);

		if ((vId == R.id.cam_preview) | (vId == R.id.item_camera_root)) {
			// An inactive camera shows its inactivity reason as a toast instead of opening.
			if (camera.getInactivityStart() > 0) {
				UtilsUI.CoolToast(camera.getInactivityReason(), 1);
				return;
			}

			// Passes the list the active adapter currently shows, together with the clicked
			// position, so that position indexes into that same list.
			List<CameraModel> camerasList = viewModel.isFav() ? adapterFav.getCamerasList() : adapterPagination.getCurrentList();
			viewModel.openCamera(camerasList, position);
			Analytics.EventClickCamera(camera.getTitle(), user);
		}
	}

	/**
	 * Builds a bottom sheet with the camera's address, title, tariff, permissions and inactivity
	 * details, and action buttons that reuse OnClick.
	 */
	private void showDetailDialog(CameraModel camera) {
		BottomDialog dialog = new BottomDialog(getFragmentManager());
		dialog.setLayoutRes(R.layout.dialog_camera_options);
		dialog.setDimAmount(0.4f);
		dialog.setCancelOutside(true);

		// Computed once, before the sheet binds, because it decides the permission text.
		boolean hasSKUD = SkudManager.get().getSkudByCameraNumber(camera.getNumber()) != null;

		dialog.setViewListener(new BottomDialog.ViewListener() {
			@Override public void bindView(View v) {
				((TextView) v.findViewById(R.id.cam_addr)).setText(camera.getAddress());
				((TextView) v.findViewById(R.id.can_title)).setText(camera.getTitle());

				if (camera.getTariff() != null) {
					String dHours = null;
					// The tariff text prefers the archive size in Gb and falls back to hours. For
					// example, size 0 and hours 24 give the tariff name, two spaces and "24"
					// followed by the hours string.
					if (camera.getTariffDvrHours() > 0) dHours = camera.getTariffDvrHours() + " " + getString(R.string.cams_hours);
					String dSize = null;
					if (camera.getTariffDvrSize() > 0) dSize = camera.getTariffDvrSize() + " " + "Gb";

					if (dSize == null) dSize = dHours;

					((TextView) v.findViewById(R.id.cam_tariff)).setText(camera.getTariff() + "  " + (dSize == null ? "" : dSize));
				} else {
					v.findViewById(R.id.tariff_panel).setVisibility(View.GONE);
				}

				String permissions;
				// Permission levels: up to 10 is owner, 11 to 20 is archive access, above 20 is
				// read-only. A linked SKUD entry overrides the text.
				if (camera.getPermission() <= 10) { permissions = getString(R.string.cam_perms_owner); } else if (camera.getPermission() <= 20) {
					permissions = getString(R.string.cam_perms_arch);
				} else { permissions = getString(R.string.cam_perms_readonly); }

				if (hasSKUD) {
					permissions = getString(R.string.cam_perms_ro_call_history);
				}

				((TextView) v.findViewById(R.id.cam_perms)).setText(permissions);

				((TextView) v.findViewById(R.id.cam_number)).setText(camera.getNumber());

				if (camera.getInactivityStart() > 0) {
					v.findViewById(R.id.panel_inactivity).setVisibility(View.VISIBLE);
					((TextView) v.findViewById(R.id.cam_nact_reason)).setText(camera.getInactivityReason());
					((TextView) v.findViewById(R.id.cam_nact_todo)).setText(camera.getInactivityToDo());

					((TextView) v.findViewById(R.id.cam_nact_start)).setText(getString(R.string.since) + " " + Utils.millsToDateStringWithPattern(camera.getInactivityStart(), "dd MMM YYYY HH:mm"));
				} else {
					v.findViewById(R.id.panel_inactivity).setVisibility(View.GONE);
				}

				// Button visibility follows the same thresholds: the archive button is hidden
				// above 20 and the edit button above 10.
				if (camera.getPermission() > 20) {
					v.findViewById(R.id.btn_arch).setVisibility(View.GONE);
				}

				if (camera.getPermission() > 10) {
					v.findViewById(R.id.btn_edit).setVisibility(View.GONE);
				}

				if (camera.isFav()) {
					((AppCompatImageView) v.findViewById(R.id.fav_img)).setImageResource(R.drawable.ic_fav_ok);
					((TextView) v.findViewById(R.id.fav_title)).setText(R.string.fav_remove);
				}

				// Position -1 is passed because these ids return or reach editTitle before the
				// openCamera branch that reads position.
				View arch = v.findViewById(R.id.btn_arch);
				arch.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View _v) {
						OnClick(arch, camera, -1);
						dialog.dismissAllowingStateLoss();
					}
				});

				View btn_edit = v.findViewById(R.id.btn_edit);
				btn_edit.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View _v) {
						OnClick(btn_edit, camera, -1);
						dialog.dismissAllowingStateLoss();
					}
				});

				View btn_fav = v.findViewById(R.id.btn_fav);
				btn_fav.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						OnClick(btn_fav, camera, -1);
						dialog.dismissAllowingStateLoss();
					}
				});
			}
		})
				.show();
	}

	/**
	 * Any exception while building the bar, for example with no activity attached, is swallowed so
	 * the caller's flow continues.
	 */
	void showNoConnectionDialog() {
		try {
			CookieBar.build(getLifecycleActivity())
					.setTitle(getString(R.string.sp_cant_connect))
					.setTitleColor(R.color.white_color)
					.setTitleColor(R.color.white_color)
					.setBackgroundColor(R.color.un_blue)
					.setIcon(R.drawable.ic_cook_connection)
					.setMessage(getString(R.string.check_inet))
					.setDuration(2000)
					.show();
		} catch (Exception e) {}
	}

	/**
	 * A status of true shows the added or removed message chosen by isFav; false shows the failure
	 * text followed by the server message.
	 */
	private void showFavDialog(CameraModel camera, boolean status, boolean isFav, String message) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override public void run() {
				final CookieBar.Builder dialog = CookieBar.build(getLifecycleActivity());
				if (status) {
					dialog.setIcon(R.drawable.ic_fav_ok);
					dialog.setMessage(isFav ? getString(R.string.fav_added) : getString(R.string.cam_fav_removed));
				} else {
					dialog.setIcon(R.drawable.ic_warning);
					dialog.setMessage(getString(R.string.cams_failed_mes) + message);
				}

				dialog.setDuration(1000)
						.setTitle(camera.getTitle())
						.setTitleColor(R.color.white_color)
						.setTitleColor(R.color.white_color)
						.setBackgroundColor(R.color.un_blue)
						.show();
			}
		});
	}

	/**
	 * Shows a rename dialog prefilled with the current title. An empty or unchanged name just
	 * closes it; otherwise the rename request starts with a wait indicator and the dialog closes
	 * without waiting for the result.
	 */
	private void editTitle(CameraModel camera, int position) {
		final DialogPlus dialog = DialogPlus.newDialog(getLifecycleActivity())
				.setContentHolder(new ViewHolder(R.layout.dialog_enter_edit))
				.setGravity(Gravity.TOP)
				.setCancelable(false)
				.create();

		final View view = dialog.getHolderView();
		final EditText newname = (EditText) view.findViewById(R.id.edit);

		((TextView) view.findViewById(R.id.title)).setText(getString(R.string.enter_new_name));

		newname.setText(camera.getTitle());
		view.findViewById(R.id.til).setVisibility(View.GONE);

		View.OnClickListener o = new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (v.getId() == R.id.btn_ok) {
					if (newname.getText().length() == 0) {
						dialog.dismiss();
						return;
					}

					if (camera.getTitle().equals(newname.getText().toString())) {
						dialog.dismiss();
						return;
					}

					UtilsUI.showWait(true);
					viewModel.rename(camera, newname.getText().toString(), new Interfaces.CameraCallback() {
						@Override public void onSuccess(CameraModel _camera) {
							// On success, the title is set on the camera returned by the callback,
							// and ACTION_UPDATE makes the receivers reload the lists.
							_camera.setTitle(newname.getText().toString());
							UtilsUI.CoolToast(getString(R.string.camera_renamed), 0);
							UtilsUI.showWait(false);

							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override public void run() {
									if (getContext() == null) return;
									getContext().sendBroadcast(new Intent(ACTION_UPDATE));
								}
							});
						}

						@Override public void onError(int cameraNumber, String message) {
							UtilsUI.CoolToast(getString(R.string.cams_failed_mes), 1);
							UtilsUI.showWait(false);
						}
					});

					dialog.dismiss();
				}

				if (v.getId() == R.id.btn_abort) {
					dialog.dismiss();
				}

				// The soft keyboard is hidden after either button; a failure to get the service is
				// ignored.
				try {
					InputMethodManager imm = (InputMethodManager) BaseApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				} catch (Exception e) {
				}
			}
		};

		view.findViewById(R.id.btn_abort).setOnClickListener(o);
		view.findViewById(R.id.btn_ok).setOnClickListener(o);
		dialog.show();
	}

	/**
	 * Only handles the offline case here: it stops the refresh spinner and shows the no-connection
	 * bar.
	 */
	@Override public void onRefresh() {
		if (!Connectivity.isConnected(BaseApp.getInstance())) {
			swiper.setRefreshing(false);
			showNoConnectionDialog();
			return;
		}
	}

	/**
	 * Shows or hides the placeholder on the main thread. It is skipped when there is no context or
	 * the activity is destroyed, and the NAView is created once and reused.
	 */
	void showEmpty(boolean need, boolean error) {
		if (getContext() == null || getLifecycleActivity().isDestroyed()) return;

		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override public void run() {
				if (need) {
					if (emptyHolder == null) {
						emptyHolder = new NAView(getContext());
					}

					if (error) {
						// Retry reloads favorites. For the paged list it invalidates the data
						// source so it refetches, then runs onRefresh for the connectivity check.
						emptyHolder.setRetryClickListener(new View.OnClickListener() {
							@Override public void onClick(View v) {
								if (viewModel.isFav()) {
									loadData();
								} else {
									if (viewModel.getCameraPagedList().getValue() != null) {
										viewModel.getCameraPagedList().getValue().getDataSource().invalidate();
									}
									BaseCameraFragment.this.onRefresh();
								}
							}
						});
						// error mode
						emptyHolder.setCurrentMode(5);
					} else {
						// empty favourites / empty private cameras
						emptyHolder.setCurrentMode(viewModel.isFav() ? 1 : 2);
					}

					// The placeholder is added only if it is not already a child, and it is
					// detached from any other parent first because a view can have only one
					// parent.
					if (contentLayout.indexOfChild(emptyHolder) < 0) {
						if (emptyHolder.getParent() != null) ((ViewGroup) emptyHolder.getParent()).removeView(emptyHolder);
						contentLayout.addView(emptyHolder);
					}
				} else {
					if (contentLayout.indexOfChild(emptyHolder) > 0) contentLayout.removeView(emptyHolder);
				}
			}
		});
	}

	void loadData() {}

	/**
	 * Opens the search view in a dialog pinned to the top; -1 and -2 are MATCH_PARENT and
	 * WRAP_CONTENT. The window layout is set after show so that the width applies.
	 */
	void showSearchDialog() {
		SearchViewWithResults searchLayout = new SearchViewWithResults(getContext());
		searchLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
		Dialog builder = new Dialog(getContext());
		if (builder.getWindow() != null) {
			builder.getWindow().setGravity(Gravity.TOP);
		}

		builder.setContentView(searchLayout);

		builder.show();
		builder.getWindow().setLayout(-1, -2);

		searchLayout.setSearchResultsListener(new SearchViewWithResults.ISearchResults() {
			@Override public void OnCameraClick(CameraModel camera) {
				viewModel.openCamera(camera);
			}

			// Group checks from search are broadcast and handled by checkGroupsDetector.
			@Override public void OnCheckedGroup(CameraGroupModel group, boolean isChecked) {
				getContext().sendBroadcast(new Intent(ACTION_CHECK_GROUP)
						.putExtra("groupId", group.getId())
						.putExtra("isChecked", isChecked));
			}
		});
	}





	////// BROADCASTS /////////////////////////////////////////////////////
	private BroadcastReceiver errorDetector = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			showEmpty(true, true);
		}
	};

	/**
	 * Handles ACTION_UPDATE by reloading favorites, or by invalidating the paged source so the
	 * adapter receives a fresh PagedList.
	 */
	private BroadcastReceiver renameDetector = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			if (viewModel.isFav()) {
				loadData();
			} else {
				if (viewModel.getCameraPagedList().getValue() != null) {
					viewModel.getCameraPagedList().getValue().getDataSource().invalidate();
				}
			}
		}
	};

	private BroadcastReceiver checkGroupsDetector = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			// Group filters apply only to the private list.
			if (viewModel.isFav()) return;

			boolean isCheck = intent.getBooleanExtra("isChecked", false);

			// The Integer cast selects remove(Object) rather than remove(int index). Removing
			// before adding keeps each id at most once: checking group 7 twice leaves a single 7.
			// A missing groupId extra becomes -1.
			viewModel.getPrivateGroupsCheckedList().remove((Integer) intent.getIntExtra("groupId", -1));
			if (isCheck) viewModel.getPrivateGroupsCheckedList().add(intent.getIntExtra("groupId", -1));

			// Updates the toolbar badge with the number of checked groups, if that button exists.
			if (layersButton != null)
				layersButton.setCount(viewModel.getPrivateGroupsCheckedList().size());

			// Saves the selection and applies it to the view model, then invalidates the paged
			// source so the list refetches with the new filter.
			viewModel.saveCheckedGroups();
			viewModel.setGroups();

			if (viewModel.getCameraPagedList().getValue() != null) {
				viewModel.getCameraPagedList().getValue().getDataSource().invalidate();
			}
		}
	};
}
