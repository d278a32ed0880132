/*
 * Forwards to AuthActivity and passes on a true QuickLiveTV extra. On a box device, as reported by
 * Utils.isBox, it forwards at once; otherwise it waits through a 3.5 second splash. The delayed
 * launch runs on splashHandler and is cancelled in onDestroy.
 */
package com.mimenix.cltv;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.mimenix.cltv.auth.AuthActivity;
import com.mimenix.cltv.util.Utils;

public class SplashActivity extends BaseLearnBackActivity {

    /**
     * Created while the activity is constructed on the main thread, so its posts run on the main
     * looper.
     */
    private final Handler splashHandler = new Handler();

    @Override
    protected void initView(Bundle savedInstanceState) {
        if(Utils.isBox(this)){
            Intent iBox = new Intent(SplashActivity.this, AuthActivity.class);
            // The extra is copied only when present and true, so a false value is never written to
            // the new intent.
            if(getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getBoolean("QuickLiveTV",false)){
                iBox.putExtra("QuickLiveTV", true);
            }
            startActivity(iBox);
            finish();
        }else{
            splashHandler.postDelayed(() -> {
                Intent iSplash = new Intent(SplashActivity.this, AuthActivity.class);
                if(getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getBoolean("QuickLiveTV",false)){
                    // Always true here because of the check above, so this matches the box branch.
                    iSplash.putExtra("QuickLiveTV", getIntent().getBooleanExtra("QuickLiveTV",false));
                }
                startActivity(iSplash);
                finish();
            }, 3500);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending 3500 ms launch, so leaving during the splash does not open
        // AuthActivity afterwards.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }
}
