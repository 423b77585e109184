/*
 * Shows a list of device events as cards, one per Affect, and reports taps to the listener given
 * at construction. Each row looks up its device through HomeManager for the name and icon, then
 * that device's hub for an address. Rows for unknown devices get a placeholder title, no icon and,
 * unless a hub is found for id -1, no address. Start and end times are shown from HTML built by
 * millstoDateTimeString, and the end time appears only for events that are no longer active. Each
 * holder keeps the position it was last bound to, so its click handler can fetch the matching
 * Affect from the adapter's list.
 */
package ru.sybetra.smarthome.services.smartHome.Adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthomemodule.HomeManager;
import ru.sybetra.smarthomemodule.Models.Affect;
import ru.sybetra.smarthomemodule.Models.Device;
import ru.sybetra.smarthomemodule.Models.Hub;

public class SmarthomeEventsRVAdapter extends RecyclerView.Adapter<SmarthomeEventsRVAdapter.RecyclerViewHolder>{
    /**
     * Holds the caller's list itself, not a copy; setAffList swaps the reference and getAffList
     * returns it.
     */
    private List<Affect> affList = new ArrayList<>();
    private IEvClick clickListener;

    public List<Affect> getAffList() {
        return affList;
    }

    public void setAffList(List<Affect> affList) {
        this.affList = affList;
        // Rebinds every row, since the new list may differ in size and order.
        notifyDataSetChanged();
    }

    // Передаем в адаптер слушатель клика на девайс
    public SmarthomeEventsRVAdapter(IEvClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.smarthome_item_log, parent, false),clickListener);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {

        final Affect item = affList.get(position);
        Device dev = HomeManager.get().withDevices().getDeviceById(item.getDeviceId());
        // Stays -1 when the device is unknown; the address row below is then shown only if
        // getHubById returns a hub for that id.
        int hwID = -1;

        // Must run on every bind because holders are reused, and the click handler reads the
        // Affect at this position.
        holder.setPosition(position);

        if (dev != null) {
            holder.title.setText(dev.getName());
            holder.icon.setImageResource(dev.getIcon());
            hwID = dev.getHub();
        } else {
            holder.title.setText(BaseApp.getInstance().getString(R.string.unknown_device));
            holder.icon.setImageDrawable(null);
        }

        // Keeps the text after the first ": ", e.g. "Door: opened" becomes "opened"; a message
        // without a colon is shown whole.
        String msg = item.getMessage();
        int colon = msg.indexOf(":");
        // Math.min keeps the cut inside the string, so "Door:" with nothing after the colon gives
        // an empty text instead of an exception.
        holder.description.setText(colon < 0 ? msg : msg.substring(Math.min(colon + 2, msg.length())));
        holder.start.setText(Html.fromHtml(millstoDateTimeString(item.getDateCreated())));

        // Both branches set all three views because a recycled holder may still carry the other
        // state.
        if (item.isActive()) {
            holder.end.setVisibility(View.GONE);
            holder.tx_end.setVisibility(View.GONE);
            holder.eventIsActive.setVisibility(View.VISIBLE);

        } else {
            holder.end.setText(Html.fromHtml(millstoDateTimeString(item.getLastUpdate())));
            holder.end.setVisibility(View.VISIBLE);
            holder.tx_end.setVisibility(View.VISIBLE);
            holder.eventIsActive.setVisibility(View.GONE);
        }

        Hub hub = HomeManager.get().withHubs().getHubById(hwID);
        if (hub != null) {
            holder.address.setVisibility(View.VISIBLE);
            holder.address.setText(hub.getAddress());
        } else
            holder.address.setVisibility(View.GONE);

    }

    /**
     * Builds HTML for Html.fromHtml: the day and short month in one colored span, then the 24-hour
     * time, bold and smaller, in another colored span, e.g. "05 Mar" followed by "14:07:32". new
     * DateTime(long) reads the epoch milliseconds in the default time zone.
     */
    public String millstoDateTimeString(long time) {
        DateTime ret = new DateTime(time);

        return "<font color=\"#343434\">" + ret.toString("dd MMM")+"</font> <font color=\"#507fb9\"><font size=\"2\"><b>"+ ret.toString("HH:mm:ss") +"</b></font></font>";

    }

    @Override
    public int getItemCount() {
        return affList.size();
    }

    public interface IEvClick {
        void OnClick(View v, Affect affect);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private int position = -1;

        private ImageView icon;
        private TextView title;
        private TextView eventIsActive;
        private TextView address;
        private TextView description;
        private TextView start;
        private TextView end;
        private TextView tx_end;
        private FrameLayout colorCard;
        private MaterialCardView rootView;

        RecyclerViewHolder(final View v, final IEvClick onClickListener) {
            super(v);

            rootView = v.findViewById(R.id.buttonRoot);
            icon = v.findViewById(R.id.icon);
            title = v.findViewById(R.id.title);
            eventIsActive = v.findViewById(R.id.event_is_active);
            address = v.findViewById(R.id.address);
            description = v.findViewById(R.id.description);
            start = v.findViewById(R.id.event_start);
            end = v.findViewById(R.id.event_end);
            tx_end = v.findViewById(R.id.tx_end);
            colorCard = v.findViewById(R.id.color2);

            View.OnClickListener cl = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes taps do nothing.
                    if (onClickListener != null) onClickListener.OnClick(v, affList.get(position));
                }
            };

            rootView.setOnClickListener(cl);
        }

        public void setPosition(int pos) {
            position = pos;
        }

        public void setPriorityHigh(boolean ph) {
            if(ph)
                rootView.setStrokeColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.textDestructive));
            else {
                rootView.setStrokeColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.buttonBkg));
            }
        }
    }

}
