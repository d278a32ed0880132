package com.mimenix.cltv.vod.elearning.detail;

import android.os.Bundle;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;

/**
 * Hosts the course detail, {@link ElearningDetailFragment}, which reads the course card from this
 * activity's intent.
 */
public class ElearningDetailActivity extends BaseLearnBackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elearning_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }
}
