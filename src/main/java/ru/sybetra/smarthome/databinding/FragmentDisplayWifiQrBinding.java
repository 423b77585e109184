/*
 * Holds the screen that shows a Wi-Fi QR code: an app bar with a toolbar and progress indicator,
 * the QR image, four buttons and two numbered instruction rows. The inflate methods inflate the
 * layout and pass the root to bind. bind resolves all twelve child views in one nested chain and
 * builds the binding only when every one exists. The first missing view stops the chain and causes
 * a NullPointerException naming it. Unlike the LinearLayout-rooted bindings, the root is stored as
 * a plain View, so any root type is accepted.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import ru.sybetra.smarthome.R;

public final class FragmentDisplayWifiQrBinding implements ViewBinding {

    /**
     * Kept as a View with no cast, so bind never fails on the root's type.
     */
    private final View rootView;

    public final AppBarLayout appbar;

    public final ImageView ivQr;

    /**
     * Four separate button views: close, navigate back, next and QR fullscreen; each must exist in
     * the layout for bind to succeed.
     */
    public final MaterialButton mbClose;

    public final MaterialButton mbNavigateBack;

    public final MaterialButton mbNext;

    public final MaterialButton mbQrFullscreen;

    public final LinearProgressIndicator progressIndicator;

    public final MaterialToolbar toolbar;

    /**
     * The instruction rows come in pairs: number 1 goes with text 1 and number 2 with text 2.
     */
    public final TextView tvInstructionNumber1;

    public final TextView tvInstructionNumber2;

    public final TextView tvInstructionText1;

    public final TextView tvInstructionText2;

    /**
     * Private; bind is the only caller and passes all twelve views non-null.
     */
    private FragmentDisplayWifiQrBinding(View rootView, AppBarLayout appbar, ImageView ivQr, MaterialButton mbClose, MaterialButton mbNavigateBack, MaterialButton mbNext, MaterialButton mbQrFullscreen, LinearProgressIndicator progressIndicator, MaterialToolbar toolbar, TextView tvInstructionNumber1, TextView tvInstructionNumber2, TextView tvInstructionText1, TextView tvInstructionText2) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.ivQr = ivQr;
        this.mbClose = mbClose;
        this.mbNavigateBack = mbNavigateBack;
        this.mbNext = mbNext;
        this.mbQrFullscreen = mbQrFullscreen;
        this.progressIndicator = progressIndicator;
        this.toolbar = toolbar;
        this.tvInstructionNumber1 = tvInstructionNumber1;
        this.tvInstructionNumber2 = tvInstructionNumber2;
        this.tvInstructionText1 = tvInstructionText1;
        this.tvInstructionText2 = tvInstructionText2;
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentDisplayWifiQrBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        // A null parent leaves the inflated root detached and without container layout params.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FragmentDisplayWifiQrBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater is told never to attach; the parent only shapes layout params, and the
        // addView below attaches only on request.
        View root = inflater.inflate(R.layout.fragment_display_wifi_qr, parent, false);
        // When true, parent must be non-null, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDisplayWifiQrBinding bind(
        @NonNull View rootView
    ) {
        // id is reassigned before each lookup, so at the throw it names the view that was missing.
        // For example, if mb_next is absent, the message names mb_next; appbar, iv_qr, mb_close
        // and mb_navigate_back were found but are discarded, and the six later lookups never run.
        int id;
        missingId: {
            // Lookups run from appbar to tv_instruction_text_2, and this order decides which id is
            // reported when several are missing.
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar != null) {
                id = R.id.iv_qr;
                ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
                if (ivQr != null) {
                    id = R.id.mb_close;
                    MaterialButton mbClose = ViewBindings.findChildViewById(rootView, id);
                    if (mbClose != null) {
                        id = R.id.mb_navigate_back;
                        MaterialButton mbNavigateBack = ViewBindings.findChildViewById(rootView, id);
                        if (mbNavigateBack != null) {
                            id = R.id.mb_next;
                            MaterialButton mbNext = ViewBindings.findChildViewById(rootView, id);
                            if (mbNext != null) {
                                id = R.id.mb_qr_fullscreen;
                                MaterialButton mbQrFullscreen = ViewBindings.findChildViewById(rootView, id);
                                if (mbQrFullscreen != null) {
                                    id = R.id.progress_indicator;
                                    LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
                                    if (progressIndicator != null) {
                                        id = R.id.toolbar;
                                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbar != null) {
                                            id = R.id.tv_instruction_number_1;
                                            TextView tvInstructionNumber1 = ViewBindings.findChildViewById(rootView, id);
                                            if (tvInstructionNumber1 != null) {
                                                id = R.id.tv_instruction_number_2;
                                                TextView tvInstructionNumber2 = ViewBindings.findChildViewById(rootView, id);
                                                if (tvInstructionNumber2 != null) {
                                                    id = R.id.tv_instruction_text_1;
                                                    TextView tvInstructionText1 = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvInstructionText1 != null) {
                                                        id = R.id.tv_instruction_text_2;
                                                        TextView tvInstructionText2 = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvInstructionText2 != null) {
                                                            // The root is passed through unchanged, since this
                                                            // binding stores it as a plain View.
                                                            return new FragmentDisplayWifiQrBinding(
                                                                rootView,
                                                                appbar,
                                                                ivQr,
                                                                mbClose,
                                                                mbNavigateBack,
                                                                mbNext,
                                                                mbQrFullscreen,
                                                                progressIndicator,
                                                                toolbar,
                                                                tvInstructionNumber1,
                                                                tvInstructionNumber2,
                                                                tvInstructionText1,
                                                                tvInstructionText2
                                                            );
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the twelve null checks fails, because every success path
            // returns inside the nesting.
            break missingId;
        }
        // getResourceName gives the full resource name of the missing id, so the message points to
        // the exact view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
