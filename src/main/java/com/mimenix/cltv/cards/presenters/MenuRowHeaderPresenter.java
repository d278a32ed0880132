/*
 * Presents plain text menu headers in a leanback browse list and reports their focus on the
 * default EventBus. Binding sets the title from the row's MenuHeaderItem and installs a listener
 * that colours the title and posts FOCUS_0 or FOCUS_X on focus, and UNFOCUS_0 on blur only for
 * position 0. A header marked default requests focus 200 ms after binding.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.PageRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowHeaderPresenter;

import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.MenuHeaderItem;
import com.mimenix.cltv.event.NotifyEvent;

import org.greenrobot.eventbus.EventBus;

public class MenuRowHeaderPresenter extends RowHeaderPresenter {
    private static final String TAG = MenuRowHeaderPresenter.class.getSimpleName();

    private float mUnselectedAlpha;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mUnselectedAlpha = parent.getResources()
                .getFraction(R.fraction.lb_browse_header_unselect_alpha, 1, 1);
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_header_row, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return (new ViewHolder(view));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
        // Precondition: item is a PageRow whose header item is a MenuHeaderItem; anything else
        // throws ClassCastException.
        final MenuHeaderItem menuHeaderItem = (MenuHeaderItem) ((PageRow) item).getHeaderItem();
        final View rootView = vh.view;
        TextView tvHeader = rootView.findViewById(R.id.tittle);
        tvHeader.setText(menuHeaderItem.getName());
        // Replaced on each bind so the captured item matches the recycled view's current row.
        rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TextView title = v.findViewById(R.id.tittle);
                if (hasFocus) {
                    title.setTextColor(v.getContext().getResources().getColor(R.color.clip_tv_item_selected));
                    if (menuHeaderItem.getPosition() == 0) {
                        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.HEADER_MENU_FOCUS_0));
                    } else {
                        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.HEADER_MENU_FOCUS_X));
                    }
                    title.setSelected(true);
                } else {
                    // Unfocused titles always return to white, whatever the item.
                    title.setTextColor(v.getContext().getResources().getColor(R.color.white));
                    if (menuHeaderItem.getPosition() == 0) {
                        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.HEADER_MENU_UNFOCUS_0));
                    }
                    title.setSelected(false);
                }
            }
        });
        if (menuHeaderItem.isDefault()) {
            // Posted with a 200 ms delay so focus is requested after this bind has returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rootView != null) {
                        rootView.requestFocus();
                    }
                }
            }, 200);
        }
    }

    /**
     * Empty: the next bind overwrites text and listener.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder vh) {

    }

    /**
     * Empty override, so the base presenter's select-level handling does not run.
     */
    @Override
    protected void onSelectLevelChanged(RowHeaderPresenter.ViewHolder vh) {

    }
}
