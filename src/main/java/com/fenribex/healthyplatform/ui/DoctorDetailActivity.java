/*
 * Shows one doctor's profile, lets the member follow or unfollow that doctor, and lists the
 * doctor's leave-word messages. initData takes the doctor from either a DoctorMsgBean or a
 * FocusDoctorMsgBean intent extra, and initView fills the profile and the follow button from
 * whichever one was given. Follow clicks go through OnClick to payAttentionToDoctors, which
 * relabels the button and posts an EventBus event. An upDateLeaveWord event reloads the messages.
 * The static isReChangeFocus flag is set by the first successful follow change. After that, clicks
 * read the button label instead of the intent data.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.DoctorAttentionBean;
import com.fenribex.healthyplatform.bean.DoctorLeaveWordBean;
import com.fenribex.healthyplatform.bean.DoctorMsgBean;
import com.fenribex.healthyplatform.bean.FocusDoctorMsgBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.view.MyItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;
    @BindView(R.id.iv_image_check_toolbar)
    ImageView check_toolbar_iv;
    @BindView(R.id.civ_doctorimg_doctorDetails)
    CircleImageView doctorimg_doctorDetails_civ;
    @BindView(R.id.tv_doctorname_doctorDetails)
    TextView doctorName_doctorDetails_tv;
    @BindView(R.id.tv_project_doctorDetails)
    TextView project_doctorDetails_tv;
    @BindView(R.id.tv_university_doctorDetails)
    TextView university_doctorDetails_tv;
    @BindView(R.id.tv_subject_doctorDetails)
    TextView subject_doctorDetails_tv;
    @BindView(R.id.tv_introduction_detail_doctorDetails)
    TextView introduction_doctorDetails_tv;
    @BindView(R.id.tv_number_doctorDetails)
    TextView number_doctorDetails_tv;
    @BindView(R.id.rv_messages_doctorsDetails)
    RecyclerView message_doctorsDetails_rv;
    @BindView(R.id.tv_focus_doctorDetails)
    TextView focus_doctorDetails_tv;
    /**
     * Paging values for the leave-word request. Only initData sets them, to page 1 and size 30, so
     * every load asks for the same first page.
     */
    private int pageSize;
    private int pageNumber;
    private int memberId;
    /**
     * Only one of the two is used: initData reads focusDoctorMsg only when doctorMsg is null, and
     * initView branches on doctorMsg being null.
     */
    private DoctorMsgBean doctorMsg;
    private FocusDoctorMsgBean focusDoctorMsg;
    /**
     * Kept as a String and parsed with Integer.valueOf at each request, so a null or non-numeric
     * id throws NumberFormatException at that point.
     */
    private String doctorId;
    private Boolean isFocus;

    /**
     * Static, so once a follow change succeeds it stays true for every later instance of this
     * screen in the same process. While it is true, OnClick chooses the request flag from the
     * button label.
     */
    private static boolean isReChangeFocus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mydoctors_details);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // loadDoctorLeaveWord parses doctorId, which only initData sets, so initData must have run
        // before this call.
        loadDoctorLeaveWord();
    }

    /**
     * 加载医生留言信息
     */
    private void loadDoctorLeaveWord() {
        // With no connection, only a toast is shown and no request is made, so the list keeps
        // whatever it showed before.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
        } else {
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            Call<ReturnBean<List<DoctorLeaveWordBean>>> call = httpApi.getDoctorLeaveWordMsg(Integer.valueOf(doctorId), pageNumber, pageSize);
            call.enqueue(new Callback<ReturnBean<List<DoctorLeaveWordBean>>>() {
                @Override
                public void onResponse(Call<ReturnBean<List<DoctorLeaveWordBean>>> call, Response<ReturnBean<List<DoctorLeaveWordBean>>> response) {
                    // A response without a body is reported like a lost connection.
                    ReturnBean<List<DoctorLeaveWordBean>> returnBean = response.body();
                    if (returnBean == null) {
                        ToastUtils.toastShort(DoctorDetailActivity.this, R.string.prompt_network_disconnect);
                        return;
                    }
                    // Code "1" means success. Any other code shows the server's message and leaves
                    // the list unchanged.
                    if ("1".equals(returnBean.getCode())) {

                        List<DoctorLeaveWordBean> leaveWords = returnBean.getObject();
                        showLeaveWord(leaveWords);

                    } else {
                        ToastUtils.toastShort(DoctorDetailActivity.this, returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<List<DoctorLeaveWordBean>>> call, Throwable t) {
                    ToastUtils.toastShort(DoctorDetailActivity.this, R.string.prompt_network_disconnect);
                }
            });
        }
    }

    private void showLeaveWord(List<DoctorLeaveWordBean> leaveWordList) {

        // The count is written even for an empty list: 3 messages give "(3)" and none give "(0)".
        // A new adapter is set only when there are items, so after an empty reload the old rows
        // stay visible.
        number_doctorDetails_tv.setText("(" + leaveWordList.size() + ")");
        if (leaveWordList.size() != 0) {
            LeavaWordAdapter leaveWordAdapter = new LeavaWordAdapter(this, R.layout.item_adapter_leaveword_doctordetails, leaveWordList);
            leaveWordAdapter.notifyDataSetChanged();
            message_doctorsDetails_rv.setAdapter(leaveWordAdapter);
        }
    }

    @Override
    protected void initData() {

        // memberId is read from sp under the key "memberId" and is sent with every follow request.
        memberId = sp.getInt("memberId");
        doctorMsg = (DoctorMsgBean) getIntent().getSerializableExtra("doctorMsg");
        if (doctorMsg != null) {
            doctorId = doctorMsg.getId();
        }
        // getExtras() must not return null here, so the intent has to carry extras. A missing
        // isFocus key gives false.
        isFocus = getIntent().getExtras().getBoolean("isFocus", false);

        // When no doctorMsg extra was passed, the focusDoctorMsg extra is required; without it,
        // getId throws a NullPointerException.
        if (doctorMsg == null) {
            focusDoctorMsg = (FocusDoctorMsgBean) getIntent().getSerializableExtra("focusDoctorMsg");
            doctorId = focusDoctorMsg.getId();
        }

        pageNumber = 1;
        pageSize = 30;
    }

    @Override
    protected void initView() {

        title_toolbar_tv.setText(R.string.service_myDoctors_doctorDetails);
        check_toolbar_iv.setImageResource(R.mipmap.icon_write);
        // Vertical list with a divider decoration. The adapter is attached later, in
        // showLeaveWord.
        message_doctorsDetails_rv.addItemDecoration(new MyItemDecoration(this, LinearLayoutManager.VERTICAL));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        message_doctorsDetails_rv.setLayoutManager(linearLayoutManager);

        if (doctorMsg != null) {
            doctorName_doctorDetails_tv.setText(doctorMsg.getName());
            if ("male".equals(doctorMsg.getGender())) {
                doctorimg_doctorDetails_civ.setImageResource(R.mipmap.icon_service_doctor_male);
            } else {
                doctorimg_doctorDetails_civ.setImageResource(R.mipmap.icon_service_doctor_female);
            }
            project_doctorDetails_tv.setText(doctorMsg.getJobTitleName());
            university_doctorDetails_tv.setText(doctorMsg.getHospitalName());
            subject_doctorDetails_tv.setText(doctorMsg.getMedicalDeptName());
            introduction_doctorDetails_tv.setText(doctorMsg.getGoodAt());
            // The attention flag "true" or "1" shows the cancel state; any other value, including
            // null, shows the add-follow state.
            if ("true".equals(doctorMsg.getIsAttention()) || "1".equals(doctorMsg.getIsAttention())) {
                focus_doctorDetails_tv.setText(R.string.service_myDoctors_cancelFocux);
                focus_doctorDetails_tv.setTextColor(getResources().getColor(R.color.main));
                focus_doctorDetails_tv.setBackgroundResource(R.drawable.shape_bg_line_green_solid_white_cornor);

            } else {
                focus_doctorDetails_tv.setText(R.string.service_myDoctors_addFocux);
                // isFocus only changes the style of the add-follow state. For example, attention
                // "0" with isFocus true shows the add label with a grey line and grey background,
                // while isFocus false keeps the green style.
                if (isFocus) {
                    focus_doctorDetails_tv.setTextColor(getResources().getColor(R.color.grey_line));
                    focus_doctorDetails_tv.setBackgroundResource(R.drawable.shape_bg_line_grey_solid_grey_cornor);
                } else {
                    focus_doctorDetails_tv.setTextColor(getResources().getColor(R.color.main));
                    focus_doctorDetails_tv.setBackgroundResource(R.drawable.shape_bg_line_green_solid_white_cornor);
                }
            }
        } else {
            // The FocusDoctorMsgBean path always shows the cancel label. It reads the hospital and
            // department names through nested objects, so both must be non-null.
            doctorName_doctorDetails_tv.setText(focusDoctorMsg.getName());
            if ("male".equals(focusDoctorMsg.getGender())) {
                doctorimg_doctorDetails_civ.setImageResource(R.mipmap.icon_service_doctor_male);
            } else {
                doctorimg_doctorDetails_civ.setImageResource(R.mipmap.icon_service_doctor_female);
            }
            project_doctorDetails_tv.setText(focusDoctorMsg.getJobTitle());
            university_doctorDetails_tv.setText(focusDoctorMsg.getHospital().getName());
            subject_doctorDetails_tv.setText(focusDoctorMsg.getMedicalDept().getName());

            introduction_doctorDetails_tv.setText(focusDoctorMsg.getGoodAt());
            focus_doctorDetails_tv.setText(R.string.service_myDoctors_cancelFocux);
            focus_doctorDetails_tv.setClickable(true);
        }
    }

    @OnClick({R.id.rl_back_toolbar, R.id.rl_check_toolbar, R.id.tv_focus_doctorDetails})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.tv_focus_doctorDetails:
                // Before any successful change in this process, the flag follows the intent data.
                // Attention "true" or "1" sends 1, any other value sends 0, and the
                // FocusDoctorMsgBean path always sends 1.
                if (!isReChangeFocus) {
                    if (doctorMsg != null) {
                        if ("true".equals(doctorMsg.getIsAttention()) || "1".equals(doctorMsg.getIsAttention())) {
                            payAttentionToDoctors(Integer.valueOf(doctorId), 1);

                        } else {
                            payAttentionToDoctors(Integer.valueOf(doctorId), 0);
                        }
                    } else {
                        payAttentionToDoctors(Integer.valueOf(doctorId), 1);
                    }
                } else {
                    // After a successful change, the label set by payAttentionToDoctors from the
                    // server's answer decides the flag: text containing "取消" sends 1, and any
                    // other text sends 0.
                    if (focus_doctorDetails_tv.getText().toString().contains("取消")) {
                        payAttentionToDoctors(Integer.valueOf(doctorId), 1);
                    } else {
                        payAttentionToDoctors(Integer.valueOf(doctorId), 0);
                    }
                }

                break;

            case R.id.rl_back_toolbar:

                onBackPressed();
                break;

            //写留言
            case R.id.rl_check_toolbar:
                // The doctor id is passed on as a String extra under "doctorId".
                startActivity(new Intent(this, EditDoctorLeaveWordActivity.class).putExtra("doctorId", doctorId));
                break;

            default:
                break;
        }

    }

    /**
     * 添加或取消关注某医生
     *
     * @param doctorId 医生id
     * @param flag     标志位 0 关注，1 取消
     */

    private void payAttentionToDoctors(int doctorId, int flag) {

        // Offline, only a toast is shown, and the button label and isReChangeFocus stay as they
        // were.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
        } else {
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            Call<ReturnBean<DoctorAttentionBean>> call = httpApi.payAttentionToDoctors(memberId, doctorId, flag);
            call.enqueue(new Callback<ReturnBean<DoctorAttentionBean>>() {
                @Override
                public void onResponse(Call<ReturnBean<DoctorAttentionBean>> call, Response<ReturnBean<DoctorAttentionBean>> response) {
                    ReturnBean<DoctorAttentionBean> returnBean = response.body();
                    if (returnBean == null) {
                        ToastUtils.toastShort(DoctorDetailActivity.this, R.string.prompt_network_disconnect);
                        return;
                    }
                    if ("1".equals(returnBean.getCode())) {
                        // Only a success code sets the flag, so a failed first attempt leaves
                        // OnClick reading the intent data.
                        isReChangeFocus = true;
                        Boolean isExistFocusDoctors;

                        // The returned state decides the toast and the button label: "0" or "false"
                        // means not followed now, and any other value means followed.
                        if ("0".equals(returnBean.getObject().getIsAttention()) || "false".equals(returnBean.getObject().getIsAttention())) {
                            isExistFocusDoctors = false;
                            // Only the label text changes here. The text color and background that
                            // initView set stay as they were.
                            focus_doctorDetails_tv.setText(R.string.service_myDoctors_addFocux);
                            ToastUtils.toastShort(DoctorDetailActivity.this, R.string.service_myDoctors_cancelFocus_success);
                        } else {
                            isExistFocusDoctors = true;
                            focus_doctorDetails_tv.setText(R.string.service_myDoctors_cancelFocux);
                            ToastUtils.toastShort(DoctorDetailActivity.this, R.string.service_myDoctors_focus_success);
                        }

                        // Other screens learn the new follow state through this event.
                        EventBusUtils.post(new MessageEvent.IsExistFocusDoctors(isExistFocusDoctors));

                    } else {
                        ToastUtils.toastShort(DoctorDetailActivity.this, returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<DoctorAttentionBean>> call, Throwable t) {
                    ToastUtils.toastShort(DoctorDetailActivity.this, R.string.prompt_network_disconnect);
                }
            });
        }

    }

    @Override
    protected void onStart() {
        // Registering here lets updateLeaveWord receive events, and the matching unregister is in
        // onDestroy.
        EventBusUtils.register(this);
        super.onStart();
    }

    /**
     * Runs on the main thread because loadDoctorLeaveWord shows toasts and its callback touches
     * views. Each event reloads the same first page of messages.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void updateLeaveWord(MessageEvent.upDateLeaveWord object) {
        loadDoctorLeaveWord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private class LeavaWordAdapter extends BaseQuickAdapter<DoctorLeaveWordBean, BaseViewHolder> {

        /**
         * Only the three-argument constructor sets this field, and convert reads it for the label
         * prefixes, so the adapter has to be built with that constructor.
         */
        private Context context;

        public LeavaWordAdapter(Context context, int layoutResId, List<DoctorLeaveWordBean> data) {
            super(layoutResId, data);
            this.context = context;
        }

        public LeavaWordAdapter(int layoutResId, List<DoctorLeaveWordBean> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, DoctorLeaveWordBean doctorLeaveWordBean) {

            // Each row shows the message text, the nickname after its label prefix, and the leave
            // date after the time prefix, formatted by DateUtils.getFriendlyTime.
            baseViewHolder.setText(R.id.tv_doctor_leaveword_leaveWord, doctorLeaveWordBean.getLeaveMessage())
                    .setText(R.id.tv_doctor_usernickname_leaveWord, context.getResources()
                            .getString(R.string.service_myDoctors_doctorDetails_leaveWord_nickname) + doctorLeaveWordBean.getMembernickName())
                    .setText(R.id.tv_doctor_time_leaveWord, context.getResources()
                            .getString(R.string.service_myDoctors_doctorDetails_leaveWord_time) + DateUtils.getFriendlyTime(doctorLeaveWordBean.getLeaveDate()));
        }
    }


}
