/*
 * Lists event records (Affect), one card each, showing the device name and icon (or an "unknown
 * device" fallback), the message body, the start time, the end time or an "active" marker, the hub
 * address, and a red or orange accent by priority. The address comes from looking up the device's
 * hub in SmarthomeManager. Each holder stores the position it was bound to, and a card tap passes
 * the Affect at that position in the current list to IShClick. Times are built as small HTML
 * fragments and shown through Html.fromHtml.
 */
package ru.sybetra.smarthome.Smarthouse.Adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthomemodule.Models.Teco.Affect;
import ru.sybetra.smarthomemodule.Models.Teco.Device;
import ru.sybetra.smarthomemodule.Models.Teco.HubTecoModel;
import ru.sybetra.smarthomemodule.SmarthomeManager;

public class SmarthomeEventsRVAdapter extends RecyclerView.Adapter<SmarthomeEventsRVAdapter.RecyclerViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setAffList supplies a list.
     */
    private List<Affect> affList = new ArrayList<>();
    private IShClick clickListener;

    public interface IShClick {
        void OnClick(View view, Affect item);
    }

    /**
     * Takes no list; items come only through setAffList, which swaps the reference without
     * notifying the adapter.
     */
    public SmarthomeEventsRVAdapter( IShClick clickListener) {
        this.clickListener = clickListener;
    }

    public List<Affect> getAffList() {
        return affList;
    }

    public void setAffList(final List<Affect> affList) {
        this.affList = affList;
    }

    @NonNull @Override public RecyclerViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.smarthome_item_log, viewGroup, false), clickListener);
    }

    @Override public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, final int i) {
        Affect aModel = affList.get(i);
        Device dModel = aModel.getDeviceModel();
        // The click listener is built once per holder, so it reads this stored position to find
        // the item currently shown.
        holder.setPosition(i);
        // Stays -1 when there is no device, and is then still passed to getHubById; the address
        // row hides if that lookup returns null.
        int hub = -1;

        if(dModel != null){
            holder.title.setText(dModel.getName());
            holder.icon.setImageResource(dModel.getIcon());
            hub = dModel.getHub();
        }else{
            holder.title.setText(BaseApp.getInstance().getString(R.string.unknown_device));
            holder.icon.setImageDrawable(null);
        }

        // Message text follows the "prefix: " part; a message without a colon is shown whole
        String msg = aModel.getMessage();
        int colon = msg.indexOf(":");
        // For example, "Alarm: door open" has its colon at index 5, so the text from index 7,
        // "door open", is shown. Math.min keeps a message ending in ":" from indexing past its
        // end, which yields an empty string.
        holder.description.setText(colon < 0 ? msg : msg.substring(Math.min(colon + 2, msg.length())));

        // getTime(true) gives the start time and getTime(false) the end time.
        holder.start.setText(Html.fromHtml(millstoDateTimeString(aModel.getTime(true))));

        // Both branches set all three visibilities because recycled holders may carry the other
        // state.
        if(aModel.getIsActive()) {
            holder.end.setVisibility(View.GONE);
            holder.tx_end.setVisibility(View.GONE);
            holder.eventIsActive.setVisibility(View.VISIBLE);
        }
        else{
            holder.end.setText(Html.fromHtml(millstoDateTimeString(aModel.getTime(false))));
            holder.end.setVisibility(View.VISIBLE);
            holder.tx_end.setVisibility(View.VISIBLE);
            holder.eventIsActive.setVisibility(View.GONE);
        }

        HubTecoModel			hModel = SmarthomeManager.get().withHub().getHubById(hub);
        if(hModel != null) {
            holder.address.setVisibility(View.VISIBLE);
            holder.address.setText(hModel.getAddressModel().getStringView());
        }
        else{
            holder.address.setVisibility(View.GONE);
        }

        holder.setPriorityHigh(aModel.isPriorityHigh());

    }

    /**
     * Renders the date as "dd MMM" in dark gray and the time as bold "HH:mm:ss" in blue at a
     * smaller font size. The markup is meant for Html.fromHtml.
     */
    public String millstoDateTimeString(DateTime time) {
        String localDate = time.toString("dd MMM");
        String localTime = time.toString("HH:mm:ss");

        String result = "<font color=\"#343434\">" + localDate
                + "</font> <font color=\"#507fb9\"><font size=\"2\"><b>" + localTime
                + "</b></font></font>";

        return result;
    }

    @Override
    public int getItemCount() {
        return affList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private MaterialCardView rootView;
        private ImageView icon;
        private TextView title;
        private TextView eventIsActive, address, description, start, end, tx_end;
        private FrameLayout colorCard;

        /**
         * -1 until onBindViewHolder calls setPosition.
         */
        private int position = -1;

        public void setPosition(final int position) {
            this.position = position;
        }

        RecyclerViewHolder(View view, IShClick onClickListener) {
            super(view);

            rootView = view.findViewById(R.id.buttonRoot);
            icon = view.findViewById(R.id.icon);
            title = view.findViewById(R.id.title);
            eventIsActive = view.findViewById(R.id.event_is_active);
            address = view.findViewById(R.id.address);
            description = view.findViewById(R.id.description);
            start = view.findViewById(R.id.event_start);
            end = view.findViewById(R.id.event_end);
            tx_end = view.findViewById(R.id.tx_end);
            colorCard = view.findViewById(R.id.color2);

            View.OnClickListener ocl = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        // Looks up the adapter's current list at click time, using the position
                        // stored at the last bind.
                        onClickListener.OnClick(v, affList.get(position));
                    }
                }
            };

            rootView.setOnClickListener(ocl);

        }

        /**
         * Sets both the card stroke and the left strip so a recycled card never keeps the other
         * priority's colors.
         */
        public void setPriorityHigh(boolean highPriority) {
            if(highPriority){
                rootView.setStrokeColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.un_red));
                colorCard.setBackground(BaseApp.getInstance().getResources().getDrawable(R.drawable.decore_left_round_red));
            }else {
                rootView.setStrokeColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.un_orange));
                colorCard.setBackground(BaseApp.getInstance().getResources().getDrawable(R.drawable.decore_left_round_orange));
            }
        }
    }

}
