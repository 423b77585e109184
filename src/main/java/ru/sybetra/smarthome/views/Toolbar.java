/*
 * A custom toolbar view that inflates a layout holding a title and left and right button
 * containers, builds icon buttons with a small count badge, and toggles an inline search field.
 * Callers create ButtonModel instances through a Toolbar instance, because they use its context,
 * and then place them in either container. setBundle replaces the title and both button sets in
 * one call. The search button added by addBuiltInSearch shows or hides a text field inside the
 * inflated parent and reports each edit and each visibility change to an ISearch listener.
 * setTitle drops the search field, so the next search click inflates a fresh one.
 */
package ru.sybetra.smarthome.Views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import ru.sybetra.smarthome.helpers.UtilsUI;
import ru.sybetra.smarthome.R;

public class Toolbar extends RelativeLayout {
    /**
     * Kept because initView, the search inflation and ButtonModel all build views from it after
     * construction.
     */
    private Context context;
    /**
     * Root of R.layout.toolbar, the only child this RelativeLayout adds itself.
     */
    private View view;
    private LinearLayout btnRightContainer;
    private LinearLayout btnLeftContainer;
    private RelativeLayout parent;
    private TextView title;
    private TextInputLayout textLay;
    private TextInputEditText searchEd;

    /**
     * Every constructor stores the context before initView, since initView inflates with that
     * field.
     */
    public Toolbar(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public Toolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public Toolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public Toolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    /**
     * OnTextChanged receives each edit as a String, and IsVisible receives the new state after
     * each show or hide.
     */
    public interface ISearch {
        void OnTextChanged(String t);

        void IsVisible(boolean visible);
    }

    /**
     * Inflating with a null root returns the layout's own root, which is attached by the explicit
     * addView call below. Child lookups go through that root.
     */
    private void initView() {
        view = inflate(context, R.layout.toolbar, null);
        parent = view.findViewById(R.id.parent);
        title = view.findViewById(R.id.his_title);
        btnRightContainer = view.findViewById(R.id.btn_right_container);
        btnLeftContainer = view.findViewById(R.id.btn_left_container);
        addView(view);
    }

    /**
     * Each call adds another right button tagged "builtInSearch". The model is returned so the
     * caller can later hide it with setEnable or take it out with removeButton.
     */
    public ButtonModel addBuiltInSearch(ISearch searchListener) {
        ButtonModel model = new ButtonModel(R.drawable.ic_search, "builtInSearch", new OnClickListener() {
            @Override
            public void onClick(View v) {
                createSearchView(parent, searchListener);
            }
        });
        addRightActionButton(model);
        return model;
    }

    /**
     * The field is inflated lazily on the first click, and the listener captured then stays wired
     * to it until hideSearch clears textLay. The parent argument is the toolbar's parent field,
     * passed in from the click handler.
     */
    private void createSearchView(ViewGroup parent, ISearch searchListener) {
        if (textLay == null) {
            textLay = (TextInputLayout) inflate(context, R.layout.toolbar_search, null);
            textLay.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            // Closing through the start icon fades the field out and reports false, but keeps
            // textLay. The next toggle therefore re-adds the same field with its text still in it.
            textLay.setStartIconOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransitionManager.beginDelayedTransition(parent, new Fade(Fade.MODE_OUT));
                    parent.removeView(textLay);
                    searchListener.IsVisible(false);
                }
            });
            searchEd = textLay.findViewById(R.id.et_search);
            searchEd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Forwards the whole current text on every keystroke, not just the changed
                    // range.
                    if (searchListener != null)
                        searchListener.OnTextChanged(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        // Toggle: hide the search field if it is already shown, otherwise show it
        boolean exist = false;
        // Scans the parent's children by id to learn whether the field is attached. That decides
        // whether this click shows or hides it.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getId() == textLay.getId()) {
                exist = true;
                break;
            }
        }
        // One fade transition animates either the add or the removal chosen below.
        TransitionManager.beginDelayedTransition(parent, new Fade(Fade.MODE_IN));
        if (exist) {
            parent.removeView(textLay);
        } else {
            parent.addView(textLay);
        }
        // Reports true when the field was just added and false when it was just removed.
        searchListener.IsVisible(!exist);
    }

    /**
     * Removes the field without a transition and without telling the listener. Setting textLay to
     * null forces re-inflation, and a newly captured listener, on the next open.
     */
    public void hideSearch() {
        if (textLay != null) {
            parent.removeView(textLay);
        }
        textLay = null;
    }

    public void setTitle(String t) {
        title.setText(t);
        hideSearch();
    }

    /**
     * Turns on AppCompat vector-from-resources support globally if it is off, and then appends the
     * button.
     */
    public void addRightActionButton(ButtonModel buttonModel) {
        if (!AppCompatDelegate.isCompatVectorFromResourcesEnabled()) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
        // If the view already sits in a container, only this button is removed from it.
        if (buttonModel.getButtonView().getParent() != null) {
            ((ViewGroup) buttonModel.getButtonView().getParent()).removeView(buttonModel.getButtonView());
        }
        btnRightContainer.addView(buttonModel.getButtonView());
    }

    /**
     * Clears every right button, including any built-in search button.
     */
    public void removeRightButton() {
        btnRightContainer.removeAllViews();
    }

    public void removeLeftButton() {
        btnLeftContainer.removeAllViews();
    }

    public void addLeftActionButton(ButtonModel buttonModel) {
        if (!AppCompatDelegate.isCompatVectorFromResourcesEnabled()) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
        if (buttonModel.getButtonView().getParent() != null) {
            ((ViewGroup) buttonModel.getButtonView().getParent()).removeView(buttonModel.getButtonView());
        }
        btnLeftContainer.addView(buttonModel.getButtonView());
    }

    /**
     * Both containers are cleared first, so the lists replace the current buttons instead of being
     * appended to them. A null title leaves the title and any open search as they are. A null list
     * leaves that side empty.
     */
    public void setBundle(String title, List<ButtonModel> left, List<ButtonModel> right) {

        btnLeftContainer.removeAllViews();
        btnRightContainer.removeAllViews();
        if (title != null)
            setTitle(title);
        if (left != null) {
            for (ButtonModel model : left) {
                addLeftActionButton(model);
            }
        }
        if (right != null) {
            for (ButtonModel model : right) {
                addRightActionButton(model);
            }
        }
        // Requests a redraw of both containers and the toolbar after the bulk change.
        btnLeftContainer.invalidate();
        btnRightContainer.invalidate();
        invalidate();
    }


    /**
     * Tries both containers because the model does not record its side. Removing from the
     * container that does not hold the view leaves that container unchanged.
     */
    public void removeButton(ButtonModel model) {
        btnRightContainer.removeView(model.getButtonView());
        btnLeftContainer.removeView(model.getButtonView());
    }

    /**
     * A frame that stacks a MaterialButton with a badge TextView over its bottom-end corner.
     * ButtonModel uses the constructor taking an icon and tag, which is the one that calls init to
     * build both children.
     */
    class ButtonView extends FrameLayout {
        MaterialButton imageButton;
        TextView counter;

        public ButtonView(Context context, int icon, String tag) {
            super(context);
            init(icon, tag);
        }

        public ButtonView(Context context) {
            super(context);
        }

        public ButtonView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public ButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public ButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * Redirects background and click handling to the inner button, so the clickable and styled
         * area is the button rather than the frame.
         */
        @Override
        public void setBackgroundResource(int backgroundResource) {
            imageButton.setBackgroundResource(backgroundResource);
        }

        @Override
        public void setOnClickListener(@Nullable OnClickListener l) {
            this.imageButton.setOnClickListener(l);
        }

        void init(int icon, String tag) {
            // Sets gravity on the enclosing Toolbar, not on this frame, and repeats it for every
            // button created.
            Toolbar.this.setGravity(Gravity.CENTER_HORIZONTAL);

            imageButton = new MaterialButton(context, null, R.style.Widget_MaterialComponents_Button_TextButton);

            imageButton.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_START);
            imageButton.setIconPadding(1);
            imageButton.setIconResource(icon);
            imageButton.setIconSize(UtilsUI.dpToPx(23));
            imageButton.setIconTint(ColorStateList.valueOf(Color.WHITE));
            imageButton.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            imageButton.setTag(tag);

            // Width is 80% of the toolbar_height dimension. For example, 56px gives (int) 44.8 =
            // 44px. Below API 21 the height is fixed at 70% of that dimension, and otherwise the
            // button fills the frame's height.
            final int iconWidth = (int) (getResources().getDimension(R.dimen.toolbar_height) * 0.8);
            int w, h;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                h = (int) (getResources().getDimension(R.dimen.toolbar_height) * 0.7);
            else
                h = FrameLayout.LayoutParams.MATCH_PARENT;
            w = iconWidth;

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
            // The start margin spaces adjacent buttons within a container.
            params.setMargins((int) getResources().getDimension(R.dimen.margin_8), 0, 0, 0);

            imageButton.setLayoutParams(params);

            counter = new TextView(context);

            // Counter badge in the bottom-end corner of the button
            w = (int) (iconWidth / 2.5);
            // The badge is a square of iconWidth / 2.5, inset by iconWidth / 10 from the end and
            // bottom. With iconWidth 44 it is 17px wide with a 4px inset.
            h = (int) (iconWidth / 2.5);
            params = new FrameLayout.LayoutParams(w, h);
            params.setMargins(0, 0, iconWidth / 10, iconWidth / 10);
            params.gravity = Gravity.END | Gravity.BOTTOM;
            counter.setLayoutParams(params);
            counter.setGravity(Gravity.CENTER);
            counter.setTextColor(Color.WHITE);
            counter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            counter.setBackgroundResource(R.drawable.decore_round_solid_white);
            // Hidden until setCount receives a positive value.
            counter.setVisibility(View.GONE);

            addView(imageButton);
            addView(counter);

        }

        /**
         * Zero or negative counts hide the badge. Any other count is shown as plain decimal text,
         * so 3 becomes "3".
         */
        public void setCount(int count) {
            if (count <= 0) {
                counter.setVisibility(View.GONE);
            } else {
                counter.setVisibility(View.VISIBLE);
                counter.setText(String.valueOf(count));
            }
        }
    }

    public interface ICounter {
        void SetCount(int count);
    }

    /**
     * A non-static inner class, so it is created from a Toolbar instance. Its ButtonView is built
     * at once from the outer context, with the click listener wired to the inner MaterialButton.
     */
    public class ButtonModel {
        int icon;
        String tag;
        OnClickListener onClickListener;
        ButtonView buttonView;
        ICounter counter;

        public ButtonModel(int icon, String tag, OnClickListener onClickListener) {
            this.icon = icon;
            this.tag = tag;
            this.onClickListener = onClickListener;
            buttonView = new ButtonView(context, icon, tag);
            buttonView.setOnClickListener(onClickListener);
            // The count goes through this ICounter to the view's badge.
            counter = new ICounter() {
                @Override
                public void SetCount(int count) {
                    buttonView.setCount(count);
                }
            };
        }

        /**
         * GONE makes the button take no space, but it stays in its container and can be shown
         * again.
         */
        public void setEnable(boolean enable) {
            this.buttonView.setVisibility(enable ? View.VISIBLE : View.GONE);
        }


        public void setCount(int count) {
            this.counter.SetCount(count);
        }

        /**
         * Returns the same ButtonView every time, which is why the add methods detach it from any
         * earlier parent first.
         */
        public ButtonView getButtonView() {
            return buttonView;
        }

    }
}
