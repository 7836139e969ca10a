/*
 * Holds typed references to four views of the popup_window_post_finish_check layout and offers
 * static ways to get them, either by inflating that layout or by binding a view already inflated
 * from it. Each public factory first asks PatchProxy, using the shared changeQuickRedirect,
 * whether a patch handles the call. If none does, it adds DataBindingUtil's default component and
 * delegates to a deprecated overload that calls ViewDataBinding.
 * PopupWindowPostFinishCheckBindingImpl below is a subclass that fills the fields from the
 * inflated hierarchy.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public abstract class PopupWindowPostFinishCheckBinding extends ViewDataBinding {
  /**
   * Shared by every static factory here as the redirect handed to PatchProxy.proxy. This class
   * never assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ShadowLayout llContent;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final TextView tvCancelAi;

  /**
   * Stores views the subclass has already found. _localFieldCount tells ViewDataBinding how many
   * observable fields to watch, and the subclass passes 0.
   */
  public PopupWindowPostFinishCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShadowLayout llContent, RelativeLayout rlClose, RelativeLayout rlSave,
      TextView tvCancelAi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.rlClose = rlClose;
    this.rlSave = rlSave;
    this.tvCancelAi = tvCancelAi;
  }

  /**
   * With attachToRoot true, the new view is added to root, as LayoutInflater does. The flag goes
   * into the argument array boxed as a Byte (true becomes Byte 1), while the Class array still
   * lists boolean.class.
   */
  @NonNull
  public static PopupWindowPostFinishCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A Robust hotfix patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 120377,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, PopupWindowPostFinishCheckBinding.class);
    // A supported result is cast and returned, and no inflation happens.
    if (result.isSupported) {
      return (PopupWindowPostFinishCheckBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowPostFinishCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.popup_window_post_finish_check and returns its binding. The component is
    // passed through unchanged and may be null.
    return ViewDataBinding.<PopupWindowPostFinishCheckBinding>inflateInternal(inflater, R.layout.popup_window_post_finish_check, root, attachToRoot, component);
  }

  @NonNull
  public static PopupWindowPostFinishCheckBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120378,
        new Class[]{LayoutInflater.class}, PopupWindowPostFinishCheckBinding.class);
    if (result.isSupported) {
      return (PopupWindowPostFinishCheckBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowPostFinishCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the hierarchy detached, so the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<PopupWindowPostFinishCheckBinding>inflateInternal(inflater, R.layout.popup_window_post_finish_check, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one, with the same patch check before the
   * default component is used.
   */
  public static PopupWindowPostFinishCheckBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120379,
        new Class[]{View.class}, PopupWindowPostFinishCheckBinding.class);
    if (result.isSupported) {
      return (PopupWindowPostFinishCheckBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWindowPostFinishCheckBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupWindowPostFinishCheckBinding)ViewDataBinding.bind(component, view, R.layout.popup_window_post_finish_check);
  }
}
