/*
 * Plays a list of stories, each a list of videos, with one pager page per video. The launcher
 * passes the story list, the index of the story to open and, optionally, a seek position.
 * openStory builds one page per video, and onPageSelected waits for that page's player view before
 * handing the video URL to the activity's one player. Player events drive the segmented progress
 * bar and auto-advance, while tap zones step through pages. Stepping past either end of a story
 * finishes this activity and relaunches it on the neighbouring story, and pause, resume and
 * configuration changes keep the player and progress bar in step.
 */
package ru.dalmevia.videodozor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.dalmevia.videodozor.Helpers.AnalyticHelper;
import ru.dalmevia.videodozor.Helpers.AnalyticsEvent;
import ru.dalmevia.videodozor.Models.Story;
import ru.dalmevia.videodozor.Views.SwipableBack.SwipeBackLayout;
import ru.dalmevia.videodozor.Views.storyview.StoryPlayerProgressView;
import ru.sybetra.simpleplayer.PlayerView;
import ru.sybetra.simpleplayer.SimplePlayer;

/**
 * Registers itself as the pager's page listener, so each page change starts playback of that
 * page's video.
 */
public class PlayStoryActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private TextView title;
    private TextView desc;
    private View buttons;
    private MaterialButton btnShare;
    private MaterialButton btnFullVers;
    /**
     * Seek offset read from the intent; the first playback started in onPageSelected uses it and
     * resets it to 0, so later pages start from the beginning.
     */
    private long startPosition;
    View playIcon;

    /**
     * Opens the story at startIndex from its first video. The list is cast to Serializable, so a
     * list type that is not serializable fails here with a ClassCastException. NEW_TASK allows a
     * non-activity context to launch it.
     */
    public static void startActivity(Context context, List<Story> stories, int startIndex) {
        Intent intent = new Intent(context, PlayStoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("stories", (Serializable) stories);
        intent.putExtra("index", startIndex);
        context.startActivity(intent);
    }

    /**
     * Same launch but with a playback position; onConfigurationChanged uses it to carry the
     * current player position into the relaunched copy.
     */
    public static void startActivity(Context context, List<Story> stories, int startIndex, long position) {
        Intent intent = new Intent(context, PlayStoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("stories", (Serializable) stories);
        intent.putExtra("index", startIndex);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    private List<Story> stories;
    private int startIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() == null)
            finish();

        startIndex = -1;
        stories = (List<Story>) getIntent().getSerializableExtra("stories");
        // A missing index comes back as -1, which leads to finish; a missing position comes back
        // as 0, which means play from the start.
        startIndex = getIntent().getIntExtra("index", -1);
        startPosition = getIntent().getLongExtra("position", 0);
        if (startIndex < 0)
            finish();
        hideSystemUI();
        setContentView(R.layout.activity_play_story);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        viewPager = findViewById(R.id.viewPager);
        title = findViewById(R.id.title);
        desc = findViewById(R.id.desc);
        buttons = findViewById(R.id.buttons);
        btnShare = findViewById(R.id.share);
        btnFullVers = findViewById(R.id.fullVers);
        playIcon = findViewById(R.id.playIcon);
        swipeBackLayout = findViewById(R.id.swipeRefreshLayout);
        // One player per activity instance, released in onDestroy.
        if (player == null)
            player = new SimplePlayer(this);

        prev = findViewById(R.id.touchPrev);
        next = findViewById(R.id.touchNext);
        pause = findViewById(R.id.touchPause);
        progressView2 = findViewById(R.id.progress);
        initControl();

        viewPager.addOnPageChangeListener(PlayStoryActivity.this);
        // On state 2 the bar takes the video's duration in ms and restarts its segment for the
        // current page, and the overlay is hidden; this runs through the main looper so the view
        // updates happen on the UI thread whichever thread delivers the event. State 4 advances as
        // if the user tapped next.
        player.setEventListener(state -> {
            if (state == 2) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    progressView2.setSingleStoryDisplayTime((int) player.getDuration());
                    progressView2.startFromPosition(viewPager.getCurrentItem());
                    showAdditional(false, true);
                });
            } else if (state == 4) {
                goNext();
            }
        });
        openStory();
    }

    /**
     * Moves one page forward, or past the last page relaunches on the next story, or finishes
     * after the last story. Example: 2 stories, startIndex 0, its 3 videos on page 2: finish and
     * relaunch with startIndex 1.
     */
    private void goNext() {
        if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
            player.stop();
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            // Logged when the page just reached is the story's last one.
            if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
                AnalyticHelper.getInstance().logEvent(AnalyticsEvent.OPEN_LAST_STORY_PAGE, story.getId(), story.getName());
            }
        } else {
            if (startIndex < stories.size() - 1) {
                player.stop();
                startIndex++;
                finish();
                // Relaunch without a position, so the next story starts at its first page from 0;
                // overridePendingTransition(0, 0) removes the switch animation.
                PlayStoryActivity.startActivity(PlayStoryActivity.this, stories, startIndex);
                overridePendingTransition(0, 0);
            } else {
                finish();
            }
        }
    }

    /**
     * Moves one page back, or from the first page relaunches on the previous story; on the first
     * page of the first story nothing happens.
     */
    private void goPrev() {
        if (viewPager.getCurrentItem() > 0) {
            player.stop();
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            // The bar stays paused until the new page's video reports state 2, which restarts it
            // at that page.
            progressView2.pauseProgress();
        } else {
            if (startIndex > 0) {
                player.stop();
                startIndex--;
                finish();
                PlayStoryActivity.startActivity(PlayStoryActivity.this, stories, startIndex);
                overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Creates one VideoFragment per video up front, so onPageSelected can reach a page's fragment
     * by index through getFragmentList; with zero videos the pager has no pages.
     */
    static class PagerAdapter extends FragmentPagerAdapter {
        List<VideoFragment> fragmentList = new ArrayList<>();

        public PagerAdapter(FragmentManager fm, int count, int behavior) {
            super(fm, behavior);
            for (int i = 0; i < count; i++)
                fragmentList.add(VideoFragment.newInstance());
        }

        @Override
        public VideoFragment getItem(int position) {
            return fragmentList.get(position);
        }

        public List<VideoFragment> getFragmentList() {
            return fragmentList;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    private PagerAdapter adapter;
    private Story story;
    private SimplePlayer player;
    StoryPlayerProgressView progressView2;
    View next;
    View prev;
    View pause;

    /**
     * Marks the story used, sizes the bar, fills the texts and installs the adapter. Page 0 is
     * selected by hand in a post because ViewPager does not report its initial page as a
     * selection; the post also waits until the pager has been attached.
     */
    private void openStory() {
        if (stories == null)
            return;
        story = stories.get(startIndex);
        story.setUsed(this);
        // At least one bar segment, even for a story with no videos.
        progressView2.setProgressBarsCount(story.getVideos().isEmpty() ? 1 : story.getVideos().size());
        adapter = new PagerAdapter(getSupportFragmentManager(), story.getVideos().size(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        title.setText(story.getName());
        desc.setText(story.getDescription());
        // Without button text only the icon is removed and the button keeps its current text; the
        // click handler treats the btn_close text as a close action.
        if (story.getButtonText() == null || story.getButtonText().length() == 0)
            btnFullVers.setIcon(null);
        else
            btnFullVers.setText(story.getButtonText());
        viewPager.setAdapter(adapter);
        viewPager.post(() -> {
            if (adapter.getCount() > 0)
                onPageSelected(0);
            AnalyticHelper.getInstance().logEvent(AnalyticsEvent.OPEN_STORY, story.getId(), story.getName());
        });
    }


    /**
     * Needs the view fields and the player set, so onCreate calls it after all findViewById calls.
     */
    private void initControl() {
        next.setOnClickListener(v -> goNext());

        prev.setOnClickListener(v -> goPrev());


        // One tap area toggles pause, keeping player, overlay and progress bar in the same state.
        pause.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
                showAdditional(true, true);
                progressView2.pauseProgress();
            } else {
                player.resume();
                showAdditional(false, true);
                progressView2.resumeProgress();
            }
        });

        btnFullVers.setOnClickListener(v -> {
            // The shown text decides between closing and opening the story's public URL in another
            // app.
            if (getString(R.string.btn_close).equals(btnFullVers.getText())) {
                finish();
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(story.getUrlPublic()));
                try {
                    AnalyticHelper.getInstance().logEvent(AnalyticsEvent.CLICK_BUTTON_LINK, story.getId(), story.getName());
                    startActivity(intent);
                } catch (Exception e) {
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            }
        });

        // Shares the short link as plain text through the system chooser.
        btnShare.setOnClickListener(v -> {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(android.content.Intent.EXTRA_TEXT, getShortUrl(story));
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, getString(R.string.share)));
            AnalyticHelper.getInstance().logEvent(AnalyticsEvent.CLICK_SHARE_BUTTON, story.getId(), story.getName());
        });

        swipeBackLayout.setSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {
            @Override
            public void onViewPositionChanged(View mView, float swipeBackFactor, float swipeBackFraction) {
            }

            @Override
            public void onViewSwipeFinished(View mView, boolean isEnd) {
                // Only a completed swipe closes the screen; partial swipes are ignored.
                if (isEnd) {
                    finish();
                }
            }
        });

        // Toggles the overlay from its last requested state without changing the play icon's
        // alpha.
        desc.setOnClickListener(v -> showAdditional(!controlShows, false));
    }

    /**
     * Strips every occurrence of story_ from the id; for example id story_42 yields a link ending
     * in /stories/42.
     */
    private String getShortUrl(Story story) {
        return "https://shortlinks.example/stories/" + story.getId().replace("story_", "");
    }

    private SwipeBackLayout swipeBackLayout;


    /**
     * Last overlay state requested through showAdditional; read by the description tap to toggle.
     */
    private boolean controlShows = false;

    /**
     * Fades the buttons, and the play icon when withPlay is set, in or out over 250 ms while
     * animating the description's max lines between 2 and 50. Showing makes the buttons VISIBLE on
     * the first frame; hiding sets them GONE when the fade ends or is cancelled.
     */
    private void showAdditional(boolean show, boolean withPlay) {
        desc.clearAnimation();
        buttons.clearAnimation();
        ValueAnimator animIn;
        ValueAnimator animInt;
        controlShows = show;
        if (show) {
            animIn = ValueAnimator.ofFloat(0, 1).setDuration(250);
            animIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // Starts at -1, outside the animated range, so the first frame is always applied
                // and repeated equal frames are skipped.
                float oldValue = -1;

                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    if (value == oldValue)
                        return;
                    oldValue = value;
                    if (buttons.getVisibility() == View.GONE)
                        buttons.setVisibility(View.VISIBLE);
                    buttons.setAlpha(value);
                    if (withPlay)
                        playIcon.setAlpha(value);
                }
            });

            // Int steps mean setMaxLines is called only when the line count changes, e.g. about 48
            // calls over the 2 to 50 range.
            animInt = ValueAnimator.ofInt(2, 50).setDuration(250);
            animInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                int oldValue = -1;

                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    if (value == oldValue)
                        return;
                    oldValue = value;
                    desc.setMaxLines(value);
                }
            });

            animIn.start();
            animInt.start();
        } else {
            animIn = ValueAnimator.ofFloat(1, 0).setDuration(250);
            animIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                float oldValue = -1;

                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    if (value == oldValue)
                        return;
                    oldValue = value;
                    buttons.setAlpha(value);
                    if (withPlay)
                        playIcon.setAlpha(value);
                }
            });
            animIn.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    buttons.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    buttons.setVisibility(View.GONE);
                }
            });

            animInt = ValueAnimator.ofInt(50, 2).setDuration(250);
            animInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                int oldValue = -1;

                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    if (value == oldValue)
                        return;
                    oldValue = value;
                    desc.setMaxLines(value);
                }
            });

        }
        animInt.start();
        animIn.start();
    }

    /**
     * Relaunches itself on the same story with the player's current position; the new copy seeks
     * to it in the first video it plays.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        finish();
        PlayStoryActivity.startActivity(PlayStoryActivity.this, stories, startIndex, player.getPosition());
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the bar from running on while the video is paused in the background.
        player.pause();
        progressView2.pauseProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.resume();
        progressView2.resumeProgress();
        // Returning always hides the overlay and restores playback, even if the user had paused
        // before leaving.
        showAdditional(false, true);
    }

    /**
     * Playback waits until the page's fragment has its player view: setCreationListener runs the
     * callback at once if the view exists, otherwise when it is created. With a carried-over
     * position, play is started first and seekTo follows.
     */
    @Override
    public void onPageSelected(int position) {
        VideoFragment fragment = adapter.getFragmentList().get(position);
        fragment.setCreationListener(playerView -> {
                    player.setRenderView(playerView);
                    if (startPosition > 0) {
                        player.play(story.getVideos().get(position).getUrl());
                        player.seekTo(startPosition);
                        startPosition = 0;
                    } else
                        player.play(story.getVideos().get(position).getUrl());
                }
        );
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * Keeps a stable layout and paints the status and navigation bars black behind the video.
     */
    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setNavigationBarColor(Color.BLACK);
        getWindow().setStatusBarColor(Color.BLACK);
    }

    @Override
    protected void onDestroy() {
        // Also runs for each finish-and-relaunch, so each instance releases only its own player.
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

}
