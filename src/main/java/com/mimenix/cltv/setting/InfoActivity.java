/*
 * Shows an information page built from the info_content string resource, rendered as HTML. "###"
 * is replaced with the version name and version code, and "$$$" with the device model. The title
 * font is reapplied on each resume.
 */
package com.mimenix.cltv.setting;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.util.FontUtil;
import com.vn.fa.base.util.PakageUtil;

public class InfoActivity extends BaseLearnBackActivity {

    @BindView(R.id.info_content)
    TextView content;
    @BindView(R.id.main_title)
    TextView mainTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // For a version name "2.1" and code 30, "###" becomes "2.1(30)".
        try {
            content.setText(Html.fromHtml(this.getResources().getString(R.string.info_content)
                    .replace("###", PakageUtil.getVersionName(this, this.getPackageName())
                            + "(" + PakageUtil.getVersionCode(this, this.getPackageName()) + ")")
                    .replace("$$$", Build.MODEL)));
        } catch (Exception e) {
            // If the lookup for this package throws, the text is built again with only the version
            // name read from a fixed package name, without the version code.
            e.printStackTrace();
            content.setText(Html.fromHtml(this.getResources().getString(R.string.info_content)
                    .replace("###", PakageUtil.getVersionName(this, "com.mimenix.cliptv")).replace("$$$", Build.MODEL)));
        }

    }

    @Override
    protected void onResume() {
        // Sets the thin font every time the screen resumes, before the superclass handling.
        FontUtil.setFontThin(mainTitle);
        super.onResume();
    }
}
