/*
 * Configures the shared virtual keyboard fragment for search by supplying array resources for the
 * key list and its column spans. It returns layout id 0 and adds no setup, and onPause and
 * handleEvent only delegate.
 */
package com.mimenix.cltv.search;

import android.os.Bundle;

import com.mimenix.cltv.R;
import com.mimenix.cltv.widget.virtualkeyboard.cliptv.VirtualKeyboardFragment;

public class SearchKeyboardFragment extends VirtualKeyboardFragment {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public int getResourceId() {
        return R.array.soft_key_board_search_list;
    }


    @Override
    public int getColSpans() {
        return R.array.soft_key_board_search_list_spans;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
    }
}
