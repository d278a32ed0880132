/*
 * Shows the result screen after a phone-card payment succeeds. initView reveals the success status
 * and the add-more button, fills the info text from the fragment arguments and the date text from
 * the account's current package, then posts a profile-refresh event. The two click handlers either
 * return to the home screen or swap the code-entry fragment back in so another card can be
 * entered.
 */
package com.mimenix.cltv.setting.payment.phonecard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.home.HomeActivity;

public class PhoneCardPaymentSuccessFragment extends BaseFragment {

    @BindView(R.id.date)
    TextView txtDate;

    @BindView(R.id.info)
    TextView txtInfo;

    @OnClick(R.id.btn_go_home)
    public void goHome() {
        // finish() only schedules the teardown, so getActivity() still returns the activity for
        // the startActivity call that follows.
        getActivity().finish();
        getActivity().startActivity(new Intent(getActivity(), HomeActivity.class));
    }

    @OnClick(R.id.btn_add_more)
    public void addMore() {
        ((BaseLearnBackActivity) getActivity()).showFragment(new PhoneCardPaymentCodeFragment(), new Bundle(), R.id.content_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        root.findViewById(R.id.status_success).setVisibility(View.VISIBLE);
        root.findViewById(R.id.btn_add_more).setVisibility(View.VISIBLE);
        // A missing PAYMENT_REQUEST_MESSAGE argument shows as empty text rather than null.
        String mess = getArguments().getString("PAYMENT_REQUEST_MESSAGE");
        txtInfo.setText(mess == null ? "" : mess);

        // Any exception while reading the expiry text, such as a missing current package, is
        // caught so the refresh event below is still sent.
        try {
            txtDate.setText(ClTvApplication.account.getCurrentPackage().getExpire_string());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendEvent(new NotifyEvent(NotifyEvent.Type.REFRESH_PROFILE));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_cliptv_code_success;
    }
}
