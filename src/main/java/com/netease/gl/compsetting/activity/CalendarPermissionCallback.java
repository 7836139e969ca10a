/*
 * Handles the result of the calendar permission request for the circle-remind switch on
 * CommonSettingActivity. On denial it unchecks the switch and stores the reminder as disabled, and
 * shows a toast only when the system will no longer ask. On grant it calls the activity's
 * updateCircleRemind and stores the reminder as enabled.
 */
package com.netease.gl.compsetting.activity;

import com.netease.gl.compsetting.CompSettingManager;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.permission.PermissionCallback;

class CalendarPermissionCallback extends PermissionCallback {
    final CommonSettingActivity owner;

    CalendarPermissionCallback(CommonSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void denied(boolean isNeverAsk) {
        owner.mBinding.cbCircleRemind.setChecked(false);
        CompSettingManager.service().setCalendarRemindEnabled(false);
        if (isNeverAsk) {
            ToastUtil.show(owner, "需要在系统设置中开启日历权限，才能使用该功能");
        }
    }

    @Override
    public void granted() {
        owner.updateCircleRemind(true, owner.mBinding.cbCircleRemind);
        CompSettingManager.service().setCalendarRemindEnabled(true);
    }
}
