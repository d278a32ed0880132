/*
 * Shows a channel's number and title and, when a current programme is given, that programme's
 * title, start and end times and a bar showing how much of it has elapsed. The child views are
 * looked up once in each constructor and kept in fields. Callers then call loadDataToView whenever
 * the channel or programme changes.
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

public class RightQuickInfoLiveView extends LinearLayout {
    private TextView txtNumber;
    private TextView txtStart;
    private TextView txtEnd;
    private TextView txtDes;
    private ProgressBar progressBar;
    /**
     * Wraps the progress bar; it is hidden when there is no programme, so the bar takes no space.
     */
    private View progressContainer;

    public RightQuickInfoLiveView(Context context) {
        super(context);
        // Inflating with this view as the root adds the layout's children to this LinearLayout,
        // which is why findViewById on this finds them below.
        LayoutInflater.from(context).inflate(R.layout.view_right_live_quick_info, this);
        txtNumber = this.findViewById(R.id.txt_number);
        txtDes = this.findViewById(R.id.txt_des);
        txtStart = this.findViewById(R.id.txt_start_time);
        txtEnd = this.findViewById(R.id.txt_end_time);
        progressBar = this.findViewById(R.id.progress_continues);
        progressContainer = this.findViewById(R.id.progress_container);
    }

    /**
     * Constructor used when the view is inflated from XML; it repeats the same inflate and lookup
     * steps.
     */
    public RightQuickInfoLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_right_live_quick_info, this);
        txtNumber = this.findViewById(R.id.txt_number);
        txtDes = this.findViewById(R.id.txt_des);
        txtStart = this.findViewById(R.id.txt_start_time);
        txtEnd = this.findViewById(R.id.txt_end_time);
        progressBar = this.findViewById(R.id.progress_continues);
        progressContainer = this.findViewById(R.id.progress_container);
    }

    public RightQuickInfoLiveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_right_live_quick_info, this);
        txtNumber = this.findViewById(R.id.txt_number);
        txtDes = this.findViewById(R.id.txt_des);
        txtStart = this.findViewById(R.id.txt_start_time);
        txtEnd = this.findViewById(R.id.txt_end_time);
        progressBar = this.findViewById(R.id.progress_continues);
        progressContainer = this.findViewById(R.id.progress_container);
    }

    /**
     * A null channel returns at once and leaves every view as it was.
     */
    public void loadDataToView(Channel channel, TvProgram tvProgram) {
        if (channel == null) return;
        // Expects the control key code to be a decimal integer string, since Integer.parseInt
        // throws NumberFormatException otherwise; the formatted number is joined to the title with
        // two spaces.
        txtNumber.setText(NumberUtil.decimalFormat(Integer.parseInt(channel.getControl_key_code())) + "  " +
                channel.getTitle());
        if (tvProgram != null) {
            // Programme titles may hold HTML markup, which Html.fromHtml turns into styled text.
            txtDes.setText(Html.fromHtml(tvProgram.getTitle()));
            txtStart.setText(tvProgram.getStart_time());
            txtEnd.setText(tvProgram.getEnd_time());
            // Timestamps are in seconds, so the current time in milliseconds is divided by 1000.
            // The fraction is scaled to the bar's max: start 1000, end 4600 and now 2800 give 0.5,
            // and with max 100 the progress is 50.
            float res = calculatePercent(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), System.currentTimeMillis() / 1000);
            float percent = res * progressBar.getMax();
            progressBar.setProgress((int) percent);
            progressContainer.setVisibility(VISIBLE);
        } else {
            // Without a programme the text fields are cleared and the bar hidden, so nothing from
            // an earlier programme stays on screen.
            txtDes.setText("");
            txtStart.setText("");
            txtEnd.setText("");
            progressContainer.setVisibility(GONE);
        }
    }

    /**
     * Returns the elapsed share of the span from start to end at time now. Once now reaches or
     * passes end it returns 0, and before start the result is negative. The float cast makes the
     * division fractional instead of truncating.
     */
    private float calculatePercent(long start, long end, long now) {
        if (end - now <= 0) return 0;
        return (float) (now - start) / (end - start);
    }
}
