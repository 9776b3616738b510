/*
 * Shows the home screen: a tab strip over a pager of measurement pages, and a weather line filled
 * from the device location. onCreateView binds the views, builds the default four tabs and starts
 * the location lookup. The last known fix is turned into a city name by a reverse geocoding
 * request, the city goes to a weather request, and that reply fills two text views. Event bus
 * messages, received from onStart until onDestroy, rebuild the tabs for a list of device types or
 * move the pager to one type's page. Each page is created lazily once and reused, so every rebuild
 * puts the same instances back into fragmentlist.
 */
package com.fenribex.healthyplatform.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.adapter.TabTitleFragmentAdapter;
import com.fenribex.healthyplatform.base.BaseFragment;
import com.fenribex.healthyplatform.bean.ForecastWeatherBean;
import com.fenribex.healthyplatform.bean.LocationBean;
import com.fenribex.healthyplatform.bean.LocationDetails;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.bean.WeatherMsgBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.LogUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IndexFragment extends BaseFragment {
    @BindView(R.id.tabl_title_indexfragment)
    TabLayout title_tabl;
    @BindView(R.id.vp_content_indexfragment)
    ViewPager content_vp;
    @BindView(R.id.tv_weatherMsg_weatherEntry)
    TextView city_weatherMsg_tv;
    @BindView(R.id.tv_state_weatherentry)
    TextView state_weatherMsg_tv;
    private View view;
    private TabTitleFragmentAdapter indexAdapter;
    /**
     * Pages currently shown, in tab order; cleared and refilled on each DeviceTypeEvent and
     * searched by onSelectCurrentItem to find a type's position.
     */
    private List<Fragment> fragmentlist;
    private int holderId;
    /**
     * Cached page instances, each created on the first call of its getter and kept for the
     * fragment's lifetime.
     */
    private BloodPressureIndexFragment bloodPressureIndexFragment;
    private BloodOxygenIndexFragment bloodOxygenIndexFragment;
    private HeartRateIndexFragment heartRateIndexFragment;
    private LungFunctionIndexFragment lungFunctionFragment;
    private LocationManager locationManager;
    private String provider;
    private Location location;
    private double latitude;
    private double longitude;
    /**
     * Set only from a weather reply whose code is "1", then read by showWeatherSuccess.
     */
    private WeatherMsgBean<List<ForecastWeatherBean>> weatherMsg;

    public IndexFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the returned view is what the fragment manager
        // places in the container.
        view = inflater.inflate(R.layout.fragment_index, null, false);
        // Binding must come before initView, which reads title_tabl and content_vp; the unbinder
        // is kept for onDestroy.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Runs on every view creation and may end in asynchronous network calls whose replies
        // arrive after this method returns.
        initLoaction();
        return view;
    }

    //初始化数据
    @Override
    protected void initData() {
        holderId = getArguments().getInt("holderId");
        holderId = sp.getInt("holderId");


    }

    //初始化View
    @Override
    protected void initView() {
        // Default order is pressure, oxygen, lung function, heart rate; titles and fragmentlist
        // must keep the same order because the adapter gets both lists and the tabs show the
        // titles in that order.
        List<String> titles=new ArrayList<>();
        titles.add(getResources().getString(R.string.index_bloodpreasure_title));
        titles.add(getResources().getString(R.string.index_bloodoxygen_title));
        titles.add(getResources().getString(R.string.index_lunchfunction_title));
        titles.add(getResources().getString(R.string.index_heardrate_title));

        fragmentlist = new ArrayList<>();
        fragmentlist.add(getBloodPressureIndexFragment());
        fragmentlist.add(getBloodOxygenIndexFragment());
        fragmentlist.add(getLungFunctionFragment());
        fragmentlist.add(getHeartRateFragment());
        title_tabl.addTab( title_tabl.newTab().setText(titles.get(0)));
        title_tabl.addTab(title_tabl.newTab().setText(titles.get(1)));
        title_tabl.addTab( title_tabl.newTab().setText(titles.get(2)));
        title_tabl.addTab(title_tabl.newTab().setText(titles.get(3)));
        // The adapter uses the child fragment manager, so the pages are nested inside this
        // fragment.
        indexAdapter = new TabTitleFragmentAdapter(getChildFragmentManager(),fragmentlist,titles);
        content_vp.setAdapter(indexAdapter);
        // Links the strip to the pager so tab taps and swipes keep each other in step.
        title_tabl.setupWithViewPager(content_vp);
    }

    /**
     * All three clickable areas share this handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.rl_details_landScape_index, R.id.tv_detect_index,R.id.rl_weatherEntry})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_details_landScape_index:
                Intent landScape = new Intent(getActivity(), DetailsLandScapeActivity.class);
                startActivity(landScape);
                // Each branch starts its screen and then overrides the transition, so the new
                // screen slides in from the right while this one slides out to the left.
                getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
            case R.id.tv_detect_index:
                Intent addDetect = new Intent(getActivity(), AddDetectActivity.class);
                startActivity(addDetect);
                getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
            case R.id.rl_weatherEntry:
                Intent weather = new Intent(getActivity(), WeatherAlarmActivity.class);
                startActivity(weather);
                getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
            default:
                break;
        }
    }



    @Override
    public void onStart() {
        super.onStart();
        // Registration starts here but ends only in onDestroy, so events still arrive while the
        // fragment is stopped.
        EventBusUtils.register(this);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void OnMessageEventMain(MessageEvent.DeviceTypeEvent event) {
        LogUtils.i(event.toString());
        List<Integer> devices = event.deviceType;
        boolean[] updataTabs = new boolean[devices.size()];
        // Cleared and refilled, then handed to a new adapter, so the pager shows exactly the types
        // named in the event.
        fragmentlist.clear();
       List<String> titles=new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            updataTabs[i] = true;
        }
        // Each known type adds its page and title at the same position; codes outside 1 to 4 add
        // no tab. For example devices [2, 4] give two tabs, oxygen then heart rate.
        for (Integer item :
                devices) {
            switch (item) {
                case 1:
                    fragmentlist.add(getBloodPressureIndexFragment());
                    titles.add(getResources().getString(R.string.index_bloodpreasure_title));
                    break;
                case 2:
                    fragmentlist.add(getBloodOxygenIndexFragment());
                    titles.add(getResources().getString(R.string.index_bloodoxygen_title));
                    break;
                case 3:
                    fragmentlist.add(getLungFunctionFragment());
                    titles.add(getResources().getString(R.string.index_lunchfunction_title));
                    break;
                case 4:
                    fragmentlist.add(getHeartRateFragment());
                    titles.add(getResources().getString(R.string.index_heardrate_title));
                    break;
            }

        }

        // A fresh adapter and a new setupWithViewPager call are needed so the strip is rebuilt
        // from the new titles.
        indexAdapter = new TabTitleFragmentAdapter(getChildFragmentManager(), fragmentlist,titles);
        content_vp.setAdapter(indexAdapter);
        title_tabl.setupWithViewPager(content_vp);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onSelectCurrentItem(MessageEvent.SubmitData event) {
        // Device types 1 to 4 are pressure, oxygen, lung function and heart rate; the page is
        // where that type's fragment stands now, since a DeviceTypeEvent can leave out tabs.
        int item = event.deviceType;
        // The getters return the cached instances, so indexOf finds the same objects that
        // fragmentlist holds. With the default tabs, type 3 picks pages[2], the lung function page
        // at index 2. A type outside 1 to 4 indexes outside pages and throws.
        Fragment[] pages = {getBloodPressureIndexFragment(), getBloodOxygenIndexFragment(), getLungFunctionFragment(), getHeartRateFragment()};
        // If that type's tab was left out, indexOf gives -1, which ViewPager treats as the first
        // page.
        content_vp.setCurrentItem(fragmentlist.indexOf(pages[item - 1]));
    }

    /**
     * Lazy getter shared by initView and both event handlers; returning one object per type lets
     * the pager and indexOf agree on each page.
     */
    private LungFunctionIndexFragment getLungFunctionFragment() {
        if (lungFunctionFragment == null) {
            lungFunctionFragment = new LungFunctionIndexFragment();
        }
        return lungFunctionFragment;
    }

    private HeartRateIndexFragment getHeartRateFragment() {
        if (heartRateIndexFragment == null) {
            heartRateIndexFragment = new HeartRateIndexFragment();
        }
        return heartRateIndexFragment;
    }

    private BloodOxygenIndexFragment getBloodOxygenIndexFragment() {
        if (bloodOxygenIndexFragment == null) {
            bloodOxygenIndexFragment = new BloodOxygenIndexFragment();
        }
        return bloodOxygenIndexFragment;
    }

    /**
     * Declared to return Fragment, unlike the other getters, but it still returns the cached
     * BloodPressureIndexFragment.
     */
    private Fragment getBloodPressureIndexFragment() {
        if (bloodPressureIndexFragment == null) {
            bloodPressureIndexFragment = new BloodPressureIndexFragment();
        }
        return bloodPressureIndexFragment;
    }

    @Override
    public void onDestroy() {
        // Releases the views bound in onCreateView; the InnerUnbinder throws if this were called a
        // second time.
        unbinder.unbind();
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    private void initLoaction() {
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        // 设置参数    获取最佳的位置提供器
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        //设置是否需要海拔信息
        criteria.setAltitudeRequired(false);
        // 设置是否需要方位信息
        criteria.setBearingRequired(false);
        // 设置是否允许产生资费
        criteria.setCostAllowed(false);
        //设置耗电要求
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // With enabledOnly true this returns null when no provider is enabled; there is then no
        // location, as without a last fix.
        provider = locationManager.getBestProvider(criteria, true);
        // Either fine or coarse permission is enough to read the last fix; with neither, nothing
        // happens and no prompt is shown.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // getLastKnownLocation returns a cached fix and starts no new request, so it can be
            // null even when a provider is enabled.
            location = provider == null ? null : locationManager.getLastKnownLocation(provider);
            getLocationMsgByBaidu(location);
        }
    }

    /**
     * A null location shows only a prompt; otherwise the coordinates go into a reverse geocoding
     * request whose city result is passed to loadWeatherData.
     */
    private void getLocationMsgByBaidu(Location location) {
        LocationDetails locationDetails = new LocationDetails();
        if (location == null) {
            ToastUtils.toastShort(getActivity(), "您已禁止定位功能,请解除权限后再为您进行定位,并获取天气信息");
        } else {
            locationDetails.setLat(location.getLatitude());
            locationDetails.setLng(location.getLongitude());
            // The network check comes after the coordinates are copied but before any request is
            // built, so an offline device sends nothing.
            if (!NetworkUtils.isNetworkConnected(getActivity())) {
                ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                return;
            }
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("coordtype", "gcj02ll");
            requestParams.put("ak", "YOUR_BAIDU_AK");
            // Latitude then longitude joined by a comma; for example 31.2 and 121.5 give
            // "31.2,121.5".
            requestParams.put("location", locationDetails.getLat() + "," + locationDetails.getLng());
            requestParams.put("pois", "0");
            requestParams.put("output", "json");
            requestParams.put("mcode", "YOUR_BAIDU_MCODE");
            // The endpoint URL comes from a string resource and the parameters are sent as a query
            // map.
            Call<LocationBean> call = httpApi.getBaiduLocationMsg(getString(R.string.baidu_geocoder_url), requestParams);
            call.enqueue(new Callback<LocationBean>() {
                @Override
                public void onResponse(Call<LocationBean> call, Response<LocationBean> response) {
                    LocationBean returnBean = response.body();
                    // Retrofit gives a null body for a non-success HTTP status, and that case gets
                    // the same network prompt as a failed call.
                    if (returnBean == null) {
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                        return;
                    }
                    // The city is read through result and addressComponent, and that text is what
                    // the weather request is sent with.
                    String temp = returnBean.getResult().getAddressComponent().getCity();
                    String currentCity = temp.substring(0, temp.length());
                    loadWeatherData(currentCity);
                }

                @Override
                public void onFailure(Call<LocationBean> call, Throwable t) {
                    // onFailure covers transport errors such as no connection or a timeout.
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                }
            });

        }
    }

    private void loadWeatherData(String currentCity) {
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
            return;
        }
        // Only the city is sent; the first argument is passed as null.
        Call<ReturnBean<WeatherMsgBean<List<ForecastWeatherBean>>>> call = RetrofitService.createRetrofitService(HttpApi.class).getForecaseWeatherMsg(null, currentCity);
        call.enqueue(new Callback<ReturnBean<WeatherMsgBean<List<ForecastWeatherBean>>>>() {
            @Override
            public void onResponse(Call<ReturnBean<WeatherMsgBean<List<ForecastWeatherBean>>>> call, Response<ReturnBean<WeatherMsgBean<List<ForecastWeatherBean>>>> response) {
                // A reply that arrives after the user has left the screen is dropped.
                if (getView() == null) {
                    return;
                }
                ReturnBean<WeatherMsgBean<List<ForecastWeatherBean>>> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                    return;
                }
                // The server marks success with the string code "1"; any other code shows the
                // server's own message and leaves weatherMsg unchanged.
                if ("1".equals(returnBean.getCode())) {
                    weatherMsg = returnBean.getObject();
                    showWeatherSuccess();
                } else {
                    ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<WeatherMsgBean<List<ForecastWeatherBean>>>> call, Throwable t) {
                ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
            }
        });
    }

    /**
     * Called only after weatherMsg is set. The first line joins city, three spaces, temperature
     * and a degree sign, e.g. city "A" and 25 give "A   25℃"; the second shows the quality value.
     */
    private void showWeatherSuccess() {
        city_weatherMsg_tv.setText(weatherMsg.getCity() + "   " + weatherMsg.getTemperature() + "℃");
        state_weatherMsg_tv.setText(weatherMsg.getQuality());
    }
}
