/*
 * Presents divider rows among the menu headers. The inflated divider view cannot take focus, so
 * D-pad navigation skips it, and binding only reads the row's header item, so every divider looks
 * the same whatever row it stands for.
 */
package com.mimenix.cltv.cards.presenters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.PageRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowHeaderPresenter;

import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.MenuHeaderItem;

public class MenuRowHeaderDividerPresenter extends RowHeaderPresenter {
    private static final String TAG = MenuRowHeaderPresenter.class.getSimpleName();
    private float mUnselectedAlpha;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mUnselectedAlpha = parent.getResources()
                .getFraction(R.fraction.lb_browse_header_unselect_alpha, 1, 1);
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_header_row_divider, null);
        // Both flags are cleared so the divider stays out of focus search in key and touch mode.
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        return (new ViewHolder(view));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
        // The cast still needs a PageRow with a MenuHeaderItem header, else ClassCastException.
        final MenuHeaderItem menuHeaderItem = (MenuHeaderItem) ((PageRow) item).getHeaderItem();
        final View rootView = vh.view;
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder vh) {

    }

    /**
     * Empty, so the base class's select-level handling never changes the divider.
     */
    @Override
    protected void onSelectLevelChanged(RowHeaderPresenter.ViewHolder vh) {

    }
}
