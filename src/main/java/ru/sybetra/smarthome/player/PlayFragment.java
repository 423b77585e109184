/*
 * Hosts one PlayerView inside a zoomable GestureFrameLayout, which the fragment creates as its own
 * view. Callers install the player through prepareFragment. If the layout does not exist yet, the
 * callback waits in onAttached until onResume runs it and clears it, so a deferred callback fires
 * once. onViewCreated notifies an optional PlayerLiveFragment.Attached listener that the layout
 * exists, and clearFragment removes the player again. The view field is the shared state: it is
 * set in onCreateView, nulled in onDestroyView, and read by getView and isAttached.
 */
package ru.sybetra.smarthome.player;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.views.GestureFrameLayout;

import ru.sybetra.simpleplayer.PlayerView;

public class PlayFragment extends Fragment {
    /**
     * Reset to false on every pause; nothing in this class sets it to true.
     */
    protected boolean fragmentCreated = false;
    /**
     * A new instance is created on each prepareFragment call; the old one is only detached by
     * removeAllViews.
     */
    PlayerView playerView;
    String cameraNumber;
    GestureFrameLayout view;
    PlayerLiveFragment.Attached attachedListener;
    private boolean isTriggered = false;
    /**
     * Callback saved by a prepareFragment call made while there was no layout; null when nothing
     * is waiting.
     */
    OnAttached onAttached;

    @Override
    public void onResume() {
        super.onResume();
        if(onAttached != null) {
            prepareFragment(onAttached);
            // Cleared so a later resume does not build the player a second time.
            onAttached = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.fragmentCreated = false;
    }

    public void setOnAttached(OnAttached _onAttached) {
        onAttached = _onAttached;
    }

    /**
     * Builds the zoomable player inside the gesture layout. If there is no view (not created yet or
     * already destroyed), the callback is stored and onResume replays it. onAttach runs only after the new PlayerView has
     * been added.
     */
    void prepareFragment(OnAttached onAttached) {
        if(view == null) {
            this.onAttached = onAttached;
            return;
        }

        // Drops any earlier PlayerView so repeated calls leave a single child.
        view.removeAllViews();
        // Allows zoom up to 4x, keeps the content inside the layout bounds and aligns it to the
        // bottom.
        view.getController().getSettings()
                .setZoomEnabled(true)
                .setMaxZoom(4f)
                .enableBounds()
                .setBoundsType(Settings.Bounds.INSIDE)
                .setGravity(Gravity.BOTTOM);

        playerView = new PlayerView(requireContext());
        view.addView(playerView);
        onAttached.onAttach();
    }

    void clearFragment() {
        if (this.view != null) {
            this.view.removeAllViews();
        }
    }

    /**
     * Returns the gesture layout field, so isAttached() is true from onCreateView to onDestroyView.
     */
    @Override
    public GestureFrameLayout getView() {
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = new GestureFrameLayout(requireContext());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once null, isAttached returns false and prepareFragment defers again until a new view
        // exists.
        view = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the layout exists, so the listener can call prepareFragment without it being
        // deferred.
        if (attachedListener != null) {
            attachedListener.onAttached();
        }
    }

    public void setAttachedListener(PlayerLiveFragment.Attached attachedListener) {
        this.attachedListener = attachedListener;
    }

    public boolean isAttached(){
        return getView() != null;
    }

    public interface OnAttached {
        void onAttach();
    }
}
