/*
 * Browse page that only inflates the fragment_tv_setting_wrapper layout and hands its
 * MainFragmentAdapter to the host; initView does nothing.
 */
package com.mimenix.cltv.live;

import android.os.Bundle;

import androidx.leanback.app.BrowseSupportFragment;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;

public class SettingFragmentWrapper extends BaseFragment implements BrowseSupportFragment.MainFragmentAdapterProvider {
    /**
     * Lets BrowseSupportFragment host this fragment as a header page.
     */
    private BrowseSupportFragment.MainFragmentAdapter mMainFragmentAdapter = new BrowseSupportFragment.MainFragmentAdapter<>(this);

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv_setting_wrapper;
    }

    @Override
    public BrowseSupportFragment.MainFragmentAdapter getMainFragmentAdapter() {
        return mMainFragmentAdapter;
    }

}
