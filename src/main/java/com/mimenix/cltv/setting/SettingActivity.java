/*
 * Shows the settings screen from activity_setting, applies a thin font to its title on each
 * resume, and closes when the title is clicked. On destroy it resets the stored settings focus id
 * to 0.
 */
package com.mimenix.cltv.setting;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.FontUtil;

public class SettingActivity extends BaseLearnBackActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle bundle) {}

    @OnClick(R.id.main_title)
    public void backClick(){
        finish();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, not only at creation, so the title font is set each time the
        // screen comes back.
        FontUtil.setFontThin(mainTitle);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MemoryShared.getDefault().setCurrentSettingFocusId(0);
    }
}
