/*
 * Builds the action menu shown on a series-film detail screen and drives it from a TV remote.
 * initView reads a Film from the fragment arguments, chooses which rows (resume, play/replay,
 * season list, trailer, favourite, rating) are visible and how they are labelled, then restores
 * focus to the row id kept in MemoryShared. Focus listeners restyle each row and post
 * DetailMenuEvents so other parts of the screen follow the highlighted row. Clicks start the
 * player, season selector or rating activity, or call the favourite API. A receiver registered in
 * initView and removed in onDestroy reruns resume or replay for the
 * Const.PAYMENT_SUCCESS_CLICK_PLAYER broadcast, choosing by the isShowPlayAgain field that
 * initView sets.
 */
package com.mimenix.cltv.vod.film.detail.series;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.DetailMenuEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.Vote;
import com.mimenix.cltv.rating.RatingFilmActivity;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.vod.film.detail.series.season.FilmSeriesSeasonSelectorActivity;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import vn.mobifone.sdk.MBF;
import vn.mobifone.sdk.internal.Properties;

public class FilmSeriesMenuFragment extends BaseFragment {
    /**
     * Each menu row is a container view (like, suggest, soundSub, season, trailer, replay,
     * continues, rate) that takes focus and clicks, holding one icon and one label; the focus
     * listeners swap the icon drawable and the label colour of the row's pair.
     */
    @BindView(R.id.img_replay)
    ImageView imgReplay;
    @BindView(R.id.img_season)
    ImageView imgSeason;
    @BindView(R.id.img_trailer)
    ImageView imgTrailer;
    @BindView(R.id.img_sound_sub)
    ImageView imgSoundSub;
    @BindView(R.id.img_like)
    ImageView imgLike;
    @BindView(R.id.img_suggest)
    ImageView imgSuggest;
    @BindView(R.id.img_rated)
    ImageView imgRated;
    @BindView(R.id.img_continues)
    ImageView imgContinues;
    @BindView(R.id.txt_replay)
    TextView txtReplay;
    @BindView(R.id.progress_continues)
    ProgressBar progressContinues;
    @BindView(R.id.txt_season)
    TextView txtSeason;
    @BindView(R.id.txt_trailer)
    TextView txtTrailer;
    @BindView(R.id.txt_sub_sound)
    TextView txtSoundSub;
    @BindView(R.id.txt_like)
    TextView txtLike;
    @BindView(R.id.txt_suggest)
    TextView txtSuggest;
    @BindView(R.id.txt_continues)
    TextView txtContinues;
    @BindView(R.id.txt_user_rate)
    TextView txtRate;
    @BindView(R.id.like)
    View like;
    @BindView(R.id.suggest)
    View suggest;
    @BindView(R.id.sound_sub)
    View soundSub;
    @BindView(R.id.season)
    View season;
    @BindView(R.id.trailer)
    View trailer;
    @BindView(R.id.replay)
    View replay;
    @BindView(R.id.continues)
    View continues;
    @BindView(R.id.user_rate)
    View rate;

    /**
     * Hidden in both branches of the rating check in initView, so the star count appears only
     * inside the txtRate label.
     */
    @BindView(R.id.tvCountRate)
    TextView tvCountRate;

    /**
     * Read from the arguments in initView and used by every listener and click handler;
     * addToFavourite flips its favourite flag in place after a successful request.
     */
    private Film film;
    private String vote;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_film_series_menu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The three-argument overload with RECEIVER_NOT_EXPORTED exists from API 33 and stops
        // other apps from delivering this action; older versions only offer the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mReceiver, new IntentFilter(Const.PAYMENT_SUCCESS_CLICK_PLAYER), Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mReceiver, new IntentFilter(Const.PAYMENT_SUCCESS_CLICK_PLAYER));
        }

        // Same "BUNDER_CARD" key the player intents below use for their Card; the rest of initView
        // reads film directly.
        if (getArguments() != null) {
            film = (Film) getArguments().getSerializable("BUNDER_CARD");
        }

        // Becomes true only when the suggested clip has a watched percentage of at least 1, and is
        // later copied to the field read by the receiver.
        boolean isShowPlayAgain = false;

        if(film.getSuggest() != null) {
            // Full-width params given to the resume label whenever the progress bar is hidden, so
            // the text can use the whole row.
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
            // Label is "Xem " + season + ": " + clip. A display title wins only when it is
            // non-null and non-empty, otherwise the plain season or clip title is used. The null
            // test comes first so equals and length are never called on null.
            txtContinues.setText("Xem " + ((film.getSuggest().getSeason_title_display() != null
                    && !film.getSuggest().getSeason_title_display().equals("")
                    && film.getSuggest().getSeason_title_display().length() > 0) ? film.getSuggest().getSeason_title_display() : film.getSuggest().getSeasonTitle()) + ": " +
                    ((film.getSuggest().getClipTitleDisplay() != null
                            && film.getSuggest().getClipTitleDisplay().length() > 0
                            && !film.getSuggest().getClipTitleDisplay().equals("")) ? film.getSuggest().getClipTitleDisplay() : film.getSuggest().getClipTitle()));

            // Both durations must be positive, which also keeps the division away from zero.
            // Example: 1500 watched of 6000 gives 1500*100/6000 = 25 percent. Integer division
            // truncates, so 50 of 6000 gives 0 and the row is treated as not started.
            if (film.getSuggest().getHisDuration() > 0 && film.getSuggest().getContentTotalDuration() > 0) {
                int percent = (int) ((film.getSuggest().getHisDuration() * 100) / film.getSuggest().getContentTotalDuration());

                if (percent > 0) {
                    isShowPlayAgain = true;
                    progressContinues.setProgress(percent);
                    progressContinues.setVisibility(View.VISIBLE);

                    // A default clip id of 0 hides both the replay row and the season list.
                    if(film.getDefault_clip_id() == 0) {
                        replay.setVisibility(View.GONE);
                        season.setVisibility(View.GONE);
                    } else {
                        replay.setVisibility(View.VISIBLE);
                        txtReplay.setText(getString(R.string.menu_replay));
                        season.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressContinues.setVisibility(View.GONE);
                    txtContinues.setLayoutParams(layoutParams);
                    replay.setVisibility(View.GONE);
                }
            } else {
                progressContinues.setVisibility(View.GONE);
                txtContinues.setLayoutParams(layoutParams);
                replay.setVisibility(View.GONE);
            }

            // Second pass that overrides the replay and season visibility set above: an unwatched
            // film always hides replay, whatever its progress.
            if(!film.isWatched()) {
                replay.setVisibility(View.GONE);
            } else {
                if(film.getDefault_clip_id() == 0) {
                    replay.setVisibility(View.GONE);
                    season.setVisibility(View.GONE);
                } else {
                    if(isShowPlayAgain) {
                        replay.setVisibility(View.VISIBLE);
                        txtReplay.setText(getString(R.string.menu_replay));
                    } else {
                        replay.setVisibility(View.GONE);
                    }
                    season.setVisibility(View.VISIBLE);
                }
            }

            // Because the resume row is shown here, the check after the listeners hides replay
            // again, so with a suggest replay never stays visible.
            continues.setVisibility(View.VISIBLE);
            // The local value shadows the field. It is copied here so the payment receiver knows
            // whether to resume or replay. Without a suggest, the field keeps its default of false.
            this.isShowPlayAgain = isShowPlayAgain;
        } else {
            // No suggest: the resume row goes away and, when a default clip exists, the replay row
            // becomes the entry point with the menu_play label instead of menu_replay.
            continues.setVisibility(View.GONE);
            if(film.getDefault_clip_id() == 0) {
                replay.setVisibility(View.GONE);
                season.setVisibility(View.GONE);
            } else {
                replay.setVisibility(View.VISIBLE);
                txtReplay.setText(getString(R.string.menu_play));
                season.setVisibility(View.VISIBLE);
            }
        }

        // Posted so focus is requested after initView returns and the views are in place. The
        // first time (stored id 0) the stored id is set to continues and focus goes to continues,
        // or to replay when continues is hidden. Afterwards the stored row is focused if it is
        // found in root. isAdded skips the work if the fragment was detached before the message
        // ran.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    if (MemoryShared.getDefault().getCurrentDetailmMenuFocusId() == 0) {
                        MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.continues);
                        if(continues.getVisibility() == View.VISIBLE) {
                            continues.requestFocus();
                        } else {
                            replay.requestFocus();
                        }
                    } else {
                        View v = root.findViewById(MemoryShared.getDefault().getCurrentDetailmMenuFocusId());
                        if (v != null) {
                            v.requestFocus();
                        }
                    }
                }
            }
        });

        // On focus the label gets its selected state only after 1000 ms and only if continues
        // still holds the activity's focus, so quickly passing over the row leaves it unselected;
        // losing focus clears it at once.
        continues.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeTextFocus(txtContinues, hasFocus);
                if (hasFocus) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                if (continues != null && txtContinues != null && getActivity() != null && getActivity().getCurrentFocus() != null) {
                                    if (getActivity().getCurrentFocus().getId() == continues.getId()) {
                                        txtContinues.setSelected(true);
                                    }
                                }
                            }
                        }
                    }, 1000);
                } else {
                    txtContinues.setSelected(false);
                }

                if (hasFocus) {
                    imgContinues.setImageResource(R.drawable.ic_resume_selected);
                } else {
                    imgContinues.setImageResource(R.drawable.ic_resume_normal);
                }
            }
        });

        // Uses the same resume drawables as continues and posts no event.
        replay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeTextFocus(txtReplay, hasFocus);
                if (hasFocus) {
                    imgReplay.setImageResource(R.drawable.ic_resume_selected);
                } else {
                    imgReplay.setImageResource(R.drawable.ic_resume_normal);
                }
            }
        });

        // Focusing the season row posts SEASON_SELECTED with the film so listeners can show season
        // content; losing focus posts nothing.
        season.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeTextFocus(txtSeason, hasFocus);
                if (hasFocus) {
                    imgSeason.setImageResource(R.drawable.ic_list_selected);
                    sendEvent(new DetailMenuEvent(DetailMenuEvent.Type.SEASON_SELECTED, film));
                } else {
                    imgSeason.setImageResource(R.drawable.ic_list_normal);
                }
            }
        });

        trailer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeTextFocus(txtTrailer, hasFocus);
                if (hasFocus) {
                    imgTrailer.setImageResource(R.drawable.ic_trailer_act);
                } else {
                    imgTrailer.setImageResource(R.drawable.ic_trailer_nor);
                }
            }
        });

        // Posts SOUND_SUB_SELECTED on focus and toggles the label's selected state with focus,
        // without the delay used by continues.
        soundSub.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeTextFocus(txtSoundSub, hasFocus);
                if (hasFocus) {
                    imgSoundSub.setImageResource(R.drawable.ic_sub_sound_selected);
                    sendEvent(new DetailMenuEvent(DetailMenuEvent.Type.SOUND_SUB_SELECTED, film));
                    txtSoundSub.setSelected(true);
                } else {
                    imgSoundSub.setImageResource(R.drawable.ic_sub_sound_normal);
                    txtSoundSub.setSelected(false);
                }

            }
        });

        // Focusing like makes the rating row visible, and it is never hidden again here. The
        // remove icon means the film is already a favourite, the add icon that it is not.
        like.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeTextFocus(txtLike, hasFocus);
                if (hasFocus) {
                    rate.setVisibility(View.VISIBLE);
                    if (isFavorited()) {
                        imgLike.setImageResource(R.drawable.ic_remove_selected);
                    } else {
                        imgLike.setImageResource(R.drawable.ic_add_selected);
                    }
                } else {
                    if (isFavorited()) {
                        imgLike.setImageResource(R.drawable.ic_remove_normal);
                    } else {
                        imgLike.setImageResource(R.drawable.ic_add_normal);
                    }
                }
            }
        });

        // Posts SUGGEST_SELECTED with the film on focus, as the season and sound-sub rows do.
        suggest.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeTextFocus(txtSuggest, hasFocus);
                if (hasFocus) {
                    imgSuggest.setImageResource(R.drawable.ic_recommend_selected);
                    sendEvent(new DetailMenuEvent(DetailMenuEvent.Type.SUGGEST_SELECTED, film));
                } else {
                    imgSuggest.setImageResource(R.drawable.ic_recommend_normal);
                }
            }
        });


        // Only restyles the star icon and label; clicking is handled by rateClick.
        rate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeTextFocus(txtRate, hasFocus);
                if (hasFocus) {
                    imgRated.setImageResource(R.drawable.ic_star1);
                } else {
                    imgRated.setImageResource(R.drawable.ic_starnor1);
                }
            }
        });

        // Initial favourite label and unfocused icon; addToFavourite refreshes both after each
        // successful toggle.
        if (isFavorited())
        {
            txtLike.setText(getString(R.string.menu_un_like));
            imgLike.setImageResource(R.drawable.ic_remove_normal);
        }
        else {
            txtLike.setText(getString(R.string.menu_like));
            imgLike.setImageResource(R.drawable.ic_add_normal);
        }

        // Makes resume and replay mutually exclusive, so replay survives only in the no-suggest
        // branch with a non-zero default clip.
        if (continues.getVisibility() == View.VISIBLE) {
            replay.setVisibility(View.GONE);
        }

        // The trailer needs both has_trailer == 1 and a positive trailer id; trailerClick plays
        // that id.
        if (film.getHas_trailer() == 1 && film.getTrailer_id() > 0) {
            trailer.setVisibility(View.VISIBLE);
        } else {
            trailer.setVisibility(View.GONE);
        }

        //check rate
        if(film.getYour_rate()==0)
        {
            // A rate of 0 means the user has not rated and the label invites a vote. Otherwise,
            // for a rate of 4, the label reads the voted string + " 4 sao".
            tvCountRate.setVisibility(View.GONE);
            txtRate.setText(getResources().getString(R.string.vote));
        }else
        {
            tvCountRate.setVisibility(View.GONE);
            txtRate.setText(getResources().getString(R.string.voted) + " "+ film.getYour_rate() + " sao");
            tvCountRate.setText(""+film.getYour_rate());
        }



    }

    /**
     * Reruns the action the menu offers: setContinues when initView saw watch progress, otherwise
     * replay. Both repeat the T18 check and may show the warning dialog first.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(isShowPlayAgain) {
                setContinues();
            } else {
                replay();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // registered in initView, which a menu replaced before its view was made never ran
        if (mReceiver != null && root != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    /**
     * Defaults to false and is only overwritten when the film has a suggest.
     */
    boolean isShowPlayAgain = false;

    /**
     * Only a value of exactly 1 counts as favourite; any other value reads as not favourite.
     */
    private boolean isFavorited() {
        return film.is_favorite() == 1;
    }

    /**
     * Focused labels take menu_focus_text and unfocused ones white; every row listener goes
     * through here.
     */
    private void changeTextFocus(TextView txt, boolean hasFocus) {
        if (hasFocus) {
            txt.setTextColor(getResources().getColor(R.color.menu_focus_text));
        } else {
            txt.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @OnClick(R.id.like)
    public void addToFavourite() {
        if (film == null) {
            return;
        }

        GaUtil.getInstant().sendEvent("Trang info", isFavorited() ? "Click b\u1ecf y\u00eau th\u00edch" : "Click y\u00eau th\u00edch", film.getTitle());

        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.ADD_TO_FAV)
                .addParams("content_id", film.getId() + "")
                .addParams("content_type", Type.FILM.toString())
                .addParams("action", isFavorited() ? "remove" : "add")
                .dataType(new TypeToken<VegaObject>() {}.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject>() {
                    @Override
                    public void onError(Throwable e) {
                        showToastMessage(getString(R.string.api_error));
                    }

                    @Override
                    public void onFinish(VegaObject reponse) {
                        if (reponse != null && reponse.getCode() == 0) {
                            // REFRESH_HOME is posted before the flag flips so other screens can
                            // reload their favourite lists.
                            sendEvent(new NotifyEvent(NotifyEvent.Type.REFRESH_HOME));
                            if(film.is_favorite()==1)
                                film.setIs_favorite(0);
                            else
                                film.setIs_favorite(1);
                            if (isFavorited()) {
                                txtLike.setText(getString(R.string.menu_un_like));
                                if (like.isFocused()) {
                                    imgLike.setImageResource(R.drawable.ic_remove_selected);
                                } else {
                                    imgLike.setImageResource(R.drawable.ic_remove_normal);
                                }
                            } else {
                                txtLike.setText(getString(R.string.menu_like));
                                if (like.isFocused()) {
                                    imgLike.setImageResource(R.drawable.ic_add_selected);
                                } else {
                                    imgLike.setImageResource(R.drawable.ic_add_normal);
                                }
                            }
                        } else if (reponse != null) {
                            showToastMessage(reponse.getMessage());
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                }).container(this).doRequest();
    }

    /**
     * Covers six rows; trailer and rate keep their focusability whatever handleEvent receives.
     */
    private void setMenuFocusStatus(boolean isFocusable) {
        replay.setFocusable(isFocusable);
        continues.setFocusable(isFocusable);
        season.setFocusable(isFocusable);
        soundSub.setFocusable(isFocusable);
        like.setFocusable(isFocusable);
        suggest.setFocusable(isFocusable);
    }

    /*
        FEATURE CALLBACK
     */

    @OnClick(R.id.continues)
    public void setContinues() {
        // Shared by the continues click and the receiver. When the adult field contains "T18",
        // playback starts only from the dialog's dismiss listener, so it runs however the dialog
        // closes; otherwise it starts at once.
        if (film == null) {
            return;
        }

        if(film.getAdult() != null && film.getAdult().trim().contains("T18")) {
            ClTvApplication.handleWarningDialog(getContext(), new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    playFilmContinue();
                }
            });
        } else {

            this.playFilmContinue();
        }
    }

    /**
     * Same T18 gate as setContinues, but starts playback from the beginning via playFilm.
     */
    @OnClick(R.id.replay)
    public void replay() {
        if (film == null) {
            return;
        }

        if(film.getAdult() != null && film.getAdult().trim().contains("T18")) {
            ClTvApplication.handleWarningDialog(getContext(), new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    playFilm();
                }
            });
        } else {

            this.playFilm();
        }
    }

    private void playFilm() {
        // Also reports VIDEO_START through MBF with the series category, the first genre if any,
        // and the age field; the report is skipped when the fragment has no context.
        GaUtil.getInstant().sendEvent("Trang info", "Click Play", null);
        Properties props = new Properties();
        props.put(Const.CATEGORY, Const.SERIES_FILM);

        if(film.getCategory().size() > 0) {
            props.put(Const.GENRE, film.getCategory().get(0).getTitle());
        }

        props.put(Const.VIDEO_AGE_LIMIT, film.getAdult());
        if(getContext() != null) {
            MBF.Companion.track(getContext(), Const.VIDEO_START, props, null);
        }

        Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
        Card card = new Card();
        // Picks the clip id from the shared clipCurrent. If one of its parents has this film's id,
        // clipCurrent's own id is used; otherwise the default clip. Example with parents [A, B]:
        // for film B, i=0 sets the default and i=1 matches and sets clipCurrent's id; for film C,
        // position reaches 2 == size at i=1 and the default is kept. Any exception also falls back
        // to the default.
        try {
            if (ClTvApplication.clipCurrent != null
                    && ClTvApplication.clipCurrent.getParent() != null
                    && ClTvApplication.clipCurrent.getParent().size() > 0) {
                int position = 0;
                for (int i = 0; i < ClTvApplication.clipCurrent.getParent().size(); i++) {
                    if (ClTvApplication.clipCurrent.getParent().get(i).getId()
                            == film.getId()) {
                        card.setId(ClTvApplication.clipCurrent.getId());
                        break;
                    } else {
                        position += 1;
                        if(position == ClTvApplication
                                .clipCurrent.getParent().size()) {
                            card.setId(film.getDefault_clip_id());
                            break;
                        }
                        card.setId(film.getDefault_clip_id());
                    }
                }
            } else {
                card.setId(film.getDefault_clip_id());
            }
        } catch (Exception e) {
            card.setId(film.getDefault_clip_id());
        }

        // A suggest's clip id overrides everything above, so the lookup only matters when the film
        // has no suggest.
        if(film.getSuggest() != null) {
            card.setId(film.getSuggest().getClipId());
        }

        // Differs from playFilmContinue only in the continue flag (false here), the MBF report and
        // the focus id stored for the next return.
        card.setContinue(false);
        card.setDataType(Type.FILM);
        card.setPayLoad(film);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", card);
        intent.putExtras(bundle);
        startActivity(intent);
        MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.replay);
    }

    /**
     * Uses the same clip id lookup as playFilm without setting the default on each non-matching
     * parent, which gives the same result because the last position sets it. It sends no MBF
     * report, marks the card as continue, and stores continues as the focus id.
     */
    private void playFilmContinue() {
        GaUtil.getInstant().sendEvent("Trang info", "Click Play", null);
        Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);

        Card card = new Card();
        try {
            if (ClTvApplication.clipCurrent != null
                    && ClTvApplication.clipCurrent.getParent() != null
                    && ClTvApplication.clipCurrent.getParent().size() > 0) {
                int position = 0;
                for (int i = 0; i < ClTvApplication.clipCurrent.getParent().size(); i++) {
                    if (ClTvApplication.clipCurrent.getParent().get(i).getId()
                            == film.getId()) {
                        card.setId(ClTvApplication.clipCurrent.getId());
                        break;
                    } else {
                        position += 1;
                        if(position == ClTvApplication
                                .clipCurrent.getParent().size()) {
                            card.setId(film.getDefault_clip_id());
                            break;
                        }
                    }
                }
            } else {
                card.setId(film.getDefault_clip_id());
            }
        } catch (Exception e) {
            card.setId(film.getDefault_clip_id());
        }

        if(film.getSuggest() != null) {
            card.setId(film.getSuggest().getClipId());
        }

        card.setContinue(true);
        card.setDataType(Type.FILM);
        card.setPayLoad(film);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", card);
        intent.putExtras(bundle);
        startActivity(intent);
        MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.continues);
    }

    @OnClick(R.id.trailer)
    public void trailerClick() {
        if (film == null) {
            return;
        }

        GaUtil.getInstant().sendEvent("Trang info", "Click Xem Trailer", null);
        Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
        Card card = new Card();
        card.setId(film.getTrailer_id());
        card.setDataType(Type.CLIP);
        card.setPayLoad(film);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", card);
        intent.putExtras(bundle);
        intent.putExtra("IS_TRALER", true);
        startActivity(intent);
        MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.trailer);
    }

    @OnClick(R.id.season)
    public void seasonClick() {
        GaUtil.getInstant().sendEvent("Trang info", "Click ch\u1ecdn season/list", null);
        startActivity(new Intent(getActivity(), FilmSeriesSeasonSelectorActivity.class));
        sendEvent(new ClickEvent(ClickEvent.Type.SEASON_ITEM_SELECTED, 0));
        MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.season);
    }

    @OnClick(R.id.user_rate)
    public void rateClick() {
        Intent intent = new Intent(getActivity(), RatingFilmActivity.class);
        Bundle bundle = new Bundle();
        if(continues.getVisibility() == View.VISIBLE) {
            bundle.putBoolean("REPLAY", false);
        } else {
            bundle.putBoolean("REPLAY", true);
        }
        bundle.putSerializable("FILM", film);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * UN_VOTE sends an empty action. On code 0 it posts UPDATE_VOTE_DATA with a null payload for
     * an un-vote, otherwise with the action string. hideLoading runs only in onFinish, and onError
     * only shows api_error.
     */
    private void vote(Vote vote) {
        String action = vote.toString();
        if (vote == Vote.UN_VOTE) {
            action = "";
        }
        final String vote_action = action;
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.VOTE)
                .addParams("action", action)
                .addParams("id", "" + film.getId())
                .addParams("type", Type.FILM.toString())
                .dataType(new TypeToken<VegaObject<String>>() {}.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        showToastMessage(getString(R.string.api_error));
                    }

                    @Override
                    public void onFinish(VegaObject<String> data) {
                        hideLoading();
                        if (data != null && data.getCode() == 0) {
                            sendEvent(new NotifyEvent(NotifyEvent.Type.UPDATE_VOTE_DATA).payload(vote_action.equals("") ? null : vote_action));
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                })
                .container(this).doRequest();
    }

    @Override
    public void handleEvent(Object payload) {
        super.handleEvent(payload);
        if (payload instanceof NotifyEvent) {
            NotifyEvent event = (NotifyEvent) payload;
            if (event.getType() == NotifyEvent.Type.DISABLE_MENU_FOCUS) {
                setMenuFocusStatus(false);
            }
            if (event.getType() == NotifyEvent.Type.ENABLE_MENU_FOCUS) {
                setMenuFocusStatus(true);
            }
            if (event != null && event.getType() == NotifyEvent.Type.UPDATE_VOTE_DATA) {

            }
        }
    }

    private boolean isNew() {
        return true;
    }
}
