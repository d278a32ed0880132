/*
 * Builds the action menu on a single film's detail page: play or continue, replay, trailer, audio
 * and subtitles, favourite, suggestion and rating. initView reads the Film from the arguments and
 * uses its suggest (watch history) data to choose which play entries show. It then restores focus
 * to the entry used last and wires focus listeners that swap icons and text colour. Clicks open
 * FilmPlayerActivity or RatingFilmActivity with the film, and store the clicked entry's view id in
 * MemoryShared so the next initView focuses it again. A receiver registered in initView and
 * released in onDestroy reruns the play click after a payment broadcast, and NotifyEvents switch
 * whether the entries can take focus.
 */
package com.mimenix.cltv.vod.film.detail.single;

import android.content.BroadcastReceiver;
import android.content.Context;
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
import com.mimenix.cltv.event.DetailMenuEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.Vote;
import com.mimenix.cltv.rating.RatingFilmActivity;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import vn.mobifone.sdk.MBF;
import vn.mobifone.sdk.internal.Properties;

/**
 * Views are bound by ButterKnife from R.layout.fragment_film_single_menu, so every bound field is
 * null until the base class has bound the layout and initView runs.
 */
public class FilmSingleMenuFragment extends BaseFragment {
    @BindView(R.id.continues) View continues;
    @BindView(R.id.trailer) View trailer;
    @BindView(R.id.sound_sub) View soundSub;
    @BindView(R.id.replay) View replay;
    @BindView(R.id.like) View like;
    @BindView(R.id.suggest) View suggest;
    @BindView(R.id.user_rate) View rate;

    @BindView(R.id.img_like) ImageView imgLike;
    @BindView(R.id.img_trailer) ImageView imgTrailer;
    @BindView(R.id.img_sound_sub) ImageView imgSoundSub;
    @BindView(R.id.img_replay) ImageView imgReplay;
    @BindView(R.id.img_suggest) ImageView imgSuggest;
    @BindView(R.id.img_continues) ImageView imgContinues;
    @BindView(R.id.img_rated) ImageView imgRated;

    @BindView(R.id.txt_like) TextView txtLike;
    @BindView(R.id.txt_trailer) TextView txtTrailer;
    @BindView(R.id.txt_sub_sound) TextView txtSoundSub;
    @BindView(R.id.txt_replay) TextView txtReplay;
    @BindView(R.id.txt_suggest) TextView txtSuggest;
    @BindView(R.id.txt_continues) TextView txtContinues;
    @BindView(R.id.progress_continues) ProgressBar progressContinues;
    @BindView(R.id.txt_user_rate) TextView txtRate;
    @BindView(R.id.tvCountRate)
    TextView tvCountRate;



    private String vote;

    /**
     * Read from the arguments in initView and mutated in place when the favourite state flips; the
     * click handlers return early while it is still null.
     */
    private Film film;

    /**
     * The rating screen gets the film and a REPLAY flag derived from the menu's current state
     * rather than from the film itself.
     */
    @OnClick(R.id.user_rate)
    public void rateClick() {
        Intent intent = new Intent(getActivity(), RatingFilmActivity.class);
        Bundle bundle = new Bundle();
        // Continue is visible only when the film has suggest data, so REPLAY is false for a film
        // with history and true for one without.
        if (continues.getVisibility() == View.VISIBLE) {
            bundle.putBoolean("REPLAY", false);
        } else {
            bundle.putBoolean("REPLAY", true);
        }
        bundle.putSerializable("FILM", film);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.continues)
    public void setContinues() {
        if (film == null) return;
        // The trimmed adult value only has to contain the marker, so both "T18" and " T18+ "
        // match; playback is then handed to the warning dialog as its callback instead of starting
        // directly.
        if (film.getAdult() != null && film.getAdult().trim().contains("T18")) {
            ClTvApplication.handleWarningDialog(getContext(), dialog -> playFilmContinue());
        } else {
            playFilmContinue();
        }
    }

    @OnClick(R.id.replay)
    public void replay() {
        // Same guard and adult check as the continue entry, but starts the film from its default
        // clip.
        if (film == null) return;
        if (film.getAdult() != null && film.getAdult().trim().contains("T18")) {
            ClTvApplication.handleWarningDialog(getContext(), dialog -> playFilm());
        } else {
            playFilm();
        }
    }

    /**
     * Plays from the start: the Card carries the default clip id with the film as payload, and the
     * player reads it under the key BUNDER_CARD.
     */
    private void playFilm(){
        GaUtil.getInstant().sendEvent("Trang info", "Click Play",null);
        Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
        Card card = new Card();
        card.setId(film.getDefault_clip_id());
        card.setDataType(Type.FILM);
        card.setPayLoad(film);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", card);
        intent.putExtras(bundle);
        startActivity(intent);
        // Stored so that initView refocuses replay when this menu is built again, for example
        // after returning from the player.
        MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.replay);
        Properties properties = new Properties();
        properties.put(Const.CATEGORY, Const.SINGLE_FILM);
        // Only the first category's title is sent as the genre, and only when the list has at
        // least one entry.
        if(film.getCategory().size() > 0) {
            properties.put(Const.GENRE,film.getCategory().get(0).getTitle());
        }
        properties.put(Const.VIDEO_AGE_LIMIT,film.getAdult());
        // The tracking call needs a context, so it is skipped when the fragment is no longer
        // attached.
        if (getContext() != null)
            MBF.Companion.track(getContext(), Const.VIDEO_START, properties, null);
    }
    /**
     * Resumes playback: the default clip id is overwritten by the suggest clip id when suggest
     * data exists, and the card is flagged as a continuation.
     */
    private void playFilmContinue() {
        GaUtil.getInstant().sendEvent("Trang info", "Click Play",null);
        Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
        Card card = new Card();
        card.setId(film.getDefault_clip_id());
        if (film.getSuggest() != null)
            card.setId(film.getSuggest().getClipId());
        card.setContinue(true);
        card.setDataType(Type.FILM);
        card.setPayLoad(film);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", card);
        // The suggest object goes along separately under BUNDLE_SUGGEST and may be null when the
        // film has no history.
        bundle.putSerializable("BUNDLE_SUGGEST", film.getSuggest());
        intent.putExtras(bundle);
        startActivity(intent);
        MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.continues);
    }

    /**
     * The trailer is sent as a CLIP card built from the trailer id rather than the film's clip,
     * with an extra boolean that marks the playback as a trailer.
     */
    @OnClick(R.id.trailer)
    public void trailerClick() {
        if (film == null) return;
        GaUtil.getInstant().sendEvent("Trang info", "Click Xem Trailer",null);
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

    // Starts playback again once a payment has succeeded.
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag set in initView decides which play path reruns; both go through the same
            // null guard and adult warning as a real click.
            if (isShowPlayAgain) {
                setContinues();
            } else {
                replay();
            }
        }
    };

    /**
     * Starts true and stays true unless initView finds history whose watched percentage rounds
     * down to 0, in which case the payment broadcast replays from the start.
     */
    boolean isShowPlayAgain = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initView (root is set once it ran: a menu replaced
        // before its view was made registered nothing). The activity check avoids calling into a
        // detached fragment.
        if (mReceiver != null && getActivity() != null && root != null)
            getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_film_single_menu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // From Android 13 (TIRAMISU) a runtime-registered receiver for a non-system broadcast
        // needs an export flag, and RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mReceiver, new IntentFilter(Const.PAYMENT_SUCCESS_CLICK_PLAYER), Context.RECEIVER_NOT_EXPORTED);
        } else
            getActivity().registerReceiver(mReceiver, new IntentFilter(Const.PAYMENT_SUCCESS_CLICK_PLAYER));

        if (getArguments() != null) {
            // The film arrives under BUNDER_CARD, the same key the player intents use for a Card,
            // but here the value is the Film itself.
            this.film = (Film) getArguments().getSerializable("BUNDER_CARD");
        }
        if (film.getSuggest() != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Progress is shown only when both the watched time and the total duration are
            // positive, which also keeps the division below from dividing by zero.
            if (film.getSuggest().getHisDuration() > 0 && film.getSuggest().getContentTotalDuration() > 0) {
                // Multiplying before dividing keeps the share: 1800 watched of 5400 gives 180000 /
                // 5400 = 33, while 10 of 2000 gives 0 and falls into the plain play branch.
                int percent = (int) ((film.getSuggest().getHisDuration() * 100) / film.getSuggest().getContentTotalDuration());
                if (percent > 0) {
                    isShowPlayAgain = true;
                    txtContinues.setText(getString(R.string.menu_continues));
                    progressContinues.setProgress(percent);
                    progressContinues.setVisibility(View.VISIBLE);

                    // A default clip id of 0 means there is no start clip to replay from, so the
                    // replay entry is hidden.
                    if (film.getDefault_clip_id() == 0) {
                        replay.setVisibility(View.GONE);
                    } else {
                        replay.setVisibility(View.VISIBLE);
                        txtReplay.setText(getString(R.string.menu_replay));
                    }

                } else {
                    isShowPlayAgain = false;
                    txtContinues.setText(getString(R.string.menu_play));
                    progressContinues.setVisibility(View.GONE);
                    txtContinues.setLayoutParams(layoutParams);
                    replay.setVisibility(View.GONE);
                }
            } else {
                // History without usable durations labels continue as plain play and leaves
                // isShowPlayAgain as it was.
                txtContinues.setText(getString(R.string.menu_play));
                progressContinues.setVisibility(View.GONE);
                txtContinues.setLayoutParams(layoutParams);
                replay.setVisibility(View.GONE);
            }


            // The watched flag overrides the replay visibility chosen above.
            if (!film.isWatched()) {
                replay.setVisibility(View.GONE);
            } else {
                if (film.getDefault_clip_id() == 0) {
                    replay.setVisibility(View.GONE);
                } else {
                    replay.setVisibility(View.VISIBLE);
                }
            }
            // With suggest data the continue entry is always shown, whatever label it was given.
            continues.setVisibility(View.VISIBLE);

        } else {
            // Without history the replay entry becomes the only play entry, labelled as play; with
            // a default clip id of 0 no play entry is shown at all.
            continues.setVisibility(View.GONE);
            if (film.getDefault_clip_id() == 0) {
                replay.setVisibility(View.GONE);
            } else {
                replay.setVisibility(View.VISIBLE);
                txtReplay.setText(getString(R.string.menu_play));
            }
        }
        // Posting defers the focus request to a later pass of the main looper, after the current
        // setup returns; isAdded skips it if the fragment was removed before it ran.
        Handler handler = new Handler();
        handler.post(new Runnable() {
                         @Override
                         public void run() {
                             if (isAdded() == true) {
                                 // A stored id of 0 means no entry has been focused yet: the
                                 // continue id is stored and focus goes to continue if visible,
                                 // otherwise to replay.
                                 if (MemoryShared.getDefault().getCurrentDetailmMenuFocusId() == 0) {
                                     MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.continues);
                                     if (continues.getVisibility() == View.VISIBLE) {
                                         continues.requestFocus();

                                     } else {
                                         replay.requestFocus();
                                     }
                                 } else {
                                     // The stored id is looked up in this fragment's own view, and
                                     // nothing is focused when this layout has no view with that
                                     // id.
                                     View current = root.findViewById(MemoryShared.getDefault().getCurrentDetailmMenuFocusId());
                                     if (current != null) current.requestFocus();
                                 }

                             }
                         }
                     }

        );


        // Continue's label is set selected only if continue still holds the activity's focus one
        // second after gaining it, so passing quickly over the entry does not select it.
        continues.setOnFocusChangeListener((view, b) ->
                {
                    changeTextFocus(txtContinues, b);
                    if (b == true) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // These checks cover the delay: the fragment may be detached, its
                                // views unbound or focus cleared before the second elapses.
                                if (isAdded() != true) return;

                                if (continues == null || txtContinues == null) return;

                                if (getActivity() == null) return;

                                if (getActivity().getCurrentFocus() == null) return;


                                if (getActivity().getCurrentFocus().getId() == continues.getId())

                                    txtContinues.setSelected(true);
                            }
                        }, 1000);


                    } else {
                        txtContinues.setSelected(false);
                    }
                    if (b == true) {
                        imgContinues.setImageResource(R.drawable.ic_resume_selected);
                    } else {
                        imgContinues.setImageResource(R.drawable.ic_resume_normal);

                    }
                }

        );

        replay.setOnFocusChangeListener((view, b) ->
                {
                    changeTextFocus(txtReplay, b);
                    if (b == true) {
                        imgReplay.setImageResource(R.drawable.ic_resume_selected);
                    } else {
                        imgReplay.setImageResource(R.drawable.ic_resume_normal);
                    }
                }


        );
        trailer.setOnFocusChangeListener((view, b) -> {
            changeTextFocus(txtTrailer, b);
            if (b == true) {
                imgTrailer.setImageResource(R.drawable.ic_trailer_act);
            } else {
                imgTrailer.setImageResource(R.drawable.ic_trailer_nor);
            }
        });
        // Merely focusing this entry, without a click, posts a DetailMenuEvent carrying the film
        // so another part of the detail page can react.
        soundSub.setOnFocusChangeListener((v, hasFocus) -> {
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
        );
        // The icon shows remove when the film is a favourite and add when it is not, in a focused
        // and an unfocused variant for each.
        like.setOnFocusChangeListener((v, hasFocus) -> {
            changeTextFocus(txtLike, hasFocus);
            if (hasFocus) {
                if (isFavorited())
                    imgLike.setImageResource(R.drawable.ic_remove_selected);
                else
                    imgLike.setImageResource(R.drawable.ic_add_selected);

            } else {
                if (isFavorited())
                    imgLike.setImageResource(R.drawable.ic_remove_normal);
                else
                    imgLike.setImageResource(R.drawable.ic_add_normal);

            }
        });
        // Like the audio and subtitle entry, focusing the suggestion entry posts its own event
        // with the film.
        suggest.setOnFocusChangeListener((v, hasFocus) -> {
                    changeTextFocus(txtSuggest, hasFocus);

                    if (hasFocus) {
                        imgSuggest.setImageResource(R.drawable.ic_recommend_selected);
                        sendEvent(new DetailMenuEvent(DetailMenuEvent.Type.SUGGEST_SELECTED, film));
                    } else {
                        imgSuggest.setImageResource(R.drawable.ic_recommend_normal);
                    }
                }
        );
        rate.setOnFocusChangeListener((v, hasFocus) -> {
            changeTextFocus(txtRate, hasFocus);

            if (hasFocus) {
                imgRated.setImageResource(R.drawable.ic_star1);
            } else {
                imgRated.setImageResource(R.drawable.ic_starnor1);
            }
        });

        // Sets the starting favourite label and the unfocused icon; both are refreshed after a
        // successful favourite request.
        if (isFavorited()) {
            txtLike.setText(getString(R.string.menu_un_like));
            imgLike.setImageResource(R.drawable.ic_remove_normal);
        } else {
            txtLike.setText(getString(R.string.menu_like));
            imgLike.setImageResource(R.drawable.ic_add_normal);
        }

        // Keeps continue and replay from showing together: continue is always visible when suggest
        // data exists, so only films without it can show replay.
        if (continues.getVisibility() == View.VISIBLE)
            replay.setVisibility(View.GONE);


        // The trailer entry needs both the trailer flag equal to 1 and a positive trailer id.
        if (film.getHas_trailer() == 1 && film.getTrailer_id() > 0) {
            trailer.setVisibility(View.VISIBLE);
        } else {
            trailer.setVisibility(View.GONE);
        }


        // A rate of 0 means the user has not rated the film; otherwise the label joins the rated
        // text, the rate and a fixed suffix, so a rate of 4 reads as the rated text, " 4 " and the
        // suffix.
        if(film.getYour_rate() ==0) {
            tvCountRate.setVisibility(View.GONE);
            txtRate.setText(getResources().getString(R.string.vote));
        } else {
            tvCountRate.setVisibility(View.GONE);
            txtRate.setText(getResources().getString(R.string.voted) + " " + film.getYour_rate() + " " + "sao");
            tvCountRate.setText(film.getYour_rate() + "");
        }

    }

    /**
     * The favourite state is an int flag where only 1 counts as favourited.
     */
    private boolean isFavorited() {
        return film.is_favorite() == 1;

    }


    /**
     * Focused labels use the menu focus colour and unfocused ones white; every focus listener
     * above calls this first.
     */
    private void changeTextFocus(TextView textView, boolean focus) {
        if (focus) {
            textView.setTextColor(getResources().getColor(R.color.menu_focus_text));
        } else {
            textView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @OnClick(R.id.like)
    public void addToFavourite() {
        if (film == null) return;
        GaUtil.getInstant().sendEvent("Trang info", isFavorited()?"Click b\u1ecf y\u00eau th\u00edch":"Click y\u00eau th\u00edch",film.getTitle());
        FaRequest faRequest = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.ADD_TO_FAV)
                .addParams("content_id", "" + film.getId())
                .addParams("content_type", Type.FILM.toString())
                .addParams("action", isFavorited() == true ? "remove" : "add")
                .dataType(new TypeToken<VegaObject>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request shows a generic error and leaves the flag, label and
                        // icon unchanged.
                        showToastMessage(getString(R.string.api_error));


                    }

                    @Override
                    public void onFinish(VegaObject o) {
                        if (o != null && o.getCode() == 0) {
                            // Home lists are told to refresh because the favourite set has
                            // changed.
                            sendEvent(new NotifyEvent(NotifyEvent.Type.REFRESH_HOME));
                            // Flipping the local flag first lets isFavorited pick the new label,
                            // and the icon keeps the focused variant if the like entry still has
                            // focus.
                            if (film.is_favorite() == 1)
                                film.setIs_favorite(0);
                            else film.setIs_favorite(1);
                            if (isFavorited()) {
                                txtLike.setText(getString(R.string.menu_un_like));
                                if (like.isFocused())
                                    imgLike.setImageResource(R.drawable.ic_remove_selected);
                                else
                                    imgLike.setImageResource(R.drawable.ic_remove_normal);
                            } else {
                                txtLike.setText(getString(R.string.menu_like));
                                if (like.isFocused())
                                    imgLike.setImageResource(R.drawable.ic_add_selected);
                                else
                                    imgLike.setImageResource(R.drawable.ic_add_normal);
                            }
                        } else {
                            // A non-zero code shows the server's message, or the generic error
                            // when no response object came back.
                            showToastMessage(o != null ? o.getMessage() : getString(R.string.api_error));
                        }
                    }
                });
        faRequest.container(this).doRequest();

    }

    /**
     * Switches focusability of five entries together; trailer and rating keep their focus state.
     */
    private void setMenuFocusStatus(boolean enable) {
        replay.setFocusable(enable);
        continues.setFocusable(enable);
        soundSub.setFocusable(enable);
        like.setFocusable(enable);
        suggest.setFocusable(enable);
    }

    /**
     * An UN_VOTE is sent as an empty action, and on success UPDATE_VOTE_DATA is posted with the
     * action as payload, or null for an empty action.
     */
    private void vote(Vote vote) {
        String action = vote.toString();
        if (vote == Vote.UN_VOTE) {
            action = "";
        }
        // The anonymous callback can only read an effectively final local, so the possibly
        // reassigned action is copied first.
        String finalAction = action;
        FaRequest faRequest = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.VOTE)
                .addParams("action", action)
                .addParams("id", "" + film.getId())
                .addParams("type", Type.FILM.toString())
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<String>>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish(VegaObject<String> vegaObject) {
                        // The loading indicator is hidden on any finished response, before the
                        // code is checked.
                        hideLoading();
                        if (vegaObject != null && vegaObject.getCode() == 0) {
                            sendEvent(new NotifyEvent(NotifyEvent.Type.UPDATE_VOTE_DATA).payload(finalAction.equals("") ? null : (finalAction)));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });

        faRequest.container(this).doRequest();
    }


    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        // DISABLE_MENU_FOCUS and ENABLE_MENU_FOCUS let other screens block or restore keyboard and
        // remote focus on this menu through the event bus.
        if (event instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) event;
            if (notifyEvent.getType() == NotifyEvent.Type.DISABLE_MENU_FOCUS) {
                setMenuFocusStatus(false);
            }
            if (notifyEvent.getType() == NotifyEvent.Type.ENABLE_MENU_FOCUS) {
                setMenuFocusStatus(true);
            }
            if (notifyEvent != null && notifyEvent.getType() == NotifyEvent.Type.UPDATE_VOTE_DATA) {
            }
        }
    }

    private boolean isNew() {
        return true;
    }

}
