/*
 * Compound button for choosing a video quality. It shows the quality text, a "4K" badge when the
 * text names 2160, a focusable main area and a check mark. Click listeners and focus go to the
 * main area, which swaps the quality text's color on focus. doFocus also shows the check, and
 * clearCheck hides it. pos holds a caller-assigned index.
 */
package com.mimenix.cltv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimenix.cltv.R;

public class QualityButton extends RelativeLayout {

    @BindView(R.id.quality)
    TextView quality;

    @BindView(R.id.type)
    TextView type;

    @BindView(R.id.main)
    View mainBtn;

    @BindView(R.id.check)
    View check;

    /**
     * Caller-supplied index with no use inside this class. It lets click handlers tell buttons
     * apart.
     */
    private int pos;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Inflation must come before ButterKnife.bind so the required ids exist, and bind must come
     * before setTextSelection, which uses mainBtn.
     */
    public QualityButton(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_quality, this, true);
        ButterKnife.bind(this);
        setTextSelection();
    }

    public QualityButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_quality, this, true);
        ButterKnife.bind(this);
        setTextSelection();
    }

    private void setTextSelection() {
        mainBtn.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus marks the quality text as activated and gray, and losing focus returns it
                // to white.
                if(hasFocus) {
                    quality.setActivated(true);
                    quality.setTextColor(getResources().getColor(R.color.gray_light));
                } else {
                    quality.setActivated(false);
                    quality.setTextColor(getResources().getColor(R.color.white));
                }

            }
        });
    }

    public void setQuality(String data) {
        quality.setText(data);
        // Any text containing "2160", such as "2160p", shows the 4K badge. Other text hides the
        // badge with INVISIBLE, which keeps its layout space.
        if (data.contains("2160")) {
            type.setText("4K");
            type.setVisibility(VISIBLE);
        } else {
            type.setVisibility(INVISIBLE);
        }
    }

    public String getQuality() {
        return quality.getText().toString();
    }

    /**
     * Overrides the View method, so listeners attach to the inner main area rather than to this
     * layout.
     */
    public void setOnClickListener(OnClickListener listener) {
        mainBtn.setOnClickListener(listener);
    }

    /**
     * Shows the check only on this button. Checks on other buttons stay until clearCheck is called
     * on them.
     */
    public void doFocus() {
        mainBtn.requestFocus();
        check.setVisibility(VISIBLE);
    }

    public void clearCheck(){
        check.setVisibility(INVISIBLE);
    }

    public void setBackgroundResourceId(int id) {
        mainBtn.setBackgroundResource(id);
    }
}
