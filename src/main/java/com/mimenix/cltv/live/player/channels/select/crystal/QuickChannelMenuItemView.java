/*
 * Binds one quick channel menu entry to a row and drives its D-pad focus behaviour. Each bind sets
 * the title, gives the row and title ids based on the entry's position, and links up/down focus to
 * neighbouring rows through those ids. Gaining focus schedules a delayed event that asks for that
 * menu's channel list and changes the centre lock; losing focus cancels it and recolours titles.
 * Title colours are coordinated through one view kept in MemoryShared, which every row reads and
 * overwrites.
 */
package com.mimenix.cltv.live.player.channels.select.crystal;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.event.DataEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Menu;
import com.mimenix.cltv.shared.FontHelperShared;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.UiUtil;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

public class QuickChannelMenuItemView extends VegaDataBinder<Menu> {

    /**
     * handler and runnable belong to this binder, so repeated focus changes on the same row
     * replace the pending load instead of stacking more.
     */
    private Handler handler = new Handler();
    private Runnable runnable = null;

    public QuickChannelMenuItemView (Menu data){
        super(data);
    }

    @Override
    public void bindViewHolder(final BinderViewHolder holder, int position) {
        final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        photoHolder.txtName.setText(data.getTitle());
        // Position-based ids let the D-pad move focus between neighbouring items
        photoHolder.item.setId(data.getPosition()+1000);
        // Example: position 2 gives row id 1002 and title id 2002, and the focus links at the end
        // point to rows 1001 and 1003.
        photoHolder.txtName.setId(data.getPosition()+2000);
        FontHelperShared.getDefault(photoHolder.item.getContext()).setRegularFont(photoHolder.txtName);
        photoHolder.item.setOnFocusChangeListener((view1, hasFocus) -> {
            if(hasFocus){
                // Only focus that stays for 1000 ms sends the load; leaving earlier removes the
                // runnable before it runs.
                if(runnable != null) handler.removeCallbacks(runnable);
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        photoHolder.sendEvent(new DataEvent(DataEvent.Type.LOAD_LIST_CHANNEL, data, photoHolder.item.getId()));

                        // Entries at positions 0 to 3 disable the menu's centre lock and later
                        // entries enable it.
                        if(data.getPosition() <= 3) photoHolder.sendEvent(new NotifyEvent(NotifyEvent.Type.QUICK_MENU_DISABLE_CENTER_LOCK));
                        else  photoHolder.sendEvent(new NotifyEvent(NotifyEvent.Type.QUICK_MENU_ENABLE_CENTER_LOCK));
                    }
                };
                handler.postDelayed(runnable,1000);
                // The title remembered at the last focus loss goes back to white before this one
                // is coloured; changeTextFocus runs again after 150 ms, which is after the 100 ms
                // loss callback posted by the row just left.
                if (MemoryShared.getDefault().getCurrentMenuChannelFocus() != null)
                    ((TextView) MemoryShared.getDefault().getCurrentMenuChannelFocus()).setTextColor(view1.getContext().getResources().getColor(R.color.white));

                UiUtil.changeTextFocus(photoHolder.txtName, hasFocus, R.color.gray, R.color.white);
                new Handler().postDelayed(() -> {
                    UiUtil.changeTextFocus(photoHolder.txtName, hasFocus, R.color.gray, R.color.white);
                },150);

            }else {
                if(runnable != null) handler.removeCallbacks(runnable);
                // The 100 ms delay lets focus settle, so getCurrentFocus returns the view that
                // took it, and that view's tag decides this title's colour.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(view1.getContext()!= null && view1.getContext() instanceof Activity) {
                            View view = ((Activity) view1.getContext()).getCurrentFocus();
                            if (view != null && view.getTag() != null && view.getTag() instanceof String) {
                                String tag = (String) view.getTag();
                                if(tag != null) {
                                    // Focus went to a view tagged channel_quick_tag: this title
                                    // takes the selected_background colour and the previously
                                    // remembered title goes white.
                                    if(tag.equals("channel_quick_tag")) {
                                        if (MemoryShared.getDefault().getCurrentMenuChannelFocus() != null)
                                            ((TextView) MemoryShared.getDefault().getCurrentMenuChannelFocus()).setTextColor(view1.getContext().getResources().getColor(R.color.white));
                                        photoHolder.txtName.setTextColor(view1.getContext().getResources().getColor(R.color.selected_background));
                                    }
                                    // Focus went to a view tagged top_menu_tag: both titles end up
                                    // white.
                                    if(tag.equals("top_menu_tag") ) {
                                        if (MemoryShared.getDefault().getCurrentMenuChannelFocus() != null)
                                            ((TextView) MemoryShared.getDefault().getCurrentMenuChannelFocus()).setTextColor(view1.getContext().getResources().getColor(R.color.white));
                                        photoHolder.txtName.setTextColor(view1.getContext().getResources().getColor(R.color.white));
                                    }
                                }
                            }
                            // Stored for the next focus change whatever the tag was, provided the
                            // context is an Activity.
                            MemoryShared.getDefault().setCurrentMenuChannelFocus(photoHolder.txtName);
                        }
                    }
                }, 100);
            }
        });
        // Edge rows link to themselves, so Up on position 0 and Down on position getSize() - 1
        // leave focus where it is.
        if(data.getPosition() == 0) photoHolder.item.setNextFocusUpId(photoHolder.item.getId());
        else photoHolder.item.setNextFocusUpId(photoHolder.item.getId()-1);
        if(data.getPosition() == (data.getSize() - 1)) photoHolder.item.setNextFocusDownId(photoHolder.item.getId());
        else photoHolder.item.setNextFocusDownId(photoHolder.item.getId()+1);
    }

    @Override
    public BinderViewHolder newHolder(View view) {
        return new PhotoViewHolder(view);
    }

    static class PhotoViewHolder extends VegaViewHolder {
        @BindView(R.id.tittle)
        TextView txtName;

        @BindView(R.id.item)
        View item;
        /**
         * Reads fields that must already be bound by the super constructor; the bold font set here
         * is replaced by the regular font on every bind.
         */
        public PhotoViewHolder(View view) {
            super(view);
            FontHelperShared.getDefault(item.getContext()).setBoldFont(txtName);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_top_channel_menu;
    }
}
