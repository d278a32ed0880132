package com.mimenix.cltv.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.host.TvStart;

import butterknife.internal.Debounce;
import com.mimenix.cltv.model.StoreObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The store locator as the payment code screen opens it: all stores, then a province and a
 * district picked in the filter screen and a key typed in the input screen narrow the list; a
 * district asked for before a province is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SearchStoreActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    private static String stores(Activity activity) {
        ListView list = activity.findViewById(R.id.lvResult);
        StringBuilder names = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.append(((StoreObject) list.getAdapter().getItem(i)).getName()).append(';');
        }
        return names.toString();
    }

    /** Runs the screen the locator started, picks row {@code row} (or types and searches), and hands its result back. */
    private static void pick(SearchStoreActivity locator, int row) {
        ShadowActivity.IntentForResult started = shadowOf(locator).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(FillterStoreActivity.class, started.intent).setup().get();
        TvStart.pass(1500);
        ListView list = picker.findViewById(R.id.lvFillter);
        list.performItemClick(list.getChildAt(row), row, row);
        assertTrue(picker.isFinishing());
        shadowOf(locator).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TvStart.pass(1500);
    }

    @Before
    public void clicksOn() {
        Debounce.reset();
    }

    @Test
    public void filtersNarrowTheStores() {
        SearchStoreActivity locator = Robolectric.buildActivity(SearchStoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchStoreActivity.class)).setup().get();
        TvStart.pass(1500);
        assertEquals("Cua hang Ba Dinh;Cua hang Hoan Kiem;Cua hang Quan 1;", stores(locator));

        // No province yet: the district picker does not open.
        locator.findViewById(R.id.btnSelectDistrict).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Vui lòng chọn Tỉnh/Thành.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(locator).getNextStartedActivity());

        locator.findViewById(R.id.btnSelectCity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(locator, 0);
        assertEquals("Ha Noi", ((EditText) locator.findViewById(R.id.edtSelectCity)).getText().toString());
        assertEquals("Cua hang Ba Dinh;Cua hang Hoan Kiem;", stores(locator));

        locator.findViewById(R.id.btnSelectDistrict).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(locator, 1);
        assertEquals("Hoan Kiem", ((EditText) locator.findViewById(R.id.edtSelectDistrict)).getText().toString());
        assertEquals("Cua hang Hoan Kiem;", stores(locator));

        // The input screen: keys typed on the remote, then the keyboard's search key.
        locator.findViewById(R.id.btnInputSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(locator).getNextStartedActivityForResult();
        InputStoreActivity input = Robolectric.buildActivity(InputStoreActivity.class, started.intent).setup().get();
        ((EditText) input.findViewById(R.id.edtInput)).setText("  ba dinh ");
        input.findViewById(R.id.btn_42).findViewById(R.id.item).performClick();
        TvStart.pass(100);
        assertTrue(input.isFinishing());
        assertEquals("ba dinh", shadowOf(input).getResultIntent().getStringExtra("searchKey"));
        shadowOf(locator).receiveResult(started.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        TvStart.pass(1500);
        // Hoan Kiem district is still chosen, so the Ba Dinh key finds nothing there.
        assertEquals("", stores(locator));
    }
}
