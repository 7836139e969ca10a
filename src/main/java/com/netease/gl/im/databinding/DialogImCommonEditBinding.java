/*
 * Holds references to the id-bearing views of the dialog_im_common_edit layout: a title, a
 * YXEditText input with a limit-count text, two dividers, and an action row with left and right
 * areas and their labels. Each non-deprecated static inflate or bind first offers the call to the
 * Robust PatchProxy. Otherwise it falls through to ViewDataBinding with the default component and
 * the layout id. The one-argument inflate ends with a parentless view; the three-argument form
 * inflates under the caller's root.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.keyboard.YXEditText;

public abstract class DialogImCommonEditBinding extends ViewDataBinding {
  /**
   * Robust hook checked at the start of inflate and bind; without a supported result, they run
   * their defaults.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final YXEditText editInput;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final RelativeLayout layoutLeft;

  @NonNull
  public final RelativeLayout layoutRight;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLimitCount;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * divider is a FrameLayout while divider2 is a plain View, so the two cannot be swapped in this
   * positional list; the other types must also match the subclass's super call.
   */
  public DialogImCommonEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout divider, View divider2, YXEditText editInput, LinearLayout layoutAction,
      RelativeLayout layoutLeft, RelativeLayout layoutRight, TextView tvLeft, TextView tvLimitCount,
      TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.divider2 = divider2;
    this.editInput = editInput;
    this.layoutAction = layoutAction;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.tvLeft = tvLeft;
    this.tvLimitCount = tvLimitCount;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogImCommonEditBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] argTypes = new Class[]{LayoutInflater.class};
    // A supported proxy result is cast and returned; no layout is inflated here.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77712, argTypes, DialogImCommonEditBinding.class);
    if (result.isSupported) {
      return (DialogImCommonEditBinding) result.result;
    }
    // Default path: the component overload inflates with a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogImCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed to the proxy as a Byte, 1 for true and 0 for false.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    Class[] argTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 77711, argTypes, DialogImCommonEditBinding.class);
    if (result.isSupported) {
      return (DialogImCommonEditBinding) result.result;
    }
    // Unpatched path keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogImCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id into root and returns its binding as this type.
    return ViewDataBinding.<DialogImCommonEditBinding>inflateInternal(inflater, R.layout.dialog_im_common_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogImCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The resulting root view has no parent until the caller places it.
    return ViewDataBinding.<DialogImCommonEditBinding>inflateInternal(inflater, R.layout.dialog_im_common_edit, null, false, component);
  }

  public static DialogImCommonEditBinding bind(@NonNull View view) {
    Class[] argTypes = new Class[]{View.class};
    // Only the view is sent to the proxy; a supported result skips the lookup.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77713, argTypes, DialogImCommonEditBinding.class);
    if (result.isSupported) {
      return (DialogImCommonEditBinding) result.result;
    }
    // Falls back to the default component when the proxy declines.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogImCommonEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view by layout id, so view should be the root of this layout.
    return (DialogImCommonEditBinding)bind(component, view, R.layout.dialog_im_common_edit);
  }
}
