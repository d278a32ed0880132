/*
 * Lets the user pick a card expiry month and year with D-pad keys instead of touch. Focus on the
 * month or year label decides which NumberPicker the key events change, and it highlights that
 * label. Both pickers are filled from string arrays and show the array entries over values 0 to
 * length-1. Down and up keys step the focused picker by one through UiUtil, and Enter replaces the
 * content with the CVC entry fragment.
 */
package com.mimenix.cltv.setting.payment.visa;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class VisaDatetimeSelectorFragment extends BaseFragment {

    @BindView(R.id.txt_month)
    TextView txtMonth;
    @BindView(R.id.picker_month)
    NumberPicker pickerMonth;
    @BindView(R.id.txt_year)
    TextView txtYear;
    @BindView(R.id.picker_year)
    NumberPicker pickerYear;

    /**
     * Picker that up/down keys act on; it starts as the month picker so keys work before either
     * label has taken focus.
     */
    private NumberPicker currentPickerFocus;

    @Override
    protected void initView(Bundle savedInstanceState) {
        currentPickerFocus = pickerMonth;
        txtMonth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The focused label turns white, and losing focus returns it to gray_light.
                if (hasFocus) {
                    currentPickerFocus = pickerMonth;
                    txtMonth.setTextColor(getResources().getColor(R.color.white));
                } else {
                    txtMonth.setTextColor(getResources().getColor(R.color.gray_light));
                }
            }
        });

        txtYear.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    currentPickerFocus = pickerYear;
                    txtYear.setTextColor(getResources().getColor(R.color.white));
                } else {
                    txtYear.setTextColor(getResources().getColor(R.color.gray_light));
                }
            }
        });
        loadData();
    }

    private void loadData() {
        loadMonth();
        loadYear();
    }

    private void loadMonth() {
        // Picker values are indices into the array, not the labels: with 12 entries the range is
        // 0..11, and getValue returns the index of the shown entry.
        String[] mMonths = getResources().getStringArray(R.array.months);
        pickerMonth.setMinValue(0);
        pickerMonth.setMaxValue(mMonths.length - 1);
        pickerMonth.setDisplayedValues(mMonths);
        pickerMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                // Shows the old and new index as a toast on every change.
                showToastMessage("value " + i + " new " + i1);
            }
        });
    }

    private void loadYear() {
        String[] mYears = getResources().getStringArray(R.array.years);
        // Same index-over-labels scheme as the month picker, sized from the years array.
        pickerYear.setMinValue(0);
        pickerYear.setMaxValue(mYears.length - 1);
        pickerYear.setDisplayedValues(mYears);
        pickerYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                showToastMessage("value " + i + " new " + i1);
            }
        });
    }

    /**
     * Makes every view inside both pickers unfocusable, so focus cannot move into the pickers'
     * internal children.
     */
    private void disableFocusForPicker() {
        List<View> months = getAllChildren(pickerMonth);
        for (View view : months) {
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
        }
        List<View> years = getAllChildren(pickerYear);
        for (View view : years) {
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
        }
    }

    /**
     * A non-ViewGroup yields a list with just itself. For a group, each child contributes the
     * group followed by the child's subtree: a group with two leaf children gives [g, c1, g, c2],
     * and a childless group gives an empty list. Duplicates do not change the result of
     * setFocusable.
     */
    private ArrayList<View> getAllChildren(View v) {

        if (!(v instanceof ViewGroup)) {
            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.add(v);
            return viewArrayList;
        }

        ArrayList<View> result = new ArrayList<View>();

        ViewGroup vg = (ViewGroup) v;
        for (int i = 0; i < vg.getChildCount(); i++) {

            View child = vg.getChildAt(i);

            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.add(v);
            viewArrayList.addAll(getAllChildren(child));


            result.addAll(viewArrayList);
        }
        return result;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_visa_datetime_selector;
    }

    @Override
    public void handleEvent(Object event) {
        // Base handling runs first, then the key is mapped; the three key codes differ, so at most
        // one branch acts per event.
        super.handleEvent(event);
        if (event instanceof KeyEvent) {
            int keyCode = ((KeyEvent) event).getKeyCode();
            if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN) {
                // Passes true for DPAD_DOWN and false for DPAD_UP to UiUtil.changeValueByOne.
                UiUtil.changeValueByOne(currentPickerFocus, true);
            }
            if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP) {
                UiUtil.changeValueByOne(currentPickerFocus, false);
            }
            // The next fragment gets a fresh empty Bundle, so the picked month and year are not
            // handed to it.
            if (keyCode == android.view.KeyEvent.KEYCODE_ENTER) {
                ((BaseLearnBackActivity) getActivity()).showFragment(new VisaPaymentCvcCodeFragment(), new Bundle(), R.id.content_container);
            }
        }
    }

}
