/*
 * Supplies the player test layout to the base activity and does no further view setup after
 * inflation.
 */
package com.mimenix.cltv.player;

import android.os.Bundle;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;

public class TestPlayerActivity extends BaseLearnBackActivity {
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_player_test;
	}
	
	@Override
	protected void initView(Bundle savedInstanceState) {
	
	}
}
