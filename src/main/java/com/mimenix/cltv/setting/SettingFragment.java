/*
 * Builds the settings screen. initView wires the focus and click handling for each button, then
 * hides buttons or re-links them for D-pad navigation depending on the device kind and the account
 * type. onResume refreshes the notification icon and restores focus. Every focus listener writes
 * the focused view's id into MemoryShared, and onResume reads that id back to re-focus the same
 * button 100 ms later, falling back to purchase while the id is 0. Clicks open other activities or
 * the system settings. loadDataNotify sends a count request whose result picks the plain or the
 * new-notification icon.
 */
package com.mimenix.cltv.setting;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.model.Notify;
import com.mimenix.cltv.setting.notify.NotifyListActivity;
import com.mimenix.cltv.setting.payment.ListPackageTimeNewActivity;
import com.mimenix.cltv.setting.payment.ListPaymentPackageNewActivity;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.BoxUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.PaymentUtil;
import com.mimenix.cltv.util.UserUtil;
import com.mimenix.cltv.util.Utils;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.purchase)
    ImageButton purchase;
    @BindView(R.id.txt_purchase)
    TextView txtPurchase;
    @BindView(R.id.profile)
    ImageButton profile;
    @BindView(R.id.txt_profile)
    TextView txtProfile;
    @BindView(R.id.notify)
    ImageButton notify;
    @BindView(R.id.txt_notify)
    TextView txtNotify;
    @BindView(R.id.info)
    ImageButton info;
    @BindView(R.id.txt_info)
    TextView txtInfo;
    @BindView(R.id.policy)
    ImageButton policy;
    @BindView(R.id.txt_policy)
    TextView txtPolicy;
    @BindView(R.id.wifi)
    ImageButton wifi;
    @BindView(R.id.txt_wifi)
    TextView txtWifi;
    @BindView(R.id.exit_app)
    ImageButton exitApp;
    @BindView(R.id.txt_exit_app)
    TextView txtExitApp;
    @BindView(R.id.sound)
    ImageButton sound;
    @BindView(R.id.txt_sound)
    TextView txtSound;
    @BindView(R.id.purchasex)
    LinearLayout purchasex;
    @BindView(R.id.profilex)
    LinearLayout profilex;
    @BindView(R.id.notifyx)
    LinearLayout notifyx;
    @BindView(R.id.infox)
    LinearLayout infox;
    @BindView(R.id.policyx)
    LinearLayout policyx;
    @BindView(R.id.wifix)
    LinearLayout wifix;
    @BindView(R.id.soundx)
    LinearLayout soundx;
    @BindView(R.id.linear_speedtest)
    LinearLayout linear_speedtest;
    @BindView(R.id.img_speedtest)
    ImageButton img_speedtest;
    @BindView(R.id.exit_appx)
    LinearLayout exitAppx;

    /**
     * Runs setup in three steps: it resets the shared payment state, attaches the listeners, and
     * finally adjusts visibility and focus links by device branch. Because that branch runs last,
     * its setNextFocus calls override whatever links the layout defined.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Clears the shared package list and payment type to null each time this view is built.
        MemoryShared.getDefault().setList_package(null);
        MemoryShared.getDefault().setPaymentType(null);

        // Every button below uses the same pattern. Only gaining focus is recorded, so losing
        // focus never clears the stored id, and the last button that held focus is the one
        // onResume restores.
        exitApp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) MemoryShared.getDefault().setCurrentSettingFocusId(v.getId());
            }
        });

        purchase.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) MemoryShared.getDefault().setCurrentSettingFocusId(v.getId());
            }
        });

        profile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    MemoryShared.getDefault().setCurrentSettingFocusId(v.getId());
                }
            }
        });

        notify.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) MemoryShared.getDefault().setCurrentSettingFocusId(v.getId());
            }
        });

        info.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) MemoryShared.getDefault().setCurrentSettingFocusId(v.getId());
            }
        });

        policy.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) MemoryShared.getDefault().setCurrentSettingFocusId(v.getId());
            }
        });

        wifi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) MemoryShared.getDefault().setCurrentSettingFocusId(v.getId());
            }
        });

        sound.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) MemoryShared.getDefault().setCurrentSettingFocusId(v.getId());
            }
        });

        img_speedtest.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) MemoryShared.getDefault().setCurrentSettingFocusId(v.getId());
            }
        });

        // Opens SpeedTestActivity with no extras.
        img_speedtest.setOnClickListener(v -> startActivity(new Intent(getActivity(), SpeedTestActivity.class)));

        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the label text currently displayed beside the button, so the analytics
                // value follows the shown text rather than a fixed key.
                GaUtil.getInstant(getActivity()).sendSettingClick(txtPolicy.getText().toString());
                startActivity(new Intent(getActivity(), PolicyActivity.class ));
            }
        });

        purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A subscriber whose current package exists and is not a trial goes to the
                // package-time list. A missing or trial package goes to the payment package list
                // instead.
                if(ClTvApplication.account.getCurrentPackage() != null && !PaymentUtil.isTrial(ClTvApplication.account.getCurrentPackage())){
                    Intent intent = new Intent(getActivity(), ListPackageTimeNewActivity .class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), ListPaymentPackageNewActivity.class);
                    // The current package travels as JSON. When it is null, Gson writes the
                    // literal text null, so the receiving screen gets that string rather than a
                    // missing extra.
                    intent.putExtra("BUNDLE_PACKAGE_PAYMENT", new Gson().toJson(ClTvApplication.account.getCurrentPackage()));
                    startActivity(intent);
                }
            }
        });

        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ProfileActivity.class ));
            }
        });

        notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NotifyListActivity.class));
            }
        });

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GaUtil.getInstant(getActivity()).sendSettingClick(txtInfo.getText().toString());
                startActivity(new Intent(getActivity(), InfoActivity.class ));
            }
        });

        wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GaUtil.getInstant(getActivity()).sendSettingClick(txtWifi.getText().toString());
                // Opens the platform's general settings screen rather than a Wi-Fi-specific page.
                startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
            }
        });

        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three device paths. isF1S1 starts the settings app's main component by
                // explicit name. isF1 or isF1S use the general settings action. Any other device
                // opens a vendor settings component, and only that last path sends an analytics
                // event.
                if (BoxUtil.isF1S1(getActivity())){
                    try {
                        ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings");
                        // Failures to start the explicit component are caught here and only
                        // printed. The outer handler's fallback to the settings action runs only
                        // for exceptions thrown outside this inner block.
                        try {
                            Intent intent = new Intent();
                            intent.setComponent(cn);
                            startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                    }
                }else if (BoxUtil.isF1(getActivity()) || BoxUtil.isF1S(getActivity())){
                    startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                }else {
                    GaUtil.getInstant(getActivity()).sendSettingClick(txtSound.getText().toString());
                    Intent intent = new Intent();
                    // This explicit component is started outside any try, so on a device that
                    // lacks it startActivity throws ActivityNotFoundException.
                    intent.setComponent(new ComponentName("com.sharp.settings", "com.sharp.settings.Main"));
                    startActivity(intent);
                }
            }
        });

        exitApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this activity and every activity below it that shares its task
                // affinity. Both layout branches below hide this button.
                getActivity().finishAffinity();
            }
        });

        // On non-box devices the exit, sound and Wi-Fi buttons are hidden. Speed test is linked as
        // the left neighbour of purchase and the right neighbour of policy, so left/right
        // navigation wraps across the remaining buttons.
        if (!Utils.isBox(getActivity())){
            txtExitApp.setVisibility(View.GONE);
            exitApp.setVisibility(View.GONE);
            purchase.setNextFocusLeftId(img_speedtest.getId());
            policy.setNextFocusRightId(img_speedtest.getId());
            img_speedtest.setNextFocusRightId(purchase.getId());
            sound.setVisibility(View.GONE);
            txtSound.setVisibility(View.GONE);
            // Telco users lose the purchase button. The focus links that would land on purchase
            // are re-pointed at profile, and profile receives the initial focus.
            if(UserUtil.isTelCoUser(ClTvApplication.account)){
                purchase.setVisibility(View.GONE);
                txtPurchase.setVisibility(View.GONE);
                profile.setNextFocusLeftId(img_speedtest.getId());
                // The focus request is posted to run 100 ms later. The isAdded check skips it if
                // the fragment is no longer attached by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) profile.requestFocus();
                    }
                }, 100);
                img_speedtest.setNextFocusRightId(profile.getId());
            }
            wifi.setVisibility(View.GONE);
            txtWifi.setVisibility(View.GONE);
        }else {
            txtExitApp.setVisibility(View.GONE);
            exitApp.setVisibility(View.GONE);
            sound.setVisibility(View.VISIBLE);
            txtSound.setVisibility(View.VISIBLE);
            sound.setNextFocusRightId(purchase.getId());
            wifi.setNextFocusRightId(purchase.getId());
            wifi.setVisibility(View.GONE);
            txtWifi.setVisibility(View.GONE);
            purchase.setNextFocusLeftId(sound.getId());
            // This mirrors the non-box telco case: purchase is hidden, and sound and profile
            // become each other's horizontal neighbours.
            if(UserUtil.isTelCoUser(ClTvApplication.account)){
                purchase.setVisibility(View.GONE);
                txtPurchase.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) profile.requestFocus();
                    }
                }, 100);
                sound.setNextFocusRightId(profile.getId());
                profile.setNextFocusLeftId(sound.getId());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    /**
     * Runs on every resume, including a return from any screen opened here. Because the clicked
     * button was focused, and therefore stored, focus lands back on the button that launched that
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        loadDataNotify();

        // An id of 0 is treated as nothing stored, so focus goes to purchase.
        if(MemoryShared.getDefault().getCurrentSettingFocusId() == 0 ) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) purchase.requestFocus();
                }
            }, 100);
        } else {
            // The stored id is looked up under root. An id that matches no view in this layout
            // yields null, and then no focus is requested at all.
            final View currentfocus = root.findViewById(MemoryShared.getDefault().getCurrentSettingFocusId());
            if(currentfocus != null){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) currentfocus.requestFocus();
                    }
                }, 100);
            }
        }
    }

    /**
     * Hides a view with INVISIBLE, which keeps its layout space, unlike the GONE used in initView,
     * which collapses it.
     */
    private void showHideView(View view, Boolean visible) {
        if(visible){
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Load the notification count and update the notify icon
     */
    private void loadDataNotify() {
        // Only a non-null response with non-null data changes the icon. A total above 0 shows the
        // new-notification image; 0 or below shows the plain one. For example, a total of 3
        // selects btn_notify_new.
        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.GET_COUNT_NOTIFY)
                .dataType(new TypeToken<VegaObject<Notify>>() {}.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<Notify>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish(VegaObject<Notify> object) {
                        if (object != null && object.getData() != null) {
                            if (object.getData().getTotal() > 0) {
                               notify.setImageResource(R.drawable.btn_notify_new);
                            } else {
                                notify.setImageResource(R.drawable.btn_notify);
                            }
                        }
                    }

                    // Failures are ignored, so the icon keeps whatever image it already had.
                    @Override
                    public void onError(Throwable ex) {

                    }
                })
                .container(this)
                .tag("get_suggest")
                .doRequest();
    }
}
