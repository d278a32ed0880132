/*
 * Robolectric tests of the home screen against the API replacement that TvStart.serve starts once
 * for the class. Some tests build HomeActivity directly with an account placed in the static
 * ClTvApplication.account, wait for the fragment's rows, and click cards through the fragment's
 * item listener, reading each started intent off the activity's shadow. Others launch the app from
 * its launcher activity through a TvStart and sign in by remote-control steps. Because the account
 * is a static field, each test sets the account state it relies on and does not depend on test
 * order.
 */
package com.mimenix.cltv.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.google.gson.Gson;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.base.CardListRow;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.host.TvStart;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.menu.MainMenuActivity;
import com.mimenix.cltv.menu.MainMenuFragment;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.otherapps.AppListActivity;
import com.mimenix.cltv.search.SearchActivity;
import com.mimenix.cltv.setting.ProfileActivity;
import com.mimenix.cltv.setting.payment.ListPaymentPackageNewActivity;
import com.mimenix.cltv.util.DateTimeUtil;
import com.mimenix.cltv.vod.film.FilmActivity;
import com.mimenix.cltv.vod.film.detail.FilmDetailActivity;
import com.mimenix.cltv.vod.kol.KolActivity;
import com.mimenix.cltv.widget.TitleView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Home after sign-in shows the server's main menu and home rows; choosing a card opens its
 * screen; BACK asks to exit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class HomeActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        // Home's menu and rows come from the server, so it must be listening on its loopback port
        // before any test builds an activity.
        TvStart.serve();
    }

    /** Home as AuthActivity opens it once the server has given the account. */
    private HomeActivity home() {
        // HomeActivity reads this static account when it is created; the test without an account
        // sets it to null, so this helper sets it again every time.
        ClTvApplication.account = new Gson().fromJson("{\"id\":\"1\",\"mobile\":\"0900000001\",\"fullname\":\"Khach Thu\",\"package\":{\"id\":0}}", Account.class);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        HomeFragment fragment = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.cardsFragment);
        // Waits for at least three rows (menu, logo, one home row). Each round lets 50 ms of
        // device time pass and sleeps 10 ms of real time so network answers from the server thread
        // can land. After 200 rounds, about 10 s of device time, it stops, and the later lookups
        // then fail.
        for (int i = 0; i < 200 && (fragment.getAdapter() == null || fragment.getAdapter().size() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return activity;
    }

    /**
     * Matches the row by its header name and casts every row to CardListRow. A title that is not
     * found fails the test with that title.
     */
    private static CardListRow row(HomeFragment fragment, String title) {
        ObjectAdapter rows = fragment.getAdapter();
        for (int i = 0; i < rows.size(); i++) {
            CardListRow row = (CardListRow) rows.get(i);
            if (title.equals(row.getHeaderItem().getName())) return row;
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Returns the first card whose title matches, so duplicate titles resolve to the earlier card.
     */
    private static Card card(ListRow row, String title) {
        for (int i = 0; i < row.getAdapter().size(); i++) {
            Card card = (Card) row.getAdapter().get(i);
            if (title.equals(card.getTitle())) return card;
        }
        throw new AssertionError("no card " + title);
    }

    private static Intent choose(HomeActivity activity, HomeFragment fragment, ListRow row, Card card) {
        // Calls the listener as a click would, but with null view holders, so the listener must
        // not touch them.
        fragment.getOnItemViewClickedListener().onItemClicked(null, card, null, row);
        // Taking the next started intent removes it from the shadow's queue, so each call sees
        // only the start its own click caused.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeShowsServerRowsOpensTheChosenCardAndAsksToExit() throws Exception {
        HomeActivity activity = home();
        HomeFragment fragment = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.cardsFragment);
        // row 0: the server's main menu (first menu item first), row 1: logo, then the home rows
        CardListRow menu = (CardListRow) fragment.getAdapter().get(0);
        assertEquals(Card.Type.MAIN_MENU, ((Card) menu.getAdapter().get(0)).getType());
        assertEquals("Truyen hinh", ((Card) menu.getAdapter().get(0)).getTitle());
        CardListRow channels = row(fragment, "Kenh truyen hinh");
        CardListRow films = row(fragment, "Phim noi bat");

        Intent intent = choose(activity, fragment, channels, (Card) channels.getAdapter().get(0));
        assertEquals(LiveTvPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The player gets the chosen card whole, under the BUNDER_CARD extra, and the ids are
        // compared to check it is the same card.
        assertEquals(((Card) channels.getAdapter().get(0)).getId(), ((Card) intent.getSerializableExtra("BUNDER_CARD")).getId());

        intent = choose(activity, fragment, films, (Card) films.getAdapter().get(0));
        assertEquals(FilmDetailActivity.class.getName(), intent.getComponent().getClassName());

        intent = choose(activity, fragment, menu, card(menu, "Kenh sang tao"));
        assertEquals(KolActivity.class.getName(), intent.getComponent().getClassName());

        intent = choose(activity, fragment, menu, card(menu, "Ung dung"));
        assertEquals(AppListActivity.class.getName(), intent.getComponent().getClassName());

        // BACK on home asks to exit
        activity.onBackPressed();
        // BACK does not finish home; it starts ExitAppActivity instead.
        assertEquals(ExitAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the menu screen shows the main menu home loaded, under its own title
        MainMenuActivity mainMenu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The menu screen loads its rows asynchronously, so 500 ms must pass before its fragment
        // has an adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MainMenuFragment menuFragment = (MainMenuFragment) mainMenu.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        CardListRow shown = (CardListRow) menuFragment.getAdapter().get(0);
        assertEquals(mainMenu.getString(R.string.home_main_menu), shown.getHeaderItem().getName());
        // An equal item count shows that the menu screen uses the menu home already loaded rather
        // than a different list.
        assertEquals(menu.getAdapter().size(), shown.getAdapter().size());
    }

    @Test
    public void menuKeyOpensTheMainMenuAndExitClosesEveryScreen() {
        TvStart tv = new TvStart();
        // Drives the real app from its launcher activity, so sign-in happens by key presses rather
        // than through the account field.
        tv.launch();
        // The digits enter the phone 0900000001 and then six more digits, with waits for the
        // server's answers; the test at 253 uses the same path with 0900000005.
        tv.steps("wait:4000 DOWN CENTER 0 9 0 0 0 0 0 0 0 1 DOWN DOWN CENTER 1 2 3 4 5 6 DOWN CENTER wait:5000");
        tv.steps("key:MENU");
        // key:MENU becomes KEYCODE_MENU through KeyEvent.keyCodeFromString.
        assertEquals(MainMenuActivity.class, tv.front().getClass());
        // the second entry: films
        tv.steps("RIGHT CENTER wait:2000");
        assertEquals(FilmActivity.class, tv.front().getClass());
        // back home, BACK asks to exit, "Thoat" closes the app's screens
        tv.steps("BACK BACK CENTER");
        assertNull(tv.front());
    }

    @Test
    public void withoutAnAccountHomeSendsToSignIn() {
        // Clearing the static account makes home behave as it does when no one has signed in.
        ClTvApplication.account = null;
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Matched by name ending, since the test does not refer to the sign-in class directly.
        assertTrue(next.getComponent().getClassName().endsWith("AuthActivity"));
        assertTrue(activity.isFinishing());
    }

    private static int focus(TvStart tv) {
        // Fails with a NullPointerException when no view in the front window has focus.
        return tv.front().getWindow().getDecorView().findFocus().getId();
    }

    /**
     * From the start: home's header (TitleView) shows the date and the phone, hides below the menu
     * row while topPanel shows, and is reached by UP; buy and phone open their screens and BACK
     * gives them focus again; search opens the search screen.
     */
    @Test
    public void headerFromTheStartOpensPackagesProfileAndSearch() {
        TvStart tv = new TvStart();
        tv.launch();
        tv.steps("wait:4000 DOWN CENTER 0 9 0 0 0 0 0 0 0 5 DOWN DOWN CENTER 5 5 5 5 5 5 DOWN CENTER wait:5000");
        HomeActivity home = (HomeActivity) tv.front();
        View header = home.findViewById(R.id.browse_title_group);
        assertTrue(header instanceof TitleView);
        // The header puts a separator before the signed-in phone, here the one typed at 253.
        assertEquals("| 0900000005", ((TextView) home.findViewById(R.id.view_phone)).getText().toString());
        assertEquals(DateTimeUtil.getDisplayDate(), ((TextView) home.findViewById(R.id.date)).getText().toString());
        // topPanel starts hidden while the header shows; DOWN swaps them, and UP swaps them back.
        assertEquals(View.GONE, home.topPanel.getVisibility());
        tv.step("DOWN");
        assertTrue(header.getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, home.topPanel.getVisibility());
        tv.step("UP");
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(View.GONE, home.topPanel.getVisibility());

        tv.step("UP");
        // A second UP moves into the header, where the buy view takes focus first.
        assertEquals(R.id.view_buy, focus(tv));
        tv.step("CENTER");
        assertEquals(ListPaymentPackageNewActivity.class, tv.front().getClass());
        tv.step("BACK");
        // Focus returns to the view that opened the screen, because close() restarts and resumes
        // the screen below.
        assertEquals(R.id.view_buy, focus(tv));
        tv.steps("LEFT CENTER");
        assertEquals(ProfileActivity.class, tv.front().getClass());
        tv.step("BACK");
        assertEquals(R.id.view_phone, focus(tv));
        tv.steps("LEFT CENTER");
        assertEquals(SearchActivity.class, tv.front().getClass());
        // Closes every screen so that none of them hears the next test's looper events.
        tv.closeAll();
    }
}
