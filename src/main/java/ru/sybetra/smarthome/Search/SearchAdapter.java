/*
 * Shows camera search results as rows with a title, an address and a favourite button. The list
 * from the constructor or addItems is kept by reference and drawn as it is. A row tap passes that
 * row's camera to the OnClick given at construction. The star button asks the camera module to
 * flip the favourite flag, and back on the main thread the result is written into the model and
 * the row is rebound.
 */
package ru.sybetra.smarthome.Search;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucams_module.Interfaces;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.UcamsManager;

class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {

    private List<CameraModel> camerasList;
    private SearchViewWithResults.OnClick clickListener;
    private Context context;

    SearchAdapter(List<CameraModel> cameraModels, Context context, SearchViewWithResults.OnClick clickListener){
        this.camerasList = cameraModels;
        this.context = context;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflates with the application context from BaseApp. The parent is passed only for layout
        // params, and attachToRoot is false so RecyclerView attaches the view itself.
        LayoutInflater inflater = LayoutInflater.from(BaseApp.getInstance());

        View v = inflater.inflate(R.layout.search_view_item,viewGroup,false);

        return new SearchViewHolder(v);
    }

    public List<CameraModel> getCamerasList(){
        return this.camerasList;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder searchViewHolder, int i) {
        final CameraModel camera = camerasList.get(i);
        searchViewHolder.address.setText(camera.getAddress());
        searchViewHolder.title.setText(camera.getTitle());
        searchViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.OnClick(camerasList.get(i));
            }
        });

        // The icon is set on every bind, in both branches, because a recycled holder still shows
        // the image of the camera it held before.
        if(camera.isFav()){
            searchViewHolder.btnFav.setImageResource(R.drawable.ic_fav_ok);
        } else{
            searchViewHolder.btnFav.setImageResource(R.drawable.ic_fav);
        }

        searchViewHolder.btnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wait indicator stays up until one of the two callbacks below hides it on the
                // main thread.
                UtilsUI.showWait(true);
                UcamsManager.get().getCameraClass().toggleFavorite(camera.getNumber(), new Interfaces.Callback4() {
                    @Override
                    public void onSuccess(boolean isFav) {
                        // Posting to the main looper keeps the model update and the view changes
                        // on the UI thread, whatever thread the callback arrives on.
                        new Handler(Looper.getMainLooper()).post(()->{
                            camera.setFav(isFav);
                            UtilsUI.showWait(false);
                            // The position is looked up again because the list or the holder's row
                            // may have changed while the request ran. For example, if the camera
                            // is now third, pos is 2, and the icon is set directly only when this
                            // holder still shows row 2.
                            int pos = camerasList == null ? -1 : camerasList.indexOf(camera);
                            if (pos >= 0 && searchViewHolder.getAdapterPosition() == pos) {
                                searchViewHolder.btnFav.setImageResource(isFav ? R.drawable.ic_fav_ok : R.drawable.ic_fav);
                            }
                            // Rebinds the row that currently shows this camera, if it is still in
                            // the list, which redraws the icon from the updated model.
                            if (pos >= 0) {
                                notifyItemChanged(pos);
                            }
                        });
                    }

                    @Override
                    public void onError(int tag, boolean isFullError, String err) {
                        new Handler(Looper.getMainLooper()).post(()->{
                            // The toast shows the failed text plus the returned message, and the
                            // favourite flag and icon stay as they were.
                            UtilsUI.CoolToast(context.getString(R.string.failed)+": "+err, 5);
                            UtilsUI.showWait(false);
                        });
                    }
                });
            }
        });
    }

    void addItems(List<CameraModel> cams){
        // Only swaps the reference without notifying, so callers follow it with
        // notifyDataSetChanged or a DiffUtil dispatch.
        this.camerasList = cams;
    }

    @Override
    public int getItemCount() {
        return camerasList == null ? 0 : camerasList.size();
    }
}
