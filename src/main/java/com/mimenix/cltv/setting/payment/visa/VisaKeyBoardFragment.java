/*
 * Keyboard variant that only supplies the key-list and column-span array resources to
 * VirtualKeyboardFragment. It does nothing in initView and returns 0 as its layout id.
 */
package com.mimenix.cltv.setting.payment.visa;

import android.os.Bundle;

import com.mimenix.cltv.R;
import com.mimenix.cltv.widget.virtualkeyboard.cliptv.VirtualKeyboardFragment;

public class VisaKeyBoardFragment extends VirtualKeyboardFragment {
    @Override
    public int getResourceId() {
        return R.array.soft_key_board_list_extra;
    }

    @Override
    public int getColSpans() {
        return R.array.soft_key_board_list_extra_spans;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
