/*
 * Drives the action menu of a course's detail screen, in which each button is reached by moving
 * focus. initView reads the Film from the fragment arguments and decides which play buttons show,
 * based on the film's suggest data, its watched flag and its default clip id. It then restores
 * focus to the last menu button stored in MemoryShared and wires focus listeners that swap icons
 * and text colour and post DetailMenuEvents. Click handlers build a Card that carries the film and
 * start the player, rating or season screens, and each one records its button id in MemoryShared
 * so focus comes back there. A receiver registered in initView and unregistered in onDestroy
 * repeats the play action after a payment broadcast, and NotifyEvents switch the menu's
 * focusability on and off.
 */
package com.mimenix.cltv.vod.elearning.detail.series;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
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
import com.mimenix.cltv.vod.elearning.detail.series.season.ElearningSeasonSelectorActivity;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import vn.mobifone.sdk.MBF;
import vn.mobifone.sdk.internal.Properties;

/**
 * ButterKnife binds each menu button together with its label TextView and icon ImageView; the
 * label colour and the icon of each button follow that button's focus state.
 */
public class ElearningMenuFragment extends BaseFragment {
    @BindView(R.id.continues)
    View continues;
    @BindView(R.id.replay)
    View replay;
    @BindView(R.id.season)
    View season;
    @BindView(R.id.trailer)
    View trailer;
    @BindView(R.id.sound_sub)
    View soundSub;
    @BindView(R.id.like)
    View like;
    @BindView(R.id.user_rate)
    View rate;
    @BindView(R.id.txt_continues)
    TextView txtContinues;
    @BindView(R.id.progress_continues)
    ProgressBar progressContinues;
    @BindView(R.id.txt_replay)
    TextView txtReplay;
    @BindView(R.id.txt_season)
    TextView txtSeason;
    @BindView(R.id.txt_sub_sound)
    TextView txtSoundSub;
    @BindView(R.id.txt_trailer)
    TextView txtTrailer;
    @BindView(R.id.txt_like)
    TextView txtLike;
    @BindView(R.id.txt_suggest)
    TextView txtSuggest;
    @BindView(R.id.suggest)
    View suggest;

    @BindView(R.id.txt_user_rate)
    TextView txtRate;

    @BindView(R.id.tvCountRate)
    TextView tvCountRate;

    @BindView(R.id.img_continues)
    ImageView imgContinues;
    @BindView(R.id.img_replay)
    ImageView imgReplay;
    @BindView(R.id.img_rated)
    ImageView imgRated;
    @BindView(R.id.img_season)
    ImageView imgSeason;
    @BindView(R.id.img_like)
    ImageView imgLike;
    @BindView(R.id.img_suggest)
    ImageView imgSuggest;
    @BindView(R.id.img_trailer)
    ImageView imgTrailer;
    @BindView(R.id.img_sound_sub)
    ImageView imgSoundSub;
    /**
     * Set only in initView from the "BUNDER_CARD" argument. Every click handler except seasonClick
     * returns early while it is null, and its is_favorite flag is flipped in place after a
     * favourite request succeeds.
     */
    private Film film;
    private String vote;
    /**
     * True when the suggested clip has a positive watched percentage; initView uses it to decide
     * whether a watched film also offers replay. It starts true, and only the suggest branch of
     * initView changes it.
     */
    boolean isShowPlayAgain = true;
    /**
     * After a successful payment, re-runs whichever play action the menu offers. Continue is
     * offered whenever its button is visible, otherwise the replay button plays the film.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The continue button is made visible only when the film has suggest data, so this
            // checks whether a resume point exists.
            if(continues.getVisibility() == View.VISIBLE){
                setContinues();
            }else{
                replay();
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_elearning_menu;
    }

    @OnClick(R.id.user_rate)
    public void rateClick(){
        Intent newIntent = new Intent(getActivity(), RatingFilmActivity.class);
        Bundle bundle = new Bundle();
        if (continues.getVisibility() == View.VISIBLE) {
            bundle.putBoolean("REPLAY", false);
        } else {
            bundle.putBoolean("REPLAY", true);
        }
        bundle.putSerializable("FILM", film);
        newIntent.putExtras(bundle);
        startActivity(newIntent);
    }

    @OnClick(R.id.continues)
    public void setContinues() {
        if (film == null) {
            return;
        }
        GaUtil.getInstant().sendEvent("Trang info", "Click Play", null);
        Intent newIntent = new Intent(getActivity(), FilmPlayerActivity.class);
        Card card = new Card();
        try {
            // Picks the clip to open. If the film is among the current clip's parents, the current
            // clip is resumed. If no parent matches, index reaches the list size and the film's
            // default clip is used. An empty parent list also falls back to the default clip.
            if (ClTvApplication.clipCurrent != null && ClTvApplication.clipCurrent.getParent() != null && ClTvApplication.clipCurrent.getParent().size() > 0) {
                // Example: parent ids [7, 12, 30] and film id 12 give a mismatch at i=0 (index 1),
                // then a match at i=1, so the current clip id is used. With film id 99, index
                // reaches 3 at i=2 and the default clip id is set.
                int index = 0;
                for (int i = 0; i < ClTvApplication.clipCurrent.getParent().size(); i++) {
                    if (ClTvApplication.clipCurrent.getParent().get(i).getId() == film.getId()) {
                        card.setId(ClTvApplication.clipCurrent.getId());
                        break;
                    } else {
                        index++;
                        if (index == ClTvApplication.clipCurrent.getParent().size()) {
                            card.setId(film.getDefault_clip_id());
                        }
                    }
                }
            } else {
                card.setId(film.getDefault_clip_id());
            }
        } catch (Exception e) {
            // Any exception while reading the shared current clip falls back to the default clip,
            // so the card still gets an id.
            card.setId(film.getDefault_clip_id());
        }

        // Applied last, so whenever the film has suggest data the suggested clip wins over the
        // choice made above.
        if (film.getSuggest() != null) {
            card.setId(film.getSuggest().getClipId());
        }
        // Tells the player to resume; replay builds the same card with false.
        card.setContinue(true);
        card.setDataType(Type.COURSE);

        card.setPayLoad(film);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", card);
        newIntent.putExtras(bundle);

        startActivity(newIntent);
        // Stores this button's id so the focus runnable posted in initView refocuses it when the
        // menu is built again.
        MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.continues);
    }

    @OnClick(R.id.replay)
    public void replay() {
        if (film == null) {
            return;
        }
        GaUtil.getInstant().sendEvent("Trang info", "Click Play", null);
        Properties prop = new Properties();
        prop.put(Const.CATEGORY, Const.SHOW_NEWS);
        prop.put(Const.GENRE, "");
        prop.put(Const.VIDEO_AGE_LIMIT, film.getAge());
        if (getContext() != null)
            MBF.Companion.track(getContext(), Const.VIDEO_START, prop, null);

        Intent newIntent = new Intent(getActivity(), FilmPlayerActivity.class);
        Card card = new Card();
        try {
            if (ClTvApplication.clipCurrent != null && ClTvApplication.clipCurrent.getParent() != null && ClTvApplication.clipCurrent.getParent().size() > 0) {
                int index = 0;
                for (int i = 0; i < ClTvApplication.clipCurrent.getParent().size(); i++) {
                    if (ClTvApplication.clipCurrent.getParent().get(i).getId() == film.getId()) {
                        card.setId(ClTvApplication.clipCurrent.getId());
                        break;
                    } else {
                        index++;
                        if (index == ClTvApplication.clipCurrent.getParent().size()) {
                            card.setId(film.getDefault_clip_id());
                        }
                    }
                }
            } else {
                card.setId(film.getDefault_clip_id());
            }
        } catch (Exception e) {
            card.setId(film.getDefault_clip_id());
        }

        if (film.getSuggest() != null) {
            card.setId(film.getSuggest().getClipId());
        }

        card.setContinue(false);
        card.setDataType(Type.COURSE);

        card.setPayLoad(film);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", card);
        newIntent.putExtras(bundle);

        startActivity(newIntent);
        MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.replay);
    }

    @OnClick(R.id.trailer)
    public void trailerClick() {
        if (film == null) {
            return;
        }
        GaUtil.getInstant().sendEvent("Trang info", "Click Xem Trailer", null);
        Intent newIntent = new Intent(getActivity(), FilmPlayerActivity.class);

        Card card = new Card();
        card.setId(film.getTrailer_id());
        card.setDataType(Type.CLIP);
        card.setPayLoad(film);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", card);
        newIntent.putExtras(bundle);
        newIntent.putExtra("IS_TRALER", true);

        startActivity(newIntent);
        MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.trailer);
    }

    @OnClick(R.id.season)
    public void seasonClick() {
        GaUtil.getInstant().sendEvent("Trang info", "Click chọn season/list", null);
        startActivity(new Intent(getActivity(), ElearningSeasonSelectorActivity.class));
        sendEvent(new ClickEvent(ClickEvent.Type.SEASON_ITEM_SELECTED, 0));
        MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.season);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // From Android 13 a receiver registration must state whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps the payment broadcast within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mReceiver, new IntentFilter(Const.PAYMENT_SUCCESS_CLICK_PLAYER), Context.RECEIVER_NOT_EXPORTED);
        }else{
            getActivity().registerReceiver(mReceiver, new IntentFilter(Const.PAYMENT_SUCCESS_CLICK_PLAYER));
        }

        // Callers must pass a Film under "BUNDER_CARD"; the code below reads film without a
        // further null check.
        if (getArguments() != null) {
            film = (Film) getArguments().getSerializable("BUNDER_CARD");
        }
        if (film.getSuggest() != null) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );

            // The label joins the season display title (or the season title when the display title
            // is null or empty) and the clip display title (or the clip title), separated by ": ".
            txtContinues.setText("Xem " + (film.getSuggest().getSeason_title_display() != null && !film.getSuggest().getSeason_title_display().equals("") && film.getSuggest().getSeason_title_display().length() > 0  ? film.getSuggest().getSeason_title_display() : film.getSuggest().getSeasonTitle()) + ": " + (film.getSuggest().getClipTitleDisplay() != null && film.getSuggest().getClipTitleDisplay().length() > 0 && !film.getSuggest().getClipTitleDisplay().equals("") ? film.getSuggest().getClipTitleDisplay() : film.getSuggest().getClipTitle()));

            if (film.getSuggest().getHisDuration() > 0 && film.getSuggest().getContentTotalDuration() > 0) {
                // Watched share of the suggested clip as a whole percentage, multiplied before
                // dividing. Example: 1800 of 3600 gives 50, while 20 of 3600 gives 0, which takes
                // the branch that hides the bar.
                int p = (int) (film.getSuggest().getHisDuration() * 100 / film.getSuggest().getContentTotalDuration());
                if (p > 0) {
                    progressContinues.setProgress(p);
                    progressContinues.setVisibility(View.VISIBLE);

                    // A default clip id of 0 means there is nothing to replay or list, so replay
                    // and season are hidden.
                    if (film.getDefault_clip_id() == 0) {
                        replay.setVisibility(View.GONE);
                        season.setVisibility(View.GONE);
                    } else {
                        replay.setVisibility(View.VISIBLE);
                        txtReplay.setText(getString(R.string.menu_replay));
                        season.setVisibility(View.VISIBLE);
                    }

                    isShowPlayAgain = true;
                } else {
                    // With no measurable progress the bar is hidden, the label is stretched to
                    // full width, and replay is withheld through isShowPlayAgain.
                    progressContinues.setVisibility(View.GONE);
                    txtContinues.setLayoutParams(params);
                    replay.setVisibility(View.GONE);
                    isShowPlayAgain = false;
                }

            } else {
                progressContinues.setVisibility(View.GONE);
                txtContinues.setLayoutParams(params);
                replay.setVisibility(View.GONE);
                isShowPlayAgain = false;
            }

            // Reconciles replay with the watched flag: an unwatched film hides it, and a watched
            // film shows it only when a default clip exists and isShowPlayAgain is true.
            if (!film.isWatched()) {
                replay.setVisibility(View.GONE);
            } else {
                if (film.getDefault_clip_id() == 0) {
                    replay.setVisibility(View.GONE);
                    season.setVisibility(View.GONE);
                } else {
                    if (isShowPlayAgain) {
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
            // Without suggest data there is no resume point, so continue is hidden and, when a
            // default clip exists, replay becomes the main button with the menu_play label instead
            // of menu_replay.
            continues.setVisibility(View.GONE);

            if (film.getDefault_clip_id() == 0) {
                replay.setVisibility(View.GONE);
                season.setVisibility(View.GONE);
            } else {
                replay.setVisibility(View.VISIBLE);
                txtReplay.setText(getString(R.string.menu_play));
                season.setVisibility(View.VISIBLE);
            }
        }

        // Posted so the focus request runs after the views set up below are in place; isAdded
        // skips it if the fragment was removed in the meantime. With no stored id (0), the
        // continue id is stored and continue or replay gets focus; otherwise the stored view is
        // looked up in root and focused only if this layout contains it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    if (MemoryShared.getDefault().getCurrentDetailmMenuFocusId() == 0) {
                        MemoryShared.getDefault().setCurrentDetailmMenuFocusId(R.id.continues);

                        if (continues.getVisibility() == View.VISIBLE) {
                            continues.requestFocus();
                        } else {
                            replay.requestFocus();
                        }

                    } else {

                        View view = root.findViewById(MemoryShared.getDefault().getCurrentDetailmMenuFocusId());
                        if (view != null)
                            view.requestFocus();
                    }
                }
            }
        });

        continues.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeTextFocus(txtContinues, hasFocus);

                if (hasFocus) {
                    // After one second the label is set selected, but only if continue still holds
                    // the activity's focus, so a brief pass over the button leaves it unselected;
                    // losing focus clears the selection at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && continues != null && txtContinues != null && getActivity() != null) {
                                if (getActivity().getCurrentFocus() != null) {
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
                    // Focus alone, without a click, publishes SEASON_SELECTED with the film; the
                    // sound/subtitle and suggest listeners below do the same with their own event
                    // types.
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

        like.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeTextFocus(txtLike, hasFocus);
                if (hasFocus) {
                    // Focusing like makes the rate button visible; nothing in this fragment hides
                    // it again.
                    rate.setVisibility(View.VISIBLE);
                    // Remove icons mean the film is already a favourite and add icons mean it is
                    // not; the selected variants are used while the button has focus.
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

        // Sets the starting label and icon of the favourite button; addToFavourite refreshes both
        // after each successful toggle.
        if (isFavorited()) {
            txtLike.setText(getString(R.string.menu_un_like));
            imgLike.setImageResource(R.drawable.ic_remove_normal);
        } else {
            txtLike.setText(getString(R.string.menu_like));
            imgLike.setImageResource(R.drawable.ic_add_normal);
        }

        // Continue is visible only with suggest data, so for such films replay ends up hidden
        // whatever the branches above chose.
        if (continues.getVisibility() == View.VISIBLE) {
            replay.setVisibility(View.GONE);
        }

        // Both conditions must hold: has_trailer equal to 1 and a positive trailer id.
        if (film.getHas_trailer() == 1 && film.getTrailer_id() > 0) {
            trailer.setVisibility(View.VISIBLE);
        } else {
            trailer.setVisibility(View.GONE);
        }
        // A rate of 0 means the user has not voted, which gives the generic vote label; otherwise
        // the label shows the stored rate, while tvCountRate stays hidden in both branches.
        if (film.getYour_rate() == 0) {
            tvCountRate.setVisibility(View.GONE);
            txtRate.setText(getResources().getString(R.string.vote));

        } else {
            tvCountRate.setVisibility(View.GONE);
            txtRate.setText(getResources().getString(R.string.voted) + " " + film.getYour_rate() + " sao");
            tvCountRate.setText(film.getYour_rate()+"");
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters the receiver from the same activity it was registered on in initView, which
        // needs the activity to still be attached at this point.
        super.onDestroy();
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    private boolean isNew() {
        return true;
    }

    /**
     * Reads the favourite flag on the current film, where 1 means favourite; film must already be
     * set.
     */
    private boolean isFavorited() {
        return film.is_favorite() == 1;
    }

    /**
     * Focused labels take the menu focus colour and unfocused ones revert to white, which is
     * shared by every button's focus listener.
     */
    private void changeTextFocus(TextView textView, boolean hasFocus){
        if (hasFocus) {
            textView.setTextColor(getResources().getColor(R.color.menu_focus_text));
        } else {
            textView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @OnClick(R.id.like)
    public void addToFavourite() {

        if (film == null) {
            return;
        }

        GaUtil.getInstant().sendEvent("Trang info", isFavorited() ? "Click bỏ yêu thích" : "Click yêu thích", film.getTitle());
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.ADD_TO_FAV)
                .addParams("content_id", film.getId() + "")
                .addParams("content_type", Type.COURSE.toString())
                .addParams("action", isFavorited() ? "remove" : "add")
                .dataType(new TypeToken<VegaObject>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToastMessage(getString(R.string.api_error));

                    }

                    @Override
                    public void onFinish(VegaObject baseObject) {
                        if (baseObject != null && baseObject.getCode() == 0) {
                            // Posted on every successful toggle so home screen lists can reload
                            // their favourite state.
                            sendEvent(new NotifyEvent(NotifyEvent.Type.REFRESH_HOME));

                            if (film.is_favorite() == 1) {
                                film.setIs_favorite(0);
                            } else {
                                film.setIs_favorite(1);
                            }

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
                        } else if (baseObject != null) {
                            showToastMessage(baseObject.getMessage());
                        }
                    }
                }).container(this).doRequest();
    }

    /**
     * Switches focusability for replay, continue, season, sound/subtitle, like and suggest;
     * trailer and rate keep their current focusability. handleEvent calls it with false and true
     * for the disable and enable menu-focus events.
     */
    private void setMenuFocusStatus(boolean isFocusable) {
        replay.setFocusable(isFocusable);
        continues.setFocusable(isFocusable);
        season.setFocusable(isFocusable);
        soundSub.setFocusable(isFocusable);
        like.setFocusable(isFocusable);
        suggest.setFocusable(isFocusable);
    }

    /**
     * UN_VOTE is sent as an empty action and any other vote as its toString, with content type
     * FILM. On code 0 it posts UPDATE_VOTE_DATA carrying the action, or null for an un-vote;
     * hideLoading runs whenever a response arrives.
     */
    private void vote(Vote vote) {
        final String action = vote == Vote.UN_VOTE ? "" : vote.toString();

        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.VOTE)
                .addParams("action", action)
                .addParams("id", film.getId() + "")
                .addParams("type", Type.FILM.toString())
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToastMessage(getString(R.string.api_error));

                    }

                    @Override
                    public void onFinish(VegaObject<String> baseObject) {
                        hideLoading();
                        if (baseObject != null && baseObject.getCode() == 0) {
                            sendEvent(new NotifyEvent(NotifyEvent.Type.UPDATE_VOTE_DATA).payload(action.equals("") ? null : action));
                        }
                    }
                }).container(this).doRequest();
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        if (object instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) object;
            if (notifyEvent.getType() == NotifyEvent.Type.DISABLE_MENU_FOCUS) {
                setMenuFocusStatus(false);
            }

            if (notifyEvent.getType() == NotifyEvent.Type.ENABLE_MENU_FOCUS) {
                setMenuFocusStatus(true);
            }

            if (notifyEvent != null) {
                if (notifyEvent.getType() == NotifyEvent.Type.UPDATE_VOTE_DATA) {
                }
            }
        }
    }
}
