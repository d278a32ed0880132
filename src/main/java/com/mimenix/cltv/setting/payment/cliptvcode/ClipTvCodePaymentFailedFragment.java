/*
 * Screen shown after a failed code payment. It shows a support text from resources and an HTML
 * message passed in as an argument. Retry starts the code payment fragment again, and cancel
 * closes the hosting activity.
 */
package com.mimenix.cltv.setting.payment.cliptvcode;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;

public class ClipTvCodePaymentFailedFragment extends BaseFragment {
    @BindView(R.id.txt_support)
    TextView txtSupport;

    @BindView(R.id.txt_content)
    TextView txtContent;

    /**
     * Retry puts a new code payment fragment with an empty Bundle in content_container, so that
     * form starts over.
     */
    @OnClick(R.id.btn_retry)
    public void retryClick() {
        ((BaseLearnBackActivity)getActivity()).showFragment(new ClipTvCodePaymentFragment(), new Bundle(), R.id.content_container);
    }

    @OnClick(R.id.btn_cancel)
    public void cancelClick() {
        getActivity().finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtSupport.setText(Html.fromHtml(getResources().getString(R.string.visa_support)));
        // Without arguments the content view keeps its layout text; a missing message key shows as
        // empty text instead of passing null to Html.fromHtml.
        if (getArguments() != null) {
            String content = getArguments().getString("PAYMENT_REQUEST_MESSAGE");
            txtContent.setText(Html.fromHtml(content != null ? content : ""));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_cliptv_code_failed;
    }
}
