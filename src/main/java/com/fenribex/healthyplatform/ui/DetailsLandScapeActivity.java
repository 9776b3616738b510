/*
 * Shows four detail fragments in landscape, for blood pressure, blood oxygen, heart rate and lung
 * function, as pages of a NoScrollViewPager chosen through a RadioGroup. onCreate sets the layout,
 * binds the views and builds the pager in initView before calling super.onCreate. Each fragment is
 * created once by its getter and cached in a field. The order in which initView adds them fixes
 * the page indices 0 to 3 that the radio listener selects.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.adapter.MFragementAdapter;
import com.fenribex.healthyplatform.base.BaseFragmentActivity;
import com.fenribex.healthyplatform.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 详细数据横屏显示activity
 */

public class DetailsLandScapeActivity extends BaseFragmentActivity {
    @BindView(R.id.noSVP_details_landscape)
    NoScrollViewPager noScrollViewPager;


    @BindView(R.id.rg_nav_details_landscape)
    RadioGroup nav_rg;

    private Unbinder unbinder;
    private int mIndex;

    private List<Fragment> fragmentlist;
    private MFragementAdapter adapter;


    private BloodPressureDetailsLandScapeFragment bloodPressureLandScapeFragment;
    private BloodOxygenDetailsLandScapeFragment bloodOxygenDetailsLandScapeFragment;
    private HeartRateDetailsLandScapeFragment heartRateDetailsLandScapeFragment;
    private LungFunctionDetailsLandScapeFragment lungFunctionDetailsLandScapeFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set, views bound and the pager built before super.onCreate runs.
        setContentView(R.layout.activity_details_landscape);
        unbinder = ButterKnife.bind(this);
        initView();
        super.onCreate(savedInstanceState);
    }

    /**
     * Only delegates to the inherited implementation.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void initData() {
        mIndex = 0;
    }

    @Override
    protected void initView() {
        noScrollViewPager.setNoScroll(true);
        fragmentlist = new ArrayList<>();
        // Adding order defines page indices 0 to 3; the switch in the radio listener depends on
        // this order.
        fragmentlist.add(getBloodPressureLandScapeFragment());
        fragmentlist.add(getBloodOxygenDetailsLandScapeFragment());
        fragmentlist.add(getHeartRateDetailsLandScapeFragment());
        fragmentlist.add(getLungFunctionDetailsLandScapeFragment());

        // The adapter is given the support FragmentManager and the list built just above.
        adapter = new MFragementAdapter(getSupportFragmentManager(), fragmentlist);
        noScrollViewPager.setAdapter(adapter);
        //获取radio_group中的第一个子视图
        nav_rg.getChildAt(0).performClick();
        nav_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                // Ids without a case fall through to default and leave the current page as it is.
                switch (checkId) {
                    default:
                        break;
                    case R.id.rbtn_bloodPressure_details:
                        noScrollViewPager.setCurrentItem(0);
                        break;
                    case R.id.rbtn_bloodOxygen_details:
                        noScrollViewPager.setCurrentItem(1);
                        break;
                    case R.id.rbtn_heartRate_details:
                        noScrollViewPager.setCurrentItem(2);
                        break;
                    case R.id.rbtn_lungFunction_details:
                        noScrollViewPager.setCurrentItem(3);
                        break;
                }
            }
        });

    }

    /**
     * 血压横屏详细数据
     *
     * @return BloodPressureDetailsLandScapeFragment
     */
    private BloodPressureDetailsLandScapeFragment getBloodPressureLandScapeFragment() {
        // Creates the fragment on first use; later calls return the same instance.
        if (bloodPressureLandScapeFragment == null) {
            bloodPressureLandScapeFragment = new BloodPressureDetailsLandScapeFragment();
        }
        return bloodPressureLandScapeFragment;
    }

    private HeartRateDetailsLandScapeFragment getHeartRateDetailsLandScapeFragment() {
        // Creates the fragment on first use; later calls return the same instance.
        if (heartRateDetailsLandScapeFragment == null) {
            heartRateDetailsLandScapeFragment = new HeartRateDetailsLandScapeFragment();
        }
        return heartRateDetailsLandScapeFragment;
    }

    private LungFunctionDetailsLandScapeFragment getLungFunctionDetailsLandScapeFragment() {
        // Creates the fragment on first use; later calls return the same instance.
        if (lungFunctionDetailsLandScapeFragment == null) {
            lungFunctionDetailsLandScapeFragment = new LungFunctionDetailsLandScapeFragment();
        }
        return lungFunctionDetailsLandScapeFragment;
    }

    private BloodOxygenDetailsLandScapeFragment getBloodOxygenDetailsLandScapeFragment() {
        // Creates the fragment on first use; later calls return the same instance.
        if (bloodOxygenDetailsLandScapeFragment == null) {
            bloodOxygenDetailsLandScapeFragment = new BloodOxygenDetailsLandScapeFragment();
        }
        return bloodOxygenDetailsLandScapeFragment;
    }

    /**
     * Only delegates to the inherited implementation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
