/*
 * Shows cameras, identified by number, as a checkable list that can be narrowed by a title search.
 * setList supplies the numbers and a matching array of check flags, and items_ckeck is indexed by
 * position in items_filtered, so each flag belongs to the row shown at that index. Taps flip a
 * flag, the Filter replaces both the visible list and the flag array, and getCurrentCameras
 * returns the numbers whose flags are set.
 */
package ru.sybetra.smarthome.events.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucamsmodule.Models.CameraModel;
import ru.sybetra.ucamsmodule.UcamsManager;

public class CamerasSelectListAdapter extends RecyclerView.Adapter<CamerasSelectListViewHolder> implements Filterable {

    private List<String> items = new ArrayList<>();
    private List<String> items_filtered = new ArrayList<>();
    /**
     * Public, so callers can read or preset flags directly; after setList its length is whatever
     * the caller passed, and publishResults sizes it to items_filtered.
     */
    public boolean[] items_ckeck;

    public CamerasSelectListAdapter() {
        setHasStableIds(true);

    }

    public void setList(List<String> items, boolean[] items_check) {
        this.items = items;
        this.items_ckeck = items_check;
        items_filtered = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CamerasSelectListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(BaseApp.getInstance()).inflate(R.layout.item_camera_check, parent, false);
        return new CamerasSelectListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CamerasSelectListViewHolder holder, int position) {


        // Each number must resolve to a known camera, because the address and title are read from
        // the result directly.
        CameraModel camera = UcamsManager.get().withCameras().getCameraByNumber(items_filtered.get(position));
        holder.setChecked(items_ckeck[position]);
        holder.setAdress(camera.getAddress());
        holder.setName(camera.getTitle());


        // Toggles the flag at the position captured when the row was bound, then rebinds all rows
        // so the checkbox shows the new state.
        holder.itemView.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                items_ckeck[position] = !items_ckeck[position];
                notifyDataSetChanged();
            }
        });
    }


    /**
     * Returns null rather than an empty list when nothing is checked. For example, flags {false,
     * true, false} over numbers A, B, C give [B].
     */
    public List<String> getCurrentCameras() {
        List<String> res = new ArrayList<>();
        for (int i = 0; i < items_filtered.size(); i++)
            if (items_ckeck[i])
                res.add(items_filtered.get(i));
        if (res.size() != 0)
            return res;
        else return null;
    }


    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CamerasSelectListViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * The id is the row position, used by the stable-id mode set in the constructor, so a row's id
     * changes whenever filtering moves it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<String> getAffectList() {
        return this.items_filtered;
    }

    @Override
    public int getItemCount() {
        return items_filtered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Every filter pass allocates a fresh array, clearing all checks, including when
                // the query is cleared. Matching runs on Filter's worker thread.
                List<String> result;
                // An empty query restores the whole list instead of filtering it.
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<String> filteredList = new ArrayList<>();
                    for (String row : items) {

                        // Matching is a case-insensitive substring test on the camera title, so
                        // the query cam keeps a camera titled Front Camera.
                        if ((UcamsManager.get().withCameras().getCameraByNumber(row).getTitle().toLowerCase()
                                .contains(charString.toLowerCase()))) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                items_filtered = (ArrayList<String>) results.values;
                items_ckeck = new boolean[items_filtered.size()];
                notifyDataSetChanged();
            }
        };
    }
}
