/*
 * Runnable that reopens ZennoRio for the handler's game and dialog activity through the
 * ZennoRioManager singleton rather than the handler's manager field.
 */
package com.netease.gl.service.cg;

public class AltReopenZennoRioTask implements Runnable {
    final AltGameRouterListener listener;

    AltReopenZennoRioTask(AltGameRouterListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ZennoRioManager.getInstance().openZennoRio(listener.owner.gameInfoEntity, listener.owner.showDialogActivity);
    }
}
