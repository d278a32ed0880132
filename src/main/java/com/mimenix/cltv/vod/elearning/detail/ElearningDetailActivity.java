package com.mimenix.cltv.vod.elearning.detail;

import android.os.Bundle;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.DataEvent;
import com.mimenix.cltv.vod.err.ContentNotFoundFragment;

/**
 * Hosts the course detail, {@link ElearningDetailFragment}, which reads the course card from this
 * activity's intent. A course the server does not know is shown as content not found.
 */
public class ElearningDetailActivity extends BaseLearnBackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elearning_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        if (object instanceof DataEvent && ((DataEvent) object).getType() == DataEvent.Type.CONTENT_NOT_FOUND) {
            Bundle bundle = new Bundle();
            bundle.putString("MESSAGE_ERROR", (String) ((DataEvent) object).getData());
            showFragment(new ContentNotFoundFragment(), bundle, R.id.content_frame);
        }
    }
}
