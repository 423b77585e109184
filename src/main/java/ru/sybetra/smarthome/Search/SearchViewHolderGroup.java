/*
 * Holds the checkbox and the two text views of one group result row, looked up once when the row
 * is inflated.
 */
package ru.sybetra.smarthome.Search;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.sybetra.smarthome.R;

class SearchViewHolderGroup extends RecyclerView.ViewHolder {

    TextView getName;
    TextView getCamera;
    CheckBox checkBox;

    SearchViewHolderGroup(View v){
        super(v);
        checkBox = v.findViewById(R.id.checkbox);
        getName = v.findViewById(R.id.nameCameraGetName);
        getCamera = v.findViewById(R.id.nameCameraGetCamera);
    }
}
