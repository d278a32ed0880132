package com.vn.fa.base.adapter;

import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;

/**
 * The framework's adapter for lists of IViewBinder items; it works as VegaBindAdapter.
 */
public class FaAdapter extends VegaBindAdapter {
}
