package com.mimenix.cltv.vod.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.branovex.android.player.PlayerView;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.host.TvStart;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.rating.RatingFilmActivity;
import com.mimenix.cltv.rating.SuccessRatingActivity;
import com.mimenix.cltv.vod.film.detail.FilmDetailActivity;
import com.mimenix.cltv.vod.film.detail.series.season.FilmSeriesSeasonSelectorActivity;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.mimenix.cltv.vod.player.drm.VideoPlayerFragment;

import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start: sign-in (QR code confirmed by the phone), the film menu's category grid,
 * a film's detail and playing it in the film player; series, resume, completed screens, subtitles,
 * trailer, rating and an unknown film.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class FilmJobTest {

    private static final StringBuilder out = new StringBuilder();

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    /**
     * One sign-in (QR) for all film jobs; each part starts from the film menu's grid.
     */
    @Test
    public void filmJobs() throws Exception {
        TvStart tv = signIn();
        gridToPlayerAndPayment(tv);
        seriesEpisodeEndsIntoTheNextAndTheCompletedScreen(tv);
        subtitlesResumeTrailerAndRating(tv);
        unknownFilmShowsTheServersMessage(tv);
    }

    private void gridToPlayerAndPayment(TvStart tv) throws Exception {
        filmGrid(tv);
        tv.steps("DOWN LEFT RIGHT CENTER");
        assertTrue(tv.front() instanceof FilmDetailActivity);
        assertTrue(texts(tv.front()).contains("Tom tat Phim Le Mien Phi"));
        assertEquals("replay", tv.front().getResources().getResourceEntryName(tv.front().getWindow().getDecorView().findFocus().getId()));

        // never watched (no suggest): the trailer's end screen counts down, then plays the film itself
        tv.steps("DOWN DOWN DOWN DOWN CENTER wait:21000");
        assertEquals("FilePlayCompletedTrailerActivity", tv.front().getClass().getSimpleName());
        tv.step("wait:16000");
        assertTrue(tv.front() instanceof FilmPlayerActivity);
        for (int i = 0; i < 3 && !(tv.front() instanceof FilmDetailActivity); i++) tv.step("BACK");
        tv.steps("UP UP UP UP");

        tv.step("CENTER");
        tv.step("wait:3000");
        tv.step("DOWN");
        assertTrue(tv.front() instanceof FilmPlayerActivity);
        // the controller shows the stream's length read by the player
        assertTrue(texts(tv.front()), texts(tv.front()).contains("1:35:00"));

        // check_rule: a film that needs a package leads the unpaid account to the app's own payment screen
        tv.step("BACK");
        tv.step("BACK");
        tv.step("BACK");
        assertTrue(tv.front() instanceof FilmActivity);
        tv.steps("RIGHT CENTER");
        assertTrue(texts(tv.front()).contains("Tom tat Phim Le Co Phi"));
        tv.step("CENTER");
        assertEquals("PaymentExpiredOrCancelWaringActivity", tv.front().getClass().getSimpleName());
        assertTrue(texts(tv.front()).contains("Noi dung nay can goi cuoc"));
        // leaving the warning unpaid closes the player behind it too
        tv.step("BACK");
        assertTrue(tv.front() instanceof FilmDetailActivity);
    }

    /** Series: the season selector lists the episodes; episode 1 ends, the next one follows, and its end shows the completed screen. */
    private void seriesEpisodeEndsIntoTheNextAndTheCompletedScreen(TvStart tv) throws Exception {
        filmGrid(tv);
        tv.steps("DOWN LEFT DOWN RIGHT CENTER wait:2000");
        assertTrue(texts(tv.front()).contains("Tom tat Phim Bo Mien Phi"));
        tv.steps("DOWN CENTER wait:1000");
        assertTrue(tv.front() instanceof FilmSeriesSeasonSelectorActivity);
        assertTrue(texts(tv.front()), texts(tv.front()).contains("Mua 1|Phim Bo Mien Phi - Tap 1|00:30|Phim Bo Mien Phi - Tap 2|"));
        tv.steps("RIGHT UP CENTER wait:3000");
        assertTrue(tv.front() instanceof FilmPlayerActivity);
        assertTrue(texts(tv.front()).contains("Phim Bo Mien Phi - Tap 1"));
        tv.settle(30000);
        // the next episode, by way of the auto-next screen
        assertTrue(tv.front() instanceof FilmPlayerActivity);
        assertTrue(texts(tv.front()), texts(tv.front()).contains("Phim Bo Mien Phi - Tap 2"));
        tv.settle(32000);
        assertTrue(tv.front() instanceof FilmPlayCompletedActivity);
        assertTrue(texts(tv.front()).contains("Return film"));
    }

    /** Subtitles from the SRT track, their chooser, the English track, sound, quality and seeking; the position is kept on leaving and Continue resumes there; trailer end; rating. */
    private void subtitlesResumeTrailerAndRating(TvStart tv) throws Exception {
        filmDetail(tv, 101);
        // the series detail below still holds the menu focus it remembered: nothing has focus until a key
        tv.step("DOWN");
        assertEquals("replay", tv.front().getResources().getResourceEntryName(tv.front().getWindow().getDecorView().findFocus().getId()));
        tv.step("CENTER");
        // the SRT track the clip names as default, read and shown cue by cue
        for (int i = 0; i < 20 && !texts(tv.front()).contains("Phim Le Mien Phi [vi]"); i++) tv.settle(500);
        assertTrue(texts(tv.front()), texts(tv.front()).contains("Phim Le Mien Phi [vi]"));
        tv.steps("wait:3000 DOWN CENTER");
        assertTrue(texts(tv.front()).contains("Tieng Viet|English|"));
        // BACK closes the chooser only: the film keeps playing
        tv.step("BACK");
        assertTrue(tv.front() instanceof FilmPlayerActivity);
        assertTrue(!texts(tv.front()).contains("English"));
        // the English subtitles (WebVTT) replace the Vietnamese cues
        tv.steps("DOWN CENTER RIGHT CENTER");
        for (int i = 0; i < 30 && !texts(tv.front()).contains("Phim Le Mien Phi [en]"); i++) tv.settle(500);
        assertTrue(texts(tv.front()), texts(tv.front()).contains("Phim Le Mien Phi [en]"));
        // the sound row above the subtitles, then the quality chooser: 720p instead of the automatic 1080p
        tv.steps("DOWN CENTER UP CENTER BACK DOWN UP CENTER DOWN CENTER wait:2000");
        assertEquals("English", player(tv).getPlayerController().getAudioTrack().getName());
        assertEquals(720, player(tv).getPlayerController().getVideoQuality().getHeight());
        // RIGHT opens the thumbnail strip at the position; three more steps of 10 s and CENTER seeks there
        long before = player(tv).getPlayerController().getPosition();
        tv.steps("RIGHT wait:500 RIGHT RIGHT RIGHT CENTER");
        assertTrue(player(tv).getPlayerController().getPosition() + " after " + before, player(tv).getPlayerController().getPosition() >= before + 20_000_000L);
        // past one minute, leaving keeps the position; the detail then offers Continue
        tv.settle(60000);
        tv.step("BACK");
        tv.step("wait:3000");
        assertTrue(tv.front() instanceof FilmDetailActivity);
        assertTrue(texts(tv.front()), texts(tv.front()).contains("Continue"));
        tv.steps("UP CENTER wait:2000");
        long position = player(tv).getPlayerController().getPosition();
        assertTrue("resumed at " + position, position >= 60_000_000L);

        // the trailer plays to its end screen
        // BACK first hides the controller, then leaves the player
        for (int i = 0; i < 3 && !(tv.front() instanceof FilmDetailActivity); i++) tv.step("BACK");
        tv.steps("wait:2000 DOWN DOWN DOWN DOWN");
        assertEquals("trailer", tv.front().getResources().getResourceEntryName(tv.front().getWindow().getDecorView().findFocus().getId()));
        tv.steps("CENTER wait:21000");
        assertEquals("FilePlayCompletedTrailerActivity", tv.front().getClass().getSimpleName());
        assertEquals("returnFilm", tv.front().getResources().getResourceEntryName(tv.front().getWindow().getDecorView().findFocus().getId()));
        tv.step("CENTER");

        // rating: the stars take focus; the third star is sent and the success screen shows it
        assertTrue(tv.front() instanceof FilmDetailActivity);
        tv.steps("DOWN CENTER");
        assertTrue(tv.front() instanceof RatingFilmActivity);
        assertEquals("ivRate1", tv.front().getResources().getResourceEntryName(tv.front().getWindow().getDecorView().findFocus().getId()));
        tv.steps("RIGHT RIGHT CENTER");
        assertTrue(tv.front() instanceof SuccessRatingActivity);
        assertTrue(texts(tv.front()), texts(tv.front()).contains("3 sao"));
    }

    private static PlayerView player(TvStart tv) {
        for (Fragment f : ((FragmentActivity) tv.front()).getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoPlayerFragment) return ((VideoPlayerFragment) f).getPlayerView();
        }
        throw new AssertionError("no player on " + tv.front());
    }

    /** An unknown film id: the detail shows the server's message. */
    private void unknownFilmShowsTheServersMessage(TvStart tv) throws Exception {
        filmDetail(tv, 999);
        assertTrue(tv.front() instanceof FilmDetailActivity);
        assertTrue(texts(tv.front()), texts(tv.front()).contains("Noi dung khong ton tai"));
    }

    private TvStart signIn() throws Exception {
        out.setLength(0);
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                stdout.write(b);
                out.append((char) b);
            }
        }, true));
        System.setProperty("screens", System.getProperty("java.io.tmpdir"));
        TvStart tv = new TvStart();
        tv.launch();
        for (int i = 0; i < 20 && !out.toString().contains("[QR]"); i++) tv.settle(500);
        // the phone's part: it reads the code on the TV and confirms it for the account
        String code = out.toString().replaceAll("(?s).*\\[QR\\] device \\S+ code (\\d+).*", "$1");
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("cltv.api.url") + "smart_tv/account/qrcode-confirm").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("code=" + code + "&phone=0900000001&password=123456").getBytes());
        assertEquals(200, c.getResponseCode());
        for (int i = 0; i < 30 && !tv.front().getClass().getSimpleName().equals("HomeActivity"); i++) tv.settle(1000);
        tv.settle(2000);

        return tv;
    }

    /** The film menu's grid, started as the main menu starts it. */
    private void filmGrid(TvStart tv) {
        // the film card of the main menu, started as the main menu starts it
        Card film = null;
        for (Card card : MemoryShared.getDefault().getMainMenuCardRow().getCards()) {
            if (card.getDataType() == Type.FILM && film == null) film = card;
        }
        Intent intent = new Intent(tv.front().getBaseContext(), FilmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", film);
        intent.putExtras(bundle);
        tv.front().startActivity(intent);
        tv.settle(3000);
        assertTrue(tv.front() instanceof FilmActivity);
        assertTrue(texts(tv.front()).contains("Phim Le Mien Phi"));
    }

    /** A film's detail, started as a home row's film card starts it. */
    private static void filmDetail(TvStart tv, int id) {
        Card card = new Card();
        card.setId(id);
        card.setDataType(Type.FILM);
        Intent intent = new Intent(tv.front(), FilmDetailActivity.class);
        intent.putExtra("BUNDER_CARD", card);
        tv.front().startActivity(intent);
        tv.settle(3000);
    }

    private static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }
}
