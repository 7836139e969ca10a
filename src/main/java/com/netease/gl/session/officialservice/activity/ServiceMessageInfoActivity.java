/*
 * Shows the settings screen for one official service account, with a single do-not-disturb toggle.
 * start() passes the account id as an extra, and onCreate() binds the layout, reads the id and
 * runs initView(). A LiveData observer keeps the toggle in step with the local notify setting. A
 * click checks the network, sends the opposite state to the server and flips the toggle only after
 * success. It then posts SystemMsgRecentContactUpdateEvent(2), which makes an open
 * ServiceMessageActivity refresh its mute icon, and a RecentContactRefreshEvent.
 */
package com.netease.gl.session.officialservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.event.RecentContactRefreshEvent;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityServiceMessageInfoBinding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.widget.item.ChatSettingItem;
import com.netease.gl.serviceim.business.obsator.utils.CommonObsaTorAccountUtils;
import com.netease.gl.serviceim.business.obsator.utils.CustomObsaTorAccountUtils;
import com.netease.gl.serviceim.business.system.event.SystemMsgRecentContactUpdateEvent;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class ServiceMessageInfoActivity extends UI {
    public static final String EXTRA_ACCOUNT = "account";

    /**
     * Failure code compared in onFailed: this value gets the generic network-failure toast instead
     * of the settings-failed message.
     */
    private static final int NETWORK_IS_NOT_AVAILABLE = 408;

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void start(Context context, String account) {
        if (PatchProxy.proxy(new Object[]{context, account}, null, changeQuickRedirect, true, 130611, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, ServiceMessageInfoActivity.class);
        intent.putExtra(Util.d(""), account);
        context.startActivity(intent);
    }

    // 视图
    private ActivityServiceMessageInfoBinding mBinding;
    // 数据
    private String account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityServiceMessageInfoBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        // Read with the same Util.d key as in start(); it is null if the extra is missing.
        account = getIntent().getStringExtra(Util.d(""));
        initView();
    }

    /**
     * Returns the inverse of the toggle's current state, and applies it to the item only when
     * isSuccess is true; for example, a selected toggle gives false and stays selected if
     * isSuccess is false.
     */
    private boolean getAndSetupToggleItemNextState(ChatSettingItem item, boolean isSuccess) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item, new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 130614, new Class[]{ChatSettingItem.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isNextSelected = !item.isToggleSelected();
        if (isSuccess) {
            item.setToggle(isNextSelected);
        }
        return isNextSelected;
    }

    private void initView() {
        // The title uses the dedicated settings title for accounts supported by
        // CustomObsaTorAccountUtils; other accounts use the cached nickname with a fixed suffix
        // appended.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130613, new Class[0], Void.TYPE).isSupported) {
            // title
            if (CustomObsaTorAccountUtils.isServiceSupportByUid(account)) {
                setTitle(CustomObsaTorAccountUtils.getOfficialAccountSettingTitle(account));
            } else {
                setTitle(CommonObsaTorAccountUtils.getNickFromCache(account, Util.d("")) + Util.d(""));
            }
            // 不接收通知
            Sdks.serviceIMSdk.friendService().isNeedMessageNotifyLocal(account).observe(this, new Observer<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Boolean needNotify) {
                    if (!PatchProxy.proxy(new Object[]{needNotify}, this, changeQuickRedirect, false, 130616, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        // The toggle means "do not notify", so it is selected exactly when
                        // needNotify is false.
                        mBinding.notifyNoAttention.setToggle(!needNotify);
                    }
                }
            });
            mBinding.notifyNoAttention.setToggleClicked(view -> {
                // The click is tracked before the patch check, so it is recorded even when a patch
                // handles the rest.
                ViewClickTracker.track(view);
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 130615, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // With no network nothing is sent and the toggle keeps its current state.
                    boolean isUseful = NetworkUtil.isNetAvailable(ServiceMessageInfoActivity.this);
                    if (!isUseful) {
                        ToastUtil.showLongToast(ServiceMessageInfoActivity.this, R.string.network_fail);
                    } else {
                        // Passing false only computes the next state; the toggle changes in
                        // onSuccess, so a failed request leaves the UI unchanged.
                        boolean isNextOn = getAndSetupToggleItemNextState(mBinding.notifyNoAttention, false);
                        Sdks.serviceIMSdk.friendService().setMessageNotify(account, isNextOn, true, new RequestCallback<Void>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSuccess(Void aVoid) {
                                if (!PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 130618, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                    mBinding.notifyNoAttention.setToggle(isNextOn);
                                    // Type 2 is the value ServiceMessageActivity checks before it
                                    // reloads its not-disturb icon.
                                    EventbusUtil.post(new SystemMsgRecentContactUpdateEvent(2));
                                    EventbusUtil.post(new RecentContactRefreshEvent());
                                }
                            }

                            @Override
                            public void onFailed(int i) {
                                if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 130619, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                    if (i == NETWORK_IS_NOT_AVAILABLE) {
                                        ToastUtil.showLongToast(ServiceMessageInfoActivity.this, R.string.network_fail);
                                    } else {
                                        ToastUtil.showLongToast(ServiceMessageInfoActivity.this,
                                                ContextProvider.getGlobalContext().getString(R.string.main_p2_s_message_info_activity_message_disturbance_free_settings_failed));
                                    }
                                }
                            }

                            @Override
                            public void onException(Throwable throwable) {
                            }
                        });
                    }
                }
            });
        }
    }
}
