/*
 * Lists applications in a recycler view, taken from one of two sources chosen in initView. If a
 * stored developer flag is set, it lists the installed apps that have a launch intent, sorted by
 * label. Otherwise it fetches a JSON list from a remote file server. Both paths end in
 * loadDataToview. On resume, if an external app was recorded as open, it sends an analytics event
 * with how long that app ran and clears the record.
 */
package com.mimenix.cltv.otherapps;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import butterknife.BindView;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.model.AppModel;
import com.mimenix.cltv.model.AppOpenInfo;
import com.mimenix.cltv.model.VersionApp;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.BoxUtil;
import com.mimenix.cltv.util.DateTimeUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.UiUtil;
import com.mimenix.cltv.widget.TvPaddingItemDecoration;
import com.vn.fa.adapter.multipleviewtype.VegaBindAdapter;
import com.vn.fa.base.util.PakageUtil;
import com.vn.fa.base.util.SharedPrefsUtils;
import com.vn.fa.net.ApiService;
import com.vn.fa.net.RequestLoader;
import com.vn.fa.widget.RecyclerViewWrapper;

import io.reactivex.Observable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.http.GET;

public class ApplicationActivity extends BaseLearnBackActivity {

  @BindView(R.id.list)
  RecyclerViewWrapper mRecycler;

  private VegaBindAdapter mAdapter;

  /**
   * Reads a boolean shared preference that is false when unset, so the remote list is the default.
   */
  private boolean isDeveloper() {
    return SharedPrefsUtils.getBooleanPreference(this, "ahov305zupkf",false);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    mAdapter = new VegaBindAdapter();
    mRecycler.addItemDecoration(new TvPaddingItemDecoration());
    mRecycler.getRecyclerView().setScrollBarSize(0);
    if (isDeveloper()) {
      setListApp();
    } else {
      loadData();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_application;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The event label needs the account's phone, so nothing is sent and the record is kept while
    // no account is set.
    if (ClTvApplication.account != null) {
      AppOpenInfo app =  MemoryShared.getDefault().getCurentAppOpen();
      if (app != null) {
        // Elapsed milliseconds since the app was opened become whole seconds: an app opened 90,500
        // ms ago gives 90.
        String timeStart = DateTimeUtil.getTimeFromSec((int) (System.currentTimeMillis()- app.getTimeOpen())/1000);
        String label = ClTvApplication.account.getPhone()+" - "+timeStart +" - "+DateTimeUtil.getDateDisplay() +" "+DateTimeUtil.getHourDisplay();
        GaUtil.getInstant().sendEvent("ỨNG DỤNG NGOÀI","Ngừng dùng "+ app.getName(),label);
        // Clearing the record means each opened app is reported once, on the first resume after it
        // was opened.
        MemoryShared.getDefault().setCurentAppOpen(null);
      }
    }
  }

  private ArrayList<AppModel> loadInstalledApp() {
    PackageManager pm = getPackageManager();
    List<ApplicationInfo> packages = pm.getInstalledApplications(0);
    if (packages == null) packages = new ArrayList<>();
    final ArrayList<AppModel> apps = new ArrayList<AppModel>(packages.size());
    // Only packages with a launch intent are kept, which drops packages that have no launchable
    // activity.
    for (int i = 0; i < packages.size(); i++) {
      String packageLabel = packages.get(i).packageName;
      if (getPackageManager().getLaunchIntentForPackage(packageLabel) != null) {
        final AppModel application = new AppModel(this, packages.get(i));
        application.loadLabel(this);
        apps.add(application);
      }
    }
    // ALPHA_COMPARATOR orders labels by the default locale's collation rules rather than by raw
    // character codes.
    Collections.sort(apps, ALPHA_COMPARATOR);
    return apps;
  }

  /**
   * Each installed app becomes a VersionApp with its package, label, icon resource and version
   * code as text, so the same adapter can show it like the remote list.
   */
  private void setListApp() {
    PackageManager pm = getPackageManager();
    ArrayList<AppModel> appModels = loadInstalledApp();
    List<VersionApp> versionApps = new ArrayList<>();
    for (AppModel appModel : appModels) {
      VersionApp versionApp = new VersionApp();
      versionApp.setPakage(appModel.getApplicationPackageName());
      versionApp.setTitle(appModel.getLabel());
      versionApp.setResId(appModel.getIcon());
      int versioncode = PakageUtil.getVersionCode(ApplicationActivity.this, appModel.getApplicationPackageName());
      versionApp.setVersionCode(versioncode+"");
      versionApps.add(versionApp);
    }
    loadDataToview(versionApps);
  }

  private void loadDataToview (List<VersionApp> versionApps) {
    // The list is cast to a raw List to fit the adapter's object API. The adapter is attached
    // after it is filled, and then focus moves to position 0.
    mAdapter.addAllDataObject((List) versionApps,true);
    mRecycler.setAdapter(mAdapter);
    UiUtil.focusToPosition(mRecycler, 0);
  }

  private void loadData() {
    // When isF1 is true, the base URL is the agency endpoint plus the launcher agency value and a
    // slash; otherwise it is the plain endpoint. In both cases other_app.json is fetched relative
    // to that base.
    String url = BoxUtil.isF1(this) ? EndPoints.SECOND_API_AGENCY_ENDPOINT + Const.AGENCY_LAUNCHER.getValue()+"/" : EndPoints.SECOND_API_ENDPOINT;
    EndPoints secondEndPoints = new ApiService.Builder().baseUrl(url).logging(false).build().create(EndPoints.class);
    new RequestLoader.Builder()
        .api(secondEndPoints.listOtherApp())
        .callback(new RequestLoader.CallBack<List<VersionApp>>(){

          @Override
          public void onError(Throwable e) {
            showToastMessage(getString(R.string.api_error));
          }

          @Override
          public void onFinish(List<VersionApp> mData) {
            // A null or empty result leaves the list unset and shows no message; only request
            // errors show the toast.
            if (mData != null && mData != null && mData.size()>0) {
             loadDataToview(mData);
            }
          }

          @Override
          public void onStart() {

          }
        }).container(this).build();
  }

  public interface EndPoints {
    /**
     * Both base URLs come from the cltv.files.url system property when it is set, or else from a
     * built-in default; the agency URL appends "agency/agency".
     */
    String SECOND_API_AGENCY_ENDPOINT = System.getProperty("cltv.files.url", "http://files.example/tvbox/file/") + "agency/agency";
    String SECOND_API_ENDPOINT = System.getProperty("cltv.files.url", "http://files.example/tvbox/file/");
    @GET("other_app.json")
    Observable<List<VersionApp>> listOtherApp();
  }

  /**
   * Compares apps by label with a Collator for the default locale, which gives a locale-aware
   * alphabetical order.
   */
  public static final Comparator<AppModel> ALPHA_COMPARATOR = new Comparator<AppModel>() {
    private final Collator sCollator = Collator.getInstance();
    @Override
    public int compare(AppModel o1, AppModel o2) {
      return sCollator.compare(o1.getLabel(), o2.getLabel());
    }
  };
}
