/*
 * Home screen that, once its layout is set up, checks the shared signed-in account and either
 * sends the user to sign-in or runs a series of startup checks. Those checks are a campaign popup
 * limited by a counter kept in shared preferences, a birthday greeting, a launcher update check on
 * TV boxes, an account notice and an SDK token-expiry hook. Afterwards it reacts to events
 * delivered through handleEvent (ads, header visibility, logout, remote keys) and to two payment
 * broadcasts that are registered in initView and unregistered in onDestroy. Campaign actions,
 * schedule items and clips all end the same way: a Card is built, put under the BUNDER_CARD extra,
 * and a detail or player activity is started. ClTvApplication.account is read throughout and is
 * set to null when the SDK reports an expired token.
 */
package com.mimenix.cltv.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.AuthActivity;
import com.mimenix.cltv.auth.WebViewByUrlActivity;
import com.mimenix.cltv.auth.login.otp.OtpManager;
import com.mimenix.cltv.auth.login.otp.OtpType;
import com.mimenix.cltv.box.BoxDeviceUtilFactory;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.remote.AppEndPoints;
import com.mimenix.cltv.data.remote.BaseRequest;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.live.WaitingTvProgramAlertActivity;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.menu.MainMenuActivity;
import com.mimenix.cltv.model.AppOpenInfo;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.MediaCampaign;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.VersionApp;
import com.mimenix.cltv.setting.payment.ListPackageTimeNewActivity;
import com.mimenix.cltv.setting.payment.ListPaymentPackageNewActivity;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.shared.RemoteNavigator;
import com.mimenix.cltv.util.BoxUtil;
import com.mimenix.cltv.util.DateTimeUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.PaymentUtil;
import com.mimenix.cltv.util.UserUtil;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.vod.elearning.detail.ElearningDetailActivity;
import com.mimenix.cltv.vod.film.detail.FilmDetailActivity;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.mimenix.cltv.vod.program.detail.ProgramDetailActivity;
import com.mimenix.cltv.waring.NotifyMessageActivity;
import com.mimenix.cltv.waring.PaymentExpiredNotifyActivity;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.PakageUtil;
import com.vn.fa.base.util.SharedPrefsUtils;
import com.vn.fa.net.ApiService;
import com.vn.fa.net.RequestLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import vn.com.mimenix.cltvsdk.SDKClTV;
import vn.com.mimenix.cltvsdk.callback.OnTokenExpiredListener;
import vn.com.mimenix.cltvsdk.control.SDKHelper;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;
import vn.com.mimenix.cltvsdk.util.GAUtil;
import vn.com.mimenix.cltvsdk.util.NetworkUtil;
import vn.com.mimenix.cltvsdk.util.PreferenceUtil;
import vn.mobifone.sdk.adnetwork.ads.AdRequest;
import vn.mobifone.sdk.adnetwork.ads.BaseAdView;
import vn.mobifone.sdk.adnetwork.ads.InterstitialAd;

public class HomeActivity extends BaseLearnBackActivity {

    /**
     * Header panel whose visibility is switched by the HEADER_SHOW and HEADER_HIDE events in
     * handleEvent. Its value is injected through the ButterKnife binding annotation, so it is only
     * usable after binding has run.
     */
    @BindView(R.id.topPanel)
    View topPanel;
    /**
     * Receiver for payment status broadcasts. It is registered in initView and unregistered in
     * onDestroy, so those two must stay paired or unregisterReceiver will fail.
     */
    private BroadcastReceiver onReCreateActivityListener;
    /**
     * Campaign popup created by showDialogCampaign. It is kept as a field so the payment status
     * receiver can dismiss it when a successful payment is reported.
     */
    private Dialog dialog;
    /**
     * Number of HEADER_HIDE events since the last HEADER_SHOW. Only the first one of a run
     * schedules the automatic hide.
     */
    private int countHeaderHide = 0;

    /**
     * Builds and shows a popup for the account's media campaign. The thumbnail is loaded with
     * Glide, the close button only dismisses, and the action button routes by content type and
     * content action. The account and its campaign are dereferenced here without checks, so
     * callers confirm both are non-null first, as initView does.
     */
    public void showDialogCampaign() {
        dialog = new Dialog(this);
        // The title bar is removed and the window background made transparent, so only the custom
        // layout is visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_caimpaign);
        Button btnClose = dialog.findViewById(R.id.btn_close);
        Button btnOK = dialog.findViewById(R.id.btn_open);
        ImageView ivFilm = dialog.findViewById(R.id.ivContent);
        // An empty button label hides the action button, which leaves close as the only control.
        // Otherwise the label text comes from the campaign.
        if (ClTvApplication.account.getMediaCampaign().getButton().isEmpty()) {
            btnOK.setVisibility(View.GONE);
            // The focus request is posted 300 ms later, which also places it after dialog.show()
            // at the end of this method. As a result, a remote control starts on the close button
            // inside a visible window.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    btnClose.setFocusable(true);
                    btnClose.setFocusableInTouchMode(true);
                    btnClose.requestFocus();
                }
            }, 300);
        } else {
            btnOK.setVisibility(View.VISIBLE);
            btnOK.setText(ClTvApplication.account.getMediaCampaign().getButton());
            // Same delayed focus as above, but on the action button, so pressing select right away
            // runs the campaign action.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    btnOK.setFocusable(true);
                    btnOK.setFocusableInTouchMode(true);
                    btnOK.requestFocus();
                }
            }, 300);
        }
        Glide.with(this).load(ClTvApplication.account.getMediaCampaign().getThumb_url()).into(ivFilm);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click can come long after the popup was built, so the account, campaign and
                // action are checked again. If any of them is missing, the click does nothing and
                // the popup stays open.
                if (ClTvApplication.account == null) {
                    return;
                }
                if (ClTvApplication.account.getMediaCampaign() == null) {
                    return;
                }
                if (ClTvApplication.account.getMediaCampaign().getContent_action() == null) {
                    return;
                }
                MediaCampaign mediaCampaigm = ClTvApplication.account.getMediaCampaign();
                // A content id that is missing or not numeric leaves id at 0. For example, content
                // id "abc" gives a card id and film id of 0 instead of failing the click.
                int id = 0;
                Card card = new Card();
                try {
                    id = Integer.parseInt(mediaCampaigm.getContent_id());
                    card.setId(id);
                } catch (Exception e) {
                    card.setId(id);
                }
                // Content type LINK, matched case-insensitively by upper-casing, takes priority
                // over any content action. It opens the campaign link in the in-app web view and
                // closes the popup.
                if (mediaCampaigm.getContent_type().toUpperCase().equals("LINK")) {
                    // Link
                    Intent i = new Intent(HomeActivity.this, WebViewByUrlActivity.class);
                    i.putExtra("url",mediaCampaigm.getLink());
                    startActivity(i);
                    dialog.dismiss();
                } else {
                    // Otherwise the string content action picks the route: "2" buys time for a
                    // fixed package, "3" changes package, "0" and "1" open content. Any other
                    // value only closes the popup.
                    switch (ClTvApplication.account.getMediaCampaign().getContent_action()) {
                        case "2": {
                            // ADD PACKAGE TIME : MAC DINH GOI K+
                            dialog.dismiss();

                            // The package is built locally with a fixed id and name and passed as
                            // JSON under BUNDLE_PACKAGE_PAYMENT. Nothing in this branch is read
                            // from the campaign.
                            PaymentPackage pp = new PaymentPackage();
                            pp.setId(107);
                            pp.setName("Gói K+");
                            Intent intent = new Intent(HomeActivity.this, ListPackageTimeNewActivity.class);
                            intent.putExtra("BUNDLE_PACKAGE_PAYMENT", new Gson().toJson(pp));
                            startActivity(intent);
                            break;
                        }
                        case "3":
                            // CHANGE PACKAGE
                            if (UserUtil.isUserVip() && !UserUtil.isTrialUser()) {
                                if (ClTvApplication.account.getCurrentPackage() != null) {
                                    if (!PaymentUtil.isTrial(ClTvApplication.account.getCurrentPackage())) {
                                        Intent intent1 = new Intent(HomeActivity.this, ListPackageTimeNewActivity.class);
                                        startActivity(intent1);
                                    } else {
                                        Intent intent1 = new Intent(HomeActivity.this, ListPaymentPackageNewActivity.class);
                                        Bundle b = new Bundle();
                                        b.putBoolean("IS_CHANGE_PACKAGE", true);
                                        intent1.putExtras(b);
                                        startActivity(intent1);
                                    }
                                } else {
                                    Intent intent1 = new Intent(HomeActivity.this, ListPaymentPackageNewActivity.class);
                                    Bundle b = new Bundle();
                                    b.putBoolean("IS_CHANGE_PACKAGE", true);
                                    intent1.putExtras(b);
                                    startActivity(intent1);
                                }
                            } else {
                                if (ClTvApplication.account.getCurrentPackage() == null) {
                                    startActivity(new Intent(HomeActivity.this, ListPaymentPackageNewActivity.class));
                                } else {
                                    startActivity(new Intent(HomeActivity.this, ListPaymentPackageNewActivity.class));
                                }
                            }
                            // The popup is closed after the chosen screen is started, in every
                            // sub-branch above.
                            dialog.dismiss();
                            break;
                        case "0":
                        case "1":

                            // CASE 0 : GOTO PLAYER
                            // CASE 1 : GOTO DETAIL

                            switch (ClTvApplication.account.getMediaCampaign().getContent_type().toUpperCase()) {
                                case "LIVE_CHANNEL":// DOI KENH
                                    // Live channel cards carry only the channel id and no payload.
                                    // The player gets NEW_TASK and SINGLE_TOP through
                                    // onlyActivityplayer.
                                    card.setDataType(Type.LIVE_CHANNEL);
                                    card.setPayLoad(null);
                                    Intent intent1 = new Intent(HomeActivity.this, LiveTvPlayerActivity.class);
                                    onlyActivityplayer(intent1);
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putSerializable("BUNDER_CARD", card);
                                    intent1.putExtras(bundle1);
                                    startActivity(intent1);
                                    break;
                                case "LIVE_CHANNEL_SCHEDULE":// DOI LICH
                                    // Schedule items may need a network fetch first, so the work
                                    // moves to doWithSchedule, which starts the player or waiting
                                    // screen itself.
                                    doWithSchedule(mediaCampaigm);
                                    break;
                                case "FILM": // DOI FILM
                                    // Action "1" opens the film detail screen with a minimal Film
                                    // holding only the id and type. The other action fetches the
                                    // film through getDetailFilm, so the player can start on its
                                    // default clip.
                                    if (mediaCampaigm.getContent_action().equals("1")) {
                                        Intent intent = new Intent(HomeActivity.this, FilmDetailActivity.class);
                                        Film film = new Film();
                                        film.setId(id);
                                        film.setType(Type.FILM);
                                        onlyActivityplayer(intent);
                                        Bundle bundle = new Bundle();
                                        card.setDataType(Type.FILM);
                                        card.setPayLoad(film);
                                        bundle.putSerializable("BUNDER_CARD", card);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        getDetailFilm(id);
                                    }
                                    break;
                                case "COURSE": // HOC TRUC TUYEN
                                    // Action "1" opens the e-learning detail screen with a card
                                    // holding just the id. The other action fetches the film, and
                                    // getDetailFilm then types the card as COURSE because the
                                    // campaign content type is COURSE.
                                    if (mediaCampaigm.getContent_action().equals("1")) {
                                        if (ClTvApplication.account.getMediaCampaign().getContent_type().toUpperCase().equals("COURSE")) {
                                            // HOC TRUC TUYEN
                                            Intent intent = new Intent(HomeActivity.this, ElearningDetailActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("BUNDER_CARD", card);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        } else {
                                            // FILM
                                            Film film = new Film();
                                            film.setId(id);
                                            film.setType(Type.FILM);
                                            card.setDataType(Type.FILM);
                                            card.setPayLoad(film);
                                            Intent intent = new Intent(HomeActivity.this, FilmDetailActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            onlyActivityplayer(intent);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("BUNDER_CARD", card);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }

                                    } else {
                                        getDetailFilm(id);
                                    }
                                    break;
                                case "SHOW": // PLAY SHOW
                                    // Action "1" opens the program detail screen with an id-only
                                    // card. Otherwise the player starts directly with a SHOW card
                                    // whose Film payload is typed FILM.
                                    if (mediaCampaigm.getContent_action().equals("1")) {
                                        Intent intent = new Intent(HomeActivity.this, ProgramDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("BUNDER_CARD", card);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        Film film = new Film();
                                        film.setId(id);
                                        film.setType(Type.FILM);

                                        card.setDataType(Type.SHOW);
                                        card.setPayLoad(film);

                                        Intent intent = new Intent(HomeActivity.this, FilmPlayerActivity.class);
                                        onlyActivityplayer(intent);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("BUNDER_CARD", card);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                    break;
                                case "CLIP": // CLIP
                                    // Clips go straight to the player with no payload and with the
                                    // continue flag cleared.
                                    card.setDataType(Type.CLIP);
                                    card.setPayLoad(null);
                                    card.setContinue(false);
                                    Intent intent = new Intent(HomeActivity.this, FilmPlayerActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    onlyActivityplayer(intent);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("BUNDER_CARD", card);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    break;
                            }

                            dialog.dismiss();
                            break;
                        default:
                            // NOTHING TO DO
                            dialog.dismiss();
                            break;
                    }
                }
            }
        });

        dialog.show();
    }

    /**
     * Birthday popup and its auto-close timer. The dismiss listener cancels and clears the timer,
     * so cTimer is non-null only from creation until dismissal.
     */
    private Dialog dialogBirthday;
    private CountDownTimer cTimer;

    /**
     * Shows a full-screen greeting with the account's full name. A countdown closes it after 10
     * seconds unless the close button does so first.
     */
    public void showDialogBirthday() {
        dialogBirthday = new Dialog(this);
        dialogBirthday.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogBirthday.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBirthday.setContentView(R.layout.dialog_birthday);
        Button btnClose = dialogBirthday.findViewById(R.id.btn_close);
        ImageView ivFilm = dialogBirthday.findViewById(R.id.ivContent);
        TextView tvUserName = dialogBirthday.findViewById(R.id.tvUserName);
        TextView tvCountDown = dialogBirthday.findViewById(R.id.tvCountDown);

        // The timer ticks every 1000 ms for 10000 ms. millisUntilFinished / 1000 truncates, so a
        // tick at 9,998 ms shows 9; onFinish shows 0 and then dismisses.
        cTimer = new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {
                tvCountDown.setText(Html.fromHtml(getString(R.string.birthday_popup_close, millisUntilFinished / 1000)));
            }

            public void onFinish() {
                tvCountDown.setText(Html.fromHtml(getString(R.string.birthday_popup_close, 0)));
                dialogBirthday.dismiss();
            }
        };

        tvUserName.setText(ClTvApplication.account.getFullname());

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBirthday.dismiss();
            }
        });

        // Every way of closing the dialog passes through this listener: the button, the timer's
        // onFinish, or a cancel by the back key. The listener stops the timer so it cannot keep
        // ticking into a closed dialog.
        dialogBirthday.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                cTimer.cancel();
                cTimer = null;
            }
        });

        // Fresh layout params set width and height to MATCH_PARENT so the greeting fills the
        // screen. They are applied before show().
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogBirthday.getWindow().setAttributes(layoutParams);

        dialogBirthday.show();
        // The timer starts only after the dialog is shown, so the first tick updates a visible
        // view.
        cTimer.start();
    }

    /**
     * Fetches one film by id, sent as a sub-path, and on success opens the player on that film's
     * default clip. The card type is COURSE or FILM depending on the current campaign's content
     * type, read when the response arrives. Errors are only printed, and a null response or null
     * data does nothing, so the user stays on the home screen.
     */
    public void getDetailFilm(int id) {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.FILM_DETAIL)
                .addSubPath(id + "")
                .dataType(new TypeToken<VegaObject<Film>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<Film>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onFinish(VegaObject<Film> filmVegaObject) {
                        if (filmVegaObject != null && filmVegaObject.getData() != null) {
                            Film film = filmVegaObject.getData();

                            Card card = new Card();
                            // The card id is the film's default clip id, not the film id used in
                            // the request.
                            card.setId(film.getDefault_clip_id());
                            card.setDataType(ClTvApplication.account.getMediaCampaign().getContent_type().toUpperCase().equals("COURSE") ? Type.COURSE : Type.FILM);
                            card.setPayLoad(film);
                            Intent intent = new Intent(HomeActivity.this, FilmPlayerActivity.class);
                            onlyActivityplayer(intent);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BUNDER_CARD", card);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }).container(HomeActivity.this).doRequest();
    }

    /**
     * Opens a schedule item from a campaign. When the item already holds a TvProgram, its channel
     * id and timestamps decide the screen. Otherwise the program is fetched by the campaign's
     * content id, stored on the item, and this method runs again, this time through the first
     * branch. A null item, a non-zero response code or null data ends without opening anything.
     */
    private void doWithSchedule(MediaCampaign item) {
        if (item == null) {
            return;
        }
        if (item.getScheduleData() != null && item.getScheduleData() instanceof TvProgram) {
            TvProgram tvProgram = (TvProgram) item.getScheduleData();

            Card card = new Card();
            // The card is keyed by the program's live channel id, with the program itself as
            // payload for every screen below.
            card.setId(tvProgram.getLive_channel_id());
            card.setPayLoad(tvProgram);
            Bundle bundle = new Bundle();

            // A program flagged as recorded (is_recorded == 1) plays back as a
            // LIVE_CHANNEL_SCHEDULE card.
            if (tvProgram.getIs_recorded() == 1) {
                card.setDataType(Type.LIVE_CHANNEL_SCHEDULE);
                bundle.putSerializable("BUNDER_CARD", card);
                Intent intent = new Intent(this, LiveTvPlayerActivity.class);
                onlyActivityplayer(intent);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // When the program is not flagged but DateTimeUtil.isRecorded accepts its end
                // time, it opens on the channel's live player with a LIVE_CHANNEL card.
                if (DateTimeUtil.isRecorded(tvProgram.getEnd_timestamp())) {
                    // ITEM CO THE PLAYBACK
                    card.setDataType(Type.LIVE_CHANNEL);
                    bundle.putSerializable("BUNDER_CARD", card);
                    Intent intent = new Intent(this, LiveTvPlayerActivity.class);
                    onlyActivityplayer(intent);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // ITEM KHONG THE PLAYBACK
                    card.setDataType(Type.LIVE_CHANNEL);
                    // When DateTimeUtil.isInNext matches the start, end and server time, the
                    // waiting screen opens instead of a player. PROGRAM_END is set from
                    // DateTimeUtil.isInEnd on the same three values.
                    if (DateTimeUtil.isInNext(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), tvProgram.getSystem_time())) {
                        // NEXT PROGRAM
                        if (DateTimeUtil.isInEnd(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), tvProgram.getSystem_time())) {
                            // END
                            bundle.putBoolean("PROGRAM_END", true);
                        } else {
                            // NEXT
                            bundle.putBoolean("PROGRAM_END", false);
                        }
                        bundle.putSerializable("BUNDER_CARD", card);
                        Intent intent = new Intent(this, WaitingTvProgramAlertActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // gofullscreen
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("BUNDER_CARD", card);
                        Intent intent1 = new Intent(this, LiveTvPlayerActivity.class);
                        onlyActivityplayer(intent1);
                        intent1.putExtras(bundle1);
                        startActivity(intent1);
                    }
                }
            }
        } else {
            // LOAD DETAIL SCHEDULE -> VAO LAI
            ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.live_channel_schedule)
                    .addSubPath(item.getContent_id())
                    .dataType(new TypeToken<VegaObject<TvProgram>>() {
                    }.getType())
                    .callBack(new FaRequest.RequestCallBack<VegaObject<TvProgram>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onFinish(VegaObject<TvProgram> res) {
                            // Only a zero code with data continues. The recursive call then sees a
                            // TvProgram in the schedule data and does not fetch again.
                            if (res.getCode() == 0) {
                                if (res.getData() != null) {
                                    item.setScheduleData(res.getData());
                                    doWithSchedule(item);
                                }
                            }
                        }
                    }).container(HomeActivity.this).doRequest();
        }
    }

    /**
     * GO FULLSCREEN PLAYER
     *
     * @param intent
     */
    private void onlyActivityplayer(Intent intent) {
        // Player screens are started with NEW_TASK and SINGLE_TOP. Every player launch in this
        // class goes through here except those in gotoPlayerLiveTV and
        // playerContinuesFilmPaymentSuccess.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * Today's date in dd-MMM-yyyy format under the default locale. It is the day key stored in the
     * campaign preference, so a locale change alters the month text and makes a stored day look
     * different from today.
     */
    public String getDateCur() {
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        return df.format(date);
    }

    /**
     * Startup sequence. It clears the cached payment type and registers both receivers. With an
     * account, it runs the campaign and birthday checks; without one, it resets the API state and
     * opens sign-in. The device, analytics, launcher, notice and token-expiry steps after that run
     * in both cases, because finish() does not return from this method; checkBrandBonus returns
     * early when there is no account.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        MemoryShared.getDefault().setPaymentType(null);
        IntentFilter intentFilter = new IntentFilter(Const.ACTION_PAYMENT_STATUS);
        // Dismisses the campaign popup when a payment status broadcast reports PAYMENT_SUCCESS. A
        // missing intent, missing extras or a missing status is ignored.
        onReCreateActivityListener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                if (intent.getExtras() == null) {
                    return;
                }
                String status = intent.getExtras().getString(Const.EXTRA_PAYMENT_STATUS);
                if (status == null) {
                    return;
                }
                if (status.equals(Const.PAYMENT_SUCCESS)) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        };
        // 33 support for registerReceiver
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33, a receiver registered at runtime must declare whether it is exported.
            // The status receiver is exported and the clip relaunch receiver is not.
            registerReceiver(onReCreateActivityListener, intentFilter, Context.RECEIVER_EXPORTED);
            registerReceiver(playerContinuesFilmPaymentSuccess, new IntentFilter(Const.PAYMENT_SUCCESS_CLICK_PLAYER), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(onReCreateActivityListener, intentFilter, Context.RECEIVER_EXPORTED);
            // Below API 33, the flag-less overload is used for the clip relaunch receiver. The
            // status receiver call is identical on both branches.
            registerReceiver(playerContinuesFilmPaymentSuccess, new IntentFilter(Const.PAYMENT_SUCCESS_CLICK_PLAYER));
        }

        if (ClTvApplication.account != null) {
            // DIALOG CAMPAIGN
            Log.e("DIALOGCAMPAIGN", new Gson().toJson(ClTvApplication.account.getMediaCampaign()));
            // Campaign popup throttling, kept in the DIALOGCAMPAIGN preference as
            // "campaignId#count#day", where day comes from getDateCur.
            if (ClTvApplication.account.getMediaCampaign() != null) {

                try {
                    Log.e("DIALOGCAMPAIGN", "HIC");
                    String cppc = SharedPrefsUtils.getStringPreference(HomeActivity.this, "DIALOGCAMPAIGN");
                    Log.e("DIALOGCAMPAIGN", getDateCur());
                    boolean mostraPopup = true;
                    // No stored value, or a record for a different campaign id, restarts the
                    // record at count 1 for today and shows the popup.
                    if (!TextUtils.isEmpty(cppc)) {
                        Log.e("DIALOGCAMPAIGN", cppc);
                        String[] data = cppc.split("#");
                        if (data[0].equals(ClTvApplication.account.getMediaCampaign().getId())) {
                            // Once the stored count reaches the campaign's turn, the popup shows
                            // at most once per day. For turn 2 and a stored "id#2#D", it is hidden
                            // when D is today; on another day it shows and the record becomes
                            // "id#3#<today>". Below the turn it shows every time, so "id#1#D"
                            // becomes "id#2#<today>" even on the same day.
                            if (Integer.parseInt(data[1]) >= Integer.parseInt(ClTvApplication.account.getMediaCampaign().getTurn())) {
                                Log.e("DIALOGCAMPAIGN", "Trung ID");
                                if (data[2].equals(getDateCur())) {
                                    Log.e("DIALOGCAMPAIGN", "Trung Ngay");
                                    mostraPopup = false;
                                } else {
                                    mostraPopup = true;
                                }
                            } else {
                                mostraPopup = true;
                            }
                            if (mostraPopup) {
                                Log.e("DIALOGCAMPAIGN", "Thêm công " + (Integer.parseInt(data[1]) + 1));
                                SharedPrefsUtils.setStringPreference(HomeActivity.this, "DIALOGCAMPAIGN", ClTvApplication.account.getMediaCampaign().getId() + "#" + (Integer.parseInt(data[1]) + 1) + "#" + getDateCur());
                            }
                        } else {
                            SharedPrefsUtils.setStringPreference(HomeActivity.this, "DIALOGCAMPAIGN", ClTvApplication.account.getMediaCampaign().getId() + "#" + "1" + "#" + getDateCur());
                        }

                    } else {
                        SharedPrefsUtils.setStringPreference(HomeActivity.this, "DIALOGCAMPAIGN", ClTvApplication.account.getMediaCampaign().getId() + "#" + "1" + "#" + getDateCur());
                    }
                    if (mostraPopup) {
                        // SHOW POPUP
                        boolean isShowPopup = getIntent().getBooleanExtra("IS_SHOWPOPUP", false);
                        if (isShowPopup) {
                            showDialogCampaign();
                        }
                    }
                } catch (Exception exx) {
                    // A matching record with fewer than three parts, or a count or turn that is
                    // not a number, throws before anything is rewritten. The check then ends
                    // without showing the popup.
                    exx.printStackTrace();
                }
            }

            /**
             * CHECK BIRTHDAY
             */
            if (ClTvApplication.account.getBirthday() != null) {
                // Only month and day are compared with today, so the greeting appears on every
                // anniversary of the yyyy-MM-dd birthday. Text that cannot be parsed is caught and
                // shows nothing.
                try {
                    Calendar calendar = Calendar.getInstance();
                    String strDate = ClTvApplication.account.getBirthday();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                    Date date = null;
                    if (strDate != null) {
                        try {
                            date = formatter.parse(strDate);
                            Calendar calendar2 = Calendar.getInstance();

                            if (date != null) {
                                calendar2.setTime(date);
                                if (calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) && calendar.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)) {
                                    showDialogBirthday();
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    Log.e("123123123", ex.getMessage().toString());
                    ex.printStackTrace();
                }
            }
        } else {
            // Without an account, the API state is reset and sign-in is opened. finish() only
            // schedules closing, so the calls after this block still run.
            BaseRequest.resetApiResource();
            startActivity(new Intent(this, AuthActivity.class));
            finish();
        }


        getDeviceSuperInfo();
        logGaTime();
        checkLauncherVertion();

        checkBrandBonus();
        setOnSDKTokenExpired();

        // A QuickLiveTV extra skips the home screen and opens the last live channel.
        // gotoPlayerLiveTV also finishes this activity.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("QuickLiveTV", false)) {
                gotoPlayerLiveTV();
            }
        }
    }

    /**
     * Stores the ad count and the time of the last counted display. canDisplayAd and loadAds are
     * the only callers.
     */
    private void saveAdDisplayInfo(int displayCount, Long lastDisplayTime) {
        SharedPrefsUtils.setIntegerPreference(this, "AdsDisplayCount", displayCount);
        SharedPrefsUtils.setLongPreference(this, "AdsLastDisplayTime", lastDisplayTime);
    }

    /**
     * Limits home interstitials to three per calendar day, at least 600000 ms (10 minutes) apart.
     * The first call on a new day, compared by day of year and year, resets the count to 0 with
     * the current time and allows an ad; a first-ever call with a stored time of 0 lands on a
     * different day and takes the same path. Later that day, at count 2 an ad last counted 15
     * minutes ago is allowed and one from 5 minutes ago is not. At count 3, nothing shows until
     * the next day.
     */
    private boolean canDisplayAd() {
        int displayCount = SharedPrefsUtils.getIntegerPreference(this, "AdsDisplayCount", 0);
        long lastDisplayTime = SharedPrefsUtils.getLongPreference(this, "AdsLastDisplayTime", 0);

        long currentTime = System.currentTimeMillis();
        long elapsedTimeSinceLastDisplay = currentTime - lastDisplayTime;

        // Check if it's a new day
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(lastDisplayTime);
        int lastDisplayDay = nowCal.get(Calendar.DAY_OF_YEAR);
        int lastDisplayYear = nowCal.get(Calendar.YEAR);

        nowCal.setTimeInMillis(currentTime);
        int currentDay = nowCal.get(Calendar.DAY_OF_YEAR);
        int currentYear = nowCal.get(Calendar.YEAR);

        if (currentDay != lastDisplayDay || currentYear != lastDisplayYear) {
            // If it's a new day, reset the display count to 0 and allow ads to be displayed
            saveAdDisplayInfo(0, currentTime);
            return true;
        } else {
            if (lastDisplayTime == 0 || (elapsedTimeSinceLastDisplay >= 10 * 60 * 1000)) {
                // 10 minutes or more have passed: allow ads while fewer than 3 were displayed
                return (displayCount < 3);
            } else {
                // Less than 10 minutes have passed since the last ad
                return false;
            }
        }
    }

    /**
     * Installs a listener on the SDK singleton. On token expiry it sends an analytics event,
     * clears SDK data, sets the shared account to null and opens sign-in. The anonymous listener
     * holds this activity, which is why onDestroy clears the field.
     */
    private void setOnSDKTokenExpired() {
        SDKClTV.getInstance().onTokenExpiredListener = new OnTokenExpiredListener() {
            @Override
            public void onListener(int vegaId, String platForm, String provider) {
                GAUtil.sendGAWelCome(HomeActivity.this, "autoLoginVegaId " + vegaId, this);
                SDKHelper.clearDataSDK(HomeActivity.this);
                // With the shared account null, the null checks in this class, such as those in
                // onResume and checkBrandBonus, treat the user as signed out.
                ClTvApplication.account = null;
                RemoteNavigator.getDefault().openAuth();

            }
        };
    }

    /**
     * Opens the notice screen when the account's is_notify flag is 1 and a message is present.
     */
    private void checkBrandBonus() {
        if (ClTvApplication.account == null) {
            return;
        }
        if (ClTvApplication.account.getIs_notify() == 1 && ClTvApplication.account.getNotify_msg() != null) {
            startActivity(new Intent(this, NotifyMessageActivity.class));
        }
    }

    private void checkForMakePass() {
        if (OtpManager.getInstance().getType() == OtpType.OTP_CREATE_PASS || OtpManager.getInstance().getType() == OtpType.OTP_FORGOT_PASS) {
            // LOGOUT ALL DEVICES
            OtpManager.getInstance().setType(null);
            logoutAllOtherDevices();
        }
    }

    /**
     * HANDLE ON CHANGED ACCOUNT PACKPAGE
     */
    @Override
    protected void onResume() {
        // Each block below runs only when MemoryShared holds the matching value, and clears that
        // value afterwards. As a result, a payment check or an external-app usage report happens
        // once per request.
        super.onResume();
        if (ClTvApplication.account != null) {
            if (MemoryShared.getDefault().isCheckPayment()) {
                // IS SHOW MESSAGE PACKAGE
                checkExpiredPayment();
                MemoryShared.getDefault().setCheckPayment(false);
            }

            AppOpenInfo appOpenInfo = MemoryShared.getDefault().getCurentAppOpen();
            if (appOpenInfo != null) {
                // The time since another app was opened from here is converted to seconds and
                // formatted. It is sent with the phone number and the current date and hour as an
                // analytics event, then the record is cleared.
                long milis = System.currentTimeMillis() - appOpenInfo.getTimeOpen();
                String time = DateTimeUtil.getTimeFromSec((int) milis / 1000);
                String data = ClTvApplication.account.getPhone() + " - " + time + " - " + DateTimeUtil.getDateDisplay() + " " + DateTimeUtil.getHourDisplay();
                GaUtil.getInstant().sendEvent("ỨNG DỤNG NGOÀI", "Ngừng dùng " + appOpenInfo.getName(), data);
                MemoryShared.getDefault().setCurentAppOpen(null);
            }
        }
    }

    /**
     * Picks a warning screen from the current package. A destroyed package always opens
     * PaymentExpiredNotifyActivity. For a trial user with a non-empty expiry message,
     * trial_expired opens it only the first time, guarded by the TRIAL_EXPIRED preference, while
     * bonus_expired opens it on every check. Other users see nothing here.
     */
    private void checkExpiredPayment() {
        if (ClTvApplication.account == null) {
            return;
        }
        final PaymentPackage curentPackage = ClTvApplication.account.getCurrentPackage();
        Log.e("curentPackage", String.valueOf(curentPackage == null ? null : curentPackage.getMessage_expired()));
        //IF ACCOUNT WAS DESTROYED -> SHOW MESSAGE
        if (UserUtil.isPackageDestroyed(ClTvApplication.account)) {
            Intent i = new Intent(this, PaymentExpiredNotifyActivity.class);
            startActivity(i);
        } else {
            // CASE WARRING
            if (UserUtil.isTrialUser(ClTvApplication.account)) {
                // USER TRIAL
                if (curentPackage.getMessage_expired() != null && curentPackage.getMessage_expired().length() > 0) {
                    // IS WARNING
                    if (curentPackage.getWarning_type() != null) {
                        if (curentPackage.getWarning_type() == PaymentPackage.WarringType.trial_expired) {
                            // SHOW MESSAGE WHEN TRIAL WAS EXPIRED - ONLY ONCE
                            if (!SharedPrefsUtils.getBooleanPreference(HomeActivity.this, Const.TRIAL_EXPIRED, false)) {
                                // SHOW MESSAGE
                                SharedPrefsUtils.setBooleanPreference(HomeActivity.this, Const.TRIAL_EXPIRED, true);
                                Intent i = new Intent(this, PaymentExpiredNotifyActivity.class);
                                startActivity(i);
                            }
                        }
                        if (curentPackage.getWarning_type() == PaymentPackage.WarringType.bonus_expired) {
                            // SHOW IF BONUS WAS EXPIRED
                            Intent i = new Intent(this, PaymentExpiredNotifyActivity.class);
                            startActivity(i);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void handleEvent(Object event) {
        // Base handling runs first. NotifyEvent and KeyEvent are checked independently, and the
        // NotifyEvent types are tested one after another rather than as exclusive branches.
        super.handleEvent(event);
        if (event instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) event;

            if (notifyEvent.getType() == NotifyEvent.Type.LOAD_ADS_HOME) {
                // The payload is cast to an int ad inventory id. canDisplayAd enforces the daily
                // and 10-minute limits before anything is requested.
                if (canDisplayAd()) {
                    loadAds((int) notifyEvent.getPayLoad());
                }
            }
            if (notifyEvent.getType() == NotifyEvent.Type.HEADER_SHOW) {
                // HEADER_SHOW hides the panel and resets the counter, so the next HEADER_HIDE
                // schedules a fresh automatic hide.
                topPanel.setVisibility(View.GONE);
                countHeaderHide = 0;
            }

            if (notifyEvent.getType() == NotifyEvent.Type.HEADER_HIDE) {
                // Each HEADER_HIDE shows the panel, but only the first since the last HEADER_SHOW
                // hides it again after 2 seconds. If a second HEADER_HIDE arrives after that hide,
                // the panel reappears and stays visible until the next HEADER_SHOW.
                topPanel.setVisibility(View.VISIBLE);
                if (countHeaderHide == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            topPanel.setVisibility(View.GONE);
                        }
                    }, 2000);
                }
                countHeaderHide++;
            }

            if (notifyEvent.getType() == NotifyEvent.Type.LOGOUT_ALL_DEVICES) {
                logoutAllOtherDevices();
            }
        }

        if (event instanceof KeyEvent) {
            KeyEvent evt = (KeyEvent) event;
            // The remote MENU and SEARCH keys open their screens through RemoteNavigator.
            if (evt.getKeyCode() == android.view.KeyEvent.KEYCODE_MENU) {
                RemoteNavigator.getDefault().openMenu();
            }
            if (evt.getKeyCode() == android.view.KeyEvent.KEYCODE_SEARCH) {
                RemoteNavigator.getDefault().openSearch();
            }
        }
    }

    /**
     * Requests an interstitial for the given inventory id and shows it once loaded. Only a
     * successful load increments the stored count and time. A failed load leaves the record
     * exactly as canDisplayAd left it.
     */
    private void loadAds(int adInventoryId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setInventoryId(adInventoryId);
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdLoadCallback(new InterstitialAd.AdManagerInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded() {

                interstitialAd.show(HomeActivity.this);
                // The count is read from preferences again at load time and then incremented,
                // rather than carried over from canDisplayAd.
                int displayCount = SharedPrefsUtils.getIntegerPreference(HomeActivity.this, "AdsDisplayCount", 0);
                saveAdDisplayInfo(displayCount + 1, System.currentTimeMillis());
            }

            @Override
            public void onAdFailedToLoad(int errorCode, String errorMessage) {
            }

            @Override
            public boolean shouldOverrideOnAdClicked(BaseAdView baseAdView, Uri uri) {
                return false;
            }

        });
        interstitialAd.setFullScreenContentCallback(new InterstitialAd.FullScreenContentCallback() {

            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
            }

            @Override
            public void onAdFailedToShowFullScreenContent(String errorMessage) {
                // Called when ad has failed to show.
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
            }

            @Override
            public void onAdShowedFullScreenContent() {

            }
        });

    }

    @Override
    public void onBackPressed() {
        // On boxes, back replaces home with the main menu (RECOVERY_MODE false) and finishes this
        // activity. Elsewhere it opens an exit screen and keeps home open beneath it.
        if (Utils.isBox(this) || BoxUtil.isF1(this)) {
            Intent homeIntent = new Intent(this, MainMenuActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("RECOVERY_MODE", false);
            homeIntent.putExtras(bundle);
            startActivity(homeIntent);
            finish();
        } else {
            startActivity(new Intent(this, ExitAppActivity.class));
        }
    }

    /**
     * Writes a debug log of OS, build and hardware properties. Any exception while collecting them
     * only logs an error line.
     */
    private void getDeviceSuperInfo() {
        Log.e("aa", "getDeviceSuperInfo");
        StringBuilder info;
        try {
            info = new StringBuilder("Debug-infos:");
            info.append("\n OS Version: ").append(System.getProperty("os.version")).append("(").append(Build.VERSION.INCREMENTAL).append(")");
            info.append("\n OS API Level: ").append(Build.VERSION.SDK_INT);
            info.append("\n Device: ").append(Build.DEVICE);
            info.append("\n Model (and Product): ").append(Build.MODEL).append(" (").append(Build.PRODUCT).append(")");
            info.append("\n RELEASE: ").append(Build.VERSION.RELEASE);
            info.append("\n BRAND: ").append(Build.BRAND);
            info.append("\n DISPLAY: ").append(Build.DISPLAY);
            info.append("\n CPU_ABI: ").append(Build.CPU_ABI);
            info.append("\n CPU_ABI2: ").append(Build.CPU_ABI2);
            info.append("\n UNKNOWN: ").append(Build.UNKNOWN);
            info.append("\n HARDWARE: ").append(Build.HARDWARE);
            info.append("\n Build ID: ").append(Build.ID);
            info.append("\n MANUFACTURER: ").append(Build.MANUFACTURER);
            info.append("\n SERIAL: ").append(Build.SERIAL);
            info.append("\n USER: ").append(Build.USER);
            info.append("\n HOST: ").append(Build.HOST);

            Log.e("aa | Device Info > ", info.toString());

        } catch (Exception e) {
            Log.e("aa", "Error getting Device INFO");
        }
    }


    /**
     * Sends one analytics event built from the SDK account stored in preferences. It joins the
     * version label, phone, account id, network class and a yyyy-MM-dd HH:mm:ss timestamp, with
     * the version label and phone appended with no separator between them. No stored account means
     * no event, and failures are only printed.
     */
    private void logGaTime() {
        try {
            SDKAccountObject accountObj = PreferenceUtil.getAccountInformation(HomeActivity.this);
            if (accountObj == null)
                return;
            Calendar c = Calendar.getInstance();
            System.out.println("Current time => " + c.getTime());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String timeStamp = sdf.format(c.getTime());
            StringBuilder builder = new StringBuilder();
            String version = BoxUtil.buildVersionLabel(HomeActivity.this);
            builder.append(version);
            builder.append(accountObj.phone);
            builder.append("-").append(accountObj.mAccountId);
            builder.append("-").append(NetworkUtil.getNetworkClass(HomeActivity.this));
            builder.append("-").append(timeStamp);
            GAUtil.getInstant(HomeActivity.this).sendEvent1("HOME", "NGÀY GIỜ", builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On TV boxes only, fetches the launcher version entry from a base URL chosen by device model
     * and hands a non-null result to processLauncher. The URL is the cltv.files.url system
     * property, or a built-in default, plus a model folder. F1 is tested first, and an F1S whose
     * MAC prefix matches the literal checked below uses the F1S1 folder.
     */
    private void checkLauncherVertion() {
        if (!Utils.isBox(this))
            return;
        String mac = BoxDeviceUtilFactory.getMacAddress(HomeActivity.this);
        Log.e("getMacAddress", "MAC: " + mac);
        // Keep only the first two characters of the MAC address
        if (!TextUtils.isEmpty(mac)) {
            // Keeps only the first two characters of the MAC. The comparison below upper-cases
            // them, so the prefix match ignores case.
            mac = mac.charAt(0) + "" + mac.charAt(1);
        }
        String baseUrl;
        if (BoxUtil.isF1(this)) {
            baseUrl = System.getProperty("cltv.files.url", "http://launcher.cdn.example/tvbox/file/") + "agency/agency" + Const.AGENCY_LAUNCHER.getValue() + "/";
        } else if (BoxUtil.isF1S(this) && mac.toUpperCase().equals("A4")) {
            Log.e("getMacAddress", "FW");
            baseUrl = System.getProperty("cltv.files.url", "http://launcher.cdn.example/tvbox/file/") + "f1s1/";
        } else if (BoxUtil.isF1S(this)) {
            Log.e("getMacAddress", "isF1S");
            baseUrl = System.getProperty("cltv.files.url", "http://launcher.cdn.example/tvbox/file/") + "f1s/";
        } else if (BoxUtil.isF1S1(this)) {
            Log.e("getMacAddress", "isF1S1");
            baseUrl = System.getProperty("cltv.files.url", "http://launcher.cdn.example/tvbox/file/") + "f1s1/";
        } else if (BoxUtil.isFX(this)) {
            baseUrl = System.getProperty("cltv.files.url", "http://launcher.cdn.example/tvbox/file/") + "s905x/";
        } else {
            baseUrl = System.getProperty("cltv.files.url", "http://launcher.cdn.example/tvbox/file/");
        }
        // A new API client with logging is built for this single request. The call is set up
        // through RequestLoader with this activity as container.
        ApiService apimanager = new ApiService.Builder().baseUrl(baseUrl).logging(true).build();
        final AppEndPoints appEndPoint = apimanager.create(AppEndPoints.class);
        new RequestLoader.Builder()
                .api(appEndPoint.launcher())
                .callback(new RequestLoader.CallBack<VersionApp>() {
                    @Override
                    public void onFinish(VersionApp res) {
                        if (res != null) {
                            processLauncher(res);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onStart() {

                    }
                })
                .container(HomeActivity.this)
                .build();
    }

    /**
     * Starts an external updater when the server's version code is higher than the installed one
     * for the named package. For example, installed 12 with server "13" launches the updater with
     * the server entry wrapped as a one-element JSON list under BUNDLE_APP_PAYLOAD, while server
     * "12" does nothing. A disabled entry returns at once.
     */
    private void processLauncher(VersionApp appVertionServer) {
        if (!appVertionServer.isIs_enable()) return;
        // PakageUtil reads the installed version code of the package named by the server entry.
        int versionCode = PakageUtil.getVersionCode(this, appVertionServer.getPakage());
        Log.e("versionCode app", versionCode + "");
        int versionCodeServer = Integer.parseInt(appVertionServer.getVersionCode());
        Log.e("versionCode app server", versionCodeServer + "");
        if (versionCodeServer <= versionCode) {
            Log.e("do nothing", "do nothing");
        } else {
            // REDIRECT TO UPDATE APP
            Log.e("start update app server", versionCodeServer + "");
            String pakage = "";
            String classStart = "";
            // The updater's package and activity are fixed strings chosen by whether the box is an
            // F1. If that activity is not installed, startActivity throws and the catch below only
            // prints the error.
            if (BoxUtil.isF1(this)) {
                pakage = "com.txcz.startcliptv";
                classStart = "com.txcz.startcliptv.UpdateAppActivity";
            } else {
                pakage = "com.example.binhbt.panodicdemo";
                classStart = "com.example.binhbt.panodicdemo.UpdateAppActivity";
            }
            List<VersionApp> list = new ArrayList<>();
            list.add(appVertionServer);
            String payload = new Gson().toJson(list);
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_APP_PAYLOAD", payload);
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(pakage, classStart));
                intent.putExtras(bundle);
                startActivity(intent);
            } catch (Exception exx) {
                exx.printStackTrace();
            }
        }
    }

    @Override
    protected boolean isDisableLongPress() {
        // Long press is always disabled on devices matched by this Utils device check; all other
        // devices defer to the base class.
        if (Utils.isTCL(this))
            return true;
        else
            return super.isDisableLongPress();
    }

    /**
     * Relaunches the film player after a payment completed from a player, but only for CLIP cards
     * decoded from the JSON string in BUNDER_CARD. Other types are ignored. A missing extra makes
     * Gson return null, and that, like malformed JSON, ends in the catch, which only logs.
     */
    BroadcastReceiver playerContinuesFilmPaymentSuccess = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if (intent.getExtras() == null) return;
            try {
                // CHECK TYPE : CLIP
                Gson gson = new Gson();
                Card card = gson.fromJson(intent.getExtras().getString("BUNDER_CARD"), Card.class);
                if (card.getDataType() == Type.CLIP) {
                    Intent intent1 = new Intent(HomeActivity.this, FilmPlayerActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("BUNDER_CARD", card);
                    intent1.putExtras(bundle1);
                    startActivity(intent1);
                }
            } catch (Exception exx) {
                Log.e("PAYMENT_SUCCESS_CLICK", "playerContinuesFilmPaymentSuccess => Ở Home không xử lý gì");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The SDK singleton must not keep the listener, which holds this activity, after the
        // activity is gone. Both receivers registered in initView are then released before the
        // base teardown.
        SDKClTV.getInstance().onTokenExpiredListener = null;
        if (onReCreateActivityListener != null) {
            unregisterReceiver(onReCreateActivityListener);
        }
        if (playerContinuesFilmPaymentSuccess != null) {
            unregisterReceiver(playerContinuesFilmPaymentSuccess);
        }
        super.onDestroy();
    }

    /**
     * Device ids from OtpManager only decide whether the call is made. The request itself sends
     * type=all, and its result is ignored while errors are only printed.
     */
    public void logoutAllOtherDevices() {
        String deviceIds = OtpManager.getInstance().getDeviceIds();
        if (deviceIds == null)
            return;
        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.DEVICE_LOGOUT)
                .addParams("type", "all")
                .dataType(new TypeToken<VegaObject>() {
                }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onFinish(VegaObject res) {

                    }
                })
                .container(this).doRequest();

    }

    public void gotoPlayerLiveTV() {
        Card card = new Card();
        // Starts the live player on the last stored channel, or on the fixed default id when
        // LAST_CHANNEL_ID was never saved, then finishes home. Unlike other player launches here,
        // no task flags are added.
        card.setId(SharedPrefsUtils.getIntegerPreference(this, "LAST_CHANNEL_ID", 180));
        card.setDataType(Type.LIVE_CHANNEL);
        Intent intent = new Intent(HomeActivity.this, LiveTvPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", card);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Results are forwarded to the fragment in cardsFragment. If that fragment is absent,
            // the resulting NullPointerException is caught and logged.
            getSupportFragmentManager().findFragmentById(R.id.cardsFragment).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            Log.e("Home_OnActivityResult", e.toString());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }
}
