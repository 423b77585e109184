/*
 * Binds a list of SKUD entries to recycled rows, each of which shows an address, an enabled state,
 * an open button with a 10-second countdown, and an optional camera preview. setSkudList replaces
 * the data and wipes the per-position open timestamps. onBindViewHolder then resets each recycled
 * holder, restarts any countdown that is still running, and resolves the camera. The camera comes
 * from the UcamsManager cache when present, otherwise from an asynchronous details request.
 * Asynchronous callbacks are posted to the main handler and dropped when the holder's tag no
 * longer refers to the same SKUD. getPreview loads the image with Glide and switches between the
 * shimmer and the error view.
 */
package ru.sybetra.smarthome.services.skud;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.services.cameras.CameraPaginationAdapter;
import ru.sybetra.smarthome.services.skud.secretSolo.model.SkudUnifiedModel;
import ru.sybetra.ucamsmodule.Callback;
import ru.sybetra.ucamsmodule.Models.CameraModel;
import ru.sybetra.ucamsmodule.UcamsManager;

/**
 * All rows use a single layout chosen by viewT, not a per-item type.
 */
public class SkudRVAdapter extends RecyclerView.Adapter<SkudViewHolder>{

    /**
     * Small item layout
     */
    private static final int VIEW_VERTICAL = 1;
    /**
     * Big item layout
     */
    private static final int VIEW_HORIZONTAL = 2;

    /**
     * Listener
     */
    private SkudViewHolder.ISkudClick clickListener;

    /**
     * Width
     */
    private int width;
    /**
     * View type (big or small)
     */
    private int viewT = VIEW_HORIZONTAL;
    /**
     * List
     */
    private List<SkudUnifiedModel> skudList = new ArrayList<>();
    private List<CameraModel> cameraList = new ArrayList<>();
    private CameraPaginationAdapter.IItemsChanged changesListener;
    List<Integer> selectableItems = new ArrayList<>();

    /**
     * Map to store the open status of the SKUD
     * Key: location in the adapter, Value: initial timestamp
     */
    private Map<Integer, Long> openState = new HashMap<>();


    /**
     * viewType should be VIEW_VERTICAL or VIEW_HORIZONTAL, because onCreateViewHolder inflates a
     * layout only for those two values.
     */
    public SkudRVAdapter(SkudViewHolder.ISkudClick click, int viewType) {
        this.clickListener = click;
        this.viewT = viewType;
    }

    /**
     * Clearing openState here stops countdowns recorded against positions in the old list from
     * reappearing on unrelated rows of the new one.
     */
    public void setSkudList(List<SkudUnifiedModel> skudList) {
        this.skudList.clear();
        this.skudList.addAll(skudList);

        cameraList.clear();
        openState.clear();

        notifyDataSetChanged();
    }

    /**
     * width feeds the 16:9 preview height, so it should be set before rows are bound. With a width
     * of 0, every preview height becomes 0.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    @NonNull
    @Override
    public SkudViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = null;

        // The switch reads viewT instead of the viewType parameter. This matches because
        // getItemViewType always returns viewT.
        switch (viewT) {
            case VIEW_VERTICAL:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.skud_small_item, parent, false);
                break;
            case VIEW_HORIZONTAL:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.skud_big_item, parent, false);
                break;
        }
        return new SkudViewHolder(v, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final SkudViewHolder holder, final int position) {
        // Holders are recycled, so a countdown or opening state left over from a previous row must
        // be stopped before rebinding.
        if (holder.timer != null) holder.timer.cancel();
        holder.dismissOpening();

        final SkudUnifiedModel skud = skudList.get(position);
        // The tag identifies the SKUD currently shown by this holder. Async callbacks compare
        // against it by reference to detect that the holder was rebound.
        holder.itemView.setTag(skud);

        // Title
        holder.setTitle(skud.getAddress());

        // Cancels any Glide load still targeting this ImageView, so a late image from the previous
        // row cannot overwrite this one.
        Glide.with(BaseApp.getInstance()).clear(holder.preview());
        holder.preview().setImageResource(R.drawable.camera_preview_default);
        holder.showCameraError(false);

        // 16:9 preview
        int height = (width / 16) * 9;
        // Integer division truncates the height. For example, a width of 1080 gives (1080/16)*9 =
        // 67*9 = 603 rather than 607.5.
        ViewGroup.LayoutParams params = holder.getShimmer().getLayoutParams();
        params.height = height;
        holder.getShimmer().setLayoutParams(params);

        holder.setSkud(skud);

        // The status of the skud
        holder.setSkudEnabled(skud.getInactivityReason() == null);

        //Open
        holder.setOpenListener(new SkudViewHolder.IOpen() {
            @Override
            public void OnOpen() {

                // A second tap during an active opening is ignored. The timestamp is recorded
                // before setOpening so that a rebind can resume the countdown.
                if (holder.isOpening) return;

                openState.put(holder.getAbsoluteAdapterPosition(), System.currentTimeMillis());
                holder.setOpening(10000L);
            }
        });

        // Restores an opening that began before this holder was rebound. Entries older than 10
        // seconds stay in the map but are skipped.
        if (openState.get(holder.getAbsoluteAdapterPosition()) != null) {
            long viewTime = System.currentTimeMillis();
            long attachTime = openState.get(holder.getAbsoluteAdapterPosition());

            long timeDiff = viewTime - attachTime;

            // Example: an open recorded 3,500 ms ago starts a 6,500 ms timer that ticks about once
            // a second and calls blinkOpening with the time left.
            if (timeDiff < 10000) {
                // Continue with the remaining opening time
                holder.timer = new CountDownTimer(10000 - timeDiff, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        holder.blinkOpening(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        holder.dismissOpening();
                    }
                }.start();
            }
        }

        // A null or empty camera number means no camera is linked, which shows the not-installed
        // state.
        if (skud.getCameraNumber() != null && !skud.getCameraNumber().isEmpty()) {
            holder.showCameraError(false);
            CameraModel model = UcamsManager.get().withCameras().getCameraByNumber(skud.getCameraNumber());
            if (model == null) {
                // A failed earlier load marks the SKUD as disabled, so later binds show the error
                // immediately without requesting details again.
                if (!skud.isCameraDisabled()) {
                    String acc = UserManager.get().getActiveUser().getLogin();
                    String num = skud.getCameraNumber();

                    // Load camera details, then the preview
                    UcamsManager.get().withCameras().loadCameraDetails(acc, num, false, new Callback.CameraCallback() {
                        @Override
                        public void onSuccess(CameraModel model) {
                            // The result is posted to the main handler before the views are
                            // touched. The tag check discards results for a holder that now shows
                            // another SKUD.
                            BaseApp.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (holder.itemView.getTag() != skud) return;
                                    getPreview(holder, model);
                                }
                            });
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // Loading failed, mark the camera as disabled
                            skud.setCameraDisabled(true);
                            BaseApp.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (holder.itemView.getTag() != skud) return;
                                    holder.showCameraError(true);
                                    holder.cameraDisabled = true;
                                }
                            });
                        }
                    });
                } else {
                    // Disabled in contract
                    holder.showCameraError(true);
                    holder.cameraDisabled = true;
                }
            } else {
                // Displays the camera preview
                getPreview(holder, model);
                // The camera is not disabled, therefore the status "disabled" must be reset
                holder.cameraDisabled = false;
            }
        } else {
            holder.cameraNotInstalled();
        }
    }

    /**
     * Loading the preview
     *
     * @param holder View
     * @param model  Model
     */
    private void getPreview(final SkudViewHolder holder, final CameraModel model) {

        // The URL comes from the camera model through the media manager, and Glide shows the
        // default preview as a placeholder while it loads.
        String previewURL = UcamsManager.get().withMedia().getPreviewURL(model, true);
        Glide.with(BaseApp.getInstance()).load(previewURL)
                .placeholder(R.drawable.camera_preview_default)
                .centerCrop()
                .fitCenter()
                .transition(DrawableTransitionOptions.withCrossFade())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false in both callbacks leaves Glide's normal handling of the
                        // target in place. This listener only switches the error view and the
                        // shimmer.
                        holder.showCameraError(true);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.getShimmer().hideShimmer();
                        return false;
                    }
                }).into(holder.preview());

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull SkudViewHolder holder) {
        // This override only calls super. Countdown timers are cancelled when the holder is next
        // bound, not on detach.
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Does not notify the adapter, so existing rows keep their layout until the list is refreshed.
     */
    public void setViewType(int viewType) {
        viewT = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        return viewT;
    }

    @Override
    public int getItemCount() {
        return skudList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes whenever items move.
        return position;
    }
}
