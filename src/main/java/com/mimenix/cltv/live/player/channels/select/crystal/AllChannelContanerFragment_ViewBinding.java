/*
 * Wires AllChannelContanerFragment to its inflated layout. The constructor fills the three view
 * fields and sends select-button clicks to onSelectChange. unbind undoes both, and may be called
 * only once.
 */
package com.mimenix.cltv.live.player.channels.select.crystal;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.cltv.R;

public class AllChannelContanerFragment_ViewBinding implements Unbinder {
  private AllChannelContanerFragment target;

  /**
   * Keeps the button so that unbind can remove its click listener after the target's fields are
   * cleared.
   */
  private View view2131427618;

  public AllChannelContanerFragment_ViewBinding(final AllChannelContanerFragment target,
      View source) {
    this.target = target;

    View view;
    target.classicView = Utils.findRequiredView(source, R.id.all_channel_classic, "field 'classicView'");
    target.crystalView = Utils.findRequiredView(source, R.id.all_channel_crystal, "field 'crystalView'");
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onSelectChange'");
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", Button.class);
    view2131427618 = view;
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled, so one press flips the mode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectChange();
      }
    });
  }

  @Override
  public void unbind() {
    AllChannelContanerFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classicView = null;
    target.crystalView = null;
    target.btnSelect = null;

    view2131427618.setOnClickListener(null);
    view2131427618 = null;
  }
}
