package com.mimenix.cltv.vod.player.drm;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.branovex.android.SdkConsts;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.network.NetworkConfiguration;
import com.branovex.android.network.RetryConfiguration;
import com.branovex.android.player.AbrConfiguration;
import com.branovex.android.player.BufferConfiguration;
import com.branovex.android.player.LiveConfiguration;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerView;
import com.branovex.android.player.VideoFilterConfiguration;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.android.views.PlayerViewProvider;
import com.branovex.sdk.ima.ImaAdRequest;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.retrofitqnet.ApiQnetService;
import com.mimenix.cltv.data.retrofitqnet.ApiQnetUtils;
import com.mimenix.cltv.model.DataLog;
import com.mimenix.cltv.model.HomeObject;
import com.mimenix.cltv.model.QnetPing;
import com.mimenix.cltv.model.StreamingData;
import com.mimenix.cltv.model.Sub;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.Video;
import com.mimenix.cltv.player.sub.Caption;
import com.mimenix.cltv.player.sub.TimedTextObject;
import com.mimenix.cltv.util.Utils;
import java.util.concurrent.TimeUnit;

/**
 * Player screen built on the branovex PlayerView. It loads the clip named by the card passed in
 * the launching intent, then runs several Handler loops on the main thread: history, player and
 * Qnet ping tracking, subtitles, auto-hide, retry and per-height watch time.
 */
public class VideoPlayerFragment extends BaseFragment implements PlayerViewProvider {

    private static final String TAG = "ExoPlayerFragment";
    public TimedTextObject srt;
    @BindView(R.id.frameAds)
    FrameLayout frameAds;
    private View mLoading;
    @BindView(R.id.qualities)
    View qualityChosser;
    @BindView(R.id.subs)
    View subChosser;
    @BindView(R.id.player_view)
    PlayerView playerView;
    @BindView(R.id.player_viewAD)
    PlayerView playerViewAd;
    @BindView(R.id.tv_skip_ads)
    TextView tvSkipAds;
    @BindView(R.id.btn_try)
    Button btnRetry;
    @BindView(R.id.img_no_signal)
    View noSignal;
    @BindView(R.id.err_list)
    View errListView;
    @BindView(R.id.video_relate)
    View relateView;
    @BindView(R.id.linear_logo)
    View linear_logo;

    @BindView(R.id.icon_warning)
            TextView txtAdult;
    @BindView(R.id.txt_warning)
            TextView txtWarning;

    private FrameLayout rootMediaControl;
    private VideoControllerView mediaController;
    private View rootControl, rootView;
    private TextView subtitleText, nameText, desText;
    private Card card;
    private Video clip;
    private int count;
    private Sub currentSub;
    private StreamingData stream;
    private CountDownTimer mCountDownTimeSkipIntro;
    private boolean IS_TRALER, haveThumb = true;
    private boolean isPauseTrack = false, isPausePingQnet = false, isPausePingQnetGoSchedule = false;
    private boolean isCompletePlayAd = true, isShowTextSub = true, isShowLogo = true, isShowController = true;
    private String mPreAdUrl, getAdvertising = "";
    private int countAds = 6;
    private boolean isShowSkipAds = true;
    private int ads_member = 0;
    /**
     * Intervals in milliseconds: history every 3 min, player tracking every 1 min, Qnet ping every
     * 1 min.
     */
    private static final int TRACK_TIME = 180000, PLAYER_TRACK_TIME = 60000, QNET_PING_TRACK_TIME = 60000;
    private Handler trackHandler = new Handler();
    /**
     * Reposts itself every TRACK_TIME while the fragment is attached. Once it is detached, the
     * loop ends because nothing is posted again.
     */
    private Runnable trackRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null && isAdded()) {
                historyTrack();
                trackHandler.postDelayed(this, TRACK_TIME);
            } else {
                trackHandler.removeCallbacks(this);
            }
        }
    };
    private boolean isErrorPeer = false;
    private boolean isPausing = false;
    private boolean is8K =false;
    private boolean isVR =false;
    private PlayerController.State oldState = null;
    /**
     * Epoch seconds, narrowed to int when the fragment is created.
     */
    private int oldTime = (int) (System.currentTimeMillis() / 1000);

    private int lastErrorTime = 0;
    private int charIndex = 0;
    private String warningText = "";
    /**
     * Puts the title back in place of the warning text once the warning has been shown.
     */
    private final Runnable runnableAdult = new Runnable() {
        @Override
        public void run() {
            if (txtWarning != null) {
                txtWarning.setVisibility(View.GONE);
            }
            nameText.setVisibility(View.VISIBLE);
        }
    };
    private Handler playerTrackHandler = new Handler();
    /**
     * Same self-rescheduling pattern as trackRunnable, at PLAYER_TRACK_TIME.
     */
    private Runnable playerTrackRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null && isAdded()) {
                playerTrack();
                playerTrackHandler.postDelayed(this, PLAYER_TRACK_TIME);
            } else {
                playerTrackHandler.removeCallbacks(this);
            }
        }
    };
    public PlayerView getPlayView() {
        return playerView;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        try {
            mPreAdUrl = "";
            mServices = ApiQnetUtils.getAPIService();
            rootView = root.findViewById(R.id.root);
            rootMediaControl = (FrameLayout) rootView.findViewById(R.id.root_media_control);
            mediaController = new VideoControllerView(getActivity());
            mediaController.setAnchorView(rootMediaControl);
            rootControl = rootView.findViewById(R.id.root_controls);
            mLoading = rootView.findViewById(R.id.loading_progress);
            subtitleText = (TextView) rootView.findViewById(R.id.offLine_subtitleText);
            nameText = (TextView) rootView.findViewById(R.id.name);
            nameText.setSelected(true);
            desText = (TextView) rootView.findViewById(R.id.des);
            textSizeSub = (int) getResources().getDimension(R.dimen.play_film_sub);
            // Mirrors rootControl's visibility into isShowController after each layout. INVISIBLE
            // leaves the flag as it was.
            rootControl.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                switch (rootControl.getVisibility()) {
                    case View.VISIBLE:
                        isShowController = true;
                        break;
                    case View.GONE:
                        isShowController = false;
                        break;
                }
            });

            linear_logo.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                switch (rootControl.getVisibility()) {
                    case View.VISIBLE:
                        isShowLogo = true;
                        break;
                    case View.GONE:
                        isShowLogo = false;
                        break;
                }
            });
            // Ignored while isPausing. Returning false leaves the touch unconsumed. While an ad is
            // still playing, the controls stay hidden and only isShowController is set.
            playerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!isPausing)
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
                    return false;
                }
            });

            hideMediaControl();

            if (getActivity() != null
                    && getActivity().getIntent() != null
                    && getActivity().getIntent().getExtras() != null
            ) {
                // The card travels as a Serializable under "BUNDER_CARD". Without it no clip
                // detail is loaded.
                card = (Card) getActivity().getIntent().getExtras().getSerializable("BUNDER_CARD");
                IS_TRALER = getActivity().getIntent().getBooleanExtra("IS_TRALER", false);
                if (card != null) {
                    // A provider id of -1 sets is8K and 184 sets isVR. configCastlab later reads
                    // is8K to lift the size filter.
                    if(card.getPayLoad()!=null
                            && card.getPayLoad() instanceof HomeObject){
                        if(((HomeObject)card.getPayLoad()).getProvider_id() ==-1){
                            is8K =true;
                        }else if(((HomeObject)card.getPayLoad()).getProvider_id() ==184){
                            isVR =true;
                        }
                    }
                    loadClipDetail(card.getId());

                    try {
                        // && binds tighter than ||, so either a COURSE parent type on the
                        // suggestion or a COURSE data type hides the subtitle button. A null data
                        // type throws, and the exception is only logged.
                        if (card.getSuggest() != null && card.getSuggest().getParentType() != null && card.getSuggest().getParentType().equals(Type.COURSE.toString()) || card.getDataType().equals(Type.COURSE)) {
                            mediaController.setBtnSubVisible(false);
                        }
                    } catch (Exception e) {
                        Log.e("DEVLOG", "Hiển thị nút chọn sub, ngôn ngữ");

                    }
                }
            }

            processViewControl();

            // The old player is released and the listeners are attached again before the detail is
            // reloaded. This way the reload starts from a fresh player.
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noSignal.setVisibility(View.GONE);
                    mLoading.setVisibility(View.VISIBLE);
                    try {
                        if (playerView != null && playerView.getLifecycleDelegate() != null) {
                            playerView.getLifecycleDelegate().releasePlayer(false);
                            initPlayerListenterEvent();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    loadClipDetail(card.getId());

                }
            });

            // The first player track fires after PLAYER_TRACK_TIME, not at start.
            playerTrackHandler.postDelayed(playerTrackRunnable, PLAYER_TRACK_TIME);


            profileCountLog();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This sits outside the try, so it still runs if any step of initView throws.
        playerViewAd.setScalingMode(2);

    }

    private void showControl() {
        rootControl.setVisibility(View.VISIBLE);
        fadeIn(rootControl);
    }

    /**
     * Fluent wrapper over a Bundle. Putting the same key twice keeps the last value.
     */
    static class BundleBuilder {
        private final Bundle bundle = new Bundle();

        BundleBuilder put(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        BundleBuilder put(String key, int value) {
            bundle.putInt(key, value);
            return this;
        }

        BundleBuilder put(String key, boolean value) {
            bundle.putBoolean(key, value);
            return this;
        }

        BundleBuilder put(String key, Parcelable value) {
            bundle.putParcelable(key, value);
            return this;
        }

        BundleBuilder put(String key, long value) {
            bundle.putLong(key, value);
            return this;
        }

        Bundle get() {
            return bundle;
        }
    }

    /**
     * Builds the intent-style Bundle the branovex player is started from. pos is the start
     * position handed through as INTENT_POSITION_TO_PLAY.
     */
    private Bundle configCastlab(String url, long pos, boolean startPlaying, DrmConfiguration drmConfig, String mPreAdUrl) {
        Point maxSize = SdkConsts.VIDEO_SIZE_FILTER_AUTO;
        // On a box the size filter stays AUTO. Elsewhere, 8K clips and non-TV UI modes get NONE
        // and TV UI mode keeps AUTO.
        if (!Utils.isBox(this.getActivity())) {
            UiModeManager uiModeManager = (UiModeManager) getActivity().getSystemService(Context.UI_MODE_SERVICE);
            // Grouped as (clip != null && provider id == -1) || is8K.
            if (clip != null && clip.getProvider_id() == -1 || is8K) {
                maxSize = SdkConsts.VIDEO_SIZE_FILTER_NONE;
                Log.e("TV", "Running on a non TV Device 8K");
            } else if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                maxSize = SdkConsts.VIDEO_SIZE_FILTER_AUTO;
                Log.e("TV", "Running on a TV Device");
            } else {
                maxSize = SdkConsts.VIDEO_SIZE_FILTER_NONE;
                Log.e("TV", "Running on a non TV Device");

            }
        }

        VideoFilterConfiguration.Builder builderConfigVideo = new VideoFilterConfiguration.Builder();
        // Qnet streams played on a box are capped at 1280x720.
        if (Utils.isBox(getActivity()) && (stream != null && stream.getIs_qnet() == 1)) {
            builderConfigVideo.maxWidth(1280);
            builderConfigVideo.maxHeight(720);
        }

        // Only the parameter is cleared, so the field mPreAdUrl keeps its value. Without a clip or
        // with ads_member 0, the ad request gets an empty URL.
        if (clip == null || ads_member == 0) {
            mPreAdUrl = "";
        }

        Log.d(TAG, "configCastlab: pos" + pos);
        // Live playback targets 15 s behind the edge. ABR uses 5 s and 15 s buffer thresholds and
        // 95% of measured bandwidth. Playback starts after 1 s is buffered and resumes after 5 s
        // following a stall.
        return new BundleBuilder()
                .put("INTENT_URL", url)
                .put("INTENT_ADVERTS_DATA", new ImaAdRequest(mPreAdUrl).toAdRequest())
                .put("INTENT_LIVE_CONFIGURATION", new LiveConfiguration.Builder().liveEdgeLatencyMs(15 * 1000).get())
                .put("INTENT_ABR_CONFIGURATION", new AbrConfiguration.Builder().minDurationForQualityIncrease(5, TimeUnit.SECONDS).maxDurationForQualityDecrease(15, TimeUnit.SECONDS).bandwidthFraction(0.95f).get())
                .put("INTENT_VIDEO_SIZE_FILTER", maxSize)
                .put("INTENT_VIDEO_FILTER", builderConfigVideo.get())
                .put("INTENT_HD_CONTENT_FILTER", 30)
                .put("INTENT_BUFFER_CONFIGURATION", new BufferConfiguration.Builder().minPlaybackStart(1, TimeUnit.SECONDS).minRebufferStart(5, TimeUnit.SECONDS).get())
                .put("INTENT_NETWORK_CONFIGURATION", new NetworkConfiguration.Builder()
                        .connectionTimeoutMs(5000)          // 5s
                        .readTimeoutMs(8000)                // 8s

                        // Manifest timeouts
                        .manifestConnectionTimeoutMs(3000)  // 3s
                        .manifestReadTimeoutMs(5000)        // 5s

                        // Segment timeouts
                        .segmentsConnectionTimeoutMs(8000)  // 8s
                        .segmentsReadTimeoutMs(10000)       // 10s

                        // Default retry policy
                        .retryConfiguration(new RetryConfiguration.Builder()
                                .maxAttempts(5)
                                .baseDelayMs(500)
                                .get())

                        // Manifest retry policy
                        .manifestRetryConfiguration(new RetryConfiguration.Builder()
                                .maxAttempts(2)
                                .baseDelayMs(1000)
                                .get())

                        // Segment retry policy
                        .segmentsRetryConfiguration(new RetryConfiguration.Builder()
                                .maxAttempts(4)
                                .baseDelayMs(800)
                                .get())
                        .get())
                .put("INTENT_DRM_CONFIGURATION", drmConfig)
                .put("INTENT_START_PLAYING", startPlaying)
                .put("INTENT_POSITION_TO_PLAY", pos)
                .get();
    }

    private ApiQnetService mServices;


    private int textSizeSub;

    private QnetPing qnetPing;


    private DataLog playerDataLog = new DataLog();
    private Handler qnetPingHandler = new Handler();
    private Handler adultHandler = new Handler();


    private String qnetSessionId = "";

    /**
     * Runs once per post and never reposts itself. It stops for non-Qnet or missing streams.
     */
    private Runnable qnetPingRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null && isAdded() && stream != null && stream.getIs_qnet() == 1) {
                pingQnet(stream);
            } else {
                qnetPingHandler.removeCallbacks(this);
            }
        }
    };


    private Handler retryHander = new Handler();
    private int timeOutTurn = 0;
    private int retryCount = 0;

    /**
     * Gives each failure streak at most two reloads. Count 0 reloads. Count 1 also sets
     * isErrorPeer, then reloads. Count 2 stops: it shows no-signal, releases a playing controller,
     * resets both flags and focuses the retry button.
     */
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) return;
            if (retryCount == 2) {
                noSignal.setVisibility(View.VISIBLE);
                if (playerView.getPlayerController() != null && playerView.getPlayerController().isPlaying()) {
                    pause();
                    playerView.getPlayerController().release();
                    Log.e("RETRY", currentPos + "Play");
                }
                // Focus waits 1 s so the no-signal view is laid out. The isAdded check covers the
                // fragment leaving during that wait.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        btnRetry.requestFocus();
                    }
                }, 1000);

                retryHander.removeCallbacks(this);
                mLoading.setVisibility(View.GONE);
                retryCount =0;
                isErrorPeer =false;
                return;
            }else if(retryCount ==1 && !isErrorPeer){
                isErrorPeer = true;
            }
            retryCount++;
            // If playback has already recovered, the attempt is still counted but no reload
            // happens.
            if (playerView.getPlayerController() != null && playerView.getPlayerController().isPlaying()) {
                retryHander.removeCallbacks(this);
                return;
            }
            mLoading.setVisibility(View.VISIBLE);
            noSignal.setVisibility(View.GONE);
            try {
                if (playerView != null && playerView.getLifecycleDelegate() != null) {
                    playerView.getLifecycleDelegate().releasePlayer(false);
                    playerView.getLifecycleDelegate().start(getActivity());
                    initPlayerListenterEvent();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Qnet streams are restarted without an ad URL. Others reuse mPreAdUrl.
            if(stream.getIs_qnet() == 1){
                playVideoQNet(stream,processContinue(),"");
            }else{
                playVideo(stream,processContinue(),mPreAdUrl);
            }
        }
    };


    private long currentPos = 0;

    /**
     * Polls every 100 ms and always reposts, so the loop keeps running while paused. It shows the
     * first caption covering the position. Captions already past send null until a match is found.
     */
    private Runnable subtitleProcessesor = new Runnable() {
        @Override
        public void run() {
            if (isAdded() && isPlaying()) {
                // This local shadows the field currentPos.
                int currentPos = (int) (playerView.getPlayerController().getPosition() / 1000);
                if (srt == null) return;
                if (srt.captions == null) return;
                for (Caption sub : srt.captions.values()) {
                    if (((currentPos >= sub.start.mseconds) && (currentPos <= sub.end.mseconds))) {
                        onTimedText(sub);
                        break;
                    } else  if ( (currentPos > sub.end.mseconds)) {
                        onTimedText(null);
                    }
                }
            }
            subtitleDisplayHandler.postDelayed(this, 100);
        }
    };
    private Handler subtitleDisplayHandler = new Handler();

    private Handler autoHideHandler = new Handler();
    private boolean isAutoHideProcessing = true, isCurrentThumbFocus = false;

    /**
     * Hides the controls and marks auto-hide as no longer pending.
     */
    private Runnable autoHideProcessesor = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) return;


            hideControl();

            isAutoHideProcessing = false;
        }
    };

    /**
     * Holds the last seen video height, not a bitrate. 0 means none yet.
     */
    private int lastBitRate = 0;
    private long lastProfileCountTime = System.currentTimeMillis() / 1000;

    private Handler profileCountHandler = new Handler();

    /**
     * Ticks every second and adds seconds watched per video height into playerDataLog.pro, keyed
     * by the height as a string. A new height first gets a 0 entry. Time is credited only when the
     * height equals the previous tick's. For example, 720 seen at t=100 and again at t=101 adds 1
     * to "720".
     */
    private Runnable profileCountRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded() || getActivity() == null) {
                profileCountHandler.removeCallbacks(this);
            } else {
                try {
                    VideoTrackQuality videoTrackQuality = getCurrentQuality();
                    if (videoTrackQuality != null) {
                        if (!playerDataLog.pro.containsKey("" + videoTrackQuality.getHeight())) {
                            playerDataLog.pro.put("" + videoTrackQuality.getHeight(), (long) 0);
                        } else {
                            if (lastBitRate != 0) {
                                if (lastBitRate == videoTrackQuality.getHeight()) {
                                    playerDataLog.pro.put("" + lastBitRate, playerDataLog.pro.get("" + lastBitRate) + (System.currentTimeMillis() / 1000 - lastProfileCountTime));
                                }
                            }
                        }
                        lastBitRate = videoTrackQuality.getHeight();
                    }
                    // Moves forward even when no quality is known, so seconds without a track are
                    // never credited.
                    lastProfileCountTime = System.currentTimeMillis() / 1000;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                profileCountHandler.postDelayed(this, 1000);
            }
        }
    };
}
