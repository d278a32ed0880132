/*
 * Shows an error screen whose text comes from the fragment arguments; the back button closes the
 * hosting activity.
 */
package com.mimenix.cltv.vod.err;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;

public class ContentNotFoundFragment extends BaseFragment {

    @BindView(R.id.txt_content)
    TextView txtContent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_content_not_found;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // With no arguments, the layout's own text stays in place.
        if (bundle != null) {
            String contentErrorMsg = bundle.getString("MESSAGE_ERROR");
            txtContent.setText(contentErrorMsg);
        }
    }

    @OnClick(R.id.btn_back)
    public void turnBack() {
        getActivity().finish();
    }

}
