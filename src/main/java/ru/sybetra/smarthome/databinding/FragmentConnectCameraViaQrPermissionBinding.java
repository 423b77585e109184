/*
 * Binds the fragment_connect_camera_via_qr_permission layout, whose root is a ConstraintLayout, to
 * five required views: an ImageView, a LinearLayout, a MaterialButton and two TextViews. Both
 * inflate overloads pass the inflated root to bind, which looks up the ids in a fixed order. It
 * returns an instance with every field set, or throws a NullPointerException naming the first id
 * not found.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class FragmentConnectCameraViaQrPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llPermissionInfo;

    @NonNull
    public final MaterialButton mbNext;

    @NonNull
    public final TextView tvPermissionDescription;

    @NonNull
    public final TextView tvPermissionTitle;

    /**
     * Private; bind calls it only once every view has been found.
     */
    private FragmentConnectCameraViaQrPermissionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivIcon,
            @NonNull LinearLayout llPermissionInfo,
            @NonNull MaterialButton mbNext,
            @NonNull TextView tvPermissionDescription,
            @NonNull TextView tvPermissionTitle
    ) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llPermissionInfo = llPermissionInfo;
        this.mbNext = mbNext;
        this.tvPermissionDescription = tvPermissionDescription;
        this.tvPermissionTitle = tvPermissionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the view stays detached and its root layout parameters are not
     * generated.
     */
    @NonNull
    public static FragmentConnectCameraViaQrPermissionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConnectCameraViaQrPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the return value the layout root; with attachToParent true, a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_connect_camera_via_qr_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout for the cast on the success path.
     */
    @NonNull
    public static FragmentConnectCameraViaQrPermissionBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each id is recorded before its lookup, in the order iv_icon, ll_permission_info,
            // mb_next, tv_permission_description, tv_permission_title, and the first null ends the
            // chain. Example: if only tv_permission_title is absent, four lookups succeed and the
            // exception names tv_permission_title.
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon != null) {
                id = R.id.ll_permission_info;
                LinearLayout llPermissionInfo = ViewBindings.findChildViewById(rootView, id);
                if (llPermissionInfo != null) {
                    id = R.id.mb_next;
                    MaterialButton mbNext = ViewBindings.findChildViewById(rootView, id);
                    if (mbNext != null) {
                        id = R.id.tv_permission_description;
                        TextView tvPermissionDescription = ViewBindings.findChildViewById(rootView, id);
                        if (tvPermissionDescription != null) {
                            id = R.id.tv_permission_title;
                            TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
                            if (tvPermissionTitle != null) {
                                return new FragmentConnectCameraViaQrPermissionBinding((ConstraintLayout) rootView, ivIcon, llPermissionInfo, mbNext, tvPermissionDescription, tvPermissionTitle);
                            }
                        }
                    }
                }
            }
        }
        // Only a failed lookup reaches here; getResourceName converts id to its full resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
