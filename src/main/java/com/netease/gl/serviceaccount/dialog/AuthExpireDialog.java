/*
 * A dialog from the shared dialog queue that listens for auth events only while attached to a
 * window and dismisses itself once an event reports a logged-in state. Each call to show also
 * records an exposure log tagged with the current activity's page id.
 */
package com.netease.gl.serviceaccount.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.RomUtil;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.sdk.dialogqueue.ui.CommonQueueDialog;
import com.netease.gl.serviceaccount.event.AuthEvent;
import com.netease.gl.serviceaccount.helper.AuthLogHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthExpireDialog extends CommonQueueDialog {

    public AuthExpireDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach limits event delivery to the time the
        // dialog is on screen.
        EventbusUtil.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventbusUtil.unregister(this);
    }

    // Closes the dialog once the user is logged in again
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AuthEvent event){
        try {
            if (event.isLoggedIn()) {
                dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // Samsung devices take the show(true) overload only while the inherited reCalculator flag
        // is false.
        if(RomUtil.isSamSung() && !reCalculator){
            super.show(true);
        }else {
            super.show();
        }
        // The log runs after either show branch, using whichever activity is current when show is
        // called.
        AuthLogHelper.logExposeReplaceLog(PageUtils.findPageId(BaseActivityManager.getInstance().getCurrentActivity()));
    }
}
