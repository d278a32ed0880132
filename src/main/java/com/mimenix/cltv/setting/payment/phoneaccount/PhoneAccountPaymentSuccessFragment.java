/*
 * Confirms a completed payment. It shows the message passed as "PAYMENT_REQUEST_MESSAGE" and the
 * part of the current package's expiry string after its first dash, then posts a REFRESH_PROFILE
 * event. The home button closes this activity and opens HomeActivity.
 */
package com.mimenix.cltv.setting.payment.phoneaccount;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.home.HomeActivity;

public class PhoneAccountPaymentSuccessFragment extends BaseFragment{
    @BindView(R.id.info)
    TextView txtInfo;
    @BindView(R.id.date)
    TextView txtDate;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Set the message here
        String message = getArguments().getString("PAYMENT_REQUEST_MESSAGE");
        txtInfo.setText(message == null ? "" : message);
        try {
            String date = ClTvApplication.account.getCurrentPackage().getExpire_string();
            // Example: "x-y-z" splits into three parts and index 1 shows "y". A string with no
            // dash, or a null account, package or date, throws; the exception is caught and the
            // date text keeps its layout value.
            String[] splitDate = date.split("-");
            txtDate.setText(getString(R.string.transaction_success_date) + " " + splitDate[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendEvent(new NotifyEvent(NotifyEvent.Type.REFRESH_PROFILE));
    }

    @OnClick(R.id.btn_add_more)
    public void addMore() {
    }

    @OnClick(R.id.btn_go_home)
    public void goHome() {
        getActivity().finish();
        getActivity().startActivity(new Intent(getActivity(), HomeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_cliptv_code_success;
    }
}
