/*
 * A dialog version of the full-page open flow. It launches from an OpenBaseInfo in the intent and
 * uses the same proxy to hold the pay limit and pay sequence. After the proxy has loaded the
 * intent, it shows OpenPasswdFreePayDialogFragment inside itself. Listener calls from the fragment
 * go to the proxy, and picks from the limit and sequence pages reach it through onActivityResult.
 * The back action ends the business through the openPasswdFreePay controller.
 */
package com.netease.epay.sdk.passwdfreepay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.netease.epay.sdk.ExitUtil;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.ui.FragmentDialogActivity;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.passwdfreepay.OpenPasswdFreePayController;
import com.netease.epay.sdk.passwdfreepay.model.DefaultPaySequence;
import com.netease.epay.sdk.passwdfreepay.model.OpenBaseInfo;
import com.netease.epay.sdk.passwdfreepay.model.PayLimitInfo;

import java.util.List;

/**
 * 开通免密支付弹窗页面，使用FragmentDialogActivity承载弹窗Fragment
 */
public class OpenPasswdFreePayDialogActivity extends FragmentDialogActivity implements IPaySequenceListener, IPayLimitListener {

    private OpenPasswdFreePayActivityProxy proxy;

    /**
     * A null context falls back to the framework's current activity, and the base info goes under
     * the key the proxy reads.
     */
    public static void startActivity(Context context, OpenBaseInfo openBaseInfo) {
        if (context == null) {
            context = FrameworkActivityManager.getInstance().currentActivity();
        }
        Intent intent = new Intent(context, OpenPasswdFreePayDialogActivity.class);
        intent.putExtra("extra_key_base_pay_info", openBaseInfo);
        context.startActivity(intent);
    }

    @Override
    public PayLimitInfo getPayLimitInfo() {
        if (proxy != null) {
            return proxy.getPayLimitInfo();
        }
        return null;
    }

    @Override
    public List<DefaultPaySequence> getPaySequence() {
        if (proxy != null) {
            return proxy.getPaySequence();
        }
        return null;
    }

    @Override
    public void back(View v) {
        // Finishes before reporting. With no controller, the failure is reported as EP2112, which
        // differs from the full page's EP2102, and the SDK then fails with FC2201.
        finish();
        OpenPasswdFreePayController controller = (OpenPasswdFreePayController) ControllerRouter.getController("openPasswdFreePay");
        if (controller != null) {
            controller.deal(new BaseEvent("FC0000", "\u7528\u6237\u624b\u52a8\u9000\u51fa\u8be5\u4e1a\u52a1"));
        } else {
            ExceptionUtil.uploadSentry("EP2112", "\u514d\u5bc6\u652f\u4ed8controller\u4e3a\u7a7a(back)");
            ExitUtil.failCallback("FC2201", "SDK\u5185\u90e8\u51fa\u73b0\u9519\u8bef\u9000\u51fa");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first; the proxy then takes limit and sequence picks.
        super.onActivityResult(requestCode, resultCode, data);
        if (proxy != null) {
            proxy.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        // The proxy is created before the base setup so that listener calls made during that setup
        // find a proxy.
        proxy = new OpenPasswdFreePayActivityProxy(this);

        super.onCreateSdkActivity(savedInstanceState);
        if (proxy != null) {
            proxy.onCreateSdkActivity();
        }

        // The dialog fragment is added only after the proxy has read the intent, so it is created
        // after openBaseInfo is available.
        LogicUtil.showFragmentInActivity(OpenPasswdFreePayDialogFragment.getInstance(), this);
    }

    @Override
    protected boolean shouldLockScreenOrientation() {
        return true;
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
        // through onActivityResult to the proxy.
        PaySequenceUpdateActivity.startWithBackIcon(this, null, paySequenceList);
    }

}
