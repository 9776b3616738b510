/*
 * A bottom-anchored picker dialog that offers one of three wheel layouts: year/month/day,
 * hour/minute, or a single caller-supplied list. The constructor chooses the layout from the style
 * code, then builds and shows it at once. Each wheel's selection listener writes the chosen text
 * into a per-layout buffer (dateYMD, dateHM, or the static position). The confirm button then
 * builds the result string from that buffer and passes it to the click listener. For
 * year/month/day, changing the year or month rebuilds the day wheel so it matches that month's
 * length.
 */
package com.fenribex.healthyplatform.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 自定义WheelView Dialog
 */
public class WheelViewDialog extends AlertDialog {

    /**
     * Index of the item last picked on the single-list wheel, and the index the confirm button
     * reads. It is static, so every instance shares it, and initData resets it to 0 whenever any
     * dialog is constructed.
     */
    private static int position;

    /**
     * Style codes that initView switches on. They are private, so callers pass the raw values: 1
     * for year/month/day, 2 for hour/minute, 4 for a single list. 3 matches no case, so initView
     * builds nothing for it.
     */
    private static final int YMD_STYLE = 1;
    private static final int HMS_STYLE = 2;
    private static final int YMD_HMS_STYLE = 3;
    private static final int SINGLE_ARRAYS = 4;
    private int currentStyle;
    private int initYear = -1;
    private int initMonth = -1;
    private int initDay = -1;
    private String title;
    private List<String> mData;
    private WheelView year, month, day;
    private WheelView hour, minute;
    private WheelView single;
    private WheelView.WheelViewStyle defaultStyle;
    /**
     * These bound the year wheel. createYear runs inclusively from START_YEAR to END_YEAR, and
     * initData overwrites END_YEAR with the current year, so the wheel has (current year − 1950 +
     * 1) entries.
     */
    private int START_YEAR = 1950, END_YEAR = 2016;
    private Context mContext;
    //取消、确定
    private TextView cancel, confirm;
    /**
     * These listeners are read only when a wheel or button event fires, so they can be set after
     * construction, even though the views are built and shown in the constructor. Each call site
     * checks for null, so leaving one unset just drops that callback.
     */
    private onWheelViewDialogItemSelectedListener onWheelViewDialogItemSelectListener;
    private onWheelViewDialogSingleItemSelectedListener onWheelViewDialogSingleItemSelectedListener;
    private onWheelViewDialogClickListener onWheelViewDialogClickListener;

    /**
     * These three sizes are filled in initData from fixed pixel values through DensityUtils, then
     * shared by the wheel style and by every setExtraText call.
     */
    private int DEFAULT_MARGIN;

    private int DEFAULT_TEXT_SIZE;

    private int DEFAULT_TAB_SIZE;

    /**
     * Optional label shown beside the single-list wheel. When it is empty, initSingleArrays skips
     * setExtraText.
     */
    private String extraTag;

    /**
     * Called on each wheel change with the item text at the new position. Year, month and day
     * arrive unpadded ("3"); hour and minute arrive zero-padded ("03").
     */
    public interface onWheelViewDialogItemSelectedListener {

        void onYearWheelItemSelectedListener(String year);

        void onMonthWheelItemSelectedListener(String month);

        void onDayWheelItemSelectedListener(String day);

        void onHourWheelItemSelectedListener(String hour);

        void onMinuteWheelItemSelectedListener(String minute);
    }

    /**
     * onConfirm receives the assembled buffer: year-month-day joined by "-", hour and minute
     * joined by ":", or the chosen list item. Nothing in this class dismisses the dialog on either
     * button, so the implementation must do that itself.
     */
    public interface onWheelViewDialogClickListener {
        void onCancel();

        void onConfirm(String date);
    }

    /**
     * Used only by the single-list layout, with the item text at the newly selected position.
     */
    public interface onWheelViewDialogSingleItemSelectedListener {
        void onSingleWheelItemSelectedListener(String item);
    }

    public WheelViewDialog(Context context) {
        super(context);
    }

    /**
     * The order matters here. mContext must be set before initData, because the DensityUtils
     * conversions read it. initData must run before initDefaultStyle, because the style copies
     * DEFAULT_TEXT_SIZE. initView comes last, because it shows the dialog and wires every wheel.
     */
    public WheelViewDialog(Context context, int currentStyle) {
        super(context);
        this.mContext = context;
        initData();
        this.currentStyle = currentStyle;
        initDefaultStyle();
        initView(currentStyle);
    }

    /**
     * mData, title and extraTag must be assigned before initView, because initSingleArrays reads
     * all three while building the list wheel.
     */
    public WheelViewDialog(Context context, int currentStyle, List<String> mData, String title, String extraTag) {
        super(context);
        this.mContext = context;
        initData();
        this.currentStyle = currentStyle;
        initDefaultStyle();
        this.mData = mData;
        this.title = title;
        this.extraTag = extraTag;
        initView(currentStyle);
    }

    public void ShowDialog() {

    }

    /**
     * Five slots: year, "-", month, "-", day. The confirm button concatenates them in order. Month
     * and day are stored unpadded, so March 7 gives "3" and "7" in slots 2 and 4.
     */
    private List<String> dateYMD;

    /**
     * Three slots: hour, ":", minute. The confirm button concatenates them.
     */
    private List<String> dateHM;

    /**
     * Only valid after the year/month/day layout has been built, because it reads the year, month
     * and day wheels. It writes the values into dateYMD first, so confirm returns them even when a
     * value is outside a wheel's range and no selection moves. Each loop stops at the first
     * matching item.
     */
    public void initYMD(int year, int month, int day) {
        dateYMD.set(0, String.valueOf(year));
        dateYMD.set(2, String.valueOf(month));
        dateYMD.set(4, String.valueOf(day));
        for (int i = 0; i < this.year.getWheelCount(); i++) {
            if (year == Integer.valueOf((String) createYear().get(i))) {
                this.year.setSelection(i);
                break;
            }
        }
        for (int i = 0; i < this.month.getWheelCount(); i++) {
            if (month == Integer.valueOf((String) createMonth().get(i))) {
                this.month.setSelection(i);
                this.month.invalidate();
                break;
            }
        }

        // The day list is rebuilt from the wheels' current year and month selections, so the year
        // and month loops above must run first. That way the day index is searched in a list of
        // the right length, for example 29 entries for February of a leap year.
        for (int i = 0; i < this.day.getWheelCount(); i++) {
            if (day == Integer.valueOf((String) createformaerDay((String) this.year.getSelectionItem(), (String) this.month.getSelectionItem()).get(i))) {
                this.day.setSelection(i);
                this.day.invalidate();
                break;
            }
        }

    }

    /**
     * Only valid for the hour/minute layout. The loops have no break, but hour and minute items
     * are unique, so at most one index matches each. dateHM itself is written only by the wheel
     * listeners in initHM().
     */
    public void initHM(int hour, int minute) {
        for (int i = 0; i < this.hour.getWheelCount(); i++) {
            if (hour == Integer.valueOf((String) createHours().get(i))) {
                this.hour.setSelection(i);
            }
        }
        for (int i = 0; i < this.minute.getWheelCount(); i++) {
            if (minute == Integer.valueOf((String) createMinutes().get(i))) {
                this.minute.setSelection(i);
            }
        }
    }

    /**
     * Fills the default confirm buffers from the clock, so an unmoved wheel confirms today's date
     * or the current time. It also converts the shared sizes.
     */
    private void initData() {
        position = 0;
        // This replaces the field's initial END_YEAR value, so the year wheel always ends at the
        // current year.
        this.END_YEAR = Calendar.getInstance().get(Calendar.YEAR);
        dateYMD = new ArrayList<>();
        dateYMD.add(String.valueOf(END_YEAR));
        dateYMD.add("-");
        // Calendar.MONTH counts from 0, so adding 1 gives the "1".."12" form used by createMonth
        // and by the month lookups in changeDayWheel.
        dateYMD.add(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1));
        dateYMD.add("-");
        dateYMD.add(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));

        dateHM = new ArrayList<>();
        // These start padded like the wheel items ("00" to "59"), so the unmoved wheels confirm
        // "09:05" just as a pick of 9 and 5 does.
        dateHM.add(String.format("%02d", Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
        dateHM.add(":");
        dateHM.add(String.format("%02d", Calendar.getInstance().get(Calendar.MINUTE)));
        //设置默认间隔距离
        DEFAULT_MARGIN = (int) DensityUtils.px2dp(mContext, 60);
        DEFAULT_TEXT_SIZE = (int) DensityUtils.px2sp(mContext, 30); //默认Text大小
        DEFAULT_TAB_SIZE = (int) DensityUtils.px2sp(mContext, 48); //默认Tab标签大小
    }

    //初始化Dialog的默认风格
    private void initDefaultStyle() {
        // One style object is shared by every wheel in the layout. Text size and selected text
        // size are both DEFAULT_TEXT_SIZE, so the selected item differs only in colour.
        defaultStyle = new WheelView.WheelViewStyle();
        defaultStyle.backgroundColor = mContext.getResources().getColor(R.color.white);
        defaultStyle.holoBorderColor = mContext.getResources().getColor(R.color.grey_line);
        defaultStyle.textColor = mContext.getResources().getColor(R.color.black);
        defaultStyle.selectedTextColor = mContext.getResources().getColor(R.color.main);
        defaultStyle.textSize = DEFAULT_TEXT_SIZE;
        defaultStyle.selectedTextSize = DEFAULT_TEXT_SIZE;

    }

    /**
     * Exactly one layout is built per instance. The style code is fixed once the constructor has
     * run, and other values leave the window without any wheels.
     */
    private void initView(int currentStyle) {
        switch (currentStyle) {
            case YMD_STYLE:
                initYMD();
                break;
            case HMS_STYLE:
                initHM();
                break;
            case SINGLE_ARRAYS:
                initSingleArrays();
                break;
        }
    }

    /**
     * Builds, shows and wires the year/month/day layout. The year and month wheels get their full
     * data here, and the day wheel gets the length of the month that is initially selected.
     */
    private void initYMD() {
        // show() runs before the window's content is replaced. An AlertDialog creates its own
        // content when it is first shown, and a setContentView made earlier would be overwritten
        // by it. findViewById below also needs this layout to be in place.
        show();
        Window window = getWindow();
        window.setContentView(R.layout.dialog_wheelview_yyyymmdd);
        //设置Window宽度
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay(); //获取屏幕尺寸
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dialog window is stretched to the display width in pixels. Together with bottom
        // gravity, this makes it a full-width sheet at the bottom of the screen.
        lp.width = display.getWidth(); //设置宽度
        getWindow().setAttributes(lp);
        //设置从底部弹出
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_wheelView_fullScreen_bottom_style);//添加动画
        //初始化View
        year = (WheelView) findViewById(R.id.wheel_year_wheelView_dialog);
        month = (WheelView) findViewById(R.id.wheel_month_wheelView_dialog);
        day = (WheelView) findViewById(R.id.wheel_day_wheelView_dialog);
        //添加数据-年份
        year.setWheelAdapter(new ArrayWheelAdapter(mContext));
        year.setWheelData(createYear());
        // Seven items are visible at a time; an odd count leaves one centred selection row.
        year.setWheelSize(7);
        year.setStyle(defaultStyle);
        year.setSkin(WheelView.Skin.Holo);
        // The year label gets 40 extra units of margin, to clear the year digits, which are wider
        // than month or day numbers.
        year.setExtraText(mContext.getResources().getString(R.string.year), mContext.getResources().getColor(R.color.main), DEFAULT_TAB_SIZE, DEFAULT_MARGIN + 40);
        //添加数据-月份
        month.setWheelAdapter(new ArrayWheelAdapter(mContext));
        month.setWheelData(createMonth());
        month.setStyle(defaultStyle);
        month.setSkin(WheelView.Skin.Holo);
        month.setWheelSize(7);
        month.setExtraText(mContext.getResources().getString(R.string.month), mContext.getResources().getColor(R.color.main), DEFAULT_TAB_SIZE, DEFAULT_MARGIN);
        //添加数据-天
        day.setWheelAdapter(new ArrayWheelAdapter(mContext));
        // Seeds the day wheel from the year and month selections that are already set. For
        // February this yields 28 or 29 items depending on the selected year.
        day.setWheelData(createformaerDay((String) year.getSelectionItem(), (String) month.getSelectionItem()));
        day.setStyle(defaultStyle);
        day.setWheelSize(7);
        day.setSkin(WheelView.Skin.Holo);
        day.setExtraText(mContext.getResources().getString(R.string.day), mContext.getResources().getColor(R.color.main), DEFAULT_TAB_SIZE, DEFAULT_MARGIN);
        //初始化按钮
        cancel = (TextView) findViewById(R.id.tv_ad_cancel);
        confirm = (TextView) findViewById(R.id.tv_ad_confirm);
        //设置监听事件
        initYMDListener();
    }

    //设置WheelView Item监听事件
    private void initYMDListener() {
        //设置年份监听事件
        year.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            // Reports the year, resizes the day wheel for the new year combined with the current
            // month (this only matters for February), then stores the year in slot 0.
            @Override
            public void onItemSelected(int position, Object o) {
                if (onWheelViewDialogItemSelectListener != null) {
                    onWheelViewDialogItemSelectListener.onYearWheelItemSelectedListener((String) year.getItemAtPosition(position));
                }
                // Uses the new value o rather than year.getSelectionItem(), so the leap-year check
                // sees the year just picked.
                changeDayWheel((String) o, (String) month.getSelectionItem());
                dateYMD.set(0, (String) o);
            }
        });
        //设置月份监听事件
        month.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                if (onWheelViewDialogItemSelectListener != null) {
                    onWheelViewDialogItemSelectListener.onMonthWheelItemSelectedListener((String) month.getItemAtPosition(position));
                }
                // The month is taken from o and the year from the year wheel's current selection.
                // The day wheel is rebuilt before slot 2 is updated.
                changeDayWheel((String) year.getSelectionItem(), (String) o);
                dateYMD.set(2, (String) o);
            }
        });
        //设置天监听事件
        day.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                if (onWheelViewDialogItemSelectListener != null) {
                    onWheelViewDialogItemSelectListener.onDayWheelItemSelectedListener((String) day.getItemAtPosition(position));
                }
                // Slot 4 is the only place the picked day is recorded. The confirm button reads it
                // from here, not from the day wheel.
                dateYMD.set(4, (String) o);
            }
        });
        //设置按钮监听事件
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWheelViewDialogClickListener != null) {
                    onWheelViewDialogClickListener.onCancel();
                }
            }
        });
        // Joins the five dateYMD slots in order, for example "…-3-7" for March 7. Nothing is sent
        // if no click listener has been set.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWheelViewDialogClickListener != null) {
                    StringBuffer s = new StringBuffer();
                    for (String s1 : dateYMD)
                        s.append(s1);
                    onWheelViewDialogClickListener.onConfirm(s.toString());
                }
            }
        });
    }

    //当Year、Month更改时，Day对应的天数的改变，其中考虑闰年情况
    private void changeDayWheel(String year, String month) {
        // Replaces the day wheel's data with 31, 30, 29 or 28 numbered days. The month string must
        // be unpadded, so "3" matches the 31-day set but "03" would fall through to the February
        // branch.
        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        String[] months_little = {"4", "6", "9", "11"};
        List<String> list_big = Arrays.asList(months_big);
        List<String> list_little = Arrays.asList(months_little);
        ArrayList<String> days31 = new ArrayList<>();
        ArrayList<String> days30 = new ArrayList<>();
        ArrayList<String> days29 = new ArrayList<>();
        ArrayList<String> days28 = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            days31.add(String.valueOf(i));
        }
        for (int i = 1; i <= 30; i++) {
            days30.add(String.valueOf(i));
        }
        for (int i = 1; i <= 29; i++) {
            days29.add(String.valueOf(i));
        }
        for (int i = 1; i <= 28; i++) {
            days28.add(String.valueOf(i));
        }
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i <= 12; i++) {
            if (list_big.contains(month)) {
                day.setWheelData(days31);
            } else if (list_little.contains(month)) {
                day.setWheelData(days30);
            } else {
                int yearInt = Integer.valueOf(year);
                // Gregorian leap rule: a year is leap if divisible by 4 but not by 100, or if
                // divisible by 400. So 1900 gives 28 days and 2000 gives 29. Integer.valueOf
                // throws NumberFormatException if the year text is not numeric.
                if ((yearInt % 4) == 0 && (yearInt % 100) != 0 || ((yearInt % 400) == 0)) {
                    day.setWheelData(days29);
                } else {
                    day.setWheelData(days28);
                }
            }
        }
    }

    /**
     * Builds, shows and wires the hour/minute layout, using the same window setup as the
     * year/month/day layout. Both wheels hold zero-padded strings, so the buffer holds matching
     * text whether it came from initData or from a pick.
     */
    private void initHM() {
        show();
        Window window = getWindow();
        window.setContentView(R.layout.dialog_wheelview_hhmm);
        //设置Window宽度
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay(); //获取屏幕尺寸
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        getWindow().setAttributes(lp);
        //设置从底部弹出
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_wheelView_fullScreen_bottom_style);//添加动画
        //初始化View
        hour = (WheelView) findViewById(R.id.wheel_hour_wheelView_dialog);
        minute = (WheelView) findViewById(R.id.wheel_minute_wheelView_dialog);
        //添加数据-时
        hour.setWheelAdapter(new ArrayWheelAdapter(mContext));
        hour.setWheelData(createHours());
        hour.setStyle(defaultStyle);
        hour.setSkin(WheelView.Skin.Holo);
        hour.setWheelSize(7);
        hour.setExtraText(mContext.getResources().getString(R.string.hour), mContext.getResources().getColor(R.color.main), DEFAULT_TAB_SIZE, DEFAULT_MARGIN);
        hour.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                if (onWheelViewDialogItemSelectListener != null) {
                    onWheelViewDialogItemSelectListener.onHourWheelItemSelectedListener((String) hour.getItemAtPosition(position));
                }
                // Slot 0 is the only place the picked hour is recorded; the confirm button reads
                // dateHM, not the wheels.
                dateHM.set(0, (String) o);
            }
        });
        //添加数据-分
        minute.setWheelAdapter(new ArrayWheelAdapter(mContext));
        minute.setWheelData(createMinutes());
        minute.setStyle(defaultStyle);
        minute.setWheelSize(7);
        minute.setSkin(WheelView.Skin.Holo);
        minute.setExtraText(mContext.getResources().getString(R.string.minute), mContext.getResources().getColor(R.color.main), DEFAULT_TAB_SIZE, DEFAULT_MARGIN);
        minute.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                if (onWheelViewDialogItemSelectListener != null) {
                    onWheelViewDialogItemSelectListener.onMinuteWheelItemSelectedListener((String) minute.getItemAtPosition(position));
                }
                dateHM.set(2, (String) o);
            }
        });
        //初始化按钮
        cancel = (TextView) findViewById(R.id.tv_ad_cancel);
        confirm = (TextView) findViewById(R.id.tv_ad_confirm);
        //设置监听事件
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWheelViewDialogClickListener != null) {
                    onWheelViewDialogClickListener.onCancel();
                }
            }
        });
        // Joins the three dateHM slots, so hour "09" and minute "05" give "09:05".
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWheelViewDialogClickListener != null) {
                    StringBuffer s = new StringBuffer();
                    for (String s1 : dateHM)
                        s.append(s1);
                    onWheelViewDialogClickListener.onConfirm(s.toString());
                }
            }
        });
    }

    /**
     * Builds, shows and wires the single-list layout from mData and title. The confirm result is
     * the list item at the shared static position.
     */
    private void initSingleArrays() {
        show();
        Window window = getWindow();
        window.setContentView(R.layout.dialog_wheelview_single);
        //设置Window宽度
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay(); //获取屏幕尺寸
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        getWindow().setAttributes(lp);
        //设置从底部弹出
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_wheelView_fullScreen_bottom_style);//添加动画
        TextView titleTv = (TextView) findViewById(R.id.tv_ad_title);
        titleTv.setText(title);
        //初始化View
        single = (WheelView) findViewById(R.id.wheel_single_wheelView_dialog);
        minute = (WheelView) findViewById(R.id.wheel_minute_wheelView_dialog);
        //添加数据
        single.setWheelAdapter(new ArrayWheelAdapter(mContext));
        single.setWheelData(mData);
        single.setStyle(defaultStyle);
        single.setSkin(WheelView.Skin.Holo);
        // Forces an odd visible count capped at 7, so one row sits in the centre. For example, 4
        // items show 3, 5 items show 5, and 10 items become 9 and then 7.
        int size = mData.size() % 2 == 0 ? mData.size() - 1 : mData.size();
        size = size > 7 ? 7 : size;
        single.setWheelSize(size);
        // The label is added only when extraTag has text, so this layout can run without a unit
        // tag.
        if (!StringUtils.isEmpty(extraTag)) {
            single.setExtraText(extraTag, mContext.getResources().getColor(R.color.main), DEFAULT_TAB_SIZE, DEFAULT_MARGIN);
        }
        single.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                if (onWheelViewDialogSingleItemSelectedListener != null) {
                    onWheelViewDialogSingleItemSelectedListener.onSingleWheelItemSelectedListener((String) single.getItemAtPosition(position));
                }
                // Assigns the static field explicitly, because the listener's parameter of the
                // same name hides it.
                WheelViewDialog.position = position;
            }
        });

        //初始化按钮
        cancel = (TextView) findViewById(R.id.tv_ad_cancel);
        confirm = (TextView) findViewById(R.id.tv_ad_confirm);
        //设置监听事件
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWheelViewDialogClickListener != null) {
                    onWheelViewDialogClickListener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWheelViewDialogClickListener != null) {
                    // Reads the shared static index. If the wheel was never moved after
                    // construction, initData has left it at 0, so the first item is returned.
                    onWheelViewDialogClickListener.onConfirm(mData.get(position));
                }
            }
        });
    }

    //设置监听事件--WheelItem监听器
    public void setOnWheelViewDialogItemSelectListener(onWheelViewDialogItemSelectedListener onWheelViewDialogItemSelectListener) {
        this.onWheelViewDialogItemSelectListener = onWheelViewDialogItemSelectListener;
    }

    //设置监听事件--WheelItem监听器
    public void setOnWheelViewDialogSingleItemSelectedListener(onWheelViewDialogSingleItemSelectedListener onWheelViewDialogSingleItemSelectedListener) {
        this.onWheelViewDialogSingleItemSelectedListener = onWheelViewDialogSingleItemSelectedListener;
    }

    //设置监听事件--按钮监听器
    public void setOnWheelViewDialogClickListener(onWheelViewDialogClickListener onWheelViewDialogClickListener) {
        this.onWheelViewDialogClickListener = onWheelViewDialogClickListener;
    }

    //创建Year数据
    private ArrayList<String> createYear() {
        // Inclusive range, so both 1950 and the current year appear. initYMD(int,int,int) relies
        // on this exact order to map a year number to a wheel index.
        ArrayList<String> year = new ArrayList<>();
        for (int i = START_YEAR; i <= END_YEAR; i++) {
            year.add(String.valueOf(i));
        }
        return year;
    }

    private ArrayList<String> createYear(int START_YEAR, int END_YEAR) {
        ArrayList<String> year = new ArrayList<>();
        for (int i = START_YEAR; i < END_YEAR; i++) {
            year.add(String.valueOf(START_YEAR));
        }
        return year;
    }

    //创建Month数据
    private ArrayList<String> createMonth() {
        // Unpadded "1".."12". This form must match the month strings in the 31-day and 30-day
        // arrays used by changeDayWheel and createformaerDay.
        ArrayList<String> month = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            month.add(String.valueOf(i));
        }
        return month;
    }

    //创建Day数据, 参数为当前的年份和月份
    private ArrayList<String> createformaerDay(String currentYear, String currentMonth) {
        // Returns the day list for the given year and month, using the same month sets and leap
        // rule as changeDayWheel. It is used for the initial day data and for index lookups in
        // initYMD(int,int,int).
        int yearInt = Integer.valueOf(currentYear);
        int monthInt = Integer.valueOf(currentMonth);
        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        String[] months_little = {"4", "6", "9", "11"};
        List months_big1 = Arrays.asList(months_big);
        List months_little1 = Arrays.asList(months_little);

        ArrayList<String> day = new ArrayList<>();
        //判断大小月及是否闰年,用来确定"日"的数据
        if (months_big1.contains(currentMonth)) {
            for (int j = 1; j <= 31; j++) {
                day.add(String.valueOf(j));
            }
        } else if (months_little1.contains(currentMonth)) {
            for (int k = 1; k <= 30; k++) {
                day.add(String.valueOf(k));
            }
        } else {
            // For example, year 2024 with month "2" yields 29 days, and 2023 yields 28. Any month
            // outside both sets, including "2", reaches this branch.
            if (((yearInt % 4 == 0) && yearInt % 100 != 0) || yearInt % 400 == 0) {
                for (int m = 1; m <= 29; m++) {
                    day.add(String.valueOf(m));
                }
            } else {
                for (int n = 1; n <= 28; n++) {
                    day.add(String.valueOf(n));
                }
            }
        }
        return day;
    }

    //创建Day数据
    private HashMap<String, List<String>> createDay(String currentYear, String currentMonth) {
        HashMap<String, List<String>> map = new HashMap<>();
        int yearInt = Integer.valueOf(currentYear);
        int monthInt = Integer.valueOf(currentMonth);
        String months[] = new String[12];
        for (int i = 1; i <= 12; i++) {
            months[i] = String.valueOf(i);
        }

        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        String[] months_little = {"4", "6", "9", "11"};

        List list_big = Arrays.asList(months_big);

        List list_little = Arrays.asList(months_little);


        ArrayList<String> days31 = new ArrayList<>();
        ArrayList<String> days30 = new ArrayList<>();
        ArrayList<String> days29 = new ArrayList<>();
        ArrayList<String> days28 = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            days31.add(String.valueOf(i));
        }
        for (int i = 1; i <= 30; i++) {
            days30.add(String.valueOf(i));
        }
        for (int i = 1; i <= 29; i++) {
            days29.add(String.valueOf(i));
        }
        for (int i = 1; i <= 28; i++) {
            days28.add(String.valueOf(i));
        }
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < months.length; i++) {
            //判断大小月及是否闰年,用来确定"日"的数据
            if (list_big.contains(months[i])) {
                map.put(months[i], days31);
            } else if (list_little.contains(months[i])) {
                map.put(months[i], days30);
            } else {
                if (((yearInt % 4 == 0) && yearInt % 100 != 0) || yearInt % 400 == 0) {
                    map.put(months[i], days29);
                } else {
                    map.put(months[i], days28);
                }
            }
        }
        return map;
    }

    //创建Hour数据
    private ArrayList<String> createHours() {
        // Zero-padded "00".."23", which keeps a picked hour in the same form as the default that
        // initData writes into dateHM.
        ArrayList<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
        }
        return hours;
    }

    //创建Minute数据
    private ArrayList<String> createMinutes() {
        // Zero-padded "00".."59", matching the padded minute default in dateHM, so confirm output
        // has the same shape in both cases.
        ArrayList<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add("" + i);
            }
        }
        return minutes;
    }
}
