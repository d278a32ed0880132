/*
 * Shows the end-of-playback screen for a scheduled TV program, offering replay, live channel, back
 * and next-program actions plus a countdown that picks one automatically. initView reads the card,
 * channel and program from the intent extras and passes the program to the presenter, which
 * answers through the view callbacks that store the current and next program and fill the views.
 * The fields tvProgram, nextProgram and channel feed every launch of LiveTvPlayerActivity, each
 * given a Card under the BUNDER_CARD key. The finish override cancels the countdown, so any action
 * that leaves the screen also stops the timer.
 */
package com.mimenix.cltv.live.player.completed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.util.DateTimeUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.UiUtil;

public class ProgramSchedulePlayCompletedActivity extends BaseLearnBackActivity implements ProgramSchedulePlayCompletedView {

    private Card card;
    private Channel channel;
    private TvProgram tvProgram;
    private TvProgram nextProgram;

    @BindView(R.id.img_thumb)
    ImageView programThumb;

    @BindView(R.id.txt_program_name)
    TextView txtprogramName;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_time)
    TextView videoTime;
    @BindView(R.id.txt_replay)
    TextView txtReplay;
    @BindView(R.id.txtLive)
    TextView txtLive;
    @BindView(R.id.txtReturn)
    TextView txtReturn;

    @BindView(R.id.time)
    TextView txtTime;

    @BindView(R.id.time1)
    TextView txtTime1;

    @BindView(R.id.replay)
    View replay;

    @BindView(R.id.watchLive)
    View watchLive;

    @BindView(R.id.returnFilm)
    View returnFilm;

    @BindView(R.id.watchNext)
    View watchNext;

    @BindView(R.id.img_logo)
    ImageView channelLogo;

    @BindView(R.id.title)
    TextView txtTitle;

    /**
     * Attached to this activity in initView before loadProgramDetail, so its callbacks have a view
     * to call.
     */
    private ProgramSchedulePlayCompletedPresenter presenter = new ProgramSchedulePlayCompletedPresenter();

    private Handler timeCountHandler = new Handler();

    /**
     * Seconds left; the runnable shows the value before decrementing it, so the label runs from
     * 15s down to 0s.
     */
    private int count = 15;

    // Counts down once per second, then plays the next program or falls back to the live channel
    private Runnable timeCountRunnable = new Runnable() {
        @Override
        public void run() {
            // First run shows 15s and reposts with count 14; the sixteenth run shows 0s and
            // reaches the check below. With tvProgram null that run neither acts nor reposts, so
            // the countdown simply stops at 0s.
            txtTime.setText(count + "s");
            if(tvProgram != null && count == 0){
                // With no next program, or a next id of zero or less, it falls back to live;
                // watchLive returns without leaving when channel is null, and the timer then stays
                // stopped because count is zero.
                if(nextProgram == null || tvProgram.getNext_id() <= 0){
                    watchLive();
                    return;
                }
                timeCountHandler.removeCallbacks(timeCountRunnable);
                // The choice depends on the finished program's own time window: while
                // DateTimeUtil.isPlaying reports it current, the next program opens as a live
                // channel keyed by its live channel id, otherwise as a schedule item keyed by its
                // own id.
                if(DateTimeUtil.isPlaying(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp())){
                    Intent intent = new Intent(getApplicationContext(), LiveTvPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    Card card = new Card();
                    card.setContinue(false);
                    card.setId(nextProgram.getLive_channel_id());
                    card.setPayLoad(nextProgram);
                    card.setDataType(Type.LIVE_CHANNEL);
                    bundle.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getApplicationContext(), LiveTvPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    Card card = new Card();
                    card.setContinue(false);
                    card.setId(nextProgram.getId());
                    card.setPayLoad(nextProgram);
                    card.setDataType(Type.LIVE_CHANNEL_SCHEDULE);
                    bundle.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                finish();
                // Returning here keeps the repost step below from running after finish.
                return;
            }
            if(count > 0) {
                timeCountHandler.postDelayed(this, 1000);
                count--;
            }
        }
    };

    @Override
    protected void initView(final Bundle savedInstanceState) {
        presenter.attachView(this);
        // Without extras every field stays null, so the countdown stops at 0s and every action
        // except returnFilm returns without leaving.
        if(getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            card = (Card) bundle.getSerializable("BUNDER_CARD");
            channel = (Channel) bundle.getSerializable("CHANNEL");
            tvProgram = (TvProgram) bundle.getSerializable("PROGRAM_SHEDULE");
            // loadChannelToView reads tvProgram, so it runs only when a program arrived;
            // nextProgram stays null until the presenter calls saveNextProgramToCache.
            if(tvProgram != null) {
                presenter.loadProgramDetail(tvProgram);
                loadChannelToView(channel);
            }
        }
        // Each focus listener switches its label between gray and white and copies focus into the
        // label's activated state.
        replay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                UiUtil.changeTextFocus(txtReplay, hasFocus, R.color.gray, R.color.white);
                txtReplay.setActivated(hasFocus);
            }
        });
        watchLive.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                UiUtil.changeTextFocus(txtLive, hasFocus, R.color.gray, R.color.white);
                txtLive.setActivated(hasFocus);
            }
        });
        returnFilm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                UiUtil.changeTextFocus(txtReturn, hasFocus, R.color.gray, R.color.white);
                txtReturn.setActivated(hasFocus);
            }
        });
        watchNext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                txtprogramName.setActivated(hasFocus);

            }
        });
        // Focus starts on the next-program action, and the first tick is posted to the handler
        // rather than run inline.
        watchNext.requestFocus();
        timeCountHandler.post(timeCountRunnable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tvprogram_schedule_play_completed;
    }

    @Override
    public void loadForLiveNext() {
        try {
            txtprogramName.setText(getString(R.string.xlive) + " " + channel.getTitle());
            txtDate.setVisibility(View.GONE);
            videoTime.setVisibility(View.GONE);
            watchNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    watchLive();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showError() {

    }

    @Override
    protected void onDestroy() {
        // Removing the callback here also covers destruction without finish, so a pending tick
        // cannot run afterwards.
        timeCountHandler.removeCallbacks(timeCountRunnable);
        super.onDestroy();
    }

    @Override
    public void finish() {
        timeCountHandler.removeCallbacks(timeCountRunnable);
        super.finish();
    }

    @OnClick(R.id.replay)
    public void replay(){
        GaUtil.getInstant().sendEvent("Gợi ý xem lại truyền hình","Click xem lại video",null);
        if(tvProgram == null)
            return;
        Intent intent = new Intent(ProgramSchedulePlayCompletedActivity.this, LiveTvPlayerActivity.class);
        Bundle bundle = new Bundle();
        Card card = new Card();
        card.setContinue(false);
        card.setId(tvProgram.getId());
        card.setPayLoad(tvProgram);
        card.setDataType(Type.LIVE_CHANNEL_SCHEDULE);
        bundle.putSerializable("BUNDER_CARD", card);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.watchLive)
    public void watchLive(){
        GaUtil.getInstant().sendEvent("Gợi ý xem lại truyền hình","Click xem live",null);
        if(tvProgram == null || channel == null)
            return;
        Intent intent = new Intent(ProgramSchedulePlayCompletedActivity.this, LiveTvPlayerActivity.class);
        Bundle bundle = new Bundle();
        Card card = new Card();
        card.setContinue(false);
        card.setId(channel.getId());
        card.setPayLoad(channel);
        card.setDataType(Type.LIVE_CHANNEL);
        bundle.putSerializable("BUNDER_CARD", card);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.returnFilm)
    public void returnPrivious(){
        GaUtil.getInstant().sendEvent("Gợi ý xem lại truyền hình","Click quay về trang trước", null);
        finish();
    }

    @OnClick(R.id.watchNext)
    public void nextClick(){
        if(nextProgram == null)
            return;
        GaUtil.getInstant().sendEvent("Gợi ý xem lại truyền hình", "Click xem chương trình tiếp", null);
        if(DateTimeUtil.isPlaying(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp())){
            Intent intent = new Intent(ProgramSchedulePlayCompletedActivity.this, LiveTvPlayerActivity.class);
            Bundle bundle = new Bundle();
            Card card = new Card();
            card.setContinue(false);
            card.setId(nextProgram.getLive_channel_id());
            card.setPayLoad(nextProgram);
            card.setDataType(Type.LIVE_CHANNEL);
            bundle.putSerializable("BUNDER_CARD", card);
            intent.putExtras(bundle);
            startActivity(intent);
        }else {
            Intent intent = new Intent(ProgramSchedulePlayCompletedActivity.this, LiveTvPlayerActivity.class);
            Bundle bundle = new Bundle();
            Card card = new Card();
            card.setContinue(false);
            card.setId(nextProgram.getId());
            card.setPayLoad(nextProgram);
            card.setDataType(Type.LIVE_CHANNEL_SCHEDULE);
            bundle.putSerializable("BUNDER_CARD", card);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Fills the panel whose label txtprogramName is activated by watchNext focus: title with a
     * fixed prefix, Glide thumbnail, the channel and start line in txtDate, and duration formatted
     * from seconds. Any exception, such as from a null channel, is logged and skips the remaining
     * updates.
     */
    private void loadProgramToView(TvProgram program){
        if(program != null){
            try {
                txtprogramName.setText("Xem " + program.getTitle());
                txtDate.setText(program.getStart_time());
                Glide
                        .with(this)
                        .load(program.getThumb())
                        .into(programThumb);
                // Reads channel title, start time, weekday, then the date as dd/MM/yyyy in
                // parentheses; multiplying by 1000L is done in long arithmetic, so a value near
                // 1.7 billion becomes about 1.7 trillion without int overflow.
                String time = channel.getTitle() + " - " + program.getStart_time()
                        + " " + DateTimeUtil.getDayOfWeek(program.getStart_timestamp() * 1000L) + "(" + DateTimeUtil.getDisPlayTime(program.getStart_timestamp() * 1000L, "dd/MM/yyyy") + ")";

                txtDate.setText(time);
                videoTime.setText(DateTimeUtil.getTimeFromSec(program.getDuration()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the header from the given channel and the stored tvProgram; nothing is shown when the
     * channel or its thumbnail is null.
     */
    private void loadChannelToView(Channel channel) {
        try {
            if (channel != null && channel.getThumb() != null) {
                Glide.with(this)
                        .load(channel.getThumb())
                        .into(channelLogo);
                txtLive.setText(ProgramSchedulePlayCompletedActivity.this.getString(R.string.xlive) + " " + channel.getTitle());
                txtTitle.setText(tvProgram.getTitle());
                String time = channel.getTitle() + " - " + tvProgram.getStart_time() + " "
                        + DateTimeUtil.getDayOfWeek(tvProgram.getStart_timestamp() * 1000L)
                        + " (" + DateTimeUtil.getDisPlayTime(tvProgram.getStart_timestamp() * 1000L, "dd/MM/yyyy") + ")";
                txtTime1.setText(time);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void loadDataToView(TvProgram program) {
        loadProgramToView(program);
    }

    @Override
    public void saveProgramToCache(TvProgram tvProgram) {
        this.tvProgram = tvProgram;
    }

    @Override
    public void saveNextProgramToCache(TvProgram nextProgram) {
        this.nextProgram = nextProgram;
    }
}
