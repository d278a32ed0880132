package com.mimenix.cltv.vod.player.drm;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import com.branovex.android.views.PlayerViewProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.data.remote.LogEndPoints;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.DataLog;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.HomeObject;
import com.mimenix.cltv.model.Parent;
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.Video;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.trailer.FilePlayCompletedSeriesTrailerActivity;
import com.mimenix.cltv.trailer.FilePlayCompletedTrailerActivity;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.vod.film.FilmPlayCompletedActivity;
import com.mimenix.cltv.vod.player.completed.VideoPlayCompletedAutoNextActivity;
import com.mimenix.cltv.vod.program.ProgramPlayCompletedActivity;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.DeviceUtil;
import com.vn.fa.base.util.PakageUtil;
import com.vn.fa.base.util.StringUtil;
import com.vn.fa.net.ApiService;
import com.vn.fa.net.RequestLoader;
import java.util.HashMap;
import java.util.Map;
import vn.com.mimenix.cltvsdk.util.SDKUtils;
import vn.mobifone.sdk.MBF;
import vn.mobifone.sdk.internal.Properties;

/**
 * Player screen for VOD clips. It builds and sends playback logs, toggles favourites, reports
 * errors, records watch history and chooses the completion screen when playback ends.
 */
public class VideoPlayerFragment extends BaseFragment implements PlayerViewProvider {

    /**
     * When true, a CLIP card that has no parent with a positive season id ends on one of the
     * trailer completion screens instead of the episode or program screens.
     */
    private boolean IS_TRALER;

    private Card card;
    private Video clip;
    private VideoControllerView mediaController;
    private DataLog playerDataLog = new DataLog();

    /**
     * Fills playerDataLog from the account, the SDK account, the device and the current clip. Does
     * nothing while clip is null. Any exception stops filling at that point and keeps the fields
     * already set.
     */
    private void buildPlayerLog() {
        if (clip == null) {
            return;
        }
        try {

            playerDataLog.sr = MemoryShared.getDefault().getSourceRec().toString();
            playerDataLog.v = PakageUtil.getVersionName(getActivity(), getActivity().getPackageName());
            // The timestamp is in whole seconds, e.g. 1,700,000,123,456 ms becomes 1,700,000,123.
            playerDataLog.ctime = System.currentTimeMillis() / 1000;
            // A non-numeric account id throws here, so every field from this line on stays unset
            // in the log.
            playerDataLog.uid = Integer.parseInt(ClTvApplication.account.getAccountId());
            playerDataLog.vid = Integer.parseInt(ClTvApplication.sdkAccountObject.mAccountId);
            playerDataLog.pid = ClTvApplication.account.getCurrentPackage().getId();
            playerDataLog.cid = clip.getId();
            // cpid starts as the clip's own id and is replaced by the first parent's id when the
            // clip has parents.
            playerDataLog.cpid = clip.getId();
            playerDataLog.sid = clip.getSeason_id();
            playerDataLog.ctype = card.getDataType().toString();
            playerDataLog.osv = Build.VERSION.RELEASE;
            playerDataLog.os = "ANDROID";
            // Defaults to the TV client tag; box devices overwrite it just below.
            playerDataLog.c = "ANDROID_TV";
            if (Utils.isBox(getActivity())) {
                playerDataLog.c = "ANDROID_BOX";

            }

            // Integer division drops the remainder, so 95,500,000 becomes 95.
            playerDataLog.pos = getCurrentPosition() / 1000000;

            playerDataLog.dti = clip.getDuration_second();
            playerDataLog.etime = ClTvApplication.account.getExpiredTimeStamp();
            if (clip.getParent() != null && clip.getParent().size() > 0) {
                playerDataLog.cpid = clip.getParent().get(0).getContent_parent_id();
            }

            playerDataLog.did = DeviceUtil.getDeviceId(getActivity());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the log, encodes its JSON as Base64 without line breaks and sends it. The request's
     * result is ignored apart from resetting the log again.
     */
    private void playerTrack() {
        buildPlayerLog();
        countLog(null);
        LogEndPoints api = new ApiService.Builder().baseUrl("https://log-collector.example/").logging(false).build().create(LogEndPoints.class);
        String data = new Gson().toJson(playerDataLog);
        data = StringUtil.getBase64(data, Base64.NO_WRAP);
        // Only one trailing '=' is stripped, so an encoding that ends in "==" is sent still ending
        // in a single "=".
        if (data.endsWith("=")) {
            data = data.substring(0, data.length() - 1);
        }
        // The log is already serialized into data, so the field is replaced before the request
        // runs. The next buildPlayerLog call fills a fresh object instead of the one being sent.
        playerDataLog = new DataLog();
        new RequestLoader.Builder().api(api.sendLog(data)).callback(new RequestLoader.CallBack<VegaObject>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(VegaObject data) {
                playerDataLog = new DataLog();
            }

            @Override
            public void onError(Throwable throwable) {

            }
        }).container(this).build();
    }

    /**
     * Toggles the favourite state of the current clip on the server. is_like 1 sends "remove", any
     * other value sends "add". Does nothing while clip is null.
     */
    private void addFavourite() {
        Video dataPlay;
        if (clip == null) {
            dataPlay = null;
        } else {
            dataPlay = clip;
        }

        if (dataPlay == null) {
            return;
        }
        String action;
        if (clip.getIs_like() == 1) {
            action = "remove";
        } else {
            action = "add";
        }

        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.ADD_TO_FAV).addParams("content_id", clip.getId() + "").addParams("content_type", Type.CLIP.toString()).addParams("action", action).dataType(new TypeToken<VegaObject>() {
        }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject>() {
            @Override
            public void onError(Throwable throwable) {
                showToastMessage(getString(R.string.api_error));
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(VegaObject data) {
                // The local like flag and the controller icon change only after the server answers
                // with code 0. Any other answer leaves them as they were.
                if (data != null && data.getCode() == 0) {
                    if (clip != null) {
                        if (clip.getIs_like() == 1) {
                            clip.setIs_like(0);
                        } else {
                            clip.setIs_like(1);
                        }
                        mediaController.changeFavourStatus(clip.getIs_like());
                    }

                    // Home and channel lists are told to refresh even if clip has become null in
                    // the meantime.
                    sendEvent(new NotifyEvent(NotifyEvent.Type.REFRESH_ALL_CHANNEL));
                    sendEvent(new NotifyEvent(NotifyEvent.Type.REFRESH_HOME));

                }
            }
        }).container(this).doRequest();
    }

    private void reportError(String reportMsg) {
        // The thank-you message is shown before the clip check, so it appears even when no report
        // is sent.
        showToastMessage(getResources().getString(R.string.er_report_thanks));

        if (clip == null) {
            return;
        }
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.REPORT_ERROR).dataType(new TypeToken<VegaObject>() {
        }.getType()).addParams("reason", reportMsg).addParams("content_id", clip.getId() + "").addParams("content_type", Type.CLIP.toString()).api(api.reportErr(reportMsg, clip.getId(), Type.CLIP.toString())).callBack(new FaRequest.RequestCallBack<VegaObject>() {
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(VegaObject data) {
            }
        }).container(this).doRequest();
    }

    /**
     * Positions below 60 are not sent. clip must be non-null here, since its id is read without a
     * check.
     */
    private void updateLastTrack(int position) {
        if (position < 60) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("content_id", clip.getId() + "");
        params.put("content_type", Type.CLIP.toString());
        params.put("duration", position + "");
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.HISTORY_TRACK).dataType(new TypeToken<VegaObject>() {
        }.getType()).params(params).callBack(new FaRequest.RequestCallBack<VegaObject>() {
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(VegaObject data) {
            }
        }).container(this).doRequest();

    }

    /**
     * Sends a view count for the clip only when an account is present. clip must be non-null.
     */
    private void historyViewCountKol() {
        if (ClTvApplication.account != null) {
            Map<String, String> params = new HashMap<>();
            params.put("content_id", clip.getId() + "");
            params.put("content_type", Type.CLIP.toString());
            // The account id is parsed as a double and truncated, so "123" and "123.0" both give
            // 123, and "uniq" becomes "123|" followed by the SDK's current time. A non-numeric id
            // throws NumberFormatException.
            params.put("uniq", ((int) Double.parseDouble(ClTvApplication.account.getAccountId())) + "|" + SDKUtils.getCurrentTime());
            ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.HISTORY_VIEW_COUNT_KOL_REQUEST).dataType(new TypeToken<VegaObject>() {
            }.getType()).params(params).callBack(new FaRequest.RequestCallBack<VegaObject>() {
                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onFinish(VegaObject data) {

                }
            }).container(this).doRequest();
        }
    }

    /**
     * Chooses the completion screen from the card's data type and the clip's next id. A next id of
     * 0 means there is no following episode. The checks for FILM/COURSE, SHOW and CLIP are
     * separate ifs, so more than one completion branch can be evaluated.
     */
    private void processPlayCompleted() {
        if (card != null) {
            Intent myIntent;
            if (card.getDataType() == Type.FILM || card.getDataType() == Type.COURSE) {
                Film obj = (Film) card.getPayLoad();
                if (obj.is_series() == 1) {
                    if (clip != null && clip.getNext_id() != 0) {
                        // Falls back to getContext() when the fragment is no longer attached to an
                        // activity.
                        if (getActivity() != null)
                            myIntent = new Intent(getActivity(), VideoPlayCompletedAutoNextActivity.class);
                        else myIntent = new Intent(getContext(), VideoPlayCompletedAutoNextActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("BUNDER_CARD", card);
                        mBundle.putSerializable("CLIP_INFO", clip);
                        myIntent.putExtras(mBundle);
                        startActivity(myIntent);
                        if (clip != null) {
                            // The watch position is recorded only when moving on to the next
                            // episode, using the clip's full duration, so the finished episode is
                            // stored as watched to the end.
                            updateLastTrack(clip.getDuration());
                        }
                    } else if (clip.getNext_id() == 0) {
                        if (getActivity() != null)
                            myIntent = new Intent(getActivity(), FilmPlayCompletedActivity.class);
                        else
                            myIntent = new Intent(getContext(), FilmPlayCompletedActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("BUNDER_CARD", card);
                        mBundle.putSerializable("CLIP_INFO", clip);
                        mBundle.putBoolean("FILM_END", true);
                        myIntent.putExtras(mBundle);
                        startActivity(myIntent);
                    }
                } else {
                    if (getActivity() != null)
                        myIntent = new Intent(getActivity(), FilmPlayCompletedActivity.class);
                    else myIntent = new Intent(getContext(), FilmPlayCompletedActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("BUNDER_CARD", card);
                    mBundle.putSerializable("CLIP_INFO", clip);
                    // The clip is stored twice under the same key, so the second put just replaces
                    // the first.
                    mBundle.putSerializable("CLIP_INFO", clip);
                    myIntent.putExtras(mBundle);
                    startActivity(myIntent);
                }
            }

            if (card.getDataType() == Type.SHOW) {
                Program obj = (Program) card.getPayLoad();
                if (clip != null && clip.getNext_id() != 0) {
                    if (getActivity() != null)
                        myIntent = new Intent(getActivity(), VideoPlayCompletedAutoNextActivity.class);
                    else myIntent = new Intent(getContext(), VideoPlayCompletedAutoNextActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("BUNDER_CARD", card);
                    mBundle.putSerializable("CLIP_INFO", clip);
                    myIntent.putExtras(mBundle);
                    startActivity(myIntent);
                    if (clip != null) {
                        updateLastTrack(clip.getDuration());
                    }
                } else if (clip.getNext_id() == 0) {
                    if (getActivity() != null)
                        myIntent = new Intent(getActivity(), ProgramPlayCompletedActivity.class);
                    else
                        myIntent = new Intent(getContext(), ProgramPlayCompletedActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("BUNDER_CARD", card);
                    mBundle.putSerializable("CLIP_INFO", clip);
                    myIntent.putExtras(mBundle);
                    startActivity(myIntent);
                }
            }
            // This branch is taken only for a CLIP card whose clip has at least one parent and a
            // positive season id. Such a card is routed by the first parent's type, so the trailer
            // and landscape branches below never see it.
            if (card.getDataType() == Type.CLIP && clip.getParent() != null && clip.getParent().size() > 0 && clip.getSeason_id() > 0) {
                if (clip.getParent().get(0).getContent_parent_type() == Type.FILM || clip.getParent().get(0).getType() == Type.FILM) {
                    try {
                        Parent sh = clip.getParent().get(0);
                        if (sh.getContent_parent_is_series() == 0 && clip.getNext_id() == 0) {
                            if (getActivity() != null)
                                myIntent = new Intent(getActivity(), FilmPlayCompletedActivity.class);
                            else
                                myIntent = new Intent(getContext(), FilmPlayCompletedActivity.class);
                            Film data = new Film();
                            data.setId(sh.getId());
                            data.setType(Type.FILM);
                            data.setIs_series(0);
                            // The card's payload is replaced with a minimal Film built from the
                            // parent, with is_series 0. The completion screen then works on the
                            // parent film rather than the clip. The card object itself is changed,
                            // not a copy.
                            card.setPayLoad(data);

                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("BUNDER_CARD", card);
                            mBundle.putSerializable("CLIP_INFO", clip);
                            myIntent.putExtras(mBundle);
                            startActivity(myIntent);
                        } else {
                            if (clip != null && clip.getNext_id() != 0) {
                                if (getActivity() != null)
                                    myIntent = new Intent(getActivity(), VideoPlayCompletedAutoNextActivity.class);
                                else
                                    myIntent = new Intent(getContext(), VideoPlayCompletedAutoNextActivity.class);
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable("BUNDER_CARD", card);
                                mBundle.putSerializable("CLIP_INFO", clip);
                                myIntent.putExtras(mBundle);
                                startActivity(myIntent);
                                if (clip != null) {
                                    updateLastTrack(clip.getDuration());
                                }
                            } else if (clip.getNext_id() == 0) {
                                if (getActivity() != null)
                                    myIntent = new Intent(getActivity(), FilmPlayCompletedActivity.class);
                                else
                                    myIntent = new Intent(getContext(), FilmPlayCompletedActivity.class);
                                Film data = new Film();
                                data.setId(sh.getId());
                                data.setType(Type.FILM);
                                // Same as the non-series case above, except is_series is 1 because
                                // the parent is a series, or this clip has a next id of 0 under a
                                // series parent.
                                data.setIs_series(1);
                                card.setPayLoad(data);
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable("BUNDER_CARD", card);
                                mBundle.putSerializable("CLIP_INFO", clip);
                                myIntent.putExtras(mBundle);
                                startActivity(myIntent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (clip.getParent().get(0).getContent_parent_type() == Type.SHOW || clip.getParent().get(0).getType() == Type.SHOW) {
                    if (clip != null && clip.getNext_id() != 0) {
                        if (getActivity() != null)
                            myIntent = new Intent(getActivity(), VideoPlayCompletedAutoNextActivity.class);
                        else
                            myIntent = new Intent(getContext(), VideoPlayCompletedAutoNextActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("BUNDER_CARD", card);
                        mBundle.putSerializable("CLIP_INFO", clip);
                        myIntent.putExtras(mBundle);
                        startActivity(myIntent);
                        if (clip != null) {
                            updateLastTrack(clip.getDuration());
                        }
                    } else if (clip.getNext_id() == 0) {
                        Parent sh = clip.getParent().get(0);
                        Program obj = new Program();
                        obj.setId(sh.getId());
                        obj.setType(Type.SHOW);
                        // For a show parent with no next episode, the payload becomes a Program
                        // carrying only the parent id and the SHOW type.
                        card.setPayLoad(obj);
                        if (getActivity() != null)
                            myIntent = new Intent(getActivity(), ProgramPlayCompletedActivity.class);
                        else
                            myIntent = new Intent(getContext(), ProgramPlayCompletedActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("BUNDER_CARD", card);
                        mBundle.putSerializable("CLIP_INFO", clip);
                        myIntent.putExtras(mBundle);
                        startActivity(myIntent);
                    }
                }
            } else if (card.getDataType() == Type.CLIP && IS_TRALER) {
                //trailer;
                if (((Film) card.getPayLoad()).getIs_series() == 0) {
                    if (getActivity() != null)
                        myIntent = new Intent(getActivity(), FilePlayCompletedTrailerActivity.class);
                    else
                        myIntent = new Intent(getContext(), FilePlayCompletedTrailerActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("BUNDER_CARD", card);
                    myIntent.putExtras(mBundle);
                    startActivity(myIntent);
                } else {
                    if (getActivity() != null)
                        myIntent = new Intent(getActivity(), FilePlayCompletedSeriesTrailerActivity.class);
                    else
                        myIntent = new Intent(getContext(), FilePlayCompletedSeriesTrailerActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("BUNDER_CARD", card);
                    myIntent.putExtras(mBundle);
                    startActivity(myIntent);
                }
            } else if (card.getDataType() == Type.CLIP && clip != null && clip.getIs_new() == 1) {
                Parent sh = clip.getParent().get(0);
                Program obj = new Program();
                obj.setId(sh.getId());
                obj.setType(Type.SHOW);
                card.setPayLoad(obj);
                if (getActivity() != null)
                    myIntent = new Intent(getActivity(), ProgramPlayCompletedActivity.class);
                else myIntent = new Intent(getContext(), ProgramPlayCompletedActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("BUNDER_CARD", card);
                mBundle.putSerializable("CLIP_INFO", clip);
                myIntent.putExtras(mBundle);
                startActivity(myIntent);
            } else if (clip != null && card.getDataType() == Type.CLIP && (card.getType() == Card.Type.KOL_LANSCAPE || card.getType() == Card.Type.HOME_LANSCAPE_CLIP && ((HomeObject) card.getPayLoad()).getAdmin_cp_id() != 0)) {
                Parent sh = clip.getParent().get(0);
                Program obj = new Program();
                obj.setId(sh.getId());
                obj.setType(Type.SHOW);
                card.setPayLoad(obj);
                if (getActivity() != null)
                    myIntent = new Intent(getActivity(), ProgramPlayCompletedActivity.class);
                else myIntent = new Intent(getContext(), ProgramPlayCompletedActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("BUNDER_CARD", card);
                mBundle.putSerializable("CLIP_INFO", clip);
                myIntent.putExtras(mBundle);
                startActivity(myIntent);
            }

            // The player activity is closed after any completion screen has been started. If no
            // branch matched, it still closes, with nothing opened.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }


        // This tracking runs even when card is null, and after finish(). finish() only asks the
        // activity to close, so getActivity() still returns it here and its launch intent still
        // carries the original BUNDER_CARD.
        Properties properties = new Properties();
        Card cardTrace = (Card) getActivity().getIntent().getExtras().getSerializable("BUNDER_CARD");
        if (cardTrace != null && cardTrace.getDataType() == Type.FILM) {
            Film data = (Film) cardTrace.getPayLoad();
            if (data != null) {
                Log.d("ExoPlayerFragment", "processPlayCompleted: MBF tracking_film_not_null");
                if (data.is_series() == 1) {
                    properties.put(Const.CATEGORY, Const.SERIES_FILM);
                } else {
                    properties.put(Const.CATEGORY, Const.SINGLE_FILM);
                }
                // The genre is the first category's title, so the film needs at least one
                // category.
                properties.put(Const.GENRE, data.getCategory().get(0).getTitle());
                properties.put(Const.VIDEO_AGE_LIMIT, data.getAdult());

            }
        }
        if (cardTrace != null && cardTrace.getDataType() == Type.CLIP) {
            Log.d("ExoPlayerFragment", "onStart: MBF tracking clip");
            // Clips report empty genre and age limit.
            properties.put(Const.CATEGORY, Const.CLIP);
            properties.put(Const.GENRE, "");
            properties.put(Const.VIDEO_AGE_LIMIT, "");
        }
        if (cardTrace != null && cardTrace.getDataType() == Type.SHOW) {
            Log.d("ExoPlayerFragment", "onStart: MBF tracking show");
            Program data = (Program) cardTrace.getPayLoad();
            properties.put(Const.CATEGORY, Const.SHOW);
            properties.put(Const.GENRE, "");
            properties.put(Const.VIDEO_AGE_LIMIT, data.getAge());
        }
        // Tracking is skipped once the fragment has lost its context.
        if (getContext() != null) {
            MBF.Companion.track(getContext(), Const.VIDEO_END, properties, null);
        }
    }

    /**
     * A shorter completion path with only FILM and SHOW screens. Unlike processPlayCompleted, it
     * records the full duration whenever a clip is set, and it calls getActivity() without a null
     * check.
     */
    private void playCompleted() {
        if (card != null) {
            Intent myIntent;
            if (card.getDataType() == Type.FILM) {
                myIntent = new Intent(getActivity(), FilmPlayCompletedActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("BUNDER_CARD", card);
                mBundle.putSerializable("CLIP_INFO", clip);
                myIntent.putExtras(mBundle);
                startActivity(myIntent);
            }
            if (card.getDataType() == Type.SHOW) {
                myIntent = new Intent(getActivity(), ProgramPlayCompletedActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("BUNDER_CARD", card);
                mBundle.putSerializable("CLIP_INFO", clip);
                myIntent.putExtras(mBundle);
                startActivity(myIntent);
            }
            if (clip != null) {
                updateLastTrack(clip.getDuration());
            }
            getActivity().finish();
        }
    }
}
