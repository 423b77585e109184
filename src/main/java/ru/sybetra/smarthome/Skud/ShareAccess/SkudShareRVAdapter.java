/*
 * A RecyclerView adapter that lists guest-share entries with their title, creation time and
 * address. It reports a tap on a row's delete button to an ISkudShareClick listener, along with
 * that row's model. setItems replaces the list and redraws everything. getShareList returns the
 * adapter's own list object.
 */
package ru.sybetra.smarthome.Skud.ShareAccess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.SkudModule.Models.SkudShareGuestModel;
import ru.sybetra.smarthome.R;

public class SkudShareRVAdapter extends RecyclerView.Adapter<SkudShareRVAdapter.RecyclerViewHolder> {

    private ISkudShareClick clickListener;
    private List<SkudShareGuestModel> shareList = new ArrayList<>();

    public SkudShareRVAdapter(ISkudShareClick listener) {
        clickListener = listener;
    }

    public List<SkudShareGuestModel> getShareList() {
        return shareList;
    }

    public static interface ISkudShareClick {
        void OnClick(View v, SkudShareGuestModel directory);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView created;
        private TextView address;
        private ImageView delBtn;
        /**
         * Set on each bind. The delete click reads shareList at this index when the click happens,
         * so the model passed is whatever the list holds there at that moment.
         */
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        RecyclerViewHolder(View itemView, final ISkudShareClick onClickListener) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            created = (TextView) itemView.findViewById(R.id.created);
            address = (TextView) itemView.findViewById(R.id.address);
            delBtn = (ImageView) itemView.findViewById(R.id.btnDel);

            delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is allowed, and then delete taps are ignored.
                    if (onClickListener != null) {
                        onClickListener.OnClick(v, shareList.get(position));
                    }
                }
            });

        }
    }

    @NonNull
    @Override
    public SkudShareRVAdapter.RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        return new SkudShareRVAdapter.RecyclerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.skud_share_item, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull SkudShareRVAdapter.RecyclerViewHolder holder, int position) {
        SkudShareGuestModel item = shareList.get(position);

        holder.title.setText(item.getTitle());
        holder.created.setText(item.getCreated());
        holder.address.setText(item.getAddress());
        holder.setPosition(position);

    }

    @Override
    public int getItemCount() {
        return shareList.size();
    }

    /**
     * Keeps the caller's list by reference, not a copy. It must not be null, since getItemCount
     * calls size on it.
     */
    public void setItems(List<SkudShareGuestModel> list) {
        shareList = list;
        notifyDataSetChanged();
    }


}
