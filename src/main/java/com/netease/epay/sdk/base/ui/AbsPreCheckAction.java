/*
 * Base class for a pre-check step that CommonEntranceActivity creates by reflection and runs. It
 * holds the host activity and controller. Subclasses implement execute() and report through
 * exit(), which turns a response into a BaseEvent. destroy() drops both references, so exit() does
 * nothing afterwards.
 */
package com.netease.epay.sdk.base.ui;

import androidx.annotation.Keep;

import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.controller.BaseController;

public abstract class AbsPreCheckAction {
    protected SdkActivity act;
    protected BaseController controller;

    @Keep
    protected AbsPreCheckAction(SdkActivity act, BaseController controller) {
        this.act = act;
        this.controller = controller;
    }

    public void destroy() {
        this.act = null;
        this.controller = null;
    }

    public abstract void execute();

    protected void exit(NewBaseResponse result) {
        if (act != null && controller != null) {
            controller.deal(new BaseEvent(result.retcode, result.retdesc, act));
        }
    }
}
