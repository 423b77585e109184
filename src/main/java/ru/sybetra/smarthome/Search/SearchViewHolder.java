/*
 * Caches the views of one camera result row so SearchAdapter can bind them without looking them up
 * again.
 */
package ru.sybetra.smarthome.Search;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ru.sybetra.smarthome.R;

class SearchViewHolder extends RecyclerView.ViewHolder {

    TextView title;
    TextView address;
    AppCompatImageView btnFav;
    View rootView;

    SearchViewHolder(View v){
        super(v);
        title = v.findViewById(R.id.title);
        btnFav = v.findViewById(R.id.to_fav);
        address = v.findViewById(R.id.addr);
        // The click listener for the whole row is set on this view, found by id inside the
        // inflated layout.
        rootView = v.findViewById(R.id.rootView);
    }
}
