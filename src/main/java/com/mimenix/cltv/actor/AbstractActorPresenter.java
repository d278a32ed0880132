/*
 * Leanback presenter base for actor cards. Its final framework callbacks create, bind and unbind
 * view holders and pass typed values to subclass hooks. A subclass supplies the card view through
 * onCreateView and fills it from an ActorObjectDetail.
 */
package com.mimenix.cltv.actor;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.Presenter;

import com.mimenix.cltv.model.ActorObjectDetail;

public abstract class AbstractActorPresenter<T extends BaseCardView> extends Presenter {
    private static final String TAG = "AbstractCardPresenter";

    private final Context mContext;

    public Context getContext() {
        return mContext;
    }

    protected abstract T onCreateView();

    public AbstractActorPresenter(Context context) {
        mContext = context;
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        T cardView = onCreateView();
        return new Presenter.ViewHolder(cardView);
    }

    public abstract void onBindViewHolder(ActorObjectDetail card, T cardView);

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Every item in the row must be an ActorObjectDetail, or the cast throws
        // ClassCastException.
        onBindViewHolder((ActorObjectDetail) item, (T) viewHolder.view);
    }

    /**
     * Does nothing by default, so subclasses need not override it.
     */
    public void onUnbindViewHolder(T cardView) {
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        T cardView = (T) viewHolder.view;
        onUnbindViewHolder(cardView);
    }
}
