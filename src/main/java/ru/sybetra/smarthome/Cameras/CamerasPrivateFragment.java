/*
 * Shows the user's private cameras as a paged grid or list, with a toolbar and a group filter.
 * onCreateView restores the last view style from shared preferences (2 when unset) and puts the
 * CameraViewModel in non-favourite mode. It then wires the observers, the paged adapter and the
 * toolbar, in that order. The paged list LiveData feeds updateData, while the private list and
 * group LiveData only enable toolbar buttons and set the group badge. A swipe refresh or a group
 * choice ends by invalidating the current data source, so the pages are fetched again from the
 * first one.
 */
package ru.sybetra.smarthome.Cameras;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Activity.MainActivity;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Cameras.ViewRepository.CameraPaginationAdapter;
import ru.sybetra.smarthome.Cameras.ViewRepository.CameraViewModel;
import ru.sybetra.smarthome.Helper.Constants;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.TagsView;
import ru.sybetra.smarthome.Views.Toolbar;
import ru.sybetra.ucams_module.Interfaces;
import ru.sybetra.ucams_module.Models.CameraGroupModel;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.UcamsManager;

public class CamerasPrivateFragment extends BaseCameraFragment implements SwipeRefreshLayout.OnRefreshListener {

    private String TAG = "_camerasPrivateFragment";
    private Toolbar toolbar;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        view = inflater.inflate(R.layout.fragment_camera_list, container, false);
        currentOrientation = getResources().getConfiguration().orientation;
        displayMetrics = getResources().getDisplayMetrics();
        // The stored value is the style picked last time and is handed to the adapter as its
        // layout style; 2 is used when nothing is stored yet.
        currentView = BaseApp.getSp().getInt(Constants.SP_CAMERAS_PRIV_LAST_VIEW, 2);
        user = UserManager.get().getActiveUser();
        viewModel = ViewModelProviders.of(this).get(CameraViewModel.class);
        // Switches the view model to its non-favourite mode before any of its lists are fetched
        // below.
        viewModel.setFav(false);

        camerasLD = viewModel.getPrivateListLD();

        // Observers are registered before the toolbar buttons exist. The ones that touch buttons
        // null-check them, and setupToolbar reads the same counts itself when it builds them.
        runObservers();
        initView();
        setupToolbar();

        return view;
    }

    @Override
    public void loadData() {
        // Reloads the group list and invalidates the current data source. The spinner stops on
        // either outcome of the group request, posted to the main thread because the views may
        // only be touched there.
        viewModel.loadPrivateGroups(new Interfaces.GroupsListCallback() {
            @Override
            public void onSuccess(List<CameraGroupModel> list) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        swiper.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        swiper.setRefreshing(false);
                    }
                });
            }
        });
        ((PageKeyedDataSource) viewModel.getLiveDataSource().getValue()).invalidate();
    }

    @Override
    protected void initView() {
        super.initView();

        cameraGroups = view.findViewById(R.id.tagsView);
        // The fragment itself receives the clicks of every card.
        adapterPagination = new CameraPaginationAdapter(this);

        calcItemSize();
        setupRV();

        // Style and height are set before setAdapter so the first holders inflate the right layout
        // at the right height, e.g. cardW 320 gives (int)(320 / 1.777) = 180.
        adapterPagination.setCurrentView(currentView);
        // 16:9 preview height
        adapterPagination.setItemHeight((int)(cardW/1.777F));
        recyclerView.setAdapter(adapterPagination);

    }

    /**
     * Every observer is tied to the view lifecycle, so each stops when the view is destroyed and
     * is added again on the next onCreateView.
     */
    private void runObservers(){

        viewModel.getCameraPagedList().observe(getViewLifecycleOwner(), new Observer<PagedList<CameraModel>>() {
            @Override
            public void onChanged(PagedList<CameraModel> cameraModels) {
                updateData(cameraModels);
            }
        });
        viewModel.getPrivateListLD().observe(getViewLifecycleOwner(), new Observer<List<CameraModel>>() {
            @Override
            public void onChanged(List<CameraModel> cameraModels) {

                // Both buttons are disabled while the private list is empty.
                if(changeViewButton!=null) {
                    changeViewButton.setEnable(!cameraModels.isEmpty());
                    searchButtonModel.setEnable(!cameraModels.isEmpty());
                }

            }
        });

        // OnEmptyData(true) shows the empty state and false hides it. OnError shows it with the
        // second flag true.
        viewModel.setEmptyDataListener(new CameraViewModel.ZeroDataLoaded() {

            @Override
            public void OnEmptyData(boolean empty) {

                if(empty) {
                    showEmpty(true,false);
                }
                else showEmpty(false,false);
            }

            @Override
            public void OnError() {
                showEmpty(true,true);
            }
        });

        // The badge counts the checked groups; filtering is only offered when there are two or
        // more groups.
        UcamsManager.get().getGroupClass().getCameraGroupsLiveData(false).observe(getViewLifecycleOwner(), new Observer<List<CameraGroupModel>>() {
            @Override
            public void onChanged(List<CameraGroupModel> cameraGroupModels) {
                if(layersButton!=null){
                    layersButton.setCount(viewModel.getPrivateGroupsCheckedList().size());
                    layersButton.setEnable(cameraGroupModels.size()>1);
                }
            }
        });
    }

    @Override
    void setupToolbar(){
        if(!isVisible) return;
        if(viewModel==null) return;
        if(getLifecycleActivity()==null) return;

        toolbar = ((MainActivity) getLifecycleActivity()).getToolbar();


        // The button lists are built once and kept in fields, so later calls only hand the same
        // models to the toolbar again.
        if(leftB==null) {
            leftB = new ArrayList<>();
            if(changeViewButton==null)
            changeViewButton = toolbar.new ButtonModel(
                    R.drawable.ic_list,
                    "view",
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            // The adapter gets the new style and the recycler is set up again
                            // before every item is rebound. Since getItemViewType returns the
                            // style, cards of the old layout are inflated anew rather than reused.
                            toggleView();
                            adapterPagination.setCurrentView(currentView);
                            setupRV();
                            adapterPagination.notifyItemRangeChanged(0, adapterPagination.getItemCount());
                        }
                    });
            leftB.add(changeViewButton);
        }

        if(rightB==null) {
            rightB = new ArrayList<>();
                // Unlike the other two buttons, the layers button is recreated whenever rightB is
                // rebuilt.
                layersButton = toolbar.new ButtonModel(
                        R.drawable.ic_layers,
                        null,
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                showGroupsDialog();
                            }
                        });
                layersButton.setEnable(viewModel.getPrivateGroupsList().size() > 1);
                layersButton.setCount(viewModel.getPrivateGroupsCheckedList().size());
            rightB.add(layersButton);
            if(searchButtonModel==null)
            searchButtonModel = toolbar.new ButtonModel(
                    R.drawable.ic_search,
                    "search",
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            showSearchDialog();
                        }
                    });
            rightB.add(searchButtonModel);
        }

        // The title and both button lists are applied on every call, including calls where the
        // lists already existed.
        toolbar.setBundle(getString(R.string.ch_cctv), leftB, rightB);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData();
    }

    /**
     * Each tick edits the view model's checked id list at once; OK applies the list and the
     * neutral button clears it.
     */
    private void showGroupsDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // One params object is shared by the row, the icon and the title, so the margins set
        // through the title's params land on that same object.
        LinearLayout.LayoutParams paramsIcon = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        paramsIcon.gravity = Gravity.CENTER_VERTICAL;

        LinearLayout linear1 = new LinearLayout(getContext());
        linear1.setOrientation(LinearLayout.HORIZONTAL);
        linear1.setBackgroundColor(getResources().getColor(R.color.un_blue2));
        linear1.setLayoutParams(paramsIcon);


        ImageView image1 = new ImageView(getContext());
        image1.setImageResource(R.drawable.ic_layers);
        image1.setLayoutParams(paramsIcon);
        linear1.addView(image1);

        final TextView titleText = new TextView(getContext());
        titleText.setText(R.string.cams_grop_select);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextAppearance(getContext(), R.style.TextAppearance_AppCompat_Title);
        titleText.setTextColor(Color.WHITE);
        titleText.setLayoutParams(paramsIcon);
        ((LinearLayout.LayoutParams)titleText.getLayoutParams()).setMargins(30,30,30,30);
        linear1.addView(titleText);

        builder.setCustomTitle(linear1);

        // Index which is looked up in getPrivateGroupsList, so the names and flags are expected in
        // that list's order.
        boolean[] checked = viewModel.getPrivateGroupsListStrChecked();
        builder.setMultiChoiceItems(viewModel.getPrivateGroupsListStr(), checked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                CameraGroupModel g = viewModel.getPrivateGroupsList().get(which);
                if(g==null) return;

                // The Integer cast makes this remove(Object) on the id rather than remove(int) by
                // index. Removing first and then adding when checked keeps each id at most once,
                // e.g. id 5 ticked twice stays a single 5.
                viewModel.getPrivateGroupsCheckedList().remove((Integer) g.getId());
                if(isChecked) {
                    viewModel.getPrivateGroupsCheckedList().add(g.getId());
                }
            }

        });
        // The order is: badge, persist, push the ids into the factory, then invalidate, so the
        // next source is built with the new ids.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                layersButton.setCount(viewModel.getPrivateGroupsCheckedList().size());
                viewModel.saveCheckedGroups();
                viewModel.setGroups();
                viewModel.getCameraPagedList().getValue().getDataSource().invalidate();
            }
        });
        builder.setNegativeButton(getText(R.string.cancel), null);
        // Clears every choice and applies the empty selection the same way OK applies one.
        builder.setNeutralButton(getString(R.string.cams_unselect), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                viewModel.getPrivateGroupsCheckedList().clear();
                layersButton.setCount(0);
                viewModel.saveCheckedGroups();
                viewModel.setGroups();
                viewModel.getCameraPagedList().getValue().getDataSource().invalidate();
            }
        });
         builder.create().show();
    }
}
