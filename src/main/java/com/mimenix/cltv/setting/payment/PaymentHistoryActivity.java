/*
 * Payment history screen: it supplies its layout id, and in initView it gives the main title a
 * thin font.
 */
package com.mimenix.cltv.setting.payment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.util.FontUtil;

public class PaymentHistoryActivity extends BaseLearnBackActivity {
    /**
     * Filled from the view with id main_title by PaymentHistoryActivity_ViewBinding.
     */
    @BindView(R.id.main_title)
    TextView mainTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_payment_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FontUtil.setFontThin(mainTitle);
    }
}
