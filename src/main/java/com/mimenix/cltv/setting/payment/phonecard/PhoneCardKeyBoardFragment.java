/*
 * Feeds the shared virtual keyboard its card-entry setup: array resources for the keys and their
 * column spans, and the key index focused first. initView is empty and getLayoutId returns 0.
 */
package com.mimenix.cltv.setting.payment.phonecard;

import android.os.Bundle;

import com.mimenix.cltv.R;
import com.mimenix.cltv.widget.virtualkeyboard.cliptv.VirtualKeyboardFragment;

public class PhoneCardKeyBoardFragment extends VirtualKeyboardFragment {
    @Override
    public int getResourceId() {
        return R.array.soft_key_board_list_extra;
    }

    @Override
    public int getColSpans() {
        return R.array.soft_key_board_list_extra_spans;
    }

    @Override
    public int getDefaultFocusPosition() {
        return 26;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
