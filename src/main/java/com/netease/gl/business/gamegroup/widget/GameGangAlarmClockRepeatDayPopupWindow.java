/*
 * Shows a popup list of seven DaysAndCheck entries, typed 0 to 6 like the DaysAndCheck weekday
 * constants, which the user ticks to choose the days a group clock repeats on. The constructor
 * inflates the layout and builds mDays with only type 0 checked, or with the types of a non-empty
 * passed selection checked, and then attaches a DayAdapter. Each row click flips its entry,
 * redraws the whole list and sends every checked entry to the DaySelectedListener. Static helpers
 * convert between a GroupClock's week strings and DaysAndCheck lists through three static maps
 * keyed by type. Two more static helpers tell whether a selection holds only weekday types or only
 * weekend types.
 */
package com.netease.gl.business.gamegroup.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.team.model.GroupClock;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ItemGameGangAlarmRepeatDayBinding;
import com.netease.gl.im.databinding.PopupwindowGameGangAlarmRepeatDayBinding;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameGangAlarmClockRepeatDayPopupWindow extends SafePopupWindow {
    /**
     * Passed to every PatchProxy.proxy call in this class; when the proxy reports isSupported, its
     * result is returned and the method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private PopupwindowGameGangAlarmRepeatDayBinding mBinding;
    private DaySelectedListener mListener;

    /**
     * mDays is the one list shared by the adapter, the view holders and callbackSelected. Entries
     * change in place, so the entries a listener has already received change with later clicks.
     */
    private List<DaysAndCheck> mDays = new ArrayList<>();
    private DayAdapter mDayAdapter;
    /**
     * Maps a week string, as stored in GroupClock.getWeeks(), to its type;
     * getDaysByRepeatGameGangClock reads it.
     */
    private static HashMap<String, Integer> mWeekNameAndTypeMap = new HashMap<>();
    /**
     * Maps a type back to its week string; getGameGangClockWeeksByDays reads it.
     */
    private static HashMap<Integer, String> mWeekTypeAndNameMap = new HashMap<>();

    /**
     * Maps a type to the label that getDaysByRepeatGameGangClock puts on the entries it builds.
     */
    private static HashMap<Integer, String> mWeekTypeAndDayNameMap = new HashMap<>();
    static {
        // Each of the three maps gets one entry for each type from 0 to 6, and these types match
        // DaysAndCheck.MONDAY_TYPE through SUNDAY_TYPE.
        mWeekNameAndTypeMap.put(StringDecrept.de(""), 0);
        mWeekNameAndTypeMap.put(StringDecrept.de(""), 1);
        mWeekNameAndTypeMap.put(StringDecrept.de(""), 2);
        mWeekNameAndTypeMap.put(StringDecrept.de(""), 3);
        mWeekNameAndTypeMap.put(StringDecrept.de(""), 4);
        mWeekNameAndTypeMap.put(StringDecrept.de(""), 5);
        mWeekNameAndTypeMap.put(StringDecrept.de(""), 6);

        mWeekTypeAndNameMap.put(0, StringDecrept.de(""));
        mWeekTypeAndNameMap.put(1, StringDecrept.de(""));
        mWeekTypeAndNameMap.put(2, StringDecrept.de(""));
        mWeekTypeAndNameMap.put(3, StringDecrept.de(""));
        mWeekTypeAndNameMap.put(4, StringDecrept.de(""));
        mWeekTypeAndNameMap.put(5, StringDecrept.de(""));
        mWeekTypeAndNameMap.put(6, StringDecrept.de(""));

        mWeekTypeAndDayNameMap.put(0, StringDecrept.de(""));
        mWeekTypeAndDayNameMap.put(1, StringDecrept.de(""));
        mWeekTypeAndDayNameMap.put(2, StringDecrept.de(""));
        mWeekTypeAndDayNameMap.put(3, StringDecrept.de(""));
        mWeekTypeAndDayNameMap.put(4, StringDecrept.de(""));
        mWeekTypeAndDayNameMap.put(5, StringDecrept.de(""));
        mWeekTypeAndDayNameMap.put(6, StringDecrept.de(""));
    }

    /**
     * Gives the same default selection that initData starts from: a single checked entry of type
     * 0.
     */
    public static List<DaysAndCheck> getInitSelectedList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5830, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<DaysAndCheck> selected = new ArrayList<>();
        selected.add(new DaysAndCheck(0, Util.decodeString(""), true));
        return selected;
    }

    /**
     * Receives a new list of the checked entries in type order. The list can be empty when the
     * user unticks every row.
     */
    public static interface DaySelectedListener {
        void onSelected(List<DaysAndCheck> data);
    }

    /**
     * Converts each entry's type to its week string. Unknown types and empty names are dropped, so
     * the result can be shorter than the input, or empty but not null. Null or empty input returns
     * null. Example: entries with types [0, 5] give [name for 0, name for 5].
     */
    @Nullable
    public static List<String> getGameGangClockWeeksByDays(List<DaysAndCheck> daysAndCheckList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{daysAndCheckList}, null, changeQuickRedirect, true, 5832, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (daysAndCheckList == null || daysAndCheckList.size() == 0) {
            return null;
        } else {
            List<String> result = new ArrayList<>();
            for (int i = 0; i < daysAndCheckList.size(); i++) {
                String weekName = mWeekTypeAndNameMap.get(daysAndCheckList.get(i).getType());
                if (!TextUtils.isEmpty(weekName)) {
                    result.add(weekName);
                }
            }
            return result;
        }
    }

    /**
     * Builds entries from the clock's week strings and skips strings that are not in the map.
     * Every entry takes isFirst as its checked state, a missing label becomes "", and a repeated
     * week string gives a repeated entry. A null clock, or null or empty weeks, returns null.
     */
    @Nullable
    public static List<DaysAndCheck> getDaysByRepeatGameGangClock(GroupClock groupRecurrent, boolean isFirst) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{groupRecurrent, new Byte(isFirst ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5831, new Class[]{GroupClock.class, Boolean.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (groupRecurrent == null || groupRecurrent.getWeeks() == null || groupRecurrent.getWeeks().size() == 0) {
            return null;
        } else {
            List<String> weeks = groupRecurrent.getWeeks();
            List<DaysAndCheck> result = new ArrayList<>();
            for (int i = 0; i < weeks.size(); i++) {
                String weekName = weeks.get(i);
                if (mWeekNameAndTypeMap.containsKey(weekName)) {
                    Integer type = mWeekNameAndTypeMap.get(weekName);
                    if (type != null) {
                        String days = mWeekTypeAndDayNameMap.get(type);
                        if (days == null) {
                            days = "";
                        }
                        result.add(new DaysAndCheck(type, days, isFirst));
                    }
                }
            }
            return result;
        }
    }

    /**
     * A width of zero or less falls back to WRAP_CONTENT. initData runs before initViews so the
     * adapter finds mDays already filled. Because initData ends with callbackSelected, the
     * listener fires once during construction.
     */
    public GameGangAlarmClockRepeatDayPopupWindow(Context context, int width, @Nullable List<DaysAndCheck> selectedList, @Nullable DaySelectedListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popupwindow_game_gang_alarm_repeat_day, null, false);
        setContentView(mBinding.getRoot());
        if (width > 0) {
            setWidth(width);
        } else {
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a non-null background lets touches outside the
        // window dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initData(selectedList);
        initViews();
    }

    /**
     * Adds the seven entries in type order, so an adapter position equals the entry's type. With a
     * non-empty selectedList, an entry is checked only if some selected item has the same type;
     * the labels and checked flags of the selected items are ignored. Example: selected types [2,
     * 6] check positions 2 and 6 and uncheck 0. A null or empty list leaves only type 0 checked.
     */
    private void initData(@Nullable List<DaysAndCheck> selectedList) {
        if (PatchProxy.proxy(new Object[]{selectedList}, this, changeQuickRedirect, false, 5834, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        mDays.add(new DaysAndCheck(0, Util.decodeString(""), true));
        mDays.add(new DaysAndCheck(1, Util.decodeString(""), false));
        mDays.add(new DaysAndCheck(2, Util.decodeString(""), false));
        mDays.add(new DaysAndCheck(3, Util.decodeString(""), false));
        mDays.add(new DaysAndCheck(4, Util.decodeString(""), false));
        mDays.add(new DaysAndCheck(5, Util.decodeString(""), false));
        mDays.add(new DaysAndCheck(6, Util.decodeString(""), false));

        if (selectedList != null && selectedList.size() > 0) {
            for (int i = 0; i < mDays.size(); i++) {
                DaysAndCheck data = mDays.get(i);
                boolean isExist = false;
                for (int j = 0; j < selectedList.size(); j++) {
                    if (selectedList.get(j).type == data.type) {
                        isExist = true;
                        break;
                    }
                }
                data.setChecked(isExist);
            }
        }

        // Reports the starting selection at once, before any click.
        callbackSelected();
    }

    /**
     * Lays the seven rows out as a vertical list backed by mDays.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5833, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.rcvDays.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mDayAdapter = new DayAdapter();
        mBinding.rcvDays.setAdapter(mDayAdapter);
    }

    /**
     * Does nothing without a listener. Otherwise it collects the checked entries in list order,
     * which may be none, and passes them on.
     */
    private void callbackSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5835, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mListener != null) {
            List<DaysAndCheck> selected = new ArrayList<>();
            for (int i = 0; i < mDays.size(); i++) {
                if (mDays.get(i).isChecked()) {
                    selected.add(mDays.get(i));
                }
            }
            mListener.onSelected(selected);
        }
    }

    /**
     * Returns true only for a non-empty list with no type 5 or 6. Types outside 0 to 6 count as
     * workdays here. Example: [0, 4] gives true, [0, 5] gives false. Null or empty input gives
     * false.
     */
    public static boolean isAllWorkDays(List<DaysAndCheck> data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 5836, new Class[]{List.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (data == null || data.size() == 0) {
            return false;
        } else {
            for (int i = 0; i < data.size(); i++) {
                int type = data.get(i).getType();
                if (type == DaysAndCheck.SATURDAY_TYPE || type == DaysAndCheck.SUNDAY_TYPE) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Returns true only if every entry is type 5 or 6. Example: [5, 6] gives true, [5, 1] gives
     * false. Null or empty input gives false.
     */
    public static boolean isAllWeekend(List<DaysAndCheck> data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 5837, new Class[]{List.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (data == null || data.size() == 0) {
            return false;
        } else {
            for (int i = 0; i < data.size(); i++) {
                int type = data.get(i).getType();
                if (type != DaysAndCheck.SATURDAY_TYPE && type != DaysAndCheck.SUNDAY_TYPE) {
                    return false;
                }
            }
            return true;
        }
    }

//------------------- DayItemViewHolder ---------------------------//
    public class DayItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ItemGameGangAlarmRepeatDayBinding binding;
        /**
         * The entry last bound to this row; it is null until setData runs, so a click before
         * binding changes nothing.
         */
        private DaysAndCheck daysAndCheck;
        /**
         * The whole row root is the click target, not only the check icon.
         */
        public DayItemViewHolder(ItemGameGangAlarmRepeatDayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(this);
        }

        /**
         * The check icon is made INVISIBLE rather than GONE, so the row keeps its layout whether
         * or not it is checked.
         */
        public void setData(DaysAndCheck data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5844, new Class[]{DaysAndCheck.class}, Void.TYPE).isSupported) {
                return;
            }
            daysAndCheck = data;
            this.binding.tvDay.setText(daysAndCheck.getDays());
            this.binding.ivCheck.setVisibility(daysAndCheck.isChecked() ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onClick(View v) {
            // The click is tracked before the proxy check, so it is recorded even when the proxy
            // handles the call.
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5845, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The toggled entry is the object held in mDays, so the full refresh redraws its new
            // state. callbackSelected then reports the updated selection.
            if (daysAndCheck != null && mDayAdapter != null) {
                daysAndCheck.setChecked(!daysAndCheck.isChecked());
                mDayAdapter.notifyDataSetChanged();

                callbackSelected();
            }
        }
    }

//------------------- DayAdapter ---------------------------//
    public class DayAdapter extends RecyclerView.Adapter<DayItemViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        @NonNull
        @Override
        public DayItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5839, new Class[]{ViewGroup.class, Integer.TYPE}, DayItemViewHolder.class);
            if (proxy.isSupported) {
                return (DayItemViewHolder) proxy.result;
            }
            // The row is inflated against the parent for its layout params but not attached,
            // because RecyclerView adds it itself.
            ItemGameGangAlarmRepeatDayBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_game_gang_alarm_repeat_day, parent, false);
            return new DayItemViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull DayItemViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5840, new Class[]{DayItemViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The position indexes mDays directly, so row order is type order.
            holder.setData(mDays.get(position));
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5841, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            // Always 7 once initData has run.
            return mDays != null ? mDays.size() : 0;
        }

    }

//------------------- DaysAndCheck ---------------------------//
    public static class DaysAndCheck {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * These values are the type keys used by the static maps and by the entries that initData
         * adds.
         */
        public static final int MONDAY_TYPE = 0;
        public static final int TUESDAY_TYPE = 1;
        public static final int WEDNESDAY_TYPE = 2;
        public static final int THURSDAY_TYPE = 3;
        public static final int FRIDAY_TYPE = 4;
        public static final int SATURDAY_TYPE = 5;
        public static final int SUNDAY_TYPE = 6;
        /**
         * Weekday index from 0 to 6; days holds the row label and isChecked holds the tick state.
         */
        private int type;
        private String days;
        private boolean isChecked;
        public DaysAndCheck(int type, String days, boolean isChecked) {
            this.type = type;
            this.days = days;
            this.isChecked = isChecked;
        }

        public String getDays() {
            return days;
        }

        public int getType() {
            return type;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
