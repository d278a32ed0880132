/*
 * Shows the user's notifications in a list and finishes when the title is tapped. initView sets up
 * the adapter and item spacing, hides the scroll bar and asks NotifyListPresenter to load. The
 * presenter then calls loadDataToView or showError. Before the notifications reach the adapter,
 * each one gets its list index as pos, which NotifyItemView uses to focus the first row.
 */
package com.mimenix.cltv.setting.notify;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.model.Notify;
import com.mimenix.cltv.util.FontUtil;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.List;

public class NotifyListActivity extends BaseLearnBackActivity implements NotifyListView {

    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;
    private VegaBindAdapter mAdapter;
    private NotifyListPresenter presenter = new NotifyListPresenter();

    @OnClick(R.id.main_title)
    public void backClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter.attachView(this);

        FontUtil.setFontThin(mainTitle);
        mAdapter = new VegaBindAdapter();
        mRecycler.addItemDecoration(new PaddingHistoryItemDecoration());
        mRecycler.getRecyclerView().setScrollBarSize(0);
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);


        presenter.loadData();
    }

    @Override
    public void loadDataToView(List<Notify> data) {
        // A null or empty list still sets the adapter, so the list shows no rows instead of being
        // left without an adapter.
        if (data == null || data.size() == 0) {
            mAdapter.addAllDataObject(new ArrayList());
            mRecycler.setAdapter(mAdapter);
            return;
        }

        // Positions are 0-based in list order; for example, three notifications get pos 0, 1 and
        // 2.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setPos(i);
        }

        mAdapter.addAllDataObject((List) data);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void showError() {
        showToastMessage(getString(R.string.api_error));
    }

    /**
     * Gives every row a top gap equal to the small grid padding dimension and a left offset of 0.
     * Right and bottom stay 0, as set by the super call.
     */
    public class PaddingHistoryItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = (int) view.getContext().getResources().getDimension(R.dimen.defalut_item_grid_padding_small);
            outRect.left = 0;
        }
    }
}
