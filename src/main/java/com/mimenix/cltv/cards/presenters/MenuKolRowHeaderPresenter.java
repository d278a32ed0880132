/*
 * Renders each menu page-row header as a focusable view with a title and an optional round
 * thumbnail, and turns its focus changes into bus events. Binding reads the row's MenuHeaderItem,
 * styles the view from its id and thumb, then installs a focus listener that recolours the title
 * and posts NotifyEvents on the default EventBus: first a position-specific one, then a general
 * one carrying the focus flag. A header marked default asks for focus 200 ms after it is bound.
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

import com.bumptech.glide.Glide;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.MenuHeaderItem;
import com.mimenix.cltv.event.NotifyEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class MenuKolRowHeaderPresenter extends RowHeaderPresenter {
    private static final String TAG = MenuKolRowHeaderPresenter.class.getSimpleName();

    private float mUnselectedAlpha;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mUnselectedAlpha = parent.getResources()
                .getFraction(R.fraction.lb_browse_header_unselect_alpha, 1, 1);
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's own layout parameters are not applied here; it is
        // made focusable so D-pad navigation can land on each header.
        View view = inflater.inflate(R.layout.item_header_row_kol, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return (new ViewHolder(view));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
        // Precondition: item is a PageRow whose header item is a MenuHeaderItem, otherwise the
        // casts throw ClassCastException.
        final MenuHeaderItem menuHeaderItem = (MenuHeaderItem) ((PageRow) item).getHeaderItem();
        final View rootView = vh.view;
        TextView tvHeader = rootView.findViewById(R.id.tittle);
        CircleImageView ivThumb = rootView.findViewById(R.id.ivThumb);
        // The id 0 entry gets its own background here and the hint text colour when it loses
        // focus; the others none, as a recycled view may have held the id 0 entry.
        if (menuHeaderItem.getId() == 0) {
            rootView.setBackground(rootView.getContext().getResources().getDrawable(R.drawable.bg_menu_item_kol_all));
        } else {
            rootView.setBackground(null);
        }
        tvHeader.setText(menuHeaderItem.getName());
        // A null or empty thumb hides the image with GONE so the title takes its space; otherwise
        // Glide loads the thumb into the circle view.
        if (menuHeaderItem.getThumb() != null && !menuHeaderItem.getThumb().isEmpty()) {
            ivThumb.setVisibility(View.VISIBLE);
            Glide.with(ivThumb.getContext()).load(menuHeaderItem.getThumb()).into(ivThumb);
        } else {
            ivThumb.setVisibility(View.GONE);
        }
        // Set again on every bind, replacing the previous listener, so the captured menuHeaderItem
        // is the row currently shown.
        rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TextView title = v.findViewById(R.id.tittle);
                if (hasFocus) {
                    title.setTextColor(v.getContext().getResources().getColor(R.color.clip_tv_item_selected));
                    // Position 0 posts FOCUS_0 and any other position FOCUS_X, so subscribers can
                    // tell the first header apart.
                    if (menuHeaderItem.getPosition() == 0) {
                        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.HEADER_MENU_FOCUS_0));
                    } else {
                        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.HEADER_MENU_FOCUS_X));
                    }
                    title.setSelected(true);
                } else {
                    if (menuHeaderItem.getId() == 0) {
                        title.setTextColor(v.getContext().getResources().getColor(R.color.hint));
                    } else {
                        title.setTextColor(v.getContext().getResources().getColor(R.color.white));
                    }
                    // Only the position 0 header reports losing focus.
                    if (menuHeaderItem.getPosition() == 0) {
                        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.HEADER_MENU_UNFOCUS_0));
                    }
                    title.setSelected(false);
                }
                // Posted on both gain and loss, after the position event.
                EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.FOCUS_VIEW_HEADER_MENU_KOL, hasFocus));
            }
        });
        if (menuHeaderItem.isDefault()) {
            // The focus request runs 200 ms later on a Handler rather than inside this bind.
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
     * Empty: the next bind overwrites text, thumb, background and listener.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder vh) {

    }

    /**
     * Empty override, so the base presenter's select-level handling does not run for these
     * headers.
     */
    @Override
    protected void onSelectLevelChanged(RowHeaderPresenter.ViewHolder vh) {

    }
}
