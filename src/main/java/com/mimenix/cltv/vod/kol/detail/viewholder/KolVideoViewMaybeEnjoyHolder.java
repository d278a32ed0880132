/*
 * Binds one KolVideo as a focusable landscape card and reports viewer actions over the default
 * EventBus. Binding fills the image, duration, count line, quality badge and text fields, then
 * installs focus, key and click listeners. Focus changes restyle and scale the card and store its
 * position in currentPosition, which the key listener reads to decide on a focus-freeze event. The
 * card at position zero takes focus on bind and shows the auto-next icon until it loses focus.
 */
package com.mimenix.cltv.vod.kol.detail.viewholder;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fa.loader.widget.FAImageView;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.model.KolVideo;
import com.mimenix.cltv.util.AnimationUtil;
import com.mimenix.cltv.util.DateTimeUtil;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import org.greenrobot.eventbus.EventBus;

public class KolVideoViewMaybeEnjoyHolder extends VegaDataBinder<KolVideo> {

    /**
     * Only the focus listener updates this field, so keys pressed before any focus gain read 0.
     */
    private int currentPosition = 0;

    public KolVideoViewMaybeEnjoyHolder(KolVideo data) {
        super(data);
    }

    @Override
    public BinderViewHolder newHolder(View view) {
        return new itemViewHolder(view);
    }

    @Override
    public void bindViewHolder(BinderViewHolder binderViewHolder, int position) {
        itemViewHolder holder = (itemViewHolder) binderViewHolder;

        holder.itemView.setFocusable(true);
        holder.itemView.setFocusableInTouchMode(true);
        holder.thumb.centerCrop().loadImage(data.getThumb());

        try {
            // Duration is parsed as a decimal and truncated, so 125.9 becomes 125 seconds. A null
            // or unparsable value is caught and logged, which leaves the old time text in place.
            int seconds = (int) Double.parseDouble(data.getDuration().toString());
            holder.time.setText(DateTimeUtil.getTimeFromSec(seconds));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String subscribe = data.getWatchNumber() + " - " + data.getTimeDiff();
        holder.tvSubscribe.setText(subscribe);

        // Null or empty quality hides the badge; otherwise the badge shows it upper-cased, so hd
        // becomes HD.
        if (data.getQuality() == null || data.getQuality().isEmpty()) {
            holder.tvQuality.setVisibility(View.GONE);
        } else {
            holder.tvQuality.setText(data.getQuality().toUpperCase());
            holder.tvQuality.setVisibility(View.VISIBLE);
        }
        holder.title.setText(data.getTitle());
        holder.status.setText(data.getAdminCp());
        Glide.with(holder.getContext()).load(R.color.transparent).into(holder.img_course_free);
        Glide.with(holder.getContext()).load(R.color.transparent).into(holder.img_logo_films_new);
        holder.itemView.setOnFocusChangeListener((view, b) -> {
            holder.item.setBackgroundColor(holder.getContext().getResources().getColor(b ? R.color.white : R.color.transparent));
            holder.title.setTextColor(holder.getContext().getResources().getColor(b ? R.color.gray : R.color.white));
            holder.status.setTextColor(holder.getContext().getResources().getColor(b ? R.color.gray_light_white : R.color.gray_light_2));
            holder.tvSubscribe.setTextColor(holder.getContext().getResources().getColor(!b ? R.color.gray_light_2 : R.color.gray_light_white));
            // Marquee and single-line mode are turned off on every focus change. A focused card
            // then wraps its title to two lines that end in an ellipsis.
            holder.title.setSelected(false);
            holder.title.setSingleLine(false);
            if (b) {
                AnimationUtil.scaleUp2(view, 1.07f);
                holder.title.setEllipsize(TextUtils.TruncateAt.END);
                holder.title.setMaxLines(2);
                currentPosition = position;
            } else {
                AnimationUtil.scaleDown(view);
                // Only the first card posts the change-focus event and hides its auto-next icon
                // when it loses focus.
                if (position == 0) {
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PLAYER_COMPLETED_FILM_SINGLE_CHANGE_FOCUS));
                    holder.ivAutoNext.setVisibility(View.GONE);
                }
            }
        });

        // Center and Enter fire the click listener below; any other key posts the
        // disable-change-focus event with its key code.
        holder.itemView.setOnKeyListener((view, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_DPAD_CENTER || i == KeyEvent.KEYCODE_ENTER) {
                holder.itemView.performClick();
            } else {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PLAYER_COMPLETED_FILM_SINGLE_DISABLE_CHANGE_FOCUS, i));
                // Freeze fires when the last focused position is 1 or a non-zero multiple of 8.
                // Positions 1, 8 and 16 post it; positions 0 and 5 do not.
                if ((currentPosition != 0 && currentPosition % 8 == 0) || currentPosition == 1) {
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PLAYER_COMPLETED_FILM_SINGLE_CHANGE_FOCUS_FREEZE, currentPosition));
                }
            }
            // Returning false leaves the key unconsumed, so the view's own handling, such as D-pad
            // focus movement, still runs.
            return false;
        });
        holder.itemView.setOnClickListener(view -> {
            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PLAYER_COMPLETED_FILM_SINGLE_RELATE_CLICK, data));
        });
        if (position == 0) {
            holder.itemView.requestFocus();
            if (holder.ivAutoNext.getVisibility() == View.INVISIBLE) {
                holder.ivAutoNext.setVisibility(View.VISIBLE);
            }
            Glide.with(holder.getContext()).load(R.drawable.ic_next_auto).into(holder.ivAutoNext);
        } else {
            // Other cards use INVISIBLE rather than GONE, so the icon still takes its layout
            // space.
            holder.ivAutoNext.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.card_home_kol_landscape;
    }

    public class itemViewHolder extends VegaViewHolder {
        @BindView(R.id.thumb)
        FAImageView thumb;

        @BindView(R.id.tittle)
        TextView title;

        @BindView(R.id.status)
        TextView status;

        @BindView(R.id.progress_continues)
        ProgressBar mProgressBar;

        @BindView(R.id.img_course_free)
        ImageView img_course_free;

        @BindView(R.id.img_logo_films_new)
        ImageView img_logo_films_new;

        @BindView(R.id.ivAutoNext)
        ImageView ivAutoNext;

        @BindView(R.id.item)
        View item;

        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.tvSubscribe)
        TextView tvSubscribe;

        @BindView(R.id.tvQuality)
        TextView tvQuality;

        @BindView(R.id.bottom_progress)
        View bottomProgressBar;


        public itemViewHolder(View itemView) {
            super(itemView);

        }
    }
}
