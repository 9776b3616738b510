/*
 * Shows today's asthma diary for the current holder and submits the answers. loadRecord fetches
 * the diary for the holder id from preferences and today's date, and showRecord turns each item
 * into a question view: its number, its prescribed drugs and a RadioGroup of options with any
 * saved answer preselected. submitRecord walks optionGroups by index and sends each checked
 * option's tag together with that item's question id. The positional link between optionGroups and
 * record.getPatientLogItems() is the invariant that keeps the answers matched to the right
 * questions.
 */
package com.fenribex.healthyplatform.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.HealthyTestAnswerItemBean;
import com.fenribex.healthyplatform.bean.RecordAnswersBean;
import com.fenribex.healthyplatform.bean.RecordBean;
import com.fenribex.healthyplatform.bean.RecordDrugsBean;
import com.fenribex.healthyplatform.bean.RecordItemBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.fenribex.healthyplatform.utils.DensityUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 哮喘日记界面：取今天的日记（问题及已填的答案），每题选一项，填写备注后提交。
 */
public class AsthmaRecordActivity extends BaseActivity implements View.OnClickListener {

    private TextView title_toolbar_tv;
    private TextView date_tv;
    private LinearLayout items_ll;
    private EditText remark_et;
    private RelativeLayout loading_rl;

    /**
     * Holder id read from shared preferences; it is sent with both the load and the submit
     * request.
     */
    private int holderId;
    /**
     * Date string used for the load request and shown in the header.
     */
    private String today;
    /**
     * Null until a load succeeds; submitRecord checks it and reloads instead of submitting.
     */
    private RecordBean record;
    /**
     * 每道题的选项组，与 record.getPatientLogItems() 一一对应
     */
    private List<RadioGroup> optionGroups = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_asthmarecord);
        super.onCreate(savedInstanceState);
        // Fired once per creation. With no network it only shows a toast, and the loading view
        // stays up because showRecord alone hides it.
        loadRecord();
    }

    @Override
    protected void initData() {
        holderId = sp.getInt("holderId");
        today = DateUtils.getCurrentDateYMD();
    }

    @Override
    protected void initView() {
        title_toolbar_tv = (TextView) findViewById(R.id.tv_title_toolbar);
        title_toolbar_tv.setText(R.string.asthmaRecord_title);
        date_tv = (TextView) findViewById(R.id.tv_date_asthmarecord);
        date_tv.setText(today);
        items_ll = (LinearLayout) findViewById(R.id.ll_items_asthmarecord);
        remark_et = (EditText) findViewById(R.id.et_remark_asthmarecord);
        loading_rl = (RelativeLayout) findViewById(R.id.rl_loading);
        findViewById(R.id.rl_back_toolbar).setOnClickListener(this);
        findViewById(R.id.rl_check_toolbar).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_toolbar:
                onBackPressed();
                break;
            case R.id.rl_check_toolbar:
                submitRecord();
                break;
        }
    }

    /**
     * 获取今天的日记
     */
    private void loadRecord() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
            return;
        }
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        Call<ReturnBean<RecordBean>> call = httpApi.getDiaryRecord(holderId, today);
        call.enqueue(new Callback<ReturnBean<RecordBean>>() {
            @Override
            public void onResponse(Call<ReturnBean<RecordBean>> call, Response<ReturnBean<RecordBean>> response) {
                ReturnBean<RecordBean> returnBean = response.body();
                // Code "1" means success. A success without an object is treated as a failure, and
                // the server's message is shown.
                if (returnBean != null && "1".equals(returnBean.getCode()) && returnBean.getObject() != null) {
                    record = returnBean.getObject();
                    showRecord();
                } else {
                    // A null body, which Retrofit returns for non-2xx responses, is reported as a
                    // network problem.
                    ToastUtils.toastShort(AsthmaRecordActivity.this, returnBean == null
                            ? getString(R.string.prompt_network_disconnect) : returnBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<RecordBean>> call, Throwable t) {
                ToastUtils.toastShort(AsthmaRecordActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }

    /**
     * 显示问题、选项、用药和已填的答案
     */
    private void showRecord() {
        // The loading view is hidden only once data arrives.
        loading_rl.setVisibility(View.GONE);
        items_ll.removeAllViews();
        // Clearing both the views and the groups restarts the indices at 0, so they stay aligned
        // with the items on a reload.
        optionGroups.clear();
        // A null item list is treated as empty. No questions are shown, and a submit then sends
        // only the header fields.
        List<RecordItemBean> items = record.getPatientLogItems() == null
                ? new ArrayList<RecordItemBean>() : record.getPatientLogItems();
        for (int i = 0; i < items.size(); i++) {
            RecordItemBean item = items.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_asthmarecord_question, items_ll, false);
            ((TextView) view.findViewById(R.id.tv_question_asthmarecord)).setText((i + 1) + "、" + item.getQuestion().getContent());
            TextView drugs_tv = (TextView) view.findViewById(R.id.tv_drugs_asthmarecord);
            // The drug line is made visible only when the item has drugs; otherwise it keeps its
            // layout visibility.
            if (item.getDrugUses() != null && item.getDrugUses().size() > 0) {
                StringBuilder drugs = new StringBuilder(getString(R.string.asthmaRecord_drugs));
                for (int j = 0; j < item.getDrugUses().size(); j++) {
                    RecordDrugsBean drug = (RecordDrugsBean) item.getDrugUses().get(j);
                    // Example: two drugs give the prefix, then "A 10mg 一天2次；B 5mg". Each entry is
                    // the name and standard name, plus a frequency when one exists, and entries
                    // after the first are joined by "；".
                    drugs.append(j == 0 ? "" : "；").append(drug.getDrugName()).append(" ").append(drug.getStandardName());
                    if (!StringUtils.isEmpty(drug.getFrequency())) {
                        drugs.append(" 一天").append(drug.getFrequency()).append("次");
                    }
                }
                drugs_tv.setText(drugs);
                drugs_tv.setVisibility(View.VISIBLE);
            }
            String answered = null;
            List<RecordAnswersBean> answers = item.getPatientLogItemAnswers();
            if (answers != null && answers.size() > 0) {
                // Only the first saved answer is used for preselection.
                answered = answers.get(0).getAnswerOptionsId();
            }
            RadioGroup group = (RadioGroup) view.findViewById(R.id.rg_options_asthmarecord);
            List<HealthyTestAnswerItemBean> options = item.getQuestion().getAnswerOptions();
            for (int j = 0; options != null && j < options.size(); j++) {
                RadioButton option = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_rbtn_healthytest_question, group, false);
                option.setText(options.get(j).getOptionContent());
                // The option id is stored as the button's tag; submitRecord reads it back from
                // whichever button is checked.
                option.setTag(options.get(j).getAnswerOptionsId());
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                // An 8dp top margin, converted to pixels for the current screen density.
                params.topMargin = DensityUtils.dp2px(this, 8);
                group.addView(option, params);
                // When there is no saved answer, answered is null, equals returns false, and
                // nothing is preselected.
                if (options.get(j).getAnswerOptionsId().equals(answered)) {
                    option.setChecked(true);
                }
            }
            // Groups are added in item order, so group i answers
            // record.getPatientLogItems().get(i).
            optionGroups.add(group);
            items_ll.addView(view);
        }
        // Prefills any remark already saved with the diary.
        remark_et.setText(record.getRemark());
    }

    /**
     * 提交日记：每道题都要选择
     */
    private void submitRecord() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
            return;
        }
        // There is no record yet because the load failed or is still pending, so the load is
        // retried and nothing is submitted.
        if (record == null) {
            loadRecord();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("holderId", String.valueOf(holderId));
        params.put("logDate", record.getLogDate());
        // The diary id is sent only when it is non-empty; otherwise the key is omitted.
        if (!StringUtils.isEmpty(record.getPatientLogId())) {
            params.put("patientLogId", record.getPatientLogId());
        }
        params.put("remark", remark_et.getText().toString().trim());
        // The keys are indexed form fields. With two questions this adds
        // patientLogItems[0].questionId, patientLogItems[0].answerOptionsId, and the same pair for
        // index 1.
        for (int i = 0; i < optionGroups.size(); i++) {
            RadioGroup group = optionGroups.get(i);
            // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById returns
            // null. That aborts the whole submit with a toast, so a partial diary is never sent.
            View checked = group.findViewById(group.getCheckedRadioButtonId());
            if (checked == null) {
                ToastUtils.toastShort(this, R.string.asthmaRecord_unanswered);
                return;
            }
            params.put("patientLogItems[" + i + "].questionId", record.getPatientLogItems().get(i).getQuestion().getQuestionId());
            params.put("patientLogItems[" + i + "].answerOptionsId", (String) checked.getTag());
        }
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        Call<ReturnBean<String>> call = httpApi.submitDiaryRecord(params);
        call.enqueue(new Callback<ReturnBean<String>>() {
            @Override
            public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                ReturnBean<String> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(AsthmaRecordActivity.this, R.string.prompt_network_disconnect);
                    return;
                }
                ToastUtils.toastShort(AsthmaRecordActivity.this, returnBean.getMessage());
                // The server message is shown either way, but the screen closes only on success.
                if ("1".equals(returnBean.getCode())) {
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                ToastUtils.toastShort(AsthmaRecordActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }
}
