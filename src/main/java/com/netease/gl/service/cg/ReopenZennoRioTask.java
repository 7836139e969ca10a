/*
 * Runnable that reopens ZennoRio for the consumer's game and dialog activity through the
 * consumer's own manager rather than the singleton.
 */
package com.netease.gl.service.cg;

public class ReopenZennoRioTask implements Runnable {
    final GameRouterListener listener;

    ReopenZennoRioTask(GameRouterListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.consumer.manager.openZennoRio(listener.consumer.gameInfoEntity, listener.consumer.showDialogActivity);
    }
}
