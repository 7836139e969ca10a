package com.netease.gl.session.game.manager.g37;

import com.netease.gl.session.game.manager.common.BaseGameDelay;

/**
 * Sends this game's chat messages one after another, {@link #SEND_GAP} ms apart; the message
 * filter also refuses a game message sent sooner than that after the last one.
 */
public class G37GameDelay extends BaseGameDelay {

    public static final long SEND_GAP = 1000L;

    @Override
    public long getDelayTime() {
        return SEND_GAP;
    }
}
