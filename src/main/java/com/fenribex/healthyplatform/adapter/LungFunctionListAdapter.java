/*
 * Fills each lung-function row with its time and its PEF, FEV1 and FVC text, then colours a
 * percent bar by comparing PEF with the predicted value. The delete area of each row is registered
 * as a child click, so the screen that owns the adapter handles removal through its child-click
 * listener.
 */
package com.fenribex.healthyplatform.adapter;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.bean.LungFunctionIndexBean;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.fenribex.healthyplatform.view.CornorPercentLine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 肺功能记录列表：每行一次检测的时间、PEF、FEV1、FVC，比例条为 PEF 占预计值的比例
 */
public class LungFunctionListAdapter extends BaseQuickAdapter<LungFunctionIndexBean.CUR_PEF_Bean, BaseViewHolder> {

    /**
     * Bar backgrounds used by convert: green, yellow and red for the three ratio bands, and an
     * empty style when there is no predicted value.
     */
    private final int safe = R.drawable.shape_retangle_cornor_green_indexlist;
    private final int warning = R.drawable.shape_retangle_cornor_yellow_indexlist;
    private final int danger = R.drawable.shape_retangle_cornor_red_indexlist;
    private final int none = R.drawable.shape_retangle_cornor_none_indexlist;

    public LungFunctionListAdapter(int layoutResId, List<LungFunctionIndexBean.CUR_PEF_Bean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LungFunctionIndexBean.CUR_PEF_Bean data) {
        // substring(10, 16) needs a date string at least 16 characters long. With a yyyy-MM-dd
        // HH:mm:ss layout, it keeps the space and HH:mm. An empty FEV1 or FVC value shows as a
        // dash with no unit.
        baseViewHolder.setText(R.id.tv_time_lungFunction_indexList, data.getDetectedDate().substring(10, 16))
                .setText(R.id.tv_pef_lungFunction_indexList, "PEF " + data.getPefValue() + "L/min")
                .setText(R.id.tv_fev1_lungFunction_indexList, "FEV1 " + (StringUtils.isEmpty(data.getFev1Value()) ? "-" : data.getFev1Value() + "L"))
                .setText(R.id.tv_fvc_lungFunction_indexList, "FVC " + (StringUtils.isEmpty(data.getFVCValue()) ? "-" : data.getFVCValue() + "L"))
                .addOnClickListener(R.id.rl_delete_lungFunction_indexList);

        CornorPercentLine cpl = baseViewHolder.getView(R.id.cpl_percent_lungFunction_indexList);
        // 与首页肺功能一致：PEF 达预计值 80% 以上正常，60%~80% 警告，其余危险
        float per = data.getPrePef() == 0 ? 0 : (float) data.getPefValue() / data.getPrePef();
        // A zero prediction draws the empty style at 0 and skips the ratio, so there is no
        // division by zero.
        if (data.getPrePef() == 0) {
            cpl.setBackgroundAndPercent(none, 0);
        } else if (per > 0.8f) {
            cpl.setBackgroundAndPercent(safe, per);
        } else if (per > 0.6f) {
            cpl.setBackgroundAndPercent(warning, per);
        } else {
            cpl.setBackgroundAndPercent(danger, per);
        }
    }
}
