/*
 * Binds one Channel to a list row. It fills text, logo, description and a progress bar for the
 * current program, and sets icon visibility from flags on the channel. It gives each row a view id
 * derived from its position so that up and down focus can point at neighbouring rows. Focus
 * changes recolour the text and can send center-lock notifications. A click stores selection
 * positions in static Utils fields and posts a channel-click event on the default EventBus.
 */
package com.mimenix.cltv.live.player.channels.select.crystal;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.shared.FontHelperShared;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.UiUtil;
import com.mimenix.cltv.util.Utils;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import org.greenrobot.eventbus.EventBus;

public class ChannelItemView extends VegaDataBinder<Channel> {

    public ChannelItemView(Channel data) {
        super(data);
    }

    @Override
    public void bindViewHolder(BinderViewHolder holder, int position) {
        final PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        // The empty-string concatenation turns the key code into text before it reaches setText.
        photoViewHolder.txtNumber.setText(data.getControl_key_code() + "");
        photoViewHolder.txtName.setText(data.getTitle());
        if (data.getLeftId() > 0) {
            photoViewHolder.item.setNextFocusLeftId(data.getLeftId());
        }
        // Ids are position plus 100000, so row 5 gets 100005. The up and down neighbour ids set at
        // the end of this method depend on neighbouring rows having consecutive ids.
        photoViewHolder.item.setId(data.getPosition() + 100000);

        Glide.with(photoViewHolder.thumb.getContext()).load(data.getLogo()).into(photoViewHolder.thumb);

        // A description that is null or empty hides the view. Otherwise it is parsed as HTML, so
        // markup in it is rendered rather than shown raw.
        if (data.getDescription() != null && data.getDescription().length() > 0) {
            photoViewHolder.txtDes.setVisibility(View.VISIBLE);
            photoViewHolder.txtDes.setText(Html.fromHtml(data.getDescription()));
        } else {
            photoViewHolder.txtDes.setVisibility(View.GONE);
        }

        // With no current program, the program name, end time and progress are left untouched and
        // keep whatever this holder showed before.
        if (data.getCurrentProgram() != null) {
            photoViewHolder.programName.setText(data.getCurrentProgram().getTitle());
            photoViewHolder.txtEndTime.setText(data.getCurrentProgram().getEnd_time());

            // The current time is divided by 1000 because the program timestamps are compared in
            // seconds. With start 1000, end 2000 and now 1500, the fraction is 0.5, which on a bar
            // with max 100 gives progress 50.
            float percent = calculatePercent(data.getCurrentProgram().getStart_timestamp(), data.getCurrentProgram().getEnd_timestamp(), System.currentTimeMillis() / 1000);
            percent = photoViewHolder.progressBar.getMax() * percent;
            photoViewHolder.progressBar.setProgress((int) percent);
        }

        FontHelperShared.getDefault(photoViewHolder.item.getContext()).setRegularFont(photoViewHolder.txtName);
        FontHelperShared.getDefault(photoViewHolder.item.getContext()).setRegularFont(photoViewHolder.txtNumber);
        FontHelperShared.getDefault(photoViewHolder.item.getContext()).setRegularFont(photoViewHolder.programName);
        FontHelperShared.getDefault(photoViewHolder.item.getContext()).setRegularFont(photoViewHolder.txtEndTime);

        // All four text views switch colour on every focus change. The bottom panel is visible
        // only while the row is focused and has a current program.
        photoViewHolder.item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                UiUtil.changeTextFocus(photoViewHolder.txtName, hasFocus, R.color.gray, R.color.white);
                UiUtil.changeTextFocus(photoViewHolder.txtEndTime, hasFocus, R.color.gray, R.color.white);
                UiUtil.changeTextFocus(photoViewHolder.txtNumber, hasFocus, R.color.gray, R.color.white);
                UiUtil.changeTextFocus(photoViewHolder.txtDes, hasFocus, R.color.gray, R.color.white);

                if (hasFocus) {
                    if (data.getCurrentProgram() != null) {
                        photoViewHolder.bottomView.setVisibility(View.VISIBLE);
                    } else {
                        photoViewHolder.bottomView.setVisibility(View.GONE);
                    }

                    // Focusing position 3 enables center lock and focusing position 2 disables it.
                    // Other positions send neither notification.
                    if (data.getPosition() == 3) {
                        photoViewHolder.sendEvent(new NotifyEvent(NotifyEvent.Type.CHANNEL_LIST_ENABLE_CENTER_LOCK));
                    }

                    if (data.getPosition() == 2) {
                        photoViewHolder.sendEvent(new NotifyEvent(NotifyEvent.Type.CHANNEL_LIST_DISABLE_CENTER_LOCK));
                    }
                } else {
                    photoViewHolder.bottomView.setVisibility(View.GONE);
                }
            }
        });

        photoViewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loadHD flag is set before the click event is posted. Utils.menu must already
                // be set, because its position is read here.
                Utils.loadHD = true;
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.TV_CHANNEL_CLICK, data));
                Utils.posMenu = Utils.menu.getPosition();
                Utils.posChan = data.getPosition();
                Log.e("POSAAA", "PosMenuSelect: " + Utils.posMenu);
                Log.e("POSAAA", "PosChanelSelect: " + Utils.posChan);

                // Send GA
                GaUtil.getInstant().sendEvent("Trang xem live", "Click danh sách kênh kiểu hiện đại",data.getTitle());
            }
        });

        if (data.getSupport_record() == 1) {
            photoViewHolder.time_shift.setVisibility(View.VISIBLE);
        } else {
            photoViewHolder.time_shift.setVisibility(View.GONE);
        }

        if (data.getIs_favorite() == 1) {
            photoViewHolder.love.setVisibility(View.VISIBLE);
        } else {
            photoViewHolder.love.setVisibility(View.GONE);
        }

        // The first row's up target and the last row's down target are the row itself, so focus
        // stops at both ends. For a list of size 10, row 9 points down to its own id.
        if (data.getPosition() == 0) {
            photoViewHolder.item.setNextFocusUpId(photoViewHolder.item.getId());
        } else {
            photoViewHolder.item.setNextFocusUpId(photoViewHolder.item.getId() - 1);
        }

        if (data.getPosition() == data.getSize() - 1) {
            photoViewHolder.item.setNextFocusDownId(photoViewHolder.item.getId());
        } else {
            photoViewHolder.item.setNextFocusDownId(photoViewHolder.item.getId() + 1);
        }

        // The lock icon follows isLock(), which is a boolean, unlike the 1/0 integer flags used
        // for the record and favourite icons.
        if (data.isLock()) {
            photoViewHolder.lock.setVisibility(View.VISIBLE);
        } else {
            photoViewHolder.lock.setVisibility(View.GONE);
        }
    }


    @Override
    public BinderViewHolder newHolder(View itemView) {
        return new PhotoViewHolder(itemView);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_channel;
    }

    /**
     * Holds the bound child views of one row.
     */
    static class PhotoViewHolder extends VegaViewHolder {
        @BindView(R.id.number)
        TextView txtNumber;
        @BindView(R.id.name)
        TextView txtName;
        @BindView(R.id.txt_des)
        TextView txtDes;
        @BindView(R.id.item)
        View item;
        @BindView(R.id.time_shift)
        ImageView time_shift;
        @BindView(R.id.love)
        View love;
        @BindView(R.id.lock)
        View lock;
        @BindView(R.id.bottom_view)
        View bottomView;
        @BindView(R.id.thumb)
        ImageView thumb;
        @BindView(R.id.program_name)
        TextView programName;
        @BindView(R.id.end_time)
        TextView txtEndTime;
        @BindView(R.id.progress_continues)
        ProgressBar progressBar;

        public PhotoViewHolder(View view) {
            super(view);

            // These lines use item, txtNumber and txtName straight after super, so the fields must
            // already be bound when super returns.
            FontHelperShared.getDefault(item.getContext()).setBoldFont(txtNumber);
            FontHelperShared.getDefault(item.getContext()).setBoldFont(txtName);
        }
    }


    private void changeAlpha(PhotoViewHolder photoViewHolder, float alpha) {
        photoViewHolder.thumb.setAlpha(alpha);
        photoViewHolder.txtNumber.setAlpha(alpha);
        photoViewHolder.time_shift.setAlpha(alpha);
    }

    /**
     * Walks the whole subtree and sets alpha only on TextView leaves. The groups themselves and
     * non-text views such as images keep their current alpha.
     */
    public void changeAlpha(ViewGroup group, float alpha) {
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup)
                changeAlpha((ViewGroup) child, alpha);
            else if (child instanceof TextView)
                ((TextView) child).setAlpha(alpha);
        }
    }

    /**
     * Returns 0 once the end time has passed. Otherwise it returns the elapsed share of the
     * program, which is negative if current_time is earlier than start_time.
     */
    private float calculatePercent(long start_time, long end_time, long current_time) {
        long remain_time = end_time - current_time;
        if (remain_time <= 0)
            return 0;

        return (float) (current_time - start_time) / (end_time - start_time);
    }
}
