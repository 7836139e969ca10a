package com.netease.gl.session.game.manager.g17;

import com.netease.gl.session.game.manager.common.BaseGameDelay;

/**
 * Sends this game's chat messages one after another, {@link #DELAY_TIME} ms apart.
 */
public class G17GameDelay extends BaseGameDelay {

    private static final long DELAY_TIME = 1000L;

    @Override
    public long getDelayTime() {
        return DELAY_TIME;
    }
}
