/*
 * Shows the user's favourite cameras as a list or grid that can be reordered by dragging.
 * onCreateView reads the saved view mode and active user, switches the shared view model to
 * favourites, builds the views, shows the refresh spinner, subscribes to the favourites LiveData
 * and only then requests a load. The observer does all list and empty-state updates, while the
 * load callback only stops the spinner or reports failure. A drag reorders the adapter's list in
 * place and hands the new order to the view model. Toolbar buttons are created once and handed to
 * the shared toolbar each time this page becomes visible.
 */
package ru.sybetra.smarthome.Cameras;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Activity.MainActivity;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Cameras.ViewRepository.CameraFavAdapter;
import ru.sybetra.smarthome.Cameras.ViewRepository.CameraViewModel;
import ru.sybetra.smarthome.Helper.Constants;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.Toolbar;
import ru.sybetra.ucams_module.Interfaces;
import ru.sybetra.ucams_module.Models.CameraModel;

public class CamerasFavoriteFragment extends BaseCameraFragment {

    /**
     * Only the first list delivered may move the parent pager; later empty lists leave the current
     * tab alone.
     */
    private boolean firstRun = true;

    private Toolbar toolbar;


    @Override
    public void setMenuVisibility(boolean menuVisibility) {
        super.setMenuVisibility(menuVisibility);
        // The pager passes true when this page becomes current, so the shared toolbar is rebuilt
        // for it.
        if (menuVisibility)
            setupToolbar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_camera_list, container, false);
        currentOrientation = getResources().getConfiguration().orientation;
        displayMetrics = getResources().getDisplayMetrics();
        // Falls back to view mode 2 when no mode has been saved.
        currentView = BaseApp.getSp().getInt(Constants.SP_CAMERAS_FAV_LAST_VIEW, 2);
        user = UserManager.get().getActiveUser();

        viewModel = ViewModelProviders.of(this).get(CameraViewModel.class);

        // Set before initView and the observers so everything below works on the favourites list.
        viewModel.setFav(true);
        initView();

        // The spinner stays on until loadData's callback stops it, on success or on error.
        swiper.setRefreshing(true);

        runObservers();
        loadData();


        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    public void runObservers() {

        if (camerasLD != null)
            camerasLD.removeObservers(this);

        camerasLD = viewModel.getFavListLD();

        camerasLD.observe(getViewLifecycleOwner(), new Observer<List<CameraModel>>() {
            @Override
            public void onChanged(List<CameraModel> cameras) {

                if (firstRun) {
                    // An empty first result switches the parent pager to index 2, which is the
                    // private-cameras tab when the map tab is present. This only happens while
                    // CamerasMainFragment.instance is set.
                    if (cameras.isEmpty() && CamerasMainFragment.instance != null) {
                        CamerasMainFragment.instance.getViewPager().setCurrentItem(2);
                    }
                    firstRun = false;
                }

                // The buttons exist only after setupToolbar has run; they are disabled while the
                // list is empty.
                if (changeViewButton != null) {
                    changeViewButton.setEnable(!cameras.isEmpty());
                    searchButtonModel.setEnable(!cameras.isEmpty());
                }
                showEmpty(cameras.isEmpty(), false);
                updateData(cameras);
            }
        });
    }


    @Override
    void loadData() {
        // The loaded list reaches the screen through the LiveData observer, not this callback.
        // Both branches post to the main looper so view changes run on the UI thread whatever
        // thread the callback uses.
        viewModel.loadFavList(new Interfaces.CameraListCallback() {
            @Override
            public void onSuccess(final List<CameraModel> cameras) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        swiper.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String msg) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        // The error broadcast goes out even when the fragment is detached. The
                        // isAdded check that follows guards getString and the swiper.
                        BaseApp.getInstance().sendBroadcast(new Intent(ACTION_SHOW_ERROR));
                        if (!isAdded())
                            return;
                        UtilsUI.CoolToast(getString(R.string.failed), Toast.LENGTH_LONG);
                        swiper.setRefreshing(false);
                    }
                });
            }
        });
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData();
    }


    @Override
    protected void initView() {
        super.initView();

        adapterFav = new CameraFavAdapter(this);
        ((CameraFavAdapter) adapterFav).setItemHeight((int) (cardW / 1.777F));
        adapterFav.setCurrentView(currentView);

        setupRV();

        recyclerView.setAdapter(adapterFav);
        // Fills the list from the adapter's current contents before any LiveData value arrives.
        updateData(adapterFav.getCamerasList());


        // Drags are allowed in all four directions. The 0 swipe flags, together with getSwipeDirs,
        // turn swiping off.
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //Move item in `from` position to `to` position
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Adjacent swaps shift the items in between. For example, moving from 1 to 3 swaps
                // (1,2) then (2,3), so the dragged item ends at 3 and the old items 2 and 3 move
                // up one place.
                if (from < to) //When dragging downwards (from top to bottom)
                    for (int i = from; i < to; i++)
                        Collections.swap(adapterFav.getCamerasList(), i, i + 1);
                else//When dragging upwards (from bottom to top)
                    for (int i = from; i > to; i--)
                        Collections.swap(adapterFav.getCamerasList(), i, i - 1);

                adapterFav.notifyItemMoved(from, to);

                // Sends the order on every single-step move during a drag, not only when the drag
                // ends.
                viewModel.newSort(adapterFav.getCamerasList());
                return true;
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                return 0;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });


        helper.attachToRecyclerView(recyclerView);
    }

    @Override
    void setupToolbar() {
        // Skips the work when the page is not visible or has no activity, since the toolbar
        // belongs to MainActivity.
        if (!isVisible)
            return;
        if (getLifecycleActivity() == null)
            return;

        toolbar = ((MainActivity) getLifecycleActivity()).getToolbar();

        // The button lists are built once and reused on later calls, so repeated visibility
        // changes do not add duplicate buttons.
        if (rightB == null) {
            rightB = new ArrayList<>();
            if (searchButtonModel == null) {
                searchButtonModel = toolbar.new ButtonModel(R.drawable.ic_search, "search", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSearchDialog();
                    }
                });
            }

            rightB.add(searchButtonModel);
        }

        if (leftB == null) {
            leftB = new ArrayList<>();
            if (changeViewButton == null) {
                changeViewButton = toolbar.new ButtonModel(R.drawable.ic_list, "view", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleView();
                        // Rebinds every item so each one picks up the new view mode.
                        adapterFav.notifyItemRangeChanged(0, adapterFav.getItemCount());
                    }
                });
            }
            leftB.add(changeViewButton);
        }

        // getString needs an attached context, so the title and buttons are only pushed while
        // attached.
        if (getContext() != null)
            toolbar.setBundle(getString(R.string.ch_cctv), leftB, rightB);
    }
}
