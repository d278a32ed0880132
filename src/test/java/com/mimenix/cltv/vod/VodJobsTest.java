package com.mimenix.cltv.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.actor.ActorActivity;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.host.TvStart;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.rating.RatingProgramActivity;
import com.mimenix.cltv.setting.payment.ListPackageElearningActivity;
import com.mimenix.cltv.rating.SuccessRatingProgramActivity;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.vod.elearning.ElearningActivity;
import com.mimenix.cltv.vod.elearning.detail.ElearningDetailActivity;
import com.mimenix.cltv.vod.elearning.detail.series.season.ElearningSeasonSelectorActivity;
import com.mimenix.cltv.vod.err.ContentNotFoundFragment;
import com.mimenix.cltv.vod.kol.KolActivity;
import com.mimenix.cltv.vod.kol.KolFragment;
import com.mimenix.cltv.vod.kol.detail.KolChannelDetailActivity;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.mimenix.cltv.vod.program.ProgramPlayCompletedActivity;
import com.mimenix.cltv.vod.program.detail.ProgramDetailActivity;

import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.annotation.GraphicsMode;


/**
 * Shows, clips, KOL, e-learning and actors, each screen opened with the intent the app
 * builds for it, after the account signs in through the app's SDK and login request.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class VodJobsTest {

    private final TvStart tv = new TvStart();
    /** The screens a test opened: closed after it, so none of them hears the next test's events. */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    @Before
    public void signIn() {
        tv.signIn("0900000001", "123456");
    }

    private Activity open(Class<? extends Activity> type, Card card) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (card != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDER_CARD", card);
            intent.putExtras(bundle);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        tv.settle(3000);
        return controller.get();
    }

    @After
    public void close() {
        for (ActivityController<? extends Activity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private static Card card(Type type, int id) {
        Card card = new Card();
        card.setId(id);
        card.setDataType(type);
        card.setTitle("card " + id);
        return card;
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    /** A show card opens its detail; Play starts the player on the show's first clip. */
    @Test
    public void showDetailPlaysItsDefaultClip() {
        Activity detail = open(ProgramDetailActivity.class, card(Type.SHOW, 201));
        assertTrue(texts(detail).toString(), texts(detail).contains("Gameshow Vui Ve"));
        detail.findViewById(R.id.continues).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(FilmPlayerActivity.class.getName(), started.getComponent().getClassName());
        Card play = (Card) started.getExtras().getSerializable("BUNDER_CARD");
        assertEquals(Type.SHOW, play.getDataType());
        assertEquals(7001, play.getId());
    }

    /** Completed: the end screen of a show, as the player opens it, suggests other shows. */
    @Test
    public void completedShowSuggestsOtherShows() {
        Activity detail = open(ProgramDetailActivity.class, card(Type.SHOW, 201));
        detail.findViewById(R.id.continues).performClick();
        Card played = (Card) shadowOf(detail).getNextStartedActivity().getExtras().getSerializable("BUNDER_CARD");
        Activity completed = open(ProgramPlayCompletedActivity.class, played);
        List<String> texts = texts(completed);
        assertTrue(texts.toString(), texts.contains("Hai Kich Cuoi Tuan"));
    }

    /** Rating a show: a star sends the rating, and the success screen gets the stars chosen. */
    @Test
    public void ratingAShowOpensTheSuccessScreen() {
        Activity detail = open(ProgramDetailActivity.class, card(Type.SHOW, 201));
        detail.findViewById(R.id.user_rate).performClick();
        Intent rateIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(RatingProgramActivity.class.getName(), rateIntent.getComponent().getClassName());
        ActivityController<RatingProgramActivity> controller = Robolectric.buildActivity(RatingProgramActivity.class, rateIntent).setup();
        opened.add(controller);
        tv.settle(1000);
        controller.get().findViewById(R.id.ivRate8).performClick();
        tv.settle(2000);
        Intent success = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SuccessRatingProgramActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("8", success.getExtras().getString("RATE"));
        assertTrue(controller.get().isFinishing());
    }

    /** The e-learning menu lists the courses; a course detail shows it. */
    @Test
    public void elearningListsCoursesAndShowsOne() {
        Card menu = card(Type.COURSE, 4);
        menu.setType(Card.Type.MAIN_MENU);
        Activity list = open(ElearningActivity.class, menu);
        assertTrue(texts(list).toString(), texts(list).contains("Tieng Anh Co Ban"));
        Activity detail = open(ElearningDetailActivity.class, card(Type.COURSE, 301));
        assertTrue(texts(detail).toString(), texts(detail).contains("Tieng Anh Co Ban"));
    }

    /** E-learning packages: the account's course package lists its durations to buy. */
    @Test
    public void elearningPackagesListTheCourseDurations() {
        Activity packages = open(ListPackageElearningActivity.class, null);
        assertTrue(texts(packages).toString(), texts(packages).toString().contains("30.000"));
    }

    /** A course the server does not know shows the server's content-not-found message. */
    @Test
    public void unknownCourseShowsContentNotFound() {
        FragmentActivity detail = (FragmentActivity) open(ElearningDetailActivity.class, card(Type.COURSE, 399));
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ContentNotFoundFragment);
        assertTrue(texts(detail).toString(), texts(detail).contains("Noi dung khong ton tai"));
    }

    /** A creator's channel shows its name. */
    @Test
    public void kolChannelDetailShowsTheChannel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KolChannelDetailActivity.class);
        intent.putExtra(Const.KOL_ID, 1L);
        ActivityController<KolChannelDetailActivity> controller = Robolectric.buildActivity(KolChannelDetailActivity.class, intent).setup();
        opened.add(controller);
        tv.settle(3000);
        Activity channel = controller.get();
        assertTrue(texts(channel).toString(), texts(channel).contains("Kenh Sang Tao 1"));
    }

    /** The actor page shows the actor and the films the actor is in. */
    @Test
    public void actorPageShowsActorAndFilms() {
        Utils.actorID = 1;
        Activity actor = open(ActorActivity.class, null);
        List<String> texts = texts(actor);
        assertTrue(texts.toString(), texts.contains("Dien Vien Mot"));
        assertTrue(texts.toString(), texts.contains("Phim Le Mien Phi"));
    }

    /** The start (signed in: splash -> home), so screens open as home opens them. */
    private TvStart home() {
        tv.launch();
        for (int i = 0; i < 20 && !(tv.front() instanceof HomeActivity); i++) tv.settle(500);
        assertTrue(tv.front() instanceof HomeActivity);
        // the menu's cards and their images
        tv.settle(2000);
        return tv;
    }

    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A clip card of home plays; its list button shows the clips of its list, and one of them plays next under its own title. */
    @Test
    public void clipFromHomePlaysAndItsRelatedClipPlays() {
        home().steps("DOWN DOWN DOWN DOWN CENTER wait:3000");
        Activity player = tv.front();
        assertTrue(player instanceof FilmPlayerActivity);
        TextView name = player.findViewById(R.id.name);
        assertEquals("Tin Nhanh Buoi Sang", name.getText().toString());
        // the controls, down to "Videos", then the next clip of the list
        tv.steps("DOWN DOWN DOWN CENTER wait:1000");
        assertNotNull(texts(player).toString(), viewWithText(player.getWindow().getDecorView(), "Tin The Thao"));
        tv.steps("DOWN RIGHT CENTER wait:3000");
        // the related list has closed; the title names the clip now playing
        assertNull(viewWithText(player.getWindow().getDecorView(), "Ban tin"));
        assertEquals("Tin The Thao", name.getText().toString());
    }

    /** Focus goes down and up a show's detail menu (season, like, suggestions, trailer, rate) and the detail stays. */
    @Test
    public void showDetailMenuTakesFocusUpAndDown() {
        home().steps("RIGHT RIGHT CENTER wait:3000 RIGHT RIGHT CENTER wait:3000");
        assertTrue(texts(tv.front()).toString(), texts(tv.front()).contains("Hai Kich Cuoi Tuan"));
        tv.steps("DOWN DOWN DOWN DOWN DOWN DOWN UP UP UP UP DOWN DOWN");
        assertTrue(tv.front() instanceof ProgramDetailActivity);
        assertEquals("suggest", tv.front().getResources().getResourceEntryName(tv.front().getWindow().getDecorView().findFocus().getId()));
    }

    /** The season button of a course opens the selector with the season's lessons. */
    @Test
    public void courseSeasonSelectorListsTheLessons() {
        home().steps("RIGHT RIGHT RIGHT CENTER wait:2000 DOWN LEFT RIGHT CENTER wait:2000 DOWN CENTER wait:3000");
        assertTrue(tv.front() instanceof ElearningSeasonSelectorActivity);
        List<String> texts = texts(tv.front());
        assertTrue(texts.toString(), texts.contains("Tieng Anh Co Ban - Bai 1"));
        assertTrue(texts.toString(), texts.contains("Tieng Anh Co Ban - Bai 2"));
    }

    /** A creator's channel with no clips yet shows an empty page (no other channel's clips). */
    @Test
    public void emptyKolChannelShowsItsEmptyPage() {
        home().steps("RIGHT RIGHT RIGHT RIGHT CENTER wait:2000");
        FragmentActivity kol = (FragmentActivity) tv.front();
        assertTrue(kol instanceof KolActivity);
        assertTrue(texts(kol).toString(), texts(kol).contains("Vlog Du Lich"));
        // the fourth header: all creators, then channels 1, 2 and 3 (no clips yet)
        ((KolFragment) kol.getSupportFragmentManager().findFragmentByTag("KolFragment")).setSelectedPosition(3);
        tv.steps("wait:3000 RIGHT");
        assertTrue(texts(kol).toString(), !texts(kol).contains("Vlog Du Lich") && !texts(kol).contains("Hoc Ve Tranh"));
    }
}
