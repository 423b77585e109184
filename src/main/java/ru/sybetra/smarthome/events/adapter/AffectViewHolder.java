/*
 * Holds the views of one Affect card: the constructor looks up the title, warning, indicator, icon
 * and time views once, and binders fill them through the setters or style them through the exposed
 * getters. A click passes the Affect last given to setAffect to the IEvClick listener, so the
 * adapter must call setAffect while binding for the card to react to taps.
 */
package ru.sybetra.smarthome.events.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthomemodule.Models.Affect;

public class AffectViewHolder extends RecyclerView.ViewHolder {
    protected CardView rootView;
    private TextView titleTV, warningTV;
    private View indicatorV;
    private ImageView iconIV;
    private TextView timeTV;
    private Affect affect;

    public AffectViewHolder(@NonNull View itemView, IEvClick onClickListener) {
        super(itemView);
        titleTV = itemView.findViewById(R.id.tv_name);
        warningTV = itemView.findViewById(R.id.tv_warning);
        indicatorV = itemView.findViewById(R.id.v_indicator);
        iconIV = itemView.findViewById(R.id.iv);
        timeTV = itemView.findViewById(R.id.tv_time);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks let a card with no listener, or one tapped before any Affect was
                // bound, ignore the tap instead of passing null on.
                if (onClickListener != null && affect != null)
                    onClickListener.OnClick(affect);
            }
        });
    }

    public void setAffect(Affect affect) {
        this.affect = affect;
    }

    public void setTitle(int resId) {
        titleTV.setText(resId);
    }

    public void setTitle(String text) {
        titleTV.setText(text);
    }

    public TextView getWarning() {
        return this.warningTV;
    }

    public void setWarning(String text) {
        this.warningTV.setText(text);
    }

    /**
     * Takes a drawable or color resource id, not a color value, because it goes to
     * setBackgroundResource.
     */
    public void setIndicatorColor(int resId) {
        indicatorV.setBackgroundResource(resId);
    }

    public TextView getTime() {
        return this.timeTV;
    }

    public void setTime(String text) {
        timeTV.setText(text);
    }

    public ImageView getIconIV() {
        return this.iconIV;
    }

    public interface IEvClick {
        void OnClick(Affect affect);
    }
}
