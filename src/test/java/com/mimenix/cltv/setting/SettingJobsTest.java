/*
 * Drives the settings, profile, phone change, device list, notification and VIP screens from a
 * cold start by remote keys, through a TvStart harness that also reports the front activity. The
 * server is started once per class, and each test gets a fresh harness and signs in again through
 * settings(). Steps are space-separated words: key names, single digits, "wait:ms", and in places
 * "key:" and "sms:" entries. Most checks read the front screen after a settle, so a step that
 * opens a screen needs time before its view ids are looked up.
 */
package com.mimenix.cltv.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.AuthActivity;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.host.TvStart;
import com.mimenix.cltv.setting.devices.DeviceManagerActivity;
import com.mimenix.cltv.setting.notify.NotifyDetailActivity;
import com.mimenix.cltv.setting.notify.NotifyListActivity;
import com.mimenix.cltv.waring.NotifyMessageActivity;
import com.vn.fa.widget.RecyclerViewWrapper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** From the start: settings, profile, change phone, log out, devices, notifications, VIP. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SettingJobsTest {

    /**
     * Replaced before every test, so no test starts from another's harness.
     */
    private TvStart tv;

    @BeforeClass
    public static void serve() throws Exception {
        // Runs once before any test in this class; every sign-in below relies on it.
        TvStart.serve();
    }

    @Before
    public void newTv() {
        // A fresh harness per test, so each test begins again from launch.
        tv = new TvStart();
    }

    /**
     * Sends each character as its own step, so "0900000001" becomes ten separate key steps and no
     * spaces are needed.
     */
    private void type(String digits) {
        for (char c : digits.toCharArray()) {
            tv.step(String.valueOf(c));
        }
    }

    /** Signs in from the welcome screen by remote keys, then opens the main menu's settings card. */
    private Activity settings(String phone, String password) {
        // Waits 3000 ms here and another 3000 ms in the first step, giving the welcome screen time
        // to take keys.
        tv.launch();
        tv.settle(3000);
        tv.steps("wait:3000 DOWN CENTER");
        type(phone);
        // Moves from the phone field down to the password entry and opens it, then waits for it to
        // appear.
        tv.steps("DOWN DOWN CENTER wait:2000");
        type(password);
        tv.steps("DOWN CENTER wait:4000");
        // An account with a message shows that screen over home, so the menu moves below would go
        // astray; the caller gets the message screen instead of settings.
        if (tv.front() instanceof NotifyMessageActivity) {
            return tv.front();
        }
        // Seven RIGHT presses from the first menu card land on settings; the assert stops the test
        // at once if the menu changes.
        tv.steps("RIGHT RIGHT RIGHT RIGHT RIGHT RIGHT RIGHT CENTER wait:2000");
        assertEquals(SettingActivity.class, tv.front().getClass());
        return tv.front();
    }

    /**
     * Clicks the view directly, without moving focus, then returns whatever is in front after 2000
     * ms; that may still be the same screen if the click opened nothing.
     */
    private Activity click(int id) {
        tv.front().findViewById(id).performClick();
        tv.settle(2000);
        return tv.front();
    }

    private String text(int id) {
        // Throws if the id is missing from the front screen or is not a TextView.
        return ((TextView) tv.front().findViewById(id)).getText().toString();
    }

    @Test
    public void settingsProfileInfoPolicySpeedTestThenLogOut() {
        settings("0900000001", "123456");
        assertEquals(ProfileActivity.class, click(R.id.profile).getClass());
        // The profile shows the number the test signed in with.
        assertEquals("0900000001", text(R.id.account));
        tv.steps("BACK");
        assertEquals(InfoActivity.class, click(R.id.info).getClass());
        // The info text must contain the device model the test runtime reports.
        assertTrue(text(R.id.info_content).contains(android.os.Build.MODEL));
        tv.steps("BACK");
        WebView policy = click(R.id.policy).findViewById(R.id.webview);
        // The expected address is the cltv.web.url system property plus the policy path, so the
        // test and the app must see the same base.
        assertEquals(System.getProperty("cltv.web.url") + "qui-che-app", shadowOf(policy).getLastLoadedUrl());
        tv.steps("BACK");
        WebView speed = click(R.id.img_speedtest).findViewById(R.id.webview);
        // Only the loopback prefix is checked, so any port passes.
        assertTrue(shadowOf(speed).getLastLoadedUrl().startsWith("http://127.0.0.1:"));
        tv.steps("BACK");

        click(R.id.profile);
        // The profile's account button logs out: the sign-in screen comes back and the shared
        // account is cleared.
        assertEquals(AuthActivity.class, click(R.id.btn_account).getClass());
        assertNull(ClTvApplication.account);
    }

    @Test
    public void messageScreenThenChangePhoneWithOtp() {
        // This account shows a message after sign-in, so settings() returns that screen early.
        assertEquals(NotifyMessageActivity.class, settings("0900000006", "333333").getClass());
        assertTrue(text(R.id.txt_content).contains("7 ngay"));
        // CENTER dismisses the message and lets home come up.
        tv.steps("CENTER wait:2000");
        // the header's phone entry opens the profile; change phone is its eighth button
        tv.steps("UP LEFT CENTER wait:3000 DOWN DOWN DOWN DOWN DOWN DOWN DOWN CENTER wait:2000");
        // Seven DOWN presses from the profile's first button reach the eighth, change phone.
        assertEquals(ChangePhoneNumberActivity.class, tv.front().getClass());

        // a number too short is refused by the screen itself
        tv.steps("0 9 1 2 3 DOWN CENTER");
        // Five digits are too few, so the screen stays and shows its error text without opening
        // the code screen.
        assertEquals(ChangePhoneNumberActivity.class, tv.front().getClass());
        assertEquals(tv.front().getString(R.string.phone_input_error_type), text(R.id.status));

        // Five more digits make ten, "0912345678", and CENTER submits it.
        tv.steps("4 5 6 7 8 CENTER wait:2000");
        assertEquals(ChangePhoneNumberOtpActivity.class, tv.front().getClass());
        // the remote's digits go to the fragment's code, not into a box; a wrong one is deleted
        tv.steps("7 key:DEL sms:0900000006 CENTER wait:2000 sms:0912345678 CENTER wait:3000");
        // the app signs in again, so the account's message shows over home once more
        assertEquals(NotifyMessageActivity.class, tv.front().getClass());
        // Dismissing the repeated message lands on home with the account now holding the new
        // number.
        tv.steps("CENTER wait:2000");
        assertEquals(HomeActivity.class, tv.front().getClass());
        assertEquals("0912345678", ClTvApplication.account.getPhone());
    }

    @Test
    public void devicesListedAndOneRemovedWithOtp() {
        // Account 0900000001 has two devices listed.
        settings("0900000001", "123456");
        click(R.id.profile);
        Activity devices = click(R.id.btn_setting_devices);
        assertEquals(DeviceManagerActivity.class, devices.getClass());
        RecyclerView list = ((RecyclerViewWrapper) devices.findViewById(R.id.list)).getRecyclerView();
        assertEquals(2, list.getAdapter().getItemCount());
        // Detach stays disabled until some device is checked.
        assertFalse(devices.findViewById(R.id.btn_devices_detach).isEnabled());

        CheckBox other = null;
        // Only laid-out rows are searched; if no row carries that label, other stays null and the
        // click below throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = list.getChildAt(i).findViewById(R.id.check);
            if (box.getText().toString().equals("Dien thoai Khach Thu")) other = box;
        }
        other.performClick();
        assertTrue(devices.findViewById(R.id.btn_devices_detach).isEnabled());
        click(R.id.btn_devices_detach);
        // the code screen asks for the code as it opens
        type(TvStart.sms("0900000001"));
        // Submits the code typed above; the extra 3000 ms settle lets the list reload.
        click(R.id.next);
        tv.settle(3000);
        assertEquals(DeviceManagerActivity.class, tv.front().getClass());
        // The adapter read before the detach is asked again, so the one-device count shows the
        // same list refreshed in place.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void notificationsCountedListedAndReadThenNoVipPackage() {
        settings("0900000001", "123456");
        ImageView notify = tv.front().findViewById(R.id.notify);
        // The bell uses the new-notification drawable while unread items exist.
        assertEquals(R.drawable.btn_notify_new, shadowOf(notify.getDrawable()).getCreatedFromResId());
        Activity listScreen = click(R.id.notify);
        assertEquals(NotifyListActivity.class, listScreen.getClass());
        RecyclerView list = ((RecyclerViewWrapper) listScreen.findViewById(R.id.list)).getRecyclerView();
        assertEquals(3, list.getAdapter().getItemCount());
        // Opening the first of three items marks it read.
        list.getChildAt(0).findViewById(R.id.item).performClick();
        tv.settle(2000);
        assertEquals(NotifyDetailActivity.class, tv.front().getClass());
        assertEquals("Chao mung", text(R.id.main_title));
        // Two BACKs leave the detail and the list, so reopening the list below loads it again.
        tv.steps("BACK BACK");
        click(R.id.notify);
        list = ((RecyclerViewWrapper) tv.front().findViewById(R.id.list)).getRecyclerView();
        // The read item's dot is hidden as INVISIBLE, while the second, unread, still shows it.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.view_dot).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.view_dot).getVisibility());
        tv.steps("BACK");

        click(R.id.profile);
        Activity vip = click(R.id.btnBuying);
        assertEquals(ManagerVipActivity.class, vip.getClass());
        // With no VIP package the empty text shows and the manager list has no rows.
        assertEquals(View.VISIBLE, vip.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(0, ((android.view.ViewGroup) vip.findViewById(R.id.linearManager)).getChildCount());
    }
}
