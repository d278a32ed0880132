/*
 * Builds an on-screen control bar for a video player and turns its button presses into ClickEvent
 * and NotifyEvent posts on the default EventBus, rather than acting on the app directly.
 * setAnchorView inflates the layout, wires the buttons in initControllerView and attaches the bar
 * to the bottom of the anchor. bindDrmPlayer then connects the seek bar, the play/pause button and
 * a player listener. The recorded, film-channel and liked flags decide which buttons show, which
 * labels appear and where focus goes. A Timer counts playing seconds up to suggestPushLog and then
 * posts VIEW_COUNT. setAnchorView has to run before bindDrmPlayer and the view setters, since they
 * use the views it finds.
 */
package com.mimenix.cltv.live.player.drm;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branovex.android.player.AbstractPlayerListener;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerView;
import com.branovex.utils.StringUtils;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.shared.MemoryShared;

import java.util.Formatter;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class VideoControllerView extends FrameLayout {
    private static final String TAG = "VideoControllerView";

    public View getBtnRecorded() {
        return btnRecorded;
    }

    public void setBtnRecorded(View btnRecorded) {
        this.btnRecorded = btnRecorded;
    }

    public View getSettingMenu() {
        return settingMenu;
    }

    public void setSettingMenu(View settingMenu) {
        this.settingMenu = settingMenu;
    }

    private View mRoot;
    private Context mContext;
    private ViewGroup mAnchor;
    /**
     * When true, scheduleButtonRequestFocus gives first focus to the quality button;
     * showForFilmChannel sets it to the negation of its argument.
     */
    private boolean isFilmChannel = false;
    private boolean isRecordedVideo = false;

    private ImageButton btnAdd, btnFlag,
            btnList, btnPause, btnReset, btnListChannel;

    private View btnQuality, settingMenu, thumbPreview;
    private View btnRecorded, btnSub;

    private ProgressBar mProgress;
    private TextView txtSettingLabel, txtLiveTv;
    private TextView txtLike;
    private TextView mEndTime, mCurrentTime;
    /**
     * Set when the user starts dragging the seek bar, so that releasing it sends a seek only for a
     * drag that was begun.
     */
    private boolean isSeek = false;
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    /**
     * Timer ticks counted toward suggestPushLog; a Pausing state resets it to zero, while
     * Buffering keeps it so counting resumes where it stopped.
     */
    private int timeCount = 0;
    /**
     * Timer that is active only while counting; it is read and written under the monitor of this
     * view, which countDown also holds as a synchronized method.
     */
    public Timer timer;
    private boolean isLiked = false;
    /**
     * Counts forced focus moves to the reset button for recorded video; it is only ever
     * incremented, so the forced move happens once per instance.
     */
    private int recordedFocusCount = 0;
    /**
     * Target number of one-second ticks before VIEW_COUNT is posted; zero or less turns counting
     * off.
     */
    private long suggestPushLog = 0;
    /**
     * True after a pause or buffering stopped the timer, so that the restart ticks at once instead
     * of after the 2300 ms first delay.
     */
    private boolean isPauseCount = false;

    public ImageButton getmFavouriteButton() {
        return btnAdd;
    }

    public TextView getTxtLiveTv() {
        return txtLiveTv;
    }

    public void resetProgressBar() {
        if (mProgress != null) {
            mProgress.setProgress(0);
        }
    }

    /**
     * Only the text colour changes: red for a live stream, light gray otherwise; visibility is
     * left to showLiveText and upDateForRecordedProgram.
     */
    public void updateLiveTvText(boolean isLive) {
        if (isLive) {
            txtLiveTv.setTextColor(getResources().getColor(R.color.red));
        } else {
            txtLiveTv.setTextColor(getResources().getColor(R.color.gray_light));
        }
    }

    /**
     * mRoot starts null, so onFinishInflate skips setup; the views are found only once
     * setAnchorView inflates the controller layout.
     */
    public VideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRoot = null;
        mContext = context;
    }

    /**
     * useFastForward is not read; only the context is stored for later inflation.
     */
    public VideoControllerView(Context context, boolean useFastForward) {
        super(context);
        mContext = context;
    }

    public boolean isFilmChannel() {
        return isFilmChannel;
    }

    public void setFilmChannel(boolean filmChannel) {
        isFilmChannel = filmChannel;
    }


    /**
     * Passing true shows the live text and the list, favourite and recorded buttons and clears
     * isFilmChannel; passing false hides them and, after 100 ms, moves focus to the quality button
     * so it does not stay on a hidden one.
     */
    public void showForFilmChannel(boolean showForFilmChannel) {
        this.isFilmChannel = !showForFilmChannel;
        showLiveText(showForFilmChannel);
        btnList.setVisibility(showForFilmChannel ? VISIBLE : GONE);
        btnAdd.setVisibility(showForFilmChannel ? VISIBLE : GONE);
        btnRecorded.setVisibility(showForFilmChannel ? VISIBLE : GONE);

        if (!showForFilmChannel) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (btnQuality != null) {
                        btnQuality.requestFocus();
                    }
                }
            }, 100);
        }
    }

    /**
     * Despite the parameter name, true makes the live text visible and false removes it from
     * layout.
     */
    public void showLiveText(boolean isHideLiveText) {
        if (isHideLiveText) {
            txtLiveTv.setVisibility(VISIBLE);
        } else {
            txtLiveTv.setVisibility(GONE);
        }
    }

    /**
     * Focusable and enabled change together, so a disabled favourite button is also skipped by
     * focus navigation.
     */
    public void enableLike(boolean isEnable) {
        btnAdd.setFocusable(isEnable);
        btnAdd.setEnabled(isEnable);
    }

    public boolean isRecordedVideo() {
        return isRecordedVideo;
    }

    /**
     * Recorded mode shows current and end times plus the reset button and hides the live label;
     * live mode does the reverse and zeroes the progress bar, since position updates only move it
     * for recorded video.
     */
    public void upDateForRecordedProgram(boolean isRecordedVideo) {
        this.isRecordedVideo = isRecordedVideo;

        if (isRecordedVideo) {
            txtLiveTv.setVisibility(GONE);
            mCurrentTime.setVisibility(VISIBLE);
            mEndTime.setVisibility(VISIBLE);
            btnReset.setVisibility(VISIBLE);
        } else {
            resetProgressBar();
            txtLiveTv.setVisibility(VISIBLE);
            mCurrentTime.setVisibility(GONE);
            mEndTime.setVisibility(GONE);
            btnReset.setVisibility(GONE);
        }
    }

    /**
     * Only status 1 counts as liked; any other value shows the add icon. isLiked is also read by
     * the focus listener to pick the favourite button's label.
     */
    public void updateLikeStatus(int status) {
        if (status == 1) {
            isLiked = true;
            btnAdd.setImageResource(R.drawable.btn_remove_favorites);
            txtSettingLabel.setText(R.string.unlike_channel);
        } else {
            isLiked = false;
            btnAdd.setImageResource(R.drawable.ic_add);
            txtSettingLabel.setText(R.string.like_channel);
        }
    }

    /**
     * Needs the views from setAnchorView and a player controller; mProgress must be a SeekBar,
     * since the cast throws otherwise.
     */
    public void bindDrmPlayer(PlayerView playerView) {
        ((SeekBar) mProgress).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (playerView != null && playerView.getPlayerController() != null) {
                    if (isSeek && isRecordedVideo) {
                        long currentTime = playerView.getPlayerController().getPosition() / 1000000;
                        long totalDuration = playerView.getPlayerController().getDuration();
                        // Maps seek-bar progress onto the duration in the units getDuration
                        // returns: progress 250 of max 1000 on a duration of 3,600,000,000 gives
                        // 900,000,000, which is posted as the SEEK_POSITION payload; only recorded
                        // video seeks.
                        long result = (seekBar.getProgress() * totalDuration) / seekBar.getMax();
                        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.SEEK_POSITION).payload(result));
                        isSeek = false;
                    }
                }
            }
        });

        btnPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches post PLAY_BUTTON_CLICK, with false as the payload after pausing
                // and true after playing.
                String pausex = getResources().getString(R.string.playx);
                if (playerView.getPlayerController().isPlaying()) {
                    playerView.getPlayerController().pause();

                    ClickEvent event = new ClickEvent(ClickEvent.Type.PLAY_BUTTON_CLICK);
                    event.setPayLoad(false);
                    EventBus.getDefault().post(event);
                } else {
                    pausex = getResources().getString(R.string.pausex);
                    playerView.getPlayerController().play();

                    // For live playback, resuming also posts PLAY_CLICK and zeroes the progress
                    // bar, as the bar tracks position only for recorded video.
                    if (!isRecordedVideo()) {
                        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PLAY_CLICK));
                        mProgress.setProgress(0);
                    }

                    ClickEvent event = new ClickEvent(ClickEvent.Type.PLAY_BUTTON_CLICK);
                    event.setPayLoad(true);
                    EventBus.getDefault().post(event);
                }
            }
        });

        playerView.getPlayerController().addPlayerListener(new AbstractPlayerListener() {
            @Override
            public void onPlaybackPositionChanged(long pos) {
                if (playerView != null && playerView.getPlayerController() != null) {
                    // Positions are divided by 1,000,000 before they are formatted as time text.
                    long currentTime = playerView.getPlayerController().getPosition() / 1000000;
                    long totalDuration = playerView.getPlayerController().getDuration() / 1000000;

                    // While the thumbnail preview is shown, position updates leave the bar and
                    // current time alone, so values set by setPreviewProgress and setPreviewTime
                    // are not overwritten.
                    if (isRecordedVideo && thumbPreview.getVisibility() == GONE) {
                        // Scales position to the bar's 0–1000 range: position 900 of duration 3600
                        // gives 250. The duration must be nonzero, as it is the divisor.
                        int value = (int) (1000 * playerView.getPlayerController().getPosition() / playerView.getPlayerController().getDuration());
                        mProgress.setProgress(value);

                        mCurrentTime.setText(StringUtils.stringForTime((int) currentTime, false));
                        mEndTime.setText(StringUtils.stringForTime((int) totalDuration));
                    }
                }
            }

            @Override
            public void onStateChanged(PlayerController.State state) {
                super.onStateChanged(state);

                // Pausing cancels the timer and zeroes the tick count, so the count starts over on
                // the next Playing state.
                if (state == PlayerController.State.Pausing) {
                    synchronized (VideoControllerView.this) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                            isPauseCount = true;
                            timeCount = 0;
                        }
                    }
                }

                if (state == PlayerController.State.Playing) {
                    countDown();
                }

                // Buffering cancels the timer but keeps timeCount, so resumed counting continues
                // from the ticks already made.
                if (state == PlayerController.State.Buffering) {
                    synchronized (VideoControllerView.this) {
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

    /**
     * Starts at most one counting timer, and only when a target is set. Ticks come every 1000 ms
     * after a first delay of 2300 ms, or 0 ms after a pause or buffering stop. With a target of 30
     * and no interruption, the 30th tick comes about 31.3 s after Playing, then the target and
     * count are cleared and VIEW_COUNT is posted from the Timer's background thread.
     */
    private synchronized void countDown() {
        if (suggestPushLog > 0) {
            if (timer != null) {
                return;
            }
            final Timer current = new Timer();
            timer = current;

            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    synchronized (VideoControllerView.this) {
                        // A task already running when its timer was cancelled and replaced sees a
                        // different timer here and returns without counting.
                        if (timer != current) {
                            return;
                        }
                        timeCount++;
                        if (timeCount == suggestPushLog) {
                            suggestPushLog = 0;
                            timeCount = 0;
                            timer.cancel();
                            timer = null;
                            EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.VIEW_COUNT));
                        }
                    }
                }
            }, isPauseCount ? 0 : 2300, 1000);


        }
    }

    public void favouriteClick() {
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.FAVOURITE_BUTTON_CLICK));
    }

    public void qualityClick() {
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.QUALITY_BUTTON_CLICK));
    }

    public void subClick() {
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.SUB_BUTTON_CLICK));
    }

    public void loggedClick() {
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.LOGGED_BUTTON_CLICK));
    }

    public VideoControllerView(Context context) {
        this(context, true);
    }

    /**
     * For an instance inflated from XML, mRoot is still null here, so setup waits for
     * setAnchorView.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (mRoot != null) {
            initControllerView(mRoot);
        }
    }

    /**
     * Clears any earlier content, inflates a fresh control layout filling this view, then adds
     * this view to the anchor at full width, content height and bottom gravity. This view must not
     * already have a parent, as ViewGroup.addView throws for a child that has one.
     */
    public void setAnchorView(ViewGroup view) {
        mAnchor = view;

        LayoutParams frameParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        removeAllViews();
        View v = makeControllerView();
        addView(v, frameParams);

        FrameLayout.LayoutParams tlpAnchorRoot = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mAnchor.addView(this, tlpAnchorRoot);
    }

    protected View makeControllerView() {
        LayoutInflater inflate = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root skips the layout root's own layout params, so setAnchorView
        // supplies MATCH_PARENT params when adding it.
        mRoot = inflate.inflate(R.layout.media_controller_live_tv_drm, null);
        initControllerView(mRoot);
        return mRoot;
    }

    private void initControllerView(View v) {
        btnSub = v.findViewById(R.id.btn_sub);
        thumbPreview = v.findViewById(R.id.thumb_preview);
        btnPause = v.findViewById(R.id.pause);
        txtLiveTv = v.findViewById(R.id.live_tv);
        txtLike = v.findViewById(R.id.txt_like);
        settingMenu = v.findViewById(R.id.setting_menu);
        // The progress view is cast to SeekBar, and its max of 1000 makes progress per-mille,
        // which the position listener and setPreviewProgress rely on.
        mProgress = (SeekBar) v.findViewById(R.id.mediacontroller_progress);
        if (mProgress != null) {
            if (mProgress instanceof SeekBar) {
                SeekBar seeker = (SeekBar) mProgress;
            }
            mProgress.setMax(1000);
        }

        mEndTime = v.findViewById(R.id.time);
        mCurrentTime = v.findViewById(R.id.time_current);
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        btnAdd = v.findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favouriteClick();
            }
        });

        btnQuality = v.findViewById(R.id.btn_quality);
        btnQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qualityClick();
            }
        });

        btnSub.setNextFocusDownId(0);
        btnSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subClick();
            }
        });

        btnRecorded = v.findViewById(R.id.btn_recorded);
        btnRecorded.setNextFocusDownId(0);
        btnRecorded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loggedClick();
            }
        });

        btnReset = v.findViewById(R.id.btn_reset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.LIVE_CLICK));
            }
        });

        btnListChannel = v.findViewById(R.id.btn_listChannel);
        btnListChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.LIST_CHANNEL_CLICK));
            }
        });

        btnList = v.findViewById(R.id.btn_list);
        btnList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.LIST_PROGRAM_SCHEDULE_CLICK));
            }
        });

        // btnAdd is looked up again here; this click listener replaces the one set above, and both
        // post FAVOURITE_BUTTON_CLICK.
        btnAdd = v.findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.FAVOURITE_BUTTON_CLICK));
            }
        });

        btnFlag = v.findViewById(R.id.btn_report);
        btnFlag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.REPORT_CLICK));
            }
        });

        txtSettingLabel = v.findViewById(R.id.txt_setting_label);

        // Focusing the play/pause button records its id for focus restoring and hides the
        // thumbnail preview, which in turn shows the setting menu.
        btnPause.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    MemoryShared.getDefault().setCurrentPlayerControlFocusId(v.getId());
                    updateThumbPreviewStatus(false);
                }
            }
        });

        // Shared by all other control buttons: it records the focused id in MemoryShared and shows
        // a label for that button, falling back to the list_video text when no id matches.
        OnFocusChangeListener onFocusChangeListener = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    MemoryShared.getDefault().setCurrentPlayerControlFocusId(view.getId());
                    String labelText = getResources().getString(R.string.list_video);
                    final float x = view.getX();
                    if (view.getId() == btnList.getId()) {
                        labelText = getResources().getString(R.string.list_program);
                    }

                    if (view.getId() == btnRecorded.getId()) {
                        labelText = getResources().getString(R.string.time_shift);
                    }

                    if (view.getId() == btnQuality.getId()) {
                        labelText = getResources().getString(R.string.chosse_quality);
                    }

                    if (view.getId() == btnAdd.getId()) {
                        labelText = isLiked ? getResources().getString(R.string.unlike_channel) : getResources().getString(R.string.like_channel);
                    }

                    if (view.getId() == btnFlag.getId()) {
                        labelText = getResources().getString(R.string.report);
                    }

                    if (view.getId() == btnReset.getId()) {
                        labelText = getResources().getString(R.string.watch_live);
                    }

                    if (view.getId() == btnSub.getId()) {
                        // This label is a fixed literal rather than a string resource.
                        labelText = "Âm thanh";
                    }

                    if (view.getId() == btnListChannel.getId()) {
                        labelText = getResources().getString(R.string.list_channel);
                    }

                    txtSettingLabel.setText(labelText);
                    txtSettingLabel.setVisibility(VISIBLE);

                    // Positioning is delayed 20 ms so the label's width reflects the new text;
                    // centering uses button x plus half its width minus half the label width, so x
                    // 200, width 80 and label width 120 give 180.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            txtSettingLabel.setX((x + view.getWidth() / 2.0F) - (txtSettingLabel.getWidth() / 2.0F));
                        }
                    }, 20);
                } else {
                    // INVISIBLE rather than GONE keeps the label's space in the layout, so the bar
                    // does not shift as focus moves.
                    txtSettingLabel.setVisibility(INVISIBLE);
                }
            }
        };

        btnSub.setOnFocusChangeListener(onFocusChangeListener);
        btnList.setOnFocusChangeListener(onFocusChangeListener);
        btnListChannel.setOnFocusChangeListener(onFocusChangeListener);
        btnRecorded.setOnFocusChangeListener(onFocusChangeListener);
        btnQuality.setOnFocusChangeListener(onFocusChangeListener);
        btnAdd.setOnFocusChangeListener(onFocusChangeListener);
        btnFlag.setOnFocusChangeListener(onFocusChangeListener);
        btnReset.setOnFocusChangeListener(onFocusChangeListener);


        // The label starts as the channel-list text, or the play-live text if recorded mode was
        // set before inflation, and is centred under the channel-list button after 500 ms, when
        // layout widths are known.
        String labelText = getResources().getString(R.string.list_channel);

        if (isRecordedVideo) {
            labelText = getResources().getString(R.string.play_live);

            if (btnReset != null) {
                btnReset.requestFocus();
            }
        }

        txtSettingLabel.setText(labelText);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                float x = btnListChannel.getX();
                txtSettingLabel.setX((x + btnListChannel.getWidth() / 2.0F) - (txtSettingLabel.getWidth() / 2.0F));
            }
        }, 500);


        if (btnListChannel != null) {
            btnListChannel.post(() -> {
                btnListChannel.requestFocus();
            });
        }

        txtSettingLabel.setVisibility(VISIBLE);

    }

    /**
     * Formats milliseconds as H:MM:SS when there is at least an hour, else MM:SS: 3,725,000 gives
     * 1:02:05 and 65,000 gives 01:05. The shared builder is cleared first, as the Formatter
     * appends to it.
     */
    private String stringForTime(long timeMs) {
        long totalSeconds = timeMs / 1000;

        int seconds = (int) totalSeconds % 60;
        int minutes = (int) (totalSeconds / 60) % 60;
        int hours = (int) totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        return hours > 0
                ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public void pausePlayButtonRequestFocus() {
        new Handler().post(() -> btnPause.requestFocus());
    }

    /**
     * Posted so it runs after the current message. With no remembered focus id (0), it picks
     * quality for film channels, reset for recorded video and the channel list otherwise. With a
     * remembered id, recorded video forces reset once, then later calls restore the remembered
     * view if mRoot still contains it.
     */
    public void scheduleButtonRequestFocus() {
        new Handler().post(() -> {
            if (MemoryShared.getDefault().getCurrentPlayerControlFocusId() == 0) {
                if (isFilmChannel) {
                    btnQuality.requestFocus();
                } else {
                    if (isRecordedVideo) {
                        btnReset.requestFocus();
                    } else {
                        btnListChannel.requestFocus();
                    }
                }
            } else {
                View view = mRoot.findViewById(MemoryShared.getDefault().getCurrentPlayerControlFocusId());
                if (isRecordedVideo && recordedFocusCount == 0) {
                    btnReset.requestFocus();
                    recordedFocusCount++;
                } else {
                    if (view != null) {
                        view.requestFocus();
                    }
                }
            }
        });
    }

    public ImageButton getPausePlayButton() {
        return btnPause;
    }

    /**
     * The preview and the setting menu swap visibility: showing the preview makes the menu
     * INVISIBLE, and hiding it shows the menu.
     */
    public void updateThumbPreviewStatus(boolean isShow) {
        if (isShow) {
            thumbPreview.setVisibility(VISIBLE);
        } else {
            thumbPreview.setVisibility(GONE);
        }

        setMenuSettingVisible(!isShow);
    }

    public boolean isThumbPreviewShow() {
        return thumbPreview.getVisibility() == VISIBLE;
    }

    public void setMenuSettingVisible(boolean isShow) {
        settingMenu.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    public void setButtonListChannelVisible(boolean isShow) {
        btnListChannel.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Takes a percentage and scales it to the bar's max: 37 becomes 370 of 1000.
     */
    public void setPreviewProgress(int progress) {
        mProgress.setProgress(progress * mProgress.getMax() / 100);
    }

    /**
     * Converts milliseconds to whole seconds before formatting with StringUtils.
     */
    public void setPreviewTime(long timeMs) {
        mCurrentTime.setText(StringUtils.stringForTime((int) (timeMs / 1000), false));
    }

    public void enableSound(boolean isShow) {
        if (isShow) {
            btnSub.setVisibility(VISIBLE);
        } else {
            btnSub.setVisibility(GONE);
        }
    }

    public View getBtnSub() {
        return btnSub;
    }

    /**
     * Sets a new tick target and clears the pause flag so the next count waits the full 2300 ms
     * first delay; counting itself starts only when the player reports Playing.
     */
    public void setSuggestPushLog(int time) {
        isPauseCount = false;
        suggestPushLog = time;
    }
}
