/*
 * Shows a two-tab screen listing all doctors and followed doctors. onCreate sets the layout, binds
 * the views, and builds the tabs and pager in initView. The pager adapter gets both fragments and
 * both titles, and the tab bar is then linked to the pager. The toolbar's check row is hidden, and
 * its back row returns to the previous screen.
 */
package com.fenribex.healthyplatform.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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

import java.util.ArrayList;
import java.util.List;

/*
 * @desc 我的医生<br>
 */
public class MyDoctorsActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_title_toolbar)
    TextView title_tv;
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_toolbar_rl;
    @BindView(R.id.vp_content_myDoctors)
    ViewPager content_myDoctors_vp;
    @BindView(R.id.tabl_title_myDoctors)
    TabLayout title_myDoctors_tabl;

    private Unbinder unbinder;
    private DoctorsFragment doctorsFragment;
    private FocusDoctorsFragment focusDoctorsFragment;

    private TabTitleFragmentAdapter doctorsFragmentAdapter;
    private List<Fragment> fragmentlist;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and the views are bound before initView, because initView reads the
        // bound fields right away.
        setContentView(R.layout.activity_mydoctors);
        unbinder = ButterKnife.bind(this);
        initView();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        title_tv.setText(R.string.service_myDoctors);
        check_toolbar_rl.setVisibility(View.GONE);

        // Titles and fragments are added in the same order, so index 0 is all doctors and index 1
        // is followed doctors; the two lists must keep that matching order.
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.service_myDoctors_totalDoctors));
        titles.add(getResources().getString(R.string.service_myDoctors_myFocus));

        fragmentlist = new ArrayList<>();
        fragmentlist.add(getDoctorsFragment());
        fragmentlist.add(getFocusDoctorsFragment());

        title_myDoctors_tabl.addTab(title_myDoctors_tabl.newTab().setText(titles.get(0)));
        title_myDoctors_tabl.addTab(title_myDoctors_tabl.newTab().setText(titles.get(1)));

        doctorsFragmentAdapter =
                new TabTitleFragmentAdapter(getSupportFragmentManager(), fragmentlist, titles);
        content_myDoctors_vp.setAdapter(doctorsFragmentAdapter);

        // Linking after setAdapter lets the tab bar follow the pager's pages and the swipe
        // position.
        title_myDoctors_tabl.setupWithViewPager(content_myDoctors_vp);
    }


    /*************************
     * 作用：所有医生<br>
     *************************/
    private DoctorsFragment getDoctorsFragment() {
        // The fragment is created lazily on the first call, and every later call returns that same
        // instance.
        if (null == doctorsFragment) {
            doctorsFragment = new DoctorsFragment();
        }
        return doctorsFragment;
    }

    /*************************
     * 作用：关注医生<br>
     *************************/
    private FocusDoctorsFragment getFocusDoctorsFragment() {
        if (null == focusDoctorsFragment) {
            focusDoctorsFragment = new FocusDoctorsFragment();
        }
        return focusDoctorsFragment;
    }

    /*************************
     * 作用：点击事件<br>
     *************************/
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

    @Override
    protected void onDestroy() {
        // The views are unbound before the superclass teardown runs; unbind throws if it is called
        // a second time.
        unbinder.unbind();
        super.onDestroy();
    }
}
