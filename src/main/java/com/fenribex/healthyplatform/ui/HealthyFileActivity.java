/*
 * Shows one holder's health record. On creation it fetches the record through Retrofit and, on
 * success, fills in the holder's basic details, the measured and predicted PEF, FEV1 and FVC, the
 * measured-to-predicted percentage of each, and a list of drug records built from inflated rows.
 * initData reads the holder id with sp.getInt, and loadHealthyFile passes it to the request.
 * showSuccess hides the loading view and shows the content only when a non-null record arrives,
 * and any failure leaves both as they were. OnClick dispatches taps on the back, base-info and
 * drug-records views by id, either going back or opening another screen.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.DrugAlertBean;
import com.fenribex.healthyplatform.bean.HealthyRecordsBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 健康档案页面
 * */
public class HealthyFileActivity extends BaseActivity {

    @BindView(R.id.tv_sign_pef)
    TextView pef_sign_tv;//实测pef
    @BindView(R.id.tv_sign_FEV1)
    TextView fev1_sign_tv;//实测fev1
    @BindView(R.id.tv_sign_fvc)
    TextView fvc_sign_tv;//实测fvc
    @BindView(R.id.tv_sign_bestpef)
    TextView pefBest_sign_tv;//预测pef
    @BindView(R.id.tv_sign_bestfev1)
    TextView fev1Best_sign_tv;//预测fev1
    @BindView(R.id.tv_sign_bestfvc)
    TextView fvcBest_sign_tv;//预测fvc
    @BindView(R.id.tv_sign_pefpercent)
    TextView pefPercent_sign_tv;//pef预测百分比
    @BindView(R.id.tv_sign_fev1percent)
    TextView fev1Percent_sign_tv;//fev1预测百分比
    @BindView(R.id.tv_sign_fvcpercent)
    TextView fvcPercent_sign_tv;//fvc预测百分比

    @BindView(R.id.tv_baseMsg_name)
    TextView tv_baseMsg_name;//姓名
    @BindView(R.id.tv_baseMsg_gender)
    TextView tv_baseMsg_gender;//性别
    @BindView(R.id.tv_baseMsg_age)
    TextView tv_baseMsg_age; //年龄
    @BindView(R.id.tv_baseMsg_height)
    TextView tv_baseMsg_height; //身高
    @BindView(R.id.tv_baseMsg_weight)
    TextView tv_baseMsg_weight; //体重

    @BindView(R.id.ll_healthyfile_drugrecords)
    LinearLayout ll_healthyfile_drugrecords;//用药记录

    @BindView(R.id.rl_loading)
    RelativeLayout loading_rl;//加载进度条
    @BindView(R.id.ll_content_healthyFile)
    LinearLayout content_healthyFile_ll;//总体内容容器

    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;//标题
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout title_check_rl;

    /**
     * Holder whose record is requested; it stays 0 until initData assigns it.
     */
    private int holderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate, so every bound field is already
        // non-null when the base class runs. loadHealthyFile comes last and sends holderId, which
        // only initData assigns.
        setContentView(R.layout.activity_healthyfile);
        unbinder= ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        loadHealthyFile();
    }

    /**
     * 加载健康档案数据
     * */
    private void loadHealthyFile(){
        // When offline, only a toast is shown and no request is made; nothing here retries later.
        if(!NetworkUtils.isNetworkConnected(this)){
            ToastUtils.toastShort(this,R.string.prompt_network_disconnect);
        }else {
            HttpApi httpApi= RetrofitService.createRetrofitService(HttpApi.class);
            final Call<ReturnBean<HealthyRecordsBean>> call=httpApi.getHealthyFileMsg(holderId);
            // enqueue runs the request off the main thread. Retrofit on Android then delivers
            // onResponse or onFailure on the main thread, which is why the callbacks can touch
            // views directly.
            call.enqueue(new Callback<ReturnBean<HealthyRecordsBean>>() {
                @Override
                public void onResponse(Call<ReturnBean<HealthyRecordsBean>> call, Response<ReturnBean<HealthyRecordsBean>> response) {
                    // body() is null for an HTTP error status, which is handled like a failure.
                    ReturnBean<HealthyRecordsBean> returnBean=response.body();
                    if(returnBean==null){
                        ToastUtils.toastShort(HealthyFileActivity.this,R.string.prompt_network_disconnect);
                        return;
                    }
                    // A code of "1" marks success. The server message is toasted either way, and
                    // the record is rendered only on success.
                    if("1".equals(returnBean.getCode())){
                        ToastUtils.toastShort(HealthyFileActivity.this,returnBean.getMessage());
                        showSuccess(returnBean.getObject());
                    }else {
                        ToastUtils.toastShort(HealthyFileActivity.this,returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<HealthyRecordsBean>> call, Throwable t) {
                    // Transport errors such as timeouts get the same disconnected prompt as being
                    // offline.
                    ToastUtils.toastShort(HealthyFileActivity.this,R.string.prompt_network_disconnect);
                }
            });
        }
    }

    /**
     * 加载用户健康档案
     * */
    private void showSuccess(HealthyRecordsBean healthyRecord){
        // A null record leaves the screen untouched, loading view included.
        if(healthyRecord!=null){
            //处理用量
            List<List<DrugAlertBean>> drugUseList=healthyRecord.getDrugUseDtoList();
            // The server groups drug records into nested lists, which are flattened in their given
            // order, so groups [[a,b],[c]] become [a,b,c].
            List<DrugAlertBean> drugList=new ArrayList<>();
            for(int i=0;i<drugUseList.size();i++){
                for(int j=0;j<drugUseList.get(i).size();j++){
                    drugList.add(drugUseList.get(i).get(j));
                }
            }

            //隐藏进度并显示内容
            loading_rl.setVisibility(View.GONE);
            content_healthyFile_ll.setVisibility(View.VISIBLE);

            tv_baseMsg_name.setText(healthyRecord.getHoldDto().getName());
            // Any gender other than exactly "male", null included, is shown as 女.
            tv_baseMsg_gender.setText("male".equals(healthyRecord.getHoldDto().getGender())?"男":"女");
            // Age is derived from the birthday through DateUtils.fromBirthdayToAge rather than
            // read from the record.
            tv_baseMsg_age.setText(DateUtils.fromBirthdayToAge(healthyRecord.getHoldDto().getBirthday()));
            tv_baseMsg_height.setText(healthyRecord.getHoldDto().getHeight());
            tv_baseMsg_weight.setText(healthyRecord.getHoldDto().getWeight());

            // A null measured or predicted value is shown as "--" instead of being passed to
            // setText.
            pef_sign_tv.setText(healthyRecord.getReport1Dto().getPefValue()==null?
                    "--":healthyRecord.getReport1Dto().getPefValue());
            fev1_sign_tv.setText(healthyRecord.getReport1Dto().getFev1Value()==null?
                    "--":healthyRecord.getReport1Dto().getFev1Value());
            fvc_sign_tv.setText(healthyRecord.getReport1Dto().getFVCValue()==null?
                    "--":healthyRecord.getReport1Dto().getFVCValue());
            pefBest_sign_tv.setText(healthyRecord.getReport1Dto().getPrePef()==null?
                    "--":healthyRecord.getReport1Dto().getPrePef());
            fev1Best_sign_tv.setText(healthyRecord.getReport1Dto().getPreFEV1()==null?
                    "--":healthyRecord.getReport1Dto().getPreFEV1());
            fvcBest_sign_tv.setText(healthyRecord.getReport1Dto().getPreFVC()==null?
                    "--":healthyRecord.getReport1Dto().getPreFVC());

            //获取测量百分比并保留两位小数
             DecimalFormat df=new DecimalFormat("000.0");
            // Reused for all three percentages, and each block sets it to null or to a new value
            // before it is read.
            Float percent_float=null;
            if(healthyRecord.getReport1Dto().getPrePef()==null ||
                    healthyRecord.getReport1Dto().getPefValue()==null){
                percent_float=null;
            }else {
                // Both values arrive as strings and are parsed with Float.valueOf before dividing.
                Float pef = Float.valueOf(Float.valueOf(healthyRecord.getReport1Dto().getPefValue()) /
                        Float.valueOf(healthyRecord.getReport1Dto().getPrePef()));
                // Scales the ratio to a percent rounded to two decimals. Measured 400 over
                // predicted 500 gives 0.8, then 0.8 × 10000 = 8000, and dividing by 100.0 gives
                // 80.0, shown as "80.0". For 1 over 3, 3333.33 rounds to 3333, giving 33.33.
                percent_float = (float) (Math.round(pef * 10000) / 100.0);
            }
            // Repeats the null test of the branch above, so the "--" case never hands a null
            // percent_float to String.valueOf, which would produce "null".
            String pefPercent=healthyRecord.getReport1Dto().getPrePef()==null ||
                    healthyRecord.getReport1Dto().getPefValue()==null?
                    "--": String.valueOf(percent_float);
            pefPercent_sign_tv.setText(pefPercent);

            if(healthyRecord.getReport1Dto().getFev1Value()==null ||
                    healthyRecord.getReport1Dto().getPreFEV1()==null){
                percent_float=null;
            }else {
                Float fev1 = Float.valueOf(Float.valueOf(healthyRecord.getReport1Dto().getFev1Value()) /
                        Float.valueOf(healthyRecord.getReport1Dto().getPreFEV1()));
                // Same scaling, for FEV1 against its predicted value.
                percent_float = (float) (Math.round(fev1 * 10000) / 100.0);
            }
            String fev1Percent=healthyRecord.getReport1Dto().getPreFEV1()==null ||
                    healthyRecord.getReport1Dto().getFev1Value()==null?
                    "--": String.valueOf(percent_float);
            fev1Percent_sign_tv.setText(fev1Percent);

            if(healthyRecord.getReport1Dto().getFVCValue()==null ||
                    healthyRecord.getReport1Dto().getPreFVC()==null){
                percent_float=null;
            }else {
                // Same scaling as for PEF: the measured FVC over the predicted FVC.
                Float fvc = Float.valueOf(Float.valueOf(healthyRecord.getReport1Dto().getFVCValue()) /
                        Float.valueOf(healthyRecord.getReport1Dto().getPreFVC()));
                percent_float = (float) (Math.round(fvc * 10000) / 100.0);
            }
            String fvcPercent=healthyRecord.getReport1Dto().getPreFVC()==null ||
                    healthyRecord.getReport1Dto().getFVCValue()==null?
                    "--": String.valueOf(percent_float);
            fvcPercent_sign_tv.setText(fvcPercent);


            //显示用量
            ll_healthyfile_drugrecords.removeAllViews();
            // The container is emptied just before this check, so calling showSuccess again
            // replaces the rows instead of appending to them. With no drugs, a single placeholder
            // row is shown, 120 pixels high, since setHeight takes pixels.
            if(drugList.size()==0){
                TextView drugRecordsTv=(TextView) LayoutInflater.from(HealthyFileActivity.this).inflate(
                        R.layout.item_healthyfile_drugrecord_none,null);
                drugRecordsTv.setHeight(120);
                ll_healthyfile_drugrecords.addView(drugRecordsTv);
            }else {
                for(int i=0;i<drugList.size();i++){
                    // Inflated with a null parent, so the layout parameters in the row's XML are
                    // not applied; addView gives the row the container's defaults instead.
                    RelativeLayout drugsRl=(RelativeLayout) LayoutInflater.from(HealthyFileActivity.this).inflate(
                            R.layout.item_healthyfile_drugrecord,null);
                    Button drugNameBtn=(Button) drugsRl.findViewById(R.id.btn_drugname_drugrecord_healthyfile_me);
                    drugNameBtn.setText(drugList.get(i).getDrugName());
                    TextView dosageTv=(TextView) drugsRl.findViewById(R.id.tv_dosage_drugrecord_healthyfile_me);
                    dosageTv.setText(drugList.get(i).getStandardName());
                    TextView frequencyTv=(TextView) drugsRl.findViewById(R.id.tv_frequency_drugrecord_healthyfile_me);
                    // A non-empty frequency such as "3" becomes 一天3次. When StringUtils.isEmpty
                    // reports it empty, the raw value is set unchanged.
                    if(!StringUtils.isEmpty(drugList.get(i).getFrequency())){
                        frequencyTv.setText("一天"+drugList.get(i).getFrequency()+"次");
                    }else {
                        frequencyTv.setText(drugList.get(i).getFrequency());
                    }
                    ll_healthyfile_drugrecords.addView(drugsRl);
                }
            }
        }
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {

        // Sets the toolbar title and hides the check view, which this screen does not use.
        title_toolbar_tv.setText(R.string.healthyFile);
        title_check_rl.setVisibility(View.GONE);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The key "holderId" supplies the id that loadHealthyFile later sends with its request.
        holderId=sp.getInt("holderId");
    }


    //点击事件
    @OnClick({R.id.rl_back_toolbar,R.id.rl_check_toolbar,
        R.id.ll_healthyfile_baseMsg,R.id.ll_healthyfile_drugrecords})
    public void OnClick(View view){
        // All routes go through the DebouncingOnClickListener set up in the binder, so rapid
        // repeat taps are dropped. The check view is bound here but reaches no case, so taps on it
        // do nothing.
        switch (view.getId()){
            // A tap on back behaves like the system back action.
            case R.id.rl_back_toolbar:
                onBackPressed();
                break;
            case R.id.ll_healthyfile_baseMsg:
                // Both navigation cases slide the new screen in from the right and the current one
                // out to the left.
                Intent personalMsgIntent=new Intent(this,PersonalMsgActivity.class);
                startActivity(personalMsgIntent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
            case R.id.ll_healthyfile_drugrecords:
                Intent intent = new Intent();
                intent.setClass(HealthyFileActivity.this, TreatmentActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;

        }
    }


}
