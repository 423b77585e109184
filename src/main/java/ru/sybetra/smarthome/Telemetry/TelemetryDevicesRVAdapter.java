/*
 * Backs a RecyclerView that shows one card per distinct device type. devicesList holds every
 * device and differentDevicesList holds the first device of each type, and the item count follows
 * the latter. Binding a card fills its rows synchronously from all devices of that type, then
 * starts a background task that sums their latest readings for the total block. changeItems
 * replaces both lists and redraws everything, and tapping a row passes that device's id to the
 * ITelemetryClick listener.
 */
package ru.sybetra.smarthome.Telemetry;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel;

public class TelemetryDevicesRVAdapter extends RecyclerView.Adapter<TelemetryDevicesRVAdapter.RecyclerViewHolder> {

    private List<TelemetryDeviceModel> devicesList;
    private List<TelemetryDeviceModel> differentDevicesList;
    private ITelemetryClick clickListener;

    /**
     * An empty list is kept as it is because the grouping reads the first element, and the list
     * itself must not be null.
     */
    TelemetryDevicesRVAdapter(List<TelemetryDeviceModel> devicesList, ITelemetryClick _listener) {
        this.devicesList = devicesList;
        this.clickListener = _listener;
        if (devicesList.isEmpty())
            differentDevicesList = devicesList;
        else
            differentDevicesList = getDifferentTypeDevices(devicesList);
    }

    /**
     * Keeps the first device seen for each type id, in input order: types A, B, A, C give the
     * devices for A, B and C, and the second A is dropped.
     */
    private List<TelemetryDeviceModel> getDifferentTypeDevices(List<TelemetryDeviceModel> devices) {
        List<TelemetryDeviceModel> result = new ArrayList<>();

        result.add(devices.get(0));

        for (int i=1; i<devices.size();i++)
        {
            boolean needAdd = true;
            for (TelemetryDeviceModel typeModel:result) {
                if (typeModel.getType().getId()==devices.get(i).getType().getId())
                    needAdd = false;
            }
            if (needAdd)
                result.add(devices.get(i));
        }

        return result;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Инфлейтим лайаут.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.telemetr_current_item, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // With no active user the card is left unbound, so a recycled view keeps whatever it
        // showed before.
        if (UserManager.get().getActiveUser()==null)
            return;

        TelemetryDeviceModel model = differentDevicesList.get(position);

        setTextForViews(model, holder);

        // A new task is created for each bind because an AsyncTask instance can run only once, and
        // the holder is set before execute so that onPostExecute can write to it.
        InitHolder initHolder = new InitHolder();
        initHolder.holder = holder;
        initHolder.execute(model);
    }

    @Override
    public int getItemCount() {
        // Counts distinct types, not devices.
        return  differentDevicesList.size();
    }

    public void changeItems(List<TelemetryDeviceModel> newItems) {
        this.devicesList = newItems;
        if (newItems.isEmpty())
            this.differentDevicesList = newItems;
        else
            this.differentDevicesList = getDifferentTypeDevices(newItems);
        // A full refresh, since regrouping can change which position holds which type.
        notifyDataSetChanged();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        /**
         * total_tx holds the total's caption, total_data its number, total_lay the block toggled
         * by device count and ll_data the per-device rows.
         */
        TextView total_tx, total_data;
        ConstraintLayout total_lay;
        LinearLayout ll_data;

        RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            total_tx = itemView.findViewById(R.id.total_title);
            total_data = itemView.findViewById(R.id.telemetr_big_total);
            total_lay = itemView.findViewById(R.id.telemetr_big_total_ll);
            ll_data = itemView.findViewById(R.id.telemetr_for_row);
        }
    }

    /**
     * The fields are written in doInBackground and read in onPostExecute, which AsyncTask runs on
     * the main thread after the background step.
     */
    private class InitHolder extends AsyncTask<TelemetryDeviceModel, Void, Integer> {

        RecyclerViewHolder holder;
        double sumValue;
        String unit;


        @Override
        protected Integer doInBackground(TelemetryDeviceModel... params) {
            sumValue = 0;
            // Without a first reading on the card's own device the task reports a count of 0,
            // which hides the total block.
            if (params[0].getReadOutModelList()==null || params[0].getReadOutModelList().get(0)==null)
                return 0;

            int counter = 0;
            // Scans the full list, not the grouped one. For three devices of the type with
            // readings 2.5, none and 4, the sum is 6.5 and the count is 3, because devices without
            // a reading are still counted.
            for (TelemetryDeviceModel item:devicesList) {

                if (item.getType().getId()==params[0].getType().getId()) {
                    if (item.getReadOutModelList()!=null && item.getReadOutModelList().get(0)!=null)
                        sumValue+=item.getReadOutModelList().get(0).getValue();
                    counter++;
                }

            }

            unit = "";
            if (params[0].getReadOutModelList().get(0).getZabbixField()!=null)
                unit = params[0].getReadOutModelList().get(0).getZabbixField().getUnitString();

            return counter;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);

            // The total appears only when the type has at least two devices.
            if (integer > 1) {
                holder.total_lay.setVisibility(View.VISIBLE);
            }
            else {
                holder.total_lay.setVisibility(View.GONE);
            }

            // Prints up to two fraction digits and no trailing zeros: 6.5 prints "6.5", 3.14159
            // prints "3.14" and 12.0 prints "12".
            DecimalFormat decimalFormat = new DecimalFormat("########.##");
            // A sum of exactly zero, including the no-reading case, shows the not-available string
            // instead of 0.
            if (sumValue==0)
                holder.total_data.setText(R.string.telem_na);
            else
                holder.total_data.setText(decimalFormat.format(sumValue));

            // The caption is the total label, a comma and the representative device's unit.
            String temp = (String.format(BaseApp.getInstance().getString(R.string.telem_total) + ", %s", unit));

            holder.total_tx.setText(temp);
        }
    }

    private void setTextForViews(TelemetryDeviceModel model, RecyclerViewHolder holder) {
        // Rows are rebuilt on every bind because the view may be recycled from a card of another
        // type.
        holder.ll_data.removeAllViewsInLayout();

            for (TelemetryDeviceModel item: devicesList) {
                // Keeps only devices of the card's type, comparing type ids.
                if (item.getType().getId()!=model.getType().getId())
                    continue;

                // Чтобы не дублировать строки разметки, в каждую будем внедрять разметку подключенного устройства.
                LinearLayout telemetry_item_ll = (LinearLayout) LayoutInflater.from(holder.total_data.getContext()).inflate(R.layout.telemetry_item, null, false);
                // The tag carries the device id, the same value the click listener sends.
                telemetry_item_ll.setTag(item.getId());

                TextView nameView = telemetry_item_ll.findViewById(R.id.telemetry_name);
                TextView amountView = telemetry_item_ll.findViewById(R.id.telemetry_amount);
                TextView numberText = telemetry_item_ll.findViewById(R.id.telemetry_number_device_label);
                TextView numberDevice = telemetry_item_ll.findViewById(R.id.telemetry_number_device);
                TextView locationText = telemetry_item_ll.findViewById(R.id.telemetry_location_label);
                TextView locationDevice = telemetry_item_ll.findViewById(R.id.telemetry_location);
                TextView updateText = telemetry_item_ll.findViewById(R.id.telemetry_update_device_label);
                TextView updateDate = telemetry_item_ll.findViewById(R.id.telemetry_update_device);

                DecimalFormat decimalFormat = new DecimalFormat("########.##");

                // A device with no readings list ends the whole method, so neither it nor any
                // later device of the type gets a row.
                if (item.getReadOutModelList() == null)
                    return;

                String unit = "";
                if (item.getReadOutModelList().get(0)!=null && item.getReadOutModelList().get(0).getZabbixField()!=null)
                    unit = item.getReadOutModelList().get(0).getZabbixField().getUnitString();

                double s = 0;
                // A missing first reading leaves the value at 0, which is shown below as not
                // available.
                if ( item.getReadOutModelList().get(0)!=null)
                    s = item.getReadOutModelList().get(0).getValue();
                String temp = String.format("%s %s", decimalFormat.format(s), unit);

                nameView.setText(item.getType().getVerboseName());

                if (s == 0)
                    amountView.setText(String.format("%s %s", BaseApp.getInstance().getString(R.string.telem_na), ""));
                else
                    amountView.setText(temp);

                // getNumber must not be null, and an empty number hides both the label and the
                // value.
                if (!item.getNumber().isEmpty()) {
                    numberDevice.setText(item.getNumber());
                    numberDevice.setVisibility(View.VISIBLE);
                    numberText.setVisibility(View.VISIBLE);
                } else {
                    numberDevice.setVisibility(View.GONE);
                    numberText.setVisibility(View.GONE);
                }

                if (item.getNote()!= null && !item.getNote().toString().isEmpty()) {
                    locationDevice.setText(item.getNote().toString());
                    locationText.setVisibility(View.VISIBLE);
                    locationDevice.setVisibility(View.VISIBLE);
                } else {
                    locationText.setVisibility(View.GONE);
                    locationDevice.setVisibility(View.GONE);
                }

                // The update line appears only when the first reading has a creation date.
                if (item.getReadOutModelList()!= null && item.getReadOutModelList().get(0)!= null && item.getReadOutModelList().get(0).getDateCreated() != null) {
                    // A date equal to the not-available string is shown as not available instead
                    // of being parsed.
                    if (item.getReadOutModelList().get(0).getDateCreated().equals(BaseApp.getInstance().getString(R.string.telem_na)) || item.getReadOutModelList().get(0).getDateCreated() == null) {
                        updateDate.setText(R.string.telem_na);
                    } else {
                        try
                        {
                            // Joda parses the value and it is printed as day.month.year without
                            // zero padding, for example 5.3.2019, and any parse failure shows not
                            // available instead.
                            DateTime serverDate = new DateTime(item.getReadOutModelList().get(0).getDateCreated());
                            String dateString = String.format("%d.%d.%d",
                                    serverDate.getDayOfMonth(),
                                    serverDate.getMonthOfYear(),
                                    serverDate.getYear());
                            updateDate.setText(dateString);
                        } catch (Exception e) {
                            updateDate.setText(BaseApp.getInstance().getString(R.string.telem_na));
                        }
                    }
                    updateText.setVisibility(View.VISIBLE);
                    updateDate.setVisibility(View.VISIBLE);
                } else {
                    updateText.setVisibility(View.GONE);
                    updateDate.setVisibility(View.GONE);
                }

                // The lambda captures this row's device, so each row reports its own id.
                telemetry_item_ll.setOnClickListener(view -> {
                    clickListener.onRowClick(item.getId());
                });

                holder.ll_data.addView(telemetry_item_ll);
            }

    }

}
