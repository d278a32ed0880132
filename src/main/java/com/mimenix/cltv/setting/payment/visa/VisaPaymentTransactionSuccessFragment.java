/*
 * Shows the successful-transaction screen, whose go-home button closes the hosting activity.
 */
package com.mimenix.cltv.setting.payment.visa;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;

public class VisaPaymentTransactionSuccessFragment extends BaseFragment {
    /**
     * Filled in by the generated binding; initView leaves both views as the layout defines them.
     */
    @BindView(R.id.info)
    TextView txtInfo;
    @BindView(R.id.date)
    TextView txtDate;

    @OnClick(R.id.btn_go_home)
    public void goHome() {
        // Finishing the activity ends the whole screen flow hosted in it, not just this fragment.
        getActivity().finish();
    }
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_visa_transaction_success;
    }
}
