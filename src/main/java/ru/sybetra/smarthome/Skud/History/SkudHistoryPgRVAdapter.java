/*
 * Renders history entries from a `PagedList` into the same `skud_history_item` row layout.
 * DiffUtil matches entries by id. Each holder's root click reports the entry at its current
 * adapter position to the listener given at construction.
 */
package ru.sybetra.smarthome.Skud.History;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import ru.sybetra.SkudModule.Models.SkudHistoryModel;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;

public class SkudHistoryPgRVAdapter extends PagedListAdapter<SkudHistoryModel,
        SkudHistoryPgRVAdapter.CallHistoryViewHolder> {

    /**
     * `areItemsTheSame` calls `equals` on `getId()`, so every entry must have a non-null id.
     */
    private static DiffUtil.ItemCallback<SkudHistoryModel>
            DIFF_CALLBACK = new DiffUtil.ItemCallback<SkudHistoryModel>() {


        @Override
        public boolean areItemsTheSame(@NonNull SkudHistoryModel oldItem, @NonNull SkudHistoryModel newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull SkudHistoryModel oldItem, @NonNull SkudHistoryModel newItem) {
            // Entries with the same id are always treated as unchanged, so an update to their
            // fields does not rebind the row.
            return true;
        }
    };

    class CallHistoryViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView preview;
        private TextView title;
        private TextView date;
        /**
         * Set on every bind. The click listener looks up the tapped item by the holder's adapter
         * position instead.
         */
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        CallHistoryViewHolder(View itemView, final ISkudHistoryClick onClickListener) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_history_root);
            preview = itemView.findViewById(R.id.cam_preview);
            title = itemView.findViewById(R.id.his_title);
            date = itemView.findViewById(R.id.his_date);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // `getAdapterPosition` reflects moves since the bind and returns `NO_POSITION`
                    // for a holder that is being removed; that case is skipped instead of indexing
                    // the list with -1.
                    int pos = getAdapterPosition();
                    if (onClickListener != null && getCurrentList() != null
                            && pos != RecyclerView.NO_POSITION) {
                        onClickListener.OnClick(v, getCurrentList().get(pos));
                    }
                }
            });
        }
    }

    public interface ISkudHistoryClick {
        void OnClick(View view, SkudHistoryModel model);
    }

    /**
     * May be null; the holder checks it on every click.
     */
    private ISkudHistoryClick clickListener;
    private List<SkudHistoryModel> callList = new ArrayList<>();

    public SkudHistoryPgRVAdapter(ISkudHistoryClick onClickListener) {
        super(DIFF_CALLBACK);
        this.clickListener = onClickListener;
    }

    @Override
    public CallHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CallHistoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.skud_history_item, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(CallHistoryViewHolder holder, int position) {
        // The date uses the same "dd MMM  HH:mm" pattern as `SkudHistoryAdapter`, so both adapters
        // render identical rows.
        SkudHistoryModel item = getItem(position);
        holder.title.setText(item.getAddress());
        holder.date.setText(new DateTime(item.getTime()).toString("dd MMM  HH:mm"));
        holder.setPosition(position);
        if (item.getPreview() != null) {
            Glide.with(BaseApp.getInstance())
                    .load(item.getPreview())
                    .placeholder(R.drawable.camera_preview_default)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.camera_preview_na)
                    .into(holder.preview);
        } else {
            // Cancels any pending load and removes the image a recycled holder may still be
            // showing from an earlier entry.
            Glide.with(BaseApp.getInstance()).clear(holder.preview);
        }
    }

    public void setData(List<SkudHistoryModel> data) {
        // Does nothing until a list has been submitted; otherwise the entries are appended to the
        // current list.
        if (getCurrentList() == null)
            return;
        getCurrentList().addAll(data);
    }

}
