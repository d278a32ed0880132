/*
 * Shows the program schedule of one live channel, passed in through the "CHANNEL" extra, plays
 * that channel's live stream in an embedded player, and lets the user step through neighbouring
 * channels or pick a program, which is returned to the caller as JSON. A presenter loads the
 * schedule, the current program, the streaming data and the channel list, and delivers each result
 * through one of the view callbacks here. Left and right key events from the event bus move
 * currentPosChannel, reload the schedule and redraw the previous, current and next channel strip.
 * For streams flagged as qnet, a Handler loop pings a service once a minute to get and refresh a
 * token, ends the stream on stop or destroy, and opens an error screen and finishes on a 401 or
 * 405 response or after three consecutive failed pings.
 */
package com.mimenix.cltv.live.player.channels.schedule.v1;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.branovex.android.SdkConsts;
import com.branovex.android.drm.Drm;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmUtils;
import com.branovex.android.network.NetworkConfiguration;
import com.branovex.android.network.RetryConfiguration;
import com.branovex.android.player.AbrConfiguration;
import com.branovex.android.player.BufferConfiguration;
import com.branovex.android.player.LiveConfiguration;
import com.branovex.android.player.PlayerView;
import com.google.gson.Gson;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.retrofitqnet.ApiQnetService;
import com.mimenix.cltv.data.retrofitqnet.ApiQnetUtils;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.model.QnetInfo;
import com.mimenix.cltv.model.QnetPing;
import com.mimenix.cltv.model.StreamingData;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.util.DateTimeUtil;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.waring.QnetErrorActivity;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TvProgramScheduleActivity extends BaseLearnBackActivity implements TvProgramScheduleView {

    /**
     * Delay between qnet pings in milliseconds: 60 * 1000 = 60000, one minute.
     */
    private static final int QNET_PING_TRACK_TIME = 60 * 1000;
    private TvProgramSchedulePresenter presenter;
    private ApiQnetService mServices;
    private VegaBindAdapter mAdapter;
    /**
     * Channel currently shown. It starts as the intent's channel and is replaced by
     * updateCurrentChannel and updateChannelList when the user navigates.
     */
    private Channel channel;
    /**
     * Last streaming data given to playLive. The ping runnable, onStop and onDestroy read its qnet
     * flag to decide whether to ping or end the stream.
     */
    private StreamingData stream;
    /**
     * Stays null until loadListChannel runs, and key navigation in handleEvent is ignored while it
     * is null.
     */
    private List<Channel> channelList;
    /**
     * Index in channelList of the shown channel. It is 0 when the intent's channel id is not found
     * in the list.
     */
    private int currentPosChannel;
    private int channelId;

    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.bottom_progress)
    View bottomProgress;
    @BindView(R.id.txt_program_name)
    TextView txtProgramName;
    @BindView(R.id.txt_program_des)
    TextView txtProgramDes;
    @BindView(R.id.progress_continues)
    ProgressBar progressBar;
    @BindView(R.id.txt_number)
    TextView txtNumber;
    @BindView(R.id.logo)
    ImageView imgLogo;


    @BindView(R.id.img_prev)
    ImageView imgPrev;
    @BindView(R.id.txt_prev)
    TextView txtPrev;

    @BindView(R.id.img_curent)
    ImageView imgCurrent;
    @BindView(R.id.txt_current)
    TextView txtCurrent;

    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.txt_next)
    TextView txtNext;

    /**
     * Looked up by id in initView rather than bound. Every player call in this class checks it and
     * its controller or lifecycle delegate for null first.
     */
    PlayerView playerView;

    /**
     * Holds the token from the last 202 ping or 200 refresh. While it holds a token, pings send
     * that token instead of the session id. It is cleared when a new qnet stream starts and after
     * a successful end-stream call.
     */
    private QnetPing qnetPing;

    /**
     * Set by onStop so that onResume restarts the ping loop. onResume resets it after posting the
     * runnable. The runnable stops itself if the stream is not qnet.
     */
    private boolean isPausePingQnet = false;
    /**
     * Created with the activity, so its callbacks run on the thread that constructed the activity.
     */
    private Handler qnetPingHandler = new Handler();
    /**
     * Each run sends one ping and reposts itself after QNET_PING_TRACK_TIME, which forms a loop
     * that repeats until the callbacks are removed.
     */
    private Runnable qnetPingRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop continues only while the current stream is qnet, so after a switch to a
            // non-qnet stream it stops at its next tick.
            if (stream != null && stream.getIs_qnet() == 1) {
                pingQnet(stream);
                qnetPingHandler.postDelayed(this, QNET_PING_TRACK_TIME);
            } else {
                qnetPingHandler.removeCallbacks(this);
            }
        }
    };
    /**
     * Incremented on each failed ping and reset whenever a ping gets a response, so it counts
     * consecutive failed pings.
     */
    private int timeOutTurn = 0;

    /**
     * Sends a synthetic right-arrow key event, so the on-screen button takes the same path through
     * handleEvent as a remote DPAD press.
     */
    @OnClick(R.id.img_next_channel)
    public void nextChannelClick() {
        sendEvent(new KeyEvent(android.view.KeyEvent.KEYCODE_DPAD_RIGHT, null));
    }

    @OnClick(R.id.img_prev_channel)
    public void prevChannelClick() {
        sendEvent(new KeyEvent(android.view.KeyEvent.KEYCODE_DPAD_LEFT, null));
    }

    /**
     * Creates the presenter here. attachView is called only in initView, and only when a channel
     * extra is present.
     */
    public TvProgramScheduleActivity() {
        this.presenter = new TvProgramSchedulePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tvprogram_schedule_list;
    }

    /**
     * Without a "CHANNEL" extra nothing is loaded and the presenter is never attached. The four
     * presenter calls start loads whose results come back through loadListTvProgramToView,
     * playLive, loadListChannel and loadCurrentTvProgramToView.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        this.playerView = findViewById(R.id.player_view);
        mServices = ApiQnetUtils.getAPIService();
        mRecycler.addItemDecoration(new PaddingItemDecoration());
        if (getIntent() != null && getIntent().getExtras() != null) {
            channel = (Channel) getIntent().getExtras().getSerializable("CHANNEL");
            if (channel != null) {
                channelId = channel.getId();
                // The view is attached before any load is started, so the presenter has a target
                // for its callbacks.
                presenter.attachView(this);
                presenter.loadAllScheduleInChannel(channel);
                presenter.getStreamingData(channel.getId(), Type.LIVE_CHANNEL);
                presenter.loadAllChannel();
                presenter.loadCurrentTvProgramInChannel(channel);
                updateChannelDetail();
            }
        }
    }

    /**
     * Resumes the player and restarts the ping loop only if onStop had stopped it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null && playerView.getLifecycleDelegate() != null) {
            playerView.getLifecycleDelegate().resume();
        }
        if (isPausePingQnet) {
            // A zero delay runs the runnable on the handler's next turn. The runnable itself then
            // decides whether to keep looping.
            qnetPingHandler.postDelayed(qnetPingRunnable, 0);
            isPausePingQnet = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (playerView != null && playerView.getLifecycleDelegate() != null) {
            playerView.getLifecycleDelegate().start(this);
        }
    }

    /**
     * Releases the player, stops the ping loop and ends a qnet stream. An exception is printed and
     * does not leave onStop, but the steps after the one that threw are skipped.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (playerView != null && playerView.getLifecycleDelegate() != null) {
                playerView.getLifecycleDelegate().releasePlayer(false);
            }
            if (qnetPingHandler != null && qnetPingRunnable != null) {
                qnetPingHandler.removeCallbacks(qnetPingRunnable);
                // The flag is set even for non-qnet streams. onResume then posts the runnable
                // once, and the runnable stops at once because the stream is not qnet.
                isPausePingQnet = true;
            }
            if (stream != null && stream.getIs_qnet() == 1) {
                endStreamQnet();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the Bundle that the player controller's open reads by these string keys. It holds the
     * URL, the live latency of 15000 ms, the adaptive-bitrate rules, the buffer thresholds, the
     * network timeouts and retry policies, the DRM configuration, the autoplay flag and the start
     * position.
     */
    private Bundle configCastlab(String url, long positionToPlay, boolean startPlaying, DrmConfiguration configuration) {
        //setup config of BranoVex Player here
        return new BundleBuilder()
                .put("INTENT_URL", url)
                .put("INTENT_LIVE_CONFIGURATION", new LiveConfiguration.Builder()
                        .liveEdgeLatencyMs(15 * 1000)
                        .get()
                )
                .put("INTENT_ABR_CONFIGURATION", new AbrConfiguration.Builder()
                        .minDurationForQualityIncrease(5L, TimeUnit.SECONDS)
                        .maxDurationForQualityDecrease(15L, TimeUnit.SECONDS)
                        .bandwidthFraction(0.95f)
                        .get()
                )
                .put("INTENT_VIDEO_SIZE_FILTER", SdkConsts.VIDEO_SIZE_FILTER_NONE)
                .put("INTENT_HD_CONTENT_FILTER", 30)
                .put("INTENT_BUFFER_CONFIGURATION", new BufferConfiguration.Builder()
                        .minPlaybackStart(1, TimeUnit.SECONDS)
                        .minRebufferStart(5, TimeUnit.SECONDS)
                        .get()
                )
                // Configure Network
                .put("INTENT_NETWORK_CONFIGURATION", new NetworkConfiguration.Builder()
                        .connectionTimeoutMs(5 * 1000)
                        .readTimeoutMs(8 * 1000)
                        .manifestConnectionTimeoutMs(3 * 1000)
                        .manifestReadTimeoutMs(5 * 1000)
                        .segmentsConnectionTimeoutMs(8 * 1000)
                        .segmentsReadTimeoutMs(10 * 1000)
                        // Configure Retries
                        .retryConfiguration(
                                new RetryConfiguration.Builder()
                                        .maxAttempts(5)
                                        .baseDelayMs(500)
                                        .get()
                        )
                        .manifestRetryConfiguration(
                                new RetryConfiguration.Builder()
                                        .maxAttempts(2)
                                        .baseDelayMs(1000)
                                        .get()
                        )
                        .segmentsRetryConfiguration(
                                new RetryConfiguration.Builder()
                                        .maxAttempts(4)
                                        .baseDelayMs(800)
                                        .get()
                        )
                        .get())
                .put("INTENT_DRM_CONFIGURATION", configuration)
                .put("INTENT_START_PLAYING", startPlaying)
                .put("INTENT_POSITION_TO_PLAY", positionToPlay)
                .get();
    }

    /**
     * Fluent wrapper around one Bundle. Each put writes into that Bundle and returns this, and get
     * returns the same Bundle instance. The overload is chosen by the argument's static type:
     * positionToPlay, a long, goes to putLong, and the literal 30 goes to putInt.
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
     * Pauses and releases the player, stops the ping loop and ends a qnet stream before detaching
     * the presenter and calling super.
     */
    @Override
    protected void onDestroy() {
        if (playerView != null && playerView.getLifecycleDelegate() != null) {
            pause();
            playerView.getLifecycleDelegate().releasePlayer(false);
        }
        if (qnetPingHandler != null && qnetPingRunnable != null) {
            qnetPingHandler.removeCallbacks(qnetPingRunnable);
        }
        if (stream != null && stream.getIs_qnet() == 1) {
            endStreamQnet();
        }
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * The key, click and notify branches are separate checks, so each event is matched by its own
     * type.
     */
    @Override
    public void handleEvent(Object data) {
        super.handleEvent(data);
        if (data instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) data;
            // Channel navigation wraps around. With 10 channels, code 21 at position 0 goes to 9,
            // and code 22 at position 9 goes to 0. These events are ignored until channelList is
            // loaded.
            if ((keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_RIGHT) && channelList != null) {
                // A position outside the list is left unchanged. Left acts only when the position
                // is from 0 to size-1, and right only when it is from 0 to size-1. After the move,
                // updateCurrentChannel reloads the schedule and updateChannelList redraws the
                // three-channel strip.
                int currentPos = currentPosChannel;
                if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (currentPos > 0 && currentPos <= channelList.size() - 1) {
                        currentPos -= 1;
                    } else if (currentPos == 0) {
                        currentPos = channelList.size() - 1;
                    }
                }
                if (keyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (currentPos >= 0 && currentPos < channelList.size() - 1) {
                        currentPos += 1;
                    } else if (currentPos == channelList.size() - 1) {
                        currentPos = 0;
                    }
                }
                currentPosChannel = currentPos;
                updateCurrentChannel();
                updateChannelList();
            }
        }
        if (data instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) data;
            // Picking a program sends it back as Gson JSON under "DATA" with RESULT_OK and closes
            // the screen. A null payload is ignored.
            if (clickEvent.getType() == ClickEvent.Type.TVPROGRAM_CLICK) {
                TvProgram tvProgram = (TvProgram) clickEvent.getPayLoad();
                if (tvProgram != null) {
                    setResult(RESULT_OK, new Intent().putExtra("DATA", new Gson().toJson(tvProgram)));
                    finish();
                }
            }
        }
        if (data instanceof NotifyEvent) {
            NotifyEvent event = (NotifyEvent) data;
            // The payload is an int list position. After 500 ms the list scrolls that item to 60
            // pixels from the top, but only if the adapter holds more items than that position and
            // the layout manager exists.
            if (event != null && event.getType() == NotifyEvent.Type.ITEM_NEED_FOCUS) {
                int pos = (int) event.getPayLoad();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter != null && mAdapter.size() > pos && mRecycler.getRecyclerView() != null && mRecycler.getRecyclerView().getLayoutManager() != null) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecycler.getRecyclerView().getLayoutManager();
                            linearLayoutManager.scrollToPositionWithOffset(pos, 60);
                        }
                    }
                }, 500);
            }
        }
    }

    @Override
    public void loadCurrentTvProgramToView(TvProgram tvProgram) {
        if (tvProgram != null) {
            txtProgramName.setText(Html.fromHtml(tvProgram.getTitle()));
            if (tvProgram.getIntroduce() != null && tvProgram.getIntroduce().trim().length() > 0) {
                txtProgramDes.setText(Html.fromHtml(tvProgram.getIntroduce()));
                txtProgramDes.setVisibility(View.VISIBLE);
            } else {
                txtProgramDes.setVisibility(View.GONE);
            }
            txtTime.setText(tvProgram.getEnd_time());
            float currentPercent = calculatePercent(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), System.currentTimeMillis() / 1000);
            // The fraction is scaled to the bar's maximum: 0.5 with a max of 100 gives 50. A
            // result of 0 or less, which happens before the start or after the end, hides the
            // bottom bar.
            float progress = currentPercent * progressBar.getMax();
            progressBar.setProgress((int) progress);
            if (progress > 0) {
                bottomProgress.setVisibility(View.VISIBLE);
            } else {
                bottomProgress.setVisibility(View.GONE);
            }
            txtTime.setVisibility(View.VISIBLE);
        } else {
            bottomProgress.setVisibility(View.GONE);
            txtTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadListTvProgramToView(List<TvProgram> list) {
        if (mAdapter == null) {
            mAdapter = new VegaBindAdapter();
        }
        mAdapter.clear();
        int pos = 0;
        if (list != null && list.size() > 0) {
            int i = 0;
            for (TvProgram item : list) {
                item.setPosition(i);
                item.setTypex(TvProgram.Type.TV_PROGRAM_SCHEDULE);
                if (DateTimeUtil.isPlaying(item.getStart_timestamp(), item.getEnd_timestamp(), item.getSystem_time())) {
                    pos = i;
                }
                i++;
            }
            // Only the chosen item has its focus flag set here. The others keep whatever flag they
            // arrived with.
            list.get(pos).setFocus(true);
            mAdapter.addAllDataObject(list);
        }
        mRecycler.setAdapter(mAdapter);
        // A scroll event is sent only past index 5. For example, with item 8 playing the list
        // scrolls to 8, and with item 3 playing it stays at the top.
        if (pos > 5) {
            sendEvent(new NotifyEvent(NotifyEvent.Type.ITEM_NEED_FOCUS).payload(pos));
        }
    }

    @Override
    public void playLive(StreamingData stream) {
        // A null stream is ignored. The stream is stored before playback starts, so the ping
        // runnable and the stop paths see the stream being played.
        if (stream != null) {
            this.stream = stream;
            if (stream.getIs_qnet() == 1) {
                playVideoQNet(stream);
            } else {
                playVideo(stream);
            }
        }
    }

    @Override
    public void loadListChannel(List<Channel> list) {
        channelList = list;
        if (channel != null) {
            currentPosChannel = getCurrentPos(list);
        }
        updateChannelList();
    }

    /**
     * Requests the channel list again when it is missing or empty. It takes the channel at
     * currentPosChannel only when that index is in range, and then reloads that channel's
     * schedule. Only the schedule is reloaded here: streaming data is not requested again.
     */
    private void updateCurrentChannel() {
        if (channelList == null || channelList.size() == 0) {
            presenter.loadAllChannel();
        }
        if (channelList != null && channelList.size() > 0 && channelList.size() > currentPosChannel) {
            channel = channelList.get(currentPosChannel);
        }
        presenter.loadAllScheduleInChannel(channel);
    }

    /**
     * Shows the channel's key code and loads its logo with Glide. Nothing changes when no channel
     * is set.
     */
    private void updateChannelDetail() {
        if (channel != null) {
            txtNumber.setText(channel.getControl_key_code());
            Glide.with(this).load(channel.getLogo()).into(imgLogo);
        }
    }

    /**
     * Blanks the program texts and hides the bottom bar. It leaves the visibility of the time and
     * description views as they are.
     */
    private void clearTvProgramDetail() {
        txtProgramName.setText("");
        txtProgramDes.setText("");
        txtTime.setText("");
        bottomProgress.setVisibility(View.GONE);
    }

    /**
     * Fills the previous, current and next slots with each channel's logo and key code, wrapping
     * at both ends. For example, with 5 channels at position 0 it shows 4, 0 and 1, and at
     * position 4 it shows 3, 4 and 0. With a single channel, all three slots show channel 0.
     */
    private void updateChannelList() {
        if (currentPosChannel >= 0 && currentPosChannel < channelList.size()) {
            Glide.with(this).load(channelList.get(currentPosChannel).getLogo()).into(imgCurrent);
            txtCurrent.setText(channelList.get(currentPosChannel).getControl_key_code());
            channel = channelList.get(currentPosChannel);
        }

        int prevPos = currentPosChannel - 1;
        int nextPos = currentPosChannel + 1;
        if (currentPosChannel == 0) {
            prevPos = channelList.size() - 1;
        }
        if (currentPosChannel == channelList.size() - 1) {
            nextPos = 0;
        }
        if (prevPos >= 0 && prevPos < channelList.size()) {
            Glide.with(this).load(channelList.get(prevPos).getLogo()).into(imgPrev);
            txtPrev.setText(channelList.get(prevPos).getControl_key_code());
        }
        if (nextPos >= 0 && nextPos < channelList.size()) {
            Glide.with(this).load(channelList.get(nextPos).getLogo()).into(imgNext);
            txtNext.setText(channelList.get(nextPos).getControl_key_code());
        }
    }

    /**
     * Pauses only when the controller reports playing. Any exception is printed, so callers such
     * as open and onDestroy carry on.
     */
    public void pause() {
        try {
            if (playerView != null && playerView.getPlayerController() != null) {
                if (playerView.getPlayerController().isPlaying()) {
                    playerView.getPlayerController().pause();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Passes the position to the controller unchanged and does nothing without a player or
     * controller.
     */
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
     * Runs only while Utils.currentActivity is an instance of this activity, and ignores a null or
     * empty path. Any existing controller is paused and released before the new Bundle is opened,
     * and each of these two stages catches and prints its own exception.
     */
    private void open(String path, long position, boolean autoPlayWhenReady, DrmConfiguration drmConfiguration) {
        if (!(Utils.currentActivity instanceof TvProgramScheduleActivity)) return;
        Log.e(this.getClass().getSimpleName(), "Open method===> " + path);
        if (path != null && !path.isEmpty()) {
            if (playerView != null) {
                try {
                    if (playerView.getPlayerController() != null) {
                        Log.e(this.getClass().getSimpleName(), "Open ===> pause and release");
                        pause();
                        playerView.getPlayerController().release();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    Log.e(this.getClass().getSimpleName(), "Open ===> open path by castlab");
                    playerView.getPlayerController().open(configCastlab(path, position, autoPlayWhenReady, drmConfiguration));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * True when either Widevine or OMA DRM is available on the device.
     */
    private boolean isDrmSupport() {
        return DrmUtils.isDrmSupported(Drm.Widevine) || DrmUtils.isDrmSupported(Drm.Oma);
    }

    /**
     * Plays the plain URL unless the stream is marked for DRM, has DRM enabled and the device
     * supports it. In that case it builds a license configuration from the account id and the
     * stream's asset id, preferring Widevine over OMA, and switches to the DRM URL. Playback
     * starts at position 0 with autoplay.
     */
    private void playVideo(StreamingData stream) {
        DrmConfiguration drmConfiguration = null;
        String source = stream.getUrl();
        if (stream.getIs_drm() == 1 && stream.getEnable_drm() == 1 && isDrmSupport()) {
            DrmTodayConfiguration.Builder drmTodayConfigurationBuilder = new DrmTodayConfiguration.Builder(
                    "https://lic.drmtoday.com",
                    ClTvApplication.account.getAccountId(),
                    "sessionId",
                    "vega",
                    stream.getAssetId(),
                    DrmUtils.isDrmSupported(Drm.Widevine) ? Drm.Widevine : Drm.Oma);
            drmConfiguration = drmTodayConfigurationBuilder.get();
            source = stream.getUrl_drm();
        }
        open(source, 0, true, drmConfiguration);
    }

    /**
     * Chooses the source and DRM configuration the same way as the single-argument overload, but
     * opens the stream at the given position.
     */
    private void playVideo(StreamingData stream, long position) {
        DrmConfiguration drmConfiguration = null;
        String source = stream.getUrl();
        if (stream.getIs_drm() == 1 && stream.getEnable_drm() == 1 && isDrmSupport()) {
            DrmTodayConfiguration.Builder drmTodayConfigurationBuilder = new DrmTodayConfiguration.Builder(
                    "https://lic.drmtoday.com",
                    ClTvApplication.account.getAccountId(),
                    "sessionId",
                    "vega",
                    stream.getAssetId(),
                    DrmUtils.isDrmSupported(Drm.Widevine) ? Drm.Widevine : Drm.Oma);
            drmConfiguration = drmTodayConfigurationBuilder.get();
            source = stream.getUrl_drm();
        }
        open(source, position, true, drmConfiguration);
    }

    /**
     * Clears any earlier token, so the first ping sends the session id, and starts the ping loop
     * before opening the player. DRM applies only when qnet info is present, and its license
     * configuration uses the user id, session id and merchant from that info. Any exception is
     * printed.
     */
    private void playVideoQNet(StreamingData stream) {
        try {
            if (qnetPing != null) {
                qnetPing = null;
            }
            qnetPingHandler.postDelayed(qnetPingRunnable, 0);
            DrmConfiguration drmConfiguration = null;
            String source = stream.getUrl();
            if (stream.getIs_drm() == 1 && stream.getEnable_drm() == 1 && isDrmSupport() && stream.getQnet_info() != null) {
                QnetInfo qnetInfo = stream.getQnet_info();
                DrmTodayConfiguration.Builder drmTodayConfigurationBuilder = new DrmTodayConfiguration.Builder(
                        "https://lic.staging.drmtoday.com",
                        qnetInfo.getUserId(),
                        qnetInfo.getSessionId(),
                        qnetInfo.getMerchant(),
                        stream.getAssetId(),
                        DrmUtils.isDrmSupported(Drm.Widevine) ? Drm.Widevine : Drm.Oma);
                drmConfiguration = drmTodayConfigurationBuilder.get();
                source = stream.getUrl_drm();
            }
            open(source, 0, true, drmConfiguration);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns false when the player or its controller is missing.
     */
    private boolean isPlaying() {
        boolean isPlaying = false;
        if (playerView != null && playerView.getPlayerController() != null) {
            isPlaying = playerView.getPlayerController().isPlaying();
        }
        return isPlaying;
    }

    /**
     * Returns the index of the first channel whose id matches the current channel's id, or 0 when
     * there is no match or the list is empty. The current channel must not be null.
     */
    private int getCurrentPos(List<Channel> list) {
        int i = 0;
        if (list != null && list.size() > 0) {
            for (Channel item : list) {
                if (channel.getId() == item.getId()) {
                    return i;
                }
                i++;
            }
        }
        return 0;
    }

    /**
     * The operatorId is sent only when qnet info exists. Along with it goes the token if one is
     * held, otherwise the session id, with an empty string for a null session. Codes not handled
     * in the switch are ignored.
     */
    private void pingQnet(StreamingData stream) {
        QnetInfo qnetInfo = stream.getQnet_info();
        Map<String, String> queries = new HashMap<>();
        if (qnetInfo != null) {
            queries.put("operatorId", qnetInfo.getOperatorId() + "");
            if (qnetPing != null && qnetPing.getToken() != null) {
                queries.put("token", qnetPing.getToken());
            } else {
                queries.put("session", qnetInfo.getSessionId() != null ? qnetInfo.getSessionId() : "");
            }
        }
        mServices.getPingQnet(queries).enqueue(new Callback<QnetPing>() {
            @Override
            public void onResponse(Call<QnetPing> call, Response<QnetPing> response) {
                // Any response, including an error code, resets the consecutive-failure count.
                timeOutTurn = 0;
                switch (response.code()) {
                    case 200:
                        Log.e("pingScheduleQnet", "Code: " + response.code() + " Ping thành công");
                        break;
                    case 202:
                        Log.e("pingScheduleQnet", "Code: " + response.code() + " Ping lấy token thành công");
                        // Stores the new token and pings again at once, so this second ping
                        // carries the token instead of the session id.
                        qnetPing = response.body();
                        pingQnet(stream);
                        break;
                    case 401:
                        Log.e("pingScheduleQnet", "Error code: " + response.code() + " chu\u031ba qua bu\u031b\u01a1\u0301c xa\u0301c th\u01b0\u0323c, client \u0111o\u0301ng player");
                        Intent intent11 = new Intent(TvProgramScheduleActivity.this, QnetErrorActivity.class);
                        Bundle b11 = new Bundle();
                        b11.putInt("CODE_ERROR", response.code());
                        intent11.putExtras(b11);
                        startActivity(intent11);
                        // A 401 opens the error screen with that code, sets result 202 for the
                        // caller and finishes.
                        setResult(202);
                        finish();
                        break;
                    case 405:
                        Log.e("pingScheduleQnet", "Error code: " + response.code() + " Max CCU v\u01a1\u0301i userId na\u0300y, client th\u01b0\u0323c hi\u1eb9\u0302n \u0111o\u0301ng player");
                        Intent intent12 = new Intent(TvProgramScheduleActivity.this, QnetErrorActivity.class);
                        Bundle b12 = new Bundle();
                        b12.putInt("CODE_ERROR", response.code());
                        intent12.putExtras(b12);
                        startActivity(intent12);
                        setResult(405);
                        finish();
                        break;
                    case 426:
                        // A 426 triggers a token refresh and no immediate new ping. The next
                        // scheduled tick uses whatever token the refresh stored.
                        refreshTokenQnet(stream);
                        break;
                }
            }

            @Override
            public void onFailure(Call<QnetPing> call, Throwable t) {
                Log.d("pingScheduleQnet", t.toString());
                timeOutTurn++;
                // The count must be exactly 3. The error screen then gets code 0 and the activity
                // finishes without setting a result.
                if (timeOutTurn == 3) {
                    Log.e("pingScheduleQnet", "Timeout 3 lần, đóng player");
                    Intent intent12 = new Intent(TvProgramScheduleActivity.this, QnetErrorActivity.class);
                    Bundle b12 = new Bundle();
                    b12.putInt("CODE_ERROR", 0);
                    intent12.putExtras(b12);
                    startActivity(intent12);
                    finish();
                }
            }
        });
    }

    /**
     * Always sends the session id, never the held token. Codes not handled in the switch are
     * ignored, and a network failure is only logged, so the ping loop continues with the old
     * token.
     */
    private void refreshTokenQnet(StreamingData stream) {
        QnetInfo qnetInfo = stream.getQnet_info();
        Map<String, String> queries = new HashMap<>();
        if (qnetInfo != null) {
            queries.put("operatorId", qnetInfo.getOperatorId() + "");
            queries.put("session", qnetInfo.getSessionId() != null ? qnetInfo.getSessionId() : "");
        }
        mServices.getRefreshTokenQnet(queries).enqueue(new Callback<QnetPing>() {
            @Override
            public void onResponse(Call<QnetPing> call, Response<QnetPing> response) {
                switch (response.code()) {
                    case 200:
                        // Replaces the held token, so later pings send the refreshed token.
                        qnetPing = response.body();
                        Log.e("refreshTokenScheduleQnet", "Code: " + response.code() + " Refresh thành công");
                        break;
                    case 401:
                        Log.e("refreshTokenScheduleQnet", "Error code: " + response.code() + " chu\u031ba qua bu\u031b\u01a1\u0301c xa\u0301c th\u01b0\u0323c, client \u0111o\u0301ng player");
                        Intent intent11 = new Intent(TvProgramScheduleActivity.this, QnetErrorActivity.class);
                        Bundle b11 = new Bundle();
                        b11.putInt("CODE_ERROR", response.code());
                        intent11.putExtras(b11);
                        startActivity(intent11);
                        setResult(202);
                        finish();
                        break;
                    case 405:
                        Log.e("refreshTokenScheduleQnet", "Error code: " + response.code() + " Max CCU v\u01a1\u0301i userId na\u0300y, client th\u01b0\u0323c hi\u1eb9\u0302n \u0111o\u0301ng player");
                        Intent intent12 = new Intent(TvProgramScheduleActivity.this, QnetErrorActivity.class);
                        Bundle b12 = new Bundle();
                        b12.putInt("CODE_ERROR", response.code());
                        intent12.putExtras(b12);
                        startActivity(intent12);
                        setResult(405);
                        finish();
                        break;
                    case 426:
                        Log.e("refreshTokenScheduleQnet", "Error code: " + response.code() + " Refresh token");
                        // A 426 retries the refresh at once, with no delay or attempt limit in
                        // this method.
                        refreshTokenQnet(stream);
                        break;
                }
            }

            @Override
            public void onFailure(Call<QnetPing> call, Throwable t) {
                Log.d("refreshTokenQnet", t.toString());
            }
        });
    }

    /**
     * Does nothing unless a ping result is held. It stops the ping loop and sends the held token,
     * or an empty string when the token is null or empty. The held ping result is cleared only on
     * a 200 response.
     */
    private void endStreamQnet() {
        if (qnetPing != null) {
            if (qnetPingHandler != null && qnetPingRunnable != null) {
                qnetPingHandler.removeCallbacks(qnetPingRunnable);
            }
            String token = "";
            if (qnetPing.getToken() != null && !qnetPing.getToken().isEmpty()) {
                token = qnetPing.getToken();
            }
            mServices.getEndStreamQnet(token).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        if (qnetPing != null) {
                            qnetPing = null;
                        }
                        Log.e("endStreamScheduleQnet", "Code: " + response.code() + " End thành công");
                    } else {
                        Log.e("endStreamScheduleQnet", "Error code: " + response.code());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.d("endStreamQnet", t.toString());
                }
            });
        }
    }

    /**
     * Returns 0 once current reaches end. Otherwise it returns the elapsed fraction, which is
     * negative before start. For example, start 1000, end 4600 and current 2800 give 1800 / 3600 =
     * 0.5.
     */
    private float calculatePercent(long start, long end, long current) {
        if (end - current <= 0) {
            return 0;
        }
        return (float) (current - start) / (end - start);
    }

    /**
     * Adds 2 pixels of space below every schedule item. initView adds it once to the list.
     */
    class PaddingItemDecoration extends RecyclerView.ItemDecoration {
        public PaddingItemDecoration() {
            super();
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = 2;
        }
    }
}
