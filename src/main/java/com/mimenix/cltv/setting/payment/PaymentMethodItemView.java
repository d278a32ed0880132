/*
 * Binds one payment method to a simple row that shows its title. The adapter inflates
 * getLayoutResource, wraps that view with newHolder, then calls bindViewHolder with the holder and
 * position.
 */
package com.mimenix.cltv.setting.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.model.TransactionMethod;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

public class PaymentMethodItemView extends VegaDataBinder<TransactionMethod> {

    public PaymentMethodItemView(com.mimenix.cltv.model.TransactionMethod data) {
        super(data);
    }

    /**
     * The selected flag acts as a one-shot request: the bind that sees it set gives the row focus
     * and then clears the flag. Later rebinds, such as after scrolling, therefore do not pull
     * focus back.
     */
    public void bindViewHolder(BinderViewHolder holder, int position) {
        PhotoViewHolder vh = (PhotoViewHolder) holder;
        vh.txtTitle.setText(data.getTitle());
        if(data.isSelected()){
            vh.itemView.requestFocus();
            data.setSelected(false);
        }
    }

    @Override
    public BinderViewHolder newHolder(View view) {
        return new PaymentMethodItemView.PhotoViewHolder(view);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_payement_method;
    }

    static class PhotoViewHolder extends VegaViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;


        public PhotoViewHolder(View view) {
            super(view);
        }
    }

}
