/*
 * Shows camera cards from a list handed in through setData, in one of three layouts chosen by
 * viewStyle. Binding fills the title, the address and the toArch view. It then either shows the
 * inactive state or sizes the preview, fetches the preview URL asynchronously and loads the image
 * with Glide. A check before each image load drops results for holders that were recycled to
 * another item in the meantime.
 */
package ru.sybetra.smarthome.Cameras.ViewRepository;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucams_module.Interfaces;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.UcamsManager;

public class CameraFavAdapter extends RecyclerView.Adapter<CameraViewHolder> {

    private List<CameraModel> camerasList = new ArrayList<>( );
    private CameraViewHolder.ICameraClick clickListener;
    /**
     * 1, 2 and 3 select camera_item, camera_item_big and camera_item_list; any other value falls
     * back to camera_item.
     */
    private int viewStyle;
    /**
     * Preview height in pixels, applied to every card.
     */
    private int itemHeight;

    public CameraFavAdapter(CameraViewHolder.ICameraClick clickListener) {
        this.clickListener= clickListener;

    }

    @NonNull
    @Override
    public CameraViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View view;

        // Only viewStyle picks the layout, not viewType; the two agree because getItemViewType
        // returns viewStyle.
        switch (viewStyle)
        {
            case 1:
                view = LayoutInflater.from(BaseApp.getInstance()).inflate(R.layout.camera_item, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(BaseApp.getInstance()).inflate(R.layout.camera_item_big, parent, false);

                break;
            case 3:
                view = LayoutInflater.from(BaseApp.getInstance()).inflate(R.layout.camera_item_list, parent, false);
                break;
            default:
                view = LayoutInflater.from(BaseApp.getInstance()).inflate(R.layout.camera_item, parent, false);
                break;
        }



        return new CameraViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final CameraViewHolder holder, int position) {
        CameraModel item = camerasList.get(position);

        if (item != null) {

            holder.setCamera(item);
            holder.getTitle().setText(item.getTitle());
            holder.setPosition(position);

            if(holder.getAddress()!=null){
                holder.getAddress().setText(item.getAddress());
            }
            if(holder.toArch()!=null ) {
                // A permission of 20 or below shows toArch and anything above hides it, e.g. 10
                // shows it and 30 hides it.
                if(item.getPermission()<=20){
                    holder.toArch().setVisibility(View.VISIBLE);
                } else {
                    holder.toArch().setVisibility(View.GONE);
                }
            }

            // Any positive inactivity start marks the camera inactive: the holder shows that state
            // and no preview is fetched.
            if(item.getInactivityStart()>0){
                holder.showInactibity(viewStyle,itemHeight);
                return;
            }

            // Clears an inactive state that a recycled holder may still carry.
            holder.removeInactivity(viewStyle);

            if(holder.preview()==null) return;

            // The new params must match the parent's type, so the class of the current params
            // chooses FrameLayout or LinearLayout. The width fills the parent and the height is
            // itemHeight.
            if (holder.preview().getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, itemHeight);
                holder.preview().setLayoutParams(params);
            }
            if (holder.preview().getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
                holder.preview().setLayoutParams(params);
            }




            // The URL arrives later, when the holder may already show another camera.
            UcamsManager.get().getMediaClass().getPreviewUrlAsync(item, true, new Interfaces.Callback2() {
                @Override
                public void onSuccess(String s) {
                    if (!isStillBound(holder, item)) return;
                    // DiskCacheStrategy.NONE writes nothing to the disk cache, so every bind
                    // downloads the preview again.
                    Glide.with(BaseApp.getInstance())
                            .load(s)
                            .placeholder(R.drawable.camera_preview_default)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .centerCrop()
                            .into(holder.preview());
                }

                @Override
                public void onError(int i, String s) {
                    if (!isStillBound(holder, item)) return;
                    Glide.with(BaseApp.getInstance())
                            .load(R.drawable.camera_preview_na)
                            .centerCrop()
                            .into(holder.preview());
                }
            });
        }
    }


    /**
     * True only while the holder sits at a valid position whose list entry is this very object.
     * The check uses reference equality, so a new list holding an equal camera object also fails
     * it.
     */
    private boolean isStillBound(CameraViewHolder holder, CameraModel item) {
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && camerasList != null
                && pos < camerasList.size() && camerasList.get(pos) == item;
    }

    public int getCurrentView() {
        return viewStyle;
    }

    public void setCurrentView(int itemViewType) {
        this.viewStyle = itemViewType;
    }

    public void setItemHeight(int height){
        itemHeight = height;
    }

    /**
     * Using the style as view type stops holders of one layout from being reused for another after
     * the style changes.
     */
    @Override
    public int getItemViewType(int position) {
        int currentView =  viewStyle;
        return currentView;
    }

    @Override
    public int getItemCount() {
        return camerasList == null ? 0 : camerasList.size();
    }

    public List<CameraModel> getCamerasList() { return camerasList; }

    /**
     * Only swaps the reference; nothing here notifies the RecyclerView. A null list counts as
     * empty in getItemCount.
     */
    public void setData(List<CameraModel> list){

        camerasList = list;
    }
}
