/*
 * Gates the runtime-collect library's crash and block monitoring behind SdkConfig and the server
 * config in BaseData.sCfgData. One shared instance is set up lazily on the first enter call, which
 * reads the stabilityMonitor rules once and, if they exist, configures RuntimeCollectManager. Each
 * later enter attaches the given Context, and exit detaches it. All three paths return early when
 * crash checking is off in SdkConfig or plugin mode is supported.
 */
package com.netease.epay.sdk.stable;

import android.content.Context;

import com.netease.epay.brick.rcollect.DefaultAnalyzer;
import com.netease.epay.brick.rcollect.DefaultConfig;
import com.netease.epay.brick.rcollect.RuntimeCollectManager;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.SdkConfig;
import com.netease.epay.sdk.base.model.DemoteCfgData;
import com.netease.epay.sdk.controller.ControllerRouter;

public class StableManager {
    private static StableManager INSTANCE;

    private boolean inited;
    private boolean entered;
    private boolean isEnableCrashCheck;

    private StableManager() {
    }

    public static StableManager getInstance() {
        if (INSTANCE == null)
            INSTANCE = new StableManager();
        return INSTANCE;
    }

    /**
     * Builds a DefaultConfig where the Java crash check and the block check are each switched by
     * their own rule; if neither rule is on, RuntimeCollectManager is not initialised at all.
     */
    private void initRumtimeCollect(DemoteCfgData.StabilityMonitorRuleResult stabilityMonitorRuleResult) {
        if (shouldIntercept()) {
            return;
        }
        if (stabilityMonitorRuleResult.enableJavaCrash || stabilityMonitorRuleResult.enableBlock) {
            DefaultConfig.Builder builder = DefaultConfig.Builder.create();
            if (stabilityMonitorRuleResult.enableJavaCrash) {
                builder.enableJavaCrashCheck(true);
                builder.javaDisposer(new DefaultEpayDisposer());
                builder.javaCrashAnalyzer(new DefaultAnalyzer());
            } else {
                builder.enableJavaCrashCheck(false);
            }

            if (stabilityMonitorRuleResult.enableBlock) {
                builder.enableBlockCheck(true);
                builder.blockDisposer(new BlockDisposer());
                builder.blockThreshold(stabilityMonitorRuleResult.blockThreshold);
            } else {
                builder.enableBlockCheck(false);
            }
            RuntimeCollectManager.getInst().init(builder.build());
        }
    }

    private boolean shouldIntercept() {
        return !SdkConfig.enableCrashCheck || ControllerRouter.supportPluginMode();
    }

    public void enter(Context context) {
        if (shouldIntercept()) {
            return;
        }
        // inited is set even when no config was present, so the config is read only once and a
        // sCfgData that arrives later will not turn monitoring on.
        if (!inited) {
            if (BaseData.sCfgData != null && BaseData.sCfgData.stabilityMonitor != null) {
                isEnableCrashCheck = true;
                initRumtimeCollect(BaseData.sCfgData.stabilityMonitor);
            }
            inited = true;
        }
        if (isEnableCrashCheck && context != null) {
            RuntimeCollectManager.getInst().enter(context);
            entered = true;
        }
    }

    public void exit() {
        if (shouldIntercept()) {
            return;
        }
        // RuntimeCollectManager.exit runs only after a matching enter, so an extra exit call does
        // nothing.
        if (entered) {
            RuntimeCollectManager.getInst().exit();
            entered = false;
        }
    }
}
