/*
 * Base for telemetry screens that share the host activity's toolbar and a swipe-to-refresh list.
 * onCreate applies the saved app language and keeps the user field in step with the active-user
 * LiveData. The subclass shown fills view, swipeRefresh, viewModel and user during its own view
 * setup, before any refresh or toolbar code runs. Each time the fragment becomes menu-visible it
 * rebinds the shared toolbar. A pull to refresh asks TelemetryManager to reload devices with the
 * user's token and stops the spinner on the main thread when the request ends.
 */
package ru.sybetra.smarthome.Telemetry;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Activity.MainActivity;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.Cookiebar.CookieBar;
import ru.sybetra.smarthome.Views.Toolbar;
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel;
import ru.sybetra.telemetrymodule.TelemetryCallbacks;
import ru.sybetra.telemetrymodule.TelemetryManager;

public class BaseTelemetryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    
    /**
     * Package-private so subclasses in this package can assign this state; swipeRefresh is only
     * ever assigned by a subclass, yet onRefresh uses it.
     */
    View view;
    int currentOrientation;
    SwipeRefreshLayout swipeRefresh;
    TelemetryViewModel viewModel;
    Toolbar toolbar;
    DisplayMetrics displayMetrics;
    UserModel user;
    /**
     * Button sets handed to the toolbar on every setupToolbar call; this class only reads them.
     */
    private List< Toolbar.ButtonModel > leftB;
    private List< Toolbar.ButtonModel > rightB;
    
    /**
     * The toolbar belongs to the activity, so it is reconfigured for this fragment each time the
     * fragment becomes menu-visible.
     */
    @Override public void setMenuVisibility( boolean visible ) {
        super.setMenuVisibility( visible );
        if ( visible )
            setupToolbar();
        
    }
    
    @Override public void onCreate( Bundle savedInstanceState ) {
        // The language is applied before super.onCreate so that resources loaded afterwards use
        // it; when no preference is stored, null is passed through.
        String lang = BaseApp.getSp().getString( "prefs_app_lang", null );
        UtilsUI.setAppLanguage( getContext(), lang );
        super.onCreate( savedInstanceState );
        // The observer is tied to this fragment's lifecycle, so updates stop after destroy and
        // user tracks the latest active account until then.
        UserManager.get().getActiveUserLD().observe( this, new Observer< UserModel >() {
            @Override public void onChanged( UserModel userModel ) {
                user = userModel;
            }
        } );
    }
    
    @Override
    public Animation onCreateAnimation( int transit, boolean enter, int nextAnim ) {
        // Ignores transit and nextAnim: entering always fades in and leaving always fades out.
        return AnimationUtils.loadAnimation( getLifecycleActivity(), enter ? R.anim.fade_in_fragment : R.anim.fade_out_fragment );
    }
    
    @Override public void onConfigurationChanged( Configuration newConfig ) {
        super.onConfigurationChanged( newConfig );
        // Re-read after a rotation or other configuration change so that size-dependent code sees
        // the new values.
        displayMetrics = this.getResources().getDisplayMetrics();
        currentOrientation = newConfig.orientation;
    }
    
    @Override public void onResume() {
        super.onResume();
    }
    
    @Override public void onRefresh() {
        // The loaded list is not used here; only the spinner state is handled. The callback may
        // arrive off the main thread, so view work is posted to the main looper.
        TelemetryManager.get().loadTelemetryDevices( user.getTokenSH(), new TelemetryCallbacks.TelemetryLoadCallback() {
            @Override public void onSuccess( List< TelemetryDeviceModel > sensors ) {
                new Handler( Looper.getMainLooper() ).post( new Runnable() {
                    @Override public void run() {
                        swipeRefresh.setRefreshing( false );
                    }
                } );
            }
            
            @Override public void onError( String cause ) {
                new Handler( Looper.getMainLooper() ).post( new Runnable() {
                    @Override public void run() {
                        swipeRefresh.setRefreshing( false );
                        // Shows the error text supplied by the manager in a toast.
                        UtilsUI.CoolToast( cause, 1 );
                    }
                } );
            }
        } );
    }
    
    void setupToolbar() {
        // Assumes the host is MainActivity; the old buttons are removed first so that buttons from
        // another page do not remain.
        toolbar = ( ( MainActivity ) getLifecycleActivity() ).getToolbar();
        toolbar.removeRightButton();
        toolbar.removeLeftButton();
        toolbar.setBundle( null, leftB, rightB );
        
    }
    
    private void showRetryDialog() {
        // Builds a two-second connection-failure banner with a fixed title and message.
        CookieBar.build( getLifecycleActivity() )
                .setTitle( "Не удалось подключиться" )
                .setTitleColor( R.color.white_color )
                .setTitleColor( R.color.white_color )
                .setBackgroundColor( R.color.un_blue )
                .setIcon( R.drawable.ic_cook_connection )
                .setMessage( "Проверьте соединение с интернетом и попробуйте еще раз" )
                .setDuration( 2000L ).show();
    }
    
    
}
