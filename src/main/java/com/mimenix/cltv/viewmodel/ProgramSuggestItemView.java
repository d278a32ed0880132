/*
 * Binds one Program to a suggestion tile in a program's related-content row. Binding loads the
 * thumbnail and sets the title. On focus the tile shows its border, moves to the front and scales
 * up. For the model at position 1, focus also sends ENABLE_CENTER_LOCK through the holder. A click
 * sends the suggestion to analytics and posts PROGRAM_RELATE_CLICK with the Program on EventBus.
 */
package com.mimenix.cltv.viewmodel;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.util.AnimationUtil;
import com.mimenix.cltv.util.GaUtil;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import org.greenrobot.eventbus.EventBus;

public class ProgramSuggestItemView extends VegaDataBinder<Program> {
    public ProgramSuggestItemView(Program data) {
        super(data);
    }

    @Override
    public void bindViewHolder(BinderViewHolder holder, int position) {
        final PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        Glide
                .with(viewHolder.mImageView.getContext())
                .load(data.getThumb())
                .into(viewHolder.mImageView);

        viewHolder.title.setText(data.getTitle());
        viewHolder.item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewHolder.boderView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                if (hasFocus) {
                    // These title settings are applied only when focus is gained, and the else
                    // branch does not undo them.
                    viewHolder.title.setFocusable(hasFocus);
                    viewHolder.title.setEllipsize(TextUtils.TruncateAt.END);
                    viewHolder.title.setMaxLines(2);
                    // bringToFront raises the tile in its parent's drawing order, so the scaled-up
                    // tile is drawn over its neighbours.
                    viewHolder.item.bringToFront();
                    AnimationUtil.scaleUp(v);
                    // This test uses the model's position, not the adapter position argument, so
                    // only the Program at position 1 sends the event, and it does so on every
                    // focus gain.
                    if(data.getPosition() == 1){
                        viewHolder.sendEvent(new NotifyEvent(NotifyEvent.Type.ENABLE_CENTER_LOCK));
                    }
                } else {
                    AnimationUtil.scaleDown(v);
                }
            }
        });

        // Pressing left on the tile at model position 0 moves focus to the view with id suggest.
        if (data.getPosition() == 0) {
            viewHolder.item.setNextFocusLeftId(R.id.suggest);
        }
        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics label is the localized menu_suggest string, a space, and
                // title_display, or the title when title_display is null; an empty title_display
                // is still used as it is.
                GaUtil.getInstant(viewHolder.item.getContext()).sendDetailClip("PROGRAM", data.getId(), viewHolder.item.getContext().getString(R.string.menu_suggest) + " " + ((data.getTitle_display() != null) ? data.getTitle_display() : data.getTitle()));
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PROGRAM_RELATE_CLICK, data));
            }
        });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_film_series_suggest;
    }

    @Override
    public BinderViewHolder newHolder(View view) {
        return new PhotoViewHolder(view);
    }

    static class PhotoViewHolder extends VegaViewHolder {
        @BindView(R.id.thumb)
        ImageView mImageView;

        @BindView(R.id.tittle)
        TextView title;

        @BindView(R.id.item)
        View item;

        @BindView(R.id.boder_id)
        View boderView;

        public PhotoViewHolder(View view) {
            super(view);
        }
    }
}
