/*
 * Lets the user build or edit a medication plan for one drug and submit it. The drug is picked
 * from a catalogue fetched from the server, then the user sets its standard, a daily frequency and
 * a reminder time. Toolbar and row taps arrive through OnClick, which opens one of four pickers
 * via showMDialog; taps inside the drug list dialog go to onClick(View) instead. The choices live
 * in selectedDrugList, the chosen drug's standard options in standList, and the reminder date-time
 * in currentTime. In edit mode, initData seeds the selection from the intent and searchDrug fills
 * in the drug's options. submitDrugPlan sends everything as indexed form fields.
 */
package com.fenribex.healthyplatform.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.DrugAlertBean;
import com.fenribex.healthyplatform.bean.DrugBean;
import com.fenribex.healthyplatform.bean.DrugsStandardOptionBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.utils.WheelViewDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DrugPlanActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;
    @BindView(R.id.rl_loading)
    RelativeLayout loading_rl;
    @BindView(R.id.btn_drugname_drugplan_service)
    Button drugName_drugPlan_btn;
    @BindView(R.id.btn_standard_drugplan_service)
    Button standart_drugPlan_btn;
    @BindView(R.id.btn_frequency_drugplan_service)
    Button frequency_drugPlan_btn;
    @BindView(R.id.btn_alarmtime_drugplan_service)
    Button alarmTime_drugPlan_btn;

    /**
     * Stays null until loadData gets a success reply; showDrugsDialog treats null as "not loaded
     * yet" and fetches again instead of opening.
     */
    private List<DrugBean> drugList;
    /**
     * Every add is preceded by clear, so this holds zero or one drug. The pickers read and write
     * only index 0.
     */
    private List<DrugBean> selectedDrugList = new ArrayList<>();
    /**
     * Standard names of the currently chosen drug, rebuilt by searchDrug and showDrugMsg;
     * showStandDialog refuses to open while it is empty.
     */
    private List<String> standList = new ArrayList<>();
    /**
     * Remembers the checkbox checked in the drug dialog, so the next pick can uncheck it and keep
     * the choice single.
     */
    private List<CheckBox> cbList = new ArrayList<>();
    /**
     * One entry per run of equal drug types, filled by divideDrugsType each time the drug dialog
     * opens.
     */
    private List<String> drugType;
    /**
     * Created once in initView and reused by every opening of the drug list dialog.
     */
    private Dialog dialog;
    private int holderId;
    /**
     * Reminder date-time sent with the plan. Its first ten characters are treated as the date part
     * when a new time is picked.
     */
    private String currentTime;
    private boolean isChangeDrugPlan;
    /**
     * Id of the plan being edited; it is only put into the request when isChangeDrugPlan is true.
     */
    private String drugPlanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before super.onCreate, so the bound fields are
        // already assigned when the base class's onCreate runs.
        setContentView(R.layout.activity_drugplan);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // The drug catalogue is fetched once here. Until it arrives drugList stays null, so
        // opening the drug picker before then fetches it again instead of showing the list.
        loadData();
    }

    @Override
    protected void initData() {
        // holderId is sent with every submitted plan.
        holderId = sp.getInt("holderId");
        currentTime = DateUtils.getCurrentTime();
        // 当前activity状态是否是修改数据
        isChangeDrugPlan = getIntent().getBooleanExtra("isChangeDrugPlan", false);
        // In edit mode the intent carries a DrugAlertBean, which is copied into a fresh DrugBean
        // at index 0 of the selection.
        if (isChangeDrugPlan) {
            DrugAlertBean drug = (DrugAlertBean) getIntent().getSerializableExtra("drug");
            drugPlanId = String.valueOf(drug.getId());
            // The stored note time replaces the current time, so an untouched reminder is
            // resubmitted unchanged.
            currentTime = drug.getNoteTime();
            selectedDrugList.clear();
            DrugBean drugBean = new DrugBean();
            drugBean.setId(drug.getDrugID());
            drugBean.setName(drug.getDrugName());
            drugBean.setIsEmergencyDrug(drug.getIsEmergencyDrug());
            drugBean.setStandard(drug.getStandardName());
            drugBean.setFrequency(drug.getFrequency());
            // The note holds the full note time; once searchDrug succeeds, showSearchDurgMsg shows
            // characters 11 to 16 of it. A value shaped "yyyy-MM-dd HH:mm:ss" shows as "HH:mm".
            drugBean.setNote(drug.getNoteTime());
            selectedDrugList.add(drugBean);
            // The alert lacks the drug's standard options, so they are fetched by id. The four
            // buttons are filled only when that reply arrives.
            searchDrug(Integer.valueOf(drug.getDrugID()));
        }
    }


    /**
     * One dispatcher serves all six ids. The four form rows map to picker codes 1 to 4 in
     * showMDialog.
     */
    @OnClick({R.id.rl_back_toolbar, R.id.rl_check_toolbar, R.id.rl_service_drugplan_drugname, R.id.rl_service_drugplan_standard, R.id.rl_service_drugplan_frequency, R.id.rl_service_drugplan_alarmtime})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_toolbar:
                onBackPressed();
                break;
            case R.id.rl_check_toolbar:
                // 提交用药计划
                submitDrugPlan();
                break;
            case R.id.rl_service_drugplan_drugname:
                showMDialog(1);
                break;
            case R.id.rl_service_drugplan_standard:
                showMDialog(2);
                break;
            case R.id.rl_service_drugplan_frequency:
                showMDialog(3);
                break;
            case R.id.rl_service_drugplan_alarmtime:
                showMDialog(4);
                break;
        }
    }

    /**
     * 提交用药计划
     */
    private void submitDrugPlan() {

        // Submission needs a connection and at least one selected drug; either failure shows a
        // toast and sends nothing.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
            return;
        }
        if (selectedDrugList == null || selectedDrugList.size() == 0) {
            ToastUtils.toastShort(this, R.string.service_treatment_drugplan_druglist_none);
            return;
        }
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);

        // The fixed "enable" status is sent along with holderId, currentTime and the per-drug
        // fields from getDrugPlanParams.
        Call<ReturnBean<String>> call = httpApi.submitDrugPlay(holderId, currentTime, "enable", getDrugPlanParams());
        call.enqueue(new Callback<ReturnBean<String>>() {
            @Override
            public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                // response.body() is null on HTTP error codes, so a non-2xx reply only shows the
                // network prompt.
                ReturnBean<String> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(DrugPlanActivity.this, R.string.prompt_network_disconnect);
                    return;
                }
                // A code of "1" marks success. The treatment event is posted before leaving so
                // that other screens can refresh, and any other code only shows the server's
                // message.
                if ("1".equals(returnBean.getCode())) {
                    ToastUtils.toastShort(DrugPlanActivity.this, returnBean.getMessage());
                    EventBusUtils.post(new MessageEvent.upDateTreatment());
                    onBackPressed();
                } else {
                    ToastUtils.toastShort(DrugPlanActivity.this, returnBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                ToastUtils.toastShort(DrugPlanActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }

    /**
     * 返回数据
     */
    private Map<String, String> getDrugPlanParams() {
        // Keys are indexed form names. For one selected drug, the keys are drugUseList[0].drugID,
        // drugUseList[0].drugName, drugUseList[0].isEmergencyDrug, drugUseList[0].standardName and
        // drugUseList[0].frequency.
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < selectedDrugList.size(); i++) {
            params.put("drugUseList[" + String.valueOf(i) + "].drugID", selectedDrugList.get(i).getId());
            params.put("drugUseList[" + String.valueOf(i) + "].drugName", selectedDrugList.get(i).getName());
            // In edit mode every entry carries the same drugPlanId as drugUseList[i].id.
            if (isChangeDrugPlan){
                params.put("drugUseList[" + String.valueOf(i) + "].id", drugPlanId);
            }
            params.put("drugUseList[" + String.valueOf(i) + "].isEmergencyDrug", selectedDrugList.get(i).getIsEmergencyDrug());
            params.put("drugUseList[" + String.valueOf(i) + "].standardName", selectedDrugList.get(i).getStandard());
            params.put("drugUseList[" + String.valueOf(i) + "].frequency", selectedDrugList.get(i).getFrequency());
        }
        return params;
    }

    private void showMDialog(int type) {
        switch (type) {
            case 1:// 显示药品列表对话框
                showDrugsDialog();
                break;
            case 2:// 显示药品规格列表对话框
                showStandDialog();
                break;
            case 3:// 显示用药频率列表对话框
                showFrequencyDialog();
                break;
            case 4:// 显示用药提醒时间列表对话框
                showTimdDialog();
                break;
        }
    }

    /**
     * 显示药品列表的对话框
     */
    private void showDrugsDialog() {
        // With no catalogue yet, the tap only starts a new fetch, and the user must tap again
        // after it arrives.
        if (drugList == null) {
            loadData();
            return;
        }
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // The dialog is widened to the full display width and docked to the bottom, so the list
        // slides up as a sheet.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        //设置全屏的宽
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);

        //设置窗体显示位置
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.dialog_service_drugplan_druglist);
        // 设置动画
        window.setWindowAnimations(R.style.dialog_wheelView_fullScreen_bottom_style);

        boolean addSign = false;
        RadioGroup ll_main = (RadioGroup) dialog.findViewById(R.id.ll_service_drugplan_druglist);
        // The list container is emptied first because the same dialog is reused; otherwise each
        // opening would append another copy of the list.
        ll_main.removeAllViews();
        ll_main.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.setMargins(32, 0, 0, 0);

        drugType = new ArrayList<>();
        divideDrugsType();
        // Each type gets a header row followed by every drug whose type equals it. For drugs of
        // types A, A, B, this gives header A, two A rows, header B and one B row.
        for (int i = 0; i < drugType.size(); i++) {
            // 添加title
            RelativeLayout rl = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_tv_drugplan_druglist_name, null);
            // tv名字
            TextView subtitle_tv = (TextView) rl.findViewById(R.id.tv_subtitle);
            subtitle_tv.setText(drugType.get(i));
            ll_main.addView(rl);
            for (int j = 0; j < drugList.size(); j++) {
                if (drugType.get(i).equals(drugList.get(j).getType())) {
                    RelativeLayout item = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_recyclerview_drugplan_drugslist_rbtn, null);
                    // 药品名
                    TextView drugName = (TextView) item.findViewById(R.id.tv_drugname);
                    drugName.setText(drugList.get(j).getName());
                    // 用药说明
                    TextView note = (TextView) item.findViewById(R.id.tv_note);
                    note.setText(drugList.get(j).getNote());
                    //checkbox
                    CheckBox cb = (CheckBox) item.findViewById(R.id.rb_drugbtn);
                    // Each checkbox carries its DrugBean as a tag, and onClick reads it back to
                    // know which drug was picked.
                    cb.setTag(drugList.get(j));
                    cb.setOnClickListener(this);
                    // The checkbox is made non-clickable, so a tap anywhere on the row goes to the
                    // row's listener, which toggles the box itself.
                    cb.setClickable(false);
                    item.setOnClickListener(this);
                    ll_main.addView(item);
                    addSign = true;
                } else {
                    if (addSign) {
                        addSign = false;
                        continue;
                    }
                }
            }
        }


        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_ad_title);
        tv_title.setText(R.string.service_treatment_drugplan_toolbar_druglist);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_ad_cancel);
        // Cancel and confirm both only dismiss, because a pick is already applied to
        // selectedDrugList at the moment the row is tapped.
        tv_cancel.setOnClickListener(this);
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_ad_confirm);
        tv_confirm.setOnClickListener(this);
    }

    /**
     * 显示药品规格列表对话框
     */
    private void showStandDialog() {
        // standList is empty until a drug is chosen or loaded in edit mode, or when the chosen
        // drug has no standard options.
        if (standList.size() == 0) {
            ToastUtils.toastShort(this, R.string.service_treatment_drugplan_standartlist_none);
            return;
        }

        final WheelViewDialog standDialog = new WheelViewDialog(this, 4, standList, "药品规格", "");
        standDialog.setOnWheelViewDialogClickListener(new WheelViewDialog.onWheelViewDialogClickListener() {
            @Override
            public void onCancel() {
                standDialog.dismiss();
            }

            @Override
            public void onConfirm(String standard) {
                // The picked standard is written onto the selected drug at index 0 and mirrored on
                // the button; submitDrugPlan sends it as standardName.
                selectedDrugList.get(0).setStandard(standard);
                standart_drugPlan_btn.setText(standard);
                standDialog.dismiss();
            }
        });
        standDialog.setOnWheelViewDialogSingleItemSelectedListener(new WheelViewDialog.onWheelViewDialogSingleItemSelectedListener() {
            @Override
            public void onSingleWheelItemSelectedListener(String standard) {
            }
        });
    }

    /**
     * 显示用药频率列表对话框
     */
    private void showFrequencyDialog() {
        List<String> frequencyList = new ArrayList<>();
        // Frequency choices are the strings "0" through "9", which are taken as times per day.
        for (int i = 0; i < 10; i++) {
            frequencyList.add(String.valueOf(i));
        }

        final WheelViewDialog frequencyDialog = new WheelViewDialog(this, 4, frequencyList, "用药频率", getResources().getString(R.string.times));
        frequencyDialog.setOnWheelViewDialogClickListener(new WheelViewDialog.onWheelViewDialogClickListener() {
            @Override
            public void onCancel() {
                frequencyDialog.dismiss();
            }

            @Override
            public void onConfirm(String frequencyard) {
                // Without a selected drug there is nothing to hold the frequency, so the pick is
                // dropped with a toast.
                if (selectedDrugList.size() == 0) {
                    ToastUtils.toastShort(DrugPlanActivity.this, R.string.service_treatment_drugplan_druglist_none);
                    frequencyDialog.dismiss();
                    return;
                }
                selectedDrugList.get(0).setFrequency(frequencyard);
                // The label wraps the number in the oneDay and times strings, so picking "3" shows
                // oneDay + "3" + times.
                frequency_drugPlan_btn.setText(getResources().getString(R.string.oneDay) + frequencyard + getResources().getString(R.string.times));
                frequencyDialog.dismiss();
            }
        });
        frequencyDialog.setOnWheelViewDialogSingleItemSelectedListener(new WheelViewDialog.onWheelViewDialogSingleItemSelectedListener() {
            @Override
            public void onSingleWheelItemSelectedListener(String frequencyard) {

            }
        });
    }

    /**
     * 显示用药提醒时间列表对话框
     */
    private void showTimdDialog() {
        // This local dialog shadows the activity's dialog field. The picker is built with mode 2
        // and starts at the current hour and minute.
        final WheelViewDialog dialog = new WheelViewDialog(this, 2);
        dialog.initHM(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
        dialog.setOnWheelViewDialogClickListener(new WheelViewDialog.onWheelViewDialogClickListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(String time) {
                String showtime = time;
                // Only the time of day changes. If the picker returns "08:30", the first ten
                // characters of currentTime are kept and " 08:30:00" is appended.
                currentTime = currentTime.substring(0, 10) + " " + time + ":00";
                alarmTime_drugPlan_btn.setText(showtime);
                dialog.dismiss();
            }
        });
    }

    /**
     * 区分药品类型
     */
    private void divideDrugsType() {
        // Each drug's type is compared only with the most recently added type, so the result holds
        // one entry per run of consecutive equal types. Types A, A, B give [A, B].
        drugType.clear();
        drugType.add(drugList.get(0).getType());

        int index = 0;
        for (int i = 0; i < drugList.size(); i++) {
            if (!drugList.get(i).getType().equals(drugType.get(index))) {
                drugType.add(drugList.get(i).getType());
                index++;
            }
        }
    }

    @Override
    protected void initView() {
        title_toolbar_tv.setText(R.string.service_treatment_drugplan);
        // The dialog is created only once, so a repeated initView keeps the same instance that
        // showDrugsDialog reuses.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).create();
        }
    }

    private void loadData() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
            return;
        }
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        // The catalogue is requested once per call; each failure path only shows a toast and
        // leaves drugList as it was.
        Call<ReturnBean<List<DrugBean>>> call = httpApi.getDrugList(1, 100);
        call.enqueue(new Callback<ReturnBean<List<DrugBean>>>() {
            @Override
            public void onResponse(Call<ReturnBean<List<DrugBean>>> call, Response<ReturnBean<List<DrugBean>>> response) {
                ReturnBean<List<DrugBean>> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(DrugPlanActivity.this, R.string.prompt_network_disconnect);
                    return;
                }
                // On success the server's list becomes drugList, and the loading overlay is
                // hidden.
                if ("1".equals(returnBean.getCode())) {
                    drugList = new ArrayList<>();
                    drugList = returnBean.getObject();
                    showSuccess();
                } else {
                    ToastUtils.toastShort(DrugPlanActivity.this, returnBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<List<DrugBean>>> call, Throwable t) {
                ToastUtils.toastShort(DrugPlanActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }

    /**
     * 加载成功后的视图
     */
    private void showSuccess() {
        // Hides the loading overlay that covers the form until the drug catalogue has loaded.
        loading_rl.setVisibility(View.GONE);
    }

    /**
     * 显示查找到特定药品后的视图
     */
    private void showSearchDurgMsg() {
        // 药品名字
        drugName_drugPlan_btn.setText(selectedDrugList.get(0).getName());

        // 药品规格
        standart_drugPlan_btn.setText(selectedDrugList.get(0).getStandard());

        // 用药频率
        frequency_drugPlan_btn.setText("一天" + selectedDrugList.get(0).getFrequency() + "次");

        // 提醒时间
        alarmTime_drugPlan_btn.setText(selectedDrugList.get(0).getNote().substring(11, 16));
    }

    /**
     * 根据药品ID查找药品
     */
    private void searchDrug(int drugID) {
        // Without a connection the edit form stays empty, because showSearchDurgMsg is only
        // reached from the success reply.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
            return;
        }
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        Call<ReturnBean<DrugBean>> call = httpApi.getSingleDrug(drugID);
        call.enqueue(new Callback<ReturnBean<DrugBean>>() {
            @Override
            public void onResponse(Call<ReturnBean<DrugBean>> call, Response<ReturnBean<DrugBean>> response) {
                ReturnBean<DrugBean> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(DrugPlanActivity.this, R.string.prompt_network_disconnect);
                    return;
                }
                // The standard options are rebuilt from the fetched drug before showSearchDurgMsg
                // runs, so that the standard picker has choices. Any non-success code shows the
                // network prompt rather than the server message.
                if ("1".equals(returnBean.getCode())) {
                    DrugBean drugBean = returnBean.getObject();
                    standList.clear();
                    for (int i = 0; i < drugBean.getStandardOptions().size(); i++) {
                        standList.add(((DrugsStandardOptionBean) drugBean.getStandardOptions().get(i)).getStandard());
                    }

                    showSearchDurgMsg();
                } else {
                    ToastUtils.toastShort(DrugPlanActivity.this, R.string.prompt_network_disconnect);
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<DrugBean>> call, Throwable t) {
                ToastUtils.toastShort(DrugPlanActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }

    /**
     * 获取规格
     */
    private void showDrugMsg(DrugBean drug) {
        // Callers must add the drug to selectedDrugList before calling this, because index 0
        // receives the default standard.
        standList.clear();
        for (int i = 0; i < drug.getStandardOptions().size(); i++) {
            standList.add(((DrugsStandardOptionBean) drug.getStandardOptions().get(i)).getStandard());
        }
        // The first option becomes the default standard, so a plan can be submitted without
        // opening the standard picker.
        if (standList.size() != 0) {
            selectedDrugList.get(0).setStandard(standList.get(0));
        }

        // 药品名字
        drugName_drugPlan_btn.setText(drug.getName());
    }

    @Override
    public void onClick(View view) {
        // Receives taps from inside the drug list dialog, unlike OnClick, which the binder wires
        // to the toolbar and form rows.
        String frequency = "";
        switch (view.getId()) {
            case R.id.rl_drugslist_item:
                // In edit mode the previous frequency is saved before the selection is cleared, so
                // switching drugs keeps the frequency already chosen.
                if (isChangeDrugPlan && selectedDrugList.size() != 0) {
                    frequency = selectedDrugList.get(0).getFrequency();
                }
                // The selection is cleared before the toggle test. Tapping an already checked row
                // therefore unchecks it and leaves no drug selected.
                selectedDrugList.clear();
                CheckBox cb = (CheckBox) view.findViewById(R.id.rb_drugbtn);
                if (cb.isChecked()) {
                    cb.setChecked(false);
                    return;
                }
                // Unchecking the remembered box first keeps at most one checkbox checked across
                // the list.
                if (cbList.size() != 0) {
                    cbList.get(0).setChecked(false);
                    cbList.clear();
                }
                cb.setChecked(true);
                cbList.add(cb);
                DrugBean drugs = (DrugBean) cb.getTag();
                // The saved frequency is written onto the catalogue's own DrugBean before it
                // becomes the selection.
                if (isChangeDrugPlan) {
                    drugs.setFrequency(frequency);
                }
                selectedDrugList.add(drugs);
                showDrugMsg(drugs);
                break;
            case R.id.rb_drugbtn:
                // This path handles a direct tap on a checkbox. It toggles the same way as the row
                // case but does not use cbList.
                if (isChangeDrugPlan) {
                    frequency = selectedDrugList.get(0).getFrequency();
                }
                // 选择药品
                selectedDrugList.clear();
                CheckBox cbox = (CheckBox) view;
                if (cbox.isChecked()) {
                    cbox.setChecked(false);
                    return;
                }
                cbox.setChecked(true);
                DrugBean drug = (DrugBean) view.getTag();
                if (isChangeDrugPlan) {
                    drug.setFrequency(frequency);
                }
                selectedDrugList.add(drug);
                showDrugMsg(drug);
                break;
            // Both dialog buttons just close the dialog, because the pick was already stored in
            // selectedDrugList when the row was tapped.
            case R.id.tv_ad_cancel:
                dialog.dismiss();
                break;
            case R.id.tv_ad_confirm:
                dialog.dismiss();
                break;
        }
    }

}
