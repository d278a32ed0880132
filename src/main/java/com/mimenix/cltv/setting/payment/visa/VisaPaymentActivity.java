/*
 * Hosting screen for the Visa payment steps. It sets a thin font on the title and shows
 * VisaPaymentIdFragment in content_container. Later steps replace that fragment in the same
 * container.
 */
package com.mimenix.cltv.setting.payment.visa;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.util.FontUtil;

public class VisaPaymentActivity extends BaseLearnBackActivity {


    @BindView(R.id.main_title)
    TextView mainTitle;

    @Override
    protected void initView(Bundle savedInstanceState) {
        FontUtil.setFontThin(mainTitle);
        showFragment(new VisaPaymentIdFragment(), new Bundle(), R.id.content_container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_visa;
    }

}
