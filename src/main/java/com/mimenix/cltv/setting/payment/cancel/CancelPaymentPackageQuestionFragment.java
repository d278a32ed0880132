/*
 * Shows a list of cancellation reasons fetched from the server in a NumberPicker and sends the
 * chosen reason as a cancel request. loadData fetches the reasons, and loadDatatoView copies them
 * into values and sets up the picker. handleEvent moves the picker on D-pad up and down. On Enter
 * or center it posts the reason at the picker's current index, together with the access token,
 * device id and partner id. A response code of 0 replaces the shared ClTvApplication.account and
 * moves to the finish fragment; any other result shows a toast.
 */
package com.mimenix.cltv.setting.payment.cancel;

import android.os.Bundle;
import android.widget.NumberPicker;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.api.ApiAccountPayment;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.util.UiUtil;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.DeviceUtil;
import com.vn.fa.net.RequestLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class CancelPaymentPackageQuestionFragment extends BaseFragment {
    /**
     * Reason strings in picker order, so a picker value is an index into this array; it stays null
     * until the first load succeeds, and Enter is ignored while it is null or empty.
     */
    String[] values;

    @BindView(R.id.picker)
    NumberPicker picker;

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadData();

    }

    /**
     * Copies the fetched list into values before anything else, so even an empty result leaves a
     * zero-length array that the Enter check rejects.
     */
    private void loadDatatoView(ArrayList<String> list) {
        values = new String[list.size()];
        int count = 0;
        for (String s : list) {
            values[count] = s;
            count++;
        }
        // Returning here on an empty list keeps the picker from being given a max value of -1.
        if (values.length == 0) {
            return;
        }
        // A range of 0 to length-1 makes the picker value a direct index, e.g. three reasons give
        // values 0, 1 and 2.
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setWrapSelectorWheel(true);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {

            }
        });

    }


    /**
     * Requests the reason list; a successful result goes straight into loadDatatoView, and a
     * failure only shows the generic API error toast.
     */
    private void loadData() {
        new RequestLoader.Builder().api(api.questionList())
                .callback(new RequestLoader.CallBack<VegaObject<ArrayList<String>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showToastMessage(getString(R.string.api_error));
                    }

                    @Override
                    public void onFinish(final VegaObject<ArrayList<String>> result) {
                        loadDatatoView(result.getData());
                    }
                })
                .container(this)
                .tag("get_home")
                .build();
    }

    /**
     * Works out the next index with wrap-around: true steps up and goes from max back to 0, and
     * false steps down and goes from 0 to max; e.g. with max 2 and value 2, true gives 0.
     */
    private void changeSelection(boolean upOrDown) {
        final int val;
        if (upOrDown) {
            val = picker.getValue() == picker.getMaxValue() ? 0 : picker.getValue() + 1;
        } else {
            val = picker.getValue() == 0 ? picker.getMaxValue() : picker.getValue() - 1;
        }

        // The new value is applied through the picker's message queue rather than set right away.
        picker.post(new Runnable() {
            @Override
            public void run() {
                picker.setValue(val);
            }
        });
    }

    /**
     * Runs the base handling first, then reacts only to KeyEvent objects from the event bus.
     */
    @Override
    public void handleEvent(Object eventObj) {
        super.handleEvent(eventObj);

        if (eventObj instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) eventObj;
            int keyCode = keyEvent.getKeyCode();
            keyEvent.getEvent();

            // Down passes true and up passes false to UiUtil.changeValueByOne.
            if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN) {
                UiUtil.changeValueByOne(picker, true);
            }
            if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP) {
                UiUtil.changeValueByOne(picker, false);
            }
            if ((keyCode == android.view.KeyEvent.KEYCODE_ENTER || keyCode == android.view.KeyEvent.KEYCODE_DPAD_CENTER) && values != null && values.length > 0) {
                HashMap<String, String> params = new HashMap<>();
                params.put("action", "cancel");
                // The reason sent is the text shown at the current picker index.
                params.put("reason", values[picker.getValue()]);
                params.put("access_token", String.valueOf(ClTvApplication.sdkAccountObject.mAccessToken));
                params.put("device_id", DeviceUtil.getDeviceId(getActivity()));
                params.put("partner_id", this.getResources().getString(R.string.partnerid));
                new ApiAccountPayment(params, new FaRequest.RequestCallBack<VegaObject>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        hideLoading();
                        showToastMessage(getString(R.string.api_error));
                    }

                    @Override
                    public void onFinish(VegaObject object) {

                        hideLoading();
                        // Code 0 means success; the returned data is turned into JSON and parsed
                        // again as Account, so it replaces the shared account only when data is
                        // present.
                        if (object != null && object.getCode() == 0) {
                            if (object.getData() != null) {
                                String jsonString = new Gson().toJson(object.getData());
                                ClTvApplication.account = new Gson().fromJson(jsonString, Account.class);
                            }
                            ((BaseLearnBackActivity) getActivity()).showFragment(new CancelPaymentPackageFinishFragment(), new Bundle(), R.id.content_container);

                        } else {
                            // On a non-zero code or a null response, shows the server message, or
                            // an empty toast when there is none.
                            showToastMessage(object != null && object.getMessage() != null ? object.getMessage() : "");
                        }

                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_package_cancel_question;
    }


}
