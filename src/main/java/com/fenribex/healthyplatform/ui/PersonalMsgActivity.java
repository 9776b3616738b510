/*
 * Shows and edits the signed-in member's profile and the wearer's health-file details, loading
 * them in a fixed chain: loadMsg fetches the member, and only its success starts loadHolderMsg.
 * The results are kept in memberMsg and holderMsg. Every editing row except back waits until both
 * are non-null, and a tap reloads instead when either is missing. Wearer edits go through
 * modifyHolderMsg and avatar changes through uploadAvatar. On success each posts an EventBus
 * message that this activity itself subscribes to, so the screen reloads from the server rather
 * than patching its views.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.DetectedMemberBean;
import com.fenribex.healthyplatform.bean.HealthyRecordsBean;
import com.fenribex.healthyplatform.bean.HolderBean;
import com.fenribex.healthyplatform.bean.MemberMessage;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.ImageUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.RelationUtils;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.utils.WheelViewDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人信息界面：登录用户的头像、昵称、手机号（getHolderMsg），以及佩戴者的姓名、性别、出生日期、身高、体重和关系
 * （健康档案 getHealthyFileMsg 中的佩戴者信息）。
 * 昵称和姓名交给 ChangeInfoActivity 修改（type 1 / 2），其余佩戴者信息在这里选择后用 modifyHolderMsg 保存，
 * 头像从相册选取后用 modifyMemberMsg 上传。关系以代码保存："0" 本人、"1" 配偶、"2" 父亲、"3" 母亲、"4" 子女、"5" 其他
 * （R.array.relation_personalmsg 的位置）。
 */
public class PersonalMsgActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to recognise the result of the gallery pick.
     */
    private static final int REQUEST_AVATAR = 1;
    private static final int MODIFY_MEMBER_NAME = 1; //与 ChangeInfoActivity 的 type 一致
    /**
     * Type value ChangeInfoActivity receives when the wearer's name is being edited.
     */
    private static final int MODIFY_HOLDER_NAME = 2;

    private TextView title_toolbar_tv;
    private CircleImageView avatar_civ;
    private TextView nickName_tv;
    private TextView mobile_tv;
    private TextView name_tv;
    private TextView gender_tv;
    private TextView birthday_tv;
    private TextView height_tv;
    private TextView weight_tv;
    private TextView relation_tv;
    private RelativeLayout loading_rl;

    /**
     * memberId, holderId and followerId are read from shared preferences in initData and decide
     * whose data every request below fetches or changes.
     */
    private int memberId;
    private int holderId;
    private int followerId;
    /**
     * Result of getHolderMsg for memberId. It is null until the first load succeeds, and onClick
     * checks it before allowing any edit.
     */
    private HolderBean memberMsg;
    /**
     * Wearer details from the health file, null until loadHolderMsg succeeds. Its current name is
     * resent with every modifyHolderMsg call.
     */
    private DetectedMemberBean holderMsg;
    /**
     * Relation labels in resource order. An item's index in this list is the relation code sent to
     * the server.
     */
    private List<String> relations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personalmsg);
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two @Subscribe methods below
        // reload data only while the screen exists.
        EventBusUtils.register(this);
        loadMsg();
    }

    @Override
    protected void initData() {
        memberId = sp.getInt("memberId");
        holderId = sp.getInt("holderId");
        followerId = sp.getInt("followerId");
        relations = Arrays.asList(getResources().getStringArray(R.array.relation_personalmsg));
    }

    @Override
    protected void initView() {
        title_toolbar_tv = (TextView) findViewById(R.id.tv_title_toolbar);
        title_toolbar_tv.setText(R.string.personalMsg_title);
        findViewById(R.id.rl_check_toolbar).setVisibility(View.GONE);
        avatar_civ = (CircleImageView) findViewById(R.id.civ_avatar_personalmsg);
        nickName_tv = (TextView) findViewById(R.id.tv_nickname_personalmsg);
        mobile_tv = (TextView) findViewById(R.id.tv_mobile_personalmsg);
        name_tv = (TextView) findViewById(R.id.tv_name_personalmsg);
        gender_tv = (TextView) findViewById(R.id.tv_gender_personalmsg);
        birthday_tv = (TextView) findViewById(R.id.tv_birthday_personalmsg);
        height_tv = (TextView) findViewById(R.id.tv_height_personalmsg);
        weight_tv = (TextView) findViewById(R.id.tv_weight_personalmsg);
        relation_tv = (TextView) findViewById(R.id.tv_relation_personalmsg);
        loading_rl = (RelativeLayout) findViewById(R.id.rl_loading);
        // Every tappable row is routed to onClick, which tells them apart by view id.
        int[] clickable = {R.id.rl_back_toolbar, R.id.rl_avatar_personalmsg, R.id.rl_nickname_personalmsg,
                R.id.rl_name_personalmsg, R.id.rl_gender_personalmsg, R.id.rl_birthday_personalmsg,
                R.id.rl_height_personalmsg, R.id.rl_weight_personalmsg, R.id.rl_relation_personalmsg};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * 获取登录用户信息，之后获取佩戴者信息
     */
    private void loadMsg() {
        // Without a connection nothing is requested, so the fields and the loading overlay stay as
        // they were.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
            return;
        }
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        Call<ReturnBean<HolderBean>> call = httpApi.getHolderMsg(memberId);
        call.enqueue(new Callback<ReturnBean<HolderBean>>() {
            @Override
            public void onResponse(Call<ReturnBean<HolderBean>> call, Response<ReturnBean<HolderBean>> response) {
                ReturnBean<HolderBean> returnBean = response.body();
                // Code "1" marks success. The wearer request starts only after the member data
                // arrives, so a failure here leaves both halves unloaded.
                if (returnBean != null && "1".equals(returnBean.getCode())) {
                    memberMsg = returnBean.getObject();
                    showMemberMsg();
                    loadHolderMsg();
                } else {
                    // A null body, as Retrofit gives for an HTTP error status, shows the
                    // disconnect prompt; otherwise the server's own message is shown.
                    ToastUtils.toastShort(PersonalMsgActivity.this, returnBean == null
                            ? getString(R.string.prompt_network_disconnect) : returnBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<HolderBean>> call, Throwable t) {
                ToastUtils.toastShort(PersonalMsgActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }

    private void showMemberMsg() {
        new ImageUtils().showUserImg(this, memberMsg.getMemberAvatar(), avatar_civ);
        nickName_tv.setText(memberMsg.getMemberNickName());
        mobile_tv.setText(memberMsg.getMobile());
    }

    /**
     * 获取佩戴者信息
     */
    private void loadHolderMsg() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
            return;
        }
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        Call<ReturnBean<HealthyRecordsBean>> call = httpApi.getHealthyFileMsg(holderId);
        call.enqueue(new Callback<ReturnBean<HealthyRecordsBean>>() {
            @Override
            public void onResponse(Call<ReturnBean<HealthyRecordsBean>> call, Response<ReturnBean<HealthyRecordsBean>> response) {
                ReturnBean<HealthyRecordsBean> returnBean = response.body();
                // Success also needs a non-null wearer object inside the health file; otherwise
                // holderMsg keeps its previous value.
                if (returnBean != null && "1".equals(returnBean.getCode()) && returnBean.getObject().getHoldDto() != null) {
                    holderMsg = returnBean.getObject().getHoldDto();
                    showHolderMsg();
                } else {
                    ToastUtils.toastShort(PersonalMsgActivity.this, returnBean == null
                            ? getString(R.string.prompt_network_disconnect) : returnBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<HealthyRecordsBean>> call, Throwable t) {
                ToastUtils.toastShort(PersonalMsgActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }

    private void showHolderMsg() {
        // The loading overlay is hidden only here, so it stays visible until the wearer details
        // have arrived.
        loading_rl.setVisibility(View.GONE);
        name_tv.setText(holderMsg.getName());
        gender_tv.setText(StringUtils.getGenderMsg(holderMsg.getGender()));
        birthday_tv.setText(holderMsg.getBirthday());
        // An empty height or weight is shown blank rather than as a bare unit; for example, height
        // "170" shows as "170cm".
        height_tv.setText(StringUtils.isEmpty(holderMsg.getHeight()) ? "" : holderMsg.getHeight() + "cm");
        weight_tv.setText(StringUtils.isEmpty(holderMsg.getWeight()) ? "" : holderMsg.getWeight() + "kg");
        relation_tv.setText(new RelationUtils().judgeRelationShip(holderMsg.getRelation()));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back_toolbar) {
            onBackPressed();
            return;
        }
        if (memberMsg == null || holderMsg == null) { //信息未加载完成
            // This tap only retries the load; the user has to tap again once the data has arrived.
            loadMsg();
            return;
        }
        switch (view.getId()) {
            case R.id.rl_avatar_personalmsg:
                // The picked image's Uri comes back in onActivityResult under REQUEST_AVATAR.
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_AVATAR);
                break;
            case R.id.rl_nickname_personalmsg:
                // The nickname and the name are edited on another screen, which receives the type
                // and the current value.
                changeInfo(MODIFY_MEMBER_NAME, memberMsg.getMemberNickName());
                break;
            case R.id.rl_name_personalmsg:
                changeInfo(MODIFY_HOLDER_NAME, holderMsg.getName());
                break;
            case R.id.rl_gender_personalmsg:
                showListDialog(Arrays.asList(getString(R.string.personalMsg_male), getString(R.string.personalMsg_female)),
                        getString(R.string.personalMsg_gender), "", R.id.rl_gender_personalmsg);
                break;
            case R.id.rl_birthday_personalmsg:
                showBirthdayDialog();
                break;
            case R.id.rl_height_personalmsg:
                // Height choices are the strings "50" to "220" (171 entries) and weight choices
                // "10" to "150". The picked string is parsed back to an Integer on confirm.
                showListDialog(numbers(50, 220), getString(R.string.personalMsg_height), "cm", R.id.rl_height_personalmsg);
                break;
            case R.id.rl_weight_personalmsg:
                showListDialog(numbers(10, 150), getString(R.string.personalMsg_weight), "kg", R.id.rl_weight_personalmsg);
                break;
            case R.id.rl_relation_personalmsg:
                showListDialog(relations, getString(R.string.personalMsg_relation), "", R.id.rl_relation_personalmsg);
                break;
        }
    }

    /**
     * 打开修改昵称/姓名界面
     */
    private void changeInfo(int type, String formerValue) {
        Intent intent = new Intent(this, ChangeInfoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("formerValue", formerValue);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * Builds the inclusive range as strings; for example, numbers(50, 52) gives "50", "51", "52".
     * If from exceeds to, the list is empty.
     */
    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * 单列选择框，确定后按所选行保存对应的佩戴者信息
     */
    private void showListDialog(final List<String> items, String title, String unit, final int row) {
        // row is the id of the tapped row, and in onConfirm it decides which single wearer field
        // is sent.
        final WheelViewDialog dialog = new WheelViewDialog(this, 4, items, title, unit);
        dialog.setOnWheelViewDialogClickListener(new WheelViewDialog.onWheelViewDialogClickListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(String item) {
                dialog.dismiss();
                switch (row) {
                    case R.id.rl_gender_personalmsg:
                        // Any item other than the male label counts as female. Only the chosen
                        // field is non-null, so the other fields keep their server values.
                        modifyHolderMsg(null, getString(R.string.personalMsg_male).equals(item) ? "male" : "female", null, null, null);
                        break;
                    case R.id.rl_height_personalmsg:
                        // Height is the last parameter of modifyHolderMsg and weight the one
                        // before it, so the argument positions differ between these two calls.
                        modifyHolderMsg(null, null, null, null, Integer.valueOf(item));
                        break;
                    case R.id.rl_weight_personalmsg:
                        modifyHolderMsg(null, null, null, Integer.valueOf(item), null);
                        break;
                    case R.id.rl_relation_personalmsg:
                        // The relation code is the item's position: picking the third label gives
                        // index 2 and sends "2".
                        modifyHolderMsg(null, null, String.valueOf(items.indexOf(item)), null, null);
                        break;
                }
            }
        });
    }

    /**
     * 出生日期选择框，确定后得到 "yyyy-M-d"
     */
    private void showBirthdayDialog() {
        final WheelViewDialog dialog = new WheelViewDialog(this, 1);
        // A stored birthday such as "1985-3-7" splits into three parts and presets the wheels to
        // 1985, 3 and 7. An empty value or one with a different shape leaves the dialog's own
        // starting date.
        String[] birthday = StringUtils.isEmpty(holderMsg.getBirthday()) ? null : holderMsg.getBirthday().split("-");
        if (birthday != null && birthday.length == 3) {
            dialog.initYMD(Integer.valueOf(birthday[0]), Integer.valueOf(birthday[1]), Integer.valueOf(birthday[2]));
        }
        dialog.setOnWheelViewDialogClickListener(new WheelViewDialog.onWheelViewDialogClickListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(String date) {
                dialog.dismiss();
                // Only the birthday is non-null, so the request changes just that field.
                modifyHolderMsg(date, null, null, null, null);
            }
        });
    }

    /**
     * 修改佩戴者信息：为 null 的项保持原值，姓名总是带上当前值
     */
    private void modifyHolderMsg(String birthday, String gender, String relation, Integer weight, Integer height) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
            return;
        }
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        // holderMsg must already be loaded; onClick ensures this before opening any dialog that
        // leads here.
        Call<ReturnBean> call = httpApi.modifyHolderMsg(holderId, followerId, holderMsg.getName(),
                birthday, gender, relation, weight, height);
        call.enqueue(new Callback<ReturnBean>() {
            @Override
            public void onResponse(Call<ReturnBean> call, Response<ReturnBean> response) {
                ReturnBean returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(PersonalMsgActivity.this, R.string.prompt_network_disconnect);
                    return;
                }
                // The server message is shown whether or not the change succeeded.
                ToastUtils.toastShort(PersonalMsgActivity.this, returnBean.getMessage());
                // Success does not update the views directly; upDateHolderMsg receives the posted
                // event and reloads from the server.
                if ("1".equals(returnBean.getCode())) {
                    EventBusUtils.post(new MessageEvent.UpdateHolderMsg(true)); //通知更新佩戴者信息
                }
            }

            @Override
            public void onFailure(Call<ReturnBean> call, Throwable t) {
                ToastUtils.toastShort(PersonalMsgActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no Uri, is ignored.
        if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadAvatar(data.getData());
        }
    }

    /**
     * 上传头像，昵称和性别沿用当前值
     */
    private void uploadAvatar(Uri uri) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
            return;
        }
        byte[] image;
        // The whole picked image is read into memory in 8 KB chunks, and try-with-resources closes
        // the stream.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // A null stream from the resolver skips the loop and leaves an empty array.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            image = out.toByteArray();
        } catch (IOException | SecurityException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            ToastUtils.toastShort(this, R.string.personalMsg_avatar_unreadable);
            return;
        }
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        // The gender stored in preferences is sent as null when empty, and the bytes go as an
        // image/jpeg request body.
        Call<ReturnBean<MemberMessage>> call = httpApi.modifyMemberMsg(memberId, memberMsg.getMemberNickName(),
                StringUtils.isEmpty(sp.getString("gender")) ? null : sp.getString("gender"),
                RequestBody.create(MediaType.parse("image/jpeg"), image));
        call.enqueue(new Callback<ReturnBean<MemberMessage>>() {
            @Override
            public void onResponse(Call<ReturnBean<MemberMessage>> call, Response<ReturnBean<MemberMessage>> response) {
                ReturnBean<MemberMessage> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(PersonalMsgActivity.this, R.string.prompt_network_disconnect);
                    return;
                }
                ToastUtils.toastShort(PersonalMsgActivity.this, returnBean.getMessage());
                if ("1".equals(returnBean.getCode())) {
                    // The avatar returned by the server is stored in shared preferences under the
                    // key "avator" before the update event is posted.
                    sp.setString("avator", returnBean.getObject().getAvatar());
                    EventBusUtils.post(new MessageEvent.UpdateMemberMsg()); //通知更新登录用户信息
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<MemberMessage>> call, Throwable t) {
                ToastUtils.toastShort(PersonalMsgActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }

    /**
     * Reloads the member and then the wearer, so an avatar change refreshes the whole screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateMemberMsg(MessageEvent.UpdateMemberMsg data) {
        loadMsg();
    }

    /**
     * Reloads only the wearer details, for example after modifyHolderMsg posts UpdateHolderMsg.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateHolderMsg(MessageEvent.UpdateHolderMsg data) {
        loadHolderMsg();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from being delivered to a destroyed
        // activity.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
