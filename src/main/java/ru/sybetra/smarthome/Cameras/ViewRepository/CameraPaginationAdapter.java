/*
 * Binds paged camera results to cards, using the same three layouts and bind steps as
 * CameraFavAdapter but fed by a PagedList. DIFF_CALLBACK lets list updates recognise cameras by
 * number and spot changed live tokens. Each bind first shows the default preview, then loads the
 * fetched URL with Glide only if the holder still shows a camera with the same number. An optional
 * listener is told the item count every time RecyclerView asks for it.
 */
package ru.sybetra.smarthome.Cameras.ViewRepository;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucams_module.Interfaces;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.UcamsManager;

public class CameraPaginationAdapter extends PagedListAdapter<CameraModel, CameraViewHolder> {

    private int viewStyle;
    private int itemHeight;
    private CameraViewHolder.ICameraClick clickListener;
    /**
     * Called with the count on every getItemCount call, which RecyclerView makes often.
     */
    private IItemsChanged changesListener;

    public CameraPaginationAdapter(CameraViewHolder.ICameraClick clickListener) {
        // The diff callback is static, so one instance is shared by every adapter.
        super(DIFF_CALLBACK);
        this.clickListener= clickListener;
        // The ids are positions (see getItemId), so they are not declared stable.
        setHasStableIds(false);
    }

    public void setChangesListener(IItemsChanged listener) {
        changesListener = listener;
    }

    @NonNull
    @Override
    public CameraViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View view;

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
        // getItem also reports the accessed position to the PagedList, which is how binding near
        // the end leads to loadAfter. It returns null for a slot that is not loaded yet, and such
        // a holder is left untouched.
        CameraModel item = getItem(position);

        if (item != null) {
            holder.setCamera(item);
            holder.getTitle().setText(item.getTitle());
            holder.setPosition(position);

            if(holder.getAddress()!=null){
                holder.getAddress().setText(item.getAddress());
            }
            if(holder.toArch()!=null ) {
                if(item.getPermission()<=20){
                    holder.toArch().setVisibility(View.VISIBLE);
                } else {
                    holder.toArch().setVisibility(View.GONE);
                }
            }

            if(item.getInactivityStart()>0){
                holder.showInactibity(viewStyle,itemHeight);
                return;
            }

            holder.removeInactivity(viewStyle);

            if(holder.preview()==null) return;

            if (holder.preview().getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, itemHeight);
                holder.preview().setLayoutParams(params);
            }
            if (holder.preview().getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
                holder.preview().setLayoutParams(params);
            }


            // Reset before the request so a recycled holder does not keep showing the previous
            // camera while the new URL loads.
            holder.preview().setImageResource(R.drawable.camera_preview_default);

            UcamsManager.get().getMediaClass().getPreviewUrlAsync(item, true, new Interfaces.Callback2() {
                @Override
                public void onSuccess(String s) {
                    if (!isBoundTo(holder, item)) return;
                    Glide.with(BaseApp.getInstance())
                            .load(s)
                            .placeholder(R.drawable.camera_preview_default)
                            .centerCrop()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(holder.preview());
                }

                @Override
                public void onError(int i, String s) {
                    if (!isBoundTo(holder, item)) return;
                    Glide.with(BaseApp.getInstance())
                            .load(R.drawable.camera_preview_na)
                            .centerCrop()
                            .into(holder.preview());
                }
            });
        }
    }


    /**
     * Matches by camera number rather than by object, so a reloaded list holding new objects for
     * the same camera still accepts the image. A holder moved on to a different camera fails the
     * check.
     */
    private boolean isBoundTo(CameraViewHolder holder, CameraModel item) {
        int pos = holder.getAdapterPosition();
        List<CameraModel> list = getCurrentList();
        if (pos == RecyclerView.NO_POSITION || list == null || pos >= list.size()) return false;
        CameraModel current = list.get(pos);
        return current != null && current.getNumber().equals(item.getNumber());
    }

    public void setCurrentView(int itemViewType) {
        this.viewStyle = itemViewType;
    }

    public void setItemHeight(int height){
        itemHeight = height;
    }

    public void setData(List<CameraModel> list){
        // Does nothing before the first list is submitted. Otherwise it appends straight into the
        // PagedList, without diffing or notifying.
        if(getCurrentList()==null) return;
        getCurrentList().addAll(list);
    }

    @Override
    public int getItemViewType(int position) {
        int currentView =  viewStyle;
        return currentView;
    }

    @Override
    public int getItemCount() {
        // The count is reported each time it is asked for, including during layout passes.
        if(changesListener!=null){
            changesListener.OnItemsChanged(super.getItemCount());
        }
        return super.getItemCount();
    }

    private static DiffUtil.ItemCallback<CameraModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<CameraModel>() {

        @Override
        public boolean areItemsTheSame(CameraModel oldModel, CameraModel newModel) {
            return oldModel.getNumber().equals(newModel.getNumber());
        }

        @Override
        public boolean areContentsTheSame(CameraModel oldModel, CameraModel newModel) {
            // Contents count as unchanged only when the live token is equal too. A new token
            // therefore rebinds the card, which fetches a fresh preview.
            return  oldModel.getNumber().equals(newModel.getNumber())  && oldModel.getTokenLive().equals(newModel.getTokenLive());
        }
    };

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Receives the adapter's current item count.
     */
    public interface IItemsChanged{
        void OnItemsChanged(int count);
    }

}
