/*
 * Runs an SDK through a cold or a hot lifecycle by passing an ordered module list through launch
 * and shutdown chains, with every lifecycle transition taken under one lock. A cold start rebuilds
 * the list with the configuration module at index 0, then the subclass's modules, hands each
 * module the service keeper master, runs the launch chain from index 0 and then calls onSDKStart
 * on each module in list order. A cold shutdown calls the stop callbacks, runs the shutdown chain
 * from the last index and calls the shutdown callbacks in reverse order, then empties the list.
 * The hot variants reuse the existing list and configuration module, and fall back to a cold start
 * when either is missing. The isRunning flag blocks a repeated start or stop, and a failed start
 * notifies listeners, tears down and throws SDKStartFailException.
 */
package com.netease.android.extension.modular.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.netease.android.extension.error.SDKStartFailException;
import com.netease.android.extension.ext.CollectionExt;
import com.netease.android.extension.ext.ObjectExt;
import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.modular.SDKLaunchChain;
import com.netease.android.extension.modular.SDKLaunchMode;
import com.netease.android.extension.modular.SDKLifecycleListeners;
import com.netease.android.extension.modular.SDKModule;
import com.netease.android.extension.modular.SDKShutdownChain;
import com.netease.android.extension.servicekeeper.controller.IServiceKeeperController;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.android.extension.servicekeeper.master.scopepreferred.ScopePreferredServiceKeeperMaster;
import com.netease.android.extension.usage.NLazy;
import com.netease.android.extension.util.ELog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * @param <Config> the configuration of SDK
 * SDK模块化启动的抽象实现，将SDK的生命周期划分为：初始化、启动、停止、关闭等阶段；
 * 这些阶段分别会触发对应的回调。目前[启动]和[关闭]采用责任链的模式处理；对于其他回调直接采用虚
 * 方法回调。
 * @note 子类需要至少覆写 [createConfigurationModule] [registerModules] 方法
 */
public abstract class AbstractSDKInstance<Config> implements SDKInstance {

    // region private vars
    public static Context APPLICATION_CONTEXT;
    /**
     * Serializes start, shutdown, restart and their hot forms. The private *Internal methods call
     * each other without locking again, so they rely on the caller already holding this lock.
     */
    private Lock statusLock = new ReentrantLock();
    /**
     * Creates a ScopePreferredServiceKeeperMaster only on the first get(). The second constructor
     * and setServiceKeeperMaster install another target through update(). Most later reads guard
     * get() with isTargetNull().
     */
    private NLazy<IServiceKeeperMaster> serviceKeeperMaster = new NLazy<>(
            new NFunc0R<IServiceKeeperMaster>() {
                @Override
                public IServiceKeeperMaster call() {
                    return new ScopePreferredServiceKeeperMaster();
                }
            });

    // 默认模块的配置拼接模块
    private SDKConfigurationModule<Config> configurationModule;

    /**
     * Each listener set stays null until its first add, then becomes a LinkedHashSet. Listeners
     * are therefore notified in registration order, and adding an equal listener twice keeps a
     * single entry.
     */
    private Set<SDKLifecycleListeners.OnSDKStartFailListener> onSDKStartFailListeners;
    private Set<SDKLifecycleListeners.OnSDKStartSuccessListener> onSDKStartSuccessListeners;
    private Set<SDKLifecycleListeners.OnSDKShutdownSuccessListener> onSDKShutdownSuccessListeners;
    // endregion

    // region protected vars
    protected boolean isRunning;
    /**
     * Holds context.getApplicationContext(), not the context passed in, so the instance never
     * holds on to a short-lived context such as an Activity.
     */
    protected Context applicationContext;

    /**
     * Passed unchanged into the cold launch chain. A hot start hands it, together with the
     * configuration module's current config, to ObjectExt.takeFirstObjNotNull.
     */
    @NonNull
    protected Config configTemplate;
    /**
     * The list order sets the chain order: launch runs from index 0 upward, shutdown from the last
     * index down. The list is emptied on cold shutdown and kept across hot shutdown.
     */
    protected final @NonNull List<SDKModule<Config>> globalModules = new ArrayList<>();
    // endregion

    // region constructor
    public AbstractSDKInstance(@NonNull Context context,
                               @NonNull Config config,
                               @Nullable IServiceKeeperMaster parentSKM,
                               @Nullable IServiceKeeperController localSKC) {
        ObjectExt.requireNonNull(context); // 保证启动的时候 application context 不为空
        ObjectExt.requireNonNull(config); // 保证启动的时候 config 不为空

        // application context
        applicationContext = context.getApplicationContext();
        // The static field is shared by all instances, so whichever instance was constructed last
        // sets what getGlobalApplicationContext returns.
        if (applicationContext != APPLICATION_CONTEXT) {
            APPLICATION_CONTEXT = applicationContext;
        }

        configTemplate = config;

        // Calling get() here forces the default master to be created, so the parent and the local
        // controller can be attached to it. setLocalSKC is called even when localSKC is null.
        IServiceKeeperMaster skm = serviceKeeperMaster.get();
        if (parentSKM != null) {
            skm.setParentSKM(parentSKM);
        }

        skm.setLocalSKC(localSKC);
    }

    /**
     * Takes a caller-built master instead of the lazy default. The parent is attached to that
     * master before it replaces the default through update().
     */
    public AbstractSDKInstance(@NonNull Context context,
                               @NonNull Config config,
                               @Nullable IServiceKeeperMaster parentSKM,
                               @NonNull IServiceKeeperMaster serviceKeeperMaster) {
        ObjectExt.requireNonNull(context);
        ObjectExt.requireNonNull(config);
        ObjectExt.requireNonNull(serviceKeeperMaster);

        // application context
        applicationContext = context.getApplicationContext();
        if (applicationContext != APPLICATION_CONTEXT) {
            APPLICATION_CONTEXT = applicationContext;
        }

        configTemplate = config;

        if (parentSKM != null) {
            serviceKeeperMaster.setParentSKM(parentSKM);
        }

        this.serviceKeeperMaster.update(serviceKeeperMaster);
    }
    // endregion

    // region protected methods
    protected abstract @NonNull SDKConfigurationModule<Config> createConfigurationModule();

    /**
     * Called on every cold start, after the configuration module has been put at index 0. Modules
     * the subclass appends run in the order they are added.
     */
    @VisibleForTesting
    public abstract void registerModules(@NonNull List<SDKModule<Config>> moduleList);
    // endregion

    // region private methods
    private void hotShutdownInternal() {
        // Mirrors shutdownInternal but keeps globalModules and configurationModule, so a later
        // hotStart can reuse them without calling registerModules again.
        if (ELog.showLog()) {
            ELog.i("[" + this.getClass().getSimpleName() + "]HOT shutDown...");
        }

        if (!isRunning) {
            ELog.e("[" + this.getClass().getSimpleName() + "]SDK is not running.");
            return;
        }

        SDKLaunchMode launchMode = SDKLaunchMode.HOT;

        // 设置运行状态
        isRunning = false;

        // isRunning is already false here, so a nested stop that runs from inside a callback
        // returns at the check above.
        notifyOnSDKStop(launchMode);

        // region 通知 SDKStop 的回调
        if (!globalModules.isEmpty()) {
            Config config = getConfig();
            // Walks the list in reverse. With [config, A, B] the order is B, A, config. Each
            // module's Throwable is logged and swallowed so that one failing module does not stop
            // the others.
            for (int index = globalModules.size() - 1; index >= 0; index--) {
                SDKModule<Config> module = globalModules.get(index);
                try {
                    module.onSDKStop(launchMode, config);
                } catch (Throwable cause) {
                    ELog.e("[" + this.getClass().getSimpleName() + "]hotShutdown, module.onSDKStop[" + module.getClass().getSimpleName() + "] error: ", cause);
                }
            }
            // shutDown
            SDKModule.Chain sdkShutdown = new SDKShutdownChain<>(globalModules,
                    globalModules.size() - 1, config);

            // The chain starts at the last index. A failure is only logged, so the onSDKShutdown
            // pass and the final notification still run.
            try {
                sdkShutdown.proceed(launchMode, config);
            } catch (Exception e) {
                ELog.e("[" + this.getClass().getSimpleName() + "]hotShutdown failed, error: ", e);
            }

            // reverse call onSDKShutdown
            for (int index = globalModules.size() - 1; index >= 0; index--) {
                // Same reverse order and per-module error isolation as the onSDKStop pass above.
                SDKModule<Config> module = globalModules.get(index);
                try {
                    module.onSDKShutdown(launchMode, config);
                } catch (Throwable cause) {
                    ELog.e("[" + this.getClass().getSimpleName() + "]hotShutdown, module.onSDKShutdown[" + module.getClass().getSimpleName() + "] error: ", cause);
                }
            }
        }
        // endregion
        notifyOnSDKShutdown(launchMode);
    }

    /**
     * Reuses the module list built by the last cold start. Unlike startInternal, it neither calls
     * registerModules nor sets the service keeper master on modules again.
     */
    private void hotStartInternal() {

        // The fallbacks run before the isRunning check. When the instance is already running,
        // startInternal then returns at its own check.
        if (configurationModule == null) { // 配置模块的数据不应该为空
            if (ELog.showLog()) {
                ELog.i("[" + this.getClass().getSimpleName() + "]ConfigurationModule is null, then try cold start...");
            }
            startInternal();
            return;
        }

        if (globalModules.isEmpty()) { // 模块的数据不应该为空
            if (ELog.showLog()) {
                ELog.i("[" + this.getClass().getSimpleName() + "]GlobalModules is empty, then try cold start...");
            }
            startInternal();
            return;
        }

        if (ELog.showLog()) {
            ELog.i("[" + this.getClass().getSimpleName() + "]HOT start...");
        }

        SDKLaunchMode launchMode = SDKLaunchMode.HOT;

        // 若已经启动过，避免重复启动
        if (isRunning) {
            ELog.e("[" + this.getClass().getSimpleName() + "]SDK is already started.");
            return;
        }

        // region 设置运行状态
        isRunning = true;
        // endregion

        notifyOnSDKLaunch(launchMode);

        // region 通知模块 SDK start 的回调
        if (!globalModules.isEmpty()) {
            // The configuration module's current value is cast unchecked to Config. It is wrapped
            // in a single-element list for takeFirstObjNotNull.
            Object fistConfigObject = this.configurationModule.getConfig();

            Config startConfig = ObjectExt.takeFirstObjNotNull(configTemplate, Collections.singletonList((Config) fistConfigObject));
            // init
            SDKModule.Chain sdkStart = new SDKLaunchChain<>(globalModules, 0, startConfig);
            // The onSDKStart loop shares this try block and has no per-module catch, so an
            // exception from any module's onSDKStart also counts as a failed start.
            try {
                sdkStart.proceed(launchMode, startConfig);

                // invoke onSDKStart if start succeeded
                Config config = getConfig();
                for (SDKModule<Config> module : globalModules) {
                    module.onSDKStart(launchMode, config);
                }
                notifyOnSDKStart(launchMode);
            } catch (Exception e) {
                ELog.e("[" + this.getClass().getSimpleName() + "]HOT start failed, error: ", e);
                notifyOnSDKStartFail(launchMode, e.getMessage(), e);
                // isRunning is still true at this point, so the hot shutdown really tears the
                // modules down before the exception is rethrown.
                hotShutdownInternal();
                throw new SDKStartFailException("[" + this.getClass().getSimpleName() + "]HOT start failed", e);
            }
        }
        // endregion
    }

    private void notifyOnSDKLaunch(SDKLaunchMode launchMode) {
        // The master is initialized before the subclass hook runs. This pairs with destroy() at
        // the end of notifyOnSDKShutdown.
        if (!serviceKeeperMaster.isTargetNull()) {
            serviceKeeperMaster.get().initialize();
        }
        this.onSDKLaunch(launchMode);
    }

    /**
     * The order is subclass hook, then success listeners, then master destroy. The master stays
     * usable while listeners run.
     */
    private void notifyOnSDKShutdown(SDKLaunchMode launchMode) {
        this.onSDKShutdown(launchMode);

        // Listener exceptions are not caught. One would end the shutdown before the master is
        // destroyed and propagate to the caller.
        if (!CollectionExt.isEmpty(onSDKShutdownSuccessListeners)) {
            for (SDKLifecycleListeners.OnSDKShutdownSuccessListener listener : onSDKShutdownSuccessListeners) {
                listener.onSuccess(launchMode);
            }
        }

        if (!serviceKeeperMaster.isTargetNull()) {
            serviceKeeperMaster.get().destroy();
        }
    }

    /**
     * Runs only after the whole launch chain and every module's onSDKStart have succeeded.
     */
    private void notifyOnSDKStart(SDKLaunchMode launchMode) {
        this.onSDKStart(launchMode);

        if (!CollectionExt.isEmpty(onSDKStartSuccessListeners)) {
            for (SDKLifecycleListeners.OnSDKStartSuccessListener listener : onSDKStartSuccessListeners) {
                listener.onSuccess(launchMode);
            }
        }
    }

    /**
     * reason is e.getMessage() and may be null. The subclass hook runs before the registered
     * listeners.
     */
    private void notifyOnSDKStartFail(SDKLaunchMode launchMode, String reason, Exception e) {
        this.onSDKStartFail(launchMode, reason, e);

        if (!CollectionExt.isEmpty(onSDKStartFailListeners)) {
            for (SDKLifecycleListeners.OnSDKStartFailListener listener : onSDKStartFailListeners) {
                listener.onFail(launchMode, reason, e);
            }
        }
    }

    private void notifyOnSDKStop(SDKLaunchMode launchMode) {
        this.onSDKStop(launchMode);
    }

    // endregion

    // region lifecycle callback

    @Override
    public void onSDKLaunch(SDKLaunchMode launchMode) {
        if (ELog.showLog()) {
            ELog.i("[" + this.getClass().getSimpleName() + "]onSDKLaunch, launchMode: " + launchMode);
        }
    }

    @Override
    public void onSDKStart(SDKLaunchMode launchMode) {
        if (ELog.showLog()) {
            ELog.i("[" + this.getClass().getSimpleName() + "]onSDKStart, launchMode: " + launchMode);
        }
    }

    /**
     * Does nothing by default. Unlike the other hooks it is protected and logs nothing.
     */
    protected void onSDKStartFail(SDKLaunchMode launchMode, String reason, Exception e) {

    }

    @Override
    public void onSDKStop(SDKLaunchMode launchMode) {
        if (ELog.showLog()) {
            ELog.i("[" + this.getClass().getSimpleName() + "]onSDKStop, launchMode: " + launchMode);
        }
    }

    @Override
    public void onSDKShutdown(SDKLaunchMode launchMode) {
        if (ELog.showLog()) {
            ELog.i("[" + this.getClass().getSimpleName() + "]onSDKShutdown, launchMode: " + launchMode);
        }
    }

    /**
     * Read without statusLock, so a caller on another thread can see a value that is about to
     * change.
     */
    public boolean isRunning() {
        return isRunning;
    }
    // endregion

    // region public methods

    @Override
    public final void start() {
        // The lock is released in finally, so it is freed even when startInternal throws
        // SDKStartFailException.
        statusLock.lock();
        try {
            if (ELog.showLog()) {
                ELog.i("[papapapa]: start > " + Thread.currentThread().getName() + "<>" + hashCode());
            }
            startInternal();
        } finally {
            if (ELog.showLog()) {
                ELog.i("[papapapa]: start end > " + Thread.currentThread().getName() + "<>" + hashCode());
            }
            statusLock.unlock();
        }
    }

    @Override
    public final void shutdown() {
        statusLock.lock();
        try {
            if (ELog.showLog()) {
                ELog.i("[papapapa]: shutdown > " + Thread.currentThread().getName() + "<>" + hashCode());
            }
            shutdownInternal();
        } finally {
            if (ELog.showLog()) {
                ELog.i("[papapapa]: shutdown end > " + Thread.currentThread().getName());
            }
            statusLock.unlock();
        }
    }

    @Override
    public void restart() {
        statusLock.lock();
        try {
            if (ELog.showLog()) {
                ELog.i("[papapapa]: restart > " + Thread.currentThread().getName() + "<>" + hashCode());
            }
            if (isRunning) {
                shutdownInternal();
            }
            startInternal();
        } finally {
            if (ELog.showLog()) {
                ELog.i("[papapapa]: restart end > " + Thread.currentThread().getName() + "<>" + hashCode());
            }
            statusLock.unlock();
        }
    }

    @Override
    public final void hotStart() {
        statusLock.lock();
        try {
            if (ELog.showLog()) {
                ELog.i("[papapapa]: hotStart > " + Thread.currentThread().getName() + "<>" + hashCode());
            }
            hotStartInternal();
        } finally {
            if (ELog.showLog()) {
                ELog.i("[papapapa]: hotStart end > " + Thread.currentThread().getName() + "<>" + hashCode());
            }
            statusLock.unlock();
        }
    }

    @Override
    public final void hotShutdown() {
        statusLock.lock();
        try {
            if (ELog.showLog()) {
                ELog.i("[papapapa]: hotShutdown > " + Thread.currentThread().getName() + "<>" + hashCode());
            }
            hotShutdownInternal();
        } finally {
            if (ELog.showLog()) {
                ELog.i("[papapapa]: hotShutdown end > " + Thread.currentThread().getName() + "<>" + hashCode());
            }
            statusLock.unlock();
        }
    }

    /**
     * Same pattern as restart, using the hot paths. Because globalModules survives a hot shutdown,
     * the following hot start does not fall back to a cold start.
     */
    @Override
    public void hotRestart() {
        statusLock.lock();
        try {
            if (ELog.showLog()) {
                ELog.i("[papapapa]: hotRestart > " + Thread.currentThread().getName() + "<>" + hashCode());
            }
            if (isRunning) {
                hotShutdownInternal();
            }
            hotStartInternal();
        } finally {
            if (ELog.showLog()) {
                ELog.i("[papapapa]: hotRestart end > " + Thread.currentThread().getName() + "<>" + hashCode());
            }
            statusLock.unlock();
        }
    }

    /**
     * 获取对应的配置
     *
     * @return 配置对象
     */
    public Config getConfig() {
        // Returns null before the first cold start. After a cold shutdown it returns the last
        // configuration module's value, because that field is never reset.
        return configurationModule == null ? null : configurationModule.getConfig();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    @Override
    public IServiceKeeperMaster getServiceKeeperMaster() {
        // Returns null when no target is held, rather than forcing the lazy default to be created.
        return this.serviceKeeperMaster.isTargetNull() ? null : this.serviceKeeperMaster.get();
    }

    /**
     * Reads the static field set by the most recently constructed instance.
     */
    public static Context getGlobalApplicationContext() {
        return APPLICATION_CONTEXT;
    }
    // endregion

    // region subclass APIs
    public void setServiceKeeperMaster(IServiceKeeperMaster keeperMaster) {
        // Modules receive the master only during a cold start, so they see a replacement at the
        // next cold start. Initialize and destroy always act on the current target.
        this.serviceKeeperMaster.update(keeperMaster);
    }

    /**
     * Listener registration does not take statusLock and can run while a lifecycle transition is
     * iterating the same set.
     */
    public void addOnSDKStartFailListener(@NonNull SDKLifecycleListeners.OnSDKStartFailListener listener) {
        ObjectExt.requireNonNull(listener);

        if (onSDKStartFailListeners == null) {
            onSDKStartFailListeners = new LinkedHashSet<>();
        }

        onSDKStartFailListeners.add(listener);
    }

    public void removeOnSDKStartFailListener(@NonNull SDKLifecycleListeners.OnSDKStartFailListener listener) {
        ObjectExt.requireNonNull(listener);

        if (onSDKStartFailListeners != null) {
            onSDKStartFailListeners.remove(listener);
        }
    }

    public void addOnSDKStartSuccessListener(@NonNull SDKLifecycleListeners.OnSDKStartSuccessListener listener) {
        ObjectExt.requireNonNull(listener);

        if (onSDKStartSuccessListeners == null) {
            onSDKStartSuccessListeners = new LinkedHashSet<>();
        }
        onSDKStartSuccessListeners.add(listener);
    }

    public void removeOnSDKStartSuccessListener(@NonNull SDKLifecycleListeners.OnSDKStartSuccessListener listener) {
        ObjectExt.requireNonNull(listener);

        if (onSDKStartSuccessListeners != null) {
            onSDKStartSuccessListeners.remove(listener);
        }
    }

    public void addOnSDKShutdownSuccessListener(@NonNull SDKLifecycleListeners.OnSDKShutdownSuccessListener listener) {
        ObjectExt.requireNonNull(listener);

        if (onSDKShutdownSuccessListeners == null) {
            onSDKShutdownSuccessListeners = new LinkedHashSet<>();
        }
        onSDKShutdownSuccessListeners.add(listener);
    }

    public void removeOnSDKShutdownSuccessListener(@NonNull SDKLifecycleListeners.OnSDKShutdownSuccessListener listener) {
        ObjectExt.requireNonNull(listener);

        if (onSDKShutdownSuccessListeners != null) {
            onSDKShutdownSuccessListeners.remove(listener);
        }
    }
    // endregion

    // region internal-use methods
    private void shutdownInternal() {
        // Unlike the hot path, this empties globalModules at the end, so the next start rebuilds
        // every module.
        if (ELog.showLog()) {
            ELog.i("[" + this.getClass().getSimpleName() + "]shutDown...");
        }

        if (!isRunning) {
            ELog.e("[" + this.getClass().getSimpleName() + "]SDK is not running.");
            return;
        }

        SDKLaunchMode launchMode = SDKLaunchMode.COLD;

        // 设置运行状态
        isRunning = false;

        notifyOnSDKStop(launchMode);

        // region 通知 SDKStop 的回调
        if (!globalModules.isEmpty()) {
            Config config = getConfig();
            for (int index = globalModules.size() - 1; index >= 0; index--) {
                SDKModule<Config> module = globalModules.get(index);
                try {
                    module.onSDKStop(launchMode, config);
                } catch (Throwable cause) {
                    ELog.e("[" + this.getClass().getSimpleName() + "]shutDown, module.onSDKStop[" + module.getClass().getSimpleName() + "] error: ", cause);
                }
            }
            // shutDown
            SDKModule.Chain sdkShutdown = new SDKShutdownChain<>(globalModules,
                    globalModules.size() - 1, config);

            try {
                sdkShutdown.proceed(launchMode, config);
            } catch (Exception e) {
                ELog.e("[" + this.getClass().getSimpleName() + "]shutdown failed, error: ", e);
            }

            // reverse call onSDKShutdown
            for (int index = globalModules.size() - 1; index >= 0; index--) {
                SDKModule<Config> module = globalModules.get(index);
                try {
                    module.onSDKShutdown(launchMode, config);
                } catch (Throwable cause) {
                    ELog.e("[" + this.getClass().getSimpleName() + "]shutDown, module.onSDKShutdown[" + module.getClass().getSimpleName() + "] error: ", cause);
                }
            }
        }
        // endregion

        globalModules.clear();

        // globalModules is empty at this point, so a later hotStart sees an empty list and falls
        // back to a cold start.
        notifyOnSDKShutdown(launchMode);
    }

    // 默认协议的启动过程
    private void startInternal() {
        // Checking and setting isRunning before any module work means a nested start call returns
        // early instead of running the chain twice.
        if (ELog.showLog()) {
            ELog.i("[" + this.getClass().getSimpleName() + "]start...");
        }

        // 若已经启动过，避免重复启动
        if (isRunning) {
            ELog.e("[" + this.getClass().getSimpleName() + "]SDK is already started.");
            return;
        }

        SDKLaunchMode launchMode = SDKLaunchMode.COLD;

        // region 设置运行状态
        isRunning = true;
        // endregion

        notifyOnSDKLaunch(launchMode);

        // region 准备模块与启动
        if (!globalModules.isEmpty()) { // 模块默认不应该存在了
            // Clears modules left over from a hot shutdown, so every cold start builds its list
            // from scratch.
            globalModules.clear();
        }

        // A fresh configuration module replaces the old one and always sits at index 0, so
        // getConfig reads the new module from here on.
        globalModules.add(configurationModule = createConfigurationModule()); // 默认添加配置类的模块

        registerModules(globalModules);

        // Each module gets the master before the launch chain runs, so modules can use it during
        // launch.
        for (SDKModule<Config> module : globalModules) { // 设置 ServiceKeeperMaster
            module.setServiceKeeperMaster(serviceKeeperMaster.isTargetNull() ? null : serviceKeeperMaster.get());
        }

        // init
        SDKModule.Chain sdkStart = new SDKLaunchChain<>(globalModules, 0, configTemplate);
        // The launch chain starts at index 0 with configTemplate as the input config. The
        // onSDKStart pass below instead gets the configuration module's current config.
        try {
            sdkStart.proceed(launchMode, configTemplate);

            // invoke onSDKStart if start succeeded
            Config currentConfig = getConfig();
            for (SDKModule<Config> module : globalModules) {
                module.onSDKStart(launchMode, currentConfig);
            }
            notifyOnSDKStart(launchMode);
        } catch (Exception e) {
            ELog.e("[" + this.getClass().getSimpleName() + "]start failed, error: ", e);
            notifyOnSDKStartFail(launchMode, e.getMessage(), e);
            // isRunning is still true, so this cold shutdown runs in full and empties the module
            // list before the exception is rethrown.
            shutdownInternal();
            throw new SDKStartFailException("[" + this.getClass().getSimpleName() + "]Start failed", e);
        }
        // endregion
    }
    // endregion
}
