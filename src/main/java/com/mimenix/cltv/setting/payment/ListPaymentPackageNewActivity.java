/*
 * Fetches the payment packages from the server, shows them in a list, and lets broadcasts select
 * or focus one package by its index. initView registers two receivers, reads the payment type,
 * asks for storage permission and calls loadData. The fetch callback picks a layout manager and
 * fills the adapter through loadDataToview. It then either loads the first cover straight into
 * img_bg or caches every cover and detail image in a hidden folder under Pictures through
 * saveImage. listData is the state the broadcast handlers index, and they ignore broadcasts until
 * a fetch has set it. If the user grants the permission, downloadImage repeats the fetch only to
 * cache images.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.PaymentEvent;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.shared.MemoryShared;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

public class ListPaymentPackageNewActivity extends BaseLearnBackActivity {
    @BindView(R.id.rvPaymentPackage)
    RecyclerView rvPaymentPackage;
    @BindView(R.id.tvDescriptionShort)
    TextView tvDescriptionShort;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.ivThumb)
    ImageView ivThumb;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    /**
     * Created in initView and filled once by loadDataToview after a successful fetch.
     */
    private VegaBindAdapter mAdapter;
    /**
     * Stays null until the first fetch returns packages; onItemClick and onFocusClick check their
     * position against its size.
     */
    private List<PaymentPackage> listData;

    /**
     * Read from the intent extra "payment key passing type" in initView and only exposed through
     * getPaymentType.
     */
    private String paymentType;
    /**
     * Copy of the stored list_package filter, taken before the fetch callback clears it in
     * MemoryShared, so downloadImage can send the same filtered request again.
     */
    private String listPackageFilter;

    public String getPaymentType() {
        return paymentType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_payment_package_new;
    }

    /**
     * Handles "SELECT_PACKAGE_VIP". Bundle.getInt returns 0 when "position" is absent, so such a
     * broadcast selects the first package. Any exception from onItemClick is turned into a fixed
     * toast.
     */
    BroadcastReceiver onBroadCastListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (intent.getExtras() == null) {
                return;
            }
            try {
                onItemClick(intent.getExtras().getInt("position"));

            } catch (Exception ex) {
                showToastMessage("Có lỗi xảy ra, vui lòng thử lại.");
            }

        }
    };

    @Override
    protected boolean isListenOnSleep() {
        return true;
    }

    /**
     * Handles "FOCUS_PACKAGE_VIP" in the same way as the select receiver. Any exception thrown
     * while onFocusClick builds the cache path or loads the image becomes the same toast.
     */
    BroadcastReceiver onFocusListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (intent.getExtras() == null) {
                return;
            }
            try {
                onFocusClick(intent.getExtras().getInt("position"));

            } catch (Exception ex) {
                showToastMessage("Có lỗi xảy ra, vui lòng thử lại.");
            }

        }
    };
    /**
     * Chosen again on each successful fetch: a 5-column grid when there are exactly 5 packages,
     * otherwise a horizontal list.
     */
    private LinearLayoutManager manager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // From API 33, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of both
        // receivers. Older APIs take the two-argument form. onDestroy unregisters both receivers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(onBroadCastListener, new IntentFilter("SELECT_PACKAGE_VIP"), Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(onFocusListener, new IntentFilter("FOCUS_PACKAGE_VIP"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(onBroadCastListener, new IntentFilter("SELECT_PACKAGE_VIP"));
            registerReceiver(onFocusListener, new IntentFilter("FOCUS_PACKAGE_VIP"));
        }
        paymentType = getIntent().getStringExtra("payment key passing type");
        mAdapter = new VegaBindAdapter();
        // Runtime permission only exists from API 23, and its result comes back to
        // onRequestPermissionsResult under request code 200. loadData does not wait for that
        // result, so the first fetch normally runs without the permission and loads the cover from
        // the network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasStoragePermission(this)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
            }
        }

        loadData();
    }

    /**
     * Sends the PAYMENT_PACKAGE request, adding the stored list_package filter when it is
     * non-null. onStart shows the loading view, and both onError and onFinish hide it again. All
     * screen setup happens in onFinish, and only when the returned list is non-empty.
     */
    private void loadData() {

        String list_package = MemoryShared.getDefault().getList_package();
        listPackageFilter = list_package;
        Log.e("GET_LIST_PACKAGE", "List Package is : " + list_package);
        FaRequest request = ClTvRequestFactory
                .getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_PACKAGE)
                .dataType(new TypeToken<VegaObject<List<PaymentPackage>>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<List<PaymentPackage>>>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToastMessage(getString(R.string.api_error));
                        hideLoading();

                    }

                    @Override
                    public void onFinish(VegaObject<List<PaymentPackage>> object) {
                        hideLoading();
                        if (object != null) {
                            List<PaymentPackage> data = object.getData();
                            // A null or empty list leaves the screen without an adapter or layout
                            // manager, and the stored filter is not cleared.
                            if (data != null && data.size() > 0) {
                                // Without the permission, only package 0's cover is shown,
                                // straight from its URL. With the permission, each package's two
                                // images go to saveImage with the package index, and index 0's
                                // cover is the one that sets img_bg.
                                if (!hasStoragePermission(ListPaymentPackageNewActivity.this)) {
                                    Glide.with(ListPaymentPackageNewActivity.this).load(data.get(0).getThumbnail_package_cover())
                                            .transition(withCrossFade())
                                            .error(R.drawable.bg_list_payment_package)
                                            .into(img_bg);
                                } else {
                                    try {
                                        for (int i = 0; i < data.size(); i++) {
                                            PaymentPackage paymentPackage = data.get(i);
                                            saveImage(paymentPackage.getThumbnail_package_cover(), i);
                                            saveImage(paymentPackage.getThumbnail_package_detail(), i);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Stores the list in MemoryShared and clears the filter so the
                                // next load is unfiltered; listPackageFilter keeps the old value
                                // for downloadImage.
                                MemoryShared.getDefault().setListPaymentPackage(object.getData());
                                MemoryShared.getDefault().setList_package("");
                                // For example, 5 packages fill one grid row of five, while 3 or 7
                                // packages scroll horizontally.
                                if (data != null && data.size() == 5) {
                                    manager = new GridLayoutManager(ListPaymentPackageNewActivity.this, 5, GridLayoutManager.VERTICAL, false);
                                } else {
                                    manager = new LinearLayoutManager(ListPaymentPackageNewActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                }
                                rvPaymentPackage.setLayoutManager(manager);
                                loadDataToview(data);
                            }
                        }

                    }
                })
                .container(this);
        if (list_package != null) {
            request.addParams("list_package", list_package);
        }
        request.doRequest();
    }

    /**
     * Repeats the loadData request with the saved filter, with empty callbacks and no UI change.
     * It passes position -1 to saveImage, so only cache files are written and img_bg is never
     * touched.
     */
    private void downloadImage() {
        String list_package = listPackageFilter;
        FaRequest request = ClTvRequestFactory
                .getInstance()
                .getRequest(ClTvRequestFactory.ClTVRequestType.PAYMENT_PACKAGE)
                .dataType(new TypeToken<VegaObject<List<PaymentPackage>>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<List<PaymentPackage>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onFinish(VegaObject<List<PaymentPackage>> object) {
                        if (object != null) {
                            List<PaymentPackage> data = object.getData();
                            if (data != null && data.size() > 0) {
                                try {
                                    for (PaymentPackage paymentPackage : data) {
                                        saveImage(paymentPackage.getThumbnail_package_cover(), -1);
                                        saveImage(paymentPackage.getThumbnail_package_detail(), -1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                    }
                })
                .container(this);
        if (list_package != null) {
            request.addParams("list_package", list_package);
        }
        request.doRequest();
    }

    private Boolean hasStoragePermission(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Each call starts its own thread, so network and file work stay off the main thread, and
     * several images download in parallel. With position 0 and a cache name containing "cover", it
     * also sets img_bg on the UI thread: from the cached file when it exists, otherwise from the
     * URL.
     */
    private void saveImage(String image, int position) {
        Thread thread = new Thread() {

            @Override
            public void run() {
                if (image != null && !image.isEmpty()) {

                    String[] spilName = image.split("/");
                    String fileName = spilName[spilName.length - 1];
                    // Cache name comes from the last path segment: the part before ".jpg", then
                    // "_", then what follows "t=". For example, "abc_cover.jpg?t=123" becomes
                    // "abc_cover_123". A segment lacking ".jpg" or "t=" is skipped.
                    // onFocusClick derives the same name, so the two must stay in step.
                    if (!fileName.contains(".jpg") || !fileName.contains("t=")) {
                        return;
                    }
                    String newFileName = fileName.substring(0, fileName.indexOf(".jpg")) + "_" + fileName.substring(fileName.indexOf("t=")).replace("t=", "");
                    String filePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".Cliptv").getPath() + "/" + newFileName + ".jpg";
                    File file = new File(filePath);
                    // An existing cache file is never downloaded again, so this return ends the
                    // work after the background update.
                    if (file.exists()) {
                        if (position == 0 && newFileName.contains("cover")) {
                            runOnUiThread(() -> Glide.with(ListPaymentPackageNewActivity.this).load(file)
                                    .error(R.drawable.bg_list_payment_package)

                                    .transition(withCrossFade())
                                    .into(img_bg));
                        }
                        Log.e("123123123", "File " + file.getPath() + " Đã tồn tại");
                        return;
                    } else {
                        if (position == 0 && newFileName.contains("cover")) {
                            runOnUiThread(() -> Glide.with(ListPaymentPackageNewActivity.this).load(image)
                                    .error(R.drawable.bg_list_payment_package)
                                    .transition(withCrossFade())
                                    .into(img_bg));
                        }
                        Log.e("123123123", "File " + file.getPath() + " Chưa tồn tại");
                    }

                    // Blocks this worker thread on the download. A null bitmap or a null output
                    // file means nothing is written.
                    Bitmap bitmapFromURL = getBitmapFromURL(image);
                    File pictureFile = getOutputMediaFile(newFileName);
                    if (pictureFile == null) {
                        Log.e("123123123", "Lưu ảnh không thành công");
                        return;
                    }
                    try {
                        if (bitmapFromURL != null) {
                            FileOutputStream fos = new FileOutputStream(pictureFile);
                            // PNG is lossless, so the quality argument of 100 has no effect on the
                            // output.
                            bitmapFromURL.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.close();
                        } else {
                            Log.e("123123123", "Bitmap Null");
                        }

                    } catch (Exception e) {
                        Log.e("123123123", e.toString());
                        e.printStackTrace();
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Creates the hidden Pictures subfolder when needed and returns null only if mkdirs fails. The
     * path matches the one saveImage and onFocusClick build, so files written here are found
     * there.
     */
    public static File getOutputMediaFile(String newFileName) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".Cliptv");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        String fileName = newFileName + ".jpg";
        return new File(mediaStorageDir.getPath() + File.separator + fileName);
    }

    /**
     * Opens a connection, reads the whole stream and decodes it with BitmapFactory. It returns
     * null on any IOException, including a malformed URL (MalformedURLException is an
     * IOException), and decodeStream also returns null for data it can't decode. The finally block
     * closes the stream and disconnects on every path. Android rejects network calls on the main
     * thread, so only worker threads may call this.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Keeps the list as listData, stamps each package with its list index, then hands the list to
     * the adapter. Any exception is only printed, which leaves the list without an adapter.
     */
    private void loadDataToview(List<PaymentPackage> data) {
        listData = data;
        PaymentPackage currentPackage = null;
        if (ClTvApplication.account != null) {
            currentPackage = ClTvApplication.account.getCurrentPackage();
        }

        try {
            for (int i = 0; i < data.size(); i++) {
                PaymentPackage paymentPackage = data.get(i);
                paymentPackage.setPosition(i);
                if (currentPackage != null) {
                    currentPackage.getId();
                    paymentPackage.getId();
                }
            }
            mAdapter.addAllDataObject(data);
            rvPaymentPackage.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Closes this screen once a PAYMENT_SUCCESS event arrives, after the base class has handled
     * the event.
     */
    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof PaymentEvent) {
            if (((PaymentEvent) event).getType() == PaymentEvent.Type.PAYMENT_SUCCESS) {
                finish();
            }
        }
    }

    /**
     * Needs a logged-in account and a loaded list, and ignores positions outside 0..size-1. The
     * chosen package is stored in MemoryShared and also passed as JSON under
     * "BUNDLE_PACKAGE_PAYMENT" to ListPackageTimeNewActivity.
     */
    private void onItemClick(int position) {
        if (ClTvApplication.account != null) {
            if (listData != null) {
                if (position < 0 || position >= listData.size()) {
                    return;
                }
                PaymentPackage paymentPackage = listData.get(position);
                Log.e("ID SELECTED PACKAGE", "ID =====>>>>> " + paymentPackage.getId());
                MemoryShared.getDefault().setCurentSelectPackage(paymentPackage);
                Intent intent = new Intent(this, ListPackageTimeNewActivity.class);
                intent.putExtra("BUNDLE_PACKAGE_PAYMENT", new Gson().toJson(paymentPackage));
                startActivity(intent);
            }

        }
    }

    /**
     * Shows the focused package's cover in img_bg. It uses the cached file only if that file
     * exists and, on API 23 and up, the storage permission is granted; otherwise it loads the URL.
     * When the permission is granted but there is no cached file, it starts caching with position
     * -1 so saveImage leaves img_bg alone.
     */
    private void onFocusClick(int position) {
        if (ClTvApplication.account != null) {
            if (listData != null) {
                if (position < 0 || position >= listData.size()) {
                    return;
                }
                String image = listData.get(position).getThumbnail_package_cover();
                String[] spilName = image.split("/");
                String fileName = spilName[spilName.length - 1];
                String newFileName = fileName.substring(0, fileName.indexOf(".jpg")) + "_" + fileName.substring(fileName.indexOf("t=")).replace("t=", "");
                String filePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".Cliptv").getPath() + "/" + newFileName + ".jpg";
                boolean loadOffline = false;
                File file = new File(filePath);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        if (hasStoragePermission(this)) {
                            loadOffline = file.exists();
                        }
                    } else {
                        loadOffline = file.exists();
                    }
                } catch (Exception e) {
                }

                Log.e("123123123", "load Offline " + loadOffline);
                Glide.with(this).load(loadOffline ? file : image)
                        .error(R.drawable.bg_list_payment_package)
                        .transition(withCrossFade())
                        .into(img_bg);
                if (hasStoragePermission(this)) {
                    if (!loadOffline) {
                        saveImage(image, -1);
                    }
                }
            }

        }
    }

    /**
     * Pairs with the registrations in initView; the receivers are unregistered after the base
     * teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onBroadCastListener != null) {
            unregisterReceiver(onBroadCastListener);
        }
        if (onFocusListener != null) {
            unregisterReceiver(onFocusListener);
        }
    }

    /**
     * Code 200 matches the request made in initView. A grant starts downloadImage, which caches
     * the images of the filtered list fetched earlier. A denial, or an empty result from a
     * cancelled dialog, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadImage();

            }
        }
    }
}
