package com.mimenix.cltv.vod.player.drm;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import com.branovex.android.player.PlayerView;
import com.branovex.android.views.PlayerViewProvider;
import com.google.gson.reflect.TypeToken;
import com.martin.ads.vrlib.ui.Pano360ConfigBundle;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.error.UnDefineErrorActivity;
import com.mimenix.cltv.event.DataEvent;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.model.QnetPing;
import com.mimenix.cltv.model.StreamingData;
import com.mimenix.cltv.model.StubObject;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.Video;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.BoxUtil;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.waring.DevicesUsingWaringActivity;
import com.mimenix.cltv.waring.PaymentExpiredOrCancelWaringActivity;
import com.mimenix.cltv.waring.PaymentNeedUpgradeActivity;
import com.mimenix.cltv.waring.TrialExpiredNotifyActivity;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.LogUtil;
import java.util.HashMap;
import java.util.Map;

import vn.com.mimenix.cltvsdk.model.SDKAccountObject;
import vn.com.mimenix.cltvsdk.util.GAUtil;
import vn.com.mimenix.cltvsdk.util.NetworkUtil;
import vn.com.mimenix.cltvsdk.util.PreferenceUtil;
import vn.mobifone.sdk.MBF;
import vn.mobifone.sdk.internal.Properties;

/**
 * Plays one VOD clip in a branovex PlayerView. It fetches the streaming data, sends error codes to
 * the matching warning screens and reports watch history.
 */
public class VideoPlayerFragment extends BaseFragment implements PlayerViewProvider {
    private StreamingData stream;
    @BindView(R.id.player_view)
    PlayerView playerView;
    private Video clip;
    private VideoControllerView mediaController;
    private View mLoading;
    private boolean haveThumb = true;
    /**
     * While a pre-roll ad has not finished, the logo is not shown right away. isShowLogo is set
     * instead, so the logo can be shown later.
     */
    private boolean isCompletePlayAd = true;
    @BindView(R.id.btn_try)
    Button btnRetry;

    @BindView(R.id.img_no_signal)
    View noSignal;
    @BindView(R.id.icon_warning)
    TextView txtAdult;
    @BindView(R.id.txt_warning)
    TextView txtWarning;
    private boolean isShowLogo = true;
    @BindView(R.id.linear_logo)
    View linear_logo;
    /**
     * Holds the ad link from the latest streaming response. It is reset to "" on every response,
     * so a link from an earlier clip is never reused.
     */
    private String getAdvertising = "";

    private int ads_member = 0;

    private boolean is8K = false;
    private boolean isVR = false;
    private QnetPing qnetPing;

    /**
     * Utils.uniq is set to this clip's id before the request is sent. onFinish plays a result only
     * when the stream's uniq matches it. A late reply for a clip that has since been replaced is
     * dropped, because Utils.uniq no longer matches.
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
                // All tracking sits inside one try. A missing account, intent extra or payload
                // only skips the analytics and never blocks the request.
                try {
                    SDKAccountObject user = PreferenceUtil.getAccountInformation(getActivity());
                    String body = BoxUtil.buildVersionLabel(getActivity()) + user.phone + "-" + user.mAccountId + "-" + NetworkUtil.getNetworkClass(getActivity()) + "-VOD-" + clip.getTitle_display() + "-" + clip.getId();
                    GAUtil.getInstant(getActivity()).sendEvent("PLAYER", "LẤY LINK - TRƯỚC API", body);

                    Card card = (Card) getActivity().getIntent().getExtras().getSerializable("BUNDER_CARD");

                    Properties properties = new Properties();
                    // Each card type fills the same three tracking keys: category, genre and age
                    // limit. Clips send empty genre and age.
                    if (card != null && card.getDataType() == Type.FILM) {
                        Film f = (Film) card.getPayLoad();
                        if (f != null) {
                            Log.d("ExoPlayerFragment", "onStart: MBF tracking film");
                            // is_series() == 1 marks a series. Any other value counts as a single
                            // film.
                            if (f.is_series() == 1) {
                                properties.put(Const.CATEGORY, Const.SERIES_FILM);
                            } else {
                                properties.put(Const.CATEGORY, Const.SINGLE_FILM);
                            }

                            // Only the first category is used as the genre.
                            properties.put(Const.GENRE, ((StubObject) f.getCategory().get(0)).getTitle());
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
                    // MBF tracking needs a Context. It is skipped when the fragment is no longer
                    // attached.
                    if (getContext() != null)
                        MBF.Companion.track(getContext(), Const.VIDEO_LOAD, properties, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish(final VegaObject<StreamingData> response) {
                if (response != null) {
                    try {
                        SDKAccountObject user = PreferenceUtil.getAccountInformation(getActivity());
                        String body = BoxUtil.buildVersionLabel(getActivity()) + user.phone + "-" + user.mAccountId + "-" + NetworkUtil.getNetworkClass(getActivity()) + "-VOD-" + clip.getTitle_display() + "-" + clip.getId() + "-" + response.getCode() + "-" + response.getMessage();
                        GAUtil.getInstant(getActivity()).sendEvent("PLAYER", "LẤY LINK - SAU API", body);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Code 0 means the stream may be played. Any other code leads to a warning or
                    // error screen below.
                    if (response.getCode() == 0) {
                        if (response.getData() != null) {
                            stream = response.getData();
                        }
                        getAdvertising = "";
                        if (stream.getAdsLink() != null) {
                            getAdvertising = stream.getAdsLink();
                        }

                        if (stream != null) {
                            setAdult(stream.getAge() != null ? stream.getAge() : "", stream.getWarningText() != null ? stream.getWarningText() : "");
                            ads_member = stream.getAdsMember();
                            if (stream.getUniq().equals(Utils.uniq)) {
                                // The current player is released before any new playback path
                                // starts, so two streams never play at once.
                                playerView.getPlayerController().release();
                                // Provider -1 or 8K content shows the logo. Provider 184 or VR
                                // content is handed to the 360 viewer. Anything else hides the
                                // logo.
                                if ((clip != null && clip.getProvider_id() == -1) || clip.getProvider_id() == 184 || is8K || isVR) {
                                    if (clip.getProvider_id() == -1 || is8K) {
                                        if (isCompletePlayAd) {
                                            linear_logo.setVisibility(View.VISIBLE);
                                        } else {
                                            isShowLogo = true;
                                        }
                                    } else if (clip.getProvider_id() == 184 || isVR) {
                                        Pano360ConfigBundle pano360ConfigBundle = Pano360ConfigBundle.newInstance();
                                        // 360 playback runs in its own embedded activity, so this
                                        // player activity is finished right after launching it.
                                        pano360ConfigBundle.setFilePath(stream.getUrl()).setPlaneModeEnabled(false).setRemoveHotspot(true).startEmbeddedActivity(getActivity());
                                        getActivity().finish();
                                    }
                                } else {
                                    linear_logo.setVisibility(View.GONE);
                                }
                                // When is_qnet is 1, the stream goes through the QNet path.
                                // Otherwise any leftover qnetPing from an earlier QNet clip is
                                // cleared.
                                if (stream.getIs_qnet() == 1) {
                                    playVideoQNet(stream, "");
                                } else {
                                    if (qnetPing != null) {
                                        qnetPing = null;
                                    }
                                    // A pre-roll ad plays only when the clip has no saved position
                                    // (his_duration <= 0) and the server sent a nonzero
                                    // ads_member. Resumed clips start playback directly.
                                    if (clip.getHis_duration() <= 0 && ads_member != 0) {
                                        loadVastAdTypePre(stream);
                                    } else {
                                        playVideo(stream, "");
                                    }
                                }

                                mediaController.setSuggestPushLog(stream.getSuggest_push_log());

                                // The seek preview is enabled only when a non-empty sprite URL is
                                // present. haveThumb records this for the controller.
                                if (stream.getUrl_sprite() != null && stream.getUrl_sprite().length() > 0) {
                                    haveThumb = true;
                                    sendEvent(new DataEvent(DataEvent.Type.LOAD_VIDEO_THUMB_PREVIEW, stream));
                                } else {
                                    haveThumb = false;
                                }

                                // When popup_code is 1, the trial notice opens on top of the
                                // player, which keeps running underneath.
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
                        if (response.getData() != null) {
                            stream = response.getData();
                        }
                        getAdvertising = "";
                        if (stream.getAdsLink() != null) {
                            getAdvertising = stream.getAdsLink();
                        }
                        // A nonzero kol id is checked before the response code. Such a response
                        // always opens the payment screen, with optional button, partner and
                        // package extras.
                        if (stream.getKol_id() != 0) {
                            boolean showButton = false;
                            String buttonName = "";
                            String list_package = "";
                            if (stream.getShow_button() == 1) {
                                showButton = true;
                            }
                            if (stream.getButton_name() != null && !stream.getButton_name().isEmpty()) {
                                buttonName = stream.getButton_name();
                            }

                            if (stream.getList_package() != null && !stream.getList_package().isEmpty()) {
                                list_package = stream.getList_package();
                                // The package list is also kept in MemoryShared, so the payment
                                // screens can read it outside the intent.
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
                            // Only code 110 and unknown codes close the player. For the payment
                            // codes (kol, 405/406, 411) the player activity stays in the back
                            // stack.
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
                            bundle.putString(Const.BUTTON_NAME, response.getData().getButton_name());
                            bundle.putString("MESSAGE_ERROR", response.getMessage());
                            if (!list_package.isEmpty()) {
                                bundle.putString(Const.DATA_ERROR, list_package);
                            }
                            if (response.getData().getPartner() != null) {
                                bundle.putString(Const.PARTNER, response.getData().getPartner());
                            }
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (response.getCode() == 411) {
                            if (response.getData() != null) {
                                String list_package = response.getData().getList_package();
                                MemoryShared.getDefault().setList_package(list_package);
                            }
                            // Code 411 keeps the current intent extras in MemoryShared, so the
                            // clip can be reopened after the upgrade.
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
                            // Any other nonzero code shows the generic error screen with its code
                            // and message, and then closes the player.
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

                    // On a network or parse failure, the no-signal view with its retry button
                    // replaces the loading view.
                    noSignal.setVisibility(View.VISIBLE);
                    // Focus is moved to retry after 200 ms. isAdded() guards against the fragment
                    // being detached by then.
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
     * Runs 10 s after a warning is shown. It hides the warning and brings back nameText.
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

    private Handler adultHandler = new Handler();

    /**
     * An empty age hides the age badge. An empty warning leaves the warning view and its timer as
     * they are.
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
            // Any pending hide is removed first, so repeated calls restart the 10 s timer instead
            // of stacking several hides.
            adultHandler.removeCallbacks(runnableAdult);
            adultHandler.postDelayed(runnableAdult, 10000);
        }
    }

    private int charIndex = 0;
    private String warningText = "";

    /**
     * Typewriter effect. Each call shows one more character of warningText, starting at charIndex,
     * and schedules the next call 20 ms later. A 50-character warning takes about 1 s. The calls
     * stop once charIndex reaches the text length.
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
     * Sent as qnetSessionId with every streaming request. It is "" until a QNet session sets it.
     */
    private String qnetSessionId = "";

    private void historyTrack() {
        // History is reported only for a clip that is set and once getCurrentPosition() reaches 3
        // * 60 * 1000 = 180000.
        if (clip != null && getCurrentPosition() >= 3 * 60 * 1000) {
            Map<String, Object> params = new HashMap<>();
            params.put("content_id", clip.getId() + "");
            params.put("content_type", Type.CLIP.toString());
            params.put("duration", (int) (getCurrentPosition() / 1000000) + "");
            // Fire-and-forget. The result and any error are ignored, so a failed report has no
            // effect on playback.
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
}
