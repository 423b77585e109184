/*
 * Binds history entries to `skud_history_item` rows for a BaseQuickAdapter list. Each row shows
 * the address, the formatted time and a preview image loaded by Glide. The row root is registered
 * as a clickable child, so the host's child-click listener receives the taps.
 */
package ru.sybetra.smarthome.Skud.History;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.joda.time.DateTime;

import ru.sybetra.SkudModule.Models.SkudHistoryModel;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;

public class SkudHistoryAdapter extends BaseQuickAdapter<SkudHistoryModel, BaseViewHolder> {

    /**
     * Keeps the list reference passed to the constructor; `CallHistoryFragment` passes null, and
     * the base class keeps the list it displays.
     */
    private List<SkudHistoryModel> data;

    public SkudHistoryAdapter(int layoutResId, @Nullable List<SkudHistoryModel> data) {
        super(layoutResId, data);
        this.data =  data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SkudHistoryModel item) {
        // The pattern has two spaces before the hour, giving text like "05 Mar  14:30" with the
        // month name in the default locale.
        helper.setText(R.id.his_title, item.getAddress())
                .setText(R.id.his_date, new DateTime(item.getTime()).toString("dd MMM  HH:mm"))
                .addOnClickListener(R.id.item_history_root);

        // Glide is bound to the application instance rather than to a screen. It shows the default
        // drawable while loading and the "na" drawable on failure, and caches both the source and
        // the transformed image on disk.
        Glide.with(BaseApp.getInstance())
                .load(item.getPreview())
                .placeholder(R.drawable.camera_preview_default)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.camera_preview_na)
                .into((ImageView) helper.itemView.findViewById(R.id.cam_preview));
    }
}
