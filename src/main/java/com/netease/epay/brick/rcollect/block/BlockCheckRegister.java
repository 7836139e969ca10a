package com.netease.epay.brick.rcollect.block;

import android.content.Context;

import com.netease.epay.brick.monitor.BlockMonitor;
import com.netease.epay.brick.rcollect.AbsRegister;
import com.netease.epay.brick.rcollect.IAnalyzer;
import com.netease.epay.brick.rcollect.IDisposer;

/**
 * Watches the main thread through BlockMonitor and hands each block's report on as an event.
 */
public class BlockCheckRegister extends AbsRegister {
    private long blockThreshold = 1000;
    private final BlockMonitor.BlockEvent blockEvent = new BlockMonitor.BlockEvent() {
        @Override
        public void dispose(String log) {
            onEvent(log, null);
        }
    };

    @Override
    public void register(Context context, IAnalyzer analyzer, IDisposer disposer) {
        super.register(context, analyzer, disposer);
        BlockMonitor.setBlockNotifier(blockThreshold, blockEvent);
        BlockMonitor.start();
    }

    /**
     * Milliseconds; BlockMonitor reads it at the start of each message, so it applies at once.
     */
    public void setBlockThreshold(long blockThreshold) {
        this.blockThreshold = blockThreshold;
        BlockMonitor.setBlockNotifier(blockThreshold, blockEvent);
    }

    @Override
    public void unRegister() {
        BlockMonitor.stop();
    }
}
