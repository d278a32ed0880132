/*
 * Lists stores matching a province, a district and a text key, each chosen in a child activity.
 * The three buttons start FillterStoreActivity or InputStoreActivity with request codes 1000, 1001
 * and 1002. onActivityResult stores the returned values in the filter fields and calls loadData
 * again. loadData sends all filters in one SEARCH_STORE request and replaces the list adapter with
 * the results. The first load, from initView, runs with every filter empty.
 */
package com.mimenix.cltv.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.model.StoreObject;
import com.mimenix.cltv.util.FontUtil;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.ArrayList;

public class SearchStoreActivity extends BaseLearnBackActivity {

    private ListStoreAdapter listStoreAdapter;
    private int offset = 0;
    private ArrayList<StoreObject> storeObjects;

    @BindView(R.id.lvResult)
    ListView lvResult;

    @BindView(R.id.edtSelectCity)
    EditText edtSelectCity;

    @BindView(R.id.edtSelectDistrict)
    EditText edtSelectDistrict;

    @BindView(R.id.edtInputSearch)
    EditText edtInputSearch;

    @BindView(R.id.main_title)
    TextView mainTitle;

    /**
     * Filter values sent with every search; they start as empty strings, and the first load sends
     * them unchanged.
     */
    private String provinceId = "";
    private String districtId = "";
    private String searchKey = "";
    /**
     * Kept apart from provinceId because the district list is requested by province code;
     * selectDistrict will not open the district list until this is set.
     */
    private String provinceCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_store;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadData();
    }

    @Override
    protected void onResume() {
        // The title font is applied again on every resume, before the base class runs.
        FontUtil.setFontThin(mainTitle);
        super.onResume();
    }

    @OnClick(R.id.btnSelectCity)
    public void selectCity(){
        Intent i = new Intent(activity,FillterStoreActivity.class);
        i.putExtra("CITY",true);
        startActivityForResult(i,1000);
    }

    @OnClick(R.id.btnSelectDistrict)
    public void selectDistrict(){
        // A district can only be chosen within a province, so without a province code a toast is
        // shown and nothing opens.
        if(TextUtils.isEmpty(provinceCode)){
            showToastMessage("Vui lòng chọn Tỉnh/Thành.");
            return;
        }
        Intent i = new Intent(activity,FillterStoreActivity.class);
        i.putExtra("CITY",false);
        i.putExtra("provinceCode",provinceCode);
        startActivityForResult(i,1001);
    }

    @OnClick(R.id.btnInputSearch)
    public void inputSearch(){
        Intent i = new Intent(activity,InputStoreActivity.class);
        // Sends the current text so the input screen starts from it.
        i.putExtra("KEY",edtInputSearch.getText().toString());
        startActivityForResult(i,1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, such as backing out of a picker, leave every filter unchanged.
        if(resultCode == RESULT_OK){
            if(requestCode == 1000){
                provinceId = data.getStringExtra("provinceId");
                provinceCode = data.getStringExtra("provinceCode");
                String cityName = data.getStringExtra("name");
                // A missing code becomes "", which keeps selectDistrict's empty check working.
                if(TextUtils.isEmpty(provinceCode)){
                    provinceCode = "";
                }
                // A new province makes the old district invalid, so its id and text are cleared
                // before reloading; picking another province after a district searches by province
                // only.
                districtId = "";
                edtSelectCity.setText(cityName);
                edtSelectDistrict.setText("");
                loadData();
            }
            if(requestCode == 1001){
                districtId = data.getStringExtra("districtId");
                String districtName = data.getStringExtra("name");
                edtSelectDistrict.setText(districtName);
                if(TextUtils.isEmpty(districtId)){
                    districtId = "";
                }
                loadData();
            }
            if(requestCode == 1002){
                searchKey = data.getStringExtra("searchKey");
                // A null key becomes "", so both the text field and the next request get an empty
                // string rather than null.
                if(TextUtils.isEmpty(searchKey)){
                    searchKey = "";
                }
                edtInputSearch.setText(searchKey);
                loadData();
            }
        }
    }

    private void loadData() {
        // A limit of 10000 with offset 0 asks for all matches as a single page.
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.SEARCH_STORE).addParams("province_id",provinceId).addParams("district_id",districtId).addParams("search_key",searchKey).addParams("limit","10000").addParams("offset","0").dataType(new TypeToken<VegaObject<ArrayList<StoreObject>>>() {

        }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject<ArrayList<StoreObject>>>() {

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The previous results no longer match the filters shown, so they are cleared.
                lvResult.setAdapter(new ListStoreAdapter(SearchStoreActivity.this,new ArrayList<StoreObject>()));
                showToastMessage("Không thể tải dữ liệu. Vui lòng thử lại.");
            }

            @Override
            public void onFinish(VegaObject<ArrayList<StoreObject>> response) {
                if (response != null) {
                    // A non-zero code keeps the current list and only shows the server's message.
                    if(response.getCode() == 0){
                        // A success with no data shows an empty list instead of keeping the old
                        // results.
                        if(response.getData()== null){
                            lvResult.setAdapter(new ListStoreAdapter(SearchStoreActivity.this,new ArrayList<StoreObject>()));
                        }
                        else lvResult.setAdapter(new ListStoreAdapter(SearchStoreActivity.this,response.getData()));
                        // Lets focusable views inside the rows take focus.
                        lvResult.setItemsCanFocus(true);
                    }
                    else showToastMessage(response.getMessage());
                }
            }

            @Override
            public void onStart() {

            }
        }).container(this).doRequest();
    }

}
