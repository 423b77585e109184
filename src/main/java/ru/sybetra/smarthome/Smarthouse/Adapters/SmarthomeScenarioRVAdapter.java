/*
 * Shows a list of scenarios as RecyclerView rows, with one extra add-button row at the end. Each
 * scenario row gets a background from its enabled flag, an icon from its type, its name, and the
 * name of its device looked up in SmarthomeManager. Each holder sends clicks to one IShClick
 * listener. A holder bound to a scenario id reports that id, and a holder with no id asks for an
 * add.
 */
package ru.sybetra.smarthome.Smarthouse.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthomemodule.DeviceTypeList;
import ru.sybetra.smarthomemodule.Models.Teco.Device;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioAPIModel;
import ru.sybetra.smarthomemodule.SmarthomeManager;

public class SmarthomeScenarioRVAdapter extends RecyclerView.Adapter<SmarthomeScenarioRVAdapter.RecyclerViewHolder> {

    /**
     * These view types come from getItemViewType and are switched on in onCreateViewHolder. Both
     * layouts need a buttonRoot view, because every holder looks it up and sizes it.
     */
    public static final int SCENARIO = 1;
    public static final int ADD_BTN = 2;

    /**
     * The caller shares this list by reference. The constructor and setScenList store the list
     * they are given, and getScenList returns that same object.
     */
    private List<ScenarioAPIModel> scenList = new ArrayList<>();
    private IShClick clickListener;

    public List<ScenarioAPIModel> getScenList() {
        return scenList;
    }

    /**
     * Only the reference changes here and no notify call is made, so rows that are already bound
     * keep their old content until they are rebound.
     */
    public void setScenList(List<ScenarioAPIModel> scenList) {
        this.scenList = scenList;
    }


    public SmarthomeScenarioRVAdapter(List<ScenarioAPIModel> scenList, IShClick clickListener) {
        this.scenList = scenList;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public SmarthomeScenarioRVAdapter.RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case SCENARIO: {
                return new SmarthomeScenarioRVAdapter.RecyclerViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.smarthome_item_scenario, parent, false), clickListener);
            }
            case ADD_BTN: {
                return new SmarthomeScenarioRVAdapter.RecyclerViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.photo_item_add, parent, false), clickListener);
            }
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SmarthomeScenarioRVAdapter.RecyclerViewHolder holder, int position) {
        // The holder for the add row never gets an id, and its layout need not contain icon, title
        // or relay views. Returning here keeps those views from being touched.
        if (holder.getItemViewType() == ADD_BTN) {
            return;
        }
        ScenarioAPIModel scen = scenList.get(position);
        if (!scen.isEnabled()) {
            holder.rootView.setBackgroundResource(R.drawable.decore_gradient_gray);
        } else {
            holder.rootView.setBackgroundResource(R.drawable.decore_gradient_green);
        }

        // Three schedule types share the calendar icon. The other pictures come from
        // DeviceTypeList by a numeric code, and any type not listed uses the default code.
        switch (scen.getScenType()) {
            case THERMOSTAT_WITH_CALENDAR:
            case CRON_DAILY:
            case CRON_WEEK_SCHEDULE:
                holder.icon.setImageResource(R.drawable.sf_calendar);
                break;
            case CORRIDOR_LAMP:
            case CORRIDOR_LAMP_2:
                holder.icon.setImageResource(DeviceTypeList.getDeviceTypePic(3588));
                break;
            case THERMOSTAT:
                holder.icon.setImageResource(DeviceTypeList.getDeviceTypePic(4869));
                break;
            default:
                holder.icon.setImageResource(DeviceTypeList.getDeviceTypePic(5));
        }
        // Holders are recycled across positions, so the id has to be reset on every bind. The
        // click handlers read it when the row is tapped.
        holder.setId(scen.getId());
        holder.title.setText(scen.getName());
        // The relay label shows the device name when the device is found in the manager's device
        // list, and is cleared otherwise.
        Device dev = SmarthomeManager.get().withDevices().getDeviceById(scen.getDeviceId());
        if (dev != null) {
            holder.relay.setText(dev.getName());
        } else {
            holder.relay.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add row, so an empty list still shows one row.
        return scenList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 scenarios there are 4 items: positions 0 to 2 are scenarios and position 3 is the
        // add row.
        if (position == scenList.size()) {
            return ADD_BTN;
        } else {
            return SCENARIO;
        }
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        /**
         * A value of -1 means no scenario is bound. Add-row holders keep this value for good, so
         * their clicks become add requests.
         */
        private int id = -1;
        private View rootView;
        private ImageView icon;
        private TextView title;
        private TextView relay;

        RecyclerViewHolder(View view, IShClick onClickListener) {
            super(view);

            this.rootView = view.findViewById(R.id.buttonRoot);
            this.icon = (ImageView) view.findViewById(R.id.icon);
            this.title = (TextView) view.findViewById(R.id.title);
            this.relay = (TextView) view.findViewById(R.id.relay);

            // This runs in the constructor before setId, so id is still -1 here and every holder
            // of either type gets a root height of 120 dp.
            if (this.id < 0) {
                ViewGroup.LayoutParams params = rootView.getLayoutParams();
                params.height = UtilsUI.dpToPx(120);
            }

            // The id is read when the row is tapped, so it follows whichever scenario was bound
            // last. A scenario id below zero would be handled like the add row.
            View.OnClickListener mainOnClickListener = view1 -> {

                if (onClickListener != null) {
                    if (id < 0) {
                        onClickListener.OnAddClick();
                    } else {
                        onClickListener.OnClick(view1, id);
                    }
                }
            };

            // This returns true even when nothing is reported, so a long press on any row, the add
            // row included, is consumed and no ordinary click follows.
            View.OnLongClickListener onLongClickListener = view1 -> {
                if (onClickListener != null && id >= 0) {
                    onClickListener.OnLongClick(view1, id);
                }
                return true;
            };

            rootView.setOnClickListener(mainOnClickListener);
            rootView.setOnLongClickListener(onLongClickListener);
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * OnClick and OnLongClick receive the id given to setId, which is the scenario's getId().
     */
    public interface IShClick {
        void OnClick(View v, int relayId);

        void OnLongClick(View v, int relayId);

        void OnAddClick();
    }
}
