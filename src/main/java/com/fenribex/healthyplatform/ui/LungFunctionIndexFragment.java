/*
 * Shows the latest lung-function measurement from the server and talks to a bound Bluetooth meter
 * whose id starts with B or b. onCreateView binds views, requests the index data and installs a
 * fling gesture that opens the record list, while showSuccess fills the PEF wheel and the FEV1 and
 * FVC bars. startBLEService scans and requests a first-match profile; MsgReceiver connects to the
 * device named IMEI, gathers text chunks in sb up to CRLF and hands each packet to
 * judgeComandCode. That method answers the handshake, uploads measurement packets and starts
 * program updates, and EventBus events reload the page or toggle the entry buttons.
 */
package com.fenribex.healthyplatform.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseFragment;
import com.fenribex.healthyplatform.bean.LungFunctionIndexBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.bluetooth.BLEService;
import com.fenribex.healthyplatform.bluetooth.BleUtils;
import com.fenribex.healthyplatform.bluetooth.BluetoothController;
import com.fenribex.healthyplatform.bluetooth.bean.BleDetectedBean;
import com.fenribex.healthyplatform.bluetooth.bean.BluetoothDeviceBean;
import com.fenribex.healthyplatform.bluetooth.bean.PefDataFromBleBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.LogUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.view.MDialog;
import com.fenribex.healthyplatform.view.TipsLine;
import com.dlazaro66.wheelindicatorview.WheelIndicatorItem;
import com.dlazaro66.wheelindicatorview.WheelIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class LungFunctionIndexFragment extends BaseFragment implements View.OnTouchListener{

    @BindView(R.id.rl_content_lungFunction) RelativeLayout content_rl;
    @BindView(R.id.rl_content_none_lungFunction) @Nullable RelativeLayout content_none_rl;
    @BindView(R.id.tv_pefValue_lungFunction) TextView pefValue_tv;
    @BindView(R.id.tv_time_lungFunction) TextView time_tv;
    @BindView(R.id.tv_suggestion_lungFunction) TextView suggestion_tv;
    @BindView(R.id.tv_fev1_lungFunction) TextView fev1Value_tv;
    @BindView(R.id.tl_fev1_lungFunction) TipsLine fev1Percent_tl;
    @BindView(R.id.tv_fev1Percent_lungFunction) TextView fev1Percent_tv;
    @BindView(R.id.tv_fvc_lungFunction) TextView fvcValue_tv;
    @BindView(R.id.tl_fvc_lungFunction) TipsLine fvcPercent_tl;
    @BindView(R.id.tv_fvcPercent_lungFunction) TextView fvcPercent_tv;
    @BindView(R.id.indicator_lungFunction) WheelIndicatorView wheelIndicator;
    @BindView(R.id.btn_detectEntry_lungFunction) Button detectEntry_lungFunction_btn;
    @BindView(R.id.btn_detectEntry_none_lungFunction) Button detectEntry_none_lungFunction_btn;
    @BindView(R.id.btn_ble_state_lungFunction) Button ble_state_lungFunction_btn;
    @BindView(R.id.btn_ble_state_none_lungFunction) Button ble_state_none_lungFunction_btn;

    /**
     * Package total from the last update piece; written on the executor thread in doInBackground
     * and read on the main thread in onPostExecute.
     */
    private int packageSum;
    /**
     * Holder id read from preferences in initData and sent with both the index request and the
     * first-match request.
     */
    private int holderId;
    private GestureDetector mGestureDetector;
    /**
     * Static, so it is shared by every instance of the fragment: set when the meter's program
     * number is below the server's, and checked when the meter asks for an update.
     */
    private static boolean isUpdateBLEprogram;
    /**
     * Second of the two flags that bleUpdateHandler requires before it queues a transfer.
     */
    private Boolean isReceiveBleUpdateProgram;
    private Handler bleUpdateHandler;
    /**
     * Program text from the server, read by UpdateProgramAsyncTask when it asks BleUtils for the
     * pieces to send.
     */
    private String updateProgram;
    /**
     * Message codes for bleUpdateHandler; each sets one of the two flags.
     */
    private final int UPDATE_BLE_PROGRAM = 1;
    private final int RECEIVE_BLE_PROGRAM = 2;
    /**
     * Colours handed to the TipsLine bars: SAFE above the ratio threshold, DANGER at or below it;
     * GREY has the same value as the literal used for the empty bars.
     */
    private final int SAFE = 0xff2DBE60;
    private final int DANGER = 0xfff29391;
    private final int GREY = 0xffebebeb;
    /**
     * One bean reused for every measurement packet; translate overwrites it before each upload and
     * reply.
     */
    private PefDataFromBleBean pefData = new PefDataFromBleBean();
    private Intent intentService;
    private MsgReceiver msgReceiver;
    /**
     * Devices seen during the current search, unique by address; cleared at each startBLEService.
     */
    private ArrayList<BluetoothDeviceBean> devicelist = new ArrayList<BluetoothDeviceBean>();
    /**
     * Name the scan results are matched against; set only for ids starting with B or b, before
     * startBLEService.
     */
    private String IMEI;
    /**
     * Receive buffer for incoming chunks; holds text until a chunk brings CRLF and is cleared
     * after that packet is handled.
     */
    private StringBuilder sb;
    BluetoothController bluetoothController;
    private String currentBleVersion;
    /**
     * Profile from the first-match request; null until that reply arrives, and read by
     * judgeComandCode, firstMatch and the update task.
     */
    private BleDetectedBean bleDetectedBean;
    private static int PefDataNum;
    private static int PefDataSum;
    /**
     * Copy of the last complete packet; the update task passes its text to BleUtils as the base
     * for the update pieces.
     */
    private StringBuffer commandCodeStringBuffer;
    /**
     * Single thread, so queued update transfers run one after another, never side by side.
     */
    private ExecutorService singleExecutorService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       // loadData runs before initView and reads holderId, which initData sets.
       View view = inflater.inflate(R.layout.fragment_lungfunction,null,false);
        unbinder = ButterKnife.bind(this,view);
        loadData();
        initView();
        // Touches on the root view go to onTouch, which feeds the fling detector built in
        // initView.
        view.setOnTouchListener(this);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        holderId = sp.getInt("holderId");
        sb = new StringBuilder();
        bluetoothController = BluetoothController.getInstance();
        // registered once per fragment (a page view made again must not add a second receiver)
        msgReceiver = new MsgReceiver();
        // Four actions from the Bluetooth service, all handled by MsgReceiver: a scan result, a
        // connection, a disconnection and incoming data.
        IntentFilter filter = new IntentFilter("action.update.device.list");
        filter.addAction("action.connected.one.device");
        filter.addAction("action.stop.connect");
        filter.addAction("action.receive.message");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(msgReceiver, filter);
        // Both flags start false; the handler starts a transfer only once both are true, whichever
        // of its two messages comes second.
        isUpdateBLEprogram = false;
        isReceiveBleUpdateProgram = false;
        // 升级程序与蓝牙应答都到齐后才开始传输
        bleUpdateHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Example: if RECEIVE_BLE_PROGRAM arrives first it only sets its flag, and the
                // later UPDATE_BLE_PROGRAM then finds both true and queues the task with the last
                // packet text.
                switch (msg.what) {
                    case UPDATE_BLE_PROGRAM:
                        isUpdateBLEprogram = true;
                        if(isUpdateBLEprogram&&isReceiveBleUpdateProgram){
                            String commandCode = commandCodeStringBuffer.toString();
                            new UpdateProgramAsyncTask().executeOnExecutor(singleExecutorService,commandCode);
                            try {
                                String test = sb.toString();
                                int lenth = test.length();
                            }catch (Exception E){

                            }
                        }
                        break;
                    case RECEIVE_BLE_PROGRAM:
                        isReceiveBleUpdateProgram = true;
                        if(isUpdateBLEprogram&&isReceiveBleUpdateProgram){
                            String commandCode = commandCodeStringBuffer.toString();
                            new UpdateProgramAsyncTask().executeOnExecutor(singleExecutorService,commandCode);
                            try {
                                String test = sb.toString();
                                int lenth = test.length();
                            }catch (Exception E){

                            }
                        }
                        break;
                }

            }
        };

        // Created once per fragment; tasks queued from the handler and from getBleUpdateProgram
        // all run on this one thread.
        this.singleExecutorService = Executors.newSingleThreadExecutor();
    }

    //点击事件
    @OnClick({R.id.rl_doubt_lungFunction, R.id.btn_detectEntry_lungFunction,R.id.tv_suggestion_lungFunction,R.id.rl_doubt_none_lungFunction,R.id.btn_detectEntry_none_lungFunction})
    public void OnClick(View view){
        // Both doubt views open the same dialog, and both entry buttons open the same binding
        // screen, so each pair shares a case.
        switch (view.getId()){
            case R.id.rl_doubt_lungFunction:
            case R.id.rl_doubt_none_lungFunction:
                // Dialog type 2 for the doubt views and type 1 for the suggestion; in each case
                // the dismiss listener just closes that dialog.
                final MDialog doubt = new MDialog(getActivity(),2);
                doubt.setmDialogDismissListener(new MDialog.MDialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        doubt.dismiss();
                    }
                });
                break;
            case R.id.btn_detectEntry_lungFunction:
            case R.id.btn_detectEntry_none_lungFunction:
                Intent bindDevice = new Intent(getActivity(),BindDeviceActivity.class);
                startActivity(bindDevice);
                // The slide animation is set right after startActivity so it applies to this
                // transition.
                getActivity().overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
                break;
            case R.id.tv_suggestion_lungFunction:
                final MDialog copd = new MDialog(getActivity(),1);
                copd.setmDialogDismissListener(new MDialog.MDialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        copd.dismiss();
                    }
                });
                break;
        }
    }

    //获取首页数据
    private void loadData(){
        //1.判断网络情况
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            // Offline, the page keeps whatever it shows and no request is sent.
            ToastUtils.toastShort(getActivity(),R.string.prompt_network_disconnect);
            return;
        }

        //2.获取retrofit对象
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);

        //3.返回Call对象
        Call<ReturnBean<LungFunctionIndexBean>> call = httpApi.getLungFunctionIndexMsg(holderId);

        //4.网络请求
        call.enqueue(new retrofit2.Callback<ReturnBean<LungFunctionIndexBean>>() {

            @Override
            public void onResponse(Call<ReturnBean<LungFunctionIndexBean>> call, Response<ReturnBean<LungFunctionIndexBean>> response) {
                // A reply that arrives after the page's view is gone is dropped; a new view loads again.
                if (getView() == null) {
                    return;
                }
               // Retrofit returns a null body for a non-success HTTP status, which is reported
               // with the reconnect prompt.
               final ReturnBean<LungFunctionIndexBean> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(getActivity(), R.string.prompt_reconnect);
                    return;
                }
                // The server marks success with code "1"; any other code shows its message.
                if ("1".equals(returnBean.getCode())) {
                    LungFunctionIndexBean msg = returnBean.getObject();
                    showSuccess(msg);
                }else{
                    ToastUtils.toastShort(getActivity(),returnBean.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ReturnBean<LungFunctionIndexBean>> call, Throwable t) {
                ToastUtils.toastShort(getActivity(),R.string.prompt_reconnect);
            }
        });


}

    //第一次蓝牙匹配
    private void getBLEfirstMstch(){
        if(!NetworkUtils.isNetworkConnected(getActivity())){
            ToastUtils.toastShort(getActivity(),R.string.prompt_network_disconnect);
            return;
        }
        //获取Retrofit对象
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);

        //返回call对象
        Call<ReturnBean<BleDetectedBean>> call = httpApi.bleFirstMatch(holderId);

        //网络请求
        call.enqueue(new retrofit2.Callback<ReturnBean<BleDetectedBean>>() {

            @Override
            public void onResponse(Call<ReturnBean<BleDetectedBean>> call, Response<ReturnBean<BleDetectedBean>> response) {
                ReturnBean<BleDetectedBean> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                    return;
                }
                if (!"1".equals(returnBean.getCode())) {
                    ToastUtils.toastShort(getActivity(),returnBean.getMessage());
                } else {
                    bleDetectedBean = returnBean.getObject();
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<BleDetectedBean>> call, Throwable t) {
                ToastUtils.toastShort(getActivity(),R.string.prompt_network_disconnect);
            }
        });
    }

    //加载成功页面初始数据
    private void showSuccess(LungFunctionIndexBean data) {
        // The whole PEF block switches to the empty layout when there is no current record or its
        // PEF value prints as an empty string.
        if (data.getCUR_PEF()==null||StringUtils.isEmpty(String.valueOf(data.getCUR_PEF().getPefValue()))) {
            content_rl.setVisibility(View.GONE);
            content_none_rl.setVisibility(View.VISIBLE);
        }
        else{
            content_none_rl.setVisibility(View.GONE);
            content_rl.setVisibility(View.VISIBLE);

            WheelIndicatorItem runningActivityIndicatorItem;
            // The wheel colour comes from the current PEF as a share of prePef.
            Float bestPEF = (float) data.getCUR_PEF().getPrePef();
            Float currentPEF = (float) data.getCUR_PEF().getPefValue();
            wheelIndicator.refreshDrawableState();

            // Example with prePef 500: a current 450 is above 400 and shows the main colour, 350
            // is above 300 and shows yellow, and 250 shows red.
            if(currentPEF>bestPEF*0.8){
                runningActivityIndicatorItem = new WheelIndicatorItem(1.0f,getResources().getColor(R.color.main));
                pefValue_tv.setTextColor(getResources().getColor(R.color.main));
            }else if(currentPEF>bestPEF*0.6){
                runningActivityIndicatorItem = new WheelIndicatorItem(1.0f,getResources().getColor(R.color.yellow_tipsline));
                pefValue_tv.setTextColor(getResources().getColor(R.color.yellow_tipsline));
            }else{
                runningActivityIndicatorItem = new WheelIndicatorItem(1.0f,getResources().getColor(R.color.red_tipsline));
                pefValue_tv.setTextColor(getResources().getColor(R.color.red_tipsline));
            }

            pefValue_tv.setText(String.valueOf(data.getCUR_PEF().getPefValue()));//设置PEF值
            //测量日期设置
            if(!StringUtils.isEmpty(data.getCUR_PEF().getDetectedDate())){
                // Keeps only the first ten characters of the date, so a non-empty date is expected
                // to be at least that long.
                time_tv.setText(data.getCUR_PEF().getDetectedDate().substring(0,10));
            }
            //测量建议
            suggestion_tv.setText(data.getTIPS());
            // Fill percent is truncated to int, e.g. 450 of 500 gives 90.
            int percentageOfExerciseDone = (int) (currentPEF/bestPEF*100);
            wheelIndicator.setFilledPercent(percentageOfExerciseDone);

            List<WheelIndicatorItem> items = new ArrayList<>();
            items.add(runningActivityIndicatorItem);
            wheelIndicator.setWheelIndicatorItems(items);
            wheelIndicator.startItemsAnimation();
        }
        //FVC设置
        if(data.getCUR_PEF()==null||StringUtils.isEmpty(String.valueOf(data.getCUR_PEF().getFVCValue()))||StringUtils.isEmpty(data.getCUR_PEF().getFev1Value())){
            fvcValue_tv.setText("-");
            fvcPercent_tv.setText("-");
            fvcValue_tv.setTextColor(getResources().getColor(R.color.grey));
            fvcPercent_tv.setTextColor(getResources().getColor(R.color.grey));
            fvcPercent_tl.setBackgroundAndPercent(0xffebebeb,0);
        }else {
            fvcValue_tv.setText(String.valueOf(data.getCUR_PEF().getFVCValue()));
            fvcValue_tv.setTextColor(getResources().getColor(R.color.txt));
            // Ratio rounded to two decimals: FEV1 3.0 and FVC 4.0 give 0.75, shown as 75%, while
            // 0.756 rounds to 0.76 and shows 76%.
            float fvcpercent = Float.valueOf(data.getCUR_PEF().getFev1Value())/Float.valueOf(data.getCUR_PEF().getFVCValue());
            fvcpercent = (float)Math.round(fvcpercent*100)/100;
            fvcPercent_tv.setText(String.valueOf((int)(fvcpercent*100)) + "%");
            // Above 70 percent the bar uses SAFE; exactly 70 or less uses DANGER.
            if (fvcpercent * 100 > 70) {
                fvcPercent_tl.setBackgroundAndPercent(this.SAFE, fvcpercent);
            } else {
                fvcPercent_tl.setBackgroundAndPercent(this.DANGER, fvcpercent);
            }
        }
        //FEV1设置
        if(data.getCUR_PEF()==null||StringUtils.isEmpty(String.valueOf(data.getCUR_PEF().getFev1Value()))||StringUtils.isEmpty(data.getCUR_PEF().getFVCValue())){
            fev1Value_tv.setTextColor(getResources().getColor(R.color.grey));
            fev1Percent_tv.setTextColor(getResources().getColor(R.color.grey));
            fev1Value_tv.setText("-");
            fev1Percent_tv.setText("-");
            fev1Percent_tl.setBackgroundAndPercent(0xffebebeb,0);
        }else {
            // Example: FEV1 2.0 over preFEV1 4.0 gives 0.5, shown as 50%, and because 50 is not
            // above 50 the bar uses DANGER.
            float fev1percent = Float.valueOf(data.getCUR_PEF().getFev1Value())/Float.valueOf((float) data.getCUR_PEF().getPreFEV1());
            fev1percent = (float)Math.round(fev1percent*100)/100;
            fev1Value_tv.setText(String.valueOf(data.getCUR_PEF().getFev1Value()));
            fev1Value_tv.setTextColor(getResources().getColor(R.color.txt));
            fev1Percent_tv.setText(String.valueOf((int)(100*fev1percent)) + "%");
            if (100 * fev1percent > 50) {
                fev1Percent_tl.setBackgroundAndPercent(this.SAFE, fev1percent);
            } else {
                fev1Percent_tl.setBackgroundAndPercent(this.DANGER, fev1percent);
            }
        }

    }

    @Override
    protected void initView() {
        // Only flings are handled; every other gesture falls through to the listener's defaults.
        mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener(){

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling slower than 100 pixels per second vertically is consumed and ignored.
                if (Math.abs(velocityY)<100) {
                    return true;
                }
                // 向上滑动打开测量记录列表
                if (e1.getRawY()-e2.getRawY()>200.0F) {
                    Intent recordlist = new Intent();
                    // indexType 3 is passed to IndexListActivity with the request.
                    recordlist.putExtra("indexType", 3);
                    recordlist.setClass(getActivity(), IndexListActivity.class);
                    startActivity(recordlist);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                } else {
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
                return true;
            }
        });

        String binded = sp.getString("imei");
        // The entry buttons show when no device is stored: an empty value and the text "null" both
        // count as unbound.
        if("null".equals(sp.getString("imei"))||StringUtils.isEmpty(sp.getString("imei"))){
            detectEntry_lungFunction_btn.setVisibility(View.VISIBLE);
            detectEntry_none_lungFunction_btn.setVisibility(View.VISIBLE);
        } else {
            detectEntry_lungFunction_btn.setVisibility(View.GONE);
            detectEntry_none_lungFunction_btn.setVisibility(View.GONE);
            // A Bluetooth meter bound before this start is searched for as the bind event does,
            // once per fragment.
            if ((binded.startsWith("B") || binded.startsWith("b")) && intentService == null) {
                // IMEI has to be set before startBLEService because MsgReceiver matches scan names
                // against it.
                this.IMEI = binded;
                startBLEService();
            }
        }
}

    //释放资源
    @Override
    public void onDestroy() {
        // Unbinding clears the view fields; the network replies that touch them are dropped after
        // this.
        unbinder.unbind();
        // Unregistered here to match the single registration made in initData.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(msgReceiver);
        //eventBus解绑
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        //eventBus注册
        EventBusUtils.register(this);
    }

    //接收上传数据成功,刷新页面
    @Subscribe(priority = 1,threadMode = ThreadMode.MAIN)
    public  void upData(MessageEvent.SubmitData event){
        // A reported upload reloads the index from the server.
        loadData();
    }

    //接收设备绑定成功信息
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void bindDevice(MessageEvent.BindDevice device){
        // A newly bound device hides both entry buttons.
        detectEntry_lungFunction_btn.setVisibility(View.GONE);
        detectEntry_none_lungFunction_btn.setVisibility(View.GONE);
       // 搜索连接蓝牙
        String imei = device.imei;

        // Only ids starting with B or b start a Bluetooth search; any other id just gets the guide
        // dialog.
        if (imei.startsWith("B") || imei.startsWith("b")) {
            this.IMEI = imei;
            startBLEService();
        }

        //显示设备使用指南Dialog
        List<Integer> drawablesIds = new ArrayList<>();
        drawablesIds.add(R.mipmap.pic_bluetooth_guidance1);
        drawablesIds.add(R.mipmap.pic_bluetooth_guidance2);
        drawablesIds.add(R.mipmap.pic_bluetooth_guidance3);
        try {
            final MDialog guidance = new MDialog(getActivity(), 10, drawablesIds);
            guidance.setmDialogCommonListener(new MDialog.MDialogCommonListener() {
                @Override
                public void confirm() {
                }
                @Override
                public void cancel() {
                    guidance.dismiss();
                }
            });
        }catch (Exception e){
            LogUtils.e(e.getMessage());
        }
    }

    //接收设备解绑信息
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public  void UnBindDevice(MessageEvent.UnBindDevice msg){
        detectEntry_lungFunction_btn.setVisibility(View.VISIBLE);
        detectEntry_none_lungFunction_btn.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true so the view keeps receiving the move and up events that follow the down,
        // which fling detection needs.
        this.mGestureDetector.onTouchEvent(event);
        return true;
    }

    //蓝牙回传数据解析与应答
    public void judgeComandCode(StringBuffer commandBuffer) {
        // Packets are comma-separated text with field 0 naming the command, and any command not
        // listed here is ignored.
        String[] fields = commandBuffer.toString().split(",");
        String commandCode = fields[0];

        switch (commandCode){
            case "#db_sk_b1_ip":
                // 首次连接蓝牙的返回包
                // The answer carries the profile from the first-match request; without it there is none to give.
                if (bleDetectedBean == null) {
                    ToastUtils.toastShort(getActivity(), R.string.prompt_reconnect);
                    break;
                }
                // Both layouts' status buttons show the connected text once the handshake packet
                // arrives.
                ble_state_lungFunction_btn.setText("已连接");
                ble_state_none_lungFunction_btn.setText("已连接");
                // The reply is built from this packet by firstMatch and split again so it can be
                // written one field at a time.
                String[] firstMatchData = firstMatch(fields).split(",");
                String[] originDataArr = null;
                String[] updateDataArr = null;
                String originVersion = null;
                String updateVersion = null;
                int originVersionNum;
                int updateVersionNum;
                String[] returnFields = null;

                try{
                    firstMatchData[3].split(".");
                    originDataArr = new String[2];
                    // The version field is read as a two-character prefix, one skipped character,
                    // then a number, e.g. "XY.7" gives prefix XY and number 7.
                    originDataArr[0] = firstMatchData[3].substring(0, 2);
                    originDataArr[1] = firstMatchData[3].substring(3);
                    originVersion = originDataArr[0];

                    originVersionNum = Integer.valueOf(originDataArr[1]);
                    updateDataArr = new String[2];
                    // The server's version string is cut the same way, and only the two numbers
                    // are compared.
                    updateVersion = bleDetectedBean.getDeviceCversionB1();
                    updateDataArr[0] = updateVersion.substring(0, 2);
                    updateDataArr[1] = updateVersion.substring(3);
                    updateVersionNum = Integer.valueOf(updateDataArr[1]);
                    // Example: device 7 against server 9 marks the update, keeps the device prefix
                    // for the program request and rebuilds the reply from the changed bean; equal
                    // or higher numbers leave the first reply.
                    if (originVersionNum < updateVersionNum) {
                        bleDetectedBean.setIsUpdate("1");
                        currentBleVersion = originDataArr[0];
                        firstMatchData = firstMatch(fields).split(",");
                        isUpdateBLEprogram = true;
                    }
                }catch(Exception e){

                }
                // Each field goes out with its trailing comma, the last one without, with 30 ms
                // between writes; these sleeps run on the thread calling onReceive, which for
                // local broadcasts is the main thread.
                for (int i = 0; i < firstMatchData.length; i++) {
                    String data = "";
                    if (i != firstMatchData.length - 1)
                        data = firstMatchData[i] + ",";
                    else
                        data = firstMatchData[i];

                    bluetoothController.write(data.getBytes());
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "#db_sk_report_info_b1":
                ble_state_lungFunction_btn.setText("传输中");
                ble_state_none_lungFunction_btn.setText("传输中");

                // translate reads sb, which still holds this packet here; the listener clears it
                // only after this method returns. A packet short of fields is neither uploaded nor
                // answered.
                if (!translate()) {
                    ble_state_lungFunction_btn.setText("传输失败");
                    ble_state_none_lungFunction_btn.setText("传输失败");
                    break;
                }
                // The upload is queued and returns at once, so the reply to the meter does not
                // wait for the server.
                submitDataFromBLE(pefData);

                // BleUtils builds the reply from this packet, the parsed data and the first-match
                // profile.
                returnFields = BleUtils.receiveDataCallback(fields, pefData, bleDetectedBean).split(",");
                for (int i = 0; i < returnFields.length; i++) {
                    String data = "";
                    if (i != returnFields.length - 1)
                        data = returnFields[i] + ",";
                    else
                        data = returnFields[i];


                    // Pieces over 20 bytes go in two writes, split at half the byte length used as
                    // a character index; for ASCII text that is the middle, e.g. 30 bytes give 15
                    // and 15.
                    if(data.getBytes().length > 20) {
                        bluetoothController.write(data.substring(0,data.getBytes().length/2).getBytes());
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        bluetoothController.write(data.substring(data.getBytes().length/2).getBytes());
                    }else
                        bluetoothController.write(data.getBytes());
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "#db_sk_update":
                //请求升级程序,之后后台开启线程给蓝牙模块传输数据

                if (isUpdateBLEprogram) {
                    // Requested only when the handshake found an older program number, which is
                    // also when currentBleVersion was stored.
                    getBleUpdateProgram(currentBleVersion);
                }
                break;
        }
    }

    //http请求获取Ble升级程序
    private void getBleUpdateProgram(String currentBleVersion) {
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);

            return;
        }

        //2.获取retrofit对象
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);

        //3.返回Call对象
        Call<ReturnBean<String>> call = httpApi.getBleUpadateProgram(currentBleVersion);

        //4.网络请求
        call.enqueue(new retrofit2.Callback<ReturnBean<String>>() {

            @Override
            public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                // Dropped once the page is destroyed (its views unbound); a page only out of sight still updates.
                if (getActivity() == null) {
                    return;
                }
                ReturnBean<String> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                    return;
                }
                if ("1".equals(returnBean.getCode())) {
                    // Kept in the field so doInBackground can read it when it builds the pieces.
                    updateProgram = returnBean.getObject();

                    // 请求回升级程序后，立刻开始升级流程
                    // 将更新递送数据,必须放在异步线程中
                    String commandCode = commandCodeStringBuffer.toString();
                    // commandCodeStringBuffer holds the update-request packet here, since a fresh
                    // copy is made before every judgeComandCode call.
                    new UpdateProgramAsyncTask().executeOnExecutor(singleExecutorService, commandCode);
                } else {
                    ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
            }
        });
    }

    // 升级程序AsyncTask
    class UpdateProgramAsyncTask extends AsyncTask<String,Integer,Integer> {

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the transfer and sets both status buttons to the
            // updating text.
            ble_state_lungFunction_btn.setText("更新中");
            ble_state_none_lungFunction_btn.setText("更新中");
        }

        protected Integer doInBackground(String... params) {
            Integer packageNum = null;
            // A null packet text skips the transfer and returns null, which onPostExecute shows as
            // a failed update.
            if (params[0] != null) {
                StringBuffer sendDataStringBuffer = new StringBuffer();
                String test = params[0].toString();
                sendDataStringBuffer.append(params[0].toString());
                // The pieces are comma fields; field 6 is read as the package total, field 7 as
                // this package's number and field 8 carries the program data.
                String[] sendData = BleUtils.sendUpdateProgramPiece(sendDataStringBuffer, bleDetectedBean, updateProgram);
                for (int i = 0; i < sendData.length; i++) {
                    // Read on every pass but unchanged across the loop; onPostExecute later
                    // compares the two.
                    packageNum = Integer.valueOf(sendData[7]);
                    packageSum = Integer.valueOf(sendData[6]);
                    String data = "";
                    if (i != sendData.length - 1)
                        data = sendData[i] + ",";
                    else
                        data = sendData[i];
                    // 第8个字段为程序数据,按20字节分段发送
                    if(i == 8){
                        // The program field goes out in 20-character slices with 10 ms pauses: a
                        // 45-character field is written as 0 to 20, 20 to 40, then 40 to 45, after
                        // which isend stops the loop.
                        int j = 0;
                        int k = 20;
                        boolean isend = false;
                        do{
                            bluetoothController.write(data.substring(j, k).getBytes());
                            j = k;
                            k += 20;
                            if(isend){
                                break;
                            }
                            if(k > data.length() ){
                                k = data.length();
                                isend = true;
                            }
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }while(k <= data.length());
                    }
                    else {
                        // The other fields use the same two-way split as the measurement reply,
                        // with 10 ms pauses instead of 20.
                        if(data.getBytes().length > 20) {
                            bluetoothController.write(data.substring(0,data.getBytes().length/2).getBytes());
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            bluetoothController.write(data.substring(data.getBytes().length/2).getBytes());
                        }else
                            bluetoothController.write(data.getBytes());
                    }

                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                packageNum = null;
            }
            return packageNum;
        }

        protected void onPostExecute(Integer packageNum) {
            // packageNum is unboxed against the int total: equal means the last package went out,
            // anything else still shows updating.
            if (packageNum == null) {
                ble_state_lungFunction_btn.setText("更新失败");
                ble_state_none_lungFunction_btn.setText("更新失败");
            } else if (packageNum != packageSum) {
                ble_state_lungFunction_btn.setText("更新中");
                ble_state_none_lungFunction_btn.setText("更新中");
            } else if (packageNum == packageSum) {
                ble_state_lungFunction_btn.setText("更新成功");
                ble_state_none_lungFunction_btn.setText("更新成功");
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            ble_state_lungFunction_btn.setText("更新进度" + values[0] + "%");
            ble_state_none_lungFunction_btn.setText("更新进度" + values[0] + "%");
        }
    }

    //翻译蓝牙数据
    private boolean translate(){
        // Parses the buffered sb text, which at this point still holds the packet passed to
        // judgeComandCode.
        String[] datas = sb.toString().split(",");
        try{
            // Field 6 is also kept in the static PefDataSum.
            PefDataSum = Integer.parseInt(datas[6].trim());


            // Fields 0 to 22 map in order onto the bean; a packet with fewer than 23 fields ends
            // in the catch returning false, and the bean may be left partly overwritten.
            pefData.setCommandCode(datas[0]);
            pefData.setType(datas[1]);
            pefData.setImei(datas[2]);
            pefData.setProtocolVersion(datas[3]);
            pefData.setChanneling(datas[4]);
            pefData.setLength(datas[5]);
            pefData.setSum(datas[6]);
            pefData.setNum(datas[7]);
            pefData.setDate(datas[8]);
            pefData.setGender(datas[9]);
            pefData.setAge(datas[10]);
            pefData.setHeight(datas[11]);
            pefData.setWeight(datas[12]);
            pefData.setPefValue(datas[13]);
            pefData.setFev1Value(datas[14]);
            pefData.setFvcValue(datas[15]);
            pefData.setMef75Value(datas[16]);
            pefData.setMef50Value(datas[17]);
            pefData.setMef25Value(datas[18]);
            pefData.setMmefValue(datas[19]);
            pefData.setReserve(datas[20]);
            pefData.setData(datas[21]);
            pefData.setCRC(datas[22]);
            return true;
        }catch (IndexOutOfBoundsException e){
            return false;
        }

    }

    //首次接收蓝牙回传数据字符串转换
    private String firstMatch(String[] fields) {
        // Copies every field except the last two, each followed by a comma, e.g. eight fields keep
        // the first six.
        StringBuffer tmp = new StringBuffer();
        for (int i = 0; i < fields.length - 2; i++) {
            tmp.append(fields[i] + ",");
        }
        // Then adds a "19" field, then "1" joined directly to the profile's text and the current
        // time, a "0" field and CRLF ending the packet.
        tmp.append("19" + "," + "1" + bleDetectedBean.toString() + DateUtils.getCurrentTime() + "," + "0" + "," + "\r\n");

        return tmp.toString();
    }

//    蓝牙搜索连接
    public void startBLEService() {
        // The service is started on every call; intentService being non-null also tells initView
        // that a search has already begun.
        intentService = new Intent(getActivity(), BLEService.class);
        getActivity().startService(intentService);
        devicelist.clear();
        // Asynchronous, so the profile may arrive after the meter's first packet.
        getBLEfirstMstch();
        ble_state_lungFunction_btn.setVisibility(View.VISIBLE);
        ble_state_none_lungFunction_btn.setVisibility(View.VISIBLE);
        // The search stops here when the phone cannot use BLE, or when Bluetooth is off, leaving a
        // prompt on the status buttons.
        boolean result = BluetoothController.getInstance().initBLE();
        if(!result) {
            ToastUtils.toastShort(getActivity(), R.string.bluetooth_condition_notMatch);
            return;
        }
        boolean open = BluetoothController.getInstance().isBleOpen();
        if (!open) {
            ble_state_lungFunction_btn.setText(R.string.bluetooth_open);
            ble_state_none_lungFunction_btn.setText(R.string.bluetooth_open);
            ToastUtils.toastShort(getActivity(), R.string.bluetooth_open_prompt);
            return;
        }

        // The scan runs in the background task, not on this thread.
        new SearchDeviceTask().execute();
    }

    //工作中的广播
    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 发现新的设备,就添加到List中,并遍历List,与Imei进行匹配,一致连接
            if (intent.getAction().equalsIgnoreCase("action.update.device.list")) {
                // Devices are deduplicated by address, and only a newly seen device is compared
                // with IMEI, so each address can trigger a connect once per device list.
                String name = intent.getStringExtra("name");
                String address = intent.getStringExtra("address");

                // 判断设备是否已经在list里
                boolean isExist = false;
                for (BluetoothDeviceBean device : devicelist) {
                    if (device.getAddress().equals(address)) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    BluetoothDeviceBean temp = new BluetoothDeviceBean();
                    temp.setName(name);
                    temp.setAddress(address);
                    devicelist.add(temp);
                    // Exact, case-sensitive match of the advertised name against the bound id.
                    if (name.equals(IMEI)) {
                        BluetoothController.getInstance().connect(temp);
                        return;
                    }
                }

            } else if (intent.getAction().equalsIgnoreCase("action.connected.one.device")) {
                ble_state_lungFunction_btn.setVisibility(View.VISIBLE);
                ble_state_none_lungFunction_btn.setVisibility(View.VISIBLE);
                ble_state_lungFunction_btn.setText("已匹配");
                ble_state_none_lungFunction_btn.setText("已匹配");
            } else if (intent.getAction().equalsIgnoreCase("action.stop.connect")) {
                ble_state_lungFunction_btn.setVisibility(View.VISIBLE);
                ble_state_none_lungFunction_btn.setVisibility(View.VISIBLE);
                ble_state_lungFunction_btn.setText("未连接");
                ble_state_none_lungFunction_btn.setText("未连接");
                ToastUtils.toastShort(context, "连接已断开");
            } else if (intent.getAction().equalsIgnoreCase("action.receive.message")) {
                String c_ble_status = intent.getStringExtra("message");
                // Chunks are appended until the buffer contains CRLF anywhere, and then the whole
                // buffer is handled as one packet.
                sb.append(c_ble_status);
                if (-1 != sb.lastIndexOf("\r\n")) {

                    // Copied before handling, so the update task still has this packet after sb is
                    // cleared.
                    commandCodeStringBuffer = new StringBuffer(sb.toString());
                    //收到蓝牙回传数据,翻译并处理
                    judgeComandCode(commandCodeStringBuffer);
                    // Cleared only after judgeComandCode returns, because translate reads sb while
                    // the packet is handled.
                    sb.setLength(0);
                }
            }
        }
    }

    //耗时后台运行搜索线程
    private class SearchDeviceTask extends AsyncTask<Void, Void, String[]>{
        @Override
        protected String[] doInBackground(Void... voids) {
            // Bluetooth is checked again here since it may have been switched off after
            // startBLEService checked it.
            if(BluetoothController.getInstance().isBleOpen()){
                BluetoothController.getInstance().startScanBLE();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] strings) {
            super.onPostExecute(strings);
        }
    }

    // 上传蓝牙测量数据
    private void submitDataFromBLE(PefDataFromBleBean pefDataFromBle){
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
            return ;
        }

        //2.获取retrofit对象
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);

        //3.封装测量记录参数
        Map<String, String> params = new HashMap<>();
        // Keys are the server's parameter names; values come from the parsed packet, with field 21
        // sent as pef_grap.
        params.put("ctype", pefDataFromBle.getType());
        params.put("cimei", pefDataFromBle.getImei());
        params.put("cversion", pefDataFromBle.getProtocolVersion());
        params.put("cchannel", pefDataFromBle.getChanneling());
        params.put("cfunction", pefDataFromBle.getCommandCode());
        params.put("msgLength", pefDataFromBle.getLength());

        params.put("pefValue", pefDataFromBle.getPefValue());
        params.put("fev1Value", pefDataFromBle.getFev1Value());
        params.put("fvcValue", pefDataFromBle.getFvcValue());
        params.put("mef75", pefDataFromBle.getMef75Value());
        params.put("mef50", pefDataFromBle.getMef50Value());
        params.put("mef25", pefDataFromBle.getMef25Value());
        params.put("fef_25_75", pefDataFromBle.getMmefValue());

        params.put("pef_grap", pefDataFromBle.getData());
        params.put("gender", pefDataFromBle.getGender());
        params.put("age", pefDataFromBle.getAge());
        params.put("height", pefDataFromBle.getHeight());
        params.put("weight", pefDataFromBle.getWeight());
        params.put("detectedDate", pefDataFromBle.getDate());

        //4.返回Call对象
        Call<ReturnBean<String>> call = httpApi.submitBleData(params);

        //5.发送网络请求
        call.enqueue(new retrofit2.Callback<ReturnBean<String>>() {

            @Override
            public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                final ReturnBean<String> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                    return;
                }
                // A stored upload reloads the index so the new measurement appears on the page.
                if ("1".equals(returnBean.getCode())) {
                    ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                    loadData();
                }else{
                    ToastUtils.toastShort(getActivity(),returnBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                ToastUtils.toastShort(getActivity(),R.string.prompt_network_disconnect);
            }
        });
    }
}
