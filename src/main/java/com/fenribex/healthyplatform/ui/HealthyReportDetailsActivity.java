/*
 * Shows one health report as five vertically paged fragments: conclusion, blood pressure, blood
 * oxygen, heart rate and lung function. initData unpacks the report passed by the list screen and
 * packs it, together with any per-measurement report ids, into one Bundle. initView then creates
 * the fragments through lazy getters that attach that same Bundle. It hands them to the pager
 * adapter in that order.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.adapter.MFragementAdapter;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.HealthyReportBean;
import com.fenribex.healthyplatform.utils.StringUtils;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 健康报告详情界面
 */
public class HealthyReportDetailsActivity extends BaseActivity {
    @BindView(R.id.vvp_healthreport)
    VerticalViewPager container_healthyReport_vvp;
    @BindView(R.id.tv_title_toolbar)
    TextView title_tv;
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_rl;

    /**
     * A single Bundle instance that all five fragments receive as their arguments.
     */
    private Bundle bundle;

    private ConclusionHealtyReportFragment conclusionHealtyReportFragment;
    private BloodPressureHealthyReportFragment bloodPressureHealthyReportFragment;
    private HeartRateHealthyReportFragment heartRateHealthyReportFragment;
    private BloodOxygenHealthyReportFragment bloodOxygenHealthyReportFragment;
    private LungFunctionHealthyReportFragment lungFunctionHealthyReportFragment;

    private HealthyReportBean healthyReportMsg;

    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_healthyreport_main);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void initData() {
        // The report must be present under "healthyReport", because every id check below calls its
        // getters.
        healthyReportMsg = (HealthyReportBean) getIntent().getSerializableExtra("healthyReport");

        bundle = new Bundle();
        bundle.putSerializable("healthyReport", healthyReportMsg);
        // An id is added only when its text is non-empty and not the literal string "null". That
        // text must then be a decimal integer, since Integer.valueOf throws NumberFormatException
        // otherwise. An absent id leaves its key out of the bundle.
        if (!StringUtils.isEmpty(healthyReportMsg.getBloodPressureMonthReportId()) && !"null".equals(healthyReportMsg.getBloodPressureMonthReportId())) {
            bundle.putInt("bloodPressureMonthReportId", Integer.valueOf(healthyReportMsg.getBloodPressureMonthReportId()));
        }
        if (!StringUtils.isEmpty(healthyReportMsg.getBloodOxygenMonthReportId()) && !"null".equals(healthyReportMsg.getBloodOxygenMonthReportId())) {
            bundle.putInt("bloodOxygenMonthReportId", Integer.valueOf(healthyReportMsg.getBloodOxygenMonthReportId()));
        }
        if (!StringUtils.isEmpty(healthyReportMsg.getHearteRateMonthReportId()) && !"null".equals(healthyReportMsg.getHearteRateMonthReportId())) {
            bundle.putInt("heartRateMonthReportId", Integer.valueOf(healthyReportMsg.getHearteRateMonthReportId()));
        }
        // The asthma test report id is stored under the lung function key.
        if (!StringUtils.isEmpty(healthyReportMsg.getAsthmaTestReportId()) && !"null".equals(healthyReportMsg.getAsthmaTestReportId())) {
            bundle.putInt("lungFunctionMonthReportId", Integer.valueOf(healthyReportMsg.getAsthmaTestReportId()));
        }
    }

    @Override
    protected void initView() {
        check_rl.setVisibility(View.GONE);

        title_tv.setText(getResources().getString(R.string.service_healthyReport));

        // List order is page order. Index 0 is the conclusion page, followed by blood pressure,
        // blood oxygen, heart rate and lung function.
        fragments = new ArrayList<>();

        fragments.add(getConclusionHealtyReportFragment());
        fragments.add(getBloodPressureHealthyReportFragment());
        fragments.add(getBloodOxygenHealthyReportFragment());
        fragments.add(getHeartRateHealthyReportFragment());
        fragments.add(getLungFunctionHealthyReportFragment());

        MFragementAdapter adapter = new MFragementAdapter(getSupportFragmentManager(), fragments);
        container_healthyReport_vvp.setAdapter(adapter);

    }


    /**
     * Each getter creates its fragment once and gives it the shared bundle, so initData must have
     * built the bundle before the first call. Later calls return the same instance.
     */
    private ConclusionHealtyReportFragment getConclusionHealtyReportFragment() {
        if (conclusionHealtyReportFragment == null) {
            conclusionHealtyReportFragment = new ConclusionHealtyReportFragment();
            conclusionHealtyReportFragment.setArguments(bundle);
        }
        return conclusionHealtyReportFragment;

    }

    private BloodPressureHealthyReportFragment getBloodPressureHealthyReportFragment() {
        if (bloodPressureHealthyReportFragment == null) {
            bloodPressureHealthyReportFragment = new BloodPressureHealthyReportFragment();
            bloodPressureHealthyReportFragment.setArguments(bundle);
        }
        return bloodPressureHealthyReportFragment;
    }

    private BloodOxygenHealthyReportFragment getBloodOxygenHealthyReportFragment() {
        if (bloodOxygenHealthyReportFragment == null) {
            bloodOxygenHealthyReportFragment = new BloodOxygenHealthyReportFragment();
            bloodOxygenHealthyReportFragment.setArguments(bundle);
        }
        return bloodOxygenHealthyReportFragment;

    }

    private HeartRateHealthyReportFragment getHeartRateHealthyReportFragment() {
        if (heartRateHealthyReportFragment == null) {
            heartRateHealthyReportFragment = new HeartRateHealthyReportFragment();
            heartRateHealthyReportFragment.setArguments(bundle);
        }
        return heartRateHealthyReportFragment;

    }

    private LungFunctionHealthyReportFragment getLungFunctionHealthyReportFragment() {
        if (lungFunctionHealthyReportFragment == null) {
            lungFunctionHealthyReportFragment = new LungFunctionHealthyReportFragment();
            lungFunctionHealthyReportFragment.setArguments(bundle);
        }
        return lungFunctionHealthyReportFragment;

    }


    /**
     * Only the back button is bound here; any other id falls through with no action.
     */
    @OnClick({R.id.rl_back_toolbar})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_toolbar:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
