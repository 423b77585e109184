/*
 * Holds the views of one camera card, looked up by id in the constructor, and gives the adapters
 * access to the preview, title, subtitle and shimmer. showError and resetError switch the card
 * between the preview and the error view. CameraPaginationAdapter calls resetError on each bind,
 * and both adapters call showError when details or the preview image fail to load.
 */
package ru.sybetra.smarthome.services.cameras;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.shimmer.ShimmerFrameLayout;
import ru.sybetra.ucamsmodule.Models.CameraModel;

/**
 *
 * Камера в списке
 */
public class CameraViewHolder extends RecyclerView.ViewHolder {

    /**
     * Layout codes that CameraPaginationAdapter uses both as its view type and to pick the small
     * or big card layout.
     */
    public static final int VIEW_SMALL = 1;
    public static final int VIEW_BIG = 2;

    private View rootView;
    private ImageView preview;
    private ImageView errorPh;
    private TextView title;
    private TextView subTitle;
    private ShimmerFrameLayout shimmer;
    View container;
    /**
     * Set on each bind but not read anywhere in this class.
     */
    private int position;
    private ru.sybetra.ucamsmodule.Models.CameraModel camera;
    private MaterialCheckBox checkBox;

    /**
     * Has a visible effect only after setViewsForCheckbox has shown the checkbox.
     */
    public void setChecked(boolean isFavouriteCamera) {
        checkBox.setChecked(isFavouriteCamera);
    }

    public interface ICameraClick{
        void OnClick(View sender, CameraModel camera, int position);
    }

    public ImageView preview(){return preview;}

    public TextView getSubTitle() {
        return subTitle;
    }

    public TextView getTitle() {
        return title;
    }

    public ShimmerFrameLayout getShimmer() {
        return shimmer;
    }

    public View getRootView() {
        return rootView;
    }


    View naView;


    private TextView errText;

    /**
     * Replaces the preview with the error view, fills in its text and image, and stops the shimmer
     * so the card no longer looks like it is loading.
     */
    public void showError(){
        preview.setVisibility(View.GONE);
        naView.setVisibility(View.VISIBLE);
        errText.setText(R.string.no_camera_preview);
        errorPh.setImageResource(R.drawable.ph_camera_no_pic);
        shimmer.hideShimmer();
    }

    /**
     * Restores the preview and restarts the shimmer. The error text and image stay set but are
     * hidden along with the error view.
     */
    public void resetError() {
        preview.setVisibility(View.VISIBLE);
        naView.setVisibility(View.GONE);
        shimmer.showShimmer(true);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCamera(CameraModel camera) {
        this.camera = camera;
    }

    public void setViewsForCheckbox(){
        checkBox.setVisibility(View.VISIBLE);
    }

    /**
     * Each lookup yields null if the inflated layout lacks that id, and the first method that uses
     * such a field then throws.
     */
    public CameraViewHolder(View v) {
        super(v);

        rootView =           v.findViewById(R.id.rootView);
        preview =         v.findViewById(R.id.preview);
        errorPh =         v.findViewById(R.id.errorPlaceholder);
        title =              v.findViewById(R.id.title);
        subTitle =           v.findViewById(R.id.subTitle);
        shimmer =            v.findViewById(R.id.shimmer_view_container);
        container =          v.findViewById(R.id.scrll);
        checkBox =           v.findViewById(R.id.cameraFavouriteCb);

        naView          =    v.findViewById(R.id.errView);
        errorPh     =    v.findViewById(R.id.errorPlaceholder);
        errText     =    v.findViewById(R.id.errText);

    }
}
