/*
 * Shows cameras from a paged list in either a small or a big card layout, chosen once for the
 * whole adapter, and binds each card's title, address and Glide-loaded preview. When a camera's
 * token is not valid, it first fetches camera details through UcamsManager. It draws the result
 * only if isStillBound finds the holder still showing that camera when the answer arrives.
 * DIFF_CALLBACK decides which items are rebound on list updates, and every rebind restarts the
 * preview logic. setViewType and setItemHeight change how later binds look but notify nothing.
 */
package ru.sybetra.smarthome.services.cameras;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucamsmodule.Callback;
import ru.sybetra.ucamsmodule.Models.CameraModel;
import ru.sybetra.ucamsmodule.UcamsManager;

/**
 * Адаптер для плиточного и линейного типа просмотра камер видеонаблюдения
 */
public class CameraPaginationAdapter extends PagedListAdapter<CameraModel, CameraViewHolder> {
    /**
     * Called on every item click without a null check, so a listener must be supplied in the
     * constructor.
     */
    private CameraViewHolder.ICameraClick clickListener;
    /**
     * Zero means the shimmer fills its parent; otherwise the shimmer gets 60 percent of this
     * height, so 500 gives 300.
     */
    private int itemHeight ;

    List<String> selectableItems = new ArrayList<>();

    /**
     * Ids equal positions, so with stable ids turned on an id follows the slot, not the camera in
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One layout code for every item, expected to be VIEW_SMALL or VIEW_BIG.
     */
    private int viewT = CameraViewHolder.VIEW_SMALL;

    /**
     * Any v other than VIEW_SMALL or VIEW_BIG inflates no view, and null is handed to the holder.
     */
    public CameraPaginationAdapter(CameraViewHolder.ICameraClick listener,  int v) {
        super(DIFF_CALLBACK);
        this.clickListener = listener;
        setHasStableIds(true);
        viewT = v;
    }

    @Override
    public CameraViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Switches on the adapter-wide viewT rather than viewType; the two agree because
        // getItemViewType returns viewT.
        switch (viewT) {
            case CameraViewHolder.VIEW_SMALL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.camera_small_item, parent, false);
                break;
            case CameraViewHolder.VIEW_BIG:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.camera_big_item, parent, false);
                break;
        }
        return new CameraViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CameraViewHolder holder, int position) {
        // getItem can return null for a paged slot whose data has not loaded; such a slot is left
        // as it is.
        final CameraModel camera = getItem(position);
        if (camera == null) return;
        if(itemHeight>0) {
            holder.getShimmer().getLayoutParams().height = (int) (itemHeight * 0.60);
        } else {
            holder.getShimmer().setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT,MATCH_PARENT));
        }
        // Holders are reused here, so an error state left by an earlier camera is cleared before
        // the new one is drawn.
        holder.resetError();
        holder.setCamera(camera);
        holder.getTitle().setText(camera.getTitle());
        holder.getSubTitle().setText(camera.getAddress());
        holder.setPosition(position);

        // Reports the holder's root view and the position captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.OnClick(holder.itemView, camera, position);
            }
        });


        // With an invalid token, details are fetched first, and on error the error view is shown.
        // Both paths post getPreview, so it runs after bind returns.
        if(!camera.isTokenValid()){
            UcamsManager.get().withCameras().loadCameraDetails(camera.getOwner(), camera.getNumber(), false, new Callback.CameraCallback() {
                @Override
                public void onSuccess(CameraModel model) {
                    BaseApp.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // By the time the fetch answers, the holder may be showing another
                            // camera; in that case the answer is dropped.
                            if (!isStillBound(holder, camera)) return;
                            getPreview(holder, model);
                        }
                    });
                }
                @Override
                public void onError(int errorMessage, String errorText) {
                    BaseApp.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isStillBound(holder, camera)) return;
                            holder.showError();
                        }
                    });
                }
            });
        } else {
            BaseApp.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    getPreview(holder, camera);
                }
            });
        }


    }

    /**
     * getAdapterPosition is negative while the holder has no valid position, and that counts as
     * unbound. Otherwise the camera now at that position is compared by number: if a response for
     * camera "A" arrives after the holder was rebound to "B", this returns false.
     */
    private boolean isStillBound(CameraViewHolder holder, CameraModel camera) {
        int pos = holder.getAdapterPosition();
        if (pos < 0) return false;
        CameraModel current = getItem(pos);
        return current != null && camera.getNumber().equals(current.getNumber());
    }

    /**
     * Loads the preview URL with a placeholder, fit-center scaling and the default cross-fade. On
     * failure the root causes are logged and the error view is shown; on success the shimmer
     * stops. Both methods return false, so Glide still fills the target itself.
     */
    private void getPreview(CameraViewHolder holder, CameraModel camera) {
        Glide.with(BaseApp.getInstance())
                .load(UcamsManager.get().withMedia().getPreviewURL(camera, true))
                .placeholder(R.drawable.camera_preview_default)
                .fitCenter()
                .transition(withCrossFade())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        e.logRootCauses("");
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
     * Nothing is notified, so rows already on screen keep their layout until the adapter is
     * refreshed.
     */
    public void setViewType(int v){viewT = v;}

    /**
     * Read on each bind; rows already bound keep their old shimmer height until they are rebound.
     */
    public void setItemHeight(int h) {itemHeight = h;}

    @Override
    public int getItemViewType(int position) {
        return viewT;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Items match by camera number. Contents match only when both live tokens are equal and
     * non-null, so a camera without a live token always counts as changed and is rebound, which
     * reruns its preview logic.
     */
    private static DiffUtil.ItemCallback<CameraModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<CameraModel>() {
        @Override
        public boolean areItemsTheSame(CameraModel t, CameraModel t1) {
            return t.getNumber().equals(t1.getNumber());
        }

        @Override
        public boolean areContentsTheSame(CameraModel t, CameraModel t1) {
            return t.getNumber().equals(t1.getNumber()) && t.getTokenLive() != null && t.getTokenLive().equals(t1.getTokenLive());
        }
    };

    public interface IItemsChanged{
        void OnItemsChanged(int c);
    }

    private IItemsChanged changesListener;

}
