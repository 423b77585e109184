/*
 * Shows smart-home devices as tiles, followed by one trailing "add" tile, using one of three
 * layouts per position. getItemViewType gives the position equal to the list size ADD_BTN, relays
 * RELAY, and every other device DEVICE. onBindViewHolder fills a device tile with its title, icon,
 * optional temperature, a background set by hub or relay state, an events marker and a low-battery
 * icon. Each holder keeps the id of the device bound to it, and taps and long taps reach IShClick
 * with that id; a negative id means the add tile.
 */
package ru.sybetra.smarthome.Smarthouse.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rodolfonavalon.shaperipplelibrary.ShapeRipple;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthomemodule.Models.Teco.Device;
import ru.sybetra.smarthomemodule.Models.Teco.HubTecoModel;
import ru.sybetra.smarthomemodule.SmarthomeManager;

public class SmarthomeDeviceRVAdapter extends RecyclerView.Adapter<SmarthomeDeviceRVAdapter.RecyclerViewHolder> {

    /**
     * Backing list; its size plus one is the item count. The constructor replaces this empty
     * initial list with the caller's list.
     */
    private List<Device> devList = new ArrayList<>();

    private IShClick clickListener;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int DEVICE = 1;
    public static final int RELAY = 2;
    public static final int ADD_BTN = 3;

    /**
     * Keeps the caller's list by reference, so later changes to that list show up here after the
     * adapter is notified.
     */
    public SmarthomeDeviceRVAdapter(List<Device> itemList, IShClick clickListener) {

        this.devList = itemList;
        this.clickListener = clickListener;
    }

    public List<Device> getDevList() {
        return devList;
    }

    /**
     * Only swaps the reference; the caller has to notify the adapter for the change to show.
     */
    public void setDevList(final List<Device> devList) {
        this.devList = devList;
    }

    /**
     * All three layouts share RecyclerViewHolder, so a view id missing from a layout leaves that
     * holder field null; termo and progressIndicator are checked before use.
     */
    @NonNull @Override public RecyclerViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {

        switch (viewType) {
            case DEVICE:
                return new RecyclerViewHolder(
                        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.smarthome_item_device, viewGroup, false), clickListener);

            case RELAY:
                return new RecyclerViewHolder(
                        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.smarthome_item_relay, viewGroup, false), clickListener);

            case ADD_BTN:
                return new RecyclerViewHolder(
                        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photo_item_add, viewGroup, false), clickListener);
            default:
                return null;
        }
    }

    @Override public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, final int position) {

        // The add tile has no Device behind it, so only its height is set (132 dp in pixels). Its
        // devId stays -1, which sends its clicks to OnAddClick, and recycling never gives it a
        // device id because holders are reused only within the same view type.
        if (holder.getItemViewType() == ADD_BTN) {
            holder.rootView.getLayoutParams().height = UtilsUI.dpToPx(132);
        } else {
            Device dModel = devList.get(position);
            // The click listeners are built once in the holder constructor, so they read this id
            // to report the device currently bound.
            holder.setDevId(dModel.getId());
            holder.title.setText(dModel.getName());
            holder.icon.setImageResource(dModel.getIcon());

            // The else belongs to the inner if: a tile with a termo view shows the temperature
            // with a degree sign, or turns INVISIBLE so its space stays reserved.
            if(holder.termo != null)
                if(dModel.getTemperature() != null) {
                    holder.termo.setVisibility(View.VISIBLE);
                    holder.termo.setText(dModel.getTemperature() + "°");
                }
                else
                    holder.termo.setVisibility(View.INVISIBLE);



            // For type 8 the tile is blue only when the hub found by the device's hub id exists
            // and is online, and gray otherwise; every other type starts blue.
            if(dModel.getType() == 8){
                HubTecoModel hModel = SmarthomeManager.get().withHub().getHubById(dModel.getHub());
                if(hModel != null && hModel.isOnline())
                    holder.rootView.setBackgroundResource(R.drawable.decore_gradient_blue);
                else
                    holder.rootView.setBackgroundResource(R.drawable.decore_gradient_gray);
            }else
                    holder.rootView.setBackgroundResource(R.drawable.decore_gradient_blue);

            // Relays then override that background by state: -1 is orange with the ripple running,
            // 0 is blue and 1 is green, both with the ripple stopped. Any other state keeps the
            // background above and leaves the ripple untouched.
            if(dModel.isRelay()) {
                switch (dModel.getState()) {
                    case -1:
                        //orange
                        holder.rootView.setBackgroundResource(R.drawable.decore_gradient_orange);
                        holder.runShimmer(true);
                        break;
                    case 0:
                        //blue
                        holder.rootView.setBackgroundResource(R.drawable.decore_gradient_blue);
                        holder.runShimmer(false);
                        break;
                    case 1:
                        //green
                        holder.rootView.setBackgroundResource(R.drawable.decore_gradient_green);
                        holder.runShimmer(false);
                        break;
                }
            }
            if (dModel.getActiveEvents()) {
                holder.hasEvents.setVisibility(View.VISIBLE);
            } else {
                holder.hasEvents.setVisibility(View.GONE);
            }
            // Thresholds are checked in order: a negative level hides the icon, 0–10, 11–20 and
            // 21–30 pick an icon, and anything above 30 hides it. For example, 15 fails the <= 10
            // check and passes <= 20, so ic_battery_lo_20 is shown.
            if(dModel.getBatteryLevel() < 0){
                holder.batteryLo.setVisibility(View.GONE);
            }else if(dModel.getBatteryLevel() <= 10){
                holder.batteryLo.setVisibility(View.VISIBLE);
                holder.batteryLo.setImageResource(R.drawable.ic_battery_lo_10);
            }else if(dModel.getBatteryLevel() <= 20){
                holder.batteryLo.setVisibility(View.VISIBLE);
                holder.batteryLo.setImageResource(R.drawable.ic_battery_lo_20);
            }else if(dModel.getBatteryLevel() <= 30){
                holder.batteryLo.setVisibility(View.VISIBLE);
                holder.batteryLo.setImageResource(R.drawable.ic_battery_lo_30);
            }else{
                holder.batteryLo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add tile, so an empty list still shows one item.
        return devList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 devices, positions 0–2 map to RELAY or DEVICE and position 3 maps to ADD_BTN.
        return position == devList.size()
                    ? ADD_BTN
                    : (devList.get(position).isRelay() ? RELAY : DEVICE);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView icon;
        private TextView title;
        private ImageView hasEvents;
        private ImageView batteryLo;
        private ShapeRipple progressIndicator;
        private TextView termo;
        /**
         * -1 until setDevId is called; the click listeners treat any negative id as the add tile.
         */
        private int devId = -1;

        RecyclerViewHolder(View view, IShClick onClickListener) {
            super(view);

            rootView = view.findViewById(R.id.buttonRoot);
            icon = view.findViewById(R.id.icon);
            title = view.findViewById(R.id.title);
            hasEvents = view.findViewById(R.id.warning);
            batteryLo = view.findViewById(R.id.battery_low);
            progressIndicator  = view.findViewById(R.id.layout_process);
            termo = view.findViewById(R.id.termo);

            View.OnClickListener ocl = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        if(devId < 0)
                            onClickListener.OnAddClick();
                        else
                            onClickListener.OnClick(v, devId);
                    }

                }
            };
            // Long taps on the add tile are consumed (true is returned) but not forwarded.
            View.OnLongClickListener olcl = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onClickListener != null) {
                        if(devId >= 0)
                            onClickListener.OnLongClick(v, devId);
                    }
                    return true;
                }
            };

            rootView.setOnClickListener(ocl);
            rootView.setOnLongClickListener(olcl);
        }

        public void setDevId(final int id) {
            devId = id;
        }

        /**
         * Does nothing when the layout has no layout_process view.
         */
        public void runShimmer(boolean enable) {
            if(progressIndicator == null) return;

            if(enable){
                progressIndicator.setVisibility(View.VISIBLE);
                progressIndicator.startRipple();
            }else{
                progressIndicator.setVisibility(View.GONE);
                progressIndicator.stopRipple();
            }
        }
    }

    /**
     * The int given to OnClick and OnLongClick is the device id from setDevId, not an adapter
     * position.
     */
    public interface IShClick {
        void OnClick(View view, int position);
        void OnAddClick();
        void OnLongClick(View view, int position);
    }

}
