/*
 * Warning screen that shows a message about an app store package and lets the user close it or
 * open that package's store page. The AppStoreStatus read from the launching intent's extras
 * supplies both the text and the package name.
 */
package com.mimenix.cltv.waring;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.model.AppStoreStatus;

public class AppStorePackageChangedActivity extends BaseLearnBackActivity {

    @BindView(R.id.txt_content)
    TextView txtContent;
    private AppStoreStatus appStoreStatus;

    @OnClick({R.id.btn_close})
    public void onClose() {
        finish();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key must match the one used by the launching code; with no extras, the layout
            // text stays and the open button does nothing.
            appStoreStatus = (AppStoreStatus) bundle.getSerializable("BUNDER_CARD");
        }
        if (appStoreStatus != null) {
            // A null or empty message keeps the layout's default text.
            if (appStoreStatus.getMessage() != null && appStoreStatus.getMessage().length() > 0) {
                txtContent.setText(appStoreStatus.getMessage());
            }

        }
    }

    @OnClick({R.id.btn_open})
    public void openStore() {
        // Without a status, the click is ignored.
        if (appStoreStatus != null) {
            openGooglePlay(appStoreStatus.getPakage());
        }
    }

    private void openGooglePlay(String packagename) {
        try {
            // If no app handles the market scheme, startActivity throws and the web store URL is
            // tried instead. If that fails too, nothing is opened.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
        } catch (Exception e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appstore_package_changed;
    }
}
