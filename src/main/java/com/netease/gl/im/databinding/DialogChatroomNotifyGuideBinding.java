/*
 * Holds direct references to the id-bearing views of the dialog_chatroom_notify_guide layout: two
 * checkboxes with their rows and labels, a title, a tips line, and a button row with cancel and
 * confirm texts. Each non-deprecated static inflate or bind first offers the call to the Robust
 * PatchProxy. If the proxy does not handle it, the method falls through to an overload that takes
 * a binding component, and that overload hands the layout id to ViewDataBinding. The view fields
 * are final and are set once in the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public abstract class DialogChatroomNotifyGuideBinding extends ViewDataBinding {
  /**
   * Robust hook read by every non-deprecated factory below; while the proxy does not report a call
   * as supported, each factory runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final CheckBox cbNotifyAit;

  @NonNull
  public final CheckBox cbNotifyAll;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final LinearLayout llNotifyAit;

  @NonNull
  public final LinearLayout llNotifyAll;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvNotifyAit;

  @NonNull
  public final TextView tvNotifyAll;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive already resolved from the inflated tree and are stored unchanged, so every field
   * points into the same hierarchy as the root view passed to ViewDataBinding.
   */
  public DialogChatroomNotifyGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbNotifyAit, CheckBox cbNotifyAll, LinearLayout llBtns, LinearLayout llNotifyAit,
      LinearLayout llNotifyAll, TextView tvCancle, TextView tvNotifyAit, TextView tvNotifyAll,
      TextView tvSure, TextView tvTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbNotifyAit = cbNotifyAit;
    this.cbNotifyAll = cbNotifyAll;
    this.llBtns = llBtns;
    this.llNotifyAit = llNotifyAit;
    this.llNotifyAll = llNotifyAll;
    this.tvCancle = tvCancle;
    this.tvNotifyAit = tvNotifyAit;
    this.tvNotifyAll = tvNotifyAll;
    this.tvSure = tvSure;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogChatroomNotifyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] argTypes = new Class[]{LayoutInflater.class};
    // Only the inflater goes into the proxy argument array; a supported result is cast and
    // returned as is, and no inflation happens here.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77704, argTypes, DialogChatroomNotifyGuideBinding.class);
    if (result.isSupported) {
      return (DialogChatroomNotifyGuideBinding) result.result;
    }
    // Falls to the component overload, which inflates with a null parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChatroomNotifyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attach flag travels in the proxy argument array as a Byte of 1 or 0.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    Class[] argTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 77703, argTypes, DialogChatroomNotifyGuideBinding.class);
    if (result.isSupported) {
      return (DialogChatroomNotifyGuideBinding) result.result;
    }
    // Same layout inflation, but under the caller's root, attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChatroomNotifyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id into root and returns its binding, typed by the
    // explicit type argument.
    return ViewDataBinding.<DialogChatroomNotifyGuideBinding>inflateInternal(inflater, R.layout.dialog_chatroom_notify_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogChatroomNotifyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the returned binding's root view is not yet in any parent.
    return ViewDataBinding.<DialogChatroomNotifyGuideBinding>inflateInternal(inflater, R.layout.dialog_chatroom_notify_guide, null, false, component);
  }

  public static DialogChatroomNotifyGuideBinding bind(@NonNull View view) {
    Class[] argTypes = new Class[]{View.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77705, argTypes, DialogChatroomNotifyGuideBinding.class);
    if (result.isSupported) {
      return (DialogChatroomNotifyGuideBinding) result.result;
    }
    // Default path when the proxy declines: reuse the default component and resolve by layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChatroomNotifyGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view through the layout id; view is expected to be the
    // root of this layout.
    return (DialogChatroomNotifyGuideBinding)bind(component, view, R.layout.dialog_chatroom_notify_guide);
  }
}
