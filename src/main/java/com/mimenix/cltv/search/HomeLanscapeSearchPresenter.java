package com.mimenix.cltv.search;

import android.content.Context;

import com.mimenix.cltv.model.SearchObject;

/**
 * Shows search results as landscape cards. Binding only forwards the item to
 * HomeLandscapeSearchView.updateUi.
 */
public class HomeLanscapeSearchPresenter extends AbstractSearchPresenter<HomeLandscapeSearchView> {


  public HomeLanscapeSearchPresenter(Context context) {
    super(context);
  }

  @Override
  protected HomeLandscapeSearchView onCreateView() {
    HomeLandscapeSearchView cardView = new HomeLandscapeSearchView(getContext());
    return cardView;
  }

  @Override
  public void onBindViewHolder(SearchObject clips, HomeLandscapeSearchView cardView) {
    cardView.updateUi(clips);
  }
}
