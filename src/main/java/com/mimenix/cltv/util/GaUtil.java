/*
 * Holds one lazily created Google Analytics tracker for the app and sends uppercased event hits
 * through it. Creation picks the box or smart-TV tracker ID from string resources using
 * Utils.isBox, records that choice in a static flag, and disables sending when the chosen ID is
 * empty. getInstant(Context) and setSingleton run the same steps under double-checked locking on
 * the volatile instance. getInstant() with no arguments builds the instance from ClTvApplication
 * when none exists yet.
 */
package com.mimenix.cltv.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;

public class GaUtil {

  /**
   * Volatile so a thread that sees it non-null at the unlocked first check also sees the fields
   * set inside the lock.
   */
  private static volatile GaUtil instant = null;
  /**
   * Static and written during creation; sendEvent reads it to choose the category prefix.
   */
  private static boolean isBox = false;
  protected boolean isGaEnable = false;
  protected Tracker tracker;
  public String loginCategory = "Login";
  public String autoLoginCategory = "AutoLogin";

  private GaUtil() {

  }

  public static GaUtil getInstant(Context context) {

    if (instant == null) {
      synchronized (GaUtil.class) {
        // The second null check inside the lock stops two threads that both passed the first check
        // from creating two trackers.
        if (instant == null) {
          GaUtil ga = new GaUtil();

          String gaID;
          if (Utils.isBox(context)) {
            gaID = context.getString(R.string.ga_id_for_box);
            isBox = true;
          } else {
            gaID = context.getString(R.string.ga_id_for_smart);
            isBox = false;
          }

          Log.e("GAID", gaID);
          // An empty ID leaves isGaEnable false and no tracker, so sendEvent does nothing.
          ga.isGaEnable = !TextUtils.isEmpty(gaID);

          try {
            if (ga.isGaEnable) {
              GoogleAnalytics mGa = GoogleAnalytics.getInstance(context.getApplicationContext());
              // Casts the application context to Application. An exception anywhere here is
              // printed, and the instance is still stored below.
              mGa.enableAutoActivityReports((Application) context.getApplicationContext());
              ga.tracker = mGa.newTracker(gaID);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          // Assigned last so other threads never see a partly configured instance through the
          // volatile field.
          instant = ga;
        }
      }
    }

    return instant;
  }

  public static GaUtil getInstant() {

    // Returns an existing instance without locking; otherwise it logs a warning and creates one
    // from the application context.
    if (instant != null) return instant;

    if (instant == null) {

      Log.e("GAUtil", "GaUtil must be init before using");

      instant = getInstant(ClTvApplication.getInstance());
    }

    return instant;
  }

  public static GaUtil setSingleton(Context context) {
    if (instant == null) {
      synchronized (GaUtil.class) {

        if (instant == null) {

          GaUtil ga = new GaUtil();

          String gaID;
          if (Utils.isBox(context)) {
            isBox = true;
            gaID = context.getString(R.string.ga_id_for_box);
          } else {
            isBox = false;
            gaID = context.getString(R.string.ga_id_for_smart);
          }

          ga.isGaEnable = !TextUtils.isEmpty(gaID);
          try {

            if (ga.isGaEnable) {
              GoogleAnalytics mGa = GoogleAnalytics.getInstance(context.getApplicationContext());
              mGa.enableAutoActivityReports((Application) context.getApplicationContext());
              ga.tracker = mGa.newTracker(gaID);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          instant = ga;
        }
      }
    }

    return instant;
  }


  public void sendEvent(String category, String action, String label) {
    try {
      if (isGaEnable) {
        if (category != null) {
          // Matching happens after uppercasing, so "sdk" also matches "SDK".
          category = category.toUpperCase();
          if (category.equals("ĐĂNG NHẬP")
              || category.equals("SDK")
              || category.equals("THANH TOÁN")
              || category.equals("CỜ SERVER"))
          {
            // More than one prefix can stack if several BoxUtil checks hold, each later match
            // going in front: F0 and FX together give "BOX FX BOX F0 SDK".
            if (isBox) {
              if (BoxUtil.isF0()){
                category = "BOX F0 " + category;
              }
              if (BoxUtil.isF1()){
                category = "BOX F1 " + category;
              }
              if (BoxUtil.isFX()){
                category = "BOX FX " + category;
              }
            }
            // On a smart TV the prefix is always SMARTV, so "SDK" goes out as "SMARTV SDK".
            if (!isBox) {
              category = "SMARTV "+category;
            }
          }
        }

        // A null action or label is passed on unchanged.
        if (action != null) action = action.toUpperCase();
        if (label != null) label = label.toUpperCase();
        tracker.send(new HitBuilders.EventBuilder().setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
        logGa(category + " - " + action + " - " + label);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void sendDetailClip(String category, int valueVod, String action) {
  }

  public void sendPlayerClip(String label, int valueVod, String action) {
  }

  private void logGa(String message) {
  }

  public void sendHomeClick(String title, String from) {
  }

  public void sendDetailMenu(String label, String action, String category) {
  }

  public void sendSearch(String phrase, String action) {
  }

  public void sendAppCLick(String labelDialog) {
    // Category App is not in the prefixed set, so it goes out as "APP". A null label becomes the
    // text "null" and then "NULL".
    sendEvent("App", String.valueOf(labelDialog), "");
  }

  public void sendLogin(String loginSource, String result) {
  }

  public void sendAuLogin(String loginSource, String result) {
  }

  public void sendMenuClick(String label) {
  }

  public void sendProfileClick(String label) {
  }

  public void sendSettingClick(String label) {
  }
}
