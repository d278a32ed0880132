/*
 * Plays live TV channels and recorded programs in a PlayerView on a TV device. It picks what to
 * play from the launching card, fetches channel detail and a stream URL from the backend, and
 * opens that URL with optional DRM license settings and a pre-roll ad. Main-thread Handler jobs
 * run around playback: a 3-minute usage log and rule check, a 1-second quality-time counter, Qnet
 * session pings, 3-second retries after player errors, debounced zapping and channel-number entry,
 * and a 5-second auto-hide of the controls. Remote keys, clicks and notifications all arrive
 * through handleEvent, whose choices depend on which overlay panels are visible. State is shared
 * through static Utils fields and MemoryShared, including the uniq tag that lets getStreamingData
 * ignore replies from an earlier zap.
 */
package com.mimenix.cltv.live.player.drm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkConsts;
import com.branovex.android.adverts.Ad;
import com.branovex.android.adverts.AdInterface;
import com.branovex.android.drm.Drm;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmUtils;
import com.branovex.android.network.NetworkConfiguration;
import com.branovex.android.network.RetryConfiguration;
import com.branovex.android.player.AbrConfiguration;
import com.branovex.android.player.AbstractPlayerListener;
import com.branovex.android.player.BufferConfiguration;
import com.branovex.android.player.LiveConfiguration;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerView;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.android.views.PlayerViewProvider;
import com.branovex.sdk.ima.ImaAdRequest;
import com.branovex.sdk.ima.ImaPlugin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.AuthActivity;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.data.remote.LogEndPoints;
import com.mimenix.cltv.data.retrofitqnet.ApiQnetService;
import com.mimenix.cltv.data.retrofitqnet.ApiQnetUtils;
import com.mimenix.cltv.error.ApiDiedErrorActivity;
import com.mimenix.cltv.error.StreamLimitActivity;
import com.mimenix.cltv.error.StreamLimitKActivity;
import com.mimenix.cltv.error.UnDefineErrorActivity;
import com.mimenix.cltv.error.UserBannedActivity;
import com.mimenix.cltv.event.AuthEvent;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.DataEvent;
import com.mimenix.cltv.event.FocusEvent;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.live.WaitingTvProgramAlertActivity;
import com.mimenix.cltv.live.logged.LoggedActivity;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.live.player.channels.schedule.v1.TvProgramScheduleActivity;
import com.mimenix.cltv.live.player.completed.ProgramSchedulePlayCompletedActivity;
import com.mimenix.cltv.log.mail.SendMailUtil;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.model.CheckRuleObject;
import com.mimenix.cltv.model.DataLog;
import com.mimenix.cltv.model.FingerPrinting;
import com.mimenix.cltv.model.ListAudioTrack;
import com.mimenix.cltv.model.ListVideoTrackQuality;
import com.mimenix.cltv.model.QnetInfo;
import com.mimenix.cltv.model.QnetPing;
import com.mimenix.cltv.model.StreamingData;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.player.sub.Caption;
import com.mimenix.cltv.player.sub.FormatSRT;
import com.mimenix.cltv.player.sub.TimedTextObject;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.shared.RemoteNavigator;
import com.mimenix.cltv.util.DateTimeUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.waring.DevicesUsingWaringActivity;
import com.mimenix.cltv.waring.PaymentExpiredOrCancelWaringActivity;
import com.mimenix.cltv.waring.PaymentNeedUpgradeActivity;
import com.mimenix.cltv.waring.QnetErrorActivity;
import com.mimenix.cltv.waring.TrialExpiredNotifyActivity;
import com.mimenix.cltv.widget.BottomQuickInfoLiveView;
import com.mimenix.cltv.widget.RightQuickInfoLiveView;
import com.mimenix.webvttparser.SubVtt;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.DeviceUtil;
import com.vn.fa.base.util.FaLog;
import com.vn.fa.base.util.LogUtil;
import com.vn.fa.base.util.PakageUtil;
import com.vn.fa.base.util.SharedPrefsUtils;
import com.vn.fa.base.util.StringUtil;
import com.vn.fa.net.ApiService;
import com.vn.fa.net.RequestLoader;

import eu.davidea.flipview.FlipView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.com.mimenix.cltvsdk.util.PreferenceUtil;
import vn.com.mimenix.cltvsdk.util.SDKUtils;
import vn.mobifone.sdk.adnetwork.ads.AdRequest;
import vn.mobifone.sdk.adnetwork.ads.AdSize;
import vn.mobifone.sdk.adnetwork.ads.VideoAdListener;
import vn.mobifone.sdk.adnetwork.ads.VideoAdLoader;

/**
 * Hands out its bound PlayerView as a PlayerViewProvider and, as a LiveTvPlayerView, receives the
 * current program and rule-check results that the presenter produces.
 */
public class LiveTvPlayerFragment extends BaseFragment implements PlayerViewProvider, LiveTvPlayerView {
    private static final String TAG = "ExoPlayerFragment";
    private VideoControllerView mediaController;
    private View rootView;
    private Card card;
    private View rootControl;
    public TimedTextObject srt;
    private View mLoading;
    private Channel channel;
    private boolean mDragging;
    private StreamingData stream;
    private TextView subtitleText;
    private QnetPing qnetPing;
    /**
     * Attached to this fragment in initView. loadChannel asks it for the channel's current
     * program, and playerTrackRunnable asks it to check stream rules.
     */
    private LiveTvPlayerPresenter presenter = new LiveTvPlayerPresenter();
    private ApiQnetService mServices;
    /**
     * True until the first current-program result arrives. That result fills the bottom flip
     * panel; every later one, after a zap, shows the sliding right panel instead.
     */
    private boolean isFirstLoadChannel = true;
    /**
     * False from onAdStarted until the ad completes, fails or is skipped. While it is false,
     * touches and keys that would show the controls only set isShowController, and onTimedText
     * only sets isShowTextSub, so the ad end callbacks can restore both.
     */
    private boolean isCompletePlayAd = true;
    /**
     * Whether subtitles should come back when an ad ends. onTimedText clears it when the caption
     * is null.
     */
    private boolean isShowTextSub = true;
    private boolean isShowLogo = true;
    /**
     * Kept in step with rootControl's visibility by the global layout listener set in initView.
     * The ad end callbacks read it to decide whether to bring the controls back.
     */
    private boolean isShowController = true;
    /**
     * Whether the stream has sprite thumbnails. When true, left/right and the media seek keys open
     * the thumbnail preview instead of seeking in fixed steps, and fadeIn skips auto-focusing the
     * schedule button.
     */
    private boolean haveThumb = true;
    private String adsLink = "";
    /**
     * Set by onStop when it cancels the 3-minute tracking job, so that onResume reposts it.
     */
    private boolean isPauseTrack = false;
    /**
     * Set by onStop when it cancels the Qnet ping, so that onResume can restart it.
     */
    private boolean isPausePingQnet = false;
    /**
     * Set just before the program schedule screen opens. The next onResume then skips the ping
     * restart once and clears this flag.
     */
    private boolean isPausePingQnetGoSchedule = false;
    /**
     * Countdown shown on the skip label. onAdStarted resets it to 6, and each
     * onAdPlaybackPositionChanged call takes one off until it reaches 0.
     */
    private int countAds = 6;
    /**
     * False when the ad is shorter than 5 whole seconds. The countdown then never advances and the
     * skip action is never attached.
     */
    private boolean isShowSkipAds = true;
    private long startTime = 0L;
    /**
     * Copied from the stream's QnetInfo by each ping and sent as the qnetSessionId parameter of
     * the next streaming request. It is empty before the first ping.
     */
    private String qnetSessionId = "";
    /**
     * Counts consecutive ping failures. Any ping reply resets it to 0, and the third failure in a
     * row closes the player.
     */
    private int timeOutTurn = 0;

    /**
     * Drives the right-hand quick info panel. loadCurrentTvProgramToRightView posts
     * showRightInfoRunnable after 2 s, and loadChannel removes it when a new zap starts.
     */
    private Handler showRightInfoHandler = new Handler();
    private Runnable showRightInfoRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) {
                return;
            }
            // Jumps the bottom flip layout to its child at index 2 and stops the flipping before
            // the right panel slides in.
            bottomFlipLayout.setDisplayedChild(2);
            bottomFlipLayout.stopFlipping();
            // Hiding, clearing the animation and showing again makes the slide-in start from the
            // beginning, even if an earlier slide is still running.
            rightQuickInfoLive.setVisibility(View.GONE);
            rightQuickInfoLive.clearAnimation();
            rightQuickInfoLive.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_right);
            rightQuickInfoLive.startAnimation(animation);
            // The slide-out uses its own Handler. Removing showRightInfoRunnable in loadChannel
            // therefore cancels only a pending slide-in, not a slide-out already scheduled 5 s
            // after it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        rightQuickInfoLive.setVisibility(View.GONE);
                        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_right);
                        rightQuickInfoLive.startAnimation(animation);
                    }
                }
            }, 5000);
        }
    };

    @BindView(R.id.player_view)
    PlayerView playerView;
    @BindView(R.id.tv_skip_ads)
    TextView tvSkipAds;
    /**
     * noSignal and btnRetry form the failure overlay that loadChannel, getStreamingData and
     * retryRunnable show. Clicking btnRetry hides it and reloads the current channel.
     */
    @BindView(R.id.img_no_signal)
    View noSignal;
    @BindView(R.id.btn_try)
    Button btnRetry;
    /**
     * Bottom strip that cycles its children. loadCurrentTvProgramToBottomView starts it, and its
     * animation listener stops it on the last child.
     */
    @BindView(R.id.bottom_flip_layout)
    FlipView bottomFlipLayout;
    @BindView(R.id.empty_flip)
    View viewEmptyFlip;
    @BindView(R.id.live_info)
    View liveInfoView;
    @BindView(R.id.roght_quick_live_info)
    RightQuickInfoLiveView rightQuickInfoLive;
    @BindView(R.id.bootom_quick_live_info)
    BottomQuickInfoLiveView bottomQuickInfoLive;
    /**
     * errListView, qualityChosser, subChosser, allChannel and programScheduleListView are the side
     * panels. Together with rootControl, their visibility decides what each remote key does in
     * handleEvent.
     */
    @BindView(R.id.err_list)
    View errListView;
    @BindView(R.id.qualities)
    View qualityChosser;
    @BindView(R.id.subs)
    View subChosser;
    @BindView(R.id.all_channel)
    View allChannel;
    @BindView(R.id.program_schedule)
    View programScheduleListView;
    @BindView(R.id.tvDebug)
    TextView tvDebug;
    @BindView(R.id.top_mask)
    View topMaskView;
    @BindView(R.id.bottom_mask)
    View bottomMask;
    @BindView(R.id.name)
    TextView txtName;
    /**
     * Echoes the channel number being typed. channelCommandRunnable clears it when it fires.
     */
    @BindView(R.id.command)
    TextView commandTxt;
    @BindView(R.id.llLogTV)
    View llLogTV;

    /**
     * Fingerprint overlay showing the account phone number. fingerPrinting shows or hides it.
     */
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    /**
     * Set once playCompleted has launched the completion screen, so repeated Finished states do
     * not launch it a second time.
     */
    private boolean isFinished = false;

    /**
     * Receives the current program for the channel. On the first call, a non-film channel gets the
     * bottom flip panel and a film channel hides the list-channel button; with a null
     * mediaController neither happens. Later calls use the right panel. isFirstLoadChannel is
     * cleared in every case.
     */
    @Override
    public void loadCurrentTvProgramToView(final TvProgram tvProgram) {
        if (isFirstLoadChannel) {
            if (mediaController != null && !mediaController.isFilmChannel()) {
                loadCurrentTvProgramToBottomView(tvProgram);
            } else if (mediaController != null && mediaController.isFilmChannel()) {
                mediaController.setButtonListChannelVisible(false);
            }
        } else {
            loadCurrentTvProgramToRightView(tvProgram);
        }
        isFirstLoadChannel = false;
    }

    /**
     * Handles the result of the rule check that playerTrackRunnable requests. Codes 1002 and 111
     * open StreamLimitKActivity with the channel id and finish the player. Code 406 stores the
     * package list in MemoryShared and opens the payment warning while this activity keeps
     * running. Both branches remove the tracking job so no further checks fire; any other code is
     * ignored.
     */
    @Override
    public void showCheckRuleMessageResult(CheckRuleObject object) {
        if (object.getCode() == 1002 || object.getCode() == 111) {
            Intent intent = new Intent(getActivity(), StreamLimitKActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("MESSAGE_ERROR", object.getMessage());
            bundle.putString("CHANNEL_ID", "" + channel.getId());
            bundle.putBoolean("COME_FROM_LIVE", true);
            intent.putExtras(bundle);
            startActivity(intent);
            playerTrackHandler.removeCallbacks(playerTrackRunnable);
            getActivity().finish();
        }else if(object.getCode() == 406){
            if (object.getData() != null) {
                String allPackage = object.getData().getListPackage();
                MemoryShared.getDefault().setList_package(allPackage);
            }
            Intent intent = new Intent(getActivity(), PaymentExpiredOrCancelWaringActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("CODE_ERROR", object.getCode());
            bundle.putString("MESSAGE_ERROR", object.getMessage());
            bundle.putString("BUTTON_NAME", object.getData().getButtonName());
            bundle.putBoolean("COME_FROM_LIVE", true);
            intent.putExtras(bundle);
            playerTrackHandler.removeCallbacks(playerTrackRunnable);
            startActivity(intent);
        }
    }

    /**
     * Fills the right panel now but shows it 2 s later through showRightInfoRunnable. A zap within
     * those 2 s cancels the showing in loadChannel.
     */
    private void loadCurrentTvProgramToRightView(TvProgram tvProgram) {
        rightQuickInfoLive.loadDataToView(channel, tvProgram);
        showRightInfoHandler.postDelayed(showRightInfoRunnable, 2000);
    }

    /**
     * Shows the program in the bottom flip and lets it auto-flip. The listener stops flipping when
     * the last child comes in, so the sequence runs once and rests on the last view.
     */
    private void loadCurrentTvProgramToBottomView(TvProgram tvProgram) {
        bottomQuickInfoLive.loadDataToView(channel, tvProgram);
        bottomFlipLayout.showNext();
        bottomFlipLayout.setEnabled(true);
        bottomFlipLayout.setAutoStart(true);
        bottomFlipLayout.startFlipping();
        bottomFlipLayout.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // getChildCount() - 1 is the last child. For example, with 3 children, flipping
                // stops when child 2 has finished sliding in.
                if (bottomFlipLayout.getDisplayedChild() == bottomFlipLayout.getChildCount() - 1) {
                    bottomFlipLayout.stopFlipping();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Wires the controller and overlays, then starts playback from the launching card. A
     * LIVE_CHANNEL_SCHEDULE card with a TvProgram payload plays that recorded program; any other
     * card plays a live channel. It also starts the per-second quality counter and loads the full
     * channel list for zapping. When Const.IS_FOR_SYSTEM_TEST is set, it starts auto-zapping every
     * 30 s.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Attached before anything below can start a request whose result the presenter reports
        // back to this view.
        presenter.attachView(this);
        hideLoading();
        rootView = root.findViewById(R.id.root);
        FrameLayout frameLayout = rootView.findViewById(R.id.root_media_control);
        // The custom controller is anchored inside root_media_control. The rest of this class
        // drives it through calls such as upDateForRecordedProgram, updateLikeStatus and
        // bindDrmPlayer.
        mediaController = new VideoControllerView(getActivity());
        mediaController.setAnchorView(frameLayout);
        rootControl = rootView.findViewById(R.id.root_controls);
        mLoading = rootView.findViewById(R.id.loadingProgressX);
        subtitleText = rootView.findViewById(R.id.offLine_subtitleText);
        mServices = ApiQnetUtils.getAPIService();
        // Runs after every layout pass. Only VISIBLE and GONE are handled, so INVISIBLE leaves
        // isShowController unchanged.
        rootControl.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                    switch (rootControl.getVisibility()) {

                        case View.VISIBLE:
                            isShowController = true;
                            break;
                        case View.GONE:
                            isShowController = false;
                            break;
                    }
                }
        );

        // A touch toggles the controls. During an ad the controls stay hidden and only
        // isShowController is set, so onAdCompleted can reveal them; the fade-in still plays on
        // the hidden view.
        playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (rootControl.getVisibility() == View.VISIBLE) {
                    rootControl.setVisibility(View.GONE);
                    fadeOut(rootControl);
                } else {
                    if (isCompletePlayAd) {
                        rootControl.setVisibility(View.VISIBLE);
                    } else {
                        isShowController = true;
                    }
                    fadeIn(rootControl);
                }
                // Returning false leaves the touch unconsumed, so the PlayerView can still handle
                // it.
                return false;
            }
        });

        // Arms the 5 s auto-hide from the start.
        hideMediaControl();

        // The card under the key BUNDER_CARD decides what plays. Without extras or a card, nothing
        // is loaded here.
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            Bundle bundle = getActivity().getIntent().getExtras();
            card = (Card) bundle.getSerializable("BUNDER_CARD");
            if (card != null) {
                if (card.getDataType() == Type.LIVE_CHANNEL_SCHEDULE && card.getPayLoad() instanceof TvProgram) {
                    TvProgram tvProgram = (TvProgram) card.getPayLoad();
                    // With no channel yet, the detail is fetched by the program's live channel id
                    // either way. A remembered Utils.channel is only published to MemoryShared
                    // before that request.
                    if (channel == null) {
                        channel = Utils.channel;
                        if (channel != null) {
                            MemoryShared.getDefault().setCurrentChannel(channel);
                            if (tvProgram != null)
                                loadChannelWhenChannelNull(tvProgram);
                        } else {//không biết sao channel null
                            if (tvProgram != null)
                                loadChannelWhenChannelNull(tvProgram);
                        }
                    } else if (tvProgram != null) {
                        // With a channel already known, the program's own id is requested as a
                        // LIVE_CHANNEL_SCHEDULE stream, and the top title shows the program and
                        // channel names.
                        getStreamingData(tvProgram.getId(), Type.LIVE_CHANNEL_SCHEDULE);
                        mediaController.upDateForRecordedProgram(true);
                        topMaskView.setVisibility(View.VISIBLE);
                        txtName.setText(String.format(getString(R.string.program_title_logged), tvProgram.getTitle(), tvProgram.getLive_channel_name()));
                        txtName.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Live mode: the recorded-program UI and the title strip are hidden.
                    mediaController.upDateForRecordedProgram(false);
                    topMaskView.setVisibility(View.GONE);
                    txtName.setVisibility(View.GONE);
                    // A re-created player goes on with the channel remembered in MemoryShared (the
                    // last one it zapped to); a new one plays its card's channel.
                    int channelId = MemoryShared.getDefault().getIdCurrentLiveChannel();
                    if (channelId != 0 && savedInstanceState != null) {
                        loadChannel(channelId);
                    } else {
                        loadChannel(card.getId());
                    }
                }
            }
        }

        // Retry reloads the detail and stream of the current channel. With no channel, it only
        // swaps the no-signal image for the spinner.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noSignal.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                if (channel != null) {
                    loadChannel(channel.getId());
                }
            }
        });

        // Starts the 1 s profile counter that fills playerDataLog.pro.
        profileCountLog();
        // Fills the MemoryShared channel list that nextChannel, priviousChannel and channel-number
        // entry read.
        loadAllChannel();
        // In system-test mode, this zaps to the next channel every 30 s.
        if (Const.IS_FOR_SYSTEM_TEST)
            autoZapHandler.postDelayed(autoZapRunnable, AUTO_ZAP_TIME);
        playerView.setScalingMode(2);
    }

    /**
     * Recorded-program entry used when no channel object exists yet. It fetches the channel by the
     * program's live_channel_id, keeps it in both channel and Utils.channel, then requests the
     * program's stream. Errors are only printed, which leaves the screen with no playback started.
     */
    private void loadChannelWhenChannelNull(TvProgram tvProgram) {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.CHANNEL_DETAIL)
                .addSubPath(tvProgram.getLive_channel_id() + "")
                .dataType(new TypeToken<VegaObject<Channel>>() {
                }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject<Channel>>() {

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(VegaObject<Channel> object) {
                if (object != null) {
                    channel = object.getData();
                    Utils.channel = channel;
                    // For a LIVE_CHANNEL_SCHEDULE stream, the program id, not the channel id, is
                    // the content id.
                    getStreamingData(tvProgram.getId(), Type.LIVE_CHANNEL_SCHEDULE);
                    mediaController.upDateForRecordedProgram(true);
                    mediaController.updateLikeStatus(channel.is_favorite());
                    topMaskView.setVisibility(View.VISIBLE);
                    txtName.setText(String.format(getString(R.string.program_title_logged), tvProgram.getTitle(), tvProgram.getLive_channel_name()));
                    txtName.setVisibility(View.VISIBLE);
                }
            }
        }).container(this).tag("request_detail").doRequest();
    }

    /**
     * Runs when the player reports Finished. Only recorded-program cards lead anywhere: the
     * completion screen receives the card, program and channel, and this activity finishes. Live
     * cards fall through with nothing done.
     */
    private void playCompleted() {
        if (!isAdded()) {
            return;
        }
        if (isFinished) {
            return;
        }
        if (card != null && card.getDataType() == Type.LIVE_CHANNEL_SCHEDULE && card.getPayLoad() instanceof TvProgram) {
            TvProgram tvProgram = (TvProgram) card.getPayLoad();
            if (tvProgram != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", card);
                bundle.putSerializable("PROGRAM_SHEDULE", tvProgram);
                bundle.putSerializable("CHANNEL", channel);
                Intent intent = new Intent(getActivity(), ProgramSchedulePlayCompletedActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                isFinished = true;
                getActivity().finish();
            }
        }

    }

    /**
     * Called from onResume and from retryRunnable after the player restarts. It registers and
     * initialises the ad plugin, binds the controller to the PlayerView, and adds one state
     * listener and one ad listener to the current PlayerController. Any exception is printed and
     * the remaining steps are skipped.
     */
    private void initPlayerListenterEvent() {
        try {
            runAds();
            isPlayed = false;
            mediaController.bindDrmPlayer(playerView);
            playerView.getPlayerController().addPlayerListener(new AbstractPlayerListener() {
                @Override
                public void onStateChanged(PlayerController.State newState) {
                    // Time accounting runs first, on every state change, before the UI reacts.
                    countLog(newState);
                    // The icon and controls follow isPlaying(), not newState. Playing hides the
                    // controls after 5 s. A stop after playback had started shows the controls
                    // with isPausing set, so auto-hide leaves them up.
                    if (playerView != null && playerView.getPlayerController().isPlaying()) {
                        isPlayed = true;
                        mediaController.getPausePlayButton().setImageResource(R.drawable.ic_pausex);
                        isPausing = false;
                        hideMediaControl();
                    } else {
                        mediaController.getPausePlayButton().setImageResource(R.drawable.ic_playx);
                        if (isPlayed) {
                            isPausing = true;
                            showControls();
                        }
                    }

                    // Only Preparing and Buffering keep the spinner visible.
                    if (newState != PlayerController.State.Preparing && newState != PlayerController.State.Buffering) {
                        mLoading.setVisibility(View.GONE);
                    }

                    // Reaching Playing resets the retry budget, so a later error gets the full two
                    // restarts.
                    if (newState == PlayerController.State.Playing) {
                        mLoading.setVisibility(View.GONE);
                        retryCount = 0;
                        isErrorPeer = false;
                    }

                    // Finished marks the end of a recorded program; playCompleted decides whether
                    // anything follows.
                    if (newState == PlayerController.State.Finished) {
                        playCompleted();
                    }
                }

                @Override
                public void onError(BranovexPlayerException error) {
                    LiveTvPlayerFragment.this.onError(error);
                }
            });
            // While an ad runs, the controls, subtitles and overlays are hidden, and key focus
            // goes to the skip label.
            playerView.getPlayerController().getAdInterface().addAdListener(new AdInterface.Listener() {
                @Override
                public void onAdStarted(Ad ad) {
                    isCompletePlayAd = false;
                    fadeOut(rootControl);
                    subtitleText.setVisibility(View.GONE);
                    rootControl.setVisibility(View.GONE);
                    noSignal.setVisibility(View.GONE);
                    mLoading.setVisibility(View.GONE);
                    //invisible sub button
                    mediaController.getBtnSub().setFocusable(false);
                    mediaController.getBtnSub().setFocusableInTouchMode(false);
                    // Skip status 0 shows the skip label. Any other value hides it for the whole
                    // ad.
                    if (stream.getSkipAdsStatus() == 0) {
                        countAds = 6;
                        // Uses whole seconds by integer division: 4,999 ms gives 4 and no skip,
                        // while 5,000 ms gives 5 and a countdown. For short ads the label stays at
                        // its first count.
                        isShowSkipAds = ad.durationMs / 1000 >= 5;
                        tvSkipAds.requestFocus();
                        tvSkipAds.setVisibility(View.VISIBLE);
                        // No click action is attached until the countdown reaches 0.
                        tvSkipAds.setOnClickListener(null);
                        tvSkipAds.setText("Bỏ qua sau " + countAds + "s");
                    } else {
                        tvSkipAds.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdCompleted() {
                    // All three end callbacks restore the same state: a focusable subtitle button,
                    // subtitles if isShowTextSub, controls if isShowController, and no skip label.
                    isCompletePlayAd = true;
                    mediaController.getBtnSub().setFocusable(true);
                    mediaController.getBtnSub().setFocusableInTouchMode(true);
                    if (isShowTextSub) {
                        subtitleText.setVisibility(View.VISIBLE);
                    }
                    if (isShowController) {
                        rootControl.setVisibility(View.VISIBLE);
                    }
                    tvSkipAds.setVisibility(View.GONE);
                }

                @Override
                public void onAdError(Ad ad, BranovexPlayerException e) {
                    isCompletePlayAd = true;
                    mediaController.getBtnSub().setFocusable(true);
                    mediaController.getBtnSub().setFocusableInTouchMode(true);
                    if (isShowTextSub) {
                        subtitleText.setVisibility(View.VISIBLE);
                    }
                    if (isShowController) {
                        rootControl.setVisibility(View.VISIBLE);
                    }
                    tvSkipAds.setVisibility(View.GONE);
                }

                @Override
                public void onAdSkipped() {
                    isCompletePlayAd = true;
                    mediaController.getBtnSub().setFocusable(true);
                    mediaController.getBtnSub().setFocusableInTouchMode(true);
                    if (isShowTextSub) {
                        subtitleText.setVisibility(View.VISIBLE);
                    }
                    if (isShowController) {
                        rootControl.setVisibility(View.VISIBLE);
                    }
                    tvSkipAds.setVisibility(View.GONE);
                }

                @Override
                public void onAdWillStart(Ad ad) {

                }

                @Override
                public void onAdPlaybackPositionChanged(long time) {
                    // Counts position callbacks, not elapsed time. After onAdStarted, six
                    // callbacks take countAds from 6 to 0 with labels 5 down to 0. The seventh
                    // switches to the skip text and attaches the click.
                    if (stream.getSkipAdsStatus() == 0) {
                        tvSkipAds.requestFocus();
                        if (isShowSkipAds) {
                            if (countAds > 0) {
                                countAds--;
                                tvSkipAds.setVisibility(View.VISIBLE);
                                tvSkipAds.requestFocus();
                                tvSkipAds.setOnClickListener(null);
                                tvSkipAds.setText("Bỏ qua sau " + countAds + "s");
                            } else {
                                tvSkipAds.setText("Bỏ qua quảng cáo");
                                tvSkipAds.setOnClickListener(v -> {
                                    // Skipping seeks the player to the live start time and hides
                                    // the label. requireNonNull throws if the controller has no
                                    // player.
                                    Objects.requireNonNull(playerView.getPlayerController().getPlayer()).seekTo(playerView.getPlayerController().getLiveStartTime());
                                    tvSkipAds.setVisibility(View.GONE);
                                });
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the seconds since the previous call to the bucket of the state being left. Example:
     * Buffering at t=100 and Playing at t=104 adds 4 to pst.buffer. A null state, as passed by
     * playerTrack, counts as leaving the current state: the time spent so far is flushed before a
     * log is sent, and oldState stays the same.
     */
    private void countLog(PlayerController.State newState) {
        int newTime = (int) (System.currentTimeMillis() / 1000);
        int addTime = newTime - oldTime;
        // Only Buffering, Playing and Idle time is counted. Time in other states is dropped when
        // oldTime moves on.
        if (this.oldState == PlayerController.State.Buffering && newState != PlayerController.State.Buffering) {
            playerDataLog.pst.buffer += addTime;
        }
        if (this.oldState == PlayerController.State.Playing && newState != PlayerController.State.Playing) {
            playerDataLog.pst.playing += addTime;
        }
        if (this.oldState == PlayerController.State.Idle && newState != PlayerController.State.Idle) {
            playerDataLog.pst.idle += addTime;
        }
        oldTime = (int) (System.currentTimeMillis() / 1000);
        if (newState != null)
            this.oldState = newState;

        if (lastErrorTime > 0) {
            playerDataLog.pst.error += (System.currentTimeMillis() / 1000 - lastErrorTime);
            lastErrorTime = 0;
        }
    }

    /**
     * Rebuilds the listeners on each resume, because onPause and onStop release the player. It
     * then syncs the play icon, resumes the SDK lifecycle, and restarts the jobs that onStop
     * paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (playerView != null && playerView.getLifecycleDelegate() != null) {
                initPlayerListenterEvent();
                if (playerView != null && playerView.getPlayerController() != null && playerView.getPlayerController().isPlaying()) {
                    isPlayed = true;
                    mediaController.getPausePlayButton().setImageResource(R.drawable.ic_pausex);
                    isPausing = false;
                    hideMediaControl();
                } else {
                    mediaController.getPausePlayButton().setImageResource(R.drawable.ic_playx);
                    if (isPlayed) {
                        isPausing = true;
                        showControls();
                    }
                }
                playerView.getLifecycleDelegate().resume();
            }

            if (isPauseTrack) {
                // The tracking job restarts with a full 3-minute delay, not the time that was left
                // when it stopped.
                playerTrackHandler.postDelayed(playerTrackRunnable, PLAYER_TRACK_TIME);
                isPauseTrack = false;
            }

            // A ping paused by onStop restarts at once, unless the stop came from opening the
            // schedule screen. In that case only the schedule flag is cleared, and isPausePingQnet
            // stays set.
            if (isPausePingQnet && !isPausePingQnetGoSchedule) {
                qnetPingHandler.postDelayed(qnetPingRunnable, 0);
                isPausePingQnet = false;
            } else {
                isPausePingQnetGoSchedule = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the SDK lifecycle with the hosting activity; onResume then resumes it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (playerView != null && playerView.getLifecycleDelegate() != null)
            playerView.getLifecycleDelegate().start(getActivity());
    }

    /**
     * Releases the player, pauses tracking and pinging with flags for onResume, and ends the Qnet
     * session if the stream used one.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (playerView != null && playerView.getLifecycleDelegate() != null)
                playerView.getLifecycleDelegate().releasePlayer(false);
            if (playerTrackHandler != null && playerTrackRunnable != null) {
                playerTrackHandler.removeCallbacks(playerTrackRunnable);
                isPauseTrack = true;
            }
            if (qnetPingHandler != null && qnetPingRunnable != null) {
                qnetPingHandler.removeCallbacks(qnetPingRunnable);
                isPausePingQnet = true;
            }
            if (stream != null && stream.getIs_qnet() == 1) {
                endStreamQnet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The player is already released at pause; onResume rebuilds it.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (playerView != null && playerView.getLifecycleDelegate() != null)
                playerView.getLifecycleDelegate().releasePlayer(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final teardown: releases the player and cancels the controller timer and the tracking, ping
     * and retry jobs. Profile counting and auto-zap stop themselves once the fragment is detached.
     * Any Qnet session is ended.
     */
    @Override
    public void onDestroy() {
        if (playerView != null && playerView.getLifecycleDelegate() != null)
            playerView.getLifecycleDelegate().releasePlayer(false);
        if (mediaController != null && mediaController.timer != null) {
            mediaController.timer.cancel();
            mediaController.timer = null;
        }
        if (playerTrackHandler != null && playerTrackRunnable != null) {
            playerTrackHandler.removeCallbacks(playerTrackRunnable);
        }

        if (qnetPingHandler != null && qnetPingRunnable != null) {
            qnetPingHandler.removeCallbacks(qnetPingRunnable);
        }
        if (stream != null && stream.getIs_qnet() == 1) {
            endStreamQnet();
        }

        try {
            retryHander.removeCallbacks(retryRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public PlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Toggles the channel's favourite flag on the server: is_favorite 0 sends add, and any other
     * value sends remove. Only a code 0 reply flips the local flag, updates the like icon, and
     * asks the channel list and home screen to refresh. Does nothing without a channel.
     */
    private void addFavourite() {
        String categoryId = "Trang xem live";
        if (mediaController != null) {
            if (mediaController.isRecordedVideo()) {
                categoryId = "Xem lại truyền hình";
            }
        }
        if (channel == null) {
            return;
        }
        String doAction = "";
        if (channel.getIs_favorite() == 0) {
            doAction = "add";
        } else {
            doAction = "remove";
        }
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.ADD_TO_FAV)
                .addParams("content_id", "" + channel.getId())
                .addParams("content_type", Type.LIVE_CHANNEL.toString())
                .addParams("action", doAction)
                .dataType(new TypeToken<VegaObject>() {
                }.getType())
                .callBack(
                        new FaRequest.RequestCallBack<VegaObject>() {

                            @Override
                            public void onError(Throwable error) {

                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFinish(VegaObject object) {
                                if (object != null && object.getCode() == 0) {
                                    if (channel != null) {
                                        if (channel.is_favorite() == 1) {
                                            channel.setIs_favorite(0);
                                        } else {
                                            channel.setIs_favorite(1);
                                        }
                                        mediaController.updateLikeStatus(channel.is_favorite());
                                    }
                                    sendEvent(new NotifyEvent(NotifyEvent.Type.REFRESH_ALL_CHANNEL));
                                    sendEvent(new NotifyEvent(NotifyEvent.Type.REFRESH_HOME));
                                }
                            }
                        }
                ).container(this).doRequest();
        // The analytics label is chosen from is_favorite as it stands when this line runs.
        if (channel.is_favorite() == 1) {
            //unsub
            GaUtil.getInstant().sendEvent(categoryId, "Click bỏ yêu thích", channel.getTitle());
        } else {
            //subd
            GaUtil.getInstant().sendEvent(categoryId, "Click yêu thích", channel.getTitle());
        }
    }

    private void loadChannelInSilent(int channelId) {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.CHANNEL_DETAIL)
                .addSubPath(channelId + "")
                .dataType(new TypeToken<VegaObject<Channel>>() {
                }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject<Channel>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onFinish(VegaObject<Channel> object) {
                if (object != null) {
                    channel = object.getData();
                    if (channel != null) {
                        MemoryShared.getDefault().setCurrentChannel(channel);
                        mediaController.updateLikeStatus(channel.is_favorite());
                    }
                }
            }
        }).container(this).doRequest();
    }

    /**
     * Main live zap path. It ends the current Qnet session when a token exists and cancels a
     * pending right-panel show. It then fetches the channel detail tagged request_detail, so
     * loadChannelSmooth can cancel it. On success it publishes the channel, switches the
     * controller to live mode, saves LAST_CHANNEL_ID, requests the LIVE_CHANNEL stream and asks
     * the presenter for the current program. A null reply or channel changes nothing.
     */
    private void loadChannel(final int channelId) {
        if (stream != null && stream.getIs_qnet() == 1 && qnetPing != null && qnetPing.getToken() != null && !qnetPing.getToken().isEmpty()) {
            endStreamQnet();
        }
        showRightInfoHandler.removeCallbacks(showRightInfoRunnable);
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.CHANNEL_DETAIL)
                .addSubPath(channelId + "")
                .dataType(new TypeToken<VegaObject<Channel>>() {
                }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject<Channel>>() {
            @Override
            public void onStart() {
                startTime = System.currentTimeMillis();
                noSignal.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                try {
                    // A detail failure shows the no-signal overlay and stops a playing stream.
                    // Focus goes to retry now and again after 1 s, and the retry job and counters
                    // are cleared so a later error starts with a fresh budget.
                    Log.e("Retry", "Looix load chanel");
                    noSignal.setVisibility(View.VISIBLE);
                    if (playerView.getPlayerController() != null) {
                        if (playerView.getPlayerController().isPlaying()) {
                            LiveTvPlayerFragment.this.pause();
                            playerView.getPlayerController().release();
                        }
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                btnRetry.requestFocus();
                            }
                        }
                    }, 1000);
                    btnRetry.requestFocus();
                    retryHander.removeCallbacks(retryRunnable);
                    mLoading.setVisibility(View.GONE);
                    retryCount = 0;
                    isErrorPeer = false;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFinish(VegaObject<Channel> object) {
                if (object != null) {
                    channel = object.getData();
                    if (channel != null) {
                        MemoryShared.getDefault().setCurrentChannel(channel);
                        mediaController.upDateForRecordedProgram(false);
                        txtName.setVisibility(View.GONE);
                        mediaController.updateLikeStatus(channel.is_favorite());
                        // Owner id 3 passes false to showForFilmChannel and is not saved as
                        // LAST_CHANNEL_ID; every other owner passes true.
                        mediaController.showForFilmChannel(channel.getOwner_id() == 3 ? false : true);
                        if (channel.getOwner_id() != 3) {
                            SharedPrefsUtils.setIntegerPreference(getActivity(), "LAST_CHANNEL_ID", channel.getId());
                        }
                        getStreamingData(channel.getId(), Type.LIVE_CHANNEL);
                        presenter.loadCurrentTvProgramInChannel(channel);
                    }
                }
            }
        }).container(this).tag("request_detail").doRequest();
    }

    private void loadChannel1(final int channelId) {
        showRightInfoHandler.removeCallbacks(showRightInfoRunnable);
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.CHANNEL_DETAIL)
                .addSubPath(channelId + "")
                .dataType(new TypeToken<VegaObject<Channel>>() {
                }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject<Channel>>() {
            @Override
            public void onStart() {
                startTime = System.currentTimeMillis();
                noSignal.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                try {
                    startActivity(new Intent(getActivity(), ApiDiedErrorActivity.class));
                    getActivity().finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFinish(VegaObject<Channel> object) {
                if (object != null) {
                    channel = object.getData();
                    if (channel != null) {
                        MemoryShared.getDefault().setCurrentChannel(channel);
                        mediaController.upDateForRecordedProgram(false);
                        txtName.setVisibility(View.GONE);
                        mediaController.updateLikeStatus(channel.is_favorite());
                        mediaController.showForFilmChannel(channel.getOwner_id() == 3 ? false : true);
                        if (channel.getOwner_id() != 3) {
                            SharedPrefsUtils.setIntegerPreference(getActivity(), "LAST_CHANNEL_ID", channel.getId());
                        }
                        getStreamingData(channel.getId(), Type.LIVE_CHANNEL_SCHEDULE);
                        presenter.loadCurrentTvProgramInChannel(channel);
                    }
                }
            }
        }).container(this).tag("request_detail").doRequest();
    }

    /**
     * Asks for up to 300 channels that have recordings, from offset 0. The controller's recorded
     * button shows only if channelId is among them, so a channel past the first 300 hides it.
     * Errors show an API error toast.
     */
    private void loadDataLoger(int channelId) {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LIVE_CHANNEL_RECORDED)
                .addParams("limit", "300")
                .addParams("offset", "0")
                .dataType(new TypeToken<VegaObject<List<Channel>>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<List<Channel>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        showToastMessage(getString(R.string.api_error));
                    }

                    @Override
                    public void onFinish(VegaObject<List<Channel>> object) {
                        if (object != null) {
                            List<Channel> listChannels = object.getData();
                            if (listChannels != null && listChannels.size() > 0)
                                setVisibilityLogger(channelId, listChannels);
                        }
                    }
                }).container(this).doRequest();
    }

    /**
     * Linear scan by id. The button's visibility is set on every call, so a miss hides it.
     */
    public void setVisibilityLogger(int channelId, List<Channel> listChannels) {
        boolean isLog = false;
        for (int i = 0; i < listChannels.size(); i++) {
            Channel channel = listChannels.get(i);
            if (channel.getId() == channelId) {
                isLog = true;
                break;
            }
        }
        mediaController.getBtnRecorded().setVisibility(isLog ? View.VISIBLE : View.GONE);
    }

    /**
     * Requests the play URL for a channel (LIVE_CHANNEL) or a program (LIVE_CHANNEL_SCHEDULE) and
     * acts on the result code: 0 starts playback, and other codes lead to warning screens. Before
     * the request it pauses tracking, refreshes fingerprinting and the recorded button, and stamps
     * Utils.uniq and MemoryShared with channelId.
     */
    private void getStreamingData(final int channelId, Type type) {
        playerTrackHandler.removeCallbacks(playerTrackRunnable);
        fingerPrinting();
        loadDataLoger(channelId);
        // Utils.uniq tags the newest request; a reply whose uniq differs belongs to an earlier zap
        // and is ignored. Example: zapping to 5 and then 7 leaves uniq at "7", so the late reply
        // carrying "5" is dropped.
        Utils.uniq = "" + channelId;
        MemoryShared.getDefault().setIdCurrentLiveChannel(channelId);
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.GET_STREAMING)
                .addParams("content_id", "" + channelId)
                .addParams("content_type", type.toString())
                .addParams("os_version", Build.VERSION.RELEASE)
                .addParams("uniq", "" + channelId)
                .addParams("qnetSessionId", qnetSessionId)
                .dataType(new TypeToken<VegaObject<StreamingData>>() {
                }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject<StreamingData>>() {
            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                // A network failure shows the no-signal overlay with focus on retry.
                noSignal.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.GONE);
                btnRetry.requestFocus();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(VegaObject<StreamingData> object) {
                if (object != null) {
                    if (object.getCode() == 0) {
                        StreamingData newStream = object.getData();
                        if (newStream != null && newStream.getUniq().equals(Utils.uniq)) {
                            stream = newStream;
                            adsLink = "";
                            if (stream.getAdsLink() != null) {
                                adsLink = stream.getAdsLink();
                            }

                            Log.e("123123123", stream.getUniq() + "/" + Utils.uniq + "/" + channelId);
                            if (stream.getUniq().equals(Utils.uniq)) {
                                // The old stream is released before the new one opens. Tracking
                                // restarts with a full 3-minute delay.
                                playerView.getPlayerController().release();
                                playerTrackHandler.removeCallbacks(playerTrackRunnable);
                                playerTrackHandler.postDelayed(playerTrackRunnable, PLAYER_TRACK_TIME);
                                // Qnet streams go through the ping handshake. Other streams drop
                                // any old Qnet token and open directly.
                                if (stream.getIs_qnet() == 1) {
                                    playVideoQNet(stream);
                                } else {
                                    qnetPing = null;
                                    playVideo(stream);
                                }
                                mediaController.setSuggestPushLog(stream.getSuggest_push_log());
                                // A sprite URL enables thumbnail seeking and sends the stream out
                                // in a LOAD_VIDEO_THUMB_PREVIEW event; otherwise thumbnails are
                                // off.
                                if (stream.getUrl_sprite() != null && stream.getUrl_sprite().length() > 0) {
                                    haveThumb = true;
                                    sendEvent(new DataEvent(DataEvent.Type.LOAD_VIDEO_THUMB_PREVIEW, stream));
                                } else {
                                    haveThumb = false;
                                }
                                // Popup code 1 opens the trial notice over the player without
                                // stopping playback.
                                if (stream.getPopup_code() == 1) {
                                    Intent intent = new Intent(getActivity(), TrialExpiredNotifyActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("MESSAGE_ERROR", stream.getPopup_content());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        }
                    } else {
                        // Any non-zero code first resets LAST_CHANNEL_ID to the saved
                        // DEFAULT_CHANNEL_ID, or 0 if that is unset.
                        int defaultChannelId = SharedPrefsUtils.getIntegerPreference(getActivity(), "DEFAULT_CHANNEL_ID", 0);
                        SharedPrefsUtils.setIntegerPreference(getActivity(), "LAST_CHANNEL_ID", defaultChannelId);
                        boolean showButton = false;
                        String buttonName = "";
                        // An error reply without data keeps the previous stream, so the kol check
                        // below still sees the last stream's kol id.
                        if (object.getData() != null) {
                            stream = object.getData();
                        }
                        adsLink = "";
                        if (stream != null && stream.getAdsLink() != null) {
                            adsLink = stream.getAdsLink();
                        }
                        // A non-zero kol id wins over the code. The payment warning gets the code,
                        // message, show-button flag and kol id, plus the partner, button name and
                        // package list when present.
                        if (stream != null && stream.getKol_id() != 0) {
                            showButton = stream.getShow_button() == 1 ? true : false;
                            String dataError = "";
                            if (stream.getButton_name() != null && !stream.getButton_name().isEmpty()) {
                                buttonName = stream.getButton_name();
                            }
                            if (stream.getList_package() != null && !stream.getList_package().isEmpty()) {
                                dataError = stream.getList_package();
                                MemoryShared.getDefault().setList_package(dataError);
                            }
                            Intent intent = new Intent(getActivity(), PaymentExpiredOrCancelWaringActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("CODE_ERROR", object.getCode());
                            bundle.putString("MESSAGE_ERROR", object.getMessage());
                            bundle.putBoolean(Const.SHOW_BUTTON, showButton);
                            bundle.putInt(Const.KOL_ID, stream.getKol_id());
                            if (stream.getPartner() != null) {
                                bundle.putString(Const.PARTNER, stream.getPartner());
                            }
                            if (!buttonName.isEmpty()) {
                                bundle.putString(Const.BUTTON_NAME, buttonName);
                            }
                            if (!dataError.isEmpty()) {
                                bundle.putString(Const.DATA_ERROR, dataError);
                            }
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (object.getCode() == 405 || object.getCode() == 406) {
                            // Codes 405 and 406 open the payment warning with the package list and
                            // partner, and keep this activity running.
                            String dataError = "";
                            if (object.getData() != null) {
                                dataError = object.getData().getList_package();
                                MemoryShared.getDefault().setList_package(dataError);
                            }

                            Intent intent = new Intent(getActivity(), PaymentExpiredOrCancelWaringActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("CODE_ERROR", object.getCode());
                            bundle.putString("MESSAGE_ERROR", object.getMessage());
                            bundle.putString(Const.BUTTON_NAME, object.getData().getButton_name());
                            bundle.putBoolean("COME_FROM_LIVE", true);
                            if (!dataError.isEmpty()) {
                                bundle.putString(Const.DATA_ERROR, dataError);
                            }
                            if (object.getData().getPartner() != null) {
                                bundle.putString(Const.PARTNER, object.getData().getPartner());
                            }
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (object.getCode() == 411) {
                            // Code 411 also remembers the current channel in MemoryShared for the
                            // upgrade screen, and keeps this activity running.
                            if (object.getData() != null) {
                                String allPackage = object.getData().getList_package();
                                MemoryShared.getDefault().setList_package(allPackage);
                            }
                            MemoryShared.getDefault().setCurrentChannelPayment(channel);
                            Intent intent = new Intent(getActivity(), PaymentNeedUpgradeActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("CODE_ERROR", object.getCode());
                            bundle.putString("MESSAGE_ERROR", object.getMessage());
                            bundle.putBoolean("COME_FROM_LIVE", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (object.getCode() == 110) {
                            // Codes 110, 1002 and 111, and any unlisted code, finish this activity
                            // after opening their screen.
                            Intent intent = new Intent(getActivity(), DevicesUsingWaringActivity.class);
                            Bundle bundle = new Bundle();
                            if (object.getData() != null && object.getData().getOver_number_of_device() != null && object.getData().getOver_number_of_device().length() > 0) {
                                String pkg = object.getData().getOver_number_of_device();
                            }
                            bundle.putString("MESSAGE_ERROR", object.getMessage());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                        } else if (object.getCode() == 1002) {
                            Intent intent = new Intent(getActivity(), StreamLimitActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("MESSAGE_ERROR", object.getMessage());
                            bundle.putBoolean("COME_FROM_LIVE", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                        } else if (object.getCode() == 111) {
                            Intent intent = new Intent(getActivity(), StreamLimitKActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("MESSAGE_ERROR", object.getMessage());
                            bundle.putString("CHANNEL_ID", "" + channel.getId());
                            bundle.putBoolean("COME_FROM_LIVE", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            Intent intent = new Intent(getActivity(), UnDefineErrorActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("CODE_ERROR", object.getCode());
                            bundle.putString("MESSAGE_ERROR", object.getMessage());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                }
            }
        }).container(this).tag("request_stream").doRequest();
    }

    /**
     * Opens a URL in the player only while the current activity is a LiveTvPlayerActivity;
     * otherwise it logs and returns. The old player is released first. If the stream has an ad
     * member and code and at least 10 minutes (600,000 ms) have passed since the last loaded ad,
     * playback waits for the video ad loader's outcome. Otherwise it opens at once with no ad.
     */
    public void open(String url, long position, boolean startPlaying, DrmConfiguration drmConfiguration) {
        if (Utils.currentActivity instanceof LiveTvPlayerActivity) {
            tvDebug.setText("PEER5 LINK: " + url);
            Log.e("Peer5Sdk", url);
            try {
                playerView.getPlayerController().release();
                // Example: an ad loaded at minute 0 and a zap at minute 9 gives 540,000 ms, which
                // is under the limit, so no ad load is attempted.
                if (stream.getAdsMember() != 0 && stream.getAdsCode() != 0 && (System.currentTimeMillis() - ClTvApplication.lastTimeOpenAds) >= 10 * 60 * 1000) {
                    VideoAdLoader videoAdLoader = new VideoAdLoader.Builder(getContext(), stream.getAdsCode(), AdSize.Companion.getVIDEO()).build();
                    videoAdLoader.setListener(new VideoAdListener() {
                        @Override
                        public void onVideoAdLoaded(int i, String s) {
                            Log.d(TAG, "onVideoAdLoaded: " + s);
                            // The time is stamped only when an ad actually loads, so a failed load
                            // does not delay the next attempt.
                            ClTvApplication.lastTimeOpenAds = System.currentTimeMillis();
                            playerView.getPlayerController().open(configCastlab(url, s, position, startPlaying, drmConfiguration));
                        }

                        @Override
                        public void onVideoAdFailedToLoad(int i, String s) {
                            Log.d(TAG, "onVideoAdFailedToLoad: i = " + i + "string = " + s);
                            // A failed ad load still opens the stream, with the same ad argument
                            // as the no-ad path.
                            playerView.getPlayerController().open(configCastlab(url, "", position, startPlaying, drmConfiguration));
                        }

                        @Override
                        public void onVideoEvent(String s) {
                            Log.d(TAG, "onVideoEvent: ");
                        }
                    });
                    videoAdLoader.loadAd(new AdRequest.Builder().build());
                } else {
                    playerView.getPlayerController().open(configCastlab(url, "", position, startPlaying, drmConfiguration));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("ACTIVITY_NULL", "Lỗi rồi");
        }
    }

    /**
     * Packs everything the player's open call takes into one Bundle: the URL, an ad request from
     * the ad string, 15 s live edge latency, ABR, buffer and network tuning, the DRM configuration
     * (null for clear streams), autoplay and the start position. The keys are plain strings, so
     * renaming one breaks the match with the reader.
     */
    private Bundle configCastlab(String url, String ad, long position, boolean autoplay, DrmConfiguration drmConfiguration) {
        return new BundleBuilder()
                //required post url
                .put("INTENT_URL", url)
                // required ad request or config adverts
                .put("INTENT_ADVERTS_DATA", new ImaAdRequest(ad).toAdRequest())
                // live config
                .put("INTENT_LIVE_CONFIGURATION", new LiveConfiguration.Builder().liveEdgeLatencyMs(15 * 1000).get())
                .put("INTENT_ABR_CONFIGURATION", new AbrConfiguration.Builder()
                        .minDurationForQualityIncrease(5, TimeUnit.SECONDS)
                        .maxDurationForQualityDecrease(15, TimeUnit.SECONDS)
                        .bandwidthFraction(0.95f)
                        .get())
                .put("INTENT_VIDEO_SIZE_FILTER", SdkConsts.VIDEO_SIZE_FILTER_AUTO)
                .put("INTENT_HD_CONTENT_FILTER", 30)
                //we can set buffer configuration
                .put("INTENT_BUFFER_CONFIGURATION", new BufferConfiguration.Builder()
                        .minPlaybackStart(1, TimeUnit.SECONDS)
                        .minRebufferStart(5, TimeUnit.SECONDS)
                        .get())
                //we can set network configuration
                .put("INTENT_NETWORK_CONFIGURATION", new NetworkConfiguration.Builder()
                        .connectionTimeoutMs(5000) //5s
                        .readTimeoutMs(8000) //8s
                        .manifestConnectionTimeoutMs(3000)
                        .manifestReadTimeoutMs(5000)
                        .segmentsConnectionTimeoutMs(8000)
                        .segmentsReadTimeoutMs(10 * 1000)
                        .retryConfiguration(new RetryConfiguration.Builder().maxAttempts(5).baseDelayMs(500).get())
                        .manifestRetryConfiguration(new RetryConfiguration.Builder().maxAttempts(2).baseDelayMs(1000).get())
                        .segmentsRetryConfiguration(new RetryConfiguration.Builder().maxAttempts(4).baseDelayMs(800).get())
                        .get())
                // drm configuration
                .put("INTENT_DRM_CONFIGURATION", drmConfiguration)
                // start playing
                .put("INTENT_START_PLAYING", autoplay)
                // position to play
                .put("INTENT_POSITION_TO_PLAY", position)
                .get();
    }


    /**
     * Small fluent wrapper over one Bundle. get() returns that same instance, so puts made after
     * get() still change it.
     */
    static class BundleBuilder {
        private final Bundle bundle;

        BundleBuilder() {
            bundle = new Bundle();
        }

        BundleBuilder put(final String key, final String value) {
            bundle.putString(key, value);
            return this;
        }

        BundleBuilder put(final String key, final int value) {
            bundle.putInt(key, value);
            return this;
        }

        BundleBuilder put(final String key, final boolean value) {
            bundle.putBoolean(key, value);
            return this;
        }

        BundleBuilder put(final String key, final long value) {
            bundle.putLong(key, value);
            return this;
        }

        BundleBuilder put(final String key, final Parcelable value) {
            bundle.putParcelable(key, value);
            return this;
        }

        Bundle get() {
            return bundle;
        }
    }

    /**
     * True if the device can use Drm.Widevine or Drm.Oma. Every DRM path below picks Widevine when
     * it is supported.
     */
    private boolean isDrmSupport() {
        return DrmUtils.isDrmSupported(Drm.Widevine)
                || DrmUtils.isDrmSupported(Drm.Oma);
    }

    /**
     * Opens from position 0. The DRM URL and a license configuration are used only when the stream
     * is DRM, DRM is enabled for it, and the device supports a scheme; otherwise the clear URL
     * opens without DRM. Clearing isPlayed makes the state listener treat the new stream as not
     * yet started.
     */
    private void playVideo(StreamingData stream) {
        isPlayed = false;
        if (stream.getIs_drm() == 1 && stream.getEnable_drm() == 1 && isDrmSupport()) {
            DrmTodayConfiguration.Builder builder = null;
            builder = new DrmTodayConfiguration.Builder("https://lic.drmtoday.com", ClTvApplication.account.getAccountId(), "sessionId", "MERCHANT_ID", stream.getAssetId(), DrmUtils.isDrmSupported(Drm.Widevine) ? Drm.Widevine : Drm.Oma);
            DrmTodayConfiguration drm = builder.get();
            open(stream.getUrl_drm(), 0, true, drm);
        } else {
            open(stream.getUrl(), 0, true, null);
        }
    }

    /**
     * Makes the same choice as playVideo(StreamingData), but from a given position. retryRunnable
     * uses it to resume a recorded program where it failed.
     */
    private void playVideo(StreamingData stream, long position) {
        try {
            if (stream.getIs_drm() == 1 && stream.getEnable_drm() == 1 && isDrmSupport()) {
                DrmTodayConfiguration.Builder builder = null;
                builder = new DrmTodayConfiguration.Builder("https://lic.drmtoday.com", ClTvApplication.account.getAccountId(), "sessionId", "MERCHANT_ID", stream.getAssetId(), DrmUtils.isDrmSupported(Drm.Widevine) ? Drm.Widevine : Drm.Oma);
                DrmTodayConfiguration drm = builder.get();
                open(stream.getUrl_drm(), position, true, drm);
            } else {
                open(stream.getUrl(), position, true, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a DRM Qnet stream nothing opens here: the ping is posted at once, and its 202 reply
     * opens the DRM URL with the token. A non-DRM Qnet stream opens its clear URL at currentPos.
     */
    private void playVideoQNet(StreamingData stream) {
        try {
            if (stream.getIs_drm() == 1 && isDrmSupport() && stream.getQnet_info() != null) {
                qnetPingHandler.postDelayed(qnetPingRunnable, 0);
            } else {
                open(stream.getUrl(), currentPos, true, null);
            }
        } catch (Exception e) {
            Log.e("111111", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Retry path: opens the DRM URL immediately with the QnetInfo credentials, then restarts
     * pinging instead of waiting for a 202.
     */
    private void playVideoQNet(StreamingData stream, long position) {
        try {
            if (stream.getIs_drm() == 1 && isDrmSupport() && stream.getQnet_info() != null) {
                QnetInfo info = stream.getQnet_info();
                DrmTodayConfiguration.Builder builder = null;
                builder = new DrmTodayConfiguration.Builder("https://lic.drmtoday.com", info.getUserId(), info.getSessionId(), info.getMerchant(), stream.getAssetId(), DrmUtils.isDrmSupported(Drm.Widevine) ? Drm.Widevine : Drm.Oma);
                DrmTodayConfiguration drm = builder.get();
                open(stream.getUrl_drm(), position, true, drm);
                qnetPingHandler.postDelayed(qnetPingRunnable, 0);
            } else {
                open(stream.getUrl(), position, true, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats pingQnet and stops itself when the fragment is detached or the current stream is no
     * longer Qnet. Each reply sets the interval: 60 s after a 200, 5 s after a 202.
     */
    private Handler qnetPingHandler = new Handler();
    private Runnable qnetPingRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null || !isAdded() || LiveTvPlayerFragment.this.stream == null || LiveTvPlayerFragment.this.stream.getIs_qnet() != 1) {
                qnetPingHandler.removeCallbacks(this);
            } else {
                pingQnet(stream);
            }
        }
    };

    /**
     * Sends one ping on a new thread with operatorId and either the current token or, before a
     * token exists, the session id. The reply is handled on the UI thread and chooses the next
     * step; only 200 and 202 schedule another ping.
     */
    private void pingQnet(StreamingData stream) {
        new Thread() {
            public void run() {
                try {
                    QnetInfo info = stream.getQnet_info();
                    Map data = new HashMap();
                    if (info != null) {
                        // The session id is kept so the next streaming request can send it.
                        qnetSessionId = info.getSessionId();
                        data.put("operatorId", info.getOperatorId() + "");
                        if (qnetPing != null && qnetPing.getToken() != null) {
                            data.put("token", qnetPing.getToken());
                        } else {
                            data.put("session", info.getSessionId() != null ? info.getSessionId() : "");
                        }
                    }
                    mServices.getPingQnet(data)
                            .enqueue(new Callback<QnetPing>() {
                                @Override
                                public void onResponse(Call<QnetPing> call, final Response<QnetPing> response) {
                                    // A detached fragment drops the reply, which also ends the
                                    // ping cycle.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    getActivity().runOnUiThread(() -> {
                                        // Any reply, even an error code, clears the failure
                                        // streak.
                                        timeOutTurn = 0;
                                        // Codes not listed here schedule nothing, so pinging stops
                                        // until the runnable is posted again.
                                        switch (response.code()) {
                                            case 200:
                                                Log.e("pingQnet", "Code: " + response.code() + " Ping thành công");
                                                qnetPingHandler.postDelayed(qnetPingRunnable, QNET_PING_TRACK_TIME);
                                                break;
                                            // 202 delivers the token. It is stored in qnetPing so
                                            // later pings send it, the DRM URL opens at
                                            // currentPos, and the next ping follows in 5 s.
                                            case 202:
                                                DrmTodayConfiguration.Builder builder = null;
                                                QnetInfo info = stream.getQnet_info();
                                                builder = new DrmTodayConfiguration.Builder("https://lic.drmtoday.com", info.getUserId(), info.getSessionId(), info.getMerchant(), stream.getAssetId(), DrmUtils.isDrmSupported(Drm.Widevine) ? Drm.Widevine : Drm.Oma);
                                                DrmTodayConfiguration drm = builder.get();
                                                Log.e("123123123", "userID " + info.getUserId() + " - sessionId " + info.getSessionId() + " - merchant " + info.getMerchant() + " - assetId " + stream.getAssetId());
                                                qnetPing = response.body();
                                                open(stream.getUrl_drm(), currentPos, true, drm);
                                                qnetPingHandler.postDelayed(qnetPingRunnable, 5000);

                                                Log.e("pingQnet", "Code: " + response.code() + " Ping lấy token thành công");
                                                break;
                                            // Codes 405 and 401 open the Qnet error screen with
                                            // the code and finish the player.
                                            case 405:
                                                Log.e("pingQnet", "Error code: " + response.code() + " Max CCU với userId này, client thực hiện đóng player");
                                                Intent intent = new Intent(getActivity(), QnetErrorActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("CODE_ERROR", response.code());
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                                getActivity().finish();
                                                break;
                                            // 426 hands over to refreshTokenQnet, which pings
                                            // again once a new token arrives.
                                            case 426:
                                                refreshTokenQnet(stream);
                                                break;
                                            case 401:
                                                Log.e("pingQnet", "Error code: " + response.code() + " chưa qua bước xác thực, client đóng player");
                                                Intent intent1 = new Intent(getActivity(), QnetErrorActivity.class);
                                                Bundle bundle1 = new Bundle();
                                                bundle1.putInt("CODE_ERROR", response.code());
                                                intent1.putExtras(bundle1);
                                                startActivity(intent1);
                                                getActivity().finish();
                                                break;
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(Call<QnetPing> call, Throwable t) {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    getActivity().runOnUiThread(() -> {
                                        Log.d("pingQnet", t.toString());
                                        // Failures are counted until a ping gets a reply. The
                                        // third in a row closes the player with code 0. A failed
                                        // ping is not rescheduled.
                                        timeOutTurn = timeOutTurn + 1;
                                        if (timeOutTurn == 3) {
                                            Log.e("pingQnet", "Timeout 3 lần, đóng player");
                                            Intent intent = new Intent(getActivity(), QnetErrorActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("CODE_ERROR", 0);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            getActivity().finish();
                                        }
                                    });
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Requests a new token with operatorId and session. A 200 stores the token and pings at once,
     * a 426 asks again, and a 405 or 401 closes the player. A failure or any other code is only
     * logged, so pinging stays stopped.
     */
    private void refreshTokenQnet(StreamingData stream) {
        new Thread() {
            public void run() {
                try {
                    QnetInfo info = stream.getQnet_info();
                    Map data = new HashMap();
                    if (info != null) {
                        data.put("operatorId", info.getOperatorId() + "");
                        data.put("session", info.getSessionId() != null ? info.getSessionId() : "");
                    }
                    mServices.getRefreshTokenQnet(data).enqueue(new Callback<QnetPing>() {
                        @Override
                        public void onResponse(Call<QnetPing> call, final Response<QnetPing> response) {
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(() -> {
                                switch (response.code()) {
                                    case 200:
                                        qnetPing = response.body();
                                        Log.e("refreshTokenQnet", "Code: " + response.code() + " Refresh thành công");
                                        pingQnet(stream);
                                        break;
                                    // Repeats for as long as the server answers 426, with no delay
                                    // between attempts.
                                    case 426:
                                        Log.e("refreshTokenQnet", "Error code: " + response.code() + " Refresh token");
                                        refreshTokenQnet(stream);
                                        break;
                                    case 405:
                                        Log.e("refreshTokenQnet", "Error code: " + response.code() + " Max CCU với userId này, client thực hiện đóng player");
                                        Intent intent = new Intent(getActivity(), QnetErrorActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("CODE_ERROR", response.code());
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        getActivity().finish();
                                        break;
                                    case 401:
                                        Log.e("refreshTokenQnet", "Error code: " + response.code() + " chưa qua bước xác thực, client đóng player");
                                        Intent intent1 = new Intent(getActivity(), QnetErrorActivity.class);
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putInt("CODE_ERROR", response.code());
                                        intent1.putExtras(bundle1);
                                        startActivity(intent1);
                                        getActivity().finish();
                                        break;
                                }
                            });
                        }

                        @Override
                        public void onFailure(Call<QnetPing> call, Throwable t) {
                            Log.d("refreshTokenQnet", t.toString());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Ends the Qnet session on a background thread, and only if a ping reply is held: the ping job
     * is cancelled and the token is sent. Any reply, success or not, clears qnetPing; a network
     * failure leaves it set.
     */
    private void endStreamQnet() {
        new Thread() {
            public void run() {
                try {
                    if (qnetPing != null) {
                        if (qnetPingHandler != null && qnetPingRunnable != null) {
                            qnetPingHandler.removeCallbacks(qnetPingRunnable);
                        }
                        String token = qnetPing.getToken() != null && !qnetPing.getToken().isEmpty() ? qnetPing.getToken() : "";
                        mServices.getEndStreamQnet(token)
                                .enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                                        if (response.code() == 200) {
                                            Log.e("endStreamQnet", "Code: " + response.code() + " End thành công");
                                        } else {
                                            Log.e("endStreamQnet", "Error code: " + response.code());
                                        }
                                        // Clearing qnetPing makes the next ping start over with
                                        // the session id.
                                        qnetPing = null;
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        Log.d("endStreamQnet", t.toString());
                                    }
                                });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }.start();
    }

    /**
     * Posts a view count for the current channel as content type CLIP. Skipped without an account.
     */
    private void historyViewCountKol() {
        if (ClTvApplication.account != null) {
            HashMap<String, String> mapParams = new HashMap<>();
            mapParams.put("content_id", "" + channel.getId());
            mapParams.put("content_type", Type.CLIP.toString());
            // The account id string goes through Double and then int, so "123.0" becomes 123, and
            // uniq is 123, a bar, then the current time.
            mapParams.put("uniq", (int) Double.parseDouble(ClTvApplication.account.getAccountId()) + "|" + SDKUtils.getCurrentTime());

            ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.HISTORY_VIEW_COUNT_KOL_REQUEST)
                    .dataType(new TypeToken<VegaObject>() {
                    }.getType())
                    .params(mapParams)
                    .callBack(new FaRequest.RequestCallBack<VegaObject>() {

                        @Override
                        public void onError(Throwable error) {
                            error.printStackTrace();
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish(VegaObject data) {

                        }
                    }).container(this).doRequest();
        }
    }

    private boolean isPlaying() {
        if (playerView.getPlayerController() != null) {
            return playerView.getPlayerController().isPlaying();
        }
        return false;
    }

    /**
     * Fills the identity fields of playerDataLog before each send: app version, time in seconds,
     * user and account ids, package, channel id, OS and device class. An exception, such as a
     * non-numeric id, stops filling at that field, but playerTrack still sends the partly filled
     * log. Nothing is filled without a channel.
     */
    private void buildPlayerLog() {
        if (channel == null) {
            return;
        }
        try {
            playerDataLog.v = PakageUtil.getVersionName(getActivity(), getActivity().getPackageName());
            playerDataLog.ctime = System.currentTimeMillis() / 1000;
            if (ClTvApplication.account.getAccountId() != null)
                playerDataLog.uid = Integer.parseInt(ClTvApplication.account.getAccountId());
            playerDataLog.vid = Integer.parseInt(ClTvApplication.sdkAccountObject.mAccountId);
            playerDataLog.pid = ClTvApplication.account.getCurrentPackage().getId();
            playerDataLog.cpid = channel.getId();
            playerDataLog.ctype = "live";
            playerDataLog.osv = Build.VERSION.RELEASE;
            playerDataLog.os = "ANDROID";
            playerDataLog.c = "ANDROID_TV";
            // The device class is ANDROID_TV unless Utils.isBox reports a box.
            if (Utils.isBox(getActivity())) {
                playerDataLog.c = "ANDROID_BOX";
            }
            playerDataLog.etime = ClTvApplication.account.getExpiredTimeStamp();
            playerDataLog.did = DeviceUtil.getDeviceId(getActivity());
        } catch (Exception es) {
            es.printStackTrace();
        }
    }

    /**
     * The presenter runs the rule check for this channel id.
     */
    private void checkStreamRule(int id) {
        presenter.checkRuleStream(id);
    }

    private String buildParams(Channel channel) {
        return "" + channel.getId();
    }

    /**
     * Asks whether the current channel needs the on-screen fingerprint. Skipped for recorded
     * programs and when there is no channel. If enabled, the account phone shows in txtPhone;
     * otherwise it is hidden. An account on the blacklist is sent to the banned screen and the
     * player finishes.
     */
    private void fingerPrinting() {
        if (mediaController != null && mediaController.isRecordedVideo()) {
            return;
        }
        String memberId = "";
        if (ClTvApplication.account != null && ClTvApplication.account.getAccountId() != null) {
            memberId = ClTvApplication.account.getAccountId();
        }
        if (channel != null) {
            ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.FINGER_PRINTING)
                    .addParams("channel_id", "" + channel.getId())
                    .addParams("member_id", memberId)
                    .dataType(new TypeToken<VegaObject<FingerPrinting>>() {
                    }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject<FingerPrinting>>() {
                @Override
                public void onError(Throwable error) {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish(VegaObject<FingerPrinting> object) {
                    if (object != null) {
                        if (object.getCode() == 0) {
                            FingerPrinting fingerPrinting = object.getData();
                            if (fingerPrinting != null && fingerPrinting.getEnable_finger_printing() == 1) {
                                if (ClTvApplication.account != null) {
                                    txtPhone.setText("STB: " + ClTvApplication.account.getPhone());
                                    txtPhone.setVisibility(View.VISIBLE);
                                }
                            } else {
                                txtPhone.setText("");
                                txtPhone.setVisibility(View.GONE);
                            }
                            if (fingerPrinting != null && fingerPrinting.getExist_in_blacklist() == 1) {
                                Intent intent = new Intent(getActivity(), UserBannedActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("MESSAGE_ERROR", fingerPrinting.getWarning_message());
                                intent.putExtras(bundle);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    }
                }
            }).container(this).doRequest();
        }
    }

    /**
     * Sends the accumulated usage log. Identity fields are filled, the current state's time is
     * flushed by countLog(null), and the log is sent as Base64 JSON through an API client built
     * for each send.
     */
    private void playerTrack() {
        buildPlayerLog();
        countLog(null);
        // The log endpoint's base URL comes from the cltv.log.url system property, with a built-in
        // default.
        LogEndPoints logEndPoints = new ApiService.Builder().baseUrl(System.getProperty("cltv.log.url", "https://collect.example/")).logging(false).build()
                .create(LogEndPoints.class);
        // Base64 pads to a multiple of 4: a 4-byte JSON ends in two padding characters, a 5-byte
        // JSON in one, and the next step removes only one of them.
        String encodedLog = StringUtil.getBase64(new Gson().toJson(playerDataLog), 2);
        // drop one trailing padding character before sending
        String payload = encodedLog.endsWith("=") ? encodedLog.substring(0, encodedLog.length() - 1) : encodedLog;
        // The log is replaced as soon as its contents are encoded, so counts made while the
        // request is in flight are kept for the next send.
        playerDataLog = new DataLog();
        // The response is ignored. A failed send loses this log, because it has already been
        // replaced.
        new RequestLoader.Builder().api(logEndPoints.sendLog(payload)).callback(new RequestLoader.CallBack<VegaObject>() {
            @Override
            public void onFinish(VegaObject object) {
            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onStart() {

            }
        }).container(this).build();
    }

    private Handler playerTrackHandler = new Handler();
    /**
     * 180,000 ms is 3 minutes between tracking runs.
     */
    private static final int PLAYER_TRACK_TIME = 180000; //3m

    private Handler autoZapHandler = new Handler();
    private static final int AUTO_ZAP_TIME = 30000; //30s
    /**
     * Delay after a ping answered 200; a 202 reply uses 5 s instead.
     */
    private static final int QNET_PING_TRACK_TIME = 60000; //60s

    /**
     * Every 3 minutes it runs the rule check (live only), a fingerprint refresh and a log send,
     * then reposts itself. getStreamingData removes and reposts it, so each zap restarts the
     * 3-minute wait.
     */
    private Runnable playerTrackRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null && isAdded()) {
                if(channel != null && !mediaController.isRecordedVideo()) {
                    checkStreamRule(channel.getId());
                }
                fingerPrinting();
                playerTrack();
                playerTrackHandler.postDelayed(this, PLAYER_TRACK_TIME);
                Log.e("123123123123123", "Đẩy log");
            } else {
                playerTrackHandler.removeCallbacks(this);
            }
        }
    };

    /**
     * System-test only: every 30 s it sends LIVE_CHANNEL_NEXT, the same event the right key sends
     * on live channels.
     */
    private Runnable autoZapRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null && isAdded()) {
                sendEvent(new NotifyEvent(NotifyEvent.Type.LIVE_CHANNEL_NEXT));
                autoZapHandler.postDelayed(this, AUTO_ZAP_TIME);
            } else {
                autoZapHandler.removeCallbacks(this);
            }
        }
    };

    /**
     * Accumulates state times, play/pause counts and per-height seconds between sends. playerTrack
     * swaps in a fresh DataLog after encoding.
     */
    private DataLog playerDataLog = new DataLog();
    /**
     * for play error
     */
    private Handler retryHander = new Handler();

    private boolean isErrorPeer = false;
    /**
     * Runs 3 s after a player error and allows two restarts. The first run raises retryCount to 1
     * and the second to 2; a third run sees 2 and shows the no-signal overlay instead. A Playing
     * state in between resets the count to 0. If the player is already playing when it runs, it
     * just stops.
     */
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!isAdded()) {
                    return;
                }
                if (retryCount == 2) {
                    noSignal.setVisibility(View.VISIBLE);
                    if (playerView.getPlayerController() != null) {
                        if (playerView.getPlayerController().isPlaying()) {
                            pause();
                            playerView.getPlayerController().release();
                        }
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                btnRetry.requestFocus();
                            }
                        }
                    }, 1000);
                    btnRetry.requestFocus();
                    retryHander.removeCallbacks(this);
                    mLoading.setVisibility(View.GONE);
                    retryCount = 0;
                    isErrorPeer = false;

                    if (Const.IS_FOR_SYSTEM_TEST) {
                        SendMailUtil.sendMailToAdmin("Lỗi kênh " + channel.getTitle(), "Lỗi kênh " + channel.getTitle());
                    }
                    return;
                }
                if (retryCount == 1) {
                    isErrorPeer = true;
                }
                retryCount++;
                if (playerView.getPlayerController() == null || (playerView.getPlayerController() != null && !playerView.getPlayerController().isPlaying())) {
                    mLoading.setVisibility(View.VISIBLE);
                    noSignal.setVisibility(View.GONE);
                    try {
                        // Releases and restarts the SDK player, then adds fresh listeners to the
                        // new controller before reopening.
                        if (playerView != null && playerView.getLifecycleDelegate() != null) {
                            playerView.getLifecycleDelegate().releasePlayer(false);
                            playerView.getLifecycleDelegate().start(getActivity());
                            initPlayerListenterEvent();
                        }
                    } catch (Exception es) {
                        es.printStackTrace();
                    }
                    // Recorded programs resume from the failed position; live streams restart at
                    // 0.
                    if (playerView.getPlayerController() != null && mediaController.isRecordedVideo()) {
                        currentPos = playerView.getPlayerController().getPosition();
                    } else {
                        currentPos = 0;
                    }
                    if (stream.getIs_qnet() == 1) {
                        playVideoQNet(stream, currentPos);
                    } else {
                        playVideo(stream, currentPos);
                    }

                } else {
                    retryHander.removeCallbacks(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Start position for Qnet and retry opens. Only retryRunnable sets it.
     */
    private long currentPos = 0;
    private int retryCount = 0;

    /**
     * Every player error posts another retry 3 s later.
     */
    private void retryPlay() {
        retryHander.postDelayed(retryRunnable, 3000);
    }

    /**
     * Player error entry from the state listener. It reports the stack trace to analytics, with
     * the phone number when known, and schedules a retry. In system-test mode it also shows the
     * trace in a toast.
     */
    public void onError(BranovexPlayerException error) {
        if (ClTvApplication.account != null) {
            GaUtil.getInstant(getActivity()).sendEvent("LiveTv ERROR", "PLAY ERROR" + (ClTvApplication.account.getPhone() != null ? ClTvApplication.account.getPhone() : ""), LogUtil.getExceptionStackTrace(error));
        }
        retryPlay();
        if (Const.IS_FOR_SYSTEM_TEST) {
            showToastMessage(channel.getTitle() + "    " + LogUtil.getExceptionStackTrace(error));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv_player_drm;
    }

    /**
     * Shows the controls and moves focus to the schedule button; fadeIn then re-arms auto-hide.
     */
    private void showControls() {
        rootControl.setVisibility(View.VISIBLE);
        fadeIn(rootControl);
        mediaController.scheduleButtonRequestFocus();
    }


    private float getUserCaptionFontScaleV19() {
        CaptioningManager captioningManager = (CaptioningManager) getActivity().getSystemService(Context.CAPTIONING_SERVICE);
        return captioningManager.getFontScale();
    }

    /**
     * Shows one caption as HTML; a null caption hides the text and clears isShowTextSub. During an
     * ad the text is set but stays hidden, and isShowTextSub makes the ad end callbacks reveal it.
     */
    public void onTimedText(Caption text) {
        if (text == null) {
            subtitleText.setVisibility(View.INVISIBLE);
            isShowTextSub = false;
            return;
        }
        subtitleText.setText(Html.fromHtml(text.content));
        if (isCompletePlayAd) {
            subtitleText.setVisibility(View.VISIBLE);
        } else {
            isShowTextSub = true;
        }
    }

    public class SubtitleProcessingTask extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                InputStream input = new URL("").openStream();

                File f = getExternalFile(com.mimenix.cltv.player.util.StringUtil.getBase64(""));
                FileOutputStream fos = new FileOutputStream(f);

                byte data[] = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    fos.write(data, 0, count);
                }
                input.close();

                fos.close();

                File temp = new File(getActivity().getCacheDir(), com.mimenix.cltv.player.util.StringUtil.getBase64(""));

                InputStream is = new FileInputStream(temp);

                FormatSRT formatSRT = new FormatSRT();

                srt = formatSRT.parseFile(com.mimenix.cltv.player.util.StringUtil.getBase64(""), is);

                return null;
            } catch (Exception e) {
                e.printStackTrace();
                FaLog.e(TAG, "error in downloadinf subs");
            }
            srt = null;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (isAdded() && srt != null) {
                subtitleText.setText("");
                subtitleDisplayHandler.post(subtitleProcessesor);
            } else if (isAdded() && srt == null) {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_cannot_download_sub), Toast.LENGTH_LONG).show();
            }
            super.onPostExecute(result);
        }
    }

    public File getExternalFile(String filename) {
        try {
            File f = new File(getActivity().getCacheDir(), filename);
            if (!f.exists()) {
                f.createNewFile();
            }
            return f;
        } catch (Exception ex) {
            FaLog.e(TAG, "exception in file creation");
            return null;
        }
    }

    private Runnable subtitleProcessesor = new Runnable() {
        @Override
        public void run() {
            //recycle every 100 milliseconds
            subtitleDisplayHandler.postDelayed(this, 100);
        }
    };
    private Handler subtitleDisplayHandler = new Handler();

    private static final class KeyCompatibleMediaController extends MediaController {

        private MediaController.MediaPlayerControl playerControl;

        public KeyCompatibleMediaController(Context context) {
            super(context);
        }

        @Override
        public void setMediaPlayer(MediaController.MediaPlayerControl playerControl) {
            super.setMediaPlayer(playerControl);
            this.playerControl = playerControl;
        }

        @Override
        public boolean dispatchKeyEvent(android.view.KeyEvent event) {
            int keyCode = event.getKeyCode();
            if (playerControl.canSeekForward() && keyCode == android.view.KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
                    playerControl.seekTo(playerControl.getCurrentPosition() + 15000); // milliseconds
                    show();
                }
                return true;
            } else if (playerControl.canSeekBackward() && keyCode == android.view.KeyEvent.KEYCODE_MEDIA_REWIND) {
                if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
                    playerControl.seekTo(playerControl.getCurrentPosition() - 5000); // milliseconds
                    show();
                }
                return true;
            }

            return super.dispatchKeyEvent(event);
        }

    }

    /**
     * Auto-hide: 5 s after hideMediaControl, the controls (unless paused), the quality chooser and
     * the report list fade out.
     */
    private Handler autoHideHandler = new Handler();
    private boolean isAutoHideProcessing = true;
    private Runnable autoHideProcessesor = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) {
                return;
            }
            // isPausing keeps the controls up while playback is stopped after having played.
            if (rootControl.getVisibility() == View.VISIBLE && !isPausing) {
                rootControl.setVisibility(View.GONE);
                fadeOut(rootControl);
            }
            if (qualityChosser.getVisibility() == View.VISIBLE) {
                qualityChosser.setVisibility(View.GONE);
                fadeOut(qualityChosser);
            }
            if (errListView.getVisibility() == View.VISIBLE) {
                errListView.setVisibility(View.GONE);
                fadeOut(errListView);
            }
            isAutoHideProcessing = false;
        }
    };

    /**
     * Restarts the 5 s countdown. It is called on keys while an overlay is up, at the end of every
     * fadeIn, and when playback starts.
     */
    private void hideMediaControl() {
        autoHideHandler.removeCallbacks(autoHideProcessesor);
        autoHideHandler.postDelayed(autoHideProcessesor, 5000);
        isAutoHideProcessing = true;
    }

    /**
     * 500 ms fade-in. When the controls finish fading in and there are no thumbnails, focus goes
     * to the schedule button. Every fade-in ends by restarting auto-hide.
     */
    private void fadeIn(final View v) {
        final int viewId = v.getId();
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(500);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (viewId == R.id.root_controls) {
                    if (!haveThumb) {
                        mediaController.scheduleButtonRequestFocus();
                    }
                }
                hideMediaControl();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(fadeIn);
    }

    /**
     * 500 ms fade-out. When the controls finish fading out while the fragment is attached, the
     * thumbnail preview is closed.
     */
    private void fadeOut(final View v) {
        Animation fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isAdded()) {
                    return;
                }
                if (v.getId() == R.id.root_controls) {
                    mediaController.updateThumbPreviewStatus(false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setDuration(500);
        v.startAnimation(fadeOutAnimation);
    }

    /**
     * Characters typed on the remote, matched as a whole against channel control key codes.
     */
    private String channelCommand = "";
    private Handler channelCommadHandler = new Handler();
    /**
     * Fires 3 s after the last typed character and looks up the whole string. For example, "1"
     * then "2" gives "12" and the channel whose control key code is "12". The buffer is cleared
     * whether or not a channel matches.
     */
    private Runnable channelCommandRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) {
                return;
            }
            if (channelCommand.length() == 0) {
                return;
            }
            Channel channel = getCurrentPosChannel(channelCommand);
            if (channel != null) {
                channelCommand = "";
                commandTxt.setText(channelCommand);
                loadChannel(channel.getId());
            } else {
                channelCommand = "";
                commandTxt.setText(channelCommand);
            }
        }
    };
    private Handler channelHandle = new Handler();
    /**
     * Loads the channel stored in channelId once the 200 ms debounce in loadChannelSmooth has
     * passed.
     */
    private Runnable channelRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAdded() && channelId > 0) {
                loadChannel(channelId);
            }

        }
    };
    private int channelId = 0;

    /**
     * Shows the buffer and restarts the 3 s wait, so each new character extends it.
     */
    private void excuteCommand() {
        commandTxt.setText(channelCommand);
        if (channelCommand.length() == 0) {
            return;
        }
        channelCommadHandler.removeCallbacks(channelCommandRunnable);
        channelCommadHandler.postDelayed(channelCommandRunnable, 3000);
    }

    /**
     * Returns the player position, or 0 without a controller. Sent as the payload of VOD_REW_FFW.
     */
    public long getCurrentPosition() {
        if (playerView != null && playerView.getPlayerController() != null) {
            return playerView.getPlayerController().getPosition();
        }
        return 0;
    }


    /**
     * Debounced zap. It sets the channel at once so the next step counts from it, cancels
     * in-flight detail and stream requests, and loads after 200 ms. Several presses within 200 ms
     * load only the last channel.
     */
    private void loadChannelSmooth(Channel channel) {
        this.channel = channel;
        channelId = channel.getId();
        channelHandle.removeCallbacks(channelRunnable);
        RequestLoader.getDefault().cancelByTag("request_detail");
        RequestLoader.getDefault().cancelByTag("request_stream");
        channelHandle.postDelayed(channelRunnable, 200);
    }

    /**
     * From Enter (showController true), the list opens only if the controls are hidden as well.
     * From the list-channel button it may open over the controls. Any other open panel blocks it.
     */
    private void openListAllChannel(boolean showController) {
        if (showController) {
            if (rootControl.getVisibility() == View.GONE && subChosser.getVisibility() == View.GONE
                    && programScheduleListView.getVisibility() == View.GONE && allChannel.getVisibility() == View.GONE && errListView.getVisibility() == View.GONE) {
                showAllChannel();
            }
        } else {
            if (subChosser.getVisibility() == View.GONE
                    && programScheduleListView.getVisibility() == View.GONE && allChannel.getVisibility() == View.GONE && errListView.getVisibility() == View.GONE) {
                showAllChannel();
            }
        }
    }

    /**
     * Film channels have no channel list. It clears the static menu caches in Utils, then asks the
     * list to load around the current channel and focus its key code, or "0" with no channel.
     */
    private void showAllChannel() {
        if (mediaController != null && !mediaController.isFilmChannel()) {
            allChannel.setVisibility(View.VISIBLE);
            Utils.channelFocus = true;
            Utils.channelFocus1 = true;
            Utils.idType = -1;
            Utils.cache = null;
            Utils.currentProgramsByMenu.clear();
            Utils.channelsByMenu.clear();
            sendEvent(new DataEvent(DataEvent.Type.LOAD_QUICK_CHANNEL, channel));
            sendEvent(new FocusEvent<String>(FocusEvent.Type.TV_ALL_CHANNEL_NEED_FOCUS, channel != null ? channel.getControl_key_code() : "0"));
        }
    }

    /**
     * Central handler for remote keys, UI clicks, notifications and auth changes, dispatched by
     * event type. Several independent branches may act on one key. All events also reach
     * BaseFragment through super at the end.
     */
    @Override
    public void handleEvent(Object eventObject) {
        if (eventObject instanceof KeyEvent) {
            KeyEvent event = (KeyEvent) eventObject;
            // Any key while the controls, report list or quality chooser is visible restarts the 5
            // s auto-hide.
            if (rootControl.getVisibility() == View.VISIBLE
                    || errListView.getVisibility() == View.VISIBLE || qualityChosser.getVisibility() == View.VISIBLE) {
                hideMediaControl();
            }
            if (event.getType() == KeyEvent.Type.SOFT_KEYBOARD_EVENT) {
                int keyCode = event.getKeyCode();
                android.view.KeyEvent keyEvent = event.getEvent();
                // Digits 0-9 and letters A-Z go into the channel number buffer. The buffer is
                // submitted only when canFfwdOrRew allows it and not in recorded mode; characters
                // typed otherwise wait there.
                if (keyCode <= android.view.KeyEvent.KEYCODE_9 && keyCode >= android.view.KeyEvent.KEYCODE_0 ||
                        keyCode <= android.view.KeyEvent.KEYCODE_Z && keyCode >= android.view.KeyEvent.KEYCODE_A) {
                    char character = (char) keyEvent.getUnicodeChar();
                    channelCommand += String.valueOf(character);
                    if (canFfwdOrRew() && (mediaController == null || !mediaController.isRecordedVideo()))
                        excuteCommand();
                }
            }
            // Down shows the controls when nothing is open, and hides them again when focus sits
            // on a view tagged control_bar.
            if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_DOWN) {
                if (isCompletePlayAd) {
                    if (rootControl.getVisibility() == View.GONE) {
                        if (qualityChosser.getVisibility() == View.GONE && errListView.getVisibility() == View.GONE
                                && programScheduleListView.getVisibility() == View.GONE && subChosser.getVisibility() == View.GONE && allChannel.getVisibility() == View.GONE) {
                            if (isCompletePlayAd) {
                                rootControl.setVisibility(View.VISIBLE);
                            } else {
                                isShowController = true;
                            }
                            fadeIn(rootControl);
                            mediaController.scheduleButtonRequestFocus();
                        }
                    } else if (rootControl.getVisibility() == View.VISIBLE && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getTag() != null && getActivity().getCurrentFocus().getTag().toString().equals("control_bar")) {
                        rootControl.setVisibility(View.GONE);
                        fadeOut(rootControl);
                    }
                }
                // While the skip label is visible, arrow keys keep focus on it.
                if (tvSkipAds.getVisibility() == View.VISIBLE) {
                    tvSkipAds.requestFocus();
                }
            }
            // Up hides the controls when the play/pause button has focus, and drops that focus.
            // When nothing is open, it shows the controls.
            if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_UP) {
                if (isCompletePlayAd) {
                    if (rootControl.getVisibility() == View.VISIBLE) {
                        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getId() == mediaController.getPausePlayButton().getId()) {
                            rootControl.setVisibility(View.GONE);
                            fadeOut(rootControl);
                            View currentFocus = getActivity().getCurrentFocus();
                            if (currentFocus != null) {
                                currentFocus.clearFocus();
                            }
                        }
                    } else if (rootControl.getVisibility() == View.GONE && subChosser.getVisibility() == View.GONE
                            && programScheduleListView.getVisibility() == View.GONE && qualityChosser.getVisibility() == View.GONE && allChannel.getVisibility() == View.GONE && errListView.getVisibility() == View.GONE) {
                        if (isCompletePlayAd) {
                            rootControl.setVisibility(View.VISIBLE);
                        } else {
                            isShowController = true;
                        }
                        fadeIn(rootControl);
                        mediaController.scheduleButtonRequestFocus();
                    }
                }
                if (tvSkipAds.getVisibility() == View.VISIBLE) {
                    tvSkipAds.requestFocus();
                }
            }

            // Enter or center opens the channel list when no panel is open.
            if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_ENTER || event.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_CENTER) {
                openListAllChannel(true);
            }


            // Key code 1004 releases the player, stops tracking and closes the activity.
            if (event.getKeyCode() == 1004) {

                if (playerView != null && playerView.getLifecycleDelegate() != null)
                    playerView.getLifecycleDelegate().releasePlayer(false);

                playerTrackHandler.removeCallbacks(playerTrackRunnable);
                getActivity().finish();

            }

            // Back, Escape or key 1001 leaves the player when nothing is open; otherwise one press
            // closes every open panel.
            if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK || event.getKeyCode() == android.view.KeyEvent.KEYCODE_ESCAPE || event.getKeyCode() == 1001) {
                if (qualityChosser.getVisibility() != View.VISIBLE && allChannel.getVisibility() != View.VISIBLE && errListView.getVisibility() != View.VISIBLE
                        && rootControl.getVisibility() != View.VISIBLE && subChosser.getVisibility() != View.VISIBLE
                        && programScheduleListView.getVisibility() != View.VISIBLE) {
                    if (mediaController != null && !mediaController.isFilmChannel()) {
                        // On a non-film channel, a card with extra text QnetVod just finishes; any
                        // other card opens the live TV screen first. Every case then stops
                        // tracking and finishes.
                        if (card != null && card.getExtraText().equals("QnetVod")) {
                            getActivity().finish();
                        } else {
                            RemoteNavigator.getDefault().openLiveTv();
                        }
                    }
                    playerTrackHandler.removeCallbacks(playerTrackRunnable);
                    getActivity().finish();
                } else {
                    if (rootControl.getVisibility() == View.VISIBLE) {
                        if (mediaController.isThumbPreviewShow()) {
                            mediaController.updateThumbPreviewStatus(false);
                        }
                        rootControl.setVisibility(View.GONE);
                        fadeOut(rootControl);
                    }
                    if (allChannel.getVisibility() == View.VISIBLE) {
                        allChannel.setVisibility(View.GONE);
                        fadeOut(allChannel);
                    }
                    if (qualityChosser.getVisibility() == View.VISIBLE) {
                        qualityChosser.setVisibility(View.GONE);
                        fadeOut(qualityChosser);
                    }
                    if (subChosser.getVisibility() == View.VISIBLE) {
                        subChosser.setVisibility(View.GONE);
                        fadeOut(subChosser);
                    }
                    if (errListView.getVisibility() == View.VISIBLE) {
                        errListView.setVisibility(View.GONE);
                        fadeOut(errListView);
                    }
                    if (programScheduleListView.getVisibility() == View.VISIBLE) {
                        programScheduleListView.setVisibility(View.GONE);
                        fadeOut(programScheduleListView);
                    }
                }
            }

            // The media fast-forward and rewind keys only open the thumbnail preview, and only for
            // recorded programs with thumbnails.
            if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_MEDIA_FAST_FORWARD && haveThumb && !mediaController.isThumbPreviewShow()) {
                if (mediaController.isRecordedVideo()) {
                    sendEvent(new NotifyEvent(NotifyEvent.Type.VOD_REW_FFW).payload(getCurrentPosition()));
                    mediaController.updateThumbPreviewStatus(true);
                }
            }
            if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_MEDIA_REWIND && haveThumb && !mediaController.isThumbPreviewShow()) {
                if (mediaController.isRecordedVideo()) {
                    sendEvent(new NotifyEvent(NotifyEvent.Type.VOD_REW_FFW).payload(getCurrentPosition()));
                    mediaController.updateThumbPreviewStatus(true);
                }
            }
            // Left with thumbnails opens the preview for a recorded program. Without thumbnails,
            // when canFfwdOrRew allows it, it rewinds a recorded program or zaps back on live;
            // otherwise it closes the report, quality and sound panels.
            if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_LEFT) {
                if (isCompletePlayAd) {
                    if (haveThumb) {
                        if (mediaController.isRecordedVideo() && !mediaController.isThumbPreviewShow() && canFfwdOrRew()) {
                            sendEvent(new NotifyEvent(NotifyEvent.Type.VOD_REW_FFW).payload(getCurrentPosition()));
                            mediaController.updateThumbPreviewStatus(true);
                            if (isCompletePlayAd) {
                                rootControl.setVisibility(View.VISIBLE);
                            } else {
                                isShowController = true;
                            }
                        }
                    } else {
                        if (canFfwdOrRew()) {
                            if (mediaController != null && mediaController.isRecordedVideo()) {
                                rew();
                                if (isCompletePlayAd) {
                                    rootControl.setVisibility(View.VISIBLE);
                                } else {
                                    isShowController = true;
                                }
                                mediaController.getPausePlayButton().requestFocus();
                                mediaController.setMenuSettingVisible(false);
                            } else {
                                sendEvent(new NotifyEvent(NotifyEvent.Type.LIVE_CHANNEL_BACK));
                            }
                        } else {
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
                }
                if (tvSkipAds.getVisibility() == View.VISIBLE) {
                    tvSkipAds.requestFocus();
                }
            }
            // Right mirrors left with fast-forward and next channel, but has no panel-closing
            // fallback.
            if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (isCompletePlayAd) {
                    if (haveThumb) {
                        if (mediaController.isRecordedVideo() && !mediaController.isThumbPreviewShow() && canFfwdOrRew()) {
                            sendEvent(new NotifyEvent(NotifyEvent.Type.VOD_REW_FFW).payload(getCurrentPosition()));
                            mediaController.updateThumbPreviewStatus(true);
                            if (isCompletePlayAd) {
                                rootControl.setVisibility(View.VISIBLE);
                            } else {
                                isShowController = true;
                            }
                        }
                    } else {
                        if (canFfwdOrRew()) {
                            if (mediaController != null && mediaController.isRecordedVideo()) {
                                ffWd();
                                if (isCompletePlayAd) {
                                    rootControl.setVisibility(View.VISIBLE);
                                } else {
                                    isShowController = true;
                                }
                                mediaController.getPausePlayButton().requestFocus();
                                mediaController.setMenuSettingVisible(false);
                            } else {
                                sendEvent(new NotifyEvent(NotifyEvent.Type.LIVE_CHANNEL_NEXT));
                            }
                        }
                    }
                }
                if (tvSkipAds.getVisibility() == View.VISIBLE) {
                    tvSkipAds.requestFocus();
                }
            }
        }
        if (eventObject instanceof ClickEvent) {
            ClickEvent event = (ClickEvent) eventObject;
            // The quality button hides the controls, shows the chooser and sends it the track
            // list.
            if (event.getType() == ClickEvent.Type.QUALITY_BUTTON_CLICK) {
                rootControl.setVisibility(View.GONE);
                qualityChosser.setVisibility(View.VISIBLE);
                fadeIn(qualityChosser);
                loadQuality();
            }
            if (event.getType() == ClickEvent.Type.FAVOURITE_BUTTON_CLICK) {
                addFavourite();
            }
            // The sub button opens the sound chooser and sends it the audio track list.
            if (event.getType() == ClickEvent.Type.SUB_BUTTON_CLICK) {
                rootControl.setVisibility(View.GONE);
                subChosser.setVisibility(View.VISIBLE);
                fadeIn(subChosser);
                loadSound();
            }
            // The payload is an index into the video quality list.
            if (event.getType() == ClickEvent.Type.QUALITY_SELECTED) {
                GaUtil.getInstant(getActivity()).sendPlayerClip("LIVE", card.getId(), "Quality selected");
                changeQuality((Integer) event.getPayLoad());
            }
            // Opens the recorded programs list for the channel. The channel id is left out when
            // there is no channel.
            if (event.getType() == ClickEvent.Type.LOGGED_BUTTON_CLICK) {
                String categoryId = "Trang xem live";
                if (mediaController != null && mediaController.isRecordedVideo()) {
                    categoryId = "Xem lại truyền hình";
                }
                try {
                    /**
                     * send log google
                     */
                    GaUtil.getInstant().sendEvent(categoryId, "Click xem lại chương trình truyền hình", channel.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                llLogTV.setVisibility(View.VISIBLE);
                Intent intent = new Intent(getActivity(), LoggedActivity.class);
                Bundle mBundle = new Bundle();

                if (channel != null) {
                    mBundle.putInt("CHANNEL_ID", channel.getId());
                }

                intent.putExtras(mBundle);
                startActivity(intent);
                if (card.getDataType() != Type.LIVE_CHANNEL) {
                }
            }


            // A channel picked from the list ends the Qnet session, hides the panels and loads
            // directly, without the debounce. The temp channel list in MemoryShared becomes
            // Utils.tmpChannels only when Utils.loadHD is set and Utils.loadAll is not, and loadHD
            // is then cleared. Otherwise it becomes empty.
            if (event.getType() == ClickEvent.Type.TV_CHANNEL_CLICK) {
                GaUtil.getInstant(getActivity()).sendPlayerClip("LIVE", card.getId(), "Select channel from list channel");
                if (stream != null && stream.getIs_qnet() == 1) {
                    endStreamQnet();
                }
                this.channel = (Channel) event.getPayLoad();
                if (channel != null) {
                    allChannel.setVisibility(View.GONE);
                    programScheduleListView.setVisibility(View.GONE);
                    rootControl.setVisibility(View.GONE);
                    loadChannel(channel.getId());
                    if (Utils.loadHD) {
                        if (!Utils.loadAll) {
                            MemoryShared.getDefault().setTempChannel(Utils.tmpChannels);
                            Utils.loadHD = false;
                        } else
                            MemoryShared.getDefault().setTempChannel(new ArrayList<>());
                    } else {
                        MemoryShared.getDefault().setTempChannel(new ArrayList<>());
                    }
                }
            }
            if (event.getType() == ClickEvent.Type.REPORT_CLICK) {
                rootControl.setVisibility(View.GONE);
                errListView.setVisibility(View.VISIBLE);
                sendEvent(new NotifyEvent(NotifyEvent.Type.REPORT_NEED_FOCUS));
            }
            if (event.getType() == ClickEvent.Type.REPORT_ITEM_CLICK) {
                String categoryId = "Trang xem live";
                if (mediaController != null && mediaController.isRecordedVideo()) {
                    categoryId = "Xem lại truyền hình";
                }
                String reason = (String) event.getPayLoad();
                GaUtil.getInstant().sendEvent(categoryId, "Click báo lỗi", reason);
                errListView.setVisibility(View.GONE);
                fadeOut(errListView);

                String report = (String) event.getPayLoad();
                if (report != null) {
                    reportError(report);
                }
            }
            if (event.getType() == ClickEvent.Type.RESET_CLICK) {
                seekTo(0);
            }
            if (event.getType() == ClickEvent.Type.LIVE_CLICK) {
                if (channel != null) {
                    mediaController.upDateForRecordedProgram(false);
                    txtName.setVisibility(View.GONE);
                    mediaController.updateLikeStatus(channel.is_favorite());
                    getStreamingData(channel.getId(), Type.LIVE_CHANNEL);
                    MemoryShared.getDefault().setCurrentPlayerControlFocusId(0);
                    mediaController.scheduleButtonRequestFocus();
                }
            }
            // A program chosen in the schedule panel is routed by its time. Airing now replays in
            // a new player. A past recorded program opens as a recorded program. A past unrecorded
            // one shows a toast. An upcoming one opens the waiting alert.
            if (event.getType() == ClickEvent.Type.TVPROGRAM_CLICK) {
                TvProgram tvProgram = (TvProgram) event.getPayLoad();
                if (tvProgram != null) {
                    // Cloned so the launching card is not changed; the copy points at the
                    // program's channel.
                    Card card = (Card) this.card.clone();
                    card.setId(tvProgram.getLive_channel_id());
                    card.setDataType(Type.LIVE_CHANNEL);
                    card.setPayLoad(tvProgram);
                    if (!DateTimeUtil.isInNext(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), tvProgram.getSystem_time(), true)) {
                        if (DateTimeUtil.isPlaying(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), tvProgram.getSystem_time())) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BUNDER_CARD", card);
                            Intent intent = new Intent(getActivity(), LiveTvPlayerActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            if (getActivity() != null) {
                                if (playerView != null && playerView.getLifecycleDelegate() != null)
                                    playerView.getLifecycleDelegate().releasePlayer(false);
                                playerTrackHandler.removeCallbacks(playerTrackRunnable);
                                getActivity().finish();
                            }
                        } else if (tvProgram.getIs_recorded() == 1) {
                            if (playerView != null && playerView.getLifecycleDelegate() != null) {
                                playerView.getLifecycleDelegate().releasePlayer(false);
                            }
                            Intent intent = new Intent(getActivity(), LiveTvPlayerActivity.class);
                            Bundle bundle = new Bundle();
                            Card newCard = new Card();
                            newCard.setDataType(Type.LIVE_CHANNEL_SCHEDULE);
                            // The program in the new card takes this card's id.
                            tvProgram.setId(this.card.getId());
                            newCard.setPayLoad(tvProgram);
                            bundle.putSerializable("BUNDER_CARD", newCard);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            if (getActivity() != null) {
                                playerTrackHandler.removeCallbacks(playerTrackRunnable);
                                getActivity().finish();
                            }
                        } else {
                            showToastMessage(getResources().getString(R.string.not_support_timeshift));
                        }
                    }

                    // Upcoming programs leave this player running behind the alert.
                    if (DateTimeUtil.isInNext(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), tvProgram.getSystem_time(), true)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BUNDER_CARD", card);
                        Intent intent = new Intent(getActivity(), WaitingTvProgramAlertActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
            if (event.getType() == ClickEvent.Type.LIST_PROGRAM_SCHEDULE_CLICK) {
                String categoryId = "Trang xem live";
                if (mediaController != null && mediaController.isRecordedVideo()) {
                    categoryId = "Xem lại truyền hình";
                }
                GaUtil.getInstant().sendEvent(categoryId, "Click lịch phát sóng", null);
                if (channel != null) {
                    // Marks the trip so onResume does not restart the Qnet ping. Playback pauses
                    // while the schedule is open.
                    isPausePingQnetGoSchedule = true;
                    Intent intent = new Intent(getActivity(), TvProgramScheduleActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CHANNEL", channel);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, Const.INTENT_TO_TVPROGRAM_SCHEDULE);
                    pause();
                }
            }
            if (event.getType() == ClickEvent.Type.LIST_CHANNEL_CLICK) {
                openListAllChannel(false);
            }
            // Reopens the current stream through the same Qnet or direct path that
            // getStreamingData chose.
            if (event.getType() == ClickEvent.Type.PLAY_CLICK) {
                if (stream != null) {
                    if (stream.getIs_qnet() == 1) {
                        playVideoQNet(stream);
                    } else {
                        qnetPing = null;
                        playVideo(stream);
                    }
                }
            }
            if (event.getType() == ClickEvent.Type.PLAY_BUTTON_CLICK) {
                String categoryId = "Trang xem live";
                if (mediaController != null && mediaController.isRecordedVideo()) {
                    categoryId = "Xem lại truyền hình";
                }
                GaUtil.getInstant().sendEvent(categoryId, "Click play/pause", channel.getTitle());
                // A true payload counts a play and a false one a pause in the usage log.
                boolean isPlay = (boolean) event.getPayLoad();
                if (isPlay) {
                    playerDataLog.event.play += 1;
                } else {
                    playerDataLog.event.pause += 1;
                }
            }
            if (event.getType() == ClickEvent.Type.PLAY_THUMB_PREVIEW_CLICK) {
                GaUtil.getInstant().sendEvent("Trang xem live", "Xem lại truyền hình", "Tua nội dung");
                SubVtt vtt = (SubVtt) event.getPayLoad();
                // Preview start times are scaled by 1,000,000 into player positions.
                // THUMB_PREVIEW_ITEM_FOCUS assumes the same scale for its progress figure.
                seekTo(vtt.getStartTimeStamp() * 1000000L);
                rootControl.setVisibility(View.GONE);
                fadeOut(rootControl);
                mediaController.updateThumbPreviewStatus(false);
            }
            if (event.getType() == ClickEvent.Type.SOUND_SELECTED) {
                GaUtil.getInstant(getActivity()).sendPlayerClip("LIVE", card.getId(), "Sound selected");
                changeSound((Integer) event.getPayLoad());
            }
        }
        if (eventObject instanceof NotifyEvent) {
            NotifyEvent event = (NotifyEvent) eventObject;
            if (event.getType() == NotifyEvent.Type.VIEW_COUNT) {
                historyViewCountKol();
            }
            // Zap back or next: the Qnet session ends first, then a film channel stays where it is
            // and other channels go through the 200 ms debounce. Recorded mode yields no channel,
            // so nothing loads.
            if (event.getType() == NotifyEvent.Type.LIVE_CHANNEL_BACK) {
                if (stream != null && stream.getIs_qnet() == 1) {
                    endStreamQnet();
                }
                Channel channel = priviousChannel();
                if (channel != null) {
                    if (mediaController != null && !mediaController.isFilmChannel()) {
                        loadChannelSmooth(channel);
                    }
                }
            }
            if (event.getType() == NotifyEvent.Type.LIVE_CHANNEL_NEXT) {
                if (stream != null && stream.getIs_qnet() == 1) {
                    endStreamQnet();
                }
                Channel channel = nextChannel();
                if (channel != null) {
                    if (mediaController != null && !mediaController.isFilmChannel()) {
                        loadChannelSmooth(channel);
                    }
                }
            }

            if (event.getType() == NotifyEvent.Type.SEEK_POSITION) {
                seekTo((Long) event.getPayLoad());
            }
            // Moves the preview progress bar to the focused thumbnail, except on the first focus
            // after the preview opens. progress is the position as a percentage of duration: start
            // 30 with duration 60,000,000 gives 3,000,000,000 / 60,000,000 = 50. The first-focus
            // flag is cleared 500 ms later.
            if (event.getType() == NotifyEvent.Type.THUMB_PREVIEW_ITEM_FOCUS) {
                SubVtt vtt = (SubVtt) event.getPayLoad();
                TvProgram tvProgram = (TvProgram) card.getPayLoad();
                if (vtt != null && tvProgram != null) {
                    if (!MemoryShared.getDefault().isThumbFirstFocus()) {
                        long duration = playerView.getPlayerController().getDuration();
                        int progress = (int) (vtt.getStartTimeStamp() * 100000000L / duration);
                        mediaController.setPreviewProgress(progress);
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
            // Turns thumbnail seeking off, so left and right then seek in fixed steps.
            if (event.getType() == NotifyEvent.Type.NO_THUMB_PREVIEW) {
                haveThumb = false;
            }
        }

        // Status 3 clears the stored account, opens login in a fresh task and closes the player.
        // Status 2 reloads the card's channel.
        if (eventObject instanceof AuthEvent) {
            AuthEvent event = (AuthEvent) eventObject;
            if (event.getStatus() == 3) {//logout
                PreferenceUtil.saveAccountInformation(getActivity(), "");
                Intent intent = new Intent(getActivity(), AuthActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                if (playerView != null && playerView.getLifecycleDelegate() != null)
                    playerView.getLifecycleDelegate().releasePlayer(false);
                playerTrackHandler.removeCallbacks(playerTrackRunnable);
                getActivity().finish();
            }
            if (event.getStatus() == 2) {//login
                loadChannel(card.getId());
            }
        }

        super.handleEvent(eventObject);
    }

    /**
     * Result from the schedule screen. RESULT_OK carries the chosen program as JSON under DATA and
     * is routed like TVPROGRAM_CLICK, with Utils.posMenu, tmpChannels and loadAll reset for the
     * new screen. Result codes 202 and 405 close the player. Any other result clicks the
     * play/pause button after 200 ms.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Const.INTENT_TO_TVPROGRAM_SCHEDULE: {
                // The chosen program arrives as JSON under "DATA".
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    TvProgram tvProgram = new Gson().fromJson(data.getExtras().getString("DATA"), TvProgram.class);
                    final Card card = new Card();
                    card.setId(tvProgram.getLive_channel_id());
                    card.setDataType(Type.LIVE_CHANNEL);
                    card.setPayLoad(tvProgram);
                    if (!DateTimeUtil.isInNext(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), tvProgram.getSystem_time(), true)) {
                        if (DateTimeUtil.isPlaying(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), tvProgram.getSystem_time())) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BUNDER_CARD", card);
                            Intent intent = new Intent(getActivity(), LiveTvPlayerActivity.class);
                            Utils.posMenu = 0;
                            Utils.tmpChannels = new ArrayList<>();
                            Utils.loadAll = true;
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();

                        } else if (tvProgram.getIs_recorded() == 1) {
                            Intent intent1 = new Intent(getActivity(), LiveTvPlayerActivity.class);
                            Bundle bundle1 = new Bundle();
                            Utils.posMenu = 0;
                            Utils.tmpChannels = new ArrayList<>();
                            Utils.loadAll = true;
                            Card newCard = new Card();
                            newCard.setDataType(Type.LIVE_CHANNEL_SCHEDULE);
                            newCard.setPayLoad(tvProgram);
                            bundle1.putSerializable("BUNDER_CARD", newCard);
                            intent1.putExtras(bundle1);
                            startActivity(intent1);
                            getActivity().finish();
                        } else {
                            showToastMessage(getResources().getString(R.string.not_support_timeshift));
                        }
                    }
                    if (DateTimeUtil.isInNext(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), tvProgram.getSystem_time(), true)) {
                        Utils.posMenu = 0;
                        Utils.tmpChannels = new ArrayList<>();
                        Utils.loadAll = true;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BUNDER_CARD", card);
                        Intent intent = new Intent(getActivity(), WaitingTvProgramAlertActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                } else if (resultCode == 202 || resultCode == 405) {
                    getActivity().finish();
                } else {
                    new Handler().postDelayed(() -> mediaController.getPausePlayButton().performClick(), 200);
                }
            }
        }
    }

    /**
     * True when no panel and no control bar is open, or when the controls are up with focus on the
     * pause button and none of the report, quality, channel or schedule panels is open. It gates
     * arrow seeking, arrow zapping and channel-number entry.
     */
    private boolean canFfwdOrRew() {
        if (rootControl.getVisibility() == View.GONE
                && errListView.getVisibility() == View.GONE && subChosser.getVisibility() == View.GONE
                && qualityChosser.getVisibility() == View.GONE && allChannel.getVisibility() == View.GONE && programScheduleListView.getVisibility() == View.GONE) {
            return true;
        } else if (getActivity() != null && rootControl.getVisibility() == View.VISIBLE
                && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getId() == R.id.pause
                && errListView.getVisibility() == View.GONE && qualityChosser.getVisibility() == View.GONE
                && allChannel.getVisibility() == View.GONE && programScheduleListView.getVisibility() == View.GONE) {
            return true;
        }
        return false;
    }

    /**
     * Sends the audio track list together with the current track's index. indexOf gives -1 if the
     * current track is not in the list.
     */
    private void loadSound() {
        if (playerView != null && playerView.getPlayerController() != null) {
            AudioTrack currentTrack = playerView.getPlayerController().getAudioTrack();
            List<AudioTrack> list = playerView.getPlayerController().getAudioTracks();
            int pos = list.indexOf(currentTrack);
            sendEvent(new ClickEvent(ClickEvent.Type.SOUND_SELECTED_DATA_TRANSFER, new ListAudioTrack(list, pos)));
        }
    }

    /**
     * Returns the first channel whose control key code equals the whole typed string, or null. The
     * indexed get returns the same element the loop is on.
     */
    private Channel getCurrentPosChannel(String controlKeyCode) {
        if (MemoryShared.getDefault().getAllChannel() != null && MemoryShared.getDefault().getAllChannel().size() != 0) {
            int i = 0;
            for (Channel channel : MemoryShared.getDefault().getAllChannel()) {
                if (channel.getControl_key_code().equals(controlKeyCode)) {
                    return MemoryShared.getDefault().getAllChannel().get(i);
                }
                i++;
            }
        }
        return null;
    }

    /**
     * Returns the next channel in the MemoryShared list, wrapping from last to first, and records
     * its index in Utils.posChan. With 10 channels, index 9 gives index 0. A channel missing from
     * the list counts as index 0, so next is index 1.
     */
    private Channel nextChannel() {
        if (mediaController != null && mediaController.isRecordedVideo()) {
            return null;
        }
        List<Channel> channels = MemoryShared.getDefault().getAllChannel();
        if (channels != null) {
            int pos = getChannelPos(channel);
            if (pos == channels.size() - 1) {
                Utils.posChan = 0;
                return channels.get(0);
            }
            pos++;
            Utils.posChan = pos;
            return channels.get(pos);
        }
        return null;
    }

    /**
     * Returns the previous channel, wrapping from first to last: with 10 channels, index 0 gives
     * index 9.
     */
    private Channel priviousChannel() {
        if (mediaController != null && mediaController.isRecordedVideo()) {
            return null;
        }
        List<Channel> channels = MemoryShared.getDefault().getAllChannel();
        if (channels != null) {
            int pos = getChannelPos(channel);
            if (pos == 0) {
                Utils.posChan = channels.size() - 1;
                return channels.get(channels.size() - 1);
            }
            pos--;
            Utils.posChan = pos;
            return channels.get(pos);
        }
        return null;
    }

    /**
     * Index of the channel by id, or 0 when the channel is null or not found.
     */
    private int getChannelPos(Channel channel) {
        List<Channel> channels = MemoryShared.getDefault().getAllChannel();
        if (channel == null) {
            return 0;
        }
        int i = 0;
        for (Channel chan : channels) {
            if (channel.getId() == chan.getId()) {
                return i;
            }
            i++;
        }
        return 0;
    }

    /**
     * Stores the full live channel list in MemoryShared only when the reply has at least one
     * channel. An error keeps the old list.
     */
    private void loadAllChannel() {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.ALL_LIVE_CHANNEL)
                .dataType(new TypeToken<VegaObject<List<Channel>>>() {
                }.getType())
                .callBack(
                        new FaRequest.RequestCallBack<VegaObject<List<Channel>>>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onError(Throwable error) {

                            }

                            @Override
                            public void onFinish(VegaObject<List<Channel>> object) {
                                if (object != null) {
                                    List<Channel> listChannels = object.getData();
                                    if (listChannels != null && listChannels.size() > 0)
                                        MemoryShared.getDefault().setAllChannel(listChannels);
                                }
                            }
                        }).container(this).doRequest();
    }

    private void cancelAutoHide() {
        autoHideHandler.removeCallbacks(autoHideProcessesor);
    }

    private Handler fixAdaptiveHandler = new Handler();

    private void fixAdaptiveBugForAndroid4x() {
        fixAdaptiveHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                List<VideoTrackQuality> videoTrackQualities = playerView.getPlayerController().getVideoQualities();
                if (videoTrackQualities == null || videoTrackQualities.size() <= 1) {
                    fixAdaptiveHandler.postDelayed(this, 500);
                } else {
                    initVideoFor4X();
                    fixAdaptiveHandler.removeCallbacks(this);
                }
            }
        }, 500);
    }

    private boolean isInit = true;

    private void initVideoFor4X() {
        if (playerView.getPlayerController() == null) {
            return;
        }
        if (isInit) {
            List<VideoTrackQuality> videoTrackQualities = playerView.getPlayerController().getVideoQualities();
            if (videoTrackQualities.size() > 1) {
                changeQuality(videoTrackQualities.size() - 2);
            }
            isInit = false;
        }
    }

    /**
     * Sets the quality by index. An index of -1 passes null, and an index at or beyond the list
     * size is ignored.
     */
    private void changeQuality(int byPos) {
        if (playerView.getPlayerController() == null) {
            return;
        }
        List<VideoTrackQuality> videoTrackQualities = playerView.getPlayerController().getVideoQualities();
        if (videoTrackQualities.size() > byPos) {
            playerView.getPlayerController().setVideoQuality(byPos > -1 ? videoTrackQualities.get(byPos) : null);
        }
    }

    /**
     * Sends the chooser the quality list and the current quality's index, which is -1 when absent.
     */
    private void loadQuality() {
        if (playerView.getPlayerController() == null) {
            return;
        }
        VideoTrackQuality videoTrackQuality = playerView.getPlayerController().getVideoQuality();
        List<VideoTrackQuality> list = playerView.getPlayerController().getVideoQualities();
        int pos = list.indexOf(videoTrackQuality);
        sendEvent(new ClickEvent(ClickEvent.Type.QUALITY_SELECTED_DATA_TRANFER, new ListVideoTrackQuality(list, pos)));
    }

    /**
     * pause, seekTo and start do nothing when there is no controller.
     */
    public void pause() {
        if (playerView != null && playerView.getPlayerController() != null) {
            playerView.getPlayerController().pause();
        }
    }

    public void seekTo(long position) {
        if (playerView != null && playerView.getPlayerController() != null) {
            playerView.getPlayerController().setPosition(position);
        }
    }

    public void start() {
        if (playerView != null && playerView.getPlayerController() != null) {
            playerView.getPlayerController().play();
        }
    }

    /**
     * Jumps 10,000,000 position units ahead only when at least that much remains. For example,
     * position 55,000,000 with duration 60,000,000 does not move.
     */
    private void ffWd() {
        GaUtil.getInstant().sendEvent("Xem lại truyền hình", "Tua nội dung", null);
        if (playerView != null && playerView.getPlayerController() != null) {
            if (playerView.getPlayerController().getPosition() < playerView.getPlayerController().getDuration() - 10000000) {
                seekTo(playerView.getPlayerController().getPosition() + 10000000);
            }
        }
    }

    /**
     * Jumps back 10,000,000 units. At or below 1,000,000 it snaps to 0.
     */
    private void rew() {
        GaUtil.getInstant().sendEvent("Xem lại truyền hình", "Tua nội dung", null);
        if (playerView != null && playerView.getPlayerController() != null) {
            if (playerView.getPlayerController().getPosition() <= 1000000) {
                seekTo(0);
            } else {
                seekTo(playerView.getPlayerController().getPosition() - 10000000);
            }
        }
    }

    /**
     * Thanks the user at once, then sends the reason with the card's id and type. Without a card,
     * only the toast appears.
     */
    private void reportError(String error) {
        showToastMessage(getResources().getString(R.string.er_report_thanks));
        if (card == null) {
            return;
        }
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.REPORT_ERROR)
                .dataType(new TypeToken<VegaObject>() {
                }.getType())
                .addParams("reason", error)
                .addParams("content_id", card.getId() + "")
                .addParams("content_type", card.getDataType().toString())
                .callBack(new FaRequest.RequestCallBack<VegaObject>() {

                    @Override
                    public void onError(Throwable error) {
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish(VegaObject data) {
                    }
                })
                .container(this)
                .doRequest();
    }

    private Handler profileCountHandler = new Handler();
    /**
     * Height of the last sampled video track, used as the key in playerDataLog.pro.
     */
    private int lastBitRate;
    /**
     * Time of the previous profile tick, in seconds.
     */
    private long lastProfileCountTime = System.currentTimeMillis() / 1000;
    /**
     * Every second, credits elapsed seconds to the current track height in playerDataLog.pro. The
     * first tick for a height in a log only stores 0; later ticks on the same height add the time
     * since the previous tick. Example: 720 seen at t=10 stores 0, t=11 adds 1, and t=12 adds 1
     * more, giving 2.
     */
    private Runnable profileCountRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded() || getActivity() == null) {
                profileCountHandler.removeCallbacks(this);
            } else {
                try {
                    VideoTrackQuality track = getCurrentQuality();
                    if (track != null) {
                        if (!playerDataLog.pro.containsKey(track.getHeight() + "")) {
                            playerDataLog.pro.put(track.getHeight() + "", 0L);
                        } else if (lastBitRate != 0 && lastBitRate == track.getHeight()) {
                            long profileTime = playerDataLog.pro.get(lastBitRate + "") + System.currentTimeMillis() / 1000 - lastProfileCountTime;
                            playerDataLog.pro.put(lastBitRate + "", profileTime);
                        }
                        lastBitRate = track.getHeight();
                    }
                    lastProfileCountTime = System.currentTimeMillis() / 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reschedules itself while attached, even after a failed sample.
                profileCountHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * The previous player state, kept by countLog to know which bucket to credit.
     */
    private PlayerController.State oldState = null;
    private int oldTime = (int) (System.currentTimeMillis() / 1000);
    private int lastErrorTime = 0;
    /**
     * isPlayed means the current stream has reached playing, so a later stop counts as a pause.
     * isPausing is set on such a pause and keeps auto-hide from hiding the controls.
     */
    private boolean isPlayed = false;
    String debug = "";
    private boolean isPausing = false;

    private PlayerController.State getCurrentState() {
        return playerView.getPlayerController().getPlayerState();
    }

    private VideoTrackQuality getCurrentQuality() {
        return playerView.getPlayerController().getVideoQuality();
    }

    /**
     * Selects the audio track at index byPos when the list is not empty, and logs its label to
     * analytics.
     */
    private void changeSound(int byPos) {
        if (playerView.getPlayerController() == null) {
            return;
        }
        List<AudioTrack> audioTracks = playerView.getPlayerController().getAudioTracks();
        if (audioTracks.size() > 0) {
            AudioTrack audioTrack = audioTracks.get(byPos);
            if (audioTrack != null) {
                boolean isSaveSoundSettings = Const.ENABLE_SAVE_PROFILE_SETTING;
                GaUtil.getInstant().sendEvent("Click chọn audio/sub", audioTrack.getLabel(), null);
                playerView.getPlayerController().setAudioTrack(audioTrack);
            }
        }
    }

    private void checkMultiAudio() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                if (playerView.getPlayerController() == null) {
                    return;
                }
                List<AudioTrack> audioTracks = playerView.getPlayerController().getAudioTracks();

                if (audioTracks == null || audioTracks.size() < 2) {
                    mediaController.enableSound(false);
                    Log.e("disable sound", "disable sound");
                } else {
                    mediaController.enableSound(true);
                }
            }
        }, 5000);
    }

    private void loadRelateVideo() {

    }

    /**
     * Registers a new ImaPlugin and initialises the player SDK. It runs at the start of every
     * listener setup.
     */
    public void runAds() {
        // Setup ima
        ImaPlugin imaPlugin = new ImaPlugin();
        imaPlugin.setEnabled(true);
        // register
        PlayerSDK.register(imaPlugin);
        // Init player SDK
        PlayerSDK.init(getActivity());
    }

    /**
     * The first profile tick runs after 1 s; the runnable then repeats itself.
     */
    private void profileCountLog() {
        profileCountHandler.postDelayed(profileCountRunnable, 1000);
    }
}
