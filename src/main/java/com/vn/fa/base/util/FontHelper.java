/*
 * Loads a typeface from the app's assets once per font path and sets it on each TextView found by
 * walking a view tree. getDefault keeps one helper per path in a shared map, so a later call with
 * another AssetManager reuses the typeface loaded first. A font that fails to load leaves the
 * typeface null, and replaceFonts then does nothing.
 */
package com.vn.fa.base.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies one font from the assets to every TextView of a view tree. One helper per font path.
 */
public class FontHelper {
    private static final Map<String, FontHelper> helpers = new HashMap<>();

    private Typeface typeface;

    private FontHelper(AssetManager assets, String fontPath) {
        try {
            typeface = Typeface.createFromAsset(assets, fontPath);
        } catch (RuntimeException e) {
            // A missing font asset leaves the views with their own typeface.
            FaLog.e("FontHelper", "Font not found: " + fontPath);
        }
    }

    public static FontHelper getDefault(AssetManager assets, String fontPath) {
        synchronized (helpers) {
            FontHelper helper = helpers.get(fontPath);
            if (helper == null) {
                helper = new FontHelper(assets, fontPath);
                helpers.put(fontPath, helper);
            }
            return helper;
        }
    }

    public void replaceFonts(ViewGroup viewGroup) {
        if (viewGroup == null || typeface == null) {
            return;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            // Child groups are walked recursively, so TextViews at any depth of nested layouts are
            // reached.
            if (child instanceof ViewGroup) {
                replaceFonts((ViewGroup) child);
            } else if (child instanceof TextView) {
                TextView textView = (TextView) child;
                Typeface current = textView.getTypeface();
                // The view's own style, such as bold or italic, is kept; a view with no typeface
                // gets NORMAL.
                textView.setTypeface(typeface, current == null ? Typeface.NORMAL : current.getStyle());
            }
        }
    }
}
