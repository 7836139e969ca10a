package com.netease.epay.sdk.passwdfreepay.presenter;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerRouter;

/**
 * The quota-raising page's actions, handed to the "passwdFreePayUpgrade" controller. Raising the
 * quota itself is the cashier's (a billing service not rebuilt here): it ends as failed.
 */
public class PasswdFreePayUpgradePresenter {
    private final FragmentActivity activity;

    public PasswdFreePayUpgradePresenter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Leaves the page with the code: FC0000 when the user closed it, FC2208 when the raise was
     * skipped.
     */
    public void exit(String code) {
        deal(new BaseEvent(code, "FC0000".equals(code) ? "用户手动退出该业务" : null, activity));
    }

    public void upGradePay() {
        deal(new BaseEvent("FC0008", "操作失败，暂不支持：passwdFreePayUpgrade", activity));
    }

    private void deal(BaseEvent event) {
        BaseController controller = ControllerRouter.getController("passwdFreePayUpgrade");
        if (controller != null) {
            controller.deal(event);
        } else if (activity != null) {
            activity.finish();
        }
    }
}
