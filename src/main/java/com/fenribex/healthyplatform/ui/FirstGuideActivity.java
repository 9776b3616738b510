/*
 * Full-screen splash that moves on after a delay, either to the main screen or to the guide
 * screen. The choice is made in onCreateView, on the first call only. If the "isReLogin" flag is
 * set and an access token is stored, MainActivity opens after 1.5 s. Otherwise the flag is set and
 * GuideActivity opens after 2 s. Either way the splash then closes itself through onBackPressed.
 * The handler field also marks that routing has already happened.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.base.HealthyApplication;
import com.fenribex.healthyplatform.utils.StringUtils;

import java.lang.ref.WeakReference;

/**
 * Description:欢迎引导界面
 */

public class FirstGuideActivity extends BaseActivity
{
    private View view;
    private Handler handler;
    private HealthyApplication healthyApplication;
    private GuideRunnable guideRunnable;
    private AutoLoginRunnable autoLoginRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The flags below are applied before setContentView; a window feature request must come
        // before content is set.
        super.onCreate(savedInstanceState);

        //软键盘弹出时平移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 去掉标题栏并设置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Inflating through this activity's inflater triggers the onCreateView override below.
        view = LayoutInflater.from(this).inflate(R.layout.activity_firstguide, null);
        setContentView(view);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs)
    {
        // The inflater calls this once per inflated view: the launch is routed on the first call only.
        if (handler != null)
        {
            return super.onCreateView(parent, name, context, attrs);
        }
        // If the stored flag is unset, the user gets the guide path. If it is set, a stored token
        // is still needed to skip straight to the main screen.
        boolean isReLogin = sp.getBool("isReLogin");
        if (isReLogin)
        {
            String accessToken = sp.getString("accessToken");
            if (StringUtils.isEmpty(accessToken))
            {
                startAnimation();
            } else
            {
                handler = new Handler();
                autoLoginRunnable = new AutoLoginRunnable(view);
                // 1500 ms splash before the auto-login path opens MainActivity.
                handler.postDelayed(autoLoginRunnable, 1500);
            }
        } else
        {
            // Storing the flag here means the next launch takes the token check branch.
            sp.setBool("isReLogin", true);
            isReLogin = sp.getBool("isReLogin");
            startAnimation();
        }
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    protected void initData()
    {
        // The instance is only assigned here.
        healthyApplication = new HealthyApplication();
    }

    /**
     * Opens the main screen with a slide transition, then closes the splash so that it is not left
     * beneath.
     */
    private void autoLogin()
    {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        FirstGuideActivity.this.onBackPressed();
    }

    private void startAnimation()
    {
        // Assigning handler here also stops later onCreateView calls from routing again.
        handler = new Handler();
        guideRunnable = new GuideRunnable(view);
        // The guide path waits 2000 ms, longer than the 1500 ms auto-login delay.
        handler.postDelayed(guideRunnable, 2000);
    }

    /**
     * Delayed task that sets the flag, opens the guide screen with a slide transition and closes
     * the splash.
     */
    class GuideRunnable implements Runnable
    {
        /**
         * Holds the view weakly, so the pending task does not keep the inflated layout alive.
         */
        private WeakReference<View> wk;

        public GuideRunnable(View view)
        {
            wk = new WeakReference<View>(view);
        }

        public void run()
        {
            if (wk != null)
            {
                sp.setBool("isReLogin", true);
                Intent guideIntent = new Intent(FirstGuideActivity.this, GuideActivity.class);
                startActivity(guideIntent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                FirstGuideActivity.this.onBackPressed();
            }
        }
    }

    /**
     * Delayed task for the stored-token path; it hands off to autoLogin.
     */
    class AutoLoginRunnable implements Runnable
    {
        private WeakReference<View> wk;

        public AutoLoginRunnable(View view)
        {
            wk = new WeakReference<View>(view);
        }

        public void run()
        {
            if (wk != null)
            {
                autoLogin();
            }
        }
    }
}
