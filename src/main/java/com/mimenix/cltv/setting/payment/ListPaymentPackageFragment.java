/*
 * Shows the payment packages fetched from the server and sends a chosen package either to the
 * package-time screen or, in change-package mode, to a change-package confirmation. initView
 * registers a receiver for "SELECT_PACKAGE_VIP" broadcasts, and each broadcast's "position" extra
 * drives onItemClick. It then calls loadData, which fetches the packages, picks a layout manager
 * by count and hands the list to loadDataToview. loadDataToview sizes the items, reads the
 * IS_CHANGE_PACKAGE flag from the host activity's intent and fills the adapter. Selections index
 * into listData, so broadcasts that arrive before loading finishes are ignored.
 */
package com.mimenix.cltv.setting.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.model.ChanngePackageInfo;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.setting.payment.v2.ChangePackageConfirmActivity;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.GaUtil;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.List;

public class ListPaymentPackageFragment extends BaseFragment {

    @BindView(R.id.list)
    RecyclerView mRecycler;
    @BindView(R.id.cancel_payment)
    Button mCancel;

    private VegaBindAdapter mAdapter;
    private LinearLayoutManager manager;

    private List<PaymentPackage> listData;
    /**
     * Package selection arrives here as a broadcast rather than through an adapter click. Intents
     * without extras are dropped, and a missing "position" reads as 0, which selects the first
     * package. Any exception thrown by onItemClick is caught and shown as a toast.
     */
    BroadcastReceiver onBroadCastListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;
            if (intent.getExtras() == null)
                return;
            try {
                int selectedPosition = intent.getExtras().getInt("position");
                onItemClick(selectedPosition);
            } catch (Exception ex) {
                showToastMessage("Có lỗi xảy ra, vui lòng thử lại.");
            }
        }
    };
    /**
     * Stays false until loadDataToview reads the host intent's flag. It decides whether picking a
     * package starts a change-package check or opens the time list.
     */
    boolean isChangePackage = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_change_package;
    }

    @Override
    protected void initView(Bundle bundle) {
        // From API 33 a runtime receiver must declare whether it is exported, and
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent by this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(onBroadCastListener, new IntentFilter("SELECT_PACKAGE_VIP"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(onBroadCastListener, new IntentFilter("SELECT_PACKAGE_VIP"));
        }
        // Created before loadData because the request callback fills this adapter.
        mAdapter = new VegaBindAdapter();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView and uses the same host activity.
        if (onBroadCastListener != null) {
            getActivity().unregisterReceiver(onBroadCastListener);
        }
    }

    /**
     * Ignores the selection when there is no account, no loaded list or an out-of-range position.
     * Position 0 reports one analytics action and every other position reports another.
     */
    private void onItemClick(int position) {
        if (ClTvApplication.account == null)
            return;
        if (listData == null) {
            return;
        }
        if (position < 0 || position >= listData.size()) {
            return;
        }
        PaymentPackage pp = listData.get(position);
        if (position == 0) {
            GaUtil.getInstant().sendEvent("Chuyển đổi gói vip", "Click gói cơ bản", null);
        } else {
            GaUtil.getInstant().sendEvent("Chuyển đổi gói vip", "Click gói gia đình", null);
        }

        Log.e("ID SELECTED PACKAGE", "ID =====>>>>> " + pp.getId());
        // The selection is stored before branching so that the screens opened next can read it.
        MemoryShared.getDefault().setCurentSelectPackage(pp);
        PaymentPackage currentPackage = ClTvApplication.account.getCurrentPackage();
        // In change mode, a package id that differs from the account's current package triggers
        // the server check, and the same id only shows a toast. Outside change mode every
        // selection opens ListPackageTimeActivity with the package.
        if (isChangePackage && pp.getId() != currentPackage.getId()) {
            getChangePackageInfo(pp);
        } else if (isChangePackage && pp.getId() == currentPackage.getId()) {
            showToastMessage("Bạn hiện tại đã đăng ký " + currentPackage.getName());
        } else {
            Intent intent = new Intent(getActivity(), ListPackageTimeActivity.class);
            intent.putExtra("BUNDLE_PACKAGE_PAYMENT", pp);
            startActivity(intent);
        }
    }

    /**
     * Sends the chosen id as new_package_id. The response data only gates navigation: the
     * confirmation screen receives the chosen package, not the fetched info. A failed or null
     * response shows api_error, and a response without data shows the server's message.
     */
    private void getChangePackageInfo(final PaymentPackage paymentPackage) {
        if (paymentPackage == null)
            return;
        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_CHANGE_PACKAGE_INFO)
                .dataType(new TypeToken<VegaObject<ChanngePackageInfo>>() {
                }.getType())
                .addParams("new_package_id", paymentPackage.getId() + "")
                .callBack(new FaRequest.RequestCallBack<VegaObject<ChanngePackageInfo>>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToastMessage(getString(R.string.api_error));
                        hideLoading();
                    }

                    @Override
                    public void onFinish(VegaObject<ChanngePackageInfo> result) {
                        hideLoading();
                        if (result != null) {
                            if (result.getData() != null) {
                                Intent intent = new Intent(getActivity(), ChangePackageConfirmActivity.class);
                                intent.putExtra("BUNDLE_PACKAGE_PAYMENT", paymentPackage);
                                startActivity(intent);
                            } else {
                                showToastMessage(result.getMessage());
                            }
                        } else {
                            showToastMessage(getString(R.string.api_error));
                        }
                    }
                }).container(ListPaymentPackageFragment.this).doRequest();
    }

    /**
     * Sets the item size ratios before binding. Two or fewer packages get larger items, and a
     * screen density below 2 gets the smaller ratio of each pair. For example, 3 packages at
     * density 1.5 give 0.5, and 2 packages at density 3 give 0.6.
     */
    private void loadDataToview(List<PaymentPackage> list) {
        this.listData = list;
        for (int i = 0; i < list.size(); i++) {
            if (list.size() <= 2) {
                if (getResources().getDisplayMetrics().density < 2) {
                    list.get(i).setItemHeightRatio(0.55f);
                    list.get(i).setItemWidthRatio(0.55f);
                } else {
                    list.get(i).setItemHeightRatio(0.6f);
                    list.get(i).setItemWidthRatio(0.6f);
                }
            } else {
                if (getResources().getDisplayMetrics().density < 2) {
                    list.get(i).setItemHeightRatio(0.5f);
                    list.get(i).setItemWidthRatio(0.5f);
                } else {
                    list.get(i).setItemHeightRatio(0.55f);
                    list.get(i).setItemWidthRatio(0.55f);
                }
            }
        }
        // The change-package flag is only known once the list has loaded, so it is read here.
        if (getActivity() != null && getActivity().getIntent() != null) {
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                isChangePackage = bundle.getBoolean("IS_CHANGE_PACKAGE", false);
            }
        }
        PaymentPackage currentPackage = null;
        if (ClTvApplication.account != null)
            currentPackage = ClTvApplication.account.getCurrentPackage();
        try {
            for (int i = 0; i < list.size(); i++) {
                PaymentPackage pp = list.get(i);
                // Records each package's index so that the position it carries matches its slot in
                // listData.
                pp.setPosition(i);
                if ((currentPackage != null) && (currentPackage.getId() == pp.getId())) {
                }
            }
            // The raw List cast lets the adapter take the packages as its own object type. Any
            // exception is printed, and listData stays set even if binding fails.
            mAdapter.addAllDataObject((List) list);
            mRecycler.setAdapter(mAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the stored list_package value when it is non-null; an empty string is still sent. On
     * success it caches the list and clears the stored value, unless the host was opened with
     * PaymentExpiredOrCancelWaringActivity set to true.
     */
    private void loadData() {

        String listPackageUID = MemoryShared.getDefault().getList_package();
        Log.e("GET_LIST_PACKAGE", "List Package is : " + listPackageUID);
        FaRequest request = ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_PACKAGE)
                .dataType(new TypeToken<VegaObject<List<PaymentPackage>>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<List<PaymentPackage>>>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable error) {
                        showToastMessage(getString(R.string.api_error));
                        hideLoading();
                    }

                    @Override
                    public void onFinish(VegaObject<List<PaymentPackage>> result) {
                        hideLoading();
                        if (result == null) {
                            return;
                        }

                        List<PaymentPackage> list = result.getData();
                        // Null or empty data returns early, which keeps the grid's span count
                        // below positive.
                        if (list == null || list.size() <= 0) {
                            return;
                        }

                        MemoryShared.getDefault().setListPaymentPackage(result.getData());
                        if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
                            boolean fromWarningCancelReg = getActivity().getIntent().getExtras().getBoolean("PaymentExpiredOrCancelWaringActivity", false);
                            if (!fromWarningCancelReg) {
                                MemoryShared.getDefault().setList_package("");
                            }
                        } else {
                            MemoryShared.getDefault().setList_package("");
                        }
                        // With one or two packages a grid spans its column count to the list size,
                        // so 2 packages sit side by side in one row. More packages go in a
                        // horizontally scrolling row.
                        if (list.size() <= 2) {
                            manager = new GridLayoutManager(getActivity(), list.size(), GridLayoutManager.VERTICAL, false);
                        } else {
                            manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        }
                        mRecycler.setLayoutManager(manager);
                        loadDataToview(list);
                    }
                })
                .container(ListPaymentPackageFragment.this);

        if (listPackageUID != null) {
            request.addParams("list_package", listPackageUID);
        }
        request.doRequest();
    }

    @OnClick(R.id.cancel_payment)
    public void cancelPayment() {
    }

}
