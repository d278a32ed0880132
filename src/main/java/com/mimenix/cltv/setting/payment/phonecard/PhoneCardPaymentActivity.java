/*
 * Hosts the phone-card top-up flow by swapping fragments in R.id.content_container. It starts on
 * the carrier picker, which leads to code entry and then to a success or failure screen. The
 * package to pay for is read once in initView, and the fragments reach it through getPackage. Back
 * from the picker closes the activity, and back from any other fragment returns to a fresh picker.
 */
package com.mimenix.cltv.setting.payment.phonecard;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.FontUtil;

public class PhoneCardPaymentActivity extends BaseLearnBackActivity {
    private PaymentPackage mPackage;

    @BindView(R.id.main_title)
    TextView mainTitle;

    @BindView(R.id.txt_des)
    TextView txtGuide;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_phone_card;
    }

    public PaymentPackage getPackage() {
        return mPackage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        FontUtil.setFontThin(mainTitle);
        // A package passed by the caller wins. The account's current package is the fallback, and
        // mPackage stays null when neither exists.
        mPackage = (PaymentPackage) getIntent()
                .getSerializableExtra("BUNDLE_PACKAGE_PAYMENT");

        if (ClTvApplication.account != null && mPackage == null) {
            mPackage = ClTvApplication.account.getCurrentPackage();
        }

        showFragment(new PhoneCardPaymentFragment(), new Bundle(), R.id.content_container);
        txtGuide.setText(Html.fromHtml(getString(R.string.visa_support)));
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_container);

        if (currentFragment != null) {
            if (currentFragment instanceof PhoneCardPaymentFragment) {
                finish();
            } else {
                showFragment(new PhoneCardPaymentFragment(), new Bundle(), R.id.content_container);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Clears the remembered carrier button so that the next visit focuses the default button
        // again.
        MemoryShared.getDefault().setPhonecardCurrentFocusButton(0);
        super.onDestroy();
    }
}
