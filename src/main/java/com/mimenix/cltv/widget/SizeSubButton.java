/*
 * Focusable row holding a text label and a check mark. Each constructor inflates a layout into
 * this view, binds the children with ButterKnife and colours the label gray while the inner button
 * has focus and white once it loses it. Callers tag each instance with a position, attach clicks
 * through setOnClickListener and show or hide the check mark.
 */
package com.mimenix.cltv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimenix.cltv.R;

public class SizeSubButton extends LinearLayout {
    /**
     * Index kept for callers; nothing in this class reads it.
     */
    private int pos;

    @BindView(R.id.txtSound) TextView sound;

    @BindView(R.id.check) View check;

    @BindView(R.id.main)
    LinearLayout mainBtn;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public SizeSubButton(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_sub_size, this, true);
        ButterKnife.bind(this);
        // Focus is watched on the inner mainBtn rather than on this layout, so the colour follows
        // the child that takes focus.
        mainBtn.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    sound.setTextColor(getResources().getColor(R.color.gray_light));
                } else {
                    sound.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
    }

    /**
     * Constructor used for XML inflation; it binds the same three fields, so its layout needs
     * views with the txtSound, check and main ids for binding to succeed.
     */
    public SizeSubButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_sound, this, true);
        ButterKnife.bind(this);
        mainBtn.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    sound.setTextColor(getResources().getColor(R.color.gray_light));
                } else {
                    sound.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
    }

    public void setSubSize(String text) {
        sound.setText(text);
    }

    public String getSubSize() {
        return sound.getText().toString();
    }

    /**
     * The listener goes to the inner button rather than to this layout.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mainBtn.setOnClickListener(l);
    }

    /**
     * Moves focus to the inner button and shows the check mark right away.
     */
    public void doFocus() {
        mainBtn.requestFocus();
        check.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the check mark's space, so the label does not shift when
     * the tick toggles.
     */
    public void updateTickStatus(boolean active) {
        if (active) {
            check.setVisibility(View.VISIBLE);
        } else {
            check.setVisibility(View.INVISIBLE);
        }
    }

    public void clearCheck() {
        check.setVisibility(INVISIBLE);
    }

    /**
     * Only hides the check mark, as clearCheck does; focus is left unchanged.
     */
    public void cancelFocus() {
        check.setVisibility(INVISIBLE);
    }

    /**
     * Applies the drawable resource to the inner button instead of to this outer layout.
     */
    public void setBackgroundResourceId(int id) {
        mainBtn.setBackgroundResource(id);
    }
}
