package com.mimenix.cltv.vod.player.drm;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import com.branovex.android.player.PlayerView;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.views.PlayerViewProvider;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.local.DbHelper;
import com.mimenix.cltv.data.local.model.VodSettingModel;
import com.mimenix.cltv.data.retrofitqnet.ApiQnetService;
import com.mimenix.cltv.model.DataLog;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.Parent;
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.model.QnetInfo;
import com.mimenix.cltv.model.QnetPing;
import com.mimenix.cltv.model.StreamingData;
import com.mimenix.cltv.model.Suggest;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.Video;
import com.mimenix.cltv.player.sub.Caption;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.waring.QnetErrorActivity;
import com.mimenix.webvttparser.SpriteSheetManager;
import com.vn.fa.base.util.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts the branovex PlayerView and exposes it through PlayerViewProvider. It also manages Qnet
 * session pings, saved audio-track settings, resume offsets and the on-screen controls.
 */
public class VideoPlayerFragment extends BaseFragment implements PlayerViewProvider {

    private View rootControl;
    @BindView(R.id.player_view)
    PlayerView playerView;
    @BindView(R.id.err_list)
    View errListView;
    @BindView(R.id.qualities)
    View qualityChosser;
    @BindView(R.id.subs)
    View subChosser;
    @BindView(R.id.video_relate)
    View relateView;
    private TextView subtitleText;
    private VideoControllerView mediaController;
    private Video clip;
    private StreamingData stream;
    private boolean haveThumb = true;
    private Card card;
    private CountDownTimer mCountDownTimeSkipIntro;
    private QnetPing qnetPing;
    private boolean isPauseTrack = false;
    private boolean isPausePingQnet = false;
    private boolean isPausePingQnetGoSchedule = false;
    private Handler playerTrackHandler = new Handler();
    private DataLog playerDataLog = new DataLog();
    private Handler qnetPingHandler = new Handler();
    private Handler retryHander = new Handler();
    private long currentPos = 0L;
    private ApiQnetService mServices;
    private boolean isCompletePlayAd = true;
    private boolean isShowTextSub = true;
    private boolean isShowController = true;
    private boolean isPausing = false;

    private Handler autoHideHandler = new Handler();
    private boolean isAutoHideProcessing = true;
    private Runnable autoHideProcessesor = new Runnable() {

        @Override
        public void run() {
            // The delayed hide may fire after the fragment has been detached, so it stops early in
            // that case.
            if (!VideoPlayerFragment.this.isAdded())
                return;

            VideoPlayerFragment.this.hideControl();
            isAutoHideProcessing = false;
        }
    };

    /**
     * Each call starts a new thread that only enqueues the request, and the Retrofit callback does
     * the real work. A 200 keeps the returned ping and starts pingQnet. A 426 issues another
     * refresh with the same stream data, and there is no count limit, so it repeats as long as the
     * server keeps answering 426. Other codes and network failures are only logged.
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
                            // The response can arrive after the fragment has been detached. With
                            // no activity there is nothing to post to, so the result is dropped.
                            if (getActivity() == null) return;

                            // Everything below touches the UI or starts activities, so it runs on
                            // the main thread rather than the callback thread.
                            getActivity().runOnUiThread(() -> {

                                switch (response.code()) {
                                    case 200:
                                        qnetPing = response.body();
                                        Log.e("refreshTokenQnet", "Code: " + response.code() + " Refresh th\u00e0nh c\u00f4ng");
                                        pingQnet(streamingData);
                                        break;
                                    case 405:
                                        Log.e("refreshTokenQnet", "Error code: " + response.code() + " Max CCU v\u01a1\u0301i userId na\u0300y, client th\u01b0\u0323c hi\u1eb9\u0302n \u0111o\u0301ng player");
                                        // The status code is passed to QnetErrorActivity under
                                        // "CODE_ERROR". This activity is then finished, so
                                        // playback does not continue behind the error screen.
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
     * Does nothing unless a ping session exists. It cancels any pending ping first, so no ping is
     * sent after the end request.
     */
    private void endStreamQnet() {
        Thread reqServiceThread = new Thread() {
            public void run() {
                try {
                    if (qnetPing != null) {
                        if (qnetPingHandler != null && qnetPingRunnable != null)
                            qnetPingHandler.removeCallbacks(qnetPingRunnable);

                        // A missing or empty token is sent as "" rather than skipping the call.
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
                                // The session is cleared on any HTTP response, success or not, but
                                // not on a network failure. A later call from onStop or onDestroy
                                // then skips the request only once a response has come back.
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

    private void processSoundSetting() {

        if (!Const.ENABLE_SAVE_PROFILE_SETTING) return;
        // Applies the saved track after a 5000 ms delay. The fragment may be detached by then,
        // hence the checks before loading.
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
     * Looks up a saved setting only when the first parent is a FILM, by either type field, and has
     * a positive id, and an account is signed in. The account id must parse as an int, or parseInt
     * throws. Returns null in every other case.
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

    private void loadSavedSoundSetting() {

        if (clip != null && clip.getParent() != null && clip.getParent().size() > 0 &&
                (clip.getParent().get(0).getContent_parent_type() == Type.FILM || clip.getParent().get(0).getType() == Type.FILM)) {

            Parent parent = clip.getParent().get(0);

            if (parent != null && parent.getId() > 0) {
                if (ClTvApplication.account != null) {
                    List<VodSettingModel> saveVodSettingModelList = DbHelper.findVodByUserAndId(Integer.parseInt(ClTvApplication.account.getAccountId()), parent.getId());

                    if (saveVodSettingModelList != null && saveVodSettingModelList.size() != 0) {
                        VodSettingModel furthestVodSettingModel = saveVodSettingModelList.get(0);

                        if (furthestVodSettingModel != null && playerView != null &&
                                playerView.getPlayerController() != null) {
                            List<AudioTrack> audioTracks = playerView.getPlayerController().getAudioTracks();
                            // Switches only when there is more than one track and the saved index
                            // is below the track count. With a single track there is nothing to
                            // choose.
                            if (audioTracks != null && audioTracks.size() > 1 && audioTracks.size() > furthestVodSettingModel.getCurentSoundPos()) {
                                AudioTrack audioTrack = audioTracks.get(furthestVodSettingModel.getCurentSoundPos());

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
     * Same lookup as getCurrentSetting, but it returns the saved track index. It returns -1 when
     * there is no setting or the saved index is negative.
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
                        VodSettingModel furthestVodSettingModel = saveVodSettingModelList.get(0);

                        if (furthestVodSettingModel != null && furthestVodSettingModel.getCurentSoundPos() > -1) {
                            pos = furthestVodSettingModel.getCurentSoundPos();
                        }
                    }
                }
            }
        }

        return pos;
    }

    /**
     * Matches by name, falling back to the label when the name is null, and compares
     * case-insensitively with the saved stream. Returns null when nothing matches. The list must
     * be non-null.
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
     * Picks the resume offset from the payload that matches the card type. FILM reads the Film
     * suggest and SHOW reads the Program suggest. CLIP, COURSE and ADMIN_CP_CLIP read the clip
     * itself.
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

        // Scales the stored history by 1,000,000, for example 90 becomes 90,000,000. It returns 0
        // when the card is not a continue card, has no history, or has an unhandled type.
        return hisDuration * 1000000;
    }


    @Override
    public void onResume() {
        super.onResume();

        try {
            if (this.playerView != null &&
                    this.playerView.getLifecycleDelegate() != null) {

                // Listeners are registered again on every resume, before the player resumes.
                initPlayerListenterEvent();

                if (playerView != null && playerView.getPlayerController() != null && playerView.getPlayerController().isPlaying()) {
                    mediaController.getPausePlayButton().setImageResource(R.drawable.ic_pausex);
                } else {
                    mediaController.getPausePlayButton().setImageResource(R.drawable.ic_playx);
                }

                this.playerView.getLifecycleDelegate().resume();

                // The tracking timer was stopped in onStop. Here it restarts 60 s later rather
                // than immediately.
                if (isPauseTrack) {
                    playerTrackHandler.postDelayed(playerTrackRunnable, 60000);
                }

                // The ping resumes at once only if onStop paused it and no scheduled restart is
                // pending. Otherwise the pending flag is cleared so the next resume behaves
                // normally.
                if (isPausePingQnet && !isPausePingQnetGoSchedule) {
                    qnetPingHandler.postDelayed(qnetPingRunnable, 0);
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

    @Override
    public void onStop() {
        super.onStop();

        try {
            if (this.playerView != null &&
                    this.playerView.getLifecycleDelegate() != null) {
                // The player is released here and again in onPause and onDestroy, each time with
                // false.
                this.playerView.getLifecycleDelegate().releasePlayer(false);
            }

            if (this.playerTrackHandler != null && this.playerTrackRunnable != null) {
                this.playerTrackHandler.removeCallbacks(playerTrackRunnable);
                // These flags tell onResume which timers to restart.
                isPauseTrack = true;
            }

            if (this.qnetPingHandler != null && this.qnetPingRunnable != null) {
                this.qnetPingHandler.removeCallbacks(qnetPingRunnable);
                isPausePingQnet = true;
            }

            // A Qnet stream ends its session whenever the fragment stops. onDestroy asks again,
            // and endStreamQnet's null check on the session absorbs the repeat.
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

    @Override
    public void onDestroy() {
        if (this.playerView != null &&
                this.playerView.getLifecycleDelegate() != null) {
            this.playerView.getLifecycleDelegate().releasePlayer(false);
        }

        // The timer reference is cleared as well as cancelled, so the controller sees it as gone.
        if (this.mediaController != null && this.mediaController.timer != null) {
            this.mediaController.timer.cancel();
            this.mediaController.timer = null;
        }

        if (this.stream != null && this.stream.getIs_qnet() == 1) {
            endStreamQnet();
        }

        SpriteSheetManager.getDefault(getActivity()).release();
        ClTvApplication.clipCurrent = null;
        if (mCountDownTimeSkipIntro != null)
            mCountDownTimeSkipIntro.cancel();

        // Cleanup runs before super.onDestroy so getActivity is still available for the sprite
        // sheet release.
        super.onDestroy();
    }

    private void retryPlay() {
        try {
            if (playerView.getPlayerController() != null) {
                // A position of 0 does not overwrite a previously saved one, so repeated retries
                // keep the last real position.
                if (playerView.getPlayerController().getPosition() > 0) {
                    currentPos = playerView.getPlayerController().getPosition();
                    Log.e("RETRY", currentPos + "NULL");
                }
            } else {
                Log.e("RETRY", currentPos + "NULL");
            }

            // The retry runs 3000 ms later from the saved currentPos.
            retryHander.postDelayed(retryRunnable, 3000);

        } catch (Exception ex) {
            Log.e("RETRY", "L\u1ed7i Retry");
        }


    }

    public void onError(BranovexPlayerException exception) {
        // Failures while reporting to analytics are swallowed so that the retry below always
        // happens.
        try {
            if (ClTvApplication.account != null)
                GaUtil.getInstant(getActivity()).sendEvent("VOD ERROR", "PLAY ERROR" + (ClTvApplication.account.getPhone() != null ?
                        ClTvApplication.account.getPhone() : ""), LogUtil.getExceptionStackTrace(exception));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        retryPlay();
    }

    private void showControls() {
        // While an ad is still playing, the controls are not made visible. The flag only records
        // that they should appear once the ad completes.
        if (isCompletePlayAd)
            rootControl.setVisibility(View.VISIBLE);
        else
            isShowController = true;

        fadeIn(rootControl);
        mediaController.subButtonRequestFocus();
    }

    public long getCurrentPosition() {
        if (playerView != null && playerView.getPlayerController() != null) {
            return playerView.getPlayerController().getPosition();
        } else {
            return 0;
        }
    }

    public long getDuration() {
        if (playerView != null && playerView.getPlayerController() != null) {
            return playerView.getPlayerController().getDuration();
        } else {
            return 0;
        }
    }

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

    public void seekTo(long pos) {
        // The seek counter is incremented even when there is no controller to seek.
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

    private boolean checkFileExist(String pathFile) {
        try {
            // Returns false on any exception, including when the fragment has no activity.
            File fileTemp = new File(getActivity().getCacheDir(), pathFile);
            if (fileTemp.exists())
                return true;
        } catch (Exception ex) {
        }
        return false;
    }

    public void onTimedText(Caption caption) {

        // A null caption hides the text and marks it as not shown.
        if (caption == null) {
            subtitleText.setVisibility(View.INVISIBLE);
            isShowTextSub = false;
            return;
        }

        subtitleText.setText(Html.fromHtml(caption.content));
        // During an ad the text is stored but kept hidden, and the flag lets it be shown once the
        // ad completes.
        if (isCompletePlayAd)
            subtitleText.setVisibility(View.VISIBLE);
        else
            isShowTextSub = true;
    }

    /**
     * Returns the cached file, creating an empty one when it is missing. Returns null if anything
     * throws.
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
     * Restarts the 5000 ms auto-hide countdown. A pending hide is removed only when the controls
     * are already gone or a hide is already queued.
     */
    private void hideMediaControl() {
        if (rootControl.getVisibility() == View.GONE || isAutoHideProcessing) {
            autoHideHandler.removeCallbacks(autoHideProcessesor);
        }

        autoHideHandler.postDelayed(autoHideProcessesor, 5000);
        isAutoHideProcessing = true;
    }

    private void hideControl() {
        if (rootControl.getVisibility() == View.VISIBLE) {
            // The main controls stay on screen while paused. The choosers, related list and error
            // list are hidden regardless of pause.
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
     * Fades in over 500 ms. When the root controls finish fading in, focus is requested again, but
     * only after the ad is complete and when there is no thumbnail.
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
}
