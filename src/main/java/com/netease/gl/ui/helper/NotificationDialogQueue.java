/*
 * Shows queued notifications one at a time as dialogs that cannot be cancelled, on whichever
 * activity is current. enqueue appends and calls showNext, which does nothing while a dialog is
 * up. The dialog's button calls dismissCurrent, which brings up the next item, and then clears the
 * current role; if the queue was empty, it may also navigate to the main screen. The list and
 * current dialog are plain fields with no locking.
 */
package com.netease.gl.ui.helper;

import android.app.Activity;
import android.view.View;

import tracking.ViewClickTracker;
import com.netease.gl.R;
import com.netease.gl.app.GLActivityManager;
import com.netease.gl.app.ServiceHub;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

import event.RoleBindingEvent;

/**
 * 通知对话框队列
 */
public class NotificationDialogQueue {
    /**
     * 数据集
     */
    private List<GLNotificationEntity> dataList = new ArrayList<>();

    /**
     * 当前对话框
     */
    private CommonDialog currentDialog;

    /**
     * 添加到队列
     */
    public void enqueue(GLNotificationEntity uiEntity) {
        dataList.add(uiEntity);

        //展示下一个
        showNext();
    }

    /**
     * 关闭当前对话框
     * @return 队列中已没有待展示的通知时为true
     */
    public boolean dismissCurrent() {
        //关闭当前对话框
        if (currentDialog != null) {
            currentDialog.dismiss();
        }

        // Measured before showNext removes the next item, so true from this method means the queue
        // was empty; with one more item queued, the result is false and the next dialog appears.
        boolean hasShown = dataList.size() > 0;
        currentDialog = null;

        //展示下一个
        showNext();

        return !hasShown;
    }

    /**
     * 展示下一个
     */
    public void showNext() {
        if (currentDialog != null || dataList.size() <= 0) {
            //正在展示或队列为空，忽略
            return;
        }

        //获取当前Activity
        GLNotificationEntity uiEntity = this.dataList.remove(0);
        Activity currentActivity = GLActivityManager.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            return;
        }

        currentDialog = new CommonDialog(currentActivity);
        currentDialog.setTitle(R.string.auto_unbine_role_title);
        currentDialog.setCanceledOnTouchOutside(false);
        // With back and outside touches disabled, the user can close the dialog only through the
        // button.
        currentDialog.setCancelable(false);

        //设置内容
        currentDialog.setContent(uiEntity.getContent());

        currentDialog.setLeftAction(R.string.sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);
                // Dismisses first, which may already show the next dialog before the role is
                // cleared.
                boolean hasShown = dismissCurrent();

                //清除账号角色信息
                ServiceHub.roleService().roleManager().setCurrentRole(null);
                EventBusHelper.post(new RoleBindingEvent(1, null));

                // Navigates only after the last queued notification is closed on a non-main
                // activity. From WelcomeActivity, or once launch is ready, it posts the tab event
                // and returns to main; otherwise it relaunches the welcome screen aimed at the
                // main target.
                if (currentActivity != null && hasShown && !ServiceHub.navigationService().mainNavigator().isMainActivity(currentActivity)) {
                    if (currentActivity instanceof WelcomeActivity || ServiceHub.launchService().launchState().isReady()) {
                        EventBusHelper.post(new HomePageCheckoutEvent("channel"));
                        ServiceHub.navigationService().mainNavigator().backToMain(currentActivity);
                    } else {
                        WelcomeActivity.launch(currentActivity, ServiceHub.navigationService().mainNavigator().getMainTarget());
                    }
                }
            }
        });

        currentDialog.show();
    }
}
