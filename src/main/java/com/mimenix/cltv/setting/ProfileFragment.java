/*
 * Account tab of settings. initView clears the shared package list and payment type, then requests
 * the profile and, if none is cached, the payment package list. The profile response is stored in
 * ClTvApplication.account, and loadDataToView fills the phone, points and section visibility from
 * it. Several click handlers log analytics and open payment, history, device, phone, password or
 * code screens. logOut clears local login state, returns to AuthActivity and then calls the logout
 * API. A PAYMENT_SUCCESS event reruns initView to refresh everything.
 */
package com.mimenix.cltv.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.AuthActivity;
import com.mimenix.cltv.auth.login.ChangePasswordActivity;
import com.mimenix.cltv.auth.login.otp.OtpManager;
import com.mimenix.cltv.auth.login.otp.OtpType;
import com.mimenix.cltv.data.local.cache.CacheManager;
import com.mimenix.cltv.data.remote.BaseRequest;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.AuthEvent;
import com.mimenix.cltv.event.PaymentEvent;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.model.TransactionMethod;
import com.mimenix.cltv.setting.devices.DeviceManagerActivity;
import com.mimenix.cltv.setting.payment.ListPackageElearningActivity;
import com.mimenix.cltv.setting.payment.ListPackageKplusActivity;
import com.mimenix.cltv.setting.payment.ListPackageTimeNewActivity;
import com.mimenix.cltv.setting.payment.ListPaymentPackageNewActivity;
import com.mimenix.cltv.setting.payment.PaymentHistoryActivity;
import com.mimenix.cltv.setting.payment.cliptvcode.ClipTvCodePaymentActivity;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.BoxUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.PaymentUtil;
import com.mimenix.cltv.util.UserUtil;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.LogUtil;
import com.vn.fa.base.util.SharedPrefsUtils;

import java.util.List;

import vn.com.mimenix.cltvsdk.SDKClTV;
import vn.com.mimenix.cltvsdk.control.SDKHelper;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;
import vn.com.mimenix.cltvsdk.util.GAUtil;
import vn.com.mimenix.cltvsdk.util.NetworkUtil;
import vn.com.mimenix.cltvsdk.util.PreferenceUtil;

public class ProfileFragment extends BaseFragment {
    @BindView(R.id.account)
    TextView account;

    @BindView(R.id.clip_code)
    TextView clipCode;
    @BindView(R.id.btn_pakage_register)
    Button btnPackageRegister;
    @BindView(R.id.btn_pakage_change)
    Button btnPackageChange;
    @BindView(R.id.btn_setting_change_phone)
    Button btnPhone;
    @BindView(R.id.btn_clip_code)
    Button btnClipCode;
    @BindView(R.id.btn_extend)
    Button btnPackageExtend;
    @BindView(R.id.btn_history_payment)
    Button btnHistory;

    @BindView(R.id.tvTimeElearning)
    TextView tvTimeElearning;
    @BindView(R.id.tvTimeK)
    TextView tvTimeK;

    @BindView(R.id.tvInfoK)
    TextView tvInfoK;
    @BindView(R.id.tvInfoElearning)
    TextView tvInfoElearning;

    @BindView(R.id.extend_title)
    TextView mExtendTitle;

    @BindView(R.id.extend)
    TextView mExtend;

    @BindView(R.id.setting_change_phone)
    TextView settingChangePhone;

    @BindView(R.id.history_payment)
    TextView historyPayment;

    @BindView(R.id.clipcode_view)
    View clipcodeView;

    @BindView(R.id.extend_view)
    View extendView;

    @BindView(R.id.history_view)
    View historyView;
    @BindView(R.id.bttRegisterK)
    Button bttRegisterK;
    @BindView(R.id.bttRegisterElearning)
    Button bttRegisterElearning;

    @BindView(R.id.layoutK)
    View layoutK;

    @BindView(R.id.layoutElearning)
    View layoutElearning;

    @BindView(R.id.tvPoint)
    TextView tvPoint;

    @BindView(R.id.btnPoint)
    Button btnPoint;

    @BindView(R.id.btnBuying)
    Button btnBuying;

    @BindView(R.id.linearProfile)
    LinearLayout linearProfile;

    /**
     * Copy of ClTvApplication.account taken when the view is filled. inputCode uses it to tell
     * trial users apart, so it stays null until a profile has been shown.
     */
    Account infor;

    @BindView(R.id.btn_account)
    Button btnLogout;

    /**
     * Local logout comes first: SDK data and the cached account are cleared, the trial-expired
     * flag is reset, AuthEvent(1) is sent and AuthActivity is started. Only afterwards is the
     * logout API called. That call reports analytics and, on code 0, clears the home cache and
     * finishes the host activity.
     */
    @OnClick(R.id.btn_account)
    public void logOut() {
        GAUtil.sendGAWelCome(getActivity(), "logOut", this);
        SDKHelper.clearDataSDK(ClTvApplication.getInstance());
        ClTvApplication.account = null;
        SharedPrefsUtils.setBooleanPreference(getActivity(), Const.TRIAL_EXPIRED, false);
        sendEvent(new AuthEvent(1));
        Intent intent = new Intent(getActivity(), AuthActivity.class);
        // NEW_TASK combined with CLEAR_TASK starts AuthActivity as the root of a fresh task and
        // removes the activities already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        final BaseRequest logoutRequest = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LOGOUT);
        logoutRequest.dataType(new TypeToken<VegaObject>() {
        }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject>() {
            @Override
            public void onStart() {
                // Analytics errors, such as missing stored account info, are caught and printed so
                // they do not stop the request.
                try {
                    final SDKAccountObject infor = PreferenceUtil.getAccountInformation(ClTvApplication.getInstance());
                    final String mContent = BoxUtil.buildVersionLabel(ClTvApplication.getInstance()) + infor.phone + "-" + infor.mAccountId + "-" + NetworkUtil.getNetworkClass(ClTvApplication.getInstance()) + "-" + logoutRequest.getTimeSignString();
                    GAUtil.getInstant(ClTvApplication.getInstance()).sendEvent("Đăng nhập", "ĐĂNG XUẤT - TRƯỚC API", mContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                try {
                    final SDKAccountObject infor = PreferenceUtil.getAccountInformation(ClTvApplication.getInstance());
                    // The error event carries the same fields as the start event plus the full
                    // stack trace of the failure.
                    final String mContent = BoxUtil.buildVersionLabel(ClTvApplication.getInstance()) + infor.phone + "-" + infor.mAccountId + "-" + NetworkUtil.getNetworkClass(ClTvApplication.getInstance()) + "-" + logoutRequest.getTimeSignString() + "-" + LogUtil.getExceptionStackTrace(e);
                    GAUtil.getInstant(ClTvApplication.getInstance()).sendEvent("Đăng nhập", "ĐĂNG XUẤT - SAU API", mContent);
                } catch (Exception er) {
                    er.printStackTrace();
                }
            }

            @Override
            public void onFinish(VegaObject response) {
                // response.getCode() is called inside this try, so a null response only loses the
                // analytics event, and the null check below then skips the cleanup.
                try {
                    final SDKAccountObject infor = PreferenceUtil.getAccountInformation(ClTvApplication.getInstance());
                    final String mContent = BoxUtil.buildVersionLabel(ClTvApplication.getInstance()) + infor.phone + "-" + infor.mAccountId + "-" + NetworkUtil.getNetworkClass(ClTvApplication.getInstance()) + "-" + logoutRequest.getTimeSignString() + "-" + response.getCode() + "-" + response.getMessage();
                    GAUtil.getInstant(ClTvApplication.getInstance()).sendEvent("Đăng nhập", "ĐĂNG XUẤT - SAU API", mContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (response != null) {
                    // Code 0 is treated as a successful logout: the cached home data is cleared
                    // and the hosting activity closes.
                    if (response.getCode() == 0) {
                        CacheManager.clearHomeCache(getActivity());
                        getActivity().finish();
                    }
                }
            }
        }).container(this).doRequest();

        // A second logout event records the SDK's account id, or "-" when the SDK holds no
        // account.
        try {
            String accountId = "";

            if (SDKClTV.getInstance().mAccount != null) {
                accountId = SDKClTV.getInstance().mAccount.mAccountId;
            } else {
                accountId = "-";
            }

            GAUtil.getInstant(getActivity()).sendEvent("Tài khoản", "Logout", accountId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the payment type here means a CLIPTV_CARD type chosen through inputCode does
        // not carry over once this tab resumes.
        MemoryShared.getDefault().setPaymentType(null);
    }

    @OnClick(R.id.btn_pakage_change)
    public void changePakage() {
        GaUtil.getInstant().sendEvent("Tài khoản","Click thay đổi gói",null);

        Intent intent = new Intent(getActivity(), ListPaymentPackageNewActivity.class);
        Bundle bundle = new Bundle();
        // The IS_CHANGE_PACKAGE flag is what separates changing a package from registering one,
        // since registerPakage opens the same activity without extras.
        bundle.putBoolean("IS_CHANGE_PACKAGE", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.btn_pakage_register)
    public void registerPakage() {
        GaUtil.getInstant().sendEvent("Tài khoản","Click đăng ký gói",null);

        Intent intent = new Intent(getActivity(), ListPaymentPackageNewActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_clip_code)
    public void inputCode() {
        GaUtil.getInstant(getActivity()).sendProfileClick(btnClipCode.getText().toString());
        // Trial users go to the package list with the CLIPTV_CARD payment type preset and a
        // clip-code input extra. Other users go straight to code payment.
        if (UserUtil.isTrialUser(infor)) {
            MemoryShared.getDefault().setPaymentType(TransactionMethod.Type.CLIPTV_CARD);
            Intent intent = new Intent(getActivity(), ListPaymentPackageNewActivity.class);
            intent.putExtra("payment key passing type", "payment input type clip code");
            startActivity(intent);

        } else {
            startActivity(new Intent(getActivity(), ClipTvCodePaymentActivity.class));
        }
    }

    @OnClick(R.id.btn_history_payment)
    public void viewHistoryPayment() {
        GaUtil.getInstant().sendEvent("Tài khoản","Click xem lịch sử giao dịch",null);

        Intent intent = new Intent(getActivity(), PaymentHistoryActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_setting_change_phone)
    public void changePhone() {
        GaUtil.getInstant().sendEvent("Tài khoản","Click đổi số điện thoại",null);

        startActivity(new Intent(getActivity(), ChangePhoneNumberActivity.class));
    }



    @OnClick(R.id.btn_extend)
    public void extendPackage() {
        // The extension list opens only when a current package exists and is not a trial package.
        // Otherwise the click does nothing.
        if (ClTvApplication.account.getCurrentPackage() != null){
            if (!PaymentUtil.isTrial(ClTvApplication.account.getCurrentPackage())){
                startActivity(new Intent(getActivity(), ListPackageTimeNewActivity.class));
            }
        }
    }

    @OnClick(R.id.bttRegisterK)
    public void extendPackageK() {
        startActivity(new Intent(getActivity(), ListPackageKplusActivity.class));
    }

    @OnClick(R.id.bttRegisterElearning)
    public void extendPackageElearning() {
        startActivity(new Intent(getActivity(), ListPackageElearningActivity.class));
    }


    @OnClick(R.id.btn_setting_devices)
    public void listDevices() {
        GaUtil.getInstant().sendEvent("Tài khoản","Click danh sách thiết bị",null);
        startActivity(new Intent(getActivity(), DeviceManagerActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initView also reruns after a successful payment, so clearing here drops the stale
        // package list and payment type before they are reloaded.
        MemoryShared.getDefault().setList_package(null);
        MemoryShared.getDefault().setPaymentType(null);

        loadProfile();
        loadListPackage();
    }

    private void loadDataToView() {

        infor = ClTvApplication.account;
        // With no account yet, the profile is requested again. A failed or empty request calls
        // back here only when an account is cached, so this does not repeat on its own.
        if (infor == null) {
            loadProfile();
            return;
        }

        // In review mode the history, extension and K sections are hidden and focus moves to the
        // phone button. Otherwise only history is made visible, and the other sections keep their
        // layout visibility.
        if (ClTvApplication.getInreview()) {
            historyView.setVisibility(View.GONE);
            extendView.setVisibility(View.GONE);
            layoutK.setVisibility(View.GONE);
            btnPhone.requestFocus();
        } else {
            historyView.setVisibility(View.VISIBLE);
        }

        if (infor != null) {
            account.setText(infor.getPhone());
            try {
                settingChangePhone.setText(getString(R.string.current_phone_account) + " " + infor.getPhone());
                // The point string is parsed as a float and truncated, so "12.7" shows as 12
                // points. A null or non-numeric value throws and falls through to the 0-point
                // text.
                final float myPoint = Float.parseFloat(infor.getPoint());
                tvPoint.setText("Bạn đang có " + ((int) myPoint) + " điểm");
            } catch (Exception e) {
                tvPoint.setText("Bạn đang có 0" + " điểm");
                e.printStackTrace();
            }

        }

        btnPoint.setOnClickListener(view -> {
        });
        // The buying button opens the VIP management screen using the clicked view's context.
        btnBuying.setOnClickListener(view -> {
            startActivity(new Intent(view.getContext(), ManagerVipActivity.class));
        });

        // The profile container is made visible only at the end of a fill that had an account.
        linearProfile.setVisibility(View.VISIBLE);
    }

    /**
     * Shows loading while the request runs. Returned data replaces the cached account and refills
     * the view. On error, or on a null response, the view falls back to the cached account if one
     * exists. A response without data only hides the loading indicator.
     */
    public void loadProfile() {
        final BaseRequest infoRequest = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PROFILE);
        infoRequest.dataType(new TypeToken<VegaObject<Account>>() {
        }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject<Account>>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(Throwable e) {
                showToastMessage(getString(R.string.api_error));
                hideLoading();
                if (ClTvApplication.account != null) {
                    loadDataToView();
                }
            }

            @Override
            public void onFinish(VegaObject<Account> response) {
                hideLoading();
                if (response != null) {
                    if (response.getData() != null) {
                        ClTvApplication.account = response.getData();
                        infor = ClTvApplication.account;
                        loadDataToView();
                    }
                } else if (ClTvApplication.account != null) {
                    loadDataToView();
                }
            }
        }).container(this).doRequest();
    }

    private void loadListPackage() {
        // The package list is fetched only when the shared cache is null or empty, and only a
        // non-empty result is stored. Errors and empty results are ignored, so a later initView
        // tries again.
        if (MemoryShared.getDefault().getListPaymentPackage() == null ||
                MemoryShared.getDefault().getListPaymentPackage().size() == 0) {
            final BaseRequest paymentPackageRequest = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_PACKAGE);
            paymentPackageRequest.dataType(new TypeToken<VegaObject<List<PaymentPackage>>>() {
            }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject<List<PaymentPackage>>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onFinish(VegaObject<List<PaymentPackage>> response) {
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        MemoryShared.getDefault().setListPaymentPackage(response.getData());
                    }
                }
            }).container(this).doRequest();
        }
    }


    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof PaymentEvent) {
            if (((PaymentEvent) event).getType() == PaymentEvent.Type.PAYMENT_SUCCESS) {
                // Rerunning initView clears the shared payment state and reloads the profile and
                // package list, so the screen reflects the new purchase.
                initView(getArguments());
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected boolean isListenOnSleep() {
        return true;
    }

    @OnClick(R.id.btnChangePassword)
    public void onViewClicked() {
        // Changing the password needs an account: the OTP manager gets the change-password type
        // and the account's phone before the screen opens.
        if (ClTvApplication.account == null) return;
        OtpManager.getInstance().setType(OtpType.OTP_CHANGE_PASS);
        OtpManager.getInstance().setPhone(ClTvApplication.account.getPhone());
        Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
        startActivity(intent);
    }
}
