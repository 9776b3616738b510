/*
 * Shows the health-test menu: initData reads holderId and pef from sp, and initView sets the
 * toolbar title and hides the right-hand toolbar control. Each of four rows opens
 * QusetionsHealthyTestActivity with those two values plus a testType extra that selects the
 * questionnaire, and the back row closes the screen.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;

public class HealthyTestActivity extends BaseActivity {
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_toolbar_rl;//右侧控件
    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;

    private int holderId;
    private int pef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_healthytest);
        // Binding runs before super.onCreate, so the bound view fields are already set when the
        // base class's onCreate runs; the result goes into the inherited unbinder field.
        unbinder= ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        holderId=sp.getInt("holderId");
        pef=sp.getInt("pef");

    }

    @Override
    protected void initView() {
        title_toolbar_tv.setText(R.string.service_healthyTest);
        check_toolbar_rl.setVisibility(View.GONE);

    }
    @OnClick({R.id.rl_back_toolbar, R.id.rl_act_healthytest, R.id.rl_cact_healthytest, R.id.rl_quality_healthytest, R.id.rl_control_healthytest})
    public void OnClick(View view){

        // The intent is built before the switch so every questionnaire row gets holderId and pef;
        // for the back row it is simply never started.
        Intent intent=new Intent(this,QusetionsHealthyTestActivity.class);
        intent.putExtra("holderId",holderId);
        intent.putExtra("pef",pef);
        switch (view.getId()){
            case R.id.rl_back_toolbar://返回
                onBackPressed();
                break;
            case R.id.rl_act_healthytest://ACT问卷
                // Only the ACT and CACT rows set isAct, true and false respectively; the quality
                // and control intents carry no isAct extra at all.
                intent.putExtra("isAct",true);
                intent.putExtra("testType","act");
                startActivity(intent);
                // The slide pair is applied right after startActivity on each of the four
                // questionnaire rows, so every one enters from the right.
                overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
                break;
            case R.id.rl_cact_healthytest://CACT问卷
                intent.putExtra("isAct",false);
                intent.putExtra("testType","cact");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
                break;
            case R.id.rl_quality_healthytest://生活质量问卷
                intent.putExtra("testType","miniAQLQ");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
                break;
            case R.id.rl_control_healthytest://哮喘控制问卷
                intent.putExtra("testType","controlQ");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
                break;
        }

    }
}
