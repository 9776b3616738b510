/*
 * Binds doctor records to list rows. Each row shows the name, hospital, job title, a prefixed
 * "good at" text, an avatar chosen by gender, and a follow button registered as a child click
 * target. The isFocusDoctors flag picks between two button styles. In the followed-doctors mode,
 * entries not marked as followed get a disabled grey button. In the general mode, the button stays
 * clickable and only its text follows the attention state.
 */
package com.fenribex.healthyplatform.adapter;

import android.content.Context;
import android.widget.Button;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.bean.DoctorMsgBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DoctorAdapter extends BaseQuickAdapter<DoctorMsgBean,BaseViewHolder>{
    /**
     * This flag and context are set only by the four-argument constructor. convert dereferences
     * context and unboxes the flag, so rows can be bound only through that constructor.
     */
    private Boolean  isFocusDoctors;
    private Context context;
    public DoctorAdapter(int layoutResId, List<DoctorMsgBean> data) {
        super(layoutResId, data);

    }

    public DoctorAdapter(Context context,int layoutResId, List<DoctorMsgBean> data,Boolean isFocus) {
        super(layoutResId, data);
        isFocusDoctors=isFocus;
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DoctorMsgBean doctor) {
        baseViewHolder.setText(R.id.tv_doctorname_doctors,doctor.getName())
                .setText(R.id.tv_university_doctors,doctor.getHospitalName())
                .setText(R.id.tv_subject_doctors,doctor.getJobTitleName())
                .setText(R.id.tv_advantage_doctors, context.getResources().getString(R.string.service_myDoctors_advantage)+doctor.getGoodAt())
        .addOnClickListener(R.id.btn_focus_doctors);
        // Only the exact string "male" gets the male icon. A null gender, "female" or any other
        // value gets the female icon.
        if ("male".equals(doctor.getGender())){
            baseViewHolder.setImageDrawable(R.id.civ_doctorimg_doctors, context.getResources().getDrawable(R.mipmap.icon_service_doctor_male));
        }else {
            baseViewHolder.setImageDrawable(R.id.civ_doctorimg_doctors, context.getResources().getDrawable(R.mipmap.icon_service_doctor_female));
        }

        // Rows are recycled, so each branch sets text, colour, clickability and background again.
        // Otherwise the previous doctor's button state would carry over.
        Button focusBtn=baseViewHolder.getView(R.id.btn_focus_doctors);
        if (isFocusDoctors){
            // In the followed list, an attention value of "true" or "1" means followed. Anything
            // else, including null, gets the grey add-follow button, made non-clickable.
            if (!"true".equals(doctor.getIsAttention())&&!"1".equals(doctor.getIsAttention())){
                focusBtn.setText(R.string.service_myDoctors_addFocux);
                focusBtn.setTextColor(context.getResources().getColor(R.color.grey_line));
                focusBtn.setClickable(false);
                focusBtn.setBackgroundResource(R.drawable.shape_bg_line_grey_solid_grey_cornor);
            }else {
                focusBtn.setText(R.string.service_myDoctors_cancelFocux);
                focusBtn.setTextColor(context.getResources().getColor(R.color.main));
                focusBtn.setClickable(true);
                focusBtn.setBackgroundResource(R.drawable.shape_bg_line_green_solid_white_cornor);
            }
        }else {
            // In the general list "true" or "1" counts as followed. Both states stay clickable here.
            if ("true".equals(doctor.getIsAttention())||"1".equals(doctor.getIsAttention())){
                focusBtn.setText(R.string.service_myDoctors_cancelFocux);
                focusBtn.setClickable(true);
                focusBtn.setTextColor(context.getResources().getColor(R.color.main));
                focusBtn.setBackgroundResource(R.drawable.shape_bg_line_green_solid_white_cornor);

            }else {
                focusBtn.setText(R.string.service_myDoctors_addFocux);
                focusBtn.setClickable(true);
                focusBtn.setTextColor(context.getResources().getColor(R.color.main));
                focusBtn.setBackgroundResource(R.drawable.shape_bg_line_green_solid_white_cornor);
            }

        }


    }
}
