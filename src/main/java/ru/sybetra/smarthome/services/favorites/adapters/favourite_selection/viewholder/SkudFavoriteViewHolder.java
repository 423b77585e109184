package ru.sybetra.smarthome.services.favorites.adapters.favourite_selection.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.shimmer.ShimmerFrameLayout;

/**
 * View holder for one skud row in the favourites selection list. Every method assumes the inflated
 * layout contains all the looked-up ids. A missing id leaves its field null, and the method using
 * it throws.
 */
public class SkudFavoriteViewHolder extends RecyclerView.ViewHolder {

    /**
     * Preview
     */
    private ImageView preview;
    private View openBtn;
    private MaterialCheckBox checkBox;

    public View openBpnContainer;
    /**
     * Скрывает картинку до полной прорузки
     */
    private ShimmerFrameLayout shimmer;

    public ImageView icon;

    public TextView label;

    /**
     * Camera disabled in contract
     */
    public boolean cameraDisabled = false;
    /**
     * Camera is not found in uCams or skud has no assigned camera
     */
    private View naCamera;
    private TextView errText;
    private ImageView errorPh;

    /**
     * Skud is disabled (in contract, error, etc)
     */
    private View naSkud;

    // Skud
    private TextView title;


    /**
     * All child views are looked up once here, so binding never searches the view tree again.
     */
    public SkudFavoriteViewHolder(@NonNull View itemView) {
        super(itemView);

        // Preview
        preview = itemView.findViewById(R.id.preview);
        errorPh = itemView.findViewById(R.id.errorPlaceholder);
        naSkud = itemView.findViewById(R.id.isDisabled);
        openBtn = itemView.findViewById(R.id.openBtn);

        openBpnContainer = itemView.findViewById(R.id.btnOpenFr);
        icon = itemView.findViewById(R.id.icon);
        label = itemView.findViewById(R.id.label);

        title = itemView.findViewById(R.id.title);
        shimmer = itemView.findViewById(R.id.shimmer_view_container);
        naCamera = itemView.findViewById(R.id.errView);
        errorPh = itemView.findViewById(R.id.errorPlaceholder);
        errText = itemView.findViewById(R.id.errText);
        errText = itemView.findViewById(R.id.errText);
        checkBox = itemView.findViewById(R.id.skudFavouriteCb);
    }

    /**
     * Get preview image view
     *
     * @return image view
     */
    public ImageView preview() {
        return preview;
    }

    /**
     * Get skud title
     *
     * @return title
     */
    public TextView getTitle() {
        return title;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Get the preview shimmer effect view
     *
     * @return shimmer layout
     */
    public ShimmerFrameLayout getShimmer() {
        return shimmer;
    }

    /**
     * MaterialCheckBox is a CompoundButton, so this fires any attached OnCheckedChangeListener. On
     * a recycled row, set the state before attaching the listener, or detach it first.
     */
    public void setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    public MaterialCheckBox getCheckbox() {
        return checkBox;
    }
    /**
     * Show camera error screen
     *
     * @param isUrlError The problem with the URL and the camera (no preview available)
     *                   If true, show a large image of the camera and a message saying that there is no preview
     *                   false - show the preview with the shimmer effect
     */
    public void showCameraError(boolean isUrlError) {

        // The true branch and cameraNotInstalled fill the same error view and differ only in text
        // and image.
        if (isUrlError) {
            // Not be able to retrieve the preview URL
            // The camera is present in the contract
            preview.setVisibility(View.GONE);
            naCamera.setVisibility(View.VISIBLE);
            errText.setText(R.string.cam_no_picture);
            errorPh.setImageResource(R.drawable.ph_camera_no_pic);
            shimmer.hideShimmer();
        } else {
            // The error text and image from an earlier call are left as they are. They stay hidden
            // because naCamera is gone. The shimmer keeps running until something calls
            // hideShimmer.
            preview.setVisibility(View.VISIBLE);
            naCamera.setVisibility(View.GONE);
            shimmer.showShimmer(true);
        }
    }

    /**
     * Installed uCams, but the camera is not installed for skud
     */
    public void cameraNotInstalled() {

        preview.setVisibility(View.GONE);
        naCamera.setVisibility(View.VISIBLE);
        errText.setText(R.string.cam_not_installed);
        errorPh.setImageResource(R.drawable.ic_camera_not_installed);
        shimmer.hideShimmer();
    }

    /**
     * The disabled overlay and the open button are always opposite. Both are set on every call, so
     * a recycled row keeps no stale state.
     */
    public void setSkudEnabled(boolean isEnabled) {
        naSkud.setVisibility(isEnabled ? View.GONE : View.VISIBLE);
        openBtn.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }
}
