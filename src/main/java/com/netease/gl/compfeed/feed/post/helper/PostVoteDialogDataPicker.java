/*
 * Shows a bottom-anchored dialog with day, hour and minute wheels for choosing a date and time,
 * and posts the chosen moment to the MutableLiveData passed in. onCreate builds the day list
 * (today plus the next 365 days) and the hour and minute lists, wires the Cancel and Done buttons,
 * fills the wheels, and preselects either the given date or one week from now. While today is the
 * selected day, the hour and minute lists start at the current hour and minute. The two wheel
 * listeners rebuild those lists when the day wheel enters or leaves today, or when the hour wheel
 * moves on today. Done joins the three selected labels and parses them back into a Date.
 */
package com.netease.gl.compfeed.feed.post.helper;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.DialogPostVoteDatePickerBinding;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.ui.widget.wheelview.OnWheelChangedListener;
import com.netease.gl.service.base.ui.widget.wheelview.WheelView;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PostVoteDialogDataPicker extends SafeAppCompatDialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Day labels in the decoded day format. Index 0 is today and index i is today plus i days, 366
     * entries in all; the list is built once in initData and never rebuilt.
     */
    private List<String> days = new ArrayList<>();

    /**
     * Hour labels for the hour wheel, cleared and refilled by addDataToHourAndMinute, so it holds
     * either all 24 hours or only those from the current hour on.
     */
    private List<String> hour = new ArrayList<>();

    /**
     * Minute labels, refilled by both addData methods; it holds either all 60 minutes or only
     * those from the current minute on.
     */
    private List<String> minute = new ArrayList<>();

    /**
     * Receives the parsed Date when Done is pressed; nothing is posted on Cancel or when parsing
     * fails.
     */
    private MutableLiveData<Date> ret;

    private DialogPostVoteDatePickerBinding mBinding;

    /**
     * Today's label as formatted in initData; day labels are compared with it to decide whether
     * the hour and minute lists must be trimmed to the present.
     */
    private String todayString;

    /**
     * Date to preselect; null means the default of one week from now is preselected.
     */
    private Date currentDate;

    /**
     * Offset for the default selection: getDefaultDate adds this many days, and it is also the
     * day-wheel index chosen when a given date cannot be matched.
     */
    private static final int DEFAULT_DAYS = 7;

    public PostVoteDialogDataPicker(@NonNull Context context,@NonNull MutableLiveData<Date> ret, @Nullable Date currentDate) {
        super(context, R.style.GlDialog);
        this.ret = ret;
        this.currentDate = currentDate;
    }

    /**
     * The binding is inflated first because init and updateCurrent touch its views, and the lists
     * are filled before updateCurrent hands them to the wheels. The hour listener is attached only
     * after the initial selection, so preselecting an hour does not rebuild the minute list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a runtime patch is registered for this method, PatchProxy runs it instead and the
        // rest of the body is skipped; every method below opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 52867, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 52867, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_post_vote_date_picker, null, false);
        initData(currentDate);
        init();
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setContentView(mBinding.getRoot());
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        updateCurrent(currentDate);
        mBinding.wvDay.setOnWheelChangedListener(fixTimeListener);
        mBinding.wvHour.setOnWheelChangedListener(fixMinuteListener);
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52873, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 52873, new Class[0], Void.TYPE);
            return;
        }
        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 52881, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 52881, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                dismiss();

            }
        });

        // Done reads each wheel's label, joins the labels with the decoded separator and parses
        // the result with the decoded pattern, so the day, hour and minute label formats must line
        // up with that pattern.
        mBinding.tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String separator = Util.decode("");
                ViewClickTracker.trackClick(v);
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 52882, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 52882, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (ret != null) {
                    try {
                        StringBuilder builder = new StringBuilder();
                        builder.append(mBinding.wvDay.getCurrentItem().toString()).append(separator);
                        builder.append(mBinding.wvHour.getCurrentItem().toString()).append(separator);
                        builder.append(mBinding.wvMinute.getCurrentItem().toString());
                        SimpleDateFormat format = new SimpleDateFormat(Util.decode(""));
                        Date date = format.parse(builder.toString());
                        // postValue hands the value over to the main thread, so observers receive
                        // it there rather than inside this click call.
                        ret.postValue(date);
                    }catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                dismiss();
            }
        });
    }

    /**
     * Builds the 366 day labels by stepping one Calendar day at a time from now, then checks
     * whether the preselected date falls on today so the hour and minute lists can be trimmed.
     * With a null currentDate, isTodayCurrent stays false and the full 24 hours and 60 minutes are
     * offered, which matches the default selection a week ahead.
     */
    private void initData(Date currentDate) {
        if (PatchProxy.isSupport(new Object[]{currentDate}, this, changeQuickRedirect, false, 52872, new Class[]{Date.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{currentDate}, this, changeQuickRedirect, false, 52872, new Class[]{Date.class}, Void.TYPE);
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        SimpleDateFormat dateParser = new SimpleDateFormat(Util.decode(""));
        String date = dateParser.format(calendar.getTime());
        days.add(date);
        todayString = date;
        boolean isTodayCurrent = false;
        for(int i = 0; i < 365; i ++) {
            calendar.add(Calendar.DATE,1);
            date = dateParser.format(calendar.getTime());
            days.add(date);
        }
        if (currentDate != null) {
            try {
                if (StringUtil.safeEquals(todayString, dateParser.format(currentDate))) {
                    isTodayCurrent = true;
                } else {
                    isTodayCurrent = false;
                }
            }catch (Exception e) {
                e.printStackTrace();
                isTodayCurrent = true;
            }
        }
        addDataToHourAndMinute(isTodayCurrent);
    }

    /**
     * Rebuilds both lists from the current clock. With isNow set at 14:05, hour gets 14 to 23 (10
     * entries) and minute gets 5 to 59 (55 entries); with isNow false they get all 24 and all 60.
     * Values below ten get the decoded add prefix. Clearing first keeps repeated calls from
     * stacking duplicates. The minute list is trimmed by the current minute whichever hour is
     * selected.
     */
    private void addDataToHourAndMinute(boolean isNow) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isNow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 52869, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Byte(isNow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 52869, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        hour.clear();
        minute.clear();
        String add = Util.decode("");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        for(int i = 0; i < 24; i ++) {
            if (i >= h || !isNow) {
                hour.add(String.valueOf(i < 10 ? add + i : i));
            }
        }
        for(int i = 0; i < 60; i ++) {
            if (i >= m || !isNow) {
                minute.add(String.valueOf(i < 10 ? add + i : i));
            }
        }
    }

    /**
     * Does the same as the minute half of addDataToHourAndMinute; it is used when only the hour
     * wheel moved, so the hour list and its selection stay untouched.
     */
    private void addDataToMinute(boolean isNow) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isNow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 52871, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Byte(isNow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 52871, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        minute.clear();
        String add = Util.decode("");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int m = calendar.get(Calendar.MINUTE);
        for(int i = 0; i < 60; i ++) {
            if (i >= m || !isNow) {
                minute.add(String.valueOf(i < 10 ? add + i : i));
            }
        }
    }

    /**
     * Runs when the day wheel moves to or from today. It rebuilds both lists for the new day and
     * pushes them into the hour and minute wheels; any exception from the wheels is only logged.
     */
    private void refreshMinuteByDay(final String currentDay) {
        if (PatchProxy.isSupport(new Object[]{currentDay}, this, changeQuickRedirect, false, 52868, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{currentDay}, this, changeQuickRedirect, false, 52868, new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            if (StringUtil.safeEquals(currentDay, todayString)) {
                addDataToHourAndMinute(true);
            } else {
                addDataToHourAndMinute(false);
            }
            mBinding.wvHour.setEntries(hour.toArray(new String[hour.size()]));
            mBinding.wvMinute.setEntries(minute.toArray(new String[minute.size()]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the hour wheel moves while today is selected. It compares the current clock hour,
     * as a plain integer string, with the hour wheel's selected label, trims the minute list only
     * when they match, and then reloads the minute wheel.
     */
    private void refreshMinuteByHour(final String currentHour) {
        if (PatchProxy.isSupport(new Object[]{currentHour}, this, changeQuickRedirect, false, 52870, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{currentHour}, this, changeQuickRedirect, false, 52870, new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            String h = calendar.get(Calendar.HOUR_OF_DAY) + "";
            if (h.equals(mBinding.wvHour.getCurrentItem().toString())) {
                addDataToMinute(true);
            } else {
                addDataToMinute(false);
            }
            mBinding.wvMinute.setEntries(minute.toArray(new String[minute.size()]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects the given date when its formatted day, hour and minute all appear in the lists. Hour
     * and minute are set first, because the day is selected with the day listener detached. If any
     * part is missing, for example an hour earlier than now on today, only the day wheel is moved,
     * to index DEFAULT_DAYS (a week ahead), and the hour and minute wheels are not set here.
     */
    private void setUpTimeView(@NonNull Date date) {
        if (PatchProxy.isSupport(new Object[]{date}, this, changeQuickRedirect, false, 52876, new Class[]{Date.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{date}, this, changeQuickRedirect, false, 52876, new Class[]{Date.class}, Void.TYPE);
            return;
        }
        if (date != null) {
            try {
            String day = new SimpleDateFormat(Util.decode("")).format(date);
            String hour = new SimpleDateFormat(Util.decode("")).format(date);
            String minute = new SimpleDateFormat(Util.decode("")).format(date);
            if (days.contains(day) && this.hour.contains(hour) && this.minute.contains(minute)) {
                mBinding.wvHour.setCurrentIndex(this.hour.indexOf(hour));
                mBinding.wvMinute.setCurrentIndex(this.minute.indexOf(minute));
                // Select the day without triggering the hour/minute refresh
                mBinding.wvDay.setOnWheelChangedListener(null);
                mBinding.wvDay.setCurrentIndex(days.indexOf(day));
                mBinding.wvDay.setOnWheelChangedListener(fixTimeListener);
            } else {
                if (DEFAULT_DAYS < days.size()) {
                    mBinding.wvDay.setCurrentIndex(DEFAULT_DAYS);
                }
            }
        } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns now plus DEFAULT_DAYS days at the same time of day; for example, 14:05 today gives
     * 14:05 a week later.
     */
    private Date getDefaultDate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52875, new Class[0], Date.class)) {
            return (Date) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 52875, new Class[0], Date.class);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, DEFAULT_DAYS);
        return calendar.getTime();
    }

    /**
     * Loads the three lists into the wheels before choosing a selection, since setUpTimeView looks
     * labels up by index in those same lists.
     */
    private void updateCurrent(Date currentDate) {
        if (PatchProxy.isSupport(new Object[]{currentDate}, this, changeQuickRedirect, false, 52874, new Class[]{Date.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{currentDate}, this, changeQuickRedirect, false, 52874, new Class[]{Date.class}, Void.TYPE);
            return;
        }
        mBinding.wvDay.setEntries(days.toArray(new String[days.size()]));
        mBinding.wvHour.setEntries(hour.toArray(new String[hour.size()]));
        mBinding.wvMinute.setEntries(minute.toArray(new String[minute.size()]));
        if (currentDate == null) {
            setUpTimeView(getDefaultDate());
        } else {
            setUpTimeView(currentDate);
        }
    }

    // Rebuilds the hour and minute wheels when the day wheel moves to or away from today
    private OnWheelChangedListener fixTimeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheelView, int oldIndex, int newIndex) {
        if (PatchProxy.isSupport(new Object[]{wheelView, new Integer(oldIndex), new Integer(newIndex)}, this, changeQuickRedirect, false, 52879, new Class[]{WheelView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{wheelView, new Integer(oldIndex), new Integer(newIndex)}, this, changeQuickRedirect, false, 52879, new Class[]{WheelView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
            try {
                // Indices outside the day list are ignored. Only moves that touch today need any
                // work, because every other day shares the full 24-hour and 60-minute lists;
                // moving from today+2 to today+3 does nothing.
                if (newIndex < days.size() && oldIndex < days.size()) {
                    String oldDay = days.get(oldIndex);
                    String newDay = days.get(newIndex);
                    if (StringUtil.safeEquals(todayString, oldDay) || StringUtil.safeEquals(todayString, newDay)) {
                        refreshMinuteByDay(days.get(newIndex));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * On the hour wheel, the minute list is trimmed again only while today is the selected day; on
     * other days all minutes are already offered.
     */
    private OnWheelChangedListener fixMinuteListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheelView, int oldIndex, int newIndex) {
            if (PatchProxy.isSupport(new Object[]{wheelView, new Integer(oldIndex), new Integer(newIndex)}, this, changeQuickRedirect, false, 52880, new Class[]{WheelView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{wheelView, new Integer(oldIndex), new Integer(newIndex)}, this, changeQuickRedirect, false, 52880, new Class[]{WheelView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                return;
            }
            try {
                String currentDay = mBinding.wvDay.getCurrentItem().toString();
                if (StringUtil.safeEquals(currentDay, todayString)) {
                    refreshMinuteByHour(currentDay);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
