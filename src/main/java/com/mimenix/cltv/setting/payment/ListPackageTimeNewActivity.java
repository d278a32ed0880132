/*
 * Shows the time options of a payment package and sends the user's choices on to a payment screen.
 * initView takes the package from the signed-in account or from the launching intent and decides
 * whether the screen runs in KOL mode. loadData then fetches either the package's times or a KOL's
 * suggested packages, and loadDataToview binds them. Two receivers, for SELECT_PACKAGE_PAYMENT and
 * SELECT_PACKAGE_METHOD, read a "position" extra that indexes packageTimeList or listMethod: a
 * time choice either opens ListPaymentMethodActivity or loads methods through getListMethod, and a
 * method choice opens the screen for its type. Outside KOL mode a background image is shown from a
 * cached file or its link, and it is cached once storage permission is granted.
 */
package com.mimenix.cltv.setting.payment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.PaymentEvent;
import com.mimenix.cltv.model.CheckPromotionKPlus;
import com.mimenix.cltv.model.KolObject;
import com.mimenix.cltv.model.PackageTime;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.model.TransactionMethod;
import com.mimenix.cltv.setting.payment.cliptvcode.ClipTvCodePaymentActivity;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.Utils;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.SharedPrefsUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class ListPackageTimeNewActivity extends BaseLearnBackActivity {
    /**
     * The package whose times are listed. It starts from the account, is replaced by the intent's
     * JSON, is rebuilt from server data in KOL mode, and in KOL mode takes the package id of each
     * chosen time.
     */
    private PaymentPackage paymentPackage;
    /**
     * Times last bound by loadDataToview. The payment receiver indexes it by broadcast position,
     * so a broadcast that arrives before any data only raises an exception, which the receiver
     * catches.
     */
    private List<PackageTime> packageTimeList;

    /**
     * Last chosen time. It is stored in MemoryShared and also sent as BUNDLE_APP_PAYLOAD JSON to
     * the QR and Zalo autodebit screens.
     */
    private PackageTime packageTimeSelected;
    private LinearLayoutManager manager;

    /**
     * One adapter serves rvPaymentPackage in KOL mode and rvPaymentPackageNew otherwise. The
     * method adapter is cleared before each method fetch.
     */
    private VegaBindAdapter mAdapter;
    private VegaBindAdapter mAdapterMethod;
    @BindView(R.id.rvPaymentPackageNew)
    RecyclerView rvPaymentPackageNew;
    @BindView(R.id.rvPaymentPackage)
    RecyclerView rvPaymentPackage;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.txt_package_name)
    TextView txtPackageName;
    @BindView(R.id.tvPackageNote)
    TextView tvPackageNote;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.rvPaymentPackageMethod)
    RecyclerView rvPaymentPackageMethod;
    @BindView(R.id.constrainOld)
    View constrainOld;
    @BindView(R.id.constrainMethod)
    View constrainMethod;
    @BindView(R.id.constrainNew)
    View constrainNew;

    @BindView(R.id.ivBanner)
    ImageView ivBanner;

    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.textView7)
    TextView textView7;

    @BindView(R.id.constraintKol)
    ConstraintLayout constraintKol;
    @BindView(R.id.tvKolName)
    TextView tvKolName;
    @BindView(R.id.tvKolCountRegister)
    TextView tvKolCountRegister;
    @BindView(R.id.tvKolTotalVideo)
    TextView tvKolTotalVideo;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.ivPromotion)
    ImageView ivPromotion;

    /**
     * Methods after sortTypePayment, in the same order the method adapter shows them, so a
     * broadcast position maps to the right method.
     */
    private List<TransactionMethod> listMethod;

    /**
     * Set once in initView, and from then on it picks the layout, the request made by loadData and
     * how a chosen time is handled.
     */
    private boolean isKol = false;
    /**
     * Stays 0 unless the intent gives a nonzero KOL_ID and the package has no admin_cp. A nonzero
     * value takes priority as the kol_id request parameter.
     */
    private int kolId;

    @Override
    public void onBackPressed() {
        // While the method panel is open, back returns to the time list instead of leaving the
        // screen.
        if (constrainMethod.getVisibility() == View.VISIBLE) {
            constrainMethod.setVisibility(View.GONE);
            constrainNew.setVisibility(View.VISIBLE);
        } else
            super.onBackPressed();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // From Android 13 a receiver registered at runtime needs an export flag. Both receivers
        // are registered here and removed in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(onBroadCastListener, new IntentFilter("SELECT_PACKAGE_PAYMENT"), Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(onBroadCastMethodListener, new IntentFilter("SELECT_PACKAGE_METHOD"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(onBroadCastListener, new IntentFilter("SELECT_PACKAGE_PAYMENT"));
            registerReceiver(onBroadCastMethodListener, new IntentFilter("SELECT_PACKAGE_METHOD"));
        }
        // The account's current package is only a default. When the intent has any extras it is
        // replaced, and Gson returns null for an absent BUNDLE_PACKAGE_PAYMENT string, so the
        // default only survives when the intent has no extras.
        if (ClTvApplication.account != null)
            paymentPackage = ClTvApplication.account.getCurrentPackage();
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();

            paymentPackage = new Gson().fromJson(bundle.getString("BUNDLE_PACKAGE_PAYMENT"), PaymentPackage.class);
            Log.e("123123123", new Gson().toJson(new Gson().fromJson(bundle.getString("BUNDLE_PACKAGE_PAYMENT"), PaymentPackage.class)));
            Log.e("123123123", new Gson().toJson(paymentPackage));
            // KOL mode applies when the package carries admin_cp or the bundle has a nonzero
            // KOL_ID. kolId is assigned only when the first test fails: a package with admin_cp
            // plus KOL_ID 5 leaves kolId at 0, and the request then uses admin_cp's original id.
            if (paymentPackage != null && paymentPackage.getAdmin_cp() != null) {
                isKol = true;
            } else if ((kolId = bundle.getInt(Const.KOL_ID)) != 0) {
                isKol = true;
            }
        }
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/SanFranciscoText-Bold.ttf");
        txtPackageName.setTypeface(custom_font);
        tvKolName.setTypeface(custom_font);

        mAdapter = new VegaBindAdapter();
        mAdapterMethod = new VegaBindAdapter();
        // KOL mode shows the older layout with a rounded banner and the KOL header. Otherwise the
        // new layout is shown with a full background image.
        if (isKol) {
            constrainOld.setVisibility(View.VISIBLE);
            constrainNew.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
            constraintKol.setVisibility(View.VISIBLE);
            Glide.with(ivBanner.getContext())
                    .load(R.drawable.bg_payment_package_description)
                    .transform(new CenterCrop(), new RoundedCorners(12))
                    .placeholder(R.drawable.bg_thumb_package_kol_default)
                    .error(R.drawable.bg_thumb_package_kol_default)
                    .into(ivBanner);
        } else {
            constrainOld.setVisibility(View.GONE);
            constrainNew.setVisibility(View.VISIBLE);
            try {
                textView6.setTypeface(custom_font);
                textView7.setTypeface(custom_font);

                // From Android M, storage write permission is asked for with request code 200, and
                // onRequestPermissionsResult matches that code to cache the image. The background
                // still loads now, from the link, without waiting for the answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    if (!hasStoragePermission(this)) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                    }
                // With a thumbnail link the background loads directly; without one, downloadImage
                // looks the link up in the package list. Any exception here, including a null
                // paymentPackage, is caught so loadData still runs.
                if (paymentPackage.getThumbnail_package_detail() != null && !paymentPackage.getThumbnail_package_detail().isEmpty()) {
                    loadBackground(paymentPackage.getThumbnail_package_detail());
                } else {
                    downloadImage();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isKol)
            txtPackageName.setText("KOL Channel");
        loadData();
    }

    /**
     * Used both before asking for permission and before checking the cached file, because reading
     * public external storage needs this grant.
     */
    private Boolean hasStoragePermission(Context context) {
        int result = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_time_payment_new;
    }

    @Override
    protected boolean isListenOnSleep() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onBroadCastListener != null)
            unregisterReceiver(onBroadCastListener);
        if (onBroadCastMethodListener != null)
            unregisterReceiver(onBroadCastMethodListener);
    }

    /**
     * Handles a chosen time. When the stored payment type is CLIPTV_CARD, time selection is
     * bypassed and the code payment screen opens.
     */
    BroadcastReceiver onBroadCastListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MemoryShared.getDefault().getPaymentType() == TransactionMethod.Type.CLIPTV_CARD) {
                startActivity(new Intent(ListPackageTimeNewActivity.this, ClipTvCodePaymentActivity.class));
            } else {
                try {
                    packageTimeSelected = packageTimeList.get(intent.getExtras().getInt("position"));
                    MemoryShared.getDefault().setCurrentPackageTime(packageTimeSelected);
                    // KOL mode copies the time's package id into paymentPackage and passes it as a
                    // string extra to the method list screen. The other mode fetches methods using
                    // the time's own id, not its package id.
                    if (isKol) {
                        int packageId = packageTimeSelected.getPackage_id();
                        paymentPackage.setId(packageId);
                        Intent i = new Intent(ListPackageTimeNewActivity.this, ListPaymentMethodActivity.class);
                        i.putExtra(Const.ID_SELTECTED_PACKAGE, "" + packageId);
                        Log.e("ID_SELTECTED_PACKAGE", "ID ====>>>>> " + packageId);
                        startActivity(i);
                    } else {
                        getListMethod("" + packageTimeSelected.getId());
                    }

                    // Stored after the KOL branch may have changed the id, so the shared package
                    // carries the id of the chosen time.
                    MemoryShared.getDefault().setCurentSelectPackage(paymentPackage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    };

    /**
     * Handles a chosen method by comparing its type string with each enum constant's text. Card
     * and SMS are tested first, then Zalo autodebit on payment_type without regard to case, then
     * the QR types. A type that matches none of these does nothing.
     */
    BroadcastReceiver onBroadCastMethodListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                TransactionMethod item = listMethod.get(intent.getExtras().getInt("position"));
                if (item.getType().equals(TransactionMethod.Type.CLIPTV_CARD.toString())) {
                    startActivity(new Intent(ListPackageTimeNewActivity.this, ClipTvCodePaymentActivity.class));
                } else if (item.getType().equals(TransactionMethod.Type.MOBILE_CARD.toString())) {
                    // The method goes on as JSON. Unlike the QR and autodebit screens, this one
                    // gets no selected time.
                    Intent intent1 = new Intent(ListPackageTimeNewActivity.this, MobileCardActivity.class);
                    intent1.putExtra("BUNDLE_PACKAGE_PAYMENT", new Gson().toJson(item));
                    startActivity(intent1);
                } else if (item.getType().equals(TransactionMethod.Type.SMS.toString())) {
                    Intent intent1 = new Intent(ListPackageTimeNewActivity.this, SmsPaymentActivity.class);
                    intent1.putExtra("BUNDLE_PACKAGE_PAYMENT", new Gson().toJson(item));
                    startActivity(intent1);
                } else if (item.getPayment_type().toLowerCase().equals(TransactionMethod.Type.ZALO_PAY_AUTODEBIT.toString().toLowerCase())) {
                    Intent intent1 = new Intent(ListPackageTimeNewActivity.this, ConfirmZaloDebitActivity.class);
                    intent1.putExtra("BUNDLE_PACKAGE_PAYMENT", new Gson().toJson(item));
                    intent1.putExtra("BUNDLE_APP_PAYLOAD", new Gson().toJson(packageTimeSelected));
                    startActivity(intent1);
                } else if (item.getType().equals(TransactionMethod.Type.VIETTEL_PAY.toString()) || item.getType().equals(TransactionMethod.Type.VN_PAY.toString())
                        || item.getType().equals(TransactionMethod.Type.VIN_ID.toString()) || item.getType().equals(TransactionMethod.Type.MOMO.toString()) || item.getType().equals(TransactionMethod.Type.MOBIFONE_MONEY.toString()) || item.getType().equals(TransactionMethod.Type.ATM.toString()) || item.getType().equals(TransactionMethod.Type.INTERN_CARD.toString()) || item.getType().equals(TransactionMethod.Type.SHOPEE_PAY.toString()) || item.getType().equals(TransactionMethod.Type.ZALO_PAY.toString())) {
                    // Every QR-based wallet or bank type shares one screen, which gets both the
                    // method and the selected time as JSON.
                    Intent intent1 = new Intent(ListPackageTimeNewActivity.this, QRCodePaymentActivity.class);
                    intent1.putExtra("BUNDLE_PACKAGE_PAYMENT", new Gson().toJson(item));
                    intent1.putExtra("BUNDLE_APP_PAYLOAD", new Gson().toJson(packageTimeSelected));
                    startActivity(intent1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * In KOL mode, 1 to 4 items use a grid with one column per item, so 3 items give 3 columns in
     * a single row. An empty list or more than 4 items, for example 6, use a horizontal scrolling
     * list. Each item is marked as KOL with 0.4 size ratios and the current package id. The first
     * item supplies the HTML note and promotion title. The other mode uses a plain vertical list.
     */
    private void loadDataToview(List<PackageTime> list) {
        packageTimeList = list;
        if (isKol) {
            if (list.size() > 0 && list.size() <= 4)
                manager = new GridLayoutManager(ListPackageTimeNewActivity.this, list.size(),
                        RecyclerView.VERTICAL, false);
            else
                manager = new LinearLayoutManager(ListPackageTimeNewActivity.this, RecyclerView.HORIZONTAL, false);
            rvPaymentPackage.setLayoutManager(manager);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setKol(true);
                    list.get(i).setItemHeightRatio(0.4f);
                    list.get(i).setItemWidthRatio(0.4f);
                    // In KOL mode paymentPackage is set in loadData's callback before this runs,
                    // so it is not null here.
                    list.get(i).setPaymentPackageId(paymentPackage.getId());
                }
                tvNote.setText(Html.fromHtml(list.get(0).getNote()));
                tvPackageNote.setText(Html.fromHtml(list.get(0).getTitle_promotion()));

            }
            try {
                mAdapter.addAllDataObject(list);
                rvPaymentPackage.setAdapter(mAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The field was already set at the top of the method, so this assignment leaves it
            // unchanged.
            packageTimeList = list;
            manager = new LinearLayoutManager(ListPackageTimeNewActivity.this, RecyclerView.VERTICAL, false);
            rvPaymentPackageNew.setLayoutManager(manager);
            try {
                mAdapter.addAllDataObject(list);
                rvPaymentPackageNew.setAdapter(mAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The other mode sends the package id as "id", or an empty string when there is no package.
     * KOL mode asks for the KOL's suggested packages instead.
     */
    private void loadData() {
        if (!isKol) {
            ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_PACKAGE_TIME)
                    .dataType(new TypeToken<VegaObject<List<PackageTime>>>() {
                    }.getType())
                    .addParams("id", paymentPackage != null ? "" + paymentPackage.getId() : "")
                    .callBack(new FaRequest.RequestCallBack<VegaObject<List<PackageTime>>>() {
                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onError(Throwable error) {
                            showToastMessage(getString(R.string.api_error));
                            hideLoading();
                        }

                        @Override
                        public void onFinish(VegaObject<List<PackageTime>> data) {
                            hideLoading();
                            if (data != null) {
                                List<PackageTime> packageTimeList = data.getData();
                                if (packageTimeList != null) {
                                    loadDataToview(packageTimeList);
                                }
                            }
                        }

                    }).container(this).doRequest();
        } else {
            // kol_id is the explicit kolId when it is nonzero, otherwise admin_cp's original id,
            // otherwise an empty string.
            ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.GET_SUGGEST_DURATION_KOL_DETAIL)
                    .dataType(new TypeToken<VegaObject<KolObject>>() {
                    }.getType())
                    .addParams("kol_id", kolId != 0 ? kolId + "" : (paymentPackage != null && paymentPackage.getAdmin_cp() != null ? paymentPackage.getAdmin_cp().getOriginalId() + "" : ""))
                    .callBack(new FaRequest.RequestCallBack<VegaObject<KolObject>>() {
                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onError(Throwable error) {
                            showToastMessage(getString(R.string.api_error));
                            hideLoading();
                        }

                        @Override
                        public void onFinish(VegaObject<KolObject> data) {
                            hideLoading();
                            if (data != null) {
                                KolObject kolObject = data.getData();
                                if (kolObject != null) {
                                    // A package is created when none came in, so later steps can
                                    // write ids into it. Its id, name and admin_cp are then
                                    // overwritten with the KOL data.
                                    if (paymentPackage == null)
                                        paymentPackage = new PaymentPackage();
                                    paymentPackage.setId(kolObject.getId());
                                    paymentPackage.setName(kolObject.getName());
                                    paymentPackage.setAdmin_cp(kolObject);
                                    Glide.with(ivAvatar.getContext())
                                            .load(kolObject.getThumb())
                                            .into(ivAvatar);
                                    tvKolName.setText(kolObject.getName());
                                    tvKolCountRegister.setText(kolObject.getSubscribeNumber());
                                    tvKolTotalVideo.setText(kolObject.getTotalClip() + " Video");
                                    if (kolObject.getSuggestPackages() != null) {
                                        loadDataToview(kolObject.getSuggestPackages());
                                    }

                                }
                            }
                        }

                    }).container(this).doRequest();
        }
    }

    /**
     * Clears the old methods before the request so stale rows don't stay visible. is_card is
     * always sent as "1". On any non-null response the screen switches from the time list to the
     * method panel before the list is sorted and bound.
     */
    private void getListMethod(String packageId) {
        mAdapterMethod.clear();
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_METHOD)
                .dataType(new TypeToken<VegaObject<List<TransactionMethod>>>() {
                }.getType())
                .addParams("package_id", packageId)
                .addParams("is_card", "1")
                .callBack(new FaRequest.RequestCallBack<VegaObject<List<TransactionMethod>>>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable error) {
                        showToastMessage(getString(R.string.api_error));
                        hideLoading();
                        error.printStackTrace();
                    }

                    @Override
                    public void onFinish(VegaObject<List<TransactionMethod>> data) {
                        hideLoading();
                        if (data != null) {
                            constrainNew.setVisibility(View.GONE);
                            constrainMethod.setVisibility(View.VISIBLE);
                            // The sorted list is also kept in listMethod so that broadcast
                            // positions match the order shown.
                            List<TransactionMethod> list = sortTypePayment(data.getData());
                            listMethod = list;
                            loadDataToViewMethod(list);
                        }
                    }
                }).container(this).doRequest();
    }

    // Moves methods to the front in the order of the types saved in preferences
    public List<TransactionMethod> sortTypePayment(List<TransactionMethod> data) {
        String dataSave = SharedPrefsUtils.getStringPreference(this, "TRANSACTION_TYPE");
        Log.e("SORT_PAYMENT", "DataSave: " + dataSave);
        // With no saved preference the server order is kept. The saved value is a "|"-separated
        // list of types, compared exactly and case-sensitively with each method's type text.
        if (!TextUtils.isEmpty(dataSave)) {
            String[] dataSplit = Utils.stringSplit(dataSave, "|");
            // insertAt counts the methods already moved, and each one is moved to that index. Only
            // the first unmoved match of each saved type moves, so a type saved twice can move two
            // methods of that type.
            int insertAt = 0;
            for (int i = 0; i < dataSplit.length; i++) {
                // The scan for each saved type starts after the methods already moved, and the
                // list is changed in place. Example: saved "MOMO|ATM" with types [ATM, SMS, MOMO]
                // gives [MOMO, ATM, SMS]. Types not in the saved string keep their relative order
                // after the moved ones.
                for (int j = insertAt; j < data.size(); j++) {
                    if (data.get(j).getType().toString().equals(dataSplit[i])) {
                        TransactionMethod itemMethod = data.get(j);
                        data.remove(j);
                        data.add(insertAt++, itemMethod);
                        break;
                    }
                }
            }
        }
        return data;
    }

    /**
     * Sends the package id. ivPromotion is shown with its image only when the response code is 0
     * and isPromotion is 1; in every other case it is left as it was. hideLoading runs even though
     * onStart shows nothing.
     */
    private void loadPromotion(int checkPackageId) {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.API_CHECK_PROMOTION_K_PLUS)
                .dataType(new TypeToken<VegaObject<CheckPromotionKPlus>>() {
                }.getType())
                .addParams("package_id", "" + checkPackageId)
                .callBack(new FaRequest.RequestCallBack<VegaObject<CheckPromotionKPlus>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        hideLoading();
                    }

                    @Override
                    public void onFinish(VegaObject<CheckPromotionKPlus> data) {
                        hideLoading();
                        if (data != null) {
                            CheckPromotionKPlus response = data.getData();
                            if (response != null && data.getCode() == 0) {
                                if (response.getIsPromotion() == 1) {
                                    ivPromotion.setVisibility(View.VISIBLE);
                                    Glide.with(ivPromotion.getContext())
                                            .load(data.getData().getImagePromotion())
                                            .into(ivPromotion);
                                }
                            }
                        }
                    }

                }).container(this).doRequest();
    }

    // Loads the cached background file when present, otherwise the remote link
    private void loadBackground(String linkBg) {
        // The cache name is the link's last segment up to ".jpg", an underscore, then the text
        // after "t=". For a segment "bg.jpg?t=123" this gives "bg_123", and the file is
        // .Cliptv/bg_123.jpg under the public Pictures folder. A segment without either marker
        // makes substring throw; the callers in this class wrap the call in try blocks.
        boolean isFileExits = false;
        String arrBg[] = linkBg.split("/");
        String imgName = arrBg[arrBg.length - 1];
        String fileName = imgName.substring(0, imgName.indexOf(".jpg")) + "_" + imgName.substring(imgName.indexOf("t=")).replace("t=", "");
        File file = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".Cliptv").getPath()
                + "/" + fileName + ".jpg");
        try {
            // From Android M the file is only checked when permission is held, because without it
            // the check can fail or be refused. When it isn't checked, the remote link is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasStoragePermission(this)) {
                    isFileExits = file.exists();
                }
            } else {
                isFileExits = file.exists();
            }
        } catch (Exception e
        ) {
            isFileExits = false;
        }
        Log.e("123123123", "load Offline " + isFileExits);
        // Loads the cached file when found, otherwise the link, and falls back to the default
        // package background on error.
        Glide.with(this)
                .load(isFileExits ? file : linkBg)
                .error(R.drawable.bg_list_payment_package)
                .transition(DrawableTransitionOptions.withCrossFade()).into(img_bg);

    }

    /**
     * Flags each method for the new row layout before binding. Any exception is logged, leaving
     * the panel empty.
     */
    private void loadDataToViewMethod(List<TransactionMethod> list) {
        try {
            for (TransactionMethod item : list) {
                item.setLayoutNew(true);
            }
            rvPaymentPackageMethod.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            mAdapterMethod.addAllDataObject(list);
            rvPaymentPackageMethod.setAdapter(mAdapterMethod);
        } catch (Exception e) {
            Log.e("loadDataToview", "Lỗi channelList null hoặc mAdapter.getItemCount null");
        }
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof PaymentEvent) {
            // A payment success event closes this screen with RESULT_OK so its caller sees the
            // outcome.
            if (((PaymentEvent) event).getType() == PaymentEvent.Type.PAYMENT_SUCCESS) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    private void saveImage(String url) {
        // Network and file work run on a separate thread because getBitmapFromURL blocks. The
        // cache name follows the same rule as loadBackground, and a malformed name ends the thread
        // quietly.
        new Thread() {
            @Override
            public void run() {
                if (url != null && !url.isEmpty()) {
                    String arrBg[] = url.split("/");
                    String imgName = arrBg[arrBg.length - 1];
                    String fileName;
                    try {
                        fileName = imgName.substring(0, imgName.indexOf(".jpg")) + "_" + imgName.substring(imgName.indexOf("t=")).replace("t=", "");
                    } catch (RuntimeException e) {
                        Log.e("123123123", e.toString());
                        return;
                    }
                    File file = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".Cliptv").getPath()
                            + "/" + fileName + ".jpg");
                    // An existing cache file is never downloaded again, so a changed image at the
                    // same name and "t=" value keeps the old copy.
                    if (file.exists()) {
                        Log.e("123123123", "File " + file.getPath() + " Đã tồn tại");
                        return;
                    }
                    Log.e("123123123", "File " + file.getPath() + " Chưa tồn tại");

                    // A null bitmap means the download or decode failed, and then no file is
                    // written. The image is written as PNG at quality 100 even though the name
                    // ends in ".jpg".
                    Bitmap bitmap = getBitmapFromURL(url);
                    File mFile = getOutputMediaFile(fileName);
                    if (mFile == null) {
                        Log.e("123123123", "Lưu ảnh không thành công");
                        return;
                    }
                    try {
                        if (bitmap != null) {
                            FileOutputStream out = new FileOutputStream(mFile);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.close();
                        } else {
                            Log.e("123123123", "Bitmap Null");
                        }

                    } catch (Exception e) {
                        Log.e("123123123", e.toString());
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Returns only a path and does not create the file. Returns null when the hidden .Cliptv
     * folder is missing and cannot be made.
     */
    public static File getOutputMediaFile(String fileName) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".Cliptv");
        if (!mediaStorageDir.exists()) {
            // Create the storage directory if it does not exist
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        String newFileNmae = fileName + ".jpg";
        return new File(mediaStorageDir.getPath() + File.separator + newFileNmae);
    }

    /**
     * Blocks on the network, so it must not run on the main thread. A malformed link or I/O
     * failure returns null, and so does data that BitmapFactory cannot decode. The connection is
     * disconnected in every case.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 200 matches the request made in initView. On a grant with a known link, only the
        // cache is filled, since the background already loaded from that link. Without a link,
        // downloadImage both caches and shows the image.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (paymentPackage.getThumbnail_package_detail() != null && !paymentPackage.getThumbnail_package_detail().isEmpty()) {
                        saveImage(paymentPackage.getThumbnail_package_detail());
                    } else {
                        downloadImage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fetches the package list and looks for the entry whose id matches the current package, then
     * caches and shows that entry's thumbnail. Request errors are ignored silently, leaving the
     * background as it was.
     */
    private void downloadImage() {
        FaRequest request = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_PACKAGE)
                .dataType(new TypeToken<VegaObject<List<PaymentPackage>>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<List<PaymentPackage>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }

                    @Override
                    public void onFinish(VegaObject<List<PaymentPackage>> data) {
                        if (data != null) {
                            List<PaymentPackage> list = data.getData();
                            if (list != null && list.size() > 0) {
                                try {
                                    for (PaymentPackage pp : list) {
                                        // A null paymentPackage throws here, and the catch below
                                        // ends the search.
                                        if (paymentPackage.getId() == pp.getId()) {
                                            saveImage(pp.getThumbnail_package_detail());
                                            loadBackground(pp.getThumbnail_package_detail());
                                            return;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }).container(this);
        // The list_package filter is added after the callback is set but before the request is
        // sent. With no package the unfiltered list is requested.
        if (paymentPackage != null) {
            request.addParams("list_package", String.valueOf(paymentPackage.getId()));
        }
        request.doRequest();
    }
}
