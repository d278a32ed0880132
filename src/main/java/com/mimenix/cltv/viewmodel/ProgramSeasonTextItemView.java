/*
 * Binds one Season to a text-only season tab and keeps its text color in step with the rest of the
 * screen. When the tab gains focus, it stores its view id in the Season and posts
 * SEASON_FOCUS_CHANGE. Colors are coordinated through the current-focus view slot reached via
 * MemoryShared.getDefault(), which holds the season title that last lost focus. On focus loss, a
 * delayed check of which view took focus decides whether this title keeps a highlight color or
 * turns white. This title is then recorded in that slot.
 */
package com.mimenix.cltv.viewmodel;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.event.FocusEvent;
import com.mimenix.cltv.model.Season;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.UiUtil;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import org.greenrobot.eventbus.EventBus;

public class ProgramSeasonTextItemView extends VegaDataBinder<Season> {
    public ProgramSeasonTextItemView(Season data) {
        super(data);
    }

    @Override
    public void bindViewHolder(BinderViewHolder holder, int position) {
        final PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        viewHolder.title.setText(data.getTitle());
        // A newly generated id on each bind gives every tab its own id, which the focus listener
        // copies into the Season through setViewId.
        viewHolder.item.setId(View.generateViewId());
        viewHolder.item.setOnFocusChangeListener((view, hasFocus) -> {
            viewHolder.title.setSelected(hasFocus);
            if (hasFocus) {
                data.setViewId(view.getId());
                EventBus.getDefault().post(new FocusEvent<Season>(FocusEvent.Type.SEASON_FOCUS_CHANGE, data));
            }
            if (hasFocus) {
                // On focus gain, the title remembered in the shared slot is set back to white
                // before this title gets its focused colors.
                if (MemoryShared.getDefault().getCurrentFocusView() != null && MemoryShared.getDefault().getCurrentFocusView() instanceof TextView) {
                    ((TextView) MemoryShared.getDefault().getCurrentFocusView()).setTextColor(view.getContext().getResources().getColor(R.color.white));
                }
                // The same call runs again 150 ms later with the same arguments, which applies the
                // focused colors a second time after that delay.
                UiUtil.changeTextFocus(viewHolder.title, hasFocus, R.color.gray, R.color.white);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UiUtil.changeTextFocus(viewHolder.title, hasFocus, R.color.gray, R.color.white);
                    }
                }, 150);
            } else {
                // After 100 ms the activity's current focus is read, along with its String tag. If
                // focus moved to a view tagged txt_film_in_season, this title takes the
                // selected_background color. If it moved to a view tagged txt_season_tag, this
                // title turns white. Any other tag, or no focused view, leaves the color
                // unchanged.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only an Activity context can report its current focus; with any other
                        // context nothing is done, and the shared slot is not updated either.
                        if (view.getContext() != null && view.getContext() instanceof Activity) {
                            View currentFocus = ((Activity) view.getContext()).getCurrentFocus();
                            if (currentFocus != null && currentFocus.getTag() != null && currentFocus.getTag() instanceof String) {
                                String tag = "" + currentFocus.getTag();
                                if (tag != null) {
                                    if (tag.equals("txt_film_in_season")) {
                                        if (MemoryShared.getDefault().getCurrentFocusView() != null && MemoryShared.getDefault().getCurrentFocusView() instanceof TextView) {
                                            ((TextView) MemoryShared.getDefault().getCurrentFocusView()).setTextColor(view.getContext().getResources().getColor(R.color.white));
                                        }
                                        viewHolder.title.setTextColor(view.getContext().getResources().getColor(R.color.selected_background));
                                    }
                                    if (tag.equals("txt_season_tag")) {
                                        if (MemoryShared.getDefault().getCurrentFocusView() != null) {
                                            ((TextView) MemoryShared.getDefault().getCurrentFocusView()).setTextColor(view.getContext().getResources().getColor(R.color.white));
                                        }
                                        viewHolder.title.setTextColor(view.getContext().getResources().getColor(R.color.white));
                                    }
                                }
                            }
                            // Whatever view took focus, this title becomes the shared slot, which
                            // the next focus gain on a tab sets back to white.
                            MemoryShared.getDefault().setCurrentFocusView(viewHolder.title);
                        }
                    }
                }, 100);
            }
        });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_film_series_season_text;
    }

    @Override
    public BinderViewHolder newHolder(View view) {
        return new PhotoViewHolder(view);
    }

    static class PhotoViewHolder extends VegaViewHolder {
        @BindView(R.id.tittle)
        TextView title;

        @BindView(R.id.item)
        View item;

        public PhotoViewHolder(View view) {
            super(view);
        }
    }
}
