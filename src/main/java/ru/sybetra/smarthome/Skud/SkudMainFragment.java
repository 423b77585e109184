/*
 * Runs the Skud screen. When the view is created, it shows a refresh spinner and asks SkudManager
 * for the user's Skud objects. Once they load, it either builds tabbed child pages or shows an
 * NAFragment placeholder. LiveData observers registered afterwards keep the user and provider
 * current and rebuild the pages whenever the object list changes, but only after the first load
 * has finished. setMenuVisibility configures the activity-owned toolbar, whose add button leads
 * through a dialog and a camera permission check to a QR scan; the scanned text goes to
 * QrReaderActivity. A static instance field points at this fragment while its view exists.
 */
package ru.sybetra.smarthome.Skud;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.List;

import ru.sybetra.SkudModule.Interfaces;
import ru.sybetra.SkudModule.Models.SkudModel;
import ru.sybetra.SkudModule.SkudManager;
import ru.sybetra.authmodule.Models.ProviderModel;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Activity.MainActivity;
import ru.sybetra.smarthome.Activity.QrReaderActivity;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.Helper.ViewPagerAdapter;
import ru.sybetra.smarthome.NAFragment;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Skud.History.CallHistoryFragment;
import ru.sybetra.smarthome.Skud.ShareAccess.SkudManageFragment;
import ru.sybetra.smarthome.Views.LockableViewPager;
import ru.sybetra.smarthome.Views.Toolbar;

public class SkudMainFragment extends Fragment
{
    /**
     * Mirrors the last value passed to setMenuVisibility, recorded even before the view exists.
     */
    private boolean isVisible = false;
    /**
     * Set at the end of view setup so setMenuVisibility can skip toolbar and pager work while
     * those references are still null.
     */
    private boolean isViewCreated = false;
    /**
     * Guards the one-time registration of the page change listener; onDestroyView clears it so the
     * next view's pager gets its own listener.
     */
    private boolean isPagetInit = false;
    /**
     * Set by either load callback; the list observer ignores changes until then, so the initial
     * callback alone decides between pages and placeholder.
     */
    private boolean isDataLoaded = false;

    private View view;
    private Toolbar toolbar;
    private LockableViewPager viewPager;
    private TabLayout tabLayout;
    private FrameLayout content;
    private SwipeRefreshLayout swiper;
    private ViewPagerAdapter adapter;
    private NAFragment naFragment;

    private UserModel user;
    private ProviderModel provider;

    /**
     * Assigned in onCreateView and cleared in onDestroyView, so outside code sees a non-null value
     * only while a view exists.
     */
    public static SkudMainFragment instance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_camera_main, container, false);
        // Assumes the host is MainActivity; any other host throws ClassCastException here.
        toolbar = ((MainActivity) getLifecycleActivity()).getToolbar();
        viewPager = view.findViewById(R.id.camsVP);
        tabLayout = view.findViewById(R.id.tab_layout);
        content = view.findViewById(R.id.content);
        swiper = view.findViewById(R.id.swiper);
        // The spinner serves only as a loading indicator; swiping is disabled so the user cannot
        // start a refresh.
        swiper.setRefreshing(true);
        swiper.setEnabled(false);
        user = UserManager.get().getActiveUser();
        // Initial provider; the provider LiveData observer replaces it later with any non-null
        // update.
        provider = user.getProvider();
        instance = this;

        adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        isViewCreated = true;

        // загружаем домофоны
        SkudManager.get().loadSkudObjects(user.getTokenSH(), new Interfaces.SkudCallback() {
            // An empty list hides the tabs and shows the placeholder; otherwise the pages are
            // built from the current provider settings.
            @Override
            public void onSuccess(List<SkudModel> skudList) {
                swiper.setRefreshing(false);
                isDataLoaded = true;
                tabLayout.setVisibility(skudList.isEmpty()? View.GONE: View.VISIBLE);
                if(skudList.isEmpty())
                    showNA(true, false);
                else
                    initPages();

            }

            // A failed load is shown like an empty result, but tab visibility is left as it was.
            @Override
            public void onError(int errCode, String errText) {
                swiper.setRefreshing(false);
                isDataLoaded = true;
                showNA(true, false);

            }
        });

        // Registered after the load request. A list value already held by the LiveData is
        // delivered right away but dropped, because isDataLoaded is still false unless the load
        // finished synchronously.
        runObservers();

        return view;
    }

    /**
     * Every observer is bound to the view lifecycle owner, so each is removed when the view is
     * destroyed and re-registered with the next view.
     */
    private void runObservers()
    {
        UserManager.get().getActiveUserLD().observe(getViewLifecycleOwner(), new Observer<UserModel>() {
            @Override
            public void onChanged(UserModel userModel) {
                user = userModel;
            }
        });

        SkudManager.get().getAllSkudLD().observe(getViewLifecycleOwner(), new Observer<List<SkudModel>>() {
            @Override
            public void onChanged(List<SkudModel> skudModels) {
                // Ignores updates until the first load callback has run.
                if(!isDataLoaded)
                    return;

                tabLayout.setVisibility(skudModels.isEmpty()? View.GONE: View.VISIBLE);

                if(skudModels.isEmpty())
                    showNA(true, false);
                else
                {
                    // Drops the placeholder before the pages are rebuilt for the non-empty list.
                    showNA(false, false);
                    initPages();
                }
            }
        });
        // Subscribes with the provider id of the user at this moment; a later user change from the
        // first observer does not re-subscribe. Null values are skipped, so the previous provider
        // stays in place.
        UserManager.get().getProviderLD(user.getProviderId()).observe(getViewLifecycleOwner(), new Observer<ProviderModel>() {
            @Override
            public void onChanged(ProviderModel provider) {
                if(provider != null)
                    SkudMainFragment.this.provider = provider;
            }
        });
    }

    /**
     * Rebuilds all tabs from scratch. It returns early when the fragment is detached, because
     * getString and the child fragment manager need an attached fragment. Two tabs are always
     * added. The third is added only when the provider has sharing and either faces exist or the
     * user has contract objects. For example, with sharing on, no faces and one contract object,
     * the pager shows three tabs.
     */
    private void initPages()
    {
        if(!isAdded()) return;

        swiper.setEnabled(false);

        adapter.clearFragments();

        SkudFragment skudFragment = new SkudFragment();
        adapter.addFrag(skudFragment, getString(R.string.skud_objects));

        CallHistoryFragment callHistoryFragment = new CallHistoryFragment();
        adapter.addFrag(callHistoryFragment, getString(R.string.skud_call_hist));

        if(provider.isHasSharing() && (SkudManager.get().withShare().hasFaced() || !UserManager.get().getMyContractObjects().isEmpty()))
        {
            SkudManageFragment skudManageFragment = new SkudManageFragment();
            adapter.addFrag(skudManageFragment, getString(R.string.skud_manage));
        }

        // The adapter is notified first and the TabLayout is re-attached afterwards, so the tab
        // titles are read from the new page set.
        adapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Public teardown: it hides the tabs, empties the pager and shows the placeholder, in the same
     * notify-then-attach order as initPages.
     */
    public void disablePages()
    {
        tabLayout.setVisibility(View.GONE);
        adapter.clearFragments();
        adapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);
        showNA(true, false);
    }

    /**
     * Manages the single placeholder child. Asking to show it while one is already held returns
     * early, so it is never added twice. Hiding commits a removal and drops the reference, so the
     * next show creates a fresh instance. Commits allow state loss because calls can arrive from
     * async callbacks after the state has been saved.
     */
    private void showNA(boolean show, boolean longText)
    {
        // Async callbacks may arrive after the fragment is detached, when a child transaction
        // cannot be made.
        if(getLifecycleActivity() != null && isAdded())
        {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            if(naFragment == null)
                naFragment = new NAFragment();
            else if(show)
                return;

            if(!show)
            {
                transaction.remove(naFragment).commitAllowingStateLoss();
                naFragment = null;
            }
            else
            {
                if(longText)
                    naFragment.setMode(5);
                else
                {
                    // The mode depends on whether the current provider has sharing; without a
                    // provider, the non-sharing mode is used.
                    if(provider != null && provider.isHasSharing())
                        naFragment.setMode(6);
                    else
                        naFragment.setMode(2);

                    transaction.add(content.getId(), naFragment).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Treated as the "page became visible" signal. The toolbar belongs to the activity, so its
     * title and buttons are reset each time. The page listener is added only once per view, guarded
     * by isPagetInit.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Stored before the view check, so the latest value is kept even when the rest of the
        // method is skipped.
        isVisible = menuVisible;

        if(!isViewCreated)
            return;

        super.setMenuVisibility(menuVisible);

        if (menuVisible && toolbar != null)
        {
            toolbar.setTitle(getString(R.string.ch_skud));
            toolbar.removeLeftButton();
            toolbar.removeRightButton();

            if(provider != null && provider.isHasSharing())
                toolbar.addRightActionButton(toolbar.new ButtonModel(R.drawable.sf_zones_add, "add", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { showAddShareDialog(); }
                }));

            // Toolbar setup repeats on every show, but the page listener below is registered only
            // once per view.
            if(isPagetInit)
                return;

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Hides the soft keyboard on every page switch. When nothing has focus, a
                    // throwaway View is used, whose null window token is still accepted by
                    // hideSoftInputFromWindow.
                    InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
                    View view = getLifecycleActivity().getCurrentFocus();
                    if (view == null) {
                        view = new View(getLifecycleActivity());
                    }
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            isPagetInit = true;
        }
    }

    /**
     * Shows an explanatory dialog. Its Next button requests CAMERA through TedPermission. If
     * granted, a ZXing QR scan is started for this fragment, so the result comes back to this
     * fragment's onActivityResult. If denied, a toast is shown.
     */
    private void showAddShareDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.adding_device_title);
        builder.setMessage(R.string.adding_device_text)
                .setPositiveButton(getString(R.string.sh_next), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();

                        TedPermission.with(getContext())
                                .setPermissionListener(new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        Log.d("Камера", "разрешение дано");
                                        IntentIntegrator.forSupportFragment(SkudMainFragment.this)
                                                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                                                .setPrompt("")
                                                .setCameraId(0)
                                                .setBeepEnabled(false)
                                                .initiateScan();

                                        // Replaces the default animation of the scanner activity
                                        // launch with a fade.
                                        getLifecycleActivity().overridePendingTransition(R.anim.fade_in_activity, R.anim.fade_out_activity);

                                    }

                                    @Override
                                    public void onPermissionDenied(List<String> deniedPermissions) {
                                        Log.d("Камера", "разрешение не дано");
                                        UtilsUI.CoolToast(getString(R.string.camera_no_permission), 1);
                                    }
                                })
                                .setPermissions(Manifest.permission.CAMERA)
                                .check();

                    }
                });

        AlertDialog permissionDialog = builder.create();
        permissionDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes not started by the scanner; those go
        // to the superclass. A cancelled scan yields a result with null contents and is ignored.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if(result.getContents() != null) {
                QrReaderActivity.openForShare(getLifecycleActivity(), result.getContents());
                // After a scan is handed off, the pager returns to the first tab.
                viewPager.setCurrentItem(0);
                Log.d("In onActivityResult", result.getContents() + "");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Reset so the page listener is added again to the pager of the next view.
        isPagetInit = false;

        if(instance != null)
            instance = null;
    }

    /**
     * Exposes the pager adapter so other code can reach the current child pages.
     */
    public ViewPagerAdapter getCamerasAdapter()
    {
        return adapter;
    }
}
