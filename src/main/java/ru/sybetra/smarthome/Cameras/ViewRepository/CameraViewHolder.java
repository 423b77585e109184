/*
 * Holds the views of one camera row in a RecyclerView list and marks that camera as inactive or
 * active again. The constructor looks up the row views and attaches one shared click listener to
 * the root, menu, archive and preview views. The listener passes the clicked view, plus the camera
 * and position last given to setCamera and setPosition, to the optional ICameraClick. Those fields
 * are read at click time, so each bind should set them, and setCamera must come before
 * showInactibity, which reads the camera's inactivity texts.
 */
package ru.sybetra.smarthome.Cameras.ViewRepository;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucams_module.Models.CameraModel;

public class CameraViewHolder extends RecyclerView.ViewHolder {
    /**
     * Receives every click on the row; v tells which row view was tapped, so one handler can tell
     * a menu click from an archive, preview or row click.
     */
    public interface ICameraClick{
        void OnClick(@NonNull View v, @NonNull CameraModel model, int position);
    }
    private View rootView;
    private TextView title, address;
    private ImageView cameraIcon;
    private ImageView preview, toArch, menu;
    /**
     * Parent for the inactivity overlay; findViewById gives null when the layout has no such view,
     * and then only reason 3 has an effect.
     */
    private FrameLayout container;
    /**
     * Overlay last added by showInactibity, kept so that the next call or removeInactivity can
     * take it out again.
     */
    private View naView;
    /**
     * Read by the click listener when a click happens, not when it is created, so rebinding the
     * holder changes what later clicks report.
     */
    private CameraModel camera;
    private int position;

    public ImageView toArch() {
        return toArch;
    }

    public ImageView menu() {
        return menu;
    }

    public ImageView preview() {
        return preview;
    }

    public TextView getAddress() {
        return address;
    }

    public TextView getTitle() {
        return title;
    }

    /**
     * Reason 3 only swaps the icon and tints the title red. Other reasons inflate an overlay into
     * container at the given height. Each call replaces the previous overlay, so naView holds the
     * only one.
     */
    public void showInactibity(int reason, int height){
        // reason 3 is shown only by the icon and the title colour
        if(reason == 3){
            // Without the icon view, reason 3 changes nothing, not even the title colour.
            if(cameraIcon != null){
                cameraIcon.setImageResource(R.drawable.ic_warning);
                title.setTextColor(BaseApp.getInstance().getResources().getColor(R.color.un_red));
            }
            return;
        }
        if(container == null)
            return;
        // Removing the old overlay first keeps at most one overlay in the container.
        if(naView != null)
            container.removeView(naView);

        LayoutInflater inflater = (LayoutInflater) BaseApp.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout params are set by hand below before the view is
        // added.
        naView = inflater.inflate(R.layout.view_cam_inactivity, null);
        TextView cause = naView.findViewById(R.id.cause);
        cause.setText(camera.getInactivityReason());
        // reason 2 also shows what to do and since when
        if(reason == 2){
            TextView todo = naView.findViewById(R.id.todo);
            todo.setText(camera.getInactivityToDo());
            TextView start = naView.findViewById(R.id.start);
            // Shows "C " followed by the formatted inactivity start time.
            start.setText("C " + Utils.millsToDateStringWithPattern(camera.getInactivityStart(), "dd MMM YYY HH:mm"));
        }else {
            naView.findViewById(R.id.todo).setVisibility(View.GONE);
            naView.findViewById(R.id.start).setVisibility(View.GONE);
        }

        // The preview and the overlay get the same params, matching the parent's width at the
        // given height, so the overlay covers the preview exactly.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        preview.setLayoutParams(params);
        naView.setLayoutParams(params);

        container.addView(naView);
    }

    /**
     * Undoes showInactibity for the same reason: reason 3 restores the camera icon and black
     * title, other reasons remove the overlay. When reason is 3 but the icon view is absent, it
     * goes on to the overlay removal.
     */
    public void removeInactivity(int reason){
        if(reason == 3){
            if(cameraIcon != null){
                cameraIcon.setImageResource(R.drawable.ic_camera_cctv);
                title.setTextColor(BaseApp.getInstance().getResources().getColor(R.color.black_color));
                return;
            }
        }
        // indexOfChild returns -1 for a null or detached overlay, so the container is left
        // unchanged in that case.
        if(container != null && container.indexOfChild(naView) > 0)
            container.removeView(naView);
    }

    public void setPosition(int pos){
        position = pos;
    }

    public void setCamera(CameraModel cam){
        camera = cam;
    }

    CameraViewHolder(@NonNull View view, @Nullable final ICameraClick OnClickListener) {
        super(view);
        rootView = view.findViewById(R.id.item_camera_root);
        preview = view.findViewById(R.id.cam_preview);
        cameraIcon = view.findViewById(R.id.ic_cam);
        toArch = view.findViewById(R.id.cam_arch);
        menu = view.findViewById(R.id.cam_menu);
        title = view.findViewById(R.id.cam_title);
        address = view.findViewById(R.id.cam_addr);
        container = view.findViewById(R.id.container);
        // One listener serves every clickable view; the callback tells them apart by the view
        // argument.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(OnClickListener != null)
                    OnClickListener.OnClick(v, camera, position);
            }
        };
        rootView.setOnClickListener(listener);
        menu.setOnClickListener(listener);
        // Archive and preview buttons may be absent from a layout; the root and menu views are
        // used without a null check.
        if(toArch != null)
            toArch.setOnClickListener(listener);
        if(preview != null)
            preview.setOnClickListener(listener);
    }
}
