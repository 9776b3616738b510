/*
 * Shows the summary section of a health report: the report date, the user's avatar, phone, gender,
 * age, height and weight, plus count lines for blood pressure, blood oxygen, heart rate and lung
 * function. initData reads a serialized HealthyReportBean from the fragment arguments, and
 * onCreateView inflates the layout, binds the views with Butter Knife and calls initView, which
 * fills every view from that bean and from the inherited shared preferences helper sp. initView
 * dereferences the bean without a null check, so initData must have run first. Each count line is
 * styled by styleUtils so the number stands out.
 */
package com.fenribex.healthyplatform.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseFragment;
import com.fenribex.healthyplatform.bean.HealthyReportBean;
import com.fenribex.healthyplatform.utils.DensityUtils;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @desc 健康报告 总结模块
 */

public class ConclusionHealtyReportFragment extends BaseFragment {
    /**
     * Filled only by initData; it stays null until then, and initView would throw on it.
     */
    @Nullable
    private HealthyReportBean healthyReportMsg;

    /**
     * Assigned by the generated view binder during ButterKnife.bind and reset to null on unbind.
     */
    @BindView(R.id.tv_date_conclusion_healthyReport)
    TextView date_conclusion_healthyReport_tv;
    @BindView(R.id.civ_userimg_conclusion_healthyReport)
    CircleImageView userimg_conclusion_healthyReport_civ;
    @BindView(R.id.tv_phone_conclusion_healthyReport)
    TextView phone_conclusion_healthyReport_tv;
    @BindView(R.id.tv_gender_conclusion_healthyReport)
    TextView gender_conclusion_healthyReport_tv;
    @BindView(R.id.iv_gender_conclusion_healthyReport)
    ImageView gender_conclusion_healthyReport_iv;
    @BindView(R.id.tv_age_conclusion_healthyReport)
    TextView age_conclusion_healthyReport_tv;
    @BindView(R.id.tv_height_conclusion_healthyReport)
    TextView height_conclusion_healthyReport_tv;
    @BindView(R.id.tv_weight_conclusion_healthyReport)
    TextView weight_conclusion_healthyReport_tv;
    @BindView(R.id.tv_bloodPressure_sum_conclusion_healthyReport)
    TextView bloodPressure_conclusion_healthyReport_tv;
    @BindView(R.id.tv_bloodOxygen_sum_conclusion_healthyReport)
    TextView bloodOxygen_conclusion_healthyReport_tv;
    @BindView(R.id.tv_heartRate_sum_conclusion_healthyReport)
    TextView heartRate_conclusion_healthyReport_tv;
    @BindView(R.id.tv_lungFunction_sum_conclusion_healthyReport)
    TextView lungFunction_conclusion_healthyReport_tv;


    /**
     * Adds nothing to the inherited behaviour.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's layout parameters are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_healthyreport_conclusion, null);
        // The unbinder field is inherited; it is stored so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        // initView writes into the bound fields, so it must come after bind.
        initView();
        return view;

    }

    @Override
    protected void initData() {
        // The fragment must be created with an arguments Bundle holding a HealthyReportBean under
        // "healthyReport"; otherwise this throws.
        healthyReportMsg = (HealthyReportBean) getArguments().getSerializable("healthyReport");

    }

    @Override
    protected void initView() {
        // Use the report name up to its last month marker as the date, otherwise build it from year and month
        int location = StringUtils.isEmpty(healthyReportMsg.getName()) ? -1 : healthyReportMsg.getName()
                .lastIndexOf(getActivity().getResources().getString(R.string.month));
        // location + 1 keeps the character at the index, the marker itself when it is one
        // character long; a name whose last marker sits at index 7 shows its first 8 characters.
        if (location != -1) {
            date_conclusion_healthyReport_tv.setText(healthyReportMsg.getName().substring(0, location + 1));
        } else {
            // Reached when the name is empty or has no marker: the year number, year label, month
            // number and month label are joined.
            date_conclusion_healthyReport_tv.setText(healthyReportMsg.getYearNum() + getActivity().getResources().getString(R.string.year) + healthyReportMsg.getMonthNum() + getActivity().getResources().getString(R.string.month));
        }
        // The avatar URL and gender come from shared preferences, not from the report, so they
        // describe the signed-in user. Picasso refuses an empty path, so no avatar loads nothing.
        String avatorUrl = sp.getString("avator");
        // If the load fails, the pic_default image is shown instead.
        Picasso.with(getActivity()).load(StringUtils.isEmpty(avatorUrl) ? null : avatorUrl).error(R.mipmap.pic_default).into(userimg_conclusion_healthyReport_civ);
        phone_conclusion_healthyReport_tv.setText(healthyReportMsg.getMobile());
        String gender = sp.getString("gender");
        // The text comes from StringUtils.getGenderMsg, while the icon below is chosen by an exact
        // string match.
        gender_conclusion_healthyReport_tv.setText(StringUtils.getGenderMsg(gender));
        // Only the exact values "male" and "female" set an icon; any other value leaves the
        // layout's image unchanged.
        if ("male".equals(gender)) {
            gender_conclusion_healthyReport_iv.setImageResource(R.mipmap.icon_service_male_healthyreport_conclusion);
        } else if ("female".equals(gender)) {
            gender_conclusion_healthyReport_iv.setImageResource(R.mipmap.icon_service_female_healthyreport_conclusion);
        }
        age_conclusion_healthyReport_tv.setText(healthyReportMsg.getAge());
        height_conclusion_healthyReport_tv.setText(healthyReportMsg.getHeight());
        weight_conclusion_healthyReport_tv.setText(healthyReportMsg.getWeight());

        // The resource format string takes the report's count, and styleUtils then splits the
        // result at its last "量" and last "次".
        String bloodPressure = String.format(getResources().getString(R.string.service_healthyReport_conclusion__bloodPressure_sum), healthyReportMsg.getBloodPressureNum());
        bloodPressure_conclusion_healthyReport_tv.setText(styleUtils(bloodPressure, "量", "次"));
        String bloodOxygen = String.format(getResources().getString(R.string.service_healthyReport_conclusion__bloodOxygen_sum), healthyReportMsg.getBloodOxygenNum());
        bloodOxygen_conclusion_healthyReport_tv.setText(styleUtils(bloodOxygen, "量", "次"));
        String hearteRate = String.format(getResources().getString(R.string.service_healthyReport_conclusion__heartRate_sum), healthyReportMsg.getHearteRateNum());
        heartRate_conclusion_healthyReport_tv.setText(styleUtils(hearteRate, "量", "次"));
        String asthma = String.format(getResources().getString(R.string.service_healthyReport_conclusion__lungFunction_sum), healthyReportMsg.getAsthmaNum());
        lungFunction_conclusion_healthyReport_tv.setText(styleUtils(asthma, "量", "次"));

    }


    /**
     * Splits data into three styled ranges: 16sp black up to and including the last start, 22sp in
     * the main color up to the last end, and 16sp black from the last end on. For a string such as
     * "共测量12次", start is at 2 and end at 5, so "共测量" is small, "12" large and coloured, and "次"
     * small. Both markers must be present, with the last start before the last end, or the span
     * ranges become invalid.
     */
    private SpannableStringBuilder styleUtils(String data, String start, String end) {
        int lastIndexOfStart = data.lastIndexOf(start);
        int lastIndexOfEnd = data.lastIndexOf(end);
        SpannableStringBuilder ssb = new SpannableStringBuilder(data);
        // AbsoluteSizeSpan takes pixels, so the sp size is converted for this screen first.
        ssb.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(getActivity(), 16f)), 0, lastIndexOfStart + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.black)), 0, lastIndexOfStart + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // This range runs from just after the start marker up to, but not including, the end
        // marker, which is the number itself.
        ssb.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(getActivity(), 22f)), lastIndexOfStart + 1, lastIndexOfEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.main)), lastIndexOfStart + 1, lastIndexOfEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(getActivity(), 16f)), lastIndexOfEnd, data.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.black)), lastIndexOfEnd, data.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return ssb;
    }

    /**
     * Bindings are released when the fragment is destroyed; the binder throws if unbind is called
     * a second time.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
