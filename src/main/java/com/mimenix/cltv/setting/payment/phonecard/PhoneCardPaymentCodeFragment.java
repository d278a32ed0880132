/*
 * Collects a scratch card's serial and code, submits them for the package held by the host
 * activity, and routes to the next screen. Two TextViews act as input boxes. currentTextFocus
 * points at the one that receives keys, and its background marks it. Keys arrive through
 * handleEvent from the on-screen keyboard or from hardware keys and edit the focused box's text
 * directly. KEY_NEXT on the code box calls requestCard. Its SDK callback then either refreshes the
 * profile and shows success, opens the expired-token screen, or shows the failure fragment.
 */
package com.mimenix.cltv.setting.payment.phonecard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.waring.VegaIdAccessTokenExpiredActivity;
import com.mimenix.cltv.widget.KeyBoardItem;
import com.mimenix.cltv.widget.virtualkeyboard.cliptv.VirtualKeyboardFragment;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import vn.com.mimenix.cltvsdk.callback.SDKAddPackageListener;
import vn.com.mimenix.cltvsdk.control.SDKHelper;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;
import vn.com.mimenix.cltvsdk.model.SDKCardObject;
import vn.com.mimenix.cltvsdk.util.GAUtil;
import vn.com.mimenix.cltvsdk.util.NetworkUtil;
import vn.com.mimenix.cltvsdk.util.PreferenceUtil;

public class PhoneCardPaymentCodeFragment extends BaseFragment {

    @BindView(R.id.card_seri)
    TextView cardSeri;

    @BindView(R.id.card_id)
    TextView cardId;


    /**
     * Box that key events edit. It starts as cardSeri and is changed only by the two click
     * listeners, which KEY_NEXT and KEY_BACK trigger through performClick.
     */
    private TextView currentTextFocus;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_phone_card_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        currentTextFocus = cardSeri;
        changeSelectedTextBox();

        // Each listener moves input to its own box and swaps the highlight, resetting the other
        // box to the plain input background.
        cardSeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTextFocus = cardSeri;
                cardId.setBackgroundResource(R.drawable.txt_input);
                currentTextFocus.setBackgroundResource(R.drawable.bg_txt_selected);
            }
        });

        cardId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTextFocus = cardId;
                cardSeri.setBackgroundResource(R.drawable.txt_input);
                currentTextFocus.setBackgroundResource(R.drawable.bg_txt_selected);
            }
        });

    }

    /**
     * Resets both boxes to the plain background, then highlights the focused one, so exactly one
     * box looks selected. Call it only after currentTextFocus is set.
     */
    private void changeSelectedTextBox() {
        cardId.setBackgroundResource(R.drawable.txt_input);
        cardSeri.setBackgroundResource(R.drawable.txt_input);
        currentTextFocus.setBackgroundResource(R.drawable.bg_txt_selected);
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);

        if (event instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) event;

            if (keyEvent.getType() == KeyEvent.Type.VIRTUAL_KEYBOARD_EVENT) {
                KeyBoardItem item = (KeyBoardItem) keyEvent.getKey();

                if (item.getType() == KeyBoardItem.Type.KEY_ALPHABET) {
                    currentTextFocus.setText(currentTextFocus.getText() + item.getLabel());
                }
                if (item.getType() == KeyBoardItem.Type.KEY_DEL) {
                    if (currentTextFocus.getText().length() > 0) {
                        // Drops the last character: for example, "12345" becomes "1234". An empty
                        // box is left alone, so substring never receives -1.
                        String str = currentTextFocus.getText().toString().substring(0, currentTextFocus.length() - 1);
                        currentTextFocus.setText(str);
                    }
                }

                if (item.getType() == KeyBoardItem.Type.KEY_SPACE) {
                    currentTextFocus.setText(currentTextFocus.getText() + " ");
                }

                // On the serial box, NEXT only moves input to the code box. On the code box, it
                // submits.
                if (item.getType() == KeyBoardItem.Type.KEY_NEXT) {
                    if (currentTextFocus == cardSeri) {
                        cardId.performClick();
                    } else {
                        // Both boxes need at least two characters: a serial "5" with code "123"
                        // does nothing.
                        if (cardSeri.getText().toString().length() > 1 && cardId.getText().toString().length() > 1) {
                            requestCard();
                        }
                    }
                }

                if (item.getType() == KeyBoardItem.Type.KEY_BACK) {
                    // BACK returns input to the serial box, whichever box is focused.
                    cardSeri.performClick();
                }

                // Fires whenever the serial box ends a key event holding exactly one character,
                // for example after its first keystroke or after deleting down to one.
                if (currentTextFocus == cardSeri && cardSeri.getText().length() == 1) {
                    sendEvent(new VirtualKeyboardFragment.Notify(1));
                }
            }

            if (keyEvent.getType() == KeyEvent.Type.SOFT_KEYBOARD_EVENT) {
                int keyCode = keyEvent.getKeyCode();
                android.view.KeyEvent event1 = keyEvent.getEvent();

                // Digits 0-9 and letters A-Z are typed into the focused box
                if (keyCode <= android.view.KeyEvent.KEYCODE_9 && keyCode >= android.view.KeyEvent.KEYCODE_0 ||
                        keyCode <= android.view.KeyEvent.KEYCODE_Z && keyCode >= android.view.KeyEvent.KEYCODE_A) {
                    // The appended character comes from the event's getUnicodeChar, so the text
                    // gets what the key produces rather than the key code.
                    currentTextFocus.setText(currentTextFocus.getText().toString() +
                            String.valueOf((char) event1.getUnicodeChar()));
                }

                if (keyCode == android.view.KeyEvent.KEYCODE_SPACE) {
                    currentTextFocus.setText(currentTextFocus.getText() + " ");
                }
                if (keyCode == android.view.KeyEvent.KEYCODE_DEL && currentTextFocus.getText().toString().length() > 0) {
                    String str = currentTextFocus.getText().toString().substring(0, currentTextFocus.length() - 1);
                    currentTextFocus.setText(str);
                }

                if (currentTextFocus == cardSeri && cardSeri.getText().length() == 1) {
                    sendEvent(new VirtualKeyboardFragment.Notify(1));
                }
            }
        }
    }

    /**
     * Expects the host to be PhoneCardPaymentActivity with a non-null package. A phone payment
     * type of 1 picks one SDK card type, and any other value picks the other.
     */
    private void requestCard() {
        PaymentPackage paymentPackage = ((PhoneCardPaymentActivity) getActivity()).getPackage();
        SDKCardObject cardObject = new SDKCardObject();
        // Both values are trimmed, so spaces typed at either end are not sent, though inner spaces
        // are.
        cardObject.setCardCode(cardId.getText().toString().trim());
        cardObject.setCardSerial(cardSeri.getText().toString().trim());
        if (paymentPackage.getPhonePaymentType() == 1) {
            cardObject.setCardType(SDKHelper.SDKCardType.VIETTEL);
        }else{
            cardObject.setCardType(SDKHelper.SDKCardType.MOBIFONE);
        }


        showLoading();
        SDKAccountObject sdkAccountObject = PreferenceUtil.getAccountInformation(getActivity());

        // Analytics label that joins serial, card type, phone, network class and account id with
        // dashes. A null phone leaves an empty slot, so serial 123 gives
        // "123-<type>--<network>-<id>".
        String value = cardObject.getCardSerial() + "-" + cardObject.getCardType().toString() + "-" + (sdkAccountObject.phone != null ? sdkAccountObject.phone : "")+
                "-" + NetworkUtil.getNetworkClass(getActivity()) + "-" + sdkAccountObject.mAccountId
                ;
        GAUtil.getInstant(getActivity()).sendEvent("Nạp thẻ cào điện thoại", "Trước khi gọi api", value);

        // The first argument is the account's current package name, or "" when there is no account
        // or no current package. The target package id is passed as a string.
        SDKHelper.SDKAddPackageByCard(ClTvApplication.account != null && ClTvApplication.account.getCurrentPackage() != null ? ClTvApplication.account.getCurrentPackage().getName() : ""
                , paymentPackage.getName(), getActivity(), ClTvApplication.sdkAccountObject, cardObject, paymentPackage.getId()+"", new SDKAddPackageListener() {
            @Override
            public void onResult(int code, String msg, String additionMsg) {
                // The result can arrive after the fragment has left its activity. Returning early
                // avoids touching a missing activity, and the loading indicator is not hidden in
                // that case.
                if (!isAdded()) return;

                hideLoading();
                // Code 0 refreshes the profile before showing success. -102 opens
                // VegaIdAccessTokenExpiredActivity and finishes the host. Every other code shows
                // the failure fragment.
                if (code == 0) {
                    checkPayment();
                } else if (code == -102) {
                    if (getActivity() != null) {
                        startActivity(new Intent(getActivity(), VegaIdAccessTokenExpiredActivity.class));
                        getActivity().finish();
                    }
                }
                else {
                    ((BaseLearnBackActivity) getActivity()).showFragment(new PhoneCardPaymentFailedFragment(),
                            new Bundle(), R.id.content_container);
                }
            }
        });
    }

    /**
     * Fetches the profile so that ClTvApplication.account reflects the purchase. The request is
     * given this fragment through container(this).
     */
    private void checkPayment() {

        ClTvRequestFactory.getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.PROFILE)
                .dataType(new TypeToken<VegaObject<Account>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<Account>>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A failed profile request shows a toast and leaves the code screen in
                        // place, and no success screen follows.
                        showToastMessage(getString(R.string.api_error));
                        hideLoading();

                    }

                    @Override
                    public void onFinish(VegaObject<Account> value) {
                        hideLoading();
                        // The cached account is replaced only on code 0 with data. Otherwise the
                        // old one is kept, but the success screen is still shown.
                        if (value != null && value.getCode() == 0
                                && value.getData() != null) {
                            ClTvApplication.account = value.getData();
                        }

                        Bundle bundle = new Bundle();
                        // The message goes under the PAYMENT_REQUEST_MESSAGE key of the bundle
                        // handed to showFragment.
                        bundle.putString("PAYMENT_REQUEST_MESSAGE", getString(R.string.payment_check_success));
                        ((BaseLearnBackActivity) getActivity()).showFragment(new PhoneCardPaymentSuccessFragment(), bundle, R.id.content_container);
                    }
                }).container(this)
                .doRequest();
    }
}
