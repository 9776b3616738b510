/*
 * Screen with four tabbed pages for entering blood pressure, blood glucose, lung function and
 * heart rate readings. initView builds the titles and the fragments in the same order, fills the
 * TabLayout, and links it to a ViewPager through TabTitleFragmentAdapter. initData then opens the
 * page chosen by the "indexType" extra. The two listeners keep the latest blood pressure and
 * glucose beans, and submitDatas reads them by page position. Bindings are released in onDestroy.
 */
package com.fenribex.healthyplatform.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.adapter.TabTitleFragmentAdapter;
import com.fenribex.healthyplatform.base.BaseFragmentActivity;
import com.fenribex.healthyplatform.bean.BloodGlucoseBean;
import com.fenribex.healthyplatform.bean.BloodPressureIndexBean;

import java.util.ArrayList;
import java.util.List;

public class AddDatasActivity extends BaseFragmentActivity {

    @BindView(R.id.tabl_title_addData)
    TabLayout title_tabl;
    @BindView(R.id.vp_content_addData)
    ViewPager content_vp;
    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_rl;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    private TabTitleFragmentAdapter fragmentAdapter;
    private List<Fragment> fragmentlist;
    /**
     * Each page fragment is created lazily by its getter, so repeated calls give the same
     * instance.
     */
    private BloodOxygenAddDatasFragment bloodGlucoseADFragment;
    private BloodPressureAddDatasFragment bloodPressureADFragment;//血压
    private LungFunctionAddDatasFragment lungFunctionADFragment;
    private HeartRateAddDatasFragment heartRateADFragment;

    private BloodPressureAddDatasFragment.onBloodPressureAddedListener onBloodPressureAddedListener;//监听器
    private BloodGlucoseBean bloodGlucose;

    private BloodPressureIndexBean bloodPressure;
    private BloodOxygenAddDatasFragment.onBloodGlucoseAddedListener onBloodGlucoseAddedListener;//血糖
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_adddatas);
        overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
        // Views are bound before initView runs on the next line, because initView writes to the
        // bound fields.
        unbinder= ButterKnife.bind(this);

        initView();
        // The listeners are created before super.onCreate.
        initFragmentCallback();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        //获取Intent
        int indexType = getIntent().getIntExtra("indexType", 0);
        // indexType counts from 1, so 1 selects the blood pressure page. A missing extra gives 0,
        // which becomes -1, and ViewPager clamps that to the first page.
        content_vp.setCurrentItem(indexType-1);
    }

    /**
     * 初始化回调和监听
     */
    private void initFragmentCallback() {
        onBloodGlucoseAddedListener = new BloodOxygenAddDatasFragment.onBloodGlucoseAddedListener() {
            @Override
            public void onBloodGlucoseAdded(BloodGlucoseBean bloodGlucoseBean) {
                // Only the latest bean is kept; each call overwrites the previous one, and
                // submitDatas checks it for null.
                AddDatasActivity.this.bloodGlucose = bloodGlucoseBean;
            }
        };

        onBloodPressureAddedListener = new BloodPressureAddDatasFragment.onBloodPressureAddedListener() {
            @Override
            public void onBloodPressureAdded(BloodPressureIndexBean bloodPressureIndexBean) {
                // Likewise keeps only the most recent blood pressure bean for submitDatas position
                // 0.
                AddDatasActivity.this.bloodPressure = bloodPressureIndexBean;

            }
        };
    }

    @Override
    protected void initView() {
        title_toolbar.setText(getResources().getString(R.string.addData_title));
        check_rl.setVisibility(View.GONE);
        //栏目
        List<String>titles=new ArrayList<>();
        titles.add(getResources().getString(R.string.index_bloodpreasure_title));
        titles.add(getResources().getString(R.string.addData_bloodGlucose_title));
        titles.add(getResources().getString(R.string.index_lunchfunction_title));
        titles.add(getResources().getString(R.string.index_heartRate));

        //内容
        fragmentlist=new ArrayList<>();
        // The fragment order must match the titles list, because the adapter pairs them by index:
        // 0 is pressure, 1 glucose, 2 lung function and 3 heart rate.
        fragmentlist.add(getBloodPressureADFragment());
        fragmentlist.add(getBloodGlucoseADFragment());
        fragmentlist.add(getLungFunctionADFragment());
        fragmentlist.add(getHeartRateADFragment());

        //设置标题
        title_tabl.addTab(title_tabl.newTab().setText(titles.get(0)));
        title_tabl.addTab(title_tabl.newTab().setText(titles.get(1)));
        title_tabl.addTab(title_tabl.newTab().setText(titles.get(2)));
        title_tabl.addTab(title_tabl.newTab().setText(titles.get(3)));
        //设置适配器
        fragmentAdapter=new TabTitleFragmentAdapter(getSupportFragmentManager(),fragmentlist,titles);
        content_vp.setAdapter(fragmentAdapter);

        //设置viewpager和tablayout关联
        title_tabl.setupWithViewPager(content_vp);
    }
    //获取四个页面的实例的方法
    private BloodPressureAddDatasFragment getBloodPressureADFragment(){
        // The null check creates the fragment on first use and returns the cached one afterwards.
        if (bloodPressureADFragment==null){
            bloodPressureADFragment=new BloodPressureAddDatasFragment();
        }
        return bloodPressureADFragment;
    }
    private BloodOxygenAddDatasFragment getBloodGlucoseADFragment(){
        if (bloodGlucoseADFragment==null){
            bloodGlucoseADFragment=new BloodOxygenAddDatasFragment();
        }
        return bloodGlucoseADFragment;
    }
    private LungFunctionAddDatasFragment getLungFunctionADFragment(){
        if (lungFunctionADFragment==null){
            lungFunctionADFragment=new LungFunctionAddDatasFragment();
        }
        return lungFunctionADFragment;
    }
    private HeartRateAddDatasFragment getHeartRateADFragment(){
        if (heartRateADFragment==null){
            heartRateADFragment=new HeartRateAddDatasFragment();
        }
        return heartRateADFragment;
    }

    @OnClick(R.id.rl_back_toolbar)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_back_toolbar:
                finish();
                // Called after finish so the closing screen slides out to the right while the one
                // below stays in place.
                overridePendingTransition(R.anim.stay,R.anim.slide_out_to_right);
                break;
            default:break;
        }
    }

    /**
     * 根据 viewpager 页面位置不同点击上传
     * @param position
     */
    private void submitDatas(int position){
        // Positions follow the page order from initView. Position 0 checks the blood pressure bean
        // and 1 the glucose bean, showing a toast for the empty or present case. Position 2 only
        // shows a position toast, and position 3 and above fall to the empty default.
        switch (position){
            case 0://进行血压的上传
                if (bloodPressure == null) {
                    showToast("血压数据为空");
                }else {
                    showToast("上传血压");
                }
                break;
            case 1://血糖的上传
                if (bloodGlucose == null) {
                    showToast("血糖数据为空");
                }else {
                    showToast("上传血糖");
                }
                break;
            case 2:
                showToast("viewpager为2");
                break;
            default:break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        //解除绑定
        unbinder.unbind();
        super.onDestroy();
    }
}
