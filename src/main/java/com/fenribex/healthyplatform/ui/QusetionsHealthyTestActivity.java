/*
 * Runs one health questionnaire of the type named by the intent extra testType, showing one
 * question at a time and submitting the chosen answers for a score. loadHealthyQuestion fetches
 * the list, and showQuestionN renders the question at index. A radio choice records the question
 * and option ids into questionMap and answerMap under that index, then moves on through NextStep
 * after a short delay. Horizontal flings on the scroll view move index back or forward, while the
 * toolbar check button runs checkAnswers, posts the ids and shows the result in a dialog that
 * closes the screen on dismiss. index, list and both maps are state shared by all these steps.
 */
package com.fenribex.healthyplatform.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.HealthyTestAnswerItemBean;
import com.fenribex.healthyplatform.bean.HealthyTestQuestionBean;
import com.fenribex.healthyplatform.bean.HealthyTestResultBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.bean.TestResultBean;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.DensityUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.view.MDialog;
import com.fenribex.healthyplatform.view.MScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 问题列表界面
 */
public class QusetionsHealthyTestActivity extends BaseActivity{

    @BindView(R.id.ll_content_questions_healthTest)
    LinearLayout ll_questions;
    @BindView(R.id.ll_questions_healthTest)
    LinearLayout viewgroup_ll;
    @BindView(R.id.msv_qusetions)
    MScrollView myScrollView;
    @BindView(R.id.iv_image_check_toolbar)
    ImageView check_toolbar_iv;
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_toolbar_rl;
    @BindView(R.id.rl_loading)
    RelativeLayout loading_rl;
    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;

    /**
     * Null until the question request returns a list with code "1".
     */
    private ArrayList<HealthyTestQuestionBean> list;
    /**
     * Rebuilt in question order by checkAnswers on each submit, from questionMap and answerMap.
     */
    ArrayList<String> questionIds = new ArrayList<>();
    ArrayList<String> answerIds = new ArrayList<>();
    /**
     * Both maps are keyed by question position and written together when a choice is made, so each
     * answered position holds its question id here and the chosen option id in answerMap.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer,String> questionMap = new HashMap<>();
    @SuppressLint("UseSparseArrays")
    private Map<Integer,String> answerMap = new HashMap<>();
    /**
     * Read through sp in initData and sent with the answers.
     */
    private int holderId;
    private String testType;
    private int score;
    private String count;
    /**
     * Position of the question on screen; changed by NextStep and by the fling handler.
     */
    private int index = 0;
    private TestResultBean testResult;
    GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, then the questions are
        // requested; the request sends testType, which initData assigns.
        setContentView(R.layout.activity_healthytest_questions);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        loadHealthyQuestion();
    }

    /**
     * 加载测试题目
     * */
    private void loadHealthyQuestion() {
        // With no connection nothing is requested and no question is shown; only a toast reports
        // it.
        if(!NetworkUtils.isNetworkConnected(this)){
            ToastUtils.toastShort(this,R.string.prompt_network_disconnect);
            return;
        }
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        Call<ReturnBean<List<HealthyTestQuestionBean>>> call = httpApi.getHealthyTestQustions(testType);
        call.enqueue(new retrofit2.Callback<ReturnBean<List<HealthyTestQuestionBean>>>() {
            @Override
            public void onResponse(Call<ReturnBean<List<HealthyTestQuestionBean>>> call, Response<ReturnBean<List<HealthyTestQuestionBean>>> response) {
                // body() is null on a non-2xx reply, so that case is reported before reading the code.
                ReturnBean<List<HealthyTestQuestionBean>> returnBean = response.body();
                if(returnBean==null){
                    ToastUtils.toastShort(QusetionsHealthyTestActivity.this,R.string.prompt_network_disconnect);
                    return;
                }
                // Code "1" marks success, and any other code shows the server's message instead; a
                // null or empty list leaves the screen without a question.
                if("1".equals(returnBean.getCode())){
                    list = (ArrayList<HealthyTestQuestionBean>) returnBean.getObject();
                    if(list!=null&&list.size()>0){
                        // index starts at 0, so the first question is drawn.
                        showQuestionN(index);
                    }
                }else {
                    ToastUtils.toastShort(QusetionsHealthyTestActivity.this,returnBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<List<HealthyTestQuestionBean>>> call, Throwable t) {
                ToastUtils.toastShort(QusetionsHealthyTestActivity.this,R.string.prompt_network_disconnect);
            }
        });
    }

    /**
     * Both toolbar containers route here: the back one closes the screen with a slide-out
     * transition, and the check one submits.
     */
    @OnClick({R.id.rl_back_toolbar,R.id.rl_check_toolbar})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.rl_back_toolbar:
                QusetionsHealthyTestActivity.this.finish();
                QusetionsHealthyTestActivity.this.overridePendingTransition(R.anim.stay, R.anim.slide_out_to_right);
                break;
            case R.id.rl_check_toolbar:
                submitAnswer();
                break;
        }
    }

    /**
     * 提交答案
     * */
    private void submitAnswer() {
        // Without a connection only a toast is shown, and nothing is checked or sent.
        if(!NetworkUtils.isNetworkConnected(this)){
            ToastUtils.toastShort(this,R.string.prompt_network_disconnect);
        }else {
            if(checkAnswers()){
                HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
                Map<String,String> qusetionAnswerIds = new HashMap<String, String>(){};
                Map<String,String> answerOptionsIds = new HashMap<>();
                // Keys use an indexed-list form such as patientQuestionLst[0].questionId and
                // patientQuestionLst[0].selectedAnswerOptionsId; checkAnswers fills both lists
                // from the same positions, so entry i of each names the same question.
                for(int i=0;i<questionIds.size();i++){
                    qusetionAnswerIds.put("patientQuestionLst["+String.valueOf(i)+"].questionId",questionIds.get(i));
                }
                for(int i=0;i<answerIds.size();i++){
                    answerOptionsIds.put("patientQuestionLst["+String.valueOf(i)+"].selectedAnswerOptionsId",answerIds.get(i));
                }
                Call<ReturnBean<HealthyTestResultBean>> call = httpApi.getHealthyTestResult(holderId, qusetionAnswerIds, answerOptionsIds, testType);
                call.enqueue(new retrofit2.Callback<ReturnBean<HealthyTestResultBean>>() {
                    @Override
                    public void onResponse(Call<ReturnBean<HealthyTestResultBean>> call, Response<ReturnBean<HealthyTestResultBean>> response) {
                        ReturnBean<HealthyTestResultBean> returnBean = response.body();
                        if(returnBean==null){
                            ToastUtils.toastShort(QusetionsHealthyTestActivity.this,R.string.prompt_network_disconnect);
                            return;
                        }
                        // Only a code of "1" leads to the result dialog.
                        if("1".equals(returnBean.getCode())){
                            showMDialog(returnBean.getObject());
                        }else {
                            ToastUtils.toastShort(QusetionsHealthyTestActivity.this,returnBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReturnBean<HealthyTestResultBean>> call, Throwable t) {
                        ToastUtils.toastShort(QusetionsHealthyTestActivity.this,R.string.prompt_network_disconnect);
                    }
                });
            }
        }
    }

    /**
     * 显示分数、等级弹出框
     * */
    private void showMDialog(HealthyTestResultBean object) {
        // Types act and cact pass 3 to the dialog, and controlQ and miniAQLQ pass 4; any other
        // type shows nothing. In both shown cases, dismissing the dialog also leaves this screen
        // through onBackPressed.
        switch (testType){
            case "act":
            case "cact":
                final MDialog dialog = new MDialog(QusetionsHealthyTestActivity.this,3,object,testType);
                dialog.setmDialogDismissListener(new MDialog.MDialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        dialog.dismiss();
                        QusetionsHealthyTestActivity.this.onBackPressed();
                    }
                });
                break;
            case "controlQ":
            case "miniAQLQ":
                final MDialog dialog2 = new MDialog(QusetionsHealthyTestActivity.this,4,object,testType);
                dialog2.setmDialogDismissListener(new MDialog.MDialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        dialog2.dismiss();
                        QusetionsHealthyTestActivity.this.onBackPressed();
                    }
                });
                break;
        }

    }

    /**
     * 检查是否已回答完问题
     * */
    private boolean checkAnswers() {
        // The lists are cleared first so that repeated presses of the check button do not append
        // duplicates.
        questionIds.clear();
        answerIds.clear();
        for(int i=0;i<list.size();i++){
            if(questionMap.get(i)!=null){
                questionIds.add(questionMap.get(i));
            }
            if(answerMap.get(i)!=null){
                answerIds.add(answerMap.get(i));
            }
        }
        // Only the count is compared. With 5 questions and answers at positions 0, 1 and 3,
        // answerIds has 3 entries and 3 < 5, so a toast asks for the rest and false is returned.
        if(answerIds.size()<list.size()){
            ToastUtils.toastShort(this,"请回答完问题");
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {
        holderId = sp.getInt("holderId");
        testType = getIntent().getStringExtra("testType");
        index = 0;
    }

    /**
     * 显示问题
     * */
    private void showQuestionN(final int index) {
        // The check button shows only on the last question once every question has an answer; with
        // 4 questions, for example, it needs index 3 and four entries in answerMap.
        if(index==list.size()-1&&answerMap.size()==list.size()){
            check_toolbar_rl.setVisibility(View.VISIBLE);
        }else {
            check_toolbar_rl.setVisibility(View.GONE);
        }
        if(loading_rl.isShown())loading_rl.setVisibility(View.GONE);
        // The container only ever holds one question, so the old one is removed before the new one
        // is inflated.
        ll_questions.removeAllViews();
        LinearLayout view = (LinearLayout) LinearLayout.inflate(QusetionsHealthyTestActivity.this,R.layout.item_healthytest_question,null);
        TextView title = (TextView) view.findViewById(R.id.tv_question);
        final RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg_rd);
        // The group's tag carries the question id and each button's tag carries its option id; the
        // change listener reads both back into the maps.
        rg.setTag(list.get(index).getQuestionId());
        title.setText((index+1)+"、"+list.get(index).getContent());
        List<HealthyTestAnswerItemBean> items = list.get(index).getAnswerOptions();
        for(int j=0;j<items.size();j++){
            final RadioButton rbtn = (RadioButton) LinearLayout.inflate(this,R.layout.item_rbtn_healthytest_question,null);
            rbtn.setText(items.get(j).getOptionContent());
            rbtn.setTag(items.get(j).getAnswerOptionsId());
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) DensityUtils.px2dp(QusetionsHealthyTestActivity.this,10);
            rg.addView(rbtn,params);
            // A previously chosen option is checked again before the change listener is attached
            // below, so restoring it neither records nor advances. Tapping an already checked
            // button fires no change event, so this click listener gives that button its own
            // delayed advance.
            if(answerMap.get(index)!=null&&answerMap.get(index).equals(rbtn.getTag())){
                rbtn.setChecked(true);
                rbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rbtn.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                NextStep();
                            }
                        },300);
                    }
                });
            }
        }
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final RadioButton rbtn = (RadioButton) group.findViewById(checkedId);
                questionMap.put(index, (String) group.getTag());
                answerMap.put(index, (String) rbtn.getTag());
                viewgroup_ll.setAnimation(AnimationUtils.loadAnimation(QusetionsHealthyTestActivity.this, R.anim.slide_in_from_right));
                // The 300 ms delay lets the checked state show before NextStep replaces the view.
                rbtn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NextStep();
                    }
                },300);
            }
        });
        ll_questions.addView(view);
    }

    void NextStep(){
        // On the last question no new view is drawn; instead the check button is shown, given its
        // selector image and enabled so the answers can be submitted.
        if(index>=list.size()-1){
            check_toolbar_rl.setVisibility(View.VISIBLE);
            check_toolbar_iv.setImageResource(R.drawable.selector_check_question_healthytest);
            check_toolbar_rl.setEnabled(true);
        }else {
            // An unanswered current question blocks moving forward.
            if(answerMap.get(index)==null) return;
            index++;
            showQuestionN(index);
            // Disabled after the next question is drawn; NextStep enables it again only on the
            // last question.
            check_toolbar_rl.setEnabled(false);
        }
    }

    @Override
    protected void initView() {
        // Any testType other than these four leaves the title as laid out.
        if("act".equals(testType)){
            title_toolbar_tv.setText(R.string.service_healthyTest_act);
        }else if("cact".equals(testType)){
            title_toolbar_tv.setText(R.string.service_healthyTest_cact);
        }else if("controlQ".equals(testType)){
            title_toolbar_tv.setText(R.string.service_healthyTest_contral);
        }else if("miniAQLQ".equals(testType)){
            title_toolbar_tv.setText(R.string.service_healthyTest_quality);
        }
        gestureDetector = new GestureDetector(new MyOnGestureListener());
        //给ScrollView添加监听器其实调用的就是onTouch，然后把所有的MotionEvent交给gestureDetector.onTouchEvent(event)，让手势识别器去检测
        myScrollView.setGestureDetector(gestureDetector);


    }

    /**
     * 滑动手势监听
     * */
    private class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // A fling counts as a right swipe when x grows by more than 25 pixels and as a left
            // swipe when it shrinks by more than 25; shorter moves do nothing.
            if (e2.getX() - e1.getX() > 0
                    && Math.abs(e2.getX() - e1.getX()) > 25){
                // Going back stops at the first question.
                if(index!=0){
                    --index;
                    viewgroup_ll.setAnimation(AnimationUtils.loadAnimation(QusetionsHealthyTestActivity.this, R.anim.slide_in_from_left));
                    showQuestionN(index);
                }
            }
            else if (e2.getX() - e1.getX() < 0
                    && Math.abs(e2.getX() - e1.getX()) > 25){
                // Going forward needs index to be below the number of answers and not at the last
                // position. For example, with answers at 0 and 1 (size 2), index 1 may move to 2,
                // but index 2 may not move on.
                if(index>=answerMap.size()||index+1==list.size()){
                    return false;
                }
                ++index;
                viewgroup_ll.setAnimation(AnimationUtils.loadAnimation(QusetionsHealthyTestActivity.this, R.anim.slide_in_from_right));
                showQuestionN(index);
            }
            // Returns false in every case, so the fling is never reported as consumed.
            return false;
        }
    }


}
