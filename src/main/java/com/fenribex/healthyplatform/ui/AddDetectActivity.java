/*
 * Screen where the user chooses which measuring devices are enabled. Each of the five checkboxes
 * is saved in sp under its isOpen_ key. Four of them also add or remove a numeric code in
 * deviceType: sphygmomanometer 1, oximeter 2, spirometer 3, wristband 4; the glucometer only saves
 * its flag. removeItem refuses to empty the list by re-checking the box. When the activity is
 * destroyed, the list is defaulted, sorted and posted on the event bus as a DeviceTypeEvent.
 */
package com.fenribex.healthyplatform.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 添加检测项
 */
public class AddDetectActivity extends BaseActivity {
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_rl;

    @BindView(R.id.tv_title_toolbar)
    TextView title_tv;

    @BindView(R.id.cb_sphygmomanometer_detect)
    CheckBox sphygmomanometer_detect_cb;

    @BindView(R.id.cb_glucometer_detect)
    CheckBox glucometer_detect_cb;

    @BindView(R.id.cb_oximeter_detect)
    CheckBox oximeter_detect_cb;

    @BindView(R.id.cb_heartrate_wristband_detect)
    CheckBox wristband_detect_cb;

    @BindView(R.id.cb_spirometer_fenribex_detect)
    CheckBox spirometer_detect_cb;

    /**
     * Codes of the enabled devices, kept free of duplicates by addItem. It fills as checkboxes
     * turn on, including through the setChecked calls in initView.
     */
    private List<Integer> deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and view binding come before super.onCreate, so the bound fields are already set
        // when BaseActivity's onCreate runs.
        setContentView(R.layout.activity_detect);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        deviceType = new ArrayList<>();
        // Runs only while isReSetDetect is unset. On that first visit the spirometer is enabled by
        // default, and setting the flag stops this from overriding the user's later choices.
        if (!sp.getBool("isReSetDetect")) {
            sp.setBool("isOpen_spi", true);
            sp.setBool("isReSetDetect", true);
        }
    }

    @Override
    protected void initView() {
        title_tv.setText(R.string.addDetect_title);
        check_rl.setVisibility(View.GONE);
        // setChecked fires onCheckedChanged only when the state changes. Starting from unchecked
        // boxes, each saved true adds its code to deviceType and writes the same flag back.
        sphygmomanometer_detect_cb.setChecked(sp.getBool("isOpen_sph"));
        glucometer_detect_cb.setChecked(sp.getBool("isOpen_glu"));
        oximeter_detect_cb.setChecked(sp.getBool("isOpen_oxi"));
        wristband_detect_cb.setChecked(sp.getBool("isOpen_wri"));
        spirometer_detect_cb.setChecked(sp.getBool("isOpen_spi"));
    }

    @OnClick(R.id.rl_back_toolbar)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_toolbar:
                onBackPressed();
                break;
        }
    }

    @OnCheckedChanged({R.id.cb_sphygmomanometer_detect, R.id.cb_glucometer_detect, R.id.cb_oximeter_detect,
            R.id.cb_heartrate_wristband_detect, R.id.cb_spirometer_fenribex_detect})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_sphygmomanometer_detect:
                if (isChecked) {
                    buttonView.setText(R.string.detect_enable);
                    addItem(1);
                } else {
                    buttonView.setText(R.string.detect_disable);
                    removeItem(1, buttonView);
                }
                // Saves isChecked() rather than the argument: if removeItem refused the change and
                // re-checked the box, the stored value stays true.
                sp.setBool("isOpen_sph", buttonView.isChecked());
                break;
            case R.id.cb_glucometer_detect:
                if (isChecked) {
                    buttonView.setText(R.string.detect_enable);
                } else {
                    buttonView.setText(R.string.detect_disable);
                }
                // The glucometer has no code in deviceType, so it can always be turned off and
                // saves the argument directly.
                sp.setBool("isOpen_glu", isChecked);
                break;
            case R.id.cb_oximeter_detect:
                if (isChecked) {
                    buttonView.setText(R.string.detect_enable);
                    addItem(2);
                } else {
                    buttonView.setText(R.string.detect_disable);
                    removeItem(2, buttonView);
                }
                sp.setBool("isOpen_oxi", buttonView.isChecked());
                break;
            case R.id.cb_heartrate_wristband_detect:
                if (isChecked) {
                    buttonView.setText(R.string.detect_enable);
                    addItem(4);
                } else {
                    buttonView.setText(R.string.detect_disable);
                    removeItem(4, buttonView);
                }
                sp.setBool("isOpen_wri", buttonView.isChecked());
                break;
            case R.id.cb_spirometer_fenribex_detect:
                if (isChecked) {
                    buttonView.setText(R.string.detect_enable);
                    addItem(3);
                } else {
                    buttonView.setText(R.string.detect_disable);
                    removeItem(3, buttonView);
                }
                sp.setBool("isOpen_spi", buttonView.isChecked());
                break;
        }
    }

    /**
     * 从列表中移除当前项
     */
    private void removeItem(int item, CompoundButton buttonView) {
        //如果当前列表只有1项，不支持移除当前项
        if (deviceType.size() == 1) {
            // Example: with only the oximeter on, deviceType is [2]; unchecking it shows this
            // prompt and the list stays [2].
            showToast(getResources().getString(R.string.detect_none_prompt));
            // This call fires onCheckedChanged again with isChecked true. addItem finds the code
            // already in the list, so nothing is added; the caller then saves the box's state.
            buttonView.setChecked(true);
            buttonView.setText(R.string.detect_enable);
        } else {
            // Removes the matching code; addItem keeps codes unique, so at most one entry matches.
            // Example: [3, 1] with item 1 leaves [3].
            for (int i = 0; i < deviceType.size(); i++) {
                if (deviceType.get(i) == item) {
                    deviceType.remove(i);
                }
            }
        }
    }


    /**
     * 添加当前项
     */
    private void addItem(int item) {
        // Linear scan over at most four codes; a code already present is not added twice.
        for (Integer data : deviceType) {
            if (data == item) {
                return;
            }
        }
        deviceType.add(item);
    }


    @Override
    protected void onDestroy() {
        //如果当前列表为空，默认为3
        if (deviceType.size() == 0) {
            // If every device is off, the posted list becomes [3].
            deviceType.add(3);
        }
        // 按照从小到大排序
        Collections.sort(deviceType);

        // The sorted list is posted before super.onDestroy. Example: enabling the wristband and
        // then the sphygmomanometer gives [4, 1], which is posted as [1, 4].
        EventBusUtils.post(new MessageEvent.DeviceTypeEvent(deviceType));
        super.onDestroy();
    }
}
