/*
 * Binds one Channel to a row in a D-pad-driven channel column. It loads the logo with Glide, gives
 * the row a view id derived from its position, and chains up, down and right focus targets by id.
 * When the row gains focus it posts a FocusEvent carrying the channel on EventBus and asks the
 * holder to toggle center lock. When it loses focus it waits 100 ms, then reads the String tag of
 * the activity's focused view to decide how to restyle the row and update the remembered focus
 * view in MemoryShared. The Channel object carries position, list size, selection and the last
 * focused view id across these calls.
 */
package com.mimenix.cltv.viewmodel;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.FocusEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.live.logged.LoggedActivity;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.shared.MemoryShared;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import org.greenrobot.eventbus.EventBus;

public class LoggedChannelItemView extends VegaDataBinder<Channel> {
    public LoggedChannelItemView(Channel data) {
        super(data);
    }

    /**
     * Holds the most recently bound holder. The focus listener and delayed runnable read this
     * field when they run, so they act on whichever holder this binder bound last.
     */
    public PhotoViewHolder holder1;

    @Override
    public void bindViewHolder(BinderViewHolder holder, int position) {
        holder1 = (PhotoViewHolder) holder;

        Glide.with(holder1.mImageView.getContext()).load(data.getLogo()).into(holder1.mImageView);

        holder1.mItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // Before this row is marked as focused, the previously remembered row drops back
                // to its normal drawable.
                if (focus) {
                    if(MemoryShared.getDefault().getCurrentFocusView() != null){
                        MemoryShared.getDefault().getCurrentFocusView().setBackgroundResource(R.drawable.bg_tv_logged_item);
                    }
                    // Stores this row's id in the Channel before posting, so event receivers can
                    // tell which row sent it; positions 0, 1 and 2 give ids 1000, 1001 and 1002.
                    data.setViewId(view.getId());
                    EventBus.getDefault().post(new FocusEvent<>(FocusEvent.Type.TV_CHANNEL_FOCUS_CHANGE, data));
                    // Center lock is enabled from position 2 onward and disabled for positions 0
                    // and 1.
                    if (data.getPosition() > 1) {
                        holder1.sendEvent(new NotifyEvent(NotifyEvent.Type.ENABLE_CENTER_LOCK));
                    } else {
                        holder1.sendEvent(new NotifyEvent(NotifyEvent.Type.DISABLE_CENTER_LOCK));
                    }
                }else{
                    // Wait for focus to settle, then check where it moved to
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The check runs only when the view's context is an Activity, because
                            // the newly focused view is read from that Activity.
                            if( view.getContext() != null && view.getContext() instanceof  Activity){
                                View currentFocus = ((Activity)view.getContext()).getCurrentFocus();
                                if(currentFocus != null && currentFocus.getTag() instanceof String ){
                                    String tag = (String) currentFocus.getTag();
                                    if(tag != null) {
                                        // Focus moved into the time column: the row keeps a solid
                                        // selected color so the chosen channel stays marked. If a
                                        // remembered row exists, it is reset and this row takes
                                        // its place.
                                        if (tag.equals("logged_time_tag")) {
                                            holder1.mItem.setBackgroundColor(view.getContext().getResources().getColor(R.color.tv_logged_item_selected));
                                            if(MemoryShared.getDefault().getCurrentFocusView() != null){

                                                MemoryShared.getDefault().getCurrentFocusView().setBackgroundResource(R.drawable.bg_tv_logged_item);
                                                MemoryShared.getDefault().setCurrentFocusView(holder1.mItem);
                                            }

                                        }
                                        // Focus moved to another channel row: this row returns to
                                        // its normal drawable, any remembered row is reset too,
                                        // and this row is then remembered unconditionally.
                                        if (tag.equals("logged_channel_tag")) {
                                            holder1.mItem.setBackgroundResource(R.drawable.bg_tv_logged_item);
                                            if(MemoryShared.getDefault().getCurrentFocusView() != null){
                                                MemoryShared.getDefault().getCurrentFocusView().setBackgroundResource(R.drawable.bg_tv_logged_item);
                                            }
                                            MemoryShared.getDefault().setCurrentFocusView(holder1.mItem);
                                        }
                                    }
                                }
                            }
                        }
                    }, 100);
                }

            }
        });

        // Ids are 1000 plus position, so neighbouring rows differ by one and the up and down links
        // below can be computed as id minus or plus one.
        holder1.mItem.setId(1000+data.getPosition());

        // The listener is attached before this call, so focusing the selected channel on bind also
        // fires the focus-gain branch above.
        if (data.isSelected()) {
            holder1.mItem.requestFocus();
        }

        // Right always leads to the time row holding LoggedActivity.FIRST_ITEM_TIME_ID, whatever
        // the channel's position.
        holder1.mItem.setNextFocusRightId(LoggedActivity.FIRST_ITEM_TIME_ID);

        // The first row points up at itself and the last row points down at itself, so focus stays
        // in the column at the ends. With size 5, position 4 gets id 1004 and a next-down of 1004.
        if (data.getPosition() == 0) {
            holder1.mItem.setNextFocusUpId(holder1.mItem.getId());
        } else {
            holder1.mItem.setNextFocusUpId(holder1.mItem.getId() - 1);
        }
        if (data.getPosition() == data.getSize() - 1) {
            holder1.mItem.setNextFocusDownId(holder1.mItem.getId());
        } else {
            holder1.mItem.setNextFocusDownId(holder1.mItem.getId() + 1);
        }

    }

    @Override
    public BinderViewHolder newHolder(View rootView) {
        return new PhotoViewHolder(rootView);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_logged_channel;
    }

    public class PhotoViewHolder extends VegaViewHolder {


        @BindView(R.id.photo)
        ImageView mImageView;

        @BindView(R.id.item)
        public View mItem;


        public PhotoViewHolder(View view) {
            super(view);
        }

    }
}
