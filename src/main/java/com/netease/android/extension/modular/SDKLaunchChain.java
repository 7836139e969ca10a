/*
 * Launches modules in list order, each nested inside the previous module's hook. proceed runs the
 * module at index with a chain one step further, and does nothing past the end of the list.
 */
package com.netease.android.extension.modular;

import androidx.annotation.NonNull;

import java.util.List;

public class SDKLaunchChain<Config> implements SDKModule.Chain<Config> {
  @NonNull
  private Config config;
  private int index;
  private List<SDKModule<Config>> modules;

  public SDKLaunchChain(List<SDKModule<Config>> modules, int index, @NonNull Config config) {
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
    if (index < modules.size()) {
      // The config passed to proceed is the one handed on, so a module may replace it for later
      // modules.
      SDKModule.Chain<Config> chain = new SDKLaunchChain<>(modules, index + 1, config);
      SDKModule<Config> module = modules.get(index);
      module.onLaunch(launchMode, chain);
    }
  }
}
