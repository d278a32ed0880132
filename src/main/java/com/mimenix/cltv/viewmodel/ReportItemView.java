/*
 * Shows one error-report choice as a list row. Binding puts the entry's content into the text view
 * and makes the text color and selected state follow the row's focus. On click it sends a report
 * click event carrying that same content string through the holder.
 */
package com.mimenix.cltv.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.player.drm.ReportErrorFragment;
import com.mimenix.cltv.util.UiUtil;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

public class ReportItemView extends VegaDataBinder<ReportErrorFragment.ErrObj> {

    public ReportItemView(ReportErrorFragment.ErrObj object) {
        super(object);
    }

    @Override
    public void bindViewHolder(BinderViewHolder holder, int position) {
        final TextViewHolder viewHolder = (TextViewHolder) holder;
        viewHolder.txt.setText(data.getContent());
        viewHolder.item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                UiUtil.changeTextFocus(viewHolder.txt, hasFocus, R.color.gray_light, R.color.white);
                viewHolder.txt.setSelected(hasFocus);
            }
        });
        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the displayed string, not the object, so handlers tell entries
                // apart by their content.
                viewHolder.sendEvent(new ClickEvent(ClickEvent.Type.REPORT_ITEM_CLICK, data.getContent()));
            }
        });
        // Only the entry at position 0 asks for focus, so the first row takes focus when it is
        // bound.
        if(data.getPosition() == 0) {
            viewHolder.item.requestFocus();
        }
    }

    @Override
    public BinderViewHolder newHolder(View itemView) {
        return new TextViewHolder(itemView);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_err;
    }

    public class TextViewHolder extends VegaViewHolder {
        @BindView(R.id.time)
        TextView txt;
        @BindView(R.id.item)
        public View item;
        public TextViewHolder(View view) {
            super(view);
        }
    }
}
