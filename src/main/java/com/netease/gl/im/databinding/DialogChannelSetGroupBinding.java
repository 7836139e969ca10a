/*
 * Holds typed references to the three views of dialog_channel_set_group (close icon, group
 * container and title), which DialogChannelSetGroupBindingImpl fills in. The three static entry
 * points without a component parameter offer the call to PatchProxy.proxy first and return its
 * result when supported. Otherwise they continue with DataBindingUtil's default component into the
 * deprecated overloads, which call ViewDataBinding.inflateInternal or bind with this layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class DialogChannelSetGroupBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llGroupContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass supplies these views from bindings[2], [3] and [1] in that order; the root itself
   * is not one of them.
   */
  public DialogChannelSetGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, LinearLayout llGroupContainer, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llGroupContainer = llGroupContainer;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogChannelSetGroupBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] argTypes = new Class[] {LayoutInflater.class};
    Object[] argValues = new Object[] {inflater};
    // A supported proxy result is returned directly and nothing is inflated here.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(argValues, null, changeQuickRedirect, true, 77688, argTypes, DialogChannelSetGroupBinding.class);
    if (patchProxyResult.isSupported) {
      return (DialogChannelSetGroupBinding)patchProxyResult.result;
    }
    // Falls back to inflating without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChannelSetGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    Byte bArg;
    Class[] argTypes = new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class};
    // attachToRoot is passed to the proxy as a Byte of 1 or 0.
    Object[] argValues = new Object[] {inflater, root, bArg = (byte)(attachToRoot?1:0)};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(argValues, null, changeQuickRedirect, true, 77687, argTypes, DialogChannelSetGroupBinding.class);
    if (patchProxyResult.isSupported) {
      return (DialogChannelSetGroupBinding)patchProxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChannelSetGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null for the layout to be added to it.
    return ViewDataBinding.<DialogChannelSetGroupBinding>inflateInternal(inflater, R.layout.dialog_channel_set_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogChannelSetGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChannelSetGroupBinding>inflateInternal(inflater, R.layout.dialog_channel_set_group, null, false, component);
  }

  public static DialogChannelSetGroupBinding bind(@NonNull View view) {
    Class[] argTypes = new Class[] {View.class};
    Object[] argValues = new Object[] {view};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(argValues, null, changeQuickRedirect, true, 77689, argTypes, DialogChannelSetGroupBinding.class);
    if (patchProxyResult.isSupported) {
      return (DialogChannelSetGroupBinding)patchProxyResult.result;
    }
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChannelSetGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_channel_set_group.
    return (DialogChannelSetGroupBinding)bind(component, view, R.layout.dialog_channel_set_group);
  }
}
