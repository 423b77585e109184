/*
 * Wraps a zoomable timeline widget with zoom buttons, previous/next event buttons and a label
 * showing the cursor time, all inflated as a single child. Record segments set the timeline bounds
 * and event segments drive the jump buttons. setupTimeBar pushes both lists into the timeline and
 * wires the listeners, so it needs the views that initView has just looked up. Timeline touches
 * come back through ITimebarCallback: a move updates the label and lastTime, a finished move
 * forwards the time to the IControlCallback, and press/release toggle a flag that blocks
 * setCurrentPosition(int, long) while the bar is held.
 */
package ru.sybetra.justplayerex.Views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.sybetra.justplayerex.IControlCallback;
import ru.sybetra.justplayerex.R;
import ru.sybetra.justplayerex.TimeBar.EventDataExistTimeSegment;
import ru.sybetra.justplayerex.TimeBar.ITimebarCallback;
import ru.sybetra.justplayerex.TimeBar.RecordDataExistTimeSegment;
import ru.sybetra.justplayerex.TimeBar.ScalableTimebarView;

public class TimebarView extends FrameLayout implements ITimebarCallback {


    private Context context;
    private View view;
    private ImageView plusBtn;

    private ImageView minusBtn;
    private ImageView prevEvent;
    private ImageView nextEvent;
    private ScalableTimebarView timeBar;
    private TextView currentTimeView;


    private int recordDays = 1;

    /**
     * Taken once at construction, so the default bounds below stay fixed to that moment and are
     * not refreshed later.
     */
    final long currentRealDateTime = System.currentTimeMillis();
    private static long ONE_MINUTE_IN_MS = 1000 * 60;
    private static long ONE_HOUR_IN_MS = ONE_MINUTE_IN_MS * 60;
    private static long ONE_DAY_IN_MS = ONE_HOUR_IN_MS * 24;



    /**
     * These default bounds are used only until a non-empty record list replaces them in
     * setupTimeBar.
     */
    long timebarRightEndPointTime = currentRealDateTime + ONE_MINUTE_IN_MS * 1;              //1 минута после текущего момента
    long timebarLeftEndPointTime = timebarRightEndPointTime - recordDays * (ONE_HOUR_IN_MS / 2);        // полчаса на каждый день записи до правой границы
    long timabarCursorCurrentTime = timebarRightEndPointTime;                                  // задает положение курсора/тики при запуске приложения
    /**
     * Starts at -1; set by setCurrentPosition(int, long) after its range checks and by
     * OnBarMoveFinish from the timeline's tick criterion index.
     */
    int currentIndexArch = -1;

    private List<RecordDataExistTimeSegment> recordDataList = new ArrayList<>();
    private List<EventDataExistTimeSegment> eventDataList = new ArrayList<>();

    /**
     * False between OnBarDown and OnBarUp, so setCurrentPosition(int, long) calls made during a
     * drag leave the cursor where the user holds it.
     */
    private boolean canChangePositio = true;

    private int tempC = 0;

    public TimebarView(Context context) {
        super(context);
        this.context = context;
        initView();

    }

    public TimebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TimebarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }


    private void initView() {

        // removeAllViews below matters because onConfigurationChanged runs this again; without it
        // a second copy of the layout would be stacked inside the frame.
        view = inflate(context, R.layout.player_jp_timebar, null);
        timeBar = view.findViewById(R.id.scalableTimebarView);
        plusBtn = view.findViewById(R.id.timebarPlus);
        minusBtn = view.findViewById(R.id.timebarMinus);
        prevEvent = view.findViewById(R.id.timebarPrev);
        nextEvent = view.findViewById(R.id.timebarNext);
        currentTimeView = view.findViewById(R.id.currentTime);
        this.removeAllViews();
        addView(view);

    }

    private void setupTimeBar() {

        if (!eventDataList.isEmpty()) { // если есть события то кнвопки показываем
            prevEvent.setVisibility(View.VISIBLE);
            nextEvent.setVisibility(View.VISIBLE);

        } else {
            prevEvent.setVisibility(View.INVISIBLE);
            nextEvent.setVisibility(View.INVISIBLE);
        }
        // Pads the first record's start by five minutes, so a first record starting at 10:00:00
        // gives a left bound of 09:55:00. Re-running yields the same value, because the check
        // compares against the unpadded start.
        if (recordDataList.size() > 0) if (timebarLeftEndPointTime != recordDataList.get(0).getStartTimeInMillisecond())
            timebarLeftEndPointTime = recordDataList.get(0).getStartTimeInMillisecond() - 1000 * 60 * 5;
        // Same five-minute padding after the last record's end; the list is taken to be ordered,
        // since only its first and last items are read.
        if (recordDataList.size() > 0) if (timebarRightEndPointTime != recordDataList.get(recordDataList.size() - 1).getEndTimeInMillisecond())
            timebarRightEndPointTime = recordDataList.get(recordDataList.size() - 1).getEndTimeInMillisecond() + 1000 * 60 * 5;
        timeBar.setRecordDataExistTimeClipsList(recordDataList);
        timeBar.setEventDataExistTimeClipsList(eventDataList);
        timeBar.initTimebarLengthAndPosition(timebarLeftEndPointTime, timebarRightEndPointTime, timabarCursorCurrentTime);
        timeBar.setCurrentTimeInMillisecond(timebarRightEndPointTime);
        // A positive lastTime restores the cursor after re-setup, such as after a configuration
        // change; zero means no position has been recorded yet, so the right bound is used.
        if (lastTime > 0) timeBar.setCurrentTimeInMillisecond(lastTime);
        else timeBar.setCurrentTimeInMillisecond(timebarRightEndPointTime);



        minusBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (timeBar != null) {
                    timeBar.scaleByPressingButtonWithAnim(false);
                }
            }
        });

        plusBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (timeBar != null) {
                    timeBar.scaleByPressingButtonWithAnim(true);
                }
            }
        });

        nextEvent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on setEventDataList having sorted events by start, so the first later
                // start is the nearest next event. If no event starts after the cursor, nothing
                // happens.
                for (EventDataExistTimeSegment item : eventDataList) {
                    if (item.getStartTimeInMillisecond() > getCurrentTime()) {
                        setCurrentPosition(item.getStartTimeInMillisecond());
                        break;
                    }
                }
            }
        });

        prevEvent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eventDataList.isEmpty()) return;
                // After the last event's start, jumps to three seconds before it. Otherwise it
                // finds the first later event and goes to three seconds before the one preceding
                // it. Example: events at 10:00, 10:10 and 10:20 with the cursor at 10:15 go to
                // 10:09:57. Before the first event, cur is forced to 1, so it targets the first
                // event. A cursor exactly on the last start finds no later event and stays put.
                if (getCurrentTime() > eventDataList.get(eventDataList.size() - 1).getStartTimeInMillisecond()) {
                    setCurrentPosition(eventDataList.get(eventDataList.size() - 1).getStartTimeInMillisecond() - 3000);
                } else
                    for (EventDataExistTimeSegment item : eventDataList) {
                        if (item.getStartTimeInMillisecond() > getCurrentTime()) {
                            int cur = eventDataList.indexOf(item);
                            if (cur == 0) cur = 1;
                            setCurrentPosition(eventDataList.get(cur - 1).getStartTimeInMillisecond() - 3000);
                            break;
                        }
                    }
            }
        });
        timeBar.setOnBarScaledListener(new ScalableTimebarView.OnBarScaledListener() {
            @Override
            public void onBarScaled(long mostLeftTimeInMillisecond, long mostRightTimeInMillisecond, long currentTimeInMillisecond) {

            }

            @Override
            public void onBarScaleFinish(long mostLeftTimeInMillisecond, long mostRightTimeInMillisecond, final long currentTimeInMillisecond) {

            }
        });

        timeBar.setOnBarMoveListener(this);

        timeBar.scaleByPressingButton(true);
        timeBar.scaleByPressingButton(false);

    }

   private long lastTime = 0;

    /** задает текущий индекс записи и позицию на шкале
     */
    public void setCurrentPosition(int archIndex, long showTime) {
        // Ignored while the bar is held and for indexes outside the record list.
        if (canChangePositio==false) return;
        if (archIndex<0) return;
        if (recordDataList.size() <= archIndex) return;

        currentIndexArch = archIndex;
        // showTime is treated as an offset from the record's start unless it equals that start
        // exactly. Example: a start of S ms with showTime 30000 shows S + 30000, thirty seconds
        // into the record.
        if (showTime != recordDataList.get(archIndex).getStartTimeInMillisecond())
            showTime += recordDataList.get(archIndex).getStartTimeInMillisecond();

        // Kept so setupTimeBar can put the cursor back here.
        lastTime = showTime;
        if (currentTimeView != null) currentTimeView.setText(getTimeString(showTime));
        timeBar.setCurrentTimeInMillisecond(showTime);
    }


    /**
     * Sends the time down the same path as a finished drag, so the control callback hears it and
     * lastTime and currentIndexArch update. OnBarMoveFinish does not read the zero bounds.
     */
    public void setCurrentPosition(long time) {
        OnBarMoveFinish(0, 0, time);

    }

    private IControlCallback controlCallback;

    public void setControlCallback(IControlCallback callback) {
        controlCallback = callback;
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Re-inflates and rewires everything; the lists and lastTime survive because they are
        // fields of this view.
        initView();
        setupTimeBar();

    }

    /**
     * Moves the cursor and label only. lastTime is not updated and no callback is notified.
     */
    public void setToDefaultRightPosition() {
        if (timeBar == null) return;
        currentTimeView.setText(getTimeString(timebarRightEndPointTime));
        timeBar.setCurrentTimeInMillisecond(timebarRightEndPointTime);
    }

    public void setToDefaultLeftPosition() {
        if (timeBar == null) return;
        currentTimeView.setText(getTimeString(timebarLeftEndPointTime));

        timeBar.setCurrentTimeInMillisecond(timebarLeftEndPointTime);
    }


    // получить самое лево левое время
    public long getMostLeftTimeInMillisecond() {
        return timeBar.getMostLeftTimeInMillisecond();
    }

    // получить самое правое времря
    public long getMostRightTimeInMillisecond() {
        return timeBar.getMostRightTimeInMillisecond();

    }
    /**
     * Keeps the caller's list itself, not a copy. setupTimeBar runs first, so it still restores
     * the previous lastTime. The onBarMove call then sets the label and lastTime to one second
     * past the last record's end, such as 12:00:01 for an end at 12:00:00.
     */
    public void setRecordDataList(List<RecordDataExistTimeSegment> recordData) {
        this.recordDataList = recordData;
        setupTimeBar();
        if (!recordData.isEmpty()) {
            long leftPoint = recordData.get(0).getStartTimeInMillisecond();
            long rightPoint = recordData.get(recordData.size() - 1).getEndTimeInMillisecond();
            long timeToSet = rightPoint + 1000;

            onBarMove(leftPoint, rightPoint, timeToSet);

        }
    }

    public List<RecordDataExistTimeSegment> getRecordDataList() {

        return recordDataList;

    }

    public List<EventDataExistTimeSegment> getEventDataList() {
        return eventDataList;
    }


    /**
     * Sorts the caller's list in place, ascending by start. setupTimeBar is not called here, so
     * the button visibility and the timeline's event marks change only at its next run.
     */
    public void setEventDataList(List<EventDataExistTimeSegment> eventData) {
        this.eventDataList = eventData;

        Collections.sort(eventDataList, new Comparator<EventDataExistTimeSegment>() {
            public int compare(EventDataExistTimeSegment o1, EventDataExistTimeSegment o2) {
                // A three-way comparison avoids subtracting two longs, whose difference may not
                // fit the int that compare returns.
                return o1.getStartTimeInMillisecond() < o2.getStartTimeInMillisecond() ? -1 : (o1.getStartTimeInMillisecond() > o2.getStartTimeInMillisecond() ? 1 : 0);
            }


        });

    }

    public long getCurrentTime() {
        return timeBar.getCurrentTimeInMillisecond();
    }


    public boolean isArchiveLoaded() {
        if (recordDataList.isEmpty()) return false;
        else return true;
    }

    @Override
    public void setShowHud(boolean show) {
        // GONE also frees the space in the parent layout, unlike INVISIBLE.
        if (show) this.setVisibility(VISIBLE);
        else this.setVisibility(GONE);

    }

    @Override
    public void onBarMove(long mostLeftTimeInMillisecond, long mostRightTimeInMillisecond, long currentTimeInMillisecond) {
        // Called during dragging and from setRecordDataList. It changes only the label and
        // lastTime, never the control callback.
        currentTimeView.setText(getTimeString(currentTimeInMillisecond));
        lastTime = currentTimeInMillisecond;
    }

    @Override
    public void OnBarMoveFinish(long mostLeftTimeInMillisecond, long mostRightTimeInMillisecond, final long currentTimeInMillisecond) {
        // The finished position is forwarded to the control callback only when one has been set.
        currentIndexArch = timeBar.getCurrentTimebarTickCriterionIndex() - 1;
        lastTime = currentTimeInMillisecond;
        if (controlCallback != null) {
            controlCallback.OnPositionChanged(currentTimeInMillisecond);
        }

    }

    @Override
    public void OnPositionChanged(long currentTimeInMillisecond) {

    }

    private String getTimeString(long time) {

        String StringTime = String.valueOf(time);
        try {
            // Uses the default locale for month names. If building or printing the pattern throws,
            // the raw millisecond number is shown instead.
            DateTimeFormatter format = DateTimeFormat.forPattern("dd MMM YYYY HH:mm:ss").withLocale(Locale.getDefault());
            StringTime = format.print(time);

        } catch (Exception ex) {
            StringTime = String.valueOf(time);
        }

        return StringTime;
    }

    @Override
    public void OnBarDown() {
        // Blocks programmatic repositioning for the duration of the press, then passes the event
        // on.
        canChangePositio = false;
        if (controlCallback != null)
            controlCallback.OnBarDown();
    }

    @Override
    public void OnBarUp() {
        // Re-enables repositioning on release before notifying the control callback.
        canChangePositio = true;
        if (controlCallback != null)
            controlCallback.OnBarUp();
    }
}
