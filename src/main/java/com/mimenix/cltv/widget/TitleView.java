/*
 * A TV header bar that shows the current hour and date plus phone, search and buy views. After
 * setTitle receives a non-null title, a Handler runnable refreshes the clock every 200 ms.
 * Whenever this view's visibility has changed, the runnable also posts HEADER_SHOW or HEADER_HIDE
 * on the default EventBus. Static fields and focus helpers give other code access to the current
 * header's views. The attach and detach callbacks stop and restart the refresh loop, and leanback
 * reaches setTitle through mTitleViewAdapter.
 */
package com.mimenix.cltv.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.TitleViewAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.shared.FontHelperShared;
import com.mimenix.cltv.util.DateTimeUtil;

import org.greenrobot.eventbus.EventBus;

public class TitleView extends LinearLayout implements TitleViewAdapter.Provider {

    @BindView(R.id.hour)
    TextView mHour;

    @BindView(R.id.date)
    TextView mDate;

    /**
     * These are static, so they point at the views of the most recently constructed TitleView, and
     * the static helpers act only on that instance. They are cleared when that instance is
     * detached from its window and set again when it is attached while they are empty.
     */
    public static VectorSupportTextView view_phone;
    public static ImageView view_search;
    public static VectorSupportTextView view_buy;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with this as root attaches widget_titleview's children directly and returns this
     * layout, so binding the returned view fills this instance's mHour and mDate. After that, the
     * statics are overwritten with this instance's views.
     */
    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_titleview, this);
        ButterKnife.bind(view);
        view_phone = view.findViewById(R.id.view_phone);
        view_search = view.findViewById(R.id.view_search);
        view_buy = view.findViewById(R.id.view_buy);
        TextView headerHour = view.findViewById(R.id.textView2);
        // The phone view is filled only when an account with a phone is present, shown as "| "
        // followed by the phone; otherwise it keeps the layout's text.
        if(ClTvApplication.account != null && ClTvApplication.account.getPhone() != null){
            view_phone.setText("| " + ClTvApplication.account.getPhone());
        }

        FontHelperShared.getDefault(getContext()).setThinFont(mHour);


    }

    public static View getViewSearch() {
        return view_search;
    }

    public static View getViewPhone() {
        return view_phone;
    }

    public static View getViewBuyVip() {
        return view_buy;
    }

    /**
     * The focus request is posted 10 ms later on a Handler for the calling thread's looper, so the
     * caller's thread must have a Looper. The view is made focusable, including in touch mode,
     * before it asks for focus.
     */
    public static void requestFocusSearchView() {
        if (view_search != null) {
            new Handler().postDelayed(() -> {
                view_search.setFocusable(true);
                view_search.setFocusableInTouchMode(true);
                view_search.requestFocus();
            }, 10);
        }
    }

    public static void requestFocusPhoneView() {
        if (view_phone != null) {
            new Handler().postDelayed(() -> {
                view_phone.setFocusable(true);
                view_phone.setFocusableInTouchMode(true);
                view_phone.requestFocus();
            }, 10);
        }
    }

    public static void requestFocusBuyVipView() {
        if (view_buy != null) {
            new Handler().postDelayed(() -> {
                view_buy.setFocusable(true);
                view_buy.setFocusableInTouchMode(true);
                view_buy.requestFocus();
            }, 10);
        }
    }

    /**
     * Reads the Wi-Fi connection's IPv4 address as an int and formats it in dotted form. Any
     * exception yields an empty string.
     */
    private String getLocalAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            return Formatter.formatIpAddress(ipAddress);
        } catch (Exception ex) {
            return "";
        }
    }

    private void loadFont() {
        Typeface thinFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/SanFranciscoText-Thin.otf");
        mHour.setTypeface(thinFont);
    }

    /**
     * Any non-null title, including an empty one, shows the clock views and starts the refresh
     * loop; null changes nothing.
     */
    public void setTitle(CharSequence titleText) {
        if (titleText != null) {
            mHour.setVisibility(VISIBLE);
            mDate.setVisibility(VISIBLE);
            titleShown = true;
            handler.post(runnable);
        }
    }

    public void setBadgeDrawable(Drawable drawable) {

    }

    @Override
    public TitleViewAdapter getTitleViewAdapter() {
        return mTitleViewAdapter;
    }

    /**
     * Starts as GONE, so the first updateTime while visible posts HEADER_SHOW and a first update
     * while hidden posts nothing. Example: GONE then VISIBLE posts HEADER_SHOW, and a later
     * INVISIBLE posts HEADER_HIDE.
     */
    private int lastState = View.GONE;

    private void updateTime() {
        if (getContext() == null) {
            return;
        }
        if (getVisibility() != lastState) {
            lastState = getVisibility();
            if (lastState == View.VISIBLE) {
                EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.HEADER_SHOW));
            } else {
                EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.HEADER_HIDE));
            }
        }
        mHour.setText(DateTimeUtil.getHourDisplay());
        mDate.setText(DateTimeUtil.getDisplayDate());
    }

    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateTime();
            // The runnable reschedules itself every 200 ms, so the clock and the visibility
            // changes are picked up within that interval. It is removed while detached.
            handler.postDelayed(this, 200);
        }
    };

    /**
     * Set by setTitle, so reattaching to a window resumes the refresh loop only after a title has
     * been set.
     */
    private boolean titleShown;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The statics are refilled only when all three are empty, which happens after the instance
        // that owned them has detached.
        if (view_phone == null && view_search == null && view_buy == null) {
            view_phone = findViewById(R.id.view_phone);
            view_search = findViewById(R.id.view_search);
            view_buy = findViewById(R.id.view_buy);
        }
        if (titleShown) {
            // Removing before posting leaves only one pending copy of the runnable from this path.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(runnable);
        // Clears the statics only when they still point at this instance's own phone view, so
        // detaching an older header leaves a newer header's views in place.
        if (view_phone == findViewById(R.id.view_phone)) {
            view_phone = null;
            view_search = null;
            view_buy = null;
        }
        super.onDetachedFromWindow();
    }

    private final TitleViewAdapter mTitleViewAdapter = new TitleViewAdapter() {
        @Override
        public void updateComponentsVisibility(int flags) {
            EventBus.getDefault().post(new NotifyEvent(NotifyEvent.Type.HEADER_SHOW));
        }

        @Override
        public View getSearchAffordanceView() {
            return null;
        }

        @Override
        public void setBadgeDrawable(Drawable drawable) {
        }

        @Override
        public void setTitle(CharSequence titleText) {
            TitleView.this.setTitle(titleText);
        }

        private void updateBadgeVisibility(boolean isVisible) {

        }
    };
}
