/*
 * Connects SearchStoreActivity's five view fields and three click handlers to the layout. Each
 * button gets a DebouncingOnClickListener that calls selectCity, selectDistrict or inputSearch.
 * The button is kept in a field so unbind can detach its listener later. unbind nulls the
 * activity's fields and the button references, and throws IllegalStateException if called twice.
 */
package com.mimenix.cltv.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class SearchStoreActivity_ViewBinding implements Unbinder {
  private SearchStoreActivity target;

  /**
   * These button references exist only so unbind can remove their listeners; the activity's view
   * fields are cleared directly.
   */
  private View btnSelectCityView;
  private View btnSelectDistrictView;
  private View btnInputSearchView;

  public SearchStoreActivity_ViewBinding(SearchStoreActivity target) {
    // With no explicit root, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchStoreActivity_ViewBinding(final SearchStoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type,
    // so a layout change shows up at once instead of as a null field later.
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lvResult, "field 'lvResult'", ListView.class);
    target.edtSelectCity = Utils.findRequiredViewAsType(source, R.id.edtSelectCity, "field 'edtSelectCity'", EditText.class);
    target.edtSelectDistrict = Utils.findRequiredViewAsType(source, R.id.edtSelectDistrict, "field 'edtSelectDistrict'", EditText.class);
    target.edtInputSearch = Utils.findRequiredViewAsType(source, R.id.edtInputSearch, "field 'edtInputSearch'", EditText.class);
    // The description string names the target method and appears in the error if the button is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.btnSelectCity, "method 'selectCity'");
    btnSelectCityView = view;
    // DebouncingOnClickListener drops a click that arrives right after one it just handled, so a
    // double press does not start the same picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectDistrict, "method 'selectDistrict'");
    btnSelectDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDistrict();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInputSearch, "method 'inputSearch'");
    btnInputSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputSearch();
      }
    });
  }

  @Override
  public void unbind() {
    SearchStoreActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.lvResult = null;
    target.edtSelectCity = null;
    target.edtSelectDistrict = null;
    target.edtInputSearch = null;

    // Removing the listener drops the reference that the anonymous listener holds to the activity
    // through the button.
    btnSelectCityView.setOnClickListener(null);
    btnSelectCityView = null;
    btnSelectDistrictView.setOnClickListener(null);
    btnSelectDistrictView = null;
    btnInputSearchView.setOnClickListener(null);
    btnInputSearchView = null;
  }
}
