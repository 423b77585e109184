/*
 * Which constructor ran decides which fields exist: the title-row constructor sets only title, the
 * add tile only rootView and its click, and the full tile looks up every view and wires three
 * clicks. The adapter then fills a full tile through the setters and setDevice. The clicks read
 * device and isOnGuard at click time, so they report whatever was set last, and do nothing without
 * a listener or while device is null. setTitle is the only setter that checks for a missing view;
 * the others need the full tile.
 */
package ru.sybetra.smarthome.smarties.smartHome.Devices;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthomemodule.Models.Device;

/**
 * One tile of DeviceRVAdapter: a zone with its icon, battery and signal, temperature, active events
 * and, for relays, the switch; the hub's tile can show its guard state. A plain title row is made
 * with the one-argument constructor, the "add device" tile with isAdd.
 */
public class DeviceViewHolder extends RecyclerView.ViewHolder {
    protected View rootView;
    protected View guardBtn;
    protected CompoundButton switcher;
    /**
     * The holder only reads this value and passes it unchanged to OnGuardClick.
     */
    protected boolean isOnGuard;

    private TextView title, temperature, events, offline, guardTitle;
    private ImageView icon, icBattery, icCell, guardIcon;
    private CheckBox checkBox;
    /**
     * The device the tile clicks report; until setDevice is called it is null, and none of the
     * three tile clicks fires.
     */
    private Device device;

    /** A title row: the view itself is the TextView. */
    DeviceViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView;
    }

    DeviceViewHolder(View itemView, ISHClick clickListener, boolean isAdd, int width) {
        super(itemView);
        rootView = itemView.findViewById(R.id.rootView);
        // Layouts without a rootView id use the item view itself as the click target.
        if (rootView == null) rootView = itemView;
        if (isAdd) {
            rootView.setOnClickListener(v -> {
                if (clickListener != null) clickListener.OnAddClick();
            });
            // The add tile stops here with every other view field left null, so setTitle is the
            // only setter it can take.
            return;
        }
        title = itemView.findViewById(R.id.title);
        temperature = itemView.findViewById(R.id.temperature);
        events = itemView.findViewById(R.id.events);
        offline = itemView.findViewById(R.id.isOffline);
        icon = itemView.findViewById(R.id.icon);
        icBattery = itemView.findViewById(R.id.icBatt);
        icCell = itemView.findViewById(R.id.icCell);
        guardBtn = itemView.findViewById(R.id.guardBtn);
        guardIcon = itemView.findViewById(R.id.guardIcon);
        guardTitle = itemView.findViewById(R.id.guardTitle);
        switcher = itemView.findViewById(R.id.switchBtn);
        checkBox = itemView.findViewById(R.id.favouriteCheckbox);

        rootView.setOnClickListener(v -> {
            if (clickListener != null && device != null) clickListener.OnClick(device);
        });
        switcher.setOnClickListener(v -> {
            // CompoundButton toggles before calling its click listener, so isChecked is already
            // the new state the user chose, passed as toOn.
            if (clickListener != null && device != null) clickListener.OnSwitch(device, switcher.isChecked());
        });
        guardBtn.setOnClickListener(v -> {
            if (clickListener != null && device != null) clickListener.OnGuardClick(device, isOnGuard);
        });
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setTitle(String text) {
        if (title == null) return;
        // A null text hides the title row, and any string shows it.
        title.setVisibility(text == null ? View.GONE : View.VISIBLE);
        title.setText(text);
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setTemperature(String temp) {
        temperature.setVisibility(temp == null ? View.GONE : View.VISIBLE);
        // The degree sign is appended, so a value of 21 shows as 21°.
        temperature.setText(temp == null ? null : temp + "°");
    }

    public void setIcBattery(int batLevel) {
        // 71 and above shows full, 31 to 70 medium, 1 to 30 low; 0 or less hides the icon and sets
        // no image.
        icBattery.setVisibility(batLevel > 0 ? View.VISIBLE : View.GONE);
        if (batLevel > 70) icBattery.setImageResource(R.drawable.ic_sh_batt_full);
        else if (batLevel > 30) icBattery.setImageResource(R.drawable.ic_sh_batt_medium);
        else if (batLevel > 0) icBattery.setImageResource(R.drawable.ic_sh_batt_low);
    }

    public void setIcCell(int level) {
        // Same bands as the battery, but this icon is never hidden: 0 or less shows the no-signal
        // image.
        if (level > 70) icCell.setImageResource(R.drawable.ic_sh_cell_full);
        else if (level > 30) icCell.setImageResource(R.drawable.ic_sh_cell_medium);
        else if (level > 0) icCell.setImageResource(R.drawable.ic_sh_cell_low);
        else icCell.setImageResource(R.drawable.ic_sh_cell_no);
    }

    public void setOffline(boolean isOffline) {
        offline.setVisibility(isOffline ? View.VISIBLE : View.GONE);
    }

    /** 1: armed, 2: disarmed, 3: the hub is offline. */
    public void setGuard(int state) {
        guardBtn.setVisibility(View.VISIBLE);
        // Only state 1 gets the closed icon; 2, 3 and any other value get the open one.
        guardIcon.setImageResource(state == 1 ? R.drawable.ic_guard_closed : R.drawable.ic_guard_open);
        // Any value other than 1 or 2 takes the unavailable text, not only 3.
        if (state == 1) guardTitle.setText(R.string.sh_to_disarm);
        else if (state == 2) guardTitle.setText(R.string.sh_to_arm);
        else guardTitle.setText(R.string.sh_arm_unavailable);
        // Only 3 disables the button, so an unexpected value such as 0 shows the unavailable text
        // on a button that can still be clicked.
        guardBtn.setEnabled(state != 3);
    }

    public void setEvents(int count) {
        // A count of 0 or less hides the badge, but its text is still set.
        events.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        events.setText(String.valueOf(count));
    }

    /** In favourite selection the tile shows only its icon, title and the check box. */
    public void hideViewsForCheckbox() {
        switcher.setVisibility(View.GONE);
        events.setVisibility(View.GONE);
        temperature.setVisibility(View.GONE);
        icBattery.setVisibility(View.GONE);
        icCell.setVisibility(View.GONE);
        guardBtn.setVisibility(View.GONE);
        checkBox.setVisibility(View.VISIBLE);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    /**
     * The tile's four actions; a holder calls only the ones its constructor wired: the add tile
     * OnAddClick, the full tile the other three.
     */
    public interface ISHClick {
        void OnClick(Device device);

        void OnAddClick();

        void OnSwitch(Device device, boolean toOn);

        void OnGuardClick(Device device, boolean isOnGuard);
    }
}
