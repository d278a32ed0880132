package com.mimenix.cltv.live.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;

/**
 * Hosts the live TV player, {@link com.mimenix.cltv.live.player.drm.LiveTvPlayerFragment}, which
 * reads the channel from this activity's intent. It closes when the payment warning it opened is
 * cancelled, as the film player does.
 */
public class LiveTvPlayerActivity extends BaseLearnBackActivity {

    private final BroadcastReceiver onPaymentCancel = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Const.PAYMENT_CANCEL.equals(intent.getStringExtra(Const.EXTRA_PAYMENT_STATUS))) {
                finish();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_tv_player;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ContextCompat.registerReceiver(this, onPaymentCancel, new IntentFilter(Const.ACTION_PAYMENT_STATUS), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(onPaymentCancel);
        super.onDestroy();
    }
}
