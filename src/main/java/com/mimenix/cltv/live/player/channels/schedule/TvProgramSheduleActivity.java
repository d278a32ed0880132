/*
 * Schedule screen that gives BaseLearnBackActivity the activity_tvprogram_schedule layout and does
 * no further setup in initView.
 */
package com.mimenix.cltv.live.player.channels.schedule;

import android.os.Bundle;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;

public class TvProgramSheduleActivity extends BaseLearnBackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tvprogram_schedule;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
