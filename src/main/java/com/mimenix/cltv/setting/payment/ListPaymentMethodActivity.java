/*
 * Hosts one payment form at a time in a shared container and swaps it whenever a
 * PAYMENT_METHOD_FOCUS_CHANGE FocusEvent names a different TransactionMethod, copying the package
 * details from its own launch intent into the new fragment's arguments. The method from the latest
 * focus event is kept in a field and is read again when a PaymentEvent arrives. On success, that
 * method's type is moved to the front of the "|" separated TRANSACTION_TYPE preference, which
 * ListPaymentMethodFragment uses to order its list, and the screen closes. On failure the screen
 * relaunches itself with the same intent. Each time the activity is destroyed, it requests the
 * profile again to refresh the global account.
 */
package com.mimenix.cltv.setting.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.FocusEvent;
import com.mimenix.cltv.event.PaymentEvent;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.model.TransactionMethod;
import com.mimenix.cltv.setting.payment.v2.BankPaymentFragment;
import com.mimenix.cltv.setting.payment.v2.ClipTvCodeFragment;
import com.mimenix.cltv.setting.payment.v2.MobileCardFragment;
import com.mimenix.cltv.setting.payment.v2.SmsPaymentFragment;
import com.mimenix.cltv.util.Utils;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The launch intent must carry extras, because every branch that builds fragment arguments reads
 * getIntent().getExtras() without a null check.
 */
public class ListPaymentMethodActivity extends BaseLearnBackActivity {
    @BindView(R.id.tvNote)
    TextView tvNote;

    @BindView(R.id.tvNoteTitle)
    TextView tvNoteTitle;

    @BindView(R.id.txt_note)
    View txtNote;

    @BindView(R.id.loading_layout)
    LinearLayout layoutLoading;

    /**
     * The method from the most recent focus event. PAYMENT_SUCCESS handling reads its type, so a
     * focus event must have arrived before a success event.
     */
    private TransactionMethod type;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_payment_method;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Mobile card form shown before any method is focused; the method list replaces it as soon
        // as its data loads and it announces the first method.
        showFragment(new MobileCardFragment(), null, R.id.content_container);

        // Screens below density 2.0 get 18sp note text in place of the layout's size.
        if (getResources().getDisplayMetrics().density < 2.0) {
            tvNoteTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvNote.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

    @Override
    protected boolean isListenOnSleep() {
        return true;
    }

    /**
     * The null check covers calls made before ButterKnife binds the field or after unbind has
     * cleared it.
     */
    public void showLoadingInsideActivity() {
        if (layoutLoading != null) {
            layoutLoading.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingInsideActivity() {
        if (layoutLoading != null) {
            layoutLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        // Only PAYMENT_METHOD_FOCUS_CHANGE focus events switch the form; other focus types are
        // passed to the base class only.
        if (object instanceof FocusEvent) {
            FocusEvent focusEvent = (FocusEvent) object;
            if (focusEvent.getType() == FocusEvent.Type.PAYMENT_METHOD_FOCUS_CHANGE) {
                // The note is hidden first, so it reappears only if a branch below shows it again
                // for the new method.
                txtNote.setVisibility(View.GONE);
                // The event payload is cast directly, so senders of this event type must attach a
                // TransactionMethod.
                type = (TransactionMethod) focusEvent.getData();

                // The type checks and the is_iframe check below are separate ifs, so a method that
                // matches a type and also has is_iframe 1 shows both fragments, the bank one last.
                if (type.getType().equals(TransactionMethod.Type.CLIPTV_CARD.toString())) {
                    Bundle bundle = new Bundle();
                    // getInt returns 0 for a missing key, so an intent without IS_COURSE is
                    // treated as not a course.
                    bundle.putInt("IS_K", getIntent().getExtras().getInt("IS_K"));
                    bundle.putInt("IS_COURSE", getIntent().getExtras().getInt("IS_COURSE"));
                    bundle.putString("idK", getIntent().getExtras().getString(Const.ID_SELTECTED_PACKAGE));
                    bundle.putString("KPRICE", getIntent().getExtras().getString("KPRICE"));

                    showFragment(new ClipTvCodeFragment(), bundle, R.id.content_container);
                    // For courses the note says card values must be multiples of 50,000 VND; the
                    // same note is shown for mobile cards below.
                    if(getIntent().getExtras().getInt("IS_COURSE") == 1) {
                        txtNote.setVisibility(View.VISIBLE);
                        tvNote.setText("Vui lòng nhập mệnh giá thẻ cào là bội số của 50.000 VNĐ. ClipTV không giải quyết các trường hợp thanh toán sai mệnh giá.");
                    }
                }
                if (type.getType().equals(TransactionMethod.Type.MOBILE_CARD.toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("IS_K", getIntent().getExtras().getInt("IS_K"));
                    bundle.putString("idK", getIntent().getExtras().getString(Const.ID_SELTECTED_PACKAGE));
                    bundle.putInt("IS_COURSE", getIntent().getExtras().getInt("IS_COURSE"));

                    // Unlike the code form, the mobile card form also receives the chosen method
                    // itself under "BUNDER_CARD".
                    bundle.putSerializable("BUNDER_CARD", type);
                    showFragment(new MobileCardFragment(), bundle, R.id.content_container);

                    if(getIntent().getExtras().getInt("IS_COURSE") == 1) {
                        txtNote.setVisibility(View.VISIBLE);
                        tvNote.setText("Vui lòng nhập mệnh giá thẻ cào là bội số của 50.000 VNĐ. ClipTV không giải quyết các trường hợp thanh toán sai mệnh giá.");
                    }
                }
                // The SMS form receives only the method and none of the package extras.
                if (type.getType().equals(TransactionMethod.Type.SMS.toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", type);
                    showFragment(new SmsPaymentFragment(), bundle, R.id.content_container);
                }
                // Web-based forms are chosen by the is_iframe flag rather than by type. The
                // generic web note is set first, and the four listed types then replace it with
                // their own fixed text.
                if (type.getIs_iframe() == 1) {
                    // Web-based payment methods
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", type);
                    bundle.putInt("IS_K", getIntent().getExtras().getInt("IS_K"));
                    bundle.putString("idK", getIntent().getExtras().getString(Const.ID_SELTECTED_PACKAGE));
                    bundle.putInt("IS_COURSE", getIntent().getExtras().getInt("IS_COURSE"));
                    showFragment(new BankPaymentFragment(), bundle, R.id.content_container);

                    txtNote.setVisibility(View.VISIBLE);
                    tvNote.setText( getResources().getString( R.string.web_payment_note) );
                    if (type.getType().equals(TransactionMethod.Type.VIETTEL_PAY.toString()))
                        tvNote.setText("Về trang chủ để dùng dịch vụ sau khi thanh toán thành công");
                    else if (type.getType().equals(TransactionMethod.Type.VN_PAY.toString()))
                        tvNote.setText( "Về trang chủ để dùng dịch vụ sau khi thanh toán thành công");
                    else if (type.getType().equals(TransactionMethod.Type.VIN_ID.toString()))
                        tvNote.setText("Về trang chủ để dùng dịch vụ sau khi thanh toán thành công");
                    else if (type.getType().equals(TransactionMethod.Type.MOMO.toString()))
                        tvNote.setText("Về trang chủ để dùng dịch vụ sau khi thanh toán thành công");
                }
            }
        }

        if (object instanceof PaymentEvent) {
            PaymentEvent paymentEvent = (PaymentEvent)object;
            if (paymentEvent.getType() == PaymentEvent.Type.PAYMENT_SUCCESS) {

                // The preference holds type names joined by "|", with the most recently paid type
                // first.
                String data = SharedPrefsUtils.getStringPreference(ListPaymentMethodActivity.this, "TRANSACTION_TYPE");

                if (TextUtils.isEmpty(data)) {
                    // The first successful payment stores just this one type name.
                    SharedPrefsUtils.setStringPreference(ListPaymentMethodActivity.this, "TRANSACTION_TYPE", type.getType().toString());
                } else {
                    // Move the used payment type to the front of the saved order
                    List<String> arr = new ArrayList<>();

                    // If a name appears more than once, typeIndex ends at the last match, and only
                    // that copy moves.
                    int typeIndex = -1;
                    String[] split = Utils.stringSplit(data, "|");
                    for (int i = 0; i < split.length; i++) {

                        if (split[i].equals(type.getType().toString())) {
                            typeIndex = i;
                        }

                        arr.add(split[i]);
                    }

                    String newOrder = "";

                    // Example: with saved "SMS|MOMO", paying with MOMO gives arr [SMS, MOMO] and
                    // typeIndex 1, so MOMO moves to index 0 and "MOMO|SMS" is saved. Paying with
                    // VN_PAY, which is not in the list, saves "VN_PAY|SMS|MOMO".
                    if (typeIndex == -1) {
                        newOrder = type.getType().toString() + "|" + data;
                    } else {

                        String temp = arr.get(typeIndex);

                        arr.remove(typeIndex);
                        arr.add(0, temp);

                        newOrder = "";

                        for (int i = 0; i < arr.size(); i++) {

                            if (i == 0) {
                                newOrder = arr.get(i);
                            } else {
                                newOrder = newOrder + "|" + arr.get(i);
                            }
                        }
                    }

                    SharedPrefsUtils.setStringPreference(ListPaymentMethodActivity.this, "TRANSACTION_TYPE", newOrder);
                }

                // The screen closes only after the new order has been saved.
                finish();
            }

            if (paymentEvent.getType() == PaymentEvent.Type.PAYMENT_FAIL) {
                // The screen finishes and then starts a fresh copy from the same intent, so the
                // same extras come back and the form starts empty.
                finish();
                startActivity(getIntent());
            }
        }
    }

    /**
     * Replaces ClTvApplication.account with the fetched profile. A null response leaves the old
     * account in place, and an error only shows a toast.
     */
    public void loadProfile() {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PROFILE)
                .dataType(new TypeToken<VegaObject<Account>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<Account>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        showToastMessage(getString(R.string.api_error));
                    }

                    @Override
                    public void onFinish(VegaObject<Account> data) {
                        if (data != null) {
                            ClTvApplication.account = data.getData();
                        }
                    }

                }).doRequest();
    }

    /**
     * Runs on every destroy, including the relaunch after a failed payment, so the global account
     * is refreshed whenever this screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // load profile
        loadProfile();
    }

}
