/*
 * Connects SearchActivity's nine BindView fields to the views with matching ids and sets them back
 * to null on unbind. The one-argument constructor searches the window's decor view, so the
 * activity's content view must be set before it runs. Each lookup uses ButterKnife's required-view
 * helpers, which throw an IllegalStateException naming the field when the id is absent or the view
 * has the wrong type.
 */
package com.mimenix.cltv.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.mimenix.cltv.R;
import com.mimenix.cltv.widget.keyboard.KeyBoardViewSearch;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.ivSpeaker = Utils.findRequiredViewAsType(source, R.id.ivSpeaker, "field 'ivSpeaker'", ImageView.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txtSearch'", TextView.class);
    target.flHistorySearch = Utils.findRequiredViewAsType(source, R.id.flHistorySearch, "field 'flHistorySearch'", FlowLayout.class);
    target.layout_left = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'layout_left'", LinearLayout.class);
    target.layout_right = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layout_right'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.llShowKey = Utils.findRequiredViewAsType(source, R.id.llShowKey, "field 'llShowKey'", LinearLayout.class);
    target.keyBoard = Utils.findRequiredViewAsType(source, R.id.keyBoard, "field 'keyBoard'", KeyBoardViewSearch.class);
    // frResult is kept as a plain View, so no type is checked.
    target.frResult = Utils.findRequiredView(source, R.id.frResult, "field 'frResult'");
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Guards against a second unbind; the target reference is cleared before the fields, so this
    // binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSpeaker = null;
    target.txtSearch = null;
    target.flHistorySearch = null;
    target.layout_left = null;
    target.layout_right = null;
    target.llRoot = null;
    target.llShowKey = null;
    target.keyBoard = null;
    target.frResult = null;
  }
}
