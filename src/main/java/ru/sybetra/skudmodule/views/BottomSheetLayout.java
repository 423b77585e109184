/*
 * Shows a bottom sheet whose content comes from one of three sources: a ready View given to the
 * constructor, a layout resource inflated in onCreateView, or a button list the static factories
 * build from a map of labels. onCreateView runs the OnBindView callback, wraps the content in a
 * FrameLayout and, once the dialog shows, expands the sheet with an optional transparent
 * background. Item taps report a row position to OnClickItem, and dismissal calls
 * OnDismissListener. A configuration change dismisses the sheet instead of rebuilding it.
 */
package ru.sybetra.skudmodule.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import java.util.List;
import java.util.Map;

import ru.sybetra.skudmodule.R;

public class BottomSheetLayout extends BottomSheetDialogFragment {
    private List<String> itemsList;
    private OnBindView onBindView;
    private OnClickItem onClickItem;
    private OnDismissListener onDismissListener;
    int layoutRes;
    private View view;
    private boolean setTransparent = false;
    /**
     * Context used by the list builders, which run before the fragment is attached and before
     * getContext() returns anything. Only the context-taking constructors set it.
     */
    private Context context;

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
     * Each map key becomes a row. True makes the row tappable, while false hides its icon and
     * disables clicks. Positions follow the map's iteration order, so use an ordered map when
     * positions matter.
     */
    public static BottomSheetLayout createListDialog(Context context, Map<String, Boolean> itemsList, OnClickItem onClickItem){
        BottomSheetLayout fragment = new BottomSheetLayout(context);
        fragment.createList(itemsList, onClickItem);
        return fragment;
    }

    /**
     * Each value goes to setTextColor, so it must be a colour int, not a resource id. The content
     * view is built here, so onCreateView uses it rather than inflating layoutRes.
     */
    public static BottomSheetLayout createWithColors(Context context, Map<String, Integer> itemsList, OnClickItem onClickItem){
        BottomSheetLayout fragment = new BottomSheetLayout(R.layout.dialog_bottom_sheet,context);
        fragment.createListWithColors(itemsList, onClickItem, R.layout.dialog_bottom_sheet);
        return fragment;
    }

    protected void createList(Map<String, Boolean> itemsList, OnClickItem onClickItem) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        View.OnClickListener onClickListener = view -> {
            // Reports the index of the tapped button's parent within the list. This is the row's
            // index when the button sits directly in the inflated row root. Disabled rows still
            // take up an index.
            if (onClickItem != null) onClickItem.onClick(this, linearLayout.indexOfChild((View) view.getParent()));
        };
        for (Map.Entry<String, Boolean> entry : itemsList.entrySet()) {
            String key = entry.getKey();
            Boolean value = entry.getValue();
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_blacklist, null);
            MaterialButton title = view.findViewById(R.id.title);
            title.setText(key);
            if (value) {
                title.setOnClickListener(onClickListener);
            } else {
                title.getIcon().setAlpha(0);
                title.setClickable(false);
            }
            linearLayout.addView(view);
        }
        // Stored as the content view, so onCreateView uses it instead of inflating layoutRes.
        view = linearLayout;
    }

    protected void createListWithColors(Map<String, Integer> itemsList, OnClickItem onClickItem, int layoutRes) {
        view  = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet, null);
        LinearLayout linearLayout = view.findViewById(R.id.llBottomDialog);
        View.OnClickListener onClickListener = view -> {
            if (onClickItem != null) onClickItem.onClick(this, linearLayout.indexOfChild((View) view.getParent()));
        };
        for (Map.Entry<String, Integer> entry : itemsList.entrySet()) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_blacklist, null);
            MaterialButton title = view.findViewById(R.id.title);
            title.setIcon(null);
            title.setText(entry.getKey());
            title.setTextColor(entry.getValue());
            title.setOnClickListener(onClickListener);
            linearLayout.addView(view);
        }
    }

    public void setOnBindViewListener(OnBindView uiBinding) {
        this.onBindView = uiBinding;
    }

    /**
     * Call before the fragment is created, because onCreate reads this flag to choose the
     * transparent style. The show listener reads it again to clear the sheet background.
     */
    public void setTransparentBackground(){
        setTransparent = true;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (setTransparent) setStyle(DialogFragment.STYLE_NORMAL, R.style.TranspBottomSeet);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With no prebuilt view and no layout id, there is no content to show, so null is returned
        // and nothing is added.
        if (view == null && layoutRes == 0) return null;
        if (view == null) view = inflater.inflate(layoutRes, container,false);
        if (onBindView != null) onBindView.onView(view);
        FrameLayout relativeLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so these margins change size with screen density.
        params.setMargins(12,8,12,8);
        relativeLayout.setLayoutParams(params);
        relativeLayout.removeAllViews();
        relativeLayout.addView(view);

        // Runs when the dialog is shown, so the sheet opens fully expanded rather than at its peek
        // height.
        getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheetDialog.findViewById(R.id.design_bottom_sheet));
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            if (setTransparent){
                FrameLayout bottomSheet = getDialog().getWindow().findViewById(R.id.design_bottom_sheet);
                bottomSheet.setBackgroundResource(android.R.color.transparent);
            }
        });

        return relativeLayout;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Dismisses without saving state, so the sheet does not reappear after the change. Callers
        // must show it again if it is still needed.
        dismissAllowingStateLoss();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Adds the fragment with a plain commit. An IllegalStateException while committing is
        // caught and ignored, and the sheet is then simply not shown.
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this,tag);
            ft.commit();
        } catch (IllegalStateException exception){

        }
    }

    public interface OnBindView{

        void onView(View view);

    }

    public interface OnClickItem {

        /**
         * position is the tapped row's index in the list, counted from 0.
         */
        void onClick(BottomSheetLayout dialog, int position);

    }

    public interface OnDismissListener{

        void onDismiss();

    }
}
