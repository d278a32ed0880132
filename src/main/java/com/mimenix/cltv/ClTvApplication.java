/*
 * Sets up SDK endpoints, analytics, the player SDK, fonts and the local database in onCreate. It
 * then starts a repeating heap check that clears the Fresco image caches when free memory runs
 * low. It also holds process-wide state: the logged-in account, the current clip, the review flag,
 * the main menu and a lazily built EndPoints client that base fragments and presenters read
 * through getApi. Static helpers format prices and show a two-button confirmation dialog.
 */
package com.mimenix.cltv;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.icu.text.NumberFormat;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.appsflyer.AppsFlyerLib;
import com.branovex.android.PlayerSDK;
import com.branovex.android.drm.MemoryKeyStore;
import com.branovex.sdk.oma.OmaPlugin;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mimenix.cltv.data.remote.EndPoints;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.model.Menu;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.model.Video;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.BoxUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.Utils;
import com.vn.fa.base.FaApplication;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.FaLog;
import com.vn.fa.net.RequestLoader;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import vn.com.mimenix.cltvsdk.api.Config;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;
import vn.com.mimenix.cltvsdk.util.GAUtil;

public class ClTvApplication extends FaApplication {

    /**
     * A null account means logged out; isLogin tests only this field.
     */
    public static Account account;
    // Video current
    public static Video clipCurrent;
    public static long lastTimeOpenAds;
    private static boolean mReview = false;
    private List<Menu> mainMenu;
    private Handler handler = new Handler();
    private Runnable checkMemoryRunnable = new Runnable() {
        @Override
        public void run() {
            // Heap the VM can still grant: the unreserved room up to maxMemory plus the free part
            // of what is already allocated.
            long freeMemory = Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory() + Runtime.getRuntime().freeMemory();
            long maxLimit = 150 * 1024 * 1024;
            // After maxLimit is capped at a third of maxMemory, the ternary below yields
            // maxMemory/3 in both branches. With a 512 MB heap, maxLimit stays 150 MB, and 150 <
            // 170.7, so caches clear once free memory drops under about 170.7 MB. With 384 MB,
            // maxLimit becomes 128 MB and so does the threshold.
            if (Runtime.getRuntime().maxMemory() / 3 < maxLimit) {
                maxLimit = Runtime.getRuntime().maxMemory() / 3;
            }
            if (freeMemory < (maxLimit < Runtime.getRuntime().maxMemory() / 3 ? Runtime.getRuntime().maxMemory() / 3 : maxLimit)) {
                clearImageCache();
            }
            // Re-posts itself every 500 ms for the life of the process; the first run is scheduled
            // 100 s after onCreate.
            handler.postDelayed(this, 500);
        }
    };

    static volatile EndPoints singletonApi;
    /**
     * Double-checked locking on the volatile field: the fast path reads it once, and only the
     * first caller inside the lock builds the client, so every caller gets the same instance.
     */
    public static EndPoints getApi() {
        EndPoints api = singletonApi;
        if (api == null) {
            synchronized (EndPoints.class) {
                api = singletonApi;
                if (api == null) {
                    if(instance == null) instance = new ClTvApplication();
                    api = instance.getApi(EndPoints.class);
                    singletonApi = api;
                }
            }
        }
        return api;
    }

    public static boolean getInreview(){
        return mReview;
    }

    /**
     * Box devices always get false, whatever is passed.
     */
    public static void setInReview(boolean review){
        if(Utils.isBox(instance))
            mReview = false;
        else mReview = review;
    }

    /**
     * Throws ClassCastException if the application context is not this class.
     */
    public static ClTvApplication get(Context context) {
        return (ClTvApplication) context.getApplicationContext();
    }

    public static SDKAccountObject sdkAccountObject;

    public boolean isLogin() {
        return account != null;
    }

    public List<Menu> getMainMenu() {
        return mainMenu;
    }

    public void setMainMenu(List<Menu> mainMenu) {
        this.mainMenu = mainMenu;
    }

    @Override
    public String getBaseUrl() {
        // A cltv.api.url system property overrides the built-in base URL.
        return System.getProperty("cltv.api.url", "https://api.streaming.example/");
    }

    @Override
    public boolean isLogging() {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        float density=getResources().getDisplayMetrics().density;
        fixVegaIdHttps();
        initGA();
        initCastLab();
        initFont();
        initDb();
        FaLog.init(BuildConfig.DEBUG);
        handler.postDelayed(checkMemoryRunnable, 100000);

        // F1 boxes use the HTML5 package and link as primary with native as secondary; all other
        // devices get the reverse.
        if(BoxUtil.isF1(this)){
            Const.YOUTUBE_PACKAGE = Const.YOUTUBE_PACKAGE_HTML5;
            Const.YOUTUBE_LINK = Const.YOUTUBE_LINK_HTML5;

            Const.YOUTUBE_PACKAGE1 = Const.YOUTUBE_PACKAGE_NATIVE;
            Const.YOUTUBE_LINK1 = Const.YOUTUBE_LINK_NATIVE;
        }else{
            Const.YOUTUBE_PACKAGE = Const.YOUTUBE_PACKAGE_NATIVE;
            Const.YOUTUBE_LINK = Const.YOUTUBE_LINK_NATIVE;

            Const.YOUTUBE_PACKAGE1 = Const.YOUTUBE_PACKAGE_HTML5;
            Const.YOUTUBE_LINK1 = Const.YOUTUBE_LINK_HTML5;
        }

        Utils.isBox(this);
    }

    private void initDb() {
        // ActiveAndroid has to be initialised before any of its models are read or saved; the
        // database file is cliptvx.db.
        ActiveAndroid.initialize(new Configuration.Builder(this)
                .setDatabaseName("cliptvx.db")
                .create());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();        
    }

    private void initFont() {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/SanFranciscoText-Regular.otf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }

    private void initGA() {
        GAUtil.IS_FOR_AGENCY_LAUNCHER = BoxUtil.isF1(this);
        GaUtil.setSingleton(this);
        // AppsFlyer tracking starts only when the apps_flyer_id string resource is non-empty.
        if (!TextUtils.isEmpty(getString(R.string.apps_flyer_id))) {
            AppsFlyerLib.getInstance().startTracking(this, getString(R.string.apps_flyer_id));
        }
    }

    private void initCastLab() {
        // Cast Labs Support
        PlayerSDK.DEFAULT_KEY_STORE = new MemoryKeyStore();

        // OmaPlugin is registered only below API 26 and before PlayerSDK.init; the flags that
        // follow are set after init.
        if (Build.VERSION.SDK_INT < 26) {
            PlayerSDK.register(new OmaPlugin(false));
        }
        PlayerSDK.init(this);
        PlayerSDK.FORCE_WIDEVINE_L3 = true;
        PlayerSDK.PLAYBACK_HD_CONTENT = 30;
        PlayerSDK.addLegacyDeviceScreenResolution(android.os.Build.MANUFACTURER, android.os.Build.MODEL);
    }

    private void loadListPackage() {
        // Fetches payment packages only when the shared cache is null or empty. A null or empty
        // response leaves the cache untouched, and errors are ignored. The request uses the
        // application as its container.
        if (MemoryShared.getDefault().getListPaymentPackage() == null || MemoryShared.getDefault().getListPaymentPackage().size() == 0) {
            new RequestLoader.Builder()
                    .api(getApi().paymentPackages())
                    .callback(new RequestLoader.CallBack<VegaObject<List<PaymentPackage>>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish(VegaObject<List<PaymentPackage>> data) {
                            if (data != null && data.getData() != null && data.getData().size() > 0) {
                                MemoryShared.getDefault().setListPaymentPackage(data.getData());
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {

                        }
                    })
                    .container(this)
                    .build();
        }
    }

    private void clearImageCache() {
        Fresco.getImagePipeline().clearCaches();
    }

    public void initServicePush() {
    }

    private void fixVegaIdHttps() {
        // Box devices get the http defaults and other devices https; the cltv.id.url and
        // cltv.billing.url system properties override either.
        if(Utils.isBox(this)) {
            Config.BASE_URL_TV = System.getProperty("cltv.id.url", "http://id.service.example/");
            Config.BASE_URL_BILLING = System.getProperty("cltv.billing.url", "http://billing.service.example/");
        } else {
            Config.BASE_URL_TV = System.getProperty("cltv.id.url", "https://id.service.example/");
            Config.BASE_URL_BILLING = System.getProperty("cltv.billing.url", "https://billing.service.example/");
        }
    }

    public static CharSequence asMoney(int price) {
        // From API 24 the ICU formatter with the Vietnamese locale groups digits, so 150000
        // becomes "150.000 đ". Older releases fall back to DecimalFormat with the default locale's
        // separators.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.N) return NumberFormat.
                getIntegerInstance(new Locale("vi")).format(price) + " đ";
        Double d = price * 1d;
        return new DecimalFormat("#0,000").format(d) + " đ";
    }

    public static void handleWarningDialog(Context context, DialogInterface.OnDismissListener callback) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_warning_layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView txt_confirm_not_18 = dialog.findViewById(R.id.txt_confirm_not_18);
        txt_confirm_not_18.setOnClickListener(v -> {
            dialog.dismiss();
        });
        TextView txt_confirm_18 = dialog.findViewById(R.id.txt_confirm_18);
        // The callback runs only from this button. Back presses, outside touches and the other
        // button dismiss without calling it, since it is not set as the dialog's dismiss listener.
        txt_confirm_18.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onDismiss(dialog);
        });
        // Focus is posted to the confirm button after show, so it is requested once the window is
        // laid out.
        dialog.setOnShowListener(dialog1 -> txt_confirm_18.post(()->txt_confirm_18.requestFocus()));
        dialog.show();
    }
}
