/*
 * Binds a single tile of the scenario grid, either a scenario tile with an icon, a title and a
 * switch, or the add tile. The adapter fills a scenario tile through the setters, and taps on the
 * tile's root view go to the ISHClick listener as either an open-scenario call or an add-scenario
 * call.
 */
package ru.sybetra.smarthome.smarties.smartHome.Scenario;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.helpers.UtilsUI;
import ru.sybetra.smarthomemodule.Models.Scenario.ScenarioAPI;

public class ScenarioViewHolder extends RecyclerView.ViewHolder {
    private ImageView icon;
    private TextView title;
    private Switch switchButton;
    private ScenarioAPI scenario;

    protected ViewGroup rootView;

    public ScenarioAPI getScenario() {
        return scenario;
    }

    public void setScenario(ScenarioAPI scenario) {
        this.scenario = scenario;
    }

    public void setIcon(int resId) {
        // Tints the icon with the app's primary color; SRC_IN keeps the image's shape and replaces
        // its colors.
        icon.setColorFilter(UtilsUI.getPrimaryColor(BaseApp.getInstance()), PorterDuff.Mode.SRC_IN);
        icon.setImageResource(resId);
    }

    public void setSwitch(Boolean state) {
        switchButton.setChecked(state);
    }

    public Switch getSwitch() {
        return switchButton;
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }


    ScenarioViewHolder(View itemView, ISHClick onClickListener, boolean isAdd) {
        super(itemView);

        // For the add tile rootView stays at R.id.rootView and the icon, title and switch stay
        // null, so the setters must only be used on scenario tiles.
        rootView = itemView.findViewById(R.id.rootView);

        if (!isAdd) {
            // A scenario tile uses buttonRoot as its root, so the adapter's height and the click
            // listener apply to that view.
            rootView = itemView.findViewById(R.id.buttonRoot);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            switchButton = itemView.findViewById(R.id.switchBtn);
        }

        // The scenario field is read when the tap happens, so the click reports whatever
        // setScenario stored most recently.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    if (isAdd) onClickListener.OnClickAddScenario();
                    else onClickListener.OnClick(scenario);
                }
            }
        };

        rootView.setOnClickListener(listener);
    }

    /**
     * Callbacks for taps on a tile, on its switch and on the add tile.
     */
    public interface ISHClick {
        void OnClick(ScenarioAPI scenario);

        void OnClickSwitch(ScenarioAPI scenario);

        void OnClickAddScenario();
    }
}
