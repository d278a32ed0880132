/*
 * Hosts MainMenuFragment in the activity's fragment container, and first sends the user to
 * AuthActivity when no account is stored in ClTvApplication. Back and the remote's Menu key both
 * return to HomeActivity and close this screen. The Menu key also sets IS_SHOWPOPUP, and the
 * Search key opens search through RemoteNavigator.
 */
package com.mimenix.cltv.menu;

import android.content.Intent;
import android.os.Bundle;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.AuthActivity;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.shared.RemoteNavigator;

public class MainMenuActivity extends BaseLearnBackActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {

        // A null account means no signed-in user, so the login screen is started and this activity
        // is finished.
        if (ClTvApplication.account == null) {
            startActivity(new Intent(this, AuthActivity.class));
            finish();
        }

        MainMenuFragment mainMenuFragment = new MainMenuFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, mainMenuFragment).commit();

    }

    @Override
    public void onBackPressed() {
        // Back always goes to HomeActivity rather than popping to whatever screen came before.
        startActivity(new Intent(MainMenuActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    public void handleEvent(Object object) {
        // The base class gets the event first, and only KeyEvent objects are handled further here.
        super.handleEvent(object);

        if (object instanceof KeyEvent) {
            KeyEvent event = (KeyEvent) object;
            // The Menu key leads home with IS_SHOWPOPUP set to true in the extras, which
            // HomeActivity can read.
            if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_MENU) {
                Intent homeIntent = new Intent(MainMenuActivity.this, HomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_SHOWPOPUP", true);
                homeIntent.putExtras(bundle);
                startActivity(homeIntent);
                finish();
            }

            if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_SEARCH) {
                RemoteNavigator.getDefault().openSearch();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_menu;
    }
}
