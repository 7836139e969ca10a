/*
 * Settings screen for the system-message session. It reads the account id from the launch intent
 * and offers a mute toggle backed by the IM friend service, shown only when isIMV2() is false and
 * hidden otherwise. It also offers a clear-history action behind a confirmation dialog. A
 * successful toggle posts a type 2 SystemMsgRecentContactUpdateEvent and a
 * RecentContactRefreshEvent, so P2SMessageActivity updates its title icon. parseIntentData must
 * run before initView, since both actions use mP2SAccountId.
 */
package com.netease.gl.session.system.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.event.RecentContactRefreshEvent;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivitySystemMessageInfoBinding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.widget.item.ChatSettingItem;
import com.netease.gl.serviceim.business.system.event.SystemMsgRecentContactUpdateEvent;
import com.netease.gl.session.base.utils.MessageListPanelHelper;
import com.netease.xcrash.Util;

public class P2SMessageInfoActivity extends UI {
    private ActivitySystemMessageInfoBinding mBinding;
    private static final String EXTRA_P2S_ACCOUNT_ID = "EXTRA_P2S_ACCOUNT_ID";
    /**
     * Failure code that onFailed treats as a lost connection, showing the network toast instead of
     * the generic settings-failed message.
     */
    private static final int NETWORK_IS_NOT_AVAILABLE = 408;
    private CommonDialog commonDialog;

    /**
     * Overwritten by parseIntentData, and becomes null if the intent has no such extra.
     */
    private String mP2SAccountId = "";

    public static void start(Context context, String accountId) {
        Intent intent = new Intent(context, P2SMessageInfoActivity.class);
        intent.putExtra(Util.d(""), accountId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySystemMessageInfoBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        parseIntentData();
        initView();

    }

    private void parseIntentData() {
        mP2SAccountId = getIntent().getStringExtra(Util.d(""));
    }

    /**
     * The toggle shows the inverse of the notify flag, so selected means notifications are off.
     */
    private void initNotify() {
        // 从本地拉取消息提醒开关状态
        Sdks.serviceIMSdk.friendService().isNeedMessageNotifyLocal(mP2SAccountId).observe(this, aBoolean -> mBinding.notifyNoAttention.setToggle(!aBoolean));
        mBinding.notifyNoAttention.setToggleClicked(view -> {
            // Going offline stops here, before any state is computed or any request is sent.
            if (!NetworkUtil.isNetAvailable(this)) {
                ToastUtil.showLongToast(this, R.string.network_fail);
                return;
            }
            // Passing false computes the opposite state without moving the switch. For example, a
            // selected toggle gives nextCheckState false, and the switch only changes in
            // onSuccess, so a failed request leaves it where it was.
            final boolean nextCheckState = getAndSetupToggleItemNextState(mBinding.notifyNoAttention, false);
            Sdks.serviceIMSdk.friendService().setMessageNotify(mP2SAccountId, nextCheckState, true, new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    mBinding.notifyNoAttention.setToggle(nextCheckState);
                    // Type 2 makes an open P2SMessageActivity re-read the mute flag, and the
                    // refresh event updates recent contacts.
                    EventbusUtil.post(new SystemMsgRecentContactUpdateEvent(2));
                    EventbusUtil.post(new RecentContactRefreshEvent());
                }

                @Override
                public void onFailed(int code) {
                    if (code == NETWORK_IS_NOT_AVAILABLE) {
                        ToastUtil.showLongToast(P2SMessageInfoActivity.this, R.string.network_fail);
                    } else {
                        ToastUtil.showLongToast(P2SMessageInfoActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_p2_s_message_info_activity_message_disturbance_free_settings_failed));
                    }
                }

                @Override
                public void onException(Throwable exception) {
                }
            });
        });
    }

    /**
     * Returns the inverse of the item's current selection. Only when updateToggleState is true
     * does it also apply that state to the item.
     */
    private boolean getAndSetupToggleItemNextState(ChatSettingItem item, boolean updateToggleState) {
        final boolean nextState = !item.isToggleSelected();
        if (updateToggleState) {
            item.setToggle(nextState);
        }
        return nextState;
    }

    private void initView() {
        setTitle(ContextProvider.getGlobalContext().getString(R.string.main_p2_s_message_info_activity_system_message_settings));
        // Under IM V2 the mute row is hidden and initNotify never runs, so no observer or click
        // handler is attached.
        if (!Sdks.serviceConfigSdk.abtestHelper().isIMV2())
            initNotify();
        else
            mBinding.notifyNoAttention.setVisibility(View.GONE);
        mBinding.clearSystemMessageHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出对话框
                showClearDialog();
            }
        });
    }

    /**
     * 清空系统消息记录
     */
    private void clearMessageHistory() {
        // Clears the stored system messages, then hands the account id to MessageListPanelHelper
        // so message lists for it can be emptied. The toast shows at once, and no result of the
        // clear call is checked.
        Sdks.serviceIMSdk.systemMessageService().clearSystemMsgHistory();
        MessageListPanelHelper.getInstance().notifyClearMessages(mP2SAccountId);
        ToastUtil.showLongToast(this, R.string.clear_success);
    }

    public void showClearDialog() {
        // The dialog is built on the first click and reused afterwards, so its content and actions
        // are set up only once.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(this);
            commonDialog.setContent(ContextProvider.getGlobalContext().getString(R.string.main_p2_s_message_info_activity_confirm_clearing_system_messages_));
            commonDialog.setLeftAction(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                }
            });
          commonDialog.setRightAction(R.string.clean_up_msg, R.color.color_red_E74742, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before clearing, so the success toast appears on the page
                    // and not over the dialog.
                    commonDialog.dismiss();
                    clearMessageHistory();
                }
            });
        }
        commonDialog.show();
    }
}
