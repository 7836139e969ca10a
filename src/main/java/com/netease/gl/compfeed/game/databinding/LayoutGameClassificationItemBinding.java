/*
 * Binds the game classification item layout to two typed views, an ImageView and a TextView, and
 * exposes static inflate and bind entry points. The public overloads without a component first let
 * PatchProxy answer through the shared changeQuickRedirect. If the proxy declines, they forward to
 * deprecated overloads using DataBindingUtil's default component. Those overloads pass
 * R.layout.layout_game_classification_item to ViewDataBinding, which creates the concrete binding.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;

public abstract class LayoutGameClassificationItemBinding extends ViewDataBinding {
  /**
   * Shared static hook read by each patchable static method of this class; it holds null until
   * assigned.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView ivGameClassificationItem;

  @NonNull
  public final TextView tvGameClassificationItem;

  /**
   * Takes the two located views; the final fields keep them fixed for the binding's lifetime.
   */
  public LayoutGameClassificationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGameClassificationItem,
      TextView tvGameClassificationItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGameClassificationItem = ivGameClassificationItem;
    this.tvGameClassificationItem = tvGameClassificationItem;
  }

  @NonNull
  public static LayoutGameClassificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported proxy result is cast and returned directly, skipping inflation entirely.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55084, new Class[]{LayoutInflater.class}, LayoutGameClassificationItemBinding.class);
    if (result.isSupported) {
      return (LayoutGameClassificationItemBinding)result.result;
    }
    // Without a parent, this ends in the component overload that inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGameClassificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the type list still
    // names boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 55083, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutGameClassificationItemBinding.class);
    if (result.isSupported) {
      return (LayoutGameClassificationItemBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGameClassificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; when attachToRoot is false, root is used only for layout parameters.
    return ViewDataBinding.<LayoutGameClassificationItemBinding>inflateInternal(inflater, R.layout.layout_game_classification_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutGameClassificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutGameClassificationItemBinding>inflateInternal(inflater, R.layout.layout_game_classification_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than creating a new one.
   */
  public static LayoutGameClassificationItemBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55085, new Class[]{View.class}, LayoutGameClassificationItemBinding.class);
    if (result.isSupported) {
      return (LayoutGameClassificationItemBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGameClassificationItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding looks up the binding for this layout id around the given view, and the
    // result is cast to this type.
    return (LayoutGameClassificationItemBinding)ViewDataBinding.bind(component, view, R.layout.layout_game_classification_item);
  }
}
