/*
 * Binds nineteen view fields of ListPackageTimeNewActivity to views looked up by id under a root
 * view, by default the activity window's decor view, and sets them all back to null in unbind.
 * Sixteen lookups also check the view's class: RecyclerView for rvPaymentPackage,
 * rvPaymentPackageNew and rvPaymentPackageMethod, CircleImageView for ivAvatar, ConstraintLayout
 * for constraintKol, and TextView or ImageView for the rest. constrainOld, constrainNew and
 * constrainMethod are fetched as plain View. Each lookup throws when its id is absent, so binding
 * needs a layout containing every one of these ids.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ListPackageTimeNewActivity_ViewBinding implements Unbinder {
    private ListPackageTimeNewActivity target;

    @UiThread
    public ListPackageTimeNewActivity_ViewBinding(ListPackageTimeNewActivity target) {
        // The single-argument form searches the whole window content through the decor view, so a
        // view anywhere in the activity's layout is found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListPackageTimeNewActivity_ViewBinding(ListPackageTimeNewActivity target, View source) {
        this.target = target;

        target.rvPaymentPackage = Utils.findRequiredViewAsType(source, R.id.rvPaymentPackage, "field 'rvPaymentPackage'", RecyclerView.class);
        target.rvPaymentPackageNew = Utils.findRequiredViewAsType(source, R.id.rvPaymentPackageNew, "field 'rvPaymentPackageNew'", RecyclerView.class);
        target.rvPaymentPackageMethod = Utils.findRequiredViewAsType(source, R.id.rvPaymentPackageMethod, "field 'rvPaymentPackageMethod'", RecyclerView.class);
        target.txtPackageName = Utils.findRequiredViewAsType(source, R.id.txt_package_name, "field 'txtPackageName'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
        target.tvPackageNote = Utils.findRequiredViewAsType(source, R.id.tvPackageNote, "field 'tvPackageNote'", TextView.class);
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
        target.constraintKol = Utils.findRequiredViewAsType(source, R.id.constraintKol, "field 'constraintKol'", ConstraintLayout.class);
        // The lookup checks for CircleImageView, so it throws if the layout uses a plain ImageView
        // for this id.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvKolName = Utils.findRequiredViewAsType(source, R.id.tvKolName, "field 'tvKolName'", TextView.class);
        target.tvKolCountRegister = Utils.findRequiredViewAsType(source, R.id.tvKolCountRegister, "field 'tvKolCountRegister'", TextView.class);
        target.tvKolTotalVideo = Utils.findRequiredViewAsType(source, R.id.tvKolTotalVideo, "field 'tvKolTotalVideo'", TextView.class);
        target.ivPromotion = Utils.findRequiredViewAsType(source, R.id.ivPromotion, "field 'ivPromotion'", ImageView.class);
        // findRequiredView returns an untyped View with no class check, so these three fields
        // accept whatever view class the layout uses.
        target.constrainOld = Utils.findRequiredView(source, R.id.constrainOld, "field 'constrainOld'");
        target.constrainNew = Utils.findRequiredView(source, R.id.constrainNew, "field 'constrainNew'");
        target.constrainMethod = Utils.findRequiredView(source, R.id.constrainMethod, "field 'constrainMethod'");
        target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
        target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
        target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    }

    @Override
    public void unbind() {
        ListPackageTimeNewActivity target = this.target;
        // Nulling target before clearing fields makes unbind single-use: a second call finds null
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, so the activity no longer refers to
        // these views after unbinding.
        target.rvPaymentPackage = null;
        target.rvPaymentPackageNew = null;
        target.rvPaymentPackageMethod = null;
        target.txtPackageName = null;
        target.tvNote = null;
        target.tvPackageNote = null;
        target.ivBanner = null;
        target.constraintKol = null;
        target.ivAvatar = null;
        target.tvKolName = null;
        target.tvKolCountRegister = null;
        target.tvKolTotalVideo = null;
        target.ivPromotion = null;
        target.constrainOld = null;
        target.constrainNew = null;
        target.constrainMethod = null;
        target.img_bg = null;
        target.textView6 = null;
        target.textView7 = null;
    }
}
