/*
 * Screen for the logged TV listing, built from activity_tv_logged. During setup it only gives the
 * main title a thin font.
 */
package com.mimenix.cltv.live.logged;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.util.FontUtil;

public class LoggedActivity extends BaseLearnBackActivity {
    @BindView(R.id.main_title)
    TextView mainTitle;

    public static final int FIRST_ITEM_TIME_ID = 1000000;
    public static final int FIRST_ITEM_PROGRAM_ID = 10000001;

    @Override
    protected void initView(Bundle savedInstanceState) {
        FontUtil.setFontThin(mainTitle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tv_logged;
    }
}
