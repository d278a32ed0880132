package com.mimenix.cltv.live.player;

import android.os.Bundle;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;

/**
 * Hosts the live TV player, {@link com.mimenix.cltv.live.player.drm.LiveTvPlayerFragment}, which
 * reads the channel from this activity's intent.
 */
public class LiveTvPlayerActivity extends BaseLearnBackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_tv_player;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }
}
