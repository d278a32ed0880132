/*
 * Screen shown when the card request fails. It sets the support text from an HTML string resource
 * and offers retry or cancel.
 */
package com.mimenix.cltv.setting.payment.phonecard;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;

public class PhoneCardPaymentFailedFragment extends BaseFragment {
    @BindView(R.id.txt_support)
    TextView txtSupport;

    /**
     * Retry puts a new code-entry fragment in the container, so both boxes start empty.
     */
    @OnClick(R.id.btn_retry)
    public void retryClick() {
        ((BaseLearnBackActivity) getActivity()).showFragment(new PhoneCardPaymentCodeFragment(),
                new Bundle(), R.id.content_container);
    }

    @OnClick(R.id.btn_cancel)
    public void cancelClick() {
        // Cancel closes the whole host activity, not just this screen.
        getActivity().finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_phone_card_failed;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtSupport.setText(Html.fromHtml(getResources().getString(R.string.visa_support)));

    }
}
