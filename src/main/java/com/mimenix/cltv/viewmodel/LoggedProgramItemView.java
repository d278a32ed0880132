/*
 * Binds one TvProgram to a row in the program column, showing start time, title and HTML
 * description. The row is marked LIVE in red when the program is airing now or flagged live. It
 * also wires focus coloring, click handling and up, down and left focus links. A click posts a
 * ClickEvent on EventBus, either to watch live or carrying a Card that wraps the program.
 */
package com.mimenix.cltv.viewmodel;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.live.logged.LoggedActivity;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.util.DateTimeUtil;
import com.mimenix.cltv.util.UiUtil;
import com.vn.fa.adapter.multipleviewtype.BinderViewHolder;
import com.vn.fa.adapter.multipleviewtype.VegaDataBinder;
import com.vn.fa.base.holder.VegaViewHolder;

import org.greenrobot.eventbus.EventBus;

public class LoggedProgramItemView extends VegaDataBinder<TvProgram> {
    public LoggedProgramItemView(TvProgram data) {
        super(data);
    }

    public TextViewHolder holder1;

    @Override
    public void bindViewHolder(BinderViewHolder holder, int position) {
        holder1 = (TextViewHolder) holder;

        // A null field clears whatever text the reused row view already shows.
        if (data.getStart_time() != null) {
            holder1.txt.setText(data.getStart_time());
        } else {
            holder1.txt.setText("");
        }
        if (data.getTitle() != null) {
            holder1.name.setText(data.getTitle());
        } else {
            holder1.name.setText("");
        }
        if (data.getDescription() != null) {
            // The description is parsed as HTML, so its tags render as formatting rather than
            // appearing as text.
            holder1.description.setText(Html.fromHtml(data.getDescription()));
        } else {
            holder1.description.setText("");
        }

        // A program airing now by its start and end timestamps shows LIVE in red in place of its
        // start time, even if its live flag is false.
        if ((DateTimeUtil.isPlaying(data.getStart_timestamp(), data.getEnd_timestamp()))) {
            holder1.txt.setText("LIVE");
            holder1.txt.setTextColor(holder1.txt.getContext().getResources().getColor(R.color.red));
        }
        // The live flag also replaces the title with the xlive string. A row that is neither
        // flagged live nor airing is reset to white, because a reused view may still carry red
        // text.
        if (data.isLive()) {
            holder1.txt.setText("LIVE");
            holder1.txt.setTextColor(holder1.txt.getContext().getResources().getColor(R.color.red));
            holder1.name.setText(R.string.xlive);
        } else if (!DateTimeUtil.isPlaying(data.getStart_timestamp(), data.getEnd_timestamp())) {
            holder1.txt.setTextColor(holder1.txt.getContext().getResources().getColor(R.color.white));
        }

        // Each row is given FIRST_ITEM_PROGRAM_ID, the id that time rows name as their right-focus
        // target.
        holder1.item.setId(LoggedActivity.FIRST_ITEM_PROGRAM_ID);
        if (data.getPosition() == 0) {
            holder1.item.setId(LoggedActivity.FIRST_ITEM_PROGRAM_ID);

        }

        holder1.item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The start time only recolors on focus when it is not showing LIVE, so the red
                // label keeps its color. The title always toggles between selected_background and
                // white.
                if (!(DateTimeUtil.isPlaying(data.getStart_timestamp(), data.getEnd_timestamp())) && !data.isLive()) {
                    UiUtil.changeTextFocus(holder1.txt, hasFocus, R.color.selected_background, R.color.white);
                }
                UiUtil.changeTextFocus(holder1.name, hasFocus, R.color.selected_background, R.color.white);

                Log.e("title", "" + data.getTitle());
            }
        });
        holder1.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isLive()) {
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.WATCH_LIVE_ON_LOGGED_LIST));
                } else {
                    // A non-live program travels as the Card payload with type
                    // LIVE_CHANNEL_SCHEDULE, so the receiver gets the schedule entry to play.
                    Card cardPlayer = new Card();
                    cardPlayer.setDataType(Type.LIVE_CHANNEL_SCHEDULE);
                    cardPlayer.setPayLoad(data);
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.WATCH_LOGGED_LIST, cardPlayer));
                }
            }
        });
        // A stored view id above zero becomes the left-focus target; otherwise Android's default
        // left search applies.
        if (data.getViewId() > 0) {
            holder1.item.setNextFocusLeftId(data.getViewId());
        }
        // The first row's up link and the last row's down link point at the row itself, keeping
        // focus in place at the ends.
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
        return R.layout.item_logged_program;
    }

    public class TextViewHolder extends VegaViewHolder {

        @BindView(R.id.time)
        TextView txt;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.des)
        TextView description;

        @BindView(R.id.item)
        public View item;

        public TextViewHolder(View view) {
            super(view);
        }

    }
}
