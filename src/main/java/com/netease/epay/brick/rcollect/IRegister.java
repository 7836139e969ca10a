package com.netease.epay.brick.rcollect;

import android.content.Context;

/**
 * Watches for one kind of runtime event (crashes, blocks of the main thread) while registered.
 */
public interface IRegister {
    void register(Context context, IAnalyzer analyzer, IDisposer disposer);

    void unRegister();
}
