/*
 * Applies typefaces to TextViews, delegating the thin font to FontHelperShared and loading the
 * others from font assets after a short delay.
 */
package com.mimenix.cltv.util;

import android.graphics.Typeface;
import android.os.Handler;
import android.widget.TextView;

import com.mimenix.cltv.shared.FontHelperShared;

public class FontUtil {

  private static Typeface regalarTypeface = null;

  public static void setFontThin(TextView txtView) {
    FontHelperShared.getDefault(txtView.getContext()).setThinFont(txtView);
  }

  public static void setFontRegular(final TextView txtView) {

    // new Handler() binds to the calling thread's Looper, so these setters must run on a thread
    // that has one. The font is applied 100 ms later, or 200 ms for medium.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        loadFont(txtView, "fonts/SanFranciscoText-Regular.otf");
      }
    }, 100);
  }

  public static void setFontBold(final TextView txtView) {
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        loadFont(txtView, "fonts/SanFranciscoText-Bold.otf");
      }
    }, 100);
  }

  /**
   * Creates a fresh Typeface from the asset path on every call.
   */
  public static void loadFont(TextView txtView, String path) {
    txtView.setTypeface(Typeface.createFromAsset(txtView.getContext()
        .getAssets(), path));
  }

  public static void setFontMedium(final TextView txtView) {
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        loadFont(txtView, "fonts/SanFranciscoText-Medium.otf");
      }
    }, 200);
  }
}
