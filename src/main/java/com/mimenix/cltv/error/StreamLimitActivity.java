/*
 * Shows a stream-limit message from the intent extras and offers two exits: go home closes the
 * screen, and go live reopens the last channel in LiveTvPlayerActivity. The channel id for go live
 * comes from shared preferences under LAST_CHANNEL_ID, not from the intent.
 */
package com.mimenix.cltv.error;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.model.Type;
import com.vn.fa.base.util.SharedPrefsUtils;

public class StreamLimitActivity extends BaseLearnBackActivity {

    @BindView(R.id.hotline)
    TextView hotLine;
    @BindView(R.id.txt_content)
    TextView content;

    @OnClick(R.id.btn_go_home)
    public void gohomeClick() {
        finish();
    }

    @OnClick(R.id.btn_go_live)
    public void goLiveClick() {
        // The preference lookup defaults to 0, so a missing entry and a stored 0 both count as "no
        // channel to return to", and the screen just closes.
        int chanelID = SharedPrefsUtils.getIntegerPreference(StreamLimitActivity.this, "LAST_CHANNEL_ID", 0);
        if (chanelID == 0) {
            finish();
        } else {
            Card card = new Card();
            card.setId(chanelID);
            card.setDataType(Type.LIVE_CHANNEL);
            Intent intent = new Intent(this, LiveTvPlayerActivity.class);
            Bundle b = new Bundle();
            // The card carries only the id and the LIVE_CHANNEL type and is packed as a
            // Serializable under the BUNDER_CARD key.
            b.putSerializable("BUNDER_CARD", card);
            intent.putExtras(b);
            startActivity(intent);
            finish();
        }

    }

    @Override
    protected void initView(Bundle bundle) {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            String message = b.getString("MESSAGE_ERROR");

            if (message != null) {
                // The message is parsed as HTML; if there are no extras or no MESSAGE_ERROR, the
                // layout's own text stays and only the hotline is filled.
                content.setText(Html.fromHtml(message));
            }
        }
        hotLine.setText(Html.fromHtml(this.getResources().getString(R.string.visa_support)));


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stream_limit;
    }

}
