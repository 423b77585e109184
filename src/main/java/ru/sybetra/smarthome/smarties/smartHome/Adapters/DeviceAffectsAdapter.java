/*
 * Lists a device's events in rows built by AffectViewHolder and forwards taps to the listener
 * passed to the constructor. setList copies the events, in the order returned by
 * UtilsKt.sortAffects, into the adapter's own list and redraws every row. Each bind resolves the
 * device through HomeManager for the title and icon and shortens the message. It shows the start
 * time with the textDestructive indicator for active events, or a start-to-end range with a
 * transparent indicator for finished ones.
 */
package ru.sybetra.smarthome.smarties.smartHome.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.events.adapter.AffectViewHolder;
import ru.sybetra.smarthome.helpers.Utils;
import ru.sybetra.smarthome.helpers.UtilsKt;
import ru.sybetra.smarthomemodule.HomeManager;
import ru.sybetra.smarthomemodule.Models.Affect;
import ru.sybetra.smarthomemodule.Models.Device;

public class DeviceAffectsAdapter extends RecyclerView.Adapter<AffectViewHolder> {

    private List<Affect> affList = new ArrayList<>();

    public void setList(List<Affect> affList) {
        // Clearing and refilling keeps one list instance, so a list obtained from getAffectList
        // stays the one in use and sees the new contents.
        this.affList.clear();
        this.affList.addAll(UtilsKt.sortAffects(affList));
        notifyDataSetChanged();
    }

@NonNull
    @Override
    public AffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_affect, parent, false);

        return new AffectViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AffectViewHolder holder,  int position) {
        Affect aff = affList.get(position);
        holder.setAffect(aff);

        Device dev = HomeManager.get().withDevices().getDeviceById(aff.getDeviceId());
        if(dev != null) {
            // A blank name such as "  " falls back to the readable name; an unknown device gets
            // the not-found string.
            if (dev.getName().trim().isEmpty())
                holder.setTitle(dev.getDeviceReadableName());
            else
                holder.setTitle(dev.getName());
        } else holder.setTitle(holder.itemView.getResources().getString(R.string.sf_dev_not_found));
        // Keeps the text after the first ": ", e.g. "Door: opened" becomes "opened"; a message
        // without a colon is shown whole.
        String msg = aff.getMessage();
        int colon = msg.indexOf(":");
        holder.setWarning(colon < 0 ? msg : msg.substring(Math.min(colon + 2, msg.length())));
        holder.setTime(Utils.millsToDateString(aff.getDateCreated(),true, null));
        if(aff.isActive()) {
            holder.setIndicatorColor(R.color.textDestructive);

        } else {
            // Reads back the start time set just above and appends the end time, giving "start -
            // end"; this relies on setTime having run first.
            holder.setTime(holder.getTime().getText() + " - " + Utils.millsToDateString(aff.getLastUpdate(),true, null));
            holder.setIndicatorColor(R.color.transparent);
        }
        // Устанавливаем иконку устройства
        Glide.with(BaseApp.getInstance())
                .load(dev != null ? dev.getIcon() : R.drawable.sf_devpic_move)
                .error(R.drawable.sf_devpic_move)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.getIconIV());

    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull AffectViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public List<Affect> getAffectList() {
        return this.affList;
    }

    @Override
    public long getItemId(int position) {
        // With stable ids on, each row's id is its position, so ids follow positions rather than
        // specific events.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.affList.size();
    }

    private int limit;
    private AffectViewHolder.IEvClick clickListener;

    public DeviceAffectsAdapter(AffectViewHolder.IEvClick clickListener) {
        this.clickListener = clickListener;
        setHasStableIds(true);
    }

    /**
     * Orders newer events first by creation time; the explicit comparisons return -1, 0 or 1
     * without subtracting the long values.
     */
    public static final Comparator<ru.sybetra.smarthomemodule.Models.Affect> COMPARE_BY_DATE = (lhs, rhs) -> {
        if (lhs.getDateCreated() > rhs.getDateCreated()) return -1;
        else if (lhs.getDateCreated() < rhs.getDateCreated()) return 1;
        else return 0;
    };


    /**
     * Puts active events before inactive ones and treats two events with the same state as equal,
     * so a stable sort keeps their earlier order.
     */
    public static final Comparator<ru.sybetra.smarthomemodule.Models.Affect> COMPARE_BY_ACTIVE = (lhs, rhs) -> {
        if (lhs.isActive() == rhs.isActive()) return 0;
        return lhs.isActive() ? -1 : 1;
    };


}
