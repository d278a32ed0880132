package com.mimenix.cltv.vod.player.drm;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.branovex.android.PlayerSDK;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerView;
import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.android.views.PlayerViewProvider;
import com.branovex.sdk.ima.ImaPlugin;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.local.DbHelper;
import com.mimenix.cltv.data.local.model.VodSettingModel;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.model.ListAudioTrack;
import com.mimenix.cltv.model.ListVideoTrackQuality;
import com.mimenix.cltv.model.Parent;
import com.mimenix.cltv.model.StreamingData;
import com.mimenix.cltv.model.Sub;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.Video;
import com.mimenix.cltv.player.sub.FormatSRT;
import com.mimenix.cltv.player.sub.TimedTextObject;
import com.mimenix.cltv.util.GaUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import vn.mobifone.sdk.adnetwork.ads.AdRequest;
import vn.mobifone.sdk.adnetwork.ads.AdSize;
import vn.mobifone.sdk.adnetwork.ads.VideoAdListener;
import vn.mobifone.sdk.adnetwork.ads.VideoAdLoader;

public class VideoPlayerFragment extends BaseFragment implements PlayerViewProvider {

    @BindView(R.id.player_view)
    PlayerView playerView;
    @BindView(R.id.player_viewAD)
    PlayerView playerViewAd;

    @BindView(R.id.err_list)
    View errListView;
    @BindView(R.id.qualities)
    View qualityChosser;
    @BindView(R.id.subs)
    View subChosser;

    private View rootControl;
    private VideoControllerView mediaController;

    private CountDownTimer mCountDownTimeSkipIntro;

    private TextView subtitleText;
    public TimedTextObject srt;

    private Handler subtitleDisplayHandler = new Handler();

    private Sub currentSub;

    private int ads_member = 0;

    private Video clip;
    private StreamingData stream;

    /**
     * Controls may open only when they and both choosers are hidden.
     */
    private boolean canShowControl() {
        return (rootControl.getVisibility() == View.GONE && qualityChosser.getVisibility() == View.GONE && subChosser.getVisibility() == View.GONE);
    }

    /**
     * Controls may hide only while they are shown and focus sits on the play/pause button.
     */
    private boolean canHideControl() {
        if (rootControl.getVisibility() == View.VISIBLE && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getId() == mediaController.getPausePlayButton().getId()) {
            return true;
        }
        return false;
    }

    /**
     * Seeking keys act either in the same state that allows hiding, or when no control, chooser or
     * error list is on screen.
     */
    private boolean canFfwdOrRew() {
        if (rootControl.getVisibility() == View.VISIBLE && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getId() == mediaController.getPausePlayButton().getId()) {
            return true;
        }
        return rootControl.getVisibility() == View.GONE && qualityChosser.getVisibility() == View.GONE && errListView.getVisibility() == View.GONE && subChosser.getVisibility() == View.GONE;
    }

    /**
     * This marks the chosen subtitle as the only default and saves it, but never starts a
     * download. The display is cleared and the pending subtitle callback removed first.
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
     * This does the same selection and saving as offSub, then downloads the new subtitle unless it
     * is the "off" entry.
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
            // The "sub_off" entry is saved as the choice like any other subtitle, but nothing is
            // downloaded for it.
            if (currentSub != null && !currentSub.getShort_title().equals("sub_off")) {
                downloadSub();
            }
            GaUtil.getInstant().sendEvent("Click chọn audio/sub", currentSub.getTitle(), null);
        }
    }

    private void changeQuality(int position) {
        if (playerView.getPlayerController() == null) {
            return;
        }

        List<VideoTrackQuality> list = playerView.getPlayerController().getVideoQualities();
        if (list.size() > position) {
            // Any negative position passes null instead of a listed quality. An index beyond the
            // list is ignored.
            playerView.getPlayerController().setVideoQuality(position > -1 ? list.get(position) : null);
        }
    }

    /**
     * Tracks are matched by name or label, not by index, so the saved position is always 0 on this
     * path.
     */
    private void changeSound(String pos) {
        if (playerView.getPlayerController() == null) {
            return;
        }
        List<AudioTrack> list = playerView.getPlayerController().getAudioTracks();
        if (list.size() > 0) {
            AudioTrack soundByLabel = getSoundByLabel(list, pos);
            if (soundByLabel != null) {
                if (Const.ENABLE_SAVE_PROFILE_SETTING)
                    saveSoundToDb(soundByLabel, 0);
                playerView.getPlayerController().setAudioTrack(soundByLabel);
            }
        }
    }

    /**
     * pos must be a valid index into the current audio track list.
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
     * The first track whose name, or label when the name is null, equals the given label ignoring
     * case wins. label must not be null.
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
     * Settings are stored only for clips whose first parent is a film with a positive id, and only
     * while an account is signed in. The first existing row for that user and film is reused;
     * otherwise a new row is filled in. The account id must parse as an int.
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
                    // The label is stored lower-cased, so later lookups must compare
                    // case-insensitively, as getSoundByLabel does.
                    vodSettingModel.setSoundStream(label.toLowerCase());
                    vodSettingModel.setCurentSoundPos(pos);
                    vodSettingModel.save();
                }
            }
        }
    }

    /**
     * This follows the same film, account and row-reuse rules as saveSoundToDb, storing the
     * subtitle's lower-cased short title.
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

    private void loadSound() {
        if (playerView != null && playerView.getPlayerController() != null) {
            AudioTrack audioTrackSelection = playerView.getPlayerController().getAudioTrack();
            List<AudioTrack> audioTrackList = playerView.getPlayerController().getAudioTracks();
            // indexOf gives -1 when the current track is not in the list, so receivers must accept
            // -1 as no selection.
            int current_selected = audioTrackList.indexOf(audioTrackSelection);
            ListAudioTrack listAudioTrack = new ListAudioTrack(audioTrackList, current_selected);
            sendEvent(new ClickEvent(ClickEvent.Type.SOUND_SELECTED_DATA_TRANSFER, listAudioTrack));

            // The subtitle list travels with the sound data, so one call fills both choosers.
            sendEvent(new ClickEvent(ClickEvent.Type.SUB_SELECTED_DATA_TRANSFER, clip));
        }
    }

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
                    // This reschedules itself every 2 seconds before any quality checks, so the
                    // log loop keeps running even when the quality is null. It ends only when the
                    // view or controller is gone.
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


    private void loadQuality() {
        if (playerView != null && playerView.getPlayerController() != null) {
            VideoTrackQuality videoTrackQuality = playerView.getPlayerController().getVideoQuality();
            List<VideoTrackQuality> videoQualities = playerView.getPlayerController().getVideoQualities();
            // As with sound, -1 means the current quality is not among the listed ones.
            int current_selected = videoQualities.indexOf(videoTrackQuality);
            ListVideoTrackQuality listVideoTrackQuality = new ListVideoTrackQuality(videoQualities, current_selected);
            sendEvent(new ClickEvent(ClickEvent.Type.QUALITY_SELECTED_DATA_TRANFER, listVideoTrackQuality));
        }
    }

    private void ffWd() {
        if (playerView != null && playerView.getPlayerController() != null) {
            // Positions are in microseconds, so this is a 10 second step. It only moves forward
            // while more than 10 seconds remain; otherwise the press does nothing.
            if (playerView.getPlayerController().getPosition() < (playerView.getPlayerController() != null ? playerView.getPlayerController().getDuration() : 0) - 10 * 1000000) {
                seekTo(playerView.getPlayerController().getPosition() + 10 * 1000000);
            }
        }
    }

    private void rew() {
        if (playerView != null && playerView.getPlayerController() != null) {
            // At or below one second the seek goes to the start. Otherwise it steps back 10
            // seconds.
            if (playerView.getPlayerController().getPosition() <= 1000000) {
                seekTo(0);
            } else {
                seekTo(playerView.getPlayerController().getPosition() - 10000000);
            }
        }
    }

    /**
     * Handler that runs the profile count task
     */
    private Handler profileCountHandler = new Handler();

    /**
     * This posts the runnable once after one second; any repetition must come from the runnable
     * itself.
     */
    private void profileCountLog() {

        profileCountHandler.postDelayed(profileCountRunnable, 1000);
    }

    /**
     * Both getters assume the player controller already exists.
     */
    private PlayerController.State getCurrentState() {
        return playerView.getPlayerController().getPlayerState();
    }

    private VideoTrackQuality getCurrentQuality() {
        return playerView.getPlayerController().getVideoQuality();
    }

    private void showSkipIntro() {
        try {
            if (clip != null && clip.getStart_point() > 0) {
                // CountDownTimer counts in milliseconds, but player positions here are compared in
                // microseconds, so the same start point is scaled twice. For example, a start
                // point of 90 gives a 90000 ms timer and a seek target of 90000000.
                long startTime = clip.getStart_point() * 1000;
                long setSeek = clip.getStart_point() * 1000 * 1000;
                mCountDownTimeSkipIntro = new CountDownTimer(startTime, 1000) {

                    // Each tick hides the skip button and stops the timer as soon as playback has
                    // passed the intro end.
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
                if (getCurrentPosition() < setSeek) {
                    mCountDownTimeSkipIntro.start();
                } else {
                    mediaController.getTvSkipIntro().setVisibility(View.GONE);
                    mCountDownTimeSkipIntro.cancel();
                }
                // Skipping seeks to the same microsecond target that the timer watches, so the
                // next check hides nothing twice.
                mediaController.getTvSkipIntro().setOnClickListener(v -> {
                    Log.d("processContinue", "" + setSeek);
                    mediaController.getTvSkipIntro().setVisibility(View.GONE);
                    seekTo(setSeek);
                    mCountDownTimeSkipIntro.cancel();
                });
            } else {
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
     * This registers an IMA plugin instance with the SDK each time it is called.
     */
    public void runAds() {
        ImaPlugin imaPlugin = new ImaPlugin();
        imaPlugin.setEnabled(true);
        PlayerSDK.register(imaPlugin);
    }

    /**
     * Playback of the main stream waits for the pre-roll ad. On failure the main stream still
     * starts, with an empty ad URL.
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
     * Mid-roll ads are skipped while ads_member is 0. A failed load releases the ad player and
     * does not touch the main stream.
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
     * Post-roll ads follow the same rule as mid-roll: nothing is loaded while ads_member is 0.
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

    public class Duration {
        public long pos;
        public long duration;

        public Duration(long pos, long duration) {
            this.pos = pos;
            this.duration = duration;
        }
    }

    public class SubtitleProcessingTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The subtitle file is cached under the Base64 form of its URL, so it is downloaded
            // only once per URL. Any failure leaves srt null, and the user then sees an error
            // toast.
            try {
                String url = currentSub.getUrl();
                String base64 = com.mimenix.cltv.player.util.StringUtil.getBase64(url);
                if (!checkFileExist(base64)) {
                    InputStream is = new URL(url).openStream();
                    FileOutputStream fs = new FileOutputStream(getExternalFile(base64));
                    byte[] buffer = new byte[1024];
                    int read = -1;
                    while ((read = is.read(buffer)) != -1) {
                        fs.write(buffer, 0, read);
                    }
                    is.close();
                    fs.close();
                }

                File file = new File(getActivity().getCacheDir(), base64);
                FileInputStream fis = new FileInputStream(file);

                FormatSRT formatSRT = new FormatSRT();
                srt = formatSRT.parseFile(base64, fis);
            } catch (Exception e) {
                e.printStackTrace();
                srt = null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The isAdded check keeps a task that finishes after the fragment is detached from
            // touching views or resources.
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

    /**
     * Every put returns this builder for chaining. get returns the same Bundle the builder holds,
     * so later puts still change it.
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

        BundleBuilder put(String key, Parcelable p) {
            bundle.putParcelable(key, p);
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
}
