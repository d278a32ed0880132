/*
 * Shows one KOL channel's header (name, round thumbnail, banner) and a register button, and drives
 * subscription to it. initView reads the KOL id from the intent and requests its detail. Each
 * successful response fills the header and the button state, and the first one also publishes the
 * KolObject as a DataEvent so the category rows can be built. The register button opens the
 * package picker with request code 5, and detail is fetched again after a purchase or after the
 * player (request code 3) closes. A NotifyEvent from the rows moves focus up to the button.
 */
package com.mimenix.cltv.vod.kol.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.DataEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.model.KolObject;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.setting.payment.ListPackageTimeNewActivity;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import de.hdodenhof.circleimageview.CircleImageView;

public class KolChannelDetailActivity extends BaseLearnBackActivity {

    @BindView(R.id.ivBanner)
    ImageView ivBanner;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.ivThumb)
    CircleImageView ivThumb;

    @BindView(R.id.tvKolName)
    TextView tvKolName;

    @BindView(R.id.tvRegister)
    TextView tvRegister;

    /**
     * Zero means no id was supplied. initView then skips the request and leaves the register
     * button without a click listener.
     */
    private long kolId = 0;
    private KolObject data;
    /**
     * Starts true and is cleared on the first successful load. Later reloads therefore refresh
     * only the header and the button, and do not rebuild the category rows.
     */
    private boolean isLoadDataList = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        if(getIntent().getExtras() != null) kolId = getIntent().getExtras().getLong(Const.KOL_ID, 0);

        ivBack.setBackground(getResources().getDrawable(R.drawable.bg_back_kol_detail));
        // Set before the early return below, so the screen can still be left when no id was given.
        ivBack.setOnClickListener(v -> {
            finish();
        });
        if(kolId == 0) return;
        getKolDetail(kolId);

        tvRegister.setOnClickListener(view -> {
            // Nothing happens until a detail response has set data, so taps made while loading are
            // ignored.
            if(data != null) {
                        /* chuyen sang man hinh lua chon goi dang ky */
                Intent intent = new Intent(view.getContext(), ListPackageTimeNewActivity.class);
                // The package passed on carries the KOL's own id and name plus the whole
                // KolObject. It is serialized with Gson as JSON under BUNDLE_PACKAGE_PAYMENT.
                PaymentPackage pp = new PaymentPackage();
                pp.setId(data.getId());
                pp.setName(data.getName());
                pp.setAdmin_cp(data);
                intent.putExtra("BUNDLE_PACKAGE_PAYMENT", new Gson().toJson(pp));
                startActivityForResult(intent, 5);
            }
        });
    }

    /**
     * Fetches detail by appending the id to the GET_KOL_DETAIL path and parsing the response into
     * VegaObject<KolObject>. A loading indicator is shown for the duration of the call.
     */
    private void getKolDetail(long id){
        ClTvRequestFactory
                .getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.GET_KOL_DETAIL)
                .addSubPath(id+"")
                .dataType(new TypeToken<VegaObject<KolObject>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<KolObject>>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // On failure the previous data and views are kept as they are.
                        error.printStackTrace();
                        hideLoading();
                    }

                    @Override
                    public void onFinish(final VegaObject<KolObject> object) {
                        hideLoading();
                        // Only a non-null response with code 0 is applied. Any other code is
                        // ignored without feedback.
                        if (object != null && object.getCode() == 0) {
                            data = object.getData();
                            tvKolName.setText(data.getName());
                            Glide.with(ivThumb.getContext()).load(data.getThumb()).into(ivThumb);

                            Glide.with(ivBanner.getContext())
                                    .load(data.getFrame())
                                    .transform(new CenterCrop())
                                    .into(ivBanner);
                            // A hasSubscribe of 1 shows the subscribed label and makes the button
                            // unfocusable, which also blocks the focus hand-off in handleEvent.
                            // Any other value shows the register label and makes the button
                            // focusable again.
                            if(data.getHasSubscribe() == 1) {
                                tvRegister.setText("Đã đăng ký");
                                tvRegister.setFocusable(false);
                                tvRegister.setFocusableInTouchMode(false);
                            } else{
                                tvRegister.setText("Đăng ký");
                                tvRegister.setFocusable(true);
                                tvRegister.setFocusableInTouchMode(true);
                            }
                            tvRegister.setVisibility(View.VISIBLE);
                            if(isLoadDataList) {
                                isLoadDataList = false;
                                sendEvent(new DataEvent(DataEvent.Type.LOAD_LIST_KOL_CATEGORY, data));
                            }
                        }
                    }
                }).container(this)
                .doRequest();
    }

    @Override
    public void handleEvent(Object e) {
        super.handleEvent(e);
        if(e instanceof NotifyEvent) {
            /* kiem tra focus tu trong cach item de dua focus ra button*/
            if((((NotifyEvent) e).getType() == NotifyEvent.Type.FOCUS_VIEW_GO_BUTTON_REGISTER_KOL) && (tvRegister != null) && tvRegister.isFocusable()) {
                // Focus is requested on a later message, 10 ms on, so it happens after the current
                // event has been handled rather than during it.
                new Handler().postDelayed(() -> {
                    tvRegister.setFocusable(true);
                    tvRegister.setFocusableInTouchMode(true);
                    tvRegister.requestFocus();
                }, 10);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 5){
            // A completed purchase reloads detail so the button switches to the subscribed state.
            // A cancelled one just returns focus to the button.
            if(resultCode == RESULT_OK){
                getKolDetail(kolId);
            }
            else if (tvRegister != null){
                new Handler().postDelayed(() -> {
                    tvRegister.setFocusable(true);
                    tvRegister.setFocusableInTouchMode(true);
                    tvRegister.requestFocus();
                }, 10);
            }
        }
        else if(requestCode == 3){
            // Code 3 is used by the fragment's rows when they open the player, so returning from
            // playback also refreshes detail.
            getKolDetail(kolId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kol_channel_detail;
    }
}
