/*
 * Builds the on-screen control bar for a DRM player view and keeps it in step with playback. It
 * inflates a layout, wires its buttons to post click events on the EventBus, and mirrors the
 * player position onto a seek bar scaled 0–1000 with time labels. Each seek bar progress change
 * also decides when to post mid-roll and end-roll ad load events, using a rule type and thresholds
 * set beforehand through the setters. A java.util.Timer, started on the Playing state, counts
 * seconds and posts a view-count event once the target from setSuggestPushLog is reached.
 * setAnchorView must run before bindDrmPlayer, because binding attaches listeners to the seek bar
 * and play button that inflation creates.
 */
package com.mimenix.cltv.vod.player.drm;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branovex.android.player.AbstractPlayerListener;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerView;
import com.branovex.utils.StringUtils;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.widget.VectorSupportTextView;

import java.util.Formatter;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class VideoControllerView extends FrameLayout {
    private static final String TAG = "VideoControllerView";
    private ImageButton btnReset;
    private ImageButton btnList;
    private ImageButton btnAdd;
    private ImageButton btnFlag;
    private View btnSub;
    private View btnQuality;
    private ViewGroup mAnchor;
    private ProgressBar mProgress;
    private TextView mEndTime;
    private TextView mCurrentTime;
    private View mRoot;
    private ScrollView mainScrollView;
    private Context mContext;
    /**
     * Threshold on the 0–1000 progress scale. Under RULE_LESS_THAN_FIFTY it marks ad slots already
     * passed. Under RULE_GREATER_THAN_FIFTY it is rewritten into the next progress value that
     * triggers an ad.
     */
    private float percentDuration;
    private int typeRuleAD;
    /**
     * Denominator of the ad spacing formulas in RULE_GREATER_THAN_FIFTY.
     */
    private int minute;
    private ImageButton playButton;
    private PlayerView playerView;
    private VectorSupportTextView tvSkipIntro;
    private View thumbPreview;
    private View settingMenu;

    private TextView txtSettingLabel;
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    /**
     * Set during a user drag, so only a drag, and not a setProgress call, produces a seek request
     * on release.
     */
    private boolean isSeek = false;
    /**
     * Each request flag only goes from false to true in this class, so every ad slot is posted at
     * most once per instance.
     */
    private boolean isRequestDisplayPostAd = false;
    private boolean isRequestDisplayAd = false;
    private boolean isRequestDisplayAd333 = false;
    private boolean isRequestDisplayAd666 = false;
    /**
     * Keeps the rounding of percentDuration in RULE_GREATER_THAN_FIFTY to the first progress
     * callback.
     */
    private int count = 0;
    /**
     * timer and timeCount are shared between the timer thread and UI callbacks and are only
     * touched while holding this view's lock.
     */
    public Timer timer;
    public int timeCount = 0;
    private boolean isLiked = false;
    /**
     * Number of timer ticks to count before posting VIEW_COUNT; 0 means no counting.
     */
    private long suggestPushLog = 0;
    /**
     * When true, the next timer starts ticking at once instead of after the initial 2300 ms delay.
     */
    private boolean isPauseCount = false;

    public void setPercentDuration(float percentDuration) {
        Log.d(TAG, "setPercentDuration: " + percentDuration);
        this.percentDuration = percentDuration;
    }

    public void setMinute(int minute) {
        Log.d(TAG, "setMinute: " + minute);
        this.minute = minute;
    }

    public void setTypeRuleAD(int typeAD) {
        this.typeRuleAD = typeAD;
    }

    public View getSettingMenu() {
        return settingMenu;
    }

    public void setSettingMenu(View settingMenu) {
        this.settingMenu = settingMenu;
    }

    public void qualityClick() {
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.QUALITY_BUTTON_CLICK));
    }

    public void subClick() {
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.SUB_BUTTON_CLICK));
    }


    /**
     * mRoot stays null here, so onFinishInflate does nothing and the controls are only built by
     * setAnchorView.
     */
    public VideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRoot = null;
        mContext = context;
    }

    public VideoControllerView(Context context, boolean useFastForward) {
        super(context);
        mContext = context;
    }

    /**
     * Needs mProgress and playButton already set by setAnchorView, and a non-null player
     * controller at call time, since the player listener is added without a check.
     */
    public void bindDrmPlayer(PlayerView playerView) {
        this.playerView = playerView;
        //Seek bar events
        ((SeekBar) mProgress).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (playerView == null || playerView.getPlayerController() == null) {
                    return;
                }
                if (isSeek) {
                    // Maps the drag result onto the controller's duration units, e.g. duration
                    // 6,000,000,000 at progress 250 of 1000 gives 1,500,000,000. The position is
                    // posted as an event rather than applied to the player here.
                    long timeSeconds = playerView.getPlayerController().getPosition() / 1000000;
                    long duration = playerView.getPlayerController().getDuration();
                    long progressPercent = duration * seekBar.getProgress() / seekBar.getMax();
                    EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.SEEK_POSITION).payload(progressPercent));
                    isSeek = false;
                    // Clears the view-count tally under the shared lock, so counting starts again
                    // after a seek.
                    synchronized (VideoControllerView.this) {
                        timeCount = 0;
                    }
                }

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and also for every setProgress call from position updates
                // and previews, so ad thresholds are checked as playback advances.
                switch (typeRuleAD) {
                    case Const.RULE_LESS_THAN_THIRTY:
                        // This rule gives a single mid-roll at progress 500. Setting both slot
                        // flags before falling through stops the 333 and 666 checks from posting
                        // more.
                        if (isRequestDisplayAd || progress < 500) {
                            break;
                        }
                        //bat su kien ad
                        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.LOAD_MID_ROLL_AD));
                        isRequestDisplayAd = true;
                        isRequestDisplayAd333 = true;
                        isRequestDisplayAd666 = true;
                        // falls through
                    case Const.RULE_LESS_THAN_FIFTY:
                        Log.d(TAG, "RULE_LESS_THAN_FIFTY: " + percentDuration);
                        // A starting percentDuration of 400 marks only the 333 slot as passed, so
                        // only the 666 ad fires later; above 666 both are skipped.
                        if (percentDuration > 666) {
                            isRequestDisplayAd333 = true;
                            isRequestDisplayAd666 = true;
                        } else {
                            if (percentDuration > 333) {
                                isRequestDisplayAd333 = true;
                            }
                        }

                        // Each slot posts once; a jump from 100 to 700 posts both in the same
                        // callback.
                        if (!isRequestDisplayAd333 && progress >= 333) {
                            Log.d(TAG, "RULE_LESS_THAN_FIFTY: 333");
                            EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.LOAD_MID_ROLL_AD));
                            isRequestDisplayAd333 = true;
                        }
                        if (!isRequestDisplayAd666 && progress >= 666) {
                            Log.d(TAG, "RULE_LESS_THAN_FIFTY: 666");
                            EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.LOAD_MID_ROLL_AD));
                            isRequestDisplayAd666 = true;
                        }
                        break;
                    case Const.RULE_GREATER_THAN_FIFTY:
                        // Float arithmetic; with minute 100, percentAd = 20/100*1000 = 200 and
                        // posHasAd = 65/100*1000 = 650.
                        float percentAd = (float) 20 / minute * 1000;
                        float posHasAd = ((float) (minute - 35)) / minute * 1000;
                        Log.d(TAG, "RULE_GREATER_THAN_FIFTY posHasAd: " + posHasAd);
                        if (count == 0) {
                            // Rounds the start up to the next multiple of percentAd. With
                            // percentDuration 450 and step 200, numberPos is 2 and the target
                            // becomes 600. A start of 0 gives 200.
                            int numberPos = (int) (percentDuration / percentAd);
                            if (numberPos == 0) {
                                percentDuration = percentAd;
                            } else {
                                percentDuration = (numberPos * percentAd) + percentAd;
                            }
                            count++;
                        }

                        Log.d(TAG, "percentDuration" + percentDuration);

                        // With the numbers above, progress 600 posts an ad and moves the target to
                        // 800; at 800 the target is past 650, so no more ads follow. Only one step
                        // is taken per callback, so a jump past several targets posts one ad on
                        // each later update until the target catches up.
                        if (progress >= percentDuration) {
                            Log.d(TAG, "RULE_GREATER_THAN_FIFTY: progress = " + progress);
                            Log.d(TAG, "RULE_GREATER_THAN_FIFTY: percentDuration = " + percentDuration);
                            if (percentDuration < posHasAd) {
                                EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.LOAD_MID_ROLL_AD));
                                percentDuration = percentDuration + percentAd;
                                Log.d(TAG, "RULE_GREATER_THAN_FIFTY: send percentDuration" + percentDuration);
                            }
                        }
                        break;
                }
                // The end-roll check is independent of the rule type and fires once when progress
                // reaches 998 of 1000.
                if (progress >= 998 && !isRequestDisplayPostAd) {
                    EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.LOAD_END_ROLL_AD));
                    isRequestDisplayPostAd = true;
                }

            }
        });
        //Play pause events
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerView == null || playerView.getPlayerController() == null) {
                    return;
                }
                // The payload tells listeners the new state: false after pausing, true after
                // starting play.
                if (playerView.getPlayerController().isPlaying()) {
                    playerView.getPlayerController().pause();
                    ClickEvent eventPasue = new ClickEvent(ClickEvent.Type.PLAY_BUTTON_CLICK);
                    eventPasue.setPayLoad(false);
                    EventBus.getDefault().post(eventPasue);
                } else {
                    playerView.getPlayerController().play();
                    ClickEvent eventPlay = new ClickEvent(ClickEvent.Type.PLAY_BUTTON_CLICK);
                    eventPlay.setPayLoad(true);
                    EventBus.getDefault().post(eventPlay);
                }
            }
        });

        playerView.getPlayerController().addPlayerListener(new AbstractPlayerListener() {
            @Override
            public void onPlaybackPositionChanged(long pts) {
                if (playerView == null || playerView.getPlayerController() == null) {
                    return;
                }
                // Position and duration are divided by 1,000,000 before being formatted for the
                // labels.
                long timeSeconds = playerView.getPlayerController().getPosition() / 1000000;
                long duration = (playerView.getPlayerController().getDuration() / 1000000);
                // While the thumbnail preview is shown, playback updates leave the bar and time
                // alone so the values from setPreviewProgress and setPreviewTime stay visible.
                if (thumbPreview.getVisibility() != View.GONE) {
                    return;
                }
                // Long arithmetic onto the 0–1000 scale, e.g. position 30 of duration 120 gives
                // 250.
                int progress = (int) (1000 * playerView.getPlayerController().getPosition() / playerView.getPlayerController().getDuration());
                mProgress.setProgress(progress);
                mCurrentTime.setText(StringUtils.stringForTime((int) timeSeconds, false));
                mEndTime.setText(StringUtils.stringForTime((int) duration));

            }

            @Override
            public void onStateChanged(PlayerController.State state) {
                super.onStateChanged(state);
                // Uses the same lock as countDown and the timer task. Pausing resets timeCount, so
                // counting restarts from zero. Buffering keeps timeCount, so counting resumes.
                // Both set isPauseCount, so the restarted timer ticks without the initial delay.
                synchronized (VideoControllerView.this) {
                    if (state == PlayerController.State.Pausing) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                            isPauseCount = true;
                            timeCount = 0;
                        }
                    }
                    if (state == PlayerController.State.Playing) {
                        countDown();
                    }
                    if (state == PlayerController.State.Buffering) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                            isPauseCount = true;
                        }
                    }
                }
            }
        });
    }

    private synchronized void countDown() {
        if (suggestPushLog > 0) {
            // A cancelled java.util.Timer cannot schedule new tasks, which is why every cancel
            // also sets timer to null and a new one is created here. A running timer is kept, so
            // a repeated Playing state does not schedule a second task.
            if (timer != null) {
                return;
            }
            timer = new Timer();
            // The task keeps its own timer so a tick already running on a timer that was cancelled
            // or replaced returns without counting.
            final Timer currentTimer = timer;
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    synchronized (VideoControllerView.this) {
                        if (timer != currentTimer) {
                            return;
                        }
                        // With suggestPushLog 30, the 30th one-second tick posts VIEW_COUNT from
                        // the timer thread. It then clears suggestPushLog, so later Playing states
                        // start nothing until setSuggestPushLog is called again.
                        timeCount++;
                        if (timeCount == suggestPushLog) {
                            suggestPushLog = 0;
                            timeCount = 0;
                            currentTimer.cancel();
                            timer = null;
                            EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.VIEW_COUNT));
                        }
                    }
                }
            }, isPauseCount ? 0 : 2300, 1000);

        }
    }

    public VideoControllerView(Context context) {
        this(context, true);
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // mRoot is only set by makeControllerView, so right after construction this skips
        // initialisation.
        if (mRoot != null)
            initControllerView(mRoot);
    }

    /**
     * Calling this again rebuilds every control, which drops the listeners from bindDrmPlayer, so
     * binding must then be repeated.
     */
    public void setAnchorView(ViewGroup viewGroup) {
        mAnchor = viewGroup;

        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        removeAllViews();
        View v = makeControllerView();
        addView(v, frameParams);

        FrameLayout.LayoutParams mainLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // A view can have only one parent, so it is detached from any previous parent before being
        // added to the anchor at the bottom.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        mAnchor.addView(this, mainLayout);

    }

    protected View makeControllerView() {
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; layout params come from the addView call in setAnchorView.
        mRoot = inflate.inflate(R.layout.media_controller_view_drm, null);

        initControllerView(mRoot);
        return mRoot;
    }
    public ScrollView getMainScrollView() {
        return mainScrollView;
    }

    public void setMainScrollView(ScrollView mainScrollView) {
        this.mainScrollView = mainScrollView;
    }

    /**
     * setProgress triggers onProgressChanged, so previewed positions are also checked against the
     * ad thresholds.
     */
    public void setPreviewProgress(int progress) {
        mProgress.setProgress(progress);
    }

    public ProgressBar getmProgress() {
        return mProgress;
    }

    public void setmProgress(ProgressBar mProgress) {
        this.mProgress = mProgress;
    }

    /**
     * Position is divided by 1000 here before formatting, unlike the 1,000,000 divisor used for
     * playback updates.
     */
    public void setPreviewTime(long position) {
        mCurrentTime.setText(StringUtils.stringForTime((int) (position / 1000), false));
    }

    /**
     * Most buttons are used without null checks, so the layout must contain each of these ids.
     */
    private void initControllerView(View v) {
        thumbPreview = v.findViewById(R.id.thumb_preview);

        mainScrollView = v.findViewById(R.id.mainScrollView);
        playButton = v.findViewById(R.id.pause);
        tvSkipIntro = v.findViewById(R.id.tv_skip_intro);
        mProgress = (SeekBar) v.findViewById(R.id.mediacontroller_progress);
        if (mProgress != null) {
            if (mProgress instanceof SeekBar) {
                SeekBar seeker = (SeekBar) mProgress;
            }


            // A maximum of 1000 gives every progress threshold in this class a thousandths scale.
            mProgress.setMax(1000);
        }
        settingMenu = v.findViewById(R.id.setting_menu);
        mEndTime = v.findViewById(R.id.time);
        mCurrentTime = v.findViewById(R.id.time_current);
        mFormatBuilder = new StringBuilder();
        // The formatter writes into mFormatBuilder, which stringForTime clears before each use.
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        btnQuality = v.findViewById(R.id.btn_quality);
        btnQuality.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                qualityClick();
            }
        });

        btnSub = v.findViewById(R.id.btn_recorded);
        if (btnSub != null) {
            btnSub.requestFocus();
        }
        btnSub.setNextFocusDownId(0);
        btnSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                subClick();
            }
        });

        btnReset = v.findViewById(R.id.btn_reset);
        btnReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.RESET_CLICK));
            }
        });

        btnList = v.findViewById(R.id.btn_list);
        btnList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.LIST_VIDEO_CLICK));
            }
        });

        btnAdd = v.findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.FAVOURITE_BUTTON_CLICK));
            }
        });

        btnFlag = v.findViewById(R.id.btn_report);
        btnFlag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.REPORT_CLICK));
            }
        });

        txtSettingLabel = v.findViewById(R.id.txt_setting_label);
        // Focusing the play button hides the thumbnail preview, which in turn shows the setting
        // menu.
        playButton.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // The saved id lets subButtonRequestFocus restore this focus later.
                    MemoryShared.getDefault().setCurrentPlayerControlFocusId(view.getId());
                    updateThumbPreviewStatus(false);
                }
            }
        });

        // Chooses the label by matching the focused view's id, shows it, then centers it under the
        // button after 20 ms, once the new text width is known. With button x 300 and width 60,
        // the center is 330; a 100-wide label goes to x 280.
        OnFocusChangeListener settingCallbackFocus = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // save focus
                    MemoryShared.getDefault().setCurrentPlayerControlFocusId(view.getId());

                    String label = getResources().getString(R.string.list_video);
                    final float x = view.getX();

                    if (view.getId() == btnList.getId()) {
                        label = getResources().getString(R.string.list_video);
                    }
                    if (view.getId() == btnSub.getId()) {
                        label = getResources().getString(R.string.chosse_sub);
                    }
                    if (view.getId() == btnQuality.getId()) {
                        label = getResources().getString(R.string.chosse_quality);
                    }
                    if (view.getId() == btnAdd.getId()) {
                        if(isLiked)label = getResources().getString(R.string.unlike_channel);
                        else label = getResources().getString(R.string.like_film);
                    }
                    if (view.getId() == btnFlag.getId()) {
                        label = getResources().getString(R.string.report);
                    }
                    if (view.getId() == btnReset.getId()) {
                        label = getResources().getString(R.string.reset);
                    }
                    txtSettingLabel.setText(label);
                    txtSettingLabel.setVisibility(View.VISIBLE);
                    //update label position
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            float centerX = x + view.getWidth() / 2.0f;
                            float newLabelX = centerX - (txtSettingLabel.getWidth() / 2.0f);
                            txtSettingLabel.setX(newLabelX);
                        }
                    }, 20);
                } else {
                    txtSettingLabel.setVisibility(View.INVISIBLE);
                }
            }
        };

        btnList.setOnFocusChangeListener(settingCallbackFocus);
        btnSub.setOnFocusChangeListener(settingCallbackFocus);
        btnQuality.setOnFocusChangeListener(settingCallbackFocus);
        btnAdd.setOnFocusChangeListener(settingCallbackFocus);
        btnFlag.setOnFocusChangeListener(settingCallbackFocus);
        btnReset.setOnFocusChangeListener(settingCallbackFocus);
        //active by default
        String defaultLabel = getResources().getString(R.string.chosse_sub);
        txtSettingLabel.setText(defaultLabel);
        txtSettingLabel.setVisibility(View.VISIBLE);
        // Centers the default label under the sub button after 100 ms, using the same arithmetic
        // as the focus listener.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                float subButtonX = btnSub.getX();
                //update label position
                float subButtonCenterX = subButtonX + btnSub.getWidth() / 2.0f;
                float subButtonNewLabelX = subButtonCenterX - (txtSettingLabel.getWidth() / 2.0f);
                txtSettingLabel.setX(subButtonNewLabelX);
            }
        }, 100);


    }

    /**
     * isLiked picks the label the next time the add button gains focus. The visible label is only
     * updated now if that button already holds focus. getContext() must be an Activity for these
     * casts.
     */
    public void changeFavourStatus(int status) {
        //status: 1-liked , otherwise unlike
        if (status == 1) {
            isLiked = true;
            btnAdd.setImageResource(R.drawable.btn_remove_favorites);
            if (getContext()!= null &&((Activity) getContext()).getCurrentFocus() != null && ((Activity) getContext()).getCurrentFocus().getId() == btnAdd.getId()) {
                txtSettingLabel.setText(getResources().getString(R.string.unlike_channel));
            }
        } else {
            isLiked = false;
            btnAdd.setImageResource(R.drawable.ic_add);
            if (getContext()!= null && ((Activity) getContext()).getCurrentFocus() != null && ((Activity) getContext()).getCurrentFocus().getId() == btnAdd.getId()) {
                txtSettingLabel.setText(getResources().getString(R.string.tv_like));
            }
        }

    }

    /**
     * The preview and the setting menu are shown alternately: showing one hides the other.
     */
    public void updateThumbPreviewStatus(boolean show) {
        if (show) {
            thumbPreview.setVisibility(View.VISIBLE);
        } else {
            thumbPreview.setVisibility(View.GONE);
        }
        setMenuSettingVisible(!show);

    }

    public boolean isThumbPreviewShow() {
        return thumbPreview.getVisibility() == View.VISIBLE;

    }

    public void hideRelate() {
        btnList.setVisibility(View.GONE);
    }

    /**
     * Splits milliseconds into h:mm:ss, or mm:ss under an hour, e.g. 3,725,000 gives 1:02:05 and
     * 65,000 gives 01:05. The builder is cleared first so results don't accumulate.
     */
    private String stringForTime(long timeMs) {
        long totalSeconds = timeMs / 1000;

        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int hours = (int) (totalSeconds / 3600);
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Posted through a Handler on the calling thread's Looper, so the request runs after pending
     * work on that thread.
     */
    public void pausePlayButtonRequestFocus() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                playButton.requestFocus();
            }
        });
    }

    /**
     * A saved id of 0 counts as nothing saved and focuses the sub button. An id missing from this
     * layout leaves focus unchanged.
     */
    public void subButtonRequestFocus() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (MemoryShared.getDefault().getCurrentPlayerControlFocusId() == 0) {
                    btnSub.requestFocus();
                } else {
                    View lastFocus = mRoot.findViewById(MemoryShared.getDefault().getCurrentPlayerControlFocusId());
                    if (lastFocus != null) {
                        lastFocus.requestFocus();
                    }
                }
            }
        });
    }

    public ImageButton getPausePlayButton() {
        return playButton;
    }

    public VectorSupportTextView getTvSkipIntro() {
        return tvSkipIntro;
    }

    /**
     * INVISIBLE keeps the menu's layout space, unlike GONE.
     */
    public void setMenuSettingVisible(boolean visible) {
        settingMenu.setVisibility(visible ? VISIBLE : INVISIBLE);
    }
    public void setBtnSubVisible(boolean visible){
        if(visible){
            btnSub.setVisibility(VISIBLE);
        }else {
            btnSub.setVisibility(GONE);
            // The hidden button may have held focus, so after 200 ms focus moves to the quality
            // button if shown, otherwise to the list button.
            new Handler().postDelayed(() -> {
                if (btnQuality.getVisibility() == VISIBLE) {
                    btnQuality.requestFocus();
                } else {
                    btnList.requestFocus();
                }

            }, 200);
        }
    }

    public View getBtnSub() {
        return btnSub;
    }

    /**
     * Clearing isPauseCount gives the first tick of the new count the 2300 ms delay. Counting only
     * starts on the next Playing state.
     */
    public void setSuggestPushLog(int suggestPushLogTime) {
        isPauseCount = false;
        suggestPushLog = suggestPushLogTime;
    }


}
