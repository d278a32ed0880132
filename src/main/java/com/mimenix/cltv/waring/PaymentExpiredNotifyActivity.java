/*
 * Warns the user that their package has expired or been cancelled and offers a way to buy again.
 * initView uses UserUtil to put the shared account into one of three cases: destroyed package,
 * trial user, or any other user. The case decides the message, which of the recharge and change
 * buttons is visible and focused, and the isChange flag. Recharge and change both open
 * ListPaymentPackageNewActivity and finish this screen; change also passes isChange as
 * IS_CHANGE_PACKAGE. A PAYMENT_SUCCESS event closes the screen as well.
 */
package com.mimenix.cltv.waring;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.PaymentEvent;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.setting.payment.ListPaymentPackageNewActivity;
import com.mimenix.cltv.util.UserUtil;

public class PaymentExpiredNotifyActivity extends BaseLearnBackActivity {

    @BindView(R.id.txt_content)
    TextView content;
    @BindView(R.id.txt_suggest)
    TextView suggest;
    @BindView(R.id.btn_cancel)
    View mCancel;
    @BindView(R.id.btn_recharge)
    View mRecharge;
    @BindView(R.id.btn_change)
    Button mChange;
    @BindView(R.id.hotline)
    TextView hotLine;
    @BindView(R.id.btn_go_home)
    Button btnGoHome;
    @BindView(R.id.ott_container)
    View viewOtt;
    @BindView(R.id.telco_container)
    View viewTelco;

    /**
     * Read from the account in initView and used by the trial and other-user branches.
     */
    PaymentPackage curentPackage;
    /**
     * Starts true and is set false in the destroyed and trial cases, where the change button is
     * relabelled as register. For example, with a destroyed package changeClick sends
     * IS_CHANGE_PACKAGE=false.
     */
    private boolean isChange = true;
    @OnClick(R.id.btn_recharge)
    public void rechargeClick(){
        // Recharge opens the package list with no extras. Finishing removes this screen from the
        // back stack.
        startActivity(new Intent(this, ListPaymentPackageNewActivity.class));
        finish();
    }
    @OnClick(R.id.btn_change)
    public void changeClick(){
        Intent intent = new Intent(this, ListPaymentPackageNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_CHANGE_PACKAGE", this.isChange);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
    @OnClick(R.id.btn_cancel)
    public void cancelClick(){
        finish();
    }
    @OnClick(R.id.btn_go_home)
    public void gohomeClick(){
        finish();
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The change button starts hidden, and only the destroyed branch or a qualifying trial
        // branch shows it.
        mChange.setVisibility(View.GONE);
        if(ClTvApplication.account != null) {
            curentPackage = ClTvApplication.account.getCurrentPackage();
            if(UserUtil.isPackageDestroyed(ClTvApplication.account)){
                // The resource text is the fallback, used when the current package is null or its
                // message_expired is null or empty.
                String def = getResources().getString(R.string.destroyed_package);
                String notifyContent = def;
                if(ClTvApplication.account.getCurrentPackage()!= null && ClTvApplication.account.getCurrentPackage().getMessage_expired() != null && ClTvApplication.account.getCurrentPackage().getMessage_expired().length() >0){
                    notifyContent = ClTvApplication.account.getCurrentPackage().getMessage_expired();
                }
                mRecharge.setVisibility(View.GONE);
                mChange.setVisibility(View.VISIBLE);
                isChange = false;
                mChange.setText(getString(R.string.payment_register));
                content.setText(Html.fromHtml(notifyContent));
                mChange.requestFocus();
            }else if(UserUtil.isTrialUser(ClTvApplication.account)){
                if(curentPackage.getMessage_expired() != null && curentPackage.getMessage_expired().length() >0 && curentPackage.getWarning_type() != null){
                    mRecharge.setVisibility(View.GONE);
                    mChange.setVisibility(View.VISIBLE);
                    isChange = false;
                    mChange.setText(getString(R.string.payment_register));
                    mChange.requestFocus();
                    content.setText(Html.fromHtml(curentPackage.getMessage_expired()));
                }
            }else{
                // Any other user with a non-empty expiry message gets the recharge button,
                // focused, and the change button stays hidden.
                if(curentPackage.getMessage_expired() != null && curentPackage.getMessage_expired().length() >0){
                    mRecharge.setVisibility(View.VISIBLE);
                    mChange.setVisibility(View.GONE);
                    content.setText(Html.fromHtml(curentPackage.getMessage_expired()));
                    mRecharge.requestFocus();
                }
            }
            // The hotline text is set for every account case, not just the three branches above.
            hotLine.setText(Html.fromHtml(getResources().getString(R.string.visa_support)));
            // Telco users see the telco container instead of the OTT one. For other users, both
            // containers keep their layout visibility.
            if(UserUtil.isTelCoUser(ClTvApplication.account)){
                viewOtt.setVisibility(View.GONE);
                viewTelco.setVisibility(View.VISIBLE);
            }
            suggest.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_expired_payment;
    }

    /**
     * The base class handles the event first; a payment-success event then closes this warning.
     */
    @Override
    public void handleEvent(Object obj) {
        super.handleEvent(obj);
        if(obj instanceof PaymentEvent){
            PaymentEvent event = (PaymentEvent)obj;
            if(event.getType() == PaymentEvent.Type.PAYMENT_SUCCESS){
                finish();
            }
        }
    }
}
