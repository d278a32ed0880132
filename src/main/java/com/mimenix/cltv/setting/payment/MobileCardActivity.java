/*
 * Shows MobileCardFragment under a fixed title and closes itself once a payment succeeds. initView
 * decodes the "BUNDLE_PACKAGE_PAYMENT" JSON extra into a TransactionMethod. It passes that object
 * to the fragment as the serializable argument "BUNDER_CARD", or an empty bundle when there is
 * none.
 */
package com.mimenix.cltv.setting.payment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.PaymentEvent;
import com.mimenix.cltv.model.TransactionMethod;
import com.mimenix.cltv.setting.payment.v2.MobileCardFragment;
import com.mimenix.cltv.util.FontUtil;

public class MobileCardActivity extends BaseLearnBackActivity {

    @BindView(R.id.main_title)
    TextView mainTitle;

    /**
     * Returns the object decoded in initView, or null when the extra was missing or decoded to
     * null.
     */
    public TransactionMethod getPackage() {
        return mPackage;
    }


    private TransactionMethod mPackage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_cliptv_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FontUtil.setFontThin(mainTitle);
        mainTitle.setText("Thẻ điện thoại");
        // Gson returns null for a null JSON string, which sends the fragment the empty-bundle
        // branch.
        String json = getIntent().getStringExtra("BUNDLE_PACKAGE_PAYMENT");
        mPackage = new Gson().fromJson(json, TransactionMethod.class);
        if (mPackage != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDER_CARD", mPackage);
            showFragment(new MobileCardFragment(), bundle, R.id.content_container);
        } else {
            showFragment(new MobileCardFragment(), new Bundle(), R.id.content_container);
        }
    }

    @Override
    protected boolean isListenOnSleep() {
        return true;
    }

    /**
     * Closes this screen once a PAYMENT_SUCCESS event arrives, after the base class has handled
     * the event.
     */
    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof PaymentEvent) {
            if (((PaymentEvent) event).getType() == PaymentEvent.Type.PAYMENT_SUCCESS) {
                finish();
            }
        }
    }


}
