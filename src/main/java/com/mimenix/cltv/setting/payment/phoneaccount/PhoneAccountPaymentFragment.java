/*
 * On setup, records the global account's expiry timestamp and posts a "mobile_account" payment
 * request for the selected package. It then shows either the returned instructions or the server's
 * message. Pressing confirm runs checkPayment, which reloads the profile. A changed expiry
 * timestamp counts as a completed payment: the new account is stored globally and the success
 * fragment is swapped in. An unchanged timestamp or a failed response shows an error toast.
 * expiredTime links the two steps, so initView must run before checkPayment.
 */
package com.mimenix.cltv.setting.payment.phoneaccount;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.data.remote.api.ApiAccountPayment;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.model.PaymentPackage;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.DeviceUtil;

import java.util.HashMap;

public class PhoneAccountPaymentFragment extends BaseFragment {

    @BindView(R.id.txt_content)
    TextView txtConTent;

    @BindView(R.id.txt_payment_phone_number)
    TextView mPhone;
    @BindView(R.id.txt_status)
    TextView mStatus;
    @BindView(R.id.view_phone_payment_content)
    View mContent;

    /**
     * Expiry timestamp of the global account when this screen opened; checkPayment compares the
     * refreshed profile against it.
     */
    long expiredTime;

    @OnClick(R.id.cliptv_confirm_payment)
    public void checkPayment() {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PROFILE)
                .dataType(new TypeToken<VegaObject<Account>>(){}.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<Account>>() {

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showToastMessage(getString(R.string.api_error));
                        hideLoading();
                    }

                    @Override
                    public void onFinish(VegaObject<Account> object) {
                        hideLoading();
                        // A null body, non-zero code or missing data is treated like an unchanged
                        // expiry: the error toast shows.
                        if (object == null || object.getCode() != 0 || object.getData() == null) {
                            checkError();
                            return;
                        }
                        // Example: captured 1000 and refreshed 1000 means no change, so the error
                        // toast shows; any other refreshed value counts as success.
                        if (object.getData().getExpiredTimeStamp() != expiredTime) {
                            // Replaces the global account so later screens, including the success
                            // fragment that reads the package expiry string, see the refreshed
                            // data.
                            ClTvApplication.account = object.getData();
                            Bundle args = new Bundle();
                            args.putString("PAYMENT_REQUEST_MESSAGE", getString(R.string.payment_check_success));
                            ((BaseLearnBackActivity) getActivity()).showFragment(new PhoneAccountPaymentSuccessFragment(),
                                    args, R.id.content_container);
                        } else {
                            checkError();
                        }
                    }
                })
                .container(this)
                .doRequest();
    }

    private void checkError() {
        Toast.makeText(getActivity(), getString(R.string.payment_check_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        expiredTime = ClTvApplication.account.getExpiredTimeStamp();
        PaymentPackage pp = ((PhoneAccountPaymentActivity)getActivity()).getPackage();
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("type", "mobile_account");
        // A missing package or a non-positive id is sent as "0".
        parameter.put("package_id", pp != null && pp.getId() > 0 ? String.valueOf(pp.getId()) : "0");
        parameter.put("access_token", String.valueOf(ClTvApplication.sdkAccountObject.mAccessToken));
        parameter.put("device_id", DeviceUtil.getDeviceId(getActivity()));
        parameter.put("partner_id", getResources().getString(R.string.partnerid));
        new ApiAccountPayment(parameter, new FaRequest.RequestCallBack<VegaObject>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                hideLoading();
                mStatus.setText(getString(R.string.api_error));
                mStatus.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(VegaObject object) {
                hideLoading();
                if (object == null || object.getCode() != 0 || object.getData() == null) {
                    mContent.setVisibility(View.GONE);
                    // Shows the server's message when present, otherwise empty text; the
                    // instructions panel stays hidden.
                    mStatus.setText(object != null && object.getMessage() != null ? object.getMessage(): "");
                    mStatus.setVisibility(View.VISIBLE);
                } else {
                    mStatus.setVisibility(View.GONE);
                    String jsonItem = object.getData().toString();
                    // Drops the first six and last two characters of the data's string form before
                    // wrapping it in an HTML body. For example, a 20-character string keeps
                    // indexes 6 to 17. The string must be at least 8 characters long or substring
                    // throws.
                    String cropped = jsonItem.substring(6, jsonItem.length() - 2);
                    String content = "<html>\n<body>\n" + cropped + "\n</body>\n</html>";

                    mPhone.setText(Html.fromHtml(content));
                    mContent.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_phone_account;
    }
}
