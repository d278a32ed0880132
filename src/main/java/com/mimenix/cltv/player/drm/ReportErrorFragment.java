/*
 * Fetches a list of error descriptions from the remote service when the view is set up and shows
 * each one as a list row. Each string becomes an ErrObj with its text and index, which binds
 * itself through ReportItemView. Events from outside can set a center lock flag or ask all rows to
 * redraw.
 */
package com.mimenix.cltv.player.drm;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.viewmodel.ReportItemView;
import com.vn.fa.adapter.multipleviewtype.DataBinder;
import com.vn.fa.adapter.multipleviewtype.IViewBinder;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.List;

public class ReportErrorFragment extends BaseFragment {

	/**
	 * Page size sent as the limit parameter; only the first page, from offset 0, is requested.
	 */
	public static final int LIMIT = 200;

	@BindView(R.id.list)
	RecyclerViewWrapper mRecycler;

	private VegaBindAdapter mAdapter;
	@BindView(R.id.center_indicator)
	TextView mCenterIndicator;
	private boolean enableCenterLock = false;

	@BindView(R.id.txt_season)
	TextView txtSeason;

	/**
	 * One list row: the error text and its index in the fetched list, drawn by ReportItemView.
	 */
	public class ErrObj implements IViewBinder {

		private String content;
		private int position;

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		@Override
		public DataBinder getViewBinder() {
			return new ReportItemView(this);
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		mAdapter = new VegaBindAdapter();
		mRecycler.addItemDecoration(new TopPaddingDecoration());
		mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
		mRecycler.getRecyclerView().setScrollBarSize(0);
		// The request starts only after the adapter and decoration exist, because its callback
		// fills that adapter.
		loadData();
	}

	class TopPaddingDecoration extends RecyclerView.ItemDecoration {

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			outRect.top = (int) view.getResources().getDimension(R.dimen.defalut_item_grid_padding);
		}
	}

	/**
	 * Appends rows to the adapter without clearing it, so each call adds to what is already shown,
	 * and the first string gets position 0. The center lock flag is reset to false after each
	 * load.
	 */
	private void loadDataToview(List<String> data) {
		final List<IViewBinder> listSreenObjects = new ArrayList<IViewBinder>();
		int index = 0;
		for (String item : data) {
			ErrObj errObj = new ErrObj();
			errObj.setContent(item);
			errObj.setPosition(index);
			listSreenObjects.add(errObj);
			index++;
		}
		mAdapter.addAllDataObject(listSreenObjects);
		mRecycler.setAdapter(mAdapter);
		final float controlHeight = getResources().getDimension(R.dimen.wide_large_image_card_height);
		enableCenterLock = false;
	}

	private void loadData() {
		ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LIST_ERR)
				.addParams("limit", LIMIT + "").addParams("offset", "0")
				.dataType(new TypeToken<VegaObject<List<String>>>() {
				}.getType()).callBack(new FaRequest.RequestCallBack<VegaObject<List<String>>>() {
					@Override
					public void onStart() {

					}

					@Override
					public void onFinish(VegaObject<List<String>> data) {
						// A null response or an empty list leaves the list empty, and onError does
						// nothing.
						if (data != null) {
							List<String> listScreens = data.getData();
							if (listScreens != null && listScreens.size() > 0) {
								loadDataToview(listScreens);
							}
						}
					}

					@Override
					public void onError(Throwable e) {

					}
				}).container(this).doRequest();
	}

	@Override
	public void handleEvent(Object eventObject) {
		// Here the base handler runs first, before the notify types are checked.
		super.handleEvent(eventObject);
		if (eventObject instanceof NotifyEvent) {
			NotifyEvent event = (NotifyEvent) eventObject;
			if (event.getType() == NotifyEvent.Type.ENABLE_CENTER_LOCK) {
				enableCenterLock = true;
			}
			if (event.getType() == NotifyEvent.Type.REPORT_NEED_FOCUS) {
				// Rebinds every row so each one is drawn again.
				mAdapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_report_err;
	}
}
