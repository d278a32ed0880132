/*
 * Hosts the season selector screen and repaints its backdrop image whenever a
 * ChangeBackGroundEvent of type UPDATE_PROGRAM_COVER arrives carrying a Program. The cover URL is
 * loaded into imgBg with Glide. The season list fragment in this package sends that event each
 * time it shows a program. Long press is turned off through the base class hook.
 */
package com.mimenix.cltv.vod.program.detail.season;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ChangeBackGroundEvent;
import com.mimenix.cltv.model.Program;

public class ProgramSeasonSelectorActivity extends BaseLearnBackActivity {


	@Override
	protected boolean isDisableLongPress() {
		return true;
	}

	@BindView(R.id.img_bg)
	ImageView imgBg;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_program_season_selector;
	}

	@Override
	protected void initView(Bundle args) {

	}

	private void updateBackground(String anyUrl){
		Glide.with(this).load(anyUrl).into(imgBg);
	}

	@Override
	public void handleEvent(Object object) {
		// The base handling runs first, and this override only adds the cover update on top of it.
		super.handleEvent(object);
		if (object instanceof ChangeBackGroundEvent) {
			ChangeBackGroundEvent evt = (ChangeBackGroundEvent) object;
			if (evt.getType() == ChangeBackGroundEvent.Type.UPDATE_PROGRAM_COVER){
				Program film = (Program) ((ChangeBackGroundEvent) object).getData();
				// A null payload leaves the current backdrop unchanged.
				if (film != null){
					updateBackground(film.getCover());
				}
			}
		}
	}
}
