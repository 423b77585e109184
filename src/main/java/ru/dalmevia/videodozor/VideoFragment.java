/*
 * Hosts one page's player view and hands it to a callback once both the view and the callback
 * exist, in whichever order they arrive. setCreationListener fires the callback at once when the
 * view already exists; otherwise onViewCreated fires it after looking the view up.
 */
package ru.dalmevia.videodozor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ru.sybetra.simpleplayer.PlayerView;

public class VideoFragment extends Fragment {


    /**
     * Receives the page's player view so the caller can render video into it.
     */
    public interface CreationListener {
        void OnCreated(PlayerView playerView);
    }
    private boolean triggered = false;

    public VideoFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    private PlayerView playerView;
    private CreationListener creationListener;

    public PlayerView getPlayerView() {
        return playerView;
    }

    public static VideoFragment newInstance() {
        VideoFragment fragment = new VideoFragment();
        return fragment;
    }

    /**
     * Replaces any earlier listener; if the view was already created, the new listener is called
     * immediately.
     */
    public void setCreationListener(CreationListener creationListener) {
        this.creationListener = creationListener;
        if (playerView != null) {
            creationListener.OnCreated(playerView);
            triggered = true;
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playerView = view.findViewById(R.id.player);
        if (creationListener != null) {
            creationListener.OnCreated(playerView);
        }
    }
}
