/*
 * Renders one payment method as a card row with a title, optional promotion text, a method logo
 * and a background that changes with focus. bindViewHolder picks the logo by comparing the
 * method's type string with TransactionMethod.Type names, then attaches focus and click listeners
 * and gives the first row focus shortly after binding. A click does not act locally: it sends a
 * system broadcast carrying the row position, and any receiver registered for that action decides
 * what the choice means.
 */
package com.mimenix.cltv.setting.payment;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.model.TransactionMethod;
import com.mimenix.cltv.util.AnimationUtil;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

public class PaymentMethodItemView2 extends VegaDataBinder<TransactionMethod> {

    public PaymentMethodItemView2(com.mimenix.cltv.model.TransactionMethod data) {
        super(data);
    }

    /**
     * Holders are reused, so every view state is set on every bind. The thumb is reset to the
     * default background, and the description is hidden when there is no text. Without this, a
     * recycled row could keep the previous method's focus background or promotion.
     */
    public void bindViewHolder(BinderViewHolder holder, int position) {
        PhotoViewHolder vh = (PhotoViewHolder) holder;
        // default image
        vh.thumb.setImageDrawable(vh.thumb
                .getContext()
                .getResources()
                .getDrawable(R.drawable.bg_package_time_new_default));

        vh.tvTitle.setText(data.getTitle());

        if(data.getPromotion_text()!=null && !data.getPromotion_text().isEmpty()){
            vh.tvDescription.setText( data.getPromotion_text() );
            vh.tvDescription.setVisibility(View.VISIBLE);
        }else{
            vh.tvDescription.setVisibility(View.GONE);
        }

        // Type strings are compared with each enum constant's toString, exactly and
        // case-sensitively. A type that matches none of them, for example one sent by the server
        // that is not in this chain, falls to the final else and shows the card logo.
        if (data.getType().equals(TransactionMethod.Type.CLIPTV_CARD.toString())) {
            vh.ivLogo.setImageDrawable(vh.ivLogo.getContext().getResources().getDrawable(R.drawable.ic_method_cliptv_card));
        } else if (data.getType().equals(TransactionMethod.Type.MOBILE_CARD.toString())) {
            vh.ivLogo.setImageDrawable(vh.ivLogo.getContext().getResources().getDrawable(R.drawable.ic_method_mobile_card));
        }else if (data.getType().equals(TransactionMethod.Type.SMS.toString())) {
            vh.ivLogo.setImageDrawable(vh.ivLogo.getContext().getResources().getDrawable(R.drawable.ic_method_sms));
        }else if (data.getType().equals(TransactionMethod.Type.VIETTEL_PAY.toString())) {
            vh.ivLogo.setImageDrawable(vh.ivLogo.getContext().getResources().getDrawable(R.drawable.ic_method_viettel_money));
        }else if(data.getType().equals(TransactionMethod.Type.VN_PAY.toString())){
            vh.ivLogo.setImageDrawable(vh.ivLogo.getContext().getResources().getDrawable(R.drawable.ic_method_vnpay));
        }else if(data.getType().equals(TransactionMethod.Type.VIN_ID.toString())){
            vh.ivLogo.setImageDrawable(vh.ivLogo.getContext().getResources().getDrawable(R.drawable.ic_method_vinid));
        }else if(data.getType().equals(TransactionMethod.Type.MOMO.toString())){
            vh.ivLogo.setImageDrawable(vh.ivLogo.getContext().getResources().getDrawable(R.drawable.ic_method_momo));
        }else if(data.getType().equals(TransactionMethod.Type.ATM.toString())){
            vh.ivLogo.setImageDrawable(vh.ivLogo.getContext().getResources().getDrawable(R.drawable.ic_method_atm));
        }else if(data.getType().equals(TransactionMethod.Type.INTERN_CARD.toString())){
            vh.ivLogo.setImageDrawable(vh.ivLogo.getContext().getResources().getDrawable(R.drawable.ic_method_visa));
        }else if(data.getType().equals(TransactionMethod.Type.SHOPEE_PAY.toString())){
            vh.ivLogo.setImageDrawable(vh.ivLogo.getContext().getResources().getDrawable(R.drawable.ic_method_shopeepay));
        }else if(data.getType().equals(TransactionMethod.Type.ZALO_PAY.toString())){
            vh.ivLogo.setImageDrawable(vh.ivLogo.getContext().getResources().getDrawable(R.drawable.ic_method_zalopay));
        }else if(data.getType().equals(TransactionMethod.Type.MOBIFONE_MONEY.toString())){
            vh.ivLogo.setImageDrawable(vh.ivLogo.getContext().getResources().getDrawable(R.drawable.ic_method_mobifone));
        }else{
            vh.ivLogo.setImageDrawable(vh.ivLogo.getContext().getResources().getDrawable(R.drawable.ic_method_cliptv_card));
        }

        // On focus the thumb switches to the focus background and the whole row scales up. On
        // focus loss both revert.
        vh.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                vh.thumb.setImageDrawable(vh.thumb.getContext().getResources().getDrawable(R.drawable.bg_package_time_new_focus));
                AnimationUtil.scaleUp1(view);
            } else {
                vh.thumb.setImageDrawable(vh.thumb.getContext().getResources().getDrawable(R.drawable.bg_package_time_new_default));
                AnimationUtil.scaleDown(view);
            }
        });

        // Sends an app-wide broadcast with action SELECT_PACKAGE_METHOD and the position given to
        // this bind as the "position" extra. Nothing happens unless a receiver for that action is
        // registered, and the receiver must read the position against the list order this adapter
        // shows.
        vh.itemView.setOnClickListener(view -> {
            Intent intent = new Intent().setAction("SELECT_PACKAGE_METHOD");
            intent.putExtra("position", position);
            vh.itemView.getContext().sendBroadcast(intent);
        });

        // Only row 0 asks for focus. Posting the request with a 200 ms delay lets the list finish
        // attaching and laying out the row first.
        if (position == 0) {
            try {
                // Creating a Handler throws on a thread without a Looper; any such failure is
                // logged and the row just stays unfocused.
                new Handler().postDelayed(vh.itemView::requestFocus, 200);
            } catch (Exception ex) {
                Log.e(PaymentMethodItemView2.class.getSimpleName(), ex.toString());
            }
        }
    }

    @Override
    public BinderViewHolder newHolder(View view) {
        return new PaymentMethodItemView2.PhotoViewHolder(view);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_payement_method2;
    }

    static class PhotoViewHolder extends VegaViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDescription)
        TextView tvDescription;
        @BindView(R.id.ivLogo)
        ImageView ivLogo;
        @BindView(R.id.thumb)
        ImageView thumb;

        public PhotoViewHolder(View view) {
            super(view);
        }
    }

}
