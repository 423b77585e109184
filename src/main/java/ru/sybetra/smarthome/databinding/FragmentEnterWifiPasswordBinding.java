/*
 * Holds the Wi-Fi password entry screen: a LinearLayout root with a title, a description, a
 * password field and a next button. Both inflate methods end in bind, which looks up the four
 * views in a fixed order. It returns a binding only when all are present and otherwise throws a
 * NullPointerException naming the first missing id. After construction, every public field refers
 * to a view inside the root returned by getRoot.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import ru.sybetra.smarthome.R;

public final class FragmentEnterWifiPasswordBinding implements ViewBinding {

    /**
     * Root returned by getRoot; the four public fields are views found beneath it.
     */
    private final LinearLayout rootView;

    public final TextInputEditText etPassword;

    public final MaterialButton mbNext;

    public final TextView tvDescription;

    public final TextView tvTitle;

    /**
     * Private, so a binding can only come from bind with all four views resolved.
     */
    private FragmentEnterWifiPasswordBinding(LinearLayout rootView, TextInputEditText etPassword, MaterialButton mbNext, TextView tvDescription, TextView tvTitle) {
        this.rootView = rootView;
        this.etPassword = etPassword;
        this.mbNext = mbNext;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentEnterWifiPasswordBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        // Without a parent, the root gets no container layout params and is not attached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FragmentEnterWifiPasswordBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater never attaches; the parent only supplies layout params, and the addView
        // below attaches only on request.
        View root = inflater.inflate(R.layout.fragment_enter_wifi_password, parent, false);
        // attachToParent true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEnterWifiPasswordBinding bind(
        @NonNull View rootView
    ) {
        // id always equals the most recent lookup, so the exception names the first gap. For
        // example, if tv_description is missing, id is R.id.tv_description at the throw, and
        // tv_title is never searched.
        int id;
        missingId: {
            id = R.id.et_password;
            TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword != null) {
                id = R.id.mb_next;
                MaterialButton mbNext = ViewBindings.findChildViewById(rootView, id);
                if (mbNext != null) {
                    id = R.id.tv_description;
                    TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
                    if (tvDescription != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            // The root is cast unchecked to LinearLayout; another root type throws
                            // ClassCastException even when all four views exist.
                            return new FragmentEnterWifiPasswordBinding(
                                (LinearLayout) rootView,
                                etPassword,
                                mbNext,
                                tvDescription,
                                tvTitle
                            );
                        }
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
