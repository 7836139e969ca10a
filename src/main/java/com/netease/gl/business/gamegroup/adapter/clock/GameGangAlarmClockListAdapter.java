/*
 * Lists group clocks in a RecyclerView, with one AlarmClockItemViewHolder per GroupClock, and
 * forwards clicks, long clicks and switch changes to a single OnItemClickListener. The list given
 * to the constructor or to setData is kept by reference, not copied, and setData does not notify,
 * so the caller must trigger the refresh. onBindViewHolder hands each position's clock to the
 * holder's setData, which fills the title, content, time text and enable switch. Repeating clocks
 * build their time text from the days that GameGangAlarmClockRepeatDayPopupWindow returns, with
 * special cases for every day, all work days and the weekend. One-off clocks format their
 * timestamp.
 */
package com.netease.gl.business.gamegroup.adapter.clock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.gamegroup.widget.GameGangAlarmClockRepeatDayPopupWindow;
import com.netease.gl.coreim.chat.team.model.GroupClock;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ItemGameGangAlarmClockBinding;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GameGangAlarmClockListAdapter extends RecyclerView.Adapter {

    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used only to obtain the LayoutInflater in onCreateViewHolder.
     */
    private Context mContext;

    /**
     * Only swaps the reference; no notify call follows, so the rows update only when the caller
     * notifies.
     */
    public void setData(List<GroupClock> data) {
        this.mData = data;
    }

    private List<GroupClock> mData;
    private OnItemClickListener mOnItemClickListener;

    public List<GroupClock> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5725, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as empty, so no bind is ever attempted against it.
        return mData == null ? 0 : mData.size();
    }

    public GameGangAlarmClockListAdapter(Context context, List<GroupClock> mData) {
        this.mData = mData;
        mContext = context;
    }

    @NonNull
    @Override
    public AlarmClockItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5723, new Class[]{ViewGroup.class, Integer.TYPE}, AlarmClockItemViewHolder.class);
        if (result.isSupported) {
            return (AlarmClockItemViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ItemGameGangAlarmClockBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_game_gang_alarm_clock, parent, false);
        return new AlarmClockItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The framework calls this untyped overload; the cast holds because onCreateViewHolder
        // creates only AlarmClockItemViewHolder.
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5726, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            onBindViewHolder((AlarmClockItemViewHolder) holder, position);
        }
    }

    public void onBindViewHolder(@NonNull AlarmClockItemViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5724, new Class[]{AlarmClockItemViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The position must lie within mData; the list is read at bind time, so changing it
        // without notifying can make get throw.
        holder.setData(mData.get(position));
    }


    public class AlarmClockItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        ItemGameGangAlarmClockBinding binding;
        /**
         * Each holder has its own formatter, whose pattern comes from Util.d, used only for
         * one-off clock times.
         */
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Util.d(""));
        GroupClock groupClock;

        /**
         * Builds hour and minute separately and prefixes each value below 10 with a string from
         * Util.d; for example, hour 7 and minute 5 both get the prefix, while 12 and 30 stay as
         * they are. The two parts are then joined with another Util.d string. A null clock yields
         * an empty string.
         */
        public String getHourAndMinTimeString(GroupClock groupClock) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{groupClock}, this, changeQuickRedirect, false, 5729, new Class[]{GroupClock.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            if (groupClock == null) {
                return "";
            } else {
                String hour = String.valueOf(groupClock.getHour());
                if (groupClock.getHour() < 10) {
                    hour = Util.d("") + hour;
                }
                String min = String.valueOf(groupClock.getMin());
                if (groupClock.getMin() < 10) {
                    min = Util.d("") + min;
                }
                return hour + Util.d("") + min;
            }
        }

        public AlarmClockItemViewHolder(ItemGameGangAlarmClockBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Listeners are set once per holder and act on whatever groupClock the latest setData
            // stored.
            binding.getRoot().setOnClickListener(this);
            binding.getRoot().setOnLongClickListener(this);
            binding.cbOpen.setOnCheckedChangeListener(this);
        }

        @Override
        public void onClick(View v) {
            ViewClickTracker.track(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5730, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // groupClock stays null until the first setData, and the listener may never be set, so
            // both are checked.
            if (mOnItemClickListener != null && groupClock != null) {
                mOnItemClickListener.onItemClick(groupClock, this);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5731, new Class[]{View.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (mOnItemClickListener != null && groupClock != null) {
                mOnItemClickListener.onItemLongClick(groupClock, this);
            }
            // Returning false leaves the long click unconsumed.
            return false;
        }

        public void setData(GroupClock groupClock) {
            if (PatchProxy.proxy(new Object[]{groupClock}, this, changeQuickRedirect, false, 5728, new Class[]{GroupClock.class}, Void.TYPE).isSupported) {
                return;
            }
            // Stored before the views are filled so the callbacks act on the clock this row now
            // shows; groupClock must not be null, because getTitle is called on it directly.
            this.groupClock = groupClock;
            binding.tvTitle.setText(groupClock.getTitle());
            binding.tvDes.setText(groupClock.getContent());
            if (groupClock.isRepeat()) {
                List<GameGangAlarmClockRepeatDayPopupWindow.DaysAndCheck> daysAndCheckList = GameGangAlarmClockRepeatDayPopupWindow.getDaysByRepeatGameGangClock(groupClock, true);
                // A null or empty day list leaves the time text blank.
                if (daysAndCheckList == null || daysAndCheckList.size() <= 0) {
                    binding.tvTime.setText("");
                } else {
                    // Seven days, five days that isAllWorkDays accepts, and two days that
                    // isAllWeekend accepts each show one Util.d prefix followed by the time. Any
                    // other set lists every day with its time, for example three days give three
                    // entries with two separators between them.
                    if (daysAndCheckList.size() == 7) {
                        binding.tvTime.setText(Util.d("") + getHourAndMinTimeString(groupClock));
                    } else if (daysAndCheckList.size() == 5 && GameGangAlarmClockRepeatDayPopupWindow.isAllWorkDays(daysAndCheckList)) {
                        binding.tvTime.setText(Util.d("") + getHourAndMinTimeString(groupClock));
                    } else if (daysAndCheckList.size() == 2 && GameGangAlarmClockRepeatDayPopupWindow.isAllWeekend(daysAndCheckList)) {
                        binding.tvTime.setText(Util.d("") + getHourAndMinTimeString(groupClock));
                    } else {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < daysAndCheckList.size(); i++) {
                            if (i != 0) {
                                stringBuilder.append(Util.d(""));
                            }
                            stringBuilder.append(daysAndCheckList.get(i).getDays() + Util.d("") + getHourAndMinTimeString(groupClock));
                        }
                        binding.tvTime.setText(stringBuilder.toString());
                    }
                }
            } else {
                // getTime is passed to Date, so it is read as epoch milliseconds.
                binding.tvTime.setText(simpleDateFormat.format(new Date(groupClock.getTime())));
            }
            binding.cbOpen.setVisibility(View.VISIBLE);
            // Detaching the listener before setChecked keeps a bind from firing onCheckedChanged,
            // which would otherwise call setEnable and onItemRepeatCheck as if the user had
            // toggled the recycled row.
            binding.cbOpen.setOnCheckedChangeListener(null);
            binding.cbOpen.setChecked(this.groupClock.isEnable());
            binding.cbOpen.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ViewClickTracker.track(buttonView);
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5732, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (mOnItemClickListener == null || groupClock == null || binding == null) {
                return;
            }
            // Writes the switch state into the shared GroupClock in place, so the adapter's list
            // already holds the new value when the listener runs.
            groupClock.setEnable(binding.cbOpen.isChecked());
            mOnItemClickListener.onItemRepeatCheck(groupClock, buttonView, isChecked);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * All three callbacks pass the clock together with the holder or the switch that fired, and
     * onItemRepeatCheck also passes the new checked state.
     */
    public interface OnItemClickListener {
        void onItemClick(GroupClock groupClock, RecyclerView.ViewHolder holder);

        void onItemLongClick(GroupClock groupClock, RecyclerView.ViewHolder holder);

        void onItemRepeatCheck(GroupClock groupClock, CompoundButton compoundButton, boolean isCheck);
    }
}
