/*
 * Binds camera analytics events to cards in a RecyclerView. setList sorts the events newest first
 * and rebinds everything. onBindViewHolder resolves each event's camera by number and fills in the
 * camera name, type icon, a type-specific second line, description, time and duration, then sends
 * clicks to the ISHClick listener. The screenshot preview loads asynchronously, first refreshing
 * the camera token when it is no longer valid, and isBoundTo drops any result that arrives after
 * the holder has been reused for another event.
 */
package ru.sybetra.smarthome.events.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucamsmodule.Callback;
import ru.sybetra.ucamsmodule.Models.Analytic.BaseEvent;
import ru.sybetra.ucamsmodule.Models.Analytic.CarNumberEvent;
import ru.sybetra.ucamsmodule.Models.Analytic.ThermalEvent;
import ru.sybetra.ucamsmodule.Models.CameraModel;
import ru.sybetra.ucamsmodule.UcamsManager;

public class CamerasEventAdapter extends RecyclerView.Adapter<CamerasEventViewHolder> {
    private CamerasEventViewHolder.ISHClick clickListener;
    private List<BaseEvent> items = new ArrayList<>();

    public CamerasEventAdapter(CamerasEventViewHolder.ISHClick clickListener) {
        this.clickListener = clickListener;

    }

    /**
     * Sorts the caller's list in place and keeps that same list object, so changes the caller
     * later makes to it appear here after the next notify.
     */
    public void setList(List<BaseEvent> items) {
        Collections.sort(items, COMPARE_BY_TIME);
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CamerasEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cameras_event, parent, false);
        return new CamerasEventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CamerasEventViewHolder holder, int position) {
        BaseEvent item = items.get(position);

        // Null when no known camera has this number. The title then falls back to unknown_camera
        // and the preview is hidden.
        CameraModel camera = UcamsManager.get().withCameras().getCameraByNumber(item.getCameraNumber());

        if (camera != null) {
            holder.setNameCamera(camera.getTitle());
            // Posting the preview setup runs it on a later main-thread message, so the bind
            // returns before any token check or image request starts.
            holder.getPreview().post(new Runnable() {
                @Override
                public void run() {
                    if (!camera.isTokenValid()) {
                        // refresh the camera token before loading the screenshot
                        UcamsManager.get().withCameras().loadCameraDetails(camera.getOwner(), camera.getNumber(),
                                false, new Callback.CameraCallback() {
                                    @Override
                                    public void onSuccess(CameraModel data) {
                                        // The refreshed result is handed to BaseApp's handler
                                        // before any view is touched, and isBoundTo skips the work
                                        // when the holder was rebound in the meantime.
                                        BaseApp.getHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!isBoundTo(holder, item)) return;
                                                if (item.getFullScreenshot() != null) {
                                                    // Uses data.getTokenLive() from the freshly loaded
                                                    // model rather than the expired token on the cached
                                                    // camera.
                                                    getPreview(holder, item.getProtocol() + ":" + item.getFullScreenshot() +
                                                            "?token=" + data.getTokenLive());
                                                    holder.getPreview().setVisibility(View.VISIBLE);
                                                } else holder.getPreview().setVisibility(View.GONE);
                                            }
                                        });


                                    }

                                    @Override
                                    public void onError(int code, String text) {
                                        BaseApp.getHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // On a failed refresh the preview is hidden, but
                                                // only if the holder still shows this event.
                                                if (isBoundTo(holder, item)) holder.getPreview().setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                });
                    } else {
                        if (item.getFullScreenshot() != null)

                        {
                            // The token is still valid, so the cached camera's live token goes
                            // straight into the URL.
                            getPreview(holder, item.getProtocol() + ":" + item.getFullScreenshot() +
                                    "?token=" + camera.getTokenLive());
                            holder.getPreview().setVisibility(View.VISIBLE);
                        } else holder.getPreview().setVisibility(View.GONE);
                    }

                }
            });


        } else {

            holder.setNameCamera(holder.itemView.getResources().getString(R.string.unknown_camera));
            holder.getPreview().setVisibility(View.GONE);


        }

        // Picks the type icon from the event's type string, which must match one of these values
        // exactly.
        switch (item.getType()) {
            case "motion_alarm": {
                holder.setTypeImage(R.drawable.ic_bx_hand_waving);
                break;
            }
            case "face_recognition": {
                holder.setTypeImage(R.drawable.ic_face_detection);
                break;
            }
            case "car_number": {
                holder.setTypeImage(R.drawable.ic_bx_car);
                break;
            }
            case "thermal_vision": {
                holder.setTypeImage(R.drawable.ic_bx_temperature);
                break;
            }
            case "helmet": {
                holder.setTypeImage(R.drawable.ic_bx_helmet);
                break;
            }
            case "crowd": {
                holder.setTypeImage(R.drawable.ic_crowd);
                break;
            }
        }
        // Visibility and color are reset on every bind because holders are recycled; without this,
        // a card that last showed a red thermal alarm would keep the red text.
        holder.getPostTitle().setVisibility(View.VISIBLE);
        holder.getPostTitle().setTextColor(holder.itemView.getResources().getColor(R.color.textTertiary));
        switch (item.getType()) {
            case "motion_alarm":
            case "helmet":
            case "crowd":
            case "face_recognition": {
                holder.getPostTitle().setVisibility(View.GONE);
                break;
            }
            // Only a CarNumberEvent carries a plate. A null or blank plate shows the
            // not-recognized text; otherwise the line is the car_number text, the plate and the
            // access state, and denied access is drawn in the destructive color.
            case "car_number": {
                if (!(item instanceof CarNumberEvent)) break;

                CarNumberEvent carEvent = (CarNumberEvent) item;
                String carNumber = carEvent.getNumber();
                Resources resources = holder.itemView.getResources();
                if (carNumber == null || carNumber.isBlank())
                    holder.setPostTitle(resources.getString(R.string.car_not_recognized));
                else {
                    String plate = resources.getString(R.string.car_number) + carNumber;
                    if (carEvent.isAccess())
                        holder.setPostTitle(plate + ", " + resources.getString(R.string.available_access));
                    else {
                        holder.setPostTitle(plate + ", " + resources.getString(R.string.without_access));
                        holder.getPostTitle().setTextColor(resources.getColor(R.color.textDestructive));
                    }
                }
                break;
            }
            case "thermal_vision": {
                ThermalEvent thermalEvent = (ThermalEvent) item;
                // The line shows the reading with a temperature unit and turns destructive when
                // the event is flagged as an alarm.
                holder.setPostTitle("t: " + thermalEvent.getTemperature() + " \u00b0\u0421");
                if (thermalEvent.isAlarm())
                    holder.getPostTitle().setTextColor(holder.itemView.getResources().getColor(R.color.textDestructive));
                break;
            }
            default:
                break;
        }

        // The description row is hidden for null or whitespace-only text, so the card closes up
        // instead of showing an empty line.
        String description = item.getText();
        if (description != null && !description.isBlank()) {
            holder.setTitle(description);
            holder.getTitle().setVisibility(View.VISIBLE);
        } else holder.getTitle().setVisibility(View.GONE);
        holder.getTitle().setTextColor(holder.itemView.getResources().getColor(R.color.textPrimary));

        // getTime is read as epoch milliseconds by Joda's DateTime(long) constructor.
        holder.setAddress(millstoDateTimeString(new DateTime(item.getTime())));

        // A zero duration hides the row. Any other value goes through a plural resource, so the
        // count selects the right word form.
        if (item.getDuration() != 0) {
            String duration = holder.itemView.getResources()
                    .getQuantityString(R.plurals.intercom_key_adding_seconds_left, item.getDuration(), item.getDuration());
            holder.getDuration().setVisibility(View.VISIBLE);
            holder.setDuration(duration);
        } else holder.getDuration().setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.OnClick(item);
            }
        });
    }

    /**
     * Loads url into the holder's preview through Glide with the application context and shows the
     * default camera image until the load finishes; DiskCacheStrategy.RESOURCE caches the
     * center-cropped result rather than the raw download.
     */
    private void getPreview(CamerasEventViewHolder holder, String url) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(BaseApp.getInstance())
                .load(url).placeholder(R.drawable.camera_preview_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade());

        // Both callbacks return false, so Glide still does its normal handling and puts the loaded
        // image or the failure drawable into the view.
        requestBuilder.addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }

        }).into(holder.getPreview());
    }

    /**
     * Guards late async callbacks: the holder must still have an adapter position, and the event
     * at that position must be the same object. For example, a holder bound at position 3 and then
     * reused at position 7 compares items.get(7) with the old event, finds a different object and
     * returns false.
     */
    private boolean isBoundTo(CamerasEventViewHolder holder, BaseEvent item) {
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && items.get(pos) == item;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CamerasEventViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Returns the position as the id; this adapter does not enable stable ids, so RecyclerView
     * does not depend on the value.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<BaseEvent> getAffectList() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Formats with the pattern dd MMM, then HH:mm, joined by a space: a two-digit day, an
     * abbreviated month name and 24-hour time, with the month name taken from Joda's default
     * locale.
     */
    public String millstoDateTimeString(DateTime dateTime) {
        String date = dateTime.toString("dd MMM");
        String time = dateTime.toString("HH:mm");
        return date + " " + time;
    }

    // newest events first
    public final static Comparator<BaseEvent> COMPARE_BY_TIME = new Comparator<BaseEvent>() {
        @Override
        public int compare(BaseEvent o1, BaseEvent o2) {
            // The arguments are swapped so that larger timestamps sort first: for times 100 and
            // 200, compare returns Long.compare(200, 100) = 1, which puts the 200 event ahead.
            return Long.compare(o2.getTime(), o1.getTime());
        }
    };
}
