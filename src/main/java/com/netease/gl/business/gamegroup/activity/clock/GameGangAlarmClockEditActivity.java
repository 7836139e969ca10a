/*
 * Screen for creating or editing a group alarm clock: one-shot clocks use year, month, day, hour
 * and minute wheels, and repeating clocks use hour and minute plus a set of weekdays picked from a
 * popup. The launch intent carries an optional existing clock, a title hint, a type and a
 * GroupClockOperator. onCreate reads these, then fills the wheels and attaches listeners, then
 * copies any existing clock into the widgets, and it must run in that order. Save builds a
 * GroupClock from the widgets, runs a text review of the title and description on a background
 * thread, and then hands the clock to the operator. Delete goes through the operator as well, and
 * success of either posts a GroupClockRefreshEvent and closes the screen.
 */
package com.netease.gl.business.gamegroup.activity.clock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.gamegroup.widget.GameGangAlarmClockRepeatDayPopupWindow;
import com.netease.gl.business.gamegroup.widget.GameGangTextWatcher;
import com.netease.gl.business.teammanage.event.GroupClockRefreshEvent;
import com.netease.gl.business.teammanage.utils.GroupClockOperator;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.coreim.chat.common.model.SimpleRequestCallback;
import com.netease.gl.coreim.chat.team.model.GroupClock;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.NimGameGangAlarmClockEditActivityBinding;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.ui.widget.wheelview.OnWheelChangedListener;
import com.netease.gl.service.base.ui.widget.wheelview.WheelDecreaseView;
import com.netease.gl.service.base.ui.widget.wheelview.WheelView;
import com.netease.gl.service.sdk.environment.bean.ReviewShowResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * description: 新增编辑闹钟页
 */
public class GameGangAlarmClockEditActivity extends UI implements GameGangAlarmClockRepeatDayPopupWindow.DaySelectedListener {
    /**
     * Shared by every PatchProxy guard in this class; each guarded method runs its own body only
     * when the proxy result's isSupported is false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Two allowed values for the type extra; 1 is also the fallback in parseIntent when the extra
     * is absent.
     */
    public static final int NORMAL_GROUP_CLOCK = 1;
    public static final int GANG_GROUP_CLOCK = 2;
    /**
     * Limits int parameters and fields annotated with GroupClockType to NORMAL_GROUP_CLOCK or
     * GANG_GROUP_CLOCK during lint checks.
     */
    @IntDef({NORMAL_GROUP_CLOCK, GANG_GROUP_CLOCK})
    public @interface GroupClockType {
    }
    private static final String EXTRA_GROUPCLOCK_TYPE = "extra_groupclock_type";// 编辑闹钟的类型 围观侠、普通
    private static final String EXTRA_INIT_CLOCK = "extra_init_clock";
    private static final String EXTRA_TITLE_HINT = "extra_title_hint";
    private static final String EXTRA_GROUPCLOCK_OPERATOR = "extra_groupclock_operator";

    /**
     * Created in onCreate before any other setup; every view access in this class goes through it.
     */
    NimGameGangAlarmClockEditActivityBinding binding;

    /**
     * Non-null means edit mode; save then writes into this same object instead of a new
     * GroupClock, and delete becomes available.
     */
    private GroupClock initClock;

    /**
     * Applied as the title field hint at the end of initViews, and used as the saved title when
     * the user leaves the title empty.
     */
    private String initTitleHint;
    /**
     * Wheel entry lists. selectTime and setupInitClock look up positions by exact string match
     * against these, so the strings they build must have the same format as the entries.
     */
    private List<String> years = new ArrayList<>();
    private List<String> months = new ArrayList<>();
    private List<String> days = new ArrayList<>();
    /**
     * Two-digit strings, with the tip prefix added below 10, filled in initTime for values 1
     * through 23.
     */
    private List<String> hours = new ArrayList<>();
    /**
     * Minute strings for 0 through 59, padded the same way as hours.
     */
    private List<String> minutes = new ArrayList<>();

    /**
     * Does the actual add, update, delete and duplicate-time check. When null, the save and delete
     * buttons do nothing.
     */
    private GroupClockOperator operator;
    /**
     * Read from the intent in parseIntent, with NORMAL_GROUP_CLOCK as the fallback.
     */
    private @GroupClockType int type = NORMAL_GROUP_CLOCK;

    /**
     * 选择的天
     */
    private List<GameGangAlarmClockRepeatDayPopupWindow.DaysAndCheck> selected = new ArrayList<>();

    /**
     * Launches the editor. Pass a null clock to create a new one. The title hint is only used when
     * non-empty.
     */
    public static void start(Context context, @Nullable GroupClock clock, @Nullable String titleHint,
                             @GroupClockType int type, GroupClockOperator operator) {
        // The original body runs only when no patch handles the call; otherwise the method returns
        // at once.
        if (PatchProxy.proxy(new Object[]{context, clock, titleHint, type, operator}, null, changeQuickRedirect, true, 5557, new Class[]{Context.class, GroupClock.class, String.class, Integer.TYPE,
                GroupClockOperator.class}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, GameGangAlarmClockEditActivity.class);
        // Optional extras are only put when present, so parseIntent checks hasExtra before reading
        // each one.
        if (null != clock) {
            intent.putExtra(Util.d(""), clock);
        }
        if(!TextUtils.isEmpty(titleHint)){
            intent.putExtra(Util.d(""), titleHint);
        }
        if(operator!=null){
            intent.putExtra(Util.d(""), operator);
        }
        // The type is always written, so the reader can rely on a value or its default.
        intent.putExtra(Util.d(""),type);
        // The context must be able to start an activity; a non-Activity context would need
        // FLAG_ACTIVITY_NEW_TASK, which is not set here.
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5558, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        // Inflates the layout and binds it. Everything after this depends on binding being set.
        binding = DataBindingUtil.setContentView(this, R.layout.nim_game_gang_alarm_clock_edit_activity);

        // parseIntent must come first because initViews uses initTitleHint. initViews must come
        // before setupInitClock, which needs filled wheels and an attached repeat listener.
        parseIntent();
        initViews();
        setupInitClock();
    }

    /**
     * Copies an existing clock into the widgets. It returns without changes when creating a new
     * clock, which leaves the defaults from initViews showing the current time.
     */
    private void setupInitClock() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5559, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Any failure while filling the widgets is only printed, so the screen stays open with
        // whatever was set before the failure.
        try{
            if (initClock == null) return;

            // Checking the box first fires the repeat listener, which shows the repeat row.
            // onSelected below only updates the repeat text while that row is visible, so this
            // order matters.
            binding.cbAlarmRepeat.setChecked(initClock.isRepeat());
            binding.etTitle.setText(initClock.getTitle());
            binding.etDes.setText(initClock.getContent());
            // A one-shot clock stores an absolute time in milliseconds. A repeating one stores
            // only hour, minute and weekdays.
            if (!initClock.isRepeat()) {
                //非重复闹钟
                selectTime(initClock.getTime());
            } else {
                //重复闹钟
                onSelected(GameGangAlarmClockRepeatDayPopupWindow.getDaysByRepeatGameGangClock(initClock, true));

                // The hour is padded the same way initTime builds hour entries. For example, 7
                // becomes the prefix followed by "7", and 15 stays "15".
                String hour=String.valueOf(initClock.getHour());
                String tip=Util.d("");
                if(hour.length()==1){
                    //个位数时针补前缀
                    hour=tip+hour;
                }

                // Linear search for the matching entry. If nothing matches, the wheel keeps its
                // current position.
                for (int i = 0; i < hours.size(); i++) {
                    if(hour.equals(hours.get(i))){
                        binding.wvHour.setCurrentIndex(i);
                        break;
                    }
                }

                // The minute is padded and looked up the same way as the hour.
                String min=String.valueOf(initClock.getMin());
                if(min.length()==1){
                    //个位数分针补前缀
                    min=tip+min;
                }

                for (int i = 0; i < minutes.size(); i++) {
                    if(min.equals(minutes.get(i))){
                        binding.wvMinute.setCurrentIndex(i);
                        break;
                    }
                }
            }
        }catch (Exception e){
            // Any exception from the steps above lands here and is only printed.
            e.printStackTrace();
        }

    }

    /**
     * Moves all five wheels to the given epoch-millisecond time. It formats the time, splits it
     * into parts, reshapes each part to match its wheel's entry strings, and selects the first
     * equal entry.
     */
    private void selectTime(long time) {
        if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 5560, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Uses the default locale and the default time zone, so the same millis can show as
        // different wheel values on different devices.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Util.d(""), Locale.getDefault());
        String dateStr = simpleDateFormat.format(new Date(time));
        String[] splitDateStr = dateStr.split(Util.d(""));

        // Exactly five parts are needed: year, month, day, hour and minute. Any other count leaves
        // all wheels as they were.
        if (splitDateStr.length != 5) return;
        // A suffix is appended so the year matches the strings added to years in initTime.
        String year = splitDateStr[0] + Util.d("");
        //刷新年控件选中状态
        for (int i = 0; i < years.size(); i++) {
            if (year.equals(years.get(i))) {
                binding.wvYear.setCurrentIndex(i);
                break;
            }
        }
        //刷新月控件选中状态
        String month = splitDateStr[1] + Util.d("");
        // Month and day entries have no leading prefix, so a formatted value that starts with tip
        // loses it once, with a suffix added first to match the entries.
        String tip=Util.d("");
        if (month.startsWith(tip)) {
            month = month.replaceFirst(tip, "");
        }
        for (int i = 0; i < months.size(); i++) {
            if (month.equals(months.get(i))) {
                binding.wvMonth.setCurrentIndex(i);
                break;
            }
        }
        // The day is matched against the days list as it stands now; the month listener may have
        // shortened it to the month's length.
        String day = splitDateStr[2] + Util.d("");
        if (day.startsWith(tip)) {
            day = day.replaceFirst(tip, "");
        }
        for (int i = 0; i < days.size(); i++) {
            if (day.equals(days.get(i))) {
                binding.wvDay.setCurrentIndex(i);
                break;
            }
        }
        // Hours and minutes keep their prefix and get it added when they are one digit, because
        // hour and minute entries are padded.
        String hour = splitDateStr[3];
        if(hour.length()==1){
            //个位数时针补前缀
            hour=tip+hour;
        }

        for (int i = 0; i < hours.size(); i++) {
            if(hour.equals(hours.get(i))){
                binding.wvHour.setCurrentIndex(i);
                break;
            }
        }

        // The minute gets the same one-digit padding as the hour.
        String min = splitDateStr[4];
        if(min.length()==1){
            //个位数分针补前缀
            min=tip+min;
        }

        for (int i = 0; i < minutes.size(); i++) {
            if(min.equals(minutes.get(i))){
                binding.wvMinute.setCurrentIndex(i);
                break;
            }
        }
    }

    /**
     * Fills the wheels and repeat controls, attaches the save and delete handlers, and finally
     * resets the form to a non-repeating clock at the current time.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5562, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        initTime();
        initRepeatView();
        initEditTextCharCount();
        // Save handler. It checks the input, builds or updates a GroupClock, rejects a duplicate
        // time for new clocks, reviews the text off the main thread, and then passes the clock to
        // the operator.
        binding.tvSaveAlarmClock.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5570, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Without an operator the tap is ignored.
                if (operator != null) {
                    // A repeating clock needs at least one weekday, and the description must not
                    // be empty. Either failure shows a toast and stops before anything is built.
                    if (binding.cbAlarmRepeat.isChecked() && (selected == null || selected.size() == 0)) {
                        ToastUtil.showToast(GameGangAlarmClockEditActivity.this, getResources().getString(R.string.game_gang_alarm_clock_select_time));
                        return;
                    }

                    if (TextUtils.isEmpty(binding.etDes.getText())) {
                        ToastUtil.showToast(GameGangAlarmClockEditActivity.this, getResources().getString(R.string.game_gang_alarm_clock_content_empty));
                        return;
                    }

                    // isEdit follows initClock. When editing, the clock passed on is initClock
                    // itself, changed in place, so an aborted save still leaves the edits in that
                    // object.
                    boolean isEdit = false;
                    GroupClock clock;
                    if (null != initClock) {
                        clock = initClock;
                        isEdit = true;
                    } else {
                        clock = new GroupClock();
                    }

                    //有标题显示标题，没有就显示占位标题
                    String title="";
                    // The typed title wins. If it is empty, the field's hint is used instead,
                    // which may be initTitleHint. If both are empty, the title is set to "".
                    if(null!=binding.etTitle.getText()){
                        title=binding.etTitle.getText().toString();
                    }
                    if(TextUtils.isEmpty(title)){
                        if(null!=binding.etTitle.getHint()){
                            title=binding.etTitle.getHint().toString();
                        }
                    }

                    clock.setTitle(TextUtils.isEmpty(title)?"":title);
                    if(null!=binding.etDes.getText()){
                        clock.setContent(binding.etDes.getText().toString());
                    }
                    // The repeat flag chooses which time fields are filled below. The other set
                    // keeps whatever the clock already held.
                    clock.setRepeat(binding.cbAlarmRepeat.isChecked());

                    try {
                        if(clock.isRepeat()){
                            //重复闹钟
                            clock.setHour(Integer.parseInt(binding.wvHour.getCurrentItem().toString()));
                            // Wheel items are parsed as integers. A parse failure is caught by the
                            // outer handler, and the hour or minute that was not reached keeps its
                            // old value.
                            clock.setMin(Integer.parseInt(binding.wvMinute.getCurrentItem().toString()));
                        }else{
                            //非重复闹钟
                            try {
                                // Joins the five wheel strings into one string and parses it with
                                // a pattern that must match exactly how the entries are written,
                                // suffixes included.
                                String dataStr=binding.wvYear.getCurrentItem().toString()+binding.wvMonth.getCurrentItem().toString()
                                        +binding.wvDay.getCurrentItem().toString()+binding.wvHour.getCurrentItem().toString()+binding.wvMinute.getCurrentItem().toString();
                                SimpleDateFormat format=new SimpleDateFormat(Util.d(""));
                                Date d=format.parse(dataStr);
                                // If parsing fails, the inner catch only prints, so the clock
                                // keeps its previous time value.
                                clock.setTime(d.getTime());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Weeks are always derived from selected, even for one-shot clocks. selected
                    // keeps whatever days were last chosen.
                    clock.setWeeks(GameGangAlarmClockRepeatDayPopupWindow.getGameGangClockWeeksByDays(selected));
                    // Each saved clock is marked enabled, including an edited one that had been
                    // turned off.
                    clock.setEnable(true);

                    // The duplicate-time check only applies to new clocks; editing may keep a time
                    // that equals another clock's.
                    if (operator.isHasSameTimeClock(clock) && !isEdit) {
                        ToastUtil.showToast(GameGangAlarmClockEditActivity.this, getResources().getString(R.string.game_gang_alarm_clock_set_same_time));
                        return;
                    }

                    // Final copies are made so the anonymous review and callback classes below can
                    // capture them.
                    final boolean operatorIsInitClock=isEdit;
                    final GroupClock operatorClock=clock;
                    // The loading dialog shown here must be dismissed on every path below: review
                    // rejection, each operator callback, and the error consumer.
                    DialogMaker.showLoadingDialog(GameGangAlarmClockEditActivity.this);

                    // The review call runs on the io scheduler and the result is delivered on the
                    // main thread, as set by flowableIoToMain.
                    Rx2Creator.createFlowable(new Callable<Boolean>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public Boolean call() throws Exception {
                            return reviewClock();
                        }

                        // Returns false as soon as the title or the description fails review,
                        // showing a matching toast. Empty texts are skipped. If review returns
                        // null, the text counts as passing.
                        private Boolean reviewClock() throws Exception {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5579, new Class[0], Boolean.class);
                            if (proxyResult.isSupported) {
                                return (Boolean) proxyResult.result;
                            }
                            ReviewShowResult showResult;

                            // The title is checked first, so when both are rejected only the title
                            // toast appears.
                            if (operatorClock != null && !TextUtils.isEmpty(operatorClock.getTitle())) {
                                showResult = ImSdks.serviceEnvironmentSdk.reviewNicknameBlock(operatorClock.getTitle(), PageUtils.findPageId(GameGangAlarmClockEditActivity.this));
                                if (showResult != null && !showResult.isReviewOk) {
                                    ToastUtil.showLongToast(GameGangAlarmClockEditActivity.this,
                                            getResources().getString(R.string.game_gang_alarm_clock_illegal_title));
                                    return false;//闹钟标题不合法
                                }
                            }

                            if (operatorClock != null && !TextUtils.isEmpty(operatorClock.getContent())) {
                                showResult = ImSdks.serviceEnvironmentSdk.reviewNicknameBlock(operatorClock.getContent(), PageUtils.findPageId(GameGangAlarmClockEditActivity.this));
                                if (showResult != null && !showResult.isReviewOk) {
                                    ToastUtil.showLongToast(GameGangAlarmClockEditActivity.this,
                                            getResources().getString(R.string.game_gang_alarm_clock_illegal_des));
                                    return false;//闹钟描述不合法
                                }
                            }

                            // Reached only when every non-empty text passed or could not be
                            // reviewed.
                            return true;
                        }
                    }).compose(Rx2Schedulers.flowableIoToMain()).subscribe(new Consumer<Boolean>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void accept(Boolean reviewResult) throws Exception {
                            if (PatchProxy.proxy(new Object[]{reviewResult}, this, changeQuickRedirect, false, 5571, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            // A null or false review result skips the operator call and only
                            // closes the loading dialog.
                            if (reviewResult != null && reviewResult) {
                                // operatorIsInitClock tells the operator whether to update or add.
                                // The operator decides which callback runs.
                                operator.onAddOrUpdateClock(operatorClock, operatorIsInitClock, new SimpleRequestCallback() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onSuccess(Object param) {
                                        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 5573, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                            return;
                                        }

                                        // On success the dialog is dismissed, the refresh event is
                                        // posted, and the editor closes.
                                        DialogMaker.dismissProgressDialog();
                                        //通知重新获取闹钟数据
                                        EventbusUtil.post(new GroupClockRefreshEvent());
                                        finish();
                                    }

                                    @Override
                                    public void onFailed(int code, String errorMsg) {
                                        if (PatchProxy.proxy(new Object[]{code, errorMsg}, this, changeQuickRedirect, false, 5574, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                            return;
                                        }

                                        // Falls back to a fixed message when the server gives
                                        // none, so the toast is never blank.
                                        errorMsg = TextUtils.isEmpty(errorMsg) ? Util.d("") : errorMsg;
                                        ToastUtil.showToast(GameGangAlarmClockEditActivity.this, errorMsg);
                                        DialogMaker.dismissProgressDialog();
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 5575, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        // These failure paths only dismiss the dialog and leave
                                        // the form open for another try.
                                        DialogMaker.dismissProgressDialog();
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 5576, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        DialogMaker.dismissProgressDialog();
                                    }
                                });
                            }else{
                                // The review rejected a text; its toast was already shown in
                                // reviewClock.
                                DialogMaker.dismissProgressDialog();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 5577, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // A thrown review or scheduling error only closes the loading dialog,
                            // with no message to the user.
                            DialogMaker.dismissProgressDialog();
                        }
                    });
                }
            }
        });

        // Delete handler. With an existing clock it asks the operator to delete it, passing true.
        // With no clock there is nothing to delete, so it just closes.
        binding.tvDeleteAlarmClock.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5581, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (operator != null) {
                    if (initClock != null) {
                        // On success the refresh event is posted before finish, matching the save
                        // path.
                        operator.onDelete(initClock, true, new SimpleRequestCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSuccess(Object param) {
                                if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 5582, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                DialogMaker.dismissProgressDialog();

                                //通知重新获取闹钟数据
                                EventbusUtil.post(new GroupClockRefreshEvent());
                                finish();
                            }

                            @Override
                            public void onFailed(int code) {
                                if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 5583, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                DialogMaker.dismissProgressDialog();
                            }

                            @Override
                            public void onException(Throwable exception) {
                                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 5584, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                DialogMaker.dismissProgressDialog();
                            }
                        });
                    }else{
                        // New, unsaved clock: closing the screen is enough.
                        finish();
                    }
                }
            }
        });

        // Reset to one-shot mode. setRepeatCheckState is called directly because setChecked(false)
        // on an already unchecked box does not fire the listener.
        binding.cbAlarmRepeat.setChecked(false);
        setRepeatCheckState(false);
        // Defaults the date wheels to the current moment. setupInitClock may replace this later
        // for an existing clock.
        selectTime(Calendar.getInstance().getTimeInMillis());
        // The hint is only replaced when a non-empty hint was passed in; otherwise the layout's
        // hint stays.
        if(!TextUtils.isEmpty(initTitleHint)) binding.etTitle.setHint(initTitleHint);
    }

    /**
     * Reads the extras written by start. Each optional extra stays null when absent.
     */
    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5561, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Intent intent=getIntent();
        if(null!=intent){
            String initClockKey=Util.d("");
            // Serializable extras are cast directly, so a value of another type under the same key
            // would throw here.
            if(intent.hasExtra(initClockKey)){
                initClock=(GroupClock) intent.getSerializableExtra(initClockKey);
            }
            String titleHintKey=Util.d("");
            if(intent.hasExtra(titleHintKey)){
                initTitleHint =intent.getStringExtra(titleHintKey);
            }
            // Missing type falls back to NORMAL_GROUP_CLOCK.
            type=intent.getIntExtra(Util.d(""),NORMAL_GROUP_CLOCK);
            String operatorKey=Util.d("");
            if(intent.hasExtra(operatorKey)){
                operator=(GroupClockOperator)intent.getSerializableExtra(operatorKey);
            }
        }
    }

    /**
     * Builds the wheel entry lists, styles the wheels, and keeps the day wheel's length matched to
     * the selected month. Errors are only printed and can leave the wheels partly filled.
     */
    private void initTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5566, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try{
            //初始化年月日的选项
            Calendar calendar=Calendar.getInstance();
            calendar.setTime(new Date());
            // Stepping back 5 years and then forward once per pass gives ten years, from the
            // current year minus 4 up to the current year plus 5. For current year Y, that is Y-4
            // through Y+5.
            calendar.add(Calendar.YEAR, -5);
            for(int i=0;i<10;i++){
                calendar.add(Calendar.YEAR, 1);
                years.add(String.valueOf(calendar.get(Calendar.YEAR))+Util.d(""));
            }

            // Months 1 to 12 and days 1 to 31 are unpadded numbers with a suffix. The month
            // listener later trims days to the real month length.
            for (int i = 1; i < 13; i++) {
                months.add(String.valueOf(i) + Util.d(""));
            }

            for (int i = 1; i < 32; i++) {
                days.add(String.valueOf(i) + Util.d(""));
            }
            // Prefix added to one-digit hours and minutes; selectTime and setupInitClock use the
            // same prefix when matching.
            String tip=Util.d("");
            //初始化时分的选项
            for (int i = 1; i < 24; i++) {
                // Below 10 the entry is tip plus the digit. From 10 up, the number string replaces
                // tip.
                String day=tip;
                if(i<10){
                    day += String.valueOf(i);
                }else{
                    day=String.valueOf(i);
                }
                hours.add(day);
            }
            for (int i = 0; i < 60; i++) {
                String minute=tip;
                if(i<10){
                    minute += String.valueOf(i);
                }else{
                    minute=String.valueOf(i);
                }
                minutes.add(minute);
            }

            // Styling must be applied to all five wheels before their entries are set.
            setupDefaultAndDivider(binding.wvYear);
            setupDefaultAndDivider(binding.wvMonth);
            setupDefaultAndDivider(binding.wvDay);
            setupDefaultAndDivider(binding.wvHour);
            setupDefaultAndDivider(binding.wvMinute);

            // Lists are copied into arrays for the wheels. Later changes to a list show only after
            // setEntries is called again, as the month listener does for days.
            binding.wvYear.setEntries(years.toArray(new String[years.size()]));
            binding.wvMonth.setEntries(months.toArray(new String[months.size()]));
            binding.wvDay.setEntries(days.toArray(new String[days.size()]));
            binding.wvHour.setEntries(hours.toArray(new String[hours.size()]));
            binding.wvMinute.setEntries(minutes.toArray(new String[minutes.size()]));

            // Recomputes the day list whenever the month wheel changes. Only the month wheel has
            // this listener.
            binding.wvMonth.setOnWheelChangedListener(new OnWheelChangedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(WheelView view, int oldValue, int newValue) {
                    if (PatchProxy.proxy(new Object[]{view, oldValue, newValue}, this, changeQuickRedirect, false, 5589, new Class[]{WheelView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }

                    try {
                        // The suffix is removed so the year and month strings parse as plain
                        // integers.
                        int year=Integer.parseInt(binding.wvYear.getCurrentItem().toString().replace(Util.d(""),""));
                        int month=Integer.parseInt(binding.wvMonth.getCurrentItem().toString().replace(Util.d(""),""));

                        Calendar calendar = Calendar.getInstance();
                        // Calendar months are zero-based, so month 2 becomes index 1. The day is
                        // set to 1 so that setting the month cannot spill into the next month.
                        calendar.set(year, month - 1, 1);//设置年份//设置月份
                        // For example, year Y with month 2 gives 28, or 29 in a leap year, and
                        // month 4 gives 30.
                        int day=calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                        // The shared days field is rebuilt, so later lookups in selectTime see the
                        // new length.
                        days.clear();
                        for (int i = 1; i < day+1; i++) {
                            days.add(String.valueOf(i) + Util.d(""));
                        }
                        binding.wvDay.setEntries(days.toArray(new String[days.size()]));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Wires the repeat checkbox to the mode switch and the repeat row to the weekday popup.
     */
    private void initRepeatView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5564, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        //设置重复开关
        binding.cbAlarmRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                // The tracker sees every change, including changes made in code such as
                // setupInitClock's setChecked.
                ViewClickTracker.track(view);

                if (PatchProxy.proxy(new Object[]{view, isChecked}, this, changeQuickRedirect, false, 5587, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                // Switches the visible rows and seeds default weekdays when none are chosen.
                setRepeatCheckState(isChecked);
            }
        });
        //选择重复的天
        binding.llRepeat.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(final View v) {
                ViewClickTracker.track(v);

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5588, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                try {
                    // The popup receives the current selection and this activity as its listener,
                    // so choices come back through onSelected. Its width matches the row, and it
                    // opens 5 dp below it.
                    new GameGangAlarmClockRepeatDayPopupWindow(GameGangAlarmClockEditActivity.this, binding.llRepeat.getWidth(), selected, GameGangAlarmClockEditActivity.this)
                            .showAsDropDown(binding.llRepeat, 0, DisplayUtil.dip2px(GameGangAlarmClockEditActivity.this, 5.0F));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the repeat row and hides the date row when checked, and does the reverse otherwise.
     */
    public void setRepeatCheckState(boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{isChecked}, this, changeQuickRedirect, false, 5565, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (isChecked) {
            binding.llRepeat.setVisibility(View.VISIBLE);
            binding.llDate.setVisibility(View.GONE);
            // When turning repeat on with no days chosen, the popup's initial list is applied so
            // the row never starts empty.
            if(selected.size()==0){
                onSelected(GameGangAlarmClockRepeatDayPopupWindow.getInitSelectedList());
            }
        } else {
            // Unchecking keeps the selected days. They are still written into weeks on save.
            binding.llRepeat.setVisibility(View.GONE);
            binding.llDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the chosen weekdays from the popup or from code, stores a copy in the field, and
     * updates the summary text only while the repeat row is visible.
     */
    @Override
    public void onSelected(List<GameGangAlarmClockRepeatDayPopupWindow.DaysAndCheck> selected) {
        if (PatchProxy.proxy(new Object[]{selected}, this, changeQuickRedirect, false, 5568, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // The field list is cleared and refilled rather than replaced, so the same list object
        // passed to the popup stays current. A null or empty argument clears the selection.
        this.selected.clear();
        if (selected != null && selected.size() > 0) {
            this.selected.addAll(selected);
        }

        // The list is stored even when hidden. The text is only written while the row is visible,
        // so show the row before calling this.
        if (binding.llRepeat.getVisibility() != View.VISIBLE) return;
        // An empty selection shows a fixed text instead of a day list.
        if (this.selected == null || this.selected.size() <= 0) {
            binding.tvRepeatDay.setText(Util.d(""));
            return;
        }

        String repeatDaysText;
        // Count picks the summary: 7 days use one fixed text, 5 days use another only if they are
        // all workdays, and 2 days use a third only if both are weekend days.
        if (this.selected.size() == 7) {
            //选满七天
            repeatDaysText=Util.d("");
        } else if (this.selected.size() == 5) {
            //五天且全为工作日
            repeatDaysText = GameGangAlarmClockRepeatDayPopupWindow.isAllWorkDays(this.selected)?Util.d(""):getNormalRepeatDaysTips(this.selected);

        } else if(this.selected.size() == 2){
            //两天且全为周末
            repeatDaysText = GameGangAlarmClockRepeatDayPopupWindow.isAllWeekend(this.selected)?Util.d(""):getNormalRepeatDaysTips(this.selected);
        }else{
            // Any other count, or 5 or 2 days that fail their check, uses the generic summary.
            repeatDaysText = getNormalRepeatDaysTips(this.selected);
        }

        binding.tvRepeatDay.setText(repeatDaysText);
    }

    /**
     * 普通重复方式显示
     */
    private String getNormalRepeatDaysTips(List<GameGangAlarmClockRepeatDayPopupWindow.DaysAndCheck> selected) {
        // Builds the generic summary: the first selected day's text, plus a suffix when more than
        // one day is chosen. For example, three days give the first day's text followed by the
        // suffix.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{selected}, this, changeQuickRedirect, false, 5569, new Class[]{List.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String tips="";
        // Null or empty input gives an empty string.
        if(selected==null || selected.size()==0) return tips;

        // A null day text for the first entry falls back to the empty string.
        tips=selected.get(0).getDays()!=null?selected.get(0).getDays():tips;
        if(selected.size()>1) tips+=Util.d("");

        return tips;
    }

    //初始化输入EditText
    private void initEditTextCharCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5563, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //初始化标题
        binding.tvTitleCount.setText(String.valueOf(30));
        // Title limit is 30 and description limit is 200. Each counter starts at its full limit
        // and is updated with the remaining count on every text change.
        binding.etTitle.addTextChangedListener(new GameGangTextWatcher(30, binding.etTitle,
                new GameGangTextWatcher.RemainCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onRemain(int remain) {
                if (PatchProxy.proxy(new Object[]{remain}, this, changeQuickRedirect, false, 5585, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                binding.tvTitleCount.setText(String.valueOf(remain));
            }
        }));

        //初始化描述
        binding.tvDesCharCount.setText(String.valueOf(200));
        // Same pattern as the title, with a limit of 200 characters.
        binding.etDes.addTextChangedListener(new GameGangTextWatcher(200, binding.etDes,
                new GameGangTextWatcher.RemainCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onRemain(int remain) {
                if (PatchProxy.proxy(new Object[]{remain}, this, changeQuickRedirect, false, 5586, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                binding.tvDesCharCount.setText(String.valueOf(remain));
            }
        }));
    }

    /**
     * Styles one wheel with a fixed item height and no divider drawables. A null wheel is ignored.
     */
    public void setupDefaultAndDivider(WheelDecreaseView wheel) {
        if (PatchProxy.proxy(new Object[]{wheel}, this, changeQuickRedirect, false, 5567, new Class[]{WheelDecreaseView.class}, Void.TYPE).isSupported) {
            return;
        }

        if (wheel != null) {
            // The value 21 goes straight to the wheel; its unit is whatever WheelDecreaseView
            // expects.
            wheel.setItemDefaultHeight(21);
            wheel.setDividerTop(null);
            wheel.setDividerBottom(null);
        }
    }

}
