/*
 * Lists the durations for sale for a course package and sends a chosen one into payment. initView
 * registers an app-only broadcast receiver and picks the package, preferring an intent extra over
 * the account's course package. It then starts two separate requests keyed by the package id: one
 * may show a promotion image, and the other loads the PackageTime list into the recycler. A
 * SELECT_PACKAGE_PAYMENT broadcast with a position counts as a choice. The receiver maps that
 * position back into the stored list and opens the payment-method or ClipTV code screen. A
 * PAYMENT_SUCCESS event reaching handleEvent closes the screen.
 */
package com.mimenix.cltv.setting.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.PaymentEvent;
import com.mimenix.cltv.model.CheckPromotionKPlus;
import com.mimenix.cltv.model.CoursePackage;
import com.mimenix.cltv.model.PackageTime;
import com.mimenix.cltv.model.TransactionMethod;
import com.mimenix.cltv.setting.payment.cliptvcode.ClipTvCodePaymentActivity;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.widget.RightPaddingDecoration;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.List;

public class ListPackageElearningActivity extends BaseLearnBackActivity {
    @BindView(R.id.list)
    RecyclerView mRecycler;

    @BindView(R.id.image_promotion)
    ImageView ivPromotion;

    private VegaBindAdapter mAdapter;
    private CoursePackage paymentPackage;
    private LinearLayoutManager manager;
    private List<PackageTime> packageTimeList;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // With RECEIVER_NOT_EXPORTED, only broadcasts sent from within the app reach this
        // receiver. It stays registered until onDestroy.
        ContextCompat.registerReceiver(this, onBroadCastListener, new IntentFilter("SELECT_PACKAGE_PAYMENT"), ContextCompat.RECEIVER_NOT_EXPORTED);


        // If account is null, paymentPackage stays null unless the intent supplies one. In that
        // case both loads below return without sending a request.
        if (ClTvApplication.account != null) {
            paymentPackage = ClTvApplication.account.getCoursePackage();
        }

        // A package passed in the intent takes precedence over the account's course package
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // If the extras bundle exists but lacks this key, getSerializable returns null and
                // replaces the account's package.
                paymentPackage = (CoursePackage) bundle.getSerializable("BUNDLE_PACKAGE_PAYMENT");
            }

        }

        mAdapter = new VegaBindAdapter();
        mRecycler.addItemDecoration(new RightPaddingDecoration(20, 20));
        // The two requests run independently, so the promotion image may appear before or after
        // the list.
        loadPromotion();
        loadData();
    }


    /**
     * As a field initializer, the receiver exists before initView registers it.
     */
    BroadcastReceiver onBroadCastListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The payment type comes from shared state, not from the broadcast. With CLIPTV_CARD
            // the position is ignored and the code-entry screen opens.
            if (MemoryShared.getDefault().getPaymentType() == TransactionMethod.Type.CLIPTV_CARD) {
                startActivity(new Intent(ListPackageElearningActivity.this, ClipTvCodePaymentActivity.class));
            } else {
                try{
                    // The position indexes packageTimeList, which stays null until loadDataToview
                    // runs. A broadcast before loading, a missing extras bundle or an out-of-range
                    // position throws. The catch below swallows it, so nothing opens.
                    PackageTime packageTime = packageTimeList.get(intent.getExtras().getInt("position"));
                    MemoryShared.getDefault().setCurrentPackageTime(packageTime);
                    Intent newIntent = new Intent(ListPackageElearningActivity.this, ListPaymentMethodActivity.class);
                    // The package id is sent as a string, so id 12 becomes "12". IS_K and
                    // IS_COURSE are both set to 1.
                    newIntent.putExtra(Const.ID_SELTECTED_PACKAGE, "" + paymentPackage.getId());
                    newIntent.putExtra("IS_K", 1);
                    newIntent.putExtra("IS_COURSE", 1);
                    newIntent.putExtra("KPRICE", packageTime.getPrice());
                    Log.e("ID_SELTECTED_PACKAGE","ID ====>>>>> " +paymentPackage.getId());
                    startActivity(newIntent);
                }catch (Exception e){e.printStackTrace();}

            }
        }
    };

    /**
     * Keeps the list for the receiver's position lookup and stamps each item with size ratios and
     * the package id. It then adds the items to the adapter and only afterwards attaches the
     * adapter.
     */
    private void loadDataToview(List<PackageTime> mList) {
        this.packageTimeList = mList;
        try {

            for (int i = 0; i < mList.size(); i++) {
                // Width and height both get 0.34 on screens with density 2.0 or more and 0.3 below
                // that. For example, density 1.5 gives 0.3 and density 3.0 gives 0.34.
                float ratio = 0.34f;
                if(getResources().getDisplayMetrics().density < 2.0){
                    ratio = 0.3f;
                }
                mList.get(i).setItemHeightRatio(ratio);
                mList.get(i).setItemWidthRatio(ratio);
                mList.get(i).setPaymentPackageId(paymentPackage.getId());
            }
            // The raw List cast lets the PackageTime list pass to addAllDataObject.
            mAdapter.addAllDataObject((List) mList);
            mRecycler.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_elearning_payment;
    }

    private void loadData() {
        // With no package there is nothing to ask for, so no request is sent and the list stays
        // empty.
        if (paymentPackage == null) {
            return;
        }

        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_PACKAGE_TIME)
                .dataType(new TypeToken<VegaObject<List<PackageTime>>>() {
                }.getType())
                .addParams("id", "" + paymentPackage.getId())
                .callBack(new FaRequest.RequestCallBack<VegaObject<List<PackageTime>>>() {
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
                    public void onFinish(VegaObject<List<PackageTime>> data) {
                        hideLoading();
                        // A null response, or a null or empty list, leaves the recycler with no
                        // layout manager or adapter, and no message is shown.
                        if (data != null) {
                            List<PackageTime> packageTimes = data.getData();
                            if (packageTimes != null && packageTimes.size() > 0) {
                                // Up to four items fit in one grid row; more scroll horizontally
                                if (packageTimes.size() <= 4) {
                                    // The span count equals the item count, so three items make a
                                    // single row of three columns.
                                    manager = new GridLayoutManager(ListPackageElearningActivity.this, packageTimes.size(), RecyclerView.VERTICAL, false);
                                } else {
                                    manager = new LinearLayoutManager(ListPackageElearningActivity.this, RecyclerView.HORIZONTAL, false);
                                }
                                mRecycler.setLayoutManager(manager);
                                loadDataToview(packageTimes);
                            }
                        }

                    }
                }).container(this).doRequest();
    }

    private void loadPromotion() {
        // As in loadData, nothing is requested without a package, and the promotion image keeps
        // its layout visibility.
        if (paymentPackage == null) {
            return;
        }

        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.API_CHECK_PROMOTION_K_PLUS)
                .dataType(new TypeToken<VegaObject<CheckPromotionKPlus>>() {
                }.getType())
                .addParams("package_id", paymentPackage.getId() + "")
                .callBack(new FaRequest.RequestCallBack<VegaObject<CheckPromotionKPlus>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable error) {
                    }

                    @Override
                    public void onFinish(VegaObject<CheckPromotionKPlus> kplusModel) {
                        // The image appears only when the code is 0, data is present and
                        // isPromotion is exactly 1. Errors and every other case leave ivPromotion
                        // as the layout set it.
                        if (kplusModel != null && kplusModel.getData() != null && kplusModel.getCode() == 0) {
                            if (kplusModel.getData().getIsPromotion() == 1) {
                                ivPromotion.setVisibility(View.VISIBLE);
                                Glide.with(ivPromotion.getContext())
                                        .load(kplusModel.getData().getImagePromotion())
                                        .into(ivPromotion);
                            }
                        }
                    }
                }).container(this).doRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This balances the registration in initView. unregisterReceiver throws if the receiver
        // was never registered.
        if (onBroadCastListener != null)
            unregisterReceiver(onBroadCastListener);
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        // Events other than PAYMENT_SUCCESS are left to the base class call above.
        if (event instanceof PaymentEvent) {
            if (((PaymentEvent) event).getType() == PaymentEvent.Type.PAYMENT_SUCCESS) {
                finish();
            }
        }
    }

    @Override
    protected boolean isListenOnSleep(){
        return true;
    }
}
