/*
 * Lets the user pick a card type, type a card serial and card code, and submit them as a payment
 * request. initView reads a TransactionMethod from the arguments, builds the card-type buttons
 * through fillCardType and wires up the two input fields. Keystrokes from the virtual keyboard or
 * a hardware keyboard arrive in handleEvent and are written into whichever field currentTextFocus
 * points at. requestCard sends the values through ApiAccountPayment and logs analytics events
 * before and after the call. On a zero result code it stores the returned account and opens
 * PaymentSuccessActivity.
 */
package com.mimenix.cltv.setting.payment.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.RSA;
import com.mimenix.cltv.data.remote.api.ApiAccountPayment;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.event.PaymentEvent;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.model.TransactionMethod;
import com.mimenix.cltv.setting.payment.ListPaymentMethodActivity;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.BoxUtil;
import com.mimenix.cltv.widget.KeyBoardItem;
import com.mimenix.cltv.widget.keyboard.KeyBoardViewCard;
import com.mimenix.cltv.widget.virtualkeyboard.cliptv.VirtualKeyboardFragment;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.DeviceUtil;
import com.vn.fa.base.util.LogUtil;

import java.util.HashMap;

import vn.com.mimenix.cltvsdk.model.SDKAccountObject;
import vn.com.mimenix.cltvsdk.util.GAUtil;
import vn.com.mimenix.cltvsdk.util.NetworkUtil;
import vn.com.mimenix.cltvsdk.util.PreferenceUtil;

/**
 * Màn hình mã thẻ
 */

public class MobileCardFragment extends BaseFragment implements View.OnClickListener {

    /**
     * All six view fields are assigned by MobileCardFragment_ViewBinding and set back to null when
     * it unbinds, so code that can run after that must check them for null, as the request
     * callbacks do for btnNext.
     */
    @BindView(R.id.status)
    TextView txtStatus;
    @BindView(R.id.card_seri)
    TextView cardSeri;
    @BindView(R.id.card_id)
    TextView cardId;
    @BindView(R.id.llTypeCard)
    LinearLayout llTypeCard;
    @BindView(R.id.next)
    Button btnNext;
    @BindView(R.id.keyBoard)
    KeyBoardViewCard keyBoard;
    /**
     * Field that receives keyboard input. It is only ever assigned cardSeri or cardId, and the
     * click listeners on those two fields are what switch it.
     */
    private TextView currentTextFocus;
    /**
     * Id of the chosen card type, taken from the TransactionMethod entry at the selected position
     * and sent as the cardtype parameter.
     */
    private int cardType;
    /**
     * Card-type list read from the BUNDER_CARD argument; fillCardType indexes into its data list,
     * so it must be set before that is called.
     */
    private TransactionMethod transactionMethod;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_card;
    }

    /**
     * Checks run in order: an empty serial is reported first, then an empty code, each with its
     * own message in txtStatus. Values are trimmed only for this check, so a field holding just
     * spaces is rejected, but requestCard sends the untrimmed text.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next) {
            if (cardSeri.getText().toString().trim().length() == 0) {
                txtStatus.setText(getString(R.string.phone_card_code_empty1));
                return;
            }

            if (cardId.getText().toString().trim().length() == 0) {
                txtStatus.setText(getString(R.string.phone_card_code_empty));
                return;
            }

            requestCard();
        }
    }

    /**
     * Rebuilds the row of card-type buttons and records the type at position as selected. It
     * appends one button per entry without clearing llTypeCard, so callers must empty the row
     * first, as the button listeners do before recursing. Example: with three entries and position
     * 1, cardType becomes the id of entry 1, three buttons are added and only the second gets the
     * orange background; clicking the third clears the row and calls fillCardType(2).
     */
    public void fillCardType(int position) {

        cardType = transactionMethod.getData().get(position).getId();
        for (int i = 0; i < transactionMethod.getData().size(); i++) {
            // Copy of the index for the anonymous listener, since Java lets it capture only
            // effectively final locals, not the loop variable.
            final int finalI = i;
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            View convertView = inflater.inflate(R.layout.item_card1, null);
            final Button btnCard = convertView.findViewById(R.id.btnCard);
            btnCard.setText(transactionMethod.getData().get(i).getTitle());

            if (i == position) {
                btnCard.setBackgroundResource(R.drawable.btn_round_orange);
            }else {
                btnCard.setBackgroundResource(R.drawable.btn_round1);
            }

            btnCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llTypeCard.removeAllViews();
                    fillCardType(finalI);
                    // After a choice, focus goes back to the button from keyBoard.getBtn0() so key
                    // navigation continues on the keyboard.
                    keyBoard.getBtn0().requestFocus();
                }
            });

            llTypeCard.addView(convertView);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Without arguments nothing below runs, so no card types, field listeners or focus are set
        // up.
        if (getArguments() == null) {
            return;
        }
        transactionMethod = (TransactionMethod) getArguments().getSerializable("BUNDER_CARD");
        // Position 0 is the default selection, which also sets cardType before any submission.
        fillCardType(0);

        // The serial field starts as the input target; changeSelectedTextBox dereferences
        // currentTextFocus, so this assignment must come first.
        currentTextFocus = cardSeri;
        keyBoard.getBtn0().requestFocus();
        changeSelectedTextBox();

        // Tapping either field makes it the input target, resets the other field's background and
        // highlights this one; KEY_NEXT and KEY_BACK reuse these listeners through performClick.
        cardSeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTextFocus = cardSeri;
                cardId.setBackgroundResource(R.drawable.txt_input);
                currentTextFocus.setBackgroundResource(R.drawable.bg_txt_selected);
                keyBoard.getBtn0().requestFocus();
            }
        });

        cardId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTextFocus = cardId;
                cardSeri.setBackgroundResource(R.drawable.txt_input);
                currentTextFocus.setBackgroundResource(R.drawable.bg_txt_selected);
                keyBoard.getBtn0().requestFocus();
            }
        });

        btnNext.setOnClickListener(this);
        setStateCardButton();

    }

    /**
     * Resets both fields to the plain input background, then highlights currentTextFocus, which
     * must not be null.
     */
    private void changeSelectedTextBox() {
        cardId.setBackgroundResource(R.drawable.txt_input);
        cardSeri.setBackgroundResource(R.drawable.txt_input);
        currentTextFocus.setBackgroundResource(R.drawable.bg_txt_selected);
    }

    /**
     * Handles events after the base class: payment results clear both fields, and keyboard events
     * edit the field in currentTextFocus. The key-type checks are separate ifs, but they compare
     * against distinct constants, so at most one edit applies per event.
     */
    @Override
    public void handleEvent(Object obj) {
        super.handleEvent(obj);

        if (obj instanceof PaymentEvent) {
            PaymentEvent evt = (PaymentEvent) obj;

            // Both success and failure clear the inputs, so the code and serial of a used or
            // rejected card do not stay on screen.
            if (evt.getType() == PaymentEvent.Type.PAYMENT_SUCCESS ||
                    evt.getType() == PaymentEvent.Type.PAYMENT_FAIL) {

                //Clear card code and serial
                cardId.setText("");
                cardSeri.setText("");
            }
        }

        if (obj instanceof KeyEvent) {
            KeyEvent evt = (KeyEvent) obj;

            if (evt.getType() == KeyEvent.Type.VIRTUAL_KEYBOARD_EVENT) {
                final KeyBoardItem item = (KeyBoardItem) evt.getKey();
                if (item.getType() == KeyBoardItem.Type.KEY_ALPHABET) {
                    currentTextFocus.setText(currentTextFocus.getText() + item.getLabel());
                }

                if (item.getType() == KeyBoardItem.Type.KEY_DEL) {

                    if (currentTextFocus.getText().length() > 0) {
                        // TextView.length() is the text length, so this drops the last character,
                        // e.g. "AB12" becomes "AB1"; the check above keeps the substring end from
                        // becoming -1 on an empty field.
                        String remainString = currentTextFocus.getText().toString().substring(0, currentTextFocus.length() - 1);
                        currentTextFocus.setText(remainString);
                    }
                }

                if (item.getType() == KeyBoardItem.Type.KEY_AC) {

                    if (currentTextFocus.getText().length() > 0) {
                        currentTextFocus.setText("");
                    }
                }

                if (item.getType() == KeyBoardItem.Type.KEY_SPACE) {
                    currentTextFocus.setText(currentTextFocus.getText() + " ");
                }

                // From the serial field, KEY_NEXT moves to the code field. From the code field it
                // submits only when btnNext is enabled, meaning no request is pending, and both
                // fields hold at least two characters, which is stricter than the non-empty check
                // in onClick.
                if (item.getType() == KeyBoardItem.Type.KEY_NEXT) {
                    if (currentTextFocus == cardSeri) {
                        cardId.performClick();
                    } else {
                        if (btnNext.isEnabled() && cardSeri.getText().toString().length() > 1 && cardId.getText().toString().length() > 1) {
                            requestCard();
                        }
                    }
                }

                // KEY_BACK always returns input to the serial field.
                if (item.getType() == KeyBoardItem.Type.KEY_BACK) {
                    cardSeri.performClick();
                }

                // Sends Notify(1) whenever the serial field holds exactly one character after this
                // event, e.g. after typing its first character or after deleting "AB" down to "A".
                if (currentTextFocus == cardSeri) {
                    if (cardSeri.getText().length() == 1) {
                        sendEvent(new VirtualKeyboardFragment.Notify(1));
                    }
                }
            }

            // Hardware keys: only digit and letter key codes, space and delete are handled. The
            // appended character comes from keyEvt.getUnicodeChar(), not from the key code.
            if (evt.getType() == KeyEvent.Type.SOFT_KEYBOARD_EVENT) {
                int keyCode = evt.getKeyCode();
                android.view.KeyEvent keyEvt = evt.getEvent();

                if ((keyCode <= android.view.KeyEvent.KEYCODE_9 && keyCode >= android.view.KeyEvent.KEYCODE_0) ||
                        (keyCode <= android.view.KeyEvent.KEYCODE_Z && keyCode >= android.view.KeyEvent.KEYCODE_A)) {
                    currentTextFocus.setText(currentTextFocus.getText().toString() + String.valueOf((char) keyEvt.getUnicodeChar()));
                }

                if (keyCode == android.view.KeyEvent.KEYCODE_SPACE) {
                    currentTextFocus.setText(currentTextFocus.getText() + " ");
                }

                if (keyCode == android.view.KeyEvent.KEYCODE_DEL) {
                    if (currentTextFocus.getText().toString().length() > 0) {
                        String remainString = currentTextFocus.getText().toString().substring(0, currentTextFocus.length() - 1);
                        currentTextFocus.setText(remainString);
                    }
                }

                if (currentTextFocus == cardSeri) {
                    if (cardSeri.getText().length() == 1) {
                        sendEvent(new VirtualKeyboardFragment.Notify(1));
                    }
                }
            }
        }
    }

    /**
     * Loading indicators are shown only when the host is ListPaymentMethodActivity; in any other
     * activity these calls do nothing.
     */
    private void showLoadingInsideFragment() {
        if (getActivity() instanceof ListPaymentMethodActivity) {
            ((ListPaymentMethodActivity) getActivity()).showLoadingInsideActivity();
        }
    }

    private void hideLoadingInsideFragment() {
        if (getActivity() instanceof ListPaymentMethodActivity) {
            ((ListPaymentMethodActivity) getActivity()).hideLoadingInsideActivity();
        }
    }

    /**
     * Builds the payment parameters and sends them. btnNext is disabled here and re-enabled in
     * both onError and onFinish, which blocks a second submit while one is pending. The card code
     * and serial pass through RSA.encryptRSA; the other values are sent as they are.
     */
    private void requestCard() {

        // Bundle.getInt returns 0 for a missing key, so without IS_K or IS_COURSE the selected
        // package id is used.
        int isK = getArguments().getInt("IS_K");
        int isCourse = getArguments().getInt("IS_COURSE");
        btnNext.setEnabled(false);
        final PaymentPackage selectPackage = MemoryShared.getDefault().getCurentSelectPackage();

        final HashMap<String, String> params = new HashMap<>();
        params.put("partner_id", getResources().getString(R.string.partnerid));
        params.put("cardtype", cardType + "");
        params.put("cardcode", RSA.encryptRSA(cardId.getText().toString()));
        params.put("cardserial", RSA.encryptRSA(cardSeri.getText().toString()));
        params.put("device_id", DeviceUtil.getDeviceId(getActivity()));
        final PaymentPackage currentPackage = MemoryShared.getDefault().getCurentSelectPackage();
        // package_id comes from the idK argument when either IS_K or IS_COURSE is 1, otherwise
        // from the selected package in MemoryShared.
        params.put("package_id", isK == 1 || isCourse == 1 ? getArguments().getString("idK") : selectPackage.getId() + "");
        final SDKAccountObject sdkAccountObject = PreferenceUtil.getAccountInformation(getActivity());
        showLoadingInsideFragment();
        // Each callback builds the same analytics label, but only while ClTvApplication.account is
        // set: the version label with the phone appended directly, then account id, network class
        // and the two package names, joined by hyphens.
        new ApiAccountPayment(params, new FaRequest.RequestCallBack<VegaObject>() {
            @Override
            public void onStart() {
                // onStart logs nothing and returns when no account is loaded.
                if (ClTvApplication.account == null) return;
                String packageA = "";
                if (currentPackage != null) {
                    packageA = currentPackage.getName();
                }

                // packageB falls back to packageA when selectPackage is null.
                String packageB = packageA;
                if (selectPackage != null) {
                    packageB = selectPackage.getName();
                }
                String extraLabel = BoxUtil.buildVersionLabel(getActivity()) + sdkAccountObject.phone + "-" +
                        ClTvApplication.account.getAccountId() + "-" + NetworkUtil.getNetworkClass(getActivity()) + "-"
                        + packageA + "-" + packageB;
                GAUtil.getInstant(getActivity()).sendEvent("Thanh toán", "MÃ THẺ  - TRƯỚC API", extraLabel);
            }

            @Override
            public void onError(Throwable e) {
                // btnNext may already be null if the view was unbound before the response arrived.
                if (btnNext != null) {
                    btnNext.setEnabled(true);
                }
                if (ClTvApplication.account != null) {
                    String packageA = "";
                    if (currentPackage != null) {
                        packageA = currentPackage.getName();
                    }

                    String packageB = packageA;
                    if (selectPackage != null) {
                        packageB = selectPackage.getName();
                    }
                    // The error label adds the exception's stack trace after the package names.
                    String extraLabel = BoxUtil.buildVersionLabel(getActivity()) + sdkAccountObject.phone + "-" +
                            ClTvApplication.account.getAccountId() + "-" + NetworkUtil.getNetworkClass(getActivity()) + "-"
                            + packageA + "-" + packageB + "-" + LogUtil.getExceptionStackTrace(e);
                    GAUtil.getInstant(getActivity()).sendEvent("Thanh toán", "MÃ THẺ - SAU API", extraLabel);
                }
                // Hiding the loader and showing the toast are wrapped so that an exception from
                // either is only printed.
                try {
                    hideLoadingInsideFragment();
                    showToastMessage("Thanh toán thất bại");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFinish(VegaObject data) {
                if (btnNext != null) {
                    btnNext.setEnabled(true);
                }
                hideLoadingInsideFragment();
                // A null result ends here, after the button and loader are restored, with no
                // message shown.
                if (data == null) return;
                try {
                    if (ClTvApplication.account != null) {
                        String packageA = "";
                        if (currentPackage != null) {
                            packageA = currentPackage.getName();
                        }

                        String packageB = packageA;
                        if (selectPackage != null) {
                            packageB = selectPackage.getName();
                        }
                        // The result label adds the server code and message, so a success ends in
                        // "-0-" followed by the message.
                        String extraLabel = BoxUtil.buildVersionLabel(getActivity()) + sdkAccountObject.phone + "-" +
                                ClTvApplication.account.getAccountId() + "-" + NetworkUtil.getNetworkClass(getActivity()) + "-"
                                + packageA + "-" + packageB +
                                "-" + data.getCode() + "-" + data.getMessage();
                        GAUtil.getInstant(getActivity()).sendEvent("Thanh toán", "MÃ THẺ - SAU API", extraLabel);
                    }
                    // Success requires code 0 and a non-null payload. The payload is serialized to
                    // JSON and parsed back as an Account, which replaces ClTvApplication.account.
                    if (data != null && data.getCode() == 0 && data.getData() != null) {
                        String json = new Gson().toJson(data.getData());
                        ClTvApplication.account = new Gson().fromJson(json, Account.class);

                        Bundle bundle = new Bundle();
                        // The server message, or an empty string when it is null, is passed to
                        // PaymentSuccessActivity under BUNDER_CARD.
                        bundle.putString("BUNDER_CARD", data.getMessage() != null ? data.getMessage() : "");
                        cardId.setText("");
                        cardSeri.setText("");
                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    } else {
                        // Any other result also clears both fields and shows the server message as
                        // a toast.
                        Bundle bundle = new Bundle();
                        bundle.putString("BUNDER_CARD", data.getMessage() != null ? data.getMessage() : "");
                        cardId.setText("");
                        cardSeri.setText("");
                        showToastMessage(data.getMessage());
                    }
                } catch (Exception e) {
                    // Any exception while handling the result is printed and otherwise ignored;
                    // the button and loader were already restored above.
                    e.printStackTrace();
                }
            }
        },true);
    }

    private void setStateCardButton() {
    }

}
