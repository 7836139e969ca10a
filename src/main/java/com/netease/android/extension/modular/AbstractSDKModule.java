/*
 * Base module for an ordered startup and shutdown chain. onLaunch and onShutdown are final
 * templates that run a pre hook, the main hook and then a post hook, and they track a launched
 * flag so repeated calls are skipped. The default main hooks only pass control to the next module,
 * so a subclass that overrides them must call chain.proceed itself or the chain stops there. When
 * a subclass supplies a service id and a keeper master is set, the module registers itself as a
 * proxy service before launch and unregisters after shutdown.
 */
package com.netease.android.extension.modular;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.ext.ObjectExt;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyService;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;
import com.netease.android.extension.util.ELog;

/**
 * 说明：
 * 用于给使用本库的SDK提供简单的生命周期管理。
 *
 * 核心功能：
 * 简化App启动过程中对SDK启动顺序的维护。
 * 以链式调用的方式对SDK启动过程进行切面。
 */
public abstract class AbstractSDKModule<Config> implements SDKModule<Config> {
  private boolean isLaunched = false;
  private IServiceKeeperMaster serviceKeeperMaster;

  public IServiceKeeperMaster getServiceKeeperMaster() {
    return serviceKeeperMaster;
  }

  @Override
  public boolean isLaunched() {
    return isLaunched;
  }

  @Override
  public final void onLaunch(SDKLaunchMode launchMode, @NonNull Chain<Config> chain) throws Exception {
    if (ELog.showLog()) {
      ELog.i("[" + this.getClass().getSimpleName() + "]onLaunch, launchMode: " + launchMode);
    }
    // Returning here also skips chain.proceed, so modules after this one are not launched by this
    // call either.
    if (isLaunched) {
      ELog.i("[" + this.getClass().getSimpleName() + "]onLaunch, is already launched.");
      return;
    }

    try {
      // pre launch
      onPreModuleLaunch(launchMode, chain);

      // launch
      onModuleLaunch(launchMode, chain);
      // Set only after onModuleLaunch returns. With the default hook, that includes launching
      // every later module through proceed.
      isLaunched = true;

      // post launch
      onPostModuleLaunch(launchMode, chain);
    } catch (Exception e) {
      ELog.e("[" + this.getClass().getSimpleName() + "]onLaunch failed");
      // The flag is reset and the exception rethrown, so earlier modules, still inside their own
      // proceed calls, fail and reset in turn.
      isLaunched = false;
      throw e;
    }
  }

  protected void onModuleLaunch(SDKLaunchMode launchMode, @NonNull Chain<Config> chain) throws Exception {
    chain.proceed(launchMode, chain.config());
  }

  protected void onModuleShutdown(SDKLaunchMode launchMode, @NonNull Chain<Config> chain) throws Exception {
    chain.proceed(launchMode, chain.config());
  }

  protected void onPostModuleLaunch(SDKLaunchMode launchMode, @NonNull Chain<Config> chain) throws Exception {
  }

  protected void onPostModuleShutdown(SDKLaunchMode launchMode, @NonNull Chain<Config> chain) throws Exception {
    ProxyServiceUniqueId uniqueId = serviceUniqueId();
    // Both the master and an id are required; with the default null id, nothing is unregistered.
    if (ObjectExt.allNonNull(serviceKeeperMaster, uniqueId)) {
      serviceKeeperMaster.unregister(uniqueId);
    }
  }

  protected void onPreModuleLaunch(SDKLaunchMode launchMode, @NonNull Chain<Config> chain) throws Exception {
    ProxyServiceUniqueId uniqueId = serviceUniqueId();
    if (ObjectExt.allNonNull(serviceKeeperMaster, uniqueId)) {
      serviceKeeperMaster.register(new ProxyService<>(uniqueId, this));
    }
  }

  protected void onPreModuleShutdown(SDKLaunchMode launchMode, @NonNull Chain<Config> chain) throws Exception {
  }

  @Override
  public void onSDKShutdown(SDKLaunchMode launchMode, @NonNull Config config) throws Exception {
  }

  @Override
  public void onSDKStart(SDKLaunchMode launchMode, @NonNull Config config) throws Exception {
  }

  @Override
  public void onSDKStop(SDKLaunchMode launchMode, @NonNull Config config) throws Exception {
  }

  @Override
  public final void onShutdown(SDKLaunchMode launchMode, @NonNull Chain<Config> chain) throws Exception {
    if (ELog.showLog()) {
      ELog.i("[" + this.getClass().getSimpleName() + "]onShutdown, launchMode: " + launchMode);
    }

    if (!isLaunched) {
      ELog.i("[" + this.getClass().getSimpleName() + "]onShutDown, is not launched.");
      return;
    }

    try {
      // pre
      onPreModuleShutdown(launchMode, chain);

      // shutdown
      onModuleShutdown(launchMode, chain);
      isLaunched = false;

      // post
      onPostModuleShutdown(launchMode, chain);
    } catch (Exception e) {
      // Unlike launch, shutdown errors are logged and swallowed, so modules earlier in the
      // shutdown call stack still run their post hooks.
      isLaunched = false;
      ELog.e("[" + this.getClass().getSimpleName() + "]onShutdown error", e);
    }
  }

  /**
   * The default null turns off proxy-service registration for this module.
   */
  protected ProxyServiceUniqueId serviceUniqueId() {
    return null;
  }

  @Override
  public void setServiceKeeperMaster(@Nullable IServiceKeeperMaster serviceKeeperMaster) {
    this.serviceKeeperMaster = serviceKeeperMaster;
  }
}
