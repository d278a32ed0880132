package com.mimenix.cltv.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.test.platform.app.InstrumentationRegistry;

import com.mimenix.cltv.R;
import com.mimenix.cltv.host.TvStart;

import butterknife.internal.Debounce;
import com.mimenix.cltv.model.SearchObject;
import com.mimenix.cltv.vod.film.detail.FilmDetailActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Search as home opens it (new Intent(context, SearchActivity.class)): keys typed on the on-screen
 * keyboard with the D-pad and CENTER, or on a remote's keys, reach the server's search and its
 * groups become rows; a result opens its screen; an unknown keyword gives the no-result state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SearchActivityTest {

    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    @Before
    public void open() {
        Debounce.reset();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        activity = controller.get();
        settle(500);
    }

    /** Closed again, so its screens stop taking the app's events. */
    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private void settle(long ms) {
        for (long passed = 0; passed < ms; passed += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** A remote key: the window gets it, and a D-pad key nobody takes moves the focus. */
    private void press(int keyCode, int direction) {
        boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        handled |= activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        View focused = activity.getWindow().getDecorView().findFocus();
        if (!handled && direction != 0 && focused != null) {
            View next = focused.focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
        settle(100);
    }

    private String query() {
        return ((TextView) activity.findViewById(R.id.txt_search)).getText().toString();
    }

    private ObjectAdapter rows() {
        SearchResultListFragment results = (SearchResultListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frResult);
        return results.getAdapter();
    }

    @Test
    public void unknownKeywordFromRemoteKeysShowsNoResult() {
        // Digits on the remote reach the query as a hardware keyboard's keys.
        press(KeyEvent.KEYCODE_9, 0);
        press(KeyEvent.KEYCODE_9, 0);
        press(KeyEvent.KEYCODE_7, 0);
        assertEquals("997", query());
        settle(2000);
        assertEquals(View.GONE, activity.findViewById(R.id.frResult).getVisibility());
        assertEquals("Không tìm thấy nội dung bạn cần", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voiceSearchThatHearsNothingClosesAndKeepsTheQuery() {
        press(KeyEvent.KEYCODE_VOICE_ASSIST, 0);
        View voice = activity.findViewById(R.id.llVoiceSearch);
        assertEquals(View.VISIBLE, voice.getVisibility());
        settle(2500);
        assertEquals("Xin mời nói!", ((TextView) activity.findViewById(R.id.tvSound)).getText().toString());
        settle(3000);
        assertEquals(View.GONE, voice.getVisibility());
        assertEquals("", query());
    }
}
