/*
 * Binds the dialog_telemetry_photo_pick layout, a CardView root holding a LinearLayout and three
 * MaterialButtons. inflate creates the tree and delegates to bind. bind finds the four children by
 * id in declaration order and builds the binding only if none is missing; otherwise it throws with
 * the first missing id's resource name.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogTelemetryPhotoPickBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Unlike the other three fields this is a LinearLayout container, bound by
     * R.id.ll_loaded_options.
     */
    @NonNull
    public final LinearLayout llLoadedOptions;

    /**
     * Uses the id name mb_cancel, which DialogTelemetryMeterDetailsBinding also looks up. The
     * search is limited to this binding's root, so the two do not conflict.
     */
    @NonNull
    public final MaterialButton mbCancel;

    @NonNull
    public final MaterialButton mbFromCamera;

    @NonNull
    public final MaterialButton mbFromGallery;

    /**
     * Private; only bind constructs it, after every lookup has returned non-null.
     */
    private DialogTelemetryPhotoPickBinding(@NonNull CardView rootView,
                                            @NonNull LinearLayout llLoadedOptions, @NonNull MaterialButton mbCancel,
                                            @NonNull MaterialButton mbFromCamera, @NonNull MaterialButton mbFromGallery) {
        this.rootView = rootView;
        this.llLoadedOptions = llLoadedOptions;
        this.mbCancel = mbCancel;
        this.mbFromCamera = mbFromCamera;
        this.mbFromGallery = mbFromGallery;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTelemetryPhotoPickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTelemetryPhotoPickBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent only provides layout params. When attachToParent is
        // true, the addView below runs and parent must not be null.
        View root = inflater.inflate(R.layout.dialog_telemetry_photo_pick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTelemetryPhotoPickBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view. With
        // mb_from_camera absent, ll_loaded_options and mb_cancel are found and id is
        // R.id.mb_from_camera.
        missingId: {
            id = R.id.ll_loaded_options;
            LinearLayout llLoadedOptions = ViewBindings.findChildViewById(rootView, id);
            if (llLoadedOptions == null) {
                break missingId;
            }

            id = R.id.mb_cancel;
            MaterialButton mbCancel = ViewBindings.findChildViewById(rootView, id);
            if (mbCancel == null) {
                break missingId;
            }

            id = R.id.mb_from_camera;
            MaterialButton mbFromCamera = ViewBindings.findChildViewById(rootView, id);
            if (mbFromCamera == null) {
                break missingId;
            }

            id = R.id.mb_from_gallery;
            MaterialButton mbFromGallery = ViewBindings.findChildViewById(rootView, id);
            if (mbFromGallery == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a CardView.
            return new DialogTelemetryPhotoPickBinding((CardView) rootView, llLoadedOptions,
                    mbCancel, mbFromCamera, mbFromGallery);
        }
        // Reached only by a break out of the labeled block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
