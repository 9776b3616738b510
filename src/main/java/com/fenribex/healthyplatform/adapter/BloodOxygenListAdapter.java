/*
 * Binds blood-oxygen records to list rows. Each row shows the record's time, its high value as a
 * percentage and its low value in bpm. A bar's colour and fill come from the oxygen value. The
 * delete area is registered as a child click target for the adapter's listener.
 */
package com.fenribex.healthyplatform.adapter;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.bean.BloodOxygenIndexBean;
import com.fenribex.healthyplatform.view.CornorPercentLine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BloodOxygenListAdapter extends BaseQuickAdapter<BloodOxygenIndexBean,BaseViewHolder> {

    private final int safe=R.drawable.shape_retangle_cornor_green_indexlist;
    private final int warning=R.drawable.shape_retangle_cornor_yellow_indexlist;
    private final int danger=R.drawable.shape_retangle_cornor_red_indexlist;
    private final int none= R.drawable.shape_retangle_cornor_none_indexlist;

    public BloodOxygenListAdapter(int layoutResId, List<BloodOxygenIndexBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BloodOxygenIndexBean data) {
        // substring(10,16) needs a date of at least 16 characters, or it throws
        // StringIndexOutOfBoundsException. For text shaped like "yyyy-MM-dd HH:mm:ss" it yields "
        // HH:mm", with a leading space.
        baseViewHolder.setText(R.id.tv_time_heartRate_indexList,data.getDetectedDate().substring(10,16))
                .setText(R.id.tv_prompt_left_heartRate_indexList, R.string.indexList_bloodOxygen_bloodOxygen)
                .setText(R.id.tv_prompt_right_heartRate_indexlist,R.string.indexList_bloodOxygen_heartRate)
                .setText(R.id.tv_value_left_heartRate_indexList,String.valueOf(data.getHightValue())+"%")
                .setText(R.id.tv_value_right_heartRate_indexlist,String.valueOf(data.getLowValue())+"bpm")
                .addOnClickListener(R.id.rl_delete_heartRate_indexList)
        ;

        CornorPercentLine cpl =baseViewHolder.getView(R.id.cpl_percent_heartRate_indexList);
        // The fill is the oxygen value over 100. For example, 95 gives 0.95.
        float per=Float.valueOf(data.getHightValue())/100f;
        // A value of 100 or more gets a yellow full bar. Values from 93 to 99 get green at their
        // own fill, and values below 93 get red. For example, 90 gives a red bar at 0.9.
        if (data.getHightValue()>= 100){
            cpl.setBackgroundAndPercent(R.drawable.shape_retangle_cornor_yellow_indexlist,1f);
        }
        else if (data.getHightValue()>=93){
            cpl.setBackgroundAndPercent(R.drawable.shape_retangle_cornor_green_indexlist, per);
        }else {
            cpl.setBackgroundAndPercent(R.drawable.shape_retangle_cornor_red_indexlist,per);
        }
    }
}
