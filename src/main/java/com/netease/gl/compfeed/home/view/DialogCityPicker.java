/*
 * Shows a bottom dialog with a province wheel and a city wheel and writes the chosen city name to
 * a LiveData. initData parses a JSON text file into an ordered province list and a map from each
 * province name to its cities, recording where the current value and a default city appear. init
 * then fills the wheels from those collections, reloads the city wheel whenever the province
 * changes, and preselects either the current value's position or the default city's. onCreate runs
 * the two in that order before showing the binding's root.
 */
package com.netease.gl.compfeed.home.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.DialogCityPickerBinding;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.widget.wheelview.OnWheelChangedListener;
import com.netease.gl.service.base.ui.widget.wheelview.WheelView;
import com.netease.gl.service.base.util.AssertUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogCityPicker extends SafeAppCompatDialog {
    private DialogCityPickerBinding mBinding;

    /**
     * Path passed to AssertUtils.readTextFile and the JSON keys initData expects: a provinces
     * array whose objects hold provinceName and a citys array of objects with citysName.
     */
    private static String JSON_NAME = "main/city.json";
    private static String TAG_PROVINCE = "provinces";
    private static String NAME_PROVINCE = "provinceName";
    private static String TAG_CITY = "citys";
    private static String NAME_CITY = "citysName";

    /**
     * Receives the picked city name when Done is pressed and the choice differs from current;
     * current is matched by substring to find the city to preselect.
     */
    private MutableLiveData<String> ret;
    private String current;
    /**
     * Fallback city found by substring in initData; its position preselects the wheels when
     * current is null.
     */
    private String defaultCityName = ContextProvider.getGlobalContext().getString(R.string.main_dialog_city_picker_guangzhou);

    /**
     * Provinces in file order, matching the province wheel's indexes; city maps each province name
     * to its cities in file order, so city wheel indexes line up with list positions.
     */
    private List<String> province = new ArrayList<>();
    private Map<String, List<String>> city = new HashMap<>();

    public DialogCityPicker(Context context, MutableLiveData<String> ret, String current) {
        super(context, R.style.GlDialog);
        this.ret = ret;
        this.current = current;
    }


    /**
     * Must run before init, which reads these lists. On a JSONException the stack trace is printed
     * and whatever was parsed before the error stays in place.
     */
    private void initData() {
        String jsonArray = AssertUtils.readTextFile(JSON_NAME, getContext());

        // city.json是自定义的json数据文件，读取完成后就是可以直接用的json字符串
        try {
            JSONObject jsonObj = new JSONObject(jsonArray);
            JSONArray jsonArray2 = jsonObj.getJSONArray(TAG_PROVINCE);
            for (int i = 0; i < jsonArray2.length(); i++) {//遍历JsonArray
                JSONObject jsonP = jsonArray2.getJSONObject(i);//遍历jsonArray数组，把每一个对象转成json对象
                String provicnce = jsonP.optString(NAME_PROVINCE);//得到每个对象中的provicnce对象，新建一个数组用了装载城市
                province.add(provicnce);
                List<String> _city = new ArrayList<>();
                // The list is stored before it is filled, so the cities added below show up in the
                // map; a repeated province name replaces the earlier entry.
                city.put(province.get(i),_city);

                JSONArray jsonCArray = jsonArray2.getJSONObject(i).getJSONArray(TAG_CITY);//遍历cityArray数组，也把每一个对象转成json对象
                for (int j = 0; j < jsonCArray.length(); j++) {
                    JSONObject jsonC = jsonCArray.getJSONObject(j);
                    String cityName = jsonC.optString(NAME_CITY);
                    _city.add(cityName);
                    // Matching is by containment, so current "Hang" matches a city named
                    // "Hangzhou"; once a match at a nonzero city index is stored, the recorded
                    // position stays fixed.
                    if(current!=null&& cityIndex==0 && cityName!=null && cityName.contains(current)) {
                        provinceIndex = i;
                        cityIndex = j;
                    }
                    // Same search for the default city, keyed on gzIndex so its position stays
                    // fixed after a match at a nonzero city index.
                    if(gzIndex == 0 && cityName!=null && cityName.contains(defaultCityName)){
                        gdIndex = i;
                        gzIndex = j;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Positions found in initData; each stays 0, the first entry, when nothing matches.
     */
    private int provinceIndex;
    private int cityIndex;
    private int gdIndex;
    private int gzIndex;

    /**
     * Needs mBinding inflated and initData already run, since province.get on an empty list throws
     * an IndexOutOfBoundsException.
     */
    private void init() {
        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCityPicker.this.dismiss();
            }
        });
        mBinding.tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishes only a new selection: with current "Hang", picking "Hangzhou" again
                // sets nothing, while any city name lacking that substring is sent to ret.
                if((current==null
                        || !mBinding.wvCity.getCurrentItem().toString().contains(current))){
                    ret.setValue(mBinding.wvCity.getCurrentItem().toString());
                }
                DialogCityPicker.this.dismiss();
            }
        });

        mBinding.wvProvince.setEntries(province.toArray(new String[province.size()]));
        // Changing province swaps the city wheel's entries for that province's list.
        mBinding.wvProvince.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView v, int oldIndex, int newIndex) {
                mBinding.wvCity.setEntries(getCityByProvince(province.get(newIndex)));
            }
        });

        // Seeds the city wheel from the province wheel's initial index before the recorded
        // positions are applied below.
        mBinding.wvCity.setEntries(getCityByProvince(province.get(mBinding.wvProvince.getCurrentIndex())));

        // current decides which recorded pair positions the wheels: the match for current, or the
        // default city's.
        if(current!=null) {
            mBinding.wvProvince.setCurrentIndex(provinceIndex);
            mBinding.wvCity.setCurrentIndex(cityIndex);
        }
        else{
            mBinding.wvProvince.setCurrentIndex(gdIndex);
            mBinding.wvCity.setCurrentIndex(gzIndex);
        }
    }

    /**
     * The name must be a key stored by initData; HashMap.get returns null for any other name and
     * the size call then throws a NullPointerException.
     */
    public String[] getCityByProvince(String province) {
        List<String> _city = city.get(province);
        return _city.toArray(new String[_city.size()]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding is inflated and populated before super.onCreate and set as window content
        // afterwards; the window sits at the bottom and closes on back or an outside touch.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_city_picker, null, false);
        initData();
        init();

        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setContentView(mBinding.getRoot());
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
}
