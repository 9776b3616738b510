/*
 * Shows a list of doctors filtered by region or hospital, with popup pickers for province, city
 * and hospital and a follow button on each doctor row. Province data loads in onCreate and, on
 * success, chains into loading all cities. Picking a province filters those cities by name and
 * loads that province's doctors; picking a city loads its doctors and its hospitals, then opens
 * the hospital popup; picking a hospital loads that hospital's doctors. loadDoctorMsg records the
 * last areaId and hospitalId, so an IsExistFocusDoctors event, posted after the start-up follow
 * check or after a follow toggle, reloads the same filter. The doctor list's touch listeners are
 * attached only once, on the first successful doctor load.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.adapter.DoctorAdapter;
import com.fenribex.healthyplatform.base.BaseFragment;
import com.fenribex.healthyplatform.bean.DistrictBean;
import com.fenribex.healthyplatform.bean.DoctorAttentionBean;
import com.fenribex.healthyplatform.bean.DoctorMsgBean;
import com.fenribex.healthyplatform.bean.HospitalBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.LogUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.view.AdapterNoneView;
import com.fenribex.healthyplatform.view.MyItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能：我的医生界面碎片类
 * 详细：首先获取地区，然后选择(格式：“省”、“市”等)，
 * 当选择市后会根据选中的市去查找医院，
 * 找到后选择医院，查找医院下的医生
 */
public class DoctorsFragment extends BaseFragment implements PopupWindow.OnDismissListener {

    @BindView(R.id.iv_city_unfocusdown_doctors)
    ImageView district_doctors_iv;

    @BindView(R.id.tv_district_doctors)
    TextView district_doctors_tv;

    @BindView(R.id.tv_hospital_name_doctors)
    TextView hospitals_doctors_tv;
    @BindView(R.id.iv_hospital_unfocusdown_doctors)
    ImageView hospital_doctors_iv;

    @BindView(R.id.ll_district_doctors)
    LinearLayout district_doctors_ll;

    //医生相关信息
    @BindView(R.id.rv_doctors)
    RecyclerView doctors_rv;

    //地区的PopWindow
    private PopupWindow hospitial_pw, district_pw;
    //省份
    private RecyclerView province_rv;
    /**
     * Built once in initView and set on province_rv each time the district popup opens.
     */
    private ProvinceAdapter provinceAdapter;
    /**
     * Replaced by a new adapter over selectCityDatas whenever the district popup opens or the
     * national entry is picked.
     */
    private CityAdapter cityAdapter;
    private RecyclerView city_rv;
    private RecyclerView hospital_rv;
    /**
     * Rebuilt for each hospital reply that has a non-empty list, and null before the first such
     * reply.
     */
    private HospitalsAdapter hospitalsAdapter;
    // The popup lists' click listeners; each opening replaces the one before, so a tap is handled once.
    private OnItemClickListener provinceListener, cityListener, hospitalListener;

    //是否第一次启动程序
    private boolean isFirstLoad;

    //CityBean/ProvinceBean/DoctorBean集合
    private List<DistrictBean> citiesList;
    /**
     * Index 0 is a national entry with no id, added in loadProvinceMsg, so each real province sits
     * one position after its place in the server reply.
     */
    private List<DistrictBean> provincesList;
    /**
     * One list object reused for every province: it is cleared and refilled on each province tap
     * and shared by every CityAdapter built in showSelectList.
     */
    private List<DistrictBean> selectCityDatas;
    private List<DoctorMsgBean> doctorsList;
    /**
     * Null until a hospital reply arrives; OnClick opens the hospital popup only when this list is
     * non-empty.
     */
    private List<HospitalBean> hospitalsDatas;
    private List<DoctorMsgBean> doctorsDatas;

    //请求数据页数相关
    private int memberId;
    /**
     * Every doctor request sends the values set in initData, page 1 with 10 per page; no method
     * here changes them.
     */
    private int pageNumber;
    private int pageSize;

    //是否关注了医生
    private boolean isExistFocusDoctor;

    /**
     * Inflated in initPopupWindow and set as the empty view of the cityAdapter that initView
     * builds.
     */
    View emptyView;//城市列表为空时显示
    //医生适配器
    private DoctorAdapter doctorAdapter;
    //所选医院在数据中的位置
    private int hospitalListPostion;
    //点击医生下的关注后的条列表的位置
    private int itemPosition = -1;
    //当前筛选的地区id和医院id
    private Integer areaId, hospitalId;

    /**
     * Counts showDoctorsMsg calls for its log line; being static, it is shared by all instances of
     * this fragment and reset to 0 in initData.
     */
    private static int count;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts before any view exists, so its reply depends on provincesList and
        // provinceAdapter already being created by the time it arrives.
        loadProvinceMsg();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctors_mydoctors, null);
        unbinder = ButterKnife.bind(this, view);
        // initView must run before initPopupWindow, which sets an empty view on the cityAdapter
        // that initView creates.
        initView();
        initPopupWindow();
        //判断是否存在关注的医生
        judgeIsExistFocusDoctors();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lets updateDoctorsMsg receive events; the matching unregister is in
        // onDestroy.
        EventBusUtils.register(this);
    }

    //更新关注医生消息
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void updateDoctorsMsg(MessageEvent.IsExistFocusDoctors isFocusEvent) {
        // Re-runs the last doctor query so the rebuilt adapter gets the new flag; with no filter
        // chosen yet, both ids are null and the national list loads.
        isExistFocusDoctor = isFocusEvent.isFocus;
        loadDoctorMsg(areaId, hospitalId);
    }

    /**
     * 设置控件的点击事件
     */
    @OnClick({
            R.id.ll_district_doctors,
            R.id.ll_hospital_doctors
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            //地区
            case R.id.ll_district_doctors:
                // Works as a toggle: a closed district popup is opened with the label highlighted
                // and the arrow pointing up, and an open one is closed with the label restored.
                if (!district_pw.isShowing()) {
                    district_doctors_tv.setTextColor(getResources().getColor(R.color.main));
                    district_doctors_iv.setImageResource(R.mipmap.icon_arrow_up_mydoctors);
                    //显示城市集合，即点击后首先List出城市
                    showSelectList(0);
                } else {
                    district_doctors_tv.setTextColor(getResources().getColor(R.color.txt));
                    district_doctors_iv.setImageResource(R.mipmap.icon_arrow_down_mydoctors);
                    district_pw.dismiss();
                }

                // Whichever way the district popup went, a showing hospital popup is closed; the
                // return and the break both end the method.
                if (hospitial_pw.isShowing()) {
                    hospitial_pw.dismiss();
                } else {
                    return;
                }

                break;
            //医院
            case R.id.ll_hospital_doctors:
                // The list is only non-empty after a city tap returned hospitals, so until then
                // the user is told to pick a region first.
                if (null != hospitalsDatas && 0 != hospitalsDatas.size()) {
                    if (!hospitial_pw.isShowing()) {
                        //显示医院集合
                        showSelectList(2);
                    } else {
                        hospitals_doctors_tv.setTextColor(getResources().getColor(R.color.txt));
                        hospital_doctors_iv.setImageResource(R.mipmap.icon_arrow_down_mydoctors);
                        hospitial_pw.dismiss();
                    }
                } else {
                    ToastUtils.toastShort(getActivity(), "请先选择地区。");
                    return;
                }

                break;
        }
    }

    /**
     * isFirstLoad set to true means the next successful doctor reply will attach the list's touch
     * listeners.
     */
    @Override
    protected void initData() {
        //获取当前登录用户id
        memberId = sp.getInt("memberId");
        //初始化请求数据的页数信息
        pageNumber = 1;
        pageSize = 10;
        //初始化数据
        citiesList = new ArrayList<>();
        provincesList = new ArrayList<>();
        // -1 means no hospital has been picked; the hospital tap overwrites it.
        hospitalListPostion = -1;
        isExistFocusDoctor = false;

        //如果第一次启动程序是加载全国的医生数据
        isFirstLoad = true;

        count = 0;
    }

    @Override
    protected void initView() {
        // This adapter over citiesList is replaced in showSelectList before city_rv is given an
        // adapter; here it gives initPopupWindow something to set the empty view on.
        cityAdapter = new CityAdapter(R.layout.item_adapter_province_docotors, citiesList);
        cityAdapter.setEmptyView(new AdapterNoneView(getActivity()));

        provinceAdapter = new ProvinceAdapter(R.layout.item_adapter_province_docotors, provincesList);
        //当前页面的医生集合
        doctors_rv.setHasFixedSize(true);
        // Draws separators between doctor rows.
        doctors_rv.addItemDecoration(new MyItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        doctors_rv.setLayoutManager(mLayoutManager);
        doctors_rv.setItemAnimator(new DefaultItemAnimator());

        //选择市
        selectCityDatas = new ArrayList<>();
    }

    //创建城市RecyclerView对象
    private void initPopupWindow() {
        //地区相关的popupwindow
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // One popup view holds both the province list and the city list, so the district popup
        // shows both levels at once.
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_doctors_recyclerview_double, null);

        //省/市 recycler
        province_rv = (RecyclerView) popupView.findViewById(R.id.rv_province_doctors);
        province_rv.setHasFixedSize(true);
        province_rv.setLayoutManager(mLayoutManager);
        province_rv.setItemAnimator(new DefaultItemAnimator());
        province_rv.addItemDecoration(new MyItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL));

        //城市/区县
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity());

        //recyclerView adapter
        city_rv = (RecyclerView) popupView.findViewById(R.id.rv_cities_doctors);
        city_rv.setHasFixedSize(true);
        city_rv.setLayoutManager(mLayoutManager1);
        city_rv.setItemAnimator(new DefaultItemAnimator());
        city_rv.addItemDecoration(new MyItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL));

        // Inflated against city_rv's parent without attaching it, so its layout params come from
        // that parent.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.item_adapter_none, (ViewGroup) city_rv.getParent(), false);
        cityAdapter.setEmptyView(emptyView);


        //创建市的pop
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Width and height are in pixels; the hospital popup below uses the same size.
        district_pw = new PopupWindow(popupView, width, 500);
        district_pw.setFocusable(false);
        // With a background drawable set, touches outside the popup can dismiss it, and onDismiss
        // then restores the window's opacity.
        district_pw.setBackgroundDrawable(new BitmapDrawable());
        //点击空白取消popup
        district_pw.setOutsideTouchable(true);
        // Both popups report to this fragment's onDismiss, which decides whether the window stays
        // dimmed.
        district_pw.setOnDismissListener(this);

        //医院pop
        //recyclerView adapter
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity());
        View hospitalPopupView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_listview, null);
        hospital_rv = (RecyclerView) hospitalPopupView.findViewById(R.id.rv_popupWindow);
        hospital_rv.setBackgroundColor(getResources().getColor(R.color.white));
        hospital_rv.setHasFixedSize(true);
        hospital_rv.setLayoutManager(mLayoutManager2);
        hospital_rv.setItemAnimator(new DefaultItemAnimator());
        hospital_rv.addItemDecoration(new MyItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL));

        //创建一个PopUpWindow对象
        hospitalPopupView.setBackgroundColor(getResources().getColor(R.color.white));
        hospitial_pw = new PopupWindow(hospitalPopupView, width, 500);
        hospitial_pw.setFocusable(false);
        hospitial_pw.setBackgroundDrawable(new BitmapDrawable());
        //点击空白取消popup
        hospitial_pw.setOutsideTouchable(true);
        hospitial_pw.setOnDismissListener(this);

    }

    /**
     * type 0 opens the district popup, 1 attaches the city tap listener to the already open popup,
     * and 2 swaps to the hospital popup; every call first dims the window to 70% opacity,
     * including type 1.
     */
    private void showSelectList(final int type) {
        //设置背景灰色
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);

        if (0 == type) {
            //设置省/市适配器
            cityAdapter = new CityAdapter(R.layout.item_adapter_province_docotors, selectCityDatas);
            //原始状态无选择市
            cityAdapter.notifyDataSetChanged();
            cityAdapter.setEmptyView(new AdapterNoneView(getActivity()));

            city_rv.setAdapter(cityAdapter);
            province_rv.setAdapter(provinceAdapter);

            //省/市选择事件监听
            province_rv.removeOnItemTouchListener(provinceListener);
            province_rv.addOnItemTouchListener(provinceListener = new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Position 0 is the national entry, which has no id, so it loads all doctors
                    // and closes the popup; any other position is a real province.
                    if (0 != position) {
                        view.setSelected(true);
                        DistrictBean area = provincesList.get(position);
                        selectCityDatas.clear();
                        // Cities are matched by text: a city is kept when its full name contains
                        // the province's full name, e.g. province "Province A" keeps "Province A
                        // City B" and drops "Province C City D".
                        for (int i = 0; i < citiesList.size(); i++) {
                            if (citiesList.get(i).getFullName().contains(area.getFullName())) {
                                selectCityDatas.add(citiesList.get(i));
                            }
                        }
                        district_doctors_tv.setText(area.getFullName());
                        cityAdapter.notifyDataSetChanged();

                        //加载指定地区的所有医生
                        loadDoctorMsg(Integer.valueOf(area.getId()), null);

                        //进入市/区县选择列表显示
                        showSelectList(1);
                    } else if (0 == position) {
                        // The national entry leaves selectCityDatas as the last province filtered
                        // it and sets a new adapter over it.
                        cityAdapter = new CityAdapter(R.layout.item_adapter_province_docotors, selectCityDatas);
                        cityAdapter.notifyDataSetChanged();
                        cityAdapter.setEmptyView(new AdapterNoneView(getActivity()));
                        city_rv.setAdapter(cityAdapter);

                        //加载全国范围内的所有医生
                        loadDoctorMsg(null, null);

                        //关闭已经打开的popupWindow
                        district_doctors_tv.setText("全国");
                        district_doctors_tv.setTextColor(getResources().getColor(R.color.txt));
                        district_doctors_iv.setImageResource(R.mipmap.icon_arrow_down_mydoctors);
                        district_pw.dismiss();
                    }

                }
            });

            //显示popwindow
            district_pw.showAsDropDown(district_doctors_ll);
        }

        if (1 == type) {
            //城市点击事件监听
            city_rv.removeOnItemTouchListener(cityListener);
            city_rv.addOnItemTouchListener(cityListener = new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes selectCityDatas, which the current cityAdapter also shows,
                    // so the tapped row and the list entry match.
                    DistrictBean districtBean = selectCityDatas.get(position);
                    //根据地区id查找该地区下的所有医院
                    loadHospitalsMsg(Integer.valueOf(districtBean.getId()));

                    //加载指定地区的所有医生
                    loadDoctorMsg(Integer.valueOf(districtBean.getId()), null);

                    //关闭已经打开的popupWindow
                    district_doctors_tv.setTextColor(getResources().getColor(R.color.txt));
                    district_doctors_iv.setImageResource(R.mipmap.icon_arrow_down_mydoctors);
                    district_pw.dismiss();

                }
            });

        }

        if (2 == type) {
            // The district popup is closed first, which runs onDismiss while the hospital popup is
            // still hidden.
            district_pw.dismiss();
            //设置背景灰色
            WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
            lp.alpha = 0.7f;
            getActivity().getWindow().setAttributes(lp2);

            //部分关闭，selected false
            district_doctors_tv.setTextColor(getResources().getColor(R.color.txt));
            district_doctors_iv.setImageResource(R.mipmap.icon_arrow_down_mydoctors);
            //医院
            hospitals_doctors_tv.setTextColor(getResources().getColor(R.color.main));
            hospital_doctors_iv.setImageResource(R.mipmap.icon_arrow_up_mydoctors);

            //显示选择医院的popup
            hospital_rv.setAdapter(hospitalsAdapter);
            hospital_rv.removeOnItemTouchListener(hospitalListener);
            hospital_rv.addOnItemTouchListener(hospitalListener = new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only written here, to the tapped row's index in hospitalsDatas.
                    hospitalListPostion = position;
                    //选择某个医院，查找该医院下的所有医生
                    HospitalBean hospitalBean = hospitalsDatas.get(position);
                    // Passing null for the area filters by hospital alone and also clears the
                    // recorded areaId, so a later event reload keeps to this hospital.
                    loadDoctorMsg(null, Integer.valueOf(hospitalBean.getId()));

                    //关闭pop
                    hospitial_pw.dismiss();
                    //部分关闭，selected false
                    hospitals_doctors_tv.setTextColor(getResources().getColor(R.color.txt));
                    hospital_doctors_iv.setImageResource(R.mipmap.icon_arrow_down_mydoctors);
                }
            });
            // Anchored to the district row, so it drops into the same place as the district popup.
            hospitial_pw.showAsDropDown(district_doctors_ll);
        }

    }

    /**
     * 查询当前用户是否关注了医生
     */
    private void judgeIsExistFocusDoctors() {
        //无网络
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
        } else {
            //创建一Retrofit
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            Call<ReturnBean<List<DoctorMsgBean>>> call = httpApi.getFocusDoctorsMsg(memberId);
            call.enqueue(new Callback<ReturnBean<List<DoctorMsgBean>>>() {
                @Override
                public void onResponse(Call<ReturnBean<List<DoctorMsgBean>>> call, Response<ReturnBean<List<DoctorMsgBean>>> response) {
                    ReturnBean<List<DoctorMsgBean>> returnBean = response.body();
                    // Retrofit leaves the body null for unsuccessful responses, and that case is
                    // reported with the same network message.
                    if (returnBean == null) {
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                        return;
                    }
                    String code = returnBean.getCode();
                    // Code "1" marks success in every reply handled in this class; any other code
                    // shows the server's message.
                    if ("1".equals(code)) {
                        List<DoctorMsgBean> focuslist = returnBean.getObject();
                        // A non-empty list of followed doctors sets the flag; a null or empty list
                        // clears it.
                        if (null != focuslist && 0 != focuslist.size() && !"".equals(focuslist)) {
                            //自己关注了医生
                            isExistFocusDoctor = true;
                        } else {
                            isExistFocusDoctor = false;
                        }

                        // updateDoctorsMsg receives this event and loads the doctor list with the
                        // flag just set.
                        EventBusUtils.post(new MessageEvent.IsExistFocusDoctors(isExistFocusDoctor));

                    } else {
                        ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<List<DoctorMsgBean>>> call, Throwable t) {
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                }
            });
        }
    }

    /**
     * 加载所有省份信息
     */
    private void loadProvinceMsg() {
        //无网络
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
        } else {

            //创建一Retrofit
            Call<ReturnBean<List<DistrictBean>>> call = RetrofitService.createRetrofitService(HttpApi.class)
                    .getProvincesMsg(true);
            call.enqueue(new Callback<ReturnBean<List<DistrictBean>>>() {
                @Override
                public void onResponse(Call<ReturnBean<List<DistrictBean>>> call, Response<ReturnBean<List<DistrictBean>>> response) {
                    ReturnBean<List<DistrictBean>> returnBean = response.body();
                    if (returnBean == null) {
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                        return;
                    }
                    String code = returnBean.getCode();
                    if ("1".equals(code)) {
                        provincesList.clear();
                        if (provinceAdapter.getItemCount() > 1) {
                            for (int i = provinceAdapter.getItemCount() - 1; i > 0; i--) {
                                provinceAdapter.remove(i);
                            }
                        }
                        //省份信息
                        List<DistrictBean> data = returnBean.getObject();
                        // Builds provincesList with one extra slot: index 0 gets a national entry
                        // with no id, and index i gets server item i - 1, so 3 provinces give 4
                        // entries.
                        for (int i = 0; i < data.size() + 1; i++) {
                            if (0 == i) {
                                DistrictBean contry = new DistrictBean();
                                contry.setName("全国");
                                provincesList.add(contry);
                            } else if (i != (data.size() + 1)) {
                                provincesList.add(data.get(i - 1));
                            }
                        }

                        //查找城市数据
                        loadCityDatas();
                    } else {
                        ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<List<DistrictBean>>> call, Throwable t) {
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                }
            });

        }
    }

    /**
     * 加载所有城市数据
     */
    private void loadCityDatas() {
        //无网络
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
        } else {
            //创建一Retrofit
            Call<ReturnBean<List<DistrictBean>>> call = RetrofitService.createRetrofitService(HttpApi.class)
                    .getCitiesMsg(true, 1, 1000);
            call.enqueue(new Callback<ReturnBean<List<DistrictBean>>>() {
                @Override
                public void onResponse(Call<ReturnBean<List<DistrictBean>>> call, Response<ReturnBean<List<DistrictBean>>> response) {
                    ReturnBean<List<DistrictBean>> returnBean = response.body();
                    if (returnBean == null) {
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                        return;
                    }
                    String code = returnBean.getCode();
                    if ("1".equals(code)) {
                        //设置市信息
                        citiesList = returnBean.getObject();

                    } else {
                        ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<List<DistrictBean>>> call, Throwable t) {
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                }
            });
        }
    }

    /**
     * 根据地区id获取医院
     *
     * @param areaId 地区id
     */
    private void loadHospitalsMsg(int areaId) {
        //无网络
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
        } else {
            //创建一Retrofit
            Call<ReturnBean<List<HospitalBean>>> call = RetrofitService.createRetrofitService(HttpApi.class)
                    .getHospitalsMsg(areaId, true, 1, 100);
            call.enqueue(new Callback<ReturnBean<List<HospitalBean>>>() {
                @Override
                public void onResponse(Call<ReturnBean<List<HospitalBean>>> call, Response<ReturnBean<List<HospitalBean>>> response) {
                    // A reply that arrives after the user has left the screen is dropped.
                    if (getView() == null) {
                        return;
                    }
                    ReturnBean<List<HospitalBean>> returnBean = response.body();
                    if (returnBean == null) {
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                        return;
                    }
                    String code = returnBean.getCode();
                    if ("1".equals(code)) {
                        // A non-zero total with a null or empty list does nothing, and the hospital
                        // popup stays shut.
                        hospitalsDatas = returnBean.getObject();

                        //该城市还无医院存在的处理
                        if (0 == returnBean.getTotal()) {
                            //部分关闭，selected false
                            hospitals_doctors_tv.setTextColor(getResources().getColor(R.color.txt));
                            hospital_doctors_iv.setImageResource(R.mipmap.icon_arrow_down_mydoctors);

                            ToastUtils.toastShort(getActivity(), R.string.service_myDoctors_hospitals_none);
                        } else if (null != hospitalsDatas && 0 != hospitalsDatas.size()){
                            //显示popwindow
                            //查找医院信息
                            hospitalsAdapter = new HospitalsAdapter(R.layout.item_adapter_province_docotors, hospitalsDatas);
                            // Opens the hospital popup as soon as the city's hospitals arrive,
                            // without waiting for a tap on the hospital row.
                            showSelectList(2);
                        }
                    } else {
                        ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<List<HospitalBean>>> call, Throwable t) {
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                }
            });
        }
    }

    /**
     * 申请数据源，更新doctorAdapter
     *
     * @param areaId     要查询的地区id
     * @param hospitalId 要查询的医院id
     */
    private void loadDoctorMsg(Integer areaId, Integer hospitalId) {
        // Stored before the network check, so even an offline call changes the filter that
        // updateDoctorsMsg will repeat.
        this.areaId = areaId;
        this.hospitalId = hospitalId;
        //有网络时才请求
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            //创建一Retrofit
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            Call<ReturnBean<List<DoctorMsgBean>>> call = httpApi.getDoctorsMsg(memberId, areaId, hospitalId, pageNumber, pageSize);
            call.enqueue(new Callback<ReturnBean<List<DoctorMsgBean>>>() {
                @Override
                public void onResponse(Call<ReturnBean<List<DoctorMsgBean>>> call, Response<ReturnBean<List<DoctorMsgBean>>> response) {
                    ReturnBean<List<DoctorMsgBean>> returnBean = response.body();
                    if (returnBean == null) {
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                        return;
                    }
                    String code = returnBean.getCode();
                    if ("1".equals(code)) {
                        doctorsList = new ArrayList<DoctorMsgBean>();
                        doctorsList = returnBean.getObject();
                        // Each reply gets a new adapter carrying the follow flag as it is at reply
                        // time.
                        doctorAdapter = new DoctorAdapter(
                                getActivity(),//上下文
                                R.layout.item_adapter_doctor_doctor,//布局文件
                                DoctorsFragment.this.doctorsList,//数据集合
                                isExistFocusDoctor);//是否关注了医生
                        doctorAdapter.notifyDataSetChanged();

                        //解决设置关注时界面不刷新问题，无法刷新局部条目
                        if (itemPosition != -1) {
                            doctorAdapter.notifyItemChanged(itemPosition);
                        }

                        // Setting the new adapter redraws the whole list with the reply's doctors.
                        doctors_rv.setAdapter(doctorAdapter);

                        // showDoctorsMsg adds listeners to doctors_rv, so it runs only on the
                        // first success and the listeners don't pile up; they read data from the
                        // adapter passed to each callback, so later adapters still work.
                        if (isFirstLoad) {
                            showDoctorsMsg();
                            isFirstLoad = false;
                        }
                    } else {
                        ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<List<DoctorMsgBean>>> call, Throwable t) {
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                }
            });
        }
    }

    /**
     * 重新配置界面，对列表项点击进行处理
     */
    private void showDoctorsMsg() {
        // Logs how many times the listeners have been attached.
        LogUtils.d("Item", "Count-->" + count);
        //医生条项关注点击事件监听
        doctors_rv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //点击关注，即关注该医生
                    case R.id.btn_focus_doctors:
                        // The item comes from the adapter current at tap time, so it matches the
                        // row that was tapped.
                        DoctorMsgBean doctor = (DoctorMsgBean) adapter.getItem(position);
                        itemPosition = position;
                        LogUtils.d("Item", "Position---->" + position);
                        LogUtils.d("Item", "Doctor's name---->" + doctor.getName());
                        LogUtils.d("Item", "List doctor's name---->" + doctorsList.get(position).getName());
                        //先判断该医生关注状态,0表示未关注，1表示已关注
                        if ("1".equals(doctor.getIsAttention()) || "true".equals(doctor.getIsAttention())) {
                            //该医生已关注，取消关注
                            payAttentionToDoctors(Integer.valueOf(doctor.getId()), 1);
                        } else {
                            //未关注，设置关注
                            payAttentionToDoctors(Integer.valueOf(doctor.getId()), 0);
                        }
                        break;
                    default:
                        break;
                }
            }
        });


        //医生条项整体点击事件监听
        doctors_rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到医生详细界面
                //获取当前项的数据类，界面跳转传递数据
                DoctorMsgBean doctor = (DoctorMsgBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("doctorMsg", doctor);
                //进入医生详情界面需要查询当前用户是否关注了医生
                bundle.putBoolean("isFocus", isExistFocusDoctor);
                Intent doctorDetail = new Intent();
                doctorDetail.putExtras(bundle);
                doctorDetail.setClass(getActivity(), DoctorDetailActivity.class);
                startActivity(doctorDetail);
                getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);


            }
        });
        count++;

    }

    /**
     * flag is 1 to unfollow and 0 to follow, as chosen in showDoctorsMsg; the reply's isAttention,
     * not flag, sets the new state and picks the toast.
     */
    private void payAttentionToDoctors(int doctorId, int flag) {
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
        } else {
            //创建一Retrofit
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            Call<ReturnBean<DoctorAttentionBean>> call = httpApi.payAttentionToDoctors(memberId, doctorId, flag);
            call.enqueue(new Callback<ReturnBean<DoctorAttentionBean>>() {
                @Override
                public void onResponse(Call<ReturnBean<DoctorAttentionBean>> call, Response<ReturnBean<DoctorAttentionBean>> response) {
                    ReturnBean<DoctorAttentionBean> returnBean = response.body();
                    if (returnBean == null) {
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                        return;
                    }
                    String code = returnBean.getCode();
                    if ("1".equals(code)) {
                        DoctorAttentionBean doctorAttentionMsg = returnBean.getObject();
                        //0表示未关注，1表示已关注
                        if ("0".equals(doctorAttentionMsg.getIsAttention()) || "false".equals(doctorAttentionMsg.getIsAttention())) {
                            isExistFocusDoctor = false;
                            ToastUtils.toastShort(getActivity(), R.string.service_myDoctors_cancelFocus_success);
                        } else {
                            isExistFocusDoctor = true;
                            ToastUtils.toastShort(getActivity(), R.string.service_myDoctors_focus_success);
                        }

                        //发送事件，通知当前用户是否关注了医生
                        EventBusUtils.post(new MessageEvent.IsExistFocusDoctors(isExistFocusDoctor));
                    } else {
                        ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<DoctorAttentionBean>> call, Throwable t) {
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                }
            });
        }
    }

    @Override
    public void onDismiss() {
        // Both popups end here: the window stays dimmed while the hospital popup is showing and
        // goes back to full opacity otherwise.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        if (hospitial_pw.isShowing()) {
            lp.alpha = 0.7f;
            getActivity().getWindow().setAttributes(lp);
        } else {
            lp.alpha = 1.0f;
            getActivity().getWindow().setAttributes(lp);
        }
    }

    /**
     * 自定义省/市Adapter对象
     */
    private class ProvinceAdapter extends BaseQuickAdapter<DistrictBean, BaseViewHolder> {
        public ProvinceAdapter(int layoutResId, List<DistrictBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, DistrictBean districtBean) {
            // Only the name is shown, which for the national entry is the name set in
            // loadProvinceMsg.
            baseViewHolder
                    .setText(R.id.tv_province_doctors, districtBean.getName());
        }
    }

    /**
     * 城市适配器
     */
    private class CityAdapter extends BaseQuickAdapter<DistrictBean, BaseViewHolder> {
        public CityAdapter(int layoutResId, List<DistrictBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, DistrictBean districtBean) {
            baseViewHolder
                    .setText(R.id.tv_province_doctors, districtBean.getName());

            RelativeLayout bg = baseViewHolder.getView(R.id.rl_province_doctors);
            // Every bound row gets the selector drawable, so its look follows the row's own state.
            bg.setBackground(getResources().getDrawable(R.drawable.selector_city_doctors));
        }
    }

    /**
     * 医院适配器
     */
    private class HospitalsAdapter extends BaseQuickAdapter<HospitalBean, BaseViewHolder> {
        public HospitalsAdapter(int layoutResId, List<HospitalBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, HospitalBean districtBean) {
            baseViewHolder
                    .setText(R.id.tv_province_doctors, districtBean.getName())
                    .setVisible(R.id.iv_province_doctors, false);

            RelativeLayout bg = baseViewHolder.getView(R.id.rl_province_doctors);
            bg.setBackground(getResources().getDrawable(R.drawable.selector_city_doctors));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onStart, so no events reach this fragment after it is destroyed.
        EventBusUtils.unregister(this);
        provincesList.clear();
        citiesList.clear();
        // doctorsList is only set once a doctor reply has arrived, so it may still be null here.
        if (null != doctorsList) {
            doctorsList.clear();
        }
    }
}
