/*
 * Lets the user pick one province or one district from a list fetched from the server, and returns
 * the choice to the caller as the activity result. The "CITY" extra, read once in initView, fixes
 * the mode for the whole screen. City mode calls loadDataCity; otherwise loadDataDistrict runs
 * with the caller's "provinceCode" extra. Each loader replaces the matching list field and puts a
 * new adapter on lvFillter when the response code is 0. The item click listener reads that same
 * list field by position, so the list and the adapter must stay the same object.
 */
package com.mimenix.cltv.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.model.CityObject;
import com.mimenix.cltv.model.DistrictObject;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.ArrayList;

public class FillterStoreActivity extends BaseLearnBackActivity {

    private ListCityAdapter listCityAdapter;
    private ListDistrictAdapter listDistrictAdapter;
    /**
     * Starts empty so the click handler has a list before any response arrives; a successful
     * response replaces it with a new list rather than filling it in place.
     */
    private ArrayList<CityObject>listCity = new ArrayList<>();
    private ArrayList<DistrictObject>listDistrict = new ArrayList<>();

    @BindView(R.id.lvFillter)
    ListView lvFillter;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * True for the province list and false for the district list; set in initView and read again
     * by the click listener.
     */
    private boolean city ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_filter_store;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing "CITY" extra defaults to true, so an intent with no extras opens the province
        // list.
        city = getIntent().getBooleanExtra("CITY", true);
        if(city){
            tvTitle.setText("Chọn Tỉnh/Thành");
            loadDataCity();
        }
        else{
            // getStringExtra returns null when the caller left out "provinceCode", and that null
            // is what gets passed to the district request.
            loadDataDistrict(getIntent().getStringExtra("provinceCode"));
            tvTitle.setText("Chọn Quận Huyện");
        }

        lvFillter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if(city) {
                    // Reuses the launching intent as the result, so the caller gets its own extras
                    // back along with the chosen province's id, code and name.
                    Intent i = getIntent();
                    i.putExtra("provinceId",listCity.get(position).getProvince_id());
                    i.putExtra("provinceCode",listCity.get(position).getCode());
                    i.putExtra("name",listCity.get(position).getName());
                    setResult(RESULT_OK, i);
                    finish();
                }
                else{
                    // District results add only the id and name; the province code sent in is
                    // still there because the launching intent is reused.
                    Intent i = getIntent();
                    i.putExtra("districtId",listDistrict.get(position).getDistrict_id());
                    i.putExtra("name",listDistrict.get(position).getName());
                    setResult(RESULT_OK, i);
                    finish();
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadDataCity() {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.SEARCH_CITY).dataType(new TypeToken<VegaObject<ArrayList<CityObject>>>() {

        }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject<ArrayList<CityObject>>>() {

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showToastMessage("Không tải được danh sách Tỉnh/Thành, vui lòng thử lại");
            }

            @Override
            public void onFinish(VegaObject<ArrayList<CityObject>> response) {
                if (response != null) {
                    // Code 0 means success; any other code shows the server's message and leaves
                    // the previous list and adapter in place.
                    if(response.getCode() == 0){
                        // The adapter gets this same list object, so a clicked position maps to
                        // the row the user saw.
                        listCity = response.getData();
                        listCityAdapter = new ListCityAdapter(activity, listCity);
                        lvFillter.setAdapter(listCityAdapter);
                    }
                    else showToastMessage(response.getMessage());
                }
            }

            @Override
            public void onStart() {

            }
        }).container(this).doRequest();
    }
    private void loadDataDistrict(String provinceCode) {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.SEARCH_DISTRICT).addParams("code",provinceCode).dataType(new TypeToken<VegaObject<ArrayList<DistrictObject>>>() {

        }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject<ArrayList<DistrictObject>>>() {

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showToastMessage("Không tải được danh sách Quận Huyện, vui lòng thử lại");
            }

            @Override
            public void onFinish(VegaObject<ArrayList<DistrictObject>> response) {
                if (response != null) {
                    if(response.getCode() == 0){
                        listDistrict = response.getData();
                        listDistrictAdapter = new ListDistrictAdapter(activity, listDistrict);
                        lvFillter.setAdapter(listDistrictAdapter);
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
