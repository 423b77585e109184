/*
 * Spinner adapter over hub models that shows each hub as the string from its address model.
 * getView builds the closed spinner row from spinner_row, and getDropDownView builds each
 * open-list row from spinner_row_drop_down. Both reuse a recycled row when one is passed in and
 * only set the text of tvSpn.
 */
package ru.sybetra.smarthome.Widgets.config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthomemodule.Models.Teco.HubTecoModel;

public class SpinnerGuardAdapter extends ArrayAdapter {

    private List<HubTecoModel> items;
    LayoutInflater inflater;

    /**
     * The layout id given to super is not used for drawing, because both view methods are
     * overridden with their own layouts.
     */
    public SpinnerGuardAdapter(Context context, int textViewResourceId, List<HubTecoModel> objects) {
        super(context, textViewResourceId, objects);
        this.items = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Returns the list passed to the constructor, not a copy.
     */
    public List<HubTecoModel> getItems() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_row, parent, false);
        }

        TextView type = (TextView) convertView.findViewById(R.id.tvSpn);
        // A null address string leaves the TextView's current text unchanged, so a recycled row
        // keeps its earlier text.
        if (items.get(position).getAddressModel().getStringView() != null){
            String resultStr = items.get(position).getAddressModel().getStringView();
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
        // This row sets the text without a null check; a null string gives an empty TextView.
        String resultStr = items.get(position).getAddressModel().getStringView();
        type.setText(resultStr);

        return convertView;
    }
}
