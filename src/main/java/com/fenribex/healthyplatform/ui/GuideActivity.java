/*
 * Onboarding pager that pairs PICS[i] with TEXTS[i] on each page and shows one indicator dot per
 * page. A start button appears only on the last page; it opens LoginActivity and finishes this
 * screen. initView builds the dots, attaches GuideAdapter and a page-change listener, and calls
 * showPage(0) for the first state.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;

/**
 * 引导页：几张介绍图片，最后一页的按钮进入登录页
 */
public class GuideActivity extends BaseActivity {
    /**
     * PICS and TEXTS are indexed together and must keep the same length, since the page count
     * comes from PICS alone.
     */
    private static final int[] PICS = {R.mipmap.pic_guide1_start, R.mipmap.pic_guide2_start, R.mipmap.pic_guide3_start};
    private static final int[] TEXTS = {R.string.guide_page_one, R.string.guide_page_two, R.string.guide_page_three};

    private ViewPager guide_vp;
    private LinearLayout dots_ll;
    private Button start_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
        guide_vp = (ViewPager) findViewById(R.id.vp_guide);
        dots_ll = (LinearLayout) findViewById(R.id.ll_dots_guide);
        // These views are looked up before super.onCreate because initView uses them.
        start_btn = (Button) findViewById(R.id.btn_start_guide);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Each dot gets a margin of half its size on each side, so the gap between neighbouring
        // dots equals one dot width.
        int size = getResources().getDimensionPixelSize(R.dimen.dot_guide_start);
        for (int i = 0; i < PICS.length; i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dots_ll.addView(dot, params);
        }
        guide_vp.setAdapter(new GuideAdapter());
        guide_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // Sets the first page's highlight, because the listener reacts only to page changes.
        showPage(0);
        start_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                // Finishing here means Back from the login screen does not return to the guide.
                finish();
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            }
        });
    }

    /**
     * 当前页的圆点高亮，最后一页显示进入按钮
     */
    private void showPage(int position) {
        for (int i = 0; i < dots_ll.getChildCount(); i++) {
            // The selected dot gets the main color and all others grey; e.g. position 1 highlights
            // the middle of three dots.
            dots_ll.getChildAt(i).setBackgroundColor(getResources().getColor(i == position ? R.color.main : R.color.grey_line));
        }
        // With three pictures, the button shows only at position 2.
        start_btn.setVisibility(position == PICS.length - 1 ? View.VISIBLE : View.GONE);
    }

    class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PICS.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is itself the key returned by instantiateItem, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without attaching, then added explicitly and returned as its
            // key.
            View page = LayoutInflater.from(GuideActivity.this).inflate(R.layout.item_guide_page, container, false);
            ((ImageView) page.findViewById(R.id.iv_page_guide)).setImageResource(PICS[position]);
            ((TextView) page.findViewById(R.id.tv_page_guide)).setText(TEXTS[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view when the pager discards that position.
            container.removeView((View) object);
        }
    }
}
