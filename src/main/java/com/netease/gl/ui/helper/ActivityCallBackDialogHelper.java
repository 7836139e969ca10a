/*
 * Queues notification entities and shows them one at a time as dialogs on the current activity.
 * addDialog appends to dataList and calls handleDialog, which builds a dialog only while
 * currentDialog is null, taking the oldest queued entry. The dialog's button calls dismissDialog,
 * which clears currentDialog and calls handleDialog again to show the next entry. Only the click
 * that closes the last queued dialog goes on to open the role screen.
 */
package com.netease.gl.ui.helper;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.GLActivityManager;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.serviceim.event.BindingRoleChangeEvent;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 依次弹出自动解绑角色的通知弹窗，同一时间只显示一个
 */
public class ActivityCallBackDialogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pending entries in arrival order; an entry is removed as soon as handleDialog takes it, so
     * the dialog on screen is not in this list.
     */
    private List<GLNotificationEntity> dataList = new ArrayList<>();
    /**
     * Non-null while a dialog is on screen, and this is what keeps dialogs to one at a time;
     * dismissDialog resets it.
     */
    private CommonDialog currentDialog;

    public void addDialog(GLNotificationEntity glNotificationEntity) {
        if (PatchProxy.proxy(new Object[]{glNotificationEntity}, this, changeQuickRedirect,false, 135012, new Class[]{GLNotificationEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        dataList.add(glNotificationEntity);
        handleDialog();
    }

    /**
     * @return boolean 没有待显示的弹窗时返回 true
     */
    public boolean dismissDialog() {
        Object[] emptyArgs = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean z = false;
        PatchProxyResult poxyR3 = PatchProxy.proxy(emptyArgs, this, redirect, z, 135011, new Class[0], Boolean.TYPE);
        if (poxyR3.isSupported) {
            return (boolean) poxyR3.result;
        }
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        // Checked before handleDialog takes the next entry, so the method returns true only when
        // nothing is waiting. With two entries queued, dismissing the first sees size 1 and
        // returns false; dismissing the second sees size 0 and returns true.
        if (dataList.size() > 0) {
            z = true;
        }
        // Must be cleared before handleDialog, otherwise the null check there would block the next
        // dialog.
        currentDialog = null;
        handleDialog();
        return !z;
    }

    public void handleDialog() {
        final Activity currentActivity;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135010, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (currentDialog == null && dataList.size() > 0) {
            GLNotificationEntity glNotificationEntity = dataList.remove(0);
            // With no current activity the taken entry is dropped and nothing is shown; remaining
            // entries wait for the next addDialog or dismissDialog call.
            if ((currentActivity = GLActivityManager.getInstance().getCurrentActivity()) != null) {
                currentDialog = new CommonDialog(currentActivity);
                currentDialog.setTitle(R.string.auto_unbine_role_title);
                // Outside taps and back are disabled, so the button is the only way to close the
                // dialog and dismissDialog always runs.
                currentDialog.setCanceledOnTouchOutside(false);
                currentDialog.setCancelable(false);
                currentDialog.setContent(glNotificationEntity.getContent());
                currentDialog.setLeftAction(R.string.sure, new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onClick(View view) {
                        ViewClickTracker.trackClick(view);
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 135014, new Class[]{View.class}, Void.TYPE);
                        if (proxy.isSupported) {
                            return;
                        }
                        // Also shows the next queued dialog as a side effect.
                        boolean noMoreDialog = dismissDialog();
                        // Every confirmation clears the cached current role and broadcasts the
                        // binding change, even when more dialogs follow.
                        Sdks.getServiceUserSdk().currentRoleDataCache().setMyCurrentRole(null);
                        EventbusUtil.post(new BindingRoleChangeEvent(1, null));
                        if (currentActivity == null || !noMoreDialog) {
                            return;
                        }
                        if (Sdks.getServiceAccount().ui().isGameRoleActivity(currentActivity)) {
                            return;
                        }
                        // Outside WelcomeActivity and without open auth, the app goes through
                        // WelcomeActivity and then to the role activity class; otherwise it posts
                        // a home page event and opens the role screen directly.
                        if (!(currentActivity instanceof WelcomeActivity)
                                && !Sdks.getServiceOAuthSdk().glOpenAuthHelper().isOpenAuth()) {
                            WelcomeActivity.startAndRedirect(currentActivity, Sdks.getServiceAccount().ui().getGameRoleActivityClass());
                        } else {
                            EventbusUtil.post(new HomePageCheckoutEvent(Util.d("")));
                            Sdks.getServiceAccount().ui().startGameRoleActivity(currentActivity);
                        }
                    }
                });
                currentDialog.show();
            }
        }
    }

    public boolean isDialogShowing() {
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        PatchProxyResult poxyR3 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135013, new Class[0],
                Boolean.TYPE);
        if (poxyR3.isSupported) {
            return ((Boolean) poxyR3.result);
        }
        // Reads only the waiting entries, so it is false while one dialog is shown and none are
        // queued.
        return CollectionUtil.isNoEmpty(dataList);
    }

}
