/*
 * Turns one Channel into a row of the channel list and connects the row to the screen's event
 * flow. bindViewHolder fills in the number, title and logo, and shows the time-shift and favorite
 * icons from integer flags. It also attaches focus and click handlers. Gaining focus sends a
 * LOAD_LIST_PROGRAM DataEvent carrying the channel, which TvProgramListFragment.handleEvent
 * answers by loading that channel's schedule, plus center-lock toggles that
 * ChannelsFragment.handleEvent reacts to. A click posts a TV_CHANNEL_CLICK ClickEvent on the
 * default EventBus. Row positions are set by ChannelsFragment.loadDataToview.
 */
package com.mimenix.cltv.live.player.channels.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.DataEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.shared.FontHelperShared;
import com.mimenix.cltv.util.UiUtil;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import org.greenrobot.eventbus.EventBus;

public class ChannelItemSelectProgramView extends VegaDataBinder<Channel> {

    public ChannelItemSelectProgramView(Channel data) {
        super(data);
    }



    @Override
    public void bindViewHolder(BinderViewHolder viewHolder, int position) {
        final PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
        holder.txtNumber.setText(data.getControl_key_code()+"");
        holder.txtName.setText(data.getTitle());
        Glide.with(holder.thumb.getContext()).load(data.getLogo()).into(holder.thumb);
        holder.item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                UiUtil.changeTextFocus(holder.txtName, b, R.color.gray, R.color.white);
                UiUtil.changeTextFocus(holder.txtNumber, b, R.color.gray, R.color.white);
                // Only gaining focus sends events; losing focus only runs the two text color
                // updates.
                if (b == true) {
                    holder.sendEvent(new DataEvent(DataEvent.Type.LOAD_LIST_PROGRAM, data));
                    // Focus reaching row 3 turns the list's center lock on, and row 2 turns it
                    // off. Moving down from row 2 to row 3 starts centering, and moving back up to
                    // row 2 stops it. Rows 0 and 1 send neither event, so the lock stays as it
                    // was.
                    if (data.getPosition() == 3) {
                        holder.sendEvent(new NotifyEvent(NotifyEvent.Type.CHANNEL_LIST_ENABLE_CENTER_LOCK));
                    }
                    if (data.getPosition() == 2) {
                        holder.sendEvent(new NotifyEvent(NotifyEvent.Type.CHANNEL_LIST_DISABLE_CENTER_LOCK));
                    }
                }
            }
        });
        holder.item.setNextFocusRightId(1000);
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.TV_CHANNEL_CLICK, data));
            }
        });
        // Only a flag equal to 1 shows the icon; any other value uses GONE, so the hidden icon
        // takes no space in the row. Both branches set the visibility because a holder is reused
        // for other channels.
        if(data.getSupport_record() == 1)
            holder.time_shift.setVisibility(View.VISIBLE);
        else
            holder.time_shift.setVisibility(View.GONE);
        if(data.getIs_favorite() == 1)
            holder.love.setVisibility(View.VISIBLE);
        else
            holder.love.setVisibility(View.GONE);
    }

    @Override
    public BinderViewHolder newHolder(View view) {
        return new PhotoViewHolder(view);
    }

    private void changeAlpha(PhotoViewHolder holder, float alpha){
        holder.thumb.setAlpha(alpha);
        holder.txtNumber.setAlpha(alpha);
        holder.time_shift.setAlpha(alpha);
    }
    static class PhotoViewHolder extends VegaViewHolder {
        @BindView(R.id.number)
        TextView txtNumber;
        @BindView(R.id.name)
        TextView txtName;
        @BindView(R.id.item)
        View item;
        @BindView(R.id.time_shift)
        ImageView time_shift;
        @BindView(R.id.love)
        View love;
        @BindView(R.id.thumb)
        ImageView thumb;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            // The fields are used right after super(itemView), so they have to be bound by then.
            // Both labels get the bold font once per holder, not on each bind.
            FontHelperShared.getDefault(item.getContext()).setBoldFont(txtNumber);
            FontHelperShared.getDefault(item.getContext()).setBoldFont(txtName);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_channel_select_program;
    }
}
