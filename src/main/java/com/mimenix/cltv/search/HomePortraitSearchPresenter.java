package com.mimenix.cltv.search;

import android.content.Context;

import com.mimenix.cltv.model.SearchObject;

/**
 * Shows search results as portrait cards. Binding only forwards the item to
 * HomePortraitSearchView.updateUi.
 */
public class HomePortraitSearchPresenter extends AbstractSearchPresenter<HomePortraitSearchView> {


  public HomePortraitSearchPresenter(Context context) {
    super(context);
  }

  @Override
  protected HomePortraitSearchView onCreateView() {
    HomePortraitSearchView cardView = new HomePortraitSearchView(getContext());
    return cardView;
  }

  @Override
  public void onBindViewHolder(SearchObject clips, HomePortraitSearchView cardView) {
    cardView.updateUi(clips);
  }
}
