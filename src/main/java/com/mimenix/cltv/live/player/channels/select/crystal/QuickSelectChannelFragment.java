/*
 * Quick channel selection screen that supplies only its layout and performs no view setup of its
 * own.
 */
package com.mimenix.cltv.live.player.channels.select.crystal;

import android.os.Bundle;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;

public class QuickSelectChannelFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quick_select_channel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }
}
