/*
 * A search box with two result lists, one for cameras and one for camera groups, each with its own
 * status line. Any text change longer than two characters starts two server searches through the
 * camera module, and shorter text clears both lists. Each change bumps a generation counter so
 * that answers to older queries are dropped, and accepted results are applied on the main thread.
 * setSearchResultsListener must be called before any text is typed, since it creates the adapters
 * the text watcher uses. Its listener receives camera taps and group ticks.
 */
package ru.sybetra.smarthome.Search;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.CreateAndForget.WrapContentLinearLayoutManager;
import ru.sybetra.smarthome.Views.SearchView;
import ru.sybetra.ucams_module.Interfaces;
import ru.sybetra.ucams_module.Models.CameraGroupModel;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.UcamsManager;

public class SearchViewWithResults extends FrameLayout {

    private Context context;
    private SearchView searchView;
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewGroup;
    private SearchAdapter adapter;
    private SearchAdapterGroup searchAdapterGroup;
    private AppCompatImageView btnFav;
    private OnClose onClose;
    private TextView status;
    private TextView statusGroup;
    private ISearchResults searchResultsListener;
    /**
     * Incremented for each text change and read inside the search callbacks. Volatile makes the
     * newest value visible to whichever thread reads it.
     */
    private volatile int searchGeneration;

    public SearchViewWithResults(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SearchViewWithResults(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SearchViewWithResults(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public SearchViewWithResults(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    public void setOnClose(OnClose onClose){
        this.onClose = onClose;
    }

    public void setSearchResultsListener(ISearchResults searchResultsListener){
        this.searchResultsListener = searchResultsListener;
        // Fresh adapters with empty lists replace any earlier ones, so calling this again drops
        // the current results and group ticks.
        adapter = new SearchAdapter(new ArrayList<>(), context, new OnClick() {
            @Override
            public void OnClick(CameraModel camera) {
                searchResultsListener.OnCameraClick(camera);
            }
        });
        searchAdapterGroup = new SearchAdapterGroup(new ArrayList<>(), context, searchResultsListener);

        recyclerView.setAdapter(adapter);
        recyclerViewGroup.setAdapter(searchAdapterGroup);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Limit the height to two thirds of the screen
        int maxHeight = Resources.getSystem().getDisplayMetrics().heightPixels / 3 * 2;

        // Integer division comes first. A 2340-pixel screen gives 2340 / 3 * 2 = 1560, so a parent
        // offering 2000 is cut to at most 1560, while an offer of 1200 passes through unchanged.
        int size = View.MeasureSpec.getSize(heightMeasureSpec);

        if (size > maxHeight) {
            // The new spec is AT_MOST even when the parent asked for an exact height, so the view
            // may end up shorter than the cap.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init(){
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.search_view_layout, this, true);

        searchView = findViewById(R.id.searchView);
        recyclerView = findViewById(R.id.search_rv);
        recyclerViewGroup = findViewById(R.id.search_rv_group);
        status = findViewById(R.id.search_status);
        statusGroup = findViewById(R.id.search_status_group);
        // The group status stays hidden until a group search returns.
        statusGroup.setVisibility(GONE);


        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerViewGroup.setLayoutManager(wrapContentLinearLayoutManager);


        searchView.addOnChangeTextListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Capturing the incremented value lets each callback below tell whether a newer
                // keystroke has come since. For example, if the request for abc was tagged 5 and
                // the user then types abcd, the counter becomes 6 and the late answer for abc is
                // ignored.
                final int generation = ++searchGeneration;
                // Queries of up to two characters never reach the server: both lists are emptied
                // and the hint is shown. The bump above still voids any answers already in flight.
                if(charSequence.length() <= 2){
                    status.setText(R.string.enter_search);
                    statusGroup.setVisibility(GONE);
                    adapter.addItems(new ArrayList<>());
                    adapter.notifyDataSetChanged();
                    searchAdapterGroup.addItems(new ArrayList<>());
                    searchAdapterGroup.notifyDataSetChanged();
                    return;
                }

                UcamsManager.get().getGroupClass().searchGroupByName(charSequence.toString(), new Interfaces.GroupsListCallback() {
                    @Override
                    public void onSuccess(List<CameraGroupModel> groups) {
                        // The generation is checked here on the callback's thread, and
                        // updateGroups then posts the change to the main thread.
                        if (generation == searchGeneration) updateGroups(groups);
                    }

                    @Override
                    public void onError(int tag, String err) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (generation != searchGeneration) return;
                                updateGroups(new ArrayList<>());
                                statusGroup.setVisibility(GONE);
                            }
                        });
                    }
                });


                UcamsManager.get().getCameraClass().cameraSearchOnServer(charSequence.toString(), new Interfaces.CameraListCallback() {
                    @Override
                    public void onSuccess(List<CameraModel> cameras) {
                        if (generation == searchGeneration) updateCameras(cameras);
                    }

                    @Override
                    public void onError(int tag, String err) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (generation != searchGeneration) return;
                                updateCameras(new ArrayList<>());
                                status.setText("21318861690");
                            }
                        });
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void updateGroups(List<CameraGroupModel> groupModels) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The status shows the resource text followed directly by the number of groups,
                // with no separator added here.
                statusGroup.setText(getContext().getString(R.string.search_groups_found) + groupModels.size());
                statusGroup.setVisibility(VISIBLE);
                searchAdapterGroup.addItems(groupModels);
                // Groups are redrawn in full rather than diffed.
                searchAdapterGroup.notifyDataSetChanged();
            }
        });
    }

    private void updateCameras(List<CameraModel> cameras) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The diff must be computed against the list the adapter still holds, before
                // addItems swaps in the new one. Dispatching afterwards means the adapter's size
                // already matches the new list when RecyclerView applies the inserts, removals and
                // moves.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new diff(adapter.getCamerasList(), cameras));

                adapter.addItems(cameras);
                diffResult.dispatchUpdatesTo(adapter);
                status.setText(getContext().getString(R.string.cams_found)+cameras.size());
            }
        });
    }

    public interface OnClose{
        void OnClose();
    }

    public interface OnClick{
        void OnClick(CameraModel camera);
    }

    /**
     * Receives the two user actions from the results: a tapped camera, and a group whose checkbox
     * changed, with its new state.
     */
    public interface ISearchResults{
        void OnCameraClick(CameraModel camera);
        void OnCheckedGroup(CameraGroupModel cameraGroupModel, boolean b);
    }
}
