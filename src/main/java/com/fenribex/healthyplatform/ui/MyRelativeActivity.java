/*
 * Shows the user's focus relationships in a list and lets non-admin entries be cancelled. onCreate
 * binds views, runs the base setup, then calls loadBound. loadBound checks connectivity and
 * fetches the list for holderId asynchronously, and a code "1" reply hides the loading view and
 * installs a new FocusAdapter. A row's cancel button calls cancelFocus, and its success reply
 * shows the server message and calls loadBound again, so the list is rebuilt from the server
 * rather than edited in place. On every failure path only a toast appears, and the current list or
 * loading view stays as it was.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.HolderBoundedBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.ImageUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.RelationUtils;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.view.MyItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyRelativeActivity extends BaseActivity
{
    /**
     * Owner id sent with both requests; it is read from sp in initData and stays 0 until then.
     */
    private int holderId;

    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_toolbar_rl;
    @BindView(R.id.rl_loading)
    RelativeLayout loadingView_rl;
    @BindView(R.id.rv_myFocus)
    RecyclerView myFocus_rv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Content view and binding come before super.onCreate so the bound fields are already set
        // while the base class runs; loadBound comes after it.
        setContentView(R.layout.activity_myrelative);
        unbinder= ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        loadBound();
    }

    @Override
    protected void initView()
    {
        title_toolbar_tv.setText(R.string.me_homePage_myRelations);
        check_toolbar_rl.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        myFocus_rv.setLayoutManager(linearLayoutManager);
        myFocus_rv.addItemDecoration(new MyItemDecoration(this,1));

        // Registered once here, so one tap reaches cancelFocus once whatever the number of reloads.
        myFocus_rv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cancel button is handled, and the adapter registers that child click
                // only for rows whose isAdmin is "0".
                switch (view.getId()){
                    case R.id.btn_cancelfocus:

                        // position indexes the data of the adapter currently set, which is
                        // replaced on every reload.
                        HolderBoundedBean bean=(HolderBoundedBean) adapter.getItem(position);
                        cancelFocus(bean);
                        break;

                }
            }
        });
    }

    @Override
    protected void initData()
    {
        holderId=sp.getInt("holderId");
    }

    @OnClick({R.id.rl_back_toolbar,R.id.rl_invitefocus})
    public void OnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.rl_back_toolbar:
                onBackPressed();
                break;

            case R.id.rl_invitefocus:
                Intent invite=new Intent(this,InviteFocusActivity.class);
                startActivity(invite);
                // Must follow startActivity directly to replace the default transition with the
                // slide animations.
                overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
                break;
        }
    }

    //调取网络加载绑定关系
    private void loadBound()
    {
        // With no connection only a toast is shown, the loading view stays visible and no retry is
        // scheduled.
        if (!(NetworkUtils.isNetworkConnected(this)))
            ToastUtils.toastShort(this,R.string.prompt_network_disconnect);

        else
        {
            // enqueue runs the request off the calling thread, and Retrofit on Android delivers
            // the callbacks on the main thread, so they can update views.
            HttpApi httpApi= RetrofitService.createRetrofitService(HttpApi.class);
            Call<ReturnBean<List<HolderBoundedBean>>> call=httpApi.getFocusRelationShip(holderId);
            //异步处理
            call.enqueue(new Callback<ReturnBean<List<HolderBoundedBean>>>()
            {
                @Override
                public void onResponse(Call<ReturnBean<List<HolderBoundedBean>>> call, Response<ReturnBean<List<HolderBoundedBean>>> response)
                {
                    ReturnBean<List<HolderBoundedBean>> returnBean=response.body();

                    // Only code "1" counts as success. An error response with no body is treated
                    // as a failure.
                    if (returnBean != null && "1".equals(returnBean.getCode()))
                        showSuccess(returnBean.getObject());

                    else
                        ToastUtils.toastShort(MyRelativeActivity.this,R.string.prompt_network_disconnect);
                }

                @Override
                public void onFailure(Call<ReturnBean<List<HolderBoundedBean>>> call, Throwable t)
                {
                    // Transport errors such as timeouts arrive here, separately from replies that
                    // carry a code other than "1".
                    ToastUtils.toastShort(MyRelativeActivity.this,R.string.prompt_network_disconnect);
                }
            });
        }
    }

    //显示加载成功
    private void showSuccess(List<HolderBoundedBean> list)
    {
        loadingView_rl.setVisibility(View.GONE);

        // A fresh adapter replaces any previous one, so after a cancel the whole list is redrawn,
        // while the touch listener added in initView stays on the RecyclerView.
        FocusAdapter focusAdapter=new FocusAdapter(R.layout.item_adapter_myfocus,list);
        myFocus_rv.setAdapter(focusAdapter);
    }

    //取消关注请求
    private void cancelFocus(HolderBoundedBean holderBoundedBean)
    {
        if (!NetworkUtils.isNetworkConnected(this))
            ToastUtils.toastShort(this,R.string.prompt_network_disconnect);

        else
        {
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            // getMemberId is parsed with Integer.valueOf, so it must be a decimal integer string.
            Call<ReturnBean<String>> call = httpApi.cancleFocus(holderId, Integer.valueOf(holderBoundedBean.getMemberId()));
            //异步处理
            call.enqueue(new Callback<ReturnBean<String>>() {
                @Override
                public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response)
                {
                    ReturnBean<String> returnBean=response.body();
                    // A missing body counts as a network failure, and any code other than "1"
                    // shows the server's message without reloading.
                    if (returnBean == null)
                        ToastUtils.toastShort(MyRelativeActivity.this, R.string.prompt_network_disconnect);
                    else if ("1".equals(returnBean.getCode()))
                    {
                        ToastUtils.toastShort(MyRelativeActivity.this,returnBean.getMessage());
                        // Reloading instead of removing the row keeps the list in step with what
                        // the server now holds.
                        loadBound();
                    }

                    else
                        ToastUtils.toastShort(MyRelativeActivity.this, returnBean.getMessage());
                }

                @Override
                public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                    ToastUtils.toastShort(MyRelativeActivity.this, R.string.prompt_network_disconnect);
                }
            });
        }
    }

    private class FocusAdapter extends BaseQuickAdapter<HolderBoundedBean,BaseViewHolder>
    {
        public FocusAdapter(int layoutResId, List<HolderBoundedBean> data)
        {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, HolderBoundedBean holderBoundedBean)
        {
            holder.setText(R.id.tv_name,holderBoundedBean.getMemberName());

            //是否需要设置显示关系
            if (!(StringUtils.isEmpty(holderBoundedBean.getRelation())))
            {
                RelationUtils relationUtils=new RelationUtils();
                // The label is the myFocus_bound string followed by judgeRelationShip's text for
                // this relation.
                holder.setVisible(R.id.tv_relation,true).setText(R.id.tv_relation,getContext().getString(R.string.myFocus_bound)+relationUtils.judgeRelationShip(holderBoundedBean.getRelation()));
            }
            else
            {
                // Views are recycled, so the non-empty branch above shows the row's relation again.
                holder.setVisible(R.id.tv_relation,false);
            }

           //加载头像
            CircleImageView imageView=holder.getView(R.id.civ_image);
            String url=(String) holderBoundedBean.getMemberAvatar();
            // The default image is set first so a recycled row never keeps the previous member's
            // avatar while a new one loads or when url is empty.
            imageView.setImageResource(R.mipmap.icon_defaultimg_me);

            if (!(StringUtils.isEmpty(url)))
            {
                ImageUtils imageUtils=new ImageUtils();
                imageUtils.showUserImg(getContext(),url,imageView);
            }

            //管理员不可取消,设置按钮
            if ("0".equals(holderBoundedBean.getIsAdmin()))
            {
                // Only "0" shows the button and registers its child click; "1", null or any other
                // value hides it.
                holder.setVisible(R.id.btn_cancelfocus,true).addOnClickListener(R.id.btn_cancelfocus);
            }
            else if("1".equals(holderBoundedBean.getIsAdmin()))
            {
                holder.setVisible(R.id.btn_cancelfocus,false);
            }
            else
                holder.setVisible(R.id.btn_cancelfocus,false);

            //是否显示管理员
            if ("1".equals(holderBoundedBean.getIsAdmin()))
                holder.setVisible(R.id.tv_manager,true);
            else
                holder.setVisible(R.id.tv_manager,false);
        }
    }


}
