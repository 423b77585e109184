/*
 * Hosts the camera screens as tabs in a lockable ViewPager. A map tab is added only when the
 * active user's provider lists PUBLIC_CAMS, followed by favourites and private cameras. The
 * fragment publishes itself in the static instance while its view exists, so child pages can
 * switch tabs. With three tabs it opens on favourites at index 1 and turns off swiping on the map
 * page. Each page change hides the soft keyboard, and the back key returns to the favourites tab
 * before default handling applies.
 */
package ru.sybetra.smarthome.Cameras;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.ServicesType;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Helper.ViewPagerAdapter;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.LockableViewPager;

public class CamerasMainFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView. CamerasFavoriteFragment reads it to change
     * the current tab.
     */
    public static CamerasMainFragment instance = null;
    private TabLayout tabLayout;
    private LockableViewPager viewPager;
    private ViewPagerAdapter adapter;
    private UserModel user;
    private View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_camera_main, container, false);

        viewPager = view.findViewById(R.id.camsVP);
        tabLayout = view.findViewById(R.id.tab_layout);
        user = UserManager.get().getActiveUser();

        instance = this;

        // A limit of 5 covers all three possible tabs, so no page is destroyed when it goes off
        // screen.
        viewPager.setOffscreenPageLimit(5);

        adapter = new ViewPagerAdapter(getChildFragmentManager());

        // Turns off the swipe-to-refresh view in this layout.
        view.findViewById(R.id.swiper).setEnabled(false);

        CamerasFavoriteFragment favoriteFragment;
        CamerasPrivateFragment privateFragment;

        // A null user gets no map tab, leaving two tabs with favourites at index 0.
        if (user != null && user.getProvider().getServices().contains(ServicesType.PUBLIC_CAMS)) {
            CamerasMapFragment mapFragment = new CamerasMapFragment();
            if (!mapFragment.isAdded())
                adapter.addFrag(mapFragment, getString(R.string.tit_map));
        }


        favoriteFragment = new CamerasFavoriteFragment();
        if (!favoriteFragment.isAdded())
            adapter.addFrag(favoriteFragment, getString(R.string.tit_favorite));
        
        privateFragment = new CamerasPrivateFragment();
        if (!privateFragment.isAdded())
            adapter.addFrag(privateFragment, getString(R.string.tit_my_cams));

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int i) {
                // More than two pages means the map sits at index 0. Swiping is off there so
                // horizontal drags reach the map, and it is back on for any other page; with two
                // tabs it is never changed here.
                if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 2)
                    viewPager.setSwipeable(i != 0);

                InputMethodManager inputManager = (InputMethodManager)
                        getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                // A throwaway View stands in when nothing has focus, so hideSoftInputFromWindow is
                // still called on a non-null view.
                View currentFocus = getLifecycleActivity().getCurrentFocus();
                if (currentFocus == null)
                    currentFocus = new View(getLifecycleActivity());
                inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // With the map present, the first visible tab becomes favourites at index 1; with two tabs
        // favourites is already at index 0.
        if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 2)
            viewPager.setCurrentItem(1);

        return view;
    }


    @Override
    public void setMenuVisibility(boolean menuVisibility) {
        super.setMenuVisibility(menuVisibility);
        // Forwards visibility to the current child so that page's setMenuVisibility runs and sets
        // up its toolbar.
        if (menuVisibility && adapter != null && adapter.getCurrentFragment() != null)
            adapter.getCurrentFragment().setMenuVisibility(true);
    }

    /**
     * true stops swiping between tabs and false allows it.
     */
    public void lockVP(boolean b) {
        viewPager.setSwipeable(!b);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The root view must hold focus for the key listener below to receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int i, KeyEvent keyEvent) {
                // Back on any page other than favorites returns to favorites and consumes the event.
                // On favorites it falls through to the default back handling.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK) {
                    // Favourites is index 1 when the map tab exists (more than two pages) and
                    // index 0 otherwise.
                    int favorites = viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 2 ? 1 : 0;
                    if (viewPager.getCurrentItem() != favorites) {
                        viewPager.setCurrentItem(favorites);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static reference stops child pages from reaching a pager whose view has
        // been destroyed.
        if (instance != null)
            instance = null;
    }

    public ViewPagerAdapter getCamerasAdapter() {
        return adapter;
    }

    /**
     * Used by CamerasFavoriteFragment to change tabs when its first list comes back empty.
     */
    public LockableViewPager getViewPager() {
        return viewPager;
    }
}
