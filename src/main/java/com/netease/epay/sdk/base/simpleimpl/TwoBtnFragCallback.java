package com.netease.epay.sdk.base.simpleimpl;

import com.netease.epay.sdk.base.ui.TwoButtonMessageFragment;
import com.netease.epay.sdk.controller.ControllerResult;

/**
 * A two-button dialog's callback that also takes the result of the flow a button starts.
 */
public abstract class TwoBtnFragCallback extends TwoButtonMessageFragment.ITwoBtnFragCallback {
    /** The result of the controller a button started; nothing by default. */
    public void dealResult(ControllerResult result) {
    }
}
