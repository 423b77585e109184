/*
 * Stand-in for com.thomashaertel:multispinner (MultiSpinner), which Maven Central does not serve:
 * a text field that opens a multi-choice list of the adapter's items and reports the checked ones.
 */
package com.thomashaertel.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.TextView;

public class MultiSpinner extends TextView {

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    private ListAdapter adapter;
    private boolean[] selected = new boolean[0];
    private MultiSpinnerListener listener;

    public MultiSpinner(Context context) {
        this(context, null);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showChoices());
    }

    /** allSelected checks every item at the start. */
    public void setAdapter(ListAdapter adapter, boolean allSelected, MultiSpinnerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        selected = new boolean[adapter.getCount()];
        java.util.Arrays.fill(selected, allSelected);
    }

    public void setSelected(boolean[] selected) {
        if (selected.length == this.selected.length)
            System.arraycopy(selected, 0, this.selected, 0, selected.length);
    }

    public boolean[] getSelected() {
        return selected.clone();
    }

    private void showChoices() {
        if (adapter == null) return;
        CharSequence[] items = new CharSequence[adapter.getCount()];
        for (int i = 0; i < items.length; i++) items[i] = String.valueOf(adapter.getItem(i));
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, selected, (d, which, isChecked) -> selected[which] = isChecked)
                .setOnDismissListener(d -> {
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; i < items.length; i++)
                        if (selected[i]) text.append(text.length() > 0 ? ", " : "").append(items[i]);
                    setText(text);
                    if (listener != null) listener.onItemsSelected(selected.clone());
                })
                .show();
    }
}
