package com.mimenix.cltv.widget.virtualkeyboard;

import android.os.Parcelable;

/**
 * An item of an AsymmetricRecyclerView: how many grid columns and rows it covers.
 */
public interface AsymmetricItem extends Parcelable {

    int getColumnSpan();

    int getRowSpan();
}
