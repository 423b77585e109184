/*
 * Caches the views of one camera-event card so CamerasEventAdapter can fill them without repeated
 * lookups. Text goes in through the setters, and the getters hand out the same views so the
 * adapter can change visibility and text color, which it resets on every bind because holders are
 * recycled.
 */
package ru.sybetra.smarthome.events.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.sybetra.smarthome.R;
import ru.sybetra.ucamsmodule.Models.Analytic.BaseEvent;
import ru.sybetra.ucamsmodule.Models.CameraModel;

public class CamerasEventViewHolder extends RecyclerView.ViewHolder {
    private TextView addressTV, titleTV, postTitleTV, durationTV, nameCameraTV;
    private ImageView imageView, typeIV;
    private CameraModel history;

    public CamerasEventViewHolder(@NonNull View itemView) {
        super(itemView);
        addressTV = itemView.findViewById(R.id.tv_date);
        titleTV = itemView.findViewById(R.id.tv_title);
        postTitleTV = itemView.findViewById(R.id.tv_post_title);
        durationTV = itemView.findViewById(R.id.tv_duration);
        imageView = itemView.findViewById(R.id.iv_preview);
        nameCameraTV = itemView.findViewById(R.id.tv_name_camera);
        typeIV = itemView.findViewById(R.id.iv);
    }

    public void setAddress(String text) {
        addressTV.setText(text);
    }

    public void setTitle(String text) {
        titleTV.setText(text);
    }
    public void setPostTitle(String text) {
        postTitleTV.setText(text);
    }

    public void setDuration(String text) {
        durationTV.setText(text);
    }
    public TextView getDuration(){
        return durationTV;
    }
    public TextView getTitle(){
        return titleTV;
    }
    public TextView getPostTitle(){
        return postTitleTV;
    }

    public void setNameCamera(String text) {
        nameCameraTV.setText(text);
    }

    /**
     * The adapter both loads the screenshot into this view through Glide and toggles its
     * visibility; after setPreview swaps in another view, those loads go to the new one.
     */
    public ImageView getPreview() {
        return imageView;
    }

    public void setPreview(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setTypeImage(int res) {
        this.typeIV.setImageResource(res);
    }

    /**
     * Implemented by the screen that owns CamerasEventAdapter, which passes it the BaseEvent of
     * the tapped card.
     */
    public interface ISHClick {
        void OnClick(BaseEvent event);
    }
}
