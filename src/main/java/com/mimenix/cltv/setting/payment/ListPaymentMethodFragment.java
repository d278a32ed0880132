/*
 * Fetches the payment methods for the package chosen on the previous screen and lists them in a
 * TvRecyclerView. The list is reordered so that recently used types come first. Clicking a row, or
 * the load finishing, sends a FocusEvent that ListPaymentMethodActivity uses to show the matching
 * form. The header text comes from the package and time cached in MemoryShared. If either is
 * missing, the header is taken from a fresh package-list request and matched against the account's
 * current package.
 */
package com.mimenix.cltv.setting.payment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.com.tvrecyclerview.TvRecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.FocusEvent;
import com.mimenix.cltv.model.PackageTime;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.model.TransactionMethod;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.widget.TvPaddingItemDecoration;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.SharedPrefsUtils;

import java.util.List;

public class ListPaymentMethodFragment extends BaseFragment {

    @BindView(R.id.list)
    TvRecyclerView mRecycler;
    /**
     * Created in initView but attached to the recycler only after the methods arrive.
     */
    private VegaBindAdapter mAdapter;

    @BindView(R.id.txt_package_name)
    TextView txtPackageName;

    @BindView(R.id.txt_package_title)
    TextView txtPackageTitle;

    /**
     * Set only when the host is ListPaymentMethodActivity with extras; otherwise it stays null and
     * is sent as package_id anyway.
     */
    private String idPackageSelected;
    /**
     * Row positions index this list, which is the same object given to the adapter, so row order
     * and list order match.
     */
    private List<TransactionMethod> listData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_payment_method;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getActivity() != null && getActivity() instanceof ListPaymentMethodActivity) {
            if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
                idPackageSelected = getActivity().getIntent().getExtras().getString(Const.ID_SELTECTED_PACKAGE);
            }
        }
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(layout);
        mAdapter = new VegaBindAdapter();

        // Spacing between rows; on low-density screens the select padding below is narrower, 22
        // instead of 32.
        mRecycler.addItemDecoration(new TvPaddingItemDecoration(18, 1));

        if (getResources().getDisplayMetrics().density < 2.0) {
            mRecycler.setSelectPadding(2, 3, 22, 3);
        }
        else
            mRecycler.setSelectPadding(2, 3, 32, 3);

        mRecycler.setOnItemStateListener(new TvRecyclerView.OnItemStateListener() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Handler item on click
                onItemClick(position);
            }

            @Override
            public void onItemViewFocusChanged(boolean gainFocus, View itemView, int position) {
            }
        });
        PaymentPackage packageSelected = MemoryShared.getDefault().getCurentSelectPackage();
        PackageTime packageTime = MemoryShared.getDefault().getCurrentPackageTime();
        // The method request starts before the header is filled, and the two run independently of
        // each other.
        loadData();

        // Both cached values are needed to build the header; without either one, the header comes
        // from the package list instead.
        if (packageSelected == null || packageTime == null) {
            //reload API
            loadListPackage();
        } else {
            if (packageSelected.getName() != null && packageTime.getPrice() != null && packageTime.getTitle() != null) {
                try {
                    // The package name is upper-cased with "GÓI" removed, and the time title is
                    // lower-cased with "gói" removed. If the price is not a whole number, parseInt
                    // throws and the catch shows the raw price string instead.
                    txtPackageName.setText(Html.fromHtml("Gói <font color=\"#f56b27\"><b>" + packageSelected.getName().toUpperCase().replace("GÓI", "") + "</b></font> " + ClTvApplication.asMoney(Integer.parseInt(packageTime.getPrice())).toString().replace("đ", "").trim() + "VNĐ/" + packageTime.getTitle().toLowerCase().replace("gói", "").trim()));
                } catch (Exception e) {
                    txtPackageName.setText(Html.fromHtml("Gói <font color=\"#f56b27\"><b>" + packageSelected.getName().toUpperCase().replace("GÓI", "") + "</b></font> " + packageTime.getPrice() + "VNĐ/" + packageTime.getTitle().toLowerCase().replace("gói", "").trim()));
                }
            } else if (packageTime.getTitle_des() != null && !packageTime.getTitle_des().isEmpty()) {
                txtPackageName.setText(packageTime.getTitle_des());
            }
        }

        if (getResources().getDisplayMetrics().density < 2.0) {
            txtPackageTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            txtPackageName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
    }

    private void onItemClick(int position) {
        // Every click re-sends the method; the host activity re-shows its form even if that method
        // is already on screen.
        TransactionMethod model = listData.get(position);
        sendEvent(new FocusEvent<>(FocusEvent.Type.PAYMENT_METHOD_FOCUS_CHANGE, model));
    }

    private void loadDataToview(List<TransactionMethod> datas) {
        listData = datas;
        // The first method is announced before the adapter is attached, so the host shows its form
        // as the list appears.
        onItemClick(0);

        try {
            // A raw List cast is needed to pass the methods to the adapter's object API; a failure
            // is only logged and the list stays empty.
            mAdapter.addAllDataObject((List) datas);
            mRecycler.setAdapter(mAdapter);
        } catch (Exception e) {
            Log.e("loadDataToview", "Lỗi channelList null hoặc mAdapter.getItemCount null");
        }
    }

    private void loadData() {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_METHOD)
                .dataType(new TypeToken<VegaObject<List<TransactionMethod>>>() {
                }.getType())
                .addParams("package_id", idPackageSelected)
                .addParams("is_card", "" + 1)
                .callBack(new FaRequest.RequestCallBack<VegaObject<List<TransactionMethod>>>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable error) {
                        showToastMessage(getString(R.string.api_error));
                        hideLoading();
                        error.printStackTrace();
                    }

                    @Override
                    public void onFinish(VegaObject<List<TransactionMethod>> data) {
                        hideLoading();
                        if (data != null) {
                            // This local shadows the listData field. The sort reorders the
                            // server's list in place, so that list must support remove and add.
                            List<TransactionMethod> listData = sortTypePayment(data.getData());

                            if (listData != null && listData.size() > 0) {
                                // Marked after sorting, so the row flagged as selected is the one
                                // the host is told about first.
                                listData.get(0).setSelected(true);
                                loadDataToview(listData);
                            }
                        }
                    }

                }).container(this)
                .doRequest();
    }

    /**
     * For each saved type in turn, the first method of that type not yet moved goes right after
     * the ones already moved; saved types with no method are skipped. For list [A,B,C] and saved
     * "C|A", C moves to 0 giving [C,A,B], then A stays at 1. An empty preference leaves the server
     * order.
     */
    public List<TransactionMethod> sortTypePayment(List<TransactionMethod> list) {
        // Written by ListPaymentMethodActivity after each successful payment, with the most recent
        // type first.
        String data = SharedPrefsUtils.getStringPreference(ListPaymentMethodFragment.this.getActivity(), "TRANSACTION_TYPE");

        Log.e("SORT_PAYMENT", "DataSave: " + data);

        if (!TextUtils.isEmpty(data)) {
            String[] split = Utils.stringSplit(data, "|");
            int insertAt = 0;
            // The inner loop starts at insertAt, so methods already moved are never matched again;
            // a type with two methods needs two entries to move both.
            for (int i = 0; i < split.length; i++) {
                for (int j = insertAt; j < list.size(); j++) {
                    if (list.get(j).getType().toString().equals(split[i])) {
                        TransactionMethod model = list.get(j);
                        list.remove(j);
                        list.add(insertAt++, model);
                        break;
                    }
                }
            }
        }

        return list;
    }

    private void loadListPackage() {
        // Skipped when there is no account or current package; the header then keeps its layout
        // text.
        if (ClTvApplication.account != null && ClTvApplication.account.getCurrentPackage() != null) {
            ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_PACKAGE)
                    .dataType(new TypeToken<VegaObject<List<PaymentPackage>>>() {
                    }.getType())
                    .callBack(new FaRequest.RequestCallBack<VegaObject<List<PaymentPackage>>>() {
                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onError(Throwable error) {
                            hideLoading();
                        }

                        @Override
                        public void onFinish(VegaObject<List<PaymentPackage>> data) {
                            hideLoading();
                            if (data != null) {
                                List<PaymentPackage> list = data.getData();
                                if (list != null && list.size() > 0) {
                                    // Caches the whole list in MemoryShared for later screens.
                                    MemoryShared.getDefault().setListPaymentPackage(data.getData());

                                    for (PaymentPackage p : list) {
                                        // Sets the header to the brief of the package whose id
                                        // matches the account's current package; if more than one
                                        // matches, the last one wins.
                                        if (ClTvApplication.account.getCurrentPackage().getId() == p.getId()) {
                                            txtPackageName.setText(p.getBrief());
                                        }
                                    }
                                }
                            }
                        }
                    }).container(this)
                    .doRequest();
        }
    }
}
