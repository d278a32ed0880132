/*
 * Shows the outcome of a code payment and lets the user go home or enter another code. initView
 * renders the PAYMENT_REQUEST_MESSAGE argument as HTML and posts a REFRESH_PROFILE notification.
 * The two buttons reach goHome and addMore through the view binding.
 */
package com.mimenix.cltv.setting.payment.cliptvcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.home.HomeActivity;

public class ClipTvCodePaymentSuccessFragment extends BaseFragment {

    @BindView(R.id.status_success)
    TextView txtStatusSuccess;
    @BindView(R.id.info)
    TextView txtInfo;
    @BindView(R.id.date)
    TextView txtDate;

    /**
     * Starts HomeActivity and finishes the host so back does not return here.
     */
    @OnClick(R.id.btn_go_home)
    public void goHome(){
        getActivity().startActivity(new Intent(getActivity(), HomeActivity.class));
        getActivity().finish();
    }

    /**
     * Swaps this screen for a fresh code entry fragment, with empty arguments, in
     * content_container.
     */
    @OnClick(R.id.btn_add_more)
    public void addMore(){
        ((BaseLearnBackActivity) getActivity()).showFragment(new ClipTvCodePaymentFragment(), new Bundle(), R.id.content_container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_cliptv_code_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtStatusSuccess.setVisibility(View.VISIBLE);
        root.findViewById(R.id.btn_add_more).setVisibility(View.VISIBLE);
        // getArguments must be non-null; a missing message shows as empty text.
        String message = getArguments().getString("PAYMENT_REQUEST_MESSAGE");
        txtStatusSuccess.setText(Html.fromHtml(message != null ? message : ""));
        sendEvent(new NotifyEvent(NotifyEvent.Type.REFRESH_PROFILE));
    }
}
