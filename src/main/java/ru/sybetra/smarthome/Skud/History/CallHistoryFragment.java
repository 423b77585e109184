/*
 * Shows the user's history as a scrolling list that is fetched from SkudManager one page at a
 * time. Pull-to-refresh sets `pageInfo` back to page 1, and the adapter's load-more callback asks
 * for the next page. Each response is posted to the main looper, where it either replaces or
 * extends the adapter data. The first load waits until the view exists and the fragment is
 * visible, whichever of the two comes last. Tapping a row opens `PhotoViewActivity` with that
 * entry.
 */
package ru.sybetra.smarthome.Skud.History;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.List;

import ru.sybetra.SkudModule.Interfaces;
import ru.sybetra.SkudModule.Models.SkudHistoryModel;
import ru.sybetra.SkudModule.SkudManager;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Activity.PhotoViewActivity;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.NAView;

public class CallHistoryFragment extends Fragment {

    /**
     * Starts as the active user and is replaced whenever the active-user LiveData changes;
     * `loadData` reads its token at the moment each request is sent.
     */
    private UserModel user;
    private HistoryViewModel viewModel;
    private View view;
    private FrameLayout contentLayout;
    private SkudHistoryAdapter recyclerViewAdapter;
    protected RecyclerView recyclerView;
    private SwipeRefreshLayout swiper;
    private NAView naView;
    private CustomLoadMoreView mCustomLoadMoreView;

    private PageInfo pageInfo = new PageInfo();
    /**
     * Recorded even before the view exists, so that `onCreateView` can start the first load if the
     * fragment became visible early.
     */
    private boolean isVisible = false;
    private boolean isViewCreated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_call_history, container, false);
        user = UserManager.get().getActiveUser();
        UserManager.get().getActiveUserLD().observe(getViewLifecycleOwner(), new Observer<UserModel>() {
            @Override
            public void onChanged(@Nullable UserModel userModel) {
                user = userModel;
            }
        });
        contentLayout = view.findViewById(R.id.contentView);
        recyclerView = view.findViewById(R.id.history_rv);
        swiper = view.findViewById(R.id.swiper);
        // Going back to page 1 makes the next response replace the list through `setNewData`
        // instead of appending to it.
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() { @Override public void onRefresh() {
            pageInfo.reset();
            loadData();
        } });
        mCustomLoadMoreView = new CustomLoadMoreView();
        setupRV();
        // Set only after `setupRV`, so a `setMenuVisibility` call from now on finds the swiper and
        // adapter already in place.
        isViewCreated = true;
        naView = new NAView(getContext());
        naView.setCurrentMode(3);
        if(isVisible) loadData();
        return view;
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        isVisible = visible;
        // This can be called before `onCreateView`; at that point `swiper` and the adapter are
        // still null, so only the visibility is stored and `onCreateView` starts the load.
        if(!isViewCreated) return;
        super.setMenuVisibility(visible);
        if(visible){
           loadData();
        }
    }

    private void loadData(){
        // The spinner is shown only for page 1; later pages rely on the adapter's load-more
        // footer.
        if(pageInfo.isFirstPage()) swiper.setRefreshing(true);
        SkudManager.get().getSkudHistoryWithoitDb(pageInfo.page, user.getTokenSH(), pageInfo.pageSize, new Interfaces.SkudHistoryCallback() {
            @Override
            public void onSuccess(List<SkudHistoryModel> historyList) {
                // The callback's thread is not fixed here, so all view and adapter updates are
                // posted to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerViewAdapter.setEmptyView(naView);
                        if(historyList != null) {
                            // The load-more listener is attached only after page 1 succeeds, so
                            // scrolling cannot ask for page 2 before page 1 has arrived.
                            if(pageInfo.isFirstPage()) {
                                recyclerViewAdapter.setNewData(historyList);
                                recyclerViewAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {
                                        loadData();
                                    }
                                }, recyclerView);
                            }
                            else {
                                recyclerViewAdapter.addData(historyList);
                                recyclerViewAdapter.loadMoreComplete();
                            }
                            // The page advances only on a non-null list. For example, page 1
                            // arrives and the page becomes 2, so the next load-more request asks
                            // for page 2.
                            pageInfo.nextPage();
                        }
                        else
                            recyclerViewAdapter.loadMoreEnd();

                        swiper.setRefreshing(false);
                    }
                });
            }
            @Override
            public void onError(String error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // An error also ends load-more, so nothing retries on its own; a
                        // pull-to-refresh starts again from page 1.
                        swiper.setRefreshing(false);
                        recyclerViewAdapter.loadMoreEnd();
                    }
                });
            }
        });
    }

    /**
     * The adapter starts with null data. Clicks on `item_history_root`, which the adapter
     * registers as a child view, are routed to `onRvClick`.
     */
    void setupRV(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewAdapter = new SkudHistoryAdapter(R.layout.skud_history_item, null);
        recyclerViewAdapter.setLoadMoreView(mCustomLoadMoreView);
        recyclerViewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.item_history_root:
                        onRvClick(position);
                }
            }
        });
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    public void onRvClick(int position) {
        // `position` indexes the adapter's current data list, which holds every page loaded since
        // the last refresh.
        PhotoViewActivity.openViewer(recyclerViewAdapter.getData().get(position));
    }

    /**
     * Maps the load-more states (loading, failed, ended) to views inside the `view_load_more`
     * layout.
     */
    public class CustomLoadMoreView extends LoadMoreView {
        @Override
        public int getLayoutId() {
            return R.layout.view_load_more;
        }

        @Override
        protected int getLoadingViewId() {
            return R.id.load_more_loading_view;
        }

        @Override
        protected int getLoadFailViewId() {
            return R.id.load_more_load_fail_view;
        }

        @Override
        protected int getLoadEndViewId() {
            return R.id.load_more_load_end_view;
        }
    }

    /**
     * Page numbers start at 1. `pageSize` stays at 10 and is sent with every request.
     */
    class PageInfo{
        int page = 1;
        int pageSize = 10;
        void nextPage(){
            page++;
        }
        void reset(){
            page = 1;
        }
        boolean isFirstPage(){
            return page == 1;
        }
    }



}
