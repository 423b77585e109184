/*
 * Shows content in a Material bottom sheet dialog, where the content comes from a layout resource,
 * a ready view or binding, a child fragment, or a list of rows built by the static factories.
 * onCreateView picks the content, runs the optional bind callback on it, and wraps it in a margin
 * frame. It then registers a show listener that opens the sheet fully expanded and can tint its
 * container transparent. onCreateDialog adds a state callback that swaps the sheet background for
 * a custom-shaped drawable once the sheet is expanded. Content and callbacks live only in fields
 * set before showing, and show adds the fragment through a plain transaction, logging any
 * IllegalStateException.
 */
package ru.sybetra.smarthome.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.List;
import java.util.Map;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.helpers.Utils;
import ru.sybetra.smarthome.helpers.UtilsUI;

public class BottomSheetLayout extends BottomSheetDialogFragment {
    public interface OnClick {
        void onClick(BottomSheetLayout bsl);
    }

    public interface OnBindView {
        void onView(View view);
    }

    public interface OnClickItem {
        void onClick(BottomSheetLayout schedule, int position);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * The content view, set by the view, binding and list constructors or factories, or filled in
     * by onCreateView. When it is already non-null and no child fragment is set, onCreateView uses
     * it as is and never inflates layoutRes.
     */
    private View view;
    private OnBindView onBindView;
    /**
     * Zero means no layout resource, which is the default for the view, binding, fragment and
     * Context-only constructors.
     */
    int layoutRes;
    /**
     * Read only when the dialog is shown, so setTransparentBackground must be called before show
     * to take effect.
     */
    private boolean setTransparent = false;
    /**
     * Set only by the Context constructors. The list builders and withTitle rely on it, so they
     * need an instance built with a Context.
     */
    private Context context;
    private OnDismissListener onDismissListener;
    private Fragment fragment;
    private OnClickItem onClickItem;
    private List<String> itemsList;

    /**
     * An instance made through this constructor has no content: view is null, layoutRes is 0 and
     * fragment is null, so onCreateView returns null.
     */
    public BottomSheetLayout() {
    }

    public BottomSheetLayout(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public BottomSheetLayout(int layoutRes, Context context) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public BottomSheetLayout(Context context) {
        this.context = context;
    }

    public BottomSheetLayout(View view) {
        this.view = view;
    }

    /**
     * The fragment is hosted as a child fragment inside a frame created in onCreateView, and only
     * while layoutRes is 0.
     */
    public BottomSheetLayout(Fragment fragment) {
        this.fragment = fragment;
    }

    public BottomSheetLayout(ViewBinding binding) {
        view = binding.getRoot();
    }

    /**
     * The rows are built right away from the map, so context must be valid at call time, not only
     * when the sheet is shown.
     */
    public static BottomSheetLayout createListDialog(Context context, Map<String, Boolean> list, OnClickItem onClickItem) {
        BottomSheetLayout dialog = new BottomSheetLayout(context);
        dialog.createList(list, onClickItem);
        return dialog;
    }
    /**
     * layoutRes is set here, but createListWithColors also fills view. Because onCreateView
     * prefers an existing view, the resource is never inflated a second time.
     */
    public static BottomSheetLayout createWithColors(Context context, Map<String, Integer> list, OnClickItem onClickItem) {
        BottomSheetLayout dialog = new BottomSheetLayout(R.layout.dialog_bottom_sheet, context);
        dialog.createListWithColors(list, onClickItem);
        return dialog;
    }

    public static BottomSheetLayout createScrollableListDialog(Context context, Map<String, Boolean> list, OnClickItem onClickItem) {
        BottomSheetLayout dialog = new BottomSheetLayout(context);
        dialog.createScrollableList(list, onClickItem);
        return dialog;
    }

    /**
     * Each button is shown only when its callback is non-null. The cancel label is replaced only
     * when cancelText is non-null, otherwise it keeps the layout's own text. The callbacks receive
     * this sheet, so they can dismiss it themselves.
     */
    public static BottomSheetLayout createTextDialog(Context context, String title, String message, OnClick onClickCancel, String cancelText, OnClick onClickRetry) {
        BottomSheetLayout bottomSheetLayout = new BottomSheetLayout(R.layout.dialog_bottom_sheet_text, context);
        bottomSheetLayout.setOnBindViewListener(view -> {
            ((TextView) view.findViewById(R.id.title)).setText(title);
            ((TextView) view.findViewById(R.id.message)).setText(message);
            view.findViewById(R.id.cancelBt).setOnClickListener(v -> {
                if (onClickCancel != null)
                    onClickCancel.onClick(bottomSheetLayout);
            });
            if (cancelText != null)
                ((MaterialButton) view.findViewById(R.id.cancelBt)).setText(cancelText);

            view.findViewById(R.id.cancelBt).setVisibility(onClickCancel != null ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.retryBt).setOnClickListener(v -> {
                if (onClickRetry != null)
                    onClickRetry.onClick(bottomSheetLayout);
            });
            view.findViewById(R.id.retryBt).setVisibility(onClickRetry == null ? View.GONE : View.VISIBLE);
        });
        // Text dialogs always get a transparent container tint, so only the layout's own
        // background is visible.
        bottomSheetLayout.setTransparentBackground();
        return bottomSheetLayout;
    }

    /**
     * Same as the overload above, except that retryText sets the retry label when a retry callback
     * exists. Without one, the retry listener is cleared and the button is hidden.
     */
    public static BottomSheetLayout createTextDialog(Context context, String title, String message, OnClick onClickCancel, String cancelText, OnClick onClickRetry, String retryText) {
        BottomSheetLayout bottomSheetLayout = new BottomSheetLayout(R.layout.dialog_bottom_sheet_text, context);
        bottomSheetLayout.setOnBindViewListener(view -> {
            ((TextView) view.findViewById(R.id.title)).setText(title);
            ((TextView) view.findViewById(R.id.message)).setText(message);
            view.findViewById(R.id.cancelBt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickCancel != null)
                        onClickCancel.onClick(bottomSheetLayout);
                }
            });
            if (cancelText != null)
                ((MaterialButton) view.findViewById(R.id.cancelBt)).setText(cancelText);

            view.findViewById(R.id.cancelBt).setVisibility(onClickCancel != null ? View.VISIBLE : View.GONE);
            MaterialButton retryBt = view.findViewById(R.id.retryBt);
            if (onClickRetry != null) {
                retryBt.setOnClickListener((v -> {
                    onClickRetry.onClick(bottomSheetLayout);
                }));
                retryBt.setText(retryText);
            } else {
                retryBt.setOnClickListener(null);
                retryBt.setVisibility(View.GONE);
            }
        });
        bottomSheetLayout.setTransparentBackground();
        return bottomSheetLayout;
    }

    /**
     * Requires view to be a LinearLayout, as it is after createList. Otherwise the cast below
     * throws ClassCastException, and with a null context the TextView cannot be created. The title
     * is inserted at index 0, above every existing row.
     */
    public BottomSheetLayout withTitle(String title) {
        TextView textView = new TextView(context);
        textView.setText(title);
        textView.setTextColor(UtilsUI.getPrimaryColor(context));
        textView.setTextSize(18);
        // The horizontal padding stays as it was, while the top and bottom padding become 16 dp
        // and 8 dp converted to pixels.
        textView.setPadding(textView.getPaddingLeft(), UtilsUI.dpToPx(16), textView.getPaddingRight(), UtilsUI.dpToPx(8));
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        ((LinearLayout) view).addView(textView, 0);
        return this;
    }


    /**
     * Builds one inflated row per map entry, in the map's iteration order, so a LinkedHashMap
     * keeps insertion order. A click reports the row's index in the layout. With entries A=true,
     * B=false and C=true, clicking C reports 2. A null Boolean value throws NullPointerException
     * on unboxing.
     */
    protected void createList(Map<String, Boolean> list, OnClickItem onClickItem) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The listener sits on the button inside each row. The button's parent is the row root
        // that was added to linearLayout, so indexOfChild on that parent gives the row position.
        View.OnClickListener onClickListenerItem = v -> {
            if (onClickItem != null) {
                View parent = (View) v.getParent();
                onClickItem.onClick(BottomSheetLayout.this, linearLayout.indexOfChild(parent));
            }
        };
        for (Map.Entry<String, Boolean> entry : list.entrySet()) {
            String value = entry.getKey();
            Boolean isTrue = entry.getValue();
            // Rows are inflated with a null parent, so the row root's layout_ attributes from XML
            // are not applied when it is added.
            View viewLinearLayout = LayoutInflater.from(context).inflate(R.layout.item_list, null);
            MaterialButton title = viewLinearLayout.findViewById(R.id.title);
            title.setText(value);
            if (isTrue) {
                title.setOnClickListener(onClickListenerItem);
            } else {
                // Disabled rows hide their icon with alpha 0 instead of removing it, so the icon
                // still takes its space and the text stays aligned with enabled rows.
                title.getIcon().setAlpha(0);
                title.setClickable(false);
            }
            linearLayout.addView(viewLinearLayout);
        }
        this.view = linearLayout;
    }

    /**
     * Rows go into llBottomDialog inside the inflated dialog layout, and positions are counted
     * within that inner layout. Every row is clickable and has no icon. Each Integer is applied as
     * a packed colour int, and a null value throws NullPointerException on unboxing.
     */
    protected void createListWithColors(Map<String, Integer> list, OnClickItem onClickItem) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet, null);
        LinearLayout linearLayout = view.findViewById(R.id.llBottomDialog);
        View.OnClickListener onClickListenerItem = v -> {
            if (onClickItem != null) {
                View parent = (View) v.getParent();
                onClickItem.onClick(BottomSheetLayout.this, linearLayout.indexOfChild(parent));
            }
        };
        for (Map.Entry<String, Integer> entry : list.entrySet()) {
            String value = entry.getKey();
            Integer color = entry.getValue();
            View viewLinearLayout = LayoutInflater.from(context).inflate(R.layout.item_list, null);
            MaterialButton title = viewLinearLayout.findViewById(R.id.title);
            title.setIcon(null);
            title.setText(value);
            title.setTextColor(color);
            title.setOnClickListener(onClickListenerItem);
            linearLayout.addView(viewLinearLayout);
        }
    }

    /**
     * Same row building and position rules as createList, but the list sits inside a
     * NestedScrollView so long lists scroll within the sheet. Positions are still read from the
     * inner LinearLayout.
     */
    protected void createScrollableList(Map<String, Boolean> list, OnClickItem onClickItem) {

        NestedScrollView nestedScrollView = new NestedScrollView(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        View.OnClickListener onClickListenerItem = v -> {
            if (onClickItem != null) {
                View parent = (View) v.getParent();
                onClickItem.onClick(BottomSheetLayout.this, linearLayout.indexOfChild(parent));
            }
        };
        for (Map.Entry<String, Boolean> entry : list.entrySet()) {
            String value = entry.getKey();
            Boolean isTrue = entry.getValue();
            View viewLinearLayout = LayoutInflater.from(context).inflate(R.layout.item_list, null);
            MaterialButton title = viewLinearLayout.findViewById(R.id.title);
            title.setText(value);
            if (isTrue) {
                title.setOnClickListener(onClickListenerItem);
            } else {
                title.getIcon().setAlpha(0);
                title.setClickable(false);
            }
            linearLayout.addView(viewLinearLayout);
        }
        nestedScrollView.addView(linearLayout);
        this.view = nestedScrollView;
    }

    /**
     * The callback runs on every onCreateView call with the final content view, which is the host
     * frame when the content is a child fragment. Factories use it to bind text and buttons after
     * inflation.
     */
    public BottomSheetLayout setOnBindViewListener(OnBindView onBindView) {
        this.onBindView = onBindView;
        return this;
    }

    public void setTransparentBackground() {
        this.setTransparent = true;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog. The background is
     * replaced only when the sheet reaches STATE_EXPANDED, and other states leave it unchanged.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        BottomSheetBehavior behavior = ((BottomSheetDialog)dialog).getBehavior();

        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    ViewCompat.setBackground(bottomSheet, createMaterialShapeDrawable(bottomSheet));
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        return dialog;
    }

    /**
     * Passing 0 as the default style attribute makes the shape come only from the given style
     * resource. The sheet's current background must be a MaterialShapeDrawable, otherwise the cast
     * throws ClassCastException.
     */
    private MaterialShapeDrawable createMaterialShapeDrawable(@NonNull View bottomSheet) {
        // Extract the ShapeAppearanceModel from the style on the BottomSheet.
        ShapeAppearanceModel shapeAppearanceModelDefault = ShapeAppearanceModel.builder(getContext(), 0, R.style.CustomShapeAppearanceBottomSheetDialog).build();

        // The background of the BottomSheet is a MaterialShapeDrawable. Here we create a new
        // MaterialShapeDrawable using a new ShapeAppearanceModel and copy some properties over from
        // the default background.
        MaterialShapeDrawable bottomSheetBackgroundDrawable = (MaterialShapeDrawable) bottomSheet.getBackground();
        MaterialShapeDrawable expandedShapeDrawable = new MaterialShapeDrawable(shapeAppearanceModelDefault);
        // Enables the elevation overlay so that the copied elevation tints the fill the way
        // Material surfaces do in dark themes.
        expandedShapeDrawable.initializeElevationOverlay(getContext());
        expandedShapeDrawable.setFillColor(bottomSheetBackgroundDrawable.getFillColor());
        expandedShapeDrawable.setTintList(bottomSheetBackgroundDrawable.getTintList());
        expandedShapeDrawable.setElevation(bottomSheetBackgroundDrawable.getElevation());
        expandedShapeDrawable.setStrokeWidth(bottomSheetBackgroundDrawable.getStrokeWidth());
        expandedShapeDrawable.setStrokeColor(bottomSheetBackgroundDrawable.getStrokeColor());
        return expandedShapeDrawable;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass result is ignored, because the view returned below is built here.
        super.onCreateView(inflater, container, savedInstanceState);
        // With no view, no layout and no fragment, the sheet opens with no content.
        if (view == null && layoutRes == 0 && fragment == null) {
            return null;
        }
        // A fragment is hosted in a new frame; a view passed in or built by a factory takes
        // precedence over layoutRes.
        if (fragment != null && layoutRes == 0) {
            FrameLayout host = new FrameLayout(getContext());
            host.setId(View.generateViewId());
            // The commit is asynchronous, so the child fragment attaches after this method
            // returns. The generated id keeps the container unique within the hierarchy.
            getChildFragmentManager().beginTransaction().replace(host.getId(), fragment).commit();
            view = host;
        } else if (view == null) {
            view = inflater.inflate(layoutRes, container, false);
        }
        if (onBindView != null) {
            onBindView.onView(view);
        }
        // The wrapper's 12 and 8 margins are raw pixel values, not dp.
        FrameLayout parent = new FrameLayout(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(12, 8, 12, 8);

        parent.setLayoutParams(layoutParams);
        parent.removeAllViews();
        // The same view instance survives repeated onCreateView calls, for example when one
        // instance is shown twice. addView throws IllegalStateException if a child still has a
        // parent, so the view is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view);
        // The listener runs each time the dialog is shown, and it reads setTransparent at that
        // moment.
        if (getDialog() != null) {
            getDialog().setOnShowListener(dialog -> {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior<FrameLayout> behaviour = BottomSheetBehavior.from(bottomSheet);
                // Skipping the collapsed state and forcing expansion opens the sheet at full
                // height. Swiping down then hides it instead of stopping at the peek height.
                behaviour.setSkipCollapsed(true);
                behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
                if (setTransparent) {
                    // A transparent tint on Material's sheet container leaves only the content's
                    // own background visible.
                    d.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
                }
            });
        }
        return parent;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Any configuration change this fragment receives closes the sheet. The state-loss variant
        // does not throw if the host's state has already been saved.
        dismissAllowingStateLoss();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The listener runs after the superclass has handled the dismissal, and it runs for every way
     * the sheet is closed.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public void show(FragmentManager fm, String TAG) {
        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(this, TAG);
            ft.commit();
        }
        catch (IllegalStateException e) {
            Utils.printError("Exception bottom sheet", e);
        }
    }

    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialog;
    }
}
