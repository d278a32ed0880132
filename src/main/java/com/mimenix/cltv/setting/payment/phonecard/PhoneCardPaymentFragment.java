/*
 * Carrier picker, the first screen of the top-up flow. Each carrier button scales up and shows its
 * caption while focused. Clicking a button writes its lowercased, trimmed caption into the host's
 * package as the phone payment type, opens the code-entry fragment, and stores the button's view
 * id in MemoryShared. When the activity rebuilds this picker on back, that stored id decides which
 * button gets focus.
 */
package com.mimenix.cltv.setting.payment.phonecard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.AnimationUtil;

public class PhoneCardPaymentFragment extends BaseFragment {
    @BindView(R.id.viettel)
    ImageButton viettel;

    @BindView(R.id.mobifone)
    ImageButton mobifone;

    @BindView(R.id.txt_viettel)
    TextView txtViettel;

    @BindView(R.id.txt_mobifone)
    TextView txtMobifone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_phone_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Focus drives both the scale animation and the caption, so a caption is visible only
        // while its button holds focus.
        viettel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    AnimationUtil.scaleUp(view);
                } else {
                    AnimationUtil.scaleDown(view);
                }
                showHideView(txtViettel, hasFocus);
            }
        });

        mobifone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    AnimationUtil.scaleUp(view);
                } else {
                    AnimationUtil.scaleDown(view);
                }
                showHideView(txtMobifone, hasFocus);
            }
        });

        // Zero means nothing is stored. Only the second carrier button's id selects that button;
        // any other value, including 0, focuses the first.
        if(MemoryShared.getDefault().getPhonecardCurrentFocusButton() != 0
                && MemoryShared.getDefault().getPhonecardCurrentFocusButton() == mobifone.getId()) {
            mobifone.requestFocus();
        } else {
            viettel.requestFocus();
        }

        // The caption shown to the user is also the value passed to setPhonePaymentType, after
        // lowercasing and trimming, so editing that string resource changes what is stored.
        viettel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ((PhoneCardPaymentActivity) getActivity()).getPackage()
                        .setPhonePaymentType(txtViettel.getText().toString().toLowerCase().trim());

                ((BaseLearnBackActivity) getActivity()).showFragment(new PhoneCardPaymentCodeFragment(),
                        new Bundle(), R.id.content_container);
                
                MemoryShared.getDefault().setPhonecardCurrentFocusButton(view.getId());
            }
        });

        mobifone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when the fragment is no longer attached to an activity.
                if(getActivity() == null) return;
                ((PhoneCardPaymentActivity) getActivity()).getPackage()
                        .setPhonePaymentType(txtMobifone.getText().toString().toLowerCase().trim());

                ((BaseLearnBackActivity) getActivity()).showFragment(new PhoneCardPaymentCodeFragment(),
                        new Bundle(), R.id.content_container);
                
                MemoryShared.getDefault().setPhonecardCurrentFocusButton(view.getId());
            }
        });

    }

    /**
     * INVISIBLE rather than GONE keeps the caption's space, so the buttons do not shift as focus
     * moves. A null view is ignored.
     */
    private void showHideView(View view, Boolean visible) {
        if (view == null) return;
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
