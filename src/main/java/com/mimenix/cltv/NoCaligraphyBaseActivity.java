/*
 * Base activity that attaches its context through BaseLearnBackActivity with the flag false.
 */
package com.mimenix.cltv;

import android.content.Context;

public abstract class NoCaligraphyBaseActivity extends BaseLearnBackActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase, false);
    }
}
