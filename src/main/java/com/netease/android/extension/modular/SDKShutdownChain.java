/*
 * Shuts modules down from index down to 0, each nested inside the later module's hook. proceed
 * runs the module at index with a chain one step back, and stops below zero.
 */
package com.netease.android.extension.modular;

import androidx.annotation.NonNull;

import java.util.List;

public class SDKShutdownChain<Config> implements SDKModule.Chain<Config> {
  @NonNull
  private Config config;
  private int index;
  private List<SDKModule<Config>> modules;

  public SDKShutdownChain(List<SDKModule<Config>> modules, int index, @NonNull Config config) {
    this.modules = modules;
    this.index = index;
    this.config = config;
  }

  @NonNull
  @Override
  public Config config() {
    return config;
  }

  @Override
  public void proceed(SDKLaunchMode launchMode, @NonNull Config config) throws Exception {
    if (index >= 0) {
      // The config passed to proceed is forwarded, so a module may swap it for the ones shut down
      // after it.
      SDKModule.Chain<Config> chain = new SDKShutdownChain<>(modules, index - 1, config);
      SDKModule<Config> module = modules.get(index);
      module.onShutdown(launchMode, chain);
    }
  }
}
