package com.mimenix.cltv.vod.player.drm;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.branovex.android.drm.Drm;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmUtils;
import com.branovex.android.player.PlayerView;
import com.branovex.android.views.PlayerViewProvider;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.local.model.VodSettingModel;
import com.mimenix.cltv.data.retrofitqnet.ApiQnetService;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.QnetInfo;
import com.mimenix.cltv.model.QnetPing;
import com.mimenix.cltv.model.SoundSubConFigObject;
import com.mimenix.cltv.model.StreamingData;
import com.mimenix.cltv.model.Sub;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.Video;
import com.mimenix.cltv.shared.FontHelperShared;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.mimenix.cltv.waring.QnetErrorActivity;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoPlayerFragment extends BaseFragment implements PlayerViewProvider {

	private ApiQnetService mServices;

    @BindView(R.id.player_view)
    PlayerView playerView;

    @BindView(R.id.player_viewAD)
    PlayerView playerViewAd;

    private TextView nameText;
    private TextView desText;
    private TextView subtitleText;
    private Video clip;
    private Sub currentSub;

    private Card card;

	private CountDownTimer mCountDownTimeSkipIntro;


    private VideoControllerView mediaController;

    private Handler trackHandler = new Handler();

    private Handler qnetPingHandler = new Handler();

    private String qnetSessionId = "";

    /**
     * Holds the last 202 ping reply; its token is sent on later pings.
     */
    private QnetPing qnetPing;

    /**
     * Counts failed QNet pings; the third one closes the player.
     */
    private int timeOutTurn = 0;

    private long currentPos = 0;

    /**
     * clip and mediaController must be set. Later assignments overwrite the name, so order
     * matters: for a film the name is "original - title", becomes the title alone when both are
     * equal, and becomes the season title for a series.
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

				// A non-series film returns here, so its description is never set and the hide
				// check below is skipped.
				if (card.getDataType() == Type.FILM && ((Film) card.getPayLoad()).is_series() == 0) {
					return;
				}

                String desc_name = clip.getTitle();

                // title_display is used instead of the title when it is non-empty.
                if (clip.getTitle_display() != null && clip.getTitle_display().length() > 0) {
                    desc_name = clip.getTitle_display();
                }
                desText.setText(desc_name);
            }

            if (card.getDataType() == Type.CLIP) {

                if (clip.getParent() != null && clip.getParent().size() > 0 && (clip.getParent().get(0).getType() == Type.FILM || clip.getParent().get(0).getType() == Type.SHOW)) {
                    nameText.setText(clip.getSeason_title());
                }
            }

            // A name that is exactly this label, after trimming, is hidden rather than shown.
            if (nameText.getText().toString().trim().equals("Liên quan")) {
                nameText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns early when the clip has no subtitles, so the list holds at least one real track
     * before the off entry is added.
     */
    private void loadSub() {
        if (clip == null || clip.getSub() == null || clip.getSub().size() <= 0) {
            return;
        }

        Sub subOff = new Sub();
        subOff.setShort_title("sub_off");
        subOff.setTitle("Tắt phụ đề");
        // The "sub_off" entry is appended to the clip's own list and placed last. getDefaultSub's
        // fallback to index 0 therefore still returns a real track.
        clip.getSub().add(subOff);

        currentSub = getDefaultSub(clip.getSub());

        if (currentSub == null) return;

        // When the chosen entry is the off entry, no subtitle file is downloaded.
        if (currentSub.getShort_title().equals("sub_off")) {
            return;
        }


        downloadSub();


    }

    private void subContinueSetting() {
        List<Sub> subList = clip.getSub();

        if (MemoryShared.getDefault().getSoundSubConFigObject() == null)
            return;
        SoundSubConFigObject predictObject = MemoryShared.getDefault().getSoundSubConFigObject();

        if (predictObject.getSubConfig() == null)
            return;

        // Every track's default flag is rewritten: 1 for the track equal to the saved sub config,
        // 0 for all others.
        for (Sub sub : subList) {
            if (predictObject.getSubConfig().equals(sub)) {
                sub.setIs_default(1);
            } else {
                sub.setIs_default(0);
            }
        }

    }

    /**
     * Returns 0 for the original sound track and 1 for any other saved choice. With no saved
     * choice, it defers to loadSavedSoundSettingByPos.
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

    private void downloadSub() {
        FontHelperShared.getDefault(getActivity()).setBoldFont(subtitleText);
        // Subtitle text is styled even when no file is downloaded. The download runs on the shared
        // pool only for a non-empty URL.
        if (currentSub != null && currentSub.getUrl() != null && currentSub.getUrl().length() > 0) {

            SubtitleProcessingTask subtitleProcessingTask = new SubtitleProcessingTask();
            subtitleProcessingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }


    /**
     * Priority order: a track whose short title, lowercased, equals the saved sub stream (the last
     * such match wins); then the first track flagged default; then the first track. Afterwards
     * only the chosen track keeps is_default == 1. Throws if values is empty.
     */
    private Sub getDefaultSub(List<Sub> values) {

        Sub result = null;
        VodSettingModel settingModel = getCurrentSetting();
        if (settingModel != null && settingModel.getSubStream() != null) {
            for (Sub sub : values) {
                if (sub.getShort_title() != null) {
                    // Only the track's title is lowercased; the saved value is compared as stored.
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
     * Works only while the current activity is a FilmPlayerActivity. ringingScreenText must not be
     * null, and a non-empty value disables the controller. voiceIndex does not change what is
     * opened, since both branches do the same thing.
     */
    public void open(String streamUrl, long currentPosition, int voiceIndex, boolean autoPlay, DrmConfiguration drmConfiguration, String ringingScreenText) {
        if (Utils.currentActivity instanceof FilmPlayerActivity) {

            Log.e("Peer5Sdk", streamUrl);

            if (!ringingScreenText.isEmpty()) {
                disableController();
            }

            if (voiceIndex >= 0) {
                if (streamUrl != null && !streamUrl.isEmpty()) {
                    // The previous controller is paused and released only if it is playing. A
                    // failure to open is logged and swallowed.
                    if (playerView.getPlayerController() != null && isPlaying()) {
                        pause();
                        playerView.getPlayerController().release();
                    }
                    try {
                        playerView.getPlayerController().open(configCastlab(streamUrl, currentPosition, autoPlay, drmConfiguration, ringingScreenText));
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
                        playerView.getPlayerController().open(configCastlab(streamUrl, currentPosition, autoPlay, drmConfiguration, ringingScreenText));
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
     * Same as open but on the ad view, and the controller is always disabled.
     */
    public void openAd(String streamUrl, long currentPosition, int voiceIndex, boolean autoPlay, DrmConfiguration drmConfiguration, String ringingScreenText) {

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
                        playerViewAd.getPlayerController().open(configCastlab(streamUrl, currentPosition, autoPlay, drmConfiguration, ringingScreenText));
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
                        playerViewAd.getPlayerController().open(configCastlab(streamUrl, currentPosition, autoPlay, drmConfiguration, ringingScreenText));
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
     * Widevine or OMA support on the device is enough to take the DRM path.
     */
    private boolean isDrmSupport() {
        if (DrmUtils.isDrmSupported(Drm.Widevine) || DrmUtils.isDrmSupported(Drm.Oma)) {
            return true;
        }
        return false;
    }

    private void playVideo(StreamingData ringingData, String ringingScreenText) {
        Log.d("ExoPlayerFragment", "playVideo: play thuong");
        // Posts trackRunnable after 180000 ms, which is 3 minutes from the start of playback.
        trackHandler.postDelayed(trackRunnable, 180000);
        // The DRM stream and license are used only when the stream is marked DRM, DRM is enabled
        // for it, and the device supports Widevine or OMA. Otherwise the plain URL plays with no
        // DRM configuration.
        if (ringingData.getIs_drm() == 1 && ringingData.getEnable_drm() == 1 && isDrmSupport()) {
			// Widevine is preferred and OMA is used only when Widevine is unsupported.
			DrmTodayConfiguration.Builder configuration = new DrmTodayConfiguration.Builder("https://lic.drmtoday.com", ClTvApplication.account.getAccountId(), "sessionId", "merchant_placeholder", ringingData.getAssetId(), DrmUtils.isDrmSupported(Drm.Widevine) ? Drm.Widevine : Drm.Oma);

			DrmTodayConfiguration drmTodayConfiguration = configuration.get();
            open(ringingData.getUrl_drm(), processContinue(), soundContinueSetting(), true, drmTodayConfiguration, ringingScreenText);
        } else {
            open(ringingData.getUrl(), processContinue(), soundContinueSetting(), true, null, ringingScreenText);
        }

        //skip intro
        try {
            // Any countdown from an earlier clip is cancelled first. The skip-intro prompt is then
            // shown 1 s later, so two timers never run for one playback.
            if (mCountDownTimeSkipIntro != null)
                mCountDownTimeSkipIntro.cancel();
            Handler handler = new Handler();
            handler.postDelayed(() -> showSkipIntro(), 1000);
        } catch (Exception e1) {
            Log.e("Lỗi", "Cancel CountDownTime");
        }

    }

    private void playVideoAdPos(StreamingData ringingData, String ringingScreenText) {
        Log.d("ExoPlayerFragment", "playVideo: play thuong");
        trackHandler.postDelayed(trackRunnable, 180000);
        if (ringingData.getIs_drm() == 1 && ringingData.getEnable_drm() == 1 && isDrmSupport()) {
            DrmTodayConfiguration.Builder configuration = new DrmTodayConfiguration.Builder("https://lic.drmtoday.com", ClTvApplication.account.getAccountId(), "sessionId", "merchant_placeholder", ringingData.getAssetId(), DrmUtils.isDrmSupported(Drm.Widevine) ? Drm.Widevine : Drm.Oma);

            DrmTodayConfiguration drmTodayConfiguration = configuration.get();
            openAd(ringingData.getUrl_drm(), processContinue(), soundContinueSetting(), true, drmTodayConfiguration, ringingScreenText);
        } else {
            openAd(ringingData.getUrl(), processContinue(), soundContinueSetting(), true, null, ringingScreenText);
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

    private void playVideo(StreamingData ringingData, long playPos, String ringingScreenText) {
        Log.d("ExoPlayerFragment", "playVideo: playpos = " + playPos);

        trackHandler.postDelayed(trackRunnable, 180000);

        // This overload decides DRM from the stream flags alone. Device support only chooses
        // between Widevine and OMA.
        if (ringingData.getIs_drm() == 1 && ringingData.getEnable_drm() == 1) {
            DrmTodayConfiguration.Builder configuration = new DrmTodayConfiguration.Builder("https://lic.drmtoday.com", ClTvApplication.account.getAccountId(), "sessionId", "merchant_placeholder", ringingData.getAssetId(), DrmUtils.isDrmSupported(Drm.Widevine) ? Drm.Widevine : Drm.Oma);
            DrmTodayConfiguration drmTodayConfiguration = configuration.assetId(ringingData.getAssetId()).get();

            open(ringingData.getUrl_drm(), playPos, soundContinueSetting(), true, drmTodayConfiguration, ringingScreenText);
        } else {
            open(ringingData.getUrl(), playPos, soundContinueSetting(), true, null, ringingScreenText);
        }

    }

    /**
     * On the QNet DRM path nothing is opened here; only qnetPingRunnable is posted, with no delay.
     * Without DRM, the plain URL opens at currentPos.
     */
    private void playVideoQNet(StreamingData ringingData, String ringingScreenText) {
        try {
            if (ringingData.getIs_drm() == 1 && isDrmSupport() && ringingData.getQnet_info() != null) {
                qnetPingHandler.postDelayed(qnetPingRunnable, 0);
            } else {
                open(ringingData.getUrl(), currentPos, soundContinueSetting(), true, null, ringingScreenText);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void playVideoQNet(StreamingData ringingData, long playPos, String ringingScreenText) {
        try {

            if (ringingData.getIs_drm() == 1 && isDrmSupport() && ringingData.getQnet_info() != null) {
                DrmTodayConfiguration.Builder configuration = new DrmTodayConfiguration.Builder("https://lic.drmtoday.com", ringingData.getQnet_info().getUserId(), ringingData.getQnet_info().getSessionId(), ringingData.getQnet_info().getMerchant(), ringingData.getAssetId(), DrmUtils.isDrmSupported(Drm.Widevine) ? Drm.Widevine : Drm.Oma);
                // QNet streams take the license user, session and merchant from the stream's QNet
                // info, with variant "vod". Pinging starts only after open has been called.
                DrmTodayConfiguration drmTodayConfiguration = configuration.variantId("vod").get();
                open(ringingData.getUrl_drm(), playPos, soundContinueSetting(), true, drmTodayConfiguration, ringingScreenText);
                qnetPingHandler.postDelayed(qnetPingRunnable, 0);
            } else {
                open(ringingData.getUrl(), playPos, soundContinueSetting(), true, null, ringingScreenText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pingQnet(StreamingData ringingData) {
        // The ping call is enqueued from a fresh thread. Its callbacks hop to the UI thread and do
        // nothing once the fragment has no activity.
        Thread t = new Thread() {
            public void run() {
                try {
                    QnetInfo qnetInfo = ringingData.getQnet_info();
					Map<String, Object> options = new HashMap<>();
                    // If qnetInfo is null, the ping is sent with an empty options map.
                    if (qnetInfo != null) {
                        qnetSessionId = qnetInfo.getSessionId();
						options.put("operatorId", qnetInfo.getOperatorId() + "");
                        // After a 202 reply has stored qnetPing, its token is sent. Until then the
                        // QNet session id is sent, or "" if it is null.
                        if (qnetPing != null && qnetPing.getToken() != null) {
							options.put("token", qnetPing.getToken());
                        } else {
							options.put("session", qnetInfo.getSessionId() != null ? qnetInfo.getSessionId() : "");
                        }
                    }
                    mServices.getPingQnet(options).enqueue(new Callback<QnetPing>() {
                        @Override
                        public void onResponse(Call<QnetPing> call, Response<QnetPing> response) {
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(() -> {
                                switch (response.code()) {
                                    case 200:
                                        Log.e("pingQnet", "Code: " + response.code() + " Ping thành công");
                                        // Ping succeeded, so the next one is scheduled 60 s later.
                                        qnetPingHandler.postDelayed(qnetPingRunnable, 60000);
                                        break;
                                    case 202:
                                        // A 202 reply carries the token. The DRM stream is
                                        // reopened at the resume position, and a direct ping
                                        // follows 5 s later so the token gets sent. qnetInfo must
                                        // not be null here.
                                        QnetInfo qnetInfo = ringingData.getQnet_info();
										DrmTodayConfiguration.Builder configuration = new DrmTodayConfiguration.Builder("https://lic.drmtoday.com", qnetInfo.getUserId(), qnetInfo.getSessionId(), qnetInfo.getMerchant(), ringingData.getAssetId(), DrmUtils.isDrmSupported(Drm.Widevine) ? Drm.Widevine : Drm.Oma);
										DrmTodayConfiguration drmConfig = configuration.variantId("vod").get();
                                        qnetPing = response.body();
                                        // An empty ringing text means open leaves the controller
                                        // enabled.
                                        open(ringingData.getUrl_drm(), processContinue(), soundContinueSetting(), true, drmConfig, "");

                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pingQnet(ringingData);
                                            }
                                        }, 5000);
										Log.e("pingQnet", "Code: " + response.code() + " Ping lấy token thành công");
                                        break;
                                    // The limit on concurrent viewers for this user was reached.
                                    // The error screen gets the code, and the player activity is
                                    // closed.
                                    case 405:
										Log.e("pingQnet", "Error code: " + response.code() + " Max CCU với userId này, client thực hiện đóng player");

                                        Intent intent = new Intent(getActivity(), QnetErrorActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("CODE_ERROR", response.code());
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        getActivity().finish();
                                        break;
                                    // Any status not listed here is ignored. No further ping is
                                    // scheduled from this callback.
                                    case 426:
                                        refreshTokenQnet(ringingData);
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
                                // timeOutTurn is not reset in this class. The error screen opens,
                                // with code 0, only on exactly the third failure, and later
                                // failures do nothing here.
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


}
