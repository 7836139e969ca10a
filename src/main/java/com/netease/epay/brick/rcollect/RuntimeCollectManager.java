/*
 * A lazily created singleton that owns one Java crash register and one block register and switches
 * them on and off from a config. init only stores the config. enter turns on each enabled check
 * with the application context, and exit turns off the checks that the current config marks as
 * enabled.
 */
package com.netease.epay.brick.rcollect;

import android.content.Context;

import com.netease.epay.brick.rcollect.block.BlockCheckRegister;
import com.netease.epay.brick.rcollect.java.JavaCrashCheckRegister;

public class RuntimeCollectManager {
    private static RuntimeCollectManager inst;

    private IRegister javaCrashCheckRegister = new JavaCrashCheckRegister();
    private IRegister blockCheckRegister = new BlockCheckRegister();
    private IConfig config;

    private RuntimeCollectManager() {

    }

    /**
     * The instance is built on the first call and reused after that.
     */
    public static RuntimeCollectManager getInst() {
        if (inst == null) {
            inst = new RuntimeCollectManager();
        }
        return inst;
    }

    public void enter(Context ctx) {
        // A null context makes enter do nothing. If init was never called, a default built config
        // is used and kept for later calls.
        if (ctx != null) {
            ctx = ctx.getApplicationContext();
            if (config == null) {
                config = DefaultConfig.Builder.create().build();
            }
            if (config.isJavaCrashEnable()) {
                javaCrashCheckRegister.register(ctx, config.getJavaCrashAnalyzer(), config.getJavaCrashDisposer());
            }
            if (config.isBlockEnable()) {
                if (blockCheckRegister instanceof BlockCheckRegister) {
                    blockCheckRegister.register(ctx, config.getBlockAnalyzer(), config.getBlockDisposer());
                    ((BlockCheckRegister) blockCheckRegister).setBlockThreshold(config.getBlockThreshold());
                }
            }
        }
    }

    public void exit() {
        // exit reads the config held now, so calling init with different flags between enter and
        // exit changes which registers get unregistered. With no config at all, exit does nothing.
        if (config != null) {
            if (config.isJavaCrashEnable()) {
                javaCrashCheckRegister.unRegister();
            }
            if (config.isBlockEnable()) {
                blockCheckRegister.unRegister();
            }
        }

    }

    public void init(IConfig config) {
        this.config = config;
    }


}
