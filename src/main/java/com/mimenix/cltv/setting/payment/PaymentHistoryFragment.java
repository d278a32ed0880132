/*
 * Fetches the payment history from the server through the shared request factory and shows it in a
 * vertical list with its scrollbar hidden. initView creates the adapter and item spacing, then
 * starts loadData. The asynchronous callback passes the parsed list to loadDataToview, which
 * numbers each entry with its index and installs the adapter. A failed request only shows a toast,
 * and a missing or empty response is replaced by an empty list before it reaches the view.
 */
package com.mimenix.cltv.setting.payment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.model.PaymentTransaction;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.widget.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.List;

public class PaymentHistoryFragment extends BaseFragment {

    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;

    /**
     * Created in initView and filled when a response arrives; it is attached to the recycler only
     * inside loadDataToview.
     */
    private VegaBindAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_payment_history;
    }

    @Override
    protected void initView(Bundle state) {
        mAdapter = new VegaBindAdapter();
        mRecycler.addItemDecoration(new PaddingHistoryItemDecoration());
        mRecycler.getRecyclerView().setScrollBarSize(0);
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
        // Must run after mAdapter is created, because the response callback writes into it.
        loadData();
    }

    /**
     * Gives every row a top gap equal to the small grid padding and no left offset; right and
     * bottom stay at the zero the base call sets. getDimension returns pixels as a float and the
     * cast truncates it, so 7.5px becomes 7.
     */
    public class PaddingHistoryItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = (int)view.getContext().getResources().getDimension(R.dimen.defalut_item_grid_padding_small);
            outRect.left = 0;
        }
    }


    /**
     * Stores each transaction's list index in it through setPos before handing the list to the
     * adapter, so three entries get 0, 1 and 2.
     */
    private void loadDataToview(List<PaymentTransaction> transaction) {
        if (transaction == null || transaction.size() == 0) {
            mAdapter.addAllDataObject(new ArrayList());
            mRecycler.setAdapter(mAdapter);
        }
        for(int i=0;i< transaction.size();i++){
            transaction.get(i).setPos(i);
        }
        mAdapter.addAllDataObject((List) transaction);
        mRecycler.setAdapter(mAdapter);
    }

    private void loadData() {
        ClTvRequestFactory
                .getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.GET_PAYMENT_HISTORY)
                .dataType(new TypeToken<VegaObject<ArrayList<PaymentTransaction>>>() { }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<ArrayList<PaymentTransaction>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Throwable errorException) {
                        // On error the adapter is never attached, so the list stays empty behind
                        // the toast.
                        showToastMessage(getString(R.string.api_error));
                    }

                    @Override
                    public void onFinish(VegaObject<ArrayList<PaymentTransaction>> vegaObject) {
                        // A null response, null data and an empty list all take the else branch,
                        // so loadDataToview is handed a non-null list from here.
                        if(vegaObject!=null && vegaObject.getData()!=null && vegaObject.getData().size() >0){
                            ArrayList<PaymentTransaction> listData = vegaObject.getData();
                            loadDataToview(listData);
                        }else{
                            loadDataToview(new ArrayList<PaymentTransaction>());
                        }
                    }
                })
                .container(this)
                .tag("get_suggest")
                .doRequest();
    }
}
