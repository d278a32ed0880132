/*
 * Shows search results as HomePortraitSearchView cards: it creates one per view holder and
 * refreshes it from each bound SearchObject.
 */
package com.mimenix.cltv.search;

import android.content.Context;

import com.mimenix.cltv.model.SearchObject;

public class HomePortraitSearchPresenter extends AbstractSearchPresenter<HomePortraitSearchView> {


  public HomePortraitSearchPresenter(Context context) {
    super(context);
  }

  @Override
  protected HomePortraitSearchView onCreateView() {
    return new HomePortraitSearchView(getContext());
  }

  @Override
  public void onBindViewHolder(SearchObject item, HomePortraitSearchView cardView) {
    cardView.updateUi(item);
  }
}
