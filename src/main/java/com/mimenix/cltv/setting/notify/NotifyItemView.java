/*
 * Binds one Notify to a row of the notification list. The row shows the title and creation time in
 * two text views, plus an unread dot, with text colours that depend on read state and focus.
 * Clicking the row opens NotifyDetailActivity with the Notify as a serializable extra, then marks
 * the local copy read and hides the dot; the detail screen sends the read update to the server.
 * The pos value that NotifyListActivity sets lets the first row take focus when it is bound.
 */
package com.mimenix.cltv.setting.notify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.model.Notify;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

public class NotifyItemView extends VegaDataBinder<Notify> {

    public NotifyItemView(Notify data) {
        super(data);
    }

    @Override
    public void bindViewHolder(BinderViewHolder vh, int position) {
        // The cast holds because newHolder creates a PhotoViewHolder for this binder's layout.
        final PhotoViewHolder photoHolder = (PhotoViewHolder) vh;
        // txtTime shows the title and txtCode shows the creation time.
        photoHolder.txtTime.setText(data.getTitle());
        photoHolder.txtCode.setText(data.getCreated_time());
        photoHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(photoHolder.item.getContext(), NotifyDetailActivity.class);
                Bundle bundle = new Bundle();
                // The key must match the one NotifyDetailActivity reads. This requires Notify
                // to be Serializable.
                bundle.putSerializable("BUNDER_CARD", data);
                intent.putExtras(bundle);
                photoHolder.item.getContext().startActivity(intent);
                // Setting is_read on the local object keeps the row read-styled when it loses
                // focus or is rebound, without reloading the list.
                data.setIs_read(1);
                photoHolder.viewDot.setVisibility(View.INVISIBLE);
            }
        });

        // Read rows use notify_color text and hide the dot; unread rows use white text and show
        // it. Both branches set the dot and both text colours, so a recycled holder carries
        // nothing over from its previous row.
        if (data.getIs_read() == 1) {
            photoHolder.viewDot.setVisibility(View.INVISIBLE);
            photoHolder.txtTime.setTextColor(photoHolder.item.getContext().getResources().getColor(R.color.notify_color));
            photoHolder.txtCode.setTextColor(photoHolder.item.getContext().getResources().getColor(R.color.notify_color));
        } else {
            photoHolder.viewDot.setVisibility(View.VISIBLE);
            photoHolder.txtTime.setTextColor(photoHolder.item.getContext().getResources().getColor(R.color.white));
            photoHolder.txtCode.setTextColor(photoHolder.item.getContext().getResources().getColor(R.color.white));

        }

        // A focused row uses menu_focus_text. When it loses focus, the colour is chosen by the
        // read state at that moment, so a row clicked since binding goes back to notify_color.
        photoHolder.item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    photoHolder.txtTime.setTextColor(photoHolder.item.getContext().getResources().getColor(R.color.menu_focus_text));
                    photoHolder.txtCode.setTextColor(photoHolder.item.getContext().getResources().getColor(R.color.menu_focus_text));
                } else {
                    if (data.getIs_read() == 1) {
                        photoHolder.txtTime.setTextColor(photoHolder.item.getContext().getResources().getColor(R.color.notify_color));
                        photoHolder.txtCode.setTextColor(photoHolder.item.getContext().getResources().getColor(R.color.notify_color));
                    } else {
                        photoHolder.txtTime.setTextColor(photoHolder.item.getContext().getResources().getColor(R.color.white));
                        photoHolder.txtCode.setTextColor(photoHolder.item.getContext().getResources().getColor(R.color.white));

                    }

                }
            }
        });

        // Only the row with pos 0 requests focus, so the list opens with the first notification
        // focused.
        if (data.getPos() == 0) {
            photoHolder.item.requestFocus();
        }
    }

    @Override
    public BinderViewHolder newHolder(View itemView) {
        return new PhotoViewHolder(itemView);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_notify;
    }

    static class PhotoViewHolder extends VegaViewHolder {
        @BindView(R.id.time)
        TextView txtTime;
        @BindView(R.id.pay_code)
        TextView txtCode;
        @BindView(R.id.item)
        View item;
        @BindView(R.id.view_dot)
        View viewDot;

        public PhotoViewHolder(View v) {
            super(v);
        }

    }
}
