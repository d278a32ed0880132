/*
 * A focusable TV option button. The constructors inflate view_sound into this layout, bind its
 * label, inner button and tick view, and recolor the label as the inner button gains or loses
 * focus. Callers set the text, route clicks and show or hide the tick, and pos is only stored for
 * them.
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

public class SoundButton extends LinearLayout {
    @BindView(R.id.txtSound)
    TextView sound;

    @BindView(R.id.main1)
    LinearLayout mainBtn;

    @BindView(R.id.check)
    View check;

    /**
     * Position supplied by the owner; nothing in this class reads it.
     */
    private int pos;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public SoundButton(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_sound, this, true);
        ButterKnife.bind(this);

        // When focused, the label is marked selected and turned gray_light; when focus is lost it
        // goes back to white.
        mainBtn.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                sound.setSelected(hasFocus);
                if (hasFocus)
                    sound.setTextColor(getResources().getColor(R.color.gray_light));
                else
                    sound.setTextColor(getResources().getColor(R.color.white));
            }
        });
    }

    public SoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_sound, this, true);
        ButterKnife.bind(this);

        // Unlike the single-argument constructor, this listener only changes the text color and
        // leaves the label's selected state untouched.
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

    public void setsound(String text) {
        sound.setText(text);
    }

    /**
     * Returns the same label text as getsound.
     */
    public String getLabel() {
        return sound.getText().toString();
    }

    public String getsound () {
        return sound.getText().toString();
    }
    /**
     * Clicks are handled by the inner mainBtn, the view that takes focus, so the listener fires
     * when that child is clicked rather than this outer layout.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        mainBtn.setOnClickListener(onClickListener);
    }

    public void doFocus() {
        this.mainBtn.requestFocus();
        check.setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE keeps the tick's space, so the layout does not reflow when the tick toggles.
     */
    public void updateTickStatus(boolean isCheck) {
        if (isCheck) {
            check.setVisibility(VISIBLE);
        } else {
            check.setVisibility(INVISIBLE);
        }
    }

    public void clearCheck() {
        this.check.setVisibility(INVISIBLE);
    }

    public void setMinWidth(int minWidth) {
        mainBtn.setMinimumWidth(minWidth);
    }

    /**
     * Only hides the tick; focus stays where it is.
     */
    public void cancelFocus() {
        this.check.setVisibility(INVISIBLE);
    }


    public void setBackgroundResourceId(int resId){
        mainBtn.setBackgroundResource(resId);
    }
}
