/*
 * A focusable option button built like SoundButton. The context-only constructor inflates view_sub
 * and the attribute constructor inflates view_sound, and both bind the label, inner button and
 * tick and recolor the label on focus. Callers set the text, route clicks to the inner button and
 * toggle the tick.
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

public class SubButton extends LinearLayout {
    @BindView(R.id.txtSound)
    TextView sound;

    @BindView(R.id.main)
    LinearLayout mainBtn;

    @BindView(R.id.check)
    View check;

    /**
     * Position held for the owner; nothing in this class reads it.
     */
    private int pos;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public SubButton(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_sub, this, true);
        // The binding looks up txtSound, main and check, so whichever layout was inflated must
        // contain views with those ids or ButterKnife.bind throws.
        ButterKnife.bind(this);

        // Focus turns the label gray_light and losing focus returns it to white; the selected
        // state is not changed.
        mainBtn.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    sound.setTextColor(getResources().getColor(R.color.gray_light));
                else
                    sound.setTextColor(getResources().getColor(R.color.white));
            }
        });
    }

    public SubButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_sound, this, true);
        ButterKnife.bind(this);

        mainBtn.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    sound.setTextColor(getResources().getColor(R.color.gray_light));
                else
                    sound.setTextColor(getResources().getColor(R.color.white));
            }
        });
    }

    public void setsub(String text) {
        sound.setText(text);
    }

    public String getsub () {
        return sound.getText().toString();
    }

    /**
     * Clicks go to the focusable inner mainBtn rather than to this outer layout.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        mainBtn.setOnClickListener(onClickListener);
    }

    /**
     * Requesting focus this way also shows the tick, so focusing an entry through this method
     * always marks it.
     */
    public void doFocus() {
        this.mainBtn.requestFocus();
        check.setVisibility(VISIBLE);
    }

    public void updateTickStatus(boolean isCheck) {
        if (isCheck) {
            check.setVisibility(VISIBLE);
        } else {
            check.setVisibility(INVISIBLE);
        }
    }

    /**
     * clearCheck and cancelFocus both only hide the tick; neither clears focus.
     */
    public void clearCheck() {
        this.check.setVisibility(INVISIBLE);
    }

    public void cancelFocus() {
        this.check.setVisibility(INVISIBLE);
    }


    public void setBackgroundResourceId(int resId){
        mainBtn.setBackgroundResource(resId);
    }
}
