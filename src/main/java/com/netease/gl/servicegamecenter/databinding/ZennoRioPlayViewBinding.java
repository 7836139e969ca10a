/*
 * Data-binding base class for the cloud_game_play_view layout, exposing its root LinearLayout and
 * its TextView, which ZennoRioPlayView enables and relabels. The static inflate and bind factories
 * end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The
 * data-binding mapper then creates the concrete subclass. The non-deprecated overloads first let
 * PatchProxy supply a patched result, then forward with DataBindingUtil.getDefaultComponent().
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;

public abstract class ZennoRioPlayViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRoot;
  @NonNull
  public final TextView tvText;

  /**
   * Called by the concrete subclass; llRoot is the layout root itself rather than a nested view.
   */
  public ZennoRioPlayViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRoot, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.tvText = tvText;
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public static ZennoRioPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 97494, new Class[]{LayoutInflater.class}, ZennoRioPlayViewBinding.class);
          if (proxy.isSupported) {
              return (ZennoRioPlayViewBinding) proxy.result;
          }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZennoRioPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte for the patch argument array, 1 for true and 0 for false.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 97493, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ZennoRioPlayViewBinding.class);
          if (proxy.isSupported) {
              return (ZennoRioPlayViewBinding) proxy.result;
          }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated root is also added to root.
   */
  @Deprecated
  @NonNull
  public static ZennoRioPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ZennoRioPlayViewBinding>inflateInternal(inflater, R.layout.cloud_game_play_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ZennoRioPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ZennoRioPlayViewBinding>inflateInternal(inflater, R.layout.cloud_game_play_view, null, false, component);
  }

  /**
   * Binds an already inflated cloud_game_play_view view instead of inflating a new one.
   */
  public static ZennoRioPlayViewBinding bind(@NonNull View view) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 97495, new Class[]{View.class}, ZennoRioPlayViewBinding.class);
          if (proxy.isSupported) {
              return (ZennoRioPlayViewBinding) proxy.result;
          }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZennoRioPlayViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ZennoRioPlayViewBinding)bind(component, view, R.layout.cloud_game_play_view);
  }

}
