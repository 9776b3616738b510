/*
 * Binds heart-rate records to list rows. Each row shows the time, a heart-rate label, the value in
 * bpm and a text state from the record's index code. A bar is coloured by whether the value falls
 * in the 60 to 99 range. The delete area is registered as a child click target.
 */
package com.fenribex.healthyplatform.adapter;

import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.bean.HeartRateIndexBean;
import com.fenribex.healthyplatform.view.CornorPercentLine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HeartRateListAdapter extends BaseQuickAdapter<HeartRateIndexBean,BaseViewHolder> {

    private final int safe=R.drawable.shape_retangle_cornor_green_indexlist;
    private final int warning=R.drawable.shape_retangle_cornor_yellow_indexlist;
    private final int danger=R.drawable.shape_retangle_cornor_red_indexlist;
    private final int none= R.drawable.shape_retangle_cornor_none_indexlist;

    public HeartRateListAdapter(int layoutResId, List<HeartRateIndexBean> data) {
        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HeartRateIndexBean data) {
        // Both prompt labels are hidden. The left value cell holds the heart-rate label resource,
        // and the right cell holds the number with "bpm".
        baseViewHolder.setText(R.id.tv_time_heartRate_indexList,data.getDetectedDate().substring(10,16))
                .setVisible(R.id.tv_prompt_left_heartRate_indexList,false)
                .setVisible(R.id.tv_prompt_right_heartRate_indexlist,false)
                .setText(R.id.tv_value_left_heartRate_indexList,R.string.index_heartRate)
                .setText(R.id.tv_value_right_heartRate_indexlist, String.valueOf(data.getHeartRateValue())+"bpm")
                .addOnClickListener(R.id.rl_delete_heartRate_indexList)
        ;

        CornorPercentLine cpl =baseViewHolder.getView(R.id.cpl_percent_heartRate_indexList);
        // The fill is the rate over 100. For example, 72 gives 0.72, while 120 gives 1.2, which is
        // passed on unchanged.
        float per= (float) (Float.valueOf(data.getHeartRateValue()) / 100.0);
        // Only values from 60 to 99 use the safe colour. For example, 59 and 100 both fall into
        // danger.
        if (data.getHeartRateValue() < 100 && data.getHeartRateValue()>=60){
            cpl.setBackgroundAndPercent(safe, per);
        }
        else {
            cpl.setBackgroundAndPercent(danger,per);
        }

        TextView state=baseViewHolder.getView(R.id.tv_state_heartRate_indexlist);
        // The state text is set only for NM, HIGHT or LOW; any other code clears the recycled
        // row's text, and a null code throws.
        if (data.getHeartRateIndexValue().equals("NM")){
            state.setText("正常");
        }else if (data.getHeartRateIndexValue().equals("HIGHT")){
            state.setText("偏高");
        }else if (data.getHeartRateIndexValue().equals("LOW")){
            state.setText("偏低");
        }else {
            state.setText("");
        }
    }

}
