/*
 * Binds one Program to a landscape tile in the suggestion row shown after playback completes. The
 * tile gets a Glide thumbnail, a title that prefers title_display, and a formatted duration for
 * news items. Binding installs focus, key and click listeners that reach the surrounding screen
 * only through EventBus ClickEvents. The focus listener writes currentPosition, the last focused
 * adapter position held on this binder, and the key listener reads it. During binding, the first
 * news tile requests focus, and when it later loses focus it posts a focus-change event.
 */
package com.mimenix.cltv.viewmodel;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.util.AnimationUtil;
import com.mimenix.cltv.util.DateTimeUtil;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import org.greenrobot.eventbus.EventBus;

public class ProgramCompletedSuggestItemView extends VegaDataBinder<Program> {
    /**
     * Adapter position of the tile that last gained focus, or 0 until any tile gains focus. The
     * key listener reads it to decide whether to post a freeze event.
     */
    private int currentPosition = 0;

    public ProgramCompletedSuggestItemView(Program data) {
        super(data);
    }


    @Override
    public void bindViewHolder(BinderViewHolder holder, int position) {
        final PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        viewHolder.item.setTag(position);
        Glide
                .with(viewHolder.mImageView.getContext())
                .load(data.getThumb())
                .into(viewHolder.mImageView);

        viewHolder.title.setText(data.getTitle());

        // An empty or null title_display leaves the getTitle() text set on the line above.
        if ((data.getTitle_display() != null) && (data.getTitle_display().length() > 0)) {    //have title display
            viewHolder.title.setText(data.getTitle_display());
        }

        viewHolder.item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focused tiles get a white background with gray text, and unfocused tiles a
                // transparent background with white text.
                viewHolder.item.setBackgroundColor(viewHolder.item.getResources().getColor(hasFocus ? R.color.white : R.color.transparent));
                viewHolder.title.setTextColor(viewHolder.item.getResources().getColor(hasFocus ? R.color.gray : R.color.white));
                viewHolder.title.setSelected(false);
                // The focused title may wrap, and the two-line limit with an end ellipsis set
                // below then caps it; unfocused titles go back to a single line.
                viewHolder.title.setSingleLine(!hasFocus);
                if (hasFocus) {
                    // News tiles scale by the explicit factor 1.1 through scaleUp2, while other
                    // tiles use scaleUp.
                    if (data.isNews()) {
                        AnimationUtil.scaleUp2(v, 1.1f);
                    } else {
                        AnimationUtil.scaleUp(v);
                    }
                    viewHolder.title.setEllipsize(TextUtils.TruncateAt.END);
                    viewHolder.title.setMaxLines(2);
                    // position is the value captured when this listener was installed; a rebind
                    // installs a new listener with the new position.
                    currentPosition = position;
                } else {
                    AnimationUtil.scaleDown(v);
                    // Only the first tile of a news row reports its loss of focus, with
                    // CHANGE_FOCUS.
                    if (position == 0 && data.isNews()) {
                        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PLAYER_COMPLETED_FILM_SINGLE_CHANGE_FOCUS));
                    }
                }
            }
        });
        viewHolder.item.setOnKeyListener((v, keyCode, event) -> {
            // Enter and D-pad center both act as a click on key up and are consumed. Returning
            // false leaves every other key unconsumed, so default focus navigation still runs.
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    viewHolder.item.performClick();
                }
                return true;
            } else {
                // Every key other than Enter or center posts DISABLE_CHANGE_FOCUS with the key
                // code before the freeze check runs.
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PLAYER_COMPLETED_FILM_SINGLE_DISABLE_CHANGE_FOCUS, keyCode));
                // Example: a currentPosition of 8 or 16 meets the first clause and 1 meets the
                // second, while 0, 2 and 7 post nothing more; 0 needs its own exclusion because 0
                // % 8 is also 0.
                if (((currentPosition != 0) && (currentPosition % 8 == 0)) || (currentPosition == 1)) {
                    //every 8th item or the second item: freeze focus changes
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PLAYER_COMPLETED_FILM_SINGLE_CHANGE_FOCUS_FREEZE, currentPosition));
                }
            }
            return false;
        });
        // Clicks, including those that performClick raises from the key listener, post
        // RELATE_CLICK with the whole Program.
        viewHolder.item.setOnClickListener(view -> EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PLAYER_COMPLETED_FILM_SINGLE_RELATE_CLICK, data)));

        // This test uses the model's own position, not the adapter position. The tile whose
        // Program reports 0 takes the id main and points left focus at itself, so pressing left
        // there does not move focus. Every other tile gets the item id back and default left
        // navigation; both branches set these values because holders are recycled.
        if (data.getPosition() == 0) {
            viewHolder.item.setId(R.id.main);
            viewHolder.item.setNextFocusLeftId(R.id.main);
        } else {
            viewHolder.item.setId(R.id.item);
            viewHolder.item.setNextFocusLeftId(View.NO_ID);
        }

        if (position == 0 && data.isNews()) {    //auto show focus first
            viewHolder.itemView.requestFocus();
        }

        // Non-news tiles hide the time view, so a recycled holder does not keep its earlier state.
        if (data.isNews()) {    //news need time display
            try {
                viewHolder.time.setVisibility(View.VISIBLE);
                // The duration string is parsed as a float and truncated to whole seconds, so
                // "125.7" gives 125. A null or unparsable duration throws, and the time view is
                // hidden instead.
                viewHolder.time.setText(DateTimeUtil.getTimeFromSec((int) Float.parseFloat(data.getDuration())));
            } catch (Exception ex) {
                viewHolder.time.setVisibility(View.GONE);
            }
        } else {
            viewHolder.time.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_film_single_lanscape;
    }

    @Override
    public BinderViewHolder newHolder(View view) {
        return new PhotoViewHolder(view);
    }

    /**
     * Holder whose four fields are filled from the ids in the annotations by the matching
     * _ViewBinding class.
     */
    static class PhotoViewHolder extends VegaViewHolder {
        @BindView(R.id.thumb)
        ImageView mImageView;
        @BindView(R.id.tittle)
        TextView title;
        @BindView(R.id.item)
        View item;
        @BindView(R.id.time)
        TextView time;

        public PhotoViewHolder(View view) {
            super(view);
        }
    }
}
