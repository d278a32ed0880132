/*
 * Lists the user's purchased packages from the GET_PACKAGE_USER request. One inflated
 * item_package_buying row per package is added to linearManager. Only "ott" packages with enable 1
 * show a buy button, which opens ListPackageTimeNewActivity with the package as JSON under request
 * code 5. A RESULT_OK return for that code reloads the list. tvEmpty is shown on a request error,
 * a non-zero response code, or a null or empty list.
 */
package com.mimenix.cltv.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.setting.payment.ListPackageTimeNewActivity;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.ArrayList;
import java.util.List;

public class ManagerVipActivity extends BaseLearnBackActivity {
    @BindView(R.id.rvPackage)
    RecyclerView rvPackage;
    @BindView(R.id.linearManager)
    LinearLayout linearManager;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    VegaBindAdapter adapter = new VegaBindAdapter();
    List<PaymentPackage> packageList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvPackage.setAdapter(adapter);
        rvPackage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        loadData();
    }

    /**
     * The explicit TypeToken type gives Gson the generic list element type needed to parse each
     * PaymentPackage.
     */
    private void loadData() {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.GET_PACKAGE_USER)
                .dataType(new TypeToken<VegaObject<List<PaymentPackage>>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<List<PaymentPackage>>>() {

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideLoading();
                        tvEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish(VegaObject<List<PaymentPackage>> res) {
                        hideLoading();
                        // Rows are built only when data is present and the response code is 0;
                        // every other outcome falls through to the empty label.
                        if (res.getData() != null && res.getCode() == 0) {
                            if (res.getData() != null && res.getData().size() > 0) {
                                // Clears earlier rows so a reload after a purchase does not
                                // duplicate them.
                                linearManager.removeAllViews();
                                boolean buttonFocused = false;

                                for (int i = 0; i < res.getData().size(); i++) {
                                    final PaymentPackage pp = res.getData().get(i);
                                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View view = inflater.inflate(R.layout.item_package_buying, null);
                                    TextView tvName = view.findViewById(R.id.tvNamePackage);
                                    TextView tvTelco = view.findViewById(R.id.tvTelco);
                                    TextView tvExpire = view.findViewById(R.id.tvExpired);
                                    Button buttonBuy = view.findViewById(R.id.btnBuy);

                                    tvName.setText(pp.getName());

                                    // Shows the buy button only for type "ott" with enable equal
                                    // to 1; all other packages hide it.
                                    if (pp.getPType().equals("ott")) {
                                        if (pp.getEnable() == 1) {
                                            buttonBuy.setVisibility(View.VISIBLE);
                                            buttonBuy.setText("Mua Gói VIP");
                                        } else
                                            buttonBuy.setVisibility(View.GONE);
                                    } else {
                                        buttonBuy.setVisibility(View.GONE);
                                    }


                                    // Only an expiry text equal to this exact literal is coloured
                                    // #FF2020; every other expiry text is coloured #909090.
                                    if (pp.getExpire_string().equals("Đã hết hạn")) {
                                        tvExpire.setText(Html.fromHtml("<font color=\"#FF2020\">" + pp.getExpire_string() + "</font>"));
                                    } else {
                                        tvExpire.setText(Html.fromHtml("<font color=\"#909090\">" + pp.getExpire_string() + "</font>"));

                                    }

                                    // The first row with a visible buy button takes focus;
                                    // buttonFocused stops later rows from taking it.
                                    if (buttonBuy.getVisibility() == View.VISIBLE && !buttonFocused) {
                                        buttonBuy.requestFocus();
                                        buttonFocused = true;
                                    }

                                    // Each listener captures its own pp, so it sends that row's
                                    // package; request code 5 must match the check in
                                    // onActivityResult.
                                    buttonBuy.setOnClickListener(v -> {
                                        Intent intent = new Intent(v.getContext(), ListPackageTimeNewActivity.class);
                                        intent.putExtra("BUNDLE_PACKAGE_PAYMENT", new Gson().toJson(pp));
                                        startActivityForResult(intent, 5);
                                    });

                                    linearManager.addView(view);
                                }
                            } else {
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        } else
                            tvEmpty.setVisibility(View.VISIBLE);
                    }
                }).container(this).doRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only when the package screen returns RESULT_OK for request code 5; cancelled or
        // other results leave the list as it is.
        if(requestCode == 5 && resultCode == RESULT_OK){
            loadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_vip_buying;
    }
}
