/*
 * Shows the member's avatar and nickname and opens other screens from its rows. onCreateView
 * inflates the layout, binds the views, and requests the member record by memberId. A reply with
 * code "1" is stored in memberMsg and drawn by showMemberMsg. memberMsg stays null until that
 * reply arrives, so the device and settings rows do nothing before then. EventBus events about
 * binding or unbinding a device, or updating member data, send the same request again, so the
 * screen refreshes after those screens report a change.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseFragment;
import com.fenribex.healthyplatform.bean.HolderBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.ImageUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeFragment extends BaseFragment {


    /**
     * Filled by the view binder and set back to null on unbind; the response handler checks
     * name_me_tv for null to tell whether the views are still bound.
     */
    @BindView(R.id.civ_userimage)
    CircleImageView userimg_me_civ;
    @BindView(R.id.tv_name)
    TextView name_me_tv;

    private View view;

    /**
     * Read from preferences in initData and sent as the request parameter; it is 0 until initData
     * has run.
     */
    private int memberId;

    /**
     * Last member record returned with code "1". It is null until the first successful reply and
     * is replaced by each later one.
     */
    private HolderBean memberMsg;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_me, null, false);
        // Binding must come before loadMemberMsg, because the reply writes into the bound views.
        unbinder = ButterKnife.bind(this, view);
        loadMemberMsg();
        return view;
    }


    @Override
    protected void initData() {
        memberId = sp.getInt("memberId");
    }


    /*************************
     * 作用：获取会员信息<br>
     *************************/
    private void loadMemberMsg() {
        // With no connection a toast is shown and no request is sent; any earlier memberMsg is
        // kept.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
        } else {
            // enqueue runs the request off the main thread, and Retrofit on Android delivers
            // callbacks on the main thread, so the handlers can touch views directly.
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            Call<ReturnBean<HolderBean>> call = httpApi.getHolderMsg(memberId);
            call.enqueue(new Callback<ReturnBean<HolderBean>>() {

                @Override
                public void onResponse(Call<ReturnBean<HolderBean>> call,
                        Response<ReturnBean<HolderBean>> response) {

                    // A reply arriving after the views are unbound is ignored. body() is null for a
                    // non-2xx response, which is reported like a failed request.
                    ReturnBean<HolderBean> returnBean = response.body();
                    if (getActivity() == null || name_me_tv == null) {
                        return;
                    }
                    if (returnBean == null) {
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                        return;
                    }
                    // Only code "1" counts as success. Any other code shows the server's message
                    // as a toast and leaves memberMsg unchanged.
                    if ("1".equals(returnBean.getCode())) {
                        memberMsg = returnBean.getObject();
                        showMemberMsg();
                    } else {
                        ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<HolderBean>> call, Throwable t) {
                    // A transport failure, such as a timeout, gets the same disconnect prompt as
                    // having no network at all.
                    ToastUtils
                            .toastShort(getActivity(), R.string.prompt_network_disconnect);
                }
            });
        }
    }


    /*************************
     * 作用：获取图片和姓名<br>
     *************************/
    private void showMemberMsg() {
        String url = (String) memberMsg.getMemberAvatar();
        // An empty or missing avatar leaves the image view as it is, while the nickname below is
        // still set.
        if (!StringUtils.isEmpty(url)) {
            // relative avatar paths are resolved against the server
            if (!url.contains("http://") && !url.contains("https://")) {
                url = "https://www.app-server.example/hmp/" + url;
            }

            new ImageUtils().showUserImg(getActivity(), url, userimg_me_civ);
        }
        name_me_tv.setText(memberMsg.getMemberNickName());
    }


    /*************************
     * 作用：点击事件<br>
     *************************/
    @OnClick({R.id.civ_userimage, R.id.ll_healthyfile, R.id.ll_intellgenttest, R.id.ll_myrelations,
            R.id.ll_mymessages, R.id.ll_settings, R.id.ll_abouts})
    public void OnClick(View view) {
        // Each case opens one screen with the same slide-from-right transition;
        // overridePendingTransition must follow startActivity for the transition to apply to that
        // launch.
        switch (view.getId()) {
            case R.id.civ_userimage:
                Intent personalMsgIntent = new Intent(getActivity(), PersonalMsgActivity.class);
                startActivity(personalMsgIntent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left);
                break;
            case R.id.ll_healthyfile:
                Intent healthyFileIntent = new Intent(getActivity(), HealthyFileActivity.class);
                startActivity(healthyFileIntent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left);
                break;
            case R.id.ll_intellgenttest:

                // Without the member record there is no way to tell whether a device is bound, so
                // the click is ignored.
                if (memberMsg == null) {
                    break;
                }
                // An empty IMEI means no device is bound, so the bind-device screen opens;
                // otherwise the device screen opens with the IMEI passed as the "imei" extra.
                if (StringUtils.isEmpty((String) memberMsg.getImei())) {
                    Intent binddeviceIntent = new Intent(getActivity(), BindDeviceActivity.class);
                    startActivity(binddeviceIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right,
                            R.anim.slide_out_to_left);
                } else {
                    Intent deviceIntent = new Intent();
                    deviceIntent.setClass(getActivity(), DeviceMsgActivity.class);
                    deviceIntent.putExtra("imei", (String) memberMsg.getImei());
                    startActivity(deviceIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right,
                            R.anim.slide_out_to_left);
                }

                break;
            case R.id.ll_myrelations:
                Intent focusIntent = new Intent();
                focusIntent.setClass(getActivity(), MyRelativeActivity.class);
                startActivity(focusIntent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left);

                break;
            case R.id.ll_mymessages:
                Intent myMessageIntent = new Intent(getActivity(), MyMessageActivity.class);
                startActivity(myMessageIntent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left);
                break;
            case R.id.ll_settings:
                // The settings screen needs the mobile number from the record, so this row is
                // ignored until a reply has loaded.
                if (memberMsg == null) {
                    break;
                }
                Intent settingsIntent = new Intent(getActivity(), SettingsActivity.class);
                settingsIntent.putExtra("mobile", memberMsg.getMobile());
                startActivity(settingsIntent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left);
                break;
            case R.id.ll_abouts:
                Intent aboutintent = new Intent(getActivity(), AboutsActivity.class);
                startActivity(aboutintent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left);
                break;

            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered again on each onStart, and events posted while it is
        // registered trigger the handlers below.
        EventBusUtils.register(this);
    }

    /**
     * All three handlers run on the main thread and simply request the member record again.
     * Priority 1 makes them receive an event before lower-priority subscribers on the same thread
     * mode.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void upDateDevice(MessageEvent.BindDevice data) {
        loadMemberMsg();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void unbindDevice(MessageEvent.UnBindDevice data) {
        loadMemberMsg();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void upDateAvator(MessageEvent.UpdateMemberMsg data) {
        loadMemberMsg();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        // Unbinding clears the listeners and view fields after EventBus stops delivering events,
        // so a reply arriving later finds name_me_tv null and returns early.
        unbinder.unbind();
    }
}
