/*
 * Telemetry device list screen: it inflates a swipe-refresh list, fills it through
 * TelemetryAddressRVAdapter and keeps it in step with the TelemetryManager device LiveData. The
 * first time the fragment becomes menu-visible, it starts one device load, and an empty result
 * replaces the content with an NAFragment. Tapping a device row opens TelemetryGraphFragment for
 * that position inside this fragment's child container, with back-stack support.
 */
package ru.sybetra.smarthome.Telemetry;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.NAFragment;
import ru.sybetra.smarthome.R;
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel;
import ru.sybetra.telemetrymodule.TelemetryCallbacks;
import ru.sybetra.telemetrymodule.TelemetryManager;

public class TelemetryDevicesFragment extends BaseTelemetryFragment implements ITelemetryClick {

    private RecyclerView recyclerView;
    private TelemetryAddressRVAdapter recyclerViewAdapter;
    
    @Override
    public void setMenuVisibility( boolean visible ) {
        super.setMenuVisibility( visible );
        if ( visible )
            setupToolbar();
        
        // Relies on swipeRefresh and user from onCreateView. loaded is set before the request, so
        // the automatic load runs once per fragment instance even if it fails; later loads come
        // only from pull to refresh.
        if ( visible && !loaded ) {
            swipeRefresh.setRefreshing( true );
            loaded = true;
            TelemetryManager.get().loadTelemetryDevices( user.getTokenSH(), new TelemetryCallbacks.TelemetryLoadCallback() {
                @Override public void onSuccess( List< TelemetryDeviceModel > sensors ) {
                    new Handler( Looper.getMainLooper() ).post( new Runnable() {
                        @Override public void run() {
                            swipeRefresh.setRefreshing( false );
                            // Only an empty result is handled here; this callback does not pass
                            // the list to the adapter.
                            if ( sensors.isEmpty() )
                                showNA( false );
                        }
                    } );
                }
    
                @Override public void onError( String cause ) {
                    // The fixed log text and the toast report the failure; the screen itself is
                    // left as it was.
                    Utils.printError( "не могу скачать телеметрию" );
                    new Handler( Looper.getMainLooper() ).post( new Runnable() {
                        @Override public void run() {
                            swipeRefresh.setRefreshing( false );
                            UtilsUI.CoolToast( cause, 1 );
                        }
                    } );
                }
            } );
        }
    }
    
    /**
     * Guards the one-time load in setMenuVisibility.
     */
    private boolean loaded = false;
    
    @Override public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        view = inflater.inflate( R.layout.fragment_telemetry_list, container, false );
        
        // Seeds the values that the base class otherwise updates only in onConfigurationChanged.
        currentOrientation = this.getResources().getConfiguration().orientation;
        displayMetrics = this.getResources().getDisplayMetrics();
        
        swipeRefresh = view.findViewById( R.id.telem_swiper );
        swipeRefresh.setOnRefreshListener( this );
        recyclerView = view.findViewById( R.id.tel_rv );
    
        // Read directly so that user is set before any refresh, even before the base class
        // observer delivers a value.
        user = UserManager.get().getActiveUser();
        // On first creation viewModel is still null here, so the adapter starts with an empty list
        // and is filled by the observer below.
        setupRV();
        setupToolbar();
        viewModel = ViewModelProviders.of( this ).get( TelemetryViewModel.class );
        if ( TelemetryManager.get().getTelemetryDevicesLD() != null ) {
            // Each emitted list rebuilds the address grouping; the return value of the view model
            // call is not used.
            TelemetryManager.get().getTelemetryDevicesLD().observe( this, new Observer< List< TelemetryDeviceModel > >() {
                @Override public void onChanged( List< TelemetryDeviceModel > telemetryDeviceModels ) {
                    viewModel.getTelemetryDevices();
                    recyclerViewAdapter.changeItems( telemetryDeviceModels );
                }
            } );
        }
        return view;
    }
    
    void setupRV() {
        List< TelemetryDeviceModel > list = new ArrayList<>();
        if ( viewModel != null )
            list = viewModel.getTelemetryDevices().getValue();
        
        recyclerViewAdapter = new TelemetryAddressRVAdapter( list, this );
        recyclerView.setLayoutManager( new LinearLayoutManager( getContext() ) );
        recyclerView.setAdapter( recyclerViewAdapter );
    }

    private void showNA( boolean isError ) {
        // Mode 5 is used for the error case and mode 3 for the empty case.
        NAFragment naFragment = new NAFragment();
        if ( isError )
            naFragment.setMode( 5 );
        else
            naFragment.setMode( 3 );
    
        // Committed synchronously so the NA fragment's view can be read just below. State loss is
        // allowed so the commit can run after state has been saved.
        getChildFragmentManager().beginTransaction()
                .replace( R.id.rootView, naFragment )
                .commitNowAllowingStateLoss();
        // Pull to refresh is turned off once the placeholder covers the list; in error mode,
        // tapping the placeholder retries through onRefresh.
        swipeRefresh.setEnabled( false );
        if ( isError )
            naFragment.getView().setOnClickListener( new View.OnClickListener() {
                @Override public void onClick( View v ) {
                    onRefresh();
                }
            } );
    }
    
    @Override public void onRowClick( int position ) {
        Utils.printInfo( "click on " + position );
        // The position received from the nested adapter is passed to the graph fragment unchanged,
        // and addToBackStack lets Back return to the list.
        TelemetryGraphFragment fragment = new TelemetryGraphFragment( position );
        getChildFragmentManager().beginTransaction()
                .replace( R.id.rootView, fragment )
                .addToBackStack( "new" )
                .commit();
    }
}
