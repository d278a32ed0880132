/*
 * Bottom overlay for live TV that shows the channel number and title, and optionally the current
 * programme. loadDataToView fills the text views. When a programme is given, it also shows the
 * start and end times and sets a progress bar from how far the current time is between the
 * programme's start and end timestamps. Each constructor inflates the same layout into this
 * LinearLayout and caches its child views, so loadDataToView can be called at any time after
 * construction.
 */
package com.mimenix.cltv.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.util.NumberUtil;

public class BottomQuickInfoLiveView extends LinearLayout {
    private TextView txtNumber, txtDes, txtStart, txtEnd;
    private ProgressBar progressBar;
    private View progressContainer;

    /**
     * The three constructors repeat the same inflate-and-find sequence. A change to the child
     * views must be made in all three.
     */
    public BottomQuickInfoLiveView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_bottom_live_quick_info, this);
        txtNumber = findViewById(R.id.txt_number);
        txtDes = findViewById(R.id.txt_des);
        txtStart = findViewById(R.id.txt_start_time);
        txtEnd = findViewById(R.id.txt_end_time);
        progressBar = findViewById(R.id.progress_continues);
        progressContainer = findViewById(R.id.progress_container);
    }

    public BottomQuickInfoLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_bottom_live_quick_info, this);
        txtNumber = findViewById(R.id.txt_number);
        txtDes = findViewById(R.id.txt_des);
        txtStart = findViewById(R.id.txt_start_time);
        txtEnd = findViewById(R.id.txt_end_time);
        progressBar = findViewById(R.id.progress_continues);
        progressContainer = findViewById(R.id.progress_container);
    }

    public BottomQuickInfoLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_bottom_live_quick_info, this);
        txtNumber = findViewById(R.id.txt_number);
        txtDes = findViewById(R.id.txt_des);
        txtStart = findViewById(R.id.txt_start_time);
        txtEnd = findViewById(R.id.txt_end_time);
        progressBar = findViewById(R.id.progress_continues);
        progressContainer = findViewById(R.id.progress_container);
    }

    public void loadDataToView(Channel channel, TvProgram currentTvProgram) {
        if (channel == null) return;
        // The control key code is parsed as an int, so a non-numeric code throws
        // NumberFormatException here and nothing below runs.
        txtNumber.setText(NumberUtil.decimalFormat(Integer.parseInt(channel.getControl_key_code())) + " " + channel.getTitle());
        // A null programme hides the whole progress container, including the times and bar, but
        // the channel line still shows.
        if (currentTvProgram != null) {
            progressContainer.setVisibility(VISIBLE);
            txtDes.setText(Html.fromHtml(currentTvProgram.getTitle()));
            txtStart.setText(currentTvProgram.getStart_time());
            txtEnd.setText(currentTvProgram.getEnd_time());
            // Compares against the current time in whole seconds, which is the unit the programme
            // timestamps must use.
            float processValue = calculatePercent(currentTvProgram.getStart_timestamp(), currentTvProgram.getEnd_timestamp(), System.currentTimeMillis() / 1000);
            // Scales the fraction to the bar's range. For example, start 1000, end 4600, now 2800
            // gives 1800/3600 = 0.5, and with max 100 the progress is 50. A negative fraction,
            // from a time before the start, is clamped to the minimum by ProgressBar.
            processValue = processValue * (float)progressBar.getMax();
            progressBar.setProgress((int)processValue);
        } else {
            progressContainer.setVisibility(GONE);
        }
    }
    /**
     * Returns the elapsed share of the programme as a fraction. When the current time has reached
     * or passed the end, it returns 0 instead of 1, so a finished programme shows an empty bar.
     */
    private float calculatePercent(long start_timestamp, long end_timestamp, long current_timestamp) {
        if (end_timestamp - current_timestamp <= 0) {
            return 0;
        }
        return (float) (current_timestamp - start_timestamp) / (end_timestamp - start_timestamp);
    }
}
