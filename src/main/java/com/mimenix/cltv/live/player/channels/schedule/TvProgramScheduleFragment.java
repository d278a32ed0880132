/*
 * Shows a header with today's date and places the view with id menu at a vertical offset worked
 * out from the screen height, the header height and the channel row height. The offset is computed
 * in a posted runnable that runs after initView returns.
 */
package com.mimenix.cltv.live.player.channels.schedule;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.util.DateTimeUtil;
import com.mimenix.cltv.util.Utils;

public class TvProgramScheduleFragment extends BaseFragment {
    @BindView(R.id.menu)
    View horizontalList;
    @BindView(R.id.current_time)
    TextView txtDateTime;
    @BindView(R.id.center_indicator)
    View centerIndicator;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tvprogram_schedule;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String date = DateTimeUtil.getDisPlayTime(System.currentTimeMillis(), "dd/MM/yyyy");
        txtDateTime.setText("Hôm nay - " + date);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()){
                    return;
                }
                int headerHeight = (int) getResources().getDimension(R.dimen.label_top_channel);
                int scheduleViewHeight = (int) getResources().getDimension(R.dimen.item_channel_select_program_height);
                // Example: a 1080-pixel screen, a 100-pixel header and 120-pixel rows give 540 -
                // 100 - 60 = 380. When Utils.isBox is true, the header counts only by half: (540 -
                // 50) - 60 + 4 = 434.
                int offset = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 2 - headerHeight;
                int hpadding = scheduleViewHeight / 2;
                offset = offset - hpadding;
                    if (Utils.isBox(getActivity())) {
                        hpadding = headerHeight / 2;
                        offset = (getActivity().getWindowManager().getDefaultDisplay().getHeight() / 2 - hpadding) - scheduleViewHeight / 2;
                        offset = offset + 4;
                    }
                horizontalList.setY(offset);
            }
        });
    }


}
