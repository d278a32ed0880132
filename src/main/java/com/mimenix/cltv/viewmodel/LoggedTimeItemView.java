/*
 * Binds one Time entry to a row of the time column, which channel rows reach through
 * FIRST_ITEM_TIME_ID and which leads right to FIRST_ITEM_PROGRAM_ID. On focus gain, the row
 * highlights its text, records its view id in the data, posts a TV_TIME_FOCUS_CHANGE FocusEvent
 * and enables center lock at position 1. On focus loss, it waits 100 ms and restyles itself
 * according to the tag of the newly focused view. The remembered row is tracked through
 * MemoryShared's second focus-view slot.
 */
package com.mimenix.cltv.viewmodel;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.event.FocusEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.live.logged.LoggedActivity;
import com.mimenix.cltv.model.Time;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.UiUtil;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import org.greenrobot.eventbus.EventBus;

public class LoggedTimeItemView extends VegaDataBinder<Time> {
    public LoggedTimeItemView(Time data) {
        super(data);
    }

    /**
     * Holds the most recently bound holder; the listeners below read this field at run time rather
     * than the local holder.
     */
    public TextViewHolder holder1;

    @Override
    public void bindViewHolder(BinderViewHolder holder, int position) {
        holder1 = (TextViewHolder) holder;


        // The label is the day of week followed by the display time in parentheses, e.g. "Mon
        // (20:00)".
        holder1.txt.setText(data.getDayOfWeek() + " (" + data.getDisplayTime() + ")");

        holder1.item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                UiUtil.changeTextFocus(holder1.txt, focus, R.color.selected_background, R.color.white);
                holder1.txt.setSelected(focus);
                if (focus) {
                    data.setViewId(view.getId());
                    EventBus.getDefault().post(new FocusEvent<>(FocusEvent.Type.TV_TIME_FOCUS_CHANGE, data));
                    // Only position 1 enables center lock here; this listener never posts a
                    // disable event.
                    if(data.getPosition() == 1){
                        holder1.sendEvent(new NotifyEvent(NotifyEvent.Type.ENABLE_CENTER_LOCK));
                    }
                } else {
                    // Wait for focus to settle, then check where it moved to
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The tag lookup needs an Activity context, since the newly focused
                            // view is read from it.
                            if (view.getContext() != null && view.getContext() instanceof Activity) {
                                View currentFocus = ((Activity) view.getContext()).getCurrentFocus();
                                if (currentFocus != null && currentFocus.getTag() instanceof String) {
                                    String tag = (String) currentFocus.getTag();
                                    if(tag != null) {
                                        // Focus moved into the program column: this row keeps a
                                        // solid selected color. The remembered row in slot 1 is
                                        // reset and replaced only when it exists and is a
                                        // different row.
                                        if (tag.equals("logged_program_tag")) {
                                            holder1.item.setBackgroundColor(view.getContext().getResources().getColor(R.color.tv_logged_item_selected));

                                            if(MemoryShared.getDefault().getCurrentFocusView1() != null && MemoryShared.getDefault().getCurrentFocusView1() != holder1.item){

                                                MemoryShared.getDefault().getCurrentFocusView1().setBackgroundResource(R.drawable.bg_tv_logged_item);
                                                MemoryShared.getDefault().setCurrentFocusView1(holder1.item);
                                            }
                                        }
                                        // Focus moved to a time or channel row: this row returns
                                        // to its normal drawable, and becomes the remembered row
                                        // only if some row was already remembered.
                                        if (tag.equals("logged_time_tag") || tag.equals("logged_channel_tag")) {
                                            holder1.item.setBackgroundResource(R.drawable.bg_tv_logged_item);
                                            if(MemoryShared.getDefault().getCurrentFocusView1() != null){
                                                MemoryShared.getDefault().setCurrentFocusView1(holder1.item);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }, 100);
                }
            }
        });

        // Ids start at FIRST_ITEM_TIME_ID and rise with position, so the up and down links are id
        // minus or plus one. Position 0 gets exactly FIRST_ITEM_TIME_ID, which channel rows target
        // with next-focus-right.
        holder1.item.setId(LoggedActivity.FIRST_ITEM_TIME_ID+data.getPosition());
        if (data.getPosition() == 0) {
            holder1.item.setId(LoggedActivity.FIRST_ITEM_TIME_ID);
        }

        holder1.item.setNextFocusRightId(LoggedActivity.FIRST_ITEM_PROGRAM_ID);
        // A leftViewId above zero sends left focus back to that view; otherwise the default search
        // applies.
        if (data.getLeftViewId() > 0) {
            holder1.item.setNextFocusLeftId(data.getLeftViewId());
        }
        // The first row's up link and the last row's down link point at the row itself. With size
        // 3, position 2 gets id FIRST_ITEM_TIME_ID+2 and a next-down of that same id.
        if (data.getPosition() == 0) {
            holder1.item.setNextFocusUpId(holder1.item.getId());
        } else {
            holder1.item.setNextFocusUpId(holder1.item.getId() - 1);
        }
        if (data.getPosition() == data.getSize() - 1) {
            holder1.item.setNextFocusDownId(holder1.item.getId());
        } else {
            holder1.item.setNextFocusDownId(holder1.item.getId() + 1);
        }
    }

    @Override
    public BinderViewHolder newHolder(View rootView) {
        return new TextViewHolder(rootView);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_logged_time;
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
