/*
 * Shows the failed-transaction screen with two choices: retry restarts the card flow at the ID
 * entry screen in the host activity's content container, and cancel closes the whole activity.
 */
package com.mimenix.cltv.setting.payment.visa;

import android.os.Bundle;

import butterknife.OnClick;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;

public class VisaPaymentTransactionFailedFragment extends BaseFragment {
    @OnClick(R.id.btn_retry)
    public void retryClick() {
        ((BaseLearnBackActivity)getActivity()).showFragment(new VisaPaymentIdFragment(), new Bundle(), R.id.content_container);
    }

    @OnClick(R.id.btn_cancel)
    public void cancelClick() {
        getActivity().finish();
    }
    /**
     * Nothing to set up here; both buttons are wired by the generated binding.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {}

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_visa_transaction_failed;
    }
}
