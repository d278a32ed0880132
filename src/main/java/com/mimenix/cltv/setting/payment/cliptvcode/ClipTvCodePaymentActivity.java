/*
 * Hosts the code payment flow for one payment package. It takes the package from the intent extra,
 * or from the shared current selection when the extra is missing. It then shows
 * ClipTvCodePaymentFragment in content_container, and getPackage hands out the resolved package.
 * The activity closes itself when a PAYMENT_SUCCESS event arrives.
 */
package com.mimenix.cltv.setting.payment.cliptvcode;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.PaymentEvent;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.FontUtil;

public class ClipTvCodePaymentActivity extends BaseLearnBackActivity {
    @BindView(R.id.main_title)
    TextView mainTitle;
    private PaymentPackage mPackage;

    public PaymentPackage getPackage(){ return mPackage; }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FontUtil.setFontThin(mainTitle);
        // The intent extra wins; MemoryShared is read only when no package was passed.
        mPackage = (PaymentPackage) getIntent().getSerializableExtra("BUNDLE_PACKAGE_PAYMENT");
        if(mPackage == null){
            mPackage = MemoryShared.getDefault().getCurentSelectPackage();
        }
        showFragment(new ClipTvCodePaymentFragment(), new Bundle(), R.id.content_container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_cliptv_code;
    }

    /**
     * Returns true, so this activity reports that it listens on sleep.
     */
    @Override
    protected boolean isListenOnSleep() {
        return true;
    }

    @Override
    public void handleEvent(Object eventObj) {
        super.handleEvent(eventObj);
        // Other event types and other PaymentEvent types are left to the base class.
        if(eventObj instanceof PaymentEvent ) {
            if(((PaymentEvent) eventObj).getType() == PaymentEvent.Type.PAYMENT_SUCCESS) {
                finish();
            }
        }
    }
}
