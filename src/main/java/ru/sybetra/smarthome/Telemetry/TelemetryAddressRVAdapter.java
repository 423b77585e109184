/*
 * Groups telemetry devices by their address text and shows one row per address, each row holding a
 * nested list of that address's devices. The address key is getCObj().getStringView(), or "" when
 * getCObj() is null, so all such devices share one group. The grouping is rebuilt both in the
 * constructor and in changeItems. The click listener is passed unchanged into every nested
 * TelemetryDevicesRVAdapter.
 */
package ru.sybetra.smarthome.Telemetry;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.R;
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel;

public class TelemetryAddressRVAdapter extends RecyclerView.Adapter< TelemetryAddressRVAdapter.RecyclerViewHolder > {

    private List< TelemetryDeviceModel > devicesList;
    /**
     * Holds one inner list per unique address, in the order the addresses first appear; this
     * adapter's positions index into it.
     */
    private List< List< TelemetryDeviceModel > > devicesByAddress;
    private ITelemetryClick clickListener;
    
    TelemetryAddressRVAdapter( List< TelemetryDeviceModel > devices, ITelemetryClick clickListener ) {
        this.devicesList = devices;
        devicesByAddress = getDevicesByAddress( devicesList );
        this.clickListener = clickListener;
    }
    
    /**
     * Holds only the most recently inflated row view.
     */
    private View view;
    
    @Override
    public RecyclerViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.telemetry_address_item,
                parent, false );
        return new RecyclerViewHolder( view );
    }

    @Override
    public void onBindViewHolder( RecyclerViewHolder holder, int position ) {
        // With no active user, the holder is left unbound and keeps whatever a recycled row last
        // showed.
        if ( UserManager.get().getActiveUser() == null ) return;
        setView( devicesByAddress.get( position ), holder );
    }

    /**
     * Each group is non-empty by construction, so get(0) is safe. A fresh inner adapter and layout
     * manager are built on every bind.
     */
    private void setView( List< TelemetryDeviceModel > device, RecyclerViewHolder holder ) {
        
        String address = device.get( 0 ).getCObj() == null ? "" : device.get( 0 ).getCObj().getStringView();
        if ( device.get( 0 ).getCObj() == null )
            holder.telemetryAddressTextView.setText( "" );
        else
            holder.telemetryAddressTextView.setText( address );
        
        TelemetryDevicesRVAdapter adapter = new TelemetryDevicesRVAdapter( device, clickListener );
        holder.telemetryAddressRV.setLayoutManager( new LinearLayoutManager( holder.telemetryAddressRV.getContext() ) );
        holder.telemetryAddressRV.setAdapter( adapter );
    }
    
    @Override
    public int getItemCount() {
        return devicesByAddress.size();
    }
    
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView telemetryAddressTextView;
        RecyclerView telemetryAddressRV;
        RecyclerViewHolder( View itemView ) {
            super( itemView );
            telemetryAddressTextView = itemView.findViewById( R.id.telemetry_address );
            telemetryAddressRV = itemView.findViewById( R.id.telemetry_address_rv );
        }
    }
    
    private List< List< TelemetryDeviceModel > > getDevicesByAddress( List< TelemetryDeviceModel > list ) {
        // Null or empty input yields no rows, which also keeps getUniqueAddress from reading index
        // 0 of an empty list.
        if ( list == null || list.isEmpty() ) return new ArrayList<>();
        
        List< String > uniqueAddress = getUniqueAddress( list );
        List< List< TelemetryDeviceModel > > devicesByAddress = new ArrayList<>();
       
        // Scans the whole list once per address, so the cost grows as devices times addresses.
        // Example: addresses A, B, A and none give the keys [A, B, ""] and the groups [[d0, d2],
        // [d1], [d3]].
        for ( int i = 0; i < uniqueAddress.size(); i++ ) {
            List< TelemetryDeviceModel > newList = new ArrayList<>();
            for ( int j = 0; j < list.size(); j++ ) {
                String str = list.get( j ).getCObj() != null ? list.get( j ).getCObj().getStringView() : "";
                
                if ( uniqueAddress.get( i ).equals( str ) ) {
                    newList.add( list.get( j ) );
                }
            }
            devicesByAddress.add( newList );
        }

        return devicesByAddress;
    }

    List< String > getUniqueAddress( List< TelemetryDeviceModel > devices ) {
        ArrayList< String > addresses = new ArrayList<>();

        // Seeds the list with the first device's address; the loop then checks index 0 again, but
        // contains prevents a duplicate. Requires a non-empty list.
        String address = devices.get( 0 ).getCObj() != null ?
                devices.get( 0 ).getCObj().getStringView() : "";
        addresses.add( address );

        for ( int i=0; i<devices.size(); i++ ) {
            String add = devices.get(i).getCObj() != null ?
                    devices.get( i ).getCObj().getStringView() : "";
            if ( !addresses.contains( add ) ) {
                addresses.add( add );
            }
        }

        return addresses;
    }

    public void changeItems( List< TelemetryDeviceModel > list ) {
        this.devicesList = list;
        // A null list gives zero rows. notifyDataSetChanged rebinds every row, which recreates all
        // the nested adapters.
        devicesByAddress = getDevicesByAddress( list );
        notifyDataSetChanged();
    }
}
