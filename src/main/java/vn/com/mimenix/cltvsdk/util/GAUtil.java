/*
 * Wraps a single Google Analytics tracker. The first call to getInstant(Context) or
 * setSingleton(Context) picks a tracking ID from string resources based on whether the app is the
 * box build, records that in the static isBox flag and builds the tracker; later calls return the
 * same instance. The send methods prefix and uppercase the fields and swallow any exception, and
 * sendGAWelCome builds a diagnostic label and sends it through sendEvent.
 */
package vn.com.mimenix.cltvsdk.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import vn.com.mimenix.cltvsdk.R;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;

public class GAUtil {

    public static boolean IS_FOR_AGENCY_LAUNCHER = false;

    protected Tracker tracker;
    /**
     * Stays false when the tracking ID is empty; every send then does nothing and no tracker is
     * created.
     */
    protected boolean isGaEnable = false;
    /**
     * Volatile so the double-checked locking publishes a fully built instance, which is assigned
     * only after setup finishes.
     */
    private static volatile GAUtil instant;
    /**
     * Static and set only during the first initialization, so it reflects the context passed on
     * that first call; both send methods read it.
     */
    private static boolean isBox = false;


    public String loginCategory = "Login";
    public String autoLoginCategory = "AutoLogin";

    private GAUtil() {
    }

    /**
     * The outer null test keeps later calls lock-free, and the inner test stops two racing threads
     * from each building a tracker. The context must be non-null on first use. If tracker setup
     * throws, isGaEnable stays true while tracker stays null, so later sends throw inside their
     * own try and are only printed.
     */
    public static GAUtil getInstant(Context context) {
        if (instant == null) {
            synchronized (GAUtil.class) {
                if (instant == null) {
                    GAUtil ga = new GAUtil();
                    String gaId;
                    if (isBox(context)) {
                        gaId = context.getString(R.string.ga_id_for_box);
                        isBox = true;
                    } else {
                        gaId = context.getString(R.string.ga_id_for_smart);
                        isBox = false;
                    }
                    Log.e("GAID", gaId);
                    ga.isGaEnable = !TextUtils.isEmpty(gaId);
                    try {
                        if (ga.isGaEnable) {
                            GoogleAnalytics gAnalytics = GoogleAnalytics.getInstance(context.getApplicationContext());
                            // The cast assumes the application context is an Application; a
                            // ClassCastException is caught below, leaving no tracker.
                            gAnalytics.enableAutoActivityReports((Application) context.getApplicationContext());
                            ga.tracker = gAnalytics.newTracker(gaId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    instant = ga;
                }
            }
        }
        return instant;
    }

    /**
     * Returns null, after logging, if no initializer has run, so callers must initialize first or
     * null-check.
     */
    public static GAUtil getInstant() {
        if (instant == null) {
            Log.e("GAUtil", "GAUtil must be init before using");
        }
        return instant;
    }

    /**
     * call this method one time to init GA
     */
    public static GAUtil setSingleton(Context context) {
        // Same setup as getInstant(Context) except the ID is not logged; whichever runs first
        // builds the instance and the other just returns it.
        if (instant == null) {
            synchronized (GAUtil.class) {
                if (instant == null) {
                    GAUtil ga = new GAUtil();
                    String gaId;
                    if (isBox(context)) {
                        isBox = true;
                        gaId = context.getString(R.string.ga_id_for_box);
                    } else {
                        isBox = false;
                        gaId = context.getString(R.string.ga_id_for_smart);
                    }
                    ga.isGaEnable = !TextUtils.isEmpty(gaId);
                    try {
                        if (ga.isGaEnable) {
                            GoogleAnalytics gAnalytics = GoogleAnalytics.getInstance(context.getApplicationContext());
                            gAnalytics.enableAutoActivityReports((Application) context.getApplicationContext());
                            ga.tracker = gAnalytics.newTracker(gaId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    instant = ga;
                }
            }
        }
        return instant;
    }

    /**
     * Only the five listed categories, compared after uppercasing, get a device prefix. For
     * example, "Đăng nhập" becomes "ĐĂNG NHẬP", which matches, and is sent as "BOX F1 ĐĂNG NHẬP"
     * on an F1 box or as "SMARTV ĐĂNG NHẬP" outside the box build. Any other category is only
     * uppercased.
     */
    public void sendEvent(String category, String action, String label) {
        try {
            if (isGaEnable) {
                if (category != null) {
                    category = category.toUpperCase();
                    if (category.equals("ĐĂNG NHẬP") || category.equals("SDK") || category.equals("THANH TOÁN") || category.equals("PLAYER") || category.equals("CỜ SERVER")) {
                        // Each matching model test prepends its own prefix; a box whose model
                        // matches none keeps the bare category.
                        if (isBox) {
                            if (BoxUtil.isF0())
                                category = "BOX F0 " + category;
                            if (BoxUtil.isF1())
                                category = "BOX F1 " + category;
                            if (BoxUtil.isFX())
                                category = "BOX FX " + category;
                            if (BoxUtil.isF1S())
                                category = "BOX F1SSG " + category;
                            if (BoxUtil.isF1S1())
                                category = "BOX F1SHN " + category;
                        }
                        if (!isBox) category = "SMARTV " + category;
                    }
                }
                if (action != null) {
                    action = action.toUpperCase();
                }
                if (label != null) {
                    label = label.toUpperCase();
                }

                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory(category)
                        .setAction(action)
                        .setLabel(label)
                        .build());
                logGa(category + " - " + action + " - " + label);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefixes every non-null category whatever its value, and tests only the F0, F1 and FX
     * models, so F1S and F1S1 boxes send an unprefixed category.
     */
    public void sendEvent1(String category, String action, String label) {
        try {
            if (isGaEnable) {
                if (category != null) {
                    category = category.toUpperCase();
                    if (isBox) {
                        if (BoxUtil.isF0())
                            category = "BOX F0 " + category;
                        if (BoxUtil.isF1())
                            category = "BOX F1 " + category;
                        if (BoxUtil.isFX())
                            category = "BOX FX " + category;
                    }
                    if (!isBox) category = "SMARTV " + category;
                }
                if (action != null) {
                    action = action.toUpperCase();
                }
                if (label != null) {
                    label = label.toUpperCase();
                }

                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory(category)
                        .setAction(action)
                        .setLabel(label)
                        .build());
                logGa(category + " - " + action + " - " + label);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logGa(String content) {
        Log.e("GA", content);
    }

    public void sendAuLogin(String action, String label) {
    }

    public void sendMenuClick(String action) {
    }

    /**
     * String.valueOf turns a null action into "null", which is sent as "NULL"; the category "APP"
     * is not in sendEvent's list, so it gets no prefix.
     */
    public void sendAppCLick(String action) {
        sendEvent("App", String.valueOf(action), "");
    }

    public void sendHomeClick(String action, String extra) {
    }

    public void sendDetailMenu(String action, String menuName, String label) {
    }

    public void sendPlayerClip(String action, int clipId, String clipName) {
    }

    public void sendDetailClip(String action, int clipId, String clipName) {
    }

    public void sendLogin(String action, String label) {
    }

    public void sendSearch(String action, String extra) {
    }

    public void sendProfileClick(String action) {
    }

    public void sendSettingClick(String action) {
    }

    /**
     * Unlike BoxUtil.isBox, this counts a null context or a null package name as a box.
     */
    public static boolean isBox(Context context) {
        if (context == null || context.getPackageName() == null) return true;
        return context.getPackageName().equals(Constant.BOX_PACKAGE);
    }

    /**
     * Looks up the display label for packageName; a missing package is swallowed and yields
     * "(unknown)".
     */
    private String getApplicationName(Context context, String packageName, int flags) {
        final PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = null;
        try {
            ai = pm.getApplicationInfo(packageName, flags);
        } catch (final PackageManager.NameNotFoundException e) {
        }
        return (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
    }

    public static void sendGAWelCome(Context context, String info, Object obj) {
        try {
            Log.e("Send WELcome", "GA");
            String classPath = "";
            // Uses the enclosing class when obj is an inner or anonymous class instance, and obj's
            // own class otherwise; a null obj throws inside the try, and nothing is sent.
            Class c = obj.getClass().getEnclosingClass();
            if (c != null)
                classPath = c.getName();
            else
                classPath = obj.getClass().getName();

            SDKAccountObject account = PreferenceUtil.getAccountInformation(context);
            // buildVersionLabel already ends in "-", so a box with an account gives
            // "2.1-45-phone-id-network-…". Without an account the extra "-" gives
            // "2.1-45--network-…", and outside the box build the label starts with "-".
            if (account != null) {
                String systemInfo = BoxUtil.buildVersionLabel(context) + account.phone + "-" + account.mAccountId + "-" + NetworkUtil.getNetworkClass(context) + "-" +
                        classPath + "-" + info;
                GAUtil.getInstant(context).sendEvent("Đăng nhập", "VỀ WELCOME", systemInfo);
            } else {
                String systemInfo = BoxUtil.buildVersionLabel(context) + "-" + NetworkUtil.getNetworkClass(context) + "-" + classPath + "-" + info;
                GAUtil.getInstant(context).sendEvent("Đăng nhập", "VỀ WELCOME", systemInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
