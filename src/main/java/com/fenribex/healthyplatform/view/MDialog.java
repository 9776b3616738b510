/*
 * Builds one of several fixed pop-up dialogs, chosen by an integer type passed to the constructor,
 * and reports taps through three optional listener interfaces. Each data-taking constructor stores
 * its arguments and then calls initView, which shows the dialog and replaces the window content
 * with the layout for that type, filled from mObject and questionType. Every clickable view is
 * wired to this object's onClick, which maps the view id to a callback: cancel and confirm go to
 * MDialogCommonListener, the four report choices to MDialogMsgListener, and everything else to
 * MDialogDismissListener. The dialog never dismisses itself on a tap; closing is left to whoever
 * handles the callbacks.
 */
package com.fenribex.healthyplatform.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.bean.DrugBean;
import com.fenribex.healthyplatform.bean.HealthyTestResultBean;
import com.fenribex.healthyplatform.utils.ImageUtils;
import com.fenribex.healthyplatform.utils.StringUtils;

import java.util.List;

/**
 * 自定义Dialog的集合
 */
public class MDialog extends AlertDialog implements View.OnClickListener {


    //记录dialog类型
    private int type;

    //事件监听
    private MDialogDismissListener mDialogDismissListener;
    //确定取消监听
    private MDialogCommonListener mDialogCommonListener;
    //返回消息监听
    private MDialogMsgListener mDialogMsgListener;

    /**
     * 传递的数据
     */
    private Object mObject;
    /**
     * 问卷类型
     */
    private String questionType;
    /**
     * 药物信息
     */
    private List<DrugBean> drugList;
    /**
     * 药物类型
     */
    private List<String> drugType;

    //创建各种类型的Dialog
    public MDialog(Context context) {
        // Unlike the other constructors this one does not call initView, so the dialog is neither
        // shown nor given a custom layout here.
        super(context);
    }

    /**
     * Suits types that need no data, such as 1, 2, 5, 6 or 9; for type 9 the null mObject selects
     * the default exit title.
     */
    public MDialog(Context context, int type) {
        super(context);
        this.type = type;
        initView();
    }

    /**
     * mObject must match what the chosen type casts it to: a String for 7, 8 and 9, and a
     * List<Integer> of drawable ids for 10. questionType stays null here, so types 3 and 4 show no
     * custom content through this constructor.
     */
    public MDialog(Context context, int type, Object object) {
        super(context);
        this.type = type;
        this.mObject = object;
        initView();
    }

    /**
     * Used for types 3 and 4, where mObject must be a HealthyTestResultBean and questionType
     * selects the score bands.
     */
    public MDialog(Context context, int type, Object object,String questionType) {
        super(context);
        this.type = type;
        this.mObject = object;
        this.questionType = questionType;
        initView();
    }

    /**
     * Reads type, mObject and questionType, so those fields must be set before the call. A type
     * with no matching case leaves the dialog shown with its default, empty content.
     */
    private void initView() {
        // show() comes first because the AlertDialog installs its own layout when first shown,
        // which would overwrite a content view set on the window beforehand.
        show();
        Window window = getWindow();
        switch (type) {
            case 1: //慢阻肺人群静态肺功能检测说明对话框
                window.setContentView(R.layout.dialog_lungfunction_copd);
                final TextView confirmTv=(TextView) findViewById(R.id.tv_confirm_lungFunction_copd_dialog);
                    confirmTv.setOnClickListener(this);
                break;
            case 2: //肺功能检测过程说明对话框
                window.setContentView(R.layout.dialog_lungfunction_explain);
                final TextView closeTv=(TextView) findViewById(R.id.tv_confirm_lungFunction_explain_dialog);
                    closeTv.setOnClickListener(this);
                break;
            case 3: //问卷得分对话框
                // Without a questionType nothing is inflated and the dialog stays shown with empty
                // content.
                if (StringUtils.isEmpty(questionType)) {
                    break;
                }
                window.setContentView(R.layout.dialog_healthytest_sore);
                HealthyTestResultBean healthyTestResultBean = (HealthyTestResultBean) mObject;
                TextView countScoreTv = (TextView) findViewById(R.id.tv_count_score_healthyTest);
                countScoreTv.setPadding(0,0,10,0);
                TextView tipsTv = (TextView) findViewById(R.id.tv_tips_score_healthyTest);
                TextView tipsContentTv = (TextView) findViewById(R.id.tv_tip_content_score_healthyTest);
                RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_actresult_score_healthyTest);
                // Integer.valueOf throws NumberFormatException if the score is null or not a plain
                // integer, and this happens before any text is set.
                int score = Integer.valueOf(healthyTestResultBean.getQuestionScore());
                countScoreTv.setText(healthyTestResultBean.getQuestionScore());
                tipsTv.setText(healthyTestResultBean.getDescription());
                // act bands: exactly 25 is green with the good tip, 20 to 24 is yellow (for
                // example 22), anything else, including scores above 25, is red. A questionType
                // other than act or cact keeps the layout's default background and tip text.
                if ("act".equals(questionType)) {
                    if (score == 25) {
                        relativeLayout.setBackground(getContext().getResources().getDrawable(R.mipmap.pic_green_healthytest_dialog_bg));
                        tipsContentTv.setText(getContext().getResources().getString(R.string.service_healthyTest_act_good));
                    } else if (score >= 20 && score < 25) {
                        relativeLayout.setBackground(getContext().getResources().getDrawable(R.mipmap.pic_yellow_healthytest_dialog_bg));
                        tipsContentTv.setText(getContext().getResources().getString(R.string.service_healthyTest_act_normal));
                    } else {
                        relativeLayout.setBackground(getContext().getResources().getDrawable(R.mipmap.pic_red_healthytest_dialog_bg));
                        tipsContentTv.setText(getContext().getResources().getString(R.string.service_healthyTest_act_bad));
                    }
                } else if ("cact".equals(questionType)) {
                    // cact bands differ: above 27 is green, 20 to 27 inclusive is yellow, so 27 is
                    // yellow here while it is green in type 4, and below 20 is red.
                    if (score > 27) {
                        relativeLayout.setBackground(getContext().getResources().getDrawable(R.mipmap.pic_green_healthytest_dialog_bg));
                        tipsContentTv.setText(getContext().getResources().getString(R.string.service_healthyTest_cact_good));
                    } else if (score >= 20 && score <= 27) {
                        relativeLayout.setBackground(getContext().getResources().getDrawable(R.mipmap.pic_yellow_healthytest_dialog_bg));
                        tipsContentTv.setText(getContext().getResources().getString(R.string.service_healthyTest_cact_normal));
                    } else {
                        relativeLayout.setBackground(getContext().getResources().getDrawable(R.mipmap.pic_red_healthytest_dialog_bg));
                        tipsContentTv.setText(getContext().getResources().getString(R.string.service_healthyTest_cact_bad));
                    }
                }

                // The ids of the bottom bar and its button match no case in onClick, so tapping
                // either reaches the default branch and the dismiss listener.
                LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_score_healthyTest);
                bottomLayout.setOnClickListener(this);
                Button ensureBtn = (Button) findViewById(R.id.btn_ensure_score_healthyTest);
                ensureBtn.setOnClickListener(this);
                break;
            case 4: //问卷结果对话框
                if (StringUtils.isEmpty(questionType)) {
                    break;
                }
                window.setContentView(R.layout.dialog_healthytest_sore);
                HealthyTestResultBean resultBean = (HealthyTestResultBean) mObject;
                TextView countScore = (TextView) findViewById(R.id.tv_count_score_healthyTest);
                countScore.setPadding(0,0,10,0);
                TextView tips = (TextView) findViewById(R.id.tv_tips_score_healthyTest);
                TextView tipsContent = (TextView) findViewById(R.id.tv_tip_content_score_healthyTest);
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_actresult_score_healthyTest);
                int score2 = Integer.valueOf(resultBean.getQuestionScore());
                countScore.setText(resultBean.getQuestionScore());
                // Unlike type 3, both tip texts are fixed strings and only the background reflects
                // the score.
                tips.setText(R.string.service_healthyTest_reslut);
                tipsContent.setText(R.string.service_healthyTest_thanks);
                // One set of bands for every questionType: 27 and up is green, 20 to 26 is yellow,
                // below 20 is red; for example 26 gives yellow.
                if (score2 >= 27) {
                    layout.setBackground(getContext().getResources().getDrawable(R.mipmap.pic_green_healthytest_dialog_bg));
                } else if (score2 >= 20 && score2 < 27) {
                    layout.setBackground(getContext().getResources().getDrawable(R.mipmap.pic_yellow_healthytest_dialog_bg));
                } else {
                    layout.setBackground(getContext().getResources().getDrawable(R.mipmap.pic_red_healthytest_dialog_bg));
                }

                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_bottom_score_healthyTest);
                linearLayout.setOnClickListener(this);
                Button ensureButton = (Button) findViewById(R.id.btn_ensure_score_healthyTest);
                ensureButton.setOnClickListener(this);
                break;

            /**
             * 删帖对话框
             */
            case 5:
                window = getWindow();
                // Types 5, 7 and 9 share this confirm/cancel layout and differ only in the title
                // text; its btn_cancel and btn_ensure ids route to MDialogCommonListener.
                window.setContentView(R.layout.dialog_forumdetails_delete);
                window.setGravity(Gravity.CENTER);
                TextView tv_tips = (TextView) findViewById(R.id.tv_tips);
                tv_tips.setText(getContext().getString(R.string.community_forumDetails_dilog_delete_title));
                Button btn_cancel = (Button) findViewById(R.id.btn_cancel);
                Button btn_ensure = (Button) findViewById(R.id.btn_ensure);
                btn_cancel.setOnClickListener(this);
                btn_ensure.setOnClickListener(this);
                break;

            /**
             * 举报对话框
             */
            case 6:
                // Each of the four reason views maps in onClick to a number from 1 to 4 passed to
                // MDialogMsgListener.
                window.setContentView(R.layout.dialog_forumdetails_report);
                window.setGravity(Gravity.CENTER);
                TextView tv_abuse = (TextView) findViewById(R.id.tv_abuse);
                tv_abuse.setOnClickListener(this);
                TextView tv_ad = (TextView) findViewById(R.id.tv_ad);
                tv_ad.setOnClickListener(this);
                TextView tv_sex = (TextView) findViewById(R.id.tv_sex);
                tv_sex.setOnClickListener(this);
                TextView tv_politict = (TextView) findViewById(R.id.tv_politict);
                tv_politict.setOnClickListener(this);
                break;
            /**
             * 更新app对话框
             */
            case 7:
                window = getWindow();
                window.setContentView(R.layout.dialog_forumdetails_delete);
                window.setGravity(Gravity.CENTER);
                // The version string is placed between two fixed texts; a null mObject puts the
                // text "null" into the sentence.
                String version = (String) mObject;
                TextView tv_Tips = (TextView) findViewById(R.id.tv_tips);
                tv_Tips.setText(getContext().getString(R.string.community_myMessage_update_first)
                        + version + getContext().getString(R.string.community_myMessage_update_last));
                Button btn_Cancel = (Button) findViewById(R.id.btn_cancel);
                Button btn_Ensure = (Button) findViewById(R.id.btn_ensure);
                btn_Cancel.setOnClickListener(this);
                btn_Ensure.setOnClickListener(this);
                break;
            /**
             * 显示图片
             */
            case 8:
                window = getWindow();
                window.setContentView(R.layout.dialog_showpic);
                window.setGravity(Gravity.CENTER);
                ImageView pic = (ImageView) findViewById(R.id.iv_pic);

                String url = (String) mObject;

                // Loading the picture is left to ImageUtils; tapping the picture falls through
                // onClick to the dismiss listener.
                ImageUtils imgUtils = new ImageUtils();
                imgUtils.showPic(getContext(), url, pic);
                pic.setOnClickListener(this);
                break;

            case 9: //退出确认对话框
                window = getWindow();
                window.setContentView(R.layout.dialog_forumdetails_delete);
                window.setGravity(Gravity.CENTER);
                TextView title_tv = (TextView) findViewById(R.id.tv_tips);

                // A null mObject uses the default exit title; any other value must be a String or
                // the cast throws ClassCastException.
                if (mObject == null) {
                    title_tv.setText(getContext().getString(R.string.settings_exit_title));
                } else {
                    title_tv.setText((String) mObject);
                }

                Button cancel_btn = (Button) findViewById(R.id.btn_cancel);
                Button ensure_btn = (Button) findViewById(R.id.btn_ensure);
                cancel_btn.setOnClickListener(this);
                ensure_btn.setOnClickListener(this);
                break;
            case 10:  //绑定指导
                window = getWindow();
                window.setContentView(R.layout.dialog_binddevice_guidance);
                window.setGravity(Gravity.CENTER);
                // Unchecked cast: mObject must hold drawable resource ids for the banner pages.
                List<Integer> drawablesIds = (List<Integer>) mObject;
                BannerFrameView bannerView = (BannerFrameView) findViewById(R.id.bannerview_bluetooth_guidance);
                bannerView.setPointGroupRelativeHeight(40);
                bannerView.setData(drawablesIds, 2);
                // The close button triggers MDialogCommonListener.cancel, the same callback as the
                // cancel button.
                ImageButton close_Btn = (ImageButton) findViewById(R.id.ibtn_close_bluetooth_guidance);
                close_Btn.setOnClickListener(this);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Each callback is skipped when its listener is null, so a tap with no listener registered
        // does nothing.
        switch (v.getId()) {
            case R.id.ibtn_close_bluetooth_guidance://选择了关闭
                if (mDialogCommonListener != null) {
                    mDialogCommonListener.cancel();
                }
                break;
            case R.id.btn_cancel://选择了取消
                if (mDialogCommonListener != null) {
                    mDialogCommonListener.cancel();
                }
                break;
            case R.id.btn_ensure://选择了确定
                if (mDialogCommonListener != null) {
                    mDialogCommonListener.confirm();
                }
                break;
            case R.id.tv_abuse://举报辱骂
                // The numbers 1 to 4 identify the report reason: abuse, advertising, sexual
                // content and politics, in that order.
                if (mDialogMsgListener != null) {
                    mDialogMsgListener.onReturnMsg(1);
                }
                break;
            case R.id.tv_ad://举报广告
                if (mDialogMsgListener != null) {
                    mDialogMsgListener.onReturnMsg(2);
                }
                break;
            case R.id.tv_sex://举报色情
                if (mDialogMsgListener != null) {
                    mDialogMsgListener.onReturnMsg(3);
                }
                break;
            case R.id.tv_politict://举报政经
                if (mDialogMsgListener != null) {
                    mDialogMsgListener.onReturnMsg(4);
                }
                break;
            // Covers every other clicked view: the confirm texts of types 1 and 2, the bottom bar
            // and button of types 3 and 4, and the picture of type 8.
            default:
                if (mDialogDismissListener != null) {
                    mDialogDismissListener.onDismiss();
                }
                break;
        }
    }

    //dismiss的监听设置
    public void setmDialogDismissListener(MDialogDismissListener listener) {
        // Each setter replaces the earlier listener; setting one after construction still works
        // because onClick reads the field at tap time.
        mDialogDismissListener = listener;
    }

    //确定和取消的监听设置
    public void setmDialogCommonListener(MDialogCommonListener listener) {
        mDialogCommonListener = listener;
    }

    //返回消息监听
    public void setmDialogMsgListener(MDialogMsgListener listener) {
        mDialogMsgListener = listener;
    }

    //#############################################################  Interface ##############################################
    public interface MDialogDismissListener {
        void onDismiss();
    }

    public interface MDialogCommonListener {
        void confirm();

        void cancel();
    }

    public interface MDialogMsgListener {
        /**
         * In the calls made by onClick, msg is an Integer from 1 to 4.
         */
        void onReturnMsg(Object msg);
    }
}
