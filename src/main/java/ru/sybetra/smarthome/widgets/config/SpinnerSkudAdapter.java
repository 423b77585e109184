/*
 * Spinner adapter over SkudModel items that shows each one by its getAddress string. Both view
 * methods reuse a recycled row when given one, inflating spinner_row for the closed spinner and
 * spinner_row_drop_down for the open list, and fill only tvSpn.
 */
package ru.sybetra.smarthome.Widgets.config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ru.sybetra.SkudModule.Models.SkudModel;
import ru.sybetra.smarthome.R;

public class SpinnerSkudAdapter extends ArrayAdapter {

    private List<SkudModel> items;
    LayoutInflater inflater;

    /**
     * The resource passed to super is not used for drawing, since both view methods use their own
     * layouts.
     */
    public SpinnerSkudAdapter(Context context, int textViewResourceId, List<SkudModel> objects) {
        super(context, textViewResourceId, objects);
        this.items = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Returns the same list given to the constructor.
     */
    public List<SkudModel> getItems() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_row, parent, false);
        }

        TextView type = (TextView) convertView.findViewById(R.id.tvSpn);
        // When getAddress returns null the text is not set, so a recycled row keeps what it showed
        // before.
        if (items.get(position).getAddress() != null){
            String resultStr = items.get(position).getAddress();
            type.setText(resultStr);
        }


        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_row_drop_down, parent, false);
        }
        TextView type = (TextView) convertView.findViewById(R.id.tvSpn);
        // Sets the text without a null check; a null address shows as an empty TextView.
        String resultStr = items.get(position).getAddress();
        type.setText(resultStr);

        return convertView;
    }
}
