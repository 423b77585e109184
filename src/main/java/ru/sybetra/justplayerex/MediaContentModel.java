/*
 * Collects what the player needs to open one camera: live stream address, archive segments, event
 * markers, display flags and a callback for control events. Most setters return the model itself
 * so calls can be chained; setPlayFromStart, setShowArchiveFirst and setMute return nothing, and
 * showArchiveFirst is the chaining form of the second. PlayerHelper.setContentSet reads the model
 * once, applies it to the view and picks live or archive start from showArchiveFirst, defPosLeft
 * and playFromStart.
 */
package ru.sybetra.justplayerex;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.justplayerex.TimeBar.EventDataExistTimeSegment;
import ru.sybetra.justplayerex.TimeBar.RecordDataExistTimeSegment;

public class MediaContentModel {
    private String title = "";
    private String liveURL;
    /**
     * Defaults to an empty list; PlayerHelper keeps this same list object as its segment list and
     * calls isEmpty on it, so it must not be set to null before setContentSet.
     */
    private List<RecordDataExistTimeSegment> archFragments = new ArrayList<>();
    /**
     * Defaults to an empty list; setContentSet calls isEmpty on it and passes it to the view only
     * when it has entries.
     */
    private List<EventDataExistTimeSegment> eventList = new ArrayList<>();
    private boolean isOpenable = false;
    private boolean isArchable = false;
    private long archStart = 0;
    private long archEnd = 0;
    private boolean isHideUI = false;
    private boolean isFavable = false;
    private boolean isFavorite = false;
    private boolean showArchiveFirst = false;
    private boolean playFromStart = false;
    /**
     * Only consulted when showArchiveFirst is true: true starts the archive at the left default
     * position, playing only if playFromStart is set, and false starts at the right default
     * position without playing.
     */
    private boolean defPosLeft = false;
    private boolean isMute = false;
    private String cameraId;
    /**
     * Receives the control events PlayerHelper passes on after its own handling; while null they
     * are dropped.
     */
    private IControlCallback controlCalback;

    /**
     * Returns an empty string when setTitle stored null, so callers of this getter never get null.
     */
    public String getTitle() {
        if (title == null) return "";
        return title;
    }

    public MediaContentModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getCameraId() {
        return cameraId;
    }
    public MediaContentModel setCameraId(String cameraId){
        this.cameraId = cameraId;
        return this;
    }
    public boolean isDefPosLeft() {
        return defPosLeft;
    }

    public MediaContentModel setDefPosLeft(boolean defPosLeft) {
        this.defPosLeft = defPosLeft;
        return this;
    }

    public boolean isPlayFromStart() {
        return playFromStart;
    }

    public void setPlayFromStart(boolean playFromStart) {
        this.playFromStart = playFromStart;
    }

    public String getLiveURL() {
        return liveURL;
    }

    public MediaContentModel setLiveURL(String liveURL) {
        this.liveURL = liveURL;
        return this;
    }

    public List<RecordDataExistTimeSegment> getArchFragments() {
        return archFragments;
    }

    public MediaContentModel setArchFragments(List<RecordDataExistTimeSegment> archFragments) {
        this.archFragments = archFragments;
        return this;
    }

    public List<EventDataExistTimeSegment> getEventList() {
        return eventList;
    }

    public MediaContentModel setEventList(List<EventDataExistTimeSegment> eventList) {
        this.eventList = eventList;
        return this;
    }

    public boolean isOpenable() {
        return isOpenable;
    }

    public MediaContentModel setOpenable(boolean openable) {
        isOpenable = openable;
        return this;
    }

    public boolean isArchable() {
        return isArchable;
    }

    public MediaContentModel setArchable(boolean archable) {
        isArchable = archable;
        return this;
    }

    public long getArchStart() {
        return archStart;
    }

    public MediaContentModel setArchStart(long archStart) {
        this.archStart = archStart;
        return this;
    }

    public long getArchEnd() {
        return archEnd;
    }

    public MediaContentModel setArchEnd(long archEnd) {
        this.archEnd = archEnd;
        return this;
    }

    public boolean isHideUI() {
        return isHideUI;
    }

    public MediaContentModel setHideUI(boolean hideUI) {
        isHideUI = hideUI;
        return this;
    }

    public boolean isFavable() {
        return isFavable;
    }

    public MediaContentModel setFavable(boolean favable) {
        isFavable = favable;
        return this;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public MediaContentModel setFavorite(boolean favorite) {
        isFavorite = favorite;
        return this;
    }

    public void setShowArchiveFirst(boolean showArchiveFirst) {
        this.showArchiveFirst = showArchiveFirst;
    }

    public boolean isShowArchiveFirst() {
        return showArchiveFirst;
    }

    public MediaContentModel showArchiveFirst(boolean showArchiveFirst) {
        this.showArchiveFirst = showArchiveFirst;
        return this;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public IControlCallback getControlCalback() {
        return controlCalback;
    }

    public MediaContentModel setControlCalback(IControlCallback controlCalback) {
        this.controlCalback = controlCalback;
        return this;
    }
}
