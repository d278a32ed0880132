/*
 * Builds the action menu of a program's detail screen, where buttons are navigated by focus:
 * continue, replay, season list, favourite, suggestions, trailer and rating. initView reads the
 * Program from the fragment arguments and decides which buttons show, based on the suggested
 * clip's watch history and whether a default clip exists. It then restores the last-focused button
 * and wires focus listeners that swap icons and text colour. The play, replay, trailer and season
 * click handlers each store their own view id in MemoryShared, which is how a re-created menu puts
 * focus back where the user left it. The like button calls the favourites API and flips the
 * program's favourite flag only when the server reports success.
 */
package com.mimenix.cltv.vod.program.detail;

import android.content.Intent;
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
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.DetailMenuEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.Vote;
import com.mimenix.cltv.rating.RatingProgramActivity;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.mimenix.cltv.vod.program.detail.season.ProgramSeasonSelectorActivity;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import org.greenrobot.eventbus.EventBus;

public class ProgramMenuFragment extends BaseFragment {
    @BindView(R.id.continues)
    View continues;
    @BindView(R.id.replay)
    View replay;
    @BindView(R.id.season)
    View season;
    @BindView(R.id.like)
    View like;
    @BindView(R.id.suggest)
    View suggest;
    @BindView(R.id.trailer)
    View trailer;

    @BindView(R.id.img_continues)
    ImageView imgContinues;
    @BindView(R.id.img_replay)
    ImageView imgReplay;
    @BindView(R.id.img_season)
    ImageView imgSeason;
    @BindView(R.id.img_like)
    ImageView imgLike;
    @BindView(R.id.img_suggest)
    ImageView imgSuggest;
    @BindView(R.id.img_rated)
    ImageView imgRated;
    @BindView(R.id.img_trailer)
    ImageView imgTrailer;

    @BindView(R.id.tvCountRate)
    TextView tvCountRate;
    @BindView(R.id.txt_continues)
    TextView txtContinues;
    @BindView(R.id.txt_replay)
    TextView txtReplay;
    @BindView(R.id.txt_season)
    TextView txtSeason;
    @BindView(R.id.txt_like)
    TextView txtLike;
    @BindView(R.id.txt_suggest)
    TextView txtSuggest;
    @BindView(R.id.txt_user_rate)
    TextView txtRate;
    @BindView(R.id.txt_trailer)
    TextView txtTrailer;
    @BindView(R.id.progress_continues)
    ProgressBar progressContinues;
    /**
     * Set once in initView from the "BUNDER_CARD" argument. It is read by every handler, and its
     * favourite flag is changed in place after a successful favourite request.
     */
    private Program film;
    private String vote;
    /**
     * Starts in whatever state the layout gives it; focusing the like button makes it visible, and
     * nothing here hides it again.
     */
    @BindView(R.id.user_rate)
    View rate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_program_menu;
    }

    /**
     * Tells the rating screen whether this is a replay by looking at the continue button, which is
     * visible only when the program has a suggested clip. So REPLAY is true exactly when there is
     * no suggestion. The whole Program is passed along serialized.
     */
    @OnClick(R.id.user_rate)
    public void rateClick() {
        Intent intent = new Intent(getActivity(), RatingProgramActivity.class);
        Bundle bundle = new Bundle();
        if (continues.getVisibility() == View.VISIBLE) {
            bundle.putBoolean("REPLAY", false);
        } else {
            bundle.putBoolean("REPLAY", true);
        }
        bundle.putSerializable("FILM", film);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Plays the default clip, unless a suggested clip exists, in which case that clip's id
     * replaces it. For example, a default clip of 10 and a suggested clip of 42 give a card id of
     * 42. The card is flagged as a continuation.
     */
    @OnClick(R.id.continues)
    public void setContinues() {
        if (film == null) return;
        {
            GaUtil.getInstant().sendEvent("Trang info", "Click Play", null);
            Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
            Card card = new Card();
            card.setId(film.getDefault_clip_id());

            if (film.getSuggest() != null)
                card.setId(film.getSuggest().getClipId());

            card.setContinue(true);
            card.setDataType(Type.SHOW);
            card.setPayLoad(film);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDER_CARD", card);
            intent.putExtras(bundle);
            startActivity(intent);
            MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.continues);
        }
    }

    /**
     * Chooses the clip exactly as the continue button does, but flags the card as not a
     * continuation.
     */
    @OnClick(R.id.replay)
    public void replay() {
        if (film == null) return;
        {
            GaUtil.getInstant().sendEvent("Trang info", "Click Play", null);
            Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
            Card card = new Card();
            card.setId(film.getDefault_clip_id());

            if (film.getSuggest() != null)
                card.setId(film.getSuggest().getClipId());


            card.setContinue(false);
            card.setDataType(Type.SHOW);
            card.setPayLoad(film);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDER_CARD", card);
            intent.putExtras(bundle);
            startActivity(intent);
            MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.replay);
        }
    }

    /**
     * Plays the trailer id as a CLIP card rather than a SHOW card, and leaves the continue flag
     * unset. The button is shown only when a positive trailer id exists.
     */
    @OnClick(R.id.trailer)
    public void trailerClick() {
        if (film == null) return;
        {
            GaUtil.getInstant().sendEvent("Trang info", "Click Xem Trailer", null);
            Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
            Card card = new Card();
            card.setId(film.getTrailer_id());


            card.setDataType(Type.CLIP);
            card.setPayLoad(film);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDER_CARD", card);
            intent.putExtras(bundle);
            startActivity(intent);


            MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.trailer);
        }
    }


    /**
     * Unlike the other play handlers, this one does not check film for null. It opens the season
     * selector and posts a selection event for index 0 on the global EventBus.
     */
    @OnClick(R.id.season)
    public void seasonClick() {
        GaUtil.getInstant().sendEvent("Trang info", "Click chọn season/list", null);
        startActivity(new Intent(getActivity(), ProgramSeasonSelectorActivity.class));
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PROGRAM_SEASON_ITEM_SELECTED, 0));
        MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.season);
    }

    /**
     * The visibility of the continue, replay and season buttons is decided in two passes inside
     * the suggestion branch. A final check near the end of this method then overrides replay
     * again.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            film = (Program) getArguments().getSerializable("BUNDER_CARD");
        }
        // A suggested clip is what makes the continue button appear; without one, the replay
        // button acts as the main play button.
        if (film.getSuggest() != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Builds "Xem <season>: <clip>", preferring each display title when it is non-null and
            // non-empty and otherwise falling back to the raw title. For example, a null season
            // display title, a season title of "Season 2" and a clip display title of "Ep 3" give
            // "Xem Season 2: Ep 3".
            txtContinues.setText(new StringBuilder("Xem ")
                    .append(((film.getSuggest().getSeason_title_display() != null
                            && !film.getSuggest().getSeason_title_display().equals("")
                            && film.getSuggest().getSeason_title_display().length() > 0) ? film.getSuggest().getSeason_title_display() : film.getSuggest().getSeasonTitle()))
                    .append(": ")
                    .append((film.getSuggest().getClipTitleDisplay() != null && film.getSuggest().getClipTitleDisplay().length() > 0 && !film.getSuggest().getClipTitleDisplay().equals("") ? film.getSuggest().getClipTitleDisplay() : film.getSuggest().getClipTitle()))
                    .toString());

            // True when part of the suggested clip has already been watched
            boolean isWatched = false;


            // Progress is the watched share in whole percent, truncated by the int cast. For
            // example, 450 watched out of 1800 gives 25. A very small share, such as 10 out of
            // 1800, truncates to 0 and takes the else branch, which replaces the label with the
            // plain play text.
            if (film.getSuggest().getHisDuration() > 0 && film.getSuggest().getContentTotalDuration() > 0) {
                int progress = (int) ((film.getSuggest().getHisDuration() * 100) / film.getSuggest().getContentTotalDuration());

                if (progress > 0) {
                    progressContinues.setProgress(progress);
                    progressContinues.setVisibility(View.VISIBLE);

                    // A default clip id of 0 means there is no default clip, so there is nothing
                    // to replay and no season list to open.
                    if (film.getDefault_clip_id() == 0) {
                        replay.setVisibility(View.GONE);

                        season.setVisibility(View.GONE);
                    } else {
                        replay.setVisibility(View.VISIBLE);
                        txtReplay.setText(getString(R.string.menu_replay));
                        season.setVisibility(View.VISIBLE);
                    }

                    isWatched = true;
                } else {
                    txtContinues.setText(getString(R.string.menu_play_program));
                    progressContinues.setVisibility(View.GONE);
                    // With the progress bar gone, the label is widened to match the parent so it
                    // fills the row.
                    txtContinues.setLayoutParams(params);
                    replay.setVisibility(View.GONE);
                }
            } else {
                progressContinues.setVisibility(View.GONE);
                txtContinues.setLayoutParams(params);
                replay.setVisibility(View.GONE);
            }

            // This second pass recomputes replay visibility. Replay stays visible only if the
            // program is marked watched, it has a default clip, and the suggested clip reached at
            // least 1% progress. If the program is not watched, season keeps whatever the first
            // pass gave it.
            if (!film.isWatched()) {
                replay.setVisibility(View.GONE);
            } else {
                if (film.getDefault_clip_id() == 0) {
                    replay.setVisibility(View.GONE);
                    season.setVisibility(View.GONE);
                } else {

                    if (isWatched) {
                        replay.setVisibility(View.VISIBLE);
                        txtReplay.setText(getString(R.string.menu_replay));
                    } else {
                        replay.setVisibility(View.GONE);
                    }

                    season.setVisibility(View.VISIBLE);
                }
            }

            continues.setVisibility(View.VISIBLE);

        } else {
            // With no suggestion, replay is relabelled as the plain play button whenever a default
            // clip exists.
            continues.setVisibility(View.GONE);

            if (film.getDefault_clip_id() == 0) {
                replay.setVisibility(View.GONE);
                season.setVisibility(View.GONE);
            } else {
                replay.setVisibility(View.VISIBLE);
                txtReplay.setText(getString(R.string.menu_play_program));
                season.setVisibility(View.VISIBLE);
            }
        }

        // Posting the focus step to the main looper runs it after the current pass, once the views
        // are laid out. The isAdded check skips it if the fragment has been detached in the
        // meantime.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded())
                    return;

                // A stored id of 0 means no button was focused before. The continue id is stored
                // as the default, and focus falls back to replay when continue is hidden.
                if (MemoryShared.getDefault().getCurrentDetailmMenuFocusId() == 0) {
                    MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.continues);
                    if (continues.getVisibility() == View.VISIBLE)
                        continues.requestFocus();
                    else
                        replay.requestFocus();
                } else {
                    // findViewById returns null when the stored id does not belong to this layout,
                    // and then no focus request is made.
                    View view = root.findViewById(MemoryShared.getDefault().getCurrentDetailmMenuFocusId());
                    if (view != null)
                        view.requestFocus();
                }
            }
        });

        // Every focus listener below colours its label through changeTextFocus and switches its
        // icon between the selected and normal drawables.
        continues.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeTextFocus(txtContinues, hasFocus);
                // Selecting the label lets a marquee TextView scroll. It is set on both gaining
                // and losing focus.
                txtContinues.setSelected(true);
                if (hasFocus) {
                    imgContinues.setImageResource(R.drawable.ic_resume_selected);
                } else {
                    imgContinues.setImageResource(R.drawable.ic_resume_normal);
                }
            }
        });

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

        season.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeTextFocus(txtSeason, hasFocus);

                if (hasFocus) {
                    imgSeason.setImageResource(R.drawable.ic_list_selected);
                    // The season event fires on focus, not on click, so moving onto the button is
                    // enough to notify the listeners.
                    sendEvent(new DetailMenuEvent(DetailMenuEvent.Type.PROGRAM_SEASON_SELECTED, film));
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


        like.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeTextFocus(txtLike, hasFocus);

                if (hasFocus) {
                    // Moving focus onto like reveals the rating button. The icon reflects the
                    // current favourite state, showing remove when the program is favourited and
                    // add when it is not.
                    rate.setVisibility(View.VISIBLE);

                    if (isFavorited()) {
                        imgLike.setImageResource(R.drawable.ic_remove_selected);
                    } else {
                        imgLike.setImageResource(R.drawable.ic_add_selected);
                    }
                } else {
                    if (isFavorited())
                        imgLike.setImageResource(R.drawable.ic_remove_normal);
                    else
                        imgLike.setImageResource(R.drawable.ic_add_normal);
                }
            }
        });

        suggest.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeTextFocus(txtSuggest, hasFocus);

                if (hasFocus) {
                    imgSuggest.setImageResource(R.drawable.ic_recommend_selected);
                    // Like the season button, suggestions notify their listeners as soon as they
                    // gain focus.
                    sendEvent(new DetailMenuEvent(DetailMenuEvent.Type.PROGRAM_SUGGEST_SELECTED, film));
                } else {
                    imgSuggest.setImageResource(R.drawable.ic_recommend_normal);
                }
            }
        });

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

        // Sets the initial like label and icon; the focus listener and the favourite callback keep
        // them in step afterwards.
        if (isFavorited()) {
            txtLike.setText(getString(R.string.menu_un_like));
            imgLike.setImageResource(R.drawable.ic_remove_normal);
        } else {
            txtLike.setText(getString(R.string.menu_like));
            imgLike.setImageResource(R.drawable.ic_add_normal);
        }

        // Whenever continue is visible, replay is hidden here. Because continue is visible only in
        // the suggestion branch, replay ends up visible only in the no-suggestion branch, although
        // the label text set earlier is kept.
        if (continues.getVisibility() == View.VISIBLE) {
            replay.setVisibility(View.GONE);
        }

        // Both conditions must hold: the has-trailer flag must be 1 and the trailer id must be
        // positive.
        if (film.getHas_trailer() == 1 && film.getTrailer_id() > 0)
            trailer.setVisibility(View.VISIBLE);
        else {
            trailer.setVisibility(View.GONE);
        }


        // A rate of 0 means the user has not rated. Otherwise the label reads, for example,
        // "<voted> 4 sao". The count view is hidden in both branches, even though its text is
        // still filled in.
        if (film.getYour_rate() == 0) {
            tvCountRate.setVisibility(View.GONE);
            txtRate.setText(getResources().getString(R.string.vote));
        } else {
            tvCountRate.setVisibility(View.GONE);
            txtRate.setText(getResources().getString(R.string.voted) + " " + film.getYour_rate() + " sao");
            tvCountRate.setText(film.getYour_rate() + "");
        }


    }


    /**
     * Only a flag value of 1 counts as favourited; any other value counts as not.
     */
    private boolean isFavorited() {
        return film.getFavourite() == 1;
    }

    /**
     * Focused labels use the menu focus colour and unfocused labels use white.
     */
    private void changeTextFocus(TextView textView, boolean focus) {
        if (focus) {
            textView.setTextColor(getResources().getColor(R.color.menu_focus_text));
        } else {
            textView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * The add or remove action is chosen from the flag as it stands before the request. The flag
     * is flipped only when the response code is 0, so a failed call leaves both the data and the
     * UI unchanged.
     */
    @OnClick(R.id.like)
    public void addToFavourite() {
        if (film == null) return;
        GaUtil.getInstant().sendEvent("Trang info", isFavorited() ? "Click bỏ yêu thích" : "Click yêu thích", film.getTitle());
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.ADD_TO_FAV)
                .addParams("content_id", film.getId() + "")
                .addParams("content_type", Type.SHOW.toString())
                .addParams("action", isFavorited() ? "remove" : "add")
                .dataType(new TypeToken<VegaObject>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showToastMessage(getString(R.string.api_error));
                    }

                    @Override
                    public void onFinish(VegaObject vegaObject) {
                        if (vegaObject != null && vegaObject.getCode() == 0) {
                            // Asks the home screen to refresh, since its favourites may now
                            // differ.
                            sendEvent(new NotifyEvent(NotifyEvent.Type.REFRESH_HOME));

                            // Toggles the flag: 0 becomes 1, and any other value becomes 0.
                            if (film.getFavourite() == 0)
                                film.setFavourite(1);
                            else
                                film.setFavourite(0);

                            if (isFavorited()) {
                                txtLike.setText(getString(R.string.menu_un_like));


                                // Uses the selected icon variant if the like button still has
                                // focus when the response arrives.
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
                            // Shows the server's message when a response came back with a non-zero
                            // code, and the generic API error when the response was null.
                            showToastMessage(vegaObject != null ? vegaObject.getMessage() : getString(R.string.api_error));
                        }
                    }
                }).container(this)
                .doRequest();
    }


    /**
     * An un-vote is sent as an empty action string. On success, listeners receive a null payload
     * for an un-vote and the action string otherwise.
     */
    private void vote(Vote vote) {

        String action = vote.toString();

        if (vote == Vote.UN_VOTE) {
            action = "";
        }

        final String finalAction = action;
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.VOTE)
                .addParams("action", action)
                .addParams("id", film.getId() + "")
                .addParams("type", Type.SHOW.toString())
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onFinish(VegaObject<String> vegaObject) {
                        // The loading indicator is hidden only in onFinish; onError leaves it
                        // untouched.
                        hideLoading();
                        if (vegaObject != null && vegaObject.getCode() == 0) {

                            sendEvent(new NotifyEvent(NotifyEvent.Type.UPDATE_VOTE_DATA)
                                    .payload(finalAction.equals("") ? null : finalAction));

                        }
                    }
                }).container(this)
                .doRequest();
    }


    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        if (object instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) object;
            if (notifyEvent != null) {
                notifyEvent.getType();
            }
        }
    }

    private boolean isNew() {
        return true;
    }
}
