/*
 * Binds one Season to a text-only row and keeps the row's text colour in step with where focus
 * moves. Each bind gives the item a fresh view id. On focus gain, that id is stored into the
 * Season and a SEASON_FOCUS_CHANGE event is posted, so listeners can find this row again. The
 * current focus view in MemoryShared is shared across rows. A row gaining focus resets the
 * previously recorded title to white. A row losing focus waits 100 ms, colours its own title from
 * the tag of the view that now holds focus, and records itself as the current view.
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

public class FilmSeriesSeasonTextItemView extends VegaDataBinder<Season> {


    public FilmSeriesSeasonTextItemView(Season data) {
        super(data);
    }

    @Override
    public void bindViewHolder(BinderViewHolder holder, final int position) {

        final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        photoHolder.title.setText(data.getTitle());
        // generateViewId returns a new id on every bind, so the id stored in the Season at focus
        // time belongs to this row's latest bind.
        photoHolder.item.setId(View.generateViewId());
        photoHolder.item.setOnFocusChangeListener((view, hasFocus) -> {
            photoHolder.title.setSelected(hasFocus);
            if (hasFocus) {
                data.setViewId(view.getId());
                EventBus.getDefault().post(new FocusEvent<>(FocusEvent.Type.SEASON_FOCUS_CHANGE, data));
            }
            if (hasFocus) {


                // The previously recorded title is set back to white before this row's own colour
                // is applied.
                if (MemoryShared.getDefault().getCurrentFocusView() != null && MemoryShared.getDefault().getCurrentFocusView() instanceof TextView)
                    ((TextView) MemoryShared.getDefault().getCurrentFocusView()).setTextColor(view.getContext().getResources().getColor(R.color.white));

                UiUtil.changeTextFocus(photoHolder.title, hasFocus, R.color.gray, R.color.white);

                // The same colour change runs again 150 ms later with the same arguments. That is
                // after the 100 ms blur callback posted at the same moment by the row that lost
                // focus.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UiUtil.changeTextFocus(photoHolder.title, hasFocus, R.color.gray, R.color.white);
                    }
                }, 150);


            } else {
                // Runs 100 ms after focus is lost, and then reads the activity's current focus to
                // decide this title's colour.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view.getContext() != null) {
                            if (view.getContext() instanceof Activity) {
                                View curentFocusView = ((Activity) view.getContext()).getCurrentFocus();
                                if (curentFocusView != null && curentFocusView.getTag() != null && curentFocusView.getTag() instanceof String) {

                                    String tag = (String) curentFocusView.getTag();
                                    if (tag != null) {
                                        // Focus moving to a view tagged txt_film_in_season colours
                                        // this title with selected_background, and a view tagged
                                        // txt_season_tag turns it white. Any other tag leaves the
                                        // colour unchanged.
                                        if (tag.equals("txt_film_in_season")) {
                                            if (MemoryShared.getDefault().getCurrentFocusView() != null && MemoryShared.getDefault().getCurrentFocusView() instanceof TextView)
                                                ((TextView) MemoryShared.getDefault().getCurrentFocusView()).setTextColor(view.getContext().getResources().getColor(R.color.white));

                                            photoHolder.title.setTextColor(view.getContext().getResources().getColor(R.color.selected_background));
                                        }

                                        if (tag.equals("txt_season_tag")) {
                                            if (MemoryShared.getDefault().getCurrentFocusView() != null && MemoryShared.getDefault().getCurrentFocusView() instanceof TextView)
                                                ((TextView) MemoryShared.getDefault().getCurrentFocusView()).setTextColor(view.getContext().getResources().getColor(R.color.white));

                                            photoHolder.title.setTextColor(view.getContext().getResources().getColor(R.color.white));
                                        }
                                    }


                                }

                                // This title is recorded whenever the context is an Activity, even
                                // when focus went to an untagged view. The next row to gain focus
                                // will therefore reset it to white.
                                MemoryShared.getDefault().setCurrentFocusView(photoHolder.title);
                            }
                        }

                    }
                }, 100);


            }
        });
    }


    @Override
    public BinderViewHolder newHolder(View itemView) {
        return new PhotoViewHolder(itemView);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_film_series_season_text;
    }

    /**
     * Holds only a title and an item view, with no thumbnail, border or badges.
     */
    static class PhotoViewHolder extends VegaViewHolder {
        @BindView(R.id.tittle)
        TextView title;

        @BindView(R.id.item)
        View item;

        public PhotoViewHolder(View itemView) {
            super(itemView);
        }
    }

}
