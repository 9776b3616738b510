/*
 * Shows the health service menu. onCreateView inflates the fragment_service layout and binds it
 * through ButterKnife. Each tap on one of the seven service rows then reaches OnClick, which picks
 * a target screen by view id and starts it with a right-to-left slide. Two rows open
 * WebViewActivity with a server URL and the others open native activities. The unbinder obtained
 * in onCreateView is released in onDestroy.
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

/**
 * 健康-服务
 */
public class ServiceFragment extends BaseFragment {


    //    服务
    @Nullable
    @BindView(R.id.tv_content_basefragment)
    TextView hint_tv;   // 提示

    /**
     * 生命周期：页面创建时
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化布局
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, null, false);
        // The unbinder is stored for onDestroy; hint_tv may stay null because its binding is
        // optional.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 点击事件：通过注解绑定
     */
    @OnClick({R.id.ll_conclusion_service, R.id.ll_knowledge_service,
            R.id.ll_test_service, R.id.ll_treetment_service, R.id.ll_doctors_service, R.id.ll_healthyReport_service, R.id.ll_weather_service})
    public void OnClick(View view) {
        // One empty intent is filled in by whichever case matches; an id outside the seven leaves
        // it unused.
        Intent intent = new Intent();
        switch (view.getId()) {

            // 诊中服务
            case R.id.ll_conclusion_service:
                // The member id comes from shared preferences, so with memberId 42 the URL ends in
                // memberId=42; only this row also sets isAddHeader.
                String url=getString(R.string.server_url)+"auth2api/chunyu/login.json?memberId="+sp.getInt("memberId");
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("webUrl", url);
                intent.putExtra("isAddHeader", true);
                startActivity(intent);
                break;
            //     慢病宣教
            case R.id.ll_knowledge_service:
                // This page gets no member id and no isAddHeader extra, and it is started through
                // the activity rather than the fragment.
                String knowledgeUrl = getString(R.string.server_url) + "auth2api/postsarticle/openPostsArticle.jhtml";
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("webUrl", knowledgeUrl);
                getActivity().startActivity(intent);
                break;
            //     自我检测
            case R.id.ll_test_service:
                intent.setClass(getActivity(), HealthyTestActivity.class);
                startActivity(intent);
                break;
            //     我的治疗
            case R.id.ll_treetment_service:
                intent.setClass(getActivity(), TreatmentActivity.class);
                startActivity(intent);
                break;
            //     我的医生
            case R.id.ll_doctors_service:
                intent.setClass(getActivity(), MyDoctorsActivity.class);
                startActivity(intent);
                break;
            //     第三方健康报告
            case R.id.ll_healthyReport_service:
                intent.setClass(getActivity(), HealthyReportActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_weather_service:/**天气**/

                intent.setClass(getActivity(), WeatherAlarmActivity.class);
                startActivity(intent);

                break;
        }
        // 设置启动和退出Activity时的动画效果
        getActivity().overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
    }


    @Override
    public void onDestroy() {
        // Releases the bindings; calling unbind again on the same unbinder throws.
        unbinder.unbind();
        super.onDestroy();
    }
}
