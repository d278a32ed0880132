/*
 * Shows the time options of one fixed payment package, requested with id "107", and passes the
 * chosen option on to the payment-method screen. initView picks up the current package, registers
 * the selection receiver, then starts two independent requests. loadPromotion may reveal a
 * promotion image. loadData fetches the time list, picks a layout manager and hands the list to
 * loadDataToview, which stores it in packageTimeList and binds it. A "SELECT_PACKAGE_PAYMENT"
 * broadcast later indexes packageTimeList by its "position" extra, so a selection only works once
 * the list has loaded, and a payment-success event closes the screen.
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
import com.mimenix.cltv.model.KplusPackage;
import com.mimenix.cltv.model.PackageTime;
import com.mimenix.cltv.model.TransactionMethod;
import com.mimenix.cltv.setting.payment.cliptvcode.ClipTvCodePaymentActivity;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.widget.RightPaddingDecoration;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.List;

public class ListPackageKplusActivity extends BaseLearnBackActivity {

    @BindView(R.id.list)
    RecyclerView mRecycler;

    @BindView(R.id.image_promotion)
    ImageView ivPromotion;

    private VegaBindAdapter mAdapter;

    private LinearLayoutManager manager;

    /**
     * Holds the list last passed to loadDataToview; the receiver reads from it by position, so it
     * stays null until a non-empty response arrives.
     */
    private List<PackageTime> packageTimeList;

    /**
     * Only a non-null value lets loadData send its request; its id is also copied onto every
     * PackageTime item.
     */
    private KplusPackage paymentPackage;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // From Android 13 an export flag must be given; RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps away from onBroadCastListener, which onDestroy unregisters again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(onBroadCastListener, new IntentFilter("SELECT_PACKAGE_PAYMENT"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(onBroadCastListener, new IntentFilter("SELECT_PACKAGE_PAYMENT"));
        }

        // The account's package is only a default: if the intent carries any extras bundle, the
        // "BUNDLE_PACKAGE_PAYMENT" value below replaces it, and that value is null when the key is
        // absent.
        if (ClTvApplication.account != null)
            paymentPackage = ClTvApplication.account.getKplusPackage();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                paymentPackage = (KplusPackage) bundle.getSerializable("BUNDLE_PACKAGE_PAYMENT");
            }
        }

        mAdapter = new VegaBindAdapter();
        mRecycler.addItemDecoration(new RightPaddingDecoration(20, 20));
        // Both requests start without waiting on each other; the promotion result only touches
        // ivPromotion and the list result only mRecycler, so either may arrive first.
        loadPromotion();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initView so broadcasts stop reaching this activity
        // once it is destroyed.
        if (onBroadCastListener != null) {
            unregisterReceiver(onBroadCastListener);
        }
    }


    /**
     * Gives every item the same size ratio and the package id, then fills the adapter and attaches
     * it; any exception is printed and the remaining steps are skipped, so the adapter may stay
     * unattached.
     */
    private void loadDataToview(List<PackageTime> data) {
        packageTimeList = data;
        try {
            for (int i = 0; i < data.size(); i++) {
                float ratio;
                // Density does not change between items, so all get one ratio: a density below 2,
                // e.g. 1.5, gives 0.3, while 2.0 or more gives 0.34, used for both height and
                // width.
                float density = this.getResources().getDisplayMetrics().density;
                if (density < 2) {
                    ratio = (float) 0.3;
                } else {
                    ratio = (float) 0.34;
                }
                data.get(i).setItemHeightRatio(ratio);
                data.get(i).setItemWidthRatio(ratio);
                data.get(i).setPaymentPackageId(paymentPackage.getId());
            }
            // The raw cast lets the PackageTime list go to the adapter's generic object-list
            // method.
            mAdapter.addAllDataObject((List) data);
            mRecycler.setAdapter(mAdapter);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void loadData() {
        // Without a package nothing is requested and the list stays empty; the request itself
        // always sends the fixed id "107".
        if (paymentPackage == null) return;
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_PACKAGE_TIME)
                .dataType(new TypeToken<VegaObject<List<PackageTime>>>() {
                }.getType())
                .addParams("id", "107")
                .callBack(new FaRequest.RequestCallBack<VegaObject<List<PackageTime>>>() {
                    // onStart shows the loading indicator; onError and onFinish each hide it
                    // again.
                    @Override
                    public void onStart() {
                        ListPackageKplusActivity.this.showLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the user sees the api_error message and the list is left as
                        // it was.
                        showToastMessage(getString(R.string.api_error));
                        hideLoading();
                    }

                    @Override
                    public void onFinish(VegaObject<List<PackageTime>> response) {
                        hideLoading();
                        if (response != null) {
                            List<PackageTime> packageTimes = response.getData();
                            // A null or empty list leaves the RecyclerView with no new layout
                            // manager and no adapter.
                            if (packageTimes != null && packageTimes.size() > 0) {

                                // Up to four items share one row: a vertical grid whose span count
                                // equals the item count, e.g. 3 items give 3 columns. Five or more
                                // go into a horizontal scrolling list; GridLayoutManager extends
                                // LinearLayoutManager, so the one field holds either.
                                if (packageTimes.size() <= 4) {
                                    manager = new GridLayoutManager(ListPackageKplusActivity.this, packageTimes.size(), GridLayoutManager.VERTICAL, false);

                                } else {
                                    manager = new LinearLayoutManager(ListPackageKplusActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                }

                                mRecycler.setLayoutManager(manager);
                                loadDataToview(packageTimes);
                            }
                        }
                    }
                })
                .container(this)
                .doRequest();
    }

    /**
     * Errors and onStart are ignored, so a failed check simply leaves ivPromotion as the layout
     * set it.
     */
    private void loadPromotion() {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.API_CHECK_PROMOTION_K_PLUS)
                .dataType(new TypeToken<VegaObject<CheckPromotionKPlus>>() {
                }.getType())
                .addParams("package_id", "107")
                .callBack(new FaRequest.RequestCallBack<VegaObject<CheckPromotionKPlus>>() {
                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onFinish(VegaObject<CheckPromotionKPlus> response) {
                        // The image is shown only when data is present, the code is 0 and
                        // isPromotion equals 1; in any other case the view's visibility is not
                        // touched.
                        if (response != null && response.getData() != null && response.getCode() == 0 && response.getData().getIsPromotion() == 1) {
                            ivPromotion.setVisibility(View.VISIBLE);
                            Glide.with(ivPromotion.getContext())
                                    .load(response.getData().getImagePromotion())
                                    .into(ivPromotion);
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                })
                .container(this)
                .doRequest();
    }

    /**
     * With the CLIPTV_CARD payment type the code payment screen opens with no extras; otherwise
     * the item at the broadcast's "position" is stored in MemoryShared and the payment-method
     * screen opens.
     */
    BroadcastReceiver onBroadCastListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MemoryShared.getDefault().getPaymentType() == TransactionMethod.Type.CLIPTV_CARD) {
                startActivity(new Intent(ListPackageKplusActivity.this, ClipTvCodePaymentActivity.class));
            } else {
                try {
                    // A list that has not loaded, null extras or an out-of-range position throws
                    // here; the exception is printed and no screen opens. A missing "position" key
                    // reads as 0.
                    PackageTime timeSelect = packageTimeList.get(intent.getExtras().getInt("position"));
                    MemoryShared.getDefault().setCurrentPackageTime(timeSelect);

                    Intent intent1 = new Intent(ListPackageKplusActivity.this, ListPaymentMethodActivity.class);
                    // The package id passed on is the fixed "107", together with IS_K set to 1 and
                    // the chosen item's price under "KPRICE".
                    intent1.putExtra(Const.ID_SELTECTED_PACKAGE, "107");
                    intent1.putExtra("IS_K", 1);
                    intent1.putExtra("KPRICE", timeSelect.getPrice());
                    Log.e("ID_SELTECTED_PACKAGE", "ID ====>>>>> " + paymentPackage.getId());
                    startActivity(intent1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * After the base class handles the event, a PAYMENT_SUCCESS closes this screen; every other
     * event is left to the base class alone.
     */
    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof PaymentEvent) {
            if (((PaymentEvent) event).getType() == PaymentEvent.Type.PAYMENT_SUCCESS) {
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_kplus_payment;
    }

    @Override
    protected boolean isListenOnSleep() {
        return true;
    }
}
