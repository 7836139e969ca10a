/*
 * Shows a group's alarm clocks in a list, and lets the user add, edit, toggle or delete them,
 * capped at five clocks. A GroupClockDataHelper read from the launch intent loads the list. Its
 * callback stores the clocks, updates the add button and refreshes the adapter. Each change goes
 * through a GroupClockOperator that getOperator builds for the helper's kind. When a change
 * succeeds, a GroupClockRefreshEvent is posted, and this activity also receives it, which reloads
 * the whole list.
 */
package com.netease.gl.business.gamegroup.activity.clock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.business.gamegroup.adapter.clock.GameGangAlarmClockListAdapter;
import com.netease.gl.business.gamegroup.utils.GangDataHelper;
import com.netease.gl.business.gamegroup.utils.GangGroupClockOperator;
import com.netease.gl.business.teammanage.event.GroupClockRefreshEvent;
import com.netease.gl.business.teammanage.utils.GroupClockDataHelper;
import com.netease.gl.business.teammanage.utils.GroupClockOperator;
import com.netease.gl.business.teammanage.utils.NormalGroupClockDataHelper;
import com.netease.gl.business.teammanage.utils.NormalGroupClockOperator;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.coreim.chat.common.model.SimpleRequestCallback;
import com.netease.gl.coreim.chat.team.model.GroupClock;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.NimGameGangAlarmClockListActivityBinding;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.ui.dialog.OptionSheetDialog;
import com.netease.xcrash.Util;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameGangAlarmClockListActivity extends UI {

    private static final String EXTRA_DATA_HELPER = "extra_data_helper";
    /**
     * The add button is disabled once the list holds this many clocks: 5 or more clocks shows the
     * "full" text, while 4 or fewer keeps adding enabled.
     */
    private static final int MAX_CLOCK_COUNT = 5;
    /**
     * Action id given to the option sheet's single delete entry and matched again in its click
     * handler.
     */
    private static final int ACTION_DELETE = 1;

    private NimGameGangAlarmClockListActivityBinding binding;
    private GroupClockDataHelper dataHelper;
    private GameGangAlarmClockListAdapter adapter;
    /**
     * Null until the first load completes, then replaced by each load. It is handed to every
     * operator getOperator builds, so operators see the latest loaded list.
     */
    private List<GroupClock> clocks;
    private View.OnClickListener addAlarmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startEditClockActivity(null);
        }
    };

    /**
     * On success the order is: store the list, update the add button from its size, push it to the
     * adapter, then close the loading dialog. On failure only the dialog is closed and the old
     * list stays.
     */
    private GroupClockDataHelper.GetGroupClockListener groupClockListener = new GroupClockDataHelper.GetGroupClockListener() {
        @Override
        public void onFail(String msg) {
            DialogMaker.dismissProgressDialog();
        }

        @Override
        public void onGetGroupClock(List<GroupClock> clocks) {
            GameGangAlarmClockListActivity.this.clocks = clocks;
            setupAddButton();
            setupDataToShow();
            DialogMaker.dismissProgressDialog();
        }
    };

    /**
     * The helper travels as a Serializable extra. If it is null, nothing is put in the intent, and
     * the opened screen never loads any clocks.
     */
    public static void start(Context context, GroupClockDataHelper dataHelper) {
        Intent intent = new Intent();
        intent.setClass(context, GameGangAlarmClockListActivity.class);
        if (dataHelper != null) {
            intent.putExtra(Util.d(""), dataHelper);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistering in onDestroy, so refresh events reach
        // this screen only while it exists.
        EventbusUtil.register(this);
        binding = DataBindingUtil.setContentView(this, R.layout.nim_game_gang_alarm_clock_list_activity);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupClockRefreshEvent event) {
        try {
            getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * parseIntent must run first, because getData returns early without a dataHelper. initViews
     * must run before getData, because setupDataToShow skips the update while the adapter is null.
     */
    private void init() {
        parseIntent();
        initViews();
        getData();
    }

    /**
     * Shows a loading dialog that only the listener's callbacks dismiss.
     */
    private void getData() {
        if (dataHelper == null) {
            return;
        }
        DialogMaker.showLoadingDialog(this);
        dataHelper.getGroupClock(groupClockListener);
    }

    private void initViews() {
        // The list is still null at this point. Data arrives later through setData in
        // setupDataToShow.
        adapter = new GameGangAlarmClockListAdapter(this, clocks);
        adapter.setOnItemClickListener(new GameGangAlarmClockListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GroupClock clock, RecyclerView.ViewHolder holder) {
                if (clock == null) {
                    return;
                }
                startEditClockActivity(clock);
            }

            @Override
            public void onItemLongClick(GroupClock clock, RecyclerView.ViewHolder holder) {
                if (holder == null) {
                    return;
                }
                // The position is captured at long-press time and checked again against the list
                // when delete is chosen.
                showActionDialog(GameGangAlarmClockListActivity.this, holder.getAdapterPosition());
            }

            @Override
            public void onItemRepeatCheck(GroupClock clock, CompoundButton buttonView, boolean isChecked) {
                DialogMaker.showLoadingDialog(GameGangAlarmClockListActivity.this);
                if (GameGangAlarmClockListActivity.this.clocks == null || GameGangAlarmClockListActivity.this.clocks.size() <= 0) {
                    return;
                }

                // A fresh operator is built per toggle from the current list and the toggled
                // clock. A null result means the helper is neither a normal group helper nor a
                // gang helper.
                GroupClockOperator operator = getOperator(clock);
                if (operator == null) {
                    return;
                }

                operator.onAddOrUpdateClock(clock, true, new SimpleRequestCallback<List<GroupClock>>() {
                    @Override
                    public void onFailed(int code) {
                        DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        // Falls back to a fixed message when the server gives no error text.
                        String msg = !TextUtils.isEmpty(errorMsg) ? errorMsg : Util.d("");
                        ToastUtil.showToast(GameGangAlarmClockListActivity.this, msg);
                        DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<GroupClock> param) {
                        DialogMaker.dismissProgressDialog();
                        // A success only posts the event. The reload itself happens in onEvent.
                        EventbusUtil.post(new GroupClockRefreshEvent());
                    }
                });
            }
        });
        binding.rcvAlarmClock.setLayoutManager(new LinearLayoutManager(this));
        binding.rcvAlarmClock.setAdapter(adapter);

        // Called before any data exists, so the list counts as empty here and the button starts
        // enabled.
        setupAddButton();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        String key = Util.d("");
        if (intent.hasExtra(key)) {
            dataHelper = (GroupClockDataHelper) intent.getSerializableExtra(key);
        }
    }

    /**
     * Example: a list of 5 clocks passes true and disables adding, while a null list or a list of
     * 3 passes false and enables it.
     */
    private void setupAddButton() {
        if (clocks != null) {
            if (clocks.size() >= MAX_CLOCK_COUNT) {
                setupAddButton(true);
            } else {
                setupAddButton(false);
            }
        } else {
            setupAddButton(false);
        }

    }

    // true when the clock list is full and no more clocks can be added
    private void setupAddButton(boolean enable) {
        if (enable) {
            binding.tvAddAlarm.setText(getString(R.string.game_gang_alarm_full));
            binding.tvAddAlarm.setOnClickListener(null);
            // Half opacity together with the removed listener makes the full state look and act
            // inactive.
            binding.tvAddAlarm.setAlpha(0.5f);
        } else {
            binding.tvAddAlarm.setText(getString(R.string.game_gang_add_alarm_task));
            binding.tvAddAlarm.setOnClickListener(addAlarmClickListener);
            binding.tvAddAlarm.setAlpha(1);
        }
    }

    /**
     * Replaces the adapter's data and redraws every row, rather than updating individual ones.
     */
    private void setupDataToShow() {
        if (adapter != null) {
            adapter.setData(clocks);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * A null clock opens the editor for a new clock, and a non-null one opens it to edit that
     * clock. The type passed is 1 for a normal group helper and 2 for a gang helper. For any other
     * helper no operator is built, so nothing opens.
     */
    private void startEditClockActivity(GroupClock clock) {

        int type = 0;
        GroupClockOperator operator = null;

        if (dataHelper instanceof NormalGroupClockDataHelper) {
            operator = getOperator(clock);
            type = 1;
        } else if (dataHelper instanceof GangDataHelper) {
            operator = getOperator(clock);
            type = 2;
        }

        if (operator == null) {
            return;
        }

        GameGangAlarmClockEditActivity.start(this, clock, Util.d(""), type, operator);
    }

    private void showActionDialog(Context context, int itemPosition) {
        OptionSheetDialog dialog = new OptionSheetDialog(context);
        dialog.addAction(ACTION_DELETE, getString(R.string.delete), R.color.textColorPrimary);
        dialog.setOnItemClickListener(new DefaultItemClickLister<OptionSheetDialog.ActionItem>() {
            @Override
            public void onClick(View view, int position, OptionSheetDialog.ActionItem item) {
                // The sheet has only the delete action, so other items do nothing.
                if (item.action == ACTION_DELETE) {
                    dialog.dismiss();
                    if (GameGangAlarmClockListActivity.this.clocks == null || GameGangAlarmClockListActivity.this.clocks.size() <= 0) {
                        return;
                    }

                    // The list may have been reloaded while the sheet was open, so a stale
                    // position is ignored if it no longer fits.
                    if (itemPosition < 0 || itemPosition >= GameGangAlarmClockListActivity.this.clocks.size()) {
                        return;
                    }

                    GroupClockOperator operator = getOperator(clocks.get(itemPosition));
                    if (operator == null) {
                        return;
                    }

                    //删除
                    DialogMaker.showLoadingDialog(GameGangAlarmClockListActivity.this);
                    // On success the list is reloaded through the refresh event, and on failure
                    // the dialog just closes, so the list on screen stays as it was.
                    operator.onDelete(GameGangAlarmClockListActivity.this.clocks.get(itemPosition), true, new SimpleRequestCallback<List<GroupClock>>() {

                        @Override
                        public void onFailed(int code) {
                            DialogMaker.dismissProgressDialog();
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            DialogMaker.dismissProgressDialog();
                        }

                        @Override
                        public void onSuccess(List<GroupClock> param) {
                            DialogMaker.dismissProgressDialog();
                            EventbusUtil.post(new GroupClockRefreshEvent());
                        }
                    });


                }
            }

        });
        dialog.show();
    }

    /**
     * Picks the operator from the helper's runtime type. A normal helper gives its team id. A gang
     * helper gives app key, guild, role and server. Both receive the current list and the target
     * clock, which may be null for a new one.
     */
    private GroupClockOperator getOperator(GroupClock clock) {

        if (dataHelper instanceof NormalGroupClockDataHelper) {
            NormalGroupClockDataHelper helper = (NormalGroupClockDataHelper)dataHelper;
            return new NormalGroupClockOperator(helper.getTeamId(), clocks, clock);
        }

        if (dataHelper instanceof GangDataHelper) {
            GangDataHelper helper = (GangDataHelper)dataHelper;
            return new GangGroupClockOperator(helper.getAppkey(), helper.getGuildId(), helper.getRoleId(), helper.getServer(), clocks, clock);
        }
        return null;
    }
}
