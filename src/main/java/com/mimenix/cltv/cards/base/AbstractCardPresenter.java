/*
 * Base Leanback presenter for cards. The final ViewHolder methods create the subclass's card view,
 * then on bind cast the item to Card and the holder's view to T before passing both to typed
 * hooks. Subclasses supply onCreateView and the typed onBindViewHolder, and may override
 * onUnbindViewHolder.
 */
package com.mimenix.cltv.cards.base;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.Presenter;

import com.mimenix.cltv.cards.models.Card;

public abstract class AbstractCardPresenter<T extends BaseCardView> extends Presenter {
    @SuppressWarnings("unused")
    private static final String TAG = "AbstractCardPresenter";
    private final Context mContext;

    public AbstractCardPresenter(Context context) {
        mContext = context;
        try {
            // Logs the concrete presenter's class name at error level each time a presenter is
            // constructed.
            Log.e("ItemViewName", getClass().getSimpleName());
        } catch (Exception e) {
            Log.e("ItemViewName", "Không xác định");
        }
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        T cardView = onCreateView();
        return new ViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Adapter items must be Card instances and the holder's view must be the one made by
        // onCreateView, or a ClassCastException follows.
        onBindViewHolder((Card) item, (T) viewHolder.view);
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
        onUnbindViewHolder((T) viewHolder.view);
    }

    /**
     * Empty by default, so subclasses act on unbind only if they override it.
     */
    public void onUnbindViewHolder(T cardView) {
    }

    protected abstract T onCreateView();

    public abstract void onBindViewHolder(Card card, T cardView);
}
