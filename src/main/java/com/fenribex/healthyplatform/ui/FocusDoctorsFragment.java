/*
 * Shows the doctors the member follows and lets them act on each row's focus button. onCreateView
 * binds the views, sets a linear layout manager and requests the list. A code "1" reply puts a new
 * adapter on the RecyclerView. Pressing a row's button sends flag 1 to the attention endpoint.
 * That reply posts an IsExistFocusDoctors event, which this fragment also subscribes to
 * (registered in onStart), and it answers by fetching the list again. memberId, read from
 * preferences in initData, is sent with both requests.
 */
package com.fenribex.healthyplatform.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.adapter.DoctorAdapter;
import com.fenribex.healthyplatform.base.BaseFragment;
import com.fenribex.healthyplatform.bean.DoctorAttentionBean;
import com.fenribex.healthyplatform.bean.DoctorMsgBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:我关注的医生界面
 */

public class FocusDoctorsFragment extends BaseFragment
{
    /**
     * Nulled by the unbinder in onDestroy; showSuccess checks for that before touching it.
     */
    @BindView(R.id.rv_focusDoctors_myfocus)
    RecyclerView focusDoctors_myfocus_rv;

    /**
     * Null until the first successful load, which is how showSuccess detects a first load.
     */
    private DoctorAdapter doctorAdapter;

    private int memberId;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // With no parent, the layout root's layout params are not applied against a container.
        View view = inflater.inflate(R.layout.fragment_doctors_myfocus, null);
        unbinder = ButterKnife.bind(this, view);

        // The layout manager must be set before the request below can deliver an adapter.
        initView();
        //请求关注的医生信息
        getFocusDoctors();
        return view;
    }

    @Override
    protected void initData()
    {
        memberId = sp.getInt("memberId");
    }

    @Override
    protected void initView()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        focusDoctors_myfocus_rv.setLayoutManager(linearLayoutManager);
    }

    /**
     * 功 能：    请求关注的医生列表
     */
    private void getFocusDoctors()
    {
        if (!NetworkUtils.isNetworkConnected(getActivity()))
        {
            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
        } else
        {
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            // Uses the memberId loaded in initData.
            final Call<ReturnBean<List<DoctorMsgBean>>> call = httpApi.getFocusDoctorsMsg(memberId);
            call.enqueue(new Callback<ReturnBean<List<DoctorMsgBean>>>()
            {
                @Override
                public void onResponse(Call<ReturnBean<List<DoctorMsgBean>>> call, Response<ReturnBean<List<DoctorMsgBean>>> response)
                {
                    // The body is null for a response with an error status.
                    ReturnBean<List<DoctorMsgBean>> returnBean = response.body();
                    if (null == returnBean)
                    {
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                        return;
                    }
                    String code = returnBean.getCode();
                    // Only code "1" carries a list; any other code shows the server's message and
                    // leaves the current list as it is.
                    if ("1".equals(code))
                    {
                        List<DoctorMsgBean> focuslist = returnBean.getObject();
                        showSuccess(focuslist);
                    } else
                    {
                        ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<List<DoctorMsgBean>>> call, Throwable t)
                {
                    // Network or conversion failures show the disconnected prompt.
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                }
            });
        }
    }

    /**
     * 功 能：   设置适配器，并点击事件
     */
    private void showSuccess(List<DoctorMsgBean> focuslist)
    {
        // A new adapter is built on every reload; the item touch listener is added with the first
        // one only, so refreshes do not stack listeners.
        if (null == focusDoctors_myfocus_rv || null == getActivity())
        {
            // The reply can arrive after onDestroy has nulled the RecyclerView, or after the
            // fragment has detached; both cases are dropped here.
            return;
        }
        // Checked before the adapter is replaced; afterwards doctorAdapter is never null.
        boolean isFirstLoad = null == doctorAdapter;
        doctorAdapter = new DoctorAdapter(getActivity(), R.layout.item_adapter_doctor_doctor, focuslist, true);
        focusDoctors_myfocus_rv.setAdapter(doctorAdapter);
        if (isFirstLoad) focusDoctors_myfocus_rv.addOnItemTouchListener(new OnItemChildClickListener()
        {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position)
            {
                switch (view.getId())
                {
                    case R.id.btn_focus_doctors:
                        // The item comes from the adapter passed by the listener, so after a
                        // refresh it matches the current list.
                        DoctorMsgBean doctor = (DoctorMsgBean) baseQuickAdapter.getItem(position);
                        int doctorId = Integer.valueOf(doctor.getId());
                        // This screen always sends flag 1 for the tapped doctor.
                        payAttentionToDoctors(doctorId, 1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 功 能：     关注（取消关注）医生
     */
    private void payAttentionToDoctors(int doctorId, int flag)
    {
        if (!NetworkUtils.isNetworkConnected(getActivity()))
        {
            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
        } else
        {
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            final Call<ReturnBean<DoctorAttentionBean>> call = httpApi.payAttentionToDoctors(memberId, doctorId, flag);
            call.enqueue(new Callback<ReturnBean<DoctorAttentionBean>>()
            {
                @Override
                public void onResponse(Call<ReturnBean<DoctorAttentionBean>> call, Response<ReturnBean<DoctorAttentionBean>> response)
                {
                    ReturnBean<DoctorAttentionBean> returnBean = response.body();
                    if (null == returnBean)
                    {
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                        return;
                    }
                    String code = returnBean.getCode();
                    // Success needs both code "1" and an attention object; a "1" with a null
                    // object falls through to the message toast.
                    if ("1".equals(code) && null != returnBean.getObject())
                    {
                        //更新我关注的医生列表
                        boolean isExistFocusDoctors;
                        // isAttention "0" or "false" in the reply is a successful cancel, anything
                        // else now following; either way an event is posted.
                        if ("0".equals(returnBean.getObject().getIsAttention()) || "false".equals(returnBean.getObject().getIsAttention()))
                        {
                            isExistFocusDoctors = false;
                            ToastUtils.toastShort(getActivity(), R.string.service_myDoctors_cancelFocus_success);
                        } else
                        {
                            isExistFocusDoctors = true;
                            ToastUtils.toastShort(getActivity(), R.string.service_myDoctors_focus_success);
                        }
                        // This fragment's own updateFocusDoctor receives this event and refetches
                        // the list, so the row disappears once the server drops it.
                        EventBusUtils.post(new MessageEvent.IsExistFocusDoctors(isExistFocusDoctors));
                    } else
                    {
                        ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<DoctorAttentionBean>> call, Throwable t)
                {
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                }
            });
        }
    }

    //取消关注刷新我关注医生列表
    @Override
    public void onStart()
    {
        super.onStart();
        // The subscription starts at onStart and lasts until onDestroy.
        EventBusUtils.register(this);
    }

    /**
     * Delivered on the main thread, where the adapter can be replaced. Priority 1 puts it ahead of
     * default-priority subscribers on the same thread mode.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void updateFocusDoctor(MessageEvent.IsExistFocusDoctors message)
    {
        boolean isFocus = message.isFocus;
        // Reloads whatever the flag says; the list always comes from the server.
        getFocusDoctors();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Nulls the bound RecyclerView, which makes late replies stop at the null check in
        // showSuccess.
        unbinder.unbind();
        EventBusUtils.unregister(this);
    }
}
