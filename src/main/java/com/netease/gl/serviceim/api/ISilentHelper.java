package com.netease.gl.serviceim.api;

import android.content.Context;

/**
 * Implemented by SilentHelper.
 */
public interface ISilentHelper {

    boolean isSilentAction(Context context, String targetId);
}
