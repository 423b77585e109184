/*
 * Shows a reorderable list of cameras in the small card layout, each with title, address, an
 * optional favourite checkbox and a preview image. setList fills the internal LinkedList, and
 * onBindViewHolder draws one camera. After a post on the preview view, it either loads the preview
 * through Glide at once or, when the token is invalid, first asks UcamsManager for camera details.
 * onItemMove reorders the same list during drags, and getStringList reports the resulting order as
 * camera numbers. setItemWidth should come before binding, because the derived preview height is
 * read on every bind.
 */
package ru.sybetra.smarthome.services.cameras;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.helpers.RVTouchHelper.ItemTouchHelperAdapter;
import ru.sybetra.ucamsmodule.Callback;
import ru.sybetra.ucamsmodule.Models.CameraModel;
import ru.sybetra.ucamsmodule.UcamsManager;

/**
 * Адаптер списка камер
 */
public class CameraAdapter extends RecyclerView.Adapter<CameraViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Cross-fade duration in milliseconds, used when Glide delivers a preview.
     */
    private static final int TRANSITION_CONST = 200;
    /**
     * Backing list for all positions. onItemMove and setList change it in place, and getCamList
     * exposes this same instance.
     */
    private final LinkedList<CameraModel> camList = new LinkedList<>();
    private CameraViewHolder.ICameraClick clickListener;

    /**
     * Camera numbers whose favourite checkbox is drawn as checked; it is read only when the
     * checkbox is shown.
     */
    List<String> selectableItems = new ArrayList<>();
    private boolean showCheckboxFavourite = false;
    private int previewW = 0;
    /**
     * Zero until setItemWidth is called. While it is zero, the shimmer is stretched to fill its
     * parent instead of getting a fixed height.
     */
    private int previewH;
    /**
     * Removes and then reinserts, so toPosition is an index into the shortened list: moving 0 to 2
     * in [A,B,C] gives [B,C], then [B,C,A]. Returning true tells the touch helper the move was
     * applied.
     */
    public boolean onItemMove(int fromPosition, int toPosition) {
        CameraModel prev = camList.get(fromPosition);
        camList.remove(fromPosition);
        camList.add(toPosition, prev);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Camera numbers in current display order, so the result reflects any drags made so far.
     */
    public List<String> getStringList() {
        List<String> items = new ArrayList<>();
        for (CameraModel cam : camList) {
            items.add(cam.getNumber());
        }
        return items;
    }
    /**
     * Returns the internal list itself; changes made through it are followed by no notify call.
     */
    public List<CameraModel> getCamList() {
        return camList;
    }

    // Конструктор с camera click событием
    public CameraAdapter(CameraViewHolder.ICameraClick listener, boolean showCamFavouriteCheckBox) {
        clickListener = listener;
        this.showCheckboxFavourite = showCamFavouriteCheckBox;
    }

    @NonNull
    public CameraViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Always inflates the small layout; the view type argument is ignored.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.camera_small_item, viewGroup, false);
            return new CameraViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final CameraViewHolder holder, int position) {
        final CameraModel camera = camList.get(position);
        // Nothing sets this holder recyclable again, so it is never handed to another position,
        // and the posted preview work and detail callbacks below write into this camera's views.
        holder.setIsRecyclable(false);
        // A null entry leaves the holder with no title, preview or click handler.
        if (camera == null) return;

        if(previewH>0) {
            holder.getShimmer().getLayoutParams().height = previewH;
        } else {
            holder.getShimmer().setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT,MATCH_PARENT));
        }


        holder.setCamera(camera);
        holder.getTitle().setText(camera.getTitle());
        holder.setPosition(position);
        holder.getSubTitle().setText(camera.getAddress());

        if(showCheckboxFavourite){
            holder.setViewsForCheckbox();
            holder.setChecked(selectableItems.contains(camera.getNumber()));
        }

        // Posting on the preview view defers the preview work until after this bind returns.
        holder.preview().post(new Runnable() {
            @Override
            public void run() {
                // A valid token loads the preview at once. Otherwise details are fetched first and
                // the preview is drawn from the returned model; the list entry is not replaced. On
                // error the error view is shown.
                if (camera.isTokenValid()) {
                    getPreview(holder, camera);
                } else {
                    UcamsManager.get().withCameras().loadCameraDetails(camera.getOwner(), camera.getNumber(),false, new Callback.CameraCallback() {
                        @Override
                        public void onSuccess(CameraModel camera1) {
                            BaseApp.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    getPreview(holder, camera1);
                                }
                            });
                        }
                        @Override
                        public void onError(int errorMessage, String errorText) {
                            BaseApp.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    holder.showError();
                                }
                            });
                        }
                    });
                }
            }
        });

        // Passes the position captured at bind time, and does nothing when no listener was given.
        View.OnClickListener onClick = view -> {
            if (clickListener != null) {
                clickListener.OnClick(view, camera, position);
            }
        };

        holder.itemView.setOnClickListener(onClick);

    }

    /**
     * Copies the given entries into the internal list and redraws everything; an empty list clears
     * the adapter.
     */
    public void setList(List<CameraModel> list) {
        camList.clear();
        camList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Reapplies the fixed height, since this can run later after a details fetch. It then loads
     * the preview URL from UcamsManager with a placeholder and cross-fade. Both listener methods
     * return false, so Glide still handles the image view itself; they only switch the holder to
     * its error view or stop the shimmer.
     */
    private void getPreview(CameraViewHolder holder, CameraModel camera) {
        if (previewH > 0) {
            holder.getShimmer().getLayoutParams().height = previewH;
        }

        Glide.with(BaseApp.getInstance())
                .load(UcamsManager.get().withMedia().getPreviewURL(camera, true))
                .placeholder(R.drawable.camera_preview_default)
                .fitCenter()
                .centerCrop()
                .transition(withCrossFade(TRANSITION_CONST))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.showError();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.getShimmer().hideShimmer();
                        return false;
                    }
                }).into(holder.preview());
    }

    /**
     * Height keeps a 1.4 width-to-height ratio and is truncated: a width of 700 gives 500, and 300
     * gives 214. Nothing is notified, so only items bound afterwards pick it up.
     */
    public void setItemWidth(int p) {
        previewW = p;
        previewH = (int) (p/1.4);
    }

    public int getItemCount() {
        return camList.size();
    }

}
