package com.netease.epay.sdk.passwdfreepay;

import android.content.Context;

import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;

import org.json.JSONObject;

/**
 * Stand-in for the pay SDK's controller that changes the sequence of a password-free pay
 * ("setPasswdFreePaySequence"), part of the cashier service that is not rebuilt here. It changes
 * nothing: a started change ends at once as failed; a result handed to dealResult by its screen
 * goes on to the caller.
 */
public class SetPasswdFreePaySequenceController extends BaseSetPasswordFreePayPropController {

    public SetPasswdFreePaySequenceController(JSONObject param, ControllerCallback callback) {
        super(param, callback);
    }

    @Override
    protected void go(Context context) {
        deal(new BaseEvent("FC0008", "操作失败，暂不支持：setPasswdFreePaySequence"));
    }

    /**
     * Hands a result of the screen to the controller cached under its key; dropped when there is
     * none.
     */
    public static void dealResult(ControllerResult result) {
        Object controller = ControllerRouter.getController("setPasswdFreePaySequence");
        if (controller instanceof SetPasswdFreePaySequenceController) {
            BaseEvent event = new BaseEvent(result.code, result.msg, result.activity);
            event.obj = result.obj;
            ((SetPasswdFreePaySequenceController) controller).deal(event);
        }
    }
}
