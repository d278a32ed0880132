package com.mimenix.cltv.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.PageRow;

import com.mimenix.cltv.GridFragment;
import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.host.TvStart;
import com.mimenix.cltv.live.logged.LoggedActivity;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.live.player.drm.LiveTvPlayerFragment;
import com.mimenix.cltv.live.player.completed.ProgramSchedulePlayCompletedActivity;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.widget.SoundButton;
import com.vn.fa.base.util.SharedPrefsUtils;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.FixMethodOrder;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * From the live TV screen home opens: its grids show the server's data, a channel
 * made favourite in the player shows in the favourites grid, the crystal panel switches channel,
 * the recorded list plays a catch-up whose end opens the completed screen, and a programme not yet
 * started opens the waiting alert.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class LiveTvJobsTest {

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    private final TvStart tv = new TvStart();

    @Before
    public void signIn() {
        tv.signIn("0900000001", "123456");
        // A new process remembers no channel (a re-created player goes on with the remembered one)
        // and no control button that had focus.
        MemoryShared.getDefault().setIdCurrentLiveChannel(0);
        MemoryShared.getDefault().setCurrentPlayerControlFocusId(0);
    }

    @After
    public void close() {
        tv.closeAll();
        // The player remembers the control button that last had focus and the channel panels their
        // state; the next player starts anew, as in a new process.
        MemoryShared.getDefault().setCurrentPlayerControlFocusId(0);
        Utils.loadHD = false;
        Utils.channelFocus = false;
        Utils.channelFocus1 = false;
        Utils.menu = null;
        Utils.cache = null;
    }

    /** The live TV screen as home opens it for its "Truyen hinh" menu card (a list menu). */
    private LiveTvFragment liveTv() {
        Card menu = new Card();
        menu.setId(1);
        menu.setTitle("Truyen hinh");
        menu.setType(Card.Type.MAIN_MENU);
        menu.setDataType(Type.LIVE_CHANNEL);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", menu);
        FragmentActivity activity = (FragmentActivity) tv.start(new Intent(RuntimeEnvironment.getApplication(), LiveTvActivity.class).putExtras(bundle));
        tv.settle(3000);
        return (LiveTvFragment) activity.getSupportFragmentManager().findFragmentByTag("LiveTvFragment");
    }

    /** The cards of the page the menu shows for its header at {@code position}. */
    private List<Card> page(LiveTvFragment liveTv, int position) {
        liveTv.setSelectedPosition(position);
        tv.settle(2000);
        ObjectAdapter cards = ((GridFragment) liveTv.getMainFragment()).getAdapter();
        List<Card> list = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            list.add((Card) cards.get(i));
        }
        return list;
    }

    /** The player on channel 1, as a channel card of the grids opens it. */
    private Activity player() {
        Card channel = new Card();
        channel.setId(1);
        channel.setDataType(Type.LIVE_CHANNEL);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", channel);
        Activity activity = tv.start(new Intent(RuntimeEnvironment.getApplication(), LiveTvPlayerActivity.class).putExtras(bundle));
        // The controls shown on opening hide again before keys are taken.
        tv.settle(7000);
        return activity;
    }

    @Test
    public void gridsShowTheServersDataAndAChannelMadeFavouriteInThePlayer() {
        LiveTvFragment liveTv = liveTv();
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < liveTv.getAdapter().size(); i++) {
            headers.add(((PageRow) liveTv.getAdapter().get(i)).getHeaderItem().getName());
        }
        // The fixed pages, the server's provider menus, then the settings.
        assertEquals(Arrays.asList("Series", "Events", "Favourite channels", "Hot channels", "Dai quoc gia", "Kenh tu nhan", "", "Settings"), headers);
        for (Card series : page(liveTv, 0)) {
            assertTrue(series.getTitle(), series.getTitle().startsWith("Phim"));
        }
        for (Card event : page(liveTv, 1)) {
            assertTrue(event.getTitle(), event.getTitle().startsWith("The thao"));
        }
        assertEquals(Card.Type.NO_DATA, page(liveTv, 2).get(0).getType());
        List<Card> hot = page(liveTv, 3);
        assertEquals(4, hot.size());
        assertEquals(Arrays.asList("By channel", "By provider"), Arrays.asList(page(liveTv, 7).get(0).getTitle(), page(liveTv, 7).get(1).getTitle()));

        // A hot channel opens the player; its favourite button (right of the channel list) adds it.
        liveTv.setSelectedPosition(3);
        tv.settle(2000);
        GridFragment grid = (GridFragment) liveTv.getMainFragment();
        grid.getOnItemViewClickedListener().onItemClicked(null, grid.getAdapter().get(0), null, null);
        tv.settle(7000);
        assertTrue(tv.front() instanceof LiveTvPlayerActivity);
        tv.steps("UP RIGHT CENTER BACK");
        assertSame(liveTv.getActivity(), tv.front());
        List<Card> favourites = page(liveTv, 2);
        assertEquals(1, favourites.size());
        assertEquals(hot.get(0).getId(), favourites.get(0).getId());
    }

    /** The position of the ticked track in the sound list (the chosen one), or -1. */
    private static int ticked(ViewGroup sounds) {
        for (int i = 0; i < sounds.getChildCount(); i++) {
            if (sounds.getChildAt(i).findViewById(R.id.check).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void soundListShowsTheStreamsTracksAndTicksTheOneChosen() {
        Activity player = player();
        // The sound button is the fourth right of the channel list button.
        tv.steps("UP RIGHT RIGHT RIGHT RIGHT CENTER wait:1000");
        ViewGroup sounds = player.findViewById(R.id.sound_container_list);
        assertEquals(2, sounds.getChildCount());
        assertEquals("Tieng Viet", ((SoundButton) sounds.getChildAt(0)).getsound());
        assertEquals("English", ((SoundButton) sounds.getChildAt(1)).getsound());
        assertEquals(0, ticked(sounds));
        // Choosing the second track (a click: LEFT/RIGHT here zap channels).
        sounds.getChildAt(1).findViewById(R.id.main1).performClick();
        tv.settle(1000);
        assertEquals(1, ticked(sounds));
    }

    @Test
    public void crystalPanelListsTheChannelsOfAMenuAndSwitchesChannel() {
        // Home keeps its main menu row, which the panel's menu list needs.
        tv.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        tv.settle(3000);
        SharedPrefsUtils.setIntegerPreference(RuntimeEnvironment.getApplication(), "ALL_CHANNEL_DISPLAY_MODE", 1);
        player();
        tv.steps("UP CENTER wait:2000 RIGHT DOWN CENTER wait:3000");
        assertEquals(2, MemoryShared.getDefault().getCurrentChannel().getId());
    }

    @Test
    public void catchUpFromTheRecordedListEndsOnTheCompletedScreen() {
        player();
        // The recorded button is the third right of the channel list button.
        tv.steps("UP RIGHT RIGHT RIGHT CENTER wait:3000");
        assertTrue(tv.front() instanceof LoggedActivity);
        // Channel 1 has focus: its first recorded day, then that day's programmes after the live row.
        tv.steps("RIGHT RIGHT DOWN DOWN CENTER wait:3000");
        Activity catchUp = tv.front();
        assertTrue(catchUp instanceof LiveTvPlayerActivity);
        Card card = (Card) catchUp.getIntent().getSerializableExtra("BUNDER_CARD");
        assertEquals(Type.LIVE_CHANNEL_SCHEDULE, card.getDataType());
        TvProgram programme = (TvProgram) card.getPayLoad();
        assertEquals("Tin nhanh", programme.getTitle());
        // once its thumbnail track is in, RIGHT opens the strip at the position; two steps of 10 s and CENTER seek there
        LiveTvPlayerFragment playing = (LiveTvPlayerFragment) ((FragmentActivity) catchUp).getSupportFragmentManager().findFragmentByTag("LiveTvPlayerFragment");
        tv.settle(2000);
        long before = playing.getCurrentPosition();
        tv.steps("RIGHT wait:500 RIGHT RIGHT CENTER");
        assertTrue(playing.getCurrentPosition() + " after " + before, playing.getCurrentPosition() >= before + 10_000_000L);
        // The one-minute programme plays to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(programme.getDuration() + 5));
        tv.settle(2000);
        Activity completed = tv.front();
        assertTrue(completed instanceof ProgramSchedulePlayCompletedActivity);
        // It offers the programme after it, both dates day first.
        tv.settle(1000);
        assertEquals("Xem Chuong trinh buoi sang", ((TextView) completed.findViewById(R.id.txt_program_name)).getText().toString());
        String day = "(" + new SimpleDateFormat("dd/MM/yyyy").format(new Date(programme.getStart_timestamp() * 1000L)) + ")";
        assertTrue(((TextView) completed.findViewById(R.id.txt_date)).getText().toString().endsWith(day));
        assertTrue(((TextView) completed.findViewById(R.id.time1)).getText().toString().endsWith(day));
        // "Watch next" has focus; "Return film", left of it, is on the screen and leaves
        assertTrue(completed.findViewById(R.id.watchNext).isFocused());
        tv.steps("LEFT");
        View back = completed.findViewById(R.id.returnFilm);
        assertTrue(back.isFocused());
        assertTrue(back.getGlobalVisibleRect(new Rect()));
        // Replay, two further left, plays the programme again to its end
        tv.steps("LEFT LEFT");
        assertTrue(completed.findViewById(R.id.replay).isFocused());
        tv.steps("CENTER wait:2000");
        assertTrue(completed.isFinishing());
        Activity replay = tv.front();
        assertTrue(replay instanceof LiveTvPlayerActivity);
        assertEquals(programme.getId(), ((TvProgram) ((Card) replay.getIntent().getSerializableExtra("BUNDER_CARD")).getPayLoad()).getId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(programme.getDuration() + 5));
        tv.settle(2000);
        completed = tv.front();
        assertTrue(completed instanceof ProgramSchedulePlayCompletedActivity);
        tv.steps("LEFT CENTER");
        assertTrue(completed.isFinishing());
    }

    @Test
    public void classicPanelShowsEachRowWholeAndSwitchesChannel() {
        Activity player = player();
        tv.steps("UP CENTER wait:2000 DOWN DOWN DOWN DOWN DOWN");
        // channel 6 has focus, its zoomed row drawn whole and above the display button
        View row = player.getWindow().getDecorView().findFocus();
        assertEquals("6", ((TextView) row.findViewById(R.id.number)).getText().toString());
        Rect shown = new Rect();
        assertTrue(row.getGlobalVisibleRect(shown));
        assertEquals(row.getWidth() * row.getScaleX(), shown.width(), 2);
        Rect button = new Rect();
        player.findViewById(R.id.btn_select).getGlobalVisibleRect(button);
        assertTrue(shown.bottom <= button.top);
        tv.steps("UP UP UP UP CENTER wait:3000");
        assertEquals(2, MemoryShared.getDefault().getCurrentChannel().getId());
    }

    @Test
    public void settingsChosenByKeysSwitchTheMenuBelowTheCover() {
        LiveTvFragment liveTv = liveTv();
        // the title, then the headers down to the first provider menu, whose cover lies behind
        tv.steps("DOWN DOWN DOWN DOWN DOWN wait:2000");
        assertEquals("Dai quoc gia", ((PageRow) liveTv.getAdapter().get(liveTv.getSelectedPosition())).getHeaderItem().getName());
        // nothing but the title's line lies between the title and the grids
        int[] grids = new int[2];
        int[] title = new int[2];
        liveTv.getView().getLocationOnScreen(grids);
        View mainTitle = liveTv.getActivity().findViewById(R.id.main_title);
        mainTitle.getLocationOnScreen(title);
        assertTrue(grids[1] - title[1] - mainTitle.getHeight() <= liveTv.getActivity().findViewById(R.id.topPanel).getHeight());
        // "Settings": its cards take focus on the ticked one, "By provider" (the menu shown)
        tv.steps("DOWN DOWN wait:1000 LEFT CENTER wait:3000");
        assertEquals(0, SharedPrefsUtils.getIntegerPreference(RuntimeEnvironment.getApplication(), "LIVE_TV_SETTING", 1));
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < liveTv.getAdapter().size(); i++) {
            headers.add(((PageRow) liveTv.getAdapter().get(i)).getHeaderItem().getName());
        }
        assertTrue(headers.toString(), headers.contains("Tat ca kenh"));
        assertFalse(headers.toString(), headers.contains("Dai quoc gia"));
    }

    @Test
    public void programmeNotYetStartedOpensTheWaitingAlert() {
        LiveTvFragment liveTv = liveTv();
        Card next = null;
        for (Card series : page(liveTv, 0)) {
            TvProgram programme = (TvProgram) series.getPayLoad();
            if (next == null && programme.getStart_timestamp() > programme.getSystem_time()) {
                next = series;
            }
        }
        assertNotNull(next);
        GridFragment grid = (GridFragment) liveTv.getMainFragment();
        grid.getOnItemViewClickedListener().onItemClicked(null, next, null, null);
        tv.settle(1000);
        Activity alert = tv.front();
        assertTrue(alert instanceof WaitingTvProgramAlertActivity);
        String message = ((TextView) alert.findViewById(R.id.message)).getText().toString();
        assertTrue(message, message.contains(next.getTitle()));
        tv.steps("BACK");
        assertSame(liveTv.getActivity(), tv.front());
    }
}
