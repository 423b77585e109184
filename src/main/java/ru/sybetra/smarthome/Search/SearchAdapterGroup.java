/*
 * Lists the camera groups found by the search, each with a name, a title and a checkbox. Ticked
 * groups are kept in a set owned by the adapter, not by the views, so the ticks survive row
 * recycling. Each tick change updates that set and is reported to the ISearchResults listener.
 * addItems swaps the list without notifying.
 */
package ru.sybetra.smarthome.Search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucams_module.Models.CameraGroupModel;

class SearchAdapterGroup extends RecyclerView.Adapter<SearchViewHolderGroup> {

    private List<CameraGroupModel> groupsList;
    private SearchViewWithResults.ISearchResults searchResults;
    private Context context;
    /**
     * Membership follows CameraGroupModel's equals and hashCode. The set is not cleared by
     * addItems, so a group equal to one ticked earlier shows as ticked in a new result list.
     */
    private final Set<CameraGroupModel> checkedGroups = new HashSet<>();

    SearchAdapterGroup(List<CameraGroupModel> cameraGroups, Context context, SearchViewWithResults.ISearchResults searchResults){
        this.groupsList = cameraGroups;
        this.context = context;
        this.searchResults = searchResults;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @NonNull
    @Override
    public SearchViewHolderGroup onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(BaseApp.getInstance());

        View v = inflater.inflate(R.layout.search_view_item_group, viewGroup,false);

        return new SearchViewHolderGroup(v);
    }

    public List<CameraGroupModel> getCamerasList(){
        return this.groupsList;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolderGroup searchViewHolderGroup, int i) {
        CameraGroupModel camera = groupsList.get(i);

        searchViewHolderGroup.getName.setText(groupsList.get(i).getName());
        searchViewHolderGroup.getCamera.setText(groupsList.get(i).getTitle());

        // The old listener is removed first so that restoring the saved state below does not fire
        // it. Otherwise it would report a change the user never made and edit the set for the
        // wrong row.
        searchViewHolderGroup.checkBox.setOnCheckedChangeListener(null);
        searchViewHolderGroup.checkBox.setChecked(checkedGroups.contains(camera));

        searchViewHolderGroup.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkedGroups.add(camera);
                } else {
                    checkedGroups.remove(camera);
                }
                // The listener gets the new checked state only after the set has been updated.
                searchResults.OnCheckedGroup(groupsList.get(i), b);
            }
        });
    }

    void addItems(List<CameraGroupModel> cams){
        this.groupsList = cams;
    }

    @Override
    public int getItemCount() {
        return groupsList == null ? 0 : groupsList.size();
    }
}
