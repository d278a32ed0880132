/*
 * Plays one clip in a branovex PlayerView. initView reads the Card from the launching intent.
 * loadClipDetail fetches the clip's metadata, and its callback starts getStreamingData, whose
 * reply chooses between playVideo, the Qnet ping path and a pre-roll ad load; each of these passes
 * a Bundle from configCastlab to open. The fields card, clip and stream and the ad and pause flags
 * are shared by these steps, by the Handler loops and by handleEvent, which handles remote keys,
 * controller clicks and bus notifications. Player state changes feed countLog and the retry loop,
 * and the Finished state goes through processPlayCompleted, which picks the next screen and closes
 * the player.
 */
package com.mimenix.cltv.vod.player.drm;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.branovex.android.player.VideoFilterConfiguration;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.android.views.PlayerViewProvider;
import com.branovex.sdk.ima.ImaAdRequest;
import com.branovex.sdk.ima.ImaPlugin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.martin.ads.vrlib.ui.Pano360ConfigBundle;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.AuthActivity;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.local.DbHelper;
import com.mimenix.cltv.data.local.model.VodSettingModel;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.data.remote.LogEndPoints;
import com.mimenix.cltv.data.retrofitqnet.ApiQnetService;
import com.mimenix.cltv.data.retrofitqnet.ApiQnetUtils;
import com.mimenix.cltv.error.UnDefineErrorActivity;
import com.mimenix.cltv.event.AuthEvent;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.DataEvent;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.event.PaymentEvent;
import com.mimenix.cltv.model.DataLog;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.HomeObject;
import com.mimenix.cltv.model.ListAudioTrack;
import com.mimenix.cltv.model.ListVideoTrackQuality;
import com.mimenix.cltv.model.Parent;
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.model.QnetInfo;
import com.mimenix.cltv.model.QnetPing;
import com.mimenix.cltv.model.SoundSubConFigObject;
import com.mimenix.cltv.model.StreamingData;
import com.mimenix.cltv.model.Sub;
import com.mimenix.cltv.model.Suggest;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.Video;
import com.mimenix.cltv.player.sub.Caption;
import com.mimenix.cltv.player.sub.FormatSRT;
import com.mimenix.cltv.player.sub.TimedTextObject;
import com.mimenix.cltv.shared.FontHelperShared;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.trailer.FilePlayCompletedSeriesTrailerActivity;
import com.mimenix.cltv.trailer.FilePlayCompletedTrailerActivity;
import com.mimenix.cltv.util.BoxUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.KeyEventUtil;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.vod.film.FilmPlayCompletedActivity;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.mimenix.cltv.vod.player.completed.VideoPlayCompletedAutoNextActivity;
import com.mimenix.cltv.vod.program.ProgramPlayCompletedActivity;
import com.mimenix.cltv.waring.DevicesUsingWaringActivity;
import com.mimenix.cltv.waring.PaymentExpiredOrCancelWaringActivity;
import com.mimenix.cltv.waring.PaymentNeedUpgradeActivity;
import com.mimenix.cltv.waring.QnetErrorActivity;
import com.mimenix.cltv.waring.TrialExpiredNotifyActivity;
import com.mimenix.webvttparser.SpriteSheetManager;
import com.mimenix.webvttparser.SubVtt;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.DeviceUtil;
import com.vn.fa.base.util.LogUtil;
import com.vn.fa.base.util.PakageUtil;
import com.vn.fa.base.util.SharedPrefsUtils;
import com.vn.fa.base.util.StringUtil;
import com.vn.fa.net.ApiService;
import com.vn.fa.net.RequestLoader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;
import vn.com.mimenix.cltvsdk.util.Constant;
import vn.com.mimenix.cltvsdk.util.GAUtil;
import vn.com.mimenix.cltvsdk.util.NetworkUtil;
import vn.com.mimenix.cltvsdk.util.PreferenceUtil;
import vn.com.mimenix.cltvsdk.util.SDKUtils;
import vn.mobifone.sdk.MBF;
import vn.mobifone.sdk.adnetwork.ads.AdRequest;
import vn.mobifone.sdk.adnetwork.ads.AdSize;
import vn.mobifone.sdk.adnetwork.ads.VideoAdListener;
import vn.mobifone.sdk.adnetwork.ads.VideoAdLoader;
import vn.mobifone.sdk.internal.Properties;

/**
 * Player screen built on the branovex PlayerView. It loads the clip named by the card passed in
 * the launching intent, then runs several Handler loops on the main thread: history, player and
 * Qnet ping tracking, subtitles, auto-hide, retry and per-height watch time.
 */
public class VideoPlayerFragment extends BaseFragment implements PlayerViewProvider {

    /**
     * Log tag. Many calls below pass the literal string instead of this constant, so changing it
     * does not rename their output.
     */
    private static final String TAG = "ExoPlayerFragment";
    /**
     * Captions parsed by SubtitleProcessingTask on a worker thread and read every 100 ms by
     * subtitleProcessesor. Null means no captions are loaded, and the display loop ends on its
     * next run while playing.
     */
    public TimedTextObject srt;
    /**
     * Frame around the ad player view. disableController shows it only when the main player is not
     * itself inside an ad; enableController and the skip click hide it.
     */
    @BindView(R.id.frameAds)
    FrameLayout frameAds;
    private View mLoading;
    /**
     * Quality chooser panel; opened by QUALITY_BUTTON_CLICK and closed by back, left, auto-hide or
     * hideControl.
     */
    @BindView(R.id.qualities)
    View qualityChosser;
    /**
     * Subtitle and audio chooser panel, opened by SUB_BUTTON_CLICK; loadSound fills it with audio
     * tracks and the clip's subtitle list.
     */
    @BindView(R.id.subs)
    View subChosser;
    @BindView(R.id.player_view)
    PlayerView playerView;
    /**
     * Second player, used only for VAST ads opened through openAd. Both player views share the one
     * ad listener added in initPlayerListenterEvent.
     */
    @BindView(R.id.player_viewAD)
    PlayerView playerViewAd;
    /**
     * Skip button whose text counts down from countAds during an ad. It takes focus on every ad
     * position update so the remote's center key reaches it.
     */
    @BindView(R.id.tv_skip_ads)
    TextView tvSkipAds;
    /**
     * Shown together with noSignal after a failed load or after retries give up. Focus moves to it
     * after a short delay, and a click restarts the player and reloads the clip detail.
     */
    @BindView(R.id.btn_try)
    Button btnRetry;
    /**
     * No-signal image, shown on request failures and when retryRunnable gives up; hidden when a
     * retry or a new request starts.
     */
    @BindView(R.id.img_no_signal)
    View noSignal;
    /**
     * Error report list, opened by REPORT_CLICK and closed when an item is chosen.
     */
    @BindView(R.id.err_list)
    View errListView;
    /**
     * Related episodes panel, opened by LIST_VIDEO_CLICK; hidden for single films and clips
     * without neighbours.
     */
    @BindView(R.id.video_relate)
    View relateView;
    /**
     * Logo row, shown for 8K content once the stream reply arrives and hidden for others.
     */
    @BindView(R.id.linear_logo)
    View linear_logo;

    /**
     * Age rating badge filled from the stream reply; hidden when the rating is empty.
     */
    @BindView(R.id.icon_warning)
            TextView txtAdult;
    /**
     * Warning text typed out by animateText and hidden ten seconds later by runnableAdult.
     */
    @BindView(R.id.txt_warning)
            TextView txtWarning;

    /**
     * Anchor view in which the controller places its own views.
     */
    private FrameLayout rootMediaControl;
    /**
     * Controller for play/pause, seek bar, skip intro, favourite, relate and thumbnail preview. It
     * is bound to the main player in initPlayerListenterEvent.
     */
    private VideoControllerView mediaController;
    /**
     * rootControl is the control bar whose visibility most key and touch handling checks; rootView
     * is the layout root the other views are found in.
     */
    private View rootControl, rootView;
    /**
     * Caption text, title and description views. nameText is selected so that a long title can
     * scroll.
     */
    private TextView subtitleText, nameText, desText;
    /**
     * Item the player was launched for, read once from the intent extra BUNDER_CARD.
     * processPlayCompleted may replace its payload with a Film or Program built from the clip's
     * parent before passing it on.
     */
    private Card card;
    /**
     * Metadata of the clip now loaded. It is replaced on each successful loadClipDetail, including
     * loads for previous, next and related clips, and tracking, subtitle and completion code read
     * it.
     */
    private Video clip;
    private int count;
    /**
     * Subtitle entry now chosen. SubtitleProcessingTask reads its URL, and an entry whose short
     * title is sub_off stands for subtitles turned off.
     */
    private Sub currentSub;
    /**
     * Reply of the streaming request. It is kept from the last reply that carried data, so the
     * error paths can still read package, button and partner data from it.
     */
    private StreamingData stream;
    /**
     * Timer that hides the skip-intro button once playback passes the clip's start point;
     * cancelled before each new play and in onDestroy.
     */
    private CountDownTimer mCountDownTimeSkipIntro;
    /**
     * IS_TRALER comes from the intent and selects the trailer completion screens. haveThumb tells
     * whether sprite thumbnails exist, and it switches the seek keys between preview mode and
     * plain 10-second jumps.
     */
    private boolean IS_TRALER, haveThumb = true;
    /**
     * isPauseTrack and isPausePingQnet record that onStop stopped the player-log loop and the Qnet
     * ping, so onResume restarts each of them once.
     */
    private boolean isPauseTrack = false, isPausePingQnet = false, isPausePingQnetGoSchedule = false;
    /**
     * isCompletePlayAd is false while an ad plays. While it is false, requests to show the
     * controls, the captions or the logo only set the other three flags and leave the views as
     * they are.
     */
    private boolean isCompletePlayAd = true, isShowTextSub = true, isShowLogo = true, isShowController = true;
    /**
     * mPreAdUrl is passed again as the ad URL when the retry replays a non-Qnet stream.
     * getAdvertising holds the stream's ad link, or an empty string.
     */
    private String mPreAdUrl, getAdvertising = "";
    /**
     * Value shown on the skip button. It is reset to 6 when an ad starts and decreased once per ad
     * position callback.
     */
    private int countAds = 6;
    /**
     * False when the ad lasts under five seconds, which leaves the skip button on its first
     * countdown text for the whole ad.
     */
    private boolean isShowSkipAds = true;
    /**
     * Ad membership value from the stream reply. Zero turns off each ad path here: configCastlab
     * clears the ad URL, and the pre-roll, mid-roll and end-roll loads are skipped.
     */
    private int ads_member = 0;
    /**
     * Loop periods in milliseconds: 180,000 is three minutes and 60,000 is one minute. playVideo
     * posts the history loop with the literal 180000, and the ping reposts with the literal 60000,
     * so changing these constants alone does not change those delays.
     */
    private static final int TRACK_TIME = 180000, PLAYER_TRACK_TIME = 60000, QNET_PING_TRACK_TIME = 60000;
    private Handler trackHandler = new Handler();
    /**
     * Sends watch history, then posts itself again after TRACK_TIME while the fragment is
     * attached. Once it is detached the runnable removes itself and the loop ends.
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
    /**
     * Set on the second automatic retry; cleared when playback reaches Playing or when the retries
     * give up.
     */
    private boolean isErrorPeer = false;
    /**
     * True while the user has paused through the center key or the play button; it keeps touch and
     * auto-hide from hiding the control bar.
     */
    private boolean isPausing = false;
    /**
     * Set from the card's HomeObject provider id before the clip detail arrives. It is checked
     * together with the clip's own provider id in configCastlab and after the stream reply.
     */
    private boolean is8K =false;
    private boolean isVR =false;
    /**
     * State and time, in whole seconds since the epoch, of the last state that countLog saw; the
     * time spent in oldState is added to the log when the state changes.
     */
    private PlayerController.State oldState = null;
    /**
     * Starts at construction time, so the first interval counted runs from fragment creation to
     * the first state change.
     */
    private int oldTime = (int) (System.currentTimeMillis() / 1000);

    /**
     * When above zero, countLog adds the seconds elapsed since it to the error bucket and resets
     * it to zero.
     */
    private int lastErrorTime = 0;
    /**
     * Number of warning characters animateText has already shown.
     */
    private int charIndex = 0;
    /**
     * Full warning text being typed out.
     */
    private String warningText = "";
    /**
     * Ends the warning display: hides the warning view and shows the title again.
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
    /**
     * Handler for the player-log loop; onStop removes its pending runs.
     */
    private Handler playerTrackHandler = new Handler();
    /**
     * Sends the player log every PLAYER_TRACK_TIME while attached. It is first posted from
     * initView, stopped in onStop and restarted from onResume.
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

    /**
     * Runs once when the fragment's view is built. Views and the controller are bound before the
     * intent is read, the clip load starts as soon as the card is known, and the player-log and
     * profile loops start only after that. An exception skips the rest of the setup inside the
     * try, but the ad view's scaling mode is still set afterwards.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        try {
            mPreAdUrl = "";
            // Qnet service used by pingQnet, refreshTokenQnet and endStreamQnet; it must exist
            // before a Qnet stream reply arrives.
            mServices = ApiQnetUtils.getAPIService();
            rootView = root.findViewById(R.id.root);
            rootMediaControl = rootView.findViewById(R.id.root_media_control);
            // The controller draws its own views inside rootMediaControl; it is bound to the
            // player later, in initPlayerListenterEvent.
            mediaController = new VideoControllerView(getActivity());
            mediaController.setAnchorView(rootMediaControl);
            rootControl = rootView.findViewById(R.id.root_controls);
            mLoading = rootView.findViewById(R.id.loading_progress);
            subtitleText = rootView.findViewById(R.id.offLine_subtitleText);
            nameText = rootView.findViewById(R.id.name);
            nameText.setSelected(true);
            desText = rootView.findViewById(R.id.des);
            // Base caption size in pixels, taken from a dimension resource; CHANGE_TEXT_SIZE_SUB
            // sets sizes 9 pixels either side of it.
            textSizeSub = (int) getResources().getDimension(R.dimen.play_film_sub);
            // Keeps isShowController equal to the control bar's visibility after every layout
            // pass; INVISIBLE leaves the flag as it was.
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
            // Tapping the video toggles the control bar. While paused nothing changes, and while
            // an ad plays the bar stays hidden and only the request is recorded, though the fade
            // still runs. Returning false lets the view handle the touch as well.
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

            // Schedules the first auto-hide five seconds out, so controls shown at start fade away
            // on their own.
            hideMediaControl();

            if (getActivity() != null
                    && getActivity().getIntent() != null
                    && getActivity().getIntent().getExtras() != null
            ) {
                // Both extras come from the activity intent. Without extras, card stays null and
                // no clip is loaded.
                card = (Card) getActivity().getIntent().getExtras().getSerializable("BUNDER_CARD");
                IS_TRALER = getActivity().getIntent().getBooleanExtra("IS_TRALER", false);
                if (card != null) {
                    // A HomeObject payload's provider id marks 8K or VR content before the clip
                    // detail is known.
                    if(card.getPayLoad()!=null
                            && card.getPayLoad() instanceof HomeObject){
                        if(((HomeObject)card.getPayLoad()).getProvider_id() ==Constant.PROVIDER_8K){
                            is8K =true;
                        }else if(((HomeObject)card.getPayLoad()).getProvider_id() ==Constant.PROVIDER_VR){
                            isVR =true;
                        }
                    }
                    // Starts the metadata request. The stream request and playback follow from its
                    // callback.
                    loadClipDetail(card.getId());

                    try {
                        // Course items hide the subtitle and language button. The test groups as
                        // (suggest parent type is COURSE) or (card data type is COURSE), and any
                        // exception while reading these is only logged.
                        if (card.getSuggest() != null && card.getSuggest().getParentType() != null && card.getSuggest().getParentType().equals(Type.COURSE.toString()) || card.getDataType().equals(Type.COURSE)) {
                            mediaController.setBtnSubVisible(false);
                        }
                    } catch (Exception e) {
                        Log.e("DEVLOG", "Hiển thị nút chọn sub, ngôn ngữ");

                    }
                }
            }

            // Single films have no episode list, so their related panel and button are hidden.
            processViewControl();

            // Retry clears no-signal, shows loading, releases the player, adds the listeners again
            // and requests the clip detail again, which restarts the whole load path.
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

            // The first player-log send happens one minute after setup; the runnable posts itself
            // again after that.
            playerTrackHandler.postDelayed(playerTrackRunnable, PLAYER_TRACK_TIME);


            // Starts the one-second loop that adds up the seconds watched at each video height.
            profileCountLog();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set on the ad view whether or not the setup above failed.
        playerViewAd.setScalingMode(2);

    }

    /**
     * Shows the bar at once, without the ad check that showControls makes.
     */
    private void showControl() {
        rootControl.setVisibility(View.VISIBLE);
        fadeIn(rootControl);
    }

    /**
     * Fluent wrapper over a Bundle. Each put stores one typed value under its key and returns the
     * same builder, so calls chain, and get returns the one Bundle they all filled. A repeated key
     * keeps its last value.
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
    private Bundle configCastlab(String url, long pos, boolean startPlaying, DrmConfiguration drmConfig, String adUrl) {
        // Boxes keep the auto size filter. On other devices, 8K content (by clip or by card) gets
        // no filter, a TV UI mode gets the auto filter, and anything else gets no filter. Example:
        // a phone playing a non-8K clip ends with VIDEO_SIZE_FILTER_NONE.
        Point maxSize = SdkConsts.VIDEO_SIZE_FILTER_AUTO;
        if (!Utils.isBox(this.getActivity())) {
            // Reached only on devices that are not boxes; the mode is read but only used when the
            // 8K test fails.
            UiModeManager uiModeManager = (UiModeManager) getActivity().getSystemService(Context.UI_MODE_SERVICE);
            if (clip != null && clip.getProvider_id() == Constant.PROVIDER_8K || is8K) {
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
        // Qnet streams on a box are capped at 1280 by 720; in every other case the video filter
        // builder stays empty.
        if (Utils.isBox(getActivity()) && (stream != null && stream.getIs_qnet() == 1)) {
            builderConfigVideo.maxWidth(1280);
            builderConfigVideo.maxHeight(720);
        }

        // A member with ads_member zero, or a call made before any clip is loaded, gets an empty
        // ad request even when an ad URL was passed in.
        if (clip == null || ads_member == 0) {
            adUrl = "";
        }

        Log.d(TAG, "configCastlab: pos" + pos);
        // Keys are the INTENT_* names the player reads from its open Bundle. The fixed tuning here
        // is a 15-second live edge latency, quality increases only after 5 seconds and decreases
        // within 15 seconds using 95% of measured bandwidth, and playback starts after 1 second of
        // buffer and restarts after 5 seconds.
        return new BundleBuilder()
                .put("INTENT_URL", url)
                .put("INTENT_ADVERTS_DATA", new ImaAdRequest(adUrl).toAdRequest())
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

    /**
     * Retrofit service for Qnet ping, token refresh and end calls; set in initView.
     */
    private ApiQnetService mServices;


    private int textSizeSub;

    /**
     * Last ping or refresh reply. Its token replaces the session id in later pings, and
     * endStreamQnet sends it and then clears it. It is written in UI-thread callbacks and read on
     * the worker threads that pingQnet and endStreamQnet start.
     */
    private QnetPing qnetPing;


    /**
     * Collects counts and timings between player-log sends. playerTrack fills the identity fields,
     * sends the log and replaces it with a fresh DataLog, so each send covers one interval.
     */
    private DataLog playerDataLog = new DataLog();
    /**
     * Handler that runs qnetPingRunnable; onStop and endStreamQnet remove its pending runs.
     */
    private Handler qnetPingHandler = new Handler();
    /**
     * Handler that runs runnableAdult; setAdult removes a pending run before posting a new one, so
     * only the latest warning's timer counts.
     */
    private Handler adultHandler = new Handler();


    /**
     * Session id from the last Qnet ping, sent back with the next streaming request; an empty
     * string until a ping runs.
     */
    private String qnetSessionId = "";

    /**
     * Pings only while attached and while the stream is a Qnet one; otherwise it drops pending
     * runs. It does not post itself again: a 200 reply to the ping schedules the next run 60
     * seconds later.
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


    /**
     * Handler for the delayed retry posted by retryPlay.
     */
    private Handler retryHander = new Handler();
    /**
     * Count of Qnet ping failures in a row; any reply resets it.
     */
    private int timeOutTurn = 0;
    /**
     * Automatic replays since playback last reached Playing.
     */
    private int retryCount = 0;

    /**
     * Posted three seconds after each player error. Starting from zero: the first run raises
     * retryCount to 1 and replays; the second sets isErrorPeer, raises it to 2 and replays; the
     * third, finding 2, releases the player, shows no-signal, focuses retry one second later and
     * resets both counters. A Playing state in between resets the count.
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
            // The error may have cleared during the three-second wait; then the pending retry is
            // dropped and nothing is replayed.
            if (playerView.getPlayerController() != null && playerView.getPlayerController().isPlaying()) {
                retryHander.removeCallbacks(this);
                return;
            }
            mLoading.setVisibility(View.VISIBLE);
            noSignal.setVisibility(View.GONE);
            // releasePlayer followed by start rebuilds the player's lifecycle, so the listeners
            // are added again before the stream is reopened.
            try {
                if (playerView != null && playerView.getLifecycleDelegate() != null) {
                    playerView.getLifecycleDelegate().releasePlayer(false);
                    playerView.getLifecycleDelegate().start(getActivity());
                    initPlayerListenterEvent();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Replays from the resume position given by processContinue. Qnet streams reopen
            // through the DRM path and ping; other streams reopen with mPreAdUrl as the ad URL.
            if(stream.getIs_qnet() == 1){
                playVideoQNet(stream,processContinue(),"");
            }else{
                playVideo(stream,processContinue(),mPreAdUrl);
            }
        }
    };


    /**
     * Position saved by retryPlay when the player reports one above zero; the two-argument
     * playVideoQNet opens at it.
     */
    private long currentPos = 0;

    /**
     * Shows the caption that covers the current position. Captions are visited in the map's order:
     * each caption that already ended clears the text, and the first one that covers the position
     * is shown and ends the scan. Example with captions 0–2000 and 3000–5000 ms: at 4000 the first
     * clears and the second shows; at 2500 the first clears and the second is not reached yet, so
     * nothing shows.
     */
    private Runnable subtitleProcessesor = new Runnable() {
        @Override
        public void run() {
            if (isAdded() && isPlaying()) {
                // Player position divided by 1000, to compare with caption times in milliseconds.
                int currentPos = (int) (playerView.getPlayerController().getPosition() / 1000);
                // These early returns skip the repost, so the loop ends while playing when no
                // captions are loaded.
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
            // Posts itself every 100 ms even while paused or detached, so removeCallbacks in
            // offSub, changeSub, removeSub and onDestroy is what ends the loop.
            subtitleDisplayHandler.postDelayed(this, 100);
        }
    };
    /**
     * Handler for the caption loop; SubtitleProcessingTask starts the loop on it after parsing.
     */
    private Handler subtitleDisplayHandler = new Handler();

    /**
     * Handler for the five-second auto-hide of the controls.
     */
    private Handler autoHideHandler = new Handler();
    /**
     * isAutoHideProcessing is true from the moment an auto-hide is scheduled until it runs.
     */
    private boolean isAutoHideProcessing = true, isCurrentThumbFocus = false;

    /**
     * Closes the bar and open panels five seconds after hideMediaControl scheduled it, unless the
     * fragment is detached by then.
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
     * Video height seen on the previous profile tick; zero before the first tick.
     */
    private int lastBitRate = 0;
    /**
     * Seconds since the epoch at the previous tick; each tick adds the time since then to the
     * height that was playing.
     */
    private long lastProfileCountTime = System.currentTimeMillis() / 1000;

    /**
     * Handler that runs the profile count task
     */
    private Handler profileCountHandler = new Handler();

    /**
     * Once a second, adds the time watched at the current video height to playerDataLog.pro, keyed
     * by the height as a string. When detached it removes itself and the loop ends.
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
                        // A new height only gets an entry at zero, and time starts counting for it
                        // from the next tick, so its first second is not added.
                        if (!playerDataLog.pro.containsKey("" + videoTrackQuality.getHeight())) {
                            playerDataLog.pro.put("" + videoTrackQuality.getHeight(), (long) 0);
                        } else {
                            // Time is added only when the height is unchanged since the last tick.
                            // Example: ticks at 100 and 101 at height 720 add 1 to pro["720"]; a
                            // switch to 1080 at 102 creates pro["1080"] at 0 and adds nothing.
                            if (lastBitRate != 0) {
                                if (lastBitRate == videoTrackQuality.getHeight()) {
                                    playerDataLog.pro.put("" + lastBitRate, playerDataLog.pro.get("" + lastBitRate) + (System.currentTimeMillis() / 1000 - lastProfileCountTime));
                                }
                            }
                        }
                        lastBitRate = videoTrackQuality.getHeight();
                    }
                    lastProfileCountTime = System.currentTimeMillis() / 1000;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                profileCountHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Registers the IMA plugin, binds the controller to the main player, and adds a state listener
     * to it and one shared ad listener to both players. It is called from onResume, from
     * retryRunnable and from the retry button, each time after the player may have been rebuilt;
     * an exception skips whatever follows it.
     */
    private void initPlayerListenterEvent() {
        try {
        runAds();
        mediaController.bindDrmPlayer(playerView);
        playerView.getPlayerController().addPlayerListener(new AbstractPlayerListener() {

            @Override
            public void onStateChanged(PlayerController.State state) {
                // Timing is logged before the UI reacts, so the interval it closes belongs to the
                // previous state.
                countLog(state);
                if (playerView != null && playerView.getPlayerController().isPlaying()) {
                    mediaController.getPausePlayButton().setImageResource(R.drawable.ic_pausex);

                } else {
                    mediaController.getPausePlayButton().setImageResource(R.drawable.ic_playx);
                }
                // Loading shows for Preparing and Buffering and hides for every other state; the
                // two Playing checks around it lead to the same result.
                if (state == PlayerController.State.Playing) {
                    mLoading.setVisibility(View.GONE);
                }
                if (state == PlayerController.State.Preparing || state == PlayerController.State.Buffering) {
                    mLoading.setVisibility(View.VISIBLE);
                } else {
                    mLoading.setVisibility(View.GONE);
                }
                if (state == PlayerController.State.Playing) {
                    mLoading.setVisibility(View.GONE);
                    // Reaching Playing ends the current retry sequence.
                    retryCount = 0;
                    isErrorPeer = false;
                }
                // Routes to the completion screen, then stores the position in whole seconds
                // (player position divided by 1,000,000) as history; updateLastTrack drops values
                // under 60.
                if (state == PlayerController.State.Finished) {
                    processPlayCompleted();
                    int currentTime = (int) (getCurrentPosition() / 1000000L);
                    updateLastTrack(currentTime);
                }

            }

            @Override
            public void onError(BranovexPlayerException error) {
                // Forwards to the fragment's onError, which reports the error and schedules a
                // retry.
                VideoPlayerFragment.this.onError(error);
            }
        });

        AdInterface.Listener adListener = new AdInterface.Listener() {
            @Override
            public void onAdWillStart(Ad ad) {
            }

            // Hands the screen to the ad and, when skipping is allowed (getSkipAdsStatus is zero),
            // starts the skip countdown at 6. An ad of 4,000 ms gives 4, below 5, so isShowSkipAds
            // is false and the countdown never moves; an ad of 30,000 ms lets it run.
            @Override
            public void onAdStarted(Ad ad) {
                Log.d("ExoPlayerFragment", "onAdStarted: ");
                disableController();
                if (tvSkipAds != null) {

                    if (stream.getSkipAdsStatus() == 0) {
                        countAds = 6;
                        isShowSkipAds = ad.durationMs / 1000 >= 5;
                        tvSkipAds.setVisibility(View.VISIBLE);
                        // No click action until the countdown reaches zero.
                        tvSkipAds.setOnClickListener(null);
                        tvSkipAds.setText("Bỏ qua sau " + countAds + "s");
                        tvSkipAds.requestFocus();
                    } else {
                        tvSkipAds.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onAdPlaybackPositionChanged(long positionMs) {
                try {
                    if (stream.getSkipAdsStatus() == 0) {

                        tvSkipAds.requestFocus();
                        if (!isShowSkipAds) {
                            return;
                        }
                        if (countAds > 0) {
                            countAds--;
                            tvSkipAds.setVisibility(View.VISIBLE);
                            tvSkipAds.requestFocus();
                            tvSkipAds.setOnClickListener(null);
                            tvSkipAds.setText("Bỏ qua sau " + countAds + "s");
                        } else {
                            tvSkipAds.setText("Bỏ qua quảng cáo");
                            // The skip click seeks the main player to its current position when it
                            // is inside an ad, then resumes playback and restores the seek bar and
                            // hides the ad views.
                            tvSkipAds.setOnClickListener(v -> {
                                if (playerView != null && playerView.getPlayerController().getPlayer() != null) {
                                    if (playerView.getPlayerController().getPlayer().isPlayingAd()) {
                                        playerView.getPlayerController().getPlayer().seekTo(getCurrentPosition());
                                    }
                                    playerView.getPlayerController().play();
                                }
                                mediaController.getmProgress().setEnabled(true);
                                tvSkipAds.setVisibility(View.GONE);
                                frameAds.setVisibility(View.GONE);
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdCompleted() {
                Log.d("ExoPlayerFragment", "onAdCompleted: ");
                enableController();


            }

            @Override
            public void onAdError(Ad ad, BranovexPlayerException exception) {
                Log.d("ExoPlayerFragment", "onAdCompleted: ");
                enableController();

            }

            @Override
            public void onAdSkipped() {
                Log.d("ExoPlayerFragment", "onAdCompleted: ");
                enableController();
            }
        };
        // The same listener instance serves both players, so events from either drive the one skip
        // button and the shared ad-mode flag.
        playerViewAd.getPlayerController().getAdInterface().addAdListener(adListener);
        playerView.getPlayerController().getAdInterface().addAdListener(adListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Enters ad mode: disables the seek bar and clears isCompletePlayAd. If the main player is not
     * inside an ad, the separate ad view is shown and played; if it is, that view is paused and
     * hidden. The main player then pauses only when the ad view reports an ad in progress, and
     * plays otherwise.
     */
    private void disableController() {
        isCompletePlayAd = false;
        mediaController.getmProgress().setEnabled(false);
        if (playerViewAd != null && frameAds != null) {
            if (playerView != null && playerView.getPlayerController().getPlayer() != null && !playerView.getPlayerController().getPlayer().isPlayingAd()) {
                frameAds.setVisibility(View.VISIBLE);
                playerViewAd.getPlayerController().play();

            } else {
                playerViewAd.getPlayerController().pause();
                frameAds.setVisibility(View.GONE);
            }
        }

        if (playerView != null) {
            if (playerViewAd != null && playerViewAd.getPlayerController().getPlayer() != null && playerViewAd.getPlayerController().getPlayer().isPlayingAd()) {
                playerView.getPlayerController().pause();
            } else {
                playerView.getPlayerController().play();
            }
        }
    }

    /**
     * Leaves ad mode: allows seeking, resumes the main player, then pauses and hides the ad view
     * and the skip button.
     */
    private void enableController() {
        isCompletePlayAd = true;
        mediaController.getmProgress().setEnabled(true);
        if (playerView != null) {
            playerView.getPlayerController().play();
        }
        if (playerViewAd != null && frameAds != null) {
            frameAds.setVisibility(View.GONE);
            playerViewAd.getPlayerController().pause();
        }
        if (tvSkipAds != null) {
            tvSkipAds.setVisibility(View.GONE);
        }

    }

    /**
     * Adds the whole seconds since the last call to the bucket of the state being left. Example:
     * Buffering seen at 100 and Playing at 103 adds 3 to buffer; leaving Playing at 163 adds 60 to
     * playing. playerTrack calls it with null, which closes the current interval but keeps
     * oldState, so time is split at each send.
     */
    private void countLog(PlayerController.State currentState) {

        int now = (int) (System.currentTimeMillis() / 1000);
        int time = now - oldTime;
        if (oldState == PlayerController.State.Buffering && currentState != PlayerController.State.Buffering) {
            playerDataLog.pst.buffer += time;
        }
        if (oldState == PlayerController.State.Playing && currentState != PlayerController.State.Playing) {
            playerDataLog.pst.playing += time;
        }
        if (oldState == PlayerController.State.Idle && currentState != PlayerController.State.Idle) {
            playerDataLog.pst.idle += time;
        }

        oldTime = (int) (System.currentTimeMillis() / 1000);
        if (currentState != null) {
            oldState = currentState;
        }
        if (lastErrorTime > 0) {
            playerDataLog.pst.error += (System.currentTimeMillis() / 1000) - lastErrorTime;
            lastErrorTime = 0;
        }
    }

    /**
     * Only FILM cards whose payload is not a series are affected; series and other types keep the
     * related view.
     */
    private void processViewControl() {
        if (card != null && card.getDataType() == Type.FILM) {
            Film film = (Film) card.getPayLoad();
            if (film != null && film.is_series() == 0) {
                relateView.setVisibility(View.GONE);
                mediaController.hideRelate();
            }
        }
    }

    /**
     * True only for clips in a season (season id above zero) that have a next or a previous clip.
     */
    private boolean isShowRelate(Video video) {
        if (video != null && video.getSeason_id() > 0) {
            if (video.getNext_id() > 0 || video.getPrev_id() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the related list to load through a DataEvent, or hides the related panel and button
     * when the clip has no neighbours.
     */
    private void processRelateVideo(Video video) {
        if (isShowRelate(video)) {
            DataEvent event = new DataEvent(DataEvent.Type.LOAD_VIDEO_RELATE, video, card);
            sendEvent(event);
        } else {
            relateView.setVisibility(View.GONE);
            mediaController.hideRelate();
        }
    }

    /**
     * Loads metadata for the clip with this id and, on success, restarts the whole play path for
     * it. It serves the first clip and also previous, next, related and auth-refresh loads. A Qnet
     * session of the previous stream is ended first, and errors there are only logged.
     */
    private void loadClipDetail(int id) {
        try {
            if (stream != null) {
                if (stream.getIs_qnet() == 1) {
                    endStreamQnet();
                }
            }
        } catch (Exception e) {
            Log.e("123123123", "End stream Qnet error: " + e.toString());
        }
        Log.e("DeepLinkItem:", "" + id);
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.CLIP_DETAIL)
                .addSubPath("" + id)
                .dataType(new TypeToken<VegaObject<Video>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<Video>>() {
                    @Override
                    public void onStart() {
                        noSignal.setVisibility(View.GONE);
                    }

                    // A failed request shows no-signal and moves focus to retry after 200 ms, if
                    // the fragment is still attached then.
                    @Override
                    public void onError(Throwable throwable) {
                        noSignal.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded()) {
                                    btnRetry.requestFocus();
                                }
                            }
                        }, 200);
                        mLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish(VegaObject<Video> object) {
                        // A null reply or null data leaves the previous clip as it was.
                        if (object == null) {
                            return;
                        }
                        clip = object.getData();
                        if (clip == null) {
                            return;
                        }
                        // Rule bucket from the clip length, sent to the controller before the
                        // watched share.
                        int type = getType();
                        if (mediaController != null) {
                            mediaController.setTypeRuleAD(type);
                            // Watched share in thousandths. Example: his_duration 300 and duration
                            // 1,200 give 0.25 × 1000 = 250.
                            float per = ((float) clip.getHis_duration() / (float) clip.getDuration()) * 1000;
                            mediaController.setPercentDuration(per);
                        }
                        if (clip != null) {
                            // The name of a clip loaded before (related, previous, next) goes.
                            nameText.setText("");
                            // Titles are set first, then the related list, the stream request and
                            // the subtitle download are started.
                            loadViewData();
                            processRelateVideo(clip);
                            getStreamingData();
                            loadSub();
                            // The clip title is used only when loadViewData left the name empty.
                            // The description is then hidden when it repeats the name, or when the
                            // clip is flagged new.
                            if (nameText.getText() == null || TextUtils.isEmpty(nameText.getText())) {
                                nameText.setText(clip.getTitle());
                                if (desText.getText().toString().trim().equals(nameText.getText().toString().trim()) || clip != null && clip.getIs_new() == 1) {
                                    desText.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }).container(this).doRequest();
    }

    /**
     * Maps the duration divided by 60, truncated, to a bucket: up to 10, up to 30, up to 50, or
     * above. Example: 1,500 gives 25 and RULE_LESS_THAN_THIRTY; 3,660 gives 61,
     * RULE_GREATER_THAN_FIFTY, and setMinute(61).
     */
    private int getType() {
        int type = 0;
        int min = clip.getDuration() / 60;
        if (min <= 10) {
            type = Const.RULE_LESS_THAN_TEN;
        } else if (min <= 30) {
            type = Const.RULE_LESS_THAN_THIRTY;
        } else if (min <= 50) {
            type = Const.RULE_LESS_THAN_FIFTY;
        } else {
            mediaController.setMinute(min);
            type = Const.RULE_GREATER_THAN_FIFTY;
        }
        return type;
    }

    /**
     * Requests the playable stream for the current clip and decides what follows. Utils.uniq is
     * set to the clip id before the request and compared with the uniq in the reply, so a reply
     * for a clip that a newer loadClipDetail has replaced is not played. Code 0 plays; other codes
     * open payment, device-limit or error screens.
     */
    private void getStreamingData() {
        ClTvApplication.clipCurrent = clip;
        Utils.uniq = clip.getId() + "";
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.GET_STREAMING)
                .addParams("content_id", clip.getId() + "")
                .addParams("content_type", Type.CLIP.toString())
                .addParams("os_version", Build.VERSION.RELEASE)
                .addParams("uniq", clip.getId() + "")
                .addParams("qnetSessionId", qnetSessionId)
                .dataType(new TypeToken<VegaObject<StreamingData>>() {
                }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject<StreamingData>>() {
            @Override
            public void onStart() {
                // Analytics before the call: a GAUtil event with app version, account, network
                // class and clip, then an MBF VIDEO_LOAD event whose category, genre and age
                // depend on the launch card's type. Any failure here is printed and does not stop
                // the request.
                try {
                    SDKAccountObject user = PreferenceUtil.getAccountInformation(getActivity());
                    String body = BoxUtil.buildVersionLabel(getActivity()) + user.phone + "-" + user.mAccountId + "-" + NetworkUtil.getNetworkClass(getActivity()) + "-VOD-" + clip.getTitle_display() + "-" + clip.getId();
                    GAUtil.getInstant(getActivity()).sendEvent("PLAYER", "LẤY LINK - TRƯỚC API", body);

                    Card card = (Card) getActivity().getIntent().getExtras().getSerializable("BUNDER_CARD");

                    Properties properties = new Properties();
                    if (card != null && card.getDataType() == Type.FILM) {
                        Film f = (Film) card.getPayLoad();
                        if (f != null) {
                            Log.d("ExoPlayerFragment", "onStart: MBF tracking film");
                            if (f.is_series() == 1) {
                                properties.put(Const.CATEGORY, Const.SERIES_FILM);
                            } else {
                                properties.put(Const.CATEGORY, Const.SINGLE_FILM);
                            }

                            properties.put(Const.GENRE, f.getCategory().get(0).getTitle());
                            properties.put(Const.VIDEO_AGE_LIMIT, f.getAdult());
                        }
                    }

                    if (card != null && card.getDataType() == Type.CLIP) {
                        Log.d("ExoPlayerFragment", "onStart: MBF tracking clip");
                        properties.put(Const.CATEGORY, Const.CLIP);
                        properties.put(Const.GENRE, "");
                        properties.put(Const.VIDEO_AGE_LIMIT, "");
                    }
                    if (card != null && card.getDataType() == Type.SHOW) {
                        Log.d("ExoPlayerFragment", "onStart: MBF tracking show");
                        Program program = (Program) card.getPayLoad();
                        properties.put(Const.CATEGORY, Const.SHOW);
                        properties.put(Const.GENRE, "");
                        properties.put(Const.VIDEO_AGE_LIMIT, program.getAge());
                    }
                    if (getContext() != null)
                        MBF.Companion.track(getContext(), Const.VIDEO_LOAD, properties, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish(final VegaObject<StreamingData> response) {
                // A null reply does nothing; the loading view stays as it is.
                if (response != null) {
                    try {
                        SDKAccountObject user = PreferenceUtil.getAccountInformation(getActivity());
                        String body = BoxUtil.buildVersionLabel(getActivity()) + user.phone + "-" + user.mAccountId + "-" + NetworkUtil.getNetworkClass(getActivity()) + "-VOD-" + clip.getTitle_display() + "-" + clip.getId() + "-" + response.getCode() + "-" + response.getMessage();
                        GAUtil.getInstant(getActivity()).sendEvent("PLAYER", "LẤY LINK - SAU API", body);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Code 0 is success.
                    if (response.getCode() == 0) {
                        if (response.getData() != null) {
                            stream = response.getData();
                        }
                        getAdvertising = "";
                        if (stream != null && stream.getAdsLink() != null) {
                            getAdvertising = stream.getAdsLink();
                        }

                        if (stream != null) {
                            // Age and warning default to empty strings, which setAdult treats as
                            // nothing to show.
                            setAdult(stream.getAge() != null ? stream.getAge() : "", stream.getWarningText() != null ? stream.getWarningText() : "");
                            ads_member = stream.getAdsMember();
                            // Only the reply for the clip requested last is played.
                            if (stream.getUniq().equals(Utils.uniq)) {
                                // The previous stream is released before any new open.
                                playerView.getPlayerController().release();
                                // 8K content shows the logo row, or only records it while an ad
                                // plays; VR content is handed to the 360 viewer with the stream
                                // URL and this activity finishes; any other content hides the
                                // logo.
                                if ((clip != null && clip.getProvider_id() == Constant.PROVIDER_8K) || clip.getProvider_id() == Constant.PROVIDER_VR || is8K || isVR) {
                                    if (clip.getProvider_id() == Constant.PROVIDER_8K || is8K) {
                                        if (isCompletePlayAd) {
                                            linear_logo.setVisibility(View.VISIBLE);
                                        } else {
                                            isShowLogo = true;
                                        }
                                    } else if (clip.getProvider_id() == Constant.PROVIDER_VR || isVR) {
                                        Pano360ConfigBundle pano360ConfigBundle = Pano360ConfigBundle.newInstance();
                                        pano360ConfigBundle.setFilePath(stream.getUrl()).setPlaneModeEnabled(false).setRemoveHotspot(true).startEmbeddedActivity(getActivity());
                                        getActivity().finish();
                                    }
                                } else {
                                    linear_logo.setVisibility(View.GONE);
                                }
                                // Qnet streams go through the ping handshake. Other streams drop
                                // any old Qnet reply and start playing, fetching a pre-roll first
                                // when the clip has no watch history and the member gets ads.
                                if (stream.getIs_qnet() == 1) {
                                    playVideoQNet(stream, "");
                                } else {
                                    if (qnetPing != null) {
                                        qnetPing = null;
                                    }
                                    if (clip.getHis_duration() <= 0 && ads_member != 0) {
                                        loadVastAdTypePre(stream);
                                    } else {
                                        playVideo(stream, "");
                                    }
                                }

                                // Passes the stream's suggest push log setting to the controller.
                                mediaController.setSuggestPushLog(stream.getSuggest_push_log());

                                // Sprite thumbnails turn on preview seeking; without them the seek
                                // keys jump 10 seconds.
                                if (stream.getUrl_sprite() != null && stream.getUrl_sprite().length() > 0) {
                                    haveThumb = true;
                                    sendEvent(new DataEvent(DataEvent.Type.LOAD_VIDEO_THUMB_PREVIEW, stream));
                                } else {
                                    haveThumb = false;
                                }

                                // Popup code 1 opens a notice screen with the server's text over
                                // the player without stopping playback.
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
                        // Error replies may still carry stream data, and the branches below read
                        // packages, buttons and partners from it. A non-zero kol_id is checked
                        // before any of the codes.
                        if (response.getData() != null) {
                            stream = response.getData();
                        }
                        getAdvertising = "";
                        if (stream != null && stream.getAdsLink() != null) {
                            getAdvertising = stream.getAdsLink();
                        }
                        if (stream != null && stream.getKol_id() != 0) {
                            boolean showButton = false;
                            String buttonName = "";
                            String list_package = "";
                            // Show button flag is 1 for true; anything else leaves it false.
                            if (stream.getShow_button() == 1) {
                                showButton = true;
                            }
                            if (stream.getButton_name() != null && !stream.getButton_name().isEmpty()) {
                                buttonName = stream.getButton_name();
                            }

                            if (stream.getList_package() != null && !stream.getList_package().isEmpty()) {
                                list_package = stream.getList_package();
                                // The package list is kept in MemoryShared for the payment screens
                                // as well as passed in the bundle.
                                MemoryShared.getDefault().setList_package(list_package);
                            }

                            Intent intent = new Intent(getActivity(), PaymentExpiredOrCancelWaringActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("CODE_ERROR", response.getCode());
                            bundle.putString("MESSAGE_ERROR", response.getMessage());
                            bundle.putBoolean(Const.SHOW_BUTTON, showButton);
                            bundle.putInt(Const.KOL_ID, stream.getKol_id());
                            if (stream.getPartner() != null) {
                                bundle.putString(Const.PARTNER, stream.getPartner());
                            }
                            if (!buttonName.isEmpty()) {
                                bundle.putString(Const.BUTTON_NAME, buttonName);
                            }
                            if (!list_package.isEmpty()) {
                                bundle.putString(Const.DATA_ERROR, list_package);
                            }
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (response.getCode() == 110) {
                            Intent intent = new Intent(getActivity(), DevicesUsingWaringActivity.class);
                            Bundle bundle = new Bundle();
                            String over_number_of_device = "";
                            if(stream != null && stream.getOver_number_of_device() != null){
                                over_number_of_device = stream.getOver_number_of_device();
                            }
                            bundle.putString("MESSAGE_ERROR", !over_number_of_device.isEmpty() ? over_number_of_device : response.getMessage());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                        } else if (response.getCode() == 405 || response.getCode() == 406) {
                            String list_package = "";
                            if (response.getData() != null) {
                                list_package = response.getData().getList_package();
                                MemoryShared.getDefault().setList_package(list_package);
                            }
                            Intent intent = new Intent(getActivity(), PaymentExpiredOrCancelWaringActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("CODE_ERROR", response.getCode());
                            if (response.getData() != null) {
                                bundle.putString(Const.BUTTON_NAME, response.getData().getButton_name());
                            }
                            bundle.putString("MESSAGE_ERROR", response.getMessage());
                            if (!list_package.isEmpty()) {
                                bundle.putString(Const.DATA_ERROR, list_package);
                            }
                            if (response.getData() != null && response.getData().getPartner() != null) {
                                bundle.putString(Const.PARTNER, response.getData().getPartner());
                            }
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (response.getCode() == 411) {
                            if (response.getData() != null) {
                                String list_package = response.getData().getList_package();
                                MemoryShared.getDefault().setList_package(list_package);
                            }
                            Bundle bundle = getActivity().getIntent().getExtras();
                            if (bundle != null) {
                                MemoryShared.getDefault().setCurrentClipPayment(bundle);
                            }
                            Intent intent = new Intent(getActivity(), PaymentNeedUpgradeActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("CODE_ERROR", response.getCode());
                            bundle1.putString("MESSAGE_ERROR", response.getMessage());
                            bundle1.putString(Const.DATA_ERROR, response.getData().getList_package());
                            intent.putExtras(bundle1);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), (UnDefineErrorActivity.class));
                            Bundle bundle = new Bundle();
                            bundle.putInt("CODE_ERROR", response.getCode());
                            bundle.putString("MESSAGE_ERROR", response.getMessage());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                }
            }

            @Override
            public void onError(final Throwable t) {
                t.printStackTrace();
                try {
                    SDKAccountObject user = PreferenceUtil.getAccountInformation(getActivity());
                    String body = BoxUtil.buildVersionLabel(getActivity()) + user.phone + "-" + user.mAccountId + "-" + NetworkUtil.getNetworkClass(getActivity()) + "-VOD-" + clip.getTitle_display() + "-" + clip.getId() + "-" + LogUtil.getExceptionStackTrace(t);
                    GAUtil.getInstant(getActivity()).sendEvent("PLAYER", "LẤY LINK - SAU API", body);

                    noSignal.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                btnRetry.requestFocus();
                            }
                        }
                    }, 200);
                    mLoading.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }).container(this).doRequest();
    }

    /**
     * Shows the rating badge when ageValue is not empty and hides it otherwise. A non-empty
     * warning starts the typing animation and restarts the ten-second timer that hides it; an
     * empty warning leaves the warning view as it was.
     */
    private void setAdult(String ageValue, String warningValue) {
        if (txtAdult != null && !ageValue.isEmpty()) {
            txtAdult.setVisibility(View.VISIBLE);
            txtAdult.setText(ageValue);
        } else if (txtAdult != null) {
            txtAdult.setVisibility(View.GONE);
        }
        if (txtWarning != null && !warningValue.isEmpty()) {
            txtWarning.setVisibility(View.VISIBLE);
            warningText = warningValue;
            animateText();
            adultHandler.removeCallbacks(runnableAdult);
            adultHandler.postDelayed(runnableAdult, 10000);
        }
    }

    /**
     * Types warningText one character every 20 ms by posting itself on a new Handler until
     * charIndex reaches the text length. Example: a 50-character warning is fully shown after
     * about one second.
     */
    private void animateText() {
        Handler handler = new Handler();
        if (charIndex < warningText.length()) {
            String text = warningText.substring(0, charIndex + 1);

            if (txtWarning != null) {
                txtWarning.setText(text);
            }
            charIndex++;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateText();
                }
            }, 20);
        }
    }

    /**
     * Called by trackRunnable every three minutes. It sends the clip id and the position in whole
     * seconds as watch history, and ignores the result; it sends nothing without a clip or while
     * getCurrentPosition is below 3 * 60 * 1000.
     */
    private void historyTrack() {
        if (clip != null && getCurrentPosition() >= 3 * 60 * 1000) {
            Map<String, Object> params = new HashMap<>();
            params.put("content_id", clip.getId() + "");
            params.put("content_type", Type.CLIP.toString());
            params.put("duration", (int) (getCurrentPosition() / 1000000) + "");
            ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.HISTORY_TRACK).dataType(new TypeToken<VegaObject>() {
            }.getType())
                    .params(params)
                    .callBack(new FaRequest.RequestCallBack<VegaObject>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish(VegaObject vegaobject) {

                        }

                        @Override
                        public void onError(Throwable t) {

                        }

                    }).container(this).doRequest();
        }
    }

    /**
     * Fills the identity and position fields of playerDataLog just before a send. cpid starts as
     * the clip id and becomes the parent content id when the clip has a parent. Parsing the
     * account ids can throw; then the later fields keep their old values and the log is still
     * sent.
     */
    private void buildPlayerLog() {
        if (clip == null) {
            return;
        }
        try {

            playerDataLog.sr = MemoryShared.getDefault().getSourceRec().toString();
            playerDataLog.v = PakageUtil.getVersionName(getActivity(), getActivity().getPackageName());
            playerDataLog.ctime = System.currentTimeMillis() / 1000;
            playerDataLog.uid = Integer.parseInt(ClTvApplication.account.getAccountId());
            playerDataLog.vid = Integer.parseInt(ClTvApplication.sdkAccountObject.mAccountId);
            playerDataLog.pid = ClTvApplication.account.getCurrentPackage().getId();
            playerDataLog.cid = clip.getId();
            playerDataLog.cpid = clip.getId();
            playerDataLog.sid = clip.getSeason_id();
            playerDataLog.ctype = card.getDataType().toString();
            playerDataLog.osv = Build.VERSION.RELEASE;
            playerDataLog.os = "ANDROID";
            playerDataLog.c = "ANDROID_TV";
            // Boxes report ANDROID_BOX in place of ANDROID_TV.
            if (Utils.isBox(getActivity())) {
                playerDataLog.c = "ANDROID_BOX";

            }

            // Position in whole seconds.
            playerDataLog.pos = getCurrentPosition() / 1000000;

            playerDataLog.dti = clip.getDuration_second();
            playerDataLog.etime = ClTvApplication.account.getExpiredTimeStamp();
            if (clip.getParent() != null && clip.getParent().size() > 0) {
                playerDataLog.cpid = clip.getParent().get(0).getContent_parent_id();
            }

            playerDataLog.did = DeviceUtil.getDeviceId(getActivity());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the log, encodes its JSON as Base64 without line breaks and sends it. The request's
     * result is ignored.
     */
    private void playerTrack() {
        // countLog(null) runs first so the open interval is counted before the log is serialised,
        // and the log is replaced right after, so anything counted from here on goes into the next
        // send.
        buildPlayerLog();
        countLog(null);
        // The base URL comes from the cltv.log.url system property, with a built-in default; a new
        // client is built for every send.
        LogEndPoints api = new ApiService.Builder().baseUrl(System.getProperty("cltv.log.url", "https://log-collector.example/")).logging(false).build().create(LogEndPoints.class);
        String data = new Gson().toJson(playerDataLog);
        data = StringUtil.getBase64(data, Base64.NO_WRAP);
        // Only one trailing '=' is removed; a Base64 string ending in '==' keeps one.
        if (data.endsWith("=")) {
            data = data.substring(0, data.length() - 1);
        }
        playerDataLog = new DataLog();
        new RequestLoader.Builder().api(api.sendLog(data)).callback(new RequestLoader.CallBack<VegaObject>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(VegaObject data) {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        }).container(this).build();
    }

    /**
     * Toggles the favourite state: sends remove when is_like is 1, and add otherwise. The local
     * flag flips only after a code-0 reply; then the controller icon updates and the home and
     * channel lists are told to refresh. A failed request shows the API error toast.
     */
    private void addFavourite() {
        Video dataPlay;
        if (clip == null) {
            dataPlay = null;
        } else {
            dataPlay = clip;
        }

        if (dataPlay == null) {
            return;
        }
        String action;
        if (clip.getIs_like() == 1) {
            action = "remove";
        } else {
            action = "add";
        }

        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.ADD_TO_FAV).addParams("content_id", clip.getId() + "").addParams("content_type", Type.CLIP.toString()).addParams("action", action).dataType(new TypeToken<VegaObject>() {
        }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject>() {
            @Override
            public void onError(Throwable throwable) {
                showToastMessage(getString(R.string.api_error));
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(VegaObject data) {
                if (data != null && data.getCode() == 0) {
                    if (clip != null) {
                        if (clip.getIs_like() == 1) {
                            clip.setIs_like(0);
                        } else {
                            clip.setIs_like(1);
                        }
                        mediaController.changeFavourStatus(clip.getIs_like());
                    }

                    sendEvent(new NotifyEvent(NotifyEvent.Type.REFRESH_ALL_CHANNEL));
                    sendEvent(new NotifyEvent(NotifyEvent.Type.REFRESH_HOME));

                }
            }
        }).container(this).doRequest();
    }

    /**
     * Thanks the user before anything is sent, even when no clip is loaded. The report carries the
     * reason, the clip id and the CLIP type, and its reply is ignored.
     */
    private void reportError(String reportMsg) {
        showToastMessage(getResources().getString(R.string.er_report_thanks));

        if (clip == null) {
            return;
        }
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.REPORT_ERROR).dataType(new TypeToken<VegaObject>() {
        }.getType()).addParams("reason", reportMsg).addParams("content_id", clip.getId() + "").addParams("content_type", Type.CLIP.toString()).api(api.reportErr(reportMsg, clip.getId(), Type.CLIP.toString())).callBack(new FaRequest.RequestCallBack<VegaObject>() {
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(VegaObject data) {
            }
        }).container(this).doRequest();
    }

    /**
     * Stores position, in whole seconds, as watch history. Values under 60 are dropped: 45 sends
     * nothing, 75 sends 75. The clip must not be null, since its id is read directly.
     */
    private void updateLastTrack(int position) {
        if (position < 60) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("content_id", clip.getId() + "");
        params.put("content_type", Type.CLIP.toString());
        params.put("duration", position + "");
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.HISTORY_TRACK).dataType(new TypeToken<VegaObject>() {
        }.getType()).params(params).callBack(new FaRequest.RequestCallBack<VegaObject>() {
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(VegaObject data) {
            }
        }).container(this).doRequest();

    }

    /**
     * Reports one view for KOL counting when an account exists. uniq joins the account id, parsed
     * as a double and truncated to an int, with the current time from SDKUtils: id "123" gives
     * "123|" followed by the time.
     */
    private void historyViewCountKol() {
        if (ClTvApplication.account != null) {
            Map<String, String> params = new HashMap<>();
            params.put("content_id", clip.getId() + "");
            params.put("content_type", Type.CLIP.toString());
            params.put("uniq", ((int) Double.parseDouble(ClTvApplication.account.getAccountId())) + "|" + SDKUtils.getCurrentTime());
            ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.HISTORY_VIEW_COUNT_KOL_REQUEST).dataType(new TypeToken<VegaObject>() {
            }.getType()).params(params).callBack(new FaRequest.RequestCallBack<VegaObject>() {
                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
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

    /**
     * Picks the screen that follows the end of playback from the card type and the clip's
     * neighbours, starts it, finishes the player and sends MBF VIDEO_END. A clip with a next
     * episode goes to the auto-next screen and records its full duration as watched; a last
     * episode or single item goes to a film or program completion screen. For clips belonging to a
     * film or show, the card's payload is replaced by a Film or Program built from the parent id.
     */
    private void processPlayCompleted() {
        if (card != null) {
            Intent myIntent;
            // FILM and COURSE payloads are both read as Film; is_series picks between auto-next
            // and completion.
            if (card.getDataType() == Type.FILM || card.getDataType() == Type.COURSE) {
                Film obj = (Film) card.getPayLoad();
                if (obj.is_series() == 1) {
                    if (clip != null && clip.getNext_id() != 0) {
                        if (getActivity() != null)
                            myIntent = new Intent(getActivity(), VideoPlayCompletedAutoNextActivity.class);
                        else myIntent = new Intent(getContext(), VideoPlayCompletedAutoNextActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("BUNDER_CARD", card);
                        mBundle.putSerializable("CLIP_INFO", clip);
                        myIntent.putExtras(mBundle);
                        startActivity(myIntent);
                        if (clip != null) {
                            updateLastTrack(clip.getDuration());
                        }
                    } else if (clip.getNext_id() == 0) {
                        if (getActivity() != null)
                            myIntent = new Intent(getActivity(), FilmPlayCompletedActivity.class);
                        else
                            myIntent = new Intent(getContext(), FilmPlayCompletedActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("BUNDER_CARD", card);
                        mBundle.putSerializable("CLIP_INFO", clip);
                        // FILM_END marks the end of a series' last episode.
                        mBundle.putBoolean("FILM_END", true);
                        myIntent.putExtras(mBundle);
                        startActivity(myIntent);
                    }
                } else {
                    if (getActivity() != null)
                        myIntent = new Intent(getActivity(), FilmPlayCompletedActivity.class);
                    else myIntent = new Intent(getContext(), FilmPlayCompletedActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("BUNDER_CARD", card);
                    mBundle.putSerializable("CLIP_INFO", clip);
                    mBundle.putSerializable("CLIP_INFO", clip);
                    myIntent.putExtras(mBundle);
                    startActivity(myIntent);
                }
            }

            // Show episodes follow the same rule, ending on the program completion screen.
            if (card.getDataType() == Type.SHOW) {
                Program obj = (Program) card.getPayLoad();
                if (clip != null && clip.getNext_id() != 0) {
                    if (getActivity() != null)
                        myIntent = new Intent(getActivity(), VideoPlayCompletedAutoNextActivity.class);
                    else myIntent = new Intent(getContext(), VideoPlayCompletedAutoNextActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("BUNDER_CARD", card);
                    mBundle.putSerializable("CLIP_INFO", clip);
                    myIntent.putExtras(mBundle);
                    startActivity(myIntent);
                    if (clip != null) {
                        updateLastTrack(clip.getDuration());
                    }
                } else if (clip.getNext_id() == 0) {
                    if (getActivity() != null)
                        myIntent = new Intent(getActivity(), ProgramPlayCompletedActivity.class);
                    else
                        myIntent = new Intent(getContext(), ProgramPlayCompletedActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("BUNDER_CARD", card);
                    mBundle.putSerializable("CLIP_INFO", clip);
                    myIntent.putExtras(mBundle);
                    startActivity(myIntent);
                }
            }
            // Clip cards inside a season: the parent's type, from either of its two type fields,
            // chooses film or show handling.
            if (card.getDataType() == Type.CLIP && clip.getParent() != null && clip.getParent().size() > 0 && clip.getSeason_id() > 0) {
                if (clip.getParent().get(0).getContent_parent_type() == Type.FILM || clip.getParent().get(0).getType() == Type.FILM) {
                    try {
                        Parent sh = clip.getParent().get(0);
                        // A non-series parent film with no next clip ends on film completion with
                        // a single-film payload; a series parent continues to the next clip, or
                        // ends with a series payload.
                        if (sh.getContent_parent_is_series() == 0 && clip.getNext_id() == 0) {
                            if (getActivity() != null)
                                myIntent = new Intent(getActivity(), FilmPlayCompletedActivity.class);
                            else
                                myIntent = new Intent(getContext(), FilmPlayCompletedActivity.class);
                            Film data = new Film();
                            data.setId(sh.getId());
                            data.setType(Type.FILM);
                            data.setIs_series(0);
                            card.setPayLoad(data);

                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("BUNDER_CARD", card);
                            mBundle.putSerializable("CLIP_INFO", clip);
                            myIntent.putExtras(mBundle);
                            startActivity(myIntent);
                        } else {
                            if (clip != null && clip.getNext_id() != 0) {
                                if (getActivity() != null)
                                    myIntent = new Intent(getActivity(), VideoPlayCompletedAutoNextActivity.class);
                                else
                                    myIntent = new Intent(getContext(), VideoPlayCompletedAutoNextActivity.class);
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable("BUNDER_CARD", card);
                                mBundle.putSerializable("CLIP_INFO", clip);
                                myIntent.putExtras(mBundle);
                                startActivity(myIntent);
                                if (clip != null) {
                                    updateLastTrack(clip.getDuration());
                                }
                            } else if (clip.getNext_id() == 0) {
                                if (getActivity() != null)
                                    myIntent = new Intent(getActivity(), FilmPlayCompletedActivity.class);
                                else
                                    myIntent = new Intent(getContext(), FilmPlayCompletedActivity.class);
                                Film data = new Film();
                                data.setId(sh.getId());
                                data.setType(Type.FILM);
                                data.setIs_series(1);
                                card.setPayLoad(data);
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable("BUNDER_CARD", card);
                                mBundle.putSerializable("CLIP_INFO", clip);
                                myIntent.putExtras(mBundle);
                                startActivity(myIntent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (clip.getParent().get(0).getContent_parent_type() == Type.SHOW || clip.getParent().get(0).getType() == Type.SHOW) {
                    if (clip != null && clip.getNext_id() != 0) {
                        if (getActivity() != null)
                            myIntent = new Intent(getActivity(), VideoPlayCompletedAutoNextActivity.class);
                        else
                            myIntent = new Intent(getContext(), VideoPlayCompletedAutoNextActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("BUNDER_CARD", card);
                        mBundle.putSerializable("CLIP_INFO", clip);
                        myIntent.putExtras(mBundle);
                        startActivity(myIntent);
                        if (clip != null) {
                            updateLastTrack(clip.getDuration());
                        }
                    } else if (clip.getNext_id() == 0) {
                        Parent sh = clip.getParent().get(0);
                        Program obj = new Program();
                        obj.setId(sh.getId());
                        obj.setType(Type.SHOW);
                        card.setPayLoad(obj);
                        if (getActivity() != null)
                            myIntent = new Intent(getActivity(), ProgramPlayCompletedActivity.class);
                        else
                            myIntent = new Intent(getContext(), ProgramPlayCompletedActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("BUNDER_CARD", card);
                        mBundle.putSerializable("CLIP_INFO", clip);
                        myIntent.putExtras(mBundle);
                        startActivity(myIntent);
                    }
                }
            } else if (card.getDataType() == Type.CLIP && IS_TRALER) {
                //trailer;
                if (((Film) card.getPayLoad()).getIs_series() == 0) {
                    if (getActivity() != null)
                        myIntent = new Intent(getActivity(), FilePlayCompletedTrailerActivity.class);
                    else
                        myIntent = new Intent(getContext(), FilePlayCompletedTrailerActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("BUNDER_CARD", card);
                    myIntent.putExtras(mBundle);
                    startActivity(myIntent);
                } else {
                    if (getActivity() != null)
                        myIntent = new Intent(getActivity(), FilePlayCompletedSeriesTrailerActivity.class);
                    else
                        myIntent = new Intent(getContext(), FilePlayCompletedSeriesTrailerActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("BUNDER_CARD", card);
                    myIntent.putExtras(mBundle);
                    startActivity(myIntent);
                }
            } else if (card.getDataType() == Type.CLIP && clip != null && clip.getIs_new() == 1 && clip.getParent() != null && clip.getParent().size() > 0) {
                Parent sh = clip.getParent().get(0);
                Program obj = new Program();
                obj.setId(sh.getId());
                obj.setType(Type.SHOW);
                card.setPayLoad(obj);
                if (getActivity() != null)
                    myIntent = new Intent(getActivity(), ProgramPlayCompletedActivity.class);
                else myIntent = new Intent(getContext(), ProgramPlayCompletedActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("BUNDER_CARD", card);
                mBundle.putSerializable("CLIP_INFO", clip);
                myIntent.putExtras(mBundle);
                startActivity(myIntent);
            } else if (clip != null && clip.getParent() != null && clip.getParent().size() > 0 && card.getDataType() == Type.CLIP && (card.getType() == Card.Type.KOL_LANSCAPE || card.getType() == Card.Type.HOME_LANSCAPE_CLIP && ((HomeObject) card.getPayLoad()).getAdmin_cp_id() != 0)) {
                Parent sh = clip.getParent().get(0);
                Program obj = new Program();
                obj.setId(sh.getId());
                obj.setType(Type.SHOW);
                card.setPayLoad(obj);
                if (getActivity() != null)
                    myIntent = new Intent(getActivity(), ProgramPlayCompletedActivity.class);
                else myIntent = new Intent(getContext(), ProgramPlayCompletedActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("BUNDER_CARD", card);
                mBundle.putSerializable("CLIP_INFO", clip);
                myIntent.putExtras(mBundle);
                startActivity(myIntent);
            }

            // The player finishes after the branches above, including for a card that matched none
            // of them.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }


        // End tracking runs after finish has been requested, reading the card again from the
        // launch intent for its category, genre and age.
        Properties properties = new Properties();
        Card cardTrace = (Card) getActivity().getIntent().getExtras().getSerializable("BUNDER_CARD");
        if (cardTrace != null && cardTrace.getDataType() == Type.FILM) {
            Film data = (Film) cardTrace.getPayLoad();
            if (data != null) {
                Log.d("ExoPlayerFragment", "processPlayCompleted: MBF tracking_film_not_null");
                if (data.is_series() == 1) {
                    properties.put(Const.CATEGORY, Const.SERIES_FILM);
                } else {
                    properties.put(Const.CATEGORY, Const.SINGLE_FILM);
                }
                // The genre is the first category's title, when the film has one.
                if (data.getCategory() != null && data.getCategory().size() > 0) {
                    properties.put(Const.GENRE, data.getCategory().get(0).getTitle());
                }
                properties.put(Const.VIDEO_AGE_LIMIT, data.getAdult());

            }
        }
        if (cardTrace != null && cardTrace.getDataType() == Type.CLIP) {
            Log.d("ExoPlayerFragment", "onStart: MBF tracking clip");
            properties.put(Const.CATEGORY, Const.CLIP);
            properties.put(Const.GENRE, "");
            properties.put(Const.VIDEO_AGE_LIMIT, "");
        }
        if (cardTrace != null && cardTrace.getDataType() == Type.SHOW) {
            Log.d("ExoPlayerFragment", "onStart: MBF tracking show");
            Program data = (Program) cardTrace.getPayLoad();
            properties.put(Const.CATEGORY, Const.SHOW);
            properties.put(Const.GENRE, "");
            properties.put(Const.VIDEO_AGE_LIMIT, data.getAge());
        }
        if (getContext() != null) {
            MBF.Companion.track(getContext(), Const.VIDEO_END, properties, null);
        }
    }

    /**
     * Simpler completion path: FILM and SHOW cards open their completion screen, the full duration
     * is stored as history, and the activity finishes. It does not look at next episodes or clip
     * parents.
     */
    private void playCompleted() {
        if (card != null) {
            Intent myIntent;
            if (card.getDataType() == Type.FILM) {
                myIntent = new Intent(getActivity(), FilmPlayCompletedActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("BUNDER_CARD", card);
                mBundle.putSerializable("CLIP_INFO", clip);
                myIntent.putExtras(mBundle);
                startActivity(myIntent);
            }
            if (card.getDataType() == Type.SHOW) {
                myIntent = new Intent(getActivity(), ProgramPlayCompletedActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("BUNDER_CARD", card);
                mBundle.putSerializable("CLIP_INFO", clip);
                myIntent.putExtras(mBundle);
                startActivity(myIntent);
            }
            if (clip != null) {
                updateLastTrack(clip.getDuration());
            }
            getActivity().finish();
        }
    }

    /**
     * Sets the favourite icon, the title and the description from the card type and the clip.
     * Example for a film with original title X and title Y: the name becomes "X - Y"; when both
     * are the same it is just the title; a series film shows the season title instead.
     */
    private void loadViewData() {

        mediaController.changeFavourStatus(clip.getIs_like());

        if (card != null) {

            if (card.getDataType() == Type.FILM) {

                Film film = (Film) card.getPayLoad();

                if (film.getTitle() != null && film.getTitle_original() != null) {

                    String name = film.getTitle_original() + " - " + film.getTitle();
                    nameText.setText(name);

                    if (film.getTitle().equals(film.getTitle_original())) {
                        nameText.setText(film.getTitle());
                    }

                    if (film.is_series() == 1) {
                        nameText.setText(clip.getSeason_title());
                    }
                }
            }


            if (card.getDataType() == Type.SHOW) {

                if (clip.getSeason_title() != null) {
                    nameText.setText(clip.getSeason_title());
                }

            }

            if (clip.getTitle() != null) {

				// Single films return here, before the description is set, leaving the description
				// and the name fallback to loadClipDetail.
				if (card.getDataType() == Type.FILM && ((Film) card.getPayLoad()).is_series() == 0) {
					return;
				}

                String desc_name = clip.getTitle();

                // A non-empty display title is preferred over the plain title for the description.
                if (clip.getTitle_display() != null && clip.getTitle_display().length() > 0) {
                    desc_name = clip.getTitle_display();
                }
                desText.setText(desc_name);
            }

            if (card.getDataType() == Type.CLIP) {

                // Clips whose first parent is a film or show show the season title as name.
                if (clip.getParent() != null && clip.getParent().size() > 0 && (clip.getParent().get(0).getType() == Type.FILM || clip.getParent().get(0).getType() == Type.SHOW)) {
                    nameText.setText(clip.getSeason_title());
                }
            }

            // A name equal to this fixed label is hidden instead of shown.
            if (nameText.getText().toString().trim().equals("Liên quan")) {
                nameText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds an off entry to the clip's subtitle list so the chooser can offer it, picks the
     * default, and downloads it unless the choice is the off entry. Clips without subtitles get no
     * off entry.
     */
    private void loadSub() {
        if (clip == null || clip.getSub() == null || clip.getSub().size() <= 0) {
            return;
        }

        Sub subOff = new Sub();
        subOff.setShort_title("sub_off");
        subOff.setTitle("Tắt phụ đề");
        clip.getSub().add(subOff);

        currentSub = getDefaultSub(clip.getSub());

        if (currentSub == null) return;

        if (currentSub.getShort_title().equals("sub_off")) {
            return;
        }


        downloadSub();


    }

    /**
     * Marks the subtitle equal to the remembered sub config as default and clears the others; does
     * nothing when no config is stored.
     */
    private void subContinueSetting() {
        List<Sub> subList = clip.getSub();

        if (MemoryShared.getDefault().getSoundSubConFigObject() == null)
            return;
        SoundSubConFigObject predictObject = MemoryShared.getDefault().getSoundSubConFigObject();

        if (predictObject.getSubConfig() == null)
            return;

        for (Sub sub : subList) {
            if (predictObject.getSubConfig().equals(sub)) {
                sub.setIs_default(1);
            } else {
                sub.setIs_default(0);
            }
        }

    }

    /**
     * Index of the audio track to start with: 0 for SOUND_ORIGIN, 1 for any other remembered
     * config, otherwise the saved index for the parent film, or -1.
     */
    private int soundContinueSetting() {

        if (MemoryShared.getDefault().getSoundSubConFigObject() == null ||
                MemoryShared.getDefault().getSoundSubConFigObject().getSoundConfig() == null)
            return loadSavedSoundSettingByPos();

        if (MemoryShared.getDefault().getSoundSubConFigObject().getSoundConfig() == SoundSubConFigObject.Type.SOUND_ORIGIN)
            return 0;
        else
            return 1;

    }

    /**
     * Applies the bold font to the caption view, then runs the download and parse on the thread
     * pool when the current subtitle has a non-empty URL.
     */
    private void downloadSub() {
        FontHelperShared.getDefault(getActivity()).setBoldFont(subtitleText);
        if (currentSub != null && currentSub.getUrl() != null && currentSub.getUrl().length() > 0) {

            SubtitleProcessingTask subtitleProcessingTask = new SubtitleProcessingTask();
            subtitleProcessingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }


    /**
     * Picks the subtitle to use: first an entry whose lowercase short title equals the one saved
     * for the parent film, with the last match winning, otherwise the first entry flagged default.
     * All default flags are cleared and only the chosen one is set. With neither, the first entry
     * is returned without a flag. Example: saved "en" and list vi (default), en, sub_off gives en
     * flagged and vi cleared.
     */
    private Sub getDefaultSub(List<Sub> values) {

        Sub result = null;
        VodSettingModel settingModel = getCurrentSetting();
        if (settingModel != null && settingModel.getSubStream() != null) {
            for (Sub sub : values) {
                if (sub.getShort_title() != null) {
                    if (sub.getShort_title().toLowerCase().equals(settingModel.getSubStream())) {
                        result = sub;
                    }
                }
            }
        }

        for (Sub sub : values) {
            if (sub.getIs_default() == 1) {
                if (result == null) {
                    result = sub;
                }
                sub.setIs_default(0);
            }
        }
        if (result != null) {
            result.setIs_default(1);
            return result;
        }

        return values.get(0);
    }


    /**
     * Works only while the current activity is a FilmPlayerActivity. adUrl must not be
     * null, and a non-empty value disables the controller. voiceIndex does not change what is
     * opened, since both branches do the same thing.
     */
    public void open(String streamUrl, long currentPosition, int voiceIndex, boolean autoPlay, DrmConfiguration drmConfiguration, String adUrl) {
        // Calls made while another activity is current are only logged.
        if (Utils.currentActivity instanceof FilmPlayerActivity) {

            Log.e("Peer5Sdk", streamUrl);

            // A non-empty ad URL switches to ad mode before opening.
            if (!adUrl.isEmpty()) {
                disableController();
            }

            if (voiceIndex >= 0) {
                if (streamUrl != null && !streamUrl.isEmpty()) {
                    // The current stream is paused and released only while playing; open then
                    // receives a fresh Bundle from configCastlab. Exceptions from open are
                    // printed.
                    if (playerView.getPlayerController() != null && isPlaying()) {
                        pause();
                        playerView.getPlayerController().release();
                    }
                    try {
                        playerView.getPlayerController().open(configCastlab(streamUrl, currentPosition, autoPlay, drmConfiguration, adUrl));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (streamUrl != null && !streamUrl.isEmpty()) {
                    if (playerView.getPlayerController() != null && isPlaying()) {
                        pause();
                        playerView.getPlayerController().release();
                    }
                    try {
                        playerView.getPlayerController().open(configCastlab(streamUrl, currentPosition, autoPlay, drmConfiguration, adUrl));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Log.e("ACTIVITY_NULL", "Lỗi rồi");
        }
    }

    /**
     * Opens a stream on the ad player view and enters ad mode whatever adUrl holds. The release
     * check calls isPlaying, which reads the main player.
     */
    public void openAd(String streamUrl, long currentPosition, int voiceIndex, boolean autoPlay, DrmConfiguration drmConfiguration, String adUrl) {

        if (Utils.currentActivity instanceof FilmPlayerActivity) {

            Log.e("Peer5Sdk", streamUrl);
            disableController();

            if (voiceIndex >= 0) {
                if (streamUrl != null && !streamUrl.isEmpty()) {
                    if (playerViewAd.getPlayerController() != null && isPlaying()) {
                        pause();
                        playerViewAd.getPlayerController().release();
                    }
                    try {
                        playerViewAd.getPlayerController().open(configCastlab(streamUrl, currentPosition, autoPlay, drmConfiguration, adUrl));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (streamUrl != null && !streamUrl.isEmpty()) {
                    if (playerViewAd.getPlayerController() != null && isPlaying()) {
                        pause();
                        playerViewAd.getPlayerController().release();
                    }
                    try {
                        playerViewAd.getPlayerController().open(configCastlab(streamUrl, currentPosition, autoPlay, drmConfiguration, adUrl));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Log.e("ACTIVITY_NULL", "Lỗi rồi");
        }
    }

    /**
     * True when the device supports Widevine or OMA DRM.
     */
    private boolean isDrmSupport() {
        if (DrmUtils.isDrmSupported(Drm.Widevine) || DrmUtils.isDrmSupported(Drm.Oma)) {
            return true;
        }
        return false;
    }

    /**
     * Starts the history loop three minutes out, then opens at the resume position from
     * processContinue: the DRM URL with a DrmTodayConfiguration when the stream is DRM, DRM is
     * enabled and the device supports it, otherwise the plain URL. Widevine is chosen over OMA
     * when both exist. One second later the skip-intro timer is set up again.
     */
    private void playVideo(StreamingData streamingData, String adUrl) {
        Log.d("ExoPlayerFragment", "playVideo: play thuong");
        trackHandler.postDelayed(trackRunnable, 180000);
        if (streamingData.getIs_drm() == 1 && streamingData.getEnable_drm() == 1 && isDrmSupport()) {
			DrmTodayConfiguration.Builder configuration = new DrmTodayConfiguration.Builder("https://lic.drmtoday.com", ClTvApplication.account.getAccountId(), "sessionId", "merchant_placeholder", streamingData.getAssetId(), DrmUtils.isDrmSupported(Drm.Widevine) ? Drm.Widevine : Drm.Oma);

			DrmTodayConfiguration drmTodayConfiguration = configuration.get();
            open(streamingData.getUrl_drm(), processContinue(), soundContinueSetting(), true, drmTodayConfiguration, adUrl);
        } else {
            open(streamingData.getUrl(), processContinue(), soundContinueSetting(), true, null, adUrl);
        }

        //skip intro
        try {
            if (mCountDownTimeSkipIntro != null)
                mCountDownTimeSkipIntro.cancel();
            Handler handler = new Handler();
            handler.postDelayed(() -> showSkipIntro(), 1000);
        } catch (Exception e1) {
            Log.e("Lỗi", "Cancel CountDownTime");
        }

    }

    /**
     * Same as playVideo but opens on the ad player view through openAd; used for mid-roll and
     * end-roll ads.
     */
    private void playVideoAdPos(StreamingData streamingData, String adUrl) {
        Log.d("ExoPlayerFragment", "playVideo: play thuong");
        trackHandler.postDelayed(trackRunnable, 180000);
        if (streamingData.getIs_drm() == 1 && streamingData.getEnable_drm() == 1 && isDrmSupport()) {
            DrmTodayConfiguration.Builder configuration = new DrmTodayConfiguration.Builder("https://lic.drmtoday.com", ClTvApplication.account.getAccountId(), "sessionId", "merchant_placeholder", streamingData.getAssetId(), DrmUtils.isDrmSupported(Drm.Widevine) ? Drm.Widevine : Drm.Oma);

            DrmTodayConfiguration drmTodayConfiguration = configuration.get();
            openAd(streamingData.getUrl_drm(), processContinue(), soundContinueSetting(), true, drmTodayConfiguration, adUrl);
        } else {
            openAd(streamingData.getUrl(), processContinue(), soundContinueSetting(), true, null, adUrl);
        }


        //skip intro
        try {
            if (mCountDownTimeSkipIntro != null)
                mCountDownTimeSkipIntro.cancel();
            Handler handler = new Handler();
            handler.postDelayed(() -> showSkipIntro(), 1000);
        } catch (Exception e1) {
            Log.e("Lỗi", "Cancel CountDownTime");
        }

    }

    /**
     * Opens at an explicit position; used by the retry. Its DRM branch does not call isDrmSupport
     * and sets the asset id on the builder a second time, and no skip-intro setup follows.
     */
    private void playVideo(StreamingData streamingData, long playPos, String adUrl) {
        Log.d("ExoPlayerFragment", "playVideo: playpos = " + playPos);

        trackHandler.postDelayed(trackRunnable, 180000);

        if (streamingData.getIs_drm() == 1 && streamingData.getEnable_drm() == 1) {
            DrmTodayConfiguration.Builder configuration = new DrmTodayConfiguration.Builder("https://lic.drmtoday.com", ClTvApplication.account.getAccountId(), "sessionId", "merchant_placeholder", streamingData.getAssetId(), DrmUtils.isDrmSupported(Drm.Widevine) ? Drm.Widevine : Drm.Oma);
            DrmTodayConfiguration drmTodayConfiguration = configuration.assetId(streamingData.getAssetId()).get();

            open(streamingData.getUrl_drm(), playPos, soundContinueSetting(), true, drmTodayConfiguration, adUrl);
        } else {
            open(streamingData.getUrl(), playPos, soundContinueSetting(), true, null, adUrl);
        }

    }

    /**
     * For Qnet DRM streams nothing opens here: the ping starts at once and its 202 reply opens the
     * DRM URL. Other Qnet streams open the plain URL at currentPos.
     */
    private void playVideoQNet(StreamingData streamingData, String adUrl) {
        try {
            if (streamingData.getIs_drm() == 1 && isDrmSupport() && streamingData.getQnet_info() != null) {
                qnetPingHandler.postDelayed(qnetPingRunnable, 0);
            } else {
                open(streamingData.getUrl(), currentPos, soundContinueSetting(), true, null, adUrl);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Retry form: opens the DRM URL with the Qnet user, session and merchant and the vod variant,
     * then starts pinging; a non-DRM stream opens plainly at playPos.
     */
    private void playVideoQNet(StreamingData streamingData, long playPos, String adUrl) {
        try {

            if (streamingData.getIs_drm() == 1 && isDrmSupport() && streamingData.getQnet_info() != null) {
                DrmTodayConfiguration.Builder configuration = new DrmTodayConfiguration.Builder("https://lic.drmtoday.com", streamingData.getQnet_info().getUserId(), streamingData.getQnet_info().getSessionId(), streamingData.getQnet_info().getMerchant(), streamingData.getAssetId(), DrmUtils.isDrmSupported(Drm.Widevine) ? Drm.Widevine : Drm.Oma);
                DrmTodayConfiguration drmTodayConfiguration = configuration.variantId("vod").get();
                open(streamingData.getUrl_drm(), playPos, soundContinueSetting(), true, drmTodayConfiguration, adUrl);
                qnetPingHandler.postDelayed(qnetPingRunnable, 0);
            } else {
                open(streamingData.getUrl(), playPos, soundContinueSetting(), true, null, adUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one Qnet ping from a new thread and handles the reply on the UI thread. The first ping
     * sends the session id, and once a reply has given a token later pings send it. 200 schedules
     * the next ping in 60 seconds; 202 stores the reply, opens the DRM stream and pings again
     * after 5 seconds; 405 and 401 open the error screen and close the player; 426 refreshes the
     * token. Other codes schedule nothing, so pinging stops.
     */
    private void pingQnet(StreamingData streamingData) {
        Thread t = new Thread() {
            public void run() {
                try {
                    QnetInfo qnetInfo = streamingData.getQnet_info();
					Map<String, String> options = new HashMap<>();
                    if (qnetInfo != null) {
                        // Kept for the next streaming request's qnetSessionId parameter.
                        qnetSessionId = qnetInfo.getSessionId();
						options.put("operatorId", qnetInfo.getOperatorId() + "");
                        if (qnetPing != null && qnetPing.getToken() != null) {
							options.put("token", qnetPing.getToken());
                        } else {
							options.put("session", qnetInfo.getSessionId() != null ? qnetInfo.getSessionId() : "");
                        }
                    }
                    mServices.getPingQnet(options).enqueue(new Callback<QnetPing>() {
                        @Override
                        public void onResponse(Call<QnetPing> call, Response<QnetPing> response) {
                            // A reply that arrives after the activity is gone is dropped.
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(() -> {
                                // Any reply resets the failure count.
                                timeOutTurn = 0;
                                switch (response.code()) {
                                    case 200:
                                        Log.e("pingQnet", "Code: " + response.code() + " Ping thành công");
                                        qnetPingHandler.postDelayed(qnetPingRunnable, 60000);
                                        break;
                                    case 202:
                                        QnetInfo qnetInfo = streamingData.getQnet_info();
										DrmTodayConfiguration.Builder configuration = new DrmTodayConfiguration.Builder("https://lic.drmtoday.com", qnetInfo.getUserId(), qnetInfo.getSessionId(), qnetInfo.getMerchant(), streamingData.getAssetId(), DrmUtils.isDrmSupported(Drm.Widevine) ? Drm.Widevine : Drm.Oma);
										DrmTodayConfiguration drmConfig = configuration.variantId("vod").get();
                                        qnetPing = response.body();
                                        // An empty adUrl means open leaves the controller
                                        // enabled.
                                        open(streamingData.getUrl_drm(), processContinue(), soundContinueSetting(), true, drmConfig, "");

                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pingQnet(streamingData);
                                            }
                                        }, 5000);
										Log.e("pingQnet", "Code: " + response.code() + " Ping lấy token thành công");
                                        break;
                                    case 405:
										Log.e("pingQnet", "Error code: " + response.code() + " Max CCU với userId này, client thực hiện đóng player");

                                        Intent intent = new Intent(getActivity(), QnetErrorActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("CODE_ERROR", response.code());
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        getActivity().finish();
                                        break;
                                    case 426:
                                        refreshTokenQnet(streamingData);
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
                                // timeOutTurn is reset when a ping gets a reply. The error screen
                                // opens, with code 0, on the third failure in a row.
                                timeOutTurn++;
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
        };

        t.start();
    }

    /**
     * Asks for a new token with the operator and session ids. 200 stores the reply, whose token
     * the next ping sends, and pings again at once; 426 asks again; 405 and 401 close the player
     * on the error screen. A failed call is only logged, so pinging stops.
     */
    private void refreshTokenQnet(StreamingData streamingData) {
        Thread reqServiceThread = new Thread() {
            public void run() {
                try {
                    QnetInfo qnetInfo = streamingData.getQnet_info();
                    Map<String, String> options = new HashMap<>();
                    if (qnetInfo != null) {
                        options.put("operatorId", "" + qnetInfo.getOperatorId());
                        options.put("session", qnetInfo.getSessionId() != null ? qnetInfo.getSessionId() : "");
                    }
                    Call<QnetPing> pi = mServices.getRefreshTokenQnet(options);
                    pi.enqueue(new Callback<QnetPing>() {
                        @Override
                        public void onResponse(Call<QnetPing> call, Response<QnetPing> response) {
                            if (getActivity() == null) return;

                            getActivity().runOnUiThread(() -> {

                                switch (response.code()) {
                                    case 200:
                                        qnetPing = response.body();
                                        Log.e("refreshTokenQnet", "Code: " + response.code() + " Refresh th\u00e0nh c\u00f4ng");
                                        pingQnet(streamingData);
                                        break;
                                    case 405:
                                        Log.e("refreshTokenQnet", "Error code: " + response.code() + " Max CCU v\u01a1\u0301i userId na\u0300y, client th\u01b0\u0323c hi\u1eb9\u0302n \u0111o\u0301ng player");
                                        Intent goQnetError = new Intent(getActivity(), QnetErrorActivity.class);
                                        Bundle b = new Bundle();
                                        b.putInt("CODE_ERROR", response.code());
                                        goQnetError.putExtras(b);
                                        startActivity(goQnetError);
                                        getActivity().finish();
                                        break;

                                    case 426:
                                        Log.e("refreshTokenQnet", "Error code: " + response.code() + " Refresh token");
                                        refreshTokenQnet(streamingData);
                                        break;

                                    case 401:
                                        Log.e("refreshTokenQnet", "Error code: " + response.code() + " chu\u031ba qua bu\u031b\u01a1\u0301c xa\u0301c th\u01b0\u0323c, client \u0111o\u0301ng player");
                                        Intent goQnetError401 = new Intent(getActivity(), QnetErrorActivity.class);
                                        Bundle b401 = new Bundle();
                                        b401.putInt("CODE_ERROR", response.code());
                                        goQnetError401.putExtras(b401);
                                        startActivity(goQnetError401);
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
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        reqServiceThread.start();

    }

    /**
     * Tells Qnet the stream ended, but only when a ping reply exists. It removes scheduled pings,
     * sends the token or an empty string, and clears qnetPing once any reply arrives; a failed
     * call keeps qnetPing.
     */
    private void endStreamQnet() {
        Thread reqServiceThread = new Thread() {
            public void run() {
                try {
                    if (qnetPing != null) {
                        if (qnetPingHandler != null && qnetPingRunnable != null)
                            qnetPingHandler.removeCallbacks(qnetPingRunnable);

                        String token = "";
                        if (qnetPing.getToken() != null && !qnetPing.getToken().isEmpty())
                            token = qnetPing.getToken();

                        mServices.getEndStreamQnet(token).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.code() == 200) {
                                    Log.e("endStreamQnet", "Code: " + response.code() + " End th\u00e0nh c\u00f4ng");
                                } else {
                                    Log.e("endStreamQnet", "Error code: " + response.code());
                                }
                                qnetPing = null;
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                Log.d("endStreamQnet", t.toString());
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        reqServiceThread.start();
    }

    /**
     * When saving profile settings is on, applies the saved audio track five seconds later,
     * skipping it if the fragment has been detached by then.
     */
    private void processSoundSetting() {

        if (!Const.ENABLE_SAVE_PROFILE_SETTING) return;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (getActivity() == null || !VideoPlayerFragment.this.isAdded())
                    return;

                VideoPlayerFragment.this.loadSavedSoundSetting();
            }
        }, 5000);
    }

    /**
     * Saved VOD setting for the current user and the clip's parent film, or null when the clip has
     * no film parent, there is no account, or nothing is saved. Only the first stored row is used.
     */
    private VodSettingModel getCurrentSetting() {
        VodSettingModel vodSettingModel = null;
        if (clip != null && clip.getParent() != null && clip.getParent().size() > 0 &&
                (clip.getParent().get(0).getContent_parent_type() == Type.FILM || clip.getParent().get(0).getType() == Type.FILM)) {

            Parent parent = clip.getParent().get(0);

            if (parent != null && parent.getId() > 0) {
                if (ClTvApplication.account != null) {
                    List<VodSettingModel> saveVodSettingModelList = DbHelper.findVodByUserAndId(Integer.parseInt(ClTvApplication.account.getAccountId()), parent.getId());
                    if (saveVodSettingModelList != null && saveVodSettingModelList.size() > 0) {
                        vodSettingModel = saveVodSettingModelList.get(0);
                    }
                }
            }
        }

        return vodSettingModel;
    }

    /**
     * Selects the saved audio track by its stored index when the player lists more than one track
     * and the index is in range. Example: three tracks and saved index 1 select the second; a
     * single track changes nothing.
     */
    private void loadSavedSoundSetting() {

        if (clip != null && clip.getParent() != null && clip.getParent().size() > 0 &&
                (clip.getParent().get(0).getContent_parent_type() == Type.FILM || clip.getParent().get(0).getType() == Type.FILM)) {

            Parent parent = clip.getParent().get(0);

            if (parent != null && parent.getId() > 0) {
                if (ClTvApplication.account != null) {
                    List<VodSettingModel> saveVodSettingModelList = DbHelper.findVodByUserAndId(Integer.parseInt(ClTvApplication.account.getAccountId()), parent.getId());

                    if (saveVodSettingModelList != null && saveVodSettingModelList.size() != 0) {
                        VodSettingModel vodSettingModel = saveVodSettingModelList.get(0);

                        if (vodSettingModel != null && playerView != null &&
                                playerView.getPlayerController() != null) {
                            List<AudioTrack> audioTracks = playerView.getPlayerController().getAudioTracks();
                            if (audioTracks != null && audioTracks.size() > 1 && audioTracks.size() > vodSettingModel.getCurentSoundPos()) {
                                AudioTrack audioTrack = audioTracks.get(vodSettingModel.getCurentSoundPos());

                                if (audioTrack != null && playerView != null && playerView.getPlayerController() != null)
                                    playerView.getPlayerController().setAudioTrack(audioTrack);

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stored track index for the parent film, or -1 when nothing is saved or the stored value is
     * negative.
     */
    private int loadSavedSoundSettingByPos() {
        int pos = -1;
        if (clip != null && clip.getParent() != null && clip.getParent().size() > 0 &&
                (clip.getParent().get(0).getContent_parent_type() == Type.FILM || clip.getParent().get(0).getType() == Type.FILM)) {

            Parent parent = clip.getParent().get(0);
            if (parent != null && parent.getId() > 0) {
                if (ClTvApplication.account != null) {
                    List<VodSettingModel> saveVodSettingModelList = DbHelper.findVodByUserAndId(Integer.parseInt(ClTvApplication.account.getAccountId()), parent.getId());

                    if (saveVodSettingModelList != null && saveVodSettingModelList.size() != 0) {
                        VodSettingModel vodSettingModel = saveVodSettingModelList.get(0);

                        if (vodSettingModel != null && vodSettingModel.getCurentSoundPos() > -1) {
                            pos = vodSettingModel.getCurentSoundPos();
                        }
                    }
                }
            }
        }

        return pos;
    }

    /**
     * Finds the track whose name, or label when the name is null, equals the saved sound stream
     * ignoring case; null when none matches.
     */
    private AudioTrack findCurrentAudioTrack(List<AudioTrack> audioTracks, VodSettingModel vodSettingModel) {
        for (AudioTrack item : audioTracks) {
            String label = item.getName();
            if (label == null) {
                label = item.getLabel();
            }

            String soudStr = vodSettingModel.getSoundStream();
            if (label != null && soudStr != null) {
                if (label.toLowerCase().equals(soudStr.toLowerCase())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Resume position for open, in player units: history seconds times 1,000,000. Only continue
     * cards resume; films and shows take it from the payload's Suggest, and clips, courses and
     * admin clips from the clip. Example: 125 gives 125,000,000; every other case gives 0.
     */
    private long processContinue() {

        long hisDuration = 0;
        if (this.card != null && this.card.isContinue()) {

            if (this.card.getDataType() == Type.FILM) {
                Film f = (Film) this.card.getPayLoad();

                if (f != null && f.getSuggest() != null) {
                    Suggest suggest = f.getSuggest();
                    if (suggest != null && suggest.getHisDuration() > 0) {
                        hisDuration = suggest.getHisDuration();
                    }
                }

            } else if (this.card.getDataType() == Type.SHOW) {

                Program p = (Program) this.card.getPayLoad();

                if (p != null && p.getSuggest() != null) {
                    Suggest suggest = p.getSuggest();
                    if (suggest != null && suggest.getHisDuration() > 0) {
                        hisDuration = suggest.getHisDuration();
                    }
                }

            } else if (this.card.getDataType() == Type.CLIP || this.card.getDataType() == Type.COURSE || this.card.getDataType() == Type.ADMIN_CP_CLIP) {

                if (this.clip != null && this.clip.getHis_duration() > 0) {
                    hisDuration = (long) this.clip.getHis_duration();
                }

            }
        }

        return hisDuration * 1000000;
    }


    /**
     * Adds the player listeners again, syncs the play button icon and resumes the player. A
     * player-log loop stopped in onStop restarts one minute later, and a stopped Qnet ping runs at
     * once. Exceptions are printed.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if (this.playerView != null &&
                    this.playerView.getLifecycleDelegate() != null) {

                initPlayerListenterEvent();

                if (playerView != null && playerView.getPlayerController() != null && playerView.getPlayerController().isPlaying()) {
                    mediaController.getPausePlayButton().setImageResource(R.drawable.ic_pausex);
                } else {
                    mediaController.getPausePlayButton().setImageResource(R.drawable.ic_playx);
                }

                this.playerView.getLifecycleDelegate().resume();

                if (isPauseTrack) {
                    playerTrackHandler.postDelayed(playerTrackRunnable, 60000);
                    isPauseTrack = false;
                }

                if (isPausePingQnet && !isPausePingQnetGoSchedule) {
                    qnetPingHandler.postDelayed(qnetPingRunnable, 0);
                    isPausePingQnet = false;
                } else {
                    isPausePingQnetGoSchedule = false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (this.playerView != null &&
                this.playerView.getLifecycleDelegate() != null) {

            this.playerView.getLifecycleDelegate().start(getActivity());
        }
    }

    /**
     * Releases the player, stops the player-log and ping loops while flagging them for onResume,
     * and ends a Qnet stream.
     */
    @Override
    public void onStop() {
        super.onStop();

        try {
            if (this.playerView != null &&
                    this.playerView.getLifecycleDelegate() != null) {
                this.playerView.getLifecycleDelegate().releasePlayer(false);
            }

            if (this.playerTrackHandler != null && this.playerTrackRunnable != null) {
                this.playerTrackHandler.removeCallbacks(playerTrackRunnable);
                isPauseTrack = true;
            }

            if (this.qnetPingHandler != null && this.qnetPingRunnable != null) {
                this.qnetPingHandler.removeCallbacks(qnetPingRunnable);
                isPausePingQnet = true;
            }

            if (stream != null && stream.getIs_qnet() == 1)
                endStreamQnet();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public PlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Releases the player already at pause; onStart and onResume bring it back.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (this.playerView != null &&
                    this.playerView.getLifecycleDelegate() != null) {
                this.playerView.getLifecycleDelegate().releasePlayer(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Releases the player, cancels the controller's timer, ends a Qnet stream, frees sprite
     * sheets, clears the app's current clip, and stops the caption loop and the skip-intro timer
     * before the base class tears down.
     */
    @Override
    public void onDestroy() {
        if (this.playerView != null &&
                this.playerView.getLifecycleDelegate() != null) {
            this.playerView.getLifecycleDelegate().releasePlayer(false);
        }

        if (this.mediaController != null && this.mediaController.timer != null) {
            this.mediaController.timer.cancel();
            this.mediaController.timer = null;
        }

        if (this.stream != null && this.stream.getIs_qnet() == 1) {
            endStreamQnet();
        }

        SpriteSheetManager.getDefault(getActivity()).release();
        ClTvApplication.clipCurrent = null;
        if (subtitleDisplayHandler != null)
            subtitleDisplayHandler.removeCallbacks(subtitleProcessesor);
        if (mCountDownTimeSkipIntro != null)
            mCountDownTimeSkipIntro.cancel();

        super.onDestroy();
    }

    /**
     * Saves the current position when it is above zero, then schedules retryRunnable three seconds
     * later.
     */
    private void retryPlay() {
        try {
            if (playerView.getPlayerController() != null) {
                if (playerView.getPlayerController().getPosition() > 0) {
                    currentPos = playerView.getPlayerController().getPosition();
                    Log.e("RETRY", currentPos + "NULL");
                }
            } else {
                Log.e("RETRY", currentPos + "NULL");
            }

            retryHander.postDelayed(retryRunnable, 3000);

        } catch (Exception ex) {
            Log.e("RETRY", "L\u1ed7i Retry");
        }


    }

    /**
     * Sends the error and its stack trace to GaUtil with the account phone when an account exists,
     * then starts the retry delay.
     */
    public void onError(BranovexPlayerException exception) {
        try {
            if (ClTvApplication.account != null)
                GaUtil.getInstant(getActivity()).sendEvent("VOD ERROR", "PLAY ERROR" + (ClTvApplication.account.getPhone() != null ?
                        ClTvApplication.account.getPhone() : ""), LogUtil.getExceptionStackTrace(exception));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        retryPlay();
    }

    /**
     * Shows the controls with a fade and focuses the subtitle button; during an ad only the
     * request is recorded, though the fade still runs.
     */
    private void showControls() {
        if (isCompletePlayAd)
            rootControl.setVisibility(View.VISIBLE);
        else
            isShowController = true;

        fadeIn(rootControl);
        mediaController.subButtonRequestFocus();
    }

    /**
     * Player position, or 0 before a controller exists; other methods divide it by 1,000,000 to
     * get seconds.
     */
    public long getCurrentPosition() {
        if (playerView != null && playerView.getPlayerController() != null) {
            return playerView.getPlayerController().getPosition();
        } else {
            return 0;
        }
    }

    /**
     * Player duration in the same units, or 0 before a controller exists.
     */
    public long getDuration() {
        if (playerView != null && playerView.getPlayerController() != null) {
            return playerView.getPlayerController().getDuration();
        } else {
            return 0;
        }
    }

    /**
     * Any exception from the controller counts as not playing.
     */
    public boolean isPlaying() {
        try {
            if (playerView != null && playerView.getPlayerController() != null) {
                return playerView.getPlayerController().isPlaying();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    public void pause() {
        if (playerView != null && playerView.getPlayerController() != null) {
            playerView.getPlayerController().pause();
        }
    }

    /**
     * Counts each seek in the player log, even when no controller exists to carry it out.
     */
    public void seekTo(long pos) {
        playerDataLog.event.seek = playerDataLog.event.seek + 1;
        if (playerView != null && playerView.getPlayerController() != null) {
            playerView.getPlayerController().setPosition(pos);
        }
    }

    public void start() {
        if (playerView != null && playerView.getPlayerController() != null) {
            playerView.getPlayerController().play();
        }
    }

    /**
     * True when a file with that name exists in the cache directory; any exception counts as
     * absent.
     */
    private boolean checkFileExist(String pathFile) {
        try {
            File fileTemp = new File(getActivity().getCacheDir(), pathFile);
            if (fileTemp.exists())
                return true;
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Null hides the caption text. Otherwise the caption's HTML becomes the text, and the view is
     * made visible unless an ad plays, in which case only isShowTextSub is set.
     */
    public void onTimedText(Caption caption) {

        if (caption == null) {
            subtitleText.setVisibility(View.INVISIBLE);
            isShowTextSub = false;
            return;
        }

        subtitleText.setText(Html.fromHtml(caption.content));
        if (isCompletePlayAd)
            subtitleText.setVisibility(View.VISIBLE);
        else
            isShowTextSub = true;
    }

    /**
     * Returns the cache file of that name, creating an empty one when it does not exist; null when
     * creation throws.
     */
    public File getExternalFile(String path) {
        File file = null;
        try {
            file = new File(getActivity().getCacheDir(), path);
            if (file.exists()) {
                return file;
            } else {
                file.createNewFile();
            }
        } catch (Exception ex) {
            return null;
        }
        return file;
    }

    /**
     * Restarts the five-second auto-hide, first removing a pending run when one is scheduled or
     * the bar is hidden.
     */
    private void hideMediaControl() {
        if (rootControl.getVisibility() == View.GONE || isAutoHideProcessing) {
            autoHideHandler.removeCallbacks(autoHideProcessesor);
        }

        autoHideHandler.postDelayed(autoHideProcessesor, 5000);
        isAutoHideProcessing = true;
    }

    /**
     * Closes the control bar, unless paused, and each open panel, each with a fade.
     */
    private void hideControl() {
        if (rootControl.getVisibility() == View.VISIBLE) {
            if (!isPausing) {
                rootControl.setVisibility(View.GONE);
                fadeOut(rootControl);
            }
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
    }

    /**
     * Fades the view in over 500 ms. For the control bar with no ad playing and no thumbnails,
     * focus moves to the subtitle button when the fade ends.
     */
    private void fadeIn(final View view) {
        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(500);

        fadeIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (view.getId() == R.id.root_controls && isCompletePlayAd && !haveThumb) {
                    mediaController.subButtonRequestFocus();
                }
            }
        });

        view.startAnimation(fadeIn);
    }

    /**
     * Fades out over 500 ms; when the control bar finishes fading, the thumbnail preview is closed
     * too, if the fragment is still attached.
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
     * Stops the caption loop and forgets the current subtitle.
     */
    private void removeSub() {
        if (subtitleDisplayHandler != null)
            subtitleDisplayHandler.removeCallbacks(subtitleProcessesor);
        currentSub = null;
    }

    /**
     * Handles bus events by type. Keys drive the controls and seeking; clicks from the controller
     * and panels change quality, captions, sound, position and clip; notify events handle
     * thumbnails, ads and screen-off; payment success recreates the activity; auth status 3 signs
     * out and 2 reloads the clip. Several key blocks can act on one key, in order.
     */
    @Override
    public void handleEvent(Object ev) {
        super.handleEvent(ev);

        if (ev instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) ev;

            // Center or Enter with no ad and nothing on screen pauses and shows the controls, or
            // plays and schedules the auto-hide.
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

            // Back closes whatever is open; with nothing open it stores the position in seconds
            // and leaves the player.
            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK || keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_ESCAPE) {
                if (qualityChosser.getVisibility() == View.VISIBLE || subChosser.getVisibility() == View.VISIBLE || relateView.getVisibility() == View.VISIBLE || errListView.getVisibility() == View.VISIBLE || rootControl.getVisibility() == View.VISIBLE) {
                    if (rootControl.getVisibility() == View.VISIBLE) {
                        if (mediaController.isThumbPreviewShow())
                            mediaController.updateThumbPreviewStatus(false);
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
                    if (clip != null)
                        updateLastTrack((int) (getCurrentPosition() / 1000000));

                    getActivity().finish();
                }
            }

            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                // With thumbnails, the first fast-forward opens the preview at the current
                // position and later presses move right inside it; without them the key becomes
                // DPAD right.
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

            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_MEDIA_REWIND) {
                // Rewind mirrors fast-forward, moving left in the preview.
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
                // Left with thumbnails opens the preview when canFfwdOrRew allows it; without them
                // it jumps back 10 seconds, moves focus to play/pause and hides the settings menu.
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
                // Right mirrors left; opening the preview also stores the duration in
                // Utils.duration.
                if (haveThumb) {
                    if (!mediaController.isThumbPreviewShow() && canFfwdOrRew()) {
                        sendEvent(new NotifyEvent(NotifyEvent.Type.VOD_REW_FFW).payload(getCurrentPosition()));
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
            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                // Previous and next media keys load the neighbouring clip when its id is above
                // zero.
                if (clip != null && clip.getPrev_id() > 0) {
                    loadClipDetail(clip.getPrev_id());
                }
            }

            //next
            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_MEDIA_NEXT) {
                if (clip != null && clip.getNext_id() > 0) {
                    loadClipDetail(clip.getNext_id());
                }
            }
            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                // Play/pause toggles on the player's current state.
                if (isPlaying())
                    pause();
                else
                    playerView.getPlayerController().play();
            }

            //play
            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_MEDIA_PLAY)
                playerView.getPlayerController().play();

            //pause/stop
            if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_MEDIA_PAUSE || keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_MEDIA_STOP)
                pause();

            // Any key while the bar or the quality, report or subtitle panel is open restarts the
            // auto-hide.
            if (rootControl.getVisibility() == View.VISIBLE || qualityChosser.getVisibility() == View.VISIBLE || errListView.getVisibility() == View.VISIBLE || subChosser.getVisibility() == View.VISIBLE)
                hideMediaControl();


            // Other keys with nothing open bring up the bar and, except left and right, focus the
            // subtitle button. During an ad only isShowController is set.
            if ((keyEvent.getKeyCode() != android.view.KeyEvent.KEYCODE_DPAD_CENTER && keyEvent.getKeyCode() != android.view.KeyEvent.KEYCODE_ENTER && keyEvent.getKeyCode() != android.view.KeyEvent.KEYCODE_BACK && keyEvent.getKeyCode() != android.view.KeyEvent.KEYCODE_ESCAPE)
                    && rootControl.getVisibility() == View.GONE && qualityChosser.getVisibility() == View.GONE && relateView.getVisibility() == View.GONE && errListView.getVisibility() == View.GONE && subChosser.getVisibility() == View.GONE) {

                if (isCompletePlayAd) {
                    rootControl.setVisibility(View.VISIBLE);
                } else {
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
                // Up closes the bar when focus is on play/pause with no preview open, or on a
                // thumbnail while the preview is open, but not when the skip-intro button is
                // visible and play/pause has focus.
                if (mediaController.getTvSkipIntro() == null || mediaController.getTvSkipIntro().getVisibility() != View.VISIBLE
                        || !mediaController.getPausePlayButton().isFocused()) {

                    if (rootControl.getVisibility() == View.VISIBLE) {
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
                // Down closes the bar when the focused view is tagged control_bar and no preview
                // is open.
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
                // Left also closes any open side panel.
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
            // The quality button swaps the bar for the quality panel and sends it the tracks.
            if (clickEvent.getType() == ClickEvent.Type.QUALITY_BUTTON_CLICK) {
                rootControl.setVisibility(View.GONE);
                qualityChosser.setVisibility(View.VISIBLE);
                fadeIn(qualityChosser);
                loadQuality();
            }
            if (clickEvent.getType() == ClickEvent.Type.QUALITY_SELECTED) {
                playerDataLog.event.user_change_profile++;
                GaUtil.getInstant(getActivity()).sendPlayerClip("FILM", card.getId(), "Quality selected");
                // The payload is the list index; changeQuality treats -1 and out-of-range values
                // specially.
                changeQuality((int) clickEvent.getPayLoad());
            }
            if (clickEvent.getType() == ClickEvent.Type.SUB_BUTTON_CLICK) {
                rootControl.setVisibility(View.GONE);
                subChosser.setVisibility(View.VISIBLE);
                fadeIn(subChosser);
                loadSound();
            }
            // The payload is the index in the clip's subtitle list.
            if (clickEvent.getType() == ClickEvent.Type.SUB_SELECTED) {
                playerDataLog.event.change_caption++;
                changeSub((int) clickEvent.getPayLoad());
                GaUtil.getInstant(getActivity()).sendPlayerClip("FILM", card.getId(), "Sub selected");
            }
            // Turning captions off counts as a caption change in the log.
            if (clickEvent.getType() == ClickEvent.Type.SUB_OFF) {
                playerDataLog.event.change_caption++;
                offSub((int) clickEvent.getPayLoad());
                GaUtil.getInstant().sendEvent("Click chọn audio/sub", "Tắt phụ đề", null);
            }
            // The payload is the audio track index.
            if (clickEvent.getType() == ClickEvent.Type.SOUND_SELECTED) {
                GaUtil.getInstant(getActivity()).sendPlayerClip("FILM", card.getId(), "Sound selected");
                changeSound((int) clickEvent.getPayLoad());
            }
            if (clickEvent.getType() == ClickEvent.Type.CHANGE_TEXT_SIZE_SUB) {
                // Saved size 0 gives the base minus 9 pixels, 2 gives the base plus 9, anything
                // else gives the base. Example: base 30 gives 21, 39 or 30.
                int i = SharedPrefsUtils.getIntegerPreference(getContext(), "TEXT_SIZE_SUB", 0);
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
            // A thumbnail click seeks to the cue start, in seconds scaled by 1,000,000, closes the
            // panels and sets up skip intro again.
            if (clickEvent.getType() == ClickEvent.Type.PLAY_THUMB_PREVIEW_CLICK) {
                GaUtil.getInstant().sendEvent("Xem VOD", "Tua nội dung", null);
                seekTo(((SubVtt) clickEvent.getPayLoad()).getStartTimeStamp() * 1000000L);
                hideControl();
                if (getPlayerView() != null && getPlayerView().getPlayerController().isPlaying()) {
                    rootControl.setVisibility(View.GONE);
                    fadeOut(rootControl);
                }
                showSkipIntro();
            }
            // Loads the related clip, first through a warning dialog when the card's film has T18
            // in its adult field. One second later, whatever happened, it seeks to 0 and closes
            // the bar and the related panel.
            if (clickEvent.getType() == ClickEvent.Type.PLAYER_CLIP_RELATE_CLICK) {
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
                    try {
                        film = (Film) card.getPayLoad();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (film != null && film.getAdult() != null && film.getAdult().trim().contains("T18")) {
                        ClTvApplication.handleWarningDialog(getContext(), dialog -> loadClipDetail(relatedClip.getId()));
                    } else {
                        loadClipDetail(relatedClip.getId());
                    }
                }

                new Handler().postDelayed(runnable, 1000);
                GaUtil.getInstant().sendEvent("Xem VOD", "Click chọn tập/danh sách", "Click clip");
            }
            // Restart clears the caption, seeks to 0 and sets up skip intro again.
            if (clickEvent.getType() == ClickEvent.Type.RESET_CLICK) {
                GaUtil.getInstant().sendEvent("Xem VOD", "Click xem lại từ đầu", null);
                subtitleText.setText("");
                seekTo(0);
                showSkipIntro();
            }
            // Opens the related list with auto-hide cancelled and asks it to take focus.
            if (clickEvent.getType() == ClickEvent.Type.LIST_VIDEO_CLICK) {
                rootControl.setVisibility(View.GONE);
                relateView.setVisibility(View.VISIBLE);
                if (autoHideHandler != null && autoHideProcessesor != null) {
                    autoHideHandler.removeCallbacks(autoHideProcessesor);
                }
                sendEvent(new NotifyEvent(NotifyEvent.Type.RELATE_NEED_FOCUS).payload(clip));
            }
            // Opens the report list and asks it to take focus.
            if (clickEvent.getType() == ClickEvent.Type.REPORT_CLICK) {
                rootControl.setVisibility(View.GONE);
                errListView.setVisibility(View.VISIBLE);

                sendEvent(new NotifyEvent(NotifyEvent.Type.REPORT_NEED_FOCUS));
            }
            if (clickEvent.getType() == ClickEvent.Type.FAVOURITE_BUTTON_CLICK) {
                GaUtil.getInstant(getActivity()).sendPlayerClip("FILM", card.getId(), "Them vao yeu thich");
                addFavourite();
            }
            // The chosen reason is the payload; the list closes before it is sent.
            if (clickEvent.getType() == ClickEvent.Type.REPORT_ITEM_CLICK) {
                GaUtil.getInstant().sendEvent("Xem VOD", "Click báo lỗi", (String) clickEvent.getPayLoad());
                errListView.setVisibility(View.GONE);
                fadeOut(errListView);

                String action = (String) clickEvent.getPayLoad();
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
                        properties.put(Const.GENRE, film.getCategory().get(0).getTitle());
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

                // A true payload counts a play and sends VIDEO_PAUSE; false counts a pause and
                // sends VIDEO_COUNTINUE. The controls then follow the player's current state.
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
            // Payment success recreates the activity so the clip loads again with the new rights.
            if (paymentEvent.getType() == PaymentEvent.Type.PAYMENT_SUCCESS) {
                getActivity().recreate();
            }
        }

        if (ev instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) ev;
            // Reports a KOL view count.
            if (notifyEvent.getType() == NotifyEvent.Type.VIEW_COUNT) {
                historyViewCountKol();
            }
            if (notifyEvent != null && notifyEvent.getType() == NotifyEvent.Type.NO_RELATE_VIDEO) {
                relateView.setVisibility(View.GONE);
                mediaController.hideRelate();
            }

            if (notifyEvent != null && notifyEvent.getType() == NotifyEvent.Type.PLAYER_CLIP_RELATE_FOCUS) {
                // Moves focus down into the related list.
                KeyEventUtil.sendKey(android.view.KeyEvent.KEYCODE_DPAD_DOWN);
            }

            if (notifyEvent.getType() == NotifyEvent.Type.THUMB_PREVIEW_ITEM_FOCUS) {
                SubVtt vtt = (SubVtt) notifyEvent.getPayLoad();
                if (vtt != null && clip != null) {
                    if (!MemoryShared.getDefault().isThumbFirstFocus()) {
                        // Progress in thousandths. Example: a cue at 600 with duration 1,200 gives
                        // 600 × 1000 / 1200 = 500. The first focus after the preview opens does
                        // not move the bar, and that flag is cleared 500 ms later.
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
            // Screen off releases the player the same way onPause does.
            if (notifyEvent.getType() == NotifyEvent.Type.ACTION_SCREEN_OFF) {
                try {
                    if (playerView != null && playerView.getLifecycleDelegate() != null) {
                        playerView.getLifecycleDelegate().releasePlayer(false);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // The payload is a position in player units.
            if (notifyEvent.getType() == NotifyEvent.Type.SEEK_POSITION) {
                seekTo((Long) notifyEvent.getPayLoad());
            }
            // Mid-roll and end-roll requests are ignored for members without ads.
            if (notifyEvent != null && notifyEvent.getType() == NotifyEvent.Type.LOAD_MID_ROLL_AD) {
                Log.d("ExoPlayerFragment", "LOAD_MID_ROLL_AD: ");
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
            // Status 3 clears the saved account and restarts at the sign-in screen in a new task;
            // status 2 reloads the current clip.
            if (authEvent.getStatus() == 3) {
                PreferenceUtil.saveAccountInformation(getActivity(), "");
                Intent intent = new Intent(getActivity(), AuthActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
            if (authEvent.getStatus() == 2) {
                loadClipDetail(card.getId());
            }
        }
    }

    /**
     * True when the bar and the quality and subtitle panels are all hidden.
     */
    private boolean canShowControl() {
        return (rootControl.getVisibility() == View.GONE && qualityChosser.getVisibility() == View.GONE && subChosser.getVisibility() == View.GONE);
    }

    /**
     * True when the bar is open and play/pause has focus.
     */
    private boolean canHideControl() {
        if (rootControl.getVisibility() == View.VISIBLE && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getId() == mediaController.getPausePlayButton().getId()) {
            return true;
        }
        return false;
    }

    /**
     * Key seeking is allowed when the bar is open with focus on play/pause, or when the bar and
     * the quality, report and subtitle panels are all closed.
     */
    private boolean canFfwdOrRew() {
        if (rootControl.getVisibility() == View.VISIBLE && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getId() == mediaController.getPausePlayButton().getId()) {
            return true;
        }
        return rootControl.getVisibility() == View.GONE && qualityChosser.getVisibility() == View.GONE && errListView.getVisibility() == View.GONE && subChosser.getVisibility() == View.GONE;
    }

    /**
     * Stops the caption loop, clears the text, marks the entry at position as default, keeps it as
     * current and saves it for the parent film.
     */
    private void offSub(int position) {
        subtitleText.setText("");
        if (subtitleDisplayHandler != null && subtitleProcessesor != null) {
            subtitleDisplayHandler.removeCallbacks(subtitleProcessesor);
        }
        {
            for (int x = 0; x < clip.getSub().size(); x++) {
                if (x == position) {
                    clip.getSub().get(x).setIs_default(1);
                } else {
                    clip.getSub().get(x).setIs_default(0);
                }
            }

            currentSub = clip.getSub().get(position);
            saveSubToDb(clip.getSub().get(position));
        }
    }

    /**
     * Same bookkeeping as offSub, then downloads and parses the chosen subtitle unless it is the
     * off entry.
     */
    private void changeSub(int position) {
        subtitleText.setText("");
        if (subtitleDisplayHandler != null && subtitleProcessesor != null) {
            subtitleDisplayHandler.removeCallbacks(subtitleProcessesor);
        }

        {
            for (int x = 0; x < clip.getSub().size(); x++) {
                if (x == position) {
                    clip.getSub().get(x).setIs_default(1);
                } else {
                    clip.getSub().get(x).setIs_default(0);
                }
            }

            currentSub = clip.getSub().get(position);
            saveSubToDb(clip.getSub().get(position));
            if (currentSub != null && !currentSub.getShort_title().equals("sub_off")) {
                downloadSub();
            }
            GaUtil.getInstant().sendEvent("Click chọn audio/sub", currentSub.getTitle(), null);
        }
    }

    /**
     * Index into the player's qualities: -1 passes null, and an index past the end is ignored.
     * Example: with three qualities, 1 picks the second and 3 does nothing.
     */
    private void changeQuality(int position) {
        if (playerView.getPlayerController() == null) {
            return;
        }

        List<VideoTrackQuality> list = playerView.getPlayerController().getVideoQualities();
        if (list.size() > position) {
            playerView.getPlayerController().setVideoQuality(position > -1 ? list.get(position) : null);
        }
    }

    /**
     * Selects the track whose name, or label, equals label ignoring case, saving it with index 0
     * when profile saving is on.
     */
    private void changeSound(String label) {
        if (playerView.getPlayerController() == null) {
            return;
        }
        List<AudioTrack> list = playerView.getPlayerController().getAudioTracks();
        if (list.size() > 0) {
            AudioTrack soundByLabel = getSoundByLabel(list, label);
            if (soundByLabel != null) {
                if (Const.ENABLE_SAVE_PROFILE_SETTING)
                    saveSoundToDb(soundByLabel, 0);
                playerView.getPlayerController().setAudioTrack(soundByLabel);
            }
        }
    }

    /**
     * Selects the track at pos and, when profile saving is on, saves its label and index.
     */
    private void changeSound(int pos) {
        if (playerView.getPlayerController() == null) {
            return;
        }
        List<AudioTrack> list = playerView.getPlayerController().getAudioTracks();
        if (list.size() > 0) {
            AudioTrack audioTrack = list.get(pos);
            if (audioTrack != null) {
                if (Const.ENABLE_SAVE_PROFILE_SETTING)
                    saveSoundToDb(audioTrack, pos);
                GaUtil.getInstant().sendEvent("Click chọn audio/sub", audioTrack.getLabel(), null);
                playerView.getPlayerController().setAudioTrack(audioTrack);
            }
        }
    }

    /**
     * Returns the first track whose name, or label when the name is null, equals label ignoring
     * case; null when none matches.
     */
    private AudioTrack getSoundByLabel(List<AudioTrack> list, String label) {
        for (int x = 0; x < list.size(); x++) {
            AudioTrack audioTrackSelection = list.get(x);
            String l = audioTrackSelection.getName();
            if (l == null) {
                l = audioTrackSelection.getLabel();
            }
            if (l != null && l.toLowerCase().equals(label.toLowerCase())) {
                return audioTrackSelection;
            }

        }
        return null;
    }

    /**
     * Stores the track's lowercase name, or label, with its index for the user and parent film,
     * updating the first saved row or creating a new one. Only clips whose first parent is a film
     * are saved.
     */
    private void saveSoundToDb(AudioTrack audioTrackSelection, int pos) {
        String label;
        if (audioTrackSelection.getName() != null) {
            label = audioTrackSelection.getName();
        } else {
            label = audioTrackSelection.getLabel();
        }
        if (label != null) {
            if (clip != null && clip.getParent() != null && clip.getParent().size() > 0 && (clip.getParent().get(0).getContent_parent_type() == Type.FILM || clip.getParent().get(0).getType() == Type.FILM)) {
                Parent parent = clip.getParent().get(0);

                if (parent != null && parent.getId() > 0 && ClTvApplication.account != null) {
                    VodSettingModel vodSettingModel = new VodSettingModel();
                    List<VodSettingModel> vodSettingModels = DbHelper.findVodByUserAndId(Integer.parseInt(ClTvApplication.account.getAccountId()), parent.getId());
                    if (vodSettingModels != null && vodSettingModels.size() != 0) {
                        vodSettingModel = vodSettingModels.get(0);
                    } else {
                        vodSettingModel.setFilmId(parent.getId());
                        vodSettingModel.setUserId(Integer.parseInt(ClTvApplication.account.getAccountId()));
                    }
                    vodSettingModel.setSoundStream(label.toLowerCase());
                    vodSettingModel.setCurentSoundPos(pos);
                    vodSettingModel.save();
                }
            }
        }
    }

    /**
     * Stores the subtitle's lowercase short title for the user and parent film the same way;
     * getDefaultSub compares against it.
     */
    private void saveSubToDb(Sub sub) {
        if (sub != null && sub.getShort_title() != null) {
            if (clip != null && clip.getParent() != null && clip.getParent().size() > 0 && (clip.getParent().get(0).getContent_parent_type() == Type.FILM || clip.getParent().get(0).getType() == Type.FILM)) {
                Parent parent = clip.getParent().get(0);
                if (parent != null && parent.getId() > 0 && ClTvApplication.account != null) {
                    VodSettingModel vodSettingModel = new VodSettingModel();
                    List<VodSettingModel> vodSettingModels = DbHelper.findVodByUserAndId(Integer.parseInt(ClTvApplication.account.getAccountId()), parent.getId());
                    if (vodSettingModels != null && vodSettingModels.size() != 0) {
                        vodSettingModel = vodSettingModels.get(0);
                    } else {
                        vodSettingModel.setFilmId(parent.getId());
                        vodSettingModel.setUserId(Integer.parseInt(ClTvApplication.account.getAccountId()));
                    }
                    vodSettingModel.setSubStream(sub.getShort_title().toLowerCase());
                    vodSettingModel.save();
                }
            }
        }
    }

    /**
     * Sends the audio list with the index of the current track, -1 when it is not in the list, and
     * then the clip for its subtitle list.
     */
    private void loadSound() {
        if (playerView != null && playerView.getPlayerController() != null) {
            AudioTrack audioTrackSelection = playerView.getPlayerController().getAudioTrack();
            List<AudioTrack> audioTrackList = playerView.getPlayerController().getAudioTracks();
            int current_selected = audioTrackList.indexOf(audioTrackSelection);
            ListAudioTrack listAudioTrack = new ListAudioTrack(audioTrackList, current_selected);
            sendEvent(new ClickEvent(ClickEvent.Type.SOUND_SELECTED_DATA_TRANSFER, listAudioTrack));

            sendEvent(new ClickEvent(ClickEvent.Type.SUB_SELECTED_DATA_TRANSFER, clip));
        }
    }

    /**
     * Logs the current and available qualities two seconds later and schedules itself again each
     * time, until the controller is gone.
     */
    private void checkQualityForDebug() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (playerView == null|| playerView.getPlayerController()==null){
                        return;
                    }
                    VideoTrackQuality videoTrackQuality = playerView.getPlayerController().getVideoQuality();
                    List<VideoTrackQuality> videoQualities = playerView.getPlayerController().getVideoQualities();
                    checkQualityForDebug();
                    if (videoTrackQuality == null) {
                        Log.e("ExoPlayerFragment", "=============== INFORMATION CURRENT VIDEOTRACKQUALITY : NULL=============");
                        return;
                    }
                    Log.e("ExoPlayerFragment", "=============== INFORMATION CURRENT VIDEOTRACKQUALITY =============");
                    Log.e("ExoPlayerFragment", "Quality Player ===> height : " + videoTrackQuality.getHeight() + " ==== width : " + videoTrackQuality.getWidth());
                    Log.e("ExoPlayerFragment", "=============== INFORMATION VIDEOTRACKQUALITY LIST =============");
                    if (videoQualities == null) {
                        Log.e("ExoPlayerFragment", "=============== INFORMATION VIDEOTRACKQUALITY LIST : NULL=============");
                        return;
                    }
                    if (videoQualities.size() > 0) {
                        for (int i = 0; i < videoQualities.size(); i++) {
                            Log.e("ExoPlayerFragment", "Quality Player ===> height : " + videoQualities.get(i).getHeight() + " ==== width : " + videoQualities.get(i).getWidth());
                        }
                    }
                }catch (Exception exception){
                    exception.printStackTrace();
                }
            }
        }, 2000);
    }


    /**
     * Sends the quality list with the index of the current quality, -1 when it is not in the list.
     */
    private void loadQuality() {
        if (playerView != null && playerView.getPlayerController() != null) {
            VideoTrackQuality videoTrackQuality = playerView.getPlayerController().getVideoQuality();
            List<VideoTrackQuality> videoQualities = playerView.getPlayerController().getVideoQualities();
            int current_selected = videoQualities.indexOf(videoTrackQuality);
            ListVideoTrackQuality listVideoTrackQuality = new ListVideoTrackQuality(videoQualities, current_selected);
            sendEvent(new ClickEvent(ClickEvent.Type.QUALITY_SELECTED_DATA_TRANFER, listVideoTrackQuality));
        }
    }

    /**
     * Jumps 10 seconds ahead only when more than 10 seconds remain. Example: duration 600 s and
     * position 595 s: no seek.
     */
    private void ffWd() {
        if (playerView != null && playerView.getPlayerController() != null) {
            if (playerView.getPlayerController().getPosition() < (playerView.getPlayerController() != null ? playerView.getPlayerController().getDuration() : 0) - 10 * 1000000) {
                seekTo(playerView.getPlayerController().getPosition() + 10 * 1000000);
            }
        }
    }

    private void rew() {
        if (playerView != null && playerView.getPlayerController() != null) {
            // At or below one second the seek goes to the start. Otherwise it steps back 10
            // seconds, stopping at the start.
            if (playerView.getPlayerController().getPosition() <= 1000000) {
                seekTo(0);
            } else {
                seekTo(Math.max(0, playerView.getPlayerController().getPosition() - 10000000));
            }
        }
    }

    /**
     * Starts the one-second profile loop.
     */
    private void profileCountLog() {

        profileCountHandler.postDelayed(profileCountRunnable, 1000);
    }

    private PlayerController.State getCurrentState() {
        return playerView.getPlayerController().getPlayerState();
    }

    private VideoTrackQuality getCurrentQuality() {
        return playerView.getPlayerController().getVideoQuality();
    }

    /**
     * When the clip has a start point, runs a countdown of that many seconds, checking each second
     * whether playback has passed it, and hides the skip-intro button then. At the end, if
     * playback has not passed it, the countdown starts over. Example: start point 90 gives a
     * 90,000 ms timer and a target of 90,000,000. A click on the button seeks to the target.
     */
    private void showSkipIntro() {
        try {
            if (clip != null && clip.getStart_point() > 0) {
                long startTime = clip.getStart_point() * 1000;
                long setSeek = clip.getStart_point() * 1000 * 1000;
                mCountDownTimeSkipIntro = new CountDownTimer(startTime, 1000) {

                    @Override
                    public void onTick(long l) {
                        if (getCurrentPosition() >= setSeek) {
                            mediaController.getTvSkipIntro().setVisibility(View.GONE);
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (getCurrentPosition() >= setSeek) {
                            mediaController.getTvSkipIntro().setVisibility(View.GONE);
                        } else {
                            start();
                        }

                    }
                };
                Log.d("123123123", getCurrentPosition() + ">=" + setSeek);
                // Already past the intro: hide the button at once.
                if (getCurrentPosition() < setSeek) {
                    mCountDownTimeSkipIntro.start();
                } else {
                    mediaController.getTvSkipIntro().setVisibility(View.GONE);
                    mCountDownTimeSkipIntro.cancel();
                }
                mediaController.getTvSkipIntro().setOnClickListener(v -> {
                    Log.d("processContinue", "" + setSeek);
                    mediaController.getTvSkipIntro().setVisibility(View.GONE);
                    seekTo(setSeek);
                    mCountDownTimeSkipIntro.cancel();
                });
            } else {
                // No start point: cancel any earlier timer and hide the button.
                try {
                    if (mCountDownTimeSkipIntro != null) {
                        mCountDownTimeSkipIntro.cancel();
                    }
                } catch (Exception ex) {
                    Log.e("ExceptionCountDown", ex.toString());
                }
                mediaController.getTvSkipIntro().setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            Log.e("Exception", exception.toString());
        }
    }

    /**
     * Registers a new, enabled IMA plugin with the player SDK; it runs each time the listeners are
     * added.
     */
    public void runAds() {
        ImaPlugin imaPlugin = new ImaPlugin();
        imaPlugin.setEnabled(true);
        PlayerSDK.register(imaPlugin);
    }

    /**
     * Requests a video ad with the stream's ad code. On success, content opens with the returned
     * URL as its ad, which switches to ad mode; on failure, content plays without an ad and the ad
     * view is released.
     */
    private void loadVastAdTypePre(final StreamingData stream) {

        VideoAdLoader videoAdLoader = new VideoAdLoader.Builder(getContext(), stream.getAdsCode(), AdSize.Companion.getVIDEO()).build();
        videoAdLoader.setListener(new VideoAdListener() {
            @Override
            public void onVideoAdLoaded(int code, String url) {
                Log.d("ExoPlayerFragment", "onVideoAdLoaded: " + url);
                playVideo(stream, url);
            }

            @Override
            public void onVideoAdFailedToLoad(int i, String string) {
                Log.d("ExoPlayerFragment", "onVideoAdFailedToLoad: i = " + i + " string = " + string);
                playVideo(stream, "");
                if (playerViewAd != null) {
                    playerViewAd.getPlayerController().release();
                }
            }

            @Override
            public void onVideoEvent(String url) {
                Log.d("ExoPlayerFragment", "onVideoEvent: ");
            }
        });
        AdRequest build = new AdRequest.Builder().build();
        videoAdLoader.loadAd(build);
    }

    /**
     * Mid-roll: on success the ad player opens with the ad URL; on failure only the ad view is
     * released and content goes on.
     */
    private void loadVastAdTypeMid() {
        if (ads_member == 0) {
            return;
        }

        VideoAdLoader videoAdLoader = new VideoAdLoader.Builder(getContext(), stream.getAdsCode(), AdSize.Companion.getVIDEO()).build();
        videoAdLoader.setListener(new VideoAdListener() {
            @Override
            public void onVideoAdLoaded(int code, String url) {
                Log.d("ExoPlayerFragment", "onVideoAdLoaded: " + url);
                playVideoAdPos(stream, url);
            }

            @Override
            public void onVideoAdFailedToLoad(int i, String string) {
                Log.d("ExoPlayerFragment", "onVideoAdFailedToLoad: i = " + i + " string = " + string);
                if (playerViewAd != null) {
                    playerViewAd.getPlayerController().release();
                }
            }

            @Override
            public void onVideoEvent(String url) {
                Log.d("ExoPlayerFragment", "onVideoEvent: ");
            }
        });
        AdRequest build = new AdRequest.Builder().build();
        videoAdLoader.loadAd(build);
    }

    /**
     * End-roll, handled the same way as mid-roll.
     */
    private void loadVastAdTypePost() {
        if (ads_member == 0) {
            return;
        }

        VideoAdLoader videoAdLoader = new VideoAdLoader.Builder(getContext(), stream.getAdsCode(), AdSize.Companion.getVIDEO()).build();
        videoAdLoader.setListener(new VideoAdListener() {
            @Override
            public void onVideoAdLoaded(int code, String url) {
                Log.d("ExoPlayerFragment", "onVideoAdLoaded: " + url);
                playVideoAdPos(stream, url);
            }

            @Override
            public void onVideoAdFailedToLoad(int i, String string) {
                Log.d("ExoPlayerFragment", "onVideoAdFailedToLoad: i = " + i + " string = " + string);
                if (playerViewAd != null) {
                    playerViewAd.getPlayerController().release();
                }
            }

            @Override
            public void onVideoEvent(String url) {
                Log.d("ExoPlayerFragment", "onVideoEvent: ");
            }
        });
        AdRequest build = new AdRequest.Builder().build();
        videoAdLoader.loadAd(build);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clip_player_drm;
    }

    /**
     * Pair of a position and a duration.
     */
    public class Duration {
        public long pos;
        public long duration;

        public Duration(long pos, long duration) {
            this.pos = pos;
            this.duration = duration;
        }
    }

    /**
     * Downloads and parses currentSub off the UI thread. The cache file name is the Base64 of the
     * URL, so each URL is downloaded once and read from cache after that.
     */
    public class SubtitleProcessingTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                String url = currentSub.getUrl();
                String base64 = com.mimenix.cltv.player.util.StringUtil.getBase64(url);
                if (!checkFileExist(base64)) {
                    File target = getExternalFile(base64);
                    // Copies in 1 KB chunks; on any failure the partial file is deleted before
                    // rethrowing, so a broken download is not later taken for a cached one.
                    try (InputStream is = new URL(url).openStream();
                         FileOutputStream fs = new FileOutputStream(target)) {
                        byte[] buffer = new byte[1024];
                        int read = -1;
                        while ((read = is.read(buffer)) != -1) {
                            fs.write(buffer, 0, read);
                        }
                    } catch (Exception ex) {
                        if (target != null) {
                            target.delete();
                        }
                        throw ex;
                    }
                }

                // Parses the cache file whether it was just downloaded or already there; any
                // failure leaves srt null.
                File file = new File(getActivity().getCacheDir(), base64);
                try (FileInputStream fis = new FileInputStream(file)) {
                    FormatSRT formatSRT = new FormatSRT();
                    srt = formatSRT.parseFile(base64, fis);
                }
            } catch (Exception e) {
                e.printStackTrace();
                srt = null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Back on the UI thread: captions start showing when parsed; otherwise a toast reports
            // that the subtitle could not be downloaded.
            if (isAdded() && srt != null) {
                // Start displaying the parsed subtitles
                subtitleText.setText("");
                subtitleDisplayHandler.post(subtitleProcessesor);
            } else if (isAdded() && srt == null) {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_cannot_download_sub), Toast.LENGTH_LONG).show();
            }
            super.onPostExecute(aVoid);
        }
    }
}
