/*
 * Adapts Leanback's untyped Presenter callbacks to one card view type T and SearchObject items.
 * Subclasses create the view in onCreateView and fill it in onBindViewHolder. The final overrides
 * only cast and delegate, so every item given to the adapter must be a SearchObject and every view
 * must be a T.
 */
package com.mimenix.cltv.search;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.Presenter;

import com.mimenix.cltv.model.SearchObject;

public abstract class AbstractSearchPresenter<T extends BaseCardView> extends Presenter {
  private static final String TAG = "AbstractCardPresenter";
  private final Context mContext;

  public AbstractSearchPresenter(Context context) {
    mContext = context;
  }

  public Context getContext() {
    return mContext;
  }

  @Override
  public final ViewHolder onCreateViewHolder(ViewGroup parent) {

    return new ViewHolder(onCreateView());
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void onBindViewHolder(final ViewHolder viewHolder, Object item) {
    // An item that is not a SearchObject throws ClassCastException here.
    onBindViewHolder((SearchObject) item, (T) viewHolder.view);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void onUnbindViewHolder(ViewHolder viewHolder) {
    onUnbindViewHolder((T) viewHolder.view);
  }

  /**
   * Does nothing by default; override it to release state when a card is recycled.
   */
  public void onUnbindViewHolder(T view) {}

  public abstract void onBindViewHolder(SearchObject item, T cardView);

  protected abstract T onCreateView();
}
