/*
 * Builds the player's control overlay from the player_jp_control layout and shows either its live
 * panel or its archive panel. Button presses go out to an IControlCallback as BUTTON_* codes with
 * a null payload, and results come back through OnChangeUI, which ends progress spinners, tints
 * the open button and re-enables it. The canOpen and archBlocksOpen fields are shared by the click
 * path and the result path, so an open request cannot be repeated while one is pending.
 * setShowHud(true) rebuilds the whole layout, so every display flag is kept in a field and
 * reapplied by initView.
 */
package ru.sybetra.justplayerex.Views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import ru.sybetra.justplayerex.IControlCallback;
import ru.sybetra.justplayerex.IUIListener;
import ru.sybetra.justplayerex.R;

public class HudView extends FrameLayout implements View.OnTouchListener, View.OnClickListener, IUIListener {
    static public final int UI_SPEED = 1;
    static public final int UI_FAVOR = 2;
    static public final int UI_OPEN = 3;
    static public final int UI_ARCH = 4;
    // Codes passed to the backward callback when a button is pressed
    static final public int BUTTON_PLAY = 1;
    static final public int BUTTON_SPEED = 3;
    static final public int BUTTON_SCREENSHOT = 4;
    static final public int BUTTON_DOWNLOAD = 5;
    static final public int BUTTON_SW_TO_LIVE = 6;
    static final public int BUTTON_SW_TO_ARCH = 7;
    static final public int BUTTON_OPEN = 8;
    static final public int BUTTON_FAVOR = 9;
    static final public int BUTTON_TIMEBAR_IS_CHANGED = 10;
    static final public int BUTTON_ZOOM_IS_CHANGED = 11;
    static final public int BUTTON_CALENDAR = 12;

    /**
     * Second argument of OnChangeUI when the first is BUTTON_OPEN.
     */
    static final public int OPEN_STATE_FAIL = 1;
    static final public int OPEN_STATE_OPENED = 2;
    /**
     * Second argument of OnChangeUI when the first is BUTTON_SW_TO_ARCH.
     */
    static final public int ARCH_STATE_LOADIND=1;
    static final public int ARCH_STATE_OK=2;
    static final public int ARCH_STATE_FAIL=3;

    /**
     * Kept so initView can inflate the layout again each time setShowHud(true) runs.
     */
    private Context context;
    private LinearLayout livePanel;
    private LinearLayout archPanel;

    private Fab btArchMode;
    private ImageButton btDownload;
    private ImageButton btLiveMode;
    private Fab btOpen;
    private ImageButton btPlay;
    private ImageButton btSpeed;
    private ImageButton btLiveScreenshot;
    private ImageButton btFavor;
    private ImageButton btCalendar;
    /**
     * Starts true, so the archive panel is the one shown until setArchMode(false) is called.
     */
    private boolean isArch = true;
    /**
     * Root of the inflated layout and the only child of this frame; it is replaced on each
     * initView, and setShowHudSlow fades it.
     */
    private View view;
    /**
     * While false, initView hides both panels.
     */
    private boolean canShowUI = true;
    /**
     * These capability flags survive re-inflation: initView reads them to restore the visibility
     * of the archive, open and favourite buttons.
     */
    private boolean isArchable = false;
    private boolean isOpenable = false;
    private boolean isFavable = false;
    /**
     * Changes only for landscape or portrait configurations; any other orientation value keeps the
     * previous setting. Its initial false gives vertical panels.
     */
    private boolean isPortrait;
    /**
     * Remembered so setShowHud(true) can reapply the favourite and play icons to the freshly
     * inflated buttons.
     */
    private boolean isFavorite = false;
    private boolean isPlaying = false;
    /**
     * Last value handed to OnPositionChanged.
     */
    private long timebarTime;

    /**
     * Created in setupListeners and attached to the root view's fade animations in setShowHudSlow.
     */
    private Animator.AnimatorListener animatorListenerHide;
    private Animator.AnimatorListener animatorListenerShow;

    /**
     * Cleared when an open or archive request starts; the 4000 ms task after an open result, or
     * the end of an archive request that cleared it, sets it back to true.
     */
    private boolean canOpen = true;
    /**
     * True only when setArchWaiting(true) itself cleared canOpen. If an open request is already
     * pending, canOpen is already false, so this stays false and the end of the archive wait
     * leaves the open button locked until the open result's 4000 ms task releases it.
     */
    private boolean archBlocksOpen = false;



    /**
     * Every constructor stores the context and runs initView, so all view fields are set before
     * the constructor returns.
     */
    public HudView(Context context) {
        super(context);
        this.context = context;
        initView();
    }
    public HudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public HudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    public HudView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    /**
     * Safe to call repeatedly: it inflates a new tree, rebinds every field and listener to the new
     * buttons, and swaps the tree in with removeAllViews and addView.
     */
    private void initView(){

        // Inflating with a null parent leaves the tree unattached until the addView below.
        view = inflate(context,R.layout.player_jp_control,null);


        livePanel=(LinearLayout) view.findViewById(R.id.liveControlPanel);
        archPanel =(LinearLayout) view.findViewById(R.id.archControlPanel);

        btArchMode=(Fab) view.findViewById(R.id.btArchMode);
        btDownload=(ImageButton) view.findViewById(R.id.btDownload);
        btFavor =(ImageButton) view.findViewById(R.id.btFavor);
        this.btLiveMode=(ImageButton) view.findViewById(R.id.btLiveMode);
        this.btOpen =(Fab) view.findViewById(R.id.btOpen);
        this.btPlay=(ImageButton) view.findViewById(R.id.btPlay);
        this.btSpeed=(ImageButton) view.findViewById(R.id.btSpeed);
        this.btLiveScreenshot =(ImageButton) view.findViewById(R.id.btLiveScreenshot);
        this.btCalendar =(ImageButton) view.findViewById(R.id.btCalendar);


        // Uses the stored flags rather than layout defaults, so visibility set earlier through
        // isArchable, isOpenable or isFavable survives a rebuild.
        btArchMode.setVisibility(isArchable?VISIBLE:GONE);
        btOpen.setVisibility(isOpenable?VISIBLE:GONE);
        btFavor.setVisibility(isFavable?VISIBLE:GONE);

        checkOrientation(getResources().getConfiguration());

        if (canShowUI){

            if (!isArch){
                livePanel.setVisibility(VISIBLE);
                archPanel.setVisibility(GONE);
            }else{
                livePanel.setVisibility(GONE);
                archPanel.setVisibility(VISIBLE);
            }


        }else{
            livePanel.setVisibility(GONE);
            archPanel.setVisibility(GONE);
        }
        // Setup orientation
        if (isPortrait){
            livePanel.setOrientation(LinearLayout.HORIZONTAL);
            archPanel.setOrientation(LinearLayout.HORIZONTAL);
        }else{
            livePanel.setOrientation(LinearLayout.VERTICAL);
            archPanel.setOrientation(LinearLayout.VERTICAL);
        }

        setupListeners();
        // Without this, each setShowHud(true) would stack another copy of the controls on top of
        // the old one.
        removeAllViews();
        addView(view);



    }


    /**
     * All nine buttons get click handling, but only seven get the touch handler; btArchMode and
     * btOpen are left without it.
     */
    private void setupListeners(){
        btSpeed.setOnClickListener(this);
        btLiveMode.setOnClickListener(this);
        btArchMode.setOnClickListener(this);
        btPlay.setOnClickListener(this);
        btOpen.setOnClickListener(this);
        btDownload.setOnClickListener(this);
        btFavor.setOnClickListener(this);
        btCalendar.setOnClickListener(this);
        btLiveScreenshot.setOnClickListener(this);

        btSpeed.setOnTouchListener(this);
        btLiveMode.setOnTouchListener(this);
        btPlay.setOnTouchListener(this);
        btDownload.setOnTouchListener(this);
        btFavor.setOnTouchListener(this);
        btCalendar.setOnTouchListener(this);
        btLiveScreenshot.setOnTouchListener(this);

        // Setting GONE once the fade-out ends stops the invisible controls from taking touches.
        this.animatorListenerHide =new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                view.setVisibility(View.GONE);
            }
        };


        // Setting VISIBLE as the fade-in starts makes the alpha animation visible from its first
        // frame.
        this.animatorListenerShow=new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(VISIBLE);
            }

        };
    }

    /**
     * Null until setBackwardCallback is called; every click path checks for null before calling
     * it.
     */
    private IControlCallback backwardCallback;

    public void setBackwardCallback(IControlCallback backwardCallback) {
        this.backwardCallback = backwardCallback;

    }
    /**
     * Hands out this view so the player can report results back through OnChangeUI.
     */
    public IUIListener getUIListener(){
        return this;
    }
    // Hides arch button and replaces to preloader
    private void setArchWaiting(boolean state){
        if (state){
            // Also blocks the open button while the archive request is pending.
            if (canOpen) {
                canOpen =false;
                archBlocksOpen = true;
            }
            btArchMode.showProgress();
        }else{
            btArchMode.hideProgress();
            // Releases the open button only if this method was the one that locked it.
            if (archBlocksOpen) {
                canOpen = true;
                archBlocksOpen = false;
            }
        }
    }

    // Hides open button and replaces to preloader
    private void setOpenWaiting(boolean state){
        if (state){
            btOpen.showProgress();
        }else{
            btOpen.hideProgress();
        }
    }


    /**
     * Rechecks orientation so the panels switch between row and column layout on rotation.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig){
        checkOrientation(newConfig);
    }


    private void checkOrientation(Configuration cfg){
        if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE){

            isPortrait =false;
        }else if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait =true;
        }

        if (isPortrait){
            livePanel.setOrientation(LinearLayout.HORIZONTAL);
            archPanel.setOrientation(LinearLayout.HORIZONTAL);
        }else{
            livePanel.setOrientation(LinearLayout.VERTICAL);
            archPanel.setOrientation(LinearLayout.VERTICAL);
        }
    }

    /**
     * Hiding only hides the two panels and leaves the buttons as they are. Showing rebuilds the
     * whole layout, so the favourite and play icons are set again afterwards.
     */
    public void setShowHud(boolean flag){
        if (!flag){
            canShowUI = false;
            this.archPanel.setVisibility(GONE);
            this.livePanel.setVisibility(GONE);
        }else{
            canShowUI = true;
            this.initView();
            setFavorite(isFavorite);
            setPlaying(isPlaying);
        }
    }

    /**
     * Fades the root view instead of the panels and does not check canShowUI. Each call replaces
     * the animation listener, so the last call decides the final visibility.
     */
    public void setShowHudSlow(boolean flag){
        if (flag){
            this.view.animate().setListener(animatorListenerShow).alpha(1);
        }else{
            this.view.animate().setListener(animatorListenerHide).alpha(0);

        }
    }
    public void isArchable(boolean flag){
        isArchable=flag;
        this.btArchMode.setVisibility(flag?VISIBLE:GONE);
    }
    public void isOpenable(boolean flag){
        isOpenable=flag;
        this.btOpen.setVisibility(flag?VISIBLE:GONE);
    }
    public void isFavable(boolean flag){
        isFavable=flag;
        this.btFavor.setVisibility(flag?VISIBLE:GONE);
    }

    /**
     * Stored so a later rebuild shows the same panel: true shows archive controls, false shows
     * live controls.
     */
    public void setArchMode(boolean fasg){
        this.isArch=fasg;

        if (isArch){
            this.archPanel.setVisibility(VISIBLE);
            this.livePanel.setVisibility(GONE);
        }else{
            this.archPanel.setVisibility(GONE);
            this.livePanel.setVisibility(VISIBLE);
        }
    }

    public void setFavorite(boolean flag){
        this.isFavorite=flag;

        if (isFavorite){
            this.btFavor.setImageResource(R.drawable.ic_jp_favor_out);
        }else{
            this.btFavor.setImageResource(R.drawable.ic_jp_favor_to);
        }
    }

    public boolean isFavorite(){
        return this.isFavorite;
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise.
     */
    public void setPlaying(boolean flag){
        this.isPlaying = flag;
        if (flag)
            this.btPlay.setImageResource(R.drawable.ic_jp_pause);
        else
            this.btPlay.setImageResource(R.drawable.ic_jp_play);
    }

    public void OnPositionChanged(long newTime){
        this.timebarTime=newTime;
    }

    /**
     * Returning true consumes every event, so the normal click detection never runs. The handler
     * swaps in the pressed background on ACTION_DOWN and restores it on ACTION_UP or
     * ACTION_CANCEL.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {


        switch(motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:

                // The open button keeps its current background while it is locked by canOpen.
                if (view!=btOpen || canOpen)
                view.setBackground( getResources().getDrawable( R.drawable.pl_decore_round_button_pressed ) );

                break;
            // Example: on a button 100 px wide, a release at x = 120 lies outside it, so no click
            // fires, but the background is still reset.
            case MotionEvent.ACTION_UP:

                // The click fires only on a release inside the button, before the
                // background resets.
                if (motionEvent.getX() >= 0 && motionEvent.getX() < view.getWidth()
                        && motionEvent.getY() >= 0 && motionEvent.getY() < view.getHeight())
                    view.callOnClick();
                // fall through: both reset the background
            case MotionEvent.ACTION_CANCEL:
                if (view!=btOpen || canOpen)
                view.setBackground( getResources().getDrawable( R.drawable.pl_decore_round_button ) );
                break;
        }

        return true;
    }
    /**
     * Only flips and returns the local state; nothing is sent to the callback.
     */
    public boolean toggleFavorive(){
        setFavorite(!isFavorite());


        return isFavorite;
    }
    /**
     * Maps each button id to its BUTTON_* code. Archive and open clicks do nothing at all without
     * a callback, not even show a spinner.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.btLiveMode) {
            if (this.backwardCallback!=null)
            this.backwardCallback.OnControlPressed(BUTTON_SW_TO_LIVE,null);
        }

        if (viewId == R.id.btArchMode && this.backwardCallback!=null) {
            // The spinner is started before the callback, so a callback that reports ARCH_STATE_OK
            // synchronously still ends the wait correctly.
            setArchWaiting(true);
            this.backwardCallback.OnControlPressed(BUTTON_SW_TO_ARCH,null);
        }
        if (viewId == R.id.btPlay) {
            if (this.backwardCallback!=null)
                this.backwardCallback.OnControlPressed(BUTTON_PLAY,null);
        }
        if (viewId == R.id.btFavor) {
            if (this.backwardCallback!=null)
                this.backwardCallback.OnControlPressed(BUTTON_FAVOR,null);
        }
        if (viewId == R.id.btDownload) {
            if (this.backwardCallback!=null)
                this.backwardCallback.OnControlPressed(BUTTON_DOWNLOAD,null);
        }
        if (viewId == R.id.btCalendar) {
            if (this.backwardCallback!=null)
                this.backwardCallback.OnControlPressed(BUTTON_CALENDAR,null);
        }
        if (viewId == R.id.btSpeed) {
            if (this.backwardCallback!=null)
                this.backwardCallback.OnControlPressed(BUTTON_SPEED,null);
        }
        if (viewId == R.id.btLiveScreenshot) {
            if (this.backwardCallback!=null)
                this.backwardCallback.OnControlPressed(BUTTON_SCREENSHOT,null);
        }
        // While canOpen is false, presses are ignored, which blocks repeat requests until the
        // result task or the archive wait releases the button.
        if (viewId == R.id.btOpen && this.backwardCallback!=null && canOpen) {

                setOpenWaiting(true);
                this.backwardCallback.OnControlPressed(BUTTON_OPEN,null);
                canOpen =false;
            }
        }

    /**
     * i selects the button and j its result state; combinations not listed here are ignored.
     */
    @Override
    public void OnChangeUI(int i, int j) {
        switch (i){
            case BUTTON_OPEN:
                switch (j){
                    case OPEN_STATE_OPENED:
                        setOpenWaiting(false);
                        // A success tint that the task below clears to fully transparent after
                        // 4000 ms, at the same moment the button is unlocked.
                        this.btOpen.setFabColor(Color.parseColor("#266724"));
                        // A Handler created with no arguments binds to the calling thread's
                        // Looper, so this method must run on a thread that has one, such as the
                        // main thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canOpen = true;
                                btOpen.setFabColor(Color.parseColor("#00000000"));

                            }
                        }, 4000);


                        break;
                    case OPEN_STATE_FAIL:
                        setOpenWaiting(false);
                        this.btOpen.setFabColor(Color.parseColor("#a13219"));
                        // Failure follows the same path as success with a different tint, so the
                        // user can retry after 4000 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                btOpen.setFabColor(Color.parseColor("#00000000"));
                                canOpen =true;
                            }
                        }, 4000);


                        break;
                }
                break;
            case BUTTON_SW_TO_ARCH:
                switch (j){
                    // LOADING shows the spinner and may lock the open button; OK and FAIL both end
                    // the wait the same way.
                    case ARCH_STATE_LOADIND:
                        setArchWaiting(true);
                        break;
                    case ARCH_STATE_OK:
                        setArchWaiting(false);
                        break;
                    case ARCH_STATE_FAIL:
                        setArchWaiting(false);
                        break;
                }
                break;
        }
    }
}
