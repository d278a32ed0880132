/*
 * Shows the time options of the current payment package and forwards the chosen one, together with
 * its package, to the payment-method screen. initView picks the package, registers the selection
 * receiver, sets the package name and calls loadData. loadData fetches the times for that
 * package's id, chooses a layout manager and passes the list to loadDataToview. loadDataToview
 * stores the list in packageTimeList, sizes the items, fills the note texts from the first item
 * and binds the adapter. A "SELECT_PACKAGE_PAYMENT" broadcast then picks an item by its "position"
 * extra, and a payment-success event closes the screen.
 */
package com.mimenix.cltv.setting.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.PaymentEvent;
import com.mimenix.cltv.model.PackageTime;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.model.TransactionMethod;
import com.mimenix.cltv.setting.payment.cliptvcode.ClipTvCodePaymentActivity;
import com.mimenix.cltv.shared.FontHelperShared;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.widget.RightPaddingDecoration;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.List;

public class ListPackageTimeActivity extends BaseLearnBackActivity {

    @BindView(R.id.list)
    RecyclerView mRecycler;

    @BindView(R.id.txt_package_name)
    TextView txtPackageName;

    @BindView(R.id.linaer_note)
    LinearLayout linaer_note;

    @BindView(R.id.txt_note)
    TextView txtNote;

    @BindView(R.id.txt_package_note)
    TextView txtPackageNote;

    private VegaBindAdapter mAdapter;

    private LinearLayoutManager manager;

    /**
     * The last list given to loadDataToview, possibly empty; the receiver indexes into it, so it
     * is null until a response with data arrives.
     */
    private List<PackageTime> packageTimeList;

    /**
     * Decides whether anything loads and supplies the request id and the name shown; it is also
     * stored in MemoryShared together with the selected time.
     */
    private PaymentPackage paymentPackage;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // From Android 13 an export flag is required; RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from within this app, and onDestroy unregisters the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(onBroadCastListener, new IntentFilter("SELECT_PACKAGE_PAYMENT"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(onBroadCastListener, new IntentFilter("SELECT_PACKAGE_PAYMENT"));
        }

        // This is only a default: any extras bundle on the intent replaces it with its
        // "BUNDLE_PACKAGE_PAYMENT" value, which is null when that key is absent.
        if (ClTvApplication.account != null)
            paymentPackage = ClTvApplication.account.getCurrentPackage();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                paymentPackage = (PaymentPackage) bundle.getSerializable("BUNDLE_PACKAGE_PAYMENT");
            }
        }
        FontHelperShared.getDefault(ListPackageTimeActivity.this).setBoldFont(txtPackageName);

        mAdapter = new VegaBindAdapter();
        mRecycler.addItemDecoration(new RightPaddingDecoration(20, 20));
        // With no package the name is not set and loadData returns at once, leaving the list
        // empty.
        if (paymentPackage != null)
            txtPackageName.setText(paymentPackage.getName());
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onBroadCastListener != null) {
            unregisterReceiver(onBroadCastListener);
        }
    }


    /**
     * Runs on every response with a non-null list, empty or not. Sizing and notes need at least
     * one item, while the adapter is filled and attached in either case.
     */
    private void loadDataToview(List<PackageTime> data) {
        packageTimeList = data;
        if (data != null && data.size() > 0) {
            float ratio;
            // Size depends on the item count. Up to 3 items get 0.4. More than 3 get 0.3 at a
            // density below 2 and 0.34 otherwise, e.g. 5 items at density 2.0 give 0.34. The one
            // ratio serves as both height and width of every item.
            if (data.size() > 3) {
                float density = this.getResources().getDisplayMetrics().density;
                if (density < 2) {
                    ratio = (float) 0.3;
                } else {
                    ratio = (float) 0.34;
                }
            } else {
                ratio = 0.4F;
            }

            for (int i = 0; i < data.size(); i++) {
                data.get(i).setItemHeightRatio(ratio);
                data.get(i).setItemWidthRatio(ratio);
                // paymentPackage is non-null here because loadData only sends its request when it
                // is set.
                data.get(i).setPaymentPackageId(paymentPackage.getId());
            }

            // Show text note
            txtNote.setText(Html.fromHtml(data.get(0).getNote()));
            // Both texts come from the first item only and are parsed as HTML; the note container
            // is hidden when the parsed note is blank after trimming, e.g. a note of only spaces.
            txtPackageNote.setText(Html.fromHtml(data.get(0).getTitle_promotion()));
            if (txtNote.getText().toString().trim().isEmpty()) {
                linaer_note.setVisibility(View.GONE);
            }

        }

        // Also runs for an empty list, so the adapter is attached even with nothing to show;
        // exceptions are printed and ignored.
        try {
            mAdapter.addAllDataObject((List) data);
            mRecycler.setAdapter(mAdapter);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void loadData() {
        // The request id is the package's own id turned into a string, e.g. id 5 is sent as "5".
        if (paymentPackage == null) return;
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_PACKAGE_TIME)
                .dataType(new TypeToken<VegaObject<List<PackageTime>>>() {
                }.getType())
                .addParams("id", "" + paymentPackage.getId())
                .callBack(new FaRequest.RequestCallBack<VegaObject<List<PackageTime>>>() {
                    // onStart shows the loading indicator; onError and onFinish each hide it
                    // again.
                    @Override
                    public void onStart() {
                        ListPackageTimeActivity.this.showLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showToastMessage(getString(R.string.api_error));
                        hideLoading();
                    }

                    @Override
                    public void onFinish(VegaObject<List<PackageTime>> response) {
                        hideLoading();
                        if (response != null) {
                            List<PackageTime> packageTimes = response.getData();
                            // A null list is dropped. An empty one still reaches loadDataToview,
                            // but no layout manager is set for it.
                            if (packageTimes != null) {
                                if (packageTimes.size() > 0) {
                                    // Four items or fewer form one row in a vertical grid with one
                                    // column per item, e.g. 4 items make a row of 4; more than
                                    // four use a horizontal scrolling list.
                                    if (packageTimes.size() <= 4) {
                                        manager = new GridLayoutManager(ListPackageTimeActivity.this, packageTimes.size(), GridLayoutManager.VERTICAL, false);

                                    } else {
                                        manager = new LinearLayoutManager(ListPackageTimeActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                    }
                                    mRecycler.setLayoutManager(manager);
                                }
                                loadDataToview(packageTimes);
                            }
                        }
                    }
                })
                .container(this)
                .doRequest();
    }

    /**
     * The CLIPTV_CARD payment type goes straight to code payment. Otherwise the selected time and
     * the package are both stored in MemoryShared before ListPaymentMethodActivity starts.
     */
    BroadcastReceiver onBroadCastListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MemoryShared.getDefault().getPaymentType() == TransactionMethod.Type.CLIPTV_CARD) {
                startActivity(new Intent(ListPackageTimeActivity.this, ClipTvCodePaymentActivity.class));
            } else {
                try {
                    // A list not yet loaded, null extras or an out-of-range position throws; it is
                    // caught and printed and nothing opens. A missing "position" reads as 0.
                    PackageTime timeSelect = packageTimeList.get(intent.getExtras().getInt("position"));
                    MemoryShared.getDefault().setCurrentPackageTime(timeSelect);
                    MemoryShared.getDefault().setCurentSelectPackage(paymentPackage);

                    Intent intent1 = new Intent(ListPackageTimeActivity.this, ListPaymentMethodActivity.class);
                    // The package id travels as a string under Const.ID_SELTECTED_PACKAGE.
                    intent1.putExtra(Const.ID_SELTECTED_PACKAGE, "" + paymentPackage.getId());
                    Log.e("ID_SELTECTED_PACKAGE", "ID ====>>>>> " + paymentPackage.getId());
                    startActivity(intent1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * After the base class handles the event, a PAYMENT_SUCCESS finishes this screen.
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
        return R.layout.activity_list_time_payment;
    }

    @Override
    protected boolean isListenOnSleep() {
        return true;
    }
}
