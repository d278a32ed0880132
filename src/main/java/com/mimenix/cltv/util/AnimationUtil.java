/*
 * Animates views. scaleUp, scaleUp1, scaleUp2 and scaleUpX enlarge a view over 200 ms and raise
 * its elevation to 1. scaleDown returns the view to normal size and elevation 0. fadeIn and
 * fadeOut play a one-off alpha animation of the given length. Every method does nothing when the
 * view is null.
 */
package com.mimenix.cltv.util;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.ViewCompat;

public class AnimationUtil {

  public static void scaleUp(View view) {
    if (view == null) return;

    // Elevation 1 draws the enlarged view above siblings at elevation 0; scaleDown resets it to 0.
    ViewCompat.setElevation(view, 1);
    // Each ViewPropertyAnimator call cancels a running animation of the same properties and
    // animates from the current value, so quick scaleUp and scaleDown calls don't jump.
    view.animate().setDuration(200L).scaleX(1.15f).scaleY(1.15f);
  }


  public static void scaleUp1(View view) {
    if (view == null) return;

    ViewCompat.setElevation(view, 1);
    view.animate().setDuration(200L).scaleX(1.05f).scaleY(1.05f);
  }


  public static void scaleUp2(View view, float scale) {
    if (view == null) return;
    // Zero means no scale was given, so the view falls back to scaleUp's 1.15.
    if (scale == 0)
      scale = 1.15f;
    ViewCompat.setElevation(view, 1);
    view.animate().setDuration(200L).scaleX(scale).scaleY(scale);
  }

  public static void scaleDown(View view) {
    if (view == null) return;
    ViewCompat.setElevation(view, 0);
    view.animate().setDuration(200L).scaleX(1.0f).scaleY(1.0f);
  }
  public static void scaleUpX(View view) {
    if (view == null) return;
    ViewCompat.setElevation(view, 1);
    // Scales more vertically than horizontally: 1.2 wide by 1.3 tall.
    view.animate().setDuration(200L).scaleX(1.2f).scaleY(1.3f);
  }

  /**
   * Fade in animation
   */
  public static void fadeIn(final View view, long duration) {
    // The duration is in milliseconds. The animation always starts from fully transparent,
    // whatever the view's current alpha.
    if (view == null)
      return;

    Animation mAnimation = new AlphaAnimation(0f, 1f);
    mAnimation.setInterpolator(new DecelerateInterpolator());
    mAnimation.setDuration(duration);
    mAnimation.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
      }
    });
    // A view Animation changes only how the view is drawn, not its alpha property or its
    // visibility.
    view.startAnimation(mAnimation);

  }

  /**
   * Fade out animation
   */
  public static void fadeOut(final View view, long duration) {
    // Without fillAfter, the view is drawn at full opacity again once the fade ends, so a caller
    // that wants the view hidden must hide it separately.
    if (view == null)
      return;

    final Animation mAnimation = new AlphaAnimation(1f, 0f);
    mAnimation.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
      }
    });
    mAnimation.setInterpolator(new AccelerateInterpolator());
    mAnimation.setDuration(duration);
    view.startAnimation(mAnimation);
  }

}
