/*
 * Shows search results as HomeLandscapeSearchView cards: it creates one per view holder and
 * updates it from each SearchObject bound to it.
 */
package com.mimenix.cltv.search;

import android.content.Context;

import com.mimenix.cltv.model.SearchObject;

public class HomeLanscapeSearchPresenter extends AbstractSearchPresenter<HomeLandscapeSearchView> {


  public HomeLanscapeSearchPresenter(Context context) {
    super(context);
  }

  @Override
  protected HomeLandscapeSearchView onCreateView() {
    return new HomeLandscapeSearchView(getContext());
  }

  @Override
  public void onBindViewHolder(SearchObject item, HomeLandscapeSearchView cardView) {
    cardView.updateUi(item);
  }
}
