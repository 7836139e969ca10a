package com.netease.gl.ui.activity.welcome.handler;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.netease.gl.app.Sdks;
import com.netease.gl.serviceaccount.ui.IAuthLoginDialogFragment;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.xcrash.Util;

/**
 * 快速登录授权弹窗的状态回调：状态就绪时展示弹窗，弹窗关闭（EventHandler$5$1）或未展示时清除展示标记
 */
public class EventHandler$5 implements Observer<Boolean> {
    final WelcomeActivity activity;

    EventHandler$5(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        if (aBoolean != null && aBoolean && !activity.isFinishing()) {
            DialogFragment dialog = Sdks.getServiceAccount().ui().newMkeyLoginDialogFragment();
            if (dialog != null) {
                if (dialog instanceof IAuthLoginDialogFragment) {
                    ((IAuthLoginDialogFragment) dialog).setOnDismissListener(new EventHandler$5$1(this));
                }
                dialog.show(activity.getSupportFragmentManager(), Util.d(""));
                return;
            }
        }
        EventHandler.isMkeyAuthLoginGodDialogShow = false;
    }
}
