/*
 * Shows search results as circular HomePortraitCircleView cards: it creates one view per holder
 * and refreshes that view from each SearchObject bound to it.
 */
package com.mimenix.cltv.search;

import android.content.Context;

import com.mimenix.cltv.model.SearchObject;

public class HomeCircleSearchPresenter extends AbstractSearchPresenter<HomePortraitCircleView> {


  public HomeCircleSearchPresenter(Context context) {
    super(context);
  }

  @Override
  protected HomePortraitCircleView onCreateView() {
    return new HomePortraitCircleView(getContext());
  }

  @Override
  public void onBindViewHolder(SearchObject item, HomePortraitCircleView cardView) {
    cardView.updateUi(item);
  }
}
