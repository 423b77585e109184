/*
 * Turns a list of devices into a flat list of grid items and binds each one to a DeviceViewHolder.
 * setList builds that list. With hub grouping on, it sorts devices by hub and starts each group
 * with a title item holding the hub address; otherwise it adds only device items, and an
 * add-button item may close the list. getItemViewType reads each item's type, which picks the
 * layout in onCreateViewHolder and the branch in onBindViewHolder. Device tiles take their height
 * from setWidth and read battery, signal, relay, guard and event state from HomeManager at bind
 * time. setOnline and setWidth do not redraw, so their values apply from the next bind.
 */
package ru.sybetra.smarthome.smarties.smartHome.Devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.helpers.UtilsUI;
import ru.sybetra.smarthomemodule.HomeManager;
import ru.sybetra.smarthomemodule.Models.Device;
import ru.sybetra.smarthomemodule.Models.Hub;
import ru.sybetra.ucamsmodule.Models.CameraModel;

public class DeviceRVAdapter extends RecyclerView.Adapter<DeviceViewHolder> {

    private int width;

    /**
     * The list last passed to setList; itemList is what the grid actually shows.
     */
    private List<Device> devList = new ArrayList<>();
    private List<ListItem> itemList = new ArrayList<>();
    private List<CameraModel> cameraList = new ArrayList<>();
    boolean isOnline = true;
    boolean showAddBtn = true;
    /**
     * Set from the constructor's showGuard flag; it turns on hub titles and guard state in tiles.
     */
    boolean showGuardInItem = false;
    boolean showCheckboxFavourite;
    /**
     * Ids of devices shown as checked when checkbox mode is on.
     */
    List<Integer> selectableItems = new ArrayList<>();

    public void setList(List<Device> devList) {
        this.devList = devList;
        itemList.clear();

        if (showGuardInItem) {
            // Sorts the caller's list in place, so devices of one hub sit next to each other
            // before titles are inserted.
            Collections.sort(devList, new HubComparator());
            for (int i = 0; i < devList.size(); i++) {
                Hub currentHub = HomeManager.get().withHubs().getHubById(devList.get(i).getHub());
                // If a device's hub is not found, that device is skipped and building goes on
                // with the next one.
                if (currentHub == null) continue;
                // A title goes before the first device and wherever the hub id differs from the
                // previous device's, e.g. hubs [2, 1, 2] sort to [1, 2, 2] and give Title, Device,
                // Title, Device, Device.
                if (i == 0)
                    itemList.add(new TitleItem(currentHub.getAddress()));

                if (i > 0 && devList.get(i).getHub() != devList.get(i - 1).getHub())
                    itemList.add(new TitleItem(currentHub.getAddress()));

                itemList.add(new DeviceItem(devList.get(i)));
            }
        } else {
            for (int i = 0; i < devList.size(); i++) {
                itemList.add(new DeviceItem(devList.get(i)));
            }
        }

        // When enabled, the add button is always the last item.
        if (showAddBtn) itemList.add(new AddBtnItem());

        notifyDataSetChanged();
    }

    public void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    class HubComparator implements Comparator<Device> {
        @Override
        public int compare(Device o1, Device o2) {
            return Integer.compare(o1.getHub(), o2.getHub());
        }
    }

    class DevComparator implements Comparator<Device> {
        @Override
        public int compare(Device o1, Device o2) {
            return Integer.compare(o1.getId(), o2.getId());
        }
    }

    private static final int VIEW_TYPE_DEV = 1;
    private static final int VIEW_TYPE_ADD = 2;
    public static final int VIEW_TYPE_TITLE = 3;

    /**
     * Each item reports its view type, which getItemViewType hands back to RecyclerView.
     */
    private abstract class ListItem {
        public abstract int getType();
    }

    public class TitleItem extends ListItem {
        private String addr;
        public TitleItem(String addr) {
            this.addr = addr;
        }

        @Override
        public int getType() {
            return VIEW_TYPE_TITLE;
        }
    }

    public class DeviceItem extends ListItem {
        private Device device;

        public DeviceItem(Device device) {
            this.device = device;
        }

        @Override
        public int getType() {
            return VIEW_TYPE_DEV;
        }
    }

    public class AddBtnItem extends ListItem {

        @Override
        public int getType() {
            return VIEW_TYPE_ADD;
        }
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;

        if (viewType == VIEW_TYPE_DEV)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.smarthome_device_item, parent, false);

        if (viewType == VIEW_TYPE_ADD)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.smarthome_device_add_item, parent, false);

        if (viewType == VIEW_TYPE_TITLE) {
            // Title rows are plain text views made in code rather than inflated layouts.
            final TextView tv = new TextView(parent.getContext(), null, 0, R.style.textPrimary);
            // The grid's layout params exist only once the view is attached, so margins and full
            // span are set on the first pre-draw. The listener then removes itself so this runs
            // once.
            tv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    ViewGroup.LayoutParams params = tv.getLayoutParams();
                    if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                        StaggeredGridLayoutManager.LayoutParams p =
                                (StaggeredGridLayoutManager.LayoutParams) params;
                        p.setMargins(UtilsUI.dpToPx(12), UtilsUI.dpToPx(16), 0, UtilsUI.dpToPx(8));
                        // Makes the heading span every column, so each hub group starts on its own
                        // row.
                        p.setFullSpan(true);
                        tv.setLayoutParams(p);
                        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) ((RecyclerView) parent).getLayoutManager();
                        // Has the grid recompute its column assignments after the full-span
                        // change.
                        manager.invalidateSpanAssignments();
                    }
                    tv.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });

            return new DeviceViewHolder(tv);
        }

        // Device and add-button rows share this holder constructor; the flag tells it which layout
        // it received, and the width is passed along.
        return new DeviceViewHolder(view, clickListener, viewType == VIEW_TYPE_ADD, this.width);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == VIEW_TYPE_DEV) {
            // Holders are reused, so the guard button is hidden on every bind when guard display
            // is off.
            if (!showGuardInItem) holder.guardBtn.setVisibility(View.GONE);

            Device device = ((DeviceItem) itemList.get(position)).device;
            Hub currentHub = HomeManager.get().withHubs().getHubById(device.getHub());
            ViewGroup.LayoutParams params = holder.rootView.getLayoutParams();
            // The tile height is set to the value given to setWidth.
            params.height = this.width;
            holder.rootView.setLayoutParams(params);

            holder.setDevice(device);
            holder.setTitle(device.getName().isEmpty() ? device.getDeviceReadableName() : device.getName());
            holder.setIcBattery(device.getBatteryLevel());
            // A device of type 8 shows its hub's GSM level when the hub is found; any other device
            // shows its own signal level.
            holder.setIcCell(device.getType() == 8 && currentHub != null ? currentHub.getGsmLevel() : device.getSignalLevel());
            holder.setIcon(device.getIcon());
            holder.setTemperature(device.getTemperature());

            // Type 8 devices follow the adapter-wide online flag and their hub's guard state. With
            // guard display on, the title is cleared and the guard code is 3 for an offline hub, 1
            // when on guard and 2 otherwise. If the hub is not found, the guard fields are left as
            // they were.
            if (device.getType() == 8) {
                holder.setOffline(!isOnline);
                Hub hub = HomeManager.get().withHubs().getHubById(device.getHub());
                if (hub != null) {
                    holder.isOnGuard = hub.isOnGuard();

                    if (showGuardInItem) {
                        holder.setTitle(null);
                        if (!hub.isOnline())
                            holder.setGuard(3);
                        else if (hub.isOnGuard())
                            holder.setGuard(1);
                        else
                            holder.setGuard(2);
                    }
                }
            } else {
                holder.setOffline(false);
                holder.guardBtn.setVisibility(View.GONE);
            }

            // Relay devices get a switch whose state is read from HomeManager's affects on each
            // bind.
            if (device.isRelay()) {
                holder.switcher.setVisibility(View.VISIBLE);
                holder.switcher.setChecked(HomeManager.get().withAffects().isRelayOn(device.getId()));
            } else {
                holder.switcher.setVisibility(View.GONE);
            }


            // Shows how many active events the device has.
            holder.setEvents(HomeManager.get().withAffects().getActiveAffectsCountByDevice(device.getId()));
            // In checkbox mode the other views are hidden, and the box shows whether the device id
            // is in selectableItems.
            if (showCheckboxFavourite) {
                holder.hideViewsForCheckbox();
                holder.setChecked(selectableItems.contains(device.getId()));
            }
        }

        if (viewType == VIEW_TYPE_TITLE) {
            holder.setTitle(((TitleItem) itemList.get(position)).addr);
        }

        if (viewType == VIEW_TYPE_ADD) {
            ViewGroup.LayoutParams params = holder.rootView.getLayoutParams();
            params.height = this.width;
            holder.rootView.setLayoutParams(params);
        }
    }

    /**
     * Changes no data: it finds each type 8 device row on the given hub and asks it to rebind,
     * which reads the hub's current guard state.
     */
    public void setGuard(int hubId) {
        for (ListItem item : itemList) {
            if (item.getType() == VIEW_TYPE_DEV) {
                DeviceItem devItem = (DeviceItem) item;
                if (devItem.device.getType() == 8 && devItem.device.getHub() == hubId) {
                    // indexOf gives the item's index in itemList, which is also its adapter
                    // position.
                    notifyItemChanged(itemList.indexOf(item));
                }
            }
        }
    }

    private DeviceViewHolder.ISHClick clickListener;

    public DeviceRVAdapter(DeviceViewHolder.ISHClick clickListener, boolean showAddBtn, boolean showGuard, boolean showCheckBoxes) {
        this.clickListener = clickListener;
        this.showAddBtn = showAddBtn;
        this.showGuardInItem = showGuard;
        this.showCheckboxFavourite = showCheckBoxes;
        // With stable ids on, getItemId returns the row position as the id.
        setHasStableIds(true);
    }

    public void setSelectableItems(List<Integer> selected) {
        // Replaces the selection list by reference and rebinds all rows so the checkboxes match.
        this.selectableItems = selected;
        notifyDataSetChanged();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull DeviceViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).getType();
    }

    public List<Device> getDevList() {
        // Returns the list last given to setList, sorted by hub if grouping is on.
        return devList;
    }
}
