package com.mimenix.cltv.vod.player.drm;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.branovex.android.adverts.Ad;
import com.branovex.android.adverts.AdInterface;
import com.branovex.android.player.AbstractPlayerListener;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerView;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.views.PlayerViewProvider;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.DataEvent;
import com.mimenix.cltv.model.DataLog;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.StreamingData;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.Video;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

/**
 * Fragment that plays a video in the main PlayerView and shows ads in a second PlayerView inside
 * frameAds. It loads clip details, then streaming data, related videos and subtitles.
 */
public class VideoPlayerFragment extends BaseFragment implements PlayerViewProvider {

    @BindView(R.id.img_no_signal)
    View noSignal;

    @BindView(R.id.btn_try)
    Button btnRetry;

    @BindView(R.id.player_view)
    PlayerView playerView;

    @BindView(R.id.player_viewAD)
    PlayerView playerViewAd;

    private View mLoading;

    @BindView(R.id.video_relate)
    View relateView;

    @BindView(R.id.frameAds)
    FrameLayout frameAds;


    @BindView(R.id.tv_skip_ads)
    TextView tvSkipAds;

    private VideoControllerView mediaController;
    private Video clip;
    private Card card;
    private StreamingData stream;
    private TextView desText;
    private TextView nameText;
    /**
     * Set to false in disableController when an ad starts, and back to true in enableController
     * when the ad completes, fails or is skipped.
     */
    private boolean isCompletePlayAd = true;
    /**
     * Countdown shown on the skip label. Each ad position update lowers it by one, and the skip
     * click works only once it reaches 0. It is reset to 6 whenever an ad starts.
     */
    private int countAds = 6;
    private boolean isShowSkipAds = true;

    private PlayerController.State oldState = null;
    /**
     * Whole seconds since the epoch, which fits in an int. countLog measures each state's duration
     * from this value.
     */
    private int oldTime = (int) (System.currentTimeMillis() / 1000);
    private int lastErrorTime = 0;
    private DataLog playerDataLog = new DataLog();

    private void initPlayerListenterEvent() {
        try {
        runAds();
        mediaController.bindDrmPlayer(playerView);
        playerView.getPlayerController().addPlayerListener(new AbstractPlayerListener() {

            @Override
            public void onStateChanged(PlayerController.State state) {
                countLog(state);
                // The play/pause icon follows isPlaying() rather than the reported state, so it
                // stays correct for every state.
                if (playerView != null && playerView.getPlayerController().isPlaying()) {
                    mediaController.getPausePlayButton().setImageResource(R.drawable.ic_pausex);

                } else {
                    mediaController.getPausePlayButton().setImageResource(R.drawable.ic_playx);
                }
                if (state == PlayerController.State.Playing) {
                    mLoading.setVisibility(View.GONE);
                }
                // The loading view is visible only while preparing or buffering.
                if (state == PlayerController.State.Preparing || state == PlayerController.State.Buffering) {
                    mLoading.setVisibility(View.VISIBLE);
                } else {
                    mLoading.setVisibility(View.GONE);
                }
                if (state == PlayerController.State.Playing) {
                    mLoading.setVisibility(View.GONE);
                }
                if (state == PlayerController.State.Finished) {
                    processPlayCompleted();
                    // The position is scaled down by 1,000,000 before being saved, so 125,000,000
                    // becomes 125.
                    int currentTime = (int) (getCurrentPosition() / 1000000L);
                    updateLastTrack(currentTime);
                }

            }

            @Override
            public void onError(BranovexPlayerException error) {
                VideoPlayerFragment.this.onError(error);
            }
        });

        AdInterface.Listener adListener = new AdInterface.Listener() {
            @Override
            public void onAdWillStart(Ad ad) {
            }

            @Override
            public void onAdStarted(Ad ad) {
                Log.d("ExoPlayerFragment", "onAdStarted: ");
                disableController();
                if (tvSkipAds != null) {

                    // A skip status of 0 enables the countdown and skip label. Any other value
                    // hides the label for this ad.
                    if (stream.getSkipAdsStatus() == 0) {
                        countAds = 6;
                        // Whole-second integer division, so a 4,999 ms ad gives 4. Such an ad
                        // shows the countdown text, but position updates return early, so it never
                        // becomes skippable.
                        isShowSkipAds = ad.durationMs / 1000 >= 5;
                        tvSkipAds.setVisibility(View.VISIBLE);
                        // Clears a skip listener left over from the previous ad, so clicks do
                        // nothing during the countdown.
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
        // The same listener is registered on both controllers. Ads from either view drive one
        // countdown and one lock on the controls.
        playerViewAd.getPlayerController().getAdInterface().addAdListener(adListener);
        playerView.getPlayerController().getAdInterface().addAdListener(adListener);
        } catch (Exception e) {
            initPlayerListenterEvent();
        }

    }

    /**
     * Locks the seek bar while an ad runs. If the main player is not playing an ad itself, the ad
     * belongs to the ad view, so frameAds is shown and that view plays it. The main player is
     * paused only while the ad view's player is playing an ad.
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
     * Reverses disableController: unlocks seeking, always resumes the main player, and pauses and
     * hides the ad view and skip label.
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
     * Adds the whole seconds spent in the state being left to that state's counter. For example,
     * Buffering at second 100 followed by Playing at second 103 adds 3 to buffer. A null state
     * restarts the timer but keeps the previous state. A nonzero lastErrorTime adds the time
     * elapsed since then to error and is cleared.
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

        // Restarting the timer on every call makes each interval count toward only one state.
        oldTime = (int) (System.currentTimeMillis() / 1000);
        if (currentState != null) {
            oldState = currentState;
        }
        if (lastErrorTime > 0) {
            playerDataLog.pst.error += (System.currentTimeMillis() / 1000) - lastErrorTime;
            lastErrorTime = 0;
        }
    }

    private void processViewControl() {
        // Single films (is_series 0) never show related videos.
        if (card != null && card.getDataType() == Type.FILM) {
            Film film = (Film) card.getPayLoad();
            if (film != null && film.is_series() == 0) {
                relateView.setVisibility(View.GONE);
                mediaController.hideRelate();
            }
        }
    }

    /**
     * Related videos need a season (season_id > 0) and at least a next or a previous episode.
     */
    private boolean isShowRelate(Video video) {
        if (video != null && video.getSeason_id() > 0) {
            if (video.getNext_id() > 0 || video.getPrev_id() > 0) {
                return true;
            }
        }
        return false;
    }

    private void processRelateVideo(Video video) {
        if (isShowRelate(video)) {
            DataEvent event = new DataEvent(DataEvent.Type.LOAD_VIDEO_RELATE, video, card);
            sendEvent(event);
        } else {
            relateView.setVisibility(View.GONE);
            mediaController.hideRelate();
        }
    }

    private void loadClipDetail(int id) {
        try {
            if (stream != null) {
                // A Qnet stream is ended before a new clip loads. A failure there is only logged,
                // and the load continues.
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

                    @Override
                    public void onError(Throwable throwable) {
                        noSignal.setVisibility(View.VISIBLE);
                        // Focus moves to the retry button after 200 ms. isAdded() skips this if
                        // the fragment has been detached in the meantime.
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
                        if (object == null) {
                            return;
                        }
                        clip = object.getData();
                        int type = getType();
                        if (mediaController != null) {
                            mediaController.setTypeRuleAD(type);
                            // Watched share in per mille: 300 s of history in a 1,200 s clip gives
                            // 250.
                            float per = ((float) clip.getHis_duration() / (float) clip.getDuration()) * 1000;
                            mediaController.setPercentDuration(per);
                        }
                        if (clip != null) {
                            loadViewData();
                            processRelateVideo(clip);
                            getStreamingData();
                            loadSub();
                            // The title is filled only when still empty. The description is hidden
                            // when it repeats the title or when the clip is new.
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
     * Buckets the clip by whole minutes: up to 10 gives 0, up to 30 gives 1, up to 50 gives 2, and
     * longer gives 3. A 3,060 s clip is 51 minutes, so type 3, and only that case passes the
     * minutes to the controller.
     */
    private int getType() {
        int type = 0;
        int min = clip.getDuration() / 60;
        if (min <= 10) {
            type = 0;
        } else if (min <= 30) {
            type = 1;
        } else if (min <= 50) {
            type = 2;
        } else {
            mediaController.setMinute(min);
            type = 3;
        }
        return type;
    }

}
