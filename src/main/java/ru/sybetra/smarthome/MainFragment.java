/*
 * Shows three pages in a ViewPager2 tied to a bottom navigation bar, puts the unread notification
 * count on the third tab's badge, and acts on notification codes. onViewCreated runs its steps in
 * a fixed order: view model, initViews, checkTransition, relogin receiver, rate prompt, then a
 * replay of MainActivity.lastIntent. goToPage is reached from checkTransition here and from
 * MainActivity.startTransaction. It relies on viewPager, which initViews sets up. The relogin
 * receiver is registered in onViewCreated and unregistered in onDestroy.
 */
package ru.sybetra.smarthome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import ru.sybetra.authmodule.Models.NotificationModel;
import ru.sybetra.smarthome.aboutNew.presenter.WhatsNewActivity;
import ru.sybetra.smarthome.helpers.FragmentActions;
import ru.sybetra.smarthome.profile.notification.presenter.NotificationBaseFragment;
import ru.sybetra.smarthome.push.helpers.TypeNotificationEnum;

public class MainFragment extends NotificationBaseFragment implements SharedPreferences.OnSharedPreferenceChangeListener, FragmentActions {

    private View view;

    private ViewPager2 viewPager;
    private BottomNavigationView bottomNav;
    private MainFragmentViewModel viewModel;
    /**
     * Any broadcast with the action "NEED_RELOGIN" sends this fragment to the splash screen.
     */
    private BroadcastReceiver reloginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NavigationSplashKt.navigateToSplash(MainFragment.this);
        }
    };


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // requireContext throws when the fragment is detached, and unregisterReceiver throws for a
        // receiver that is not registered. The catch swallows both.
        try {
            requireContext().unregisterReceiver(reloginReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMainActivity().setTitleText(null).showBackButton(false).hideToolbar(true);
        viewModel = new ViewModelProvider(this).get(MainFragmentViewModel.class);
        viewModel.getServices();
        initViews();
        // Must follow initViews, because goToPage may call setCurrentItem on the pager that
        // initViews gives an adapter.
        checkTransition();
        requireContext().registerReceiver(reloginReceiver, new IntentFilter("NEED_RELOGIN"));
        ((MainActivity) requireActivity()).showRateDialog();
        getMainActivity().showWait(false);

        // After two seconds, the what's-new screen opens only if the fragment is still added.
        // requireActivity would throw otherwise.
        BaseApp.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    WhatsNewActivity.start(requireActivity(), false);
                }
            }
        }, 2000L);
        // lastIntent is non-null when runIntent left an intent unhandled, such as a share link
        // seen with no active user. Replaying it sends it through runIntent again.
        if (this.isAdded() && getMainActivity() != null && getMainActivity().lastIntent != null)
            getMainActivity().onNewIntent(getMainActivity().lastIntent);
    }

    private void checkTransition() {
        // A missing extra defaults to 0, the ordinal of the first enum constant, unlike the -1
        // default in MainActivity. The action is cleared first so the transition runs once.
        if (requireActivity().getIntent() != null && requireActivity().getIntent().getAction() != null && requireActivity().getIntent().getAction().equals("open_fragment")) {
            int code = requireActivity().getIntent().getIntExtra("type_notification", 0);
            requireActivity().getIntent().setAction(null);
            goToPage(code);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main, container, false);
        bottomNav = view.findViewById(R.id.bottom_navigation);
        viewPager = view.findViewById(R.id.vp);
        BaseApp.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        return view;
    }

    private void initViews() {
        BottomMenuAdapter adapter = new BottomMenuAdapter(requireActivity());
        viewPager.setAdapter(adapter);
        // A limit of 3 covers all three pages, at positions 0 to 2, so switching tabs keeps every
        // page alive.
        viewPager.setOffscreenPageLimit(3);
        // Maps the three menu ids to pages 0, 1 and 2. Any other id changes no page, but it still
        // returns true, which marks the item as selected.
        bottomNav.setOnItemSelectedListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.services) {
                viewPager.setCurrentItem(0, false);
            } else if (itemId == R.id.access) {
                viewPager.setCurrentItem(1, false);
            } else if (itemId == R.id.menuItemCity) {
                viewPager.setCurrentItem(2, false);
            }
            return true;
        });
        bottomNav.getOrCreateBadge(R.id.menuItemCity).setVisible(false);
        // Swiping is off, so pages change only through the bottom bar or goToPage.
        viewPager.setUserInputEnabled(false);
        // Keeps the checked tab in step when the page changes in code. For example, goToPage
        // moving to page 1 checks the access item.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                switch (position) {
                    case 0:
                        bottomNav.getMenu().findItem(R.id.services).setChecked(true);
                        break;
                    case 1:
                        bottomNav.getMenu().findItem(R.id.access).setChecked(true);
                        break;
                    case 2:
                        bottomNav.getMenu().findItem(R.id.menuItemCity).setChecked(true);
                        break;
                }
            }
        });
    }

    @Override
    public void updateData(List<? extends NotificationModel> data) {
        // A count of 0 clears and hides the badge. Three unread notifications show a visible badge
        // reading 3.
        int count = getCountUnReadableNotification();
        bottomNav.getOrCreateBadge(R.id.menuItemCity).setBackgroundColor(getResources().getColor(R.color.backgroundDestructive));
        if (count == 0) {
            bottomNav.getOrCreateBadge(R.id.menuItemCity).clearNumber();
            bottomNav.getOrCreateBadge(R.id.menuItemCity).setVisible(false);
        } else {
            bottomNav.getOrCreateBadge(R.id.menuItemCity).setNumber(getCountUnReadableNotification());
            bottomNav.getOrCreateBadge(R.id.menuItemCity).setVisible(true);
        }
    }

    @Override
    public void goToPage(int code) {
        // Codes are compared with enum ordinals. INFO opens the notification screen, and
        // CONFIRM_FACE or ADD_KEY switch to page 1. Any other code, including -1, does nothing.
        if (TypeNotificationEnum.INFO.ordinal() == code ) {
            NavigationMainKt.navigateToNotification(this);
        } else if ( TypeNotificationEnum.CONFIRM_FACE.ordinal() == code || TypeNotificationEnum.ADD_KEY.ordinal() == code) {
            viewPager.setCurrentItem(1, false);
        }
    }
}
