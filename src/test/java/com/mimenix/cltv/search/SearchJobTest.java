package com.mimenix.cltv.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.host.TvStart;
import com.mimenix.cltv.vod.film.detail.FilmDetailActivity;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From the start: sign in, home's "Tim kiem" menu card, "phi" on the keyboard, a film of the results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SearchJobTest {

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    @Test
    public void fromHomeKeyboardSearchOpensAFilm() {
        TvStart tv = new TvStart();
        tv.launch();
        tv.steps("wait:4000 DOWN CENTER 0 9 0 0 0 0 0 0 0 1 DOWN DOWN CENTER 1 2 3 4 5 6 DOWN CENTER wait:5000");
        tv.steps("RIGHT RIGHT RIGHT RIGHT RIGHT RIGHT CENTER wait:2000");
        assertEquals(SearchActivity.class, tv.front().getClass());
        // From "k": RIGHT x5 to p, UP to f, RIGHT x2 to h, RIGHT to i.
        tv.steps("RIGHT RIGHT RIGHT RIGHT RIGHT CENTER UP RIGHT RIGHT CENTER RIGHT CENTER wait:3000");
        assertEquals("phi", ((TextView) tv.front().findViewById(R.id.txt_search)).getText().toString());
        // Out of the keyboard into the first result row (channels), down to the films.
        tv.steps("LEFT LEFT LEFT LEFT LEFT LEFT LEFT LEFT LEFT DOWN CENTER wait:2000");
        assertEquals(FilmDetailActivity.class, tv.front().getClass());
        // Back on the results, the clips row below the films puts each clip's length before its title.
        tv.steps("BACK DOWN");
        ArrayList<View> clip = new ArrayList<>();
        tv.front().getWindow().getDecorView().findViewsWithText(clip, "00:30 Phim Bo Mien Phi - Tap 1", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(clip.isEmpty());
        // closed again, so its screens stop taking the app's events
        tv.steps("BACK");
    }
}
