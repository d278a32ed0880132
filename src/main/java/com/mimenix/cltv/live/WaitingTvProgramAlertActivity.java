/*
 * Tells the viewer that a scheduled TV program has not started yet, and offers to play its channel
 * or go back. initView reads the Card from the BUNDER_CARD extra, takes its payload as the
 * TvProgram, fills in the message and then requests the program's details. If the reply reports a
 * channel state of 0, the play button is hidden and focus moves to the back button. play forwards
 * the same Card to LiveTvPlayerActivity and closes this screen.
 */
package com.mimenix.cltv.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.util.DateTimeUtil;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.net.RequestLoader;

public class WaitingTvProgramAlertActivity extends BaseLearnBackActivity {

    @BindView(R.id.play)
    Button btnPlay;

    @BindView(R.id.turn_back)
    Button btnBack;

    @BindView(R.id.message)
    TextView txtMessage;

    /**
     * Both fields are set only in initView. When the extras or payload are missing, program stays
     * null and play does nothing.
     */
    private Card card;
    private TvProgram program;

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            card = (Card) bundle.getSerializable("BUNDER_CARD");
            if (card != null) {
                program = (TvProgram) card.getPayLoad();
            }

            if (program != null) {
                // The time text is built from the program's start, end and system timestamps.
                String hourTime = DateTimeUtil.getHourMinutes(program.getStart_timestamp(), program.getEnd_timestamp(), program.getSystem_time());

                String content = String.format(getResources().getString(R.string.tv_waiting_tvprogram_message), hourTime, program.getTitle(), program.getLive_channel_name());

                // A null or empty time text switches to the second message, which leaves out the
                // time slot and keeps the title and channel name.
                if (hourTime==null || hourTime.length()==0) {
                    content = String.format(getResources().getString(R.string.tv_waiting_tvprogram_message1), program.getTitle(), program.getLive_channel_name());
                }

                txtMessage.setText(content);

                // The detail request runs only when a program is present, since it needs the
                // program's id.
                loadProgramDetail();
            }

        }
    }

    @OnClick(R.id.turn_back)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.play)
    public void play() {
        if (program != null) {
            Bundle bundle = new Bundle();
            // The player receives the whole card under the same extra key, not just the program.
            bundle.putSerializable("BUNDER_CARD", card);
            Intent intent = new Intent(this, LiveTvPlayerActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            // Closing this screen means leaving the player does not return to the alert.
            finish();
        }

    }

    private void loadProgramDetail(){
        new RequestLoader.Builder()
                .api(api.tvProgramDetail(program.getId()))
                .callback(new RequestLoader.CallBack<VegaObject<TvProgram>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish(VegaObject<TvProgram> vegaObject) {
                        // With no response or no data, the play button stays visible. onError
                        // leaves the screen unchanged too.
                        if (vegaObject != null && vegaObject.getData()!=null) {
                            TvProgram tvProgram = vegaObject.getData();
                            if (tvProgram!=null) {
                                // A channel state of 0 removes the play option. Focus moves to
                                // back before play is hidden, so focus does not rest on a hidden
                                // view.
                                if(tvProgram.getLive_channel_state() == 0) {
                                    btnBack.requestFocus();
                                    btnPlay.setVisibility(View.GONE);
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                })
                .container(this)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tv_program_waiting;
    }
}
