/*
 * Lets the user key in a new phone number on an on-screen digit pad or through forwarded key
 * events, then asks the SDK to send an OTP for it. Every edit goes through setText on txtNumber,
 * so the TextWatcher sees each change, prefixes 0 to a lone first digit and resets the status on
 * empty. Next accepts 10 or 11 characters and hands off to doNext, whose SDK callback either opens
 * the OTP screen, leaves for the token-expired screen, or shows the error.
 */
package com.mimenix.cltv.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.waring.VegaIdAccessTokenExpiredActivity;

import vn.com.mimenix.cltvsdk.callback.SDKChangePhoneListener;
import vn.com.mimenix.cltvsdk.control.SDKHelper;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;
import vn.com.mimenix.cltvsdk.util.Constant;

/**
 * Fragment nhập số điện thoại mới để đổi số điện thoại
 */
public class ChangePhoneNumberFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Shows the length error or the SDK failure message. It is cleared when the field empties or
	 * the number matches the current one.
	 */
	@BindView(R.id.status)
	TextView txtStatus;
	@BindView(R.id.number)
	EditText txtNumber;
	@BindView(R.id.next)
	Button btnNext;

	@BindView(R.id.btn_0)
	Button btn0;
	@BindView(R.id.btn_1)
	Button btn1;
	@BindView(R.id.btn_2)
	Button btn2;
	@BindView(R.id.btn_3)
	Button btn3;
	@BindView(R.id.btn_4)
	Button btn4;
	@BindView(R.id.btn_5)
	Button btn5;
	@BindView(R.id.btn_6)
	Button btn6;
	@BindView(R.id.btn_7)
	Button btn7;
	@BindView(R.id.btn_8)
	Button btn8;
	@BindView(R.id.btn_9)
	Button btn9;
	@BindView(R.id.btn_del)
	ImageButton btnDel;

	/**
	 * Its text colour is the state cue: red when the number equals the account phone, and white on
	 * empty input or a length error.
	 */
	@BindView(R.id.label)
	TextView label;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_setting_change_phone_number;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {


		txtNumber.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
			                              int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
			                          int count) {
				// A single character other than 0 gets a 0 in front, so typing 9 into an empty
				// field gives "09". The setText call re-enters this watcher with length 2, so the
				// prefixing stops there. A lone "0" is left as is.
				if (s.toString().length() == 1 && !s.toString().equals("0")) {
					txtNumber.setText("0"+s.toString());
				}

				// Both tests mean empty text. Clearing the field also clears the status and sets
				// the label back to white.
				if (s.toString().length() == 0|| s.toString().equals("")) {
					txtStatus.setText("");
					label.setTextColor(getResources().getColor(R.color.white));
				}

			}
		});

		// All keys share onClick, which dispatches on the view id.
		btn0.setOnClickListener(this);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		btn5.setOnClickListener(this);
		btn6.setOnClickListener(this);
		btn7.setOnClickListener(this);
		btn8.setOnClickListener(this);
		btn9.setOnClickListener(this);

		btnDel.setOnClickListener(this);

		btnNext.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_0:
				// Each digit is appended only while the text is below 11 characters, so 11 is the
				// cap. From "0912345678" (10), one press gives 11 characters and further presses
				// are ignored.
				if (txtNumber.getText().toString().length() < 11) {
					txtNumber.setText(txtNumber.getText().toString() + "0");
				}
				break;
			case R.id.btn_1:
				if (txtNumber.getText().toString().length() < 11) {
					txtNumber.setText(txtNumber.getText().toString() + "1");
				}
				break;
			case R.id.btn_2:
				if (txtNumber.getText().toString().length() < 11) {
					txtNumber.setText(txtNumber.getText().toString() + "2");
				}
				break;
			case R.id.btn_3:
				if (txtNumber.getText().toString().length() < 11) {
					txtNumber.setText(txtNumber.getText().toString() + "3");
				}
				break;
			case R.id.btn_4:
				if (txtNumber.getText().toString().length() < 11) {
					txtNumber.setText(txtNumber.getText().toString() + "4");
				}
				break;
			case R.id.btn_5:
				if (txtNumber.getText().toString().length() < 11) {
					txtNumber.setText(txtNumber.getText().toString() + "5");
				}
				break;
			case R.id.btn_6:
				if (txtNumber.getText().toString().length() < 11) {
					txtNumber.setText(txtNumber.getText().toString() + "6");
				}
				break;
			case R.id.btn_7:
				if (txtNumber.getText().toString().length() < 11) {
					txtNumber.setText(txtNumber.getText().toString() + "7");
				}
				break;
			case R.id.btn_8:
				if (txtNumber.getText().toString().length() < 11) {
					txtNumber.setText(txtNumber.getText().toString() + "8");
				}
				break;
			case R.id.btn_9:
				if (txtNumber.getText().toString().length() < 11) {
					txtNumber.setText(txtNumber.getText().toString() + "9");
				}
				break;
			case R.id.btn_del:
				if (txtNumber.getText().toString().length() > 0) {
					// Drops the last character. The guard keeps substring from getting an end
					// index of -1 on empty text.
					String str = txtNumber.getText().toString().substring(0, txtNumber.length() - 1);
					txtNumber.setText(str);
				}

				break;
			case R.id.next:
				// The trimmed length must be 10 or 11. For "091234567" (9), the error text shows
				// and nothing is sent.
				if (txtNumber.getText().toString().trim().length() >= 10 && txtNumber.getText().toString().trim().length() <= 11) {
					doNext();
				} else {
					label.setTextColor(getResources().getColor(android.R.color.white));
					txtStatus.setText(getString(R.string.phone_input_error_type));
				}
				break;
		}
	}

	/**
	 * Compares the trimmed input with ClTvApplication.account's phone before any SDK call, so
	 * resubmitting the current number only turns the label red.
	 */
	private void doNext() {
		//check new phone number is the same as the current one
		if (ClTvApplication.account.getPhone().equals(txtNumber.getText().toString().trim())) {
			txtStatus.setText("");
			label.setTextColor(getResources().getColor(R.color.red));
		} else {
			//Send OTP
			SDKAccountObject sdkAccountObject = ClTvApplication.sdkAccountObject;
			final String newPhone = txtNumber.getText().toString().trim();
			SDKHelper.sendOtpChangePhone(getActivity(), sdkAccountObject, newPhone, new SDKChangePhoneListener() {
				@Override
				public void onResult(boolean isSuccess, int errorCode, String message) {
					if (isSuccess == true) {
						Intent intent = new Intent(getActivity(), ChangePhoneNumberOtpActivity.class);
						// The number passed on is the value that was sent with the request.
						intent.putExtra("NEW_PHONE_CHANGE", newPhone);
						startActivity(intent);
					}else {
						// getActivity() is null once the fragment is detached, hence the check
						// before starting the token-expired screen and finishing the host.
						if (errorCode == Constant.ACCESSTOKEN_INVALID) {
							if (getActivity() != null) {
								startActivity(new Intent(getActivity(), VegaIdAccessTokenExpiredActivity.class));
								getActivity().finish();
							}
						} else {
							// A null message is shown as empty text.
							txtStatus.setText(message == null ? "" : message);
						}
					}
				}
			});
		}
	}

	/**
	 * Mirrors the on-screen keypad for events that arrive as KeyEvent wrappers. Any other event is
	 * ignored.
	 */
	@Override
	public void handleEvent(Object event) {
		if (event instanceof KeyEvent) {
			KeyEvent keyEvent = (KeyEvent) event;
			int keyCode = keyEvent.getKeyCode();
			android.view.KeyEvent event1 = keyEvent.getEvent();
			// Key codes 7–16 are KEYCODE_0 to KEYCODE_9. Digits stop at 11 characters, as on the keypad.
			if (keyCode <= android.view.KeyEvent.KEYCODE_9 && keyCode >= android.view.KeyEvent.KEYCODE_0 && txtNumber.getText().toString().length() < 11) {
				// The digit comes from the wrapped android event's Unicode character, so KEYCODE_5
				// appends '5'. The watcher still prefixes 0 to a lone first digit.
				txtNumber.setText(txtNumber.getText().toString() + String.valueOf((char) event1.getUnicodeChar()));
			}

			// Delete behaves like the on-screen delete key.
			if (keyCode == android.view.KeyEvent.KEYCODE_DEL) {
				if (txtNumber.getText().toString().length() > 0) {
					String str = txtNumber.getText().toString().substring(0, txtNumber.length() - 1);
					txtNumber.setText(str);
				}
			}
		}
	}

	/**
	 * Adds nothing beyond the superclass teardown.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
