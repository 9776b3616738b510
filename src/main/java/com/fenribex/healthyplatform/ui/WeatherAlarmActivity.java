/*
 * Shows weather for the device's current city through a chain of three asynchronous steps.
 * initLocation reads the last known position, loadCity turns its coordinates into a city name with
 * a reverse-geocoding request, and loadWeather fetches current conditions and the forecast for
 * that city. Each step starts the next only on success; a failure ends the chain with a toast and
 * leaves the views as they were. showWeather fills the header fields and rebuilds the forecast
 * rows from scratch.
 */
package com.fenribex.healthyplatform.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.ForecastWeatherBean;
import com.fenribex.healthyplatform.bean.LocationBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.bean.WeatherMsgBean;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 天气详情：按设备最近的位置找到所在城市，显示当前天气、空气质量和未来几天的预报
 */
public class WeatherAlarmActivity extends BaseActivity {
    private TextView title_toolbar_tv;
    private TextView city_tv;
    private TextView temperature_tv;
    private TextView quality_tv;
    private LinearLayout forecast_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_weatheralarm);
        // Views are looked up before super.onCreate. initView uses title_toolbar_tv, so the field
        // has to be set by the time initView runs.
        title_toolbar_tv = (TextView) findViewById(R.id.tv_title_toolbar);
        city_tv = (TextView) findViewById(R.id.tv_city_weather);
        temperature_tv = (TextView) findViewById(R.id.tv_temperature_weather);
        quality_tv = (TextView) findViewById(R.id.tv_quality_weather);
        forecast_ll = (LinearLayout) findViewById(R.id.ll_forecast_weather);
        super.onCreate(savedInstanceState);
        // The chain starts once, at creation; this screen offers no retry.
        initLocation();
    }

    @Override
    protected void initView() {
        title_toolbar_tv.setText(R.string.weather_title);
        findViewById(R.id.rl_check_toolbar).setVisibility(View.GONE);
        findViewById(R.id.rl_back_toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 取设备最近一次的位置（需要已授予定位权限）
     */
    private void initLocation() {
        // Either fine or coarse permission is enough, and it stops only when both are missing. No
        // permission request is made here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.toastShort(this, R.string.weather_location_none);
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Asks for a fine-accuracy, no-cost, low-power provider. getBestProvider with true
        // considers only enabled providers and may return null.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setCostAllowed(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        String provider = locationManager.getBestProvider(criteria, true);
        // A cached fix is used instead of requesting updates, so this is null on a device with no
        // stored fix.
        Location location = provider == null ? null : locationManager.getLastKnownLocation(provider);
        if (location == null) {
            ToastUtils.toastShort(this, R.string.weather_location_none);
        } else if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
        } else {
            loadCity(location);
        }
    }

    /**
     * 由经纬度查城市
     */
    private void loadCity(Location location) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("coordtype", "gcj02ll");
        requestParams.put("ak", "YOUR_BAIDU_AK");
        // Coordinates are sent as "latitude,longitude", for example "31.23,121.47".
        requestParams.put("location", location.getLatitude() + "," + location.getLongitude());
        requestParams.put("pois", "0");
        requestParams.put("output", "json");
        requestParams.put("mcode", "YOUR_BAIDU_MCODE");
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        httpApi.getBaiduLocationMsg(getString(R.string.baidu_geocoder_url), requestParams).enqueue(new Callback<LocationBean>() {
            @Override
            public void onResponse(Call<LocationBean> call, Response<LocationBean> response) {
                LocationBean locationBean = response.body();
                // A missing body or result is shown as a network problem. Otherwise the city is
                // read from the result's address component.
                if (locationBean == null || locationBean.getResult() == null) {
                    ToastUtils.toastShort(WeatherAlarmActivity.this, R.string.prompt_network_disconnect);
                } else {
                    loadWeather(locationBean.getResult().getAddressComponent().getCity());
                }
            }

            @Override
            public void onFailure(Call<LocationBean> call, Throwable t) {
                ToastUtils.toastShort(WeatherAlarmActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }

    /**
     * 城市的天气和预报
     */
    private void loadWeather(String city) {
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        // Requested by city name only; the first argument is left null.
        httpApi.getForecaseWeatherMsg(null, city).enqueue(new Callback<ReturnBean<WeatherMsgBean<List<ForecastWeatherBean>>>>() {
            @Override
            public void onResponse(Call<ReturnBean<WeatherMsgBean<List<ForecastWeatherBean>>>> call, Response<ReturnBean<WeatherMsgBean<List<ForecastWeatherBean>>>> response) {
                ReturnBean<WeatherMsgBean<List<ForecastWeatherBean>>> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(WeatherAlarmActivity.this, R.string.prompt_network_disconnect);
                } else if ("1".equals(returnBean.getCode())) {
                    showWeather(returnBean.getObject());
                } else {
                    ToastUtils.toastShort(WeatherAlarmActivity.this, returnBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<WeatherMsgBean<List<ForecastWeatherBean>>>> call, Throwable t) {
                ToastUtils.toastShort(WeatherAlarmActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }

    private void showWeather(WeatherMsgBean<List<ForecastWeatherBean>> weatherMsg) {
        city_tv.setText(weatherMsg.getCity());
        temperature_tv.setText(weatherMsg.getTemperature() + "℃");
        quality_tv.setText(getString(R.string.weather_quality) + weatherMsg.getQuality());
        // Old rows are removed first, so a second load replaces the forecast instead of adding to
        // it.
        forecast_ll.removeAllViews();
        // A null forecast leaves the header filled and the list empty.
        if (weatherMsg.getForecast() == null) {
            return;
        }
        // One row per forecast day, with the range shown as low~high, for example 12~20℃.
        for (ForecastWeatherBean forecast : weatherMsg.getForecast()) {
            // Inflated with the container as parent so it gets layout parameters, but not
            // attached; addView attaches it below.
            View item = LayoutInflater.from(this).inflate(R.layout.item_forecast_weather, forecast_ll, false);
            ((TextView) item.findViewById(R.id.tv_date_forecast)).setText(forecast.getDate());
            ((TextView) item.findViewById(R.id.tv_weather_forecast)).setText(forecast.getWeather());
            ((TextView) item.findViewById(R.id.tv_temperature_forecast)).setText(forecast.getLowTemperature() + "~" + forecast.getHighTemperature() + "℃");
            forecast_ll.addView(item);
        }
    }
}
