/*
 * Screen for writing a message to a doctor. The member id comes from preferences and the doctor id
 * from the launching intent. The toolbar check button trims the text, rejects empty input and a
 * missing network, and otherwise sends the message asynchronously through Retrofit. A reply with
 * code "1" shows the server's message and posts an upDateLeaveWord event, so that other
 * subscribers can refresh; the screen stays open afterwards.
 */
package com.fenribex.healthyplatform.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:编辑留言
 */

public class EditDoctorLeaveWordActivity extends BaseActivity
{
    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;
    @BindView(R.id.et_content_leaveWords)
    EditText content_leaveWords_et;

    /**
     * Both ids are set in initData and sent with every submit.
     */
    private int memberId;
    private int doctorId;


    /**
     * The content view and bindings are set before super.onCreate, so they already exist for
     * anything the base class's onCreate does.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_edit_leaveword);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData()
    {
        memberId = sp.getInt("memberId");
        // The "doctorId" extra must be a decimal integer string; a null or non-numeric extra makes
        // Integer.valueOf throw NumberFormatException.
        doctorId = Integer.valueOf(getIntent().getStringExtra("doctorId"));
    }

    @Override
    protected void initView()
    {
        title_toolbar_tv.setText(getString(R.string.service_myDoctors_doctorDetails_leaveWord_title));
    }

    /**
     * The binder routes clicks on both toolbar areas here, and the view id tells them apart.
     */
    @OnClick({R.id.rl_back_toolbar, R.id.rl_check_toolbar})
    public void OnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.rl_back_toolbar:// 返回按钮
                onBackPressed();
                break;
            case R.id.rl_check_toolbar:// 提交
                submitLeaveWord();
                break;
            default:
                break;
        }
    }

    /**
     * 功 能：   提交留言信息
     */
    private void submitLeaveWord()
    {
        // Trimming makes whitespace-only input count as empty: "   " becomes "" and gets the none
        // prompt.
        String leaveWord = content_leaveWords_et.getText().toString().trim();

        if (StringUtils.isEmpty(leaveWord))
        {
            ToastUtils.toastShort(this, R.string.service_myDoctors_doctorDetails_leaveWord_none);
        } else
        {
            if (!NetworkUtils.isNetworkConnected(this))
            {
                ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
            } else
            {
                HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
                // The server receives the trimmed text together with the ids loaded in initData.
                final Call<ReturnBean<String>> call = httpApi.editDoctorLeaveWordMsg(memberId, doctorId, leaveWord);
                call.enqueue(new Callback<ReturnBean<String>>()
                {
                    @Override
                    public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response)
                    {
                        // An error HTTP status gives a null body, which is reported like a failed
                        // request.
                        ReturnBean<String> returnBean = response.body();
                        if (returnBean == null)
                        {
                            ToastUtils.toastShort(EditDoctorLeaveWordActivity.this, R.string.prompt_network_disconnect);
                            return;
                        }
                        // The server reports the outcome as a string code in the body; only "1"
                        // counts as success.
                        String code = returnBean.getCode();
                        if ("1".equals(code))
                        {
                            ToastUtils.toastShort(EditDoctorLeaveWordActivity.this, returnBean.getMessage());
                            // Posted only on success; the activity does not finish itself, and the
                            // user leaves with the back button.
                            EventBusUtils.post(new MessageEvent.upDateLeaveWord());
                        } else
                        {
                            // On a failure code, the server's own message explains the error to
                            // the user.
                            ToastUtils.toastShort(EditDoctorLeaveWordActivity.this, returnBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReturnBean<String>> call, Throwable t)
                    {
                        // A transport failure, such as a timeout or no route, gets the same prompt
                        // as a disconnected network.
                        ToastUtils.toastShort(EditDoctorLeaveWordActivity.this, R.string.prompt_network_disconnect);
                    }
                });
            }
        }
    }
}
