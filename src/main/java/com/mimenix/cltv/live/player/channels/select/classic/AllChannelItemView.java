/*
 * Binds one Channel to a row of the all-channel list, setting its number, its title, a record
 * badge and a lock badge, along with focus animation and click handling. newHolder and
 * getLayoutResource give the adapter the holder and the layout, and bindViewHolder fills the
 * holder from the bound data each time the row is bound. A click posts a ClickEvent that carries
 * the channel and also updates shared position state.
 */
package com.mimenix.cltv.live.player.channels.select.classic;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.shared.FontHelperShared;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.AnimationUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.Utils;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AllChannelItemView extends VegaDataBinder<Channel> {
    public AllChannelItemView(Channel data) {
        super(data);
    }

    @Override
    public BinderViewHolder newHolder(View view) {
        return new PhotoViewHolder(view);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_tv_channel;
    }


    @Override
    public void bindViewHolder(BinderViewHolder holder, int position) {
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        // Concatenating with an empty string turns the control key code into text, whatever its
        // type.
        photoHolder.txtNumber.setText("" + data.getControl_key_code());
        photoHolder.txtName.setText(data.getTitle());
        // Listeners are set again on every bind and replace those of the row's previous channel,
        // so a recycled row always acts for the channel it currently shows.
        photoHolder.item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Title selection follows focus; the row scales up when it gains focus and scales
                // back down when it loses it.
                photoHolder.txtName.setSelected(hasFocus);
                if (hasFocus) {
                    AnimationUtil.scaleUp(view);
                } else {
                    AnimationUtil.scaleDown(view);
                }
            }
        });
        photoHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The channel itself travels in the event. posMenu and posChan are static fields
                // on Utils written here, and posChan is taken from the channel's position.
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.TV_CHANNEL_CLICK, data));
                Utils.posMenu = 0;
                Utils.posChan = (data).getPosition();

                GaUtil.getInstant().sendEvent("Trang xem live", "Click danh sách kênh kiểu cổ điển", (data).getTitle());

                // Every click replaces the shared temp channel list with a new empty list.
                MemoryShared.getDefault().setTempChannel(new ArrayList());
            }
        });

        // A support_record value of 1 shows the time-shift badge and any other value hides it.
        // Both branches set visibility because a recycled row keeps the badge state of its last
        // channel.
        if (data.getSupport_record() == 1) {
            photoHolder.time_shift.setVisibility(View.VISIBLE);
        } else {
            photoHolder.time_shift.setVisibility(View.GONE);
        }

        data.getIs_favorite();

        if (data.isLock()) {
            photoHolder.lock.setVisibility(View.VISIBLE);
        } else {
            photoHolder.lock.setVisibility(View.GONE);
        }
    }

    static class PhotoViewHolder extends VegaViewHolder {
        @BindView(R.id.number)
        TextView txtNumber;

        @BindView(R.id.name)
        TextView txtName;

        @BindView(R.id.item)
        View item;

        @BindView(R.id.time_shift)
        View time_shift;

        @BindView(R.id.love)
        View love;

        @BindView(R.id.lock)
        View lock;

        public PhotoViewHolder(View view) {
            super(view);
            // The bold font is applied once per holder, not on every bind. item, txtNumber and
            // txtName must already be set when super returns.
            FontHelperShared.getDefault(item.getContext()).setBoldFont(txtNumber);
            FontHelperShared.getDefault(item.getContext()).setBoldFont(txtName);
        }
    }
}
