/*
 * Adapter for a RecyclerView of Skud objects, with every row inflated from one layout showing the
 * address and an open button. Except in list mode, each row also shows a camera preview. For rows
 * with a camera number, the preview URL is requested on a new background thread and loaded with
 * Glide on the main thread. The item view's tag holds the bound model, so a late result for a
 * recycled row is dropped. Every click in a row goes to one ISkudClick listener with the model at
 * the holder's stored position.
 */
package ru.sybetra.smarthome.Skud;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.SkudModule.Models.SkudModel;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.ProgressButton.ProgressButton;
import ru.sybetra.ucams_module.Interfaces;
import ru.sybetra.ucams_module.UcamsManager;

public class SkudRVAdapter extends RecyclerView.Adapter<SkudRVAdapter.RecyclerViewHolder>
{
    /**
     * Replaced wholesale by setItems and returned as-is by getSkudList, so callers share this
     * exact list instance.
     */
    private List<SkudModel> skudList = new ArrayList<>();
    private ISkudClick clickListener;
    /**
     * viewT is only compared with VIEW_LIST; any other value shows the preview. itemHeight is the
     * preview height in pixels.
     */
    private int viewT, itemHeight;
    private final int VIEW_1 = 1,
            VIEW_FILL_WIDTH = 2,
            VIEW_LIST = 3;

    public SkudRVAdapter(int viewT, int itemHeight, ISkudClick clickListener)
    {
        this.clickListener = clickListener;
        this.viewT = viewT;
        this.itemHeight = itemHeight;
    }

    public List<SkudModel> getSkudList() {
        return skudList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.skud_item, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        final SkudModel skudModel = skudList.get(position);

        holder.setPosition(position);
        // A model with no inactivity reason counts as enabled. Otherwise only the open button's
        // look changes; clicks still reach the listener.
        holder.setEnable(skudModel.getInactivityReason() == null);
        holder.title.setText(skudModel.getAddress());

        // Preview layout params are replaced with a full-width, itemHeight-tall instance of the
        // same class the parent container uses.
        if(viewT != VIEW_LIST) {

            if (holder.preview.getLayoutParams() instanceof FrameLayout.LayoutParams){
                FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, itemHeight);
                holder.preview.setLayoutParams(para);
            }

            if (holder.preview.getLayoutParams() instanceof LinearLayout.LayoutParams){
                LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
                holder.preview.setLayoutParams(para);
            }
            if(skudModel.getCameraNumber() != null) {

                // A new thread is started on every bind with a camera number, so rebinding a row
                // issues another preview request.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UcamsManager.get().getMediaClass().getPreviewUrlAsync(skudModel.getCameraNumber(), true, new Interfaces.Callback2() {
                            @Override
                            public void onSuccess(final String url) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reference comparison against the model this bind set as
                                        // the tag. The tag is set at the end of this same
                                        // main-thread bind, before any posted runnable can run, so
                                        // a mismatch means the row now shows another item.
                                        if (holder.itemView.getTag() != skudModel)
                                            return;
                                        // Memory and disk caching are turned off, so every bind
                                        // fetches the preview anew.
                                        Glide.with(BaseApp.getInstance())
                                                .load(url)
                                                .placeholder(R.drawable.camera_preview_default)
                                                .centerCrop()
                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .skipMemoryCache(true)
                                                .error(R.drawable.camera_preview_na)
                                                .into(holder.preview);
                                    }
                                });
                            }

                            @Override
                            public void onError(int errCode, String errText) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (holder.itemView.getTag() != skudModel)
                                            return;
                                        Glide.with(BaseApp.getInstance())
                                                .load(R.drawable.camera_preview_na)
                                                .centerCrop()
                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .skipMemoryCache(true)
                                                .into(holder.preview);
                                    }
                                });
                            }
                        });
                    }
                }).start();
            } else {
                // Rows without a camera show a fixed image right away, with no background thread.
                Glide.with(BaseApp.getInstance())
                        .load(R.drawable.camera_preview_no_camera)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.preview);
            }
        }
        // Marks which model the row currently shows, for the stale-result checks in the preview
        // callbacks.
        holder.itemView.setTag(skudModel);
    }

    @Override
    public int getItemCount() {
        return skudList.size();
    }

    /**
     * Receives the clicked view along with the model, so the caller can tell which of the row's
     * views was tapped.
     */
    public interface ISkudClick
    {
        void OnClick(View view, SkudModel skudModel);
    }

    /**
     * Takes the given list as-is and redraws every row.
     */
    public void setItems( List<SkudModel> skudList)
    {
        this.skudList = skudList;
        notifyDataSetChanged();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder
    {
        private View rootView;
        private ImageView preview, toArch, toFav;
        private TextView title;
        private ProgressButton open;

        /**
         * Updated on every bind and read only when a click happens, so the listener reports the
         * model for the row's latest position.
         */
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Green-path background selector for enabled items, solid red for disabled ones; when the
         * button is absent, nothing changes.
         */
        public void setEnable(boolean isEnable)
        {
            if(open != null)
            {
                if(isEnable)
                    open.setBackgroundResource(R.drawable.progress_button_selector);
                else
                    open.setBackgroundColor(BaseApp.getInstance().getResources().getColor(R.color.un_red));
            }
        }

        RecyclerViewHolder(View itemView, final ISkudClick onClickListener) {
            super(itemView);

            rootView = itemView.findViewById(R.id.item_camera_root);
            preview = itemView.findViewById(R.id.cam_preview);
            toArch = itemView.findViewById(R.id.cam_arch);
            toFav = itemView.findViewById(R.id.cam_menu);
            title = itemView.findViewById(R.id.cam_title);
            open = itemView.findViewById(R.id.openBtn);

            // One listener is shared by the root, both icons and the open button.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null)
                        onClickListener.OnClick(v, skudList.get(position));
                }
            };

            rootView.setOnClickListener(listener);
            toFav.setOnClickListener(listener);
            toArch.setOnClickListener(listener);
            open.setOnClickListener(listener);
        }
    }
}
