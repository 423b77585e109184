/*
 * Shows a list of photo entries as two kinds of grid tiles: an add tile for type 0 and a photo
 * tile for type 1. The base multi-item adapter picks each row's layout from the entry's item type,
 * and convert then binds the row by that same type. Photo tiles load the entry's URL through Glide
 * and show an icon for the entry's status. Taps on either tile go to the base adapter's child
 * click listeners, which the hosting screen supplies.
 */
package ru.sybetra.smarthome.Skud.ShareAccess;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import ru.sybetra.SkudModule.Models.PhotoModel;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;

public class PhotoAnaliticRvAdapter extends BaseMultiItemQuickAdapter<PhotoModel, BaseViewHolder> {

    public PhotoAnaliticRvAdapter(List<PhotoModel> data) {
        super(data);

        // These ids must match the item types the entries report, because convert switches on the
        // same 0 and 1.
        addItemType(0, R.layout.photo_item_add);
        addItemType(1, R.layout.photo_item);
    }

    public int getItemPosition(PhotoModel item) {
        // Uses equals through indexOf, so with data [a, b] and item b the result is 1; a null
        // item, null or empty data, or an item not found gives -1.
        if (item != null && mData != null && !mData.isEmpty()) return mData.indexOf(item);
        return -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoModel item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.addOnClickListener(R.id.buttonRoot);
                // Sets the existing layout params on every bind, so the add tile stays a fixed
                // 120dp square whatever its layout declares.
                helper.itemView.getLayoutParams().height = UtilsUI.dpToPx(120);
                helper.itemView.getLayoutParams().width = UtilsUI.dpToPx(120);
                break;

            case 1:
                helper.addOnClickListener(R.id.photoItem)
                        .addOnLongClickListener(R.id.photoItem);

                // ALL caches both the downloaded source and the center-cropped result on disk.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop();

                Glide.with(helper.itemView).load(item.getUrl())
                        .apply(options)
                        .placeholder(R.drawable.photo_placeholder)
                        .into((ImageView) helper.itemView.findViewById(R.id.ivPhoto));

                // Only these four statuses set an icon here; any other status leaves ivStatus as
                // it is.
                switch (item.getStatus()){
                    case STATUS_AWAIT_ACCEPT:
                        helper.setImageResource(R.id.ivStatus,  R.drawable.ic_warning);
                        break;
                    case STATUS_FAIL:
                        helper.setImageResource(R.id.ivStatus,  R.drawable.ic_photo_status_fail);
                        break;
                    case STATUS_IN_PROCESS:
                        helper.setImageResource(R.id.ivStatus,  R.drawable.ic_photo_status_process);
                        break;
                    case STATUS_READY:
                        helper.setImageResource(R.id.ivStatus,  R.drawable.ic_photo_status_ok);
                        break;
                }
                break;
        }
    }
}
