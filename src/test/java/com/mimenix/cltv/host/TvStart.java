package com.mimenix.cltv.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import butterknife.internal.Debounce;

import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.data.remote.api.ApiLogin;
import com.mimenix.cltv.model.Account;
import com.mimenix.server.ApiServer;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import vn.com.mimenix.cltvsdk.callback.SDKOnResultRequestListener;
import vn.com.mimenix.cltvsdk.control.SDKHelper;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;

/**
 * The start: runs the app as a TV does, with Robolectric as its host. It starts the API
 * replacement on a loopback port and points the app at it, launches the manifest's launcher
 * activity, lets time pass, follows each activity the app starts or finishes, and takes the
 * remote-control steps of the property {@code steps}: UP DOWN LEFT RIGHT CENTER BACK, digits,
 * {@code key:NAME} (any key by its KeyEvent name, e.g. key:MENU), {@code text:...} typed into the
 * focused field, {@code sms:PHONE} (types the last code the SMS stand-in sent to PHONE),
 * {@code wait:MS}. After each step it prints the front activity, the focused view's id name, the
 * texts on screen and the toasts shown since the last step, and saves a PNG of the
 * window into the folder of the property {@code screens} (default {@code screens}).
 * Run it with {@code mvn -B test -Dtest=TvStart -Dsteps="..."}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class TvStart {

    /** Time a step lets pass before the screen is read. */
    private static final long STEP_MS = 1500;
    /** From a wait longer than this on, device time passes with the frames paused. */
    private static final long LONG_WAIT_MS = 60000;

    private final List<Running> stack = new ArrayList<>();
    private File screens;
    private int shot;
    private int toastsShown;

    /** One activity on the back stack, with the request it was started by. */
    private static final class Running {
        final ActivityController<? extends Activity> controller;
        final Running caller;
        final int requestCode;

        Running(ActivityController<? extends Activity> controller, Running caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /**
     * Activity.finishAffinity as the start sees it (named in robolectric.properties): the next
     * {@link #follow()} closes every screen of the app, as Android closes the task's activities.
     */
    @Implements(Activity.class)
    public static class AffinityShadow extends ShadowActivity {
        static boolean called;

        @Implementation
        @Override
        protected void finishAffinity() {
            called = true;
            super.finishAffinity();
        }
    }

    private static int port;
    /** What has been printed since {@link #serve()}: the server's SMS stand-in prints its codes. */
    private static final StringBuffer printed = new StringBuffer();
    private static PrintStream console;

    /**
     * Starts the API replacement afresh (accounts and devices as its data file gives them) and
     * points the app's base URLs at it; within one Robolectric sandbox, whose app keeps its API
     * client, it stays on the port first chosen.
     */
    @BeforeClass
    public static void serve() throws Exception {
        // As a new process would: no account signed in yet on the app's side.
        ClTvApplication.account = null;
        ClTvApplication.sdkAccountObject = null;
        port = ApiServer.start(port);
        ApiServer.useSettings(port);
        if (console == null) {
            console = System.out;
            // Whole lines in UTF-8: the test console decodes each write on its own.
            System.setOut(new PrintStream(new OutputStream() {
                private final ByteArrayOutputStream line = new ByteArrayOutputStream();

                @Override
                public void write(int b) {
                    if (b != '\n') {
                        line.write(b);
                        return;
                    }
                    String text = line.toString(StandardCharsets.UTF_8);
                    line.reset();
                    console.println(text);
                    printed.append(text).append('\n');
                }
            }, true, StandardCharsets.UTF_8));
        }
        printed.setLength(0);
        System.out.println("[host] API replacement at http://127.0.0.1:" + port + "/");
    }

    /** The last code the server's SMS stand-in sent to {@code phone} ("[SMS to <phone>] ..."), or null. */
    public static String sms(String phone) {
        Matcher m = Pattern.compile("\\[SMS to " + Pattern.quote(phone) + "\\] \\D*(\\d{4})").matcher(printed);
        String last = null;
        while (m.find()) {
            last = m.group(1);
        }
        return last;
    }

    @Test
    public void run() throws Exception {
        screens = new File(System.getProperty("screens", "screens"));
        screens.mkdirs();
        launch();
        settle(STEP_MS * 2);
        report("start");
        String steps = System.getProperty("steps", "").trim();
        for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
            step(step);
            report(step);
        }
    }

    /** Launches the activity the manifest names for LEANBACK_LAUNCHER (else LAUNCHER). */
    public Activity launch() {
        Debounce.reset();
        // A TV has no touch screen: views take focus as they do under a remote control.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            intent.removeCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        }
        intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        open(intent, null, -1);
        return front();
    }

    /** Signs the account in through the app's SDK call and login request, as the sign-in screens end. */
    public void signIn(String phone, String password) {
        SDKHelper.doLoginClipWithPassword(RuntimeEnvironment.getApplication(), phone, password,
                new SDKOnResultRequestListener<SDKAccountObject>() {
                    @Override
                    public void onSuccess(int code, String message, SDKAccountObject result) {
                        new ApiLogin().conText(RuntimeEnvironment.getApplication()).auto(true)
                                .callBack(new FaRequest.RequestCallBack<VegaObject<Account>>() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                    }

                                    @Override
                                    public void onFinish(VegaObject<Account> data) {
                                        ClTvApplication.account = data.getData();
                                    }
                                }).doRequest();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onStart() {
                    }
                });
        for (int i = 0; i < 50 && ClTvApplication.account == null; i++) {
            settle(300);
        }
        if (ClTvApplication.account == null) throw new AssertionError("not signed in");
    }

    /** Opens a screen with the intent the app builds for it, as the first screen of a test. */
    public Activity start(Intent intent) {
        open(intent, null, -1);
        return front();
    }

    /** Closes every screen still open, as at the end of a test (none of them hears the next test's events). */
    public void closeAll() {
        for (Running running : new ArrayList<>(stack)) {
            running.activity().finish();
            running.controller.pause().stop().destroy();
        }
        stack.clear();
    }

    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    /** Takes the steps, separated by spaces, one after another. */
    public void steps(String steps) {
        for (String step : steps.trim().split("\\s+")) {
            step(step);
        }
    }

    /** Takes one remote-control step, then lets time pass. */
    public void step(String step) {
        if (step.startsWith("wait:")) {
            long ms = Long.parseLong(step.substring(5));
            if (ms > LONG_WAIT_MS) {
                // Minutes pass on handler timers (the idle screensaver's seven), with a frame only as
                // the clock passes its time. It stays so: the screensaver's endless animation would
                // otherwise draw frame after frame with no time passing.
                ShadowChoreographer.setPaused(true);
            }
            settle(ms);
            return;
        }
        if (step.startsWith("sms:")) {
            // The user reads the code the SMS stand-in sent and types its digits.
            String code = sms(step.substring(4));
            if (code == null) {
                System.out.println("[host] no code was sent to " + step.substring(4));
            } else {
                steps(String.join(" ", code.split("")));
            }
            return;
        }
        if (step.startsWith("text:")) {
            View focused = focused();
            if (focused instanceof EditText) {
                ((EditText) focused).append(step.substring(5));
            } else {
                System.out.println("[host] no text field has focus");
            }
        } else {
            press(keyCode(step));
        }
        settle(STEP_MS);
    }

    private static int keyCode(String step) {
        switch (step) {
            case "UP": return KeyEvent.KEYCODE_DPAD_UP;
            case "DOWN": return KeyEvent.KEYCODE_DPAD_DOWN;
            case "LEFT": return KeyEvent.KEYCODE_DPAD_LEFT;
            case "RIGHT": return KeyEvent.KEYCODE_DPAD_RIGHT;
            case "CENTER": return KeyEvent.KEYCODE_DPAD_CENTER;
            case "BACK": return KeyEvent.KEYCODE_BACK;
            default:
                if (step.startsWith("key:")) {
                    // Any key of the remote by its name, e.g. key:MENU, key:SEARCH.
                    int code = KeyEvent.keyCodeFromString("KEYCODE_" + step.substring(4));
                    if (code != KeyEvent.KEYCODE_UNKNOWN) {
                        return code;
                    }
                }
                if (step.length() == 1 && Character.isDigit(step.charAt(0))) {
                    return KeyEvent.KEYCODE_0 + (step.charAt(0) - '0');
                }
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /** A key press as the window would get it: down and up; D-pad focus moves where no view takes the key. */
    private void press(int keyCode) {
        Dialog dialog = dialog();
        Activity activity = front();
        boolean handled = false;
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(action, keyCode);
            handled |= dialog != null ? dialog.dispatchKeyEvent(event) : activity.dispatchKeyEvent(event);
        }
        int direction = direction(keyCode);
        View focused = focused();
        if (!handled && direction != 0 && focused == null) {
            (dialog != null ? dialog.getWindow() : activity.getWindow()).getDecorView().restoreDefaultFocus();
        } else if (!handled && direction != 0) {
            View next = focused.focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
    }

    private static int direction(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: return View.FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN: return View.FOCUS_DOWN;
            case KeyEvent.KEYCODE_DPAD_LEFT: return View.FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT: return View.FOCUS_RIGHT;
            default: return 0;
        }
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View focused() {
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow().getDecorView().findFocus() != null) {
            return dialog.getWindow().getDecorView().findFocus();
        }
        return front() == null ? null : front().getWindow().getDecorView().findFocus();
    }

    /** Lets {@code ms} of device time pass, with real time for network answers, following started and finished activities. */
    public void settle(long ms) {
        for (long passed = 0; passed < ms; passed += 50) {
            pass(50);
            follow();
            if (ShadowChoreographer.isPaused() && passed % 1000 == 0 && front() != null) {
                // With the frames paused the screen is drawn once a second, so view animations (the
                // screensaver's fades) run on as the clock passes.
                draw(front().getWindow().getDecorView());
            }
        }
    }

    /** Lets {@code ms} of device time pass, with real time for network answers; started activities stay with their starter. */
    public static void pass(long ms) {
        for (long passed = 0; passed < ms; passed += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Opens the activities the app started and closes those it finished, as Android does. */
    private void follow() {
        if (AffinityShadow.called) {
            AffinityShadow.called = false;
            for (Running running : stack) {
                running.activity().finish();
            }
        }
        boolean changed = true;
        while (changed) {
            changed = false;
            // Any activity on the stack may have started some (e.g. two in a row), not only the top;
            // they open in the order started (Robolectric hands out the latest first).
            Running from = null;
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            for (int i = stack.size() - 1; i >= 0 && started.isEmpty(); i--) {
                from = stack.get(i);
                for (ShadowActivity.IntentForResult next; (next = shadowOf(from.activity()).getNextStartedActivityForResult()) != null; ) {
                    started.add(0, next);
                }
            }
            if (!started.isEmpty()) {
                for (ShadowActivity.IntentForResult next : started) {
                    open(next.intent, from, next.requestCode);
                }
                changed = true;
                continue;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Running running = stack.get(i);
                if (running.activity().isFinishing() || running.activity().isDestroyed()) {
                    close(running);
                    changed = true;
                    break;
                }
            }
        }
    }

    private void open(Intent intent, Running caller, int requestCode) {
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("[host] no activity here answers " + intent);
                return;
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("[host] no such activity " + intent.getComponent().getClassName());
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Running running : new ArrayList<>(stack)) {
                running.activity().finish();
                running.controller.pause().stop().destroy();
            }
            stack.clear();
        } else if (!stack.isEmpty()) {
            Running below = stack.get(stack.size() - 1);
            below.controller.pause();
            below.controller.stop();
        }
        System.out.println("[host] start " + type.getName());
        stack.add(new Running(Robolectric.buildActivity(type, intent).setup(), caller, requestCode));
    }

    private void close(Running running) {
        boolean wasTop = stack.indexOf(running) == stack.size() - 1;
        stack.remove(running);
        Activity activity = running.activity();
        System.out.println("[host] finish " + activity.getClass().getName());
        if (!activity.isDestroyed()) {
            running.controller.pause().stop().destroy();
        }
        if (running.caller != null && running.requestCode >= 0 && stack.contains(running.caller)) {
            ShadowActivity result = shadowOf(activity);
            shadowOf(running.caller.activity()).receiveResult(activity.getIntent(), result.getResultCode(), result.getResultIntent());
        }
        if (wasTop && !stack.isEmpty() && !stack.get(stack.size() - 1).activity().isFinishing()) {
            Running top = stack.get(stack.size() - 1);
            top.controller.restart().resume();
        }
    }

    /** Prints the front activity, the focused view and the texts on screen, and saves a screenshot. */
    public void report(String step) throws Exception {
        Activity activity = front();
        System.out.println("== step " + step);
        if (activity == null) {
            System.out.println("   no activity: the app has closed");
            return;
        }
        View focused = focused();
        System.out.println("   activity: " + activity.getClass().getName());
        System.out.println("   focus: " + idName(focused));
        Set<String> texts = new LinkedHashSet<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        Dialog dialog = dialog();
        if (dialog != null) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("   texts: " + texts);
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        if (toasts.size() > toastsShown) {
            List<String> shown = new ArrayList<>();
            for (Toast toast : toasts.subList(toastsShown, toasts.size())) {
                Set<String> words = new LinkedHashSet<>();
                if (toast.getView() != null) {
                    collectTexts(toast.getView(), words);
                } else {
                    words.add(ReflectionHelpers.<String>getField(Shadow.extract(toast), "text"));
                }
                shown.add(String.join(" ", words));
            }
            toastsShown = toasts.size();
            System.out.println("   toasts: " + shown);
        }
        File file = new File(screens, String.format("%02d-%s.png", shot++, step.replaceAll("[^A-Za-z0-9]", "_")));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = draw(root);
        Canvas canvas = new Canvas(bitmap);
        if (dialog != null) {
            View dialogRoot = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getPath());
    }

    private static Bitmap draw(View root) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static String idName(View view) {
        if (view == null) {
            return "(none)";
        }
        if (view.getId() == View.NO_ID) {
            return view.getClass().getSimpleName() + " (no id)";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName() + " #" + view.getId();
        }
    }

    private static void collectTexts(View view, Set<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
