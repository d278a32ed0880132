/*
 * Binds one PaymentPackage to a row in a package list: it shows the name, colors the expiry text,
 * and shows the buy button only for enabled packages of type "ott". Clicking the row serializes
 * the package with Gson and opens ListPackageTimeNewActivity with it.
 */
package com.mimenix.cltv.viewmodel;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mimenix.cltv.R;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.setting.payment.ListPackageTimeNewActivity;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

public class ManagerVipViewHolder extends VegaDataBinder<PaymentPackage> {

    public ManagerVipViewHolder(PaymentPackage data) {
        super(data);
    }

    @Override
    public void bindViewHolder(BinderViewHolder holder, int position) {
        PackageItemViewHolder packageHolder = (PackageItemViewHolder) holder;
        packageHolder.tvNamePackage.setText(data.getName());
        // getPType and getExpire_string are dereferenced directly, so a package with either value
        // null makes binding throw NullPointerException.
        if(data.getPType().equals("ott")) {
            // The button is shown and labelled only when the type is "ott" and enable equals 1.
            // Every other case sets it GONE, so a reused row does not keep a stale button.
            if (data.getEnable()==1){
                packageHolder.btnBuy.setVisibility(View.VISIBLE);
                packageHolder.btnBuy.setText("Gia h\u1ea1n");
            }else{
                packageHolder.btnBuy.setVisibility(View.GONE);
            }

        }else{
            packageHolder.btnBuy.setVisibility(View.GONE);
        }


        // Expiry text equal to this one literal is wrapped in a red font tag and anything else in
        // grey, before Html.fromHtml parses the result.
        if(data.getExpire_string().equals("\u0110\u00e3 h\u1ebft h\u1ea1n")){
            packageHolder.tvExpired.setText(Html.fromHtml("<font color=\"#FF2020\">"+data.getExpire_string()+"</font>"));
        }else{
            packageHolder.tvExpired.setText(Html.fromHtml("<font color=\"#909090\">"+data.getExpire_string()+"</font>"));
        }

        // The background swap only runs while the button is GONE. It picks the focused drawable
        // when the row gains focus and the normal one when it loses focus.
        packageHolder.itemView.setOnFocusChangeListener((view, b) -> {
            if (packageHolder.btnBuy.getVisibility() == View.GONE) {
                packageHolder.btnBuy.setBackground(packageHolder.getContext().getResources().getDrawable(b ? R.drawable.bg_btn_profile_setting : R.drawable.bg_cliptv_btn_normal));
            }
        });

        packageHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(view.getContext(), ListPackageTimeNewActivity.class);
                // The receiving activity gets the package as a JSON string under the key
                // BUNDLE_PACKAGE_PAYMENT.
                intent.putExtra("BUNDLE_PACKAGE_PAYMENT", new Gson().toJson(data));
                view.getContext().startActivity(intent);

        });
    }

    @Override
    public BinderViewHolder newHolder(View rootView) {
        return new PackageItemViewHolder(rootView);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_package_buying;
    }

    /**
     * A static nested class, so the holder keeps no reference to a binder instance. Its
     * package-private fields are assigned by the binding class in the same package.
     */
    static class PackageItemViewHolder extends VegaViewHolder {
        @BindView(R.id.tvNamePackage)
        TextView tvNamePackage;
        @BindView(R.id.tvTelco)
        TextView tvTelco;
        @BindView(R.id.tvExpired)
        TextView tvExpired;
        @BindView(R.id.btnBuy)
        Button btnBuy;

        public PackageItemViewHolder(View view) {
            super(view);
        }
    }
}
