/*
 * Shows one payment transaction as a focusable row of four text columns: time, package name, price
 * and code. Binding copies the four values into the text views. It also installs a focus listener
 * that switches all four text colors together, to the focus color while the row holds focus and
 * back to white when it loses it. The row at position 0 requests focus during its bind, which puts
 * the initial focus on the first transaction.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.model.PaymentTransaction;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

public class TransactionHistoryItemView extends VegaDataBinder<PaymentTransaction> {

    public TransactionHistoryItemView(PaymentTransaction object) {
        super(object);
    }

    @Override
    public void bindViewHolder(BinderViewHolder holder, int position) {
        final PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        viewHolder.txtTime.setText(data.getTime());
        viewHolder.txtPackage.setText(data.getName());
        viewHolder.txtVal.setText(data.getPrice());
        viewHolder.txtCode.setText(data.getCode());
        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        viewHolder.item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Each color is resolved from the row's context at the moment focus changes rather
                // than cached, so both branches must list all four text views or one column would
                // keep its old color.
                if(hasFocus) {
                    viewHolder.txtTime.setTextColor(viewHolder.item.getContext().getResources().getColor(R.color.menu_focus_text));
                    viewHolder.txtPackage.setTextColor(viewHolder.item.getContext().getResources().getColor(R.color.menu_focus_text));
                    viewHolder.txtVal.setTextColor(viewHolder.item.getContext().getResources().getColor(R.color.menu_focus_text));
                    viewHolder.txtCode.setTextColor(viewHolder.item.getContext().getResources().getColor(R.color.menu_focus_text));
                } else {
                    viewHolder.txtTime.setTextColor(viewHolder.item.getContext().getResources().getColor(android.R.color.white));
                    viewHolder.txtPackage.setTextColor(viewHolder.item.getContext().getResources().getColor(android.R.color.white));
                    viewHolder.txtVal.setTextColor(viewHolder.item.getContext().getResources().getColor(android.R.color.white));
                    viewHolder.txtCode.setTextColor(viewHolder.item.getContext().getResources().getColor(android.R.color.white));
                }
            }
        });
        // Rows at other positions never request focus here, so focus starts on the first row.
        if(data.getPos() == 0) {
            viewHolder.item.requestFocus();
        }
    }

    @Override
    public BinderViewHolder newHolder(View itemView) {
        return new PhotoViewHolder(itemView);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_transaction_history;
    }

    /**
     * Row holder whose five view fields are filled by the matching binding class and cleared again
     * on unbind.
     */
    static class PhotoViewHolder extends VegaViewHolder {

        @BindView(R.id.item)
        View item;

        @BindView(R.id.time)
        TextView txtTime;

        @BindView(R.id.pay_package)
        TextView txtPackage;

        @BindView(R.id.pay_val)
        TextView txtVal;

        @BindView(R.id.pay_code)
        TextView txtCode;

        public PhotoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
