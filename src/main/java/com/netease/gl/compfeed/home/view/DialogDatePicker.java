/*
 * Shows a bottom dialog with year, month and day wheels and writes the chosen date string to a
 * LiveData. initData builds fixed lists of month numbers and of day numbers per month length, plus
 * lists cut at today's month and day, and refreshDate sets the year range. init wires Cancel and
 * Done and makes each year or month change reload the dependent wheel through getMonth and
 * getDayByMonthAndYear. updateCurrent parses the starting date and positions the three wheels,
 * while the limit flag restricts the offered years, months and days to those up to today.
 */
package com.netease.gl.compfeed.home.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.DialogDatePickerBinding;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.service.base.ui.widget.wheelview.OnWheelChangedListener;
import com.netease.gl.service.base.ui.widget.wheelview.WheelView;
import com.netease.xcrash.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DialogDatePicker extends SafeAppCompatDialog {
    private DialogDatePickerBinding mBinding;
    private MutableLiveData<String> ret;
    private String current;
    /**
     * Month numbers with 31 days, filled in initData; getDayByMonthAndYear checks membership to
     * choose between the 31-day and 30-day lists.
     */
    private List<Integer> solarMonth = new ArrayList<>();
    private List<String> years = new ArrayList<>();
    private List<String> months = new ArrayList<>();
    /**
     * Day-number strings built in initData: 1 to 29 and 1 to 28 for February in leap and other
     * years, 1 to 30 and 1 to 31 for other months.
     */
    private List<String> learMonthDay = new ArrayList<>();
    private List<String> nonLearMonthDay = new ArrayList<>();
    private List<String> solarMonthDay = new ArrayList<>();
    private List<String> lunarMonthDay = new ArrayList<>();

    /**
     * Months up to the current month and days up to today, used instead of the full lists when
     * limit is set and the wheels show this year or this month.
     */
    private List<String> currentMonth = new ArrayList<>();
    private List<String> currentDay = new ArrayList<>();

    //默认是不限制时间
    private boolean limit = false;

    /**
     * Reset to the present in onCreate before initData, so the limited lists and year range
     * reflect when the dialog opened.
     */
    private Calendar nowCalendar = Calendar.getInstance();

    private static final String DEFAULT_DATE = "";

    public DialogDatePicker(Context context, MutableLiveData<String> ret, String current, boolean limit) {
        super(context, R.style.GlDialog);
        this.ret = ret;
        this.current = current;
        this.limit = limit;
    }

    /**
     * With limit set and the current year chosen, only months up to now are offered; in May that
     * is 1 to 5, while any other year gets all twelve.
     */
    private List<String> getMonth(int year){
        return limit && year==nowCalendar.get(Calendar.YEAR)
                ? currentMonth
                : months;
    }

    /**
     * Limit plus the current year and month gives days up to today. Otherwise February follows the
     * leap rule: 2024 and 2000 give 29 days, 1900 (divisible by 100 but not 400) gives 28; months
     * in solarMonth get 31, the rest 30.
     */
    public List<String> getDayByMonthAndYear(int year, int month){
        return limit &&
                year==nowCalendar.get(Calendar.YEAR) && month==(nowCalendar.get(Calendar.MONTH)+1)
                ? currentDay
                : (month==2
                ? (((year%4==0 && year%100!=0) || year%400==0) ? learMonthDay:nonLearMonthDay)
                : (solarMonth.contains(month) ? solarMonthDay : lunarMonthDay));
    }

    public void init(){
        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogDatePicker.this.dismiss();
            }
        });

        mBinding.tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Month and day are parsed only to test for single digits, which get the Util.d
                // string prefixed; if parsing fails the raw text is used unpadded.
                String month = mBinding.wvMonth.getCurrentItem().toString();
                String day = mBinding.wvDay.getCurrentItem().toString();
                try {
                    int _month = Integer.parseInt(month);
                    int _day = Integer.parseInt(day);
                    String padding = Util.d("");
                    // 不足两位数时补位
                    if(_month<10) month = padding+month;
                    if(_day<10) day = padding+day;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String year = mBinding.wvYear.getCurrentItem().toString();
                String separator = Util.d("");
                String toRet = year + separator + month + separator + day;
                // The year, month and day joined by the separator string are sent only when they
                // differ from the value passed in.
                if(!toRet.equals(current)) {
                    ret.setValue(toRet);
                }
                dismiss();
            }
        });

        // A new year reloads the month wheel through getMonth, so the limited month list appears
        // only for the current year; the year comes from the wheel's current index, and a
        // non-numeric item is caught and printed.
        mBinding.wvYear.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView v, int oldIndex, int newIndex) {
                try {
                    int year = Integer.parseInt(mBinding.wvYear.getItem(mBinding.wvYear.getCurrentIndex()).toString());
                    List<String> months = getMonth(year);
                    mBinding.wvMonth.setEntries(months.toArray(new String[months.size()]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A new month reloads the day wheel for the chosen year and month, which also picks up
        // February's length in leap years.
        mBinding.wvMonth.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView v, int oldIndex, int newIndex) {
                try {
                    int year = Integer.parseInt(mBinding.wvYear.getItem(mBinding.wvYear.getCurrentIndex()).toString());
                    int month = Integer.parseInt(mBinding.wvMonth.getItem(mBinding.wvMonth.getCurrentIndex()).toString());
                    List<String> days = getDayByMonthAndYear(year, month);
                    mBinding.wvDay.setEntries(days.toArray(new String[days.size()]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds every lookup list and ends with refreshDate, so years exist before updateCurrent
     * fills the wheels.
     */
    public void initData() {
        for (int i = 1; i < 13; i++) {
            months.add(i + "");
        }
        for (int i = 1; i <= 29; i++) {
            learMonthDay.add(i + "");
        }
        for (int i = 1; i <= 28; i++) {
            nonLearMonthDay.add(i + "");
        }
        for (int i = 1; i <= 30; i++) {
            lunarMonthDay.add(i + "");
        }
        for (int i = 1; i <= 31; i++) {
            solarMonthDay.add(i + "");
        }

        // Calendar.MONTH counts from 0, so +1 makes currentMonth run from 1 to the present month
        // number.
        for (int i = 1; i <= nowCalendar.get(Calendar.MONTH)+1; i++) {
            currentMonth.add(i + "");
        }
        for (int i = 1; i <= nowCalendar.get(Calendar.DAY_OF_MONTH); i++) {
            currentDay.add(i + "");
        }

        solarMonth.add(1);
        solarMonth.add(3);
        solarMonth.add(5);
        solarMonth.add(7);
        solarMonth.add(8);
        solarMonth.add(10);
        solarMonth.add(12);
        refreshDate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: nowCalendar is set before initData builds the limited lists, init
        // attaches listeners, and updateCurrent runs last, once the content view is in place, to
        // fill and position all three wheels.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_date_picker, null, false);
        nowCalendar.setTime(new Date());
        initData();
        init();

        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setContentView(mBinding.getRoot());
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        updateCurrent(current);
    }

    /**
     * Years start at 1900 and end at the current year under limit or 2100 otherwise; clearing
     * first keeps repeat calls from duplicating entries.
     */
    public void refreshDate(){
        if(limit){
            years.clear();
            for (int i = 1900; i <= nowCalendar.get(Calendar.YEAR); i++) {
                years.add(i + "");
            }
        }
        else {
            years.clear();
            for (int i = 1900; i <= 2100; i++) {
                years.add(i + "");
            }
        }
    }

    /**
     * Empty input is replaced by the Util.d string before parsing; if parsing throws a
     * ParseException the wheels fall back to 1995, month 1, day 1.
     */
    public void updateCurrent(String current){
        if(TextUtils.isEmpty(current)) current = Util.d("");
        SimpleDateFormat formatter = new SimpleDateFormat(Util.d(""));
        int year = 1995;
        int month = 1;
        int day = 1;
        Date date = null;
        try {
            date = formatter.parse(current);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH)+1;
            day = c.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The month and day lists depend on the parsed year and month, so limit applies to the
        // starting position too.
        mBinding.wvYear.setEntries(years.toArray(new String[years.size()]));
        List<String> months = getMonth(year);
        List<String> days = getDayByMonthAndYear(year, month);
        mBinding.wvMonth.setEntries(months.toArray(new String[months.size()]));
        mBinding.wvDay.setEntries(days.toArray(new String[days.size()]));

        // Lists begin at 1900, month 1 and day 1, so positions are offsets: 1995-03-07 becomes
        // indexes 95, 2 and 6.
        mBinding.wvYear.setCurrentIndex(year-1900);
        mBinding.wvMonth.setCurrentIndex(month - 1);
        mBinding.wvDay.setCurrentIndex(day - 1);
    }
}
