/*
 * Drives a PlayerView for one camera, switching between the live stream and recorded archive
 * segments. setContentSet applies a MediaContentModel, registers this object as the view's control
 * callback and starts live or archive playback; the view's events then come back through the
 * IControlCallback methods, which act on some codes and pass them on to the model's callback.
 * videoList and currentIndex are shared by all these paths. setVideoView must come before
 * setContentSet, which uses the view without a null check.
 */
package ru.sybetra.justplayerex;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.sybetra.justplayerex.TimeBar.RecordDataExistTimeSegment;

public class PlayerHelper implements IControlCallback {

    private PlayerView videoView;
    private List<RecordDataExistTimeSegment> videoList = new ArrayList<>();
    /**
     * Index of the segment last matched in videoList, or -1; createPlayerArch compares it to
     * choose between seeking and reopening.
     */
    private int currentIndex = -1;
    private IControlCallback backCall;
    private MediaContentModel contentModel;
    private Context context;

    public PlayerHelper(Context context){
        this.context = context;
    }
    public void setVideoView(PlayerView videoView) {
        this.videoView = videoView;
    }
    public void createPlayerLive(String UrlString){
        videoView.openVideo(UrlString,-1);
        videoView.start();
    }
    /**
     * Example with segments [1000,5000) and [6000,9000): position 7000 matches index 1 with local
     * time 1000; if index 1 was already current the view seeks to 1000 and resumes, otherwise it
     * opens that URL and, when isPlay is set, starts and seeks. Position 5500, or any position of
     * zero or less, matches nothing, so the view stops and shows the placeholder.
     */
    public void createPlayerArch(long position, boolean defRightPosition, boolean defLeftPosition,boolean isPlay){
        if(videoList != null && !videoList.isEmpty()) {
            int indexByPosition = -1;
            boolean isChanged = true;
            // find the segment containing the position; same segment as before means only a seek is needed
            if (position > 0) {
                for (RecordDataExistTimeSegment record : videoList) {
                    if (position >= record.getStartTimeInMillisecond() & position < record.getEndTimeInMillisecond()) {
                        indexByPosition = videoList.indexOf(record);
                        if (currentIndex == indexByPosition) {
                            isChanged = false;
                        }
                        break;
                    }
                }
            }
            // Stored even on a miss, so after one the next matching position always reopens its
            // segment instead of seeking.
            currentIndex = indexByPosition;
            if (indexByPosition < 0) {

                if (defRightPosition) videoView.setToDefaultRightPosition();
                if (defLeftPosition) videoView.setToDefaultLeftPosition();
                videoView.stop();
                videoView.showPlaceholder(true);

                // Only the left default can start playback here, by opening the first segment when
                // isPlay is set.
                if(defLeftPosition){
                    if(isPlay &!videoList.isEmpty()){
                        videoView.openVideo(videoList.get(0).getUrl(), 0);
                        videoView.start();
                    }
                }

            }
            else {
                RecordDataExistTimeSegment tmp = videoList.get(indexByPosition);
                if( position <= tmp.getEndTimeInMillisecond() & position >= tmp.getStartTimeInMillisecond()){
                    videoView.setCurrentPosition(indexByPosition, position);
                }else videoView.setCurrentPosition(indexByPosition, tmp.getEndTimeInMillisecond() - 5000);

                // Offset from the segment start in the same millisecond units as the segment
                // bounds.
                long localTime = position - videoList.get(indexByPosition).getStartTimeInMillisecond();
                if (!isChanged) {
                    videoView.seekTo((int) localTime);
                    if (!videoView.isPlaying()) videoView.start();

                } else {
                    videoView.openVideo(tmp.getUrl(), indexByPosition);
                    if(isPlay & indexByPosition >=0){
                        videoView.start();
                        videoView.seekTo((int) localTime);
                    }
                }
            }
        }else Log.e("player","videolist is empty");
    }

    public void setFavorite(boolean isFavorite){
        if(videoView != null) videoView.setFavorite(isFavorite);
    }
    public void stop(){
        if(videoView != null)
           videoView.stop();
    }
    public boolean isArchLoaded(){
        return !videoList.isEmpty();
    }
    /**
     * Lists and flags reach the view first, then this helper registers as its callback, then
     * playback starts, and mute comes last so it applies to the player just created. videoList
     * becomes the model's own list object, not a copy.
     */
    public void setContentSet(MediaContentModel model){
        videoList = model.getArchFragments();
        this.contentModel = model;
        if(!model.getEventList().isEmpty()) videoView.setEventDataList(model.getEventList());
        if(!videoList.isEmpty()) videoView.setRecordDataList(videoList);
        if( model.isHideUI()) videoView.hideAllUI();
        videoView.setArchable(model.isArchable());
        videoView.setFavable(model.isFavable());
        videoView.setFavorite(model.isFavorite());
        videoView.setOpenable(model.isOpenable());
        videoView.setTitle(model.getTitle());
        backCall = model.getControlCalback();
        videoView.setOuterControlCallback(this);
        if(!model.isShowArchiveFirst()) {
            createPlayerLive(model.getLiveURL());
            videoView.setArchMode(false);
        }
        else if(model.isDefPosLeft()) createPlayerArch(0, false, true, model.isPlayFromStart());
        else createPlayerArch(0, true, false, false);
        if( model.isMute()) videoView.mute();
    }
    public void play(){
        if(videoView != null) videoView.start();
    }
    /**
     * Afterwards the null-checked methods do nothing, while those that use videoView directly,
     * such as setContentSet or setArchMode, would throw.
     */
    public void destroy(){
      if(videoView != null){
          videoView.release();
          videoView = null;
      }
    }
    public void mute(){
        if (videoView!= null) videoView.mute();
    }
    /**
     * defPos 1 parks at the right default without playing; any other value starts at the left
     * default and plays when isPlay is set.
     */
    public void setArchFragments(List<RecordDataExistTimeSegment> list, int defPos, boolean isPlay){
        if(  list == null || list.isEmpty()) return;
        if(videoView != null){
            videoList = list;
            videoView.setRecordDataList(list);
            if(defPos ==  1) createPlayerArch(0, true, false, false);
            else createPlayerArch(0, false, true, isPlay);

        }
    }
    /**
     * Stops current playback before switching, so the caller must open the new source afterwards,
     * as case 6 in OnControlPressed does.
     */
    public void setArchMode(boolean isArchMode){
        if(isArchMode && videoList.isEmpty()) {
            Log.e("PlayerHelper","Not found arch records");
            return;
        }
        if(!isArchMode) changeHudUI(7, 2);
        videoView.stop();
        videoView.setArchMode(isArchMode);
    }
    public void changeHudUI(int type, int data){
        if(videoView!= null){
            if(videoView.getHudListener() != null){
                videoView.getHudListener().OnChangeUI(type,data);
            }
        }
    }
    public Settings getSettings(){
        return Settings.get(context);
    }

    @Override
    public void OnControlPressed(int fn, Map<String, String> data) {
        switch (fn){
            // With no segments, code 7 goes to the outer callback with null data; with segments it
            // enters archive mode and parks at the right default. The return skips the forwarding
            // at the end, so code 7 is passed on once at most.
            case 7:
                if (videoList.isEmpty()) {
                    if (backCall != null) {
                        backCall.OnControlPressed(7, null);
                    }
                }else {
                    setArchMode(true);
                    createPlayerArch(-1, true, false,false);
                }
                return;
            case 6:
                // Needs setContentSet to have run, because the live URL comes from contentModel.
                setArchMode(false);
                createPlayerLive(contentModel.getLiveURL());
                break;
            case 1:
                // Starts the next recorded segment the view reports when playback is idle and the
                // cursor is outside any video.
                int videoIndex = videoView.hasVideosInFuture();
                if (!videoView.isPlaying() && !videoView.isCursorOnVideo() && videoIndex >= 0) {
                    createPlayerArch(videoList.get(videoIndex).getStartTimeInMillisecond(),false, false,true);
                }
                break;
            case -10:
                // move on to the next archive segment
                int index = Integer.parseInt(data.get("index"));
                // data must hold an integer under "index" or parseInt throws; at the last segment
                // nothing is opened.
                if(index+1 < videoList.size()){
                    createPlayerArch(videoList.get(index+1).getStartTimeInMillisecond(),false,false,true);
                }
                break;
        }
        if(backCall != null){
            backCall.OnControlPressed(fn,data);
        }
    }

    @Override
    public void OnBarDown() {
        if(backCall != null){
            backCall.OnBarDown();
        }
    }

    @Override
    public void OnBarUp() {
        if(backCall != null){
            backCall.OnBarUp();
        }
    }

    @Override
    public void OnPositionChanged(long position) {
        if(videoView != null)
            createPlayerArch(position,false, false,true);
    }
}
