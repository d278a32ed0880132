/*
 * Shows a stream-limit message and, while it is open, asks the server every three minutes whether
 * the channel given in the intent may be streamed. A response code of 0 opens that channel in
 * LiveTvPlayerActivity and closes this screen. The go-live button opens the channel at once, and
 * go home just closes. The channel id comes from the CHANNEL_ID extra and is shared by the
 * periodic check and openLive; polling starts in initView and is cancelled in onDestroy.
 */
package com.mimenix.cltv.error;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.model.Type;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

public class StreamLimitKActivity extends BaseLearnBackActivity {

    @BindView(R.id.hotline)
    TextView hotLine;
    @BindView(R.id.txt_content)
    TextView content;
    /**
     * Polling period in milliseconds: 180000 ms = 180 s = 3 minutes.
     */
    private static final int PLAYER_TRACK_TIME = 180000; //3 minutes
    /**
     * Set from the CHANNEL_ID string extra in initView and stays null if the intent had no extras.
     */
    private String chanelID;

    @OnClick(R.id.btn_go_home)
    public void gohomeClick() {
        finish();
    }

    @OnClick(R.id.btn_go_live)
    public void goLiveClick() {

        openLive();
    }

    public void openLive() {
        Intent intent = new Intent(this, LiveTvPlayerActivity.class);
        Bundle b = new Bundle();
        Card card = new Card();
        // A null or non-numeric id makes parseInt throw, and the method then returns without
        // starting the player, so this screen stays open.
        try {
            card.setId(Integer.parseInt(chanelID));
        } catch (NumberFormatException e) {
            return;
        }
        card.setDataType(Type.LIVE_CHANNEL);
        b.putSerializable("BUNDER_CARD", card);
        intent.putExtras(b);
        startActivity(intent);
        finish();
    }

    public void checkRuleStream() {
        // The id is joined into a string, so a null id is sent as the text "null".
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.CHECK_RULE_STREAM)
                .addParams("id", "" + chanelID)
                .dataType(new TypeToken<VegaObject>() {
                }.getType())
                .addParams("type", Type.LIVE_CHANNEL.toString())
                .callBack(new FaRequest.RequestCallBack<VegaObject>() {

                    @Override
                    public void onFinish(VegaObject response) {
                        // Any other code leaves the screen as it is; the next attempt comes from
                        // the repeating runnable.
                        if (response.getCode() == 0) {
                            openLive();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onStart() {

                    }
                }).container(this)
                .doRequest();
    }

    private Handler playerTrackHandler = new Handler();
    private Runnable playerTrackRunnable = new Runnable() {
        @Override
        public void run() {
            //Check rule stream
            checkRuleStream();
            // The runnable posts itself again, so checks repeat every PLAYER_TRACK_TIME until
            // onDestroy removes it.
            playerTrackHandler.postDelayed(this, PLAYER_TRACK_TIME);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerTrackHandler.removeCallbacks(playerTrackRunnable);
    }

    @Override
    protected void initView(Bundle bundle) {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            String message = b.getString("MESSAGE_ERROR");
            chanelID= b.getString("CHANNEL_ID");
            if (message != null) {
                content.setText(Html.fromHtml(message));
            }
            // Polling starts only when extras are present, and the first check runs three minutes
            // after the screen opens, not at once.
            playerTrackHandler.postDelayed(playerTrackRunnable, PLAYER_TRACK_TIME);
        }
        hotLine.setText(Html.fromHtml(this.getResources().getString(R.string.visa_support)));


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stream_klimit;
    }

}
