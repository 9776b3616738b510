/*
 * Binds blood-pressure records to list rows. Each row shows the record's time and its high and low
 * readings in mmHg, and the delete area is registered as a child click target. A full-length bar
 * is coloured by comparing both readings against fixed limits.
 */
package com.fenribex.healthyplatform.adapter;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.bean.BloodPressureIndexBean;
import com.fenribex.healthyplatform.view.CornorPercentLine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BloodPressureListAdapter extends BaseQuickAdapter<BloodPressureIndexBean,BaseViewHolder> {

    private final int safe=R.drawable.shape_retangle_cornor_green_indexlist;
    private final int warning=R.drawable.shape_retangle_cornor_yellow_indexlist;
    private final int danger=R.drawable.shape_retangle_cornor_red_indexlist;
    private final int none= R.drawable.shape_retangle_cornor_none_indexlist;

    public BloodPressureListAdapter(int layoutResId, List<BloodPressureIndexBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BloodPressureIndexBean bloodPressureIndexBean) {

        // The time text comes from characters 10 to 15 of the detected date, so a date shorter
        // than 16 characters throws.
        baseViewHolder.setText(R.id.tv_time_heartRate_indexList,bloodPressureIndexBean.getDetectedDate().substring(10,16))
                .setText(R.id.tv_prompt_left_heartRate_indexList,R.string.indexList_bloodPressure_high)
                .setText(R.id.tv_prompt_right_heartRate_indexlist,R.string.indexList_bloodPressure_low)
                .setText(R.id.tv_value_left_heartRate_indexList,String.valueOf(bloodPressureIndexBean.getHightValue())+"mmHg")
                .setText(R.id.tv_value_right_heartRate_indexlist,String.valueOf(bloodPressureIndexBean.getLowValue())+"mmHg")
                .addOnClickListener(R.id.rl_delete_heartRate_indexList)
        ;

        CornorPercentLine cpl =baseViewHolder.getView(R.id.cpl_percent_heartRate_indexList);
        // A row is green only when the high reading is below 140 and the low reading is below 90.
        // For example, 138/92 turns red because 92 is not below 90. The bar is always full (1.0),
        // so only its colour carries the result.
        if (bloodPressureIndexBean.getHightValue() < 140 && bloodPressureIndexBean.getLowValue() <90){
            cpl.setBackgroundAndPercent(R.drawable.shape_retangle_cornor_green_indexlist,1.0f);
        }else {
            cpl.setBackgroundAndPercent(R.drawable.shape_retangle_cornor_red_indexlist,1.0f);
        }
    }
}
