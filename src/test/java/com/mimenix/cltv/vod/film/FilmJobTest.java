package com.mimenix.cltv.vod.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.host.TvStart;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.vod.film.detail.FilmDetailActivity;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;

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
 * Job 11 from the start: sign-in (QR code confirmed by the phone), the film menu's category grid,
 * a film's detail and playing it in the film player.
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

    @Test
    public void filmsFromGridToPlayerAndPayment() throws Exception {
        TvStart tv = filmGrid();
        tv.step("DOWN");
        tv.step("CENTER");
        assertTrue(tv.front() instanceof FilmDetailActivity);
        assertTrue(texts(tv.front()).contains("Tom tat Phim Le Mien Phi"));
        assertEquals("replay", tv.front().getResources().getResourceEntryName(tv.front().getWindow().getDecorView().findFocus().getId()));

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
        tv.step("RIGHT");
        tv.step("CENTER");
        assertTrue(texts(tv.front()).contains("Tom tat Phim Le Co Phi"));
        tv.step("CENTER");
        assertEquals("PaymentExpiredOrCancelWaringActivity", tv.front().getClass().getSimpleName());
        assertTrue(texts(tv.front()).contains("Noi dung nay can goi cuoc"));
    }

    private TvStart filmGrid() throws Exception {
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
        for (int i = 0; i < 30 && tv.front().getClass().getSimpleName().startsWith("Auth"); i++) tv.settle(1000);
        tv.settle(2000);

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
        return tv;
    }

    private static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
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
