/*
 * Gives typed access to a divider layout whose only exposed view is the RelativeLayout divider,
 * and offers static ways to create that binding. Each public inflate or bind overload without a
 * component first hands its arguments to PatchProxy. If the result reports isSupported, the method
 * returns the patch's object. Otherwise it supplies DataBindingUtil's default component and falls
 * through to the matching component-taking overload, which inflates or binds
 * R.layout.divider_chat_setting_item through ViewDataBinding.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class DividerChatSettingItemBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final RelativeLayout divider;

  /**
   * Subclasses pass in the divider view they have already found. _localFieldCount is the number of
   * observed fields the concrete binding tracks.
   */
  public DividerChatSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       RelativeLayout divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }

  @NonNull
  public static DividerChatSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Reads the static patch hook once, so the proxy call works with one consistent value.
    ChangeQuickRedirect patcher = changeQuickRedirect;
    // When a patch handles this call, its result replaces the normal inflation completely.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, patcher, true, 77740, new Class[]{LayoutInflater.class}, DividerChatSettingItemBinding.class);
    if (result.isSupported) {
      return (DividerChatSettingItemBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DividerChatSettingItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, so it can travel in the Object[]
    // passed to the proxy while the type list still names boolean.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect patcher = changeQuickRedirect;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, patcher, true, 77739, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DividerChatSettingItemBinding.class);
    if (result.isSupported) {
      return (DividerChatSettingItemBinding) result.result;
    }
    // With no patch applied, this uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DividerChatSettingItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the inflated tree is added to root. The cast
    // assumes the layout resolves to this binding type.
    return (DividerChatSettingItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.divider_chat_setting_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DividerChatSettingItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view itself.
    return (DividerChatSettingItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.divider_chat_setting_item, null, false, component);
  }

  public static DividerChatSettingItemBinding bind(@NonNull View view) {
    ChangeQuickRedirect patcher = changeQuickRedirect;
    // Same patch check as inflate: a supported result is returned in place of binding the view.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, patcher, true, 77741, new Class[]{View.class}, DividerChatSettingItemBinding.class);
    if (result.isSupported) {
      return (DividerChatSettingItemBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DividerChatSettingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that has already been inflated. The view is expected to be the root of
    // divider_chat_setting_item.
    return (DividerChatSettingItemBinding)ViewDataBinding.bind(component, view, R.layout.divider_chat_setting_item);
  }
}
