package com.mimenix.cltv.vod.player.drm;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import com.branovex.android.player.PlayerView;
import com.branovex.android.views.PlayerViewProvider;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.AuthActivity;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.event.AuthEvent;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.event.PaymentEvent;
import com.mimenix.cltv.model.DataLog;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.model.StubObject;
import com.mimenix.cltv.model.Sub;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.Video;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.KeyEventUtil;
import com.mimenix.cltv.util.Utils;
import com.mimenix.webvttparser.SubVtt;
import com.vn.fa.base.util.SharedPrefsUtils;
import vn.com.mimenix.cltvsdk.util.PreferenceUtil;
import vn.mobifone.sdk.MBF;
import vn.mobifone.sdk.internal.Properties;

/**
 * Player screen around the branovex PlayerView. All remote keys, clicks, payment, auth and notify
 * messages reach it as objects through handleEvent, so on-screen state lives in the visibility of
 * the control bar and the four panels.
 */
public class VideoPlayerFragment extends BaseFragment implements PlayerViewProvider {
    @BindView(R.id.player_view)
    PlayerView playerView;
    private Card card;
    private Video clip;
    /**
     * Stays true until a NO_THUMB_PREVIEW event arrives. It decides whether seek keys open the
     * preview or seek directly.
     */
    private boolean haveThumb = true;
    /**
     * While false, the seek, up/down and Center/Enter playback handling is skipped.
     */
    private boolean isCompletePlayAd = true;
    private boolean isShowController = true;
    /**
     * Zero turns off mid-roll and end-roll ad loading.
     */
    private int ads_member = 0;
    private boolean isPausing = false;
    @BindView(R.id.qualities)
    View qualityChosser;
    @BindView(R.id.subs)
    View subChosser;
    @BindView(R.id.err_list)
    View errListView;
    @BindView(R.id.video_relate)
    View relateView;
    private VideoControllerView mediaController;
    private View rootControl;
    private DataLog playerDataLog = new DataLog();
    private Sub currentSub;
    private TextView subtitleText;
    private Handler subtitleDisplayHandler = new Handler();
    private Handler autoHideHandler = new Handler();
    private int textSizeSub;
    /**
     * Hides the controls when the auto-hide delay runs out. The isAdded check stops it touching
     * views after the fragment is removed.
     */
    private Runnable autoHideProcessesor = new Runnable() {
        @Override
        public void run() {
            if (!isAdded())
                return;
            hideControl();
            isAutoHideProcessing = false;
        }
    };

    /**
     * The end callback can fire after the fragment is detached, hence the isAdded check. Only the
     * control bar resets the thumbnail preview when its fade ends.
     */
    private void fadeOut(final View v) {
        Animation outAnim = new AlphaAnimation(1.0f, 0.0f);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isAdded())
                    return;
                if (v.getId() == R.id.root_controls) {
                    mediaController.updateThumbPreviewStatus(false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        outAnim.setInterpolator(new AccelerateInterpolator());
        outAnim.setDuration(500);
        v.startAnimation(outAnim);
    }

    /**
     * Pending subtitle posts are cancelled before currentSub is cleared, so a queued one cannot
     * show a cue for the old track.
     */
    private void removeSub() {
        if (subtitleDisplayHandler != null)
            subtitleDisplayHandler.removeCallbacks(subtitleProcessesor);
        currentSub = null;
    }

    /**
     * The blocks below are separate ifs, not else-ifs, so one event can trigger several of them in
     * source order. A single DPAD_LEFT, for example, can seek, show the control bar and close side
     * panels all in one pass.
     */
    @Override
    public void handleEvent(Object ev) {
        super.handleEvent(ev);

        if (ev instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) ev;

            // Center or Enter toggles playback only after the ad has finished and while the bar
            // and every panel are hidden. Otherwise the key goes to the focused control.
            if ((keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_CENTER || keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_ENTER)
                    && isCompletePlayAd && rootControl.getVisibility() == View.GONE && qualityChosser.getVisibility() == View.GONE && relateView.getVisibility() == View.GONE && errListView.getVisibility() == View.GONE && subChosser.getVisibility() == View.GONE) {
                if (isPlaying()) {
                    showControls();
                    isPausing = true;
                    pause();
                } else {
                    playerView.getPlayerController().play();
                    isPausing = false;
                    hideMediaControl();
                }
            }

            // Back first closes whichever overlays are open. The activity is finished only when
            // none is visible, and the last position is saved beforehand if a clip is loaded.
            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK || keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_ESCAPE) {
                if (qualityChosser.getVisibility() == View.VISIBLE || subChosser.getVisibility() == View.VISIBLE || relateView.getVisibility() == View.VISIBLE || errListView.getVisibility() == View.VISIBLE || rootControl.getVisibility() == View.VISIBLE) {
                    if (rootControl.getVisibility() == View.VISIBLE) {
                        if (mediaController.isThumbPreviewShow())
                            mediaController.updateThumbPreviewStatus(false);
                        // When the preview is open it is reset before the bar is hidden.
                        rootControl.setVisibility(View.GONE);
                        fadeOut(rootControl);
                    }

                    if (qualityChosser.getVisibility() == View.VISIBLE) {
                        qualityChosser.setVisibility(View.GONE);
                        fadeOut(qualityChosser);
                    }
                    if (subChosser.getVisibility() == View.VISIBLE) {
                        subChosser.setVisibility(View.GONE);
                        fadeOut(subChosser);
                    }
                    if (relateView.getVisibility() == View.VISIBLE) {
                        relateView.setVisibility(View.GONE);
                        fadeOut(relateView);
                    }
                    if (errListView.getVisibility() == View.VISIBLE) {
                        errListView.setVisibility(View.GONE);
                        fadeOut(errListView);
                    }
                } else {
                    // The position is divided by 1,000,000 before saving. 125,000,000 is stored as
                    // 125.
                    if (clip != null)
                        updateLastTrack((int) (getCurrentPosition() / 1000000));

                    getActivity().finish();
                }
            }

            // Key code 90 is Android's media fast-forward key. With thumbnails, the first press
            // opens the preview at the current position and later presses inject DPAD_RIGHT to
            // step through it. Without thumbnails, the injected DPAD_RIGHT reaches the DPAD_RIGHT
            // branch and calls ffWd.
            if (keyEvent.getKeyCode() == 90) {
                if (haveThumb) {
                    if (!mediaController.isThumbPreviewShow()) {
                        sendEvent(new NotifyEvent(NotifyEvent.Type.VOD_REW_FFW).payload(getCurrentPosition()));
                        mediaController.updateThumbPreviewStatus(true);
                    } else {
                        KeyEventUtil.sendKey(android.view.KeyEvent.KEYCODE_DPAD_RIGHT);
                    }
                } else {
                    KeyEventUtil.sendKey(android.view.KeyEvent.KEYCODE_DPAD_RIGHT);
                }
            }

            // Key code 89 is the media rewind key and mirrors the fast-forward handling with
            // DPAD_LEFT.
            if (keyEvent.getKeyCode() == 89) {
                if (haveThumb) {
                    if (!mediaController.isThumbPreviewShow()) {
                        sendEvent(new NotifyEvent(NotifyEvent.Type.VOD_REW_FFW).payload(getCurrentPosition()));
                        mediaController.updateThumbPreviewStatus(true);
                    } else {
                        KeyEventUtil.sendKey(android.view.KeyEvent.KEYCODE_DPAD_LEFT);
                    }
                } else {
                    KeyEventUtil.sendKey(android.view.KeyEvent.KEYCODE_DPAD_LEFT);
                }
            }

            //rew
            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_LEFT && isCompletePlayAd) {
                // With thumbnails, left only opens the preview, and only when seeking is allowed.
                // Without thumbnails, it rewinds straight away and returns focus to the play
                // button.
                if (haveThumb) {
                    if (!mediaController.isThumbPreviewShow() && canFfwdOrRew()) {
                        sendEvent(new NotifyEvent(NotifyEvent.Type.VOD_REW_FFW).payload(getCurrentPosition()));
                        mediaController.updateThumbPreviewStatus(true);
                    }
                } else {
                    if (canFfwdOrRew()) {
                        rew();
                        mediaController.getPausePlayButton().requestFocus();
                        mediaController.setMenuSettingVisible(false);
                    }
                }
            }

            //ffwd
            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_RIGHT && isCompletePlayAd) {
                if (haveThumb) {
                    if (!mediaController.isThumbPreviewShow() && canFfwdOrRew()) {
                        sendEvent(new NotifyEvent(NotifyEvent.Type.VOD_REW_FFW).payload(getCurrentPosition()));
                        // Only the forward path stores the duration in Utils before the preview
                        // opens.
                        Utils.duration = getDuration();
                        mediaController.updateThumbPreviewStatus(true);
                    }
                } else {
                    if (canFfwdOrRew()) {
                        ffWd();
                        mediaController.getPausePlayButton().requestFocus();
                        mediaController.setMenuSettingVisible(false);
                    }
                }
            }

            //prev
            if (keyEvent.getKeyCode() == 88) {
                if (clip != null && clip.getPrev_id() > 0) {
                    loadClipDetail(clip.getPrev_id());
                }
            }

            //next
            if (keyEvent.getKeyCode() == 87) {
                if (clip != null && clip.getNext_id() > 0) {
                    loadClipDetail(clip.getNext_id());
                }
            }
            if (keyEvent.getKeyCode() == 85) {
                if (isPlaying())
                    pause();
                else
                    playerView.getPlayerController().play();
            }

            //play
            if (keyEvent.getKeyCode() == 126)
                playerView.getPlayerController().play();

            //pause/stop
            if (keyEvent.getKeyCode() == 127 || keyEvent.getKeyCode() == 86)
                pause();

            if (rootControl.getVisibility() == View.VISIBLE || qualityChosser.getVisibility() == View.VISIBLE || errListView.getVisibility() == View.VISIBLE || subChosser.getVisibility() == View.VISIBLE)
                hideMediaControl();


            // Any other key while everything is hidden reveals the control bar. Left and right
            // keep their seek behaviour; other keys move focus to the subtitle button.
            if ((keyEvent.getKeyCode() != android.view.KeyEvent.KEYCODE_DPAD_CENTER && keyEvent.getKeyCode() != android.view.KeyEvent.KEYCODE_ENTER && keyEvent.getKeyCode() != android.view.KeyEvent.KEYCODE_BACK && keyEvent.getKeyCode() != android.view.KeyEvent.KEYCODE_ESCAPE)
                    && rootControl.getVisibility() == View.GONE && qualityChosser.getVisibility() == View.GONE && relateView.getVisibility() == View.GONE && errListView.getVisibility() == View.GONE && subChosser.getVisibility() == View.GONE) {

                if (isCompletePlayAd) {
                    rootControl.setVisibility(View.VISIBLE);
                } else {
                    // Nothing is shown here while an ad is still playing; only isShowController is
                    // set.
                    if (rootControl.getVisibility() == View.VISIBLE) {
                        fadeIn(rootControl);
                        hideMediaControl();
                    }
                    isShowController = true;
                }
                if (keyEvent.getKeyCode() != android.view.KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getKeyCode() != android.view.KeyEvent.KEYCODE_DPAD_RIGHT) {
                    mediaController.subButtonRequestFocus();
                }
            }

            //skip
            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_UP && isCompletePlayAd) {
                // Up is ignored while the skip-intro label is visible and the play button has
                // focus.
                if (mediaController.getTvSkipIntro() == null || mediaController.getTvSkipIntro().getVisibility() != View.VISIBLE
                        || !mediaController.getPausePlayButton().isFocused()) {

                    if (rootControl.getVisibility() == View.VISIBLE) {
                        // Up hides the bar from the play button only when no thumbnail preview is
                        // open. From a view tagged "thumb_tag" it hides the bar only while the
                        // preview is open.
                        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getId() == mediaController.getPausePlayButton().getId() && !mediaController.isThumbPreviewShow()) {
                            rootControl.setVisibility(View.GONE);
                            fadeOut(rootControl);
                        }

                        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getTag() != null && getActivity().getCurrentFocus().getTag().toString().equals("thumb_tag")
                                && mediaController.isThumbPreviewShow()) {
                            rootControl.setVisibility(View.GONE);
                            fadeOut(rootControl);
                        }
                    }
                }
            }
            //down
            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_DOWN && isCompletePlayAd) {
                // Down hides the bar only from the view tagged "control_bar" with no preview open.
                if (rootControl.getVisibility() == View.VISIBLE) {
                    if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getTag() != null && getActivity().getCurrentFocus().getTag().toString().equals("control_bar")
                            && !mediaController.isThumbPreviewShow()) {
                        rootControl.setVisibility(View.GONE);
                        fadeOut(rootControl);
                    }
                }
            }

            //hide related when press left
            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_LEFT && isCompletePlayAd) {
                if (relateView.getVisibility() == View.VISIBLE) {
                    relateView.setVisibility(View.GONE);
                    fadeOut(relateView);
                }
                if (errListView.getVisibility() == View.VISIBLE) {
                    errListView.setVisibility(View.GONE);
                    fadeOut(errListView);
                }
                if (qualityChosser.getVisibility() == View.VISIBLE) {
                    qualityChosser.setVisibility(View.GONE);
                    fadeOut(qualityChosser);
                }
                if (subChosser.getVisibility() == View.VISIBLE) {
                    subChosser.setVisibility(View.GONE);
                    fadeOut(subChosser);
                }
            }
        }

        if (ev instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) ev;
            if (clickEvent.getType() == ClickEvent.Type.QUALITY_BUTTON_CLICK) {
                rootControl.setVisibility(View.GONE);
                qualityChosser.setVisibility(View.VISIBLE);
                fadeIn(qualityChosser);
                loadQuality();
            }
            if (clickEvent.getType() == ClickEvent.Type.QUALITY_SELECTED) {
                playerDataLog.event.user_change_profile++;
                GaUtil.getInstant(getActivity()).sendPlayerClip("FILM", card.getId(), "Quality selected");
                changeQuality((int) clickEvent.getPayLoad());
            }
            if (clickEvent.getType() == ClickEvent.Type.SUB_BUTTON_CLICK) {
                rootControl.setVisibility(View.GONE);
                subChosser.setVisibility(View.VISIBLE);
                fadeIn(subChosser);
                loadSound();
            }
            if (clickEvent.getType() == ClickEvent.Type.SUB_SELECTED) {
                playerDataLog.event.change_caption++;
                changeSub((int) clickEvent.getPayLoad());
                GaUtil.getInstant(getActivity()).sendPlayerClip("FILM", card.getId(), "Sub selected");
            }
            if (clickEvent.getType() == ClickEvent.Type.SUB_OFF) {
                playerDataLog.event.change_caption++;
                offSub((int) clickEvent.getPayLoad());
                GaUtil.getInstant().sendEvent("Click chọn audio/sub", "Tắt phụ đề", null);
            }
            if (clickEvent.getType() == ClickEvent.Type.SOUND_SELECTED) {
                GaUtil.getInstant(getActivity()).sendPlayerClip("FILM", card.getId(), "Sound selected");
                changeSound((int) clickEvent.getPayLoad());
            }
            if (clickEvent.getType() == ClickEvent.Type.CHANGE_TEXT_SIZE_SUB) {
                int i = SharedPrefsUtils.getIntegerPreference(getContext(), "TEXT_SIZE_SUB", 0);
                // The stored choice 0 shrinks subtitles by 9 px and 2 enlarges them by 9 px. Any
                // other value, including 1, uses the base size, so a base of 30 gives 21, 30 or 39
                // px.
                switch (i) {
                    case 0:
                        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSub - 9);
                        break;
                    default:
                        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSub);
                        break;
                    case 2:
                        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSub + 9);
                        break;
                }
            }
            if (clickEvent.getType() == ClickEvent.Type.PLAY_THUMB_PREVIEW_CLICK) {
                GaUtil.getInstant().sendEvent("Xem VOD", "Tua nội dung", null);
                // The cue start is scaled by 1,000,000 before seeking. A cue at 42 seeks to
                // 42,000,000, the same unit that the back key divides by 1,000,000.
                seekTo(((SubVtt) clickEvent.getPayLoad()).getStartTimeStamp() * 1000000L);
                hideControl();
                if (getPlayerView() != null && getPlayerView().getPlayerController().isPlaying()) {
                    rootControl.setVisibility(View.GONE);
                    fadeOut(rootControl);
                }
                showSkipIntro();
            }
            if (clickEvent.getType() == ClickEvent.Type.PLAYER_CLIP_RELATE_CLICK) {
                // Posted 1 s later whether or not a clip was given or the warning dialog is still
                // open. It rewinds to 0 and closes the bar and the related list.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        seekTo(0);
                        rootControl.setVisibility(View.GONE);
                        fadeOut(rootControl);
                        relateView.setVisibility(View.GONE);
                        fadeOut(relateView);
                    }
                };

                Video relatedClip = (Video) clickEvent.getPayLoad();
                if (relatedClip != null) {
                    Film film = null;
                    // A payload that is not a Film leaves film null, so no age warning is shown.
                    try {
                        film = (Film) card.getPayLoad();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An age rating containing "T18" makes the viewer confirm in a dialog before
                    // the related clip loads.
                    if (film != null && film.getAdult() != null && film.getAdult().trim().contains("T18")) {
                        ClTvApplication.handleWarningDialog(getContext(), dialog -> loadClipDetail(relatedClip.getId()));
                    } else {
                        loadClipDetail(relatedClip.getId());
                    }
                }

                new Handler().postDelayed(runnable, 1000);
                GaUtil.getInstant().sendEvent("Xem VOD", "Click chọn tập/danh sách", "Click clip");
            }
            if (clickEvent.getType() == ClickEvent.Type.RESET_CLICK) {
                GaUtil.getInstant().sendEvent("Xem VOD", "Click xem lại từ đầu", null);
                // Clears the visible cue so the old line does not stay on screen after the jump to
                // 0.
                subtitleText.setText("");
                seekTo(0);
                showSkipIntro();
            }
            if (clickEvent.getType() == ClickEvent.Type.LIST_VIDEO_CLICK) {
                rootControl.setVisibility(View.GONE);
                relateView.setVisibility(View.VISIBLE);
                // The auto-hide is cancelled so the related list is not hidden while the user
                // browses it.
                if (autoHideHandler != null && autoHideProcessesor != null) {
                    autoHideHandler.removeCallbacks(autoHideProcessesor);
                }
                sendEvent(new NotifyEvent(NotifyEvent.Type.RELATE_NEED_FOCUS).payload(clip));
            }
            if (clickEvent.getType() == ClickEvent.Type.REPORT_CLICK) {
                rootControl.setVisibility(View.GONE);
                errListView.setVisibility(View.VISIBLE);

                sendEvent(new NotifyEvent(NotifyEvent.Type.REPORT_NEED_FOCUS));
            }
            if (clickEvent.getType() == ClickEvent.Type.FAVOURITE_BUTTON_CLICK) {
                GaUtil.getInstant(getActivity()).sendPlayerClip("FILM", card.getId(), "Them vao yeu thich");
                addFavourite();
            }
            if (clickEvent.getType() == ClickEvent.Type.REPORT_ITEM_CLICK) {
                GaUtil.getInstant().sendEvent("Xem VOD", "Click báo lỗi", (String) clickEvent.getPayLoad());
                errListView.setVisibility(View.GONE);
                fadeOut(errListView);

                String action = (String) clickEvent.getPayLoad();
                // A null action closes the list without sending a report.
                if (action != null)
                    reportError(action);
            }
            if (clickEvent.getType() == ClickEvent.Type.PLAY_BUTTON_CLICK) {
                GaUtil.getInstant().sendEvent("Xem VOD", "Click play/pause", null);
                //mbf
                Card cardMbf = (Card) getActivity().getIntent().getExtras().getSerializable("BUNDER_CARD");
                Properties properties = new Properties();
                if (cardMbf != null && cardMbf.getDataType() == Type.FILM) {
                    Film film = (Film) cardMbf.getPayLoad();
                    if (film != null) {
                        Log.d("ExoPlayerFragment", "processClickEvent: MBF tracking film");
                        if (film.is_series() == 1) {
                            properties.put(Const.CATEGORY, Const.SERIES_FILM);
                        } else {
                            properties.put(Const.CATEGORY, Const.SINGLE_FILM);
                        }
                        // The genre is taken from the first category, so a film here must have at
                        // least one.
                        properties.put(Const.GENRE, ((StubObject) film.getCategory().get(0)).getTitle());
                        properties.put(Const.VIDEO_AGE_LIMIT, film.getAdult());
                    }

                }

                if (cardMbf != null && cardMbf.getDataType() == Type.CLIP) {
                    Log.d("ExoPlayerFragment", "onStart: MBF tracking clip");
                    properties.put(Const.CATEGORY, Const.CLIP);
                    properties.put(Const.GENRE, "");
                    properties.put(Const.VIDEO_AGE_LIMIT, "");
                }

                if (cardMbf != null && cardMbf.getDataType() == Type.SHOW) {
                    Log.d("ExoPlayerFragment", "onStart: MBF tracking show");
                    Program program = (Program) cardMbf.getPayLoad();
                    properties.put(Const.CATEGORY, Const.SHOW);
                    properties.put(Const.GENRE, "");
                    properties.put(Const.VIDEO_AGE_LIMIT, program.getAge());
                }

                // The boolean payload picks both the counter that is bumped and the tracking event
                // that is sent.
                if ((boolean) clickEvent.getPayLoad()) {
                    playerDataLog.event.play++;
                    if (getContext() != null) {
                        MBF.Companion.track(getContext(), Const.VIDEO_PAUSE, properties, null);
                    }
                } else {
                    playerDataLog.event.pause++;
                    if (getContext() != null) {
                        MBF.Companion.track(getContext(), Const.VIDEO_COUNTINUE, properties, null);
                    }
                }

                // Whether controls stay up depends on the player state after the click: playing
                // hides them, paused shows them.
                if (isPlaying()) {
                    isPausing = false;
                    hideMediaControl();
                } else {
                    isPausing = true;
                    showControls();
                }
            }
        }

        if (ev instanceof PaymentEvent) {
            PaymentEvent paymentEvent = (PaymentEvent) ev;
            if (paymentEvent.getType() == PaymentEvent.Type.PAYMENT_SUCCESS) {
                // Recreating the activity rebuilds the player from scratch once payment succeeds.
                getActivity().recreate();
            }
        }

        if (ev instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) ev;
            if (notifyEvent.getType() == NotifyEvent.Type.VIEW_COUNT) {
                historyViewCountKol();
            }
            if (notifyEvent != null && notifyEvent.getType() == NotifyEvent.Type.NO_RELATE_VIDEO) {
                relateView.setVisibility(View.GONE);
                mediaController.hideRelate();
            }

            if (notifyEvent != null && notifyEvent.getType() == NotifyEvent.Type.PLAYER_CLIP_RELATE_FOCUS) {
                KeyEventUtil.sendKey(android.view.KeyEvent.KEYCODE_DPAD_DOWN);
            }

            if (notifyEvent.getType() == NotifyEvent.Type.THUMB_PREVIEW_ITEM_FOCUS) {
                SubVtt vtt = (SubVtt) notifyEvent.getPayLoad();
                if (vtt != null && clip != null) {
                    // The first focus after the preview opens leaves the progress bar where it is.
                    // The flag is cleared 500 ms later, so only later focus moves update the
                    // progress and time.
                    if (!MemoryShared.getDefault().isThumbFirstFocus()) {
                        // The cast applies to the start time alone, so the ratio is integer maths.
                        // A start of 60 with a clip duration of 600 gives 60 * 1000 / 600 = 100, a
                        // value out of 1000.
                        mediaController.setPreviewProgress((int) vtt.getStartTimeStamp() * 1000 / clip.getDuration());
                        mediaController.setPreviewTime(vtt.getStartTimeStamp() * 1000L);
                    }
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            MemoryShared.getDefault().setThumbFirstFocus(false);
                        }
                    }, 500);
                }
            }
            if (notifyEvent.getType() == NotifyEvent.Type.NO_THUMB_PREVIEW) {
                haveThumb = false;
            }
            // Releases the player when the screen turns off. Any failure is only logged, so the
            // event never throws.
            if (notifyEvent.getType() == NotifyEvent.Type.ACTION_SCREEN_OFF) {
                try {
                    if (playerView != null && playerView.getLifecycleDelegate() != null) {
                        playerView.getLifecycleDelegate().releasePlayer(false);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (notifyEvent.getType() == NotifyEvent.Type.SEEK_POSITION) {
                seekTo((Long) notifyEvent.getPayLoad());
            }
            if (notifyEvent != null && notifyEvent.getType() == NotifyEvent.Type.LOAD_MID_ROLL_AD) {
                Log.d("ExoPlayerFragment", "LOAD_MID_ROLL_AD: ");
                // Mid-roll and end-roll ads load only when ads_member is non-zero.
                if (ads_member != 0)
                    loadVastAdTypeMid();
            }
            if (notifyEvent != null && notifyEvent.getType() == NotifyEvent.Type.LOAD_END_ROLL_AD) {
                if (ads_member != 0) {
                    loadVastAdTypePost();
                }
            }
        }
        if (ev instanceof AuthEvent) {
            AuthEvent authEvent = (AuthEvent) ev;
            // Status 3 clears the stored account and sends the user to AuthActivity before closing
            // this screen. Status 2 reloads the current card's detail.
            if (authEvent.getStatus() == 3) {
                PreferenceUtil.saveAccountInformation(getActivity(), "");
                Intent intent = new Intent(getActivity(), AuthActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
            if (authEvent.getStatus() == 2) {
                loadClipDetail(card.getId());
            }
        }
    }
}
