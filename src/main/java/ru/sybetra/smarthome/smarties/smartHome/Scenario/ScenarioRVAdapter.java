/*
 * Shows smart-home scenarios as a grid of tiles followed by one extra tile for adding a scenario.
 * setList sorts the given list by ascending scenario id and redraws everything. Every tile is
 * given a height equal to the width set through setWidth. Scenario tiles show a name, an enabled
 * switch and an icon chosen by scenario type. Taps on a tile, on its switch or on the add tile are
 * reported to the ISHClick listener passed to the constructor, so the adapter itself changes no
 * scenario.
 */
package ru.sybetra.smarthome.smarties.smartHome.Scenario;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthomemodule.DeviceTypeList;
import ru.sybetra.smarthomemodule.Models.Scenario.ScenarioAPI;
import ru.sybetra.ucamsmodule.Models.CameraModel;

public class ScenarioRVAdapter extends RecyclerView.Adapter<ScenarioViewHolder> {
    private List<ScenarioAPI> devList = new ArrayList<>();
    private List<CameraModel> cameraList = new ArrayList<>();
    private ScenarioViewHolder.ISHClick clickListener;
    private int width;
    /**
     * View-type codes: the last position uses the add-tile layout and every earlier position uses
     * a scenario layout.
     */
    private static final int VIEW_TYPE_SCENARIO = 1, VIEW_TYPE_ADD = 2;

    public ScenarioRVAdapter(ScenarioViewHolder.ISHClick clickListener) {
        this.clickListener = clickListener;
        // Stable ids are turned on, and getItemId returns the position as the id.
        setHasStableIds(true);
    }

    public void setList(List<ScenarioAPI> list) {
        // Sorts the caller's list in place and keeps that same list object, so later changes the
        // caller makes to it show up in the adapter.
        Collections.sort(list, new IdComparator());
        this.devList = list;
        notifyDataSetChanged();
    }


    public void setWidth(int width) {
        this.width = width;
    }

    @NonNull
    @Override
    public ScenarioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;

        if (viewType == VIEW_TYPE_SCENARIO) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.smarthome_scenario_item, parent, false);
        }
        // The view type decides which layout is inflated and whether the holder is built as the
        // add tile.
        if (viewType == VIEW_TYPE_ADD) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.smarthome_device_add_item, parent, false);
        }
        return new ScenarioViewHolder(view, clickListener, viewType == VIEW_TYPE_ADD);
    }

    @Override
    public void onBindViewHolder(@NonNull ScenarioViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
        // Every tile gets height equal to width; before setWidth is called the height is 0.
        layoutParams.height = width;

        holder.rootView.setLayoutParams(layoutParams);

        // The add tile gets the height but no scenario data, because it has no entry in devList.
        if (position == devList.size()) {
            return;
        }

        ScenarioAPI scenModel = devList.get(position);

        // The switch shows the scenario's enabled flag.
        if (!scenModel.isEnabled()) {
            holder.setSwitch(false);
        } else holder.setSwitch(true);

        holder.setTitle(scenModel.getName());
        holder.setScenario(scenModel);

        // The listener is replaced on every bind, so a recycled holder reports the scenario it now
        // shows and not the one it showed before.
        holder.getSwitch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.OnClickSwitch(scenModel);
            }
        });

        // Corridor-lamp and plain thermostat types use device-type pictures from DeviceTypeList,
        // the calendar-driven types share one calendar drawable, and any other type uses the
        // default device-type picture.
        switch (scenModel.getScenType()) {
            case CORRIDOR_LAMP:
            case CORRIDOR_LAMP_2:
                holder.setIcon(DeviceTypeList.getDeviceTypePic(3588));
                break;
            case THERMOSTAT_WITH_CALENDAR:
            case CRON_DAILY:
            case CRON_WEEK_SCHEDULE:
                holder.setIcon(R.drawable.sf_calendar);
                break;
            case THERMOSTAT:
                holder.setIcon(DeviceTypeList.getDeviceTypePic(4869));
                break;
            default:
                holder.setIcon(DeviceTypeList.getDeviceTypePic(5));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ScenarioViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        // One more than the scenario count for the trailing add tile, so an empty list still shows
        // one tile.
        return devList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 scenarios, positions 0 to 2 are scenario tiles and position 3 is the add tile.
        if (position == devList.size()) {
            return VIEW_TYPE_ADD;
        } else return VIEW_TYPE_SCENARIO;
    }

    class IdComparator implements Comparator<ScenarioAPI> {
        @Override
        public int compare(ScenarioAPI scen1, ScenarioAPI scen2) {
            // Orders scenarios by ascending id; it never returns 0.
            return scen1.getId() < scen2.getId() ? -1 : 1;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
