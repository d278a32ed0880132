/*
 * Renders one TvProgram as a row of the schedule list. newHolder wraps a row view in
 * TextViewHolder, and bindViewHolder fills it. The row shows a live badge or the start hour
 * depending on whether the program is playing, the title, the weekday and date, and an HTML
 * description when one exists. Focus recolours the texts, and a click sends a TVPROGRAM_CLICK
 * event carrying the program.
 */
package com.mimenix.cltv.live.player.channels.schedule.v1;

import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.util.DateTimeUtil;
import com.mimenix.cltv.util.UiUtil;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

public class TvProgramScheduleItemView extends VegaDataBinder<TvProgram> {
    /**
     * Holds the holder from the most recent bindViewHolder call; the listeners set there read this
     * field when they fire, not the holder that was passed in.
     */
    public TextViewHolder holder1;

    public TvProgramScheduleItemView(TvProgram data) {
        super(data);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_tvprogram_schedule;
    }

    @Override
    public void bindViewHolder(BinderViewHolder holder, int position) {
        // The cast assumes the holder came from newHolder; any other BinderViewHolder type throws
        // ClassCastException.
        holder1 = (TextViewHolder) holder;
        // Exactly one of live and hour stays visible: the badge when DateTimeUtil.isPlaying
        // reports true, the hour otherwise.
        if(DateTimeUtil.isPlaying(data.getStart_timestamp(),data.getEnd_timestamp(),data.getSystem_time())){
            holder1.live.setVisibility(View.VISIBLE);
            holder1.hour.setVisibility(View.GONE);
        }else {
            holder1.live.setVisibility(View.GONE);
            holder1.hour.setVisibility(View.VISIBLE);
        }
        holder1.title.setText(data.getTitle());
        // start_timestamp is multiplied by 1000L before formatting (e.g. 90 becomes 90000), and
        // the long literal keeps the product in long arithmetic; the text reads as weekday, a
        // comma, then the dd/MM/yyyy date.
        holder1.date.setText(DateTimeUtil.getDayOfWeek(data.getStart_timestamp()*1000L)+", "+DateTimeUtil.getDisPlayTime(data.getStart_timestamp()*1000L,"dd/MM/yyyy"));
        holder1.hour.setText(data.getStart_time());

        holder1.item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Each text switches between the two colours given as focus changes; the
                // description pairs gray_dark with program_des instead of white.
                UiUtil.changeTextFocus(holder1.title,hasFocus,R.color.gray_dark, R.color.white);
                UiUtil.changeTextFocus(holder1.date,hasFocus,R.color.gray_dark, R.color.white);
                UiUtil.changeTextFocus(holder1.hour,hasFocus,R.color.gray_dark, R.color.white);
                UiUtil.changeTextFocus(holder1.txtDes,hasFocus,R.color.gray_dark, R.color.program_des);
            }
        });

        holder1.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries this binder's data, so the receiver gets the TvProgram of the
                // clicked row.
                holder1.sendEvent(new ClickEvent(ClickEvent.Type.TVPROGRAM_CLICK, data));
            }
        });

        // The row requests focus when the model is flagged isFocus or when the program is playing,
        // so focus lands on that row as it is bound.
        if(data.isFocus())
            holder1.item.requestFocus();

        if(DateTimeUtil.isPlaying(data.getStart_timestamp(),data.getEnd_timestamp(),data.getSystem_time())){
            holder1.item.requestFocus();
        }

        // The description is shown only when introduce is non-null and not blank after trimming,
        // so "  " hides the view. The text is parsed as HTML, so markup in it renders as
        // formatting.
        if(data.getIntroduce()!=null&&data.getIntroduce().trim().length()>0){
            holder1.txtDes.setText(Html.fromHtml(data.getIntroduce()));
            holder1.txtDes.setVisibility(View.VISIBLE);
        }else{
            holder1.txtDes.setVisibility(View.GONE);
        }
    }

    @Override
    public BinderViewHolder newHolder(View view) {
        return new TextViewHolder(view);
    }

    private void setAnimation(View viewToAnimate) {
        Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), android.R.anim.slide_in_left);
        viewToAnimate.startAnimation(animation);
    }

    public class TextViewHolder extends VegaViewHolder {
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.hour)
        TextView hour;
        @BindView(R.id.live)
        TextView live;
        @BindView(R.id.item)
        public View item;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.txt_des)
        public TextView txtDes;

        public TextViewHolder(View view) {
            super(view);
        }
    }
}
