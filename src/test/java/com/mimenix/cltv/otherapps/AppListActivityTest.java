/*
 * Fakes one installed app in Robolectric's package manager, opens the apps screen with the card
 * the home menu builds, and polls until its category grid holds at least two cards. Clicking each
 * card then leaves a started intent that the test reads: a launch of the installed browser, and
 * for the weather app an intent to an updater activity carrying a JSON array of VersionApp
 * entries. ClTvApplication.account is a static field shared by the app, so it is set before the
 * screen starts.
 */
package com.mimenix.cltv.otherapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.host.TvStart;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.model.DisPlayType;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.VersionApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The other-apps screen lists the server's apps of the first category; choosing an app
 * the host has installed (same version) opens it, else the APK is offered to the updater.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class AppListActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    @Test
    public void choosingAnAppOpensItWhenInstalledElseOffersItsApk() {
        ClTvApplication.account = new Gson().fromJson("{\"id\":\"1\",\"mobile\":\"0900000001\"}", Account.class);
        // the host has the browser (version 1) installed, not the weather app
        PackageInfo browser = new PackageInfo();
        browser.packageName = "org.example.browser";
        browser.versionCode = 1;
        // Version 1 is what the app registers as installed for the browser package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(browser);
        ComponentName main = new ComponentName("org.example.browser", "org.example.browser.Main");
        // Gives the package a MAIN/LAUNCHER activity, so a launch intent for the package can
        // resolve to org.example.browser.Main.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);

        // the intent home builds for its "apps" menu card
        Card menu = new Card();
        menu.setTitle("Ung dung");
        menu.setType(Card.Type.MAIN_MENU);
        menu.setDisplayType(DisPlayType.MENU_APPLICATION);
        menu.setDataType(Type.OTHER);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", menu);
        AppListActivity activity = Robolectric.buildActivity(AppListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppListActivity.class).putExtras(bundle)).setup().get();
        ApplicationListByCategoryFragment grid = null;
        // Up to 100 rounds of TvStart.pass(100); the grid is looked up again each round through
        // ApplicationListFragment's main fragment and the loop stops once it holds two cards. If
        // it is never found, grid stays null and the next lines fail the test with a
        // NullPointerException.
        for (int i = 0; i < 100 && (grid == null || grid.getAdapter().size() < 2); i++) {
            TvStart.pass(100);
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof ApplicationListFragment) {
                    Fragment mainFragment = ((ApplicationListFragment) f).getMainFragment();
                    if (mainFragment instanceof ApplicationListByCategoryFragment) grid = (ApplicationListByCategoryFragment) mainFragment;
                }
            }
        }
        // Cards come in the order the server lists the first category's apps.
        Card first = (Card) grid.getAdapter().get(0);
        Card second = (Card) grid.getAdapter().get(1);
        assertEquals("Trinh duyet", first.getTitle());
        assertEquals("Thoi tiet", second.getTitle());

        grid.getOnItemViewClickedListener().onItemClicked(null, first, null, null);
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // second click's intent.
        assertEquals("org.example.browser", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        grid.getOnItemViewClickedListener().onItemClicked(null, second, null, null);
        Intent offer = shadowOf(activity).getNextStartedActivity();
        // The updater is named by a class name in another package, not by a class of this app.
        assertEquals("com.example.devuser.panodicdemo.UpdateAppActivity", offer.getComponent().getClassName());
        // The offer's extra is a JSON array; its first entry names the weather package and carries
        // the same URL as the clicked card's VersionApp payload.
        VersionApp[] apps = new Gson().fromJson(offer.getStringExtra("BUNDLE_APP_PAYLOAD"), VersionApp[].class);
        assertEquals("org.example.weather", apps[0].getPakage());
        assertEquals(((VersionApp) second.getPayLoad()).getUrl(), apps[0].getUrl());
    }
}
