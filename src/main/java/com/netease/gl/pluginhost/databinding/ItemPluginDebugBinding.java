/*
 * Holds typed references to the views of the item_plugin_debug layout and provides static
 * factories that either inflate that layout or attach to a view that is already inflated. Each
 * public factory without a component argument first asks PatchProxy for a replacement result. If
 * none is supported, it falls through to an overload that passes the default binding component.
 * All paths end in the ViewDataBinding base class, which builds the concrete binding, so callers
 * reach the views through the final fields.
 */
package com.netease.gl.pluginhost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.pluginhost.R;

public abstract class ItemPluginDebugBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCompat;

  @NonNull
  public final TextView tvCompatVersion;

  @NonNull
  public final TextView tvMd5;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUrl;

  @NonNull
  public final TextView tvUuid;

  @NonNull
  public final TextView tvVersion;

  /**
   * Receives views the subclass has already looked up. _localFieldCount tells the base how many
   * observable fields it must track.
   */
  public ItemPluginDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Button btnDownload, ProgressBar progressBar, TextView tvCompat,
      TextView tvCompatVersion, TextView tvMd5, TextView tvName, TextView tvUrl, TextView tvUuid,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.btnDownload = btnDownload;
    this.progressBar = progressBar;
    this.tvCompat = tvCompat;
    this.tvCompatVersion = tvCompatVersion;
    this.tvMd5 = tvMd5;
    this.tvName = tvName;
    this.tvUrl = tvUrl;
    this.tvUuid = tvUuid;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ItemPluginDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // When the proxy result reports isSupported, its result is returned as is and the
    // default-component inflation below never runs.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80792, new Class[]{LayoutInflater.class}, ItemPluginDebugBinding.class);
    if (proxyResult.isSupported) {
        return (ItemPluginDebugBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPluginDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed in the Object array as a Byte, 1 for true and 0 for false, while the
    // Class array still declares it as a primitive boolean.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80791, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemPluginDebugBinding.class);
    if (proxyResult.isSupported) {
        return (ItemPluginDebugBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPluginDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id fixes which XML is inflated. Root and attachToRoot follow
    // LayoutInflater rules, so with attachToRoot true the new view is also added to root.
    return ViewDataBinding.<ItemPluginDebugBinding>inflateInternal(inflater, R.layout.item_plugin_debug, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPluginDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates a detached view that the caller must add to a parent
    // itself.
    return ViewDataBinding.<ItemPluginDebugBinding>inflateInternal(inflater, R.layout.item_plugin_debug, null, false, component);
  }

  public static ItemPluginDebugBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80793, new Class[]{View.class}, ItemPluginDebugBinding.class);
    if (proxyResult.isSupported) {
        return (ItemPluginDebugBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPluginDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base which binding class to create for this view.
    return (ItemPluginDebugBinding)bind(component, view, R.layout.item_plugin_debug);
  }

  /**
   * Static, so one value is shared by every factory above and passed to each PatchProxy.proxy
   * call. The subclass declares its own field of the same name for its instance methods.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
