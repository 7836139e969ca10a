/*
 * Runs the full-page flow for turning on password-free payment. The chosen pay limit and pay
 * sequence are kept in a shared OpenPasswdFreePayActivityProxy. startActivity puts an OpenBaseInfo
 * into the intent, and onCreateSdkActivity creates the proxy and then lets it read that intent.
 * The first fragment asks for the limit and sequence through the listener methods. Picks made on
 * the limit and sequence pages come back through onActivityResult to the proxy. Leaving the page
 * ends the business through the controller registered as openPasswdFreePay.
 */
package com.netease.epay.sdk.passwdfreepay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.netease.epay.sdk.ExitUtil;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.ui.FragmentLayoutActivity;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.passwdfreepay.OpenPasswdFreePayController;
import com.netease.epay.sdk.passwdfreepay.R;
import com.netease.epay.sdk.passwdfreepay.model.DefaultPaySequence;
import com.netease.epay.sdk.passwdfreepay.model.OpenBaseInfo;
import com.netease.epay.sdk.passwdfreepay.model.PayLimitInfo;

import java.util.List;

/**
 * 开通免密支付页面，使用FragmentLayoutActivity承载各页面Fragment
 */
public class OpenPasswdFreePayActivity extends FragmentLayoutActivity implements IPaySequenceListener, IPayLimitListener {

    private OpenPasswdFreePayActivityProxy proxy;

    /**
     * A null context falls back to the framework's current activity. The OpenBaseInfo goes under
     * extra_key_base_pay_info, the same key the proxy reads in onCreateSdkActivity.
     */
    public static void startActivity(Context context, OpenBaseInfo openBaseInfo) {
        if (context == null) {
            context = FrameworkActivityManager.getInstance().currentActivity();
        }
        Intent intent = new Intent(context, OpenPasswdFreePayActivity.class);
        intent.putExtra("extra_key_base_pay_info", openBaseInfo);
        context.startActivity(intent);
    }

    @Override
    protected void exitDialogLeftClick() {
        // The page finishes before the exit is reported. A registered controller receives a
        // BaseEvent coded FC0000. Without one, the missing controller is reported as EP2102 and
        // the SDK fails with FC2201.
        finish();
        OpenPasswdFreePayController controller = (OpenPasswdFreePayController) ControllerRouter.getController("openPasswdFreePay");
        if (controller != null) {
            controller.deal(new BaseEvent("FC0000", "\u7528\u6237\u624b\u52a8\u9000\u51fa\u8be5\u4e1a\u52a1"));
        } else {
            ExceptionUtil.uploadSentry("EP2102", "\u514d\u5bc6\u652f\u4ed8controller\u4e3a\u7a7a");
            ExitUtil.failCallback("FC2201", "SDK\u5185\u90e8\u51fa\u73b0\u9519\u8bef\u9000\u51fa");
        }
    }

    @Override
    protected void exitDialogRightClick() {

    }

    @Override
    protected String getExitDialogMsg() {
        // An empty or null retention message from the proxy falls back to the base class's default
        // text.
        String msg = proxy.getExitDialogMsg();
        if (TextUtils.isEmpty(msg)) {
            return super.getExitDialogMsg();
        } else {
            return msg;
        }
    }

    @Override
    public Fragment getFirstFragment() {
        return OpenPasswdFreePayFragment.getInstance();
    }

    @Override
    public PayLimitInfo getPayLimitInfo() {
        // Before onCreateSdkActivity has created the proxy this returns null; after that the proxy
        // chooses the limit.
        if (proxy != null) {
            return proxy.getPayLimitInfo();
        }
        return null;
    }

    @Override
    public List<DefaultPaySequence> getPaySequence() {
        // Returns null until the sequence page has returned a pick.
        if (proxy != null) {
            return proxy.getPaySequence();
        }
        return null;
    }

    @Override
    public void interceptExit() {
        // In plugin mode the base class's exit handling runs, using the cancel and continue labels
        // below. Otherwise the page exits at once, the same as pressing the left dialog button.
        if (ControllerRouter.supportPluginMode()) {
            super.interceptExit();
        } else {
            exitDialogLeftClick();
        }
    }

    @Override
    protected String interceptExitDialogLeft() {
        return getString(R.string.epaysdk_open_passwd_free_pay_cancel);
    }

    @Override
    protected String interceptExitDialogRight() {
        return getString(R.string.epaysdk_open_passwd_free_pay_continue);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first. The proxy then takes the picks from the
        // sequence page (4097) or the limit page (4098).
        super.onActivityResult(requestCode, resultCode, data);
        if (proxy != null) {
            proxy.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        // The proxy is created before the base setup so that listener calls made during that setup
        // find a proxy. openBaseInfo is only loaded by the call after it, so until then limit
        // lookups return null.
        proxy = new OpenPasswdFreePayActivityProxy(this);

        super.onCreateSdkActivity(savedInstanceState);
        // 从Intent读取开通信息
        proxy.onCreateSdkActivity();
    }

    @Override
    public void showPayLimit() {
        if (proxy != null) {
            proxy.showPayLimit();
        }
    }

    @Override
    public void showPaySequence(List<DefaultPaySequence> paySequenceList) {
        // The second argument is null here, and any result the sequence page returns comes back
        // through onActivityResult.
        PaySequenceUpdateActivity.startWithBackIcon(this, null, paySequenceList);
    }

}
