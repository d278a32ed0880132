/*
 * Shows one TV program as a focusable row in a program list and chains the rows for right-key
 * navigation through computed view ids. Binding fills in the time, the title and the HTML-parsed
 * description. It shows the live marker when DateTimeUtil.isPlaying accepts the start, end and
 * system timestamps. Focus changes swap the left and right lines and mark the title and
 * description selected, and focus on positions 1 and 2 sends events that turn the list's center
 * lock off and on. A click sends the whole program object in a click event.
 */
package com.mimenix.cltv.viewmodel;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.util.DateTimeUtil;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

public class TvProgramItemView extends VegaDataBinder<TvProgram> {

    public TvProgramItemView(TvProgram object) {
        super(object);
    }

    /**
     * Holds the holder from the latest bind call; the listeners below read this field when they
     * fire, so they act on that latest holder.
     */
    public TextViewHolder holder1;

    @Override
    public void bindViewHolder(BinderViewHolder holder, int position) {
        holder1 = (TextViewHolder) holder;
        // Null fields are shown as empty text, so a recycled view keeps no earlier text.
        if(data.getStart_time() != null)
            holder1.txt.setText(data.getStart_time());
        else
            holder1.txt.setText("");
        if(data.getTitle() != null)
            holder1.name.setText(data.getTitle());
        else
            holder1.name.setText("");
        if(data.getDescription() != null)
            holder1.description.setText(Html.fromHtml(data.getDescription()));
        else
            holder1.description.setText("");
        if(DateTimeUtil.isPlaying(data.getStart_timestamp(), data.getEnd_timestamp(), data.getSystem_time())) {
            holder1.live.setVisibility(View.VISIBLE);
        } else {
            holder1.live.setVisibility(View.GONE);
        }
        // The first row uses a transparent background and shows a border only through
        // firstItemBorder while focused, whereas every other row always carries the border
        // drawable.
        if(data.getPosition() == 0) {
            holder1.item.setBackgroundResource(R.drawable.bg_transparent);
        } else {
            holder1.item.setBackgroundResource(R.drawable.bg_border_yeallow);
        }
        holder1.item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(data.getPosition() == 0) {
                    if(hasFocus) {
                        holder1.firstItemBorder.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder1.firstItemBorder.setVisibility(View.GONE);
                    }
                }
                holder1.name.setSelected(hasFocus);
                holder1.description.setSelected(hasFocus);
                if(hasFocus) {
                    holder1.lineRight.setVisibility(View.VISIBLE);
                    holder1.lineLeft.setVisibility(View.GONE);
                    if(data.getPosition() == 2) {
                        holder1.sendEvent(new NotifyEvent(NotifyEvent.Type.PROGRAM_LIST_ENABLE_CENTER_LOCK));
                    }
                    if(data.getPosition() == 1) {
                        holder1.sendEvent(new NotifyEvent(NotifyEvent.Type.PROGRAM_LIST_DISABLE_CENTER_LOCK));
                    }
                } else {
                    holder1.lineRight.setVisibility(View.GONE);
                    holder1.lineLeft.setVisibility(View.VISIBLE);
                }
            }
        });

        // Ids are the position plus 1000, so the next row's id is always position plus 1001; e.g.
        // position 3 gets id 1003 and points right to 1004.
        holder1.item.setId(data.getPosition() + 1000);

        // When the position equals getSize(), the row points right at itself, so the right key
        // stays on it; e.g. with size 5, position 5 keeps id 1005 as its own right target.
        if(data.getPosition() == data.getSize()) {
            holder1.item.setNextFocusRightId(holder1.item.getId());
        } else {
            holder1.item.setNextFocusRightId(data.getPosition() + 1000 + 1);
        }
        holder1.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder1.sendEvent(new ClickEvent(ClickEvent.Type.TVPROGRAM_CLICK, data));
            }
        });
    }

    @Override
    public BinderViewHolder newHolder(View itemView) {
        return new TextViewHolder(itemView);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_tvprogram;
    }

    public class TextViewHolder extends VegaViewHolder {
        @BindView(R.id.time)
        TextView txt;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.des)
        TextView description;
        @BindView(R.id.item)
        public View item;
        @BindView(R.id.live)
        public View live;
        @BindView(R.id.line_left)
        public View lineLeft;
        @BindView(R.id.line_right)
        public View lineRight;
        @BindView(R.id.first_item_border)
        View firstItemBorder;
        public TextViewHolder(View view) {
            super(view);
        }
    }
}
