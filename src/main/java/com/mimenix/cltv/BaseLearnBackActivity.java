/*
 * Base activity that the app's screens extend. It places each subclass layout inside a shared
 * frame that also holds a voice-search overlay, loading views and a screen saver. Key presses are
 * posted over EventBus, and the shared handler routes some of them to home or live TV. When a
 * screen-on notification arrives on a box, the handler restarts at the auth screen. Outside the
 * two player activities, seven idle minutes start a slideshow of bundled asset images. Any key
 * press, pause or resume cancels the slideshow, and key presses and resumes restart the idle
 * timer.
 */
package com.mimenix.cltv;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.maxwell.speechrecognition.OnSpeechRecognitionListener;
import com.maxwell.speechrecognition.OnSpeechRecognitionPermissionListener;
import com.maxwell.speechrecognition.SpeechRecognition;
import com.mimenix.cltv.auth.AuthActivity;
import com.mimenix.cltv.data.remote.EndPoints;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.receiver.ScreenReceiver;
import com.mimenix.cltv.search.SearchActivity;
import com.mimenix.cltv.shared.RemoteNavigator;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.vn.fa.base.util.FontHelper;
import com.vn.fa.net.RequestLoader;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply getLayoutId and initView. The class receives its own speech recognition
 * callbacks through the two listener interfaces.
 */
public abstract class BaseLearnBackActivity extends FragmentActivity implements OnSpeechRecognitionPermissionListener, OnSpeechRecognitionListener {
    static {
        // Runs once when the class loads, before any subclass inflates a layout, so vector
        // drawables can be referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Read from the application in the constructor, so the application must already hold the API
     * object when any subclass is instantiated.
     */
    protected EndPoints api;
    protected ProgressDialog progressDialog;
    /**
     * True only between onResume and onPause.
     */
    private boolean isInFront;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver;
    public BaseLearnBackActivity() {
        this.api = ClTvApplication.getApi();
    }

    protected SpeechRecognition speechRecognition;
    protected LinearLayout llVoiceSearch;
    protected ImageView ivSound;
    protected TextView tvSound;
    /**
     * Set to this in onCreate and again in onResume. OnSpeechRecognitionFinalResult checks its
     * runtime class to decide where the search runs.
     */
    protected FragmentActivity activity;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    @Override
    public void onPermissionGranted() {
        Log.e("MainActivity", "onPermissionGranted");
    }

    @Override
    public void onPermissionDenied() {
        Log.e("MainActivity", "onPermissionDenied");
    }

    /**
     * Set when recognition starts; the stop, final-result and error callbacks stop it.
     */
    private AnimationDrawable animationDrawableSmall;
    @Override
    public void OnSpeechRecognitionStarted() {
        // The background is swapped to the animation resource and read back, because the
        // AnimationDrawable only exists once it is the view's background.
        ivSound.setBackgroundResource(R.drawable.animation_small);
        animationDrawableSmall = (AnimationDrawable) ivSound.getBackground();
        animationDrawableSmall.start();
        tvSound.setText("Đang khởi tạo...");
        // The 1000 ms tick does nothing. Only onFinish matters: 2 seconds after start, the initial
        // status text is replaced by the prompt, unless partial results have overwritten it first.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                tvSound.setText("Xin mời nói!");
            }
        }.start();
        Log.e("MainActivity", "OnSpeechRecognitionStarted");
    }

    @Override
    public void OnSpeechRecognitionStopped() {
        Log.e("MainActivity", "OnSpeechRecognitionStopped");
        // Any exception from these UI resets is caught and printed, so a stop callback cannot
        // crash the activity.
        try {
            animationDrawableSmall.stop();
            ivSound.setBackgroundResource(R.drawable.voice_s4);
            llVoiceSearch.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnSpeechRecognitionFinalResult(String result) {
        Log.e("MainActivity", "OnSpeechRecognitionFinalResult: " + result);
        tvSound.setText(result);
        animationDrawableSmall.stop();
        ivSound.setBackgroundResource(R.drawable.voice_s4);
        llVoiceSearch.setVisibility(View.GONE);
        if (activity instanceof SearchActivity) {
            ((SearchActivity) activity).search(result);
        } else {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("keySearch", result);
            startActivity(intent);
            // Player screens finish after launching search, so search takes their place rather
            // than sitting on top of playback.
            if (activity instanceof FilmPlayerActivity || activity instanceof LiveTvPlayerActivity) {
                finish();
            }
        }
    }

    @Override
    public void OnSpeechRecognitionCurrentResult(String result) {
        Log.e("MainActivity", "OnSpeechRecognitionCurrentResult: " + result);
        tvSound.setText(result);
    }

    @Override
    public void OnSpeechRecognitionError(int error, String message) {
        Log.e("MainActivity", "OnSpeechRecognitionError: " + message);
        try {
            // Recognition is stopped explicitly before the overlay is reset, unlike the stopped
            // callback, which only resets the UI.
            speechRecognition.stopSpeechRecognition();
            animationDrawableSmall.stop();
            ivSound.setBackgroundResource(R.drawable.voice_s4);
            llVoiceSearch.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with Icicle.load in onCreate; both receive the bundle and this activity.
        Icicle.save(outState, this);
    }

    protected View viewScreenSaver;
    protected ImageView ivScreenSaverLogo;
    protected ImageView ivScreenSaver;
    protected ImageView ivScreenSaverTitle;
    protected ImageView ivScreenSaverCategory;

    /**
     * Order matters here. The shared frame must be set first so the overlay, loading and
     * screen-saver views exist. The subclass layout is then added, ButterKnife binds after that so
     * subclass views are found, and initView runs last with every view bound.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icicle.load(savedInstanceState, this);
        Log.e("CS", getClass().getSimpleName());
        setContentView(R.layout.activity_vega);
        activity = this;
        llVoiceSearch = findViewById(R.id.llVoiceSearch);
        ivSound = findViewById(R.id.ivSound);
        tvSound = findViewById(R.id.tvSound);

        viewScreenSaver = findViewById(R.id.viewScreenSaver);
        ivScreenSaverLogo = findViewById(R.id.ivScreenSaverLogo);
        ivScreenSaver = findViewById(R.id.ivScreenSaver);
        ivScreenSaverTitle = findViewById(R.id.ivScreenSaverTitle);
        ivScreenSaverCategory = findViewById(R.id.ivScreenSaverCategory);
        // Deferred until the view is attached. The image is scaled 10 percent larger around the
        // centre of the physical display. The horizontal pan in loadNextImage then moves it up to
        // 90 pixels either way.
        ivScreenSaver.post(() -> {
            ivScreenSaver.setPivotX(Resources.getSystem().getDisplayMetrics().widthPixels / 2f); // Điểm gốc thay đổi theo DPI
            ivScreenSaver.setPivotY(Resources.getSystem().getDisplayMetrics().heightPixels / 2f);
            // Kích thước phóng to/thu nhỏ
            ivScreenSaver.setScaleX(1.1f);
            ivScreenSaver.setScaleY(1.1f);
        });
        // If setup throws, speechRecognition may be left null or half-configured. Most later uses
        // sit inside try blocks for this reason.
        try {
            speechRecognition = new SpeechRecognition(this);
            speechRecognition.setSpeechRecognitionPermissionListener(this);
            speechRecognition.setSpeechRecognitionListener(this);
            speechRecognition.useGoogleImeRecognition(false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A value of zero or less means the subclass contributes no layout, and only the shared
        // frame is shown.
        if (getLayoutId() > 0) {
            // Inflating with a null parent means the root layout_ attributes of the subclass
            // layout are not applied when it is added to vega_content.
            View view = getLayoutInflater().inflate(getLayoutId(), null);
            ViewGroup vegaContent = findViewById(R.id.vega_content);
            vegaContent.addView(view);

        }
        ButterKnife.bind(this);

        initView(savedInstanceState);

        IntentFilter filterScreen = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filterScreen.addAction(Intent.ACTION_SCREEN_OFF);
        mReceiver = new ScreenReceiver();
        // From API 33 the registration call takes an explicit export flag; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filterScreen,  RECEIVER_EXPORTED);
        } else {
            registerReceiver(mReceiver, filterScreen);
        }
        // When isListenOnSleep returns true, the EventBus registration lasts from here until
        // onDestroy, so events still arrive while the activity is stopped. Otherwise onStart and
        // onStop handle registration.
        if (isListenOnSleep()) {
            EventBus.getDefault().register(this);
        }
    }

    protected abstract int getLayoutId();

    /**
     * Wraps every base context with ViewPump, so its view interception applies to all inflation in
     * this activity.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * An overload, not an override, so the framework never calls it. A subclass can call it from
     * its own attachBaseContext override to choose whether the ViewPump wrap is applied.
     */
    protected void attachBaseContext(Context newBase, boolean pump) {
        if (pump) {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Must return the same value for the whole lifetime. Otherwise the onCreate/onDestroy and
     * onStart/onStop pairs mix, and the bus could be registered twice or unregistered without a
     * registration.
     */
    protected boolean isListenOnSleep() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.currentActivity = this;
        activity = this;
        isInFront = true;
        // The match is on the exact simple class name, so only classes with those two names skip
        // the screen saver. Removing the pending callback before reposting keeps a single idle
        // timer of TIME_SCREEN_SAVER.
        if (!(getClass().getSimpleName().equals("LiveTvPlayerActivity") || getClass().getSimpleName().equals("FilmPlayerActivity"))) {
            viewScreenSaver.setVisibility(View.GONE);
            handlerScreenSaver.removeCallbacks(runnableScreenSaver);
            handlerScreenSaver.postDelayed(runnableScreenSaver, TIME_SCREEN_SAVER);
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        isInFront = false;
        // Leaving the foreground cancels the idle timer and any slideshow that is running.
        if (!(getClass().getSimpleName().equals("LiveTvPlayerActivity") || getClass().getSimpleName().equals("FilmPlayerActivity"))) {
            removeRunnableScreenSaver();
        }
    }

    /**
     * Each step runnable is removed from the same view it was posted on in loadNextImage. The pan
     * animator is cancelled too, so nothing keeps running behind the hidden saver.
     * currentImageIndex is left alone; initScreenSaver resets it.
     */
    private void removeRunnableScreenSaver() {
        viewScreenSaver.setVisibility(View.GONE);
        handlerScreenSaver.removeCallbacks(runnableScreenSaver);
        ivScreenSaver.removeCallbacks(runnableScreenSaverNext);
        ivScreenSaverTitle.removeCallbacks(runnableScreenSaverTitleIn);
        ivScreenSaverCategory.removeCallbacks(runnableScreenSaverCategoryIn);
        ivScreenSaverCategory.removeCallbacks(runnableScreenSaverCategoryOut);
        ivScreenSaverTitle.removeCallbacks(runnableScreenSaverTitleOut);
        ivScreenSaver.removeCallbacks(runnableScreenSaverOut);
        if (screenSaverAnimator != null) {
            screenSaverAnimator.cancel();
        }
    }

    /**
     * Show loading page
     */
    public void showLoading() {
        // Subclasses can change the indicator by overriding getLoadingResource.
        showLoading(getLoadingResource());
    }

    public int getLoadingResource() {
        return R.drawable.cliptv_loading;
    }

    /**
     * Hide loading page
     */
    public void hideLoading() {
        findViewById(R.id.loadingContanner).setVisibility(View.GONE);
    }

    /**
     * Show loading page with  loading skin drawable
     * <br/>
     *
     * @param drawableResource: loading drawable skin
     */
    public void showLoading(int drawableResource) {
        findViewById(R.id.loadingContanner).setVisibility(View.VISIBLE);
        // A resource id of zero or less keeps whatever indeterminate drawable the progress bar
        // already has.
        if (drawableResource > 0) {
            ProgressBar progressBar = findViewById(R.id.progressbar_loading);
            progressBar.setIndeterminateDrawable(getResources().getDrawable(drawableResource));
        }
    }

    /**
     * The dialog is created once and reused. The double null check, synchronized on the runtime
     * class, guards the creation. Every call still updates the message, the cancel listener and
     * cancelability, and touching outside the dialog never cancels it.
     */
    public void showProgressDialog(String msg, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        if (progressDialog == null) {
            synchronized (getClass()) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                    if (getProgressDialogDrawable() != null) {
                        progressDialog.setIndeterminateDrawable(getProgressDialogDrawable());
                    }
                }
            }
        }
        progressDialog.setMessage(msg);
        progressDialog.setOnCancelListener(cancelListener);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public Drawable getProgressDialogDrawable() {
        // Returns null when getLoadingResource is zero or less, and the dialog then keeps its
        // default indicator.
        return getLoadingResource() > 0 ? getResources().getDrawable(getLoadingResource()) : null;
    }

    public void showProgressDialog(String msg, DialogInterface.OnCancelListener cancelListener) {
        // This overload always makes the dialog cancelable.
        showProgressDialog(msg, true, cancelListener);
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart() {
        super.onStart();
        // Registration here applies only when isListenOnSleep is false; the bus then delivers only
        // between onStart and onStop.
        if (!isListenOnSleep()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStop() {
        if (!isListenOnSleep()) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Post a event with object
     *
     * @param event: event object
     */
    public void sendEvent(Object event) {
        // A null event fails fast with IllegalArgumentException instead of reaching EventBus.
        if (event == null) {
            throw new IllegalArgumentException("Object message can not be null");
        }
        EventBus.getDefault().post(event);
    }

    /**
     * The parameter type is Object, and EventBus matches supertypes by default, so every posted
     * event reaches this method on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(Object event) {
        handleEvent(event);
    }


    /**
     * Handle receive event
     *
     * @param event: event object
     */
    public void handleEvent(Object event) {
        if (event instanceof KeyEvent) {
            KeyEvent keyEvent = ((KeyEvent) event);
            if (keyEvent.getKeyCode() == 1004) {
                RemoteNavigator.getDefault().openHome();
            }
            if (keyEvent.getKeyCode() == 1001) {
                RemoteNavigator.getDefault().openLiveTv();
            }
        }
        if (event instanceof NotifyEvent) {
            NotifyEvent notifyEvent = (NotifyEvent) event;
            NotifyEvent.Type type = notifyEvent.getType();
            if (type == NotifyEvent.Type.ACTION_SCREEN_OFF) {
            }
            // On a box, turning the screen back on restarts at AuthActivity with IS_FROM_SLEEP set
            // to true, and this activity finishes.
            if (type == NotifyEvent.Type.ACTION_SCREEN_ON) {
                if (Utils.isBox(this)) {
                    Intent intent = new Intent(getApplicationContext(), AuthActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_FROM_SLEEP", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * Starts recognition only while the overlay is hidden. The visible overlay therefore acts as
     * the "already listening" flag, and repeated presses do not restart it.
     */
    private void openSpeaker() {
        try {
            if (llVoiceSearch.getVisibility() == View.GONE) {
                llVoiceSearch.setVisibility(View.VISIBLE);
                speechRecognition.startSpeechRecognition();
            }
        } catch (Exception e) {
            Log.e("openSpeaker", "Lỗi gọi Voice");
        }
    }

    /**
     * Voice search additionally requires a non-null account and available recognition. The method
     * always returns true, so the request counts as handled even when nothing starts.
     */
    @Override
    public boolean onSearchRequested() {
        try {
            boolean isAvailable = ClTvApplication.account != null && speechRecognition.isSpeechRecognitionAvailable();

            if (isAvailable && llVoiceSearch.getVisibility() == View.GONE) {
                llVoiceSearch.setVisibility(View.VISIBLE);
                speechRecognition.startSpeechRecognition();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Both key down and key up call openSpeaker for the voice key. After the down press opens
        // the overlay, the up press finds it visible and does nothing.
        if (keyCode == android.view.KeyEvent.KEYCODE_VOICE_ASSIST) {
            openSpeaker();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Disable long press event. Default = false;
     *
     * @return boolean
     */
    protected boolean isDisableLongPress() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Any key down outside the players hides the saver, clears its timeline and restarts the
        // 7-minute idle countdown. This happens before the long-press filter, so held keys also
        // count as activity.
        if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
            if (!(getClass().getSimpleName().equals("LiveTvPlayerActivity") || getClass().getSimpleName().equals("FilmPlayerActivity"))) {
                removeRunnableScreenSaver();
                handlerScreenSaver.postDelayed(runnableScreenSaver, TIME_SCREEN_SAVER);
            }
        }
        if (keyCode == android.view.KeyEvent.KEYCODE_VOICE_ASSIST) {
            openSpeaker();
            return true;
        }
        // Back closes an open voice overlay and stops recognition, then continues through the
        // checks below.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            if (llVoiceSearch.getVisibility() == View.VISIBLE) {
                try {
                    llVoiceSearch.setVisibility(View.GONE);
                    speechRecognition.stopSpeechRecognition();
                } catch (Exception e) {
                }
            }
        }
        //Disable keypress long
        if (isDisableLongPress()) {
            // When long press is disabled, repeats are consumed before being posted, so a held key
            // yields a single bus event.
            if (event.getRepeatCount() > 0) {
                return true;
            }
        }
        // The platform key event is wrapped in the app's own KeyEvent and posted, so every
        // registered activity's handleEvent sees it.
        sendEvent(new com.mimenix.cltv.event.KeyEvent(keyCode, event));
        // Digit and letter keys are consumed here
        if ((android.view.KeyEvent.KEYCODE_0 <= keyCode && keyCode <= android.view.KeyEvent.KEYCODE_9) || (android.view.KeyEvent.KEYCODE_A <= keyCode && keyCode <= android.view.KeyEvent.KEYCODE_Z)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Show a sub fragment without adding it to the back stack
     *
     * @param fragment  : new fragment show
     * @param extraArgs : extra argument
     * @param containerId  : fragment will be replace in container view id
     */
    public void showFragment(Fragment fragment, Bundle extraArgs, int containerId) {
        try {
            fragment.setArguments(extraArgs);
            getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
        } catch (Exception ignored) {
            fragment.setArguments(extraArgs);
            getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
        }
    }

    /**
     * Show a sub fragment
     *
     * @param fragment  : new fragment show
     * @param extraArgs : extra argument
     * @param containerId  : fragment will be replace in container view id
     * @param addBacktackStack  : true -> add fragment to back stack. false -> replace directly
     */
    public void showFragment(Fragment fragment, Bundle extraArgs, int containerId, boolean addBacktackStack) {
        if (addBacktackStack) {
            try {
                fragment.setArguments(extraArgs);
                getSupportFragmentManager().beginTransaction().replace(containerId, fragment).addToBackStack(null)
                        .commitAllowingStateLoss();
            } catch (Exception ignored) {
                fragment.setArguments(extraArgs);
                getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(containerId, fragment).commit();
            }
        } else {
            showFragment(fragment, extraArgs, containerId);
        }
    }

    /**
     * Show a short toast message
     *
     * @param message: text to show
     */
    protected void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void onDestroy() {
        // Matches the onCreate registration used when isListenOnSleep is true.
        if (isListenOnSleep()) {
            EventBus.getDefault().unregister(this);
        }
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        // Passes this activity to RequestLoader.cancelAll before the framework teardown in
        // super.onDestroy.
        RequestLoader.getDefault().cancelAll(this);
        super.onDestroy();
    }

    /**
     * Replaces the typeface of the views under the content root with the bundled asset font. It
     * only affects views that exist when it is called.
     */
    protected void loadFont() {
        FontHelper.getDefault(getAssets(), "fonts/SanFranciscoText-Regular.otf").replaceFonts(findViewById(android.R.id.content));
    }

    public boolean isInFront() {
        return isInFront;
    }

    @Override
    public void onBackPressed() {
        // The first back press with the overlay open only closes it and stops recognition; it does
        // not leave the screen.
        if (llVoiceSearch.getVisibility() == View.VISIBLE) {
            llVoiceSearch.setVisibility(View.GONE);
            speechRecognition.stopSpeechRecognition();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Deletes the whole cache directory, the directory itself included. It runs at the start of
     * every screen-saver cycle. Failures are printed, not thrown.
     */
    public void clearApplicationCache() {
        try {
            File dir = this.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first recursive delete. It stops and returns false at the first child that cannot be
     * deleted, leaving the rest in place. For a directory holding files a and b, it deletes a,
     * then b, then the directory. It returns false for null or a path that is neither a file nor a
     * directory.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * 7 * 60 * 1000 = 420000 ms of idle time before the slideshow starts.
     */
    private final long TIME_SCREEN_SAVER = 7 * 60 * 1000;
    /**
     * Together with the next two arrays, these are parallel lists of asset names from three
     * folders. The i-th entries of all three are shown together as one slide.
     */
    private String[] screenSaverFiles;
    private String[] screenSaverTitleFiles;
    private String[] screenSaverCategoryFiles;
    private final long TIME_NEXT_SCREEN_SAVER = 17000;
    private int currentImageIndex = 0;
    /**
     * Created during construction on the main thread, so posted runnables run on the main looper.
     */
    private Handler handlerScreenSaver = new Handler();
    private ObjectAnimator screenSaverAnimator;

    /**
     * Starts the slideshow from the first slide. It runs only if all three asset folders are
     * non-empty and have equal lengths: 5, 5, 5 starts, while 5, 5, 4 shows nothing. Nothing is
     * rescheduled in that case until the next key press or resume.
     */
    private void initScreenSaver() {
        clearApplicationCache();
        try {
            currentImageIndex = 0;
            screenSaverFiles = getAssets().list("screensaver/screen");
            screenSaverTitleFiles = getAssets().list("screensaver/title");
            screenSaverCategoryFiles = getAssets().list("screensaver/category");
            if (screenSaverFiles.length > 0 &&
                    screenSaverTitleFiles.length > 0 &&
                    screenSaverCategoryFiles.length > 0 &&
                    (screenSaverFiles.length == screenSaverTitleFiles.length && screenSaverTitleFiles.length == screenSaverCategoryFiles.length)) {
                loadNextImage();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one 17-second slide. It first clears any pending steps, so a call never leaves two
     * timelines running. The logo and image load with a 3-second crossfade, skipped if the
     * activity is already destroyed.
     */
    private void loadNextImage() {
        ivScreenSaver.removeCallbacks(runnableScreenSaverNext);
        ivScreenSaverTitle.removeCallbacks(runnableScreenSaverTitleIn);
        ivScreenSaverCategory.removeCallbacks(runnableScreenSaverCategoryIn);
        ivScreenSaverCategory.removeCallbacks(runnableScreenSaverCategoryOut);
        ivScreenSaverTitle.removeCallbacks(runnableScreenSaverTitleOut);
        ivScreenSaver.removeCallbacks(runnableScreenSaverOut);

        viewScreenSaver.setVisibility(View.VISIBLE);
        ivScreenSaverLogo.setVisibility(View.VISIBLE);
        String link = "file:///android_asset/screensaver/screen/" + screenSaverFiles[currentImageIndex];

        fadeIn(ivScreenSaver);
        fadeIn(ivScreenSaverLogo);
        if (!activity.isDestroyed()) {
            Glide.with(BaseLearnBackActivity.this).load(R.drawable.ic_logo_clip_player).override(Target.SIZE_ORIGINAL)
                    .transition(DrawableTransitionOptions.withCrossFade(3000)).into(ivScreenSaverLogo);
            Glide.with(BaseLearnBackActivity.this).load(link).override(Target.SIZE_ORIGINAL)
                    .transition(DrawableTransitionOptions.withCrossFade(3000)).into(ivScreenSaver);
        }

        // Slides alternate pan direction: index 0 pans right to +90 px, index 1 left to -90 px,
        // index 2 right again.
        int direction = (currentImageIndex % 2 == 0) ? 1 : -1; // Chẵn: sang phải, Lẻ: sang trái
        if (screenSaverAnimator != null) {
            screenSaverAnimator.cancel();
        }
        // The previous animator is cancelled above, so only one pan runs at a time. This one goes
        // out and back endlessly, 17 seconds per leg, until the next slide or
        // removeRunnableScreenSaver cancels it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivScreenSaver, "translationX", 0f, direction * 90f);
        screenSaverAnimator = animator;

        animator.setDuration(17000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();

        // Slide timeline in ms: title in at 1000, category in at 2000, category out at 14000,
        // title out at 15000, image and logo out at 16000, next slide at 17000.
        ivScreenSaverTitle.postDelayed(runnableScreenSaverTitleIn, 1000);

        ivScreenSaverCategory.postDelayed(runnableScreenSaverCategoryIn, 2000);
        ivScreenSaverCategory.postDelayed(runnableScreenSaverCategoryOut, 14000);
        ivScreenSaverTitle.postDelayed(runnableScreenSaverTitleOut, 15000);
        ivScreenSaver.postDelayed(runnableScreenSaverOut, 16000);
        ivScreenSaver.postDelayed(runnableScreenSaverNext, 17000);
    }
    private void hideNavigationBar() {

    }
    private void fadeIn(View view) {
        // Made visible before the animation starts, because a view that was faded out was left
        // GONE.
        view.setVisibility(View.VISIBLE);
        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in); // Load animation
        view.startAnimation(fadeIn);
    }
    private void fadeOut(View view) {
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once faded out, the view's drawable is dropped and the view hidden, so the next
                // Glide load starts from an empty view.
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(null);
                    ((ImageView) view).destroyDrawingCache();
                }
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(fadeOut); // Start animation
    }

    /**
     * Posted on the idle timer; it runs initScreenSaver after TIME_SCREEN_SAVER ms without a key
     * press or resume.
     */
    private final Runnable runnableScreenSaver = this::initScreenSaver;
    private final Runnable runnableScreenSaverCategoryOut = new Runnable() {
        @Override
        public void run() {
            // These runnables are posted to views and already run on the main thread, so
            // runOnUiThread executes the fade immediately.
            runOnUiThread(() -> fadeOut(ivScreenSaverCategory));
        }
    };

    private final Runnable runnableScreenSaverTitleOut = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(() -> fadeOut(ivScreenSaverTitle));
        }
    };

    private final Runnable runnableScreenSaverOut = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(() -> {
                fadeOut(ivScreenSaverLogo);
                fadeOut(ivScreenSaver);
            });
        }
    };

    private final Runnable runnableScreenSaverNext = new Runnable() {
        @Override
        public void run() {
            // Wraps around the slide count: with 3 slides the index goes 0, 1, 2, 0. loadNextImage
            // then schedules this runnable again, so the loop continues until
            // removeRunnableScreenSaver clears it.
            currentImageIndex = (currentImageIndex + 1) % screenSaverFiles.length;
            loadNextImage();
        }
    };

    private final Runnable runnableScreenSaverCategoryIn = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(() -> {
                // Indexes the category list with the current slide index, which relies on the
                // equal-length check in initScreenSaver.
                String link = "file:///android_asset/screensaver/category/" + screenSaverCategoryFiles[currentImageIndex];
                ivScreenSaverCategory.setVisibility(View.VISIBLE);
                Glide.with(BaseLearnBackActivity.this).load(link).override(Target.SIZE_ORIGINAL)
                        .transition(DrawableTransitionOptions.withCrossFade(3000)).into(ivScreenSaverCategory);
            });
        }
    };

    private final Runnable runnableScreenSaverTitleIn = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(() -> {
                // Loads the title for the same slide index 1 second into the slide; it fades out
                // at 15 seconds.
                String link = "file:///android_asset/screensaver/title/" + screenSaverTitleFiles[currentImageIndex];
                ivScreenSaverTitle.setVisibility(View.VISIBLE);
                Glide.with(BaseLearnBackActivity.this).load(link).override(Target.SIZE_ORIGINAL)
                        .transition(DrawableTransitionOptions.withCrossFade(3000)).into(ivScreenSaverTitle);
            });
        }
    };

    private long mLastKeyDownTime = 0;
    private long mPressedDelta = 500;
}
