/*
 * Loads four font files from the app assets into Typeface objects and applies them to TextViews,
 * either one view at a time or across a whole view tree. getDefault lazily builds one shared
 * instance with double-checked locking, so only the Context from the first call is used and later
 * ones are ignored. The public constructor can still build separate instances that load their own
 * copies. The typeface setters only change what later set...Font and setAllRegularFont calls
 * apply; views already styled keep their old typeface.
 */
package com.mimenix.cltv.shared;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontHelperShared {

    /**
     * Volatile, so a thread that reads a non-null reference without taking the lock also sees a
     * fully constructed instance.
     */
    static volatile FontHelperShared defaultInstance = null;

    public static FontHelperShared getDefault(Context mContext) {
        // Reads the volatile field once into a local, so the fast path costs one volatile read
        // when the instance already exists.
        FontHelperShared localInstance = defaultInstance;
        if (localInstance == null) {

            synchronized (FontHelperShared.class) {
                // Checks again under the lock, because another thread may have created the
                // instance between the first check and taking the lock.
                localInstance = defaultInstance;
                if (localInstance == null) {
                    localInstance = defaultInstance = new FontHelperShared(mContext);
                }

            }
        }
        return localInstance;
    }

    private Typeface regularTypeface;
    private Typeface mediumTypeface;
    private Typeface thinTypeface;
    private Typeface boldTypeface;

    /**
     * Reads all four fonts at construction time; Typeface.createFromAsset throws a
     * RuntimeException if an asset cannot be loaded, so construction fails as a whole.
     */
    public FontHelperShared(Context activity) {
        regularTypeface = Typeface.createFromAsset(activity.getAssets(),
                "fonts/SanFranciscoText-Regular.otf");
        mediumTypeface = Typeface.createFromAsset(activity.getAssets(),
                "fonts/SanFranciscoText-Medium.otf");
        thinTypeface=Typeface.createFromAsset(activity.getAssets(),
                "fonts/SanFranciscoText-Thin.otf");
        boldTypeface=Typeface.createFromAsset(activity.getAssets(),
                "fonts/SanFranciscoText-Bold.otf");
    }

    public void setRegularFont(TextView toChange) {
        toChange.setTypeface(regularTypeface);
    }

    public void setAllRegularFont(ViewGroup viewGroup) {
        replaceFonts(regularTypeface, viewGroup);
    }

    public void setMediumFont(TextView toChange) {
        toChange.setTypeface(mediumTypeface);
    }

    public void setThinFont(TextView toChange) {
        toChange.setTypeface(thinTypeface);
    }


    public void setBoldFont(TextView toChange) {
        toChange.setTypeface(boldTypeface);
    }

    public Typeface getRegularTypeface() {
        return regularTypeface;
    }

    public void setRegularTypeface(Typeface regularTypeface) {
        this.regularTypeface = regularTypeface;
    }

    public Typeface getMediumTypeface() {
        return mediumTypeface;
    }

    public void setMediumTypeface(Typeface mediumTypeface) {
        this.mediumTypeface = mediumTypeface;
    }

    public Typeface getThinTypeface() {
        return thinTypeface;
    }

    public void setThinTypeface(Typeface thinTypeface) {
        this.thinTypeface = thinTypeface;
    }

    /**
     * Walks the tree depth first. A child that is a ViewGroup is recursed into before the TextView
     * check, and Button and EditText count because they subclass TextView. Any other view is
     * skipped. For example, a layout holding a TextView and a LinearLayout that holds a Button
     * sets both the TextView and the Button.
     */
    public void replaceFonts(Typeface newTypeface, ViewGroup viewGroup) {

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                replaceFonts(newTypeface, (ViewGroup) child);
            } else if (child instanceof TextView) {
                ((TextView) child).setTypeface(newTypeface);
            }
        }
    }
}
