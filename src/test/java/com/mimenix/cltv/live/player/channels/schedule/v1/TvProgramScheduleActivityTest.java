/*
 * Drives the live player and the schedule screen under Robolectric with simulated remote keys and
 * checks how a chosen programme passes between them. The player opens on channel 1 and keys move
 * focus to the schedule button; the intent it starts for a result is captured and used to build
 * the schedule activity. A programme picked there finishes the schedule with a result, which is
 * handed back to the player; the intent the player then starts is inspected. TvStart.settle runs
 * between steps so the screens can finish their pending work before the next key or check.
 */
package com.mimenix.cltv.live.player.channels.schedule.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.host.TvStart;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.shared.MemoryShared;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Schedule and catch-up: from the live player the schedule button opens the day's
 * programmes; a programme chosen there goes back to the player, which opens it as catch-up when it
 * has ended and as live when it is on now.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class TvProgramScheduleActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own TvStart;
     * here it is used only to settle.
     */
    private final TvStart tv = new TvStart();

    /** A remote key: the window takes it, else focus moves as on a device. */
    private void press(Activity activity, int keyCode, int direction) {
        boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        // Both halves of the key are always sent; handled is true if either the DOWN or the UP was
        // consumed.
        handled |= activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        View focused = activity.getWindow().getDecorView().findFocus();
        // Focus is moved by hand only when neither event was consumed, a direction was given
        // (CENTER passes 0) and a neighbour exists that way; for example, an unhandled LEFT moves
        // from the channel list button to the schedule button left of it.
        if (!handled && direction != 0 && focused != null && focused.focusSearch(direction) != null) {
            focused.focusSearch(direction).requestFocus(direction);
        }
        tv.settle(1500);
    }

    @Test
    public void endedProgrammeChosenInTheScheduleIsPlayedAsCatchUp() {
        // Out of touch mode, focusable views can take focus from key navigation as on a
        // remote-driven device.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // Cleared so the player starts from the card's channel 1 and not from a channel kept by an
        // earlier test.
        MemoryShared.getDefault().setIdCurrentLiveChannel(0);
        Card liveTvCard = new Card();
        liveTvCard.setId(1);
        liveTvCard.setDataType(Type.LIVE_CHANNEL);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", liveTvCard);
        // setup() runs the activity through create, start and resume before it is returned.
        Activity player = Robolectric.buildActivity(LiveTvPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveTvPlayerActivity.class).putExtras(bundle)).setup().get();
        tv.settle(7000);

        // UP shows the controls on the channel list button; the schedule button is left of it.
        press(player, KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP);
        press(player, KeyEvent.KEYCODE_DPAD_LEFT, View.FOCUS_LEFT);
        press(player, KeyEvent.KEYCODE_DPAD_CENTER, 0);
        // The captured entry holds the intent and request code the player used; the same intent is
        // needed later for receiveResult.
        ShadowActivity.IntentForResult toSchedule = shadowOf(player).getNextStartedActivityForResult();
        assertNotNull(toSchedule);
        assertEquals(TvProgramScheduleActivity.class.getName(), toSchedule.intent.getComponent().getClassName());
        assertEquals(1, ((com.mimenix.cltv.model.Channel) toSchedule.intent.getSerializableExtra("CHANNEL")).getId());

        // Built from the captured intent, so the schedule sees exactly the extras the player sent,
        // including the CHANNEL checked above.
        Activity schedule = Robolectric.buildActivity(TvProgramScheduleActivity.class, toSchedule.intent).setup().get();
        tv.settle(3000);
        press(schedule, KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);
        press(schedule, KeyEvent.KEYCODE_DPAD_CENTER, 0);
        // Choosing a programme finishes the schedule with RESULT_OK and its result intent.
        assertTrue(schedule.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(schedule).getResultCode());
        Intent chosen = shadowOf(schedule).getResultIntent();
        // The programme travels as a JSON string under DATA, read back with Gson.
        TvProgram programme = new Gson().fromJson(chosen.getStringExtra("DATA"), TvProgram.class);
        assertEquals(1, programme.getLive_channel_id());
        // The list opens on the day before: its last programme has ended and was recorded.
        assertTrue(programme.getEnd_timestamp() < programme.getSystem_time());
        assertEquals(1, programme.getIs_recorded());

        // receiveResult finds the request that the intent was started with and delivers the result
        // to the player.
        shadowOf(player).receiveResult(toSchedule.intent, Activity.RESULT_OK, chosen);
        tv.settle(1000);
        Intent next = shadowOf(player).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LiveTvPlayerActivity.class.getName(), next.getComponent().getClassName());
        Card catchUp = (Card) next.getSerializableExtra("BUNDER_CARD");
        assertEquals(Type.LIVE_CHANNEL_SCHEDULE, catchUp.getDataType());
        assertEquals(programme.getId(), ((TvProgram) catchUp.getPayLoad()).getId());
        // The player starts a new player for the catch-up and finishes itself instead of switching
        // in place.
        assertTrue(player.isFinishing());
    }
}
